package nrio;

import com.ibm.webrunner.widget.MultiColumnListbox;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;

import netrexx.lang.Rexx;

import nrio.reports.MBReport;

/**
 * Frame that swaps its own content between the record list, the filter editor, the about view and
 * several button bars; each *Layout method rebuilds pButtons or the whole frame.
 */
public class MaxBase extends Frame{

    private Rexx version=Rexx.toRexx("1.18");

    private MBPlugin PluginFactory=null;
    private String[] devPlugString;
    private Button[] devPlug=new Button[10];
    private boolean applet=false;
    private boolean netconn=false;
    private prMBProp MBP=new prMBProp();

    private int iStart=1;

    private RXDbase dbMine=new RXDbase();
    private RXDBClient dbMineC=new RXDBClient();

    Rexx rCurrentDb=Rexx.toRexx("");
    private Rexx fsep=new Rexx(System.getProperty("file.separator"));
    Button bnAdd=new Button("Add");
    Button bnDelete=new Button("Delete");
    Button bnFilter=new Button("Set filter");
    Button bnOrder=new Button("Order by..");
    List TokenList=new List();
    List FieldList=new List();
    TextField tfCrName=new TextField();
    Button bnModify=new Button("Modify");

    // Operation: 0 ready, 3 filter
    int iViewType;
    int iOperation;
    private static final Rexx ZERO=new Rexx(0);
    private static final Rexx ONE=new Rexx(1);
    private static final Rexx TWO=new Rexx(2);
    private static final Rexx EMPTY=Rexx.toRexx("");

    private int iIdx;
    private Rexx[][] rRecArr;
    private Rexx[] rDbStats;
    /**
     * Page size for browsing, kept as text because it may also hold ALL_KEYWORD instead of a
     * number.
     */
    private Rexx rShowed=Rexx.toRexx("50");
    private Rexx rFilter=Rexx.toRexx("");

    private Rexx rTXTNoDb;
    private Rexx rTXTOneLine=Rexx.toRexx("One-line view for database ");
    private Rexx rTXTActRec=Rexx.toRexx(" active records; ");
    private Rexx rTXTShowHere=Rexx.toRexx(" shown here");
    private Rexx rTXTFindInfo=Rexx.toRexx("You can use & (AND), | (OR) and parenthesis in your filter.");
    // Assigned in the class's static initializer
    private static final Rexx FIELD_SEP;
    private static final Rexx NO_LABEL;
    private static final Rexx TITLE_PREFIX_SEP;
    private static final Rexx TITLE_MID_SEP;
    private static final Rexx ALL_KEYWORD;
    private static final Rexx NO_ABOUT_LABEL;
    private static final Rexx PRODUCT_NAME;
    private Rexx rTXTFindTitle=Rexx.toRexx("You are defining the filter conditions. (Empty = resets them)");
    // Field structure:
    // [0][0] number of fields
    // [y][0] field width
    // [y][1] field name
    private Rexx[][] rRecordStr=new Rexx[101][3];

    private Label laCrInfo=new Label("No errors.");
    private Label laFilter=new Label("Search filter: ");
    MultiColumnListbox DbList=new MultiColumnListbox();
    private LL_ModiRecord llmodirecord;
    private KL_Shortcuts klshortcuts=new KL_Shortcuts(this);
    private Button bnForward=new Button(">>");
    private Button bnBack=new Button("<<");
    private Button bnAbout=new Button("About");
    private Button bnExit=new Button("Exit");
    private Button bnSelectAll=new Button("Sel All");
    private Button bnDeselectAll=new Button("Des All");
    private Button bnCreate=new Button("New DB");
    private Button bnDestroy=new Button("Del DB");
    private Button bnFilterOk=new Button("Set this filter");
    private Button bnConnect=new Button("Login");
    private Button bnDisconnect=new Button("Logout");
    private Button bnRefresh=new Button("Refresh");
    private Button bnReports=new Button("Reports");
    private Button bnProperties=new Button("Options..");
    private Button bnFormView=new Button("Form View");
    private Button bnPack=new Button("Pack DB");
    private Button bnMainPanel2=new Button("Main..");
    private Button bnMainPanel=new Button("Main..");
    private Button bnDbTools=new Button("Tools..");
    private Button bnRecords2=new Button("Data..");
    private Button bnRecords=new Button("Data..");
    private Button bnDBRelated=new Button("DB related");
    private Button bnFieldRelated=new Button("Field related");
    private Button bnDBUtils=new Button("DB Utils");
    private int iPlugin;

