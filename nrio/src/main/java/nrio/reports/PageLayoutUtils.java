package nrio.reports;

import java.awt.Color;
import java.awt.Font;

import netrexx.lang.Rexx;
import netrexx.lang.RexxParse;

import nrio.RXFile;

/**
 * Utilities for page layout configuration.
 *
 */
public class PageLayoutUtils {
    // SOURCE_NAME - The name of the source NetRexx program file.
    private static final String SOURCE_NAME = "PageLayoutUtils.nrx";

    // Methods
    // loadOptions - Load options from a file.
    public PageSettings loadOptions(String filePath) {
        // Create result PageSettings object for loading parms.
        PageSettings returnOptions = new PageSettings();

        RXFile theFile = new RXFile();
        Rexx recordLine;
        if ((theFile.stream(Rexx.toRexx(filePath), (new Rexx('c')), Rexx.toRexx("query exists")))
                .OpEq(null, EMPTY_VALUE)) {
            // If the file is not found, simply return the default values.
            return returnOptions;
        }
        // Open the configuration file.
        theFile.stream(Rexx.toRexx(filePath), (new Rexx('c')), Rexx.toRexx("open read"));
        // Read the record line from the file.
        recordLine = theFile.linein();
        // Close the configuration file.
        theFile.stream((new Rexx('c')), Rexx.toRexx("close"));
        if ((recordLine.left((new Rexx((byte) 6)))).OpNotEq(null, Rexx.toRexx("RPSEP|"))) {
            // This is not the format of the correct data file. Abort.
            return returnOptions;
        }
        // This must be the configuration file. Parse it.
        Rexx[] fields1 = { null };
        RexxParse.parse(recordLine, ONE_FIELD, fields1);
        recordLine = fields1[0];
        // Next, parse the next entry.
        Rexx[] fields2 = { null, null };
        RexxParse.parse(recordLine, TWO_FIELDS, fields2);
        Rexx tempValue = fields2[0];
        recordLine = fields2[1];
        // Store this as the bottom margin.
        returnOptions.setBottomMargin(tempValue.toint());
        // Next, parse the next entry.
        Rexx[] fields3 = { null, null };
        RexxParse.parse(recordLine, TWO_FIELDS, fields3);
        tempValue = fields3[0];
        recordLine = fields3[1];
        // Store this as the left margin.
        returnOptions.setLeftMargin(tempValue.toint());
        // Next, parse the next entry.
        Rexx[] fields4 = { null, null };
        RexxParse.parse(recordLine, TWO_FIELDS, fields4);
        tempValue = fields4[0];
        recordLine = fields4[1];
        // Store this as the right margin.
        returnOptions.setRightMargin(tempValue.toint());
        // Next, parse the next entry.
        Rexx[] fields5 = { null, null };
        RexxParse.parse(recordLine, TWO_FIELDS, fields5);
        Rexx testRexx = fields5[0];
        recordLine = fields5[1];
        // Store this as the top margin.
        returnOptions.setTopMargin(testRexx.toint());
        // Next, parse the next entry.
        Rexx[] fields6 = { null, null };
        RexxParse.parse(recordLine, TWO_FIELDS, fields6);
        Rexx tempRexx = fields6[0];
        recordLine = fields6[1];
        // Store this as the footer align.
        returnOptions.setFooterAlign(tempRexx.toint());
        // Next, parse the next entry into the matrix.
        Rexx[] fields7 = { null, null, null, null };
        RexxParse.parse(recordLine, FOUR_FIELDS, fields7);
        int returnMatrix0 = fields7[0].toint();
        int returnMatrix1 = fields7[1].toint();
        int returnMatrix2 = fields7[2].toint();
        recordLine = fields7[3];
        returnOptions.setFooterBG(new Color(returnMatrix0, returnMatrix1, returnMatrix2));
        // Next, parse the next entry into the matrix.
        Rexx[] fields8 = { null, null, null, null };
        RexxParse.parse(recordLine, FOUR_FIELDS, fields8);
        returnMatrix0 = fields8[0].toint();
        returnMatrix1 = fields8[1].toint();
        returnMatrix2 = fields8[2].toint();
        recordLine = fields8[3];
        returnOptions.setFooterFG(new Color(returnMatrix0, returnMatrix1, returnMatrix2));
        // Next, parse the next entry into the matrix.
        Rexx[] fields9 = { null, null, null, null };
        RexxParse.parse(recordLine, FOUR_FIELDS, fields9);
        Rexx footerFontName = fields9[0];
        int returnMatrix1a = fields9[1].toint();
        int returnMatrix2a = fields9[2].toint();
        recordLine = fields9[3];
        returnOptions.setFooterFont(new Font(Rexx.toString(footerFontName), returnMatrix1a, returnMatrix2a));
        // Next, parse the next entry.
        Rexx[] fields10 = { null, null };
        RexxParse.parse(recordLine, TWO_FIELDS, fields10);
        Rexx footerText = fields10[0];
        recordLine = fields10[1];
        // Store this as the footer text; saveOptions wrote each | in it as /\/\.
        returnOptions.setFooterText(Rexx.toString(footerText.changestr(Rexx.toRexx("/\\/\\"), new Rexx('|'))));
        // Next, parse the next entry.
        Rexx[] fields11 = { null, null };
        RexxParse.parse(recordLine, TWO_FIELDS, fields11);
        Rexx headerAlign = fields11[0];
        recordLine = fields11[1];
        // Store this as the header align.
        returnOptions.setHeaderAlign(headerAlign.toint());
        // Next, parse the next entry into the matrix.
        Rexx[] fields12 = { null, null, null, null };
        RexxParse.parse(recordLine, FOUR_FIELDS, fields12);
        int returnMatrix0a = fields12[0].toint();
        returnMatrix1a = fields12[1].toint();
        returnMatrix2a = fields12[2].toint();
        recordLine = fields12[3];
        returnOptions.setHeaderBG(new Color(returnMatrix0a, returnMatrix1a, returnMatrix2a));
        // Next, parse the next entry into the matrix.
        Rexx[] fields13 = { null, null, null, null };
        RexxParse.parse(recordLine, FOUR_FIELDS, fields13);
        returnMatrix0a = fields13[0].toint();
        returnMatrix1a = fields13[1].toint();
        returnMatrix2a = fields13[2].toint();
        recordLine = fields13[3];
        returnOptions.setHeaderFG(new Color(returnMatrix0a, returnMatrix1a, returnMatrix2a));
        // Next, parse the next entry into the matrix.
        Rexx[] fields14 = { null, null, null, null };
        RexxParse.parse(recordLine, FOUR_FIELDS, fields14);
        Rexx headerFontName = fields14[0];
        returnMatrix1a = fields14[1].toint();
        returnMatrix2a = fields14[2].toint();
        recordLine = fields14[3];
        returnOptions.setHeaderFont(new Font(Rexx.toString(headerFontName), returnMatrix1a, returnMatrix2a));
        // Next, parse the next entry.
        Rexx[] fields15 = { null, null };
        RexxParse.parse(recordLine, TWO_FIELDS, fields15);
        Rexx headerText = fields15[0];
        recordLine = fields15[1];
        // Store this as the header text; saveOptions wrote each | in it as /\/\.
        returnOptions.setHeaderText(Rexx.toString(headerText.changestr(Rexx.toRexx("/\\/\\"), new Rexx('|'))));
        // Next, parse the next entry.
        Rexx[] fields16 = { null, null };
        RexxParse.parse(recordLine, TWO_FIELDS, fields16);
        tempRexx = fields16[0];
        recordLine = fields16[1];
        // Store this as the image align.
        returnOptions.setImageAlign(tempRexx.toint());
        // Next, parse the next entry.
        Rexx[] fields17 = { null, null };
        RexxParse.parse(recordLine, TWO_FIELDS, fields17);
        tempRexx = fields17[0];
        recordLine = fields17[1];
        // Store this as the image path.
        if (tempRexx.OpEq(null, Rexx.toRexx("NULL"))) {
            // "NULL" marks an empty path.
            returnOptions.setImagePath("");
        } else {
            returnOptions.setImagePath(Rexx.toString(tempRexx));
        }
        // Next, parse the next entry.
        Rexx[] fields18 = { null, null };
        RexxParse.parse(recordLine, TWO_FIELDS, fields18);
        tempRexx = fields18[0];
        recordLine = fields18[1];
        // Store this as the page align.
        returnOptions.setPageAlign(tempRexx.toint());
        // Next, parse the next entry into the matrix.
        Rexx[] fields19 = { null, null, null, null };
        RexxParse.parse(recordLine, FOUR_FIELDS, fields19);
        returnMatrix0a = fields19[0].toint();
        returnMatrix1a = fields19[1].toint();
        returnMatrix2a = fields19[2].toint();
        recordLine = fields19[3];
        returnOptions.setPageBG(new Color(returnMatrix0a, returnMatrix1a, returnMatrix2a));
        // Next, parse the next entry into the matrix.
        Rexx[] fields20 = { null, null, null, null };
        RexxParse.parse(recordLine, FOUR_FIELDS, fields20);
        returnMatrix0a = fields20[0].toint();
        returnMatrix1a = fields20[1].toint();
        returnMatrix2a = fields20[2].toint();
        recordLine = fields20[3];
        returnOptions.setPageFG(new Color(returnMatrix0a, returnMatrix1a, returnMatrix2a));
        // Return the result.
        return returnOptions;
    }

