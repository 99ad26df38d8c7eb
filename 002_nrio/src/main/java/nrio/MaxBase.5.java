package nrio;

import com.ibm.webrunner.widget.MultiColumnListbox;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.List;
import java.awt.Panel;
import java.awt.Point;
import java.io.IOException;

import netrexx.lang.Rexx;

public class MaxBase extends Frame {

   private boolean jvmExit = true;



  Rexx                rCurrentDb    = Rexx.toRexx("");
  List                FieldList     =  new List();
  MultiColumnListbox  DbList        =  new MultiColumnListbox();
  private Rexx        rHost;
  private Rexx        rPort;
  private Rexx        rPassword;

  private boolean     applet        =  false;
  private boolean     netconn       =  false;

  private RXDbase     dbMine        =  new RXDbase();
  private RXFile      rxTemp        =  new RXFile();

  private Point       loc           = new Point(0,0);
  private Dimension   siz           = new Dimension();

  private prConnLabels prcl         =  new prConnLabels();

  private Rexx        CurDir        = null;
  private String      rButtonOrder  = "South";
  private int         iIdx;
  private Rexx[][]    rRecArr;
  private Rexx[]      rFOrder;
  private Rexx[]      rTempFO;
  private Rexx        rShowed       = Rexx.toRexx("50");
  private Rexx        rFilter       = Rexx.toRexx("");
  private Rexx        rTXTErrorsContacting    = Rexx.toRexx("Errors while contacting the host,");
  private Rexx        rTXTConnAborted         = Rexx.toRexx("connection aborted.");
  private Rexx        rTXTCantServe           = Rexx.toRexx("The host could not serve your request.");
  private Rexx        rTXTNoRecordSelected    = Rexx.toRexx("No record selected.");
  private Rexx        rTXTPleaseSelect        = Rexx.toRexx("Please select a record and try again.");
  private Rexx        rTXTCantShowNOFields    = Rexx.toRexx("No fields are marked as showable.");
  private Rexx        rTXTResetting           = Rexx.toRexx("Resetting fields order.");
  private Rexx        rTXTCantLaunch          = Rexx.toRexx("Can't launch plugin");
  private Rexx        rTXTNotPresent          = Rexx.toRexx("Class file not present?");
  private Rexx        rTXTWrongIndex          = Rexx.toRexx("DB must have at least an index");
  private Rexx        rTXTGarbaged            = Rexx.toRexx("DB file corrupted?");
  private Rexx        rTXTErrorsConverting    = Rexx.toRexx("Errors while converting the file,");
  private String      rTXTAborted             = "Conversion aborted.";
  private String      rTXTCantComply          = "The DB couldn't complete your request.";
  private Rexx        rTXTNULLDUP             = Rexx.toRexx("[Field value NULL or DUPLICATE]");
  private String      rTXTUnexpected          = "Unexpected error,";
  private String      rTXTContactAuthor       = "please contact MaxBase author (see docs).";

  private Rexx[][]    rRecordStr              = new Rexx[101][3];

  private Button      bnExit      = new Button("Exit");
  private Button      bnDestroy   = new Button("Del DB");
  private Button      bnMainPanel2= new Button("Main..");

  private Rexx[]      rPluginClass            = new Rexx[6];

   private static final Rexx $01 = Rexx.toRexx("");
   private static final Rexx $02 = new Rexx(0);
   private static final Rexx $03 = new Rexx(1);
   // assigned in the class's static initializer
   private static final Rexx $09;
   private static final Rexx $010;
   private static final Rexx $015;
   private static final Rexx $016;

  /**
   * Closes the frame or, when the JVM may exit, saves the settings,
   * disconnects the local DB and exits.
   */

  void EndMaxBase(){
   // When the JVM must not exit, closing only hides the frame, and nothing is saved or
   // disconnected.
   if (jvmExit==false) {setVisible(false); return;}
   // With no current DB the saved directory is dropped, so the settings path falls back to the
   // working directory.
   if (rCurrentDb.OpEq(null,$01)) CurDir=null;
   if (CurDir==null) CurDir=Rexx.toRexx("");
   else {
    // Appends the platform separator if it is missing, so that a file name can be concatenated
    // straight onto CurDir.
    if ((CurDir.right(new Rexx(1))).OpNotEq(null, Rexx.toRexx(System.getProperty("file.separator"))))
     CurDir=CurDir.OpCc(null,Rexx.toRexx(System.getProperty("file.separator")));
   }
   loc=getLocation();
   siz=getSize();
   // Settings are written and the DB is disconnected only in local mode with a DB open. Applet and
   // remote sessions exit without saving.
   if ((applet==false)
     & (netconn==false)
     & rCurrentDb.OpNotEq(null,$01)
      )
    {
     savefilter();
     dbMine.disconnect();
    }
   System.exit(0); // ok exit


  }

