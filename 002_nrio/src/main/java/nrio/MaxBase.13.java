package nrio;

import com.ibm.webrunner.widget.MultiColumnListbox;
import java.awt.Button;
import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.List;
import java.awt.TextField;

import netrexx.lang.Rexx;
import nrio.utils.ImportExport;

/**
 * Frame that opens a database locally or over a connection, lists its records, and converts
 * between .dat and .dbf files.
 */
public class MaxBase extends Frame {
  private static final Rexx $01=Rexx.toRexx("");
  private static final Rexx $02=new Rexx(0);
  private static final Rexx $012;
  private static final Rexx $013;
  private static final Rexx $014;
  private static final Rexx $017;
  private static final Rexx $018;
  private static final Rexx $019;
  private static final Rexx $020;
  private static final Rexx $021;
  private static final Rexx $023;
  private static final Rexx $046;

  Rexx rCurrentDb=Rexx.toRexx("");
  List FieldList=new List();
  TextField tfCrName=new TextField();
  MultiColumnListbox DbList=new MultiColumnListbox();
  int iViewType;
  private boolean applet=false;
  private boolean netconn=false;

  /**
   * 1-based number of the first record to load. Every reload here resets it to 1.
   */
  private int iStart=1;
  private RXDbase dbMine=new RXDbase();
  private RXDBClient dbMineC=new RXDBClient();
  private Rexx rDBF=new Rexx(1);
  private prMBProp MBP=new prMBProp();
  private prMBProp stdpr=new prMBProp();
  private int iOldPage;
  private int iDeleted;

  /**
   * 1-based number of the field the records are ordered by. 0 means none.
   */
  private int iIdx;
  private Rexx[][] rRecArr;
  /**
   * Number of records to load per view: "50" or "all".
   */
  private Rexx rShowed=Rexx.toRexx("50");
  private Rexx[] rDbStats;
  private Rexx rFilter=Rexx.toRexx("");

  private Rexx[] rTXTLab=new Rexx[17];

  //GUI messages
  private Rexx rTXTFileNotPresent=Rexx.toRexx("File does not exist. Returning.");
  private Rexx rTXTEnd=Rexx.toRexx("Conversion: finished.");
  private Rexx rTXTChoose=Rexx.toRexx("Choose a database (.dat)");
  private Rexx rTXTChooseDBF=Rexx.toRexx("Choose a database (.dbf)");

  //labels of the index types
  private Rexx rTXTIdxNONE0=Rexx.toRexx("NONE (NULL values to be accepted)");
  private Rexx rTXTIdxNONE1=Rexx.toRexx("NONE (NULL values to be discarded)");
  private Rexx rTXTIdxISAM00=Rexx.toRexx("ISAM (NULL and duplicate values to be accepted)");
  private Rexx rTXTIdxISAM01=Rexx.toRexx("ISAM (duplicate values to be accepted, but no NULLs)");
  private Rexx rTXTIdxISAM10=Rexx.toRexx("ISAM (NULL values to be accepted, but no duplicates)");
  private Rexx rTXTIdxISAM11=Rexx.toRexx("ISAM (no NULLs and no duplicates)");
  private Rexx rTXTIdxBPT00=Rexx.toRexx("B+Tree (NULL and duplicate values to be accepted)");
  private Rexx rTXTIdxBPT01=Rexx.toRexx("B+Tree (duplicate values to be accepted, but no NULLs)");
  private Rexx rTXTIdxBPT10=Rexx.toRexx("B+Tree (NULL values to be accepted, but no duplicates)");
  private Rexx rTXTIdxBPT11=Rexx.toRexx("B+Tree (no NULLs and no duplicates)");

  /**
   * Row 0 column 0 holds the field count. Rows 1 up to that count describe one field each: column
   * 1 is its name and column 2 its index definition.
   */
  private Rexx[][] rRecordStr=new Rexx[101][3];
  private LL_ModiRecord llmodirecord;
  private KL_Shortcuts klshortcuts=new KL_Shortcuts(this);

  private Button bnProp=new Button("Colors and fonts");

  /**
   Set the index type chosen in the list on the current field.
  */

