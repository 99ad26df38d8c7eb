package nrio;

import com.ibm.webrunner.widget.MultiColumnListbox;
import java.awt.Button;
import java.awt.Frame;
import java.awt.TextField;

import netrexx.lang.Rexx;

/**
 <code>public class MaxBase extends Frame
 </code>
 <code>
 this is the main database window. It holds a PluginFactory
 attribute, a reference to an external add/modify window (implementing the
 AMInterface interface) and a reference to the LanguagePack parent.
 </code>

 @see LPInterface
 @see nrio.AMInterface
 @see nrio.MBPlugin
 */
public class MaxBase extends Frame
{

//-----------------------------------------------------------------------------
// netrexx numeric constants
//-----------------------------------------------------------------------------
private static final Rexx one = new Rexx(1);
private static final Rexx two = new Rexx(2);
// assigned in the static initialization of the class
private static final Rexx three;
private static final Rexx four;
private static final Rexx pageSize;
//-----------------------------------------------------------------------------

private boolean jvmExit = true;
private LPInterface LPParent;
private AMInterface externalAddModi = null;
private MBPlugin PluginFactory = null;

// index (1-5) of the text field holding the focus
int tffocus = 1;

  // elements declaration and execution
  Button bnAdd = new Button("Add");
  Button bnDelete = new Button("Delete");
  Button bnFilter = new Button("Set filter");
  Button bnOrder = new Button("Order by..");
  /**
   * The three page choices hold page numbers as text. NextPage and PrevPage do Rexx arithmetic on
   * the selected item, so every item must be numeric. chPage serves operation 1, chMPage operation
   * 2 and chFPage operation 4.
   */
  java.awt.Choice chPage = new java.awt.Choice();
  java.awt.Choice chMPage = new java.awt.Choice();
  java.awt.Choice chFPage = new java.awt.Choice();
  Button bnModify = new Button("Modify");
  // records list
  MultiColumnListbox DbList = new MultiColumnListbox();

  /**
   * current operation; selects which page choice (chPage, chMPage or chFPage)
   * the paging methods work on.
   */
  int iOperation;
  /**
   * Element [0][0] is read as the total record count by the paging and field navigation methods.
   * It must be set before any of them runs, since the first comparison in each reads it.
   */
  private Rexx[][] rRecordStr = new Rexx[101][3];
  // various text fields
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
  private Button bnRecords2 = new Button("Data..");
  private Button bnRecords = new Button("Data..");
  private Button bnDBRelated = new Button("DB related");

  private Button bnFieldRelated = new Button("Field related");

  private Button bnDBUtils = new Button("DB Utils");
  
  private Button bnPuno = new Button();
  private Button bnPdue = new Button();
  private Button bnPtre = new Button();
  private Button bnPquattro = new Button();
  private Button bnPcinque = new Button();

