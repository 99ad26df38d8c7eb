package nrio.utils;

import netrexx.lang.Rexx;
import netrexx.lang.RexxParse;

import nrio.RXFile;

/**
 * Base64 encoding and decoding of files and strings.<br>
 *
 * Groups of 4 six-bit characters encode 24 bits (3 bytes) of binary data
 * each. Encoded output is wrapped into lines of 76 characters. <br>
 *
 * <pre>
 *    byte      byte      byte
 *     #1        #2        #3
 * MSB--LSB  MSB--LSB  MSB--LSB
 * 76543210  76543210  76543210
 *
 *  6-bit   6-bit   6-bit   6-bit
 *    A       B       C       D
 * </pre>
 */

public class Base64 {


  // -------------------- PRIVATE CONSTANTS ----------------------

    private static final Rexx ONE = new Rexx(1);

  private static final Rexx CARRIAGE_RETURN = Rexx.toRexx("13");

  private static final Rexx LINE_FEED = Rexx.toRexx("10");

  private static final Rexx ZERO = new Rexx(0);

  static final private Rexx FOUR = new Rexx(4);

  static final private Rexx SIXTEEN = new Rexx(16);

  static final private Rexx SIXTY_FOUR = new Rexx(64);

  static final private Rexx EMPTY = Rexx.toRexx("");

  private static final char[] PARSE_TEMPLATE = {2,1,'\n',10,1,0,1,10,1,1,0};        // parse template: line '\n' rest

  private static final String EMPTY_STRING = "";



 /**
  * Decodes a Base64 encoded file and writes the clear data to another file.
  *
  * @param argInput   The encoded file name.
  * @param argOutput  The name of the decoded output file.
  */
    public void decode(Rexx argInput,Rexx argOutput){
        Rexx decodeHex = null;
        Rexx theZeros = null;
        Rexx theOnes = null;
        Rexx byteOut = null;
        RXFile inFile = new RXFile();
        RXFile outFile = new RXFile();
    // Set up 2 memory arrays called codeStem and binStem
    Rexx base = Rexx.toRexx("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/");
    Rexx codeStem = new Rexx((byte)0);
    Rexx binStem = new Rexx((byte)0);
    int count;

    // Characters outside the Base64 alphabet map to -1
    for (count=0;;count++){
        if(count > 127)break;
        codeStem.getnode(new Rexx(count)).leaf = new Rexx((byte)-1);
    }
    for(count=0;;count++){
        if(count>63)break;
        codeStem.getnode(base.substr(new Rexx(count+1),new Rexx((byte)1)).c2d()).leaf= new Rexx(count);
    }

        inFile.delete(argOutput);
        inFile.stream(argInput, new Rexx('c'), Rexx.toRexx("open read"));
        outFile.stream(argOutput, new Rexx('c'), Rexx.toRexx("open write"));

        Rexx codedString=Rexx.toRexx("");
        int p=81;
        int completedFlag = 0;      // -1 when input is exhausted.
        while(completedFlag==0){
            // Gather up 4 symbols
            count=1;
            int byteInIndex=0;
            while(count<=4){
                while((completedFlag==0)&new Rexx(p).OpGt(null,codedString.length())){
                    if(inFile.lines().OpEq(null,ZERO)){
                        completedFlag=-1;
                        continue;
                    }
                    codedString=inFile.linein();
                    p=1;
                }
                if(completedFlag==0){
                    Rexx c=codedString.substr(new Rexx(p),new Rexx((byte)1)).c2d();
                    p++;
                    decodeHex=codeStem.getnode(c).leaf;
                    if(decodeHex.OpGtEq(null,ZERO)){
                        binStem.getnode(new Rexx(count)).leaf=decodeHex;
                        byteInIndex=byteInIndex+6;
                        count=count+1;
                    }
                    continue;
                }
                // Pad the group with zeros at the end of input
                binStem.getnode(new Rexx(count)).leaf=new Rexx((byte)0);
                count=count+1;
            }

            // Here we use the now elaborate binStem as a record

            if(byteInIndex>=8){
                // Convert most significant bits of first byte
                theZeros=binStem.getnode(new Rexx((byte)1)).leaf;
                theOnes=binStem.getnode(new Rexx((byte)2)).leaf;
                byteOut=(FOUR.OpMult(null,theZeros)).OpAdd(null,(theOnes.OpDivI(null,SIXTEEN)));
                outFile.charout(byteOut.d2c());
                byteInIndex=byteInIndex-8; // Only zap removed bits
            }

            if(byteInIndex>=8){
                theZeros = binStem.getnode(new Rexx((byte)3)).leaf;
                byteOut=(SIXTEEN.OpMult(null,(theOnes.OpRem(null,SIXTEEN)))).OpAdd(null,(theZeros.OpDivI(null,FOUR)));
                outFile.charout(byteOut.d2c());
                byteInIndex=byteInIndex-8; }

            if(byteInIndex>=8){
                theOnes=binStem.getnode(new Rexx((byte)4)).leaf;
                byteOut=(SIXTY_FOUR.OpMult(null,(theZeros.OpRem(null,FOUR)))).OpAdd(null,theOnes);
                outFile.charout(byteOut.d2c());
            }

        }

    inFile.stream(new Rexx('c'),Rexx.toRexx("close"));
    outFile.stream(new Rexx('c'),Rexx.toRexx("close"));
} // end decode
/**
 * Decodes a string using the Base64 algorithm.
 *
 * @param argInput The encoded string.
 * @return the decoded string
 */


