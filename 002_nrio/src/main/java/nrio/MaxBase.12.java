package nrio;

import com.ibm.webrunner.widget.MultiColumnListbox;
import java.awt.Frame;
import java.awt.List;
import java.awt.TextField;
import java.awt.event.KeyEvent;

import netrexx.lang.Rexx;

/**
 * Frame that lists and edits the records of a database, either through a local RXDbase or through
 * RXDBClient when running as an applet or over a network connection.
 */
public class MaxBase extends Frame{
    private static final Rexx $01=Rexx.toRexx("");
    private static final Rexx $03=new Rexx(1);
    private static final Rexx $04=new Rexx(2);
    private static final Rexx $09;
    private static final Rexx $010;
    private static final Rexx $017;
    private static final Rexx $020;
    private static final Rexx $021;

    private AMInterface externalAddModi=null;

    /* awt objects  */

    Rexx rCurrentDb=Rexx.toRexx("");
    List FieldList=new List();
    MultiColumnListbox DbList=new MultiColumnListbox();


    /*  current view type and pending operation */
    int iViewType,iOperation;

    /* boolean if a connection to a server exists */
    private boolean applet=false;
    private boolean netconn=false;

    /**
     * iStart is the one-based number of the first record to load.
     */
    private int iStart=1;

/*  local database RXDbase or network client RXDBClient */

    private RXDbase dbMine=new RXDbase();
    private RXDBClient dbMineC=new RXDBClient();

    private int iFVPosList;
    private int iToDele,iCurrentlyModified;
    /**
     * iToModify holds zero-based list rows. iCurrentlyModified is the position in it of the record
     * now being edited.
     */
    private int[] iToModify;

/* current form page and index used when loading records  */

    private int iOldPage,iIdx;

    private int[] iDelArc,iDelVis;

    /**
     * rRecArr is indexed [field][one-based list row]. rRecArr[0][1] holds the number of loaded
     * rows, and rRecArr2 is indexed [field][1] for the record in the form.
     */
    private Rexx[][] rRecArr,rRecArr2;
    private Rexx[] rRecBuffer=new Rexx[101];
/*  rShowed = a limit to the number of records displayed , rDbStats: stats value for db being processed
*/
    private Rexx rShowed=Rexx.toRexx("50"),rDbStats[];

    private Rexx rFilter=Rexx.toRexx("");

/*  (not) constants---names of the Indexes  */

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

/*  record structure of up to 100 fields * 3 ---rRecordStr[0][0] holds the number of fields */
    private Rexx rRecordStr[][]=new Rexx[101][3];

    private Rexx rToDele[];


    /* text fields of the record form */

    private TextField
                      tfOne=new TextField(),
                      tfTwo=new TextField(),
                      tfThree=new TextField(),
                      tfFour=new TextField(),
                      tfFive=new TextField();



    private void GetRecordValues(){
        int i;

        // A record from externModiStore or externAddStore is already complete in rRecArr2, so the
        // form fields must not overwrite it.
        if (externalAddModi!=null) return;

            /*  The user may have changed values that are not yet stored into the rexx object  */
            /*  So, the objects tfOne,tfTwo,tfThree,tfFour,tfFive must be copied into rRecArr2  */


        rRecArr2[1+(iOldPage-1)*5][1]=Rexx.toRexx(tfOne.getText());

        // Page p of the form shows fields 5(p-1)+1 to 5(p-1)+5, so page 2 holds fields 6 to 10. A
        // text field is copied only if that field exists. iOldPage must be at least 1 here, or the
        // first index below goes negative.
        if (rRecordStr[0][0].OpGt(null,new Rexx(1+(iOldPage-1)*5)))       /*  if the field exists  */
            rRecArr2[2+(iOldPage-1)*5][1]= Rexx.toRexx(tfTwo.getText());
        if (rRecordStr[0][0].OpGt(null,new Rexx(2+(iOldPage-1)*5)))
            rRecArr2[3+(iOldPage-1)*5][1]= Rexx.toRexx(tfThree.getText());
        if (rRecordStr[0][0].OpGt(null,new Rexx(3+(iOldPage-1)*5)))
            rRecArr2[4+(iOldPage-1)*5][1]= Rexx.toRexx(tfFour.getText());
        if (rRecordStr[0][0].OpGt(null,new Rexx(4+(iOldPage-1)*5)))
            rRecArr2[5+(iOldPage-1)*5][1]= Rexx.toRexx(tfFive.getText());


        /*  The fields not currently displayed (in effect) must still have a buffer to restore  */

		int iLast=rRecordStr[0][0].toint(); 
                  // rRecBuffer is zero-based: field i is kept at index i-1. Its 101 slots cover
                  // the 100-field limit of rRecordStr.
                  for(i=1;i<=iLast;i++){                    
                        rRecBuffer[i-1]=rRecArr2[i][1];
                  }

    }

