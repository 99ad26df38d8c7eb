package nrio;

import com.ibm.webrunner.widget.MultiColumnListbox;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.List;

import netrexx.lang.Rexx;
import nrio.utils.ImportExport;

public class MaxBase extends Frame {
  private static final Rexx emptyText = Rexx.toRexx("");
  private static final Rexx zero = new Rexx(0);
  private static final Rexx one = new Rexx(1);
  private static final Rexx two = new Rexx(2);
  private static final Rexx columnCode;
  private static final Rexx datExt;
  private static final Rexx dbfExt1;
  private static final Rexx dbfExt2;
  private static final Rexx extLength;
  private static final Rexx datSuffix;
  private static final Rexx hiddenMark;
  private static final Rexx flagA;
  private static final Rexx flagB;
  private static final Rexx okLabel;
  private static final Rexx titleSep;
  private static final Rexx okReply;
  private static final Rexx titleSep2;
  private static final Rexx ofText;
  private LPInterface LPParent;

  Rexx rCurrentDb = Rexx.toRexx("");
  List FieldList = new List();
  MultiColumnListbox DbList = new MultiColumnListbox();
  private Rexx oldToolsLabel = Rexx.toRexx("");
  private Rexx rHost;
  private Rexx rPort;
  private Rexx rPassword;
  private boolean applet = false;
  private boolean netconn = false;
  private int iStart = 1;
  private RXDbase dbMine = new RXDbase();
  private RXDBClient dbMineC = new RXDBClient();
  private RXFile rxTemp = new RXFile();
  private Rexx rDBF = new Rexx(1);
  private Rexx fsep = new Rexx(System.getProperty("file.separator"));
  private Rexx CurDir = null;
  private int iIdx;
  private int iCharSiz;
  private Rexx[][] rRecArr;
  private Rexx[] rFOrder;
  private Rexx[] rTempFO;
  private Rexx[] rRecBuffer = new Rexx[101];
  private Rexx rShowed = Rexx.toRexx("50");
  private Rexx[] rDbStats;
  private Rexx rFilter = Rexx.toRexx("");
  private Rexx rTXTContact = Rexx.toRexx("Contacting host, please wait..");
  private Rexx rTXTChoose = Rexx.toRexx("Choose a database (.dat)");
  private Rexx rTXTNoDb;
  private Rexx rTXTOneLine = Rexx.toRexx("One-line view for database ");
  private Rexx rTXTActRec = Rexx.toRexx(" active records; ");
  private Rexx rTXTShowHere = Rexx.toRexx(" shown here");
  private Rexx[][] rRecordStr = new Rexx[101][3];
  private Button bnOk = new Button("Ok");
  private Button bnDestroy = new Button("Del DB");