    public String internalDecode(String argInput) {
        Rexx decodeHex = null;
        Rexx theZeros = null;
        Rexx theOnes = null;
        Rexx byteOut = null;
        Rexx inputString = Rexx.toRexx(argInput);
        StringBuffer decodedOutput = new StringBuffer(50000);
        Rexx base = Rexx.toRexx("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/");
        Rexx codeStem=new Rexx((byte)0);
        Rexx bin_stem=new Rexx((byte)0);
        int count;

        // Characters outside the Base64 alphabet map to -1
        for(count=0;;count=count+1) {if(count>127)break;
            codeStem.getnode((new Rexx(count))).leaf=new Rexx((byte)-1);}
        for(count=0;;count=count+1) {if(count>63)break;
            codeStem.getnode(base.substr(new Rexx(count+1),new Rexx((byte)1)).c2d()).leaf=new Rexx(count);}


        Rexx codedString=Rexx.toRexx("");
        int p = 81;
        int completedFlag = 0;      // -1 when input is exhausted.
        while(completedFlag==0) {
      // Gather up 4 symbols
      count=1;
      int byteInIndex=0;
      while(count<=4){
          while((completedFlag==0)&new Rexx(p).OpGt(null,codedString.length())) {
              if(inputString.OpEq(null,EMPTY)){
                  completedFlag=-1;
                  continue;
              }
              // Split off the next piece of the remaining input
              Rexx[] parsedVars = new Rexx[2];
              RexxParse.parse(inputString,PARSE_TEMPLATE,parsedVars);
              codedString = parsedVars[0];
              inputString = parsedVars[1];
              p=1;
          }

          if(completedFlag==0) {
              Rexx c=codedString.substr(new Rexx(p),new Rexx((byte)1)).c2d();
              p++;
              decodeHex=codeStem.getnode(c).leaf;
              if(decodeHex.OpGtEq(null,ZERO)){
                  bin_stem.getnode(new Rexx(count)).leaf=decodeHex;
                  byteInIndex=byteInIndex+6;   // Got a symbol this time
                  count=count+1;
              } // end gotByte
              continue;
          }
          // Pad the group with zeros at the end of input
          bin_stem.getnode(new Rexx(count)).leaf=new Rexx((byte)0);count=count+1;
      } 

      // Here we use the now elaborate binStem as a record

      if(byteInIndex>=8){
          // Convert most significant bits of first byte
          theZeros=bin_stem.getnode(new Rexx((byte)1)).leaf;
          theOnes=bin_stem.getnode(new Rexx((byte)2)).leaf;
          byteOut=(FOUR.OpMult(null,theZeros)).OpAdd(null,(theOnes.OpDivI(null,SIXTEEN)));
          decodedOutput.append(byteOut.d2c());
          byteInIndex=byteInIndex-8; // Only zap removed bits
      }

      if(byteInIndex>=8){
          theZeros = bin_stem.getnode(new Rexx((byte)3)).leaf;
          byteOut=(SIXTEEN.OpMult(null,(theOnes.OpRem(null,SIXTEEN)))).OpAdd(null,(theZeros.OpDivI(null,FOUR)));
          decodedOutput.append(byteOut.d2c());
          byteInIndex=byteInIndex-8; }
        
      if(byteInIndex>=8){
          theOnes=bin_stem.getnode(new Rexx((byte)4)).leaf;
          byteOut=(SIXTY_FOUR.OpMult(null,(theZeros.OpRem(null,FOUR)))).OpAdd(null,theOnes);
          decodedOutput.append(byteOut.d2c());
      }

        }

        return decodedOutput.toString();
    }