    public void externModiStore(String record[][]){
       rRecArr2=sDArrTorDArr(record);
       MStore();
    }

    public void externAddStore(String record[][]){
       rRecArr2=sDArrTorDArr(record);
       AStore();
    }

    private void setEditable(boolean vEdit){
        tfOne.setEditable(vEdit);
        tfTwo.setEditable(vEdit);
        tfThree.setEditable(vEdit);
        tfFour.setEditable(vEdit);
        tfFive.setEditable(vEdit);
    }

    void AStore() {
        Rexx rTemp;

        GetRecordValues();

        if (applet || netconn ) {
            rTemp=dbMineC.saverec(rRecArr2,Rexx.toRexx("APPEND"));
        }else{
            rTemp=dbMine.saverec(rRecArr2,Rexx.toRexx("APPEND"));
        } 

        // Resetting the page means the next GetRecordValues call needs a page set by the layout
        // first.
        iOldPage=0;
        // Only a reply whose first character equals $09 counts as a stored record. Then
        // rDbStats[3] is raised by one and the form is cleared for the next append.
        if (rTemp.left(new Rexx(1)).OpEq(null,$09)){
            rDbStats[3]=rDbStats[3].OpAdd(null,$03);
            iCurrentlyModified++;
            AddRecord();
        }else{
            // Networked and local failures report different error numbers. This branch returns
            // before the generic error path.
            if(rTemp.left(new Rexx(1)).OpEq(null,$010)){
                if (applet || netconn ) {
                    Error(9,false);
                }else{
                    Error(2,false);
                }
                iCurrentlyModified=0;
                return;
            } else {
                Error(100,false);
            }

             iCurrentlyModified=0;
        }
    }


    /*  ModifyRecord()  */

    void MStore(){
        Rexx rTemp;
        int i;

        GetRecordValues();

        if (applet || netconn ) {
            rTemp=dbMineC.modirec(rRecArr2);
        }else {
            rTemp=dbMine.modirec(rRecArr2);
        }


        // With an external caller the reply is not checked. The loaded rows and stats are always
        // reloaded from iStart.
        if (externalAddModi!=null){
            if (applet || netconn ) {
                rRecArr=dbMineC.loadrecwithfilter(new Rexx(iIdx),rShowed,new Rexx(iStart),true,rFilter);
                rDbStats=dbMineC.getdbstats();
            }else {
                rRecArr=dbMine.loadrec(new Rexx(iIdx),rShowed,new Rexx(iStart),true);
                rDbStats=dbMine.getdbstats();
            }
            DbList.removeAllRows();
            DBHeader();
            DBFill();
            GenLayout();
            RecordsLayout();
            doLayout();
            return;
        }
        
        if (rTemp.left(new Rexx(1)).OpEq(null,$09)){

            /*  update the loaded rows with the modified values  */
			int iLast=rRecordStr[0][0].toint(); 
                  for(i=1;i<=iLast;i++){                       
                        // Each field is padded on the left with spaces to its width in
                        // rRecordStr[i][0], so a width of 8 and the value "abc" give five spaces
                        // then "abc". Column iToModify[k]+1 is used because list rows are
                        // zero-based and rRecArr columns are one-based.
                        rRecArr[i][iToModify[iCurrentlyModified]+1]=
                        (new Rexx(' ').copies(rRecordStr[i][0].OpSub(null,rRecArr2[i][1].length()))).OpCc(null,rRecArr2[i][1]);
                  }

            // Records queued in iToModify are edited one after another. The next one is loaded
            // into the form until the last is stored, and then the list is redrawn.
            if ( iCurrentlyModified<iToModify.length-1){
                iCurrentlyModified++;
                // Row fields+2 of rRecArr is carried in rRecArr2[0][1] alongside the field values.
                // The navigation and delete methods read the same row.
                rRecArr2[0][1]=rRecArr[rRecordStr[0][0].OpAdd(null,$04).toint()][iToModify[iCurrentlyModified]+1];
				int iFields=rRecordStr[0][0].toint(); 
                  for(i=1;i<=iFields;i++){                          
                        rRecArr2[i][1]=rRecArr[i][iToModify[iCurrentlyModified]+1];
                  }
                iOperation=2;
                iOldPage=0;
                AddRecordLayout(new Rexx(1),0);
                return;
            } else {
                iCurrentlyModified=0;
                DbList.removeAllRows();
                DBFill();
                CancelWithoutReload();
                return;
            }

        }else{
            if (applet || netconn ) {
                Error(9,false);
                return;
            } else {
                Error(2,false);
                return;
            }
        }
    }

