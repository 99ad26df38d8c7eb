/*
 * Provides the main AWT window of a record database tool and a small API for programs that embed
 * it. Data is read either locally through an RXDbase or remotely through an RXDBClient, and the
 * applet and netconn flags pick which one every operation uses. Construction always runs
 * kickstart, which builds the listeners, checks registration, reads arguments, loads maxbase.ini,
 * plugin.ini and maxbase.mnu through doInitStuff, wires everything and then opens a file or server
 * if one was given. Opening a database fills the field structure rRecordStr, picks an ordering
 * field iIdx, builds the column order rFOrder and loads one page of records into rRecArr, which
 * DBHeader and DBFill turn into list columns and rows. Each screen is made by a layout method that
 * clears the frame and adds shared buttons again, leaving off any button whose label equals
 * NO_LABEL.
 */
package nrio;

import com.ibm.webrunner.widget.MultiColumnListbox;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.IOException;

import netrexx.lang.Rexx;
import netrexx.lang.RexxParse;

import nrio.reports.MBReport;
import nrio.utils.ImportExport;

/**
 * MaxBase main window
 *
 <code>
 this is the main database window. It holds a PluginFactory
 attribute, a reference to an external add/modify window (implementing the
 AMInterface interface) and a reference to the LanguagePack parent.
 </code>
 * <p>
Provides methods to call from your Java or NetRexx program in order to
read/modify DB from/to text files.
 * <p>
 * Main AWT window. Every listener built in kickstart receives this frame, so the frame's fields
 * are the state those listeners share.

 @see LPInterface
 @see nrio.AMInterface
 @see nrio.MBPlugin
 **/

public class MaxBase extends Frame {

//-----------------------------------------------------------------------------
// netrexx numeric constants
//-----------------------------------------------------------------------------
  // the value is created only once, while the
  // use of Rexx('0') or anything similar would create a new Object
  // every time the expression is evaluated (bad, lots of garbage)
  /**empty Rexx object; e.g. an empty reply to an existence query means the file is missing.*/
  private static final Rexx EMPTY = Rexx.toRexx("");
  /**
   * Zero, compared with RXFile.lines() results and with the length of existence-query replies, and
   * also the registration code named $02 further down.
   */
  private static final Rexx ZERO = new Rexx(0);
  /** one object.*/
  private static final Rexx ONE = new Rexx(1);
  /** two object.*/
  private static final Rexx TWO = new Rexx(2);
  /**
   * parse template splitting "host:port\file\password" (setActiveDB, MaxBase(String,String[],..)):
   * host ':' port '\' . '\' . '\' password. A local path gives an empty port (C:\x.dat, /x.dat).
   */
  private static final char[] CONNECTION_STRING_TEMPLATE = {2,1,':',10,1,0, 2,1,'\\',10,1,1, 2,1,'\\', 2,1,'\\', 1,10,1,2, 0};
  /**
   * Compared with the addmodidel connection parameter; only this value gives Add, Modify and
   * Delete their labels back in remote mode.
   */
  private static final Rexx YES = Rexx.toRexx("yes");
  /**
   * Used in field-count tests and as the registration value $07; whichversion returns 3 when the
   * decoded code does not match, and kickstart then ends the JVM.
   */
  private static final Rexx THREE = new Rexx(3);
  /** parse templates of a command-line argument: keyword '=' . and . '=' value */
  private static final char[] ARG_KEYWORD_TEMPLATE = {2,1,'=',10,1,0, 0};
  /** "1" and "0" flags: a good saverec/modirec reply starts with FLAG_TRUE, a NULL or DUPLICATE one
   * with FLAG_FALSE; they also start the rFOrder entries (shown or hidden column) and are the
   * command-line values that go to rDBF.*/
  private static final Rexx FLAG_TRUE = new Rexx('1');
  private static final Rexx FLAG_FALSE = new Rexx('0');
  private static final char[] ARG_VALUE_TEMPLATE = {2,1,'=', 1,10,1,0, 0};
  /**
   * Upper-case extensions, compared with the last four characters of a path after upper(), so
   * "x.Dat" and "x.DAT" both match; LDB files go the same way as DBF files.
   */
  private static final Rexx datExt = Rexx.toRexx(".DAT");
  private static final Rexx dbfExt = Rexx.toRexx(".DBF");
  private static final Rexx ldbExt = Rexx.toRexx(".LDB");
  /**
   * Concatenated with a position saved earlier by "seek +0", this moves the read pointer back
   * there, which lets loadfilter and savefilter read the field-order lines twice: once to count
   * them and once to store them.
   */
  private static final Rexx SEEK_ABS_CMD = Rexx.toRexx("seek =");
  /** BLANK: separator, and prefix of a hidden field's row in the arrange list; NO_LABEL: button
   * label that keeps a button off its panel; TITLE_RANGE_SEP, TITLE_PREFIX_SEP, ofText: separators
   * used to print statistics; SHOWN_FIELD_MARK: prefix showing that a field is to be included in
   * the browsing.*/
  private static final Rexx BLANK = new Rexx(' ');
  /**
   * Used in field-count tests (more than four fields) and as an offset within a form page, where
   * the fourth field of page p is 4+(p-1)*pageSize.
   */
  private static final Rexx FOUR = new Rexx(4);
  /** length of a file extension such as ".DAT" or ".DBF".*/
  private static final Rexx extLength = new Rexx(4);
  /**
   * Lower-case suffix appended when a target path is built, for example "/d/shop" becomes
   * "/d/shop.dat".
   */
  private static final Rexx datSuffix = Rexx.toRexx(".dat");
  /**
   * The three prefixes are compared with left(4) or left(6) of a field's definition in
   * rRecordStr[i][2]; NONE and ISAM take four characters and B+TREE takes six, so "B+TREE01" and
   * "ISAM10" count as indexed and "NONE1" does not.
   */
  private static final Rexx IDX_NONE = Rexx.toRexx("NONE");
  private static final Rexx IDX_ISAM = Rexx.toRexx("ISAM");
  private static final Rexx IDX_BTREE = Rexx.toRexx("B+TREE");
  /**
   * NO_LABEL and TITLE_RANGE_SEP both hold '-', and several title builders (DbLayout,
   * RecordsLayout, DbToolsLayout, DBRelatedLayout) use NO_LABEL as the range separator, so
   * changing NO_LABEL would also change those titles.
   */
  private static final Rexx NO_LABEL = new Rexx('-');
  private static final Rexx TITLE_RANGE_SEP = new Rexx('-');
  /**
   * Put between source and target in the title while a .dat/.dbf conversion runs, for example
   * "/d/a.dbf -> /d/a".
   */
  private static final Rexx TITLE_ARROW_SEP = Rexx.toRexx(" -> ");
  private static final Rexx TITLE_PREFIX_SEP = Rexx.toRexx(": ");
  private static final Rexx ofText = Rexx.toRexx(" of ");
  private static final Rexx SHOWN_FIELD_MARK = new Rexx('*');
  /** parse template used to split the entries of rFOrder.*/
  private static final char[] FIELD_ORDER_TEMPLATE = {1,10,2,0,1, 0};
  /**
   * Separator in the form-view title ("..., 3 of 50") and in the add/modify status line.
   */
  private static final Rexx COMMA_SEP = Rexx.toRexx(", ");
  private static final Rexx pageSize = new Rexx(5); // number of fields shown on one page of the form view
  /**
   * Prefix of the rFOrder entry that StoreNewField appends for a new field: shown flag, a blank,
   * then the new field's number, for example "1 5".
   */
  private static final Rexx SHOWN_ORDER_PREFIX = Rexx.toRexx("1 ");
  /**
   * These ten codes are what rTempArr[i][2] and the database calls receive; each one pairs with
   * one rTXTIdx caption, and DbCrNext, DbCrPrev, DbCrDone, StoreNewField and SetThisIdx convert
   * between the two by comparing text.
   */
  private static final Rexx IDX_NONE0 = Rexx.toRexx("NONE0");
  private static final Rexx IDX_NONE1 = Rexx.toRexx("NONE1");
  private static final Rexx IDX_ISAM00 = Rexx.toRexx("ISAM00");
  private static final Rexx IDX_ISAM01 = Rexx.toRexx("ISAM01");
  private static final Rexx IDX_ISAM10 = Rexx.toRexx("ISAM10");
  private static final Rexx IDX_ISAM11 = Rexx.toRexx("ISAM11");
  private static final Rexx IDX_BTREE00 = Rexx.toRexx("B+TREE00");
  private static final Rexx IDX_BTREE01 = Rexx.toRexx("B+TREE01");
  private static final Rexx IDX_BTREE10 = Rexx.toRexx("B+TREE10");
  private static final Rexx IDX_BTREE11 = Rexx.toRexx("B+TREE11");
  /**
   * Appended to the current field number in the creation status line, which matches the 99-row
   * limit of rTempArr kept by Create and DbCrNext.
   */
  private static final Rexx MAX_FIELDS_SUFFIX = Rexx.toRexx("/99");
  /**
   * Lower-case suffix appended to a .dat-to-.dbf target that was chosen without an extension.
   */
  private static final Rexx dbfSuffix = Rexx.toRexx(".dbf");
  /**
   * Reply that RXDBClient.connect must return; any other reply makes CmdRemoteConnect show error 8
   * with only the Exit button.
   */
  private static final Rexx okReply=Rexx.toRexx("READY:");
  /**
   * When rShowed, uppercased, equals this word, RecordsLayout shows neither the back nor the
   * forward paging button; SetAllRecords stores it in lower case.
   */
  private static final Rexx ALL_KEYWORD=Rexx.toRexx("ALL");
  /**
   * The About button is left out only when its label is "--", not the single dash used for every
   * other button.
   */
  private static final Rexx NO_ABOUT_LABEL=Rexx.toRexx("--");
  /**
   * Prefix of the product lines in About, followed by the version string.
   */
  private static final Rexx PRODUCT_NAME=Rexx.toRexx("MaxBase ");
  /** The registration checks (reginfo, whichversion, the start and the shareware notice's Ok
   * button) read these names.*/
  private static final Rexx $02 = ZERO, $03 = ONE, $04 = TWO, $07 = THREE, okLabel = NO_LABEL;
//-----------------------------------------------------------------------------

///////////////////////////////////////////////////////////////////////
//                          OBJECT PROPERTIES                        //   
///////////////////////////////////////////////////////////////////////

  private boolean jvmExit=true;
  /**
   * Receives a "db loaded" request with the database name after CmdConnect and CmdRemoteConnect
   * succeed, and is passed on to the external add/modify window.
   */
  private LPInterface LPParent;
  /**
   * When set, AddRecordLayout hands add and modify to this object instead of building the form,
   * GetRecordValues does nothing, and the edited record comes back through externAddStore or
   * externModiStore.
   */
  private AMInterface externalAddModi=null;
  /**
   * When set, addFeatures asks it for extra button labels for each screen by name ("main", "data",
   * "filter" and so on).
   */
  private MBPlugin PluginFactory=null;


/** Active database **/
    public String ActiveDB;
   
/******************************************************************
 ::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
 :                                                              :
 : WINDOW ELEMENTS                                              :
 :                                                              :
 . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . .
 *******************************************************************/

///////------ DATA panel (regular view) ------//////
   /** The Labels showing field labels **/
   private Label laOne=new Label(),laTwo=new Label(),laThree=new Label(),laFour=new Label(),laFive=new Label();
   // index (1-5) of the text field holding the focus
   /** The TextFields **/
   int tffocus=1;
   /** entry field used by different routines.*/
   private TextField tfOne=new TextField(),tfTwo=new TextField(),tfThree=new TextField(),tfFour=new TextField(),tfFive=new TextField();
   
   /** name of the open database; empty when no database is open.*/
/** Current database **/
   Rexx rCurrentDb=Rexx.toRexx("");

   /** The buttons 'Modify/Add,Delete,Filter,Order on the Data Panel **/
   Button bnAdd=new Button("Add");
   /**
    * The Add, Delete, Filter, Order and Modify buttons are shared by the list view and the form
    * view; a "-" label keeps each one off both panels.
    */
   Button bnDelete=new Button("Delete");
   /**
    * Opens the filter screen built by CreateFilterLayout; a "-" label hides it in RecordsLayout
    * and in the form view.
    */
   Button bnFilter=new Button("Set filter");
   /**
    * Opens the field choice built by OrderLayout, which lists only indexed fields.
    */
   Button bnOrder=new Button("Order by..");
     
   /** The buttons navigating back - forward, modifying / adding **/
   private Button bnFVTop=new Button("<<"),bnFVBack=new Button("<"),bnFVForward=new Button(">"),bnFVBottom=new Button(">>");
   /** The buttons navigating and modifying for the single item view **/
   private Button bnForward=new Button(">>"),bnBack=new Button("<<"),bnFArrange=new Button("Arrange");
   
   /** The buttons related to field modifying **/
   private Button bnModThisField=new Button("Modify This Field's Indexing"),bnHide=new Button("Hide/Show"),
          bnUp=new Button("Move up"), bnDown=new Button("Move down"),bnFArrDone=new Button("Done"),
          bnAbout=new Button("About"),bnOk=new Button("Ok"),
          bnProp=new Button("Colors and fonts"),bnCLSelect=new Button("Change this"),
          bnChangeLength=new Button("Change now"),bnCL=new Button("Mod length"),bnExit=new Button("Exit"),
          bnSelectAll=new Button("Sel All"),bnDeselectAll=new Button("Des All");
   /**
    * Buttons of the field-related screen; FieldRelatedLayout adds them only while a database is
    * open.
    */
   private Button bnModFieldName=new Button("Mod name"), bnModFieldIdx=new Button("Mod Index");
   /**
    * Confirm buttons on the name-change and index-change selection screens.
    */
   private Button bnModFName=new Button("Modify This Field's Name"),bnSetThisIdx=new Button("Select This Indexing Method");
   /** The buttons of the DB and field related panels **/
   private Button bnCreate=new Button("New DB"),bnDestroy=new Button("Del DB"),
          bnAddField=new Button("Add"),bnDelField=new Button("Delete");
   
   /** Tabbed panel: filter panel **/
   private Label laFilter=new Label("Search filter: ");
   /**
    * Length entry on the create and add-field screens; DbCrNext, DbCrPrev, DbCrDone and
    * StoreNewField accept only a number of at least 1.
    */
   TextField tfCrLength=new TextField();
   /**
    * Holds the ten index captions in a fixed order; a selection is turned back into a code by
    * comparing the selected text with each rTXTIdx caption, so all ten captions must differ.
    */
   Choice chCrIndex=new Choice();
   
   /** The 'Set this filter button for the filter panel **/
   private Button bnFilterOk=new Button("Set this filter");
   /** The choice for record selection for the filter panel **/
   Choice chPage=new Choice();
   /**
    * chPage belongs to adding (iOperation 1), chMPage to modifying (2) and chFPage to the form
    * view (4); AddRecordLayout replaces the matching one with a new Choice each time it rebuilds a
    * page and attaches the kept listener again.
    */
   Choice chMPage=new Choice();
   Choice chFPage=new Choice();
   /**
    * Label placed before the page Choice on form pages when the database has more than pageSize
    * fields.
    */
   private Label laPage=new Label("Current page:");
   /** The button 'Order By..' (selected field) for the order panel **/
   private Button bnGotOrder=new Button("Order By the selected field");
   /** The button 'cancel' and 'Yes' for the delete field panel **/
   private Button bnYes=new Button("Yes"),bnNo=new Button("Cancel"),bnDelYes=new Button("Yes");
   
   /** Tabbed panel: modify field panel **/
   private Button bnFirst50=new Button("Show 50 records"),bnAll=new Button("Show all the records"),
          bnDeleteThisField=new Button("Delete this field");
   /** The List showing the field tokens **/
   List TokenList=new List();
   /** list containing the field names for the field related functions.*/
   /** The List showing field names **/
   List FieldList=new List();
   /**
    * Shared entry: the field name on the create and add-field screens, and the filter text on the
    * filter screen, where SetFilter reads it.
    */
   TextField tfCrName=new TextField();
   /** Labels of the field manager **/
   private Label laCrNewLength=new Label("New Field Length: "),laCrName=new Label("Field name: "),
          laCrLength=new Label("Field Length: "),laCrIndex=new Label("Field Indexing: ");
   /** Buttons for the previous and the next field to be managed **/
   private Button bnCrPrev=new Button("Previous field"),bnModThisFieldName=new Button("Modify this");
   /**
    * Moves to the next of up to 99 fields on the creation screen (DbCrNext).
    */
   private Button bnCrNext=new Button("Next field");
   /** Button storing changes, cancelling changes and saving db **/
   private Button bnCrCancel=new Button("Cancel"),bnCrDone=new Button("Save database"),bnStoreNewField=new Button("Add this field");
   /**
    * Store buttons of the modify and add forms; the form layouts add them only when their labels
    * differ from NO_LABEL.
    */
   private Button bnMStore=new Button("Store"),bnAStore=new Button("Store");
   /**
    * Modify button, shown in the list view and in the form view unless labelled "-".
    */
   Button bnModify=new Button("Modify");
   /** Label describing the current working situation **/
   private Label laCrInfo=new Label("No errors.");

   /** The toolbar **/
   private Button bnConnect=new Button("Login"),bnDisconnect=new Button("Logout"),bnRefresh=new Button("Refresh"),
          bnReports=new Button("Reports"),bnProperties=new Button("Options..");
   /** 'Form view' reaction button **/
   private Button bnFormView=new Button("Form View"),bnPack=new Button("Pack DB");
   /** Conversion buttons **/
   private Button bnDBFtoDAT=new Button(".dbf->.dat"),bnDATtoDBF=new Button(".dat->.dbf");
   /** Panel switching buttons **/
   private Button bnMainPanel2=new Button("Main.."),bnMainPanel=new Button("Main.."),
          bnDbTools2=new Button("Tools.."),bnDbTools=new Button("Tools.."),
          bnRecords2=new Button("Data.."),bnRecords=new Button("Data.."),
          bnDBRelated=new Button("DB related"),bnFieldRelated=new Button("Field related"),
          bnDBUtils=new Button("DB Utils");
   /** Plugin buttons **/
   private Button bnPuno=new Button(),bnPdue=new Button(),bnPtre=new Button(),
          bnPquattro=new Button(),bnPcinque=new Button();
   
   
   
   /////////---- Single item view ----///////////
   /** contains the list of records being shown in the main table.*/
   /** The records displayed **/
   MultiColumnListbox DbList=new MultiColumnListbox();
  
   // Operation: 0 ready, 3 filter
   /** current execution operation.*/
   /**
    * current operation; selects which page choice (chPage, chMPage or chFPage)
    * the paging methods work on.
    */
   /** View type and current operation **/
   int iViewType, iOperation;
  
/******************************************************************
 ::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
 :                                                              :
 : APPLICABILITY PROPERTIES                                     :
 :                                                              :
 . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . .
 *******************************************************************/

     /** :::::::::::::::: MaxBase properties :::::::::::::::::::
      * :                                                      :
      * : Holds information about current MaxBase version      :
      * :                                                      :
      * ::::::::::::::::::::::::::::::::::::::::::::::::::::::**/
     
     private Rexx version=Rexx.toRexx("1.18");
     
     /** :::::::::::::::: PLUGINS ::::::::::::::::::::::::::::::
      * :                                                      :
      * : Holds information about the plugins button shown     :
      * :                                                      :
      * ::::::::::::::::::::::::::::::::::::::::::::::::::::::**/
     
     private AL_PluginButton alpluginbutton=null;
     /**
      * Labels returned by PluginFactory.sendMenu for the screen being built; one Button is made
      * for each.
      */
     private String[] devPlugString;
     /**
      * Loop counter of addFeatures, kept as a field.
      */
     private int iPlugin;


/*****************************************************************
 ::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
 :                                                              :
 : Internal status properties                                   :
 :                                                              :
 . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . .
 ****************************************************************/

     private Rexx oldToolsLabel=Rexx.toRexx("");
     
     /** Custom data used when connecting to remote host **/
     private Rexx rHost,rPort,rPassword;
     /** true if MaxBase has been called as an applet.*/
     /** true if the database is accessed through a socket connection.*/
     private boolean applet=false,netconn=false;
     /** starting record to be shown in the main display.*/
     private int iStart=1;
     
     /**All database related operations are handled by this instance **/
     private RXDbase dbMine=new RXDbase();
     /**
      * Remote client; CmdRemoteConnect replaces it with a fresh instance before each connection.
      */
     private RXDBClient dbMineC=new RXDBClient();
     /**
      * Shared file helper for maxbase.ini, plugin.ini and maxbase.mnu; the methods open, read and
      * close one stream at a time, so calls must not overlap.
      */
     private RXFile rxTemp=new RXFile();
     
     /**Window location storage **/
     private Point loc = new Point(0, 0); 
     /**
      * Window size, read from and written to maxbase.ini together with loc.
      */
     private Dimension siz=new Dimension();

     /** .dbf active backend? -> ie: it loaded a .dbf file? **/
     private Rexx rDBF=new Rexx(1);

     /** Property storing **/
     private prMBProp MBP=new prMBProp();
     /**
      * Label set passed to LRDialog and RCDialog; filled from maxbase.mnu or from setResources
      * entries 1 to 4 and 62 to 65.
      */
     private prConnLabels prcl=new prConnLabels();
     /**
      * Default colors and fonts; used when maxbase.ini holds no property block (MBP is then null)
      * and handed to MBProp as its reset values.
      */
     private prMBProp stdpr=new prMBProp();
     
     /** system file separator.*/
     /** File separator **/
     private Rexx fsep=new Rexx(System.getProperty("file.separator"));
     
     /** Integer vars **/
     private int iFVPosList,// The position on the list while browsing in "one line view"
                 iToDele,//The number of the record that has to be deleted
                 iCurrentlyModified, //The number of the record being modified
                 iToModify[],  //The index array of the buffer records
                 iOldPage,
                 iDeleted;
     
     /** Current directory **/      
     private Rexx CurDir=null;       
     
     /** position of the button panel.*/
     /** Other **/
     private String rButtonOrder="South";
     /** index number used to preselect a field in the order list.*/
     private int iIdx,iCharSiz;
     