    // Plugin buttons
    private Button bnPuno=new Button();
    private Button bnPdue=new Button();
    private Button bnPtre=new Button();
    private Button bnPquattro=new Button();
    private Button bnPcinque=new Button();

    private Rexx[] rPluginClass=new Rexx[6];

    private Panel pButtons=new Panel();
    private String rButtonOrder="South";

    private AL_PluginButton alpluginbutton=null;

    void CreateFilterLayout(){
        Panel ControlPanel=new Panel();
        Container FilterPanel=new Panel();
        Container ButtonPanel=new Panel();
        Container MainPanel=new Panel();
        int ii;
        // The filter editor is only built while a database is open. Otherwise the current view
        // stays as it is.
        if(rCurrentDb.OpEq(null,EMPTY)) return;
        ControlPanel.setLayout(new FlowLayout());

        // A button whose label equals NO_LABEL is hidden. This rule holds for every optional
        // button in this class.
        if(Rexx.toRexx(bnFilterOk.getLabel()).OpNotEq(null,NO_LABEL)) ControlPanel.add(bnFilterOk);
        if(Rexx.toRexx(bnRecords.getLabel()).OpNotEq(null,NO_LABEL)) ControlPanel.add(bnRecords2);
        addFeatures("filter",ControlPanel);

        FilterPanel.add(laFilter);
        FilterPanel.add(tfCrName);
        tfCrName.setText(Rexx.toString(rFilter));
        FilterPanel.setLayout(new GridLayout(1,2));

        laCrInfo.setText(Rexx.toString(rTXTFindInfo));
        ButtonPanel.setLayout(new GridLayout(2,1));
        ButtonPanel.add(ControlPanel);
        ButtonPanel.add(laCrInfo);

        MainPanel.setLayout(new BorderLayout());

        FieldList.removeAll();

        ii=rRecordStr[0][0].toint();
        // Field names get FIELD_SEP appended; fields are numbered from 1 up to the count in
        // rRecordStr[0][0].
        for(int y=1;y<=ii;y++)FieldList.addItem(Rexx.toString(rRecordStr[y][1].OpCc(null,FIELD_SEP)));

        TokenList.removeAll();
        TokenList.addItem("(");
        TokenList.addItem(")");
        TokenList.addItem(" & ");
        TokenList.addItem(" | ");
        TokenList.addItem(" = ");
        TokenList.addItem(" <> ");
        TokenList.addItem(" > ");
        TokenList.addItem(" >= ");
        TokenList.addItem(" < ");
        TokenList.addItem(" <= ");

        MainPanel.add("East", TokenList);
        MainPanel.add("Center", FieldList);

        removeAll();
        setLayout(new BorderLayout());
        add("South",ButtonPanel);
        add("Center",MainPanel);
        add("North",FilterPanel);

        doLayout();
        setTitle(Rexx.toString(rTXTFindTitle));
        tfCrName.requestFocus();
        // Marks filter mode, as in the note on iOperation; RecordsLayout sets it back to 0.
        iOperation=3;
        setVisible(true);
    }

    void GenLayout(){
        removeAll();
        setLayout(new BorderLayout());
        add("Center",DbList);
        add(rButtonOrder,pButtons);
        // Re-shows only a frame that is already visible, so a relayout never pops up a hidden
        // frame.
        if(isVisible()) setVisible(true);
        doLayout();
    }