    /**
     * Restores every field on the current page from rRecBuffer except the one that received the
     * key.
     */
    void CopyRecordValues(KeyEvent vKey){

        if(vKey.getSource()!=tfOne) tfOne.setText(Rexx.toString(rRecBuffer[(iOldPage-1)*5]));
        if(vKey.getSource()!=tfTwo)
                        if(((rRecordStr[0][0].OpGt(null,new Rexx(1+(iOldPage-1)*5)))&(rRecBuffer[1+(iOldPage-1)*5]!=null)))
                                     tfTwo.setText(Rexx.toString(rRecBuffer[1+(iOldPage-1)*5]));

        if(vKey.getSource()!=tfThree)
                        if(((rRecordStr[0][0].OpGt(null,new Rexx(2+(iOldPage-1)*5)))&(rRecBuffer[2+(iOldPage-1)*5]!=null)))
                                     tfThree.setText(Rexx.toString(rRecBuffer[2+(iOldPage-1)*5]));

        if(vKey.getSource()!=tfFour)
                        if(((rRecordStr[0][0].OpGt(null,new Rexx(3+(iOldPage-1)*5)))&(rRecBuffer[2+(iOldPage-1)*5]!=null)))
                                     tfFour.setText(Rexx.toString(rRecBuffer[3+(iOldPage-1)*5]));

        if(vKey.getSource()!=tfFive)
                        if(((rRecordStr[0][0].OpGt(null,new Rexx(4+(iOldPage-1)*5)))&(rRecBuffer[2+(iOldPage-1)*5]!=null)))
                                     tfFive.setText(Rexx.toString(rRecBuffer[4+(iOldPage-1)*5]));
    }

        void CopyAllRecordValues(){

                tfOne.setText(Rexx.toString(rRecBuffer[(iOldPage-1)*5]));
                if((rRecordStr[0][0].OpGt(null,new Rexx(1+(iOldPage-1)*5)))&(rRecBuffer[1+(iOldPage-1)*5]!=null))
                                        tfTwo.setText(Rexx.toString(rRecBuffer[1+(iOldPage-1)*5]));
                if((rRecordStr[0][0].OpGt(null,new Rexx(2+(iOldPage-1)*5)))&(rRecBuffer[2+(iOldPage-1)*5]!=null))
                                        tfThree.setText(Rexx.toString(rRecBuffer[2+(iOldPage-1)*5]));
                if((rRecordStr[0][0].OpGt(null,new Rexx(3+(iOldPage-1)*5)))&(rRecBuffer[2+(iOldPage-1)*5]!=null))
                                        tfFour.setText(Rexx.toString(rRecBuffer[3+(iOldPage-1)*5]));
                if((rRecordStr[0][0].OpGt(null,new Rexx(4+(iOldPage-1)*5)))&(rRecBuffer[2+(iOldPage-1)*5]!=null))
                                        tfFive.setText(Rexx.toString(rRecBuffer[4+(iOldPage-1)*5]));

    }

    /**
     * Restores only the field that received the key, leaving the others as typed.
     */
    void CopyThisRecordValue(KeyEvent vKey){

        if (vKey.getSource()==tfOne) {
            tfOne.setText(Rexx.toString(rRecBuffer[(iOldPage-1)*5]));
            return;
        } else {
            if (vKey.getSource()==tfTwo) {
               if(((rRecordStr[0][0].OpGt(null,new Rexx(1+(iOldPage-1)*5)))&(rRecBuffer[1+(iOldPage-1)*5]!=null)))
                                            tfTwo.setText(Rexx.toString(rRecBuffer[1+(iOldPage-1)*5]));
                return;
            } else {
                if (vKey.getSource()==tfThree) {
                   if(((rRecordStr[0][0].OpGt(null,new Rexx(2+(iOldPage-1)*5)))&(rRecBuffer[2+(iOldPage-1)*5]!=null)))
                                            tfThree.setText(Rexx.toString(rRecBuffer[2+(iOldPage-1)*5]));
                    return;
                } else {
                    if (vKey.getSource()==tfFour) {
                       if(((rRecordStr[0][0].OpGt(null,new Rexx(3+(iOldPage-1)*5)))&(rRecBuffer[2+(iOldPage-1)*5]!=null)))
                                                tfFour.setText(Rexx.toString(rRecBuffer[3+(iOldPage-1)*5]));
                    return;
                    } else {
                       if (vKey.getSource()==tfFive) {
                           if(((rRecordStr[0][0].OpGt(null,new Rexx(4+(iOldPage-1)*5)))&(rRecBuffer[2+(iOldPage-1)*5]!=null)))
                                                        tfFive.setText(Rexx.toString(rRecBuffer[4+(iOldPage-1)*5]));
                       }
                    }
                }
            }
        }
    }


/*  Form view navigation  */