  /**
   * Applies the colors and fonts in prop to the window, the records list and every button. Each
   * color array is read at indexes 0 to 2, and java.awt.Color rejects any component outside 0 to
   * 255.
   */
  void setProp(prMBProp prop)
  {
    java.awt.Color MWBgd,MWFgd;
    java.awt.Font MWFnt,LIFnt;
    java.awt.Color LIBgd,LIFgd;
    java.awt.Color LISbgd,LISfgd;
    java.awt.Color BUBgd,BUFgd;
    java.awt.Font BUFnt;

    MWBgd=new java.awt.Color(0,0,0);MWFgd=new java.awt.Color(0,0,0);
    MWFnt=new java.awt.Font("Courier",java.awt.Font.PLAIN,14);

    prMBProp pr;
    pr=(prMBProp) prop;
    MWBgd=new java.awt.Color(pr.imwbgd[0],pr.imwbgd[1],pr.imwbgd[2]);
    MWFgd=new java.awt.Color(pr.imwfgd[0],pr.imwfgd[1],pr.imwfgd[2]);
    MWFnt=new java.awt.Font(Rexx.toString(pr.rmwfty),pr.imwfst,pr.imwfsi);

    LIBgd=new java.awt.Color(pr.ilibgd[0],pr.ilibgd[1],pr.ilibgd[2]);
    LIFgd=new java.awt.Color(pr.ilifgd[0],pr.ilifgd[1],pr.ilifgd[2]);
    LIFnt=new java.awt.Font(Rexx.toString(pr.rlifty),pr.ilifst,pr.ilifsi);
    LISbgd=new java.awt.Color(pr.ilsbgd[0],pr.ilsbgd[1],pr.ilsbgd[2]);
    LISfgd=new java.awt.Color(pr.ilsfgd[0],pr.ilsfgd[1],pr.ilsfgd[2]);

    BUBgd=new java.awt.Color(pr.ibubgd[0],pr.ibubgd[1],pr.ibubgd[2]);
    BUFgd=new java.awt.Color(pr.ibufgd[0],pr.ibufgd[1],pr.ibufgd[2]);
    BUFnt=new java.awt.Font(Rexx.toString(pr.rbufty),pr.ibufst,pr.ibufsi);

    this.setBackground(MWBgd);
    this.setForeground(MWFgd);
    this.setFont(MWFnt);
    DbList.setBackground(LIBgd);
    DbList.setForeground(LIFgd);
    DbList.setFont(LIFnt);
    DbList.setSelectionBackground(LISbgd);
    DbList.setSelectionForeground(LISfgd);
    bnOk.setBackground(BUBgd);
    bnOk.setForeground(BUFgd);
    bnOk.setFont(BUFnt);
    bnProp.setBackground(BUBgd);
    bnProp.setForeground(BUFgd);
    bnProp.setFont(BUFnt);
    bnCLSelect.setBackground(BUBgd);
    bnCLSelect.setForeground(BUFgd);
    bnCLSelect.setFont(BUFnt);
    bnChangeLength.setBackground(BUBgd);
    bnChangeLength.setForeground(BUFgd);
    bnChangeLength.setFont(BUFnt);
    bnCL.setBackground(BUBgd);
    bnCL.setForeground(BUFgd);
    bnCL.setFont(BUFnt);
    bnExit.setBackground(BUBgd);
    bnExit.setForeground(BUFgd);
    bnExit.setFont(BUFnt);
    bnDbTools.setBackground(BUBgd);
    bnDbTools.setForeground(BUFgd);
    bnDbTools.setFont(BUFnt);
    bnDbTools2.setBackground(BUBgd);
    bnDbTools2.setForeground(BUFgd);
    bnDbTools2.setFont(BUFnt);
    bnRecords.setBackground(BUBgd);
    bnRecords.setForeground(BUFgd);
    bnRecords.setFont(BUFnt);
    bnRecords2.setBackground(BUBgd);
    bnRecords2.setForeground(BUFgd);
    bnRecords2.setFont(BUFnt);
    bnSelectAll.setBackground(BUBgd);
    bnSelectAll.setForeground(BUFgd);
    bnSelectAll.setFont(BUFnt);
    bnDeselectAll.setBackground(BUBgd);
    bnDeselectAll.setForeground(BUFgd);
    bnDeselectAll.setFont(BUFnt);
    bnMainPanel.setBackground(BUBgd);
    bnMainPanel.setForeground(BUFgd);
    bnMainPanel.setFont(BUFnt);
    bnMainPanel2.setBackground(BUBgd);
    bnMainPanel2.setForeground(BUFgd);
    bnMainPanel2.setFont(BUFnt);
    bnCreate.setBackground(BUBgd);
    bnCreate.setForeground(BUFgd);
    bnCreate.setFont(BUFnt);
    bnDestroy.setBackground(BUBgd);
    bnDestroy.setForeground(BUFgd);
    bnDestroy.setFont(BUFnt);
    bnAddField.setBackground(BUBgd);
    bnAddField.setForeground(BUFgd);
    bnAddField.setFont(BUFnt);
    bnDelField.setBackground(BUBgd);
    bnDelField.setForeground(BUFgd);
    bnDelField.setFont(BUFnt);
    bnModFieldIdx.setBackground(BUBgd);
    bnModFieldIdx.setForeground(BUFgd);
    bnModFieldIdx.setFont(BUFnt);
    bnModFieldName.setBackground(BUBgd);
    bnModFieldName.setForeground(BUFgd);
    bnModFieldName.setFont(BUFnt);
    bnModThisField.setBackground(BUBgd);
    bnModThisField.setForeground(BUFgd);
    bnModThisField.setFont(BUFnt);
    bnModFName.setBackground(BUBgd);
    bnModFName.setForeground(BUFgd);
    bnModFName.setFont(BUFnt);
    bnModThisFieldName.setBackground(BUBgd);
    bnModThisFieldName.setForeground(BUFgd);
    bnModThisFieldName.setFont(BUFnt);
    bnSetThisIdx.setBackground(BUBgd);
    bnSetThisIdx.setForeground(BUFgd);
    bnSetThisIdx.setFont(BUFnt);
    bnYes.setBackground(BUBgd);
    bnYes.setForeground(BUFgd);
    bnYes.setFont(BUFnt);
    bnFilter.setBackground(BUBgd);
    bnFilter.setForeground(BUFgd);
    bnFilter.setFont(BUFnt);
    bnFilterOk.setBackground(BUBgd);
    bnFilterOk.setForeground(BUFgd);
    bnFilterOk.setFont(BUFnt);
    bnNo.setBackground(BUBgd);
    bnNo.setForeground(BUFgd);
    bnNo.setFont(BUFnt);
    bnGotOrder.setBackground(BUBgd);
    bnGotOrder.setForeground(BUFgd);
    bnGotOrder.setFont(BUFnt);
    bnDelYes.setBackground(BUBgd);
    bnDelYes.setForeground(BUFgd);
    bnDelYes.setFont(BUFnt);
    bnCrPrev.setBackground(BUBgd);
    bnCrPrev.setForeground(BUFgd);
    bnCrPrev.setFont(BUFnt);
    bnFirst50.setBackground(BUBgd);
    bnFirst50.setForeground(BUFgd);
    bnFirst50.setFont(BUFnt);
    bnAll.setBackground(BUBgd);
    bnAll.setForeground(BUFgd);
    bnAll.setFont(BUFnt);
    bnCrNext.setBackground(BUBgd);
    bnCrNext.setForeground(BUFgd);
    bnCrNext.setFont(BUFnt);
    bnCrDone.setBackground(BUBgd);
    bnCrDone.setForeground(BUFgd);
    bnCrDone.setFont(BUFnt);
    bnStoreNewField.setBackground(BUBgd);
    bnStoreNewField.setForeground(BUFgd);
    bnStoreNewField.setFont(BUFnt);
    bnDeleteThisField.setBackground(BUBgd);
    bnDeleteThisField.setForeground(BUFgd);
    bnDeleteThisField.setFont(BUFnt);
    bnCrCancel.setBackground(BUBgd);
    bnCrCancel.setForeground(BUFgd);
    bnCrCancel.setFont(BUFnt);
    bnConnect.setBackground(BUBgd);
    bnConnect.setForeground(BUFgd);
    bnConnect.setFont(BUFnt);
    bnDisconnect.setBackground(BUBgd);
    bnDisconnect.setForeground(BUFgd);
    bnDisconnect.setFont(BUFnt);
    bnRefresh.setBackground(BUBgd);
    bnRefresh.setForeground(BUFgd);
    bnRefresh.setFont(BUFnt);
    bnProperties.setBackground(BUBgd);
    bnProperties.setForeground(BUFgd);
    bnProperties.setFont(BUFnt);
    bnFormView.setBackground(BUBgd);
    bnFormView.setForeground(BUFgd);
    bnFormView.setFont(BUFnt);
    bnPack.setBackground(BUBgd);
    bnPack.setForeground(BUFgd);
    bnPack.setFont(BUFnt);
    bnAdd.setBackground(BUBgd);
    bnAdd.setForeground(BUFgd);
    bnAdd.setFont(BUFnt);
    bnModify.setBackground(BUBgd);
    bnModify.setForeground(BUFgd);
    bnModify.setFont(BUFnt);
    bnDelete.setBackground(BUBgd);
    bnDelete.setForeground(BUFgd);
    bnDelete.setFont(BUFnt);
    bnOrder.setBackground(BUBgd);
    bnOrder.setForeground(BUFgd);
    bnOrder.setFont(BUFnt);
    bnAStore.setBackground(BUBgd);
    bnAStore.setForeground(BUFgd);
    bnAStore.setFont(BUFnt);
    bnMStore.setBackground(BUBgd);
    bnMStore.setForeground(BUFgd);
    bnMStore.setFont(BUFnt);
    bnDBFtoDAT.setBackground(BUBgd);
    bnDBFtoDAT.setForeground(BUFgd);
    bnDBFtoDAT.setFont(BUFnt);
    bnDATtoDBF.setBackground(BUBgd);
    bnDATtoDBF.setForeground(BUFgd);
    bnDATtoDBF.setFont(BUFnt);
    bnDBRelated.setBackground(BUBgd);
    bnDBRelated.setForeground(BUFgd);
    bnDBRelated.setFont(BUFnt);
    bnFieldRelated.setBackground(BUBgd);
    bnFieldRelated.setForeground(BUFgd);
    bnFieldRelated.setFont(BUFnt);
    bnDBUtils.setBackground(BUBgd);
    bnDBUtils.setForeground(BUFgd);
    bnDBUtils.setFont(BUFnt);
    bnPuno.setBackground(BUBgd);
    bnPuno.setForeground(BUFgd);
    bnPuno.setFont(BUFnt);
    bnPdue.setBackground(BUBgd);
    bnPdue.setForeground(BUFgd);
    bnPdue.setFont(BUFnt);
    bnPtre.setBackground(BUBgd);
    bnPtre.setForeground(BUFgd);
    bnPtre.setFont(BUFnt);
    bnPquattro.setBackground(BUBgd);
    bnPquattro.setForeground(BUFgd);
    bnPquattro.setFont(BUFnt);
    bnPcinque.setBackground(BUBgd);
    bnPcinque.setForeground(BUFgd);
    bnPcinque.setFont(BUFnt);




    bnFArrange.setFont(BUFnt);
    bnFArrange.setBackground(BUBgd);
    bnFArrange.setForeground(BUFgd);
    bnUp.setFont(BUFnt);bnUp.setBackground(BUBgd);bnUp.setForeground(BUFgd);
    bnDown.setFont(BUFnt);bnDown.setBackground(BUBgd);bnDown.setForeground(BUFgd);
    bnHide.setFont(BUFnt);bnHide.setBackground(BUBgd);bnHide.setForeground(BUFgd);
    bnFArrDone.setFont(BUFnt);bnFArrDone.setBackground(BUBgd);bnFArrDone.setForeground(BUFgd);
    bnAbout.setFont(BUFnt);bnAbout.setBackground(BUBgd);bnAbout.setForeground(BUFgd);
    bnForward.setFont(BUFnt);bnForward.setBackground(BUBgd);bnForward.setForeground(BUFgd);
    bnBack.setFont(BUFnt);bnBack.setBackground(BUBgd);bnBack.setForeground(BUFgd);
    bnReports.setFont(BUFnt);bnReports.setBackground(BUBgd);bnReports.setForeground(BUFgd);
    bnFVTop.setFont(BUFnt);bnFVTop.setBackground(BUBgd);bnFVTop.setForeground(BUFgd);
    bnFVBottom.setFont(BUFnt);bnFVBottom.setBackground(BUBgd);bnFVBottom.setForeground(BUFgd);
    bnFVForward.setFont(BUFnt);bnFVForward.setBackground(BUBgd);bnFVForward.setForeground(BUFgd);
    bnFVBack.setFont(BUFnt);bnFVBack.setBackground(BUBgd);bnFVBack.setForeground(BUFgd);

    int i;
    // panels (but not the records list) take the main window background
    for(i=0;i<=this.getComponentCount()-1;i++)
      if(((this.getComponent(i)instanceof java.awt.Panel)&!(this.getComponent(i)instanceof com.ibm.webrunner.widget.MultiColumnListbox)))
      {
        this.getComponent(i).setBackground(new java.awt.Color(pr.imwbgd[0],pr.imwbgd[1],pr.imwbgd[2]));
      }
    // Only a window already on screen is made visible again, so calling this before the frame is
    // first shown does not open it.
    if(this.isShowing())this.setVisible(true);
  }