    void DbLayout(){
        int i;
        Rexx sep=Rexx.toRexx(" *");

        pButtons.removeAll();
        if(rCurrentDb.OpNotEq(null,EMPTY)){
            if(Rexx.toRexx(bnDisconnect.getLabel()).OpNotEq(null,NO_LABEL)) pButtons.add(bnDisconnect);
            if(Rexx.toRexx(bnSelectAll.getLabel()).OpNotEq(null,NO_LABEL)) pButtons.add(bnSelectAll);
            if(Rexx.toRexx(bnDeselectAll.getLabel()).OpNotEq(null,NO_LABEL)) pButtons.add(bnDeselectAll);

        // rPluginClass[0] holds the plugin count and must not be null. Only five fixed buttons
        // exist, so counts above 5 add nothing more.
        if(rPluginClass[0].OpGt(null,ZERO)) for(int p=1;p<=rPluginClass[0].toint();p++){
            if(p==1) pButtons.add(bnPuno);
             else
            if(p==2) pButtons.add(bnPdue);
             else
            if(p==3) pButtons.add(bnPtre);
            else
            if (p==4) pButtons.add(bnPquattro);
            else
            if(p==5) pButtons.add(bnPcinque);
        }


            if(Rexx.toRexx(bnRecords.getLabel()).OpNotEq(null,NO_LABEL)) pButtons.add(bnRecords);
        }else{
            if(Rexx.toRexx(bnConnect.getLabel()).OpNotEq(null,NO_LABEL)) pButtons.add(bnConnect);
        }

        if(Rexx.toRexx(bnDbTools.getLabel()).OpNotEq(null,NO_LABEL)) pButtons.add(bnDbTools);

        if(Rexx.toRexx(bnProperties.getLabel()).OpNotEq(null,NO_LABEL)) pButtons.add(bnProperties);

        if(Rexx.toRexx(bnExit.getLabel()).OpNotEq(null,NO_LABEL)) pButtons.add(bnExit);

        // Here might be added other buttons for plugins
        addFeatures("main",pButtons);

        pButtons.doLayout();

        if(rFilter.OpEq(null,EMPTY)) sep=new Rexx(' ');
        if(rCurrentDb.OpEq(null,EMPTY)){
            setTitle(Rexx.toString(rTXTNoDb));
        }else{
            // The same title as RecordsLayout. It needs rDbStats and rRecArr from an earlier
            // Refresh.
            setTitle(Rexx.toString(rTXTOneLine.OpCc(null,rCurrentDb.right(rCurrentDb.length()
                .OpSub(null,rCurrentDb.lastpos(fsep)))).OpCc(null,TITLE_PREFIX_SEP)
                .OpCc(null,rDbStats[3]).OpCc(null,rTXTActRec).OpCc(null,new Rexx(iStart)).OpCc(null,NO_LABEL)
                .OpCc(null,new Rexx(iStart).OpAdd(null, rRecArr[0][1]).OpSub(null,ONE)).OpCc(null,TITLE_MID_SEP)
                .OpCc(null,rRecArr[0][0]).OpCc(null,rTXTShowHere).OpCc(null,sep)));
        }

        DbList.requestFocus();
    }

    // REPORT
    void fireReports(){
        // fire a MBReport for the current db
        int i;

        // The report window opens even with no database. Field data is passed only when one is
        // open.
        MBReport mr=new MBReport(false,this,Rexx.toString(rCurrentDb));
        mr.show();
        if(rCurrentDb.OpNotEq(null,EMPTY)){
            // Field lenghts
            mr.fieldLength=new String[(rRecordStr[0][0].OpAdd(null,ONE)).toint()];
            mr.fLength=new int[(rRecordStr[0][0].OpAdd(null,ONE)).toint()];
            mr.fAlign=new int[(rRecordStr[0][0].OpAdd(null,ONE)).toint()];
            mr.fNames=new String[(rRecordStr[0][0].OpAdd(null,ONE)).toint()];
            mr.printIt=new boolean[(rRecordStr[0][0].OpAdd(null,ONE)).toint()];
            mr.fNames[0]=Rexx.toString(rRecordStr[0][0]);
            mr.fieldLength[0]=Rexx.toString(rRecordStr[0][0]);
            mr.fLength[0]=rRecordStr[0][0].toint();

            // Field Lenghts for records
            for(i=1;i<=rRecordStr[0][0].toint();i++){
                mr.fNames[i]=new String(Rexx.tochararray(rRecordStr[i][1]));
                mr.fieldLength[i]=Rexx.toString(rRecordStr[i][0]);
                mr.fLength[i]=rRecordStr[i][0].toint();
                mr.fAlign[i]=0;
                mr.printIt[i]=true;
            }
            mr.fArrangements=null;

            mr.sRecordStr=rDArrTosDArr(rRecordStr);
            mr.sRecValues=rDArrTosDArr(rRecArr);

            // Passes the name of the field at iIdx, the same index Refresh loads by, together with
            // the current filter.
            mr.initFromMB(Rexx.toString(rRecordStr[iIdx][1]),Rexx.toString(rFilter));
        }
    }

