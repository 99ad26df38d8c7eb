package nrio;
import java.awt.Button;
import java.awt.Frame;
import java.awt.Label;

import netrexx.lang.Rexx;
import netrexx.lang.RexxParse;

/**
Provides methods to call from your Java or NetRexx program in order to
read/modify DB from/to text files.
**/

public class MaxBase extends Frame
{
  // main panel
  Button bnAdd=new Button("Add");
  Button bnDelete=new Button("Delete");
  Button bnFilter=new Button("Set filter");
  Button bnOrder=new Button("Order by..");
  Button bnModify=new Button("Modify");

  private prConnLabels prcl=new prConnLabels();

  private String rButtonOrder="South";
  private Rexx rTXTContact=Rexx.toRexx("Contacting host, please wait..");
  private Rexx rTXTErrorsContacting=Rexx.toRexx("Errors while contacting the host,");
  private Rexx rTXTConnAborted=Rexx.toRexx("connection aborted.");
  private Rexx rTXTCantServe=Rexx.toRexx("The host could not serve your request.");
  private Rexx rTXTNoRecordSelected=Rexx.toRexx("No record selected.");
  private Rexx rTXTPleaseSelect=Rexx.toRexx("Please select a record and try again.");
  private Rexx rTXTCantShowNOFields=Rexx.toRexx("No fields are marked as showable.");
  private Rexx rTXTResetting=Rexx.toRexx("Resetting fields order.");
  private Rexx rTXTLeft=Rexx.toRexx("** Left side of the list **");
  private Rexx rTXTRight=Rexx.toRexx("** Right side of the list **");
  private Rexx rTXTFieldsArrange=Rexx.toRexx("Rearranging the fields order");
  private Rexx rTXTAddRec1=Rexx.toRexx("Adding record");
  private Rexx rTXTInArchive=Rexx.toRexx(" in archive.");
  private Rexx rTXTModRec1=Rexx.toRexx("Modifying record");
  /**
   * The slots stay null until setResources fills them.
   */
  private Rexx[] rTXTLab=new Rexx[17];
  private Rexx rTXTCantLaunch=Rexx.toRexx("Can't launch plugin");
  private Rexx rTXTNotPresent=Rexx.toRexx("Class file not present?");
  private Rexx rTXTWrongIndex=Rexx.toRexx("DB must have at least an index");
  private Rexx rTXTGarbaged=Rexx.toRexx("DB file corrupted?");
  private Rexx rTXTErrorsConverting=Rexx.toRexx("Errors while converting the file,");
  private String rTXTAborted="Conversion aborted.";
  private String rTXTCantComply="The DB couldn't complete your request.";
  private Rexx rTXTNULLDUP=Rexx.toRexx("[Field value NULL or DUPLICATE]");
  private String rTXTUnexpected="Unexpected error,";
  private String rTXTContactAuthor="please contact MaxBase author (see docs).";
  private Rexx rTXTCLChooseTitle=Rexx.toRexx("Select the field whose length has to be changed.");
  private Rexx rTXTCLTitle=Rexx.toRexx("Changing the field length");
  private Rexx rTXTFileNotPresent=Rexx.toRexx("File does not exist. Returning.");
  private Rexx rTXTEnd=Rexx.toRexx("Conversion: finished.");
  private Rexx rTXTChoose=Rexx.toRexx("Choose a database (.dat)");
  private Rexx rTXTChooseDBF=Rexx.toRexx("Choose a database (.dbf)");
  private Rexx rTXTNoDb;
  private Rexx rTXTOneLine=Rexx.toRexx("One-line view for database ");
  private Rexx rTXTActRec=Rexx.toRexx(" active records; ");
  private Rexx rTXTShowHere=Rexx.toRexx(" shown here");
  private Rexx rTXTMissInfo=Rexx.toRexx("Field not added. Missing information.");
  private Rexx rTXTName=Rexx.toRexx("Field not added. Field length must be non-negative, name must be valid.");
  private Rexx rTXTWrkFld=Rexx.toRexx("Currently working on Field ");
  private Rexx rTXTPickName=Rexx.toRexx("Pick a name for the db (no extension)");
  private Rexx rTXTMInfo=Rexx.toRexx("Can't save. Missing information for this field.");
  private Rexx rTXTMName=Rexx.toRexx("Can't save. Field length must be non-negative, name must be valid.");
  private Rexx rTXTNoIndex=Rexx.toRexx("Can't save. At least a field must have an index.");
  private Rexx rTXTFileExists=Rexx.toRexx("Can't save. File exists.");
  private Rexx rTXTSaved=Rexx.toRexx("Succesfully saved. Hit 'Tools' to return to db browsing.");
  private Rexx rTXTFindInfo=Rexx.toRexx("You can use & (AND), | (OR) and parenthesis in your filter.");
  private Rexx rTXTFindTitle=Rexx.toRexx("You are defining the filter conditions. (Empty = resets them)");
  private Rexx rTXTOrderTitle=Rexx.toRexx("Select a field to order the database by.");
  private Rexx rTXTFldDelTitle=Rexx.toRexx("Select a field to be deleted.");
  private Rexx rTXTModIdxTitle=Rexx.toRexx("Select the field whose indexing strategy has to be modified.");
  private Rexx rTXTIdxStratTitle=Rexx.toRexx("Select the new indexing strategy for the chosen field.");
  private Label laCrNewLength=new Label("New Field Length: ");

