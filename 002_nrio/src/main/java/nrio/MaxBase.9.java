package nrio;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;

import netrexx.lang.Rexx;

// Frame of the database tool; each layout method below rebuilds its contents
// for one dialog (field selection, indexing, confirmations, field creation).
public class MaxBase extends Frame
  {
    private static final Rexx $01=Rexx.toRexx("");
    private static final Rexx $04=new Rexx(2);
    private static final Rexx $022;

    Rexx rCurrentDb=Rexx.toRexx("");
    TextField tfCrLength=new TextField();
    Choice chCrIndex=new Choice();
    List FieldList=new List();
    TextField tfCrName=new TextField();
    private int iToDele;
    /**
     * This is a BorderLayout constraint name. Every layout places its button row or info line at
     * this edge.
     */
    private String rButtonOrder="South";
    private Rexx rTXTModIdxTitle=Rexx.toRexx("Select the field whose indexing strategy has to be modified.");
    private Rexx rTXTIdxStratTitle=Rexx.toRexx("Select the new indexing strategy for the chosen field.");
    private Rexx rTXTModIdxNameTitle=Rexx.toRexx("Select the field whose name has to be modified.");
    private Rexx rTXTDelDb=Rexx.toRexx("You are going to delete the current database.");
    private Rexx rTXTDelDbInfo=Rexx.toRexx("Press 'yes' to continue, 'Tools..' to return to the Tools panel.");
    private Rexx rTXTRDel1=Rexx.toRexx("You are going to delete the selected record.");
    private Rexx rTXTRDel2=Rexx.toRexx("You are going to delete the ");
    private Rexx rTXTRDel3=Rexx.toRexx(" selected records.");
    private Rexx rTXTRDel4=Rexx.toRexx("Press 'yes' to continue, 'Data..' to cancel the operation.");
    private Rexx rTXTWarning=Rexx.toRexx("Warning!");
    private Rexx rTXTCurWork=Rexx.toRexx("Currently working on Field 1/99");
    private Rexx rTXTCreateDb=Rexx.toRexx("You are creating a new database.");
    private Rexx rTXTAddFld=Rexx.toRexx("Adding a field to the current DB");
    private Rexx rTXTAddFldTitle=Rexx.toRexx("You are adding a field to the current DB.");
    private Rexx rTXTIdxNONE0=Rexx.toRexx("NONE (NULL values to be accepted)");
    /**
     * Row 0 is the header, so up to 100 field rows follow it.
     */
    private Rexx[][] rRecordStr=new Rexx[101][3];
    private Rexx[][] rTempArr=new Rexx[100][3];
    private Label laCrName=new Label("Field name: ");
    private Label laCrLength=new Label("Field Length: ");
    private Label laCrIndex=new Label("Field Indexing: ");
    private Label laCrInfo=new Label("No errors.");
    private Button bnOk=new Button("Ok");
    private Button bnModThisField=new Button("Modify This Field's Indexing");
    private Button bnModFName=new Button("Modify This Field's Name");
    private Button bnSetThisIdx=new Button("Select This Indexing Method");
    private Button bnYes=new Button("Yes");
    private Button bnNo=new Button("Cancel");
    private Button bnDelYes=new Button("Yes");
    private Button bnCrPrev=new Button("Previous field");
    private Button bnCrNext=new Button("Next field");
    private Button bnCrDone=new Button("Save database");
    private Button bnStoreNewField=new Button("Add this field");
    private Button bnDbTools2=new Button("Tools..");
    private Button bnDbTools=new Button("Tools..");
    private Button bnRecords2=new Button("Data..");

    //---------------------------------------------------------------

    void ModFldNameSelectLayout()  //MODIFY FIELD NAME: SELECT FIELD
      {
        int[] nfields=null;
        Container outer=new Panel();
        Panel p=new Panel();

        int fcount=1;

        // While rCurrentDb equals $01, nothing is rebuilt and the frame keeps its current
        // contents.
        if (rCurrentDb.OpEq(null,$01)) return;

        // The array holds the field count at index 0 and field numbers from index 1, so it needs
        // at least count+1 slots; with 5 fields it gets 7, and slots 0 to 5 are filled.
        nfields=new int[rRecordStr[0][0].OpAdd(null,$04).toint()];

        // Row 0, column 0 of rRecordStr holds the field count, and rows 1 to that count hold the
        // fields, with each name in column 1.
        int ctr2=rRecordStr[0][0].toint();
        for (int ctr=1;ctr<=ctr2;ctr++)
          {
            nfields[fcount]=ctr;
            fcount++;
          }
        // fcount starts at 1 and passes the last used index, so fcount-1 is the number of entries
        // stored from index 1 on.
        nfields[0]=fcount-1;

        removeAll();
        setLayout(new BorderLayout());

        FieldList.setName("FieldList");
        // FieldList is shared by several dialogs, so it is cleared before refilling; otherwise
        // entries from the previous dialog would remain.
        FieldList.removeAll();

        int linux=nfields[0];
         for (int ctr=1;ctr<=linux;ctr++)
          {
            FieldList.addItem(Rexx.toString(rRecordStr[nfields[ctr]][1]));
          }

        outer.setLayout(new BorderLayout());
        p.setLayout(new FlowLayout());

        // Each button goes in only when its label differs from $022. addFeatures then adds the
        // items for this dialog, and the Tools button always comes last.
        if (Rexx.toRexx(bnModFName.getLabel()).OpNotEq(null,$022))
          p.add(bnModFName);
        addFeatures("changenameselect",p);

        if (Rexx.toRexx(bnDbTools.getLabel()).OpNotEq(null,$022))
          p.add(bnDbTools2);

        outer.add(rButtonOrder,p);
        outer.add("Center",FieldList);
        add("Center",outer);

        setTitle(Rexx.toString(rTXTModIdxNameTitle));
        setVisible(true);
        doLayout();
      }

    //---------------------------------------------------------------

    private void ModIdxLayout(int[] nfields)
      {
        Container outer=new Panel();
        Panel p=new Panel();

        FieldList.removeAll();
        FieldList.setName("FieldList");
        int linux=nfields[0];
        // nfields follows the same layout: the count is at index 0, and indexes 1 to count are
        // rows of rRecordStr.
        for (int ctr=1;ctr<=linux;ctr++)
          {
            FieldList.addItem(Rexx.toString(rRecordStr[nfields[ctr]][1]));
          }
        outer.setLayout(new BorderLayout());
        p.setLayout(new FlowLayout());
        if (Rexx.toRexx(bnModThisField.getLabel()).OpNotEq(null,$022))
          p.add(bnModThisField);
        addFeatures("changeidx",p);
        if (Rexx.toRexx(bnDbTools.getLabel()).OpNotEq(null,$022))
          p.add(bnDbTools2);
        // Clearing the frame after the panels are built is safe, because they are not added to it
        // until the lines below.
        removeAll();
        setLayout(new BorderLayout());
        outer.add(rButtonOrder,p);
        outer.add("Center",FieldList);
        add("Center",outer);
        setTitle(Rexx.toString(rTXTModIdxTitle));
        setVisible(true);
        doLayout();
      }

    //---------------------------------------------------------------

    private void SelectIdxLayout(Rexx[] methods)
      {
        Container outer=new Panel();
        Panel p=new Panel();

        FieldList.removeAll();
        FieldList.setName("FieldList");
        // methods[0] holds the number of entries, which start at index 1.
        for (int ctr=1;ctr<=methods[0].toint();ctr++)
          {
            FieldList.addItem(Rexx.toString(methods[ctr]));
          }
        outer.setLayout(new BorderLayout());
        p.setLayout(new FlowLayout());
        if (Rexx.toRexx(bnSetThisIdx.getLabel()).OpNotEq(null,$022))
          p.add(bnSetThisIdx);
        addFeatures("changeidxselect",p);
        if (Rexx.toRexx(bnDbTools.getLabel()).OpNotEq(null,$022))
          p.add(bnDbTools2);
        removeAll();
        setLayout(new BorderLayout());
        outer.add(rButtonOrder,p);
        outer.add("Center",FieldList);
        add("Center",outer);
        setTitle(Rexx.toString(rTXTIdxStratTitle));
        setVisible(true);
        doLayout();
      }


    //---------------------------------------------------------------
    //       C O N F I R M   L A Y O U T S
    //---------------------------------------------------------------


    private void ConfirmLayout()
      {
        Panel p=new Panel(new BorderLayout());
        Panel south=new Panel();
        // The two-row list serves only to display the warning and its instructions.
        List l1=new List(2,false);
        l1.addItem(Rexx.toString(rTXTDelDb));
        l1.addItem(Rexx.toString(rTXTDelDbInfo));

        south.setLayout(new FlowLayout());
        if (Rexx.toRexx(bnYes.getLabel()).OpNotEq(null,$022))
          south.add(bnYes);
        addFeatures("confirmdeldb",south);
        if (Rexx.toRexx(bnDbTools.getLabel()).OpNotEq(null,$022))
          south.add(bnDbTools2);
        removeAll();
        setLayout(new BorderLayout());
        p.add(rButtonOrder,south);
        p.add("Center",l1);
        add("Center",p);
        setTitle(Rexx.toString(rTXTWarning));
        setVisible(true);
        doLayout();
      }

    //---------------------------------------------------------------

    private void ShareWareLayout()
      {
        Panel p=null;
        Panel p2=null;
        TextArea t1=new TextArea("Support shareware!\n"+
                                 "This program took many hours of\n"+
                                 "work to write. If you like\n"+
                                 "this program you MUST register it,\n"+
                                 "after a period of 30 days from\n"+
                                 "the moment you have installed it\n"+
                                 "for the first time.\n"+
                                 "See the  HTML docs for\n"+
                                 "license information.\n"+
                                 "Shareware authors earn\n"+
                                 "money by means of your\n"+
                                 "contributions, and their\n"+
                                 "programs get fixed and\n"+
                                 "updated only if you support them!");
        // The notice is for reading only. The Ok button sits alone at the button edge.
        t1.setEditable(false);
        removeAll();
        setLayout(new BorderLayout());
        add("Center",t1);
        add(rButtonOrder,bnOk);
        setVisible(true);
        doLayout();
      }

    //---------------------------------------------------------------

    private void DeleteConfirmLayout()
      {
        Panel p=new Panel(new BorderLayout());
        Panel south=new Panel();
        List l1=new List(2,false);
        if (iToDele==0)
          l1.addItem(Rexx.toString(rTXTRDel1));
        else
          l1.addItem(Rexx.toString(rTXTRDel2.OpCc(null,new Rexx(iToDele+1)).OpCc(null,rTXTRDel3)));
        l1.addItem(Rexx.toString(rTXTRDel4));

        south.setLayout(new FlowLayout());
        if (Rexx.toRexx(bnDelYes.getLabel()).OpNotEq(null,$022))
          south.add(bnDelYes);
        addFeatures("confirmdelrec",south);
        if (Rexx.toRexx(bnNo.getLabel()).OpNotEq(null,$022))
          south.add(bnRecords2);
        removeAll();
        setLayout(new BorderLayout());
        p.add(rButtonOrder,south);
        p.add("Center",l1);
        add("Center",p);
        setTitle(Rexx.toString(rTXTWarning));
        setVisible(true);
        doLayout();
      }

    //---------------------------------------------------------------

    private void CreateDbLayout()
      {
        Panel p=new Panel();
        Panel p2=new Panel();

        p.setLayout(new FlowLayout());

        if (Rexx.toRexx(bnCrPrev.getLabel()).OpNotEq(null,$022))
          p.add(bnCrPrev);
        if (Rexx.toRexx(bnCrNext.getLabel()).OpNotEq(null,$022))
          p.add(bnCrNext);
        if (Rexx.toRexx(bnCrDone.getLabel()).OpNotEq(null,$022))
          p.add(bnCrDone);
        addFeatures("createdb",p);
        if (Rexx.toRexx(bnDbTools2.getLabel()).OpNotEq(null,$022))
          p.add(bnDbTools2);

        p2.add(laCrName);
        p2.add(tfCrName);
        // Row 1 of rTempArr supplies the initial values, with the name in column 1 and the length
        // in column 0.
        tfCrName.setText(Rexx.toString(rTempArr[1][1]));
        p2.add(laCrLength);
        tfCrLength.setText(Rexx.toString(rTempArr[1][0]));
        p2.add(tfCrLength);
        p2.add(laCrIndex);
        p2.add(chCrIndex);
        chCrIndex.select(Rexx.toString(rTXTIdxNONE0));
        // The grid is applied when layout runs, so setting it after adding the children still
        // arranges them as three label and input pairs.
        p2.setLayout(new GridLayout(3,2));
        laCrInfo.setText(Rexx.toString(rTXTCurWork));
        removeAll();
        setLayout(new BorderLayout());
        // Here the info label takes the button edge, and the button panel fills the center.
        add(rButtonOrder,laCrInfo);
        add("Center",p);
        add("North",p2);
        setTitle(Rexx.toString(rTXTCreateDb));
        doLayout();
        setVisible(true);
        // Focus is requested only after setVisible, so the text field is showing when it asks for
        // focus.
        tfCrName.requestFocus();
      }

    //---------------------------------------------------------------
    private void AddFieldLayout()
      {
        Panel p=new Panel();
        Panel p2=new Panel();

        p.setLayout(new FlowLayout());

        if (Rexx.toRexx(bnStoreNewField.getLabel()).OpNotEq(null,$022))
          p.add(bnStoreNewField);
        addFeatures("addfield",p);
        if (Rexx.toRexx(bnDbTools.getLabel()).OpNotEq(null,$022))
          p.add(bnDbTools2);

        p2.add(laCrName);
        p2.add(tfCrName);
        tfCrName.setText(Rexx.toString(rTempArr[1][1]));
        p2.add(laCrLength);
        tfCrLength.setText(Rexx.toString(rTempArr[1][0]));
        p2.add(tfCrLength);
        p2.add(laCrIndex);
        p2.add(chCrIndex);
        chCrIndex.select(Rexx.toString(rTXTIdxNONE0));
        p2.setLayout(new GridLayout(3,2));
        laCrInfo.setText(Rexx.toString(rTXTAddFld));
        removeAll();
        setLayout(new BorderLayout());
        add(rButtonOrder,laCrInfo);
        add("Center",p);
        add("North",p2);
        setTitle(Rexx.toString(rTXTAddFldTitle));
        doLayout();
        setVisible(true);
        tfCrName.requestFocus();
      }


  }