  /**
   * Reads filter, showed count, index and fields order from the settings file.
   * @param FName Rexx
   */

  private void loadfilter(Rexx FName) {
   int i;
   Rexx nLines,JCont,rPos;
   rxTemp.stream(FName,new Rexx('c'),Rexx.toRexx("open read"));
   // Skips the four window-geometry lines that savefilter writes first.
   for (i=1;i<=4;i=i+1) {JCont=rxTemp.linein();}
   rFilter=rxTemp.linein();
   rShowed=rxTemp.linein();
   iIdx=rxTemp.linein().toint();
   if ((rxTemp.lines()).OpNotEq(null,$02)) {
    // Skips the 36 property lines (four groups of nine) that follow the seven header lines.
    // Whatever remains is the fields order.
    for (i=1;i<=12*3;i=i+1) JCont=rxTemp.linein();
    if ((rxTemp.lines()).OpNotEq(null,$02)) {
     // Remembers the current position, so the file can be re-read after the counting pass.
     rPos=rxTemp.stream(new Rexx('c'),Rexx.toRexx("seek +0"));
     nLines=$02;
     while ((rxTemp.lines()).OpNotEq(null,$02)) {
      JCont=rxTemp.linein();
      // Only lines starting with one of these two characters count toward the size of the
      // fields-order array.
      if ((JCont.left(new Rexx(1)).OpEq(null,$09))
        |(JCont.left(new Rexx(1)).OpEq(null,$010)))
        nLines=nLines.OpAdd(null,$03);
     }
     // Returns to the saved position, so the counted lines can now be read into rTempFO.
     JCont=rxTemp.stream(new Rexx('c'),$015.OpCc(null,rPos));
     rTempFO=new Rexx[nLines.toint()];
     for (i=1;i<=nLines.toint();i=i+1) rTempFO[i-1]=rxTemp.linein();
    }
    else rTempFO=null;
   }
   JCont=rxTemp.stream(new Rexx('c'),Rexx.toRexx("close"));
  }

  /**
   * Writes window geometry, filter, properties and fields order to maxbase.ini.
   */

