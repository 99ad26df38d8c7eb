/*
 * Reads a table of fields and records, then finds an IMAGE-prefixed field and a TEXT-prefixed
 * field. For each record it starts a new `appletviewer TGShow.htm` process. It writes that
 * record's image value and then its text value to the process, the same two lines, in the same
 * order, that `TGShow.init` reads.
 */
import java.io.IOException;

import netrexx.lang.Rexx;

import nrio.RXFile;

public class txtimg {
private static final Rexx ONE=new Rexx(1);
private static final Rexx ZERO=new Rexx(0);
private static final String SOURCE_NAME="txtimg.nrx";

public static void main(String[] args) throws IOException 
  {
  
  RXFile rx=new RXFile();
  RXFile rx1=new RXFile();

  //read datastream

  Rexx  rHowManyFld=rx.linein();
  Rexx[] rFieldName=new Rexx[rHowManyFld.OpAdd(null,ONE).toint()];
  for (int iCount=1;iCount<=rHowManyFld.toint();iCount++)
      {
      rFieldName[iCount]=rx.linein();
      }
  Rexx  rHowManyRec=rx.linein();

  Rexx[][] rFieldValue=new Rexx[rHowManyFld.OpAdd(null,ONE).toint()][rHowManyRec.OpAdd(null,ONE).toint()];

  for (int iCount=1;iCount<=rHowManyRec.toint();iCount++)
      {
      for (int iCount2=1;iCount2<=rHowManyFld.toint();iCount2++)
          {
              rFieldValue[iCount2][iCount]=rx.linein();
          }
      }

  //find Image and Text field
  int iText=0;
  int iImage=0;

  for (int iCount=1;iCount<=rHowManyFld.toint();iCount++)
  	  {
      	  // Only the first five stripped characters are compared, ignoring case, so "Image file"
      	  // matches. If several fields match, the last one wins.
      	  if ( (rFieldName[iCount].strip().left(new Rexx((byte)5))).upper().OpEq(null,Rexx.toRexx("IMAGE")) )     {iImage=iCount;}
 	  }
  // The program exits with status 0 when a required field is missing, before any viewer starts.
  if ((new Rexx(iImage).OpEq(null,ZERO))) {System.exit(0);return;}

  for (int iCount=1;iCount<=rHowManyFld.toint();iCount++)
  	  {
      	  if ( (rFieldName[iCount].strip().left(new Rexx((byte)4))).upper().OpEq(null,Rexx.toRexx("TEXT")) )     {iText=iCount;}
 	  }
  if ((new Rexx(iText).OpEq(null,ZERO))) {System.exit(0);return;}

  for (int iCount=1;iCount<=rHowManyRec.toint();iCount++)
  	  {
      // start a viewer per record and pass it the image and text values
      Runtime runtime = Runtime.getRuntime();
      Process process=null;
      try{
      process = runtime.exec("appletviewer TGShow.htm");
      } catch (NullPointerException nul){System.exit(0);return;}

      // `rx1` is reattached each pass, so each record's two lines go only to that record's
      // process.
      rx1.attachtooutputstream(process.getOutputStream());
      rx1.attachtoinputstream(process.getInputStream());

	  rx1.lineout(rFieldValue[iImage][iCount]);
      rx1.lineout(rFieldValue[iText][iCount]);
  	  }
  }

/**
 * The private constructor means only the static `main` is used.
 */
private txtimg() {return;}




  }