     /**
      * iDelVis holds the zero-based selected rows, iDelArc the record numbers read for those rows
      * from row rRecordStr[0][0]+2 of rRecArr; RecDel sends iDelArc to the database.
      */
     private int iDelArc[],iDelVis[];
     /** contains the data shown in the main screen;
      * [0][0] and [0][1] hold the record counts shown in the title.*/
     private Rexx rRecArr[][];//hold a copy of the field status of the db
     /**
      * The record being edited: [i][1] is the value of field i and [0][1] the record number copied
      * from row count+2 of rRecArr; the form pages read and write it.
      */
     private Rexx rRecArr2[][];
     /** [i] where i is 0..rFOrder.length-1 contains a blank separated list:<br>
      * '0' or '1' indicates if the field is to be shown or not,<br>
      * followed by the number that the field has in the database.<br>*/
     private Rexx rFOrder[],rTempFO[];
     /**
      * Copy of the last edited values, filled by GetRecordValues with field i at index i-1, and
      * read back by the Copy*RecordValues methods; doInitStuff and disconnect fill it with empty
      * strings.
      */
     private Rexx rRecBuffer[]=new Rexx[101]; //hold the values of each field
     private Rexx rShowed=Rexx.toRexx("50"); //the number of showed records
     /** database statistics; [3] holds the number of active records.*/
     private Rexx rDbStats[]; // the Db statistics: raw records and so on
     /**string of character used as a filter;<br>
      * initial value "" ie no filtering.*/
     private Rexx rFilter=Rexx.toRexx(""); //the filter string

/********************************************************************
  ::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
  :                                                                :
  : MESSAGE PROPERTIES
  :                                                                :
  . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . .
  ********************************************************************/

//Common messages
private Rexx rTXTContact=Rexx.toRexx("Contacting host, please wait..");
/**
 * These default texts are replaced in order from maxbase.mnu by doInitStuff or from the array
 * given to setResources, so the reading order in those methods fixes which text lands where.
 */
private Rexx rTXTErrorsContacting=Rexx.toRexx("Errors while contacting the host,");
private Rexx rTXTConnAborted=Rexx.toRexx("connection aborted.");
private Rexx rTXTCantServe=Rexx.toRexx("The host could not serve your request.");
private Rexx rTXTNoRecordSelected=Rexx.toRexx("No record selected.");
private Rexx rTXTPleaseSelect=Rexx.toRexx("Please select a record and try again.");
private Rexx rTXTCantShowNOFields=Rexx.toRexx("No fields are marked as showable.");
private Rexx rTXTResetting=Rexx.toRexx("Resetting fields order.");
private Rexx rTXTLeft=Rexx.toRexx("** Left side of the list **");
private Rexx rTXTRight=Rexx.toRexx("** Right side of the list **");
private Rexx rTXTFieldsArrange=Rexx.toRexx("Rearranging the fields order");
private Rexx rTXTAddRec1=Rexx.toRexx("Adding record");
private Rexx rTXTInArchive=Rexx.toRexx(" in archive.");
private Rexx rTXTModRec1=Rexx.toRexx("Modifying record");

/**
 * Seventeen labels for the colors and fonts window; FirePropWindow passes the whole array to
 * MBProp.
 */
private Rexx rTXTLab[]=new Rexx[17];

//DATABASE-RELATED operations
private Rexx rTXTCantLaunch=Rexx.toRexx("Can't launch plugin");
/**
 * Error 5 shows rTXTCantLaunch and this text when the plugin process cannot be started.
 */
private Rexx rTXTNotPresent=Rexx.toRexx("Class file not present?");
private Rexx rTXTWrongIndex=Rexx.toRexx("DB must have at least an index");
/**
 * Error 3 shows this after getdbinfo failed while opening a local database.
 */
private Rexx rTXTGarbaged=Rexx.toRexx("DB file corrupted?");

//conversions

private Rexx rTXTErrorsConverting=Rexx.toRexx("Errors while converting the file,");
/**
 * Kept as a String and turned into Rexx only when Error(1) shows it.
 */
private String rTXTAborted="Conversion aborted.";
private String rTXTCantComply="The DB couldn't complete your request.";
/**
 * Error 2 shows this when a local store reply starts with FLAG_FALSE.
 */
private Rexx rTXTNULLDUP=Rexx.toRexx("[Field value NULL or DUPLICATE]");
private String rTXTUnexpected="Unexpected error,";
private String rTXTContactAuthor="please contact MaxBase author (see docs).";
private Rexx rTXTCLChooseTitle=Rexx.toRexx("Select the field whose length has to be changed.");
private Rexx rTXTCLTitle=Rexx.toRexx("Changing the field length");

/**
 * Shown as the window title when a conversion source is missing or a dialog is cancelled.
 */
private Rexx rTXTFileNotPresent=Rexx.toRexx("File does not exist. Returning.");

private Rexx rTXTEnd=Rexx.toRexx("Conversion: finished.");

/**
 * Titles of the file dialogs for choosing a .dat or .dbf file.
 */
private Rexx rTXTChoose=Rexx.toRexx("Choose a database (.dat)");
private Rexx rTXTChooseDBF=Rexx.toRexx("Choose a database (.dbf)");
/**
 * Has no default here: kickstart builds it from the product name and version before any title uses
 * it, and maxbase.mnu or setResources may replace it.
 */
private Rexx rTXTNoDb;

/**
 * Pieces of the list title; for example "One-line view for database april: 120 active records;
 * 1-50 of 120 shown here".
 */
private Rexx rTXTOneLine=Rexx.toRexx("One-line view for database ");
private Rexx rTXTActRec=Rexx.toRexx(" active records; ");
private Rexx rTXTShowHere=Rexx.toRexx(" shown here");

//Field management
private Rexx rTXTMissInfo=Rexx.toRexx("Field not added. Missing information.");
/**
 * Shown by DbCrNext and DbCrPrev when the name is empty or the length is not a number of at least
 * 1.
 */
private Rexx rTXTName=Rexx.toRexx("Field not added. Field length must be non-negative, name must be valid.");
private Rexx rTXTWrkFld=Rexx.toRexx("Currently working on Field ");

//Database creation
private Rexx rTXTPickName=Rexx.toRexx("Pick a name for the db (no extension)");
/**
 * DbCrDone uses these four texts, in the order of its checks: missing information, bad name or
 * length, no indexed field, file already there.
 */
private Rexx rTXTMInfo=Rexx.toRexx("Can't save. Missing information for this field.");
private Rexx rTXTMName=Rexx.toRexx("Can't save. Field length must be non-negative, name must be valid.");
private Rexx rTXTNoIndex=Rexx.toRexx("Can't save. At least a field must have an index.");
private Rexx rTXTFileExists=Rexx.toRexx("Can't save. File exists.");
/**
 * Shown after DbCrDone has written the new database files.
 */
private Rexx rTXTSaved=Rexx.toRexx("Succesfully saved. Hit 'Tools' to return to db browsing.");

//Data actions related 
private Rexx rTXTFindInfo=Rexx.toRexx("You can use & (AND), | (OR) and parenthesis in your filter.");
/**
 * Title of the filter screen; an empty filter clears the filtering in SetAbsoluteFilter.
 */
private Rexx rTXTFindTitle=Rexx.toRexx("You are defining the filter conditions. (Empty = resets them)");
private Rexx rTXTOrderTitle=Rexx.toRexx("Select a field to order the database by.");
private Rexx rTXTFldDelTitle=Rexx.toRexx("Select a field to be deleted.");

private Rexx rTXTModIdxTitle=Rexx.toRexx("Select the field whose indexing strategy has to be modified.");
private Rexx rTXTIdxStratTitle=Rexx.toRexx("Select the new indexing strategy for the chosen field.");
private Rexx rTXTModIdxNameTitle=Rexx.toRexx("Select the field whose name has to be modified.");
private Rexx rTXTModIdxName=Rexx.toRexx("Type the new name for the chosen field.");



/**
 * The two lines shown by ConfirmLayout before a database is deleted.
 */
private Rexx rTXTDelDb=Rexx.toRexx("You are going to delete the current database.");
private Rexx rTXTDelDbInfo=Rexx.toRexx("Press 'yes' to continue, 'Tools..' to return to the Tools panel.");

/**
 * DeleteConfirmLayout shows rTXTRDel1 for one record, or rTXTRDel2, the count and rTXTRDel3 for
 * several.
 */
private Rexx rTXTRDel1=Rexx.toRexx("You are going to delete the selected record.");
private Rexx rTXTRDel2=Rexx.toRexx("You are going to delete the ");
private Rexx rTXTRDel3=Rexx.toRexx(" selected records.");
private Rexx rTXTRDel4=Rexx.toRexx("Press 'yes' to continue, 'Data..' to cancel the operation.");
private Rexx rTXTWarning=Rexx.toRexx("Warning!");

/**
 * Initial status line of the creation screen, always starting at field 1.
 */
private Rexx rTXTCurWork=Rexx.toRexx("Currently working on Field 1/99");

//Db creation/modification
private Rexx rTXTCreateDb=Rexx.toRexx("You are creating a new database.");
/**
 * rTXTAddFld is the status line and rTXTAddFldTitle the window title of the add-field screen.
 */
private Rexx rTXTAddFld=Rexx.toRexx("Adding a field to the current DB");
private Rexx rTXTAddFldTitle=Rexx.toRexx("You are adding a field to the current DB.");

//form view related
private Rexx rTXTRecAdd=Rexx.toRexx("Form View (adding a record)");
/**
 * Titles of the form pages for add, modify and browsing; the browsing title also gets the position
 * and count.
 */
private Rexx rTXTRecMod=Rexx.toRexx("Form View (modifying this record)");
private Rexx rTXTRecBrowse=Rexx.toRexx("Form View (just browsing)");
private Rexx rTXTStore=Rexx.toRexx("Select 'Cancel' to abort.");
/**
 * Status texts of StoreNewField for missing and invalid input.
 */
private Rexx rTXTCantAdd1=Rexx.toRexx("Can't add. Missing information for this field.");
private Rexx rTXTCantAdd2=Rexx.toRexx("Can't add. Field length must be non-negative, name must be valid.");

//Indexing strategies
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

// Field structure:
// [0][0] number of fields
// [y][0] field width
// [y][1] field name
/** [  0 ]          -> [  0  ][0]: number of fields                                            */
/** [item-num]      -> [item-num][0]: field length                                             */
/** [item-num]      -> [item-num][1]: Field Name                                               */
/** Record and field working storage **/
private Rexx rRecordStr[][]=new Rexx[101][3];
/**
 * Built by RecDel: [0] holds the count and [1..] the record numbers to delete.
 */
private Rexx rToDele[];
/**
 * Field definitions being created: [0][0] is the highest field number reached, and rows 1 to 99
 * hold [i][0] length, [i][1] name and [i][2] index code.
 */
private Rexx rTempArr[][]=new Rexx[100][3];
/**
 * Row of rTempArr shown on the creation screen, kept between 1 and 99 by DbCrNext and DbCrPrev.
 */
private int iCurrFld;

/**
 * Listener of the record list; firstsetup and SetAbsoluteFilter attach it to each new DbList.
 */
private LL_ModiRecord llmodirecord;

/** Keys listeners **/
private KL_Shortcuts klshortcuts=new KL_Shortcuts(this);

/******************************************************************
 ::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
 :                                                              :
 : GRAPHIC PROPERTIES
 :                                                              :
 . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . .
 *******************************************************************/

/** Display fields page choicer **/
    /**There is an ItemListener for each one of them**/
    private IL_chpage ilchpage;
    /**
     * The three page listeners are kept as fields because AddRecordLayout creates new Choices and
     * must attach the same listener to each.
     */
    private IL_chmpage ilchmpage;
    private IL_chfpage ilchfpage;
    
    /**The panel which hold the buttons north,south etc.**/
    private Panel pButtons=new Panel(),pARButtons=new Panel();              
    
    /**The font for this frame**/
    private Font f=new Font("Courier",Font.PLAIN,14);

    
    //Plugin class string

    private Rexx rPluginClass[]=new Rexx[6];

    /**
     * Ten slots for plugin buttons; addFeatures makes a new Button per label each time a screen is
     * built, so at most ten labels fit.
     */
    private Button[] devPlug=new Button[10];
   

/**
 * Loads settings from files in dir: maxbase.ini (window position and size, filter, shown count,
 * index field, and optionally colors and fonts), plugin.ini (up to five label and command pairs)
 * and maxbase.mnu (every label and message). It then refills the index Choice, rebuilds the frame
 * with firstsetup and applies the properties; kickstart calls it with an empty dir, and Connect
 * and CmdConnect call it again with the database folder when that folder holds maxbase.ini.
 */
void doInitStuff(Rexx dir) {
int i=0;
Object ang=(Object)null;
Rexx Dummy;
rxTemp=new RXFile();
int pl=1;//we start 1..5
    Dummy=Rexx.toRexx("");
    // All 101 buffer slots start empty, so the Copy*RecordValues methods have a string even before
    // anything was edited.
    for (i=0;i<=100;i++){rRecBuffer[i]=Rexx.toRexx("");}
DbList.setVerticalSeparatorVisible(true);
DbList.setMultipleSelections(true);
DbList.setFont(f);
// Width in pixels of 'W' in the list font; DBHeader multiplies it by a field length to size that
// column.
iCharSiz=(DbList.getFontMetrics(f).charWidth('W'));
    // Default placement: a 640-pixel-wide window centered horizontally, so a 1280-pixel screen
    // gives x 320, with the top at a quarter of the screen height and the height half of it.
    loc.x=(Toolkit.getDefaultToolkit().getScreenSize().width/2)-320;
    loc.y=(int)((Toolkit.getDefaultToolkit().getScreenSize().height)*.25f);
siz.width=640;
siz.height=Toolkit.getDefaultToolkit().getScreenSize().height/2;
rTXTLab[0]=Rexx.toRexx("Main window");
rTXTLab[1]=Rexx.toRexx("Buttons");
rTXTLab[2]=Rexx.toRexx("List");
rTXTLab[3]=Rexx.toRexx("List Selection");
rTXTLab[4]=Rexx.toRexx("Plain");
rTXTLab[5]=Rexx.toRexx("Bold");
rTXTLab[6]=Rexx.toRexx("Italic");
rTXTLab[7]=Rexx.toRexx("Done");
rTXTLab[8]=Rexx.toRexx("Cancel");
rTXTLab[9]=Rexx.toRexx("Section");
rTXTLab[10]=Rexx.toRexx("Default font for this window");
rTXTLab[11]=Rexx.toRexx("Default font size");
rTXTLab[12]=Rexx.toRexx("Default font style");
rTXTLab[13]=Rexx.toRexx("Background color");
rTXTLab[14]=Rexx.toRexx("abcdefghiABCDEFGHI1234567890.,;:");
rTXTLab[15]=Rexx.toRexx("Foreground color");
rTXTLab[16]=Rexx.toRexx("Default");
if (!applet || 1==0)  {
// The existence query returns the found file name, or an empty string when there is none; that
// name is then used to open the file.
Dummy=rxTemp.stream(dir.OpCc(null, Rexx.toRexx("maxbase.ini")),new Rexx('c'),Rexx.toRexx("query exists"));
if (Dummy.OpNotEq(null,EMPTY)) {
  rxTemp.stream(Dummy,new Rexx('c'),Rexx.toRexx("open read"));
// Line order of maxbase.ini: x, y, width, height, filter, shown count, index field number;
// savefilter writes the same order.
loc.x=rxTemp.linein().toint();
loc.y=rxTemp.linein().toint();
siz.width=rxTemp.linein().toint();
siz.height=rxTemp.linein().toint();
rFilter=rxTemp.linein();
rShowed=rxTemp.linein();
iIdx=rxTemp.linein().toint();

  // If more lines follow, 36 property lines come next in four groups of nine (list selection,
  // buttons, window, list): three background values, three foreground values, font style, size and
  // name; loadfilter skips exactly these 12*3 lines.
  if (rxTemp.lines().OpNotEq(null,ZERO)) {MBP.ilsbgd[0]=rxTemp.linein().toint();
MBP.ilsbgd[1]=rxTemp.linein().toint();
MBP.ilsbgd[2]=rxTemp.linein().toint();
MBP.ilsfgd[0]=rxTemp.linein().toint();
MBP.ilsfgd[1]=rxTemp.linein().toint();
MBP.ilsfgd[2]=rxTemp.linein().toint();
MBP.ilsfst=rxTemp.linein().toint();
MBP.ilsfsi=rxTemp.linein().toint();
MBP.rlsfty=rxTemp.linein();
MBP.ibubgd[0]=rxTemp.linein().toint();
MBP.ibubgd[1]=rxTemp.linein().toint();
MBP.ibubgd[2]=rxTemp.linein().toint();
MBP.ibufgd[0]=rxTemp.linein().toint();
MBP.ibufgd[1]=rxTemp.linein().toint();
MBP.ibufgd[2]=rxTemp.linein().toint();
MBP.ibufst=rxTemp.linein().toint();
MBP.ibufsi=rxTemp.linein().toint();
MBP.rbufty=rxTemp.linein();
MBP.imwbgd[0]=rxTemp.linein().toint();
MBP.imwbgd[1]=rxTemp.linein().toint();
MBP.imwbgd[2]=rxTemp.linein().toint();
MBP.imwfgd[0]=rxTemp.linein().toint();
MBP.imwfgd[1]=rxTemp.linein().toint();
MBP.imwfgd[2]=rxTemp.linein().toint();
MBP.imwfst=rxTemp.linein().toint();
MBP.imwfsi=rxTemp.linein().toint();
MBP.rmwfty=rxTemp.linein();
MBP.ilibgd[0]=rxTemp.linein().toint();
MBP.ilibgd[1]=rxTemp.linein().toint();
MBP.ilibgd[2]=rxTemp.linein().toint();
MBP.ilifgd[0]=rxTemp.linein().toint();
MBP.ilifgd[1]=rxTemp.linein().toint();
MBP.ilifgd[2]=rxTemp.linein().toint();
MBP.ilifst=rxTemp.linein().toint();
MBP.ilifsi=rxTemp.linein().toint();
MBP.rlifty=rxTemp.linein();}
else MBP=null;
rxTemp.stream(Dummy,new Rexx('c'),Rexx.toRexx("close"));
}
else MBP=null;};
  // Size and position are applied even without maxbase.ini, using the defaults computed above.
  setSize(siz.width,siz.height);
  setLocation(loc.x,loc.y);

  if (!applet || 1==0)  {
    Dummy=rxTemp.stream(dir.OpCc(null, Rexx.toRexx("plugin.ini")),new Rexx('c'),Rexx.toRexx("query exists"));
    if (Dummy.OpNotEq(null,EMPTY)) {
      rxTemp.stream(Dummy,new Rexx('c'),Rexx.toRexx("open read"));
      // plugin.ini holds a label line and then a command line for each plugin, at most five pairs;
      // pl advances only when the command line exists, so a trailing label without a command sets
      // a button label but is not counted.
      while ((pl<6) & (rxTemp.lines()).OpNotEq(null,ZERO)) {
        if (pl==1) bnPuno.setLabel(rxTemp.linein().toString());
        else if (pl==2) bnPdue.setLabel(rxTemp.linein().toString());
        else if (pl==3) bnPtre.setLabel(rxTemp.linein().toString());
        else if (pl==4) bnPquattro.setLabel(rxTemp.linein().toString());
        else if (pl==5) bnPcinque.setLabel(rxTemp.linein().toString());
        if (rxTemp.lines().OpNotEq(null,ZERO)) {rPluginClass[pl]=rxTemp.linein();pl++;};
        };
      rxTemp.stream(Dummy,new Rexx('c'),Rexx.toRexx("close")); 
      }
    }
// Slot 0 holds the plugin count: three full pairs leave pl at 4 and the count at 3; DbLayout adds
// that many plugin buttons and Lancia runs rPluginClass[n].
rPluginClass[0]=new Rexx(pl-1);

if (!applet || 1==0)  {
      Dummy=rxTemp.stream(dir.OpCc(null,Rexx.toRexx("maxbase.mnu")),new Rexx('c'),Rexx.toRexx("query exists"));
if (Dummy.OpNotEq(null,EMPTY)) {
// maxbase.mnu is read in a fixed line order with some lines skipped as separators; inserting or
// removing a line shifts every text after it. Without the skipped lines the order matches the
// setResources indexes.
prcl=new prConnLabels();
  rxTemp.stream(Dummy,new Rexx('c'),Rexx.toRexx("open read"));
  rxTemp.linein(); //skipped line
  // Used as the BorderLayout position of every button panel ("South" by default), so this line
  // must name a border position.
  rButtonOrder=rxTemp.linein().toString();
    rxTemp.linein(); //skipped line
    prcl.rlocal=rxTemp.linein();prcl.rremote=rxTemp.linein();
    prcl.rConn=rxTemp.linein();prcl.rCanc=rxTemp.linein();
bnFArrange.setLabel(rxTemp.linein().toString());
bnUp.setLabel(rxTemp.linein().toString());
bnDown.setLabel(rxTemp.linein().toString());
bnHide.setLabel(rxTemp.linein().toString());
bnFArrDone.setLabel(rxTemp.linein().toString());
bnAbout.setLabel(rxTemp.linein().toString());
bnProp.setLabel(rxTemp.linein().toString());
bnCLSelect.setLabel(rxTemp.linein().toString());
bnChangeLength.setLabel(rxTemp.linein().toString());bnCL.setLabel(rxTemp.linein().toString());
bnExit.setLabel(rxTemp.linein().toString());
// The second Tools, Data and Main buttons copy the labels of the first ones, so each pair looks
// the same on every screen.
bnDbTools.setLabel(rxTemp.linein().toString());bnDbTools2.setLabel(bnDbTools.getLabel());
bnRecords.setLabel(rxTemp.linein().toString());bnRecords2.setLabel(bnRecords.getLabel());
bnSelectAll.setLabel(rxTemp.linein().toString());
bnDeselectAll.setLabel(rxTemp.linein().toString());
bnMainPanel.setLabel(rxTemp.linein().toString());bnMainPanel2.setLabel(bnMainPanel.getLabel());
bnCreate.setLabel(rxTemp.linein().toString());
bnDestroy.setLabel(rxTemp.linein().toString());
bnAddField.setLabel(rxTemp.linein().toString());
bnDelField.setLabel(rxTemp.linein().toString());
bnModFieldIdx.setLabel(rxTemp.linein().toString());
  bnModFieldName.setLabel(rxTemp.linein().toString());
bnModThisField.setLabel(rxTemp.linein().toString());
bnModFName.setLabel(rxTemp.linein().toString());
bnModThisFieldName.setLabel(rxTemp.linein().toString());
bnSetThisIdx.setLabel(rxTemp.linein().toString());
bnYes.setLabel(rxTemp.linein().toString());
bnFilter.setLabel(rxTemp.linein().toString());
bnFilterOk.setLabel(rxTemp.linein().toString());
bnNo.setLabel(rxTemp.linein().toString());
bnGotOrder.setLabel(rxTemp.linein().toString());
bnDelYes.setLabel(rxTemp.linein().toString());
bnCrPrev.setLabel(rxTemp.linein().toString());
bnFirst50.setLabel(rxTemp.linein().toString());
bnAll.setLabel(rxTemp.linein().toString());
bnCrNext.setLabel(rxTemp.linein().toString());
bnCrDone.setLabel(rxTemp.linein().toString());
bnStoreNewField.setLabel(rxTemp.linein().toString());
bnDeleteThisField.setLabel(rxTemp.linein().toString());
bnCrCancel.setLabel(rxTemp.linein().toString());
bnConnect.setLabel(rxTemp.linein().toString());
bnDisconnect.setLabel(rxTemp.linein().toString());
bnRefresh.setLabel(rxTemp.linein().toString());
bnProperties.setLabel(rxTemp.linein().toString());
bnFormView.setLabel(rxTemp.linein().toString());
bnPack.setLabel(rxTemp.linein().toString());   
bnAdd.setLabel(rxTemp.linein().toString());
bnModify.setLabel(rxTemp.linein().toString());
bnDelete.setLabel(rxTemp.linein().toString());
bnOrder.setLabel(rxTemp.linein().toString());
bnAStore.setLabel(rxTemp.linein().toString());
bnMStore.setLabel(rxTemp.linein().toString());
bnDBFtoDAT.setLabel(rxTemp.linein().toString());
bnDATtoDBF.setLabel(rxTemp.linein().toString());
bnDBRelated.setLabel(rxTemp.linein().toString());
bnFieldRelated.setLabel(rxTemp.linein().toString());
bnDBUtils.setLabel(rxTemp.linein().toString());
rxTemp.linein();//skipped line
prcl.rHeader=rxTemp.linein();prcl.rHost=rxTemp.linein();prcl.rPort=rxTemp.linein();prcl.rPassword=rxTemp.linein();
laCrNewLength.setText(rxTemp.linein().toString());
laCrName.setText(rxTemp.linein().toString());
laCrLength.setText(rxTemp.linein().toString());
laCrIndex.setText(rxTemp.linein().toString());
laCrInfo.setText(rxTemp.linein().toString());
laFilter.setText(rxTemp.linein().toString());
laPage.setText(rxTemp.linein().toString());
rxTemp.linein();//skipped line
rTXTNoRecordSelected=rxTemp.linein();
rTXTPleaseSelect=rxTemp.linein();
// Seventeen consecutive lines become the labels of the colors and fonts window.
for(i=0;i<=16;i++) rTXTLab[i]=rxTemp.linein();
rTXTCantShowNOFields=rxTemp.linein();
rTXTResetting=rxTemp.linein();
rTXTLeft=rxTemp.linein();
rTXTRight=rxTemp.linein();
rTXTFieldsArrange=rxTemp.linein();
rTXTAddRec1=rxTemp.linein();
rTXTInArchive=rxTemp.linein();
rTXTModRec1=rxTemp.linein();
rTXTCantLaunch=rxTemp.linein();
rTXTNotPresent=rxTemp.linein();
rTXTWrongIndex=rxTemp.linein();
rTXTGarbaged=rxTemp.linein();
rTXTErrorsConverting=rxTemp.linein();
rTXTAborted=rxTemp.linein().toString();
rTXTCantComply=rxTemp.linein().toString();
rTXTNULLDUP=rxTemp.linein();
rTXTCLChooseTitle=rxTemp.linein();
rTXTCLTitle=rxTemp.linein();
rTXTContact=rxTemp.linein();
rTXTErrorsContacting=rxTemp.linein();
rTXTConnAborted=rxTemp.linein();
rTXTCantServe=rxTemp.linein();
rTXTUnexpected=rxTemp.linein().toString();
rTXTContactAuthor=rxTemp.linein().toString();
rTXTFileNotPresent=rxTemp.linein();
rTXTEnd=rxTemp.linein();
rTXTChoose=rxTemp.linein();
rTXTChooseDBF=rxTemp.linein();
rTXTNoDb=rxTemp.linein();
rTXTOneLine=rxTemp.linein();
rTXTActRec=rxTemp.linein();
rTXTShowHere=rxTemp.linein();
rTXTMissInfo=rxTemp.linein();
rTXTName=rxTemp.linein();
rTXTWrkFld=rxTemp.linein();
rTXTPickName=rxTemp.linein();
rTXTMInfo=rxTemp.linein();
rTXTMName=rxTemp.linein();
rTXTNoIndex=rxTemp.linein();
rTXTFileExists=rxTemp.linein();
rTXTSaved=rxTemp.linein();
rTXTFindInfo=rxTemp.linein();
rTXTFindTitle=rxTemp.linein();
rTXTOrderTitle=rxTemp.linein();
rTXTFldDelTitle=rxTemp.linein();
rTXTModIdxTitle=rxTemp.linein();
rTXTIdxStratTitle=rxTemp.linein();
rTXTModIdxNameTitle=rxTemp.linein();
rTXTModIdxName=rxTemp.linein();
rTXTDelDb=rxTemp.linein();
rTXTDelDbInfo=rxTemp.linein();
rTXTRDel1=rxTemp.linein();
rTXTRDel2=rxTemp.linein();
rTXTRDel3=rxTemp.linein();
rTXTRDel4=rxTemp.linein();
rTXTWarning=rxTemp.linein();
rTXTCurWork=rxTemp.linein();
rTXTCreateDb=rxTemp.linein();
rTXTAddFld=rxTemp.linein();
rTXTAddFldTitle=rxTemp.linein();
rTXTRecAdd=rxTemp.linein();
rTXTRecMod=rxTemp.linein();
rTXTRecBrowse=rxTemp.linein();
rTXTStore=rxTemp.linein();
rTXTCantAdd1=rxTemp.linein();
rTXTCantAdd2=rxTemp.linein();
rTXTIdxNONE0=rxTemp.linein();
rTXTIdxNONE1=rxTemp.linein();
rTXTIdxISAM00=rxTemp.linein();
rTXTIdxISAM01=rxTemp.linein();
rTXTIdxISAM10=rxTemp.linein();
rTXTIdxISAM11=rxTemp.linein();
rTXTIdxBPT00=rxTemp.linein();
rTXTIdxBPT01=rxTemp.linein();
rTXTIdxBPT10=rxTemp.linein();
rTXTIdxBPT11=rxTemp.linein();

  rxTemp.stream(Dummy,new Rexx('c'),Rexx.toRexx("close"));
}
}
// The ten index choices are added in this fixed order: NONE, then ISAM, then BPT, each with its
// own variants. The Choice is refilled, not replaced, so it keeps the key listener kickstart gave it.
chCrIndex.removeAll();
chCrIndex.addItem(Rexx.toString(rTXTIdxNONE0));
chCrIndex.addItem(Rexx.toString(rTXTIdxNONE1));
chCrIndex.addItem(Rexx.toString(rTXTIdxISAM00));
chCrIndex.addItem(Rexx.toString(rTXTIdxISAM01));
chCrIndex.addItem(Rexx.toString(rTXTIdxISAM10));
chCrIndex.addItem(Rexx.toString(rTXTIdxISAM11));
chCrIndex.addItem(Rexx.toString(rTXTIdxBPT00));
chCrIndex.addItem(Rexx.toString(rTXTIdxBPT01));
chCrIndex.addItem(Rexx.toString(rTXTIdxBPT10));
chCrIndex.addItem(Rexx.toString(rTXTIdxBPT11));
// The form-view button panel keeps its FlowLayout; AddRecordLayout only refills it.
pARButtons.setLayout(new FlowLayout());
// firstsetup creates a new DbList, so the setProp call below styles the list that is actually
// shown.
firstsetup();
// Falls back to the built-in defaults when maxbase.ini was missing or had no property block.
if (MBP==null) MBP=stdpr;
setProp(MBP);
}