  /**
   * Loads the page after the selected one for the current operation and puts focus on the first
   * field. Nothing happens when all records fit in one page, when the selected page is already the
   * last, or when iOperation is not 1, 2 or 4.
   */
  void NextPage()
  {
    if(rRecordStr[0][0].OpGt(null, pageSize))
    {
      // A following page exists while page times pageSize is below the total. If pageSize were 5,
      // page 2 would cover records up to 10: a total of 12 moves on to page 3, while a total of 10
      // stays.
      if((iOperation==1) && Rexx.toRexx(chPage.getSelectedItem()).OpMult(null, pageSize).OpLt(null, rRecordStr[0][0]))
      {
        // The second argument follows the operation: 1 for chPage, 0 for chMPage and 2 for
        // chFPage. PrevPage uses the same pairs.
        AddRecordLayout(Rexx.toRexx(chPage.getSelectedItem()).OpAdd(null, one),1);
        tfOne.requestFocus();
        return;
      }
      if((iOperation==2) && Rexx.toRexx(chMPage.getSelectedItem()).OpMult(null, pageSize).OpLt(null, rRecordStr[0][0]))
      {
        AddRecordLayout(Rexx.toRexx(chMPage.getSelectedItem()).OpAdd(null, one),0);
        tfOne.requestFocus();
        return;
      }
      if((iOperation==4) && Rexx.toRexx(chFPage.getSelectedItem()).OpMult(null, pageSize).OpLt(null, rRecordStr[0][0]))
      {
        AddRecordLayout(Rexx.toRexx(chFPage.getSelectedItem()).OpAdd(null, one),2);
        tfOne.requestFocus();
        return;
      }
    }
  }