  public void Connect() {
    int ij = 0;
    Rexx rc = null;
    Rexx rdesc1;
    int iNewVal = 0;
    FileDialog fd = new FileDialog(this, Rexx.toString(rTXTChoose));
    RXFile fin = new RXFile();
    boolean iFlag = true;
    ImportExport imex = new ImportExport();

    // try to set fd to current dir
    if (CurDir != null) {
      fd.setDirectory(Rexx.toString(CurDir));
    }
    
    fd.setFile("*.dat");
    fd.setVisible(true);

    if (fd.getFile() == null) {
      return;
    }
    rc = Rexx.toRexx(fd.getFile());
    CurDir = Rexx.toRexx(fd.getDirectory());
    // The path is joined with a separator only when the directory does not already end with one.
    if (CurDir.right(new Rexx(1)).OpNotEq(null, Rexx.toRexx(System.getProperty("file.separator")))) {
      rc = CurDir.OpCc(null, Rexx.toRexx(System.getProperty("file.separator"))).OpCc( null, rc);
    }
    else {
      rc = CurDir.OpCc(null, rc);
    }

    // Import a DBF db first, then connect to the converted file
    if (rc.right(new Rexx(4)).upper().OpEq(null,dbfExt1) 
      | rc.right(new Rexx(4)).upper().OpEq(null,dbfExt2)) {
      iNewVal = (imex.dbfToDat(Rexx.toString(rc), Rexx.toString(rc.left(
          rc.length().OpSub(null,extLength)).OpCc(  null, datSuffix)), (rDBF.toboolean()))) ? 1 : 0;
      if (iNewVal == 1) {
        CmdConnect(rc.left(rc.length().OpSub(null,extLength)).OpCc( null, datSuffix));
      }
      return;
    }
    // The name is padded to four characters, so names shorter than four characters never match the
    // .dat extension.
    if (rc.right(new Rexx(4), new Rexx(' ')).upper().OpNotEq(null, datExt)) {
      return;
    }
    // if the file doesn't exist, exit
    if (fin.stream(rc, new Rexx('c'), Rexx.toRexx("query exists")).length().OpEq(null, zero)) {
      return;
    }
    netconn = false;
    bnDestroy.setLabel(Rexx.toString(oldToolsLabel));
    // An open local database is closed and replaced before another one is connected.
    if (rCurrentDb.OpNotEq(null, emptyText)) {
      dbMine.disconnect();
      dbMine = new RXDbase();
    }
    // The database name is the full path without its extension.
    rCurrentDb = rc.left(rc.length().OpSub(null, extLength));
    dbMine.connect(rCurrentDb);
    try {
      rRecordStr = dbMine.getdbinfo();
    } 
    catch (NullPointerException nu) {
      rCurrentDb = Rexx.toRexx("");
      Error(3, false);
      return;
    }
    if (CurDir.right(new Rexx(1)).OpNotEq(null, Rexx.toRexx(System.getProperty("file.separator")))) {
      CurDir = CurDir.OpCc(null, Rexx.toRexx(System.getProperty("file.separator"))); 

    }
    rdesc1 = CurDir.OpCc(null, Rexx.toRexx("maxbase.ini"));
    // The settings file in the database directory is read before the index field and field order
    // are chosen, so anything it loads is in place for them.
    if (fin.stream(rdesc1, new Rexx('c'), Rexx.toRexx("query exists")).length().OpNotEq(null, zero)) {
      doInitStuff(CurDir);
      loadfilter(rdesc1);
    }

    // Keep the index field only if it is in range 1..field count, has flag text and does not start
    // with hiddenMark.
    if (iIdx == 0) {
      iFlag = false;
    }
    else if (rRecordStr[0][0].OpLt(null, new Rexx(iIdx))) {
      iFlag = false;
    }
    else {
      if (rRecordStr[iIdx][2] == null) {
        iFlag = false;
      }
      if (rRecordStr[iIdx][2] != null) {
        if (rRecordStr[iIdx][2].left(new Rexx(4)).OpEq(null,hiddenMark)) {
          iFlag = false;
        }
      }
    }
    if (iFlag == false | ! true) {
      // The loop does not stop at the first hit, so the last field starting with flagA or flagB
      // wins. If no field matches, iIdx keeps its old value.
      for (ij = 1; ij <= rRecordStr[0][0].toint(); ij++) {
        if (rRecordStr[ij][2].left(new Rexx(4)).OpEq(null,flagA) 
        | rRecordStr[ij][2].left(new Rexx(6)).OpEq( null,flagB)) {
          iIdx = ij;
        }
      }
    }

    // A stored field order is reused only when its length equals the current field count.
    // Otherwise every field is listed in natural order.
    if (rTempFO == null) {
      rFOrder = new Rexx[(rRecordStr[0][0].toint())];
      for (ij = 1; ij <= rRecordStr[0][0].toint(); ij++) {
        rFOrder[ij - 1] = Rexx.toRexx("1 " + String.valueOf(ij));
      }
    }
    else {
      if (new Rexx(rTempFO.length).OpEq(null,rRecordStr[0][0])) {
        rFOrder = new Rexx[(rTempFO.length)];
        for (ij = 1; ij <= rTempFO.length; ij++) {
          rFOrder[ij - 1] = rTempFO[ij - 1];
        }
      }
      else {
        rFOrder = new Rexx[(rRecordStr[0][0].toint())];
        for (ij = 1; ij <= rRecordStr[0][0].toint(); ij++) {
          rFOrder[ij - 1] = Rexx.toRexx("1 " + String.valueOf(ij));
        }
      }
    }
    // With a filter active, SetAbsoluteFilter loads the records instead of the plain load.
    if (rFilter.OpEq(null, emptyText)) {
      iStart = 1;
      rRecArr = dbMine.loadrec(new Rexx(iIdx), rShowed, new Rexx(iStart),  true);
      rDbStats = dbMine.getdbstats();
      DbList.removeAllRows();
      DBHeader();
      DBFill();
      // Field numbers are 1-based and list columns are 0-based.
      DbList.selectColumn(iIdx - 1);
    }
    else {
      SetAbsoluteFilter();
    }

    // The full layout is used only when the Ok button carries okLabel.
    if (Rexx.toRexx(bnOk.getLabel()).OpEq(null,okLabel)) {
      GenLayout();
      DbLayout();
    }
    else {
      ShareWareLayout();
    }
    doLayout();
    DbList.requestFocus();
  }

