package nrio;

import com.ibm.webrunner.widget.MultiColumnListbox;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

import netrexx.lang.Rexx;

public class MaxBase extends Frame{


	private static final Rexx $01 = Rexx.toRexx("");
	private static final Rexx $02 = new Rexx(0);
	private static final Rexx $03 = new Rexx(1);
	private static final Rexx $04 = new Rexx(2);
	private static final Rexx $07;
	private static final Rexx $017;
	private static final Rexx $022;
	private static final Rexx $026;
	private static final Rexx $032;
	private static final Rexx $033; // number of fields shown on one page of the form view
	private static final Rexx $034;


	private LPInterface LPParent;
	private AMInterface externalAddModi = null;
	Rexx rCurrentDb = Rexx.toRexx("");
	Button bnAdd = new Button("Add");
	Button bnDelete = new Button("Delete");
	Button bnFilter = new Button("Set filter");
	Button bnOrder = new Button("Order by..");
	TextField tfCrLength = new TextField();
	Choice chCrIndex = new Choice();
	Choice chPage = new Choice();
	Choice chMPage = new Choice();
	Choice chFPage = new Choice();
	TextField tfCrName = new TextField();
	Button bnModify = new Button("Modify");
	MultiColumnListbox DbList = new MultiColumnListbox();
	int iOperation;

	private boolean applet = false;
	private boolean netconn = false;
	private int iStart = 1;
	private RXDbase dbMine = new RXDbase();
	private RXDBClient dbMineC = new RXDBClient();
	private int iFVPosList; //current position in the dbase as shown by the form viewer
	private int iCurrentlyModified;
	private int[] iToModify;
	private int iOldPage;
	private int iIdx;
	private Rexx[][] rRecArr;
	private Rexx[][] rRecArr2;
	private Rexx[] rFOrder;
	private Rexx rShowed = Rexx.toRexx("50");
	private Rexx[] rDbStats; //database statistics; [3] holds the number of records in the archive
	private Rexx rFilter = Rexx.toRexx("");

	private Rexx rTXTAddRec1 = Rexx.toRexx("Adding record");
	private Rexx rTXTInArchive = Rexx.toRexx(" in archive.");
	private Rexx rTXTModRec1 = Rexx.toRexx("Modifying record");
	private Rexx rTXTRecAdd = Rexx.toRexx("Form View (adding a record)");
	private Rexx rTXTRecMod = Rexx.toRexx("Form View (modifying this record)");
	private Rexx rTXTRecBrowse = Rexx.toRexx("Form View (just browsing)");
	private Rexx rTXTStore = Rexx.toRexx("Select 'Cancel' to abort.");
	private Rexx rTXTCantAdd1 = Rexx.toRexx("Can't add. Missing information for this field.");
	private Rexx rTXTCantAdd2 = Rexx.toRexx("Can't add. Field length must be non-negative, name must be valid.");

	private Rexx rTXTIdxNONE0 = Rexx.toRexx("NONE (NULL values to be accepted)");
	private Rexx rTXTIdxNONE1 = Rexx.toRexx("NONE (NULL values to be discarded)");

	private Rexx rTXTIdxISAM00 = Rexx.toRexx("ISAM (NULL and duplicate values to be accepted)");
	private Rexx rTXTIdxISAM01 = Rexx.toRexx("ISAM (duplicate values to be accepted, but no NULLs)");
	private Rexx rTXTIdxISAM10 = Rexx.toRexx("ISAM (NULL values to be accepted, but no duplicates)");
	private Rexx rTXTIdxISAM11 = Rexx.toRexx("ISAM (no NULLs and no duplicates)");

	private Rexx rTXTIdxBPT00 = Rexx.toRexx("B+Tree (NULL and duplicate values to be accepted)");
	private Rexx rTXTIdxBPT01 = Rexx.toRexx("B+Tree (duplicate values to be accepted, but no NULLs)");
	private Rexx rTXTIdxBPT10 = Rexx.toRexx("B+Tree (NULL values to be accepted, but no duplicates)");