    private void addFeatures(String position,Panel whichPanel){
        int ii;

        if(PluginFactory!=null){
            devPlugString=PluginFactory.sendMenu(position);
            if(devPlugString!=null){
                ii=devPlugString.length;

                // devPlug has 10 slots, so sendMenu may return at most 10 labels. New buttons are
                // made on each call, styled from MBP. iPlugin is left at one past the count.
                for(iPlugin=1;iPlugin<=ii;iPlugin++){
                    devPlug[iPlugin-1]=new Button(devPlugString[iPlugin-1]);
                    devPlug[iPlugin-1].addActionListener(alpluginbutton);
                    devPlug[iPlugin-1].setBackground(new Color(MBP.ibubgd[0],MBP.ibubgd[1],MBP.ibubgd[2]));
                    devPlug[iPlugin-1].setForeground(new Color(MBP.ibufgd[0],MBP.ibufgd[1],MBP.ibufgd[2]));
                    devPlug[iPlugin-1].setFont(new Font(Rexx.toString(MBP.rbufty),MBP.ibufst,MBP.ibufsi));
                    whichPanel.add(devPlug[iPlugin-1]);
                }
            }
        }

    }

    private void firstsetup(){
        removeAll();
        setFont(new Font("Dialog",0,14));
        setBackground(Color.lightGray);
        setForeground(Color.black);

        setLayout(new BorderLayout());

        pButtons.setBackground(Color.lightGray);
        pButtons.setForeground(Color.black);
        pButtons.setLayout(new FlowLayout());
        pButtons.addKeyListener(klshortcuts);

        if(Rexx.toRexx(bnProperties.getLabel()).OpNotEq(null,NO_LABEL)) pButtons.add(bnProperties);
        if(Rexx.toRexx(bnDbTools.getLabel()).OpNotEq(null,NO_LABEL)) pButtons.add(bnDbTools);

        // Replaces the listbox built at field initialisation, so llmodirecord must be set before
        // this runs for the listener to be attached.
        DbList=new MultiColumnListbox();
        DbList.addListboxListener(llmodirecord);
        DbList.addKeyListener(klshortcuts);

        DbList.setVerticalSeparatorVisible(true);
        DbList.setMultipleSelections(true);

        add("Center",DbList);
        add(rButtonOrder,pButtons);

    }

    /**
     * Moves by one page. rShowed must be numeric here; the browse buttons are only added when it
     * is not ALL_KEYWORD.
     */
    void BrowseForward(){
        iStart=(new Rexx(iStart)).OpAdd(null,rShowed).toint();
        Refresh();
        RecordsLayout();
    }

    void BrowseBack(){
        iStart=(new Rexx(iStart)).OpSub(null,rShowed).toint();
        Refresh();
        RecordsLayout();
    }

    /**
     * Reads the local dbMine when neither applet nor netconn is set, and the client dbMineC
     * otherwise. Only the client call is passed rFilter.
     */
    private void Refresh(){
        int ii;
        if(applet&&1==1) ii=0;
        else ii=1;
        if(netconn&&1==1) ii*=0;
        else ii*=1;
        if(ii!=0){
            // Loads up to rShowed records starting at iStart. rRecArr[0][0] holds the total and
            // rRecArr[0][1] how many were loaded, as the titles and the forward test read them.
            rRecArr=dbMine.loadrec(new Rexx(iIdx),rShowed,new Rexx(iStart),true);
            rDbStats=dbMine.getdbstats();
        }else{
            rRecArr=dbMineC.loadrecwithfilter(new Rexx(iIdx),rShowed,new Rexx(iStart),true,rFilter);
            rDbStats=dbMineC.getdbstats();
        }

        //remove all rows
        DbList.removeAllRows();

        DBHeader();DBFill(); // Fill listbox
        setVisible(true);
    }