  void SetThisIdx() {
    int i=0;
    Rexx xDef=null;
    MaxBase MSD=null;
    int iDefined=0;
    // Nothing to do while rCurrentDb is still empty, as it starts.
    if (rCurrentDb.OpEq(null,$01)){return;}

    iDeleted=FieldList.getSelectedIndex();
    // getSelectedIndex gives -1 when no item is selected.
    if (iDeleted<0){return;}
    Rexx tmp=Rexx.toRexx(FieldList.getSelectedItem());
    if (tmp.OpEq(null,rTXTIdxNONE0)){xDef=Rexx.toRexx("NONE0");}
    else if (tmp.OpEq(null,rTXTIdxNONE1)){xDef=Rexx.toRexx("NONE1");}
    else if (tmp.OpEq(null,rTXTIdxISAM00)){xDef=Rexx.toRexx("ISAM00");}
    else if (tmp.OpEq(null,rTXTIdxISAM01)){xDef=Rexx.toRexx("ISAM01");}
    else if (tmp.OpEq(null,rTXTIdxISAM10)){xDef=Rexx.toRexx("ISAM10");}
    else if (tmp.OpEq(null,rTXTIdxISAM11)){xDef=Rexx.toRexx("ISAM11");}
    else if (tmp.OpEq(null,rTXTIdxBPT00)){xDef=Rexx.toRexx("B+TREE00");}
    else if (tmp.OpEq(null,rTXTIdxBPT01)){xDef=Rexx.toRexx("B+TREE01");}
    else if (tmp.OpEq(null,rTXTIdxBPT10)){xDef=Rexx.toRexx("B+TREE10");}
    else if (tmp.OpEq(null,rTXTIdxBPT11)){xDef=Rexx.toRexx("B+TREE11");}

    // Changing to a definition that starts with $019 is allowed only while at least two fields
    // have definitions that do not start with $019.
    if (xDef.left(new Rexx(4)).OpEq(null,$019)) {
      int fine=rRecordStr[0][0].toint();
      for (i=1;i<=fine;i+=+1) {
        if (rRecordStr[i][2].left(new Rexx(4)).OpNotEq(null,$019)) {
          iDefined+=+1;
        }
      }
      //at least two indexed fields are needed to drop an index
      if (iDefined<2) {Error(4,false); return;}
    }

    // The index change goes to the local database unless the frame is an applet or uses a network
    // connection. Field info and statistics are then reread from the same side.
    if (!applet&!netconn){dbMine.modfieldidx(new Rexx(iOldPage),xDef);
      // The field info is reread so the search for the ordering field below sees the new
      // definition.
      rRecordStr=dbMine.getdbinfo();
      rDbStats=dbMine.getdbstats();
    }
    else {dbMineC.modfieldidx(new Rexx(iOldPage),xDef);
     rRecordStr=dbMineC.getdbinfo();
     rDbStats=dbMineC.getdbstats();
     }
    iIdx=0;
    int fine=rRecordStr[0][0].toint();
    // The last field whose definition starts with $020 or $021 becomes the ordering field. If none
    // does, iIdx stays 0.
    for (i=1;i<=fine;i+=+1) {
      if (rRecordStr[i][2].left(new Rexx(4)).OpEq(null,$020)|rRecordStr[i][2].left(new Rexx(6)).OpEq(null,$021)) {iIdx=i;}
    }
    // Records are reloaded under the current filter before the layout is rebuilt.
    SetAbsoluteFilter();

    GenLayout();
    FieldRelatedLayout();
    doLayout();
  }

  void GotOrder(){
    int i=0;
    MaxBase MSD=null;
    if (FieldList.getSelectedIndex()<0){return;}
    // List columns are 0-based and fields are 1-based, so field iIdx is shown in column iIdx-1.
    DbList.deselectColumn(iIdx-1);
    Rexx tmp=Rexx.toRexx(FieldList.getSelectedItem());
    iIdx=0;
    int fine=rRecordStr[0][0].toint();
    for (i=1;i<=fine;i+=+1) {
      if (tmp.OpEq(null,rRecordStr[i][1])) {iIdx=i;}
    }
    // If no field name matches, the old column has already been deselected and nothing is
    // reloaded.
    if (iIdx==0){return;}
    // A new order always starts again from the first record.
    iStart=1;
    if (!applet&!netconn){rRecArr=dbMine.loadrec(new Rexx(iIdx),rShowed,new Rexx(iStart),true);
      rDbStats=dbMine.getdbstats();
      }
    else {rRecArr=dbMineC.loadrecwithfilter(new Rexx(iIdx),rShowed,new Rexx(iStart),true,rFilter);
      rDbStats=dbMineC.getdbstats();
      }
    DbList.removeAllRows();
    DBHeader();
    DBFill();

    //4: form view
    if (iViewType==4){FormView();
      }
    else {GenLayout();
      RecordsLayout();
      DbList.selectColumn(iIdx-1);
      setVisible(true);
      doLayout();
      }
  }