    void FVTop(){
        
        int i;
        Rexx rTemp=new Rexx(iOldPage);

        iFVPosList=1;
        rRecArr2[0][1]=rRecArr[rRecordStr[0][0].OpAdd(null,$04).toint()][iFVPosList];
		int iLast=rRecordStr[0][0].toint(); 
                  for(i=1;i<=iLast;i++){                    
                        rRecArr2[i][1]=rRecArr[i][iFVPosList];
                  }

        AddRecordLayout(rTemp,2);

    }
    void FVBack() {

        int i;
        Rexx rTemp=new Rexx(iOldPage);
        iFVPosList--;
        // The position never goes below the first loaded row.
        if(iFVPosList<1) iFVPosList=1;

        rRecArr2[0][1]=rRecArr[rRecordStr[0][0].OpAdd(null,$04).toint()][iFVPosList];
		int iLast=rRecordStr[0][0].toint(); 
                  for(i=1;i<=iLast;i++){                    
                        rRecArr2[i][1]=rRecArr[i][iFVPosList];
                  }
        
        AddRecordLayout(rTemp,2);
    }
    void FVForward(){
        int i;
        Rexx rTemp=new Rexx(iOldPage);

        iFVPosList++;
        // The position is clamped to the number of loaded rows in rRecArr[0][1].
        if(new Rexx(iFVPosList).OpGt(null,rRecArr[0][1])){
            iFVPosList=rRecArr[0][1].toint();
        }
        
        rRecArr2[0][1]=rRecArr[rRecordStr[0][0].OpAdd(null,$04).toint()][iFVPosList];
		int iLast=rRecordStr[0][0].toint(); 
                  for(i=1;i<=iLast;i++){                    
                        rRecArr2[i][1]=rRecArr[i][iFVPosList];
                  }

        AddRecordLayout(rTemp,2);

    }
    void FVBottom(){
        int i;
        Rexx rTemp=new Rexx(iOldPage);

        iFVPosList=rRecArr[0][1].toint();
        rRecArr2[0][1]=rRecArr[rRecordStr[0][0].OpAdd(null,$04).toint()][iFVPosList];
		int iLast=rRecordStr[0][0].toint(); 
                  for(i=1;i<=iLast;i++){                    
                        rRecArr2[i][1]=rRecArr[i][iFVPosList];
                  }
        
        AddRecordLayout(rTemp,2);
    }

        void FormView(){
        int i;


        if(rCurrentDb.OpEq(null,$01)){
            Error(7,false);
            return;
        }

        // A missing selection opens the first row.
        iFVPosList=DbList.getSelectedIndex();                       /* zero-based row, -1 if nothing is selected */
        if (iFVPosList==-1) iFVPosList=0;
        iFVPosList++;                                               /* one-based position of the selected row */


        rRecArr2=new Rexx[rRecordStr[0][0].OpAdd(null,$017).toint()][2];
        rRecArr2[0][0]=new Rexx(1);
        rRecArr2[0][1]=rRecArr[rRecordStr[0][0].OpAdd(null,$04).toint()][iFVPosList];
		int iLast=rRecordStr[0][0].toint(); 
                  for(i=1;i<=iLast;i++){
                        rRecArr2[i][1]=rRecArr[i][iFVPosList];
                  }

        iOperation=4;
        iViewType=4;
        iOldPage=0;

        setEditable(false);
        AddRecordLayout(new Rexx(1),2);
        
    }

    /*  DeleRec,RecDel         */

