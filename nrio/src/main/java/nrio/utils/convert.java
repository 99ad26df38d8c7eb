package nrio.utils;

import netrexx.lang.Rexx;
import netrexx.lang.RexxIO;
import netrexx.lang.RexxParse;

import nrio.RXFile;

/**
 * Converts the line endings of a text file between PC, UNIX and Mac formats.
 *
 * Arguments: x2y input output
 *
 **/

public class convert {



    
    
    private final static String SOURCE_FILE ="convert.nrx";

    // Some constants
    private final static Rexx CARRIAGE_RETURN = Rexx.toRexx("13");
    private final static Rexx LINE_FEED = Rexx.toRexx("10");
    private final static Rexx EMPTY = Rexx.toRexx("");
    private static final char[] PARSE_TEMPLATE = {2,1,'2',10,1,0,1,10,1,1,0};        // parse template: from '2' to
    /**
     * This method translates a file of any size from one type to another.
     *
     * @param arg1 Conversion type.  Valid values are P=PC (Windows), U=UNIX and
     * M=MAC.  The first letter indicates the file type you wish to convert
     * from.  The second letter indicates the file type you wish to convert to.
     * For example, U2P converts UNIX to PC.
     *
     * @param arg2 Name of an existing input file.
     *
     * @param arg3 The name of the output file to write.  The conversion fails
     * if this file already exists.
     *
     * @return true if the file was converted
     */

    public boolean translate(String arg1,String arg2,String arg3){

        Rexx x2y = null;
        Rexx inFile = null;
        Rexx outFile = null;
        Rexx fromPlat = null;
        Rexx toPlat = null;

        x2y = Rexx.toRexx(arg1);
        inFile = Rexx.toRexx(arg2);
        outFile = Rexx.toRexx(arg3);



        RXFile testExists = new RXFile();


        if (inFile.OpEq(null,EMPTY)|outFile.OpEq(null,EMPTY)|x2y.OpEq(null,EMPTY)){
            return false;
        }

        if (testExists.stream(inFile, new Rexx('C'), Rexx.toRexx("Query exists")).OpEq(null,EMPTY)){
            return false;
        }
        if (testExists.stream(outFile, new Rexx('C'), Rexx.toRexx("Query exists")).OpNotEq(null,EMPTY)){
            return false;
        }


        x2y = x2y.upper();
        Rexx[] parsedVars = new Rexx[2];
        RexxParse.parse(x2y, PARSE_TEMPLATE, parsedVars);
        fromPlat=parsedVars[0];
        toPlat=parsedVars[1];

        if (fromPlat.OpEq(null,EMPTY)|(fromPlat.OpNotEq(null,new Rexx('P')) & fromPlat.OpNotEq(null,new Rexx('U')) &
        fromPlat.OpNotEq(null,new Rexx('M')))) {
            return false;}

        if (toPlat.OpEq(null,EMPTY)|(toPlat.OpNotEq(null,new Rexx('P')) & toPlat.OpNotEq(null,new Rexx('U')) &
        toPlat.OpNotEq(null,new Rexx('M')))) {
            return false;
        }
        if (fromPlat.OpEq(null,toPlat)) {
            return false;
        }
        
        if(fromPlat.OpEq(null,new Rexx('P')))fromPlat=CARRIAGE_RETURN.d2c().OpCc(null,LINE_FEED.d2c());
        if(fromPlat.OpEq(null,new Rexx('U')))fromPlat=LINE_FEED.d2c();
        if(fromPlat.OpEq(null,new Rexx('M')))fromPlat=CARRIAGE_RETURN.d2c();
        if(toPlat.OpEq(null,new Rexx('P')))toPlat=CARRIAGE_RETURN.d2c().OpCc(null,LINE_FEED.d2c());
        if(toPlat.OpEq(null,new Rexx('U')))toPlat=LINE_FEED.d2c();
        if(toPlat.OpEq(null,new Rexx('M')))toPlat=CARRIAGE_RETURN.d2c();

        RXFile inFile2 = new RXFile();
        RXFile outFile2 = new RXFile();
        inFile2.stream(inFile, new Rexx('c'), Rexx.toRexx("open read"));
        outFile2.stream(outFile, new Rexx('c'), Rexx.toRexx("open write"));
        outFile2.charout( inFile2.charin(1L, inFile2.stream(new Rexx('c'), Rexx.toRexx("query size")).toint()).changestr(fromPlat,toPlat));
        inFile2.stream(inFile, new Rexx('c'), Rexx.toRexx("close"));
        outFile2.stream(outFile, new Rexx('c'), Rexx.toRexx("close"));



        return true;
    }


    public convert(){
    }

    public convert(String arg[]){

        Rexx inFile = null;
        Rexx outFile = null;
        Rexx x2y = null;


        x2y=Rexx.toRexx(arg[0]);
        inFile=Rexx.toRexx(arg[1]);
        outFile=Rexx.toRexx(arg[2]);
        if(inFile.OpEq(null,EMPTY)|outFile.OpEq(null,EMPTY)|x2y.OpEq(null,EMPTY)){
            RexxIO.Say("\nText File Converter 1.0\n");
            RexxIO.Say("Converts text files among platforms.\n");
            RexxIO.Say("Usage: java nrio.utils.convert x2y <fileIn> <fileOut>");
            RexxIO.Say("");
            RexxIO.Say("");
            RexxIO.Say("where:");
            RexxIO.Say("");
            RexxIO.Say("P = PC (13 10)");
            RexxIO.Say("U = Unix (10)");
            RexxIO.Say("M = Mac (13)");

            System.exit(0);
            return;
        }

        if(translate(x2y.toString(),inFile.toString(),outFile.toString())!=true){
            RexxIO.Say("Conversion failed.");
        }
        else{RexxIO.Say("Conversion finished.");}


    }
    public static void main(String[] arg){
        if(arg.length<3) {
            RexxIO.Say("\nText File Converter 1.0\n");
            RexxIO.Say("Converts text files among platforms.\n");
            RexxIO.Say("Usage: java nrio.utils.convert x2y <fileIn> <fileOut>");
            RexxIO.Say("");
            RexxIO.Say("");
            RexxIO.Say("where:");
            RexxIO.Say("");
            RexxIO.Say("P = PC (13 10)");
            RexxIO.Say("U = Unix (10)");
            RexxIO.Say("M = Mac (13)");
            System.exit(0);
        }
        else{
            new convert(arg);
        }

    }
}
