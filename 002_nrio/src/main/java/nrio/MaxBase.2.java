package nrio;

import com.ibm.webrunner.widget.MultiColumnListbox;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Point;
import java.awt.Toolkit;

import netrexx.lang.Rexx;

public class MaxBase extends Frame {

/**
 * Compared against the reply of an existence query, where empty means the file is missing.
 */
private static final Rexx EMPTY=Rexx.toRexx("");
/**Creates a new Button Object.
 */
Button bnAdd=new Button("Add");
  // the value is created only once, while the
  // use of Rexx('0') or anything similar would create a new Object
  // every time the expression is evaluated (bad, lots of garbage)
private static final Rexx ZERO=new Rexx(0);
/**Creates a new Button Object.
 */
Button bnDelete=new Button("Delete");
/**Creates a new Button Object.
 */
Button bnFilter=new Button("Set filter");
/**Creates a new Button Object.
 */
Button bnOrder=new Button("Order by..");
/**Creates a new Button Object.
 */
Button bnModify=new Button("Modify");
/**Creates a new Choice Object.
 */
Choice chCrIndex=new Choice();
/**Creates a new MultiColumnListbox Object.
 */
MultiColumnListbox DbList=new MultiColumnListbox();
  private boolean applet=false;
  private RXFile rxTemp=new RXFile();
  private Point loc=new Point(0,0);
  private Dimension siz=new Dimension();
  private prMBProp MBP=new prMBProp();
  private prConnLabels prcl=new prConnLabels();
  