	private Rexx[][] rRecordStr = new Rexx[101][3];
	private Rexx[][] rTempArr = new Rexx[100][3];
	private int iCurrFld;
	private Label laCrInfo = new Label("No errors.");
    private Label laPage = new Label("Current page:");

    private Label laOne = new Label();
    private Label laTwo = new Label();
    private Label laThree = new Label();
    private Label laFour = new Label();
    private Label laFive = new Label();

    private IL_chpage ilchpage;
    private IL_chmpage ilchmpage;
    private IL_chfpage ilchfpage;

    private TextField tfOne = new TextField();
    private TextField tfTwo = new TextField();
    private TextField tfThree = new TextField();
    private TextField tfFour = new TextField();
    private TextField tfFive = new TextField();

    private Button bnFVTop = new Button("<<");
    private Button bnFVBack = new Button("<");
    private Button bnFVForward = new Button(">");
    private Button bnFVBottom = new Button(">>");
    private Button bnNo = new Button("Cancel");
    private Button bnAStore = new Button("Store");
    private Button bnMStore = new Button("Store");
    private Button bnRecords2 = new Button("Data..");
    private Panel pARButtons = new Panel();

	// modify = 0, add = 1, formview = 2

	void AddRecordLayout(Rexx rPage, int addrmov) {
         /*Variables*/
         int    i=0;
		 int    iHelp=0;
		 int    iNItems=0;

		 Panel pAR = new Panel();
		 // When an external add/modify handler is set, adding and modifying go to it and this
		 // method returns without building the form or showing the frame. Browsing always stays
		 // local.
		 if ((externalAddModi!=null) & (addrmov<2)){//add/modify remote
		 	if (addrmov==1){
		 		externalAddModi.addRecord(rDArrTosDArr(rRecordStr), rDArrTosDArr(rRecArr2), LPParent, this);
		 	} else {
		 		if (addrmov==0){
		 			externalAddModi.modiRecord(rDArrTosDArr(rRecordStr), rDArrTosDArr(rRecArr2), LPParent, this);
		 		}
		 	}
		 	return;
		 } else {
		 	//local
	         if (iOldPage==0) {
	             // iOldPage is 0 only before the first page is drawn, so the frame is cleared once
	             // here.
	             removeAll();
                 setLayout(new BorderLayout());
	         }

	         if (addrmov==1) {
	         	setTitle(rTXTRecAdd.toString());

	         	 pARButtons.removeAll();
				 // A button whose label equals $022 is left off the panel, which is how single
				 // buttons are hidden.
				 if ((Rexx.toRexx(bnAStore.getLabel())).OpNotEq(null,$022)) pARButtons.add(bnAStore);
			     addFeatures("addrecord", pARButtons);
			     if ((Rexx.toRexx(bnRecords2.getLabel())).OpNotEq(null,$022)) pARButtons.add(bnRecords2);
	         } else if (addrmov==0){
	         	 setTitle(rTXTRecMod.toString());

			     pARButtons.removeAll();
			     if ((Rexx.toRexx(bnMStore.getLabel())).OpNotEq(null,$022)) pARButtons.add(bnMStore);
			     addFeatures("modirecord", pARButtons);
			     if ((Rexx.toRexx(bnRecords2.getLabel())).OpNotEq(null,$022)) pARButtons.add(bnRecords2);
	         } else if (addrmov==2){
	         	// The browse button row is built once and then reused while it holds six or more
	         	// components.
	         	if (pARButtons.getComponentCount()<6){
					 pARButtons.removeAll();
					 pARButtons.add(bnFVTop);
					 pARButtons.add(bnFVBack);
					 pARButtons.add(bnFVForward);
					 pARButtons.add(bnFVBottom);
					 if ((Rexx.toRexx(bnAdd.getLabel())).OpNotEq(null,$022)) pARButtons.add(bnAdd);
					 if ((Rexx.toRexx(bnModify.getLabel())).OpNotEq(null,$022)) pARButtons.add(bnModify);
					 if ((Rexx.toRexx(bnDelete.getLabel())).OpNotEq(null,$022)) pARButtons.add(bnDelete);
					 if ((Rexx.toRexx(bnOrder.getLabel())).OpNotEq(null,$022)) pARButtons.add(bnOrder);
					 if ((Rexx.toRexx(bnFilter.getLabel())).OpNotEq(null,$022)) pARButtons.add(bnFilter);
				     addFeatures("formview", pARButtons);
					 if ((Rexx.toRexx(bnNo.getLabel())).OpNotEq(null,$022)) pARButtons.add(bnNo);

				}
	         	setTitle(rTXTRecBrowse.OpCc(null, $032).OpCc(null, new Rexx(iFVPosList)).OpCc(null, $026).OpCc(null, rRecArr[0][1]).toString());

	         }
			 // Before switching pages, edits on the page being left are copied back into rRecArr2
			 // so they survive. Browsing skips this. The step uses 5 fields per page while the
			 // loading code uses $033, so both must stay equal.
			 if ((iOldPage!=0) & (addrmov!=2)){
			 	rRecArr2[1+((iOldPage-1)*5)][1]=Rexx.toRexx(tfOne.getText());
			 	if (rRecordStr[0][0].OpGt(null,new Rexx(1+((iOldPage-1)*5)))) rRecArr2[2+((iOldPage-1)*5)][1]=Rexx.toRexx(tfTwo.getText());
			 	if (rRecordStr[0][0].OpGt(null,new Rexx(2+((iOldPage-1)*5)))) rRecArr2[3+((iOldPage-1)*5)][1]=Rexx.toRexx(tfThree.getText());
		        if (rRecordStr[0][0].OpGt(null,new Rexx(3+((iOldPage-1)*5)))) rRecArr2[4+((iOldPage-1)*5)][1]=Rexx.toRexx(tfFour.getText());
		  	 	if (rRecordStr[0][0].OpGt(null,new Rexx(4+((iOldPage-1)*5)))) rRecArr2[5+((iOldPage-1)*5)][1]=Rexx.toRexx(tfFive.getText());
			 }

		    // On the same page only the text fields are refreshed. Any other page rebuilds the
		    // whole panel.
		    if (new Rexx(iOldPage).OpEq(null,rPage)){
			     tfOne.setText(Rexx.toString((rRecArr2[$03.OpAdd(null,(rPage).OpSub(null,$03).OpMult(null,$033)).toint()][1]).strip()));

			     if (rRecordStr[0][0].OpGt(null,$03.OpAdd(null,(rPage).OpSub(null,$03).OpMult(null,$033)))){
			     	tfTwo.setText(Rexx.toString((rRecArr2[$04.OpAdd(null,(rPage).OpSub(null,$03).OpMult(null,$033)).toint()][1]).strip()));
			   	 }
			     if (rRecordStr[0][0].OpGt(null,$04.OpAdd(null,(rPage).OpSub(null,$03).OpMult(null,$033)))){
			     	tfThree.setText(Rexx.toString((rRecArr2[$07.OpAdd(null,(rPage).OpSub(null,$03).OpMult(null,$033)).toint()][1]).strip()));
			   	 }
			     if (rRecordStr[0][0].OpGt(null,$07.OpAdd(null,(rPage).OpSub(null,$03).OpMult(null,$033)))){
			     	tfFour.setText(Rexx.toString((rRecArr2[$017.OpAdd(null,(rPage).OpSub(null,$03).OpMult(null,$033)).toint()][1]).strip()));
			   	 }
			    if (rRecordStr[0][0].OpGt(null,$017.OpAdd(null,(rPage).OpSub(null,$03).OpMult(null,$033)))){
			    	tfFive.setText(Rexx.toString((rRecArr2[$033.OpAdd(null,(rPage).OpSub(null,$03).OpMult(null,$033)).toint()][1]).strip()));
			   	 }
		    } else {
		         removeAll();
                 setLayout(new BorderLayout());

			     // iHelp counts grid rows: one per field shown, plus one for the page selector.
			     laOne.setText(Rexx.toString(rRecordStr[$03.OpAdd(null,(rPage).OpSub(null,$03).OpMult(null,$033)).toint()][1]));
			     pAR.add(laOne);
			     tfOne.setText(Rexx.toString((rRecArr2[$03.OpAdd(null,(rPage).OpSub(null,$03).OpMult(null,$033)).toint()][1]).strip()));
			     pAR.add(tfOne);
			     iHelp=1;

			     if (rRecordStr[0][0].OpGt(null,$03.OpAdd(null,(rPage).OpSub(null,$03).OpMult(null,$033)))){
			     	pAR.add(laTwo);
			     	tfTwo.setText(Rexx.toString((rRecArr2[$04.OpAdd(null,(rPage).OpSub(null,$03).OpMult(null,$033)).toint()][1]).strip()));
			     	pAR.add(tfTwo);
			     	laTwo.setText(Rexx.toString(rRecordStr[$04.OpAdd(null,(rPage).OpSub(null,$03).OpMult(null,$033)).toint()][1]));
			     	iHelp=2;
			   	 }
			     if (rRecordStr[0][0].OpGt(null,$04.OpAdd(null,(rPage).OpSub(null,$03).OpMult(null,$033)))){
			     	pAR.add(laThree);
			     	tfThree.setText(Rexx.toString((rRecArr2[$07.OpAdd(null,(rPage).OpSub(null,$03).OpMult(null,$033)).toint()][1]).strip()));
			     	pAR.add(tfThree);
			     	laThree.setText(Rexx.toString(rRecordStr[$07.OpAdd(null,(rPage).OpSub(null,$03).OpMult(null,$033)).toint()][1]));
			     	iHelp=3;
			   	 }
			     if (rRecordStr[0][0].OpGt(null,$07.OpAdd(null,(rPage).OpSub(null,$03).OpMult(null,$033)))){
			     	pAR.add(laFour);
			     	tfFour.setText(Rexx.toString((rRecArr2[$017.OpAdd(null,(rPage).OpSub(null,$03).OpMult(null,$033)).toint()][1]).strip()));
			     	pAR.add(tfFour);
			     	laFour.setText(Rexx.toString(rRecordStr[$017.OpAdd(null,(rPage).OpSub(null,$03).OpMult(null,$033)).toint()][1]));
			     	iHelp=4;
			   	 }
			    if (rRecordStr[0][0].OpGt(null,$017.OpAdd(null,(rPage).OpSub(null,$03).OpMult(null,$033)))){
			    	pAR.add(laFive);
			    	tfFive.setText(Rexx.toString((rRecArr2[$033.OpAdd(null,(rPage).OpSub(null,$03).OpMult(null,$033)).toint()][1]).strip()));
			    	pAR.add(tfFive);
			    	laFive.setText(Rexx.toString(rRecordStr[$033.OpAdd(null,(rPage).OpSub(null,$03).OpMult(null,$033)).toint()][1]));
			    	iHelp=5;
			   	 }

			    if (rRecordStr[0][0].OpGt(null,$033)){
			    	pAR.add(laPage);
			    	if (addrmov==1){
			    		chPage=new Choice();
			    		chPage.addItemListener(ilchpage );
			    		// Page count is the field count divided by $033, rounded up. With 12
			    		// fields at 5 per page, the loop adds 1 and 2. It leaves i at 3, and the
			    		// remainder 2 adds page 3.
			    		iNItems=rRecordStr[0][0].OpDivI(null,$033).toint();
			    		for (i=1;i<=iNItems;i++){
			    			chPage.addItem(String.valueOf(i));
			    		}
					    if (rRecordStr[0][0].OpRem(null,$033).OpNotEq(null,$02)){
			    			chPage.addItem(String.valueOf(i));
			    		}
			    		pAR.add(chPage);
						chPage.select(rPage.toString());
			    	} else if (addrmov==0){
			    		chMPage=new Choice();
			    		chMPage.addItemListener(ilchmpage );
			    		iNItems=rRecordStr[0][0].OpDivI(null,$033).toint();
			    		for (i=1;i<=iNItems;i++){
			    			chMPage.addItem(String.valueOf(i));
			    		}
					    if (rRecordStr[0][0].OpRem(null,$033).OpNotEq(null,$02)){
			    			chMPage.addItem(String.valueOf(i));
			    		}
	
			    		pAR.add(chMPage);
						chMPage.select(rPage.toString());

					} else {
			    		chFPage=new Choice();
			    		chFPage.addItemListener( ilchfpage );
			    		iNItems=rRecordStr[0][0].OpDivI(null,$033).toint();
			    		for (i=1;i<=iNItems;i++){
			    			chFPage.addItem(String.valueOf(i));
			    		}
					    if (rRecordStr[0][0].OpRem(null,$033).OpNotEq(null,$02)){
			    			chFPage.addItem(String.valueOf(i));
			    		}

			    		pAR.add(chFPage);
						chFPage.select(rPage.toString());
			    	}
			    	iHelp++;
			   	}
			   	// GridLayout needs the row count fixed before the panel is laid out.
			   	pAR.setLayout(new GridLayout(iHelp, 2));

				pAR.doLayout();

			    add("North",pAR);
		     	add("Center",pARButtons);
			    doLayout();

		    }

		    // Records the drawn page so the next call can save its fields and tell whether the
		    // page changed.
		    iOldPage=rPage.toint();

		    if (iOperation==1) {
		    	// iCurrentlyModified is zero-based, so 1 is added for display. rDbStats[3] is the
		    	// record count in the archive.
		    	laCrInfo.setText(rTXTAddRec1.OpCcblank(null, new Rexx((iCurrentlyModified+1))).OpCc(null, $032).OpCc(null, rDbStats[3]).OpCc(null, rTXTInArchive).toString());
		   	} else if (iOperation==2){
		    	// While modifying, also shows how many records are queued in iToModify.
		    	laCrInfo.setText(rTXTModRec1.OpCcblank(null, new Rexx((iCurrentlyModified+1))).OpCc(null, $026).OpCc(null, new Rexx(iToModify.length)).OpCc(null, $032).OpCc(null, rDbStats[3]).OpCc(null, rTXTInArchive).toString());
		    } else {
		    	laCrInfo.setText(rTXTStore.toString());
		    }
		    add("South",laCrInfo);
		    doLayout();
		}
		setVisible(true);
		// Focus goes to the first field of the page.
		tfOne.requestFocus();

    }


/**
 * Starts a new database definition. Any open database is disconnected first.
 */
void Create() {
         /*Variables*/
         int i=0;

         if (rCurrentDb.OpNotEq(null,$01)){
		 	disconnect();
		 }
         rCurrentDb=Rexx.toRexx("");

		 // Rows 1 to 99 of rTempArr get default field settings: length 20, empty name, no index
		 // with NULLs accepted. Row 0 is not part of this loop.
		 for(i=1;true;i++){
		 	if (!(i<=99)) break;
		 	rTempArr[i][0]=new Rexx(20);
		 	rTempArr[i][1]=Rexx.toRexx("");
		 	rTempArr[i][2]=rTXTIdxNONE0;
		 }
		 // iOperation is set before CreateDbLayout runs.
		 iOperation=6; //creating a new DBase object

		 CreateDbLayout();

         iCurrFld=1;
         // Row 0 of rTempArr is set only after the layout call.
         rTempArr[0][0]=new Rexx(1);

    } /* Create */