  private void CmdConnect(Rexx rc) {
    Rexx rdesc1 = null;
    int iNewVal = 0;
    int ij = 0;
    boolean iFlag = true;
    ImportExport imex = new ImportExport();

    if (rc.right(new Rexx(4)).upper().OpEq(null,dbfExt1) 
      | rc.right(new Rexx(4)).upper().OpEq(null,dbfExt2)) {
      setTitle(Rexx.toString(rc.OpCc(null, titleSep).OpCc( null, rc.left(rc.length().OpSub(null, extLength)))));
      iNewVal = (imex.dbfToDat(Rexx.toString(rc), Rexx.toString(rc.left(rc.length()
      .OpSub(null,extLength))), (rDBF.toboolean()))) ? 1 : 0;
      if (iNewVal == 1) {
        CmdConnect(rc.left(rc.length().OpSub(null, extLength)).OpCc(null,datSuffix));
      }
      return;
    }
    netconn = false;
    // The current local database is always closed here, even when none is open.
    dbMine.disconnect();
    dbMine = null;
    dbMine = new RXDbase();
    rCurrentDb = rc.left(rc.length().OpSub(null, extLength));
    dbMine.connect(rCurrentDb);
    try {
      rRecordStr = dbMine.getdbinfo();
    } 
    catch (NullPointerException nu) {
      rCurrentDb = Rexx.toRexx("");
      Error(3, false);
      return;
    }
    if (CurDir.right(new Rexx(1)).OpNotEq(null, Rexx.toRexx(System.getProperty("file.separator")))) {
      CurDir = CurDir.OpCc(null, Rexx.toRexx(System.getProperty("file.separator")));
    }
    rdesc1 = CurDir.OpCc(null, Rexx.toRexx("maxbase.ini"));
    if (rxTemp.stream(rdesc1, new Rexx('c'), Rexx.toRexx("query exists")).length().OpNotEq(null, zero)) {
      doInitStuff(CurDir);
      loadfilter(rdesc1);
    }

    if (rTempFO == null) {
      rFOrder = new Rexx[(rRecordStr[0][0].toint())];
      for (ij = 1; ij <= rRecordStr[0][0].toint(); ij++) {
        rFOrder[ij - 1] = Rexx.toRexx("1 " + String.valueOf(ij));
      }
    }
    else {
      if (new Rexx(rTempFO.length).OpEq(null,rRecordStr[0][0])) {
        rFOrder = new Rexx[(rTempFO.length)];
        for (ij = 1; ij <= rTempFO.length; ij++) {
          rFOrder[ij - 1] = rTempFO[ij - 1];
        }
      }
      else {
        rFOrder = new Rexx[(rRecordStr[0][0].toint())];
        for (ij = 1; ij <= rRecordStr[0][0].toint(); ij++) {
          rFOrder[ij - 1] = Rexx.toRexx("1 " + String.valueOf(ij));
        }
      }
    }
    if (iIdx == 0) {
      iFlag = false;
    }
    else if (rRecordStr[0][0].OpLt(null, new Rexx(iIdx))) {
      iFlag = false;
    }
    else {
      if (rRecordStr[iIdx][2] == null) {
        iFlag = false;
      }
      if (rRecordStr[iIdx][2] != null) {
        if (rRecordStr[iIdx][2].left(new Rexx(4)).OpEq(null,hiddenMark)) {
          iFlag = false;
        }
      }
    }
    if (iFlag == false | ! true) {
      for (ij = 1; ij <= rRecordStr[0][0].toint(); ij++) {
        if (rRecordStr[ij][2].left(new Rexx(4)).OpEq(null,flagA) 
        | rRecordStr[ij][2].left(new Rexx(6)) .OpEq(null,flagB)) {
          iIdx = ij;
        }
      }
    }

    if (rFilter.OpEq(null, emptyText)) {
      iStart = 1;
      rRecArr = dbMine.loadrec(new Rexx(iIdx), rShowed, new Rexx(iStart),  true);
      rDbStats = dbMine.getdbstats();
      DbList.removeAllRows();
      DBHeader();
      DBFill();
    }
    else {
      GenLayout();
      SetAbsoluteFilter();
    }

    if (Rexx.toRexx(bnOk.getLabel()).OpEq(null,okLabel)) {
      GenLayout();
      DbLayout();
      DbList.selectColumn(iIdx - 1);
    }
    else {
      ShareWareLayout();
    }
    doLayout();
    DbList.requestFocus();
    // The parent is told which database was loaded only after the layout is complete.
    if (LPParent != null) {
      LPParent.processRequest("db loaded", Rexx.toString(rCurrentDb), null);
    }
  }