  /**
   * Reloads the first 50 records from the start, in the current order and under the current
   * filter.
   */
  void SetFirst50(){
    rShowed=Rexx.toRexx("50");
    iStart=1;
    if (!applet&!netconn){rRecArr=dbMine.loadrec(new Rexx(iIdx),rShowed,new Rexx(iStart),true);
      rDbStats=dbMine.getdbstats();
      }
    else {rRecArr=dbMineC.loadrecwithfilter(new Rexx(iIdx),rShowed,new Rexx(iStart),true,rFilter);
     rDbStats=dbMineC.getdbstats();
      }
    DbList.removeAllRows();
    DBHeader();
    DbLayout();
    DBFill();
  }

  /**
   * Reloads every record from the start, in the current order and under the current filter.
   */
  void SetAllRecords(){
    rShowed=Rexx.toRexx("all");
    iStart=1;
    if (!applet&!netconn){rRecArr=dbMine.loadrec(new Rexx(iIdx),rShowed,new Rexx(iStart),true);
      rDbStats=dbMine.getdbstats();
    }
    else {rRecArr=dbMineC.loadrecwithfilter(new Rexx(iIdx),rShowed,new Rexx(iStart),true,rFilter);
     rDbStats=dbMineC.getdbstats();
      }
    DbList.removeAllRows();
    DBHeader();
    DbLayout();
    DBFill();
  }

  /**
   Deselect all selected rows of the record list.
  */

  public void deselectAll() {
    MaxBase MSD=null;
    int columns=0;
    int fine;
    int j;
    int h;
    int i=1;
    boolean barred=false;

    int[] selected=DbList.getSelectedIndexes();
    // An empty selection has no element 0, so this throws and the method returns with nothing to
    // deselect.
    try{h=selected[0];
    }
    catch(ArrayIndexOutOfBoundsException e) {return;}

    //count the selected rows
    try {
      // The condition never becomes false, so the loop ends only when the index runs past the
      // array. i is then one more than the count; for three selected rows selected[3] throws and
      // fine becomes 3.
      while (!barred|1!=1) {
        h=selected[i-1];
        i=i+1;
      }
    }
    catch (ArrayIndexOutOfBoundsException e) {h=1;}
    fine=i-1;
    for (j=1;j<=fine;j+=+1) {
      DbList.deselectRow(selected[j-1]);
    }
  }

  /**
   * Select all records
   */

  public void selectAll() {
    int i=0;
    int columns=0;
    int l=0;
    l=DbList.getRowCount();
    if(l>0){int fine=l-1;
      // Rows are 0-based, from 0 to getRowCount()-1. An empty list selects nothing.
      for (i=0;i<=fine;i+=+1){DbList.selectRow(i);}
    }
  }

  /**
   Pack the current database and reload its records.
   */

  void PackIt() {
    int i=0;
    if (rCurrentDb.OpEq(null,$01)) {return;}
    if (!netconn&!applet){dbMine.pack();}
    else {dbMineC.pack();}
    rRecordStr=dbMine.getdbinfo();
    // Packing may change the field info, so the ordering field is looked up again.
    iIdx=0;
    int fine=rRecordStr[0][0].toint();
    for (i=1;i<=fine;i+=+1) {
      if (rRecordStr[i][2].left(new Rexx(4)).OpEq(null,$020)|rRecordStr[i][2].left(new Rexx(6)).OpEq(null,$021)) {iIdx=i;}
    }
    SetAbsoluteFilter();
    rRecArr=dbMine.loadrec(new Rexx(iIdx),rShowed,new Rexx(iStart),true);
    rDbStats=dbMine.getdbstats();
    DbList.removeAllRows();
    DBFill();
    DbToolsLayout();
  }