  /**
   * Loads the page before the selected one and puts focus on the last field, so moving back lands
   * at the bottom of the earlier page. Page 1 is the lower limit, and the same single page and
   * operation guards as NextPage apply.
   */
  void PrevPage()
  {
    if(rRecordStr[0][0].OpGt(null, pageSize))
    {
      if((iOperation==1) && Rexx.toRexx(chPage.getSelectedItem()).OpGt(null, one))
      {
        AddRecordLayout(Rexx.toRexx(chPage.getSelectedItem()).OpSub(null, one),1);
        tfFive.requestFocus();
        return;
      }
      if((iOperation==2) && Rexx.toRexx(chMPage.getSelectedItem()).OpGt(null, one))
      {
        AddRecordLayout(Rexx.toRexx(chMPage.getSelectedItem()).OpSub(null, one),0);
        tfFive.requestFocus();
        return;
      }
      if((iOperation==4) && Rexx.toRexx(chFPage.getSelectedItem()).OpGt(null, one))
      {
        AddRecordLayout(Rexx.toRexx(chFPage.getSelectedItem()).OpSub(null, one),2);
        tfFive.requestFocus();
        return;
      }
    }
  }


  /**
   * Converts a String matrix to Rexx. Null input or no rows gives null, not an empty array. The
   * width comes from the first row, so later rows must be no longer than it; shorter rows leave
   * null entries at the end. A first row of length zero yields rows of length zero.
   */
  private Rexx[][] sDArrTorDArr(String[][] s)
  {
    int i = 0,j = 0;
    Rexx[][] r = null;
    if(s == null)return r;
    if(s.length == 0)return r;
    if(s[0].length == 0){r=new Rexx[s.length][0];return r;}
    r = new Rexx[s.length][s[0].length];
    for(i = 0;i <= s.length-1;i++)
    {
      for(j = 0;j <= s[i].length-1;j++)
      {
        r[i][j] = Rexx.toRexx(s[i][j]);
      }
    }
    return r;
  }


