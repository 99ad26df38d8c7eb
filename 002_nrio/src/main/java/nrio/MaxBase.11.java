package nrio;

import com.ibm.webrunner.widget.MultiColumnListbox;
import java.awt.Choice;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.TextField;

import netrexx.lang.Rexx;

public class MaxBase extends Frame  {
 private static final Rexx $01=Rexx.toRexx("");
 private static final Rexx $02=new Rexx(0);
 private static final Rexx $03=new Rexx(1);
 private static final Rexx $04=new Rexx(2);
 private static final Rexx $07;
 private static final Rexx $012;
 private static final Rexx $017;
 private static final Rexx $019;
 private static final Rexx $020;
 private static final Rexx $021;
 private static final Rexx $035;
 private static final Rexx $036;
 private static final Rexx $037;
 private static final Rexx $038;
 private static final Rexx $039;
 private static final Rexx $040;
 private static final Rexx $041;
 private static final Rexx $042;
 private static final Rexx $043;
 private static final Rexx $044;
 private static final Rexx $045;
 
Rexx rCurrentDb=Rexx.toRexx("");
private Rexx rShowed = Rexx.toRexx("50");
private Rexx rTXTMissInfo= Rexx.toRexx("Field not added. Missing information.");
private Rexx rTXTName=Rexx.toRexx("Field not added. Field length must be non-negative, name must be valid.");
private Rexx rTXTPickName=Rexx.toRexx("Pick a name for the db (no extension)");
private Rexx rTXTWrkFld=Rexx.toRexx("Currently working on Field ");
private Rexx rTXTSaved=Rexx.toRexx("Succesfully saved. Hit 'Tools' to return to db browsing.");
private Rexx rTXTNoIndex=Rexx.toRexx("Can't save. At least a field must have an index.");
private Rexx rTXTMInfo=Rexx.toRexx("Can't save. Missing information for this field.");
private Rexx rTXTMName=Rexx.toRexx("Can't save. Field length must be non-negative, name must be valid.");
private Rexx rTXTFileExists=Rexx.toRexx("Can't save. File exists.");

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

private Rexx CurDir=null;
private Rexx[][] rRecordStr = new Rexx[101][3];
private Rexx[][] rTempArr = new Rexx[100][3];

private int iCurrFld;
int iViewType;
int iOperation;

private Label laCrInfo= new Label("No errors.");
Choice chCrIndex= new Choice();
TextField tfCrLength= new TextField();
TextField tfCrName	= new TextField();
private Rexx[][] rRecArr;
private Rexx[][] rRecArr2;
MultiColumnListbox DbList = new MultiColumnListbox();
List FieldList = new List();
/* Rexx global vars */
    private Rexx   rDbStats[];
  /* Int global vars */
    private int     iStart=1;
    private int     iIdx;
    private int     iOldPage;
    private int[]   iToModify;
    private int     iCurrentlyModified;
    private int     iFVPosList;
  /* Applet-related vars */
    private boolean applet=false;
    private boolean netconn=false;
/* db-related vars */
    private Rexx[]  rFOrder;
    private RXDbase dbMine= new RXDbase();
    private RXDBClient dbMineC= new RXDBClient();

/**
 * Deletes the field highlighted in FieldList and then renumbers iIdx and rFOrder to match the
 * shorter field list.
 */
void DeleteThisField() { /* Deletes what currently highlighted in the Field List */
 int regop,idx=0;
 Object rMsgObj=null;
 int iNewPos=0;
 int iViewFldNo=FieldList.getSelectedIndex()+1;
 // Java's & binds tighter than |, so this returns when nothing is selected (index -1 gives 0),
 // when fewer than 2 fields exist, or when both the $07 test and the $019 prefix test hold.
 if (iViewFldNo<1 | rRecordStr[0][0].OpLt(rMsgObj,$04)
 | rRecordStr[0][0].OpLt(rMsgObj,$07) & 
rRecordStr[iViewFldNo][2].left(new Rexx(4))
.OpNotEq(rMsgObj,$019)) 
return; /* nothing selected or field may not be deleted */
 if ((
!applet)&(
!netconn)) {
dbMine.delfield(new Rexx(iViewFldNo));
// Reload the structure after deleting, since field numbers past the deleted one have shifted.
rRecordStr=dbMine.getdbinfo();
 }
 else {
dbMineC.delfield(new Rexx(iViewFldNo));
rRecordStr=dbMineC.getdbinfo();
 }
// iIdx holds the 1-based number of the index field, so it must follow the renumbering: a deleted
// field before it moves it down by one.
if (iIdx>iViewFldNo) iIdx--;
 else
if (iIdx==iViewFldNo) {
 // When the index field itself was deleted, the last remaining field whose code starts with $020
 // or $021 takes over; iIdx stays 0 if none does.
 iIdx=0;
   for (idx=1; idx<=rRecordStr[0][0].toint(); idx++) {
    if (rRecordStr[idx][2].left(new Rexx(4))
.OpEq(rMsgObj,$020)|rRecordStr[idx][2]
.left(new Rexx(6))
.OpEq(rMsgObj,$021)) iIdx=idx; 
   }
}
// Exactly one entry of rFOrder is expected to carry the deleted field's number, because the new
// array is one shorter and the copy fills it in order.
Rexx [] rNewFOrder=new Rexx[rFOrder.length-1];
 regop=rFOrder.length;
 // Each rFOrder entry is a two-character prefix followed by a field number; only the part after
 // the first two characters is compared.
 for (idx=1; idx<=regop; idx++)
 if (rFOrder[idx-1]
.right(
rFOrder[idx-1].length().OpSub(rMsgObj,$04))
.OpNotEq(rMsgObj,new Rexx(iViewFldNo))) {
rNewFOrder[iNewPos]=rFOrder[idx-1];
iNewPos++;
}
 regop=rNewFOrder.length;
// Field numbers after the deleted one shift down by one while keeping their prefix, so deleting
// field 3 turns "xx5" into "xx4".
for (idx=1; idx<=regop; idx++)
 if (rNewFOrder[idx-1]
.right(
rNewFOrder[idx-1].length().OpSub(rMsgObj,$04))
.OpGtEq(rMsgObj,new Rexx(iViewFldNo)))
rNewFOrder[idx-1]=rNewFOrder[idx-1].left(new Rexx(2))
.OpCc(rMsgObj,rNewFOrder[idx-1].
right(rNewFOrder[idx-1].length().OpSub(rMsgObj,$04))
.OpSub(rMsgObj,$03));
rFOrder=rNewFOrder;
SetAbsoluteFilter();
       GenLayout(); FieldRelatedLayout();
       setVisible(true); doLayout();
    }

void CancelWithoutReload() {
 iCurrentlyModified=0;
 iOldPage=0;
   // View type 4 is the form view, which stays read-only and is redrawn as a form.
   if (iViewType==4) {
       setEditable(false); FormView();
   }
   else {
       setEditable(true);
       // Only an add on a local db reloads the current page; in applet or network mode the list is
       // left as it is.
       if (iOperation==1&(
!applet)&(!netconn))
{
 rRecArr = dbMine.loadrec(new Rexx(iIdx),rShowed,new Rexx(iStart),true);
 rDbStats = dbMine.getdbstats();
 DbList.removeAllRows();
 DBHeader(); DBFill();
}
// After a modify, scroll back to the first row that was being edited.
if (iOperation==2) DbList.makeRowVisible(iToModify[0]); /* ensure old selection still visible */
       iOperation=0; iViewType=0;
       // An empty rCurrentDb means no db is open, so the db layout is shown instead of the
       // records.
       GenLayout(); if (rCurrentDb.OpNotEq(null,$01)) RecordsLayout(); else DbLayout();
       doLayout(); if (this.isVisible()) this.setVisible(true);
       DbList.requestFocus();
   }
 }

void DbCrNext() {
Object rMsgObj=null;
Rexx rFldIdxSel=null;
Rexx rFldIdxSelKey=null;
Rexx rTName=Rexx.toRexx(tfCrName.getText());
Rexx rTLength=Rexx.toRexx(tfCrLength.getText());
/* Check for missing info */
if ((rTName==null)
|(rTLength==null)) {
laCrInfo.setText(Rexx.toString(rTXTMissInfo)); return;
}
/* Check if field name and size are valid */
if ((rTName.length().OpEq(null,$02))
|(rTLength.datatype(new Rexx('N')).OpNotEq(rMsgObj,$03))
|(rTLength.OpLt(rMsgObj,$03))) {
laCrInfo.setText(Rexx.toString(rTXTName)); return;
}
rTempArr[iCurrFld][0]=rTLength;
rTempArr[iCurrFld][1]=rTName;
rFldIdxSel=Rexx.toRexx(chCrIndex.getSelectedItem());
/* Store the selection in rTempArr as its index code */
if (rFldIdxSel.OpEq(rMsgObj,rTXTIdxNONE0)) rFldIdxSelKey=Rexx.toRexx("NONE0");
else
if (rFldIdxSel.OpEq(rMsgObj,rTXTIdxNONE1)) rFldIdxSelKey=Rexx.toRexx("NONE1");
else
if (rFldIdxSel.OpEq(rMsgObj,rTXTIdxISAM00)) rFldIdxSelKey=Rexx.toRexx("ISAM00");
else
if (rFldIdxSel.OpEq(rMsgObj,rTXTIdxISAM01)) rFldIdxSelKey=Rexx.toRexx("ISAM01");
else
if (rFldIdxSel.OpEq(rMsgObj,rTXTIdxISAM10)) rFldIdxSelKey=Rexx.toRexx("ISAM10");
else
if (rFldIdxSel.OpEq(rMsgObj,rTXTIdxISAM11)) rFldIdxSelKey=Rexx.toRexx("ISAM11");
else
if (rFldIdxSel.OpEq(rMsgObj,rTXTIdxBPT00)) rFldIdxSelKey=Rexx.toRexx("B+TREE00");
else
if (rFldIdxSel.OpEq(rMsgObj,rTXTIdxBPT01)) rFldIdxSelKey=Rexx.toRexx("B+TREE01");
else
if (rFldIdxSel.OpEq(rMsgObj,rTXTIdxBPT10)) rFldIdxSelKey=Rexx.toRexx("B+TREE10");
else
if (rFldIdxSel.OpEq(rMsgObj,rTXTIdxBPT11)) rFldIdxSelKey=Rexx.toRexx("B+TREE11");

// A choice text that matches none of the known captions leaves the stored code null.
rTempArr[iCurrFld][2]=rFldIdxSelKey;
// rTempArr has rows 0..99 and row 0 holds the count, so the cursor stops at 99; at the cap the
// same field is simply redisplayed.
if (iCurrFld<99) {
    iCurrFld++;
    // rTempArr[0][0] records the highest field number reached, which is the field count DbCrDone
    // scans and saves.
    if (new Rexx(iCurrFld).OpGt(rMsgObj,rTempArr[0][0])) rTempArr[0][0]=new Rexx(iCurrFld);
}
tfCrLength.setText(Rexx.toString(rTempArr[iCurrFld][0]));
tfCrName.setText(Rexx.toString(rTempArr[iCurrFld][1]));
/* Select stored value in the Choice object */
Rexx rLocSel=rTempArr[iCurrFld][2]; /* avoid repetitive use of array-access */
// If the stored code matches no caption, the code just saved is passed to select as a fallback.
rFldIdxSel=rFldIdxSelKey;
if (rLocSel.OpEq(rMsgObj,$035)) rFldIdxSel=rTXTIdxNONE0;
else
if (rLocSel.OpEq(rMsgObj,$036)) rFldIdxSel=rTXTIdxNONE1;
else
if (rLocSel.OpEq(rMsgObj,$037)) rFldIdxSel=rTXTIdxISAM00;
else
if (rLocSel.OpEq(rMsgObj,$038)) rFldIdxSel=rTXTIdxISAM01;
else
if (rLocSel.OpEq(rMsgObj,$039)) rFldIdxSel=rTXTIdxISAM10;
else
if (rLocSel.OpEq(rMsgObj,$040)) rFldIdxSel=rTXTIdxISAM11;
else
if (rLocSel.OpEq(rMsgObj,$041)) rFldIdxSel=rTXTIdxBPT00;
else
if (rLocSel.OpEq(rMsgObj,$042)) rFldIdxSel=rTXTIdxBPT01;
else
if (rLocSel.OpEq(rMsgObj,$043)) rFldIdxSel=rTXTIdxBPT10;
else
if (rLocSel.OpEq(rMsgObj,$044)) rFldIdxSel=rTXTIdxBPT11;
doLayout();
chCrIndex.select(Rexx.toString(rFldIdxSel));
laCrInfo.setText(Rexx.toString(rTXTWrkFld.OpCc(null,new Rexx(iCurrFld)).OpCc(null,$045)));
setVisible(true);
}

void DbCrPrev() {
 Object rMsgObj=null;
 Rexx rFldIdxSel=null;
 Rexx rFldIdxSelKey=null;
 Rexx rTName=Rexx.toRexx(tfCrName.getText());
 Rexx rTLength=Rexx.toRexx(tfCrLength.getText());
 /* Check for missing info */
 if ((rTName==null)
 |(rTLength==null)) {
 laCrInfo.setText(Rexx.toString(rTXTMissInfo)); return;
 }
 /* Check if field name and size are valid */
 if ((rTName.length().OpEq(null,$02))
 |(rTLength.datatype(new Rexx('N')).OpNotEq(rMsgObj,$03))
 |(rTLength.OpLt(rMsgObj,$03))) {
 laCrInfo.setText(Rexx.toString(rTXTName)); return;
 }
 rTempArr[iCurrFld][0]=rTLength;
 rTempArr[iCurrFld][1]=rTName;
 rFldIdxSel=Rexx.toRexx(chCrIndex.getSelectedItem());
 /* Store the selection in rTempArr as its index code */
 if (rFldIdxSel.OpEq(rMsgObj,rTXTIdxNONE0)) rFldIdxSelKey=Rexx.toRexx("NONE0");
 else
 if (rFldIdxSel.OpEq(rMsgObj,rTXTIdxNONE1)) rFldIdxSelKey=Rexx.toRexx("NONE1");
 else
 if (rFldIdxSel.OpEq(rMsgObj,rTXTIdxISAM00)) rFldIdxSelKey=Rexx.toRexx("ISAM00");
 else
 if (rFldIdxSel.OpEq(rMsgObj,rTXTIdxISAM01)) rFldIdxSelKey=Rexx.toRexx("ISAM01");
 else
 if (rFldIdxSel.OpEq(rMsgObj,rTXTIdxISAM10)) rFldIdxSelKey=Rexx.toRexx("ISAM10");
 else
 if (rFldIdxSel.OpEq(rMsgObj,rTXTIdxISAM11)) rFldIdxSelKey=Rexx.toRexx("ISAM11");
 else
 if (rFldIdxSel.OpEq(rMsgObj,rTXTIdxBPT00)) rFldIdxSelKey=Rexx.toRexx("B+TREE00");
 else
 if (rFldIdxSel.OpEq(rMsgObj,rTXTIdxBPT01)) rFldIdxSelKey=Rexx.toRexx("B+TREE01");
 else
 if (rFldIdxSel.OpEq(rMsgObj,rTXTIdxBPT10)) rFldIdxSelKey=Rexx.toRexx("B+TREE10");
 else
 if (rFldIdxSel.OpEq(rMsgObj,rTXTIdxBPT11)) rFldIdxSelKey=Rexx.toRexx("B+TREE11");

 rTempArr[iCurrFld][2]=rFldIdxSelKey;
 // Field 1 is the lowest field, so the cursor never reaches row 0, which holds the count.
 if (iCurrFld>1) iCurrFld--;
 tfCrLength.setText(Rexx.toString(rTempArr[iCurrFld][0]));
 tfCrName.setText(Rexx.toString(rTempArr[iCurrFld][1]));
 /* Select stored value in the Choice object */
 Rexx rLocSel=rTempArr[iCurrFld][2]; /* avoid repetitive use of array-access */
 rFldIdxSel=rFldIdxSelKey;
 if (rLocSel.OpEq(rMsgObj,$035)) rFldIdxSel=rTXTIdxNONE0;
 else if (rLocSel.OpEq(rMsgObj,$036)) rFldIdxSel=rTXTIdxNONE1;
 else if (rLocSel.OpEq(rMsgObj,$037)) rFldIdxSel=rTXTIdxISAM00;
 else if (rLocSel.OpEq(rMsgObj,$038)) rFldIdxSel=rTXTIdxISAM01;
 else if (rLocSel.OpEq(rMsgObj,$039)) rFldIdxSel=rTXTIdxISAM10;
 else if (rLocSel.OpEq(rMsgObj,$040)) rFldIdxSel=rTXTIdxISAM11;
 else if (rLocSel.OpEq(rMsgObj,$041)) rFldIdxSel=rTXTIdxBPT00;
 else if (rLocSel.OpEq(rMsgObj,$042)) rFldIdxSel=rTXTIdxBPT01;
 else if (rLocSel.OpEq(rMsgObj,$043)) rFldIdxSel=rTXTIdxBPT10;
 else if (rLocSel.OpEq(rMsgObj,$044)) rFldIdxSel=rTXTIdxBPT11;
 doLayout();
 chCrIndex.select(Rexx.toString(rFldIdxSel));
 laCrInfo.setText(Rexx.toString(rTXTWrkFld.OpCc(null,new Rexx(iCurrFld)).OpCc(null,$045)));
 setVisible(true);
}

void DbCrDone() { /* CreateDone! */
   Rexx    rFldIdxSelKey=null;
		Object rMsgObj=null;
		int idx;
		FileDialog fd=new FileDialog(this,Rexx.toString(rTXTPickName));
         RXFile    aFile=new RXFile();
		Rexx    rTFN; /* Target File Name */
		Rexx    rTFPath; /* Target File Path */
				/* Check for missing info */
				Rexx rTName=Rexx.toRexx(tfCrName.getText());
				Rexx rTLength=Rexx.toRexx(tfCrLength.getText());
				if ((rTName==null)
				|(rTLength==null)) {
				laCrInfo.setText(Rexx.toString(rTXTMInfo)); return;
			    }
			    /* Check if field name and size are valid */
			    if ((rTName.length().OpEq(null,$02))
				|(rTLength.datatype(new Rexx('N')).OpNotEq(rMsgObj,$03))
			    |(rTLength.OpLt(rMsgObj,$03))) {
				laCrInfo.setText(Rexx.toString(rTXTMName)); return;
							    }
				rTempArr[iCurrFld][0]=rTLength;
				rTempArr[iCurrFld][1]=rTName;
				String rFldIdxSel=chCrIndex.getSelectedItem();
                /* store the selection in rTempArr as its index code */
		if (Rexx.toRexx(rFldIdxSel).OpEq(rMsgObj,rTXTIdxNONE0)) rFldIdxSelKey=Rexx.toRexx("NONE0");
		else
		        if (Rexx.toRexx(rFldIdxSel).OpEq(rMsgObj,rTXTIdxNONE1)) rFldIdxSelKey=Rexx.toRexx("NONE1");
		else
		        if (Rexx.toRexx(rFldIdxSel).OpEq(rMsgObj,rTXTIdxISAM00)) rFldIdxSelKey=Rexx.toRexx("ISAM00");
		else
		        if (Rexx.toRexx(rFldIdxSel).OpEq(rMsgObj,rTXTIdxISAM01)) rFldIdxSelKey=Rexx.toRexx("ISAM01");
		else
		        if (Rexx.toRexx(rFldIdxSel).OpEq(rMsgObj,rTXTIdxISAM10)) rFldIdxSelKey=Rexx.toRexx("ISAM10");
		else
		        if (Rexx.toRexx(rFldIdxSel).OpEq(rMsgObj,rTXTIdxISAM11)) rFldIdxSelKey=Rexx.toRexx("ISAM11");
		else
		        if (Rexx.toRexx(rFldIdxSel).OpEq(rMsgObj,rTXTIdxBPT00)) rFldIdxSelKey=Rexx.toRexx("B+TREE00");
		else
		        if (Rexx.toRexx(rFldIdxSel).OpEq(rMsgObj,rTXTIdxBPT01)) rFldIdxSelKey=Rexx.toRexx("B+TREE01");
		else
		        if (Rexx.toRexx(rFldIdxSel).OpEq(rMsgObj,rTXTIdxBPT10)) rFldIdxSelKey=Rexx.toRexx("B+TREE10");
		else
		        if (Rexx.toRexx(rFldIdxSel).OpEq(rMsgObj,rTXTIdxBPT11)) rFldIdxSelKey=Rexx.toRexx("B+TREE11");
		rTempArr[iCurrFld][2]=rFldIdxSelKey;
        iIdx=0;
	    // The last field whose code starts with $020 or $021 is taken as the index field; saving
	    // needs at least one.
	    for (idx=1; idx<=rTempArr[0][0].toint(); idx++) {
		 if (rTempArr[idx][2].left(new Rexx(4))
	    .OpEq(rMsgObj,$020)|rTempArr[idx][2]
	    .left(new Rexx(6))
	    .OpEq(rMsgObj,$021))
		iIdx=idx; 
	   }
	   if (iIdx==0) {
	    laCrInfo.setText(Rexx.toString(rTXTNoIndex));
	    return;
	   }
		
		if (CurDir!=null)
		fd.setDirectory(Rexx.toString(CurDir));
        fd.setVisible(true);
		// A cancelled dialog returns null, and nothing is saved.
		if (fd.getFile()==null) return;
		rTFN=Rexx.toRexx(fd.getFile());
		// The chosen directory is remembered so the next dialog opens there.
		CurDir=Rexx.toRexx(fd.getDirectory());
		// A separator is added only when the directory does not already end with one.
		if (CurDir.right(new Rexx(1))
		.OpNotEq(rMsgObj,Rexx.toRexx(System.getProperty("file.separator"))))
		rTFPath=CurDir.OpCc(rMsgObj,Rexx.toRexx(System.getProperty("file.separator"))).OpCc(rMsgObj,rTFN);
		else
		rTFPath=CurDir.OpCc(rMsgObj,rTFN);
		/* Drop the extension if one was typed */
		if (rTFPath.right(new Rexx(4),
				new Rexx(' ')).upper()
				.OpEq(rMsgObj,$012))
				rTFPath=rTFPath.left(rTFPath.length().
				OpSub(rMsgObj,$017));
			/* Check if file exists already */
			if (aFile.stream(rTFPath,new Rexx('c'),Rexx.toRexx("query exists"))
			    .length().OpNotEq(rMsgObj,$02)
			)
			{
				laCrInfo.setText(Rexx.toString(rTXTFileExists));
				return;
			}
		/* Fields & target path are valid so let's save a db */
		dbMine.connect(rTFPath,rTempArr);
		dbMine.disconnect();
		dbMine=new RXDbase();
		laCrInfo.setText(Rexx.toString(rTXTSaved));
		setVisible(true); doLayout();
}

void AddRecord() {
int idx;
// Nothing to add to when no db is open.
if (rCurrentDb.OpEq(null,$01)) return;
// One row per field plus row 0; row 0 column 0 is set to 1, and each field starts as an empty
// string in column 1.
rRecArr2=new Rexx[rRecordStr[0][0].OpAdd(null,$03).toint()][2];
rRecArr2[0][0]=new Rexx(1);
for (idx=1; idx<=rRecordStr[0][0].toint(); idx++)
rRecArr2[idx][1]=Rexx.toRexx("");
iOperation=1; /*add*/
iOldPage=0;
setEditable(true);
AddRecordLayout(new Rexx(1),1);
}

void ModiRecord() {
int idx;
if (iViewType!=4) {
  // Only the first selected row is loaded for editing; with no selection or no open db, error 7 is
  // shown.
  iToModify=DbList.getSelectedIndexes();
    if ((iToModify.length==0)|rCurrentDb.OpEq(null,$01)) {
    Error(7,false);
    return;
 }
}
else {
iToModify=new int[1];
// iFVPosList is 1-based, while list rows are 0-based.
iToModify[0]=iFVPosList-1;
}
rRecArr2=new Rexx[rRecordStr[0][0]
.OpAdd(null,$017).toint()][2];
rRecArr2[0][0]=new Rexx(1);
// rRecArr keeps list row j in column j+1, and its row at field count + 2 is copied into row 0;
// with 3 fields, list row 0 reads rRecArr[5][1].
rRecArr2[0][1]=rRecArr[rRecordStr[0][0]
.OpAdd(null,$04).toint()][iToModify[0]+1];
for (idx=1; idx<=rRecordStr[0][0].toint(); idx++)
rRecArr2[idx][1]=rRecArr[idx][iToModify[0]+1];
iOperation=2;
iOldPage=0;
iCurrentlyModified=0;
setEditable(true);
AddRecordLayout(new Rexx(1),0);
}

}