  void SetFilter() {
    // The text of tfCrName becomes the filter, and the records are reloaded with it.
    rFilter=Rexx.toRexx(tfCrName.getText());
    setMBFilter(Rexx.toString(rFilter));
  }

  /**
   * Retrieve current filter value
   * @return String the current record filter
   */

  public String getMBFilter(){
    return Rexx.toString(rFilter);
  }

  /**
   * Define filter for record retrieval.
   * @param xFiltro the new record filter
   */

  public void setMBFilter(String xFiltro){
    // Applying the filter rebuilds the record list, so either the form view or the record layout
    // is redrawn afterwards.
    rFilter=Rexx.toRexx(xFiltro);
      SetAbsoluteFilter();
      //4: form view
      if (iViewType==4){FormView();
        }
      else {GenLayout();
        RecordsLayout();
        doLayout();
     }
  }

  /**
   Apply the current filter, reload the records and rebuild the record list.
   */

  private void SetAbsoluteFilter(){
    // In local mode the filter is defined on dbMine and loadrec uses it. In remote mode rFilter is
    // sent with every loadrecwithfilter call.
    if (!applet&!netconn){dbMine.definefilter(rFilter);
      iStart=1;
      rRecArr=dbMine.loadrec(new Rexx(iIdx),rShowed,new Rexx(iStart),true);
      rDbStats=dbMine.getdbstats();
      }
    else {iStart=1;
     rRecArr=dbMineC.loadrecwithfilter(new Rexx(iIdx),rShowed,new Rexx(iStart),true,rFilter);
     rDbStats=dbMineC.getdbstats();}

    // DbList is replaced by a new list below, so the current colors and fonts are taken first and
    // put back on the new list with setProp.
    MBP=getProp();
    DbList=new MultiColumnListbox();
    // The new list starts without listeners, so record editing and keyboard shortcuts are attached
    // again.
    DbList.addListboxListener(llmodirecord);
    DbList.addKeyListener(klshortcuts);
    DbList.setVerticalSeparatorVisible(true);
    DbList.setMultipleSelections(true);
    setProp(MBP);

    DbList.removeAllRows();
    DBHeader();
    DBFill();
  }

  /**
   Convert a .dat database into a .dbf file.
  */

  void DATtoDBF() {
    FileDialog dlgSource=null;
    FileDialog dlgTarget=null;
    RXFile rxFile=null;
    ImportExport impExp=null;
    Rexx rDir=null;
    Rexx rName=null;
    Rexx rSource=null;
    Rexx rTarget=null;
    dlgSource=new FileDialog(this,Rexx.toString(rTXTChoose),FileDialog.LOAD);
    dlgTarget=new FileDialog(this,Rexx.toString(rTXTChooseDBF),FileDialog.LOAD);
    rxFile=new RXFile();
    impExp=new ImportExport();
    // The open database is disconnected before the conversion.
    if (rCurrentDb.OpNotEq(null,$01)) {disconnect();}
    dlgSource.setFile("*.dat");
    dlgSource.setVisible(true);
    rDir=Rexx.toRexx(dlgSource.getDirectory());
    rName=Rexx.toRexx(dlgSource.getFile());
    // A dialog that returns no file name ends the conversion with a message in the title.
    if (rName==null) {
      setTitle(Rexx.toString(rTXTFileNotPresent));
      setVisible(true);
      return;
    }
    // The separator is added only when the directory does not already end with one, e.g. "/data"
    // and "x.dat" become "/data/x.dat".
    if (rDir.right(new Rexx(1)).OpNotEq(null,Rexx.toRexx(System.getProperty("file.separator")))) {
      rSource=rDir.OpCc(null,Rexx.toRexx(System.getProperty("file.separator"))).OpCc(null,rName);
      }
    else {rSource=rDir.OpCc(null,rName);
    }

    // The extension check ignores case. The last four characters, left-padded with blanks when the
    // name is shorter, are compared, and the suffix is appended when they differ.
    if (rSource.right(new Rexx(4),new Rexx(' ')).upper().OpNotEq(null,$012)) {rSource=rSource.OpCc(null,$018);}
    // The REXX stream query "exists" returns an empty string when the file is absent.
    if (rxFile.stream(rSource,new Rexx('c'),Rexx.toRexx("query exists")).length().OpEq(null,$02)) {
      setTitle(Rexx.toString(rTXTFileNotPresent));
      setVisible(true);
      return;
    }
    dlgTarget.setFile("*.dbf");
    dlgTarget.setVisible(true);
    rDir=Rexx.toRexx(dlgTarget.getDirectory());
    rName=Rexx.toRexx(dlgTarget.getFile());
    if(rName==null) {
      setTitle(Rexx.toString(rTXTFileNotPresent));
      setVisible(true);
      return;
    }
    if (rDir.right(new Rexx(1)).OpNotEq(null,Rexx.toRexx(System.getProperty("file.separator")))) {
      rTarget=rDir.OpCc(null,Rexx.toRexx(System.getProperty("file.separator"))).OpCc(null,rName);
      }
    else {rTarget=rDir.OpCc(null,rName);
    }
    if (rTarget.right(new Rexx(4),new Rexx(' ')).upper().OpNotEq(null,$013)) {rTarget=rTarget.OpCc(null,$046);}
    setTitle(Rexx.toString(rSource.OpCc(null,$023).OpCc(null,rTarget)));
    impExp.datToDbf(Rexx.toString(rSource),Rexx.toString(rTarget));
    setTitle(Rexx.toString(rTXTEnd));

    GenLayout();
    DbLayout();
    setVisible(true);
    doLayout();
  }