  /**
   * Converts a Rexx matrix back to Strings with the same null, empty and width rules as
   * sDArrTorDArr.
   */
  private String[][] rDArrTosDArr(Rexx[][] r)
  {
    int i = 0,j = 0;
    java.lang.String[][] s = null;
    if(r == null)return s;
    if(r.length == 0)return s;
    if(r[0].length == 0){s=new String[r.length][0];return s;}
    s = new String[r.length][r[0].length];
    for(i = 0;i <= r.length-1;i++)
    {
      for(j = 0;j <= r[i].length-1;j++)
      {
        s[i][j] = Rexx.toString(r[i][j]);
      }
    }
    return s;
  }


  /**
   * Null or empty input gives null, not an empty array, so callers must check for null.
   */
  private Rexx[] sArrTorArr(String[] s)
  {
    int i = 0;
    Rexx[] r = null;
    if(s == null)return r;
    if(s.length == 0)return r;
    r = new Rexx[s.length];
    for(i = 0;i <= s.length-1;i++)
    {
      r[i] = Rexx.toRexx(s[i]);
    }
    return r;
  }


  /**
   * Same null and empty rules as sArrTorArr, in the other direction.
   */
  private String[] rArrTosArr(Rexx[] r)
  {
    int i = 0;
    java.lang.String[] s = null;
    if(r == null)return s;
    if(r.length == 0)return s;
    s = new String[r.length];
    for(i = 0;i <= r.length-1;i++)
    {
      s[i] = Rexx.toString(r[i]);
    }
    return s;
  }