  private void savefilter() {
   // File layout: 4 geometry lines, filter, showed count, index, 36 property lines, then the
   // fields-order lines.
   int ileb_h,ileb_v;
   Rexx rTempDir,jCont,nLines,rLine,rPos;
   Rexx[] rV6=new Rexx[4+1];
   int i;nLines=$02;

   rTempDir=CurDir;
   if (rTempDir==null) rTempDir=Rexx.toRexx("");
   else {
    if ((rTempDir.right(new Rexx(1))).OpNotEq(null, Rexx.toRexx( System.getProperty("file.separator"))))
     rTempDir=rTempDir.OpCc(null,Rexx.toRexx(System.getProperty("file.separator")));
   }
   // An empty result means maxbase.ini does not exist yet, so a new file is created under
   // rTempDir.
   jCont=rxTemp.stream(rTempDir.OpCc(null,Rexx.toRexx("maxbase.ini")),new Rexx('c'),Rexx.toRexx("query exists"));
   loc=getLocation();siz=getSize();
   ileb_h=loc.x;ileb_v=loc.y;
   rV6[1]=new Rexx(ileb_h);
   rV6[2]=new Rexx(ileb_v);
   rV6[3]=new Rexx(siz.width);
   rV6[4]=new Rexx(siz.height);
   if (jCont.OpEq(null,$01)) {
    jCont=rTempDir.OpCc(null,Rexx.toRexx("maxbase.ini"));
    getProp();
   }
   else {
    rxTemp.stream(jCont,new Rexx('c'),Rexx.toRexx("open"));
    // Skips the seven header lines to reach the property block.
    for (i=1;i<=7;i=i+1) rxTemp.linein();
    if ((rxTemp.lines()).OpNotEq(null,$02)) {
      prMBProp exProp=new prMBProp();
      exProp.ilsbgd[0]=rxTemp.linein().toint();
      exProp.ilsbgd[1]=rxTemp.linein().toint();
      exProp.ilsbgd[2]=rxTemp.linein().toint();
      exProp.ilsfgd[0]=rxTemp.linein().toint();
      exProp.ilsfgd[1]=rxTemp.linein().toint();
      exProp.ilsfgd[2]=rxTemp.linein().toint();
      exProp.ilsfst=rxTemp.linein().toint();
      exProp.ilsfsi=rxTemp.linein().toint();
      exProp.rlsfty=rxTemp.linein();
      exProp.ibubgd[0]=rxTemp.linein().toint();
      exProp.ibubgd[1]=rxTemp.linein().toint();
      exProp.ibubgd[2]=rxTemp.linein().toint();
      exProp.ibufgd[0]=rxTemp.linein().toint();
      exProp.ibufgd[1]=rxTemp.linein().toint();
      exProp.ibufgd[2]=rxTemp.linein().toint();
      exProp.ibufst=rxTemp.linein().toint();
      exProp.ibufsi=rxTemp.linein().toint();
      exProp.rbufty=rxTemp.linein();
      exProp.imwbgd[0]=rxTemp.linein().toint();
      exProp.imwbgd[1]=rxTemp.linein().toint();
      exProp.imwbgd[2]=rxTemp.linein().toint();
      exProp.imwfgd[0]=rxTemp.linein().toint();
      exProp.imwfgd[1]=rxTemp.linein().toint();
      exProp.imwfgd[2]=rxTemp.linein().toint();
      exProp.imwfst=rxTemp.linein().toint();
      exProp.imwfsi=rxTemp.linein().toint();
      exProp.rmwfty=rxTemp.linein();
      exProp.ilibgd[0]=rxTemp.linein().toint();
      exProp.ilibgd[1]=rxTemp.linein().toint();
      exProp.ilibgd[2]=rxTemp.linein().toint();
      exProp.ilifgd[0]=rxTemp.linein().toint();
      exProp.ilifgd[1]=rxTemp.linein().toint();
      exProp.ilifgd[2]=rxTemp.linein().toint();
      exProp.ilifst=rxTemp.linein().toint();
      exProp.ilifsi=rxTemp.linein().toint();
      exProp.rlifty=rxTemp.linein();
    }
    // Anything after the property block is the previous fields order. It is kept in rTempFO so it
    // survives the rewrite when rFOrder is null.
    if ((rxTemp.lines()).OpNotEq(null,$02)) {
     rPos=rxTemp.stream(new Rexx('c'),Rexx.toRexx("seek +0"));
     while ((rxTemp.lines()).OpNotEq(null,$02)) {
      rLine=rxTemp.linein();
      if ((rLine.left(new Rexx(1)).OpEq(null,$09))
        |(rLine.left(new Rexx(1)).OpEq(null,$010)))
        nLines=nLines.OpAdd(null,$03);
     }
     rxTemp.stream(new Rexx('c'),$015.OpCc(null,rPos));
     rTempFO=new Rexx[nLines.toint()];
     for (i=1;i<=nLines.toint();i=i+1) rTempFO[i-1]=rxTemp.linein();
    }
    else
      rTempFO=null;
    rxTemp.stream(jCont,new Rexx('c'),Rexx.toRexx("close"));
   }
   // The file is deleted and then written again from scratch, so every line must be emitted in the
   // same order that loadfilter reads.
   rxTemp.delete(jCont);
   rxTemp.stream(jCont,new Rexx('c'),Rexx.toRexx("open"));
   rxTemp.lineout(rV6[1]);
   rxTemp.lineout(rV6[2]);
   rxTemp.lineout(rV6[3]);
   rxTemp.lineout(rV6[4]);
   rxTemp.lineout(rFilter);
   rxTemp.lineout(rShowed);
   rxTemp.lineout(new Rexx(iIdx));
   prMBProp ssProp=getProp();
   rxTemp.lineout(new Rexx(ssProp.ilsbgd[0]));
   rxTemp.lineout(new Rexx(ssProp.ilsbgd[1]));
   rxTemp.lineout(new Rexx(ssProp.ilsbgd[2]));
   rxTemp.lineout(new Rexx(ssProp.ilsfgd[0]));
   rxTemp.lineout(new Rexx(ssProp.ilsfgd[1]));
   rxTemp.lineout(new Rexx(ssProp.ilsfgd[2]));
   rxTemp.lineout(new Rexx(ssProp.ilsfst));
   rxTemp.lineout(new Rexx(ssProp.ilsfsi));
   rxTemp.lineout(ssProp.rlsfty);
   rxTemp.lineout(new Rexx(ssProp.ibubgd[0]));
   rxTemp.lineout(new Rexx(ssProp.ibubgd[1]));
   rxTemp.lineout(new Rexx(ssProp.ibubgd[2]));
   rxTemp.lineout(new Rexx(ssProp.ibufgd[0]));
   rxTemp.lineout(new Rexx(ssProp.ibufgd[1]));
   rxTemp.lineout(new Rexx(ssProp.ibufgd[2]));
   rxTemp.lineout(new Rexx(ssProp.ibufst));
   rxTemp.lineout(new Rexx(ssProp.ibufsi));
   rxTemp.lineout(ssProp.rbufty);
   rxTemp.lineout(new Rexx(ssProp.imwbgd[0]));
   rxTemp.lineout(new Rexx(ssProp.imwbgd[1]));
   rxTemp.lineout(new Rexx(ssProp.imwbgd[2]));
   rxTemp.lineout(new Rexx(ssProp.imwfgd[0]));
   rxTemp.lineout(new Rexx(ssProp.imwfgd[1]));
   rxTemp.lineout(new Rexx(ssProp.imwfgd[2]));
   rxTemp.lineout(new Rexx(ssProp.imwfst));
   rxTemp.lineout(new Rexx(ssProp.imwfsi));
   rxTemp.lineout(ssProp.rmwfty);
   rxTemp.lineout(new Rexx(ssProp.ilibgd[0]));
   rxTemp.lineout(new Rexx(ssProp.ilibgd[1]));
   rxTemp.lineout(new Rexx(ssProp.ilibgd[2]));
   rxTemp.lineout(new Rexx(ssProp.ilifgd[0]));
   rxTemp.lineout(new Rexx(ssProp.ilifgd[1]));
   rxTemp.lineout(new Rexx(ssProp.ilifgd[2]));
   rxTemp.lineout(new Rexx(ssProp.ilifst));
   rxTemp.lineout(new Rexx(ssProp.ilifsi));
   rxTemp.lineout(ssProp.rlifty);

   // A fields order set in this session takes precedence over the one read back from the file.
   if (rFOrder!=null) {
    for (i=1;i<=rFOrder.length;i=i+1) {
     rxTemp.lineout(rFOrder[i-1]);
    }
   }
   else
   if (rTempFO!=null) {
    for (i=1;i<=rTempFO.length;i=i+1) {
     rxTemp.lineout(rTempFO[i-1]);
    }
   }
   jCont=rxTemp.stream(new Rexx('c'),Rexx.toRexx("close"));
  }