  public void setResources(String arslabel[])
  {//-----------------------------------------

    // The array must hold at least 164 entries, because index 163 is the highest one read. Each
    // index is bound to one specific text, so reordering the source array changes every label
    // after that point.
    rButtonOrder=arslabel[0];

    prcl.rlocal=Rexx.toRexx(arslabel[1]);
    prcl.rremote=Rexx.toRexx(arslabel[2]);
    prcl.rConn=Rexx.toRexx(arslabel[3]);
    prcl.rCanc=Rexx.toRexx(arslabel[4]);

    bnFArrange.setLabel(arslabel[5]);
    bnUp.setLabel(arslabel[6]);
    bnDown.setLabel(arslabel[7]);
    bnHide.setLabel(arslabel[8]);
    bnFArrDone.setLabel(arslabel[9]);
    bnAbout.setLabel(arslabel[10]);
    bnProp.setLabel(arslabel[11]);
    bnCLSelect.setLabel(arslabel[12]);
    bnChangeLength.setLabel(arslabel[13]);
    bnCL.setLabel(arslabel[14]);
    bnExit.setLabel(arslabel[15]);

    // One entry labels two buttons here, as do entries 17 and 20, so both copies always show the
    // same text.
    bnDbTools.setLabel(arslabel[16]);
    bnDbTools2.setLabel(arslabel[16]);

    bnRecords.setLabel(arslabel[17]);
    bnRecords2.setLabel(arslabel[17]);
    bnSelectAll.setLabel(arslabel[18]);
    bnDeselectAll.setLabel(arslabel[19]);
    bnMainPanel.setLabel(arslabel[20]);
    bnMainPanel2.setLabel(arslabel[20]);
    bnCreate.setLabel(arslabel[21]);
    bnDestroy.setLabel(arslabel[22]);
    bnAddField.setLabel(arslabel[23]);
    bnDelField.setLabel(arslabel[24]);

    bnModFieldIdx.setLabel(arslabel[25]);
    bnModFieldName.setLabel(arslabel[26]);
    bnModThisField.setLabel(arslabel[27]);
    bnModFName.setLabel(arslabel[28]);
    bnModThisFieldName.setLabel(arslabel[29]);
    bnSetThisIdx.setLabel(arslabel[30]);

    bnYes.setLabel(arslabel[31]);
    bnFilter.setLabel(arslabel[32]);
    bnFilterOk.setLabel(arslabel[33]);
    bnNo.setLabel(arslabel[34]);
    bnGotOrder.setLabel(arslabel[35]);
    bnDelYes.setLabel(arslabel[36]);

    bnCrPrev.setLabel(arslabel[37]);
    bnFirst50.setLabel(arslabel[38]);
    bnAll.setLabel(arslabel[39]);
    bnCrNext.setLabel(arslabel[40]);
    bnCrDone.setLabel(arslabel[41]);

    bnStoreNewField.setLabel(arslabel[42]);

    bnDeleteThisField.setLabel(arslabel[43]);
    bnCrCancel.setLabel(arslabel[44]);

    bnConnect.setLabel(arslabel[45]);
    bnDisconnect.setLabel(arslabel[46]);
    bnRefresh.setLabel(arslabel[47]);
    bnProperties.setLabel(arslabel[48]);
    bnFormView.setLabel(arslabel[49]);
    bnPack.setLabel(arslabel[50]);

    bnAdd.setLabel(arslabel[51]);
    bnModify.setLabel(arslabel[52]);
    bnDelete.setLabel(arslabel[53]);
    bnOrder.setLabel(arslabel[54]);

    bnAStore.setLabel(arslabel[55]);
    bnMStore.setLabel(arslabel[56]);

    bnDBFtoDAT.setLabel(arslabel[57]);
    bnDATtoDBF.setLabel(arslabel[58]);
    bnDBRelated.setLabel(arslabel[59]);
    bnFieldRelated.setLabel(arslabel[60]);
    bnDBUtils.setLabel(arslabel[61]);

    prcl.rHeader=Rexx.toRexx(arslabel[62]);
    prcl.rHost=Rexx.toRexx(arslabel[63]);
    prcl.rPort=Rexx.toRexx(arslabel[64]);
    prcl.rPassword=Rexx.toRexx(arslabel[65]);

    laCrNewLength.setText(arslabel[66]);
    laCrName.setText(arslabel[67]);
    laCrLength.setText(arslabel[68]);
    laCrIndex.setText(arslabel[69]);
    laCrInfo.setText(arslabel[70]);
    laFilter.setText(arslabel[71]);
    laPage.setText(arslabel[72]);

    rTXTNoRecordSelected=Rexx.toRexx(arslabel[73]);
    rTXTPleaseSelect=Rexx.toRexx(arslabel[74]);

    // labels 75 -- 91: db labels
    int i;
    // This fills all 17 slots of rTXTLab from entries 75 to 91. Growing the loop past 16 overflows
    // the array.
    for (i=0; i<=16; i++) rTXTLab[i]=Rexx.toRexx(arslabel[75+i]);

    rTXTCantShowNOFields=Rexx.toRexx(arslabel[92]);

    rTXTResetting=Rexx.toRexx(arslabel[93]);
    rTXTLeft=Rexx.toRexx(arslabel[94]);
    rTXTRight=Rexx.toRexx(arslabel[95]);
    rTXTFieldsArrange=Rexx.toRexx(arslabel[96]);

    rTXTAddRec1=Rexx.toRexx(arslabel[97]);
    rTXTInArchive=Rexx.toRexx(arslabel[98]);
    rTXTModRec1=Rexx.toRexx(arslabel[99]);

    rTXTCantLaunch=Rexx.toRexx(arslabel[100]);
    rTXTNotPresent=Rexx.toRexx(arslabel[101]);

    rTXTWrongIndex=Rexx.toRexx(arslabel[102]);
    rTXTGarbaged=Rexx.toRexx(arslabel[103]);
    rTXTErrorsConverting=Rexx.toRexx(arslabel[104]);
    // These few texts are kept as String rather than Rexx, so they are stored without conversion.
    rTXTAborted=arslabel[105];
    rTXTCantComply=arslabel[106];
    rTXTNULLDUP=Rexx.toRexx(arslabel[107]);
    rTXTCLChooseTitle=Rexx.toRexx(arslabel[108]);
    rTXTCLTitle=Rexx.toRexx(arslabel[109]);
    rTXTContact=Rexx.toRexx(arslabel[110]);

    rTXTErrorsContacting=Rexx.toRexx(arslabel[111]);
    rTXTConnAborted=Rexx.toRexx(arslabel[112]);
    rTXTCantServe=Rexx.toRexx(arslabel[113]);

    rTXTUnexpected=arslabel[114];
    rTXTContactAuthor=arslabel[115];

    rTXTFileNotPresent=Rexx.toRexx(arslabel[116]);
    rTXTEnd=Rexx.toRexx(arslabel[117]);
    rTXTChoose=Rexx.toRexx(arslabel[118]);
    rTXTChooseDBF=Rexx.toRexx(arslabel[119]);
    rTXTNoDb=Rexx.toRexx(arslabel[120]);

    rTXTOneLine=Rexx.toRexx(arslabel[121]);
    rTXTActRec=Rexx.toRexx(arslabel[122]);
    rTXTShowHere=Rexx.toRexx(arslabel[123]);
    rTXTMissInfo=Rexx.toRexx(arslabel[124]);
    rTXTName=Rexx.toRexx(arslabel[125]);

    rTXTWrkFld=Rexx.toRexx(arslabel[126]);

    rTXTPickName=Rexx.toRexx(arslabel[127]);
    rTXTMInfo=Rexx.toRexx(arslabel[128]);
    rTXTMName=Rexx.toRexx(arslabel[129]);
    rTXTNoIndex=Rexx.toRexx(arslabel[130]);
    rTXTFileExists=Rexx.toRexx(arslabel[131]);
    rTXTSaved=Rexx.toRexx(arslabel[132]);

    rTXTFindInfo=Rexx.toRexx(arslabel[133]);
    rTXTFindTitle=Rexx.toRexx(arslabel[134]);
    rTXTOrderTitle=Rexx.toRexx(arslabel[135]);
    rTXTFldDelTitle=Rexx.toRexx(arslabel[136]);
    rTXTModIdxTitle=Rexx.toRexx(arslabel[137]);
    rTXTIdxStratTitle=Rexx.toRexx(arslabel[138]);
    rTXTModIdxNameTitle=Rexx.toRexx(arslabel[139]);
    rTXTModIdxName=Rexx.toRexx(arslabel[140]);
    rTXTDelDb=Rexx.toRexx(arslabel[141]);
    rTXTDelDbInfo=Rexx.toRexx(arslabel[142]);
    rTXTRDel1=Rexx.toRexx(arslabel[143]);
    rTXTRDel2=Rexx.toRexx(arslabel[144]);
    rTXTRDel3=Rexx.toRexx(arslabel[145]);
    rTXTRDel4=Rexx.toRexx(arslabel[146]);
    rTXTWarning=Rexx.toRexx(arslabel[147]);
    rTXTCurWork=Rexx.toRexx(arslabel[148]);
    rTXTCreateDb=Rexx.toRexx(arslabel[149]);
    rTXTAddFld=Rexx.toRexx(arslabel[150]);
    rTXTAddFldTitle=Rexx.toRexx(arslabel[151]);

    rTXTRecAdd=Rexx.toRexx(arslabel[152]);
    rTXTRecMod=Rexx.toRexx(arslabel[153]);
    rTXTRecBrowse=Rexx.toRexx(arslabel[154]);
    rTXTStore=Rexx.toRexx(arslabel[155]);
    rTXTCantAdd1=Rexx.toRexx(arslabel[156]);
    rTXTCantAdd2=Rexx.toRexx(arslabel[157]);
    rTXTIdxNONE0=Rexx.toRexx(arslabel[158]);
    rTXTIdxNONE1=Rexx.toRexx(arslabel[159]);
    rTXTIdxISAM00=Rexx.toRexx(arslabel[160]);
    rTXTIdxISAM01=Rexx.toRexx(arslabel[161]);
    rTXTIdxISAM10=Rexx.toRexx(arslabel[162]);
    rTXTIdxISAM11=Rexx.toRexx(arslabel[163]);
    // The BPT texts reuse entries 160 to 163, so they always match the ISAM texts.
    rTXTIdxBPT00=Rexx.toRexx(arslabel[160]);
    rTXTIdxBPT01=Rexx.toRexx(arslabel[161]);
    rTXTIdxBPT10=Rexx.toRexx(arslabel[162]);
    rTXTIdxBPT11=Rexx.toRexx(arslabel[163]);


    // This runs last, so the layout is built with the texts just loaded.
    DbLayout();
  }

/**
Returns the registration info.
@return an array of Rexx where: array[0]=version code (0, 1 or 2),
array[1]=third registration field,
<br>array[2]=fifth registration field in lowercase.
*/