    /**
     * Decodes a Base64 encoded file and returns the clear data.
     *
     * @param argInput   The encoded file name.
     * @return the decoded data
     */

    public Rexx decode(Rexx argInput) {
        Rexx decodeHex = null;
        Rexx theZeros = null;
        Rexx theOnes = null;
        Rexx byteOut = null;
        RXFile inFile = new RXFile();
        Rexx decodedOutput = Rexx.toRexx("");
        Rexx base = Rexx.toRexx("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/");
        Rexx code_stem=new Rexx((byte)0);
        Rexx bin_stem=new Rexx((byte)0);
        int count;

        // Characters outside the Base64 alphabet map to -1
        for(count=0;;count=count+1) {if(count>127)break;
            code_stem.getnode((new Rexx(count))).leaf=new Rexx((byte)-1);}
        for(count=0;;count=count+1) {if(count>63)break;
            code_stem.getnode(base.substr(new Rexx(count+1),new Rexx((byte)1)).c2d()).leaf=new Rexx(count);}
        inFile.stream(argInput, new Rexx('c'), Rexx.toRexx("open read"));
        Rexx codedString=Rexx.toRexx("");
        int p=81;
        int completedFlag = 0;      // -1 when input is exhausted.
        while(completedFlag==0){
            // Gather up 4 symbols
            count=1;
            int byteInIndex=0;
            while(count<=4){
                while((completedFlag==0)&new Rexx(p).OpGt(null,codedString.length())) {
                    if(inFile.lines().OpEq(null,ZERO)){
                        completedFlag=-1;
                        continue;
                    }
                    codedString=inFile.linein();
                    p=1;
                }

                if(completedFlag==0) {
                    Rexx c=codedString.substr(new Rexx(p),new Rexx((byte)1)).c2d();
                    p++;
                    decodeHex=code_stem.getnode(c).leaf;
                    if(decodeHex.OpGtEq(null,ZERO)){
                        bin_stem.getnode(new Rexx(count)).leaf=decodeHex;
                        byteInIndex=byteInIndex+6;
                        count=count+1;
                    }
                    continue;
                }
                // Pad the group with zeros at the end of input
                bin_stem.getnode(new Rexx(count)).leaf =new Rexx((byte)0); count=count+1;
            }

            // Here we use the now elaborate binStem as a record

            if(byteInIndex>=8){
                // Convert most significant bits of first byte
                theZeros=bin_stem.getnode(new Rexx((byte)1)).leaf;
                theOnes=bin_stem.getnode(new Rexx((byte)2)).leaf;
                byteOut=(FOUR.OpMult(null,theZeros)).OpAdd(null,(theOnes.OpDivI(null,SIXTEEN)));
                decodedOutput=decodedOutput.OpCc(null,byteOut.d2c());
                byteInIndex=byteInIndex-8; // Only zap removed bits
            }

            if(byteInIndex>=8){
                theZeros = bin_stem.getnode(new Rexx((byte)3)).leaf;
                byteOut=(SIXTEEN.OpMult(null,(theOnes.OpRem(null,SIXTEEN)))).OpAdd(null,(theZeros.OpDivI(null,FOUR)));
                decodedOutput=decodedOutput.OpCc(null,byteOut.d2c());
                byteInIndex=byteInIndex-8;
            }

            if(byteInIndex>=8){
                theOnes=bin_stem.getnode(new Rexx((byte)4)).leaf;
                byteOut=(SIXTY_FOUR.OpMult(null,(theZeros.OpRem(null,FOUR)))).OpAdd(null,theOnes);
                decodedOutput=decodedOutput.OpCc(null,byteOut.d2c());
            }
        }
        inFile.stream(new Rexx('c'), Rexx.toRexx("close"));

        return(decodedOutput);
    }// end decode