  private prMBProp stdpr=new prMBProp();
  /**
   * Replaced by the second line of maxbase.mnu.
   */
  private String rButtonOrder="South";
  private int iIdx;
  private int iCharSiz;
  /**
   * Every slot is filled with an empty string in doInitStuff, so none is left null.
   */
  private Rexx rRecBuffer[]=new Rexx[101];//indices 0 to 100
  /**
   * Default of 50 records shown, replaced by the sixth line of maxbase.ini.
   */
  private Rexx rShowed=Rexx.toRexx("50");
  private Rexx rFilter=Rexx.toRexx("");
  /**
   * The English texts below are defaults; each one is replaced by its own line of maxbase.mnu when
   * that file exists.
   */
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
   * Indices 0 to 16, filled with defaults in doInitStuff and then replaced from maxbase.mnu.
   */
  private Rexx rTXTLab[]=new Rexx[17];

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
/**
 * There is no initial value here; in doInitStuff it is assigned only from maxbase.mnu.
 */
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

private Label laPage=new Label("Current page:");
/**
 * Loads window geometry, display properties, plugin buttons and all interface texts from three
 * optional files in dir. Each file is read strictly line by line, so every line position is fixed.
 * dir is joined to each file name with no blank, so it must already end with a path separator.
 */
void doInitStuff(Rexx dir) {
int i=0;
Object ang=(Object)null;
Rexx Dummy;
rxTemp=new RXFile();
int pl=1;//we start 1..5
    Dummy=Rexx.toRexx("");
    for (i=0;i<=100;i++){rRecBuffer[i]=Rexx.toRexx("");}
DbList.setVerticalSeparatorVisible(true);
DbList.setMultipleSelections(true);
DbList.setFont(f);
// Width of 'W' in the list font, measured with font f.
iCharSiz=(DbList.getFontMetrics(f).charWidth('W'));
    // Subtracting half the 640 width centres the window horizontally; for example, a 1280 wide
    // screen gives x=320.
    loc.x=(Toolkit.getDefaultToolkit().getScreenSize().width/2)-320;
    // Starting at a quarter of the height with half the height as size also centres it vertically.
    loc.y=(int)((Toolkit.getDefaultToolkit().getScreenSize().height)*.25f);
siz.width=640;
siz.height=Toolkit.getDefaultToolkit().getScreenSize().height/2;
rTXTLab[0]=Rexx.toRexx("Main window");
rTXTLab[1]=Rexx.toRexx("Buttons");
rTXTLab[2]=Rexx.toRexx("List");
rTXTLab[3]=Rexx.toRexx("List Selection");
rTXTLab[4]=Rexx.toRexx("Plain");
rTXTLab[5]=Rexx.toRexx("Bold");
rTXTLab[6]=Rexx.toRexx("Italic");
rTXTLab[7]=Rexx.toRexx("Done");
rTXTLab[8]=Rexx.toRexx("Cancel");
rTXTLab[9]=Rexx.toRexx("Section");
rTXTLab[10]=Rexx.toRexx("Default font for this window");
rTXTLab[11]=Rexx.toRexx("Default font size");
rTXTLab[12]=Rexx.toRexx("Default font style");
rTXTLab[13]=Rexx.toRexx("Background color");
rTXTLab[14]=Rexx.toRexx("abcdefghiABCDEFGHI1234567890.,;:");
rTXTLab[15]=Rexx.toRexx("Foreground color");
rTXTLab[16]=Rexx.toRexx("Default");
// The 1==0 term is always false, so files are read only when not running as an applet.
if (!applet || 1==0)  {
// An empty reply means the file is absent. Otherwise the reply is used as the name for opening and
// closing.
Dummy=rxTemp.stream(dir.OpCc(null, Rexx.toRexx("maxbase.ini")),new Rexx('c'),Rexx.toRexx("query exists"));
if (Dummy.OpNotEq(null,EMPTY)) {
  rxTemp.stream(Dummy,new Rexx('c'),Rexx.toRexx("open read"));
loc.x=rxTemp.linein().toint();
loc.y=rxTemp.linein().toint();
siz.width=rxTemp.linein().toint();
siz.height=rxTemp.linein().toint();
rFilter=rxTemp.linein();
rShowed=rxTemp.linein();
iIdx=rxTemp.linein().toint();

  // The seven lines above are always read. Only if more lines remain are the 36 property lines
  // read: four groups of background RGB, foreground RGB, style, size and font name. Otherwise MBP
  // is set to null and replaced by stdpr near the end.
  if (rxTemp.lines().OpNotEq(null,ZERO)) {MBP.ilsbgd[0]=rxTemp.linein().toint();
MBP.ilsbgd[1]=rxTemp.linein().toint();
MBP.ilsbgd[2]=rxTemp.linein().toint();
MBP.ilsfgd[0]=rxTemp.linein().toint();
MBP.ilsfgd[1]=rxTemp.linein().toint();
MBP.ilsfgd[2]=rxTemp.linein().toint();
MBP.ilsfst=rxTemp.linein().toint();
MBP.ilsfsi=rxTemp.linein().toint();
MBP.rlsfty=rxTemp.linein();
MBP.ibubgd[0]=rxTemp.linein().toint();
MBP.ibubgd[1]=rxTemp.linein().toint();
MBP.ibubgd[2]=rxTemp.linein().toint();
MBP.ibufgd[0]=rxTemp.linein().toint();
MBP.ibufgd[1]=rxTemp.linein().toint();
MBP.ibufgd[2]=rxTemp.linein().toint();
MBP.ibufst=rxTemp.linein().toint();
MBP.ibufsi=rxTemp.linein().toint();
MBP.rbufty=rxTemp.linein();
MBP.imwbgd[0]=rxTemp.linein().toint();
MBP.imwbgd[1]=rxTemp.linein().toint();
MBP.imwbgd[2]=rxTemp.linein().toint();
MBP.imwfgd[0]=rxTemp.linein().toint();
MBP.imwfgd[1]=rxTemp.linein().toint();
MBP.imwfgd[2]=rxTemp.linein().toint();
MBP.imwfst=rxTemp.linein().toint();
MBP.imwfsi=rxTemp.linein().toint();
MBP.rmwfty=rxTemp.linein();
MBP.ilibgd[0]=rxTemp.linein().toint();
MBP.ilibgd[1]=rxTemp.linein().toint();
MBP.ilibgd[2]=rxTemp.linein().toint();
MBP.ilifgd[0]=rxTemp.linein().toint();
MBP.ilifgd[1]=rxTemp.linein().toint();
MBP.ilifgd[2]=rxTemp.linein().toint();
MBP.ilifst=rxTemp.linein().toint();
MBP.ilifsi=rxTemp.linein().toint();
MBP.rlifty=rxTemp.linein();}
else MBP=null;
rxTemp.stream(Dummy,new Rexx('c'),Rexx.toRexx("close"));
}
else MBP=null;};
  // Applied after the ini file so saved values override the defaults. On a 1024x768 screen the
  // defaults give location (192,192) and size 640x384, which centres the window.
  setSize(siz.width,siz.height);
  setLocation(loc.x,loc.y);

  if (!applet || 1==0)  {
    Dummy=rxTemp.stream(dir.OpCc(null, Rexx.toRexx("plugin.ini")),new Rexx('c'),Rexx.toRexx("query exists"));
    if (Dummy.OpNotEq(null,EMPTY)) {
      rxTemp.stream(Dummy,new Rexx('c'),Rexx.toRexx("open read"));
      // plugin.ini holds up to five pairs of lines: a button label, then a class name. pl is the
      // next free slot and only advances when the class line is present, so a trailing label with
      // no class still renames the button but is not counted.
      while ((pl<6) & (rxTemp.lines()).OpNotEq(null,ZERO)) {
        if (pl==1) bnPuno.setLabel(rxTemp.linein().toString());
        else if (pl==2) bnPdue.setLabel(rxTemp.linein().toString());
        else if (pl==3) bnPtre.setLabel(rxTemp.linein().toString());
        else if (pl==4) bnPquattro.setLabel(rxTemp.linein().toString());
        else if (pl==5) bnPcinque.setLabel(rxTemp.linein().toString());
        if (rxTemp.lines().OpNotEq(null,ZERO)) {rPluginClass[pl]=rxTemp.linein();pl++;};
        };
      rxTemp.stream(Dummy,new Rexx('c'),Rexx.toRexx("close")); 
      }
    }
// Slot 0 holds the plugin count and slots 1 to 5 hold the class names. Three complete pairs give
// pl=4 and a count of 3; a missing file gives 0.
rPluginClass[0]=new Rexx(pl-1);

if (!applet || 1==0)  {
      // maxbase.mnu has no keys; inserting or removing one line shifts every label and message
      // after it. The skipped lines keep that alignment.
      Dummy=rxTemp.stream(dir.OpCc(null,Rexx.toRexx("maxbase.mnu")),new Rexx('c'),Rexx.toRexx("query exists"));
if (Dummy.OpNotEq(null,EMPTY)) {
prcl=new prConnLabels();
  rxTemp.stream(Dummy,new Rexx('c'),Rexx.toRexx("open read"));
  rxTemp.linein(); //skipped line
  rButtonOrder=rxTemp.linein().toString();
    rxTemp.linein(); //skipped line
    prcl.rlocal=rxTemp.linein();prcl.rremote=rxTemp.linein();
    prcl.rConn=rxTemp.linein();prcl.rCanc=rxTemp.linein();
bnFArrange.setLabel(rxTemp.linein().toString());
bnUp.setLabel(rxTemp.linein().toString());
bnDown.setLabel(rxTemp.linein().toString());
bnHide.setLabel(rxTemp.linein().toString());
bnFArrDone.setLabel(rxTemp.linein().toString());
bnAbout.setLabel(rxTemp.linein().toString());
bnProp.setLabel(rxTemp.linein().toString());
bnCLSelect.setLabel(rxTemp.linein().toString());
bnChangeLength.setLabel(rxTemp.linein().toString());bnCL.setLabel(rxTemp.linein().toString());
bnExit.setLabel(rxTemp.linein().toString());
// Twin buttons copy the label just read, so both always show the same text.
bnDbTools.setLabel(rxTemp.linein().toString());bnDbTools2.setLabel(bnDbTools.getLabel());
bnRecords.setLabel(rxTemp.linein().toString());bnRecords2.setLabel(bnRecords.getLabel());
bnSelectAll.setLabel(rxTemp.linein().toString());
bnDeselectAll.setLabel(rxTemp.linein().toString());
bnMainPanel.setLabel(rxTemp.linein().toString());bnMainPanel2.setLabel(bnMainPanel.getLabel());
bnCreate.setLabel(rxTemp.linein().toString());
bnDestroy.setLabel(rxTemp.linein().toString());
bnAddField.setLabel(rxTemp.linein().toString());
bnDelField.setLabel(rxTemp.linein().toString());
bnModFieldIdx.setLabel(rxTemp.linein().toString());
  bnModFieldName.setLabel(rxTemp.linein().toString());
bnModThisField.setLabel(rxTemp.linein().toString());
bnModFName.setLabel(rxTemp.linein().toString());
bnModThisFieldName.setLabel(rxTemp.linein().toString());
bnSetThisIdx.setLabel(rxTemp.linein().toString());
bnYes.setLabel(rxTemp.linein().toString());
bnFilter.setLabel(rxTemp.linein().toString());
bnFilterOk.setLabel(rxTemp.linein().toString());
bnNo.setLabel(rxTemp.linein().toString());
bnGotOrder.setLabel(rxTemp.linein().toString());
bnDelYes.setLabel(rxTemp.linein().toString());
bnCrPrev.setLabel(rxTemp.linein().toString());
bnFirst50.setLabel(rxTemp.linein().toString());
bnAll.setLabel(rxTemp.linein().toString());
bnCrNext.setLabel(rxTemp.linein().toString());
bnCrDone.setLabel(rxTemp.linein().toString());
bnStoreNewField.setLabel(rxTemp.linein().toString());
bnDeleteThisField.setLabel(rxTemp.linein().toString());
bnCrCancel.setLabel(rxTemp.linein().toString());
bnConnect.setLabel(rxTemp.linein().toString());
bnDisconnect.setLabel(rxTemp.linein().toString());
bnRefresh.setLabel(rxTemp.linein().toString());
bnProperties.setLabel(rxTemp.linein().toString());
bnFormView.setLabel(rxTemp.linein().toString());
bnPack.setLabel(rxTemp.linein().toString());   
bnAdd.setLabel(rxTemp.linein().toString());
bnModify.setLabel(rxTemp.linein().toString());
bnDelete.setLabel(rxTemp.linein().toString());
bnOrder.setLabel(rxTemp.linein().toString());
bnAStore.setLabel(rxTemp.linein().toString());
bnMStore.setLabel(rxTemp.linein().toString());
bnDBFtoDAT.setLabel(rxTemp.linein().toString());
bnDATtoDBF.setLabel(rxTemp.linein().toString());
bnDBRelated.setLabel(rxTemp.linein().toString());
bnFieldRelated.setLabel(rxTemp.linein().toString());
bnDBUtils.setLabel(rxTemp.linein().toString());
rxTemp.linein();//skipped line
prcl.rHeader=rxTemp.linein();prcl.rHost=rxTemp.linein();prcl.rPort=rxTemp.linein();prcl.rPassword=rxTemp.linein();
laCrNewLength.setText(rxTemp.linein().toString());
laCrName.setText(rxTemp.linein().toString());
laCrLength.setText(rxTemp.linein().toString());
laCrIndex.setText(rxTemp.linein().toString());
laCrInfo.setText(rxTemp.linein().toString());
laFilter.setText(rxTemp.linein().toString());
laPage.setText(rxTemp.linein().toString());
rxTemp.linein();//skipped line
rTXTNoRecordSelected=rxTemp.linein();
rTXTPleaseSelect=rxTemp.linein();
// Exactly 17 lines fill rTXTLab, matching its size and the defaults set above.
for(i=0;i<=16;i++) rTXTLab[i]=rxTemp.linein();
rTXTCantShowNOFields=rxTemp.linein();
rTXTResetting=rxTemp.linein();
rTXTLeft=rxTemp.linein();
rTXTRight=rxTemp.linein();
rTXTFieldsArrange=rxTemp.linein();
rTXTAddRec1=rxTemp.linein();
rTXTInArchive=rxTemp.linein();
rTXTModRec1=rxTemp.linein();
rTXTCantLaunch=rxTemp.linein();
rTXTNotPresent=rxTemp.linein();
rTXTWrongIndex=rxTemp.linein();
rTXTGarbaged=rxTemp.linein();
rTXTErrorsConverting=rxTemp.linein();
// These four messages are held as String, so the line read is converted.
rTXTAborted=rxTemp.linein().toString();
rTXTCantComply=rxTemp.linein().toString();
rTXTNULLDUP=rxTemp.linein();
rTXTCLChooseTitle=rxTemp.linein();
rTXTCLTitle=rxTemp.linein();
rTXTContact=rxTemp.linein();
rTXTErrorsContacting=rxTemp.linein();
rTXTConnAborted=rxTemp.linein();
rTXTCantServe=rxTemp.linein();
rTXTUnexpected=rxTemp.linein().toString();
rTXTContactAuthor=rxTemp.linein().toString();
rTXTFileNotPresent=rxTemp.linein();
rTXTEnd=rxTemp.linein();
rTXTChoose=rxTemp.linein();
rTXTChooseDBF=rxTemp.linein();
rTXTNoDb=rxTemp.linein();
rTXTOneLine=rxTemp.linein();
rTXTActRec=rxTemp.linein();
rTXTShowHere=rxTemp.linein();
rTXTMissInfo=rxTemp.linein();
rTXTName=rxTemp.linein();
rTXTWrkFld=rxTemp.linein();
rTXTPickName=rxTemp.linein();
rTXTMInfo=rxTemp.linein();
rTXTMName=rxTemp.linein();
rTXTNoIndex=rxTemp.linein();
rTXTFileExists=rxTemp.linein();
rTXTSaved=rxTemp.linein();
rTXTFindInfo=rxTemp.linein();
rTXTFindTitle=rxTemp.linein();
rTXTOrderTitle=rxTemp.linein();
rTXTFldDelTitle=rxTemp.linein();
rTXTModIdxTitle=rxTemp.linein();
rTXTIdxStratTitle=rxTemp.linein();
rTXTModIdxNameTitle=rxTemp.linein();
rTXTModIdxName=rxTemp.linein();
rTXTDelDb=rxTemp.linein();
rTXTDelDbInfo=rxTemp.linein();
rTXTRDel1=rxTemp.linein();
rTXTRDel2=rxTemp.linein();
rTXTRDel3=rxTemp.linein();
rTXTRDel4=rxTemp.linein();
rTXTWarning=rxTemp.linein();
rTXTCurWork=rxTemp.linein();
rTXTCreateDb=rxTemp.linein();
rTXTAddFld=rxTemp.linein();
rTXTAddFldTitle=rxTemp.linein();
rTXTRecAdd=rxTemp.linein();
rTXTRecMod=rxTemp.linein();
rTXTRecBrowse=rxTemp.linein();
rTXTStore=rxTemp.linein();
rTXTCantAdd1=rxTemp.linein();
rTXTCantAdd2=rxTemp.linein();
rTXTIdxNONE0=rxTemp.linein();
rTXTIdxNONE1=rxTemp.linein();
rTXTIdxISAM00=rxTemp.linein();
rTXTIdxISAM01=rxTemp.linein();
rTXTIdxISAM10=rxTemp.linein();
rTXTIdxISAM11=rxTemp.linein();
rTXTIdxBPT00=rxTemp.linein();
rTXTIdxBPT01=rxTemp.linein();
rTXTIdxBPT10=rxTemp.linein();
rTXTIdxBPT11=rxTemp.linein();

  rxTemp.stream(Dummy,new Rexx('c'),Rexx.toRexx("close"));
}
}
// The ten index choices are added in this fixed order: NONE, then ISAM, then BPT, each with its
// own variants.
chCrIndex=new Choice();
chCrIndex.addItem(Rexx.toString(rTXTIdxNONE0));
chCrIndex.addItem(Rexx.toString(rTXTIdxNONE1));
chCrIndex.addItem(Rexx.toString(rTXTIdxISAM00));
chCrIndex.addItem(Rexx.toString(rTXTIdxISAM01));
chCrIndex.addItem(Rexx.toString(rTXTIdxISAM10));
chCrIndex.addItem(Rexx.toString(rTXTIdxISAM11));
chCrIndex.addItem(Rexx.toString(rTXTIdxBPT00));
chCrIndex.addItem(Rexx.toString(rTXTIdxBPT01));
chCrIndex.addItem(Rexx.toString(rTXTIdxBPT10));
chCrIndex.addItem(Rexx.toString(rTXTIdxBPT11));
pARButtons.setLayout(new FlowLayout());
firstsetup();
// MBP is null when the ini file was absent or had no property block, so setProp always receives a
// value.
if (MBP==null) MBP=stdpr;
setProp(MBP);
}
}