    void RecordsLayout(){
        Rexx sep=Rexx.toRexx(" *");

        pButtons.removeAll();
        if(rFilter.OpEq(null,EMPTY)) sep=new Rexx(' ');
        // Shows the file name after the last separator and the shown range. For example,
        // "/d/addr.db" is length 10 and the last separator is at 3, so right(7) gives "addr.db".
        // iStart 51 with 50 loaded reads 51 to 100. NO_LABEL is also the range separator, and sep
        // " *" marks an active filter.
        setTitle(Rexx.toString(rTXTOneLine.OpCc(null,rCurrentDb.right(rCurrentDb.length()
            .OpSub(null,rCurrentDb.lastpos(fsep)))).OpCc(null,TITLE_PREFIX_SEP)
            .OpCc(null,rDbStats[3]).OpCc(null,rTXTActRec).OpCc(null,new Rexx(iStart)).OpCc(null,NO_LABEL)
            .OpCc(null,new Rexx(iStart).OpAdd(null,rRecArr[0][1]).OpSub(null,ONE)).OpCc(null,TITLE_MID_SEP)
            .OpCc(null,rRecArr[0][0]).OpCc(null,rTXTShowHere).OpCc(null,sep)));

        // Back is offered only past the first record, so BrowseBack from iStart 51 with a page of
        // 50 lands on 1.
        if((iStart>1)&(rShowed.upper().OpNotEq(null,ALL_KEYWORD))) pButtons.add(bnBack);
        // Forward is offered while the last shown record is below the total. For example, iStart
        // 51 and 50 loaded gives 100, so it shows when the total is above 100.
        if((rRecArr[0][1].OpAdd(null,new Rexx(iStart)).OpSub(null,ONE).OpLt(null,rRecArr[0][0]))&(rShowed.upper().OpNotEq(null,ALL_KEYWORD))) pButtons.add(bnForward);

        if(Rexx.toRexx(bnAdd.getLabel()).OpNotEq(null,NO_LABEL)) pButtons.add(bnAdd);
        if(Rexx.toRexx(bnModify.getLabel()).OpNotEq(null,NO_LABEL)) pButtons.add(bnModify);
        if(Rexx.toRexx(bnDelete.getLabel()).OpNotEq(null,NO_LABEL)) pButtons.add(bnDelete);

        if(Rexx.toRexx(bnOrder.getLabel()).OpNotEq(null,NO_LABEL)) pButtons.add(bnOrder);
        if(Rexx.toRexx(bnFilter.getLabel()).OpNotEq(null,NO_LABEL)) pButtons.add(bnFilter);

        if(Rexx.toRexx(bnFormView.getLabel()).OpNotEq(null,NO_LABEL)) pButtons.add(bnFormView);
        if(Rexx.toRexx(bnRefresh.getLabel()).OpNotEq(null,NO_LABEL)) pButtons.add(bnRefresh);

        if(Rexx.toRexx(bnMainPanel.getLabel()).OpNotEq(null,NO_LABEL)) pButtons.add(bnMainPanel);

        // Here might be added other buttons for plugins
        addFeatures("data",pButtons);

        iOperation=0;iViewType=0;

        pButtons.doLayout();
        if(isVisible()) setVisible(true);
        DbList.requestFocus();

    }

    void DbToolsLayout(){
        Rexx sep=Rexx.toRexx(" *");

        pButtons.removeAll();
        if(rFilter.OpEq(null,EMPTY)) sep=new Rexx(' ');

        if(Rexx.toRexx(bnReports.getLabel()).OpNotEq(null,NO_LABEL)) pButtons.add(bnReports);
        if(Rexx.toRexx(bnDBRelated.getLabel()).OpNotEq(null,NO_LABEL)) pButtons.add(bnDBRelated);
        if(rCurrentDb.OpNotEq(null,EMPTY)) if(Rexx.toRexx(bnFieldRelated.getLabel()).OpNotEq(null,NO_LABEL)) pButtons.add(bnFieldRelated);
        if(Rexx.toRexx(bnDBUtils.getLabel()).OpNotEq(null,NO_LABEL)) pButtons.add(bnDBUtils);

        // About uses its own hide label, NO_ABOUT_LABEL, unlike the other buttons.
        if(Rexx.toRexx(bnAbout.getLabel()).OpNotEq(null,NO_ABOUT_LABEL)) pButtons.add(bnAbout);

        if(Rexx.toRexx(bnMainPanel.getLabel()).OpNotEq(null,NO_LABEL)) pButtons.add(bnMainPanel);

        // Here might be added other buttons for plugins
        addFeatures("dbtools",pButtons);

        if(rCurrentDb.OpEq(null,EMPTY)){
            setTitle(Rexx.toString(rTXTNoDb));
        }else{
            setTitle(Rexx.toString(rTXTOneLine.OpCc(null,rCurrentDb.right(rCurrentDb.length()
                .OpSub(null,rCurrentDb.lastpos(fsep)))).OpCc(null,TITLE_PREFIX_SEP)
                .OpCc(null,rDbStats[3]).OpCc(null,rTXTActRec).OpCc(null,new Rexx(iStart)).OpCc(null,NO_LABEL)
                .OpCc(null,new Rexx(iStart).OpAdd(null,rRecArr[0][1]).OpSub(null,ONE)).OpCc(null,TITLE_MID_SEP)
                .OpCc(null,rRecArr[0][0]).OpCc(null,rTXTShowHere).OpCc(null,sep)));

        }

        pButtons.doLayout();
        DbList.requestFocus();

    }