    /**
     * Encodes a file using the Base64 algorithm and returns the encoded text,
     * wrapped into lines of 76 characters ended by a line feed.
     *
     * @param argInput Name of the input nonencoded file.
     * @return the encoded text
     */
    public Rexx encode(Rexx argInput){
        int p = 0;
        Rexx character = null;
        RXFile inFile=new RXFile();
        Rexx encoded=Rexx.toRexx("");
        Rexx base = Rexx.toRexx("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/");
        Rexx bin_stem=new Rexx((byte)0);
        inFile.stream(argInput, new Rexx('c'), Rexx.toRexx("open read"));
        Rexx line = inFile.charin(1L,inFile.stream(new Rexx('c'), Rexx.toRexx("query size")).toint());
        inFile.stream(new Rexx('c'), Rexx.toRexx("close"));

        int completedFlag=0;
        int outputLineLength=1;
        while(completedFlag==0){
            int octetCount=0;
            int octet_no=0;
            // get the maximum of 3 input characters
            int k=3;
            while(k>0){
                k--;
                if(completedFlag==0) {
                    p++;
                    character = line.substr(new Rexx(p), new Rexx((byte)1));
                    if(new Rexx(p).OpGt(null,line.length()))completedFlag=-1;
                }
                if(completedFlag==0){
                    octet_no=new Rexx(256*octet_no).OpAdd(null,character.c2d()).toint();
                    octetCount++;
                    continue;
                }
                octet_no=256*octet_no;
            }

            // Number of output characters for the bytes read
            int l=octetCount*8/6;
            if(6*l<8*octetCount)l=l+1;
            if(l>0){
                // Split into four sextets, least significant first
                int n=1;
                while(n<=4){
                    int q=octet_no/64;
                    bin_stem.getnode(new Rexx(n)).leaf=new Rexx(octet_no-64*q);
                    n++;
                    octet_no=q;
                }

                for(;l>=1;l--){
                    n--;
                    encoded=encoded.OpCc(null,base.substr(ONE.OpAdd(null,bin_stem.getnode(new Rexx(n)).leaf),new Rexx((byte)1)));
                    outputLineLength=outputLineLength+1;
                    if(outputLineLength>76){
                        encoded=encoded.OpCc(null,new Rexx('\n'));
                        outputLineLength=1;
                    }
                }

                for(;n>1;n--){
                    encoded=encoded.OpCc(null,new Rexx('='));
                    outputLineLength=outputLineLength+1;
                    if(outputLineLength>76){
                        encoded=encoded.OpCc(null,new Rexx('\n'));
                        outputLineLength=1;
                    }
                }
            }
        }
        if(outputLineLength>1)encoded=encoded.OpCc(null,new Rexx('\n'));
        return encoded;
    }