  private Rexx[] reginfo()
  {//----------------------
    // This uses the same first-field test as whichversion, and result[2] is lowercased the same
    // way the code is before decoding.
    reg areg=new reg();

    Rexx[] result=new Rexx[3];
    if (areg.first().OpEq(null, $02)) result[0]=new Rexx(0);
    else if (areg.first().OpEq(null, $03)) result[0]=new Rexx(1);
    else if (areg.first().OpEq(null, $04)) result[0]=new Rexx(2);
    else
    {
      // An unrecognised first field ends the whole JVM, so callers never receive null in practice.
      System.exit(0);
      return null;
    }

    result[1]=areg.third();
    result[2]=areg.fifth().lower();

    return result;
  }

  // Decodes the registration code with the key and compares it with the
  // expected value: returns the version code, or 3 when they don't match.
  private Rexx whichversion()
  {//-------------------------
    int vers;
    Rexx k=Rexx.toRexx("");
    reg areg=new reg();

    if (areg.first().OpEq(null, $02)) vers=0;
    else if (areg.first().OpEq(null, $03)) vers=1;
    else if (areg.first().OpEq(null, $04)) vers=2;
    else
    {
      // An unrecognised first field ends the whole JVM. The return after it is never reached but
      // is required for the method to compile.
      System.exit(0);
      return null;
    }

    Rexx key=areg.third();
    Rexx expected=areg.fourth();

    Rexx code=areg.fifth().lower();
    int ai=1, i;
    for (i=1; i<=code.length().toint(); i++)
    {
      // Each character of the lowercased code is turned into its character code and one character
      // of the key is added to it as a number, so the key must hold only digits. For example, 'a'
      // (97) plus key digit 4 gives 101, which is 'e'.
      Rexx provv=code.substr(new Rexx(i), new Rexx(1)).c2d().OpAdd(null,
      key.substr(new Rexx(ai), new Rexx(1)));
      // Sums past the code of 'z' are wrapped back toward 'a' instead of leaving the lowercase
      // range. The offset subtracted after the wrap is $03.
      if (provv.OpGt(null, new Rexx('z').c2d()))
      provv=provv.OpSub(null, new Rexx('z').c2d()).OpAdd(null,
      new Rexx('a').c2d()).OpSub(null, $03);
      k=k.OpCc(null, provv.d2c());
      ai++;
      // The key is used cyclically. With a three-digit key, positions 1, 2, 3, 1, 2 are used for a
      // five-character code.
      if (new Rexx(ai).OpGt(null, key.length()))
      ai=1;
    }
    // Only the decoded text is lowercased here, so the expected value must already be lowercase to
    // match.
    if (k.lower().OpNotEq(null, expected))
    return new Rexx(3);
    else
    return new Rexx(vers);
  }