  /**
   * Error message panel.
   * @param iTE int
   * @param dontCareParm boolean
   */

  private void Error(int iTE, boolean dontCareParm) {
   Rexx[] rTxt=null;
   int i;
   Container ERRPanel    =  new Panel(new BorderLayout());
   Container B5Panel     =  new Panel();

   // iTE selects the message pair. Any code outside 1..9 falls through to the generic
   // unexpected-error text.
   if (iTE==1) {
    rTxt=new Rexx[1+1];
    rTxt[0]=rTXTErrorsConverting;
    rTxt[1]=Rexx.toRexx(rTXTAborted);
   }
   else
   if (iTE==2) {
    rTxt=new Rexx[1+1];
    rTxt[0]=Rexx.toRexx(rTXTCantComply);
    rTxt[1]=rTXTNULLDUP;
   }
   else
   if (iTE==3) {
    rTxt=new Rexx[1+1];
    rTxt[0]=Rexx.toRexx(rTXTCantComply);
    rTxt[1]=rTXTGarbaged;
   }
   else
   if (iTE==4) {
    rTxt=new Rexx[1+1];
    rTxt[0]=Rexx.toRexx(rTXTCantComply);
    rTxt[1]=rTXTWrongIndex;
   }
   else
   if (iTE==5) {
    rTxt=new Rexx[1+1];
    rTxt[0]=rTXTCantLaunch;
    rTxt[1]=rTXTNotPresent;
   }
   else
   if (iTE==6) {
    rTxt=new Rexx[1+1];
    rTxt[0]=rTXTCantShowNOFields;
    rTxt[1]=rTXTResetting;
   }
   else
   if (iTE==7) {
    rTxt=new Rexx[1+1];
    rTxt[0]=rTXTNoRecordSelected;
    rTxt[1]=rTXTPleaseSelect;
   }
   else
   if (iTE==8) {
    rTxt=new Rexx[1+1];
    rTxt[0]=rTXTErrorsContacting.OpCc(null,$016).OpCc(null,rHost);
    rTxt[1]=rTXTConnAborted;
   }
   else
   if (iTE==9) {
    // Code 9 shows a single line.
    rTxt=new Rexx[0+1];
    rTxt[0]=rTXTCantServe;
   }
   else {
    rTxt=new Rexx[1+1];
    rTxt[0]=Rexx.toRexx(rTXTUnexpected);
    rTxt[1]=Rexx.toRexx(rTXTContactAuthor);
   }
   FieldList.removeAll();
   for (i=0;i<=rTxt.length-1;i=i+1) FieldList.addItem(Rexx.toString(rTxt[i]));
   removeAll();
   setLayout(new BorderLayout());
   B5Panel.setLayout(new FlowLayout());
   // With dontCareParm true the only button offered is Exit. Otherwise the user returns to the
   // main panel.
   if (dontCareParm==true) B5Panel.add(bnExit);
   else B5Panel.add(bnMainPanel2);
   ERRPanel.add("Center",FieldList);
   ERRPanel.add(rButtonOrder,B5Panel);
   add("Center",ERRPanel);
   setVisible(true);
   doLayout();

  }