    // saveOptions - Save options to a file.
    public int saveOptions(String filePath, PageSettings saveOptions) {
        RXFile theFile = new RXFile();
        Rexx recordLine;

        // SAVE parms.
        recordLine = Rexx.toRexx("RPSEP|");
        // Check to see if this file already exists.
        if ((theFile.stream(Rexx.toRexx(filePath), (new Rexx('c')), Rexx.toRexx("query exists")))
                .OpNotEq(null, EMPTY_VALUE)) {
            // Delete the file so that it can be rebuilt.
            theFile.delete(Rexx.toRexx(filePath));
        }
        recordLine = ((((recordLine.OpCc(null, (new Rexx(saveOptions.getBottomMargin())))).OpCc(null,
                new Rexx('|'))).OpCc(null, (new Rexx(saveOptions.getLeftMargin())))).OpCc(null, new Rexx('|'))).OpCc(
                        null,
                        (new Rexx(saveOptions.getRightMargin())))
                .OpCc(null, new Rexx('|'))
                .OpCc(null, (new Rexx(saveOptions.getTopMargin())))
                .OpCc(null, new Rexx('|'))
                .OpCc(null, (new Rexx(saveOptions.getFooterAlign())))
                .OpCc(null, new Rexx('|'))
                .OpCc(null, (new Rexx(saveOptions.getFooterBG().getRed())))
                .OpCc(null, new Rexx('|'))
                .OpCc(null, (new Rexx(saveOptions.getFooterBG().getGreen())))
                .OpCc(null, new Rexx('|'))
                .OpCc(null, (new Rexx(saveOptions.getFooterBG().getBlue())))
                .OpCc(null, new Rexx('|'))
                .OpCc(null, (new Rexx(saveOptions.getFooterFG().getRed())))
                .OpCc(null, new Rexx('|'))
                .OpCc(null, (new Rexx(saveOptions.getFooterFG().getGreen())))
                .OpCc(null, new Rexx('|'))
                .OpCc(null, (new Rexx(saveOptions.getFooterFG().getBlue())))
                .OpCc(null, new Rexx('|'))
                .OpCc(null, (Rexx.toRexx((saveOptions.getFooterFont()).getName())))
                .OpCc(null, new Rexx('|'))
                .OpCc(null, (new Rexx(saveOptions.getFooterFont().getStyle())))
                .OpCc(null, new Rexx('|'))
                .OpCc(null, (new Rexx(saveOptions.getFooterFont().getSize())))
                .OpCc(null, new Rexx('|'))
                .OpCc(null, (Rexx.toRexx(saveOptions.getFooterText()).changestr(new Rexx('|'), Rexx.toRexx("/\\/\\"))))
                .OpCc(null, new Rexx('|'))
                .OpCc(null, (new Rexx(saveOptions.getHeaderAlign())))
                .OpCc(null, new Rexx('|'))
                .OpCc(null, (new Rexx(saveOptions.getHeaderBG().getRed())))
                .OpCc(null, new Rexx('|'))
                .OpCc(null, (new Rexx(saveOptions.getHeaderBG().getGreen())))
                .OpCc(null, new Rexx('|'))
                .OpCc(null, (new Rexx(saveOptions.getHeaderBG().getBlue())))
                .OpCc(null, new Rexx('|'))
                .OpCc(null, (new Rexx(saveOptions.getHeaderFG().getRed())))
                .OpCc(null, new Rexx('|'))
                .OpCc(null, (new Rexx(saveOptions.getHeaderFG().getGreen())))
                .OpCc(null, new Rexx('|'))
                .OpCc(null, (new Rexx(saveOptions.getHeaderFG().getBlue())))
                .OpCc(null, new Rexx('|'))
                .OpCc(null, (Rexx.toRexx((saveOptions.getHeaderFont()).getName())))
                .OpCc(null, new Rexx('|'))
                .OpCc(null, (new Rexx(saveOptions.getHeaderFont().getStyle())))
                .OpCc(null, new Rexx('|'))
                .OpCc(null, (new Rexx(saveOptions.getHeaderFont().getSize())))
                .OpCc(null, new Rexx('|'))
                .OpCc(null, (Rexx.toRexx(saveOptions.getHeaderText()).changestr(new Rexx('|'), Rexx.toRexx("/\\/\\"))))
                .OpCc(null, new Rexx('|'))
                .OpCc(null, (new Rexx(saveOptions.getImageAlign())))
                .OpCc(null, new Rexx('|'));
        if ((saveOptions.getImagePath()).length() == 0) {
            recordLine = (recordLine.OpCc(null, Rexx.toRexx("NULL|")));
        } else {
            recordLine = ((recordLine.OpCc(null, (Rexx.toRexx(saveOptions.getImagePath())))).OpCc(null, new Rexx('|')));
        }
        recordLine = (((((((((recordLine.OpCc(null, (new Rexx(saveOptions.getPageAlign())))).OpCc(null, new Rexx('|')))
                .OpCc(null, (new Rexx(saveOptions.getPageBG().getRed()))))
                .OpCc(null, new Rexx('|')))
                        .OpCc(null, (new Rexx(saveOptions.getPageBG().getGreen())))).OpCc(null, new Rexx('|')))
                                .OpCc(null, (new Rexx(saveOptions.getPageBG().getBlue())))).OpCc(null, new Rexx('|')))
                                        .OpCc(null, (new Rexx(saveOptions.getPageFG().getRed())))).OpCc(null,
                                                new Rexx('|'));
        recordLine = ((((recordLine.OpCc(null, (new Rexx(saveOptions.getPageFG().getGreen()))))
                .OpCc(null, new Rexx('|')))).OpCc(null, (new Rexx(saveOptions.getPageFG().getBlue()))))
                        .OpCc(null, new Rexx('|'));
        // Open up the configuration file for writing.
        theFile.stream(Rexx.toRexx(filePath), (new Rexx('c')), Rexx.toRexx("open write"));
        // Write in the line from the buffer.
        theFile.charout(recordLine);
        // Close the file.
        theFile.stream((new Rexx('c')), Rexx.toRexx("close"));
        return 0;
    }

    // Constructor
    public PageLayoutUtils() {
    }

    private static final Rexx EMPTY_VALUE = Rexx.toRexx("");
    // parse line 'RPSEP|' rest
    private static final char[] ONE_FIELD = { 2,6,'R','P','S','E','P','|',1,10,1,0,0 };
    // parse line v0 '|' rest
    private static final char[] TWO_FIELDS = { 2,1,'|',10,1,0,1,10,1,1,0 };
    // parse line v0 '|' v1 '|' v2 '|' rest
    private static final char[] FOUR_FIELDS = { 2,1,'|',10,1,0,2,1,'|',10,1,1,2,1,'|',10,1,2,1,10,1,3,0 };
}