  private void WaitMsg() {
    // The frame is replaced by a single list showing the contact message while the host is
    // reached.
    FieldList.removeAll();
    FieldList.addItem(Rexx.toString(rTXTContact));
    removeAll();
    setLayout(new BorderLayout());
    add("Center", FieldList);
    show();
  }

  private void CmdRemoteConnect() {
    int ij = 0;
    Rexx rc;
    boolean iFlag = true;
    Rexx rList = null;
    dbMineC = null;
    dbMineC = new RXDBClient();
    WaitMsg();
    // An empty password selects the connect call without a password.
    if (rPassword.OpEq(null,emptyText)) {
      rc = dbMineC.connect(rHost, rPort.toint());
    }
    else {
      rc = dbMineC.connect(rHost, rPort.toint(),  rPassword);
    }
    // Any reply other than okReply aborts the connection.
    if (rc.OpNotEq(null, okReply)) {
      Error(8, true);
      return;
    }
    rCurrentDb = dbMineC.dbname;

    try {
      rRecordStr = dbMineC.getdbinfo();
      // A non-numeric field count means the server sent no usable field information.
      if (rRecordStr[0][0].datatype(new Rexx('N')).OpNotEq(null, one)) {
        Error(9, true);
        return;
      }
    } 
    catch (NullPointerException nu) {
      rCurrentDb = Rexx.toRexx("");
      Error(100, false);
      return;
    }
    if (rRecordStr[iIdx][2] == null) {
      iFlag = false;
    }
    if (rRecordStr[iIdx][2] != null) {
      if (rRecordStr[iIdx][2].left(new Rexx(4)).OpEq(null,hiddenMark)) {
        iFlag = false;
      }
    }
    if (iIdx == 0) {
      iFlag = false;
    }
    if (iFlag == false | ! true) {
      for (ij = 1; ij <= rRecordStr[0][0].toint(); ij++) {
        if (rRecordStr[ij][2].left(new Rexx(4)).OpEq(null,flagA) 
        | rRecordStr[ij][2].left(new Rexx(6)).OpEq(null,flagB)) {
          iIdx = ij;
        }
      }
    }

    if (rFilter.OpEq(null, emptyText)) {
      // rList is null here, so records are requested without a filter.
      rRecArr = dbMineC.loadrecwithfilter(new Rexx(iIdx), rShowed, new Rexx('1'),  true, rList);
      if (rRecArr[0][1].datatype(new Rexx('N')).OpNotEq(null, one)) {
        Error(8, true);
        return;
      }
      rDbStats = dbMineC.getdbstats();
      // A statistics array of length 1 is treated as a server error.
      if (rDbStats.length == 1) {
        Error(9, true);
        return;
      }
      // A remote connection always starts from the natural field order.
      rFOrder = new Rexx[(rRecordStr[0][0].toint())];
      for (ij = 1; ij <= rRecordStr[0][0].toint(); ij++) {
        rFOrder[ij - 1] = Rexx.toRexx("1 " + String.valueOf(ij));
      }
      DbList.removeAllRows();
      DBHeader();
      DBFill();
      DbList.selectColumn(iIdx - 1);
    }
    else {
      GenLayout();
      SetAbsoluteFilter();
    }

    if (Rexx.toRexx(bnOk.getLabel()).OpEq(null,okLabel)) {
      GenLayout();
      RecordsLayout();
      doLayout();
    }
    else {
      ShareWareLayout();
    }
    if (LPParent != null) {
      LPParent.processRequest("db loaded", Rexx.toString(rCurrentDb), null);
    }
  }