  //*************************************************************************
  /**
   * The encode method takes in the location of a file and writes its Base64
   * encoding to another file, in lines of 76 characters ended by CR LF.
   * An existing output file is replaced.
   *
 * @param argInput Name of the input nonencoded file.
 * @param argOutput the Name of the output encoded file.
   */
  //*************************************************************************
    public void encode(Rexx argInput, Rexx argOutput){
    int p = 0;
      Rexx character = null;
        RXFile inFile=new RXFile();
        RXFile outFile=new RXFile();
    Rexx base = Rexx.toRexx("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/");
      Rexx bin_stem=new Rexx((byte)0);
        outFile.delete(argOutput);
        inFile.stream(argInput, new Rexx('c'), Rexx.toRexx("open read"));
        Rexx line = inFile.charin(1L,inFile.stream(new Rexx('c'), Rexx.toRexx("query size")).toint());
        inFile.stream(new Rexx('c'), Rexx.toRexx("close"));

    outFile.stream(argOutput,new Rexx('c'),Rexx.toRexx("open write"));


    int completedFlag=0;
    int outputLineLength=1;
    while(completedFlag==0){
        int octetCount=0;
        int octet_no=0;
        // get the maximum of 3 input characters
            int k=3;
            while(k>0){
                k--;
                if(completedFlag==0) {
                    p++;
                    character = line.substr(new Rexx(p), new Rexx((byte)1));
                    if(new Rexx(p).OpGt(null,line.length()))completedFlag=-1;
                }
                if(completedFlag==0){
                    octet_no=new Rexx(256*octet_no).OpAdd(null,character.c2d()).toint();
                    octetCount++;
                    continue;
                }
                octet_no=256*octet_no;
            }

        // Number of output characters for the bytes read
        int l=octetCount*8/6;
          if(6*l<8*octetCount){
            l=l+1; }
        if(l>0){
            // Split into four sextets, least significant first
            int n=1;
            while(n<=4) {
                int q=octet_no/64;
                bin_stem.getnode(new Rexx(n)).leaf = new Rexx(octet_no-64*q);
                n++;
                octet_no=q;
            }

            for (;l>=1;l--) {
                n--;
                outFile.charout(base.substr(ONE.OpAdd(null, bin_stem.getnode(new Rexx(n)).leaf), new Rexx((byte)1)));
                outputLineLength = outputLineLength + 1;
                if (outputLineLength > 76) {
                    outFile.charout(CARRIAGE_RETURN.d2c());
                    outFile.charout(LINE_FEED.d2c());
                    outputLineLength = 1;
                }
            }

            for (;n>1;n--) {
                    outFile.charout(new Rexx ('='));
                    outputLineLength = outputLineLength + 1;
                    if (outputLineLength > 76){
                        outFile.charout(CARRIAGE_RETURN.d2c());
                        outFile.charout(LINE_FEED.d2c());
                        outputLineLength = 1; }
            }
        }
    }
      if (outputLineLength > 1) {
          outFile.charout(CARRIAGE_RETURN.d2c());
          outFile.charout(LINE_FEED.d2c());
      }

      outFile.stream(new Rexx('c'),Rexx.toRexx("close"));
  }

    /**
     * The internalEncode method takes in a String and provides the Base64
     * encoding of it, wrapped into lines of 76 characters ended by a line feed.
     * @return outputString the encoded string.
     * @param argInput String to encode with Base64
     */
    //*************************************************************************


    public String internalEncode(String argInput){
        int p = 0;
        Rexx character = null;
        Rexx inputString=Rexx.toRexx(argInput);

        StringBuffer tempString= new StringBuffer(50000);

        Rexx base=Rexx.toRexx("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/");
        Rexx bin_stem = new Rexx((byte)0);


        int completedFlag=0;
        int outputLineLength=1;

        while(completedFlag==0){
            int octetCount=0;
            int octet_no=0;
            // get the maximum of 3 input characters
            int k=3;
            while(k>0){
                k--;
                if (completedFlag==0) {
                    p=p+1;
                    character=inputString.substr(new Rexx(p),new Rexx((byte)1));
                    if(new Rexx(p).OpGt(null,inputString.length()))completedFlag=-1;
                }
                if(completedFlag==0){
                    octet_no=new Rexx(256*octet_no).OpAdd(null,character.c2d()).toint();
                    octetCount=octetCount+1;
                    continue;
                }
                octet_no=256*octet_no;
            }
            
            // Number of output characters for the bytes read
            int l=octetCount*8/6;
            if(6*l<8*octetCount){l++; }
            if(l>0){
                // Split into four sextets, least significant first
                int n=1;
                while(n<=4){
                    int q=octet_no/64;
                    bin_stem.getnode(new Rexx(n)).leaf = new Rexx(octet_no-64*q);
                    n++;
                    octet_no=q;
                }

                for(;l>=1;l--){
                    n--;
                    tempString.append(base.substr(ONE.OpAdd(null,bin_stem.getnode(new Rexx(n)).leaf),new Rexx((byte)1)));
                    outputLineLength++;
                    if(outputLineLength>76)
                    { tempString.append('\n');
                        outputLineLength=1; }
                }

                for(;n>1;n--){
                        tempString.append('=');
                        outputLineLength=outputLineLength + 1;
                        if(outputLineLength>76)
                        {
                            tempString.append('\n'); outputLineLength=1; }
                }
            }
            
        }
        
        if(outputLineLength>1)tempString.append('\n');
        return tempString.toString();
        
    }/* of internalEncode */
    

}/* of Base64 */
