/*
 * Holds the appearance settings of a report page as bean properties: background and foreground
 * colors for page, header and footer, header and footer fonts and text, alignments, an image path,
 * four margins and the header and footer heights. Every setter stores its value and then reports
 * the old and new values through the shared PropertyChangeSupport, which skips the event when both
 * are equal and non-null. Getters for colors, text and fonts replace a null field with a fallback
 * on first read. Setting a header or footer font also recomputes the matching height, so listeners
 * get the height event before the font event.
 */
package nrio.reports;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class PageSettings {
    /**
     * Object-valued fields start null or empty. The constructor fills them through the setters,
     * and the getters cover any field a caller later sets to null.
     */
    Color fieldPageBG = null;
    /**
     * Holds the registered listeners. Every setter reaches it through firePropertyChange, with
     * this settings object as the event source.
     */
    protected transient PropertyChangeSupport propertyChange = new PropertyChangeSupport(this);
    Color fieldPageFG = null;
    Color fieldHeaderBG = null;
    Color fieldHeaderFG = null;
    Font fieldHeaderFont = null;
    String fieldHeaderText = "";
    /**
     * Alignment codes are plain ints that this class stores and reports without any range check.
     */
    int fieldHeaderAlign = 0;
    int fieldFooterAlign = 0;
    Color fieldFooterBG = null;
    Color fieldFooterFG = null;
    Font fieldFooterFont = null;
    String fieldFooterText = "";
    String fieldImagePath = "";
    int fieldImageAlign = 0;
    int fieldPageAlign = 0;
    /**
     * Margins and heights are unchecked ints, so negative values are stored as given.
     */
    int fieldLeftMargin = 0;
    int fieldRightMargin = 0;
    int fieldTopMargin = 0;
    int fieldBottomMargin = 0;
    int fieldHeaderHeight = 0;
    int fieldFooterHeight = 0;
    
    /**
     * Falls back to new Color(0), which is opaque black, when the field is null. The fallback is
     * assigned directly rather than through the setter, so no change event fires for it.
     */
    public Color getFooterBG() {
        if(fieldFooterBG == null){
            try {
                fieldFooterBG = new Color(0);
            } catch (Throwable e) {
                System.err.println("Exception creating footerBG property.");
            }
        }
        return fieldFooterBG;
    }
    public Color getFooterFG() {
        if(fieldFooterFG==null)
            try{
                fieldFooterFG = new Color(0);
            }catch(Throwable e){
                System.err.println("Exception creating footerFG property.");
            }
        return fieldFooterFG;
    }
    /**
     * A null text becomes an empty string on first read. Any non-null value, including one with
     * $-tokens, is returned unchanged.
     */
    public String getFooterText() {
        if(fieldFooterText==null)
            try{
                fieldFooterText = new String();
            }catch(Throwable e){
                System.err.println("Exception creating footerText property.");
            }
        return fieldFooterText;
    }
    public int getFooterAlign() {
        return fieldFooterAlign;
    }
    public Color getHeaderBG() {
        if(fieldHeaderBG==null)
            try{
                fieldHeaderBG = new Color(0);
            }catch(Throwable e){
                System.err.println("Exception creating headerBG property.");
            }
        return fieldHeaderBG;
    }
    public Color getHeaderFG() {
        if(fieldHeaderFG==null)
            try{
                fieldHeaderFG = new Color(0);
            }catch(Throwable e){
                System.err.println("Exception creating headerFG property.");
            }
        return fieldHeaderFG;
    }
    public String getHeaderText() {
        if(fieldHeaderText==null)
            try{
                fieldHeaderText = new String();
            }catch(Throwable e){
                System.err.println("Exception creating headerText property.");
            }
        return fieldHeaderText;
    }
    public int getHeaderAlign() {
        return fieldHeaderAlign;
    }
    public Color getPageBG() {
        if(fieldPageBG==null)
            try{
                fieldPageBG = new Color(0);
            }catch(Throwable e){
                System.err.println("Exception creating pageBG property.");
            }
        return fieldPageBG;
    }
    public Color getPageFG() {
        if(fieldPageFG==null)
            try{
                fieldPageFG = new Color(0);
            }catch(Throwable e){
                System.err.println("Exception creating pageFG property.");
            }
        return fieldPageFG;
    }
    public String getImagePath() {
        if(fieldImagePath==null)
            try{
                fieldImagePath = new String();
            }catch(Throwable e){
                System.err.println("Exception creating imagePath property.");
            }
        return fieldImagePath;
    }
    public int getImageAlign() {
        return fieldImageAlign;
    }
    /**
     * Margins are returned exactly as set, and the constructor starts all four at zero.
     */
    public int getLeftMargin() {
        return fieldLeftMargin;
    }
    public int getRightMargin() {
        return fieldRightMargin;
    }
    public int getTopMargin() {
        return fieldTopMargin;
    }
    public int getBottomMargin() {
        return fieldBottomMargin;
    }
    /**
     * This value is normally derived by setHeaderFont. A later setHeaderHeight call overrides it
     * until the font changes again.
     */
    public int getHeaderHeight() {
        return fieldHeaderHeight;
    }
    public int getFooterHeight() {
        return fieldFooterHeight;
    }
    /**
     * The event's old value is the raw field, not the getter's black fallback, so it is null on
     * the first call from the constructor.
     */
    public void setFooterBG(Color newfooterBG) {
        Color oldVal = fieldFooterBG;
        fieldFooterBG = newfooterBG;
        this.firePropertyChange("footerBG", oldVal, newfooterBG);
    }
    public void setFooterFG(Color newfooterFG) {
        Color oldVal = fieldFooterFG;
        fieldFooterFG = newfooterFG;
        this.firePropertyChange("footerFG", oldVal, newfooterFG);
    }
    public void setFooterText(String newfooterText) {
        String oldVal = fieldFooterText;
        fieldFooterText = newfooterText;
        this.firePropertyChange("footerText", oldVal, newfooterText);
    }
    /**
     * Primitive values are boxed for the event. Equal boxed Integers compare equal, so setting the
     * current value again notifies no one.
     */
    public void setFooterAlign(int newfooterAlign) {
        Integer oldVal = Integer.valueOf(fieldFooterAlign);
        fieldFooterAlign = newfooterAlign;
        this.firePropertyChange("footerAlign", oldVal, Integer.valueOf(newfooterAlign));
    }
    public void setHeaderBG(Color newheaderBG) {
        Color oldVal = fieldHeaderBG;
        fieldHeaderBG = newheaderBG;
        this.firePropertyChange("headerBG", oldVal, newheaderBG);
    }
    public void setHeaderFG(Color newheaderFG) {
        Color oldVal = fieldHeaderFG;
        fieldHeaderFG = newheaderFG;
        this.firePropertyChange("headerFG", oldVal, newheaderFG);
    }
    public void setHeaderText(String newheaderText) {
        String oldVal = fieldHeaderText;
        fieldHeaderText = newheaderText;
        this.firePropertyChange("headerText", oldVal, newheaderText);
    }
    public void setHeaderAlign(int newheaderAlign) {
        Integer oldVal = Integer.valueOf(fieldHeaderAlign);
        fieldHeaderAlign = newheaderAlign;
        this.firePropertyChange("headerAlign", oldVal, Integer.valueOf(newheaderAlign));
    }
    public void setPageBG(Color newpageBG) {
        Color oldVal = fieldPageBG;
        fieldPageBG = newpageBG;
        this.firePropertyChange("pageBG", oldVal, newpageBG);
    }
    public void setPageFG(Color newpageFG) {
        Color oldVal = fieldPageFG;
        fieldPageFG = newpageFG;
        this.firePropertyChange("pageFG", oldVal, newpageFG);
    }
    public void setImagePath(String newimagePath) {
        String oldVal = fieldImagePath;
        fieldImagePath = newimagePath;
        this.firePropertyChange("imagePath", oldVal, newimagePath);
    }
    public void setImageAlign(int newimageAlign) {
        Integer oldVal = Integer.valueOf(fieldImageAlign);
        fieldImageAlign = newimageAlign;
        this.firePropertyChange("imageAlign", oldVal, Integer.valueOf(newimageAlign));
    }
    public void setLeftMargin(int newleftMargin) {
        Integer oldVal = Integer.valueOf(fieldLeftMargin);
        fieldLeftMargin = newleftMargin;
        this.firePropertyChange("leftMargin", oldVal, Integer.valueOf(newleftMargin));
    }
    public void setRightMargin(int newrightMargin) {
        Integer oldVal = Integer.valueOf(fieldRightMargin);
        fieldRightMargin = newrightMargin;
        this.firePropertyChange("rightMargin", oldVal, Integer.valueOf(newrightMargin));
    }
    public void setTopMargin(int newtopMargin) {
        Integer oldVal = Integer.valueOf(fieldTopMargin);
        fieldTopMargin = newtopMargin;
        this.firePropertyChange("topMargin", oldVal, Integer.valueOf(newtopMargin));
    }
    public void setBottomMargin(int newbottomMargin) {
        Integer oldVal = Integer.valueOf(fieldBottomMargin);
        fieldBottomMargin = newbottomMargin;
        this.firePropertyChange("bottomMargin", oldVal, Integer.valueOf(newbottomMargin));
    }
    public void setHeaderHeight(int newheaderHeight) {
        Integer oldVal = Integer.valueOf(fieldHeaderHeight);
        fieldHeaderHeight = newheaderHeight;
        this.firePropertyChange("headerHeight", oldVal, Integer.valueOf(newheaderHeight));
    }
    public void setFooterHeight(int newfooterHeight) {
        Integer oldVal = Integer.valueOf(fieldFooterHeight);
        fieldFooterHeight = newfooterHeight;
        this.firePropertyChange("footerHeight", oldVal, Integer.valueOf(newfooterHeight));
    }
    /**
     * Public, so callers can raise an event under any property name. It passes the arguments
     * straight to the shared support object.
     */
    public void firePropertyChange(String name, Object oldVal, Object newVal) {
        propertyChange.firePropertyChange(name, oldVal, newVal);
    }
    public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
        propertyChange.removePropertyChangeListener(l);
    }
    public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
        propertyChange.addPropertyChangeListener(l);
    }
    /**
     * Builds the default page by calling each setter, so defaults take the same path as later
     * edits. No listener can be registered yet, so those events reach no one. The system font list
     * must be non-empty, because its first name is used for both fonts.
     */
    public PageSettings() {
        String[] fontList = Toolkit.getDefaultToolkit().getFontList();
        //
        // start him off
        //
        setFooterBG( Color.white );
        setHeaderBG( Color.white );
        setPageBG( Color.white );
        // Setting the fonts here also derives the header and footer heights from font metrics, so
        // those heights need no explicit defaults.
        setFooterFont( new Font(fontList[0], Font.PLAIN, 14) );
        setHeaderFont( new Font(fontList[0], Font.PLAIN, 14) );
        // The $-tokens are stored literally, and nothing in this class replaces them.
        setFooterText( "Page $p of $t" );
        setHeaderText("$d");
        setFooterAlign(2);
        setHeaderAlign(2);
        setPageAlign(2);
        setImageAlign(0);
        // Zero margins equal the field defaults, so these calls change nothing and fire no event.
        setBottomMargin(0);
        setLeftMargin(0);
        setRightMargin(0);
        setTopMargin(0);
        setFooterFG( Color.black );
        setHeaderFG( Color.black );
        setPageFG( Color.black );
        setImagePath("");
    }
    public int getPageAlign() {
        return fieldPageAlign;
    }
    public void setPageAlign(int newpageAlign) {
        Integer oldVal = Integer.valueOf(fieldPageAlign);
        fieldPageAlign = newpageAlign;
        this.firePropertyChange("pageAlign", oldVal, Integer.valueOf(newpageAlign));
    }
    /**
     * Falls back to a plain, size-zero font. Unlike setFooterFont, this fallback leaves the footer
     * height untouched and fires no event.
     */
    public Font getFooterFont() {
        if(fieldFooterFont == null){
            try {
                fieldFooterFont = new Font("", Font.PLAIN,0);
            } catch (Throwable e) {
                System.err.println("Exception creating footerFont property.");
            }
        }
        return fieldFooterFont;
    }
    /**
     * The footer height becomes the font's line height plus 10, taken from the FontMetrics of a
     * throwaway Canvas. For example, a font whose metrics report a height of 17 gives 27.
     */
    public void setFooterFont(Font newfooterFont) {
        Font oldVal = fieldFooterFont;
        fieldFooterFont = newfooterFont;
        //set the default footer Height
        if(newfooterFont!=null)
            setFooterHeight( ((new Canvas()).getFontMetrics(newfooterFont)).getHeight()+10 );
        else
            setFooterHeight(0);
        // Fires after the height update, so footerHeight listeners run before footerFont
        // listeners. A null font drops the height to zero.
        this.firePropertyChange("footerFont", oldVal, newfooterFont);
    }
    public Font getHeaderFont() {
        if(fieldHeaderFont == null){
            try {
                fieldHeaderFont = new Font("", Font.PLAIN,0);
            } catch (Throwable e) {
                System.err.println("Exception creating headerFont property.");
            }
        }
        return fieldHeaderFont;
    }
    /**
     * Uses the same derivation as setFooterFont: line height plus 10, or 0 for a null font.
     */
    public void setHeaderFont(Font newheaderFont) {
        Font oldVal = fieldHeaderFont;
        fieldHeaderFont = newheaderFont;
        if(newheaderFont!=null)
            setHeaderHeight( ((new Canvas()).getFontMetrics(newheaderFont)).getHeight()+10 );
        else
            setHeaderHeight(0);
        // Raised last, after the headerHeight event.
        this.firePropertyChange("headerFont", oldVal, newheaderFont);
    }
    
    
}