  /**
   Convert a .dbf (or .ldb) file into a .dat database.
  */

  void DBFtoDAT(){
    FileDialog dlgSource=null;
    FileDialog dlgTarget=null;
    RXFile rxFile=null;
    ImportExport impExp=null;
    Rexx rDir=null;
    Rexx rName=null;
    Rexx rSource=null;
    Rexx rTarget=null;
    dlgSource=new FileDialog(this,Rexx.toString(rTXTChooseDBF),FileDialog.LOAD);
    dlgTarget=new FileDialog(this,Rexx.toString(rTXTChoose),FileDialog.LOAD);
    rxFile=new RXFile();
    impExp=new ImportExport();
    if (rCurrentDb.OpNotEq(null,$01)) {disconnect();}
    dlgSource.setFile("*.dbf;*.ldb");
    dlgSource.setVisible(true);
    rDir=Rexx.toRexx(dlgSource.getDirectory());
    rName=Rexx.toRexx(dlgSource.getFile());
    if (rName==null) {
      setTitle(Rexx.toString(rTXTFileNotPresent));
      setVisible(true);
      return;
    }
    if (rDir.right(new Rexx(1)).OpNotEq(null,Rexx.toRexx(System.getProperty("file.separator")))) {
      rSource=rDir.OpCc(null,Rexx.toRexx(System.getProperty("file.separator"))).OpCc(null,rName);
      }
    else {rSource=rDir.OpCc(null,rName);
    }

    // Either of two extensions is accepted here. Any other name gets the suffix appended.
    if (rSource.right(new Rexx(4),new Rexx(' ')).upper().OpNotEq(null,$013)&rSource.right(new Rexx(4),new Rexx(' ')).upper().OpNotEq(null,$014)) {rSource=rSource.OpCc(null,$046);}
    if (rxFile.stream(rSource,new Rexx('c'),Rexx.toRexx("query exists")).length().OpEq(null,$02)) {
      setTitle(Rexx.toString(rTXTFileNotPresent));
      setVisible(true);
      return;
    }
    dlgTarget.setFile("*.dat");
    dlgTarget.setVisible(true);
    rDir=Rexx.toRexx(dlgTarget.getDirectory());
    rName=Rexx.toRexx(dlgTarget.getFile());
    if (rName==null) {
      setTitle(Rexx.toString(rTXTFileNotPresent));
      setVisible(true);
      return;
    }
    if (rDir.right(new Rexx(1)).OpNotEq(null,Rexx.toRexx(System.getProperty("file.separator")))) {
      rTarget=rDir.OpCc(null,Rexx.toRexx(System.getProperty("file.separator"))).OpCc(null,rName);
      }
    else {rTarget=rDir.OpCc(null,rName);
    }
    if (rTarget.right(new Rexx(4),new Rexx(' ')).upper().OpNotEq(null,$012)) {rTarget=rTarget.OpCc(null,$018);}
    setTitle(Rexx.toString(rSource.OpCc(null,$023).OpCc(null,rTarget)));
    //the target is passed without its extension
    impExp.dbfToDat(Rexx.toString(rSource),Rexx.toString(rTarget.left(rTarget.length().OpSub(null,$017))),rDBF.toboolean());
    setTitle(Rexx.toString(rTXTEnd));

    GenLayout();
    DbLayout();
    setVisible(true);
    doLayout();
  }