    void DBRelatedLayout(){
        Rexx sep=Rexx.toRexx(" *");

        pButtons.removeAll();
        if(rFilter.OpEq(null,EMPTY)) sep=new Rexx(' ');

        if(Rexx.toRexx(bnCreate.getLabel()).OpNotEq(null,NO_LABEL)) pButtons.add(bnCreate);
        if(rCurrentDb.OpNotEq(null,EMPTY)){
            if(Rexx.toRexx(bnDestroy.getLabel()).OpNotEq(null,NO_LABEL)) pButtons.add(bnDestroy);
            if(Rexx.toRexx(bnPack.getLabel()).OpNotEq(null,NO_LABEL)) pButtons.add(bnPack);
        }
        // Unlike the optional buttons, these two are always added, so this bar can never lose its
        // way back.
        pButtons.add(bnDbTools);
        pButtons.add(bnMainPanel);

        // Here might be added other buttons for plugins
        addFeatures("dbrelated",pButtons);

        if(rCurrentDb.OpEq(null,EMPTY)){
            setTitle(Rexx.toString(rTXTNoDb));
        }else{
            setTitle(Rexx.toString(rTXTOneLine.OpCc(null,rCurrentDb.right(rCurrentDb.length()
                .OpSub(null,rCurrentDb.lastpos(fsep)))).OpCc(null,TITLE_PREFIX_SEP)
                .OpCc(null,rDbStats[3]).OpCc(null,rTXTActRec).OpCc(null,new Rexx(iStart)).OpCc(null,NO_LABEL)
                .OpCc(null,new Rexx(iStart).OpAdd(null,rRecArr[0][1]).OpSub(null,ONE)).OpCc(null,TITLE_MID_SEP)
                .OpCc(null,rRecArr[0][0]).OpCc(null,rTXTShowHere).OpCc(null,sep)));

        }

        pButtons.doLayout();
        DbList.requestFocus();

    }

    void About(){
        // Shows product and registration information inside this frame
        Object myWin=null;

        Container AboutPanel=new Panel(new BorderLayout());
        Container ButtonPanel=new Panel();

        Rexx[] Rinfo=reginfo();

        // FieldList is shared with the filter editor and is cleared before reuse.
        FieldList.removeAll();
        // Rinfo[0] is 1 for unregistered, 0 for standard and 2 for extended. Any other value still
        // lists the license lines but no edition line.
        if(Rinfo[0].OpEq(null,ONE)){
            FieldList.addItem(Rexx.toString(PRODUCT_NAME.OpCc(null,version).OpCc(null,Rexx.toRexx(" UNREGISTERED"))));
            FieldList.addItem("(30 days Evaluation copy)");
        }else{
            if(Rinfo[0].OpEq(null,ZERO)) FieldList.addItem(Rexx.toString(PRODUCT_NAME.OpCc(null,version).OpCc(null,Rexx.toRexx(" Standard edition"))));
            if(Rinfo[0].OpEq(null,TWO)) FieldList.addItem(Rexx.toString(PRODUCT_NAME.OpCc(null,version).OpCc(null,Rexx.toRexx(" Extended Edition"))));
            FieldList.addItem(Rexx.toString(Rexx.toRexx("License number :").OpCcblank(null,Rinfo[1])));
            FieldList.addItem(Rexx.toString(Rexx.toRexx("Registered to :").OpCcblank(null,Rinfo[2])));
            FieldList.addItem("  ");
            FieldList.addItem("Thanks for supporting MaxBase!");
            FieldList.addItem("** Shareware lives thanks to **");
            FieldList.addItem("   ** user contributions! **");
            FieldList.addItem("  ");
        }
        FieldList.addItem("@ Copyright Example Author 1996-1998");

        ButtonPanel.setLayout(new FlowLayout());

        ButtonPanel.add(bnMainPanel2);
        removeAll();
        setLayout(new BorderLayout());
        AboutPanel.add(rButtonOrder,ButtonPanel);
        AboutPanel.add("Center",FieldList);
        add("Center",AboutPanel);
        setTitle("About..");
        setVisible(true);
        doLayout();
    }

} // MaxBase