  public void refreshView() {
    boolean iFlag = true;
    if (applet) {
      iFlag = false;
    }
    if (netconn) {
      iFlag = false;
    }
    // The local database is used only when this is neither an applet nor a network connection.
    // Otherwise the client is queried with the current filter.
    if (iFlag & true) {
      rRecArr = dbMine.loadrec(new Rexx(iIdx), rShowed, new Rexx(iStart),  true);
      rDbStats = dbMine.getdbstats();
    }
    else {
      rRecArr = dbMineC.loadrecwithfilter(new Rexx(iIdx), rShowed, new Rexx(iStart),  true, rFilter);
      rDbStats = dbMineC.getdbstats();
    }
    DbList.removeAllRows();
    DBHeader();
    DBFill();
    GenLayout();
    RecordsLayout();
    doLayout();
  }

  public void disconnect() {
    int ij;
    boolean iFlag = true;

    if (applet & true) {
      iFlag = false;
    }
    if (netconn & true) {
      iFlag = false;
    }
    // The filter is saved only for a local database.
    if (iFlag & true) {
      savefilter();
      dbMine.disconnect();
    }
    else {
      dbMineC.disconnect();
    }
    rCurrentDb = Rexx.toRexx("");
    iIdx = 0;
    rFOrder = null;
    DbList.removeAllRows();
    setTitle(Rexx.toString(rTXTNoDb));
    rRecBuffer = new Rexx[101];
    // The record buffer is refilled with empty strings for slots 0..100.
    for (ij = 0; ij <= 100; ij++) {
      rRecBuffer[ij] = Rexx.toRexx("");
    }
  }

  void DbDestroy() {
    // Confirmation is offered only while a database is open.
    if (rCurrentDb.OpEq(null, emptyText)) {
      return;
    }
    ConfirmLayout();
  }

  public void DbDel() {
    // The database is closed before being deleted, and a fresh handle replaces the old one.
    dbMine.disconnect();
    dbMine.deletedb(rCurrentDb);
    dbMine = null;
    dbMine = new RXDbase();
    rCurrentDb = Rexx.toRexx("");
    GenLayout();
    DbLayout();
    DbList.removeAllColumns();
    doLayout();
  }