  /**
   * Launches the plugin process and pipes the field names and the selected records to it.
   * @param inVolta int
   */

  void Lancia(int inVolta) {
   int[] selectedItems;
   int i,j,k;
   Process proc=null;
   RXFile dbPipe=new RXFile();
   selectedItems=DbList.getSelectedIndexes();
   k=0;
   j=1;
   try {
   // An empty selection throws here and is reported as error 7.
   k=selectedItems[0];
   }catch(java.lang.ArrayIndexOutOfBoundsException e){
     Error(7,false); // no record selected
   return;
   }
   // count the selected records until the index runs out of range
   try {
   // j is never 0, so the loop ends only when the index runs past the array. j then equals the
   // count plus one, e.g. three selected rows leave j at 4.
   while (k!=0 | j!=0) {
     k=selectedItems[j-1];
    j=j+1;
    }
   }catch(java.lang.ArrayIndexOutOfBoundsException e){
   }
   Runtime r=Runtime.getRuntime();
   try {
    String vai=Rexx.toString(rPluginClass[inVolta]);
    // An IOException leaves proc null, and the method then returns silently.
    proc=r.exec(vai);
    } // do exec, creates a plugin process
   catch (IOException e) {
   }
   catch (java.lang.NullPointerException e) {
   // Reached when the plugin class entry for inVolta is not set.
   Error(5,false); // can't launch plugin, class file not present?
   }
   // Nothing is piped unless a process was actually started.
   if (proc==null) return;

   dbPipe.attachtooutputstream(proc.getOutputStream());
   dbPipe.attachtoinputstream(proc.getInputStream());
   // Pipe protocol: the field count, one name per field, the record count, then every field of
   // each selected record in field order.
   dbPipe.lineout(rRecordStr[0][0]);
   for (i=1;i<=rRecordStr[0][0].toint();i=i+1) {
     dbPipe.lineout(rRecordStr[i][1]);
   }
   dbPipe.lineout(new Rexx(j-1));
   for (k=1;k<=j-1;k=k+1) {
     for (i=1;i<=rRecordStr[0][0].toint();i=i+1) {
       // The listbox index is 0-based and record columns start at 1, hence the +1.
       dbPipe.lineout(rRecArr[i][selectedItems[k-1]+1]);
     }
   }

   return;
  }




  void ChooseConnect() {new LRDialog(this,prcl);}
  /**
   * Opens the remote connection dialog.
   */
  public void RemoteConnect() {new RCDialog(this,prcl);}
  public void DoRemoteConnect(Rexx trasf1,Rexx trasf2,Rexx trasf3){
   rHost=trasf1;rPort=trasf2;rPassword=trasf3;
   // An empty host cancels the connection without changing any mode flags.
   if (rHost.OpEq(null,$01)) return;
   else {
    // An empty port defaults to 6789.
    if (rPort.OpEq(null,$01)) rPort=Rexx.toRexx("6789");
    netconn=true;applet=false;
    // The delete-DB button is blanked while connected to a remote host.
    bnDestroy.setLabel("-");
    CmdRemoteConnect();
   }
  }
} /* end of MaxBase class */