  /**
   * Moves focus from the text field numbered tffocus to the next one. From the fifth field it
   * moves to the page choice, but only when there is more than one page.
   */
  void NextField()
  {

    // The expression is nonzero unless iOperation is 1 or 2, so field navigation only works in
    // those two operations and chFPage is never reached here.
    if((((iOperation==1)?0:1)&((iOperation==2)?0:1)) != 0){return;}

    // The tests are not chained with else, but tffocus is not changed in this method, so at most
    // one of them matches per call. Field n+1 gets focus only when the total exceeds n; with a
    // total of 3, focus stops at the third field.
    if((tffocus==1)&rRecordStr[0][0].OpGt(null, one)){tfTwo.requestFocus();}
    if(tffocus==2&rRecordStr[0][0].OpGt(null, two)){tfThree.requestFocus();}
    if(tffocus==3&rRecordStr[0][0].OpGt(null, three)){tfFour.requestFocus();}
    if(tffocus==4&rRecordStr[0][0].OpGt(null, four)){tfFive.requestFocus();}
    if(tffocus==5&rRecordStr[0][0].OpGt(null, pageSize))
    {
      if(iOperation==1)chPage.requestFocus();
      else
        chMPage.requestFocus();
    }
  }


  /**
   * Moves focus to the previous text field, under the same operation guard as NextField. From the
   * first field it wraps to the fifth only when the total exceeds four; fields 2 to 5 always move
   * back one.
   */
  void PrevField()
  {
    if((((iOperation==1)?0:1)&((iOperation==2)?0:1)) != 0){return;}
    if(tffocus==3)tfTwo.requestFocus();
    if(tffocus==4)tfThree.requestFocus();
    if(tffocus==5)tfFour.requestFocus();
    if(tffocus==1&rRecordStr[0][0].OpGt(null, four))tfFive.requestFocus();
    if(tffocus==2)tfOne.requestFocus();
  }


  public boolean isJvmExit() {
          return jvmExit;
  }


  public void setJvmExit(boolean jvmExit) {
          this.jvmExit = jvmExit;
  }


  public LPInterface getLPParent() {
          return LPParent;
  }


  public void setLPParent(LPInterface LPParent) {
          this.LPParent = LPParent;
  }


  public AMInterface getExternalAddModi() {
          return externalAddModi;
  }


  public void setExternalAddModi(AMInterface externalAddModi) {
          this.externalAddModi = externalAddModi;
  }


  public MBPlugin getPluginFactory() {
          return PluginFactory;
  }


  public void setPluginFactory(MBPlugin PluginFactory) {
          this.PluginFactory = PluginFactory;
  }
}