  private void DBHeader() {
    int len_fo;
    int ih;
    Rexx FNo;
    boolean tflag = true;

    if (rCurrentDb.OpEq(null, emptyText)) {
      return;
    }
    // For applet or network use, field information is fetched again from the server before the
    // header is built.
    if (applet & true | netconn & true) {
      rRecordStr = dbMineC.getdbinfo();
      if (rRecordStr[0][0].datatype(new Rexx('N')).OpNotEq(null, one)) {
        Error(9, true);
        return;
      }
    }
    // The list stays hidden from here until DBFill shows it again, so DBHeader must always be
    // followed by DBFill.
    DbList.setVisible(false);
    DbList.removeAllColumns();
    if (rFOrder == null) {
      tflag = false;
    }
    else {
      for (len_fo = 1; len_fo <= rFOrder.length; len_fo++) {
        // Each field-order entry is a two-character prefix followed by a 1-based field number, so
        // right(length - 2) gives the number. For example, "1 12" gives 12. If any number exceeds
        // the field count, the whole order is rebuilt.
        if (rFOrder[len_fo - 1].right(rFOrder[len_fo - 1].length().OpSub(null, two)).OpGt(null, rRecordStr[0][0])) {
          tflag = false;
        }
      }
    }
    if (tflag == false | ! true) {
      rFOrder = new Rexx[(rRecordStr[0][0].toint())];
      for (ih = 1; ih <= rRecordStr[0][0].toint(); ih++) {
        rFOrder[ih - 1] = Rexx.toRexx("1 " + String.valueOf(ih));
      }
    }
    for (len_fo = 1; len_fo <= rFOrder.length; len_fo++) {
      if (rFOrder[len_fo - 1].left(new Rexx(1)).OpEq(null,columnCode)) {
        FNo = rFOrder[len_fo - 1].right(rFOrder[len_fo - 1].length().OpSub(null, two));
        int dbListColWidth = 300;
        // The field width times iCharSiz is capped at 300 and then padded by 20. For example,
        // width 40 with iCharSiz 8 gives 320, capped to 300, so the column is set to 320.
        int colwidth = rRecordStr[FNo.toint()][0].OpMult(null,
	                        new Rexx(iCharSiz)).toint();
        if (colwidth>dbListColWidth) colwidth=dbListColWidth;
        DbList.addColumn(rRecordStr[FNo.toint()][1].strip()).setWidth(colwidth+20);
      }
    }
  }

  private void DBFill() {
    int len_fo;
    Rexx FNo;
    int ih;
    int il = 0;
    int iFCount = 0;
    Object strings[][];
    Rexx rtl1 = Rexx.toRexx(" *");
    // A non-numeric loaded-record count is reset to 0 so that later callers see an empty result.
    if (rRecArr[0][1].datatype(new Rexx('N')).OpNotEq(null, one)) {
      rRecArr[0][1] = new Rexx(0);
      return;
    }
    if (rCurrentDb.OpEq(null, emptyText) 
    | rRecArr == null | rRecordStr == null) {
      return;
    }
    if (rRecArr[0][1].OpLt(null, one) 
    | rRecordStr[0][0].OpLt(null, one)) {
      return;
    }
    for (len_fo = 1; len_fo <= rRecordStr[0][0].toint(); 
    len_fo++) {
      if (rFOrder[len_fo - 1].left(new Rexx(1)).OpEq(null,columnCode)) {
        iFCount++;
      }
    }
    // There is one row per loaded record and one column per field whose order entry starts with
    // columnCode. This matches the columns DBHeader added.
    strings = new Object[(rRecArr[0][1].toint())][(  iFCount)];
    for (ih = 1; ih <= rRecArr[0][1].toint(); ih++) {
      il = 0;
      for (len_fo = 1; len_fo <= rRecordStr[0][0].toint(); 
      len_fo++) {
        if (rFOrder[len_fo - 1].left(new Rexx(1)).OpEq(null,columnCode)) {
          FNo = rFOrder[len_fo - 1].right(rFOrder[len_fo - 1].length().OpSub(null,two));
          strings[ih - 1][il] = rRecArr[FNo.toint()][ih].strip();
          il++;
        }
      }
    }
    if (rFilter.OpEq(null, emptyText)) {
      // The trailing " *" stays in the title only while a filter is active.
      rtl1 = Rexx.toRexx(" ");
    }
    // The title uses the file name after the last separator and a range ending at iStart + count -
    // 1. For example, start 51 with 50 loaded rows ends at 100.
    setTitle(Rexx.toString(rTXTOneLine.OpCc( null, rCurrentDb.right(rCurrentDb.length().OpSub( null, rCurrentDb.lastpos(fsep)))).OpCc(null,
    titleSep2).OpCc( null, rDbStats[3]).OpCc(null,
    rTXTActRec).OpCc( null, new Rexx(iStart)).OpCc( null, okLabel).OpCc(null,
    new Rexx(iStart).OpAdd(null, rRecArr[0][1]).OpSub( null, one)).OpCc(null,
    ofText).OpCc( null, rRecArr[0][0]).OpCc(null,
    rTXTShowHere).OpCc( null, rtl1)));
    DbList.setVisible(false);
    DbList.addRows(strings);
    DbList.setVisible(true);
  }

}