  public MaxBase(MBAParam param)
  {//---------------------------
    String[] args=new String[0];
    // The parameter object supplies the connection settings, so no command-line arguments are
    // passed.
    applet=true;
    jvmExit=false;
    kickstart(args, param);
  }

  public MaxBase()
  {//-------------
    String[] args=new String[0];
    // A null param together with applet=false starts in local mode with no file.
    MBAParam param=null;
    applet=false;
    jvmExit=false;
    kickstart(args, param);
  }

  public String getActiveDB()
  {//------------------------
    return Rexx.toString(rCurrentDb);
  }

/**
Change the active DB.
@param s the new active database if possible.
Must be either a local existing or a remote file.
Local files must be specified with full pathname, similar to
"C:\birth\april.dat" or "/var/birth/april.dat".
Files whose location is reached via a remote MaxBase must be specified
with host and port address, similar to "dbhost.example:6789\april.dat".
If the file is protected, just specify the password:
"203.0.113.2:5577\august\alcohol08.dat\hard-stuff"
<br>Remote MaxBase must be running in order to be contacted.
**/

  public void setActiveDB(String s)
  {//------------------------------
    Rexx rTXTDirect=Rexx.toRexx(s);
    if (s==null) return;
    if (Rexx.toRexx(s).OpEq(null, $01)) return;

    ActiveDB=s;
    // Any current connection is closed before the new target is parsed. ActiveDB is already set to
    // s by then, even if the new connection fails.
    if (rCurrentDb.OpNotEq(null, $01)) disconnect();

    // split into host, port and password; no host means a local file
    Rexx[] parts=new Rexx[3];
    RexxParse.parse(Rexx.toRexx(s), $05, parts);
    Rexx host=parts[0];
    Rexx port=parts[1];
    Rexx password=parts[2];
    if (host.OpEq(null, $01))
    {
      // applet=false selects local-file mode, and the directory is taken from the text before the
      // last platform file separator. That is why s must be a full pathname.
      applet=false;
      CurDir=rTXTDirect.left(rTXTDirect.lastpos(Rexx.toRexx(System.getProperty("file.separator"))).OpSub(null, $03));
      CmdConnect(rTXTDirect);
      return;
    }

    MBAParam param=new MBAParam();
    param.port=port;
    param.addmodidel=Rexx.toRexx("yes");
    param.password=password;
    param.host=host;
    param.filter=Rexx.toRexx("");
    // These are defaults for a remote connection: 50 records shown and index 0. Colours are given
    // as "red green blue" triples.
    param.showed=Rexx.toRexx("50");
    param.index=new Rexx('0');
    param.frameback=Rexx.toRexx("190 200 200");
    param.framefore=Rexx.toRexx("0 0 0");
    param.buttonback=Rexx.toRexx("196 203 203");
    param.buttonfore=Rexx.toRexx("0 0 46");
    param.listback=Rexx.toRexx("199 209 210");
    param.listfore=Rexx.toRexx("0 0 0");
    param.listselback=Rexx.toRexx("153 172 190");
    param.listselfore=Rexx.toRexx("254 254 0");
    // applet=true marks remote mode and must be set before CmdRemoteConnect is called.
    applet=true;

    bnMainPanel.setLabel("-");
    bnAdd.setLabel("-");
    bnModify.setLabel("-");
    bnDelete.setLabel("-");
    // The edit buttons start as "-" and get their English labels back only when addmodidel
    // matches. That check replaces any localized label set earlier.
    if (param.addmodidel!=null && param.addmodidel.OpEq(null, $06))
    {
      bnAdd.setLabel("Add");
      bnModify.setLabel("Modify");
      bnDelete.setLabel("Delete");
    }

    if (param.showed!=null) rShowed=param.showed;
    else rShowed=new Rexx(50);

    // Port 6789 is used only when the parse left no port.
    if (param.port!=null) rPort=param.port;
    else rPort=Rexx.toRexx("6789");

    rHost=param.host;

    // A missing password becomes an empty one, so rPassword is never null after this point.
    if (param.password==null) rPassword=Rexx.toRexx("");
    else rPassword=param.password;

    CmdRemoteConnect();
  }

