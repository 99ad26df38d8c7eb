package nrio;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.List;
import java.awt.TextField;

import netrexx.lang.Rexx;
import netrexx.lang.RexxParse;

/**
 * Main AWT window. Every listener built in kickstart receives this frame, so the frame's fields
 * are the state those listeners share.
 */
public class MaxBase extends Frame {
    private static final Rexx $01 = Rexx.toRexx("");
    private static final Rexx $02 = new Rexx(0);
    private static final Rexx $03 = new Rexx(1);
    private static final Rexx $04 = new Rexx(2);
    private static final Rexx $06;
    private static final Rexx $07;
    private static final char[] $08;
    private static final Rexx $09;
    private static final Rexx $010;
    private static final char[] $011;
    private static final Rexx $012;
    private static final Rexx $013;
    private static final Rexx $014;
    Button bnAdd = new Button("Add");
    Button bnDelete = new Button("Delete");
    Button bnFilter = new Button("Set filter");
    Button bnOrder = new Button("Order by..");
    TextField tfCrLength = new TextField();
    Choice chCrIndex = new Choice();
    Choice chPage = new Choice();
    Choice chMPage = new Choice();
    Choice chFPage = new Choice();
    List TokenList = new List();
    List FieldList = new List();
    TextField tfCrName = new TextField();
    Button bnModify = new Button("Modify");
    private Rexx version = Rexx.toRexx("1.18");
    private AL_PluginButton alpluginbutton = null;
    private Rexx oldToolsLabel = Rexx.toRexx("");
    private Rexx rHost;
    private Rexx rPort;
    private Rexx rPassword;
    private RXFile rxTemp = new RXFile();
    private Rexx rDBF = new Rexx(1);
    private Rexx CurDir = null;
    /**
     * Default count of records shown. The remote-login path in kickstart resets it to 50 when no
     * value is passed in.
     */
    private Rexx rShowed = Rexx.toRexx("50");
    private Rexx rTXTNoDb;
    private IL_chpage ilchpage;
    private IL_chmpage ilchmpage;
    private IL_chfpage ilchfpage;
    private LL_ModiRecord llmodirecord;
    private KL_Shortcuts klshortcuts = new KL_Shortcuts(this);
    private TextField tfOne = new TextField();
    private TextField tfTwo = new TextField();
    private TextField tfThree = new TextField();
    private TextField tfFour = new TextField();
    private TextField tfFive = new TextField();
    private Button bnFVTop = new Button("<<");
    private Button bnFVBack = new Button("<");
    private Button bnFVForward = new Button(">");
    private Button bnFVBottom = new Button(">>");
    private Button bnForward = new Button(">>");
    private Button bnBack = new Button("<<");
    private Button bnFArrange = new Button("Arrange");
    private Button bnUp = new Button("Move up");
    private Button bnDown = new Button("Move down");
    private Button bnHide = new Button("Hide/Show");
    private Button bnFArrDone = new Button("Done");
    private Button bnAbout = new Button("About");
    private Button bnOk = new Button("Ok");
    private Button bnProp = new Button("Colors and fonts");
    private Button bnCLSelect = new Button("Change this");
    private Button bnChangeLength = new Button("Change now");
    private Button bnCL = new Button("Mod length");
    private Button bnExit = new Button("Exit");
    private Button bnSelectAll = new Button("Sel All");
    private Button bnDeselectAll = new Button("Des All");
    private Button bnCreate = new Button("New DB");
    private Button bnDestroy = new Button("Del DB");
    private Button bnAddField = new Button("Add");
    private Button bnDelField = new Button("Delete");
    private Button bnModFieldIdx = new Button("Mod Index");
    private Button bnModFieldName = new Button("Mod name");
    private Button bnModThisField = new Button("Modify This Field's Indexing");
    private Button bnModFName = new Button("Modify This Field's Name");
    private Button bnModThisFieldName = new Button("Modify this");
    private Button bnSetThisIdx = new Button("Select This Indexing Method");
    private Button bnYes = new Button("Yes");
    private Button bnFilterOk = new Button("Set this filter");
    private Button bnNo = new Button("Cancel");
    private Button bnGotOrder = new Button("Order By the selected field");
    private Button bnDelYes = new Button("Yes");
    private Button bnCrPrev = new Button("Previous field");
    private Button bnFirst50 = new Button("Show 50 records");
    private Button bnAll = new Button("Show all the records");
    private Button bnCrNext = new Button("Next field");
    private Button bnCrDone = new Button("Save database");
    private Button bnStoreNewField = new Button("Add this field");
    private Button bnDeleteThisField = new Button("Delete this field");
    private Button bnCrCancel = new Button("Cancel");
    private Button bnConnect = new Button("Login");
    private Button bnDisconnect = new Button("Logout");
    private Button bnRefresh = new Button("Refresh");
    private Button bnReports = new Button("Reports");
    private Button bnProperties = new Button("Options..");
    private Button bnFormView = new Button("Form View");
    private Button bnPack = new Button("Pack DB");
    private Button bnAStore = new Button("Store");
    private Button bnMStore = new Button("Store");
    private Button bnDBFtoDAT = new Button(".dbf->.dat");
    private Button bnDATtoDBF = new Button(".dat->.dbf");
    private Button bnMainPanel2 = new Button("Main..");
    private Button bnMainPanel = new Button("Main..");
    private Button bnDbTools2 = new Button("Tools..");
    private Button bnDbTools = new Button("Tools..");
    