    /**
     * Unlike Create, only row 1 of rTempArr is reset.
     */
    void AddField() {

		 rTempArr[1][0]=new Rexx(20);
		 rTempArr[1][1]=Rexx.toRexx("");
		 rTempArr[1][2]=rTXTIdxNONE0;

         iCurrFld=1;
         rTempArr[0][0]=new Rexx(1);

         AddFieldLayout();

    } /*Add Field to a Db object*/

	 /**
	  * Validates the name, length and index choice typed for a new field, adds the field, then
	  * reloads the schema, records and stats and redraws everything.
	  */
	 void StoreNewField() {
         /*Variables*/
         Rexx  rVar1=null;
         Rexx  rVar2=null;
         Rexx  rIndex=null;

		 rVar1=Rexx.toRexx(tfCrName.getText());
		 rVar2=Rexx.toRexx(tfCrLength.getText());
		 if ((rVar1==null)|(rVar2==null)){
			laCrInfo.setText(rTXTCantAdd1.toString());
			return;
		 }
		 // Rejected when the name is empty, the length is not a number, or the length is below 1.
		 if (((rVar1.length()).OpEq(null,$02)) | (rVar2.datatype(new Rexx('N')).OpNotEq(null,$03)) | (rVar2.OpLt(null,$03))){
		 	laCrInfo.setText(rTXTCantAdd2.toString());
		 	return;

		 } else {

			 // Maps the selected index description to its code. If no description matches, rIndex
			 // stays null and is passed on as is.
			 Rexx rIndexType = Rexx.toRexx(chCrIndex.getSelectedItem());
			 if (rIndexType.OpEq(null, rTXTIdxNONE0)){
			 	rIndex=Rexx.toRexx("NONE0");
			 }else if (rIndexType.OpEq(null, rTXTIdxNONE1)){
			 	rIndex=Rexx.toRexx("NONE1");
			 }	else if (rIndexType.OpEq(null, rTXTIdxISAM00)){
			 	rIndex=Rexx.toRexx("ISAM00");
			 }	else if (rIndexType.OpEq(null, rTXTIdxISAM01)){
			 	rIndex=Rexx.toRexx("ISAM01");
			 }	else if (rIndexType.OpEq(null, rTXTIdxISAM10)){
			 	rIndex=Rexx.toRexx("ISAM10");
			 }	else if (rIndexType.OpEq(null, rTXTIdxISAM11)) {
			 	rIndex=Rexx.toRexx("ISAM11");
			 }	else if (rIndexType.OpEq(null, rTXTIdxBPT00)){
			 	rIndex=Rexx.toRexx("B+TREE00");
			 }	else if (rIndexType.OpEq(null, rTXTIdxBPT01)){
			 	rIndex=Rexx.toRexx("B+TREE01");
			 }	else if (rIndexType.OpEq(null, rTXTIdxBPT10)){
			 	rIndex=Rexx.toRexx("B+TREE10");
			 } else if (rIndexType.OpEq(null, rTXTIdxBPT11)) {
			 	rIndex=Rexx.toRexx("B+TREE11");
			 }

			 // The local database is used only when this is neither an applet nor a network
			 // connection.
			 if ((!applet) & (!netconn)){
				dbMine.addfield(rVar1,rVar2,rIndex);
				rRecordStr=dbMine.getdbinfo();
				// Reloads rShowed records starting at iStart on index iIdx. The expression 1!=0+0
				// is simply true.
				rRecArr=dbMine.loadrec(new Rexx(iIdx),rShowed,new Rexx(iStart),1!=0+0);
				rDbStats=dbMine.getdbstats();
				Rexx[] rTmp = null;
				// rFOrder is grown by one slot, keeping the existing entries in order.
				rTmp= new Rexx[(rFOrder.length+1)];
				for(int i=1,k=(rFOrder.length);i<=k;i++){
					       	     rTmp[i-1]=rFOrder[i-1];
					    	}

			    	     // After addfield, rRecordStr[0][0] is the new field count, so the
			    	     // appended entry refers to the field just added.
			    	     rTmp[rTmp.length-1]=$034.OpCc(null,rRecordStr[0][0]);
			    	     rFOrder=rTmp;

		    } else {
		    			// The remote path reloads through the current filter and leaves rFOrder
		    			// unchanged.
		    			dbMineC.addfield(rVar1,rVar2,rIndex);
		    			rRecordStr=dbMineC.getdbinfo();
						rRecArr=dbMineC.loadrecwithfilter(new Rexx(iIdx),rShowed,new Rexx(iStart),1!=0+0,rFilter);
						rDbStats=dbMineC.getdbstats();
		    }
			// Old rows are cleared before the header and data are rebuilt for the changed field
			// set.
			DbList.removeAllRows();
			DBHeader();
			DBFill();
			GenLayout();
			FieldRelatedLayout();
			setVisible(true);
			doLayout();
		}

    } /* Store New Field */


}