  public MaxBase(String s, String[] ss, LPInterface lpi, AMInterface externalAddModi)
  {//-----------------------------------------------------------------------------
    MBAParam param=null;
    jvmExit=false;
    this.externalAddModi=externalAddModi;
    LPParent=lpi;
    // ActiveDB keeps the value as given, null included. Only the local copy s is replaced by "" so
    // that the parse below has text to work on.
    ActiveDB=s;
    if (s==null) s="";

    // split into host, port and password; no host means a local file
    Rexx[] parts=new Rexx[3];
    RexxParse.parse(Rexx.toRexx(s), $05, parts);
    Rexx host=parts[0];
    Rexx port=parts[1];
    Rexx password=parts[2];

    String[] args;
    if (host.OpEq(null, $01))
    {
      // A local file is passed as the single argument. The remote branch passes none and relies on
      // param instead.
      args=new String[1];
      args[0]=s;
      applet=false;
    }
    else
    {
      param=new MBAParam();
      param.port=port;
      param.addmodidel=Rexx.toRexx("yes");
      param.password=password;
      param.host=host;
      param.filter=Rexx.toRexx("");
      param.showed=Rexx.toRexx("50");
      param.index=new Rexx('0');
      param.frameback=Rexx.toRexx("190 200 200");
      param.framefore=Rexx.toRexx("0 0 0");
      param.buttonback=Rexx.toRexx("196 203 203");
      param.buttonfore=Rexx.toRexx("0 0 46");
      param.listback=Rexx.toRexx("199 209 210");
      param.listfore=Rexx.toRexx("0 0 0");
      param.listselback=Rexx.toRexx("153 172 190");
      param.listselfore=Rexx.toRexx("254 254 0");
      args=new String[0];
      applet=true;
    }

    kickstart(args, param);
    // Localized texts are applied only after kickstart, and only when ss is non-empty. Otherwise
    // the built-in English texts remain.
    if (ss!=null && ss.length>0) setResources(ss);
  }

  public MaxBase(String[] args)
  {//--------------------------
    MBAParam param=null;
    applet=false;
    // Unlike the other constructors, this one leaves jvmExit at its field default.
    kickstart(args, param);
  }
}