  /**
   * Replaces labels, messages and index captions from an array whose order matches maxbase.mnu
   * without its skipped lines, then refills the index Choice and redraws the main panel. The
   * four-argument constructor calls it after kickstart, so these texts win over the ones from
   * maxbase.mnu.
   */
  public void setResources(String arslabel[])
  {//-----------------------------------------

    // The array must hold at least 168 entries, because index 167 is the highest one read. Each
    // index is bound to one specific text, so reordering the source array changes every label
    // after that point.
    rButtonOrder=arslabel[0];

    prcl.rlocal=Rexx.toRexx(arslabel[1]);
    prcl.rremote=Rexx.toRexx(arslabel[2]);
    prcl.rConn=Rexx.toRexx(arslabel[3]);
    prcl.rCanc=Rexx.toRexx(arslabel[4]);

    bnFArrange.setLabel(arslabel[5]);
    bnUp.setLabel(arslabel[6]);
    bnDown.setLabel(arslabel[7]);
    bnHide.setLabel(arslabel[8]);
    bnFArrDone.setLabel(arslabel[9]);
    bnAbout.setLabel(arslabel[10]);
    bnProp.setLabel(arslabel[11]);
    bnCLSelect.setLabel(arslabel[12]);
    bnChangeLength.setLabel(arslabel[13]);
    bnCL.setLabel(arslabel[14]);
    bnExit.setLabel(arslabel[15]);

    bnDbTools.setLabel(arslabel[16]);
    bnDbTools2.setLabel(arslabel[16]);

    bnRecords.setLabel(arslabel[17]);
    bnRecords2.setLabel(arslabel[17]);
    bnSelectAll.setLabel(arslabel[18]);
    bnDeselectAll.setLabel(arslabel[19]);
    bnMainPanel.setLabel(arslabel[20]);
    bnMainPanel2.setLabel(arslabel[20]);
    bnCreate.setLabel(arslabel[21]);
    bnDestroy.setLabel(arslabel[22]);
    bnAddField.setLabel(arslabel[23]);
    bnDelField.setLabel(arslabel[24]);

    bnModFieldIdx.setLabel(arslabel[25]);
    bnModFieldName.setLabel(arslabel[26]);
    bnModThisField.setLabel(arslabel[27]);
    bnModFName.setLabel(arslabel[28]);
    bnModThisFieldName.setLabel(arslabel[29]);
    bnSetThisIdx.setLabel(arslabel[30]);

    bnYes.setLabel(arslabel[31]);
    bnFilter.setLabel(arslabel[32]);
    bnFilterOk.setLabel(arslabel[33]);
    bnNo.setLabel(arslabel[34]);
    bnGotOrder.setLabel(arslabel[35]);
    bnDelYes.setLabel(arslabel[36]);

    bnCrPrev.setLabel(arslabel[37]);
    bnFirst50.setLabel(arslabel[38]);
    bnAll.setLabel(arslabel[39]);
    bnCrNext.setLabel(arslabel[40]);
    bnCrDone.setLabel(arslabel[41]);

    bnStoreNewField.setLabel(arslabel[42]);

    bnDeleteThisField.setLabel(arslabel[43]);
    bnCrCancel.setLabel(arslabel[44]);

    bnConnect.setLabel(arslabel[45]);
    bnDisconnect.setLabel(arslabel[46]);
    bnRefresh.setLabel(arslabel[47]);
    bnProperties.setLabel(arslabel[48]);
    bnFormView.setLabel(arslabel[49]);
    bnPack.setLabel(arslabel[50]);

    bnAdd.setLabel(arslabel[51]);
    bnModify.setLabel(arslabel[52]);
    bnDelete.setLabel(arslabel[53]);
    bnOrder.setLabel(arslabel[54]);

    bnAStore.setLabel(arslabel[55]);
    bnMStore.setLabel(arslabel[56]);

    bnDBFtoDAT.setLabel(arslabel[57]);
    bnDATtoDBF.setLabel(arslabel[58]);
    bnDBRelated.setLabel(arslabel[59]);
    bnFieldRelated.setLabel(arslabel[60]);
    bnDBUtils.setLabel(arslabel[61]);

    prcl.rHeader=Rexx.toRexx(arslabel[62]);
    prcl.rHost=Rexx.toRexx(arslabel[63]);
    prcl.rPort=Rexx.toRexx(arslabel[64]);
    prcl.rPassword=Rexx.toRexx(arslabel[65]);

    laCrNewLength.setText(arslabel[66]);
    laCrName.setText(arslabel[67]);
    laCrLength.setText(arslabel[68]);
    laCrIndex.setText(arslabel[69]);
    laCrInfo.setText(arslabel[70]);
    laFilter.setText(arslabel[71]);
    laPage.setText(arslabel[72]);

    rTXTNoRecordSelected=Rexx.toRexx(arslabel[73]);
    rTXTPleaseSelect=Rexx.toRexx(arslabel[74]);

    // labels 75 -- 91: db labels
    int i;
    // Entries 75 to 91 go into the seventeen property-window labels in order, so entry 75 is label
    // 0.
    for (i=0; i<=16; i++) rTXTLab[i]=Rexx.toRexx(arslabel[75+i]);

    rTXTCantShowNOFields=Rexx.toRexx(arslabel[92]);

    rTXTResetting=Rexx.toRexx(arslabel[93]);
    rTXTLeft=Rexx.toRexx(arslabel[94]);
    rTXTRight=Rexx.toRexx(arslabel[95]);
    rTXTFieldsArrange=Rexx.toRexx(arslabel[96]);

    rTXTAddRec1=Rexx.toRexx(arslabel[97]);
    rTXTInArchive=Rexx.toRexx(arslabel[98]);
    rTXTModRec1=Rexx.toRexx(arslabel[99]);

    rTXTCantLaunch=Rexx.toRexx(arslabel[100]);
    rTXTNotPresent=Rexx.toRexx(arslabel[101]);

    rTXTWrongIndex=Rexx.toRexx(arslabel[102]);
    rTXTGarbaged=Rexx.toRexx(arslabel[103]);
    rTXTErrorsConverting=Rexx.toRexx(arslabel[104]);
    rTXTAborted=arslabel[105];
    rTXTCantComply=arslabel[106];
    rTXTNULLDUP=Rexx.toRexx(arslabel[107]);
    rTXTCLChooseTitle=Rexx.toRexx(arslabel[108]);
    rTXTCLTitle=Rexx.toRexx(arslabel[109]);
    rTXTContact=Rexx.toRexx(arslabel[110]);

    rTXTErrorsContacting=Rexx.toRexx(arslabel[111]);
    rTXTConnAborted=Rexx.toRexx(arslabel[112]);
    rTXTCantServe=Rexx.toRexx(arslabel[113]);

    rTXTUnexpected=arslabel[114];
    rTXTContactAuthor=arslabel[115];

    rTXTFileNotPresent=Rexx.toRexx(arslabel[116]);
    rTXTEnd=Rexx.toRexx(arslabel[117]);
    rTXTChoose=Rexx.toRexx(arslabel[118]);
    rTXTChooseDBF=Rexx.toRexx(arslabel[119]);
    rTXTNoDb=Rexx.toRexx(arslabel[120]);

    rTXTOneLine=Rexx.toRexx(arslabel[121]);
    rTXTActRec=Rexx.toRexx(arslabel[122]);
    rTXTShowHere=Rexx.toRexx(arslabel[123]);
    rTXTMissInfo=Rexx.toRexx(arslabel[124]);
    rTXTName=Rexx.toRexx(arslabel[125]);

    rTXTWrkFld=Rexx.toRexx(arslabel[126]);

    rTXTPickName=Rexx.toRexx(arslabel[127]);
    rTXTMInfo=Rexx.toRexx(arslabel[128]);
    rTXTMName=Rexx.toRexx(arslabel[129]);
    rTXTNoIndex=Rexx.toRexx(arslabel[130]);
    rTXTFileExists=Rexx.toRexx(arslabel[131]);
    rTXTSaved=Rexx.toRexx(arslabel[132]);

    rTXTFindInfo=Rexx.toRexx(arslabel[133]);
    rTXTFindTitle=Rexx.toRexx(arslabel[134]);
    rTXTOrderTitle=Rexx.toRexx(arslabel[135]);
    rTXTFldDelTitle=Rexx.toRexx(arslabel[136]);
    rTXTModIdxTitle=Rexx.toRexx(arslabel[137]);
    rTXTIdxStratTitle=Rexx.toRexx(arslabel[138]);
    rTXTModIdxNameTitle=Rexx.toRexx(arslabel[139]);
    rTXTModIdxName=Rexx.toRexx(arslabel[140]);
    rTXTDelDb=Rexx.toRexx(arslabel[141]);
    rTXTDelDbInfo=Rexx.toRexx(arslabel[142]);
    rTXTRDel1=Rexx.toRexx(arslabel[143]);
    rTXTRDel2=Rexx.toRexx(arslabel[144]);
    rTXTRDel3=Rexx.toRexx(arslabel[145]);
    rTXTRDel4=Rexx.toRexx(arslabel[146]);
    rTXTWarning=Rexx.toRexx(arslabel[147]);
    rTXTCurWork=Rexx.toRexx(arslabel[148]);
    rTXTCreateDb=Rexx.toRexx(arslabel[149]);
    rTXTAddFld=Rexx.toRexx(arslabel[150]);
    rTXTAddFldTitle=Rexx.toRexx(arslabel[151]);

    rTXTRecAdd=Rexx.toRexx(arslabel[152]);
    rTXTRecMod=Rexx.toRexx(arslabel[153]);
    rTXTRecBrowse=Rexx.toRexx(arslabel[154]);
    rTXTStore=Rexx.toRexx(arslabel[155]);
    rTXTCantAdd1=Rexx.toRexx(arslabel[156]);
    rTXTCantAdd2=Rexx.toRexx(arslabel[157]);
    rTXTIdxNONE0=Rexx.toRexx(arslabel[158]);
    rTXTIdxNONE1=Rexx.toRexx(arslabel[159]);
    rTXTIdxISAM00=Rexx.toRexx(arslabel[160]);
    rTXTIdxISAM01=Rexx.toRexx(arslabel[161]);
    rTXTIdxISAM10=Rexx.toRexx(arslabel[162]);
    rTXTIdxISAM11=Rexx.toRexx(arslabel[163]);
    rTXTIdxBPT00=Rexx.toRexx(arslabel[164]);
    rTXTIdxBPT01=Rexx.toRexx(arslabel[165]);
    rTXTIdxBPT10=Rexx.toRexx(arslabel[166]);
    rTXTIdxBPT11=Rexx.toRexx(arslabel[167]);
    // the index Choice shows the new captions, which the caption-to-code chains compare with
    chCrIndex.removeAll();
    // The captions are added in the same order used by doInitStuff and SelectIdx, so every index
    // list shows them alike.
    for (Rexx c:new Rexx[]{rTXTIdxNONE0,rTXTIdxNONE1,rTXTIdxISAM00,rTXTIdxISAM01,rTXTIdxISAM10,rTXTIdxISAM11,rTXTIdxBPT00,rTXTIdxBPT01,rTXTIdxBPT10,rTXTIdxBPT11}) chCrIndex.addItem(Rexx.toString(c));


    // Rebuilding the main panel makes the new labels appear and applies NO_LABEL hiding to them.
    DbLayout();
  }

/**
Returns the registration info.
@return an array of Rexx where: array[0]=version code (0, 1 or 2),
array[1]=third registration field,
<br>array[2]=fifth registration field in lowercase.
*/

  private Rexx[] reginfo()
  {//----------------------
    // Turns the first registration field into code 0, 1 or 2 by comparing it with $02, $03 and
    // $04; About shows the evaluation text for 1 and an edition line for 0 and 2.
    reg areg=new reg();

    Rexx[] result=new Rexx[3];
    if (areg.first().OpEq(null, $02)) result[0]=new Rexx(0);
    else if (areg.first().OpEq(null, $03)) result[0]=new Rexx(1);
    else if (areg.first().OpEq(null, $04)) result[0]=new Rexx(2);
    else
    {
      // Ends the whole JVM, even when the window is embedded in another program.
      System.exit(0);
      return null;
    }

    // About labels these two values as license number and registered name.
    result[1]=areg.third();
    result[2]=areg.fifth().lower();

    return result;
  }

  // Decodes the registration code with the key and compares it with the
  // expected value: returns the version code, or 3 when they don't match.
  private Rexx whichversion()
  {//-------------------------
    // Maps the first registration field the same way reginfo does; an unknown value ends the JVM.
    int vers;
    Rexx k=Rexx.toRexx("");
    reg areg=new reg();

    if (areg.first().OpEq(null, $02)) vers=0;
    else if (areg.first().OpEq(null, $03)) vers=1;
    else if (areg.first().OpEq(null, $04)) vers=2;
    else
    {
      System.exit(0);
      return null;
    }

    Rexx key=areg.third();
    Rexx expected=areg.fourth();

    Rexx code=areg.fifth().lower();
    // ai walks through the key one character for each character of the code and returns to 1 after
    // the key's last character, so a key shorter than the code is reused from its start.
    int ai=1, i;
    for (i=1; i<=code.length().toint(); i++)
    {
      Rexx provv=code.substr(new Rexx(i), new Rexx(1)).c2d().OpAdd(null,
      key.substr(new Rexx(ai), new Rexx(1)));
      if (provv.OpGt(null, new Rexx('z').c2d()))
      provv=provv.OpSub(null, new Rexx('z').c2d()).OpAdd(null,
      new Rexx('a').c2d()).OpSub(null, $03);
      k=k.OpCc(null, provv.d2c());
      ai++;
      if (new Rexx(ai).OpGt(null, key.length()))
      ai=1;
    }
    // The built string is lowercased before the comparison, and any difference gives 3, which
    // kickstart treats as a reason to exit.
    if (k.lower().OpNotEq(null, expected))
    return new Rexx(3);
    else
    return new Rexx(vers);
  }

  /**
   * Embedded remote start: no arguments, applet mode and no JVM exit, with the connection data in
   * param, which kickstart uses once the window is set up.
   */
  public MaxBase(MBAParam param)
  {//---------------------------
    String[] args=new String[0];
    applet=true;
    jvmExit=false;
    kickstart(args, param);
  }

  /**
   * Embedded local start with no database; EndMaxBase will only hide the window because jvmExit is
   * false.
   */
  public MaxBase()
  {//-------------
    String[] args=new String[0];
    MBAParam param=null;
    applet=false;
    jvmExit=false;
    kickstart(args, param);
  }

  /**
   * Returns rCurrentDb, the open database path without its extension and empty when none is open,
   * not the ActiveDB string as it was given.
   */
  public String getActiveDB()
  {//------------------------
    return Rexx.toString(rCurrentDb);
  }

/**
Change the active DB.
@param s the new active database if possible.
Must be either a local existing or a remote file.
Local files must be specified with full pathname, similar to
"C:\birth\april.dat" or "/var/birth/april.dat".
Files whose location is reached via a remote MaxBase must be specified
with host and port address, similar to "dbhost.example:6789\april.dat".
If the file is protected, just specify the password:
"203.0.113.2:5577\august\alcohol08.dat\hard-stuff"
<br>Remote MaxBase must be running in order to be contacted.
**/

  public void setActiveDB(String s)
  {//------------------------------
    // Switches to another database: a local path is opened with CmdConnect, and a
    // "host:port\\file\\password" string is opened as a remote connection with fixed defaults.
    Rexx rTXTDirect=Rexx.toRexx(s);
    if (s==null) return;
    if (Rexx.toRexx(s).OpEq(null, EMPTY)) return;

    // ActiveDB keeps the string as given, password included.
    ActiveDB=s;
    // Closing the open database first lets disconnect save the settings of a local one.
    if (rCurrentDb.OpNotEq(null, EMPTY)) disconnect();

    // split into host, port and password; no host means a local file
    Rexx[] parts=new Rexx[3];
    RexxParse.parse(Rexx.toRexx(s), CONNECTION_STRING_TEMPLATE, parts);
    Rexx host=parts[0];
    Rexx port=parts[1];
    Rexx password=parts[2];
    // A local path such as C:\birth\april.dat or /var/birth/april.dat has no port: no host then.
    if (port.OpEq(null, EMPTY)) host=EMPTY;
    if (host.OpEq(null, EMPTY))
    {
      // Local mode: CurDir becomes the directory part; with "/" as separator,
      // "/var/birth/april.dat" has its last separator at 10, so CurDir is the first 9 characters,
      // "/var/birth", and CmdConnect appends the separator again.
      applet=false;
      CurDir=rTXTDirect.left(rTXTDirect.lastpos(Rexx.toRexx(System.getProperty("file.separator"))).OpSub(null, ONE));
      CmdConnect(rTXTDirect);
      return;
    }

    // Of these parameters only host, port, password, addmodidel and showed are read in this
    // method; the remaining values are only stored in param.
    MBAParam param=new MBAParam();
    param.port=port;
    param.addmodidel=Rexx.toRexx("yes");
    param.password=password;
    param.host=host;
    param.filter=Rexx.toRexx("");
    param.showed=Rexx.toRexx("50");
    param.index=new Rexx('0');
    param.frameback=Rexx.toRexx("190 200 200");
    param.framefore=Rexx.toRexx("0 0 0");
    param.buttonback=Rexx.toRexx("196 203 203");
    param.buttonfore=Rexx.toRexx("0 0 46");
    param.listback=Rexx.toRexx("199 209 210");
    param.listfore=Rexx.toRexx("0 0 0");
    param.listselback=Rexx.toRexx("153 172 190");
    param.listselfore=Rexx.toRexx("254 254 0");
    // applet set to true routes every later load, store and delete to dbMineC.
    applet=true;

    // Main and the three edit buttons are hidden first; because addmodidel is "yes" here, the edit
    // buttons get their labels back right away.
    bnMainPanel.setLabel("-");
    bnAdd.setLabel("-");
    bnModify.setLabel("-");
    bnDelete.setLabel("-");
    if (param.addmodidel!=null && param.addmodidel.OpEq(null, YES))
    {
      bnAdd.setLabel("Add");
      bnModify.setLabel("Modify");
      bnDelete.setLabel("Delete");
    }

    if (param.showed!=null) rShowed=param.showed;
    else rShowed=new Rexx(50);

    // A missing port falls back to 6789, the same default DoRemoteConnect uses.
    if (param.port!=null) rPort=param.port;
    else rPort=Rexx.toRexx("6789");

    rHost=param.host;

    if (param.password==null) rPassword=Rexx.toRexx("");
    else rPassword=param.password;

    // Shows the wait message, connects and loads the first page, or shows an error screen.
    CmdRemoteConnect();
  }

  /**
   * Embedded start for a host program: s is either a local path or "host:port\\file\\password", ss
   * optional replacement texts, lpi the parent that is told when a database is loaded, and
   * externalAddModi an optional outside editor for records.
   */
  public MaxBase(String s, String[] ss, LPInterface lpi, AMInterface externalAddModi)
  {//-----------------------------------------------------------------------------
    MBAParam param=null;
    jvmExit=false;
    this.externalAddModi=externalAddModi;
    LPParent=lpi;
    ActiveDB=s;
    // A null path becomes an empty string, which is then handled as a local file with an empty
    // name.
    if (s==null) s="";

    // split into host, port and password; no host means a local file
    Rexx[] parts=new Rexx[3];
    RexxParse.parse(Rexx.toRexx(s), CONNECTION_STRING_TEMPLATE, parts);
    Rexx host=parts[0];
    Rexx port=parts[1];
    Rexx password=parts[2];
    // A local path such as C:\birth\april.dat or /var/birth/april.dat has no port: no host then.
    if (port.OpEq(null, EMPTY)) host=EMPTY;

    String[] args;
    if (host.OpEq(null, EMPTY))
    {
      // A local path becomes the only command-line argument, so kickstart checks that it exists
      // and opens it.
      args=new String[1];
      args[0]=s;
      applet=false;
    }
    else
    {
      param=new MBAParam();
      param.port=port;
      param.addmodidel=Rexx.toRexx("yes");
      param.password=password;
      param.host=host;
      param.filter=Rexx.toRexx("");
      param.showed=Rexx.toRexx("50");
      param.index=new Rexx('0');
      param.frameback=Rexx.toRexx("190 200 200");
      param.framefore=Rexx.toRexx("0 0 0");
      param.buttonback=Rexx.toRexx("196 203 203");
      param.buttonfore=Rexx.toRexx("0 0 46");
      param.listback=Rexx.toRexx("199 209 210");
      param.listfore=Rexx.toRexx("0 0 0");
      param.listselback=Rexx.toRexx("153 172 190");
      param.listselfore=Rexx.toRexx("254 254 0");
      args=new String[0];
      applet=true;
    }

    kickstart(args, param);
    // Texts are applied after kickstart so they replace whatever maxbase.mnu supplied.
    if (ss!=null && ss.length>0) setResources(ss);
  }

  /**
   * Command-line start used by main; jvmExit keeps its initial true, so closing the window ends
   * the JVM.
   */
  public MaxBase(String[] args)
  {//--------------------------
    MBAParam param=null;
    applet=false;
    kickstart(args, param);
  }

    /**
     * Common start for all constructors: creates one listener object per control, each holding
     * this frame, checks registration (exiting on failure), scans the arguments, reads settings
     * via doInitStuff, attaches the listeners, draws the main panel and finally opens a local file
     * named in the arguments or the remote server described by param.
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
        // Holds the existence-query reply for the last file argument; empty means no file is
        // opened at the end.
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
        // Registration is checked before any window content is built; a code that does not match
        // ends the JVM.
        Rexx rexx3 = whichversion();
        if (rexx3.OpEq(null, $07)) {
            System.exit(0);
            return;
        }
        // Only bnOk's label lasts from this chain: "-" for codes 0 and 2 and "Ok" for code 1,
        // which later decides between the normal screens and the shareware notice; rTXTNoDb is set
        // again just below.
        if (rexx3.OpEq(null, $02)) {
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
        // The page and list listeners must exist before doInitStuff and any form page use them.
        ilchpage = new IL_chpage(this);
        ilchmpage = new IL_chmpage(this);
        ilchfpage = new IL_chfpage(this);
        llmodirecord = new LL_ModiRecord(this);
        rTXTNoDb = Rexx.toRexx("MaxBase ").OpCc(null, version);
        // Each argument is tried as a file path unless one of the two parses yields a flag; with
        // several file arguments only the query result of the last one is kept in rexx1.
        if (args.length > 0) {
            int i1 = args.length;
            for (int i2 = 1; i2 <= i1; i2++) {
                Rexx rexx5 = Rexx.toRexx(args[i2 - 1]);
                Rexx[] rexxArr1 = new Rexx[1];
                RexxParse.parse(rexx5, ARG_KEYWORD_TEMPLATE, rexxArr1);
                Rexx rexx6 = rexxArr1[0];
                // If the first parse gives FLAG_TRUE or FLAG_FALSE, the argument is skipped entirely.
                if (rexx6.OpNotEq(null, FLAG_TRUE) & rexx6.OpNotEq(null, FLAG_FALSE)) {
                    Rexx[] rexxArr2 = new Rexx[1];
                    RexxParse.parse(rexx5, ARG_VALUE_TEMPLATE, rexxArr2);
                    Rexx rexx7 = rexxArr2[0];
                    // If the second parse gives FLAG_TRUE or FLAG_FALSE, that value goes to rDBF and no
                    // file is queried.
                    if (rexx7.OpNotEq(null, FLAG_TRUE) & rexx7.OpNotEq(null, FLAG_FALSE)) {
                        try {
                            rexx1 = rxTemp.stream(Rexx.toRexx(args[i2 - 1]), new Rexx('c'), Rexx.toRexx("query exists"));
                        } catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
                            rexx1 = Rexx.toRexx("");
                        }
                    } else {
                        rDBF = rexx7;
                    }
                }
            }
        }
        // An empty dir makes doInitStuff look for its three files in the working directory.
        doInitStuff(Rexx.toRexx(""));
        // Saved before remote mode may change bnDestroy to "-", so Connect can restore the label
        // when going back to a local file.
        oldToolsLabel = Rexx.toRexx(bnDestroy.getLabel());
        bnReports.addActionListener(al_reports1);
        bnFVTop.addActionListener(al_fvtop1);
        bnFVBack.addActionListener(al_fvback1);
        bnFVForward.addActionListener(al_fvforward1);
        bnFVBottom.addActionListener(al_fvbottom1);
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
        // The field list and token list drive the filter screen; their key listener is shared with
        // the text fields for paging.
        FieldList.addItemListener(il_fills1);
        FieldList.addKeyListener(kl_nextpage1);
        TokenList.addItemListener(il_tolls1);
        TokenList.addKeyListener(kl_nextpage1);
        // These Choices are replaced by AddRecordLayout later, which attaches the same listeners
        // to the new ones.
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
        // The shortcut listener sits on the frame, the five form fields, the two creation fields,
        // the button panel and each DbList.
        addKeyListener(klshortcuts);
        // Draws the main panel before any database is opened, so a failed open below still leaves
        // a usable window.
        DbLayout();
        if (rexx1.OpNotEq(null, EMPTY)) {
            // Only the last four characters are tested, after uppercasing. If they match none of
            // datExt, dbfExt or ldbExt, the path is kept as CurDir and nothing is opened.
            Rexx rexx9 = rexx1.right(new Rexx(4));
            if (rexx9.upper().OpNotEq(null, datExt) & rexx9.upper().OpNotEq(null, dbfExt) & rexx9.upper().OpNotEq(null, ldbExt)) {
                CurDir = rexx1;
                return;
            }
            // CurDir gets the directory part only when the path contains a separator.
            if (rexx1.lastpos(Rexx.toRexx(System.getProperty("file.separator"))).OpNotEq(null, ZERO)) {
                CurDir = rexx1.left(rexx1.lastpos(Rexx.toRexx(System.getProperty("file.separator"))).OpSub(null, ONE));
            }
            CmdConnect(rexx1);
            return;
        }
        // Remote mode. The edit, database and logout buttons are first labelled "-", and only an
        // addmodidel equal to YES gives Add, Modify and Delete back their labels.
        if (param != null) {
            bnDBUtils.setLabel("-");
            bnDBRelated.setLabel("-");
            bnAdd.setLabel("-");
            bnModify.setLabel("-");
            bnDelete.setLabel("-");
            bnDisconnect.setLabel("-");
            if (param.addmodidel != null)
                if (param.addmodidel.OpEq(null, YES)) {
                    bnAdd.setLabel("Add");
                    bnModify.setLabel("Modify");
                    bnDelete.setLabel("Delete");
                }
            if (param.showed != null) {
                rShowed = param.showed;
            } else {
                rShowed = new Rexx(50);
            }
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
     * Loads records through the local or the remote backend by the same rule as every other call
     * (local only when neither applet nor netconn is set) and returns them as strings in the same
     * row and column layout.
     */
    public String[][] loadRecWithFilter(String db, String key, String filter, boolean un, String token) {
        boolean flag1 = (applet && true) ? false : true;
        if (flag1 & ((netconn && true) ? false : true))
            return rDArrTosDArr(dbMine.loadrecwithfilter(Rexx.toRexx(db), Rexx.toRexx(key), Rexx.toRexx(filter), un, Rexx.toRexx(token)));
        return rDArrTosDArr(dbMineC.loadrecwithfilter(Rexx.toRexx(db), Rexx.toRexx(key), Rexx.toRexx(filter), un, Rexx.toRexx(token)));
    }
    
