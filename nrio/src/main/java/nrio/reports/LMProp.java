/*
 * Holds mutable display and query settings as public fields with defaults: colours, fonts and
 * visibility flags for an h group and an r group, database and sort options, and per-field arrays.
 */
package nrio.reports;

import java.awt.Color;
import java.awt.Font;

public class LMProp {
    public  Color hBack = Color.orange;
    public  Color hFore = Color.black;
    public  Color hVL = Color.black;
    public  Color hHL = Color.black;
	
    public  Color rBack = Color.white;
    public  Color rFore = Color.black;
    public  Color rVL = Color.black;
    public  Color rHL = Color.black;

    public  Font hFont = new Font("Dialog", Font.PLAIN, 14);
    public  Font rFont = new Font("Dialog", Font.PLAIN, 14);

    /**
     * The defaults are empty strings, not null.
     */
    public  String dbName = "";
    public  String sortIndex = ""; 
    public  boolean bAscending = true;
    public  String query = "";				
	
    /**
     * These stay null until assigned, so code reading them must handle null.
     */
    public  String[] fNames = null;
    public  String[] fLength = null;
    public  int[]    fAlignment = null;
    public  boolean[] fPrintable = null;
    public  String[] fArrangement = null;
	
    public  boolean hForeInvisible = false;
    public  boolean hBackInvisible = false;
    public  boolean hHLInvisible = false;
    public  boolean hVLInvisible = false;
	
    public  boolean rForeInvisible = false;
    public  boolean rBackInvisible = false;
    public  boolean rHLInvisible = false;
    public  boolean rVLInvisible = false;

    private static final String NRX_FILE_NAME = "LMProp.nrx";
}