     void DeleRec(){
        int i;

        if(rCurrentDb.OpEq(null,$01)) return;

        if(iViewType!=4){
            // getSelectedIndexes gives zero-based rows. In form view only the displayed record is
            // taken.
            iDelVis=DbList.getSelectedIndexes();                    /*  starts at zero  */
        } else{
            iDelVis=new int[1];
            iDelVis[0]=iFVPosList-1;
        }

        // iToDele is the last index into iDelVis, so -1 means nothing was selected.
        iToDele=iDelVis.length-1;
        if(iToDele<0){
            Error(7,false);
            return;
        }

        iDelArc=new int[iToDele+1];

		int iLast=iToDele; 
                  for(i=0;i<=iLast;i++){                    
                        // iDelArc keeps the row fields+2 value of each selected record. RecDel
                        // sends these values, not the list positions.
                        iDelArc[i]=rRecArr[rRecordStr[0][0].OpAdd(null,$04).toint()][iDelVis[i]+1].toint();
                  }

        DeleteConfirmLayout();

    }
    
    void RecDel(){
        int i;
        rToDele=new Rexx[iToDele+2];
        // rToDele[0] holds the count, and entries 1 to count hold the values from iDelArc.
        rToDele[0]=new Rexx(iToDele+1);

		int iLast=iToDele+1; 
                  for(i=1;i<=iLast;i++){                    
                        rToDele[i]=new Rexx(iDelArc[i-1]);
                  }

        // The reload after deleting starts again from the first record.
        iStart=1;

        if (applet || netconn ) {
            dbMineC.delerec(rToDele,true);
            rRecArr=dbMineC.loadrecwithfilter(new Rexx(iIdx),rShowed,new Rexx(iStart),true,rFilter);
            rDbStats=dbMineC.getdbstats();
        }else{
            dbMine.delerec(rToDele,true);
            rRecArr=dbMine.loadrec(new Rexx(iIdx),rShowed,new Rexx(iStart),true);
            rDbStats=dbMine.getdbstats();
        }

        DbList.removeAllRows();
        DBHeader();
        DBFill();
        GenLayout();
        RecordsLayout();
        doLayout();
    }



        void OrderBy(){

        int i1,i2;
        int[] iInheritance;

        i1=1;
        if(rCurrentDb.OpEq(null,$01)) return;

        // The size is fields+2, so slot 0 plus one slot per field always fits.
        iInheritance=new int[rRecordStr[0][0].OpAdd(null,$04).toint()];

		int iLast=rRecordStr[0][0].toint(); 
                  for(i2=1;i2<=iLast;i2++){                    
                        // A field is offered for ordering only if its type in rRecordStr[i][2]
                        // starts with $020 (first 4 characters) or $021 (first 6 characters).
                        if(rRecordStr[i2][2].left(new Rexx(4)).OpEq(null,$020) |
                               rRecordStr[i2][2].left(new Rexx(6)).OpEq(null,$021)){
                                        iInheritance[i1]=i2;
                                        i1++;
                        }
                  }

        // Slot 0 holds the count of fields collected. Slots 1 to count hold their field numbers.
        iInheritance[0]=i1-1;

        OrderLayout(iInheritance);

    }

    void DelField(){
        if(rCurrentDb.OpEq(null,$01)) return;

        DelFieldLayout();

    }

    void ModIdx(){

        int i1,i2;
        int[] iInheritance;

        i1=1;
        if(rCurrentDb.OpEq(null,$01)) return;

        iInheritance=new int[rRecordStr[0][0].OpAdd(null,$04).toint()];

		int iLast=rRecordStr[0][0].toint(); 
                  for(i2=1;i2<=iLast;i2++){                    
                        iInheritance[i1]=i2;
                        i1++;
                  }

        // Every field is offered, so the count equals the field count.
        iInheritance[0]=i1-1;

    ModIdxLayout(iInheritance);

    }

    /*  Opens a listbox with a list of the indexes  */

    void SelectIdx(){

      Rexx[] rIndexes=new Rexx[11];

        if(rCurrentDb.OpEq(null,$01)) return;

        // iOldPage is reused here to hold the one-based number of the selected field.
        iOldPage=FieldList.getSelectedIndex()+1;
        if(iOldPage<1) return;     /* no field selected  */

        rIndexes[1]=rTXTIdxNONE0;
        rIndexes[2]=rTXTIdxNONE1;
        rIndexes[3]=rTXTIdxISAM00;
        rIndexes[4]=rTXTIdxISAM01;
        rIndexes[5]=rTXTIdxISAM10;
        rIndexes[6]=rTXTIdxISAM11;
        rIndexes[7]=rTXTIdxBPT00;
        rIndexes[8]=rTXTIdxBPT01;
        rIndexes[9]=rTXTIdxBPT10;
        rIndexes[10]=rTXTIdxBPT11;

        // Slot 0 holds the number of index choices, following the count-in-slot-0 layout used by
        // the other lists.
        rIndexes[0]=new Rexx(10);

        SelectIdxLayout(rIndexes);

  }

}