    /**
     * Startup order: build the listeners, check whichversion, scan the arguments, call
     * doInitStuff, register the listeners, lay out, then open a file or log in. The file given on
     * the command line wins: when one is found, the method returns before param is looked at.
     */
    private void kickstart(String[] args, MBAParam param) {
        AL_Reports al_reports1 = null;
        AL_FVTop al_fvtop1 = null;
        AL_FVBack al_fvback1 = null;
        AL_FVForward al_fvforward1 = null;
        AL_FVBottom al_fvbottom1 = null;
        AL_RecordsLayout al_recordslayout1 = null;
        AL_Forward al_forward1 = null;
        AL_BrowseBack al_browseback1 = null;
        AL_FArrDone al_farrdone1 = null;
        AL_Up al_up1 = null;
        AL_Down al_down1 = null;
        AL_Hide al_hide1 = null;
        AL_FArrange al_farrange1 = null;
        AL_About al_about1 = null;
        AL_Prop al_prop1 = null;
        AL_CLSelect al_clselect1 = null;
        AL_ChangeLength al_changelength1 = null;
        AL_CL al_cl1 = null;
        AL_Exit al_exit1 = null;
        AL_Ok al_ok1 = null;
        AL_FieldRelated al_fieldrelated1 = null;
        AL_DBRelated al_dbrelated1 = null;
        AL_DBUtils al_dbutils1 = null;
        AL_ModThisFieldName al_modthisfieldname1 = null;
        AL_ModFieldName al_modfieldname1 = null;
        AL_ModFName al_modfname1 = null;
        AL_Filter al_filter1 = null;
        AL_FilterOk al_filterok1 = null;
        AL_SelectAll al_selectall1 = null;
        AL_DeselectAll al_deselectall1 = null;
        AL_Connect al_connect1 = null;
        AL_DbTools al_dbtools1 = null;
        AL_DbTools2 al_dbtools21 = null;
        AL_MainPanel al_mainpanel1 = null;
        AL_Records2 al_records21 = null;
        AL_MainPanel2 al_mainpanel21 = null;
        AL_AddField al_addfield1 = null;
        AL_ModFieldIdx al_modfieldidx1 = null;
        AL_SetThisIdx al_setthisidx1 = null;
        AL_ModThisField al_modthisfield1 = null;
        AL_DelField al_delfield1 = null;
        AL_StoreNewField al_storenewfield1 = null;
        AL_DeleteThisField al_deletethisfield1 = null;
        AL_First50 al_first501 = null;
        AL_All al_all1 = null;
        AL_Refresh al_refresh1 = null;
        AL_Properties al_properties1 = null;
        AL_FormView al_formview1 = null;
        AL_Create al_create1 = null;
        AL_Destroy al_destroy1 = null;
        AL_Disconnect al_disconnect1 = null;
        AL_Add al_add1 = null;
        AL_Modify al_modify1 = null;
        AL_Delete al_delete1 = null;
        AL_Order al_order1 = null;
        AL_Pack al_pack1 = null;
        AL_GotOrder al_gotorder1 = null;
        AL_Yes al_yes1 = null;
        AL_DelYes al_delyes1 = null;
        AL_No al_no1 = null;
        AL_CrCancel al_crcancel1 = null;
        AL_CrNext al_crnext1 = null;
        AL_CrPrev al_crprev1 = null;
        AL_CrDone al_crdone1 = null;
        AL_AStore al_astore1 = null;
        AL_MStore al_mstore1 = null;
        AL_PUno al_puno1 = null;
        AL_PDue al_pdue1 = null;
        AL_PTre al_ptre1 = null;
        AL_PQuattro al_pquattro1 = null;
        AL_PCinque al_pcinque1 = null;
        AL_DBFtoDAT al_dbftodat1 = null;
        AL_DATtoDBF al_dattodbf1 = null;
        IL_FILLS il_fills1 = null;
        IL_TOLLS il_tolls1 = null;
        WL_EndMaxBase wl_endmaxbase1 = null;
        KL_NextPage kl_nextpage1 = null;
        KL_CRNextPage kl_crnextpage1 = null;
        KL_CRNameUD kl_crnameud1 = null;
        KL_CRLengthUD kl_crlengthud1 = null;
        KL_CRIndex kl_crindex1 = null;
        one_listener one_listener1 = null;
        two_listener two_listener1 = null;
        three_listener three_listener1 = null;
        four_listener four_listener1 = null;
        five_listener five_listener1 = null;
        Rexx rexx1 = Rexx.toRexx("");
        al_reports1 = new AL_Reports(this);
        al_fvtop1 = new AL_FVTop(this);
        al_fvback1 = new AL_FVBack(this);
        al_fvforward1 = new AL_FVForward(this);
        al_fvbottom1 = new AL_FVBottom(this);
        al_recordslayout1 = new AL_RecordsLayout(this);
        al_forward1 = new AL_Forward(this);
        al_browseback1 = new AL_BrowseBack(this);
        al_farrdone1 = new AL_FArrDone(this);
        al_up1 = new AL_Up(this);
        al_down1 = new AL_Down(this);
        al_hide1 = new AL_Hide(this);
        al_farrange1 = new AL_FArrange(this);
        al_about1 = new AL_About(this);
        al_prop1 = new AL_Prop(this);
        al_clselect1 = new AL_CLSelect(this);
        al_changelength1 = new AL_ChangeLength(this);
        al_cl1 = new AL_CL(this);
        al_exit1 = new AL_Exit(this);
        al_ok1 = new AL_Ok(this);
        al_fieldrelated1 = new AL_FieldRelated(this);
        al_dbrelated1 = new AL_DBRelated(this);
        al_dbutils1 = new AL_DBUtils(this);
        al_modthisfieldname1 = new AL_ModThisFieldName(this);
        al_modfieldname1 = new AL_ModFieldName(this);
        al_modfname1 = new AL_ModFName(this);
        al_filter1 = new AL_Filter(this);
        al_filterok1 = new AL_FilterOk(this);
        al_selectall1 = new AL_SelectAll(this);
        al_deselectall1 = new AL_DeselectAll(this);
        al_connect1 = new AL_Connect(this);
        al_dbtools1 = new AL_DbTools(this);
        al_dbtools21 = new AL_DbTools2(this);
        al_mainpanel1 = new AL_MainPanel(this);
        al_records21 = new AL_Records2(this);
        al_mainpanel21 = new AL_MainPanel2(this);
        al_addfield1 = new AL_AddField(this);
        al_modfieldidx1 = new AL_ModFieldIdx(this);
        al_setthisidx1 = new AL_SetThisIdx(this);
        al_modthisfield1 = new AL_ModThisField(this);
        al_delfield1 = new AL_DelField(this);
        al_storenewfield1 = new AL_StoreNewField(this);
        al_deletethisfield1 = new AL_DeleteThisField(this);
        al_first501 = new AL_First50(this);
        al_all1 = new AL_All(this);
        al_refresh1 = new AL_Refresh(this);
        al_properties1 = new AL_Properties(this);
        al_formview1 = new AL_FormView(this);
        al_create1 = new AL_Create(this);
        al_destroy1 = new AL_Destroy(this);
        al_disconnect1 = new AL_Disconnect(this);
        al_add1 = new AL_Add(this);
        al_modify1 = new AL_Modify(this);
        al_delete1 = new AL_Delete(this);
        al_order1 = new AL_Order(this);
        al_pack1 = new AL_Pack(this);
        al_gotorder1 = new AL_GotOrder(this);
        al_yes1 = new AL_Yes(this);
        al_delyes1 = new AL_DelYes(this);
        al_no1 = new AL_No(this);
        al_crcancel1 = new AL_CrCancel(this);
        al_crnext1 = new AL_CrNext(this);
        al_crprev1 = new AL_CrPrev(this);
        al_crdone1 = new AL_CrDone(this);
        al_astore1 = new AL_AStore(this);
        al_mstore1 = new AL_MStore(this);
        al_puno1 = new AL_PUno(this);
        al_pdue1 = new AL_PDue(this);
        al_ptre1 = new AL_PTre(this);
        al_pquattro1 = new AL_PQuattro(this);
        al_pcinque1 = new AL_PCinque(this);
        al_dbftodat1 = new AL_DBFtoDAT(this);
        al_dattodbf1 = new AL_DATtoDBF(this);
        il_fills1 = new IL_FILLS(this);
        il_tolls1 = new IL_TOLLS(this);
        wl_endmaxbase1 = new WL_EndMaxBase(this);
        kl_nextpage1 = new KL_NextPage(this);
        kl_crnextpage1 = new KL_CRNextPage(this);
        kl_crnameud1 = new KL_CRNameUD(this);
        kl_crlengthud1 = new KL_CRLengthUD(this);
        kl_crindex1 = new KL_CRIndex(this);
        one_listener1 = new one_listener(this);
        two_listener1 = new two_listener(this);
        three_listener1 = new three_listener(this);
        four_listener1 = new four_listener(this);
        five_listener1 = new five_listener(this);
        alpluginbutton = new AL_PluginButton(this);
        // Only the results $02, $03 and $04 let startup go on. $07 and every other value end the
        // process with status 0.
        Rexx rexx3 = whichversion();
        if (rexx3.OpEq(null, $07)) {
            System.exit(0);
            return;
        }
        if (rexx3.OpEq(null, $02)) {
            // Results $02 and $04 set bnOk's label to "-", while $03 keeps "Ok".
            rTXTNoDb = Rexx.toRexx("MaxBase ").OpCc(null, version).OpCc(null, Rexx.toRexx(" [Std, Reg]"));
            bnOk.setLabel("-");
        } else if (rexx3.OpEq(null, $03)) {
            rTXTNoDb = Rexx.toRexx("MaxBase ").OpCc(null, version).OpCc(null, Rexx.toRexx(" UNREGISTERED"));
            bnOk.setLabel("Ok");
        } else if (rexx3.OpEq(null, $04)) {
            rTXTNoDb = Rexx.toRexx("MaxBase ").OpCc(null, version).OpCc(null, Rexx.toRexx(" [Ext, Reg]"));
            bnOk.setLabel("-");
        } else {
            System.exit(0);
            return;
        }
        ilchpage = new IL_chpage(this);
        ilchmpage = new IL_chmpage(this);
        ilchfpage = new IL_chfpage(this);
        llmodirecord = new LL_ModiRecord(this);
        // From here rTXTNoDb holds only the name and version, whichever branch ran above.
        rTXTNoDb = Rexx.toRexx("MaxBase ").OpCc(null, version);
        if (args.length > 0) {
            int i1 = args.length;
            // One-based loop in the NetRexx style, so each argument is args[i2 - 1].
            for (int i2 = 1; i2 <= i1; i2++) {
                Rexx rexx5 = Rexx.toRexx(args[i2 - 1]);
                Rexx[] rexxArr1 = new Rexx[1];
                RexxParse.parse(rexx5, $08, rexxArr1);
                Rexx rexx6 = rexxArr1[0];
                // If the first parse gives $09 or $010, the argument is skipped entirely.
                if (rexx6.OpNotEq(null, $09) & rexx6.OpNotEq(null, $010)) {
                    Rexx[] rexxArr2 = new Rexx[1];
                    RexxParse.parse(rexx5, $011, rexxArr2);
                    Rexx rexx7 = rexxArr2[0];
                    // If the second parse gives $09 or $010, that value goes to rDBF and no file
                    // is queried.
                    if (rexx7.OpNotEq(null, $09) & rexx7.OpNotEq(null, $010)) {
                        try {
                            // Each argument that reaches this query overwrites rexx1, so only the
                            // last one counts. An empty result sends startup to the param branch
                            // further down.
                            rexx1 = rxTemp.stream(Rexx.toRexx(args[i2 - 1]), new Rexx('c'), Rexx.toRexx("query exists"));
                        } catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
                            // Treated as "no file", the same as an empty query result.
                            rexx1 = Rexx.toRexx("");
                        }
                    } else {
                        rDBF = rexx7;
                    }
                }
            }
        }
        // oldToolsLabel is read after doInitStuff, so it keeps whatever label bnDestroy has at
        // that point.
        doInitStuff(Rexx.toRexx(""));
        oldToolsLabel = Rexx.toRexx(bnDestroy.getLabel());
        bnReports.addActionListener(al_reports1);
        bnFVTop.addActionListener(al_fvtop1);
        bnFVBack.addActionListener(al_fvback1);
        bnFVForward.addActionListener(al_fvforward1);
        bnFVBottom.addActionListener(al_fvbottom1);
        bnFVBack.addActionListener(al_fvback1);
        bnRecords.addActionListener(al_recordslayout1);
        bnForward.addActionListener(al_forward1);
        bnBack.addActionListener(al_browseback1);
        bnFArrDone.addActionListener(al_farrdone1);
        bnUp.addActionListener(al_up1);
        bnDown.addActionListener(al_down1);
        bnHide.addActionListener(al_hide1);
        bnFArrange.addActionListener(al_farrange1);
        bnAbout.addActionListener(al_about1);
        bnProp.addActionListener(al_prop1);
        bnCLSelect.addActionListener(al_clselect1);
        bnChangeLength.addActionListener(al_changelength1);
        bnCL.addActionListener(al_cl1);
        bnExit.addActionListener(al_exit1);
        bnOk.addActionListener(al_ok1);
        bnFieldRelated.addActionListener(al_fieldrelated1);
        bnDBRelated.addActionListener(al_dbrelated1);
        bnDBUtils.addActionListener(al_dbutils1);
        bnModThisFieldName.addActionListener(al_modthisfieldname1);
        bnModFieldName.addActionListener(al_modfieldname1);
        bnModFName.addActionListener(al_modfname1);
        bnFilter.addActionListener(al_filter1);
        bnFilterOk.addActionListener(al_filterok1);
        bnSelectAll.addActionListener(al_selectall1);
        bnDeselectAll.addActionListener(al_deselectall1);
        bnConnect.addActionListener(al_connect1);
        bnDbTools.addActionListener(al_dbtools1);
        bnDbTools2.addActionListener(al_dbtools21);
        bnMainPanel.addActionListener(al_mainpanel1);
        bnRecords2.addActionListener(al_records21);
        bnMainPanel2.addActionListener(al_mainpanel21);
        bnAddField.addActionListener(al_addfield1);
        bnModFieldIdx.addActionListener(al_modfieldidx1);
        bnSetThisIdx.addActionListener(al_setthisidx1);
        bnModThisField.addActionListener(al_modthisfield1);
        bnDelField.addActionListener(al_delfield1);
        bnStoreNewField.addActionListener(al_storenewfield1);
        bnDeleteThisField.addActionListener(al_deletethisfield1);
        bnFirst50.addActionListener(al_first501);
        bnAll.addActionListener(al_all1);
        bnRefresh.addActionListener(al_refresh1);
        bnProperties.addActionListener(al_properties1);
        bnFormView.addActionListener(al_formview1);
        bnCreate.addActionListener(al_create1);
        bnDestroy.addActionListener(al_destroy1);
        bnDisconnect.addActionListener(al_disconnect1);
        bnAdd.addActionListener(al_add1);
        bnModify.addActionListener(al_modify1);
        bnDelete.addActionListener(al_delete1);
        bnOrder.addActionListener(al_order1);
        bnPack.addActionListener(al_pack1);
        bnGotOrder.addActionListener(al_gotorder1);
        bnYes.addActionListener(al_yes1);
        bnDelYes.addActionListener(al_delyes1);
        bnNo.addActionListener(al_no1);
        bnCrCancel.addActionListener(al_crcancel1);
        bnCrNext.addActionListener(al_crnext1);
        bnCrPrev.addActionListener(al_crprev1);
        bnCrDone.addActionListener(al_crdone1);
        bnAStore.addActionListener(al_astore1);
        bnMStore.addActionListener(al_mstore1);
        bnPuno.addActionListener(al_puno1);
        bnPdue.addActionListener(al_pdue1);
        bnPtre.addActionListener(al_ptre1);
        bnPquattro.addActionListener(al_pquattro1);
        bnPcinque.addActionListener(al_pcinque1);
        bnDBFtoDAT.addActionListener(al_dbftodat1);
        bnDATtoDBF.addActionListener(al_dattodbf1);
        FieldList.addItemListener(il_fills1);
        // One kl_nextpage1 instance is shared by both lists and the five text fields.
        FieldList.addKeyListener(kl_nextpage1);
        TokenList.addItemListener(il_tolls1);
        TokenList.addKeyListener(kl_nextpage1);
        chPage.addItemListener(ilchpage);
        chMPage.addItemListener(ilchmpage);
        chFPage.addItemListener(ilchfpage);
        addWindowListener(wl_endmaxbase1);
        tfOne.addFocusListener(one_listener1);
        tfTwo.addFocusListener(two_listener1);
        tfThree.addFocusListener(three_listener1);
        tfFour.addFocusListener(four_listener1);
        tfFive.addFocusListener(five_listener1);
        tfOne.addKeyListener(kl_nextpage1);
        tfTwo.addKeyListener(kl_nextpage1);
        tfThree.addKeyListener(kl_nextpage1);
        tfFour.addKeyListener(kl_nextpage1);
        tfFive.addKeyListener(kl_nextpage1);
        tfOne.addKeyListener(klshortcuts);
        tfTwo.addKeyListener(klshortcuts);
        tfThree.addKeyListener(klshortcuts);
        tfFour.addKeyListener(klshortcuts);
        tfFive.addKeyListener(klshortcuts);
        tfCrName.addKeyListener(klshortcuts);
        tfCrLength.addKeyListener(klshortcuts);
        tfCrName.addKeyListener(kl_crnextpage1);
        tfCrName.addKeyListener(kl_crnameud1);
        tfCrLength.addKeyListener(kl_crnextpage1);
        tfCrLength.addKeyListener(kl_crlengthud1);
        chCrIndex.addKeyListener(kl_crindex1);
        // The frame gets klshortcuts too, so the shortcuts also work when no text field has focus.
        addKeyListener(klshortcuts);
        // Layout runs only after all listeners are attached, so the connect calls below start with
        // a fully wired window.
        DbLayout();
        if (rexx1.OpNotEq(null, $01)) {
            // Only the last four characters are tested, after uppercasing. If they match none of
            // $012, $013 or $014, the path is kept as CurDir and nothing is opened.
            Rexx rexx9 = rexx1.right(new Rexx(4));
            if (rexx9.upper().OpNotEq(null, $012) & rexx9.upper().OpNotEq(null, $013) & rexx9.upper().OpNotEq(null, $014)) {
                CurDir = rexx1;
                return;
            }
            // lastpos is 1-based and returns 0 when there is no separator. In that case CurDir
            // stays unchanged. For example, "/data/x.dbf" has its last separator at 6, so left(5)
            // gives "/data".
            if (rexx1.lastpos(Rexx.toRexx(System.getProperty("file.separator"))).OpNotEq(null, $02)) {
                CurDir = rexx1.left(rexx1.lastpos(Rexx.toRexx(System.getProperty("file.separator"))).OpSub(null, $03));
            }
            CmdConnect(rexx1);
            return;
        }
        // Remote mode. The edit, database and logout buttons are first labelled "-", and only an
        // addmodidel equal to $06 gives Add, Modify and Delete back their labels.
        if (param != null) {
            bnDBUtils.setLabel("-");
            bnDBRelated.setLabel("-");
            bnAdd.setLabel("-");
            bnModify.setLabel("-");
            bnDelete.setLabel("-");
            bnDisconnect.setLabel("-");
            if (param.addmodidel != null)
                if (param.addmodidel.OpEq(null, $06)) {
                    bnAdd.setLabel("Add");
                    bnModify.setLabel("Modify");
                    bnDelete.setLabel("Delete");
                }
            if (param.showed != null) {
                rShowed = param.showed;
            } else {
                rShowed = new Rexx(50);
            }
            // With no port given, "6789" is used. A missing password becomes "". host is copied as
            // it is, even when it is null.
            if (param.port != null) {
                rPort = param.port;
            } else {
                rPort = Rexx.toRexx("6789");
            }
            rHost = param.host;
            if (param.password == null) {
                rPassword = Rexx.toRexx("");
            } else {
                rPassword = param.password;
            }
            CmdRemoteConnect();
        }
    }
    
    /**
     * Rows come from the local engine dbMine only when the frame is neither an applet nor on a
     * network connection. Otherwise they come from dbMineC. The Rexx results are converted to
     * plain Java strings.
     */
    public String[][] loadRecWithFilter(String db, String key, String filter, boolean un, String token) {
        // Same as !applet.
        boolean flag1 = (applet && true) ? false : true;
        if (flag1 & ((netconn && true) ? false : true))
            return rDArrTosDArr(dbMine.loadrecwithfilter(Rexx.toRexx(db), Rexx.toRexx(key), Rexx.toRexx(filter), un, Rexx.toRexx(token)));
        return rDArrTosDArr(dbMineC.loadrecwithfilter(Rexx.toRexx(db), Rexx.toRexx(key), Rexx.toRexx(filter), un, Rexx.toRexx(token)));
    }
    
    /**
     * The two engines are chosen by the same rule as in loadRecWithFilter. The engine's message is
     * returned as a String, and the boolean is passed on unchanged.
     */
    public String deleRec(String[] arr, boolean unused) {
        String errormsg = null;
        boolean flag1 = (applet && true) ? false : true;
        if (flag1 & ((netconn && true) ? false : true)) {
            errormsg = Rexx.toString(dbMine.delerec(sArrTorArr(arr), unused));
        } else {
            errormsg = Rexx.toString(dbMineC.delerec(sArrTorArr(arr), unused));
        }
        return errormsg;
    }
    
    /**
     * Returns rRecordStr converted to strings.
     */
    public String[][] dbinfo() {
        return rDArrTosDArr(rRecordStr);
    }
    
    /**
     * Returns the records selected in DbList, one column per record. When nothing is selected, the
     * result is a 1x1 array holding "Error".
     */
    public String[][] peekSelected() {
        Rexx[][] arr1 = new Rexx[1][1];
        arr1[0][0] = Rexx.toRexx("Error");
        int[] selected = DbList.getSelectedIndexes();
        if (selected.length == 0)
            return rDArrTosDArr(arr1);
        // rRecordStr[0][0] is the field count n. The array has n + 1 rows and one more column than
        // the number of selections. With 3 fields and 2 rows selected, the size is 4 x 3.
        Rexx[][] arr2 = new Rexx[rRecordStr[0][0].OpAdd(null, $03).toint()][selected.length + 1];
        // Cell [0][0] holds the selection count. The rest of row 0 and of column 0 is never
        // filled.
        arr2[0][0] = new Rexx(selected.length);
        int i = selected.length;
        for (int j = 1; j <= i; j++) {
            int k = rRecordStr[0][0].toint();
            for (int l = 1; l <= k; l++)
                arr2[l][j] = rRecArr[l][selected[j - 1] + 1];
        }
        return rDArrTosDArr(arr2);
    }
    
    /**
     * Hides the window first. Saving and disconnecting happen only for the local engine with a
     * current database open. Applet and network sessions just hide.
     */
    public void shutDown() {
        setVisible(false);
        boolean flag = (applet && true) ? false : true;
        if (flag & ((netconn && true) ? false : true) & rCurrentDb.OpNotEq(null, $01)) {
            if (rCurrentDb.OpEq(null, $01))
                CurDir = null;
            // CurDir is made to end with the platform separator, and null becomes "". For example,
            // "/data" becomes "/data/".
            if (CurDir == null) {
                CurDir = Rexx.toRexx("");
            } else if (CurDir.right(new Rexx(1)).OpNotEq(null, Rexx.toRexx(System.getProperty("file.separator")))) {
                CurDir = CurDir.OpCc(null, Rexx.toRexx(System.getProperty("file.separator")));
            }
            // The frame's location and size are recorded before the filter is saved.
            loc = getLocation();
            siz = getSize();
            // savefilter runs while dbMine is still connected, before disconnect.
            savefilter();
            dbMine.disconnect();
        }
    }
}