  void FirePropWindow() {
    // The properties window is placed at half the screen width and height. stdpr is passed along
    // with the current properties.
    new MBProp(this,bnProp.getLabel(),getProp(),(java.awt.Toolkit.getDefaultToolkit().getScreenSize().width/2),(java.awt.Toolkit.getDefaultToolkit().getScreenSize().height/2),rTXTLab,stdpr);
  }

  /**
   * Collect the current colors and fonts of the window, the button and the record list.
   * @return the collected properties
   */
  
  private prMBProp getProp(){
      //frame colors
      prMBProp x=new prMBProp(); 
      Color color=new Color(0,0,0);
      Font font=new Font("Courier",Font.PLAIN,14);
      //imwb[xxx]: integer maxbase window background color [RGB]
      color=getBackground();
      // Each color is stored as three separate components, red, green and blue, each from 0 to
      // 255.
      x.imwbgd[0]=color.getRed(); x.imwbgd[1]=color.getGreen(); x.imwbgd[2]=color.getBlue();
      //imwf[xxx]: integer maxbase window font
      font=getFont();
      x.imwfst=font.getStyle();
      x.imwfsi=font.getSize();
      x.rmwfty=Rexx.toRexx(font.getName());
      //imwf[xxx]: integer maxbase window foreground color [RGB]
      color=getForeground();
      x.imwfgd[0]=color.getRed(); x.imwfgd[1]=color.getGreen(); x.imwfgd[2]=color.getBlue();
      //button colors
      //ibub[xxx]: integer maxbase button color [RGB]
      //the button may have no own colors or font: use the window's then
      color=bnProp.getBackground();
      // A button without its own background reports the window's one instead.
      if (color==null){color=getBackground();}
      //ibuf[xxx]: integer maxbase button font
      font=bnProp.getFont();
      if (font==null){font=getFont();}
      x.ibubgd[0]=color.getRed(); x.ibubgd[1]=color.getGreen(); x.ibubgd[2]=color.getBlue();
      x.ibufst=font.getStyle();
      x.ibufsi=font.getSize();
      x.rbufty=Rexx.toRexx(font.getName());
      color=bnProp.getForeground();
      //ibuf[xxx]: integer maxbase button foreground color [RGB]
      if (color==null){color=getForeground();}
      x.ibufgd[0]=color.getRed(); x.ibufgd[1]=color.getGreen(); x.ibufgd[2]=color.getBlue();
      //ilib[xxx]: integer maxbase dblist background color [RGB]
      //ilif[xxx]: integer maxbase dblist font
      color=DbList.getBackground();
      if (font==null){font=getFont();}
      x.ilibgd[0]=color.getRed(); x.ilibgd[1]=color.getGreen(); x.ilibgd[2]=color.getBlue();
      x.ilifst=font.getStyle();
      x.ilifsi=font.getSize();
      x.rlifty=Rexx.toRexx(font.getName());
      //ilif[xxx]: integer maxbase dblist foreground color [RGB]
      color=DbList.getForeground();
      x.ilifgd[0]=color.getRed(); x.ilifgd[1]=color.getGreen(); x.ilifgd[2]=color.getBlue();
      //ilsb[xxx]: integer maxbase dblist selected background color [RGB]
      color=DbList.getSelectionBackground();
      x.ilsbgd[0]=color.getRed(); x.ilsbgd[1]=color.getGreen(); x.ilsbgd[2]=color.getBlue();
      //ilsf[xxx]: integer maxbase dblist font
      x.ilsfst=DbList.getFont().getStyle();
      x.ilsfsi=DbList.getFont().getSize();
      x.rlsfty=Rexx.toRexx(DbList.getFont().getName());
      //ilsf[xxx]: integer maxbase dblist selected foreground color [RGB]
      color=DbList.getSelectionForeground();
      x.ilsfgd[0]=color.getRed(); x.ilsfgd[1]=color.getGreen(); x.ilsfgd[2]=color.getBlue();
      return x;
    }
}