    /**
     * Deletes records through the active backend and returns its reply text; arr is turned into
     * Rexx values in the same order.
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
     * Returns the field structure as strings: [0][0] the field count, [i][0] the length and [i][1]
     * the name of field i.
     */
    public String[][] dbinfo() {
        return rDArrTosDArr(rRecordStr);
    }
    
    /**
     * Builds [field][selection] from the selected list rows: [0][0] is the number of selected rows
     * and [l][j] the value of field l in the j-th one. With 3 fields and 2 rows selected the
     * result is 4 by 3; with nothing selected it is the single cell "Error".
     */
    public String[][] peekSelected() {
        Rexx[][] arr1 = new Rexx[1][1];
        arr1[0][0] = Rexx.toRexx("Error");
        int[] selected = DbList.getSelectedIndexes();
        if (selected.length == 0)
            return rDArrTosDArr(arr1);
        // rRecArr columns are record positions counted from 1, so list row r maps to column r+1.
        Rexx[][] arr2 = new Rexx[rRecordStr[0][0].OpAdd(null, ONE).toint()][selected.length + 1];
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
     * Hides the window and, for a local open database, saves settings and disconnects, but does
     * not end the JVM; hosts use it instead of EndMaxBase.
     */
    public void shutDown() {
        setVisible(false);
        boolean flag = (applet && true) ? false : true;
        if (flag & ((netconn && true) ? false : true) & rCurrentDb.OpNotEq(null, EMPTY)) {
            if (rCurrentDb.OpEq(null, EMPTY))
                CurDir = null;
            if (CurDir == null) {
                CurDir = Rexx.toRexx("");
            } else if (CurDir.right(new Rexx(1)).OpNotEq(null, Rexx.toRexx(System.getProperty("file.separator")))) {
                CurDir = CurDir.OpCc(null, Rexx.toRexx(System.getProperty("file.separator")));
            }
            // loc and siz are refreshed here, although savefilter reads them again itself.
            loc = getLocation();
            siz = getSize();
            savefilter();
            dbMine.disconnect();
        }
    }

  /**
   * Closes the frame or, when the JVM may exit, saves the settings,
   * disconnects the local DB and exits.
   */

  void EndMaxBase(){
   // An embedded window only hides; the settings are kept unsaved and the database stays open.
   if (jvmExit==false) {setVisible(false); return;}
   if (rCurrentDb.OpEq(null,EMPTY)) CurDir=null;
   if (CurDir==null) CurDir=Rexx.toRexx("");
   else {
    if ((CurDir.right(new Rexx(1))).OpNotEq(null, Rexx.toRexx(System.getProperty("file.separator"))))
     CurDir=CurDir.OpCc(null,Rexx.toRexx(System.getProperty("file.separator")));
   }
   loc=getLocation();
   siz=getSize();
   // Settings are saved only for a local database; remote sessions end without writing
   // maxbase.ini.
   if ((applet==false)
     & (netconn==false)
     & rCurrentDb.OpNotEq(null,EMPTY)
      )
    {
     savefilter();
     dbMine.disconnect();
    }
   // Ends the JVM, so any host program running in the same JVM ends too.
   System.exit(0); // ok exit


  }

  /**
   * Reads filter, showed count, index and fields order from the settings file.
   * @param FName Rexx
   */

  private void loadfilter(Rexx FName) {
   // Reads maxbase.ini in the same order that savefilter writes it; called right after doInitStuff
   // so the filter and order belong to the database folder.
   int i;
   Rexx nLines,JCont,rPos;
   rxTemp.stream(FName,new Rexx('c'),Rexx.toRexx("open read"));
   // The four geometry lines were already used by doInitStuff and are skipped here.
   for (i=1;i<=4;i=i+1) {JCont=rxTemp.linein();}
   rFilter=rxTemp.linein();
   rShowed=rxTemp.linein();
   iIdx=rxTemp.linein().toint();
   // When the file ends after the index line, rTempFO is left as it was; when only the property
   // block follows, rTempFO becomes null.
   if ((rxTemp.lines()).OpNotEq(null,ZERO)) {
    for (i=1;i<=12*3;i=i+1) JCont=rxTemp.linein();
    if ((rxTemp.lines()).OpNotEq(null,ZERO)) {
     // Every remaining line starting with "1" or "0" is counted as a field-order entry; then the
     // pointer goes back and that many lines are stored in rTempFO.
     rPos=rxTemp.stream(new Rexx('c'),Rexx.toRexx("seek +0"));
     nLines=ZERO;
     while ((rxTemp.lines()).OpNotEq(null,ZERO)) {
      JCont=rxTemp.linein();
      if ((JCont.left(new Rexx(1)).OpEq(null,FLAG_TRUE))
        |(JCont.left(new Rexx(1)).OpEq(null,FLAG_FALSE)))
        nLines=nLines.OpAdd(null,ONE);
     }
     JCont=rxTemp.stream(new Rexx('c'),SEEK_ABS_CMD.OpCc(null,rPos));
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
   // Rewrites maxbase.ini in CurDir: window geometry, filter, shown count and index field, the 36
   // current property lines from getProp, then the field-order lines from rFOrder, or from the old
   // file's lines when no order exists.
   int ileb_h,ileb_v;
   Rexx rTempDir,jCont,nLines,rLine,rPos;
   Rexx[] rV6=new Rexx[4+1];
   int i;nLines=ZERO;

   rTempDir=CurDir;
   if (rTempDir==null) rTempDir=Rexx.toRexx("");
   else {
    if ((rTempDir.right(new Rexx(1))).OpNotEq(null, Rexx.toRexx( System.getProperty("file.separator"))))
     rTempDir=rTempDir.OpCc(null,Rexx.toRexx(System.getProperty("file.separator")));
   }
   // The existence query returns the file name or an empty string; jCont then holds the name to
   // delete and write.
   jCont=rxTemp.stream(rTempDir.OpCc(null,Rexx.toRexx("maxbase.ini")),new Rexx('c'),Rexx.toRexx("query exists"));
   loc=getLocation();siz=getSize();
   ileb_h=loc.x;ileb_v=loc.y;
   rV6[1]=new Rexx(ileb_h);
   rV6[2]=new Rexx(ileb_v);
   rV6[3]=new Rexx(siz.width);
   rV6[4]=new Rexx(siz.height);
   // No file yet: the name is built from CurDir and the file is created by the write below.
   if (jCont.OpEq(null,EMPTY)) {
    jCont=rTempDir.OpCc(null,Rexx.toRexx("maxbase.ini"));
    getProp();
   }
   else {
    rxTemp.stream(jCont,new Rexx('c'),Rexx.toRexx("open"));
    // Seven lines cover geometry, filter, shown count and index; the property block after them is
    // read past so the pointer reaches the order lines.
    for (i=1;i<=7;i=i+1) rxTemp.linein();
    if ((rxTemp.lines()).OpNotEq(null,ZERO)) {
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
    if ((rxTemp.lines()).OpNotEq(null,ZERO)) {
     rPos=rxTemp.stream(new Rexx('c'),Rexx.toRexx("seek +0"));
     while ((rxTemp.lines()).OpNotEq(null,ZERO)) {
      rLine=rxTemp.linein();
      if ((rLine.left(new Rexx(1)).OpEq(null,FLAG_TRUE))
        |(rLine.left(new Rexx(1)).OpEq(null,FLAG_FALSE)))
        nLines=nLines.OpAdd(null,ONE);
     }
     rxTemp.stream(new Rexx('c'),SEEK_ABS_CMD.OpCc(null,rPos));
     rTempFO=new Rexx[nLines.toint()];
     for (i=1;i<=nLines.toint();i=i+1) rTempFO[i-1]=rxTemp.linein();
    }
    else
      rTempFO=null;
    rxTemp.stream(jCont,new Rexx('c'),Rexx.toRexx("close"));
   }
   // The old file is deleted and the new one written from the start, so lines not written below
   // are lost.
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

   // The open database's order wins; rTempFO is written only when no order exists, which keeps the
   // old file's order lines.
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
   // Shows an error screen in place of the frame contents: codes 1 to 9 choose a pair of texts (9
   // has one line) and any other code shows the unexpected-error pair. dontCareParm true offers
   // only Exit, for remote connection failures; false offers Main to go back.
   Rexx[] rTxt=null;
   int i;
   Container ERRPanel    =  new Panel(new BorderLayout());
   Container B5Panel     =  new Panel();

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
    rTxt[0]=rTXTErrorsContacting.OpCc(null,BLANK).OpCc(null,rHost);
    rTxt[1]=rTXTConnAborted;
   }
   else
   if (iTE==9) {
    rTxt=new Rexx[0+1];
    rTxt[0]=rTXTCantServe;
   }
   else {
    rTxt=new Rexx[1+1];
    rTxt[0]=Rexx.toRexx(rTXTUnexpected);
    rTxt[1]=Rexx.toRexx(rTXTContactAuthor);
   }
   FieldList.removeAll();
   // Messages appear as rows of FieldList, which is cleared first and keeps them until a later
   // screen refills it.
   for (i=0;i<=rTxt.length-1;i=i+1) FieldList.addItem(Rexx.toString(rTxt[i]));
   removeAll();
   setLayout(new BorderLayout());
   B5Panel.setLayout(new FlowLayout());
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
   // Starts the command of plugin inVolta and writes the field names and the selected records to
   // its standard input.
   int[] selectedItems;
   int i,j,k;
   Process proc=null;
   RXFile dbPipe=new RXFile();
   selectedItems=DbList.getSelectedIndexes();
   k=0;
   j=1;
   try {
   // With no row selected this index is out of range, and error 7 is shown instead.
   k=selectedItems[0];
   }catch(java.lang.ArrayIndexOutOfBoundsException e){
     Error(7,false); // no record selected
   return;
   }
   // count the selected records until the index runs out of range
   try {
   // The loop ends only by the exception; with 3 rows selected, j reaches 4 when index 3 fails, so
   // j-1 is the row count.
   while (k!=0 | j!=0) {
     k=selectedItems[j-1];
    j=j+1;
    }
   }catch(java.lang.ArrayIndexOutOfBoundsException e){
   }
   Runtime r=Runtime.getRuntime();
   try {
    String vai=Rexx.toString(rPluginClass[inVolta]);
    // An IOException leaves proc null; the error is shown and the method then returns.
    proc=r.exec(vai);
    } // do exec, creates a plugin process
   catch (IOException e) {
   Error(5,false); // can't launch plugin
   }
   catch (java.lang.NullPointerException e) {
   Error(5,false); // can't launch plugin, class file not present?
   }
   if (proc==null) return;

   // Pipe format, one value per line: field count, each field name, number of selected records,
   // then for each record the values of fields 1 to n; 2 fields and 1 record give "2", name1,
   // name2, "1", v1, v2.
   dbPipe.attachtooutputstream(proc.getOutputStream());
   dbPipe.attachtoinputstream(proc.getInputStream());
   dbPipe.lineout(rRecordStr[0][0]);
   for (i=1;i<=rRecordStr[0][0].toint();i=i+1) {
     dbPipe.lineout(rRecordStr[i][1]);
   }
   dbPipe.lineout(new Rexx(j-1));
   for (k=1;k<=j-1;k=k+1) {
     for (i=1;i<=rRecordStr[0][0].toint();i=i+1) {
       dbPipe.lineout(rRecArr[i][selectedItems[k-1]+1]);
     }
   }

   return;
  }




  /**
   * Opens the dialog that chooses between local and remote opening; RemoteConnect opens the host,
   * port and password dialog, which answers through DoRemoteConnect.
   */
  void ChooseConnect() {new LRDialog(this,prcl);}
  /**
   * Opens the remote connection dialog.
   */
  public void RemoteConnect() {new RCDialog(this,prcl);}
  /**
   * Callback of the remote dialog: an empty host does nothing; otherwise the port defaults to
   * 6789, netconn routes calls to the client, and the delete-database button is hidden with "-".
   */
  public void DoRemoteConnect(Rexx trasf1,Rexx trasf2,Rexx trasf3){
   rHost=trasf1;rPort=trasf2;rPassword=trasf3;
   if (rHost.OpEq(null,EMPTY)) return;
   else {
    if (rPort.OpEq(null,EMPTY)) rPort=Rexx.toRexx("6789");
    netconn=true;applet=false;
    bnDestroy.setLabel("-");
    CmdRemoteConnect();
   }
  }

  /**
   * Opens a local database chosen in a file dialog: a .dbf or .ldb file is first converted next to
   * itself and the .dat result opened, and a .dat file is opened directly. Then the settings of
   * its folder are loaded, the ordering field and column order are checked, the first page is
   * loaded and the main or shareware screen is shown.
   */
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
      // The dialog starts in the last used folder when one is known.
      fd.setDirectory(Rexx.toString(CurDir));
    }
    
    fd.setFile("*.dat");
    fd.setVisible(true);

    if (fd.getFile() == null) {
      return;
    }
    rc = Rexx.toRexx(fd.getFile());
    CurDir = Rexx.toRexx(fd.getDirectory());
    if (CurDir.right(new Rexx(1)).OpNotEq(null, Rexx.toRexx(System.getProperty("file.separator")))) {
      // Joins folder and file name with exactly one separator, because getDirectory may or may not
      // end in one.
      rc = CurDir.OpCc(null, Rexx.toRexx(System.getProperty("file.separator"))).OpCc( null, rc);
    }
    else {
      rc = CurDir.OpCc(null, rc);
    }

    // Import a DBF db first, then connect to the converted file
    if (rc.right(new Rexx(4)).upper().OpEq(null,dbfExt) 
      | rc.right(new Rexx(4)).upper().OpEq(null,ldbExt)) {
      // The .dat target is the source path minus its four-character extension plus ".dat", so
      // "/d/a.dbf" becomes "/d/a.dat"; rDBF is passed as the import flag, and the new file is
      // opened only when the import reports success.
      iNewVal = (imex.dbfToDat(Rexx.toString(rc), Rexx.toString(rc.left(
          rc.length().OpSub(null,extLength)).OpCc(  null, datSuffix)), (rDBF.toboolean()))) ? 1 : 0;
      if (iNewVal == 1) {
        CmdConnect(rc.left(rc.length().OpSub(null,extLength)).OpCc( null, datSuffix));
      }
      return;
    }
    // Names not ending in .DAT (case-insensitive) are ignored; the blank padding lets names
    // shorter than four characters be compared too.
    if (rc.right(new Rexx(4), new Rexx(' ')).upper().OpNotEq(null, datExt)) {
      return;
    }
    // if the file doesn't exist, exit
    if (fin.stream(rc, new Rexx('c'), Rexx.toRexx("query exists")).length().OpEq(null, ZERO)) {
      return;
    }
    // Going back to a local file clears netconn and restores the delete-database label saved in
    // kickstart.
    netconn = false;
    bnDestroy.setLabel(Rexx.toString(oldToolsLabel));
    if (rCurrentDb.OpNotEq(null, EMPTY)) {
      // The previous database is closed and a fresh RXDbase object is used for the new one.
      dbMine.disconnect();
      dbMine = new RXDbase();
    }
    // The backend receives the path without ".dat", which also becomes rCurrentDb.
    rCurrentDb = rc.left(rc.length().OpSub(null, extLength));
    dbMine.connect(rCurrentDb);
    try {
      // getdbinfo failing with a NullPointerException is taken as a damaged file: nothing is
      // opened and error 3 is shown.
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
    // A maxbase.ini in the database folder reloads labels and properties (doInitStuff) and then
    // the filter, shown count, index field and column order (loadfilter).
    rdesc1 = CurDir.OpCc(null, Rexx.toRexx("maxbase.ini"));
    if (fin.stream(rdesc1, new Rexx('c'), Rexx.toRexx("query exists")).length().OpNotEq(null, ZERO)) {
      doInitStuff(CurDir);
      loadfilter(rdesc1);
    }

    // Keep the index field only if it is in range 1..field count, has flag text and does not start
    // with IDX_NONE.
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
        if (rRecordStr[iIdx][2].left(new Rexx(4)).OpEq(null,IDX_NONE)) {
          iFlag = false;
        }
      }
    }
    if (iFlag == false | ! true) {
      // The loop does not stop at the first hit, so the last field starting with IDX_ISAM or
      // IDX_BTREE wins. If no field matches, iIdx keeps its old value.
      for (ij = 1; ij <= rRecordStr[0][0].toint(); ij++) {
        if (rRecordStr[ij][2].left(new Rexx(4)).OpEq(null,IDX_ISAM) 
        | rRecordStr[ij][2].left(new Rexx(6)).OpEq( null,IDX_BTREE)) {
          iIdx = ij;
        }
      }
    }

    // A stored order is used only when it has one entry per field; otherwise every field is shown
    // in database order, so 3 fields give "1 1", "1 2", "1 3".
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
    // Without a filter the first page is loaded from record 1 and the ordering column is
    // highlighted, selectColumn counting from 0.
    if (rFilter.OpEq(null, EMPTY)) {
      iStart = 1;
      rRecArr = dbMine.loadrec(new Rexx(iIdx), rShowed, new Rexx(iStart),  true);
      rDbStats = dbMine.getdbstats();
      DbList.removeAllRows();
      DBHeader();
      DBFill();
      DbList.selectColumn(iIdx - 1);
    }
    else {
      // With a filter, SetAbsoluteFilter defines it, loads the page and builds a new list.
      SetAbsoluteFilter();
    }

    // The normal screens appear only for a "-" label on bnOk; otherwise the shareware notice is
    // shown.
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

  /**
   * Opens a local database given by full path, used by setActiveDB and kickstart; CurDir must
   * already hold its folder. Like Connect but without a dialog, with the parent program told when
   * loading is done.
   */
  private void CmdConnect(Rexx rc) {
    Rexx rdesc1 = null;
    int iNewVal = 0;
    int ij = 0;
    boolean iFlag = true;
    ImportExport imex = new ImportExport();

    if (rc.right(new Rexx(4)).upper().OpEq(null,dbfExt) 
      | rc.right(new Rexx(4)).upper().OpEq(null,ldbExt)) {
      // The title shows the conversion; dbfToDat gets the target without extension, and the .dat
      // file is then opened by calling this method again.
      setTitle(Rexx.toString(rc.OpCc(null, TITLE_ARROW_SEP).OpCc( null, rc.left(rc.length().OpSub(null, extLength)))));
      iNewVal = (imex.dbfToDat(Rexx.toString(rc), Rexx.toString(rc.left(rc.length()
      .OpSub(null,extLength))), (rDBF.toboolean()))) ? 1 : 0;
      if (iNewVal == 1) {
        CmdConnect(rc.left(rc.length().OpSub(null, extLength)).OpCc(null,datSuffix));
      }
      return;
    }
    netconn = false;
    // The current backend is closed even when nothing is open, then replaced.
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
    if (rxTemp.stream(rdesc1, new Rexx('c'), Rexx.toRexx("query exists")).length().OpNotEq(null, ZERO)) {
      doInitStuff(CurDir);
      loadfilter(rdesc1);
    }

    // Here the column order is settled before the ordering field; Connect does the same two steps
    // the other way round.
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
        if (rRecordStr[iIdx][2].left(new Rexx(4)).OpEq(null,IDX_NONE)) {
          iFlag = false;
        }
      }
    }
    if (iFlag == false | ! true) {
      for (ij = 1; ij <= rRecordStr[0][0].toint(); ij++) {
        if (rRecordStr[ij][2].left(new Rexx(4)).OpEq(null,IDX_ISAM) 
        | rRecordStr[ij][2].left(new Rexx(6)) .OpEq(null,IDX_BTREE)) {
          iIdx = ij;
        }
      }
    }

    if (rFilter.OpEq(null, EMPTY)) {
      iStart = 1;
      rRecArr = dbMine.loadrec(new Rexx(iIdx), rShowed, new Rexx(iStart),  true);
      rDbStats = dbMine.getdbstats();
      DbList.removeAllRows();
      DBHeader();
      DBFill();
    }
    else {
      // A filtered open first builds the base frame, then SetAbsoluteFilter replaces the list.
      GenLayout();
      SetAbsoluteFilter();
    }

    if (Rexx.toRexx(bnOk.getLabel()).OpEq(null,okLabel)) {
      GenLayout();
      DbLayout();
      // The ordering column is highlighted only after the list has been placed in the frame.
      DbList.selectColumn(iIdx - 1);
    }
    else {
      ShareWareLayout();
    }
    doLayout();
    DbList.requestFocus();
    if (LPParent != null) {
      // Tells the host program the database name without extension, once the records are shown.
      LPParent.processRequest("db loaded", Rexx.toString(rCurrentDb), null);
    }
  }

  /**
   * Replaces the frame contents with the "contacting host" line while a remote connection is made.
   */
  private void WaitMsg() {
    FieldList.removeAll();
    FieldList.addItem(Rexx.toString(rTXTContact));
    removeAll();
    setLayout(new BorderLayout());
    add("Center", FieldList);
    show();
  }

  /**
   * Connects to the server in rHost and rPort, with rPassword when not empty, then loads the field
   * structure and the first page through the client. Each failed step shows an error screen and
   * stops; every field is shown in database order.
   */
  private void CmdRemoteConnect() {
    int ij = 0;
    Rexx rc;
    boolean iFlag = true;
    Rexx rList = null;
    dbMineC = null;
    dbMineC = new RXDBClient();
    WaitMsg();
    if (rPassword.OpEq(null,EMPTY)) {
      rc = dbMineC.connect(rHost, rPort.toint());
    }
    else {
      rc = dbMineC.connect(rHost, rPort.toint(),  rPassword);
    }
    // Only the exact ready reply counts as connected; anything else shows error 8 with Exit only.
    if (rc.OpNotEq(null, okReply)) {
      Error(8, true);
      return;
    }
    // The server reports the database name, which becomes rCurrentDb and the list title.
    rCurrentDb = dbMineC.dbname;

    try {
      rRecordStr = dbMineC.getdbinfo();
      // A field count that is not a number means the server could not serve the request.
      if (rRecordStr[0][0].datatype(new Rexx('N')).OpNotEq(null, ONE)) {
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
      if (rRecordStr[iIdx][2].left(new Rexx(4)).OpEq(null,IDX_NONE)) {
        iFlag = false;
      }
    }
    if (iIdx == 0) {
      iFlag = false;
    }
    if (iFlag == false | ! true) {
      for (ij = 1; ij <= rRecordStr[0][0].toint(); ij++) {
        if (rRecordStr[ij][2].left(new Rexx(4)).OpEq(null,IDX_ISAM) 
        | rRecordStr[ij][2].left(new Rexx(6)).OpEq(null,IDX_BTREE)) {
          iIdx = ij;
        }
      }
    }

    if (rFilter.OpEq(null, EMPTY)) {
      // rList is null here, so the first remote page is loaded from record 1 without the stored
      // filter.
      rRecArr = dbMineC.loadrecwithfilter(new Rexx(iIdx), rShowed, new Rexx('1'),  true, rList);
      if (rRecArr[0][1].datatype(new Rexx('N')).OpNotEq(null, ONE)) {
        Error(8, true);
        return;
      }
      rDbStats = dbMineC.getdbstats();
      // A statistics array with a single entry is treated as a refusal by the server.
      if (rDbStats.length == 1) {
        Error(9, true);
        return;
      }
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
      // After a remote connect the data screen appears directly, while local opens show the main
      // panel.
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

  /**
   * Reloads the current page from the active backend, keeping iStart, the ordering field and the
   * filter, then shows the data screen.
   */
  public void refreshView() {
    boolean iFlag = true;
    if (applet) {
      iFlag = false;
    }
    if (netconn) {
      iFlag = false;
    }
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

    // Local databases get their settings saved before closing; remote sessions only close the
    // client.
    if (applet & true) {
      iFlag = false;
    }
    if (netconn & true) {
      iFlag = false;
    }
    if (iFlag & true) {
      savefilter();
      dbMine.disconnect();
    }
    else {
      dbMineC.disconnect();
    }
    rCurrentDb = Rexx.toRexx("");
    // Resetting the ordering field and column order makes the next open pick them again.
    iIdx = 0;
    rFOrder = null;
    DbList.removeAllRows();
    setTitle(Rexx.toString(rTXTNoDb));
    // A fresh buffer of 101 empty values, so nothing from the closed database can be copied into a
    // new form.
    rRecBuffer = new Rexx[101];
    for (ij = 0; ij <= 100; ij++) {
      rRecBuffer[ij] = Rexx.toRexx("");
    }
  }

  /**
   * Shows the delete confirmation only while a database is open.
   */
  void DbDestroy() {
    if (rCurrentDb.OpEq(null, EMPTY)) {
      return;
    }
    ConfirmLayout();
  }

  /**
   * Deletes the files of the open database through the local backend and leaves no database open;
   * reached from the delete confirmation.
   */
  public void DbDel() {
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

  /**
   * Rebuilds the list columns from rFOrder: one column per entry starting with FLAG_TRUE, in
   * rFOrder order, headed by the field name. An order that names a field beyond the field count is
   * replaced by the default order.
   */
  private void DBHeader() {
    int len_fo;
    int ih;
    Rexx FNo;
    boolean tflag = true;

    if (rCurrentDb.OpEq(null, EMPTY)) {
      return;
    }
    // Remote sessions fetch the field structure again before building columns; a non-numeric count
    // shows error 9.
    if (applet & true | netconn & true) {
      rRecordStr = dbMineC.getdbinfo();
      if (rRecordStr[0][0].datatype(new Rexx('N')).OpNotEq(null, ONE)) {
        Error(9, true);
        return;
      }
    }
    // The list stays hidden while its columns change and is shown again by DBFill.
    DbList.setVisible(false);
    DbList.removeAllColumns();
    if (rFOrder == null) {
      tflag = false;
    }
    else {
      for (len_fo = 1; len_fo <= rFOrder.length; len_fo++) {
        // The field number starts after the two-character prefix: with 10 fields, "1 12" has
        // number 12 and forces the default order.
        if (rFOrder[len_fo - 1].right(rFOrder[len_fo - 1].length().OpSub(null, TWO)).OpGt(null, rRecordStr[0][0])) {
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
      if (rFOrder[len_fo - 1].left(new Rexx(1)).OpEq(null,FLAG_TRUE)) {
        FNo = rFOrder[len_fo - 1].right(rFOrder[len_fo - 1].length().OpSub(null, TWO));
        // Width is field length times the width of 'W', capped at 300 pixels, plus 20: a length of
        // 10 with a 9-pixel 'W' gives 110 pixels.
        int dbListColWidth = 300;
        int colwidth = rRecordStr[FNo.toint()][0].OpMult(null,
	                        new Rexx(iCharSiz)).toint();
        if (colwidth>dbListColWidth) colwidth=dbListColWidth;
        DbList.addColumn(rRecordStr[FNo.toint()][1].strip()).setWidth(colwidth+20);
      }
    }
  }

  /**
   * Fills the list with the loaded page: one row per record and one cell per shown field, in
   * rFOrder order, with blanks stripped, then sets the title with record counts.
   */
  private void DBFill() {
    int len_fo;
    Rexx FNo;
    int ih;
    int il = 0;
    int iFCount = 0;
    Object strings[][];
    Rexx rtl1 = Rexx.toRexx(" *");
    // A record count that is not a number is set to 0 and the list is shown empty.
    if (rRecArr[0][1].datatype(new Rexx('N')).OpNotEq(null, ONE)) {
      rRecArr[0][1] = new Rexx(0);
      DbList.setVisible(true);
      return;
    }
    if (rCurrentDb.OpEq(null, EMPTY) 
    | rRecArr == null | rRecordStr == null) {
      return;
    }
    // With no records or no fields the list is only made visible again.
    if (rRecArr[0][1].OpLt(null, ONE) 
    | rRecordStr[0][0].OpLt(null, ONE)) {
      DbList.setVisible(true);
      return;
    }
    for (len_fo = 1; len_fo <= rRecordStr[0][0].toint(); 
    len_fo++) {
      if (rFOrder[len_fo - 1].left(new Rexx(1)).OpEq(null,FLAG_TRUE)) {
        iFCount++;
      }
    }
    // There is one row per loaded record and one column per field whose order entry starts with
    // FLAG_TRUE. This matches the columns DBHeader added.
    strings = new Object[(rRecArr[0][1].toint())][(  iFCount)];
    for (ih = 1; ih <= rRecArr[0][1].toint(); ih++) {
      il = 0;
      for (len_fo = 1; len_fo <= rRecordStr[0][0].toint(); 
      len_fo++) {
        if (rFOrder[len_fo - 1].left(new Rexx(1)).OpEq(null,FLAG_TRUE)) {
          FNo = rFOrder[len_fo - 1].right(rFOrder[len_fo - 1].length().OpSub(null,TWO));
          // The first index of rRecArr is the field number and the second the record position on
          // the page, counting from 1.
          strings[ih - 1][il] = rRecArr[FNo.toint()][ih].strip();
          il++;
        }
      }
    }
    // The title ends with " *" only while a filter is active.
    if (rFilter.OpEq(null, EMPTY)) {
      rtl1 = Rexx.toRexx(" ");
    }
    // The title keeps only the name after the last separator: "/d/april" has its last separator at
    // 3, so the last 5 characters, "april", are kept; then active records, the shown range (start
    // 51 with 50 loaded gives 51-100) and the total loaded.
    setTitle(Rexx.toString(rTXTOneLine.OpCc( null, rCurrentDb.right(rCurrentDb.length().OpSub( null, rCurrentDb.lastpos(fsep)))).OpCc(null,
    TITLE_PREFIX_SEP).OpCc( null, rDbStats[3]).OpCc(null,
    rTXTActRec).OpCc( null, new Rexx(iStart)).OpCc( null, TITLE_RANGE_SEP).OpCc(null,
    new Rexx(iStart).OpAdd(null, rRecArr[0][1]).OpSub( null, ONE)).OpCc(null,
    ofText).OpCc( null, rRecArr[0][0]).OpCc(null,
    rTXTShowHere).OpCc( null, rtl1)));
    DbList.setVisible(false);
    DbList.addRows(strings);
    DbList.setVisible(true);
  }

    /**
     * Builds the filter screen: the current filter in tfCrName, field names in FieldList and
     * operators in TokenList, with a button to apply the filter and one to go back to the records.
     */
    void CreateFilterLayout(){
        Panel ControlPanel=new Panel();
        Container FilterPanel=new Panel();
        Container ButtonPanel=new Panel();
        Container MainPanel=new Panel();
        int ii;
        if(rCurrentDb.OpEq(null,EMPTY)) return;
        ControlPanel.setLayout(new FlowLayout());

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

        // rRecordStr[0][0] holds the field count, and rows 1 to that count hold each field's data.
        ii=rRecordStr[0][0].toint();
        // Field names get BLANK appended; fields are numbered from 1 up to the count in
        // rRecordStr[0][0].
        for(int y=1;y<=ii;y++)FieldList.addItem(Rexx.toString(rRecordStr[y][1].OpCc(null,BLANK)));

        // Operator tokens offered for building a filter; they are padded with blanks so they stay
        // apart from field names.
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
        // Operation 3 marks the filter screen for the shared listeners.
        iOperation=3;
        setVisible(true);
    }

    /**
     * Base frame shared by most screens: the record list in the center and the button panel at the
     * rButtonOrder side.
     */
    void GenLayout(){
        removeAll();
        setLayout(new BorderLayout());
        add("Center",DbList);
        add(rButtonOrder,pButtons);
        if(isVisible()) setVisible(true);
        doLayout();
    }

    /**
     * Fills the button panel of the main screen: with a database open, Logout, select and
     * deselect, up to five plugin buttons and Data; without one, Login. Tools, Options and Exit
     * come after, then the plugin labels for "main".
     */
    void DbLayout(){
        int i;
        Rexx sep=Rexx.toRexx(" *");

        pButtons.removeAll();
        if(rCurrentDb.OpNotEq(null,EMPTY)){
            if(Rexx.toRexx(bnDisconnect.getLabel()).OpNotEq(null,NO_LABEL)) pButtons.add(bnDisconnect);
            if(Rexx.toRexx(bnSelectAll.getLabel()).OpNotEq(null,NO_LABEL)) pButtons.add(bnSelectAll);
            if(Rexx.toRexx(bnDeselectAll.getLabel()).OpNotEq(null,NO_LABEL)) pButtons.add(bnDeselectAll);

        // The plugin count read from plugin.ini decides how many of the five plugin buttons are
        // added.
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
            // The title uses NO_LABEL as range separator, which holds the same '-' as
            // TITLE_RANGE_SEP.
            setTitle(Rexx.toString(rTXTOneLine.OpCc(null,rCurrentDb.right(rCurrentDb.length()
                .OpSub(null,rCurrentDb.lastpos(fsep)))).OpCc(null,TITLE_PREFIX_SEP)
                .OpCc(null,rDbStats[3]).OpCc(null,rTXTActRec).OpCc(null,new Rexx(iStart)).OpCc(null,NO_LABEL)
                .OpCc(null,new Rexx(iStart).OpAdd(null, rRecArr[0][1]).OpSub(null,ONE)).OpCc(null,ofText)
                .OpCc(null,rRecArr[0][0]).OpCc(null,rTXTShowHere).OpCc(null,sep)));
        }

        DbList.requestFocus();
    }

    // REPORT
    void fireReports(){
        // fire a MBReport for the current db
        int i;

        // The report window is shown even without an open database, but gets field data only when
        // one is open.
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

            // The report is told the name of the ordering field and the current filter.
            mr.initFromMB(Rexx.toString(rRecordStr[iIdx][1]),Rexx.toString(rFilter));
        }
    }

    /**
     * Adds buttons asked from the plugin factory for one screen, styled with the button colors and
     * font in MBP; does nothing when no factory is set or it returns null.
     */
    private void addFeatures(String position,Panel whichPanel){
        int ii;

        if(PluginFactory!=null){
            devPlugString=PluginFactory.sendMenu(position);
            if(devPlugString!=null){
                ii=devPlugString.length;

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

    /**
     * Sets the starting frame: light gray colors, Options and Tools buttons, and a new
     * multi-selection record list with its listeners.
     */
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

        DbList=new MultiColumnListbox();
        DbList.addListboxListener(llmodirecord);
        DbList.addKeyListener(klshortcuts);

        DbList.setVerticalSeparatorVisible(true);
        DbList.setMultipleSelections(true);

        add("Center",DbList);
        add(rButtonOrder,pButtons);

    }

    /**
     * Moves one page on: with 50 shown, a start of 1 becomes 51.
     */
    void BrowseForward(){
        iStart=(new Rexx(iStart)).OpAdd(null,rShowed).toint();
        Refresh();
        RecordsLayout();
    }

    /**
     * Moves one page back; RecordsLayout hides the back button when the start is 1.
     */
    void BrowseBack(){
        iStart=(new Rexx(iStart)).OpSub(null,rShowed).toint();
        Refresh();
        RecordsLayout();
    }

    /**
     * ii stays 1 only when neither applet nor netconn is set, which selects the local backend;
     * remote loads also pass the filter.
     */
    private void Refresh(){
        int ii;
        if(applet&&1==1) ii=0;
        else ii=1;
        if(netconn&&1==1) ii*=0;
        else ii*=1;
        if(ii!=0){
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

    /**
     * Fills the button panel of the data screen and sets the title with the shown range; paging
     * buttons appear only where pages exist and the shown count is not "all".
     */
    void RecordsLayout(){
        Rexx sep=Rexx.toRexx(" *");

        pButtons.removeAll();
        if(rFilter.OpEq(null,EMPTY)) sep=new Rexx(' ');
        setTitle(Rexx.toString(rTXTOneLine.OpCc(null,rCurrentDb.right(rCurrentDb.length()
            .OpSub(null,rCurrentDb.lastpos(fsep)))).OpCc(null,TITLE_PREFIX_SEP)
            .OpCc(null,rDbStats[3]).OpCc(null,rTXTActRec).OpCc(null,new Rexx(iStart)).OpCc(null,NO_LABEL)
            .OpCc(null,new Rexx(iStart).OpAdd(null,rRecArr[0][1]).OpSub(null,ONE)).OpCc(null,ofText)
            .OpCc(null,rRecArr[0][0]).OpCc(null,rTXTShowHere).OpCc(null,sep)));

        if((iStart>1)&(rShowed.upper().OpNotEq(null,ALL_KEYWORD))) pButtons.add(bnBack);
        // Forward appears while the last shown record comes before the total: start 1, 50 loaded
        // and 120 total give 50, which is less than 120.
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

        // Resetting operation and view type tells the shared listeners that the list view is
        // active.
        iOperation=0;iViewType=0;

        pButtons.doLayout();
        if(isVisible()) setVisible(true);
        DbList.requestFocus();

    }

    /**
     * Fills the button panel of the Tools screen: reports, database and utility groups, the field
     * group only with a database open, About and Main.
     */
    void DbToolsLayout(){
        Rexx sep=Rexx.toRexx(" *");

        pButtons.removeAll();
        if(rFilter.OpEq(null,EMPTY)) sep=new Rexx(' ');

        if(Rexx.toRexx(bnReports.getLabel()).OpNotEq(null,NO_LABEL)) pButtons.add(bnReports);
        if(Rexx.toRexx(bnDBRelated.getLabel()).OpNotEq(null,NO_LABEL)) pButtons.add(bnDBRelated);
        if(rCurrentDb.OpNotEq(null,EMPTY)) if(Rexx.toRexx(bnFieldRelated.getLabel()).OpNotEq(null,NO_LABEL)) pButtons.add(bnFieldRelated);
        if(Rexx.toRexx(bnDBUtils.getLabel()).OpNotEq(null,NO_LABEL)) pButtons.add(bnDBUtils);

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
                .OpCc(null,new Rexx(iStart).OpAdd(null,rRecArr[0][1]).OpSub(null,ONE)).OpCc(null,ofText)
                .OpCc(null,rRecArr[0][0]).OpCc(null,rTXTShowHere).OpCc(null,sep)));

        }

        pButtons.doLayout();
        DbList.requestFocus();

    }

    /**
     * Fills the button panel of the database screen: New DB always, Del DB and Pack only with a
     * database open, plus Tools and Main, which are added without a label check.
     */
    void DBRelatedLayout(){
        Rexx sep=Rexx.toRexx(" *");

        pButtons.removeAll();
        if(rFilter.OpEq(null,EMPTY)) sep=new Rexx(' ');

        if(Rexx.toRexx(bnCreate.getLabel()).OpNotEq(null,NO_LABEL)) pButtons.add(bnCreate);
        if(rCurrentDb.OpNotEq(null,EMPTY)){
            if(Rexx.toRexx(bnDestroy.getLabel()).OpNotEq(null,NO_LABEL)) pButtons.add(bnDestroy);
            if(Rexx.toRexx(bnPack.getLabel()).OpNotEq(null,NO_LABEL)) pButtons.add(bnPack);
        }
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
                .OpCc(null,new Rexx(iStart).OpAdd(null,rRecArr[0][1]).OpSub(null,ONE)).OpCc(null,ofText)
                .OpCc(null,rRecArr[0][0]).OpCc(null,rTXTShowHere).OpCc(null,sep)));

        }

        pButtons.doLayout();
        DbList.requestFocus();

    }

    /**
     * Shows registration information in FieldList with only the Main button.
     */
    void About(){
        // Shows product and registration information inside this frame
        Object myWin=null;

        Container AboutPanel=new Panel(new BorderLayout());
        Container ButtonPanel=new Panel();

        // reginfo ends the JVM for an unknown registration code.
        Rexx[] Rinfo=reginfo();

        FieldList.removeAll();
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

/*<p>
 * The class MaxBase:<br>
 * contains the Graphic User Interface of Max.<br><br>
 * Methods in this part:
 * <li><code>void FAHide()</code>, <code>void FAUp()</code>, <code>void FADown()</code><br>
 * mark/unmark and move the fields during the field rearrangement.
 * <li><code>void FArrDone()</code><br>
 * executed when the user has completed the field rearrangement task.
 * <li><code>void FArrange()</code><br>
 * changes the GUI to the field rearrangement one.
 * <li><code>private void OrderLayout(int[] rResOrd)</code><br>
 * called to initialize a frame to let the user choose
 * a field to order the database by.
 * <li><code>void CLInputLength()</code><br>
 * called when the user is prompted for the new length
 * of the field that is going to be changed.
 * <li><code>void ModFldName()</code><br>
 * modifies selected field name.
 * <li><code>void ModFldNameLayout()</code><br>
 * asks for the new name of the selected field.
 * <li><code>private void DelFieldLayout()</code><br>
 * asks which field has to be deleted.
 * <li><code>void FieldRelatedLayout()</code><br>
 * called by each field-related routine to refresh the
 * main screen with the control buttons for a database
 * operation.
 * <br><br>
 */
/** Hide the field or Show it.
* If the field was marked is unmarked and viceversa.
*/
void FAHide(){
  Object field = null;
  int i = 0;
  // Row 0 and the last row are the side placeholders added by FArrange, so only rows in between
  // can change.
  int indexSelectedField = FieldList.getSelectedIndex(); /* Cannot be -1, 0 or the last item */
  if ( (indexSelectedField==-1)|(indexSelectedField==0)|(indexSelectedField==FieldList.getItemCount()-1) ) /* items[0]=LEFT side item[item_num]=RIGHT side */
		{  return; }              /* End of if  */
  Rexx fname = Rexx.toRexx(FieldList.getSelectedItem());
  Rexx fieldTo_1 ;
  // Every field row starts with a one-character prefix, SHOWN_FIELD_MARK for a shown field and
  // BLANK for a hidden one, then a blank and the name, as built in FArrange.
  if (fname.left(new Rexx(1)).OpEq(null, SHOWN_FIELD_MARK))
  {
    fieldTo_1 = BLANK.OpCc(null,fname.right(fname.length().OpSub(null, ONE)));
  }
  else
  {
    fieldTo_1 = SHOWN_FIELD_MARK.OpCc(null,fname.right(fname.length().OpSub(null, ONE)));
  } /* below change the Field Name and swap its prefix.*/
  // replaceItem keeps the row's position, and select puts back the highlight the replacement
  // removes.
  FieldList.replaceItem(Rexx.toString(fieldTo_1), indexSelectedField);
  FieldList.select(indexSelectedField);

} /* END FAHide */

/**Executed every time an user has clicked the button Up; moves the selected field up.<br>*/
    void FAUp()
    {
      Object field = null;
      int i = 0;
      Object fname = null;
      int indexSelectedField = FieldList.getSelectedIndex(); /* Cannot be -1, 0, 1 or the last item */
      // Row 1 is the first field, so it cannot move up; a field in row 3 swaps with row 2 and
      // stays selected.
      if ( (indexSelectedField==-1) | (indexSelectedField<2) | (indexSelectedField==FieldList.getItemCount()-1) ) /* items[0]=LEFT side item[item_num]=RIGHT side */
      {  return; }              /* End of if  */
      Rexx fieldTo_1 = Rexx.toRexx(FieldList.getSelectedItem());
      Rexx fieldTo_2 = Rexx.toRexx(FieldList.getItem(indexSelectedField-1));

      FieldList.replaceItem(Rexx.toString(fieldTo_2), indexSelectedField);
      FieldList.replaceItem(Rexx.toString(fieldTo_1), indexSelectedField-1);
      FieldList.select(indexSelectedField-1);

    } /* END FAUp */

/**Executed every time an user has clicked the button Down.<br>*/
    void FADown()
    {
      Object field = null;
      int i = 0;
      Object fname = null;
      int indexSelectedField = FieldList.getSelectedIndex(); /* Cannot be -1, 0 or from the second-last item on */
      // The last field sits at item count minus 2, just above the right placeholder, so rows from
      // there on cannot move down.
      if ( (indexSelectedField==-1) | (indexSelectedField==0) | (indexSelectedField>FieldList.getItemCount()-3) ) /* items[0]=LEFT side item[item_num]=RIGHT side */
      {  return; }              /* End of if  */
      Rexx fieldTo_1 = Rexx.toRexx(FieldList.getSelectedItem());
      Rexx fieldTo_2 = Rexx.toRexx(FieldList.getItem(indexSelectedField+1));

      FieldList.replaceItem(Rexx.toString(fieldTo_2), indexSelectedField);
      FieldList.replaceItem(Rexx.toString(fieldTo_1), indexSelectedField+1);
      FieldList.select(indexSelectedField+1);

    } /* END FADown */

/** Executed every time an user has completed the task.
* It checks that at least one field is marked and then sets up the array rFOrder.
*/
void FArrDone()
{
  boolean iFound = false;
  String fname = null;

  // FieldList rows 1 to iFields match rFOrder slots 0 to iFields-1, because rows 0 and iFields+1
  // are placeholders.
  int iFields = rFOrder.length;

  // At least one field must stay visible, so nothing is changed unless some row carries the
  // SHOWN_FIELD_MARK prefix.
  for (int i = 1;i<=iFields;i=i+1)
  {
    if (Rexx.toRexx(FieldList.getItem(i)).left(new Rexx(1)).OpEq(null, SHOWN_FIELD_MARK))
    {
      iFound = true;
    }
  }
  if (!iFound)
   {  Error(6, false); /* At least one field has to be marked. */
      return;}
    for (int i = 1;i<=iFields;i=i+1)
    {
      fname = FieldList.getItem(i);
      if  (Rexx.toRexx(fname).left(new Rexx(1)).OpEq(null, SHOWN_FIELD_MARK))
      {
        rFOrder[i-1] = Rexx.toRexx("1 ") ;
      }
      else
      {
        rFOrder[i-1] = Rexx.toRexx("0 ");
      }
      // The name starts after the two-character prefix of mark and blank.
      Rexx fn = Rexx.toRexx(fname).right(Rexx.toRexx(fname).length().OpSub(null, TWO));

      // The name is looked up in the field structure and its number appended; the first equal name
      // wins.
      for (int j =1;j<=rRecordStr[0][0].toint() ;++j)
      {
        if (fn.OpEq(null, rRecordStr[j][1]))
        {
          rFOrder[i-1] = rFOrder[i-1].OpCc(null, new Rexx(j)) ;
          break;
        }
      }
    }
  // Columns and rows are rebuilt at once with the new order.
  DbList.removeAllRows();
  DBHeader();
  DBFill();
  GenLayout();
  FieldRelatedLayout() ;
  doLayout();
} /* END FArrDone  */

/**Executed every time an user has clicked the button Arrange.
*/
void FArrange()
{
  int indMaxRecords = 0, iRecords = 0;
  Rexx s1 = null;
  Container p = new Panel(new BorderLayout());

// Lists the fields in their current order with a shown or hidden mark, between two placeholder
// rows, and offers Up, Down, Hide/Show, Done and Tools.
if ( rCurrentDb.OpEq(null, EMPTY) ) {return;}
  else
  {

  FieldList.removeAll();
	/* Insert leftside placeholder item.   */
  FieldList.addItem(Rexx.toString(rTXTLeft));

  int iFields = rFOrder.length;
  for (int i =1; i<=iFields;i=i+1)
  {
    Rexx [] parseResult = new Rexx[2];
    // Each rFOrder entry splits into the shown flag and the field number.
    RexxParse.parse(rFOrder[i-1], FIELD_ORDER_TEMPLATE, parseResult);
    boolean ff = parseResult[0].toboolean();
    Rexx iInd = parseResult[1];

    if (ff)
    {
      // OpCcblank puts a blank between mark and name, giving the one-character prefix FAHide swaps
      // and the two characters FArrDone cuts off.
      FieldList.addItem(Rexx.toString(SHOWN_FIELD_MARK.OpCcblank(null, rRecordStr[iInd.toint()][1])));
    }
    else
    {
      FieldList.addItem(Rexx.toString(BLANK.OpCcblank(null, rRecordStr[iInd.toint()][1])));
    }
  } /* Insert right placeholder item.  */
  FieldList.addItem(Rexx.toString(rTXTRight));

  pButtons.removeAll();
  pButtons.add(bnUp);
  pButtons.add(bnDown);
  pButtons.add(bnHide);
  pButtons.add(bnFArrDone);
  pButtons.add(bnDbTools2);

  removeAll();
  setLayout(new BorderLayout()) ;
  p.add(rButtonOrder,pButtons);
  p.add("Center",FieldList);

  add("Center",p);
  setTitle(Rexx.toString(rTXTFieldsArrange));
  doLayout();
  setVisible(true);
  FieldList.requestFocus();
  }
} /* END FArrange  */


/**Called by each field-related routine to refresh the
* screen after an operation.
*/
void FieldRelatedLayout()
{
  // Fills the button panel of the field screen: the six field buttons only with a database open,
  // plugin labels, then Tools and Main, which are added without a label check.
  Rexx s1 = Rexx.toRexx(" *");
  pButtons.removeAll();

  if (rFilter.OpEq(null, EMPTY))
  {
    s1 = new Rexx(' ');
  }
  if (rCurrentDb.OpNotEq(null, EMPTY)) /* If there is an open database.  */
  {
    // A button whose label equals NO_LABEL is left off the panel, so setting that label hides the
    // button in every layout.
    if (Rexx.toRexx(bnAddField.getLabel()).OpNotEq(null, NO_LABEL))
    {
      pButtons.add(bnAddField);
    }
    if (Rexx.toRexx(bnDelField.getLabel()).OpNotEq(null, NO_LABEL))
    {
      pButtons.add(bnDelField);
    }
    if (Rexx.toRexx(bnModFieldIdx.getLabel()).OpNotEq(null, NO_LABEL))
    {
      pButtons.add(bnModFieldIdx);
    }
    if (Rexx.toRexx(bnModFieldName.getLabel()).OpNotEq(null, NO_LABEL))
    {
      pButtons.add(bnModFieldName);
    }
    if (Rexx.toRexx(bnCL.getLabel()).OpNotEq(null, NO_LABEL))
    {
      pButtons.add(bnCL);
    }
    if (Rexx.toRexx(bnFArrange.getLabel()).OpNotEq(null, NO_LABEL))
    {
      pButtons.add(bnFArrange);
    }
  }
  addFeatures("fieldrelated", pButtons);
  pButtons.add(bnDbTools);
  pButtons.add(bnMainPanel);
  if (rCurrentDb.OpEq(null, EMPTY))
  {
    setTitle(Rexx.toString(rTXTNoDb));
  }
  else
  {
    setTitle(Rexx.toString(rTXTOneLine.OpCc(null, rCurrentDb.right(rCurrentDb.length().OpSub(null,
	     rCurrentDb.lastpos(fsep)))).OpCc(null, TITLE_PREFIX_SEP).OpCc(null, rDbStats[3]).OpCc(null,
	     rTXTActRec).OpCc(null, new Rexx(iStart)).OpCc(null, TITLE_RANGE_SEP).OpCc(null,
	     new Rexx(iStart).OpAdd(null, rRecArr[0][1]).OpSub(null, ONE)).OpCc(null, ofText).OpCc(null, rRecArr[0][0])
		.OpCc(null, rTXTShowHere).OpCc(null, s1)));
  }

  pButtons.doLayout();
  setVisible(true);
  DbList.requestFocus();
}

/**Shows the ".dbf->.dat" and ".dat->dbf" buttons, if enabled.
*/
void DBUtilsLayout()
{
  // Fills the button panel of the conversion screen; the title shows the open database or the
  // empty-state text.
  Rexx s1 = Rexx.toRexx(" *");
  if (rFilter.OpEq(null, EMPTY))
  {
    s1 = new Rexx(' ');
  }
  pButtons.removeAll();
  if (Rexx.toRexx(bnDBFtoDAT.getLabel()).OpNotEq(null, NO_LABEL)) {pButtons.add(bnDBFtoDAT);}
  if (Rexx.toRexx(bnDATtoDBF.getLabel()).OpNotEq(null, NO_LABEL)) {pButtons.add(bnDATtoDBF);}

  addFeatures("dbutils", pButtons);
  pButtons.add(bnDbTools);
  pButtons.add(bnMainPanel);
  if (rCurrentDb.OpEq(null, EMPTY))
  {
    setTitle(Rexx.toString(rTXTNoDb));
  }
  else
  {

    setTitle(Rexx.toString(rTXTOneLine.OpCc(null, rCurrentDb.right(rCurrentDb.length().OpSub(null,
	     rCurrentDb.lastpos(fsep)))).OpCc(null, TITLE_PREFIX_SEP).OpCc(null, rDbStats[3]).OpCc(null,
	     rTXTActRec).OpCc(null, new Rexx(iStart)).OpCc(null, TITLE_RANGE_SEP).OpCc(null,
	     new Rexx(iStart).OpAdd(null, rRecArr[0][1]).OpSub(null, ONE)).OpCc(null, ofText).OpCc(null, rRecArr[0][0])
		.OpCc(null, rTXTShowHere).OpCc(null, s1)));
  }

  pButtons.doLayout();
  setVisible(true);
  DbList.requestFocus();
}


/**Shows the
* "Show 50 records", "Show all the records", and "Colors and fonts" buttons, if enabled.
*/
void PropertiesLayout()
{
  // Fills the button panel of the options screen: show 50, show all, colors and fonts, plugin
  // labels and Main.
  Rexx s1 = Rexx.toRexx(" *");
  pButtons.removeAll();

  if (rFilter.OpEq(null, EMPTY))
  {
    s1 = new Rexx(' ');
  }
  if (Rexx.toRexx(bnFirst50.getLabel()).OpNotEq(null, NO_LABEL)) {pButtons.add(bnFirst50);}
  if (Rexx.toRexx(bnAll.getLabel()).OpNotEq(null, NO_LABEL))     {pButtons.add(bnAll);}
  if (Rexx.toRexx(bnProp.getLabel()).OpNotEq(null, NO_LABEL))     {pButtons.add(bnProp);}

  addFeatures("properties", pButtons);
  if (Rexx.toRexx(bnMainPanel.getLabel()).OpNotEq(null, NO_LABEL)) {pButtons.add(bnMainPanel);}
  if (rCurrentDb.OpEq(null, EMPTY))
  {
    setTitle(Rexx.toString(rTXTNoDb));
  }
  else
  {

    setTitle(Rexx.toString(rTXTOneLine.OpCc(null, rCurrentDb.right(rCurrentDb.length().OpSub(null,
	     rCurrentDb.lastpos(fsep)))).OpCc(null, TITLE_PREFIX_SEP).OpCc(null, rDbStats[3]).OpCc(null,
	     rTXTActRec).OpCc(null, new Rexx(iStart)).OpCc(null, TITLE_RANGE_SEP).OpCc(null,
	     new Rexx(iStart).OpAdd(null, rRecArr[0][1]).OpSub(null, ONE)).OpCc(null, ofText).OpCc(null, rRecArr[0][0])
		.OpCc(null, rTXTShowHere).OpCc(null, s1)));
  }

  pButtons.doLayout();
  DbList.requestFocus();
}


/**Called to initialize a frame to let the user choose
* a field to order the database by.
*/
private void OrderLayout(int rResOrd[])
{
  // Lists the fields that can order the records: rResOrd[0] holds their count and rResOrd[1..]
  // their numbers, as built by OrderBy.
  int indMaxRecords = 0, iRecords = 0;
  Container p = new Panel(new BorderLayout());
   Panel qq = new Panel(); /* panel of buttons */

  FieldList.removeAll();

  iRecords = rResOrd[0];
  for (int i =1; i<=iRecords;i= i+1) { /* insert the valid fields in the list.   */
    FieldList.addItem(Rexx.toString(rRecordStr[rResOrd[i]][1]));
    // the row of the field the records are ordered by is preselected
    if (rResOrd[i]==iIdx) FieldList.select(i-1);
  }

  qq.setLayout(new FlowLayout());
  if (Rexx.toRexx(bnGotOrder.getLabel()).OpNotEq(null, NO_LABEL)) {qq.add(bnGotOrder);}
  if (Rexx.toRexx(bnRecords.getLabel()).OpNotEq(null, NO_LABEL)) {qq.add(bnRecords2);}
  addFeatures("orderby", qq);

  // Operation 5 marks the order screen.
  iOperation = 5;
  removeAll();
  setLayout(new BorderLayout());
  p.add(rButtonOrder,qq);
  p.add("Center",FieldList);

  add("Center",p);
  setTitle(Rexx.toString(rTXTOrderTitle));
  setVisible(true);
  doLayout();
} /* END OrderLayout   */


/**Lets the user choose the field whose length
* has to be changed.
*/
void CLChooseFld() {
  // Lists all fields by name, so list index plus one is the field number CLInputLength relies on.
  int indMaxRecords = 0 ;
  Container p = new Panel(new BorderLayout());
  Panel qf = new Panel();

  FieldList.removeAll();

  indMaxRecords = rRecordStr[0][0].toint();
  for (int i =1;i<=indMaxRecords; ++i) /* insert the valid fields in the list.*/ {
    FieldList.addItem(Rexx.toString(rRecordStr[i][1]));
  }
  qf.setLayout(new FlowLayout());
  /* Here there is the "Change this" button.*/
  if (Rexx.toRexx(bnCLSelect.getLabel()).OpNotEq(null, NO_LABEL)) {qf.add(bnCLSelect);}

  addFeatures("changelength", qf);
  if (Rexx.toRexx(bnDbTools.getLabel()).OpNotEq(null, NO_LABEL)) {qf.add(bnDbTools2);}

  removeAll();
  setLayout(new BorderLayout());
  p.add(rButtonOrder,qf);
  p.add("Center",FieldList);

  add("Center",p);
  setTitle(Rexx.toString(rTXTCLChooseTitle));
  setVisible(true);
  doLayout();
} /* END CLChooseFld  */


/**Called to effectively change the field length.
*/
void CLChangeThis()
{
  // Sends the selected field's name and the new length from tfOne to the active backend, then
  // reloads the structure and statistics and redraws the list and the field screen.
  if ( (netconn != true) && (applet != true) )
  {
    dbMine. modfieldlength(Rexx.toRexx(FieldList.getSelectedItem()),Rexx.toRexx(tfOne.getText()));
    rRecordStr = dbMine.getdbinfo();
    rDbStats = dbMine.getdbstats();
  } /* local database */
  else
  {
    dbMineC.modfieldlength(Rexx.toRexx(FieldList.getSelectedItem()),Rexx.toRexx(tfOne.getText()));
    rRecordStr = dbMineC.getdbinfo();
    rDbStats = dbMineC.getdbstats();
  }


  GenLayout();

  DbList.removeAllRows();
  DBHeader();
  DBFill();
  FieldRelatedLayout();
  doLayout();
} /* END CLChangeThis  */


/**Called when the user is prompted for the new length of the field that is going to be changed.
* Initializes the panel adding an entry field, loaded with the current length,
* and the button "Change now".
*/
void CLInputLength()
{
  Container p = new Panel();
  Container buttonPanel = new Panel();

  // Does nothing unless a field is selected in the list.
  if (FieldList.getSelectedItem()==null) {  return; }       /* Nothing was selected                */
  if (Rexx.toRexx(FieldList.getSelectedItem()).OpEq(null, EMPTY)) {  return; }       /* Nothing was selected                */
  /* Insert an entryfield for the user to change the length. */
  p.setLayout(new GridLayout(1,2));
  p.add(laCrNewLength);
  p.add(tfOne);

    // The entry starts with the current length of the selected field, found at list index plus
    // one.
    tfOne.setText(Rexx.toString(rRecordStr[FieldList.getSelectedIndex()+1][0]));
    buttonPanel.setLayout(new FlowLayout());
    if (Rexx.toRexx(bnChangeLength.getLabel()).OpNotEq(null, NO_LABEL)) {buttonPanel.add(bnChangeLength);}
if (Rexx.toRexx(bnDbTools.getLabel()).OpNotEq(null, NO_LABEL)) {buttonPanel.add(bnDbTools2);}

    removeAll();
    setLayout(new BorderLayout());
    add("Center",buttonPanel);
    add("North",p);
    setTitle(Rexx.toString(rTXTCLTitle));
    tfOne.requestFocus(); /* get the keyboard focus                 */
    setVisible(true);
    doLayout();
} /* END CLInputLength  */


/**Initializes the panel to be used when the user
* wants a field to be deleted.
*/
private void DelFieldLayout()
{
  // Lists all fields so one can be picked for deletion; DeleteThisField reads the selected row.
  int indMaxRecords = 0;
  Container p = new Panel(new BorderLayout());
  Panel qz = new Panel();

  FieldList.removeAll();

  indMaxRecords = rRecordStr[0][0].toint();
  for (int i =1; i<= indMaxRecords;++i) { /* insert the valid fields in the list.   */
    FieldList.addItem(Rexx.toString(rRecordStr[i][1]));
  }
  qz.setLayout(new FlowLayout());
  /* Here there is the "Delete this field" button.*/
  if (Rexx.toRexx(bnDeleteThisField.getLabel()).OpNotEq(null, NO_LABEL)) {qz.add(bnDeleteThisField);}
  addFeatures("delfield", qz);
if (Rexx.toRexx(bnDbTools.getLabel()).OpNotEq(null, NO_LABEL)) {qz.add(bnDbTools2);}

  removeAll();
  setLayout(new BorderLayout());
  p.add(rButtonOrder,qz);
  p.add("Center",FieldList);

  add("Center",p);
  setTitle(Rexx.toString(rTXTFldDelTitle));
  setVisible(true);
  doLayout();
} /* END DelFieldLayout  */


/**Called to effectively modify the field name.
*/
void ModFldName() {
  // The old name comes from the selected list row and the new one from tfOne; the list and field
  // screen are then rebuilt with the reloaded structure.
  if ( (applet != true) && (netconn != true) )
  {
    dbMine.modfieldname(Rexx.toRexx(FieldList.getSelectedItem()), Rexx.toRexx(tfOne.getText()));
    rDbStats = dbMine.getdbstats();
    rRecordStr = dbMine.getdbinfo();
  } /* here RXDbase is invoked     */
  else
  {
    dbMineC.modfieldname(Rexx.toRexx(FieldList.getSelectedItem()), Rexx.toRexx(tfOne.getText()));
    rDbStats = dbMineC.getdbstats();
    rRecordStr = dbMineC.getdbinfo();
  }

  DbList.removeAllRows();
  DBHeader();
  DBFill();
  GenLayout();
  FieldRelatedLayout();
  doLayout();
  setVisible(true);
} /* END ModFldName  */

/**Initialize the Panel used to ask the user for
* the new name of the selected field.
*/
void ModFldNameLayout() {
  // Asks for a new name for the selected field; tfOne starts with the current name, and returns
  // early when nothing is selected.
  Container p = new Panel();
  Container buttonPanel = new Panel();

  if (FieldList.getSelectedItem()==null) {  return; }       /* Nothing was selected                */
  if (Rexx.toRexx(FieldList.getSelectedItem()).OpEq(null, EMPTY)) {  return; }       /* Nothing was selected                */

  /* Insert an entryfield for the user to change name. */
  p.setLayout(new GridLayout(1,2 ));
  p.add(laCrName);
  p.add(tfOne);

    tfOne.setText(FieldList.getSelectedItem());

    buttonPanel.setLayout(new FlowLayout());
    if (Rexx.toRexx(bnModThisFieldName.getLabel()).OpNotEq(null, NO_LABEL)) {buttonPanel.add(bnModThisFieldName);}
    // buttonPanel was created as a Panel, so this cast matches the addFeatures parameter.
    addFeatures("changename", (Panel) buttonPanel);
if (Rexx.toRexx(bnDbTools.getLabel()).OpNotEq(null, NO_LABEL)) {buttonPanel.add(bnDbTools2);}
    removeAll();
    setLayout(new BorderLayout());
    add("Center",buttonPanel);
    add("North",p);
    setTitle(Rexx.toString(rTXTModIdxName));
    doLayout();

    tfOne.requestFocus(); /* get the keyboard focus                 */
    setVisible(true);
} /* END ModFldNameLayout  */

// Frame of the database tool; each layout method below rebuilds its contents
// for one dialog (field selection, indexing, confirmations, field creation).
    //---------------------------------------------------------------

    void ModFldNameSelectLayout()  //MODIFY FIELD NAME: SELECT FIELD
      {
        // Lists every field by name for the rename flow; nfields[0] holds the count and
        // nfields[1..] the numbers 1 to n.
        int[] nfields=null;
        Container outer=new Panel();
        Panel p=new Panel();

        int fcount=1;

        // While rCurrentDb equals EMPTY, nothing is rebuilt and the frame keeps its current
        // contents.
        if (rCurrentDb.OpEq(null,EMPTY)) return;

        nfields=new int[rRecordStr[0][0].OpAdd(null,TWO).toint()];

        int ctr2=rRecordStr[0][0].toint();
        for (int ctr=1;ctr<=ctr2;ctr++)
          {
            nfields[fcount]=ctr;
            fcount++;
          }
        nfields[0]=fcount-1;

        removeAll();
        setLayout(new BorderLayout());

        // Names the list, which ModIdxLayout and SelectIdxLayout also do.
        FieldList.setName("FieldList");
        FieldList.removeAll();

        int linux=nfields[0];
         for (int ctr=1;ctr<=linux;ctr++)
          {
            FieldList.addItem(Rexx.toString(rRecordStr[nfields[ctr]][1]));
          }

        outer.setLayout(new BorderLayout());
        p.setLayout(new FlowLayout());

        // Each button goes in only when its label differs from NO_LABEL. addFeatures then adds the
        // items for this dialog, and the Tools button always comes last.
        if (Rexx.toRexx(bnModFName.getLabel()).OpNotEq(null,NO_LABEL))
          p.add(bnModFName);
        addFeatures("changenameselect",p);

        if (Rexx.toRexx(bnDbTools.getLabel()).OpNotEq(null,NO_LABEL))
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
        // Lists the fields from nfields (count at 0, numbers after) so one can be picked for an
        // index change.
        Container outer=new Panel();
        Panel p=new Panel();

        FieldList.removeAll();
        FieldList.setName("FieldList");
        int linux=nfields[0];
        for (int ctr=1;ctr<=linux;ctr++)
          {
            FieldList.addItem(Rexx.toString(rRecordStr[nfields[ctr]][1]));
          }
        outer.setLayout(new BorderLayout());
        p.setLayout(new FlowLayout());
        if (Rexx.toRexx(bnModThisField.getLabel()).OpNotEq(null,NO_LABEL))
          p.add(bnModThisField);
        addFeatures("changeidx",p);
        if (Rexx.toRexx(bnDbTools.getLabel()).OpNotEq(null,NO_LABEL))
          p.add(bnDbTools2);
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
        // Lists the index captions from methods (count at 0, captions after) so one can be picked
        // for the chosen field.
        Container outer=new Panel();
        Panel p=new Panel();

        FieldList.removeAll();
        FieldList.setName("FieldList");
        for (int ctr=1;ctr<=methods[0].toint();ctr++)
          {
            FieldList.addItem(Rexx.toString(methods[ctr]));
          }
        outer.setLayout(new BorderLayout());
        p.setLayout(new FlowLayout());
        if (Rexx.toRexx(bnSetThisIdx.getLabel()).OpNotEq(null,NO_LABEL))
          p.add(bnSetThisIdx);
        addFeatures("changeidxselect",p);
        if (Rexx.toRexx(bnDbTools.getLabel()).OpNotEq(null,NO_LABEL))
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
        // Asks before deleting the whole database: Yes goes on, Tools goes back.
        Panel p=new Panel(new BorderLayout());
        Panel south=new Panel();
        List l1=new List(2,false);
        l1.addItem(Rexx.toString(rTXTDelDb));
        l1.addItem(Rexx.toString(rTXTDelDbInfo));

        south.setLayout(new FlowLayout());
        if (Rexx.toRexx(bnYes.getLabel()).OpNotEq(null,NO_LABEL))
          south.add(bnYes);
        addFeatures("confirmdeldb",south);
        if (Rexx.toRexx(bnDbTools.getLabel()).OpNotEq(null,NO_LABEL))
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
        // Shareware notice filling the frame, with bnOk alone at the button side.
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
        // iToDele is the selected count minus one, so 0 means one record and 2 shows "3 selected
        // records".
        if (iToDele==0)
          l1.addItem(Rexx.toString(rTXTRDel1));
        else
          l1.addItem(Rexx.toString(rTXTRDel2.OpCc(null,new Rexx(iToDele+1)).OpCc(null,rTXTRDel3)));
        l1.addItem(Rexx.toString(rTXTRDel4));

        south.setLayout(new FlowLayout());
        if (Rexx.toRexx(bnDelYes.getLabel()).OpNotEq(null,NO_LABEL))
          south.add(bnDelYes);
        addFeatures("confirmdelrec",south);
        if (Rexx.toRexx(bnNo.getLabel()).OpNotEq(null,NO_LABEL))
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
        // Builds the creation screen for field 1: name, length and index entries from rTempArr row
        // 1, with the index Choice reset to the first caption.
        Panel p=new Panel();
        Panel p2=new Panel();

        p.setLayout(new FlowLayout());

        if (Rexx.toRexx(bnCrPrev.getLabel()).OpNotEq(null,NO_LABEL))
          p.add(bnCrPrev);
        if (Rexx.toRexx(bnCrNext.getLabel()).OpNotEq(null,NO_LABEL))
          p.add(bnCrNext);
        if (Rexx.toRexx(bnCrDone.getLabel()).OpNotEq(null,NO_LABEL))
          p.add(bnCrDone);
        addFeatures("createdb",p);
        if (Rexx.toRexx(bnDbTools2.getLabel()).OpNotEq(null,NO_LABEL))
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
        laCrInfo.setText(Rexx.toString(rTXTCurWork));
        removeAll();
        setLayout(new BorderLayout());
        add(rButtonOrder,laCrInfo);
        add("Center",p);
        add("North",p2);
        setTitle(Rexx.toString(rTXTCreateDb));
        doLayout();
        setVisible(true);
        tfCrName.requestFocus();
      }

    //---------------------------------------------------------------
    private void AddFieldLayout()
      {
        // Builds the add-field screen from rTempArr row 1, with the index Choice reset to the
        // first caption.
        Panel p=new Panel();
        Panel p2=new Panel();

        p.setLayout(new FlowLayout());

        if (Rexx.toRexx(bnStoreNewField.getLabel()).OpNotEq(null,NO_LABEL))
          p.add(bnStoreNewField);
        addFeatures("addfield",p);
        if (Rexx.toRexx(bnDbTools.getLabel()).OpNotEq(null,NO_LABEL))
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

	// modify = 0, add = 1, formview = 2

	void AddRecordLayout(Rexx rPage, int addrmov) {
         /*Variables*/
         int    i=0;
		 // Shows page rPage of the form, with up to pageSize label and text pairs, for modify (0),
		 // add (1) or browsing (2). Outside editors handle add and modify when set. Otherwise
		 // edits on the page being left are saved, then either the text fields are refreshed in
		 // place (same page) or the page is rebuilt with a page Choice, and the status line is
		 // set.
		 int    iHelp=0;
		 int    iNItems=0;

		 Panel pAR = new Panel();
		 // The outside editor gets the structure and the record, then calls externAddStore or
		 // externModiStore; nothing is built here.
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
	             // On the first page shown, the frame is cleared; iOldPage is 0 only before a form
	             // has been shown.
	             removeAll();
                 setLayout(new BorderLayout());
	         }

	         if (addrmov==1) {
	         	setTitle(rTXTRecAdd.toString());

	         	 pARButtons.removeAll();
				 // A button whose label equals NO_LABEL is left off the panel, which is how single
				 // buttons are hidden.
				 if ((Rexx.toRexx(bnAStore.getLabel())).OpNotEq(null,NO_LABEL)) pARButtons.add(bnAStore);
			     addFeatures("addrecord", pARButtons);
			     if ((Rexx.toRexx(bnRecords2.getLabel())).OpNotEq(null,NO_LABEL)) pARButtons.add(bnRecords2);
	         } else if (addrmov==0){
	         	 setTitle(rTXTRecMod.toString());

			     pARButtons.removeAll();
			     if ((Rexx.toRexx(bnMStore.getLabel())).OpNotEq(null,NO_LABEL)) pARButtons.add(bnMStore);
			     addFeatures("modirecord", pARButtons);
			     if ((Rexx.toRexx(bnRecords2.getLabel())).OpNotEq(null,NO_LABEL)) pARButtons.add(bnRecords2);
	         } else if (addrmov==2){
	         	// The browsing buttons are rebuilt only when the panel has fewer than six, so
	         	// moving between records keeps them.
	         	if (pARButtons.getComponentCount()<6){
					 pARButtons.removeAll();
					 pARButtons.add(bnFVTop);
					 pARButtons.add(bnFVBack);
					 pARButtons.add(bnFVForward);
					 pARButtons.add(bnFVBottom);
					 if ((Rexx.toRexx(bnAdd.getLabel())).OpNotEq(null,NO_LABEL)) pARButtons.add(bnAdd);
					 if ((Rexx.toRexx(bnModify.getLabel())).OpNotEq(null,NO_LABEL)) pARButtons.add(bnModify);
					 if ((Rexx.toRexx(bnDelete.getLabel())).OpNotEq(null,NO_LABEL)) pARButtons.add(bnDelete);
					 if ((Rexx.toRexx(bnOrder.getLabel())).OpNotEq(null,NO_LABEL)) pARButtons.add(bnOrder);
					 if ((Rexx.toRexx(bnFilter.getLabel())).OpNotEq(null,NO_LABEL)) pARButtons.add(bnFilter);
				     addFeatures("formview", pARButtons);
					 if ((Rexx.toRexx(bnNo.getLabel())).OpNotEq(null,NO_LABEL)) pARButtons.add(bnNo);

				}
	         	// The browsing title adds the one-based position and the number of loaded records,
	         	// for example "..., 3 of 50".
	         	setTitle(rTXTRecBrowse.OpCc(null, COMMA_SEP).OpCc(null, new Rexx(iFVPosList)).OpCc(null, ofText).OpCc(null, rRecArr[0][1]).toString());

	         }
			 // Before switching pages, edits on the page being left are copied back into rRecArr2
			 // so they survive. Browsing skips this. The step uses 5 fields per page while the
			 // loading code uses pageSize, so both must stay equal.
			 if ((iOldPage!=0) & (addrmov!=2)){
			 	rRecArr2[1+((iOldPage-1)*5)][1]=Rexx.toRexx(tfOne.getText());
			 	if (rRecordStr[0][0].OpGt(null,new Rexx(1+((iOldPage-1)*5)))) rRecArr2[2+((iOldPage-1)*5)][1]=Rexx.toRexx(tfTwo.getText());
			 	if (rRecordStr[0][0].OpGt(null,new Rexx(2+((iOldPage-1)*5)))) rRecArr2[3+((iOldPage-1)*5)][1]=Rexx.toRexx(tfThree.getText());
		        if (rRecordStr[0][0].OpGt(null,new Rexx(3+((iOldPage-1)*5)))) rRecArr2[4+((iOldPage-1)*5)][1]=Rexx.toRexx(tfFour.getText());
		  	 	if (rRecordStr[0][0].OpGt(null,new Rexx(4+((iOldPage-1)*5)))) rRecArr2[5+((iOldPage-1)*5)][1]=Rexx.toRexx(tfFive.getText());
			 }

		    // Same page as before: only the texts change, which keeps the layout and focus when
		    // browsing.
		    if (new Rexx(iOldPage).OpEq(null,rPage)){
			     tfOne.setText(Rexx.toString((rRecArr2[ONE.OpAdd(null,(rPage).OpSub(null,ONE).OpMult(null,pageSize)).toint()][1]).strip()));

			     if (rRecordStr[0][0].OpGt(null,ONE.OpAdd(null,(rPage).OpSub(null,ONE).OpMult(null,pageSize)))){
			     	tfTwo.setText(Rexx.toString((rRecArr2[TWO.OpAdd(null,(rPage).OpSub(null,ONE).OpMult(null,pageSize)).toint()][1]).strip()));
			   	 }
			     if (rRecordStr[0][0].OpGt(null,TWO.OpAdd(null,(rPage).OpSub(null,ONE).OpMult(null,pageSize)))){
			     	tfThree.setText(Rexx.toString((rRecArr2[THREE.OpAdd(null,(rPage).OpSub(null,ONE).OpMult(null,pageSize)).toint()][1]).strip()));
			   	 }
			     if (rRecordStr[0][0].OpGt(null,THREE.OpAdd(null,(rPage).OpSub(null,ONE).OpMult(null,pageSize)))){
			     	tfFour.setText(Rexx.toString((rRecArr2[FOUR.OpAdd(null,(rPage).OpSub(null,ONE).OpMult(null,pageSize)).toint()][1]).strip()));
			   	 }
			    if (rRecordStr[0][0].OpGt(null,FOUR.OpAdd(null,(rPage).OpSub(null,ONE).OpMult(null,pageSize)))){
			    	tfFive.setText(Rexx.toString((rRecArr2[pageSize.OpAdd(null,(rPage).OpSub(null,ONE).OpMult(null,pageSize)).toint()][1]).strip()));
			   	 }
		    } else {
		         removeAll();
                 setLayout(new BorderLayout());

			     // Field numbers on page p start at 1+(p-1)*pageSize, so page 2 shows fields 6 to
			     // 10 while they exist.
			     laOne.setText(Rexx.toString(rRecordStr[ONE.OpAdd(null,(rPage).OpSub(null,ONE).OpMult(null,pageSize)).toint()][1]));
			     pAR.add(laOne);
			     tfOne.setText(Rexx.toString((rRecArr2[ONE.OpAdd(null,(rPage).OpSub(null,ONE).OpMult(null,pageSize)).toint()][1]).strip()));
			     pAR.add(tfOne);
			     iHelp=1;

			     if (rRecordStr[0][0].OpGt(null,ONE.OpAdd(null,(rPage).OpSub(null,ONE).OpMult(null,pageSize)))){
			     	pAR.add(laTwo);
			     	tfTwo.setText(Rexx.toString((rRecArr2[TWO.OpAdd(null,(rPage).OpSub(null,ONE).OpMult(null,pageSize)).toint()][1]).strip()));
			     	pAR.add(tfTwo);
			     	laTwo.setText(Rexx.toString(rRecordStr[TWO.OpAdd(null,(rPage).OpSub(null,ONE).OpMult(null,pageSize)).toint()][1]));
			     	iHelp=2;
			   	 }
			     if (rRecordStr[0][0].OpGt(null,TWO.OpAdd(null,(rPage).OpSub(null,ONE).OpMult(null,pageSize)))){
			     	pAR.add(laThree);
			     	tfThree.setText(Rexx.toString((rRecArr2[THREE.OpAdd(null,(rPage).OpSub(null,ONE).OpMult(null,pageSize)).toint()][1]).strip()));
			     	pAR.add(tfThree);
			     	laThree.setText(Rexx.toString(rRecordStr[THREE.OpAdd(null,(rPage).OpSub(null,ONE).OpMult(null,pageSize)).toint()][1]));
			     	iHelp=3;
			   	 }
			     if (rRecordStr[0][0].OpGt(null,THREE.OpAdd(null,(rPage).OpSub(null,ONE).OpMult(null,pageSize)))){
			     	pAR.add(laFour);
			     	tfFour.setText(Rexx.toString((rRecArr2[FOUR.OpAdd(null,(rPage).OpSub(null,ONE).OpMult(null,pageSize)).toint()][1]).strip()));
			     	pAR.add(tfFour);
			     	laFour.setText(Rexx.toString(rRecordStr[FOUR.OpAdd(null,(rPage).OpSub(null,ONE).OpMult(null,pageSize)).toint()][1]));
			     	iHelp=4;
			   	 }
			    if (rRecordStr[0][0].OpGt(null,FOUR.OpAdd(null,(rPage).OpSub(null,ONE).OpMult(null,pageSize)))){
			    	pAR.add(laFive);
			    	tfFive.setText(Rexx.toString((rRecArr2[pageSize.OpAdd(null,(rPage).OpSub(null,ONE).OpMult(null,pageSize)).toint()][1]).strip()));
			    	pAR.add(tfFive);
			    	laFive.setText(Rexx.toString(rRecordStr[pageSize.OpAdd(null,(rPage).OpSub(null,ONE).OpMult(null,pageSize)).toint()][1]));
			    	iHelp=5;
			   	 }

			    // The page Choice appears only when there are more fields than fit one page.
			    if (rRecordStr[0][0].OpGt(null,pageSize)){
			    	pAR.add(laPage);
			    	if (addrmov==1){
			    		chPage=new Choice();
			    		chPage.addItemListener(ilchpage );
			    		// Page count is the field count divided by pageSize, rounded up. With 12
			    		// fields at 5 per page, the loop adds 1 and 2. It leaves i at 3, and the
			    		// remainder 2 adds page 3.
			    		iNItems=rRecordStr[0][0].OpDivI(null,pageSize).toint();
			    		for (i=1;i<=iNItems;i++){
			    			chPage.addItem(String.valueOf(i));
			    		}
					    if (rRecordStr[0][0].OpRem(null,pageSize).OpNotEq(null,ZERO)){
			    			chPage.addItem(String.valueOf(i));
			    		}
			    		pAR.add(chPage);
						chPage.select(rPage.toString());
			    	} else if (addrmov==0){
			    		chMPage=new Choice();
			    		chMPage.addItemListener(ilchmpage );
			    		iNItems=rRecordStr[0][0].OpDivI(null,pageSize).toint();
			    		for (i=1;i<=iNItems;i++){
			    			chMPage.addItem(String.valueOf(i));
			    		}
					    if (rRecordStr[0][0].OpRem(null,pageSize).OpNotEq(null,ZERO)){
			    			chMPage.addItem(String.valueOf(i));
			    		}
	
			    		pAR.add(chMPage);
						chMPage.select(rPage.toString());

					} else {
			    		chFPage=new Choice();
			    		chFPage.addItemListener( ilchfpage );
			    		iNItems=rRecordStr[0][0].OpDivI(null,pageSize).toint();
			    		for (i=1;i<=iNItems;i++){
			    			chFPage.addItem(String.valueOf(i));
			    		}
					    if (rRecordStr[0][0].OpRem(null,pageSize).OpNotEq(null,ZERO)){
			    			chFPage.addItem(String.valueOf(i));
			    		}

			    		pAR.add(chFPage);
						chFPage.select(rPage.toString());
			    	}
			    	// One more grid row is needed for the page label and Choice.
			    	iHelp++;
			   	}
			   	pAR.setLayout(new GridLayout(iHelp, 2));

				pAR.doLayout();

			    add("North",pAR);
		     	add("Center",pARButtons);
			    doLayout();

		    }

		    // Remembers the page shown so the next call can save its texts and tell a refresh from
		    // a page change.
		    iOldPage=rPage.toint();

		    // Adding shows the next record number and the active count; modifying shows "k of n"
		    // over the selected records.
		    if (iOperation==1) {
		    	laCrInfo.setText(rTXTAddRec1.OpCcblank(null, new Rexx((iCurrentlyModified+1))).OpCc(null, COMMA_SEP).OpCc(null, rDbStats[3]).OpCc(null, rTXTInArchive).toString());
		   	} else if (iOperation==2){
		    	laCrInfo.setText(rTXTModRec1.OpCcblank(null, new Rexx((iCurrentlyModified+1))).OpCc(null, ofText).OpCc(null, new Rexx(iToModify.length)).OpCc(null, COMMA_SEP).OpCc(null, rDbStats[3]).OpCc(null, rTXTInArchive).toString());
		    } else {
		    	laCrInfo.setText(rTXTStore.toString());
		    }
		    add("South",laCrInfo);
		    doLayout();
		}
		setVisible(true);
		tfOne.requestFocus();

    }


/**
 * Starts creating a new database: closes any open one and fills all 99 rows of rTempArr with
 * length 20, an empty name and IDX_NONE0 before showing field 1.
 */
void Create() {
         /*Variables*/
         int i=0;

         if (rCurrentDb.OpNotEq(null,EMPTY)){
		 	disconnect();
		 }
         rCurrentDb=Rexx.toRexx("");

		 for(i=1;true;i++){
		 	if (!(i<=99)) break;
		 	rTempArr[i][0]=new Rexx(20);
		 	rTempArr[i][1]=Rexx.toRexx("");
		 	rTempArr[i][2]=IDX_NONE0;
		 }
		 iOperation=6; //creating a new DBase object

		 CreateDbLayout();

         // The count starts at 1 and grows as DbCrNext moves past it.
         iCurrFld=1;
         rTempArr[0][0]=new Rexx(1);

    } /* Create */

    void AddField() {

		 // Resets row 1 for a new field and shows the add-field screen.
		 rTempArr[1][0]=new Rexx(20);
		 rTempArr[1][1]=Rexx.toRexx("");
		 rTempArr[1][2]=rTXTIdxNONE0;

         iCurrFld=1;
         rTempArr[0][0]=new Rexx(1);

         AddFieldLayout();

    } /*Add Field to a Db object*/

	 void StoreNewField() {
         /*Variables*/
         Rexx  rVar1=null;
         Rexx  rVar2=null;
         Rexx  rIndex=null;

		 // Adds one field to the open database from the add-field screen, appends it to rFOrder as
		 // shown and redraws the list and field screen.
		 rVar1=Rexx.toRexx(tfCrName.getText());
		 rVar2=Rexx.toRexx(tfCrLength.getText());
		 if ((rVar1==null)|(rVar2==null)){
			laCrInfo.setText(rTXTCantAdd1.toString());
			return;
		 }
		 // Name must not be empty and length must be a number of at least 1: "0" and "abc" are
		 // both refused.
		 if (((rVar1.length()).OpEq(null,ZERO)) | (rVar2.datatype(new Rexx('N')).OpNotEq(null,ONE)) | (rVar2.OpLt(null,ONE))){
		 	laCrInfo.setText(rTXTCantAdd2.toString());
		 	return;

		 } else {

			 // The selected caption is turned into its index code; rIndex stays null when no
			 // caption matches.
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

			 if ((!applet) & (!netconn)){
				dbMine.addfield(rVar1,rVar2,rIndex);
				rRecordStr=dbMine.getdbinfo();
				rRecArr=dbMine.loadrec(new Rexx(iIdx),rShowed,new Rexx(iStart),1!=0+0);
				rDbStats=dbMine.getdbstats();
		    } else {
		    			// The remote path reloads through the current filter.
		    			dbMineC.addfield(rVar1,rVar2,rIndex);
		    			rRecordStr=dbMineC.getdbinfo();
						rRecArr=dbMineC.loadrecwithfilter(new Rexx(iIdx),rShowed,new Rexx(iStart),1!=0+0,rFilter);
						rDbStats=dbMineC.getdbstats();
		    }
				// The new field gets the next number and is appended as shown: with 5 fields after
				// adding, the new entry is "1 5".
				Rexx[] rTmp = null;
				rTmp= new Rexx[(rFOrder.length+1)];
				for(int i=1,k=(rFOrder.length);i<=k;i++){
					       	     rTmp[i-1]=rFOrder[i-1];
					    	}

			    	     rTmp[rTmp.length-1]=SHOWN_ORDER_PREFIX.OpCc(null,rRecordStr[0][0]);
			    	     rFOrder=rTmp;
			DbList.removeAllRows();
			DBHeader();
			DBFill();
			GenLayout();
			FieldRelatedLayout();
			setVisible(true);
			doLayout();
		}

    } /* Store New Field */

void DeleteThisField() { /* Deletes what currently highlighted in the Field List */
 int regop,idx=0;
 Object rMsgObj=null;
 int iNewPos=0;
 // List rows count from 0, so the field number is the row plus one; no selection gives 0.
 int iViewFldNo=FieldList.getSelectedIndex()+1;
 // Java's && binds tighter than ||, so this returns when nothing is selected (index -1 gives 0),
 // when fewer than 2 fields exist, or when both the THREE test and the IDX_NONE prefix test hold.
 if (iViewFldNo<1 || rRecordStr[0][0].OpLt(rMsgObj,TWO)
 || rRecordStr[0][0].OpLt(rMsgObj,THREE) && 
rRecordStr[iViewFldNo][2].left(new Rexx(4))
.OpNotEq(rMsgObj,IDX_NONE)) 
return; /* nothing selected or field may not be deleted */
 if ((
!applet)&(
!netconn)) {
dbMine.delfield(new Rexx(iViewFldNo));
rRecordStr=dbMine.getdbinfo();
 }
 else {
dbMineC.delfield(new Rexx(iViewFldNo));
rRecordStr=dbMineC.getdbinfo();
 }
// Fields after the deleted one move down by one: deleting field 2 while field 4 orders the list
// makes it field 3.
if (iIdx>iViewFldNo) iIdx--;
 else
if (iIdx==iViewFldNo) {
 // When the index field itself was deleted, the last remaining field whose code starts with
 // IDX_ISAM or IDX_BTREE takes over; iIdx stays 0 if none does.
 iIdx=0;
   for (idx=1; idx<=rRecordStr[0][0].toint(); idx++) {
    if (rRecordStr[idx][2].left(new Rexx(4))
.OpEq(rMsgObj,IDX_ISAM)|rRecordStr[idx][2]
.left(new Rexx(6))
.OpEq(rMsgObj,IDX_BTREE)) iIdx=idx; 
   }
}
// The entry of the deleted field is dropped from the order.
Rexx [] rNewFOrder=new Rexx[rFOrder.length-1];
 regop=rFOrder.length;
 for (idx=1; idx<=regop; idx++)
 if (rFOrder[idx-1]
.right(
rFOrder[idx-1].length().OpSub(rMsgObj,TWO))
.OpNotEq(rMsgObj,new Rexx(iViewFldNo))) {
rNewFOrder[iNewPos]=rFOrder[idx-1];
iNewPos++;
}
 regop=rNewFOrder.length;
// Entries above the deleted number lose one: with field 3 deleted, "1 5" becomes "1 4".
for (idx=1; idx<=regop; idx++)
 if (rNewFOrder[idx-1]
.right(
rNewFOrder[idx-1].length().OpSub(rMsgObj,TWO))
.OpGtEq(rMsgObj,new Rexx(iViewFldNo)))
rNewFOrder[idx-1]=rNewFOrder[idx-1].left(new Rexx(2))
.OpCc(rMsgObj,rNewFOrder[idx-1].
right(rNewFOrder[idx-1].length().OpSub(rMsgObj,TWO))
.OpSub(rMsgObj,ONE));
rFOrder=rNewFOrder;
// Reloads with the current filter, which also builds a new list that the layouts below place.
SetAbsoluteFilter();
       GenLayout(); FieldRelatedLayout();
       setVisible(true); doLayout();
    }

void CancelWithoutReload() {
 // Leaves an add or modify form: the form view goes back to read-only browsing, and the list view
 // reloads after an add, scrolls to the first modified row after a modify and shows the data or
 // main screen.
 iCurrentlyModified=0;
 iOldPage=0;
   if (iViewType==4) {
       setEditable(false); FormView();
   }
   else {
       setEditable(true);
       // After an add the current page is reloaded (Refresh reads the local db or the server).
       if (iOperation==1) Refresh();
if (iOperation==2) DbList.makeRowVisible(iToModify[0]); /* ensure old selection still visible */
       iOperation=0; iViewType=0;
       GenLayout(); if (rCurrentDb.OpNotEq(null,EMPTY)) RecordsLayout(); else DbLayout();
       doLayout(); if (this.isVisible()) this.setVisible(true);
       DbList.requestFocus();
   }
 }

void DbCrNext() {
Object rMsgObj=null;
Rexx rFldIdxSel=null;
Rexx rFldIdxSelKey=null;
// Stores the current creation row, moves to the next one (at most 99) and shows its stored values
// and caption.
Rexx rTName=Rexx.toRexx(tfCrName.getText());
Rexx rTLength=Rexx.toRexx(tfCrLength.getText());
/* Check for missing info */
if ((rTName==null)
|(rTLength==null)) {
laCrInfo.setText(Rexx.toString(rTXTMissInfo)); return;
}
/* Check if field name and size are valid */
if ((rTName.length().OpEq(null,ZERO))
|(rTLength.datatype(new Rexx('N')).OpNotEq(rMsgObj,ONE))
|(rTLength.OpLt(rMsgObj,ONE))) {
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
if (iCurrFld<99) {
    iCurrFld++;
    // The count grows only when a row beyond it is reached, so going back and forward again does
    // not raise it.
    if (new Rexx(iCurrFld).OpGt(rMsgObj,rTempArr[0][0])) rTempArr[0][0]=new Rexx(iCurrFld);
}
// A row never visited shows the defaults from Create: length 20 and an empty name.
tfCrLength.setText(Rexx.toString(rTempArr[iCurrFld][0]));
tfCrName.setText(Rexx.toString(rTempArr[iCurrFld][1]));
/* Select stored value in the Choice object */
Rexx rLocSel=rTempArr[iCurrFld][2]; /* avoid repetitive use of array-access */
rFldIdxSel=rFldIdxSelKey;
// The stored code is turned back into its caption to preselect the Choice.
if (rLocSel.OpEq(rMsgObj,IDX_NONE0)) rFldIdxSel=rTXTIdxNONE0;
else
if (rLocSel.OpEq(rMsgObj,IDX_NONE1)) rFldIdxSel=rTXTIdxNONE1;
else
if (rLocSel.OpEq(rMsgObj,IDX_ISAM00)) rFldIdxSel=rTXTIdxISAM00;
else
if (rLocSel.OpEq(rMsgObj,IDX_ISAM01)) rFldIdxSel=rTXTIdxISAM01;
else
if (rLocSel.OpEq(rMsgObj,IDX_ISAM10)) rFldIdxSel=rTXTIdxISAM10;
else
if (rLocSel.OpEq(rMsgObj,IDX_ISAM11)) rFldIdxSel=rTXTIdxISAM11;
else
if (rLocSel.OpEq(rMsgObj,IDX_BTREE00)) rFldIdxSel=rTXTIdxBPT00;
else
if (rLocSel.OpEq(rMsgObj,IDX_BTREE01)) rFldIdxSel=rTXTIdxBPT01;
else
if (rLocSel.OpEq(rMsgObj,IDX_BTREE10)) rFldIdxSel=rTXTIdxBPT10;
else
if (rLocSel.OpEq(rMsgObj,IDX_BTREE11)) rFldIdxSel=rTXTIdxBPT11;
doLayout();
chCrIndex.select(Rexx.toString(rFldIdxSel));
laCrInfo.setText(Rexx.toString(rTXTWrkFld.OpCc(null,new Rexx(iCurrFld)).OpCc(null,MAX_FIELDS_SUFFIX)));
setVisible(true);
}

void DbCrPrev() {
 Object rMsgObj=null;
 Rexx rFldIdxSel=null;
 Rexx rFldIdxSelKey=null;
 // Same as DbCrNext, but moves back and stops at field 1.
 Rexx rTName=Rexx.toRexx(tfCrName.getText());
 Rexx rTLength=Rexx.toRexx(tfCrLength.getText());
 /* Check for missing info */
 if ((rTName==null)
 |(rTLength==null)) {
 laCrInfo.setText(Rexx.toString(rTXTMissInfo)); return;
 }
 /* Check if field name and size are valid */
 if ((rTName.length().OpEq(null,ZERO))
 |(rTLength.datatype(new Rexx('N')).OpNotEq(rMsgObj,ONE))
 |(rTLength.OpLt(rMsgObj,ONE))) {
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
 if (iCurrFld>1) iCurrFld--;
 tfCrLength.setText(Rexx.toString(rTempArr[iCurrFld][0]));
 tfCrName.setText(Rexx.toString(rTempArr[iCurrFld][1]));
 /* Select stored value in the Choice object */
 Rexx rLocSel=rTempArr[iCurrFld][2]; /* avoid repetitive use of array-access */
 rFldIdxSel=rFldIdxSelKey;
 if (rLocSel.OpEq(rMsgObj,IDX_NONE0)) rFldIdxSel=rTXTIdxNONE0;
 else if (rLocSel.OpEq(rMsgObj,IDX_NONE1)) rFldIdxSel=rTXTIdxNONE1;
 else if (rLocSel.OpEq(rMsgObj,IDX_ISAM00)) rFldIdxSel=rTXTIdxISAM00;
 else if (rLocSel.OpEq(rMsgObj,IDX_ISAM01)) rFldIdxSel=rTXTIdxISAM01;
 else if (rLocSel.OpEq(rMsgObj,IDX_ISAM10)) rFldIdxSel=rTXTIdxISAM10;
 else if (rLocSel.OpEq(rMsgObj,IDX_ISAM11)) rFldIdxSel=rTXTIdxISAM11;
 else if (rLocSel.OpEq(rMsgObj,IDX_BTREE00)) rFldIdxSel=rTXTIdxBPT00;
 else if (rLocSel.OpEq(rMsgObj,IDX_BTREE01)) rFldIdxSel=rTXTIdxBPT01;
 else if (rLocSel.OpEq(rMsgObj,IDX_BTREE10)) rFldIdxSel=rTXTIdxBPT10;
 else if (rLocSel.OpEq(rMsgObj,IDX_BTREE11)) rFldIdxSel=rTXTIdxBPT11;
 doLayout();
 chCrIndex.select(Rexx.toString(rFldIdxSel));
 laCrInfo.setText(Rexx.toString(rTXTWrkFld.OpCc(null,new Rexx(iCurrFld)).OpCc(null,MAX_FIELDS_SUFFIX)));
 setVisible(true);
}

void DbCrDone() { /* CreateDone! */
   Rexx    rFldIdxSelKey=null;
		Object rMsgObj=null;
		int idx;
		// Stores the last row, checks that some field is indexed, asks for a file name, refuses an
		// existing .dat file and writes the new database, which is closed again and not opened.
		FileDialog fd=new FileDialog(this,Rexx.toString(rTXTPickName),FileDialog.SAVE);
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
			    if ((rTName.length().OpEq(null,ZERO))
				|(rTLength.datatype(new Rexx('N')).OpNotEq(rMsgObj,ONE))
			    |(rTLength.OpLt(rMsgObj,ONE))) {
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
        // The stored index field number is reset; the loop below sets it again.
        iIdx=0;
	    // The last field whose code starts with IDX_ISAM or IDX_BTREE is taken as the index field;
	    // saving needs at least one.
	    for (idx=1; idx<=rTempArr[0][0].toint(); idx++) {
		 if (rTempArr[idx][2].left(new Rexx(4))
	    .OpEq(rMsgObj,IDX_ISAM)|rTempArr[idx][2]
	    .left(new Rexx(6))
	    .OpEq(rMsgObj,IDX_BTREE))
		iIdx=idx; 
	   }
	   if (iIdx==0) {
	    laCrInfo.setText(Rexx.toString(rTXTNoIndex));
	    return;
	   }
		
		if (CurDir!=null)
		fd.setDirectory(Rexx.toString(CurDir));
        fd.setVisible(true);
		// A cancelled dialog returns without saving.
		if (fd.getFile()==null) return;
		rTFN=Rexx.toRexx(fd.getFile());
		CurDir=Rexx.toRexx(fd.getDirectory());
		if (CurDir.right(new Rexx(1))
		.OpNotEq(rMsgObj,Rexx.toRexx(System.getProperty("file.separator"))))
		rTFPath=CurDir.OpCc(rMsgObj,Rexx.toRexx(System.getProperty("file.separator"))).OpCc(rMsgObj,rTFN);
		else
		rTFPath=CurDir.OpCc(rMsgObj,rTFN);
		/* Drop the extension if one was typed */
		if (rTFPath.right(new Rexx(4),
				new Rexx(' ')).upper()
				.OpEq(rMsgObj,datExt))
				rTFPath=rTFPath.left(rTFPath.length().
				OpSub(rMsgObj,extLength));
			/* Check if the database file (name.dat) exists already */
			if (aFile.stream(rTFPath.OpCc(rMsgObj,datSuffix),new Rexx('c'),Rexx.toRexx("query exists"))
			    .length().OpNotEq(rMsgObj,ZERO)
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
// Starts adding: an empty record sized for all fields, operation 1 and page 1 of the add form.
if (rCurrentDb.OpEq(null,EMPTY)) return;
rRecArr2=new Rexx[rRecordStr[0][0].OpAdd(null,ONE).toint()][2];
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
// In the list view the selected rows are modified one after another; in the form view only the
// record shown.
if (iViewType!=4) {
  iToModify=DbList.getSelectedIndexes();
    if ((iToModify.length==0)|rCurrentDb.OpEq(null,EMPTY)) {
    Error(7,false);
    return;
 }
}
else {
iToModify=new int[1];
iToModify[0]=iFVPosList-1;
}
// The record number sits in row count+2 of rRecArr: with 5 fields, row 7 of the chosen column.
rRecArr2=new Rexx[rRecordStr[0][0]
.OpAdd(null,FOUR).toint()][2];
rRecArr2[0][0]=new Rexx(1);
rRecArr2[0][1]=rRecArr[rRecordStr[0][0]
.OpAdd(null,TWO).toint()][iToModify[0]+1];
for (idx=1; idx<=rRecordStr[0][0].toint(); idx++)
rRecArr2[idx][1]=rRecArr[idx][iToModify[0]+1];
iOperation=2;
iOldPage=0;
iCurrentlyModified=0;
setEditable(true);
AddRecordLayout(new Rexx(1),0);
}

    private void GetRecordValues(){
        int i;

        // With an outside editor the record arrives already filled, so the text fields are not
        // read.
        if (externalAddModi!=null) return;

            /*  The user may have changed values that are not yet stored into the rexx object  */
            /*  So, the objects tfOne,tfTwo,tfThree,tfFour,tfFive must be copied into rRecArr2  */


        rRecArr2[1+(iOldPage-1)*5][1]=Rexx.toRexx(tfOne.getText());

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
                  // The buffer keeps field i at index i-1 for the Copy*RecordValues methods.
                  for(i=1;i<=iLast;i++){                    
                        rRecBuffer[i-1]=rRecArr2[i][1];
                  }

    }

    /**
     * Takes a record from the outside editor, laid out like rRecArr2 ([0][1] record number, [i][1]
     * values), and stores it as a modification.
     */
    public void externModiStore(String record[][]){
       rRecArr2=sDArrTorDArr(record);
       MStore();
    }

    /**
     * Takes a new record from the outside editor and appends it.
     */
    public void externAddStore(String record[][]){
       rRecArr2=sDArrTorDArr(record);
       AStore();
    }

    /**
     * Switches all five form fields together between editing and browsing.
     */
    private void setEditable(boolean vEdit){
        tfOne.setEditable(vEdit);
        tfTwo.setEditable(vEdit);
        tfThree.setEditable(vEdit);
        tfFour.setEditable(vEdit);
        tfFive.setEditable(vEdit);
    }

    void AStore() {
        Rexx rTemp;

        // Appends the form's record through the active backend.
        GetRecordValues();

        if (applet || netconn ) {
            rTemp=dbMineC.saverec(rRecArr2,Rexx.toRexx("APPEND"));
        }else{
            rTemp=dbMine.saverec(rRecArr2,Rexx.toRexx("APPEND"));
        } 

        iOldPage=0;
        // Only a reply whose first character equals FLAG_TRUE counts as a stored record. Then
        // rDbStats[3] is raised by one and the form is cleared for the next append.
        if (rTemp.left(new Rexx(1)).OpEq(null,FLAG_TRUE)){
            rDbStats[3]=rDbStats[3].OpAdd(null,ONE);
            iCurrentlyModified++;
            // A successful add clears the form for the next record.
            AddRecord();
        }else{
            // A reply starting with FLAG_FALSE (a NULL or duplicate value) shows error 9 remotely
            // or error 2 locally; other replies show the unexpected-error screen.
            if(rTemp.left(new Rexx(1)).OpEq(null,FLAG_FALSE)){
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

        // Saves the record being modified and either moves to the next selected record or returns
        // to the list.
        GetRecordValues();

        if (applet || netconn ) {
            rTemp=dbMineC.modirec(rRecArr2);
        }else {
            rTemp=dbMine.modirec(rRecArr2);
        }


        // With an outside editor the page is reloaded and the data screen shown, whatever the
        // reply.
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
        
        if (rTemp.left(new Rexx(1)).OpEq(null,FLAG_TRUE)){

            /*  update the loaded rows with the modified values  */
			int iLast=rRecordStr[0][0].toint(); 
                  // The list copy is updated without reloading: the value is right-aligned with
                  // blanks to the field length, so "abc" in a length-8 field gets five leading
                  // blanks.
                  for(i=1;i<=iLast;i++){                       
                        rRecArr[i][iToModify[iCurrentlyModified]+1]=
                        (new Rexx(' ').copies(rRecordStr[i][0].OpSub(null,rRecArr2[i][1].length()))).OpCc(null,rRecArr2[i][1]);
                  }

            // More selected records remain: the next one is loaded into rRecArr2 and its first
            // page shown.
            if ( iCurrentlyModified<iToModify.length-1){
                iCurrentlyModified++;
                rRecArr2[0][1]=rRecArr[rRecordStr[0][0].OpAdd(null,TWO).toint()][iToModify[iCurrentlyModified]+1];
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

    void CopyRecordValues(KeyEvent vKey){

        // Restores the buffered values into every form field except the one that sent the key.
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

                // Restores the buffered values into all fields of the current page.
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

    void CopyThisRecordValue(KeyEvent vKey){

        // Restores the buffered value only into the field that sent the key.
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
        // Passing the old page number keeps the same form page, so only the texts change.
        Rexx rTemp=new Rexx(iOldPage);

        iFVPosList=1;
        // Moves to the first loaded record; its number comes from row count+2 of rRecArr.
        rRecArr2[0][1]=rRecArr[rRecordStr[0][0].OpAdd(null,TWO).toint()][iFVPosList];
		int iLast=rRecordStr[0][0].toint(); 
                  for(i=1;i<=iLast;i++){                    
                        rRecArr2[i][1]=rRecArr[i][iFVPosList];
                  }

        AddRecordLayout(rTemp,2);

    }
    void FVBack() {

        int i;
        // Moves back one record, stopping at position 1.
        Rexx rTemp=new Rexx(iOldPage);
        iFVPosList--;
        if(iFVPosList<1) iFVPosList=1;

        rRecArr2[0][1]=rRecArr[rRecordStr[0][0].OpAdd(null,TWO).toint()][iFVPosList];
		int iLast=rRecordStr[0][0].toint(); 
                  for(i=1;i<=iLast;i++){                    
                        rRecArr2[i][1]=rRecArr[i][iFVPosList];
                  }
        
        AddRecordLayout(rTemp,2);
    }
    void FVForward(){
        int i;
        // Moves on one record, stopping at the number of loaded records.
        Rexx rTemp=new Rexx(iOldPage);

        iFVPosList++;
        if(new Rexx(iFVPosList).OpGt(null,rRecArr[0][1])){
            iFVPosList=rRecArr[0][1].toint();
        }
        
        rRecArr2[0][1]=rRecArr[rRecordStr[0][0].OpAdd(null,TWO).toint()][iFVPosList];
		int iLast=rRecordStr[0][0].toint(); 
                  for(i=1;i<=iLast;i++){                    
                        rRecArr2[i][1]=rRecArr[i][iFVPosList];
                  }

        AddRecordLayout(rTemp,2);

    }
    void FVBottom(){
        int i;
        // Moves to the last loaded record.
        Rexx rTemp=new Rexx(iOldPage);

        iFVPosList=rRecArr[0][1].toint();
        rRecArr2[0][1]=rRecArr[rRecordStr[0][0].OpAdd(null,TWO).toint()][iFVPosList];
		int iLast=rRecordStr[0][0].toint(); 
                  for(i=1;i<=iLast;i++){                    
                        rRecArr2[i][1]=rRecArr[i][iFVPosList];
                  }
        
        AddRecordLayout(rTemp,2);
    }

        void FormView(){
        int i;


        // Opens the read-only form on the selected row, or on the first row when none is selected.
        if(rCurrentDb.OpEq(null,EMPTY)){
            Error(7,false);
            return;
        }

        iFVPosList=DbList.getSelectedIndex();                       /* zero-based row, -1 if nothing is selected */
        if (iFVPosList==-1) iFVPosList=0;
        iFVPosList++;                                               /* one-based position of the selected row */


        // Four spare rows, as in ModiRecord; [0][1] holds the record number and [i][1] the values.
        rRecArr2=new Rexx[rRecordStr[0][0].OpAdd(null,FOUR).toint()][2];
        rRecArr2[0][0]=new Rexx(1);
        rRecArr2[0][1]=rRecArr[rRecordStr[0][0].OpAdd(null,TWO).toint()][iFVPosList];
		int iLast=rRecordStr[0][0].toint(); 
                  for(i=1;i<=iLast;i++){
                        rRecArr2[i][1]=rRecArr[i][iFVPosList];
                  }

        // Operation and view type 4 mark the form view, which CancelWithoutReload, GotOrder and
        // setMBFilter check.
        iOperation=4;
        iViewType=4;
        iOldPage=0;

        setEditable(false);
        AddRecordLayout(new Rexx(1),2);
        
    }

    /*  DeleRec,RecDel         */

     void DeleRec(){
        int i;

        // Collects the selected rows (or the form's record), looks up their record numbers and
        // asks for confirmation.
        if(rCurrentDb.OpEq(null,EMPTY)) return;

        if(iViewType!=4){
            iDelVis=DbList.getSelectedIndexes();                    /*  starts at zero  */
        } else{
            iDelVis=new int[1];
            iDelVis[0]=iFVPosList-1;
        }

        // iToDele is one less than the count, so no selection gives -1 and error 7.
        iToDele=iDelVis.length-1;
        if(iToDele<0){
            Error(7,false);
            return;
        }

        iDelArc=new int[iToDele+1];

		int iLast=iToDele; 
                  for(i=0;i<=iLast;i++){                    
                        // Record numbers are read from row count+2 of rRecArr, one column per
                        // selected row.
                        iDelArc[i]=rRecArr[rRecordStr[0][0].OpAdd(null,TWO).toint()][iDelVis[i]+1].toint();
                  }

        DeleteConfirmLayout();

    }
    
    void RecDel(){
        int i;
        // Builds the deletion list (count first), deletes through the active backend and reloads
        // from record 1.
        rToDele=new Rexx[iToDele+2];
        rToDele[0]=new Rexx(iToDele+1);

		int iLast=iToDele+1; 
                  for(i=1;i<=iLast;i++){                    
                        rToDele[i]=new Rexx(iDelArc[i-1]);
                  }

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

        // Collects the numbers of the fields that can order the records and shows them.
        i1=1;
        if(rCurrentDb.OpEq(null,EMPTY)) return;

        iInheritance=new int[rRecordStr[0][0].OpAdd(null,TWO).toint()];

		int iLast=rRecordStr[0][0].toint(); 
                  for(i2=1;i2<=iLast;i2++){                    
                        // A field is offered for ordering only if its type in rRecordStr[i][2]
                        // starts with IDX_ISAM (first 4 characters) or IDX_BTREE (first 6 characters).
                        if(rRecordStr[i2][2].left(new Rexx(4)).OpEq(null,IDX_ISAM) |
                               rRecordStr[i2][2].left(new Rexx(6)).OpEq(null,IDX_BTREE)){
                                        iInheritance[i1]=i2;
                                        i1++;
                        }
                  }

        // Slot 0 gets the count: with fields 2 and 4 indexed, the array holds 2, 2, 4.
        iInheritance[0]=i1-1;

        OrderLayout(iInheritance);

    }

    void DelField(){
        // Shows the field deletion list only while a database is open.
        if(rCurrentDb.OpEq(null,EMPTY)) return;

        DelFieldLayout();

    }

    void ModIdx(){

        int i1,i2;
        int[] iInheritance;

        // Lists every field for an index change; unlike OrderBy, unindexed fields are included.
        i1=1;
        if(rCurrentDb.OpEq(null,EMPTY)) return;

        iInheritance=new int[rRecordStr[0][0].OpAdd(null,TWO).toint()];

		int iLast=rRecordStr[0][0].toint(); 
                  for(i2=1;i2<=iLast;i2++){                    
                        iInheritance[i1]=i2;
                        i1++;
                  }

        iInheritance[0]=i1-1;

    ModIdxLayout(iInheritance);

    }

    /*  Opens a listbox with a list of the indexes  */

    void SelectIdx(){

      Rexx[] rIndexes=new Rexx[11];

        if(rCurrentDb.OpEq(null,EMPTY)) return;

        // iOldPage is reused here to hold the chosen field number, which SetThisIdx reads later.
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

        // Slot 0 carries the count of captions listed after it.
        rIndexes[0]=new Rexx(10);

        SelectIdxLayout(rIndexes);

  }

  /**
   Set the index type chosen in the list on the current field.
  */

  void SetThisIdx() {
    // Applies the chosen index caption to the field saved in iOldPage by SelectIdx, then picks a
    // new ordering field and reloads with the filter.
    int i=0;
    Rexx xDef=null;
    MaxBase MSD=null;
    int iDefined=0;
    if (rCurrentDb.OpEq(null,EMPTY)){return;}

    iDeleted=FieldList.getSelectedIndex();
    if (iDeleted<0){return;}
    // The selected caption is turned into a code; xDef stays null when no caption matches.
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

    // Changing to a definition that starts with IDX_NONE is allowed only while at least two fields
    // have definitions that do not start with IDX_NONE.
    if (xDef.left(new Rexx(4)).OpEq(null,IDX_NONE)) {
      int fine=rRecordStr[0][0].toint();
      for (i=1;i<=fine;i+=+1) {
        if (rRecordStr[i][2].left(new Rexx(4)).OpNotEq(null,IDX_NONE)) {
          iDefined+=+1;
        }
      }
      //at least two indexed fields are needed to drop an index
      if (iDefined<2) {Error(4,false); return;}
    }

    // The field number comes from iOldPage, set by SelectIdx, not from the current list.
    if (!applet&!netconn){dbMine.modfieldidx(new Rexx(iOldPage),xDef);
      rRecordStr=dbMine.getdbinfo();
      rDbStats=dbMine.getdbstats();
    }
    else {dbMineC.modfieldidx(new Rexx(iOldPage),xDef);
     rRecordStr=dbMineC.getdbinfo();
     rDbStats=dbMineC.getdbstats();
     }
    iIdx=0;
    int fine=rRecordStr[0][0].toint();
    // The last field whose definition starts with IDX_ISAM or IDX_BTREE becomes the ordering field.
    // If none does, iIdx stays 0.
    for (i=1;i<=fine;i+=+1) {
      if (rRecordStr[i][2].left(new Rexx(4)).OpEq(null,IDX_ISAM)|rRecordStr[i][2].left(new Rexx(6)).OpEq(null,IDX_BTREE)) {iIdx=i;}
    }
    SetAbsoluteFilter();

    GenLayout();
    FieldRelatedLayout();
    doLayout();
  }

  void GotOrder(){
    int i=0;
    MaxBase MSD=null;
    // Orders the list by the field chosen by name, reloading from record 1.
    if (FieldList.getSelectedIndex()<0){return;}
    // The old ordering column loses its highlight before iIdx changes.
    DbList.deselectColumn(iIdx-1);
    Rexx tmp=Rexx.toRexx(FieldList.getSelectedItem());
    iIdx=0;
    int fine=rRecordStr[0][0].toint();
    // The last field with an equal name wins; no match leaves iIdx 0 and nothing is reloaded.
    for (i=1;i<=fine;i+=+1) {
      if (tmp.OpEq(null,rRecordStr[i][1])) {iIdx=i;}
    }
    if (iIdx==0){return;}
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

  void SetFirst50(){
    // Shows 50 records per page again from record 1; the order of calls rebuilds columns, the main
    // panel and then the rows.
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

  void SetAllRecords(){
    // Loads every record at once; the word "all" also hides the paging buttons in RecordsLayout.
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

    // Clears the highlight of each selected row; returns at once when none is selected.
    int[] selected=DbList.getSelectedIndexes();
    try{h=selected[0];
    }
    catch(ArrayIndexOutOfBoundsException e) {return;}

    //count the selected rows
    try {
      // The count loop ends only by the exception: with rows 2 and 5 selected, i stops at 3,
      // giving 2 rows.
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
    // Selects every row of the list, from 0 to the row count minus 1.
    l=DbList.getRowCount();
    if(l>0){int fine=l-1;
      for (i=0;i<=fine;i+=+1){DbList.selectRow(i);}
    }
  }

  /**
   Pack the current database and reload its records.
   */

  void PackIt() {
    int i=0;
    if (rCurrentDb.OpEq(null,EMPTY)) {return;}
    // Packs the open database through the active backend, reloads the structure and picks the last
    // indexed field as ordering field.
    if (!netconn&!applet){dbMine.pack();rRecordStr=dbMine.getdbinfo();}
    else {dbMineC.pack();rRecordStr=dbMineC.getdbinfo();}
    iIdx=0;
    int fine=rRecordStr[0][0].toint();
    for (i=1;i<=fine;i+=+1) {
      if (rRecordStr[i][2].left(new Rexx(4)).OpEq(null,IDX_ISAM)|rRecordStr[i][2].left(new Rexx(6)).OpEq(null,IDX_BTREE)) {iIdx=i;}
    }
    // SetAbsoluteFilter reloads the records and fills the new list.
    SetAbsoluteFilter();
    GenLayout();
    DbToolsLayout();
  }

  void SetFilter() {
    // Takes the filter typed on the filter screen and applies it like an outside call.
    rFilter=Rexx.toRexx(tfCrName.getText());
    setMBFilter(Rexx.toString(rFilter));
  }

  /**
   * Retrieve current filter value
   * @return String the current record filter
   */

  public String getMBFilter(){
    // Returns the filter text, empty when no filter is set.
    return Rexx.toString(rFilter);
  }

  /**
   * Define filter for record retrieval.
   * @param xFiltro the new record filter
   */

  public void setMBFilter(String xFiltro){
    // Applies the new filter from record 1 and shows the form view or the data screen, whichever
    // was active.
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
    // The local backend keeps the filter through definefilter, while the remote one receives it
    // with each load.
    if (!applet&!netconn){dbMine.definefilter(rFilter);
      iStart=1;
      rRecArr=dbMine.loadrec(new Rexx(iIdx),rShowed,new Rexx(iStart),true);
      rDbStats=dbMine.getdbstats();
      }
    else {iStart=1;
     rRecArr=dbMineC.loadrecwithfilter(new Rexx(iIdx),rShowed,new Rexx(iStart),true,rFilter);
     rDbStats=dbMineC.getdbstats();}

    // The current look is read from the old list and given to a new list with its listeners; the
    // new list reaches the frame only when GenLayout runs afterwards.
    MBP=getProp();
    DbList=new MultiColumnListbox();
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
    // Converts a chosen .dat file into a .dbf file picked in a second dialog, after closing any
    // open database; missing extensions are added to both paths.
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
    if (rCurrentDb.OpNotEq(null,EMPTY)) {disconnect();}
    dlgSource.setFile("*.dat");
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

    // A source name without ".dat" gets it appended before the existence check.
    if (rSource.right(new Rexx(4),new Rexx(' ')).upper().OpNotEq(null,datExt)) {rSource=rSource.OpCc(null,datSuffix);}
    if (rxFile.stream(rSource,new Rexx('c'),Rexx.toRexx("query exists")).length().OpEq(null,ZERO)) {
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
    // A target name without ".dbf" gets it appended.
    if (rTarget.right(new Rexx(4),new Rexx(' ')).upper().OpNotEq(null,dbfExt)) {rTarget=rTarget.OpCc(null,dbfSuffix);}
    setTitle(Rexx.toString(rSource.OpCc(null,TITLE_ARROW_SEP).OpCc(null,rTarget)));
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
    // Converts a chosen .dbf or .ldb file into a .dat database picked in a second dialog, after
    // closing any open database.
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
    if (rCurrentDb.OpNotEq(null,EMPTY)) {disconnect();}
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

    // A source ending neither in .DBF nor in .LDB gets ".dbf" appended.
    if (rSource.right(new Rexx(4),new Rexx(' ')).upper().OpNotEq(null,dbfExt)&rSource.right(new Rexx(4),new Rexx(' ')).upper().OpNotEq(null,ldbExt)) {rSource=rSource.OpCc(null,dbfSuffix);}
    if (rxFile.stream(rSource,new Rexx('c'),Rexx.toRexx("query exists")).length().OpEq(null,ZERO)) {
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
    if (rTarget.right(new Rexx(4),new Rexx(' ')).upper().OpNotEq(null,datExt)) {rTarget=rTarget.OpCc(null,datSuffix);}
    setTitle(Rexx.toString(rSource.OpCc(null,TITLE_ARROW_SEP).OpCc(null,rTarget)));
    //the target is passed without its extension
    impExp.dbfToDat(Rexx.toString(rSource),Rexx.toString(rTarget.left(rTarget.length().OpSub(null,extLength))),rDBF.toboolean());
    setTitle(Rexx.toString(rTXTEnd));

    GenLayout();
    DbLayout();
    setVisible(true);
    doLayout();
  }

  void FirePropWindow() {
    // Opens the colors and fonts window centered on the screen with the current look, the
    // seventeen labels and the defaults in stdpr.
    new MBProp(this,bnProp.getLabel(),getProp(),(java.awt.Toolkit.getDefaultToolkit().getScreenSize().width/2),(java.awt.Toolkit.getDefaultToolkit().getScreenSize().height/2),rTXTLab,stdpr);
  }

  /**
   * Collect the current colors and fonts of the window, the button and the record list.
   * @return the collected properties
   */
  
  private prMBProp getProp(){
      //frame colors
      prMBProp x=new prMBProp(); 
      // Reads the current look of the window, the property button and the list into a new object;
      // the button's look stands for all buttons.
      Color color=new Color(0,0,0);
      Font font=new Font("Courier",Font.PLAIN,14);
      //imwb[xxx]: integer maxbase window background color [RGB]
      color=getBackground();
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
      // A null button color or font falls back to the window's.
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
      font=DbList.getFont();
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

  void setProp(prMBProp prop)
  {
    java.awt.Color MWBgd,MWFgd;
    java.awt.Font MWFnt,LIFnt;
    java.awt.Color LIBgd,LIFgd;
    java.awt.Color LISbgd,LISfgd;
    java.awt.Color BUBgd,BUFgd;
    java.awt.Font BUFnt;

    // Applies a property object: window colors and font, list colors, font and selection colors,
    // and the button look on every button; panels in the frame then get the window background.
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
    // Showing again only when already showing makes the new look appear without opening a hidden
    // window.
    if(this.isShowing())this.setVisible(true);
  }


  void NextPage()
  {
    // Moves to the next form page when there is more than one page and the current one is not the
    // last: with 12 fields, page 2 gives 10, which is less than 12, so page 3 opens; page 3 gives
    // 15 and stays.
    if(rRecordStr[0][0].OpGt(null, pageSize))
    {
      if((iOperation==1) && Rexx.toRexx(chPage.getSelectedItem()).OpMult(null, pageSize).OpLt(null, rRecordStr[0][0]))
      {
        AddRecordLayout(Rexx.toRexx(chPage.getSelectedItem()).OpAdd(null, ONE),1);
        tfOne.requestFocus();
        return;
      }
      if((iOperation==2) && Rexx.toRexx(chMPage.getSelectedItem()).OpMult(null, pageSize).OpLt(null, rRecordStr[0][0]))
      {
        AddRecordLayout(Rexx.toRexx(chMPage.getSelectedItem()).OpAdd(null, ONE),0);
        tfOne.requestFocus();
        return;
      }
      if((iOperation==4) && Rexx.toRexx(chFPage.getSelectedItem()).OpMult(null, pageSize).OpLt(null, rRecordStr[0][0]))
      {
        AddRecordLayout(Rexx.toRexx(chFPage.getSelectedItem()).OpAdd(null, ONE),2);
        tfOne.requestFocus();
        return;
      }
    }
  }


  void PrevPage()
  {
    if(rRecordStr[0][0].OpGt(null, pageSize))
    {
      // Moves to the previous form page unless page 1 is shown, and puts focus on the fifth field
      // of that page.
      if((iOperation==1) && Rexx.toRexx(chPage.getSelectedItem()).OpGt(null, ONE))
      {
        AddRecordLayout(Rexx.toRexx(chPage.getSelectedItem()).OpSub(null, ONE),1);
        tfFive.requestFocus();
        return;
      }
      if((iOperation==2) && Rexx.toRexx(chMPage.getSelectedItem()).OpGt(null, ONE))
      {
        AddRecordLayout(Rexx.toRexx(chMPage.getSelectedItem()).OpSub(null, ONE),0);
        tfFive.requestFocus();
        return;
      }
      if((iOperation==4) && Rexx.toRexx(chFPage.getSelectedItem()).OpGt(null, ONE))
      {
        AddRecordLayout(Rexx.toRexx(chFPage.getSelectedItem()).OpSub(null, ONE),2);
        tfFive.requestFocus();
        return;
      }
    }
  }


  private Rexx[][] sDArrTorDArr(String[][] s)
  {
    // Converts a string table to Rexx values; the width comes from row 0, so every row must be as
    // wide as row 0, and null or empty input gives null.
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


  private String[][] rDArrTosDArr(Rexx[][] r)
  {
    // Converts a Rexx table to strings with the same shape rule as sDArrTorDArr: row 0 gives the
    // width, and null or empty input gives null.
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


  private Rexx[] sArrTorArr(String[] s)
  {
    // Converts a string array to Rexx values; null or empty input gives null.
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


  private String[] rArrTosArr(Rexx[] r)
  {
    // Converts a Rexx array to strings; null or empty input gives null.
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


  void NextField()
  {

    // Works only in the add or modify form; the focus moves to the next field that exists, and
    // from the fifth field to the page Choice when there is more than one page.
    if((((iOperation==1)?0:1)&((iOperation==2)?0:1)) != 0){return;}

    if((tffocus==1)&rRecordStr[0][0].OpGt(null, ONE)){tfTwo.requestFocus();}
    if(tffocus==2&rRecordStr[0][0].OpGt(null, TWO)){tfThree.requestFocus();}
    if(tffocus==3&rRecordStr[0][0].OpGt(null, THREE)){tfFour.requestFocus();}
    if(tffocus==4&rRecordStr[0][0].OpGt(null, FOUR)){tfFive.requestFocus();}
    if(tffocus==5&rRecordStr[0][0].OpGt(null, pageSize))
    {
      if(iOperation==1)chPage.requestFocus();
      else
        chMPage.requestFocus();
    }
  }


  void PrevField()
  {
    // Works only in the add or modify form; the focus moves to the previous field, and from the
    // first field to the fifth when the database has more than four fields.
    if((((iOperation==1)?0:1)&((iOperation==2)?0:1)) != 0){return;}
    if(tffocus==3)tfTwo.requestFocus();
    if(tffocus==4)tfThree.requestFocus();
    if(tffocus==5)tfFour.requestFocus();
    if(tffocus==1&rRecordStr[0][0].OpGt(null, FOUR))tfFive.requestFocus();
    if(tffocus==2)tfOne.requestFocus();
  }


  /**
   * True only when closing the window should end the JVM; the embedding constructors set it to
   * false.
   */
  public boolean isJvmExit() {
          return jvmExit;
  }


  /**
   * Setting false makes EndMaxBase only hide the window, without saving settings.
   */
  public void setJvmExit(boolean jvmExit) {
          this.jvmExit = jvmExit;
  }


  public LPInterface getLPParent() {
          return LPParent;
  }


  /**
   * The parent receives "db loaded" after each successful open.
   */
  public void setLPParent(LPInterface LPParent) {
          this.LPParent = LPParent;
  }


  public AMInterface getExternalAddModi() {
          return externalAddModi;
  }


  /**
   * Takes effect at the next add or modify, since AddRecordLayout, GetRecordValues and MStore
   * check it each time.
   */
  public void setExternalAddModi(AMInterface externalAddModi) {
          this.externalAddModi = externalAddModi;
  }


  public MBPlugin getPluginFactory() {
          return PluginFactory;
  }


  /**
   * Plugin buttons from the new factory appear the next time a screen is built through
   * addFeatures.
   */
  public void setPluginFactory(MBPlugin PluginFactory) {
          this.PluginFactory = PluginFactory;
  }

/***************************************************
*                                                  *
*                 ENTRY POINT
*                                                  *
****************************************************/

	/** Starts MaxBase as an application. */
	
	public static void main(String[] argv){
		// Passes the command-line arguments, so a .dat, .dbf or .ldb path given there is opened at
		// start.
		MaxBase self=new MaxBase(argv);
		self.setVisible(true);
	}

}
