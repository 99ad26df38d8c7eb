package nrio;

import com.ibm.webrunner.widget.MultiColumnListbox;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextField;

import netrexx.lang.Rexx;

/**
 * MaxBase main window
 **/

public class MaxBase extends Frame {

///////////////////////////////////////////////////////////////////////
//                          OBJECT PROPERTIES                        //   
///////////////////////////////////////////////////////////////////////

  private boolean jvmExit=true;
  /**
   * These three references start null and stay null until set.
   */
  private LPInterface LPParent;
  private AMInterface externalAddModi=null;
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
   /** The TextFields **/
   int tffocus=1;
   /**
    * The five fields pair one-to-one with laOne to laFive.
    */
   private TextField tfOne=new TextField(),tfTwo=new TextField(),tfThree=new TextField(),tfFour=new TextField(),tfFive=new TextField();
   
/** Current database **/
   Rexx rCurrentDb=Rexx.toRexx("");

   /** The buttons 'Modify/Add,Delete,Filter,Order on the Data Panel **/
   Button bnAdd=new Button("Add");
   /**
    * No access modifier, so other classes in package nrio can reach this button directly.
    */
   Button bnDelete=new Button("Delete");
   Button bnFilter=new Button("Set filter");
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
   private Button bnModFieldName=new Button("Mod name"), bnModFieldIdx=new Button("Mod Index");
   /**
    * Three "modify name" buttons exist: bnModFieldName, this one and bnModThisFieldName. Each is a
    * separate object with its own label.
    */
   private Button bnModFName=new Button("Modify This Field's Name"),bnSetThisIdx=new Button("Select This Indexing Method");
   /** The buttons of the DB and field related panels **/
   private Button bnCreate=new Button("New DB"),bnDestroy=new Button("Del DB"),
          bnAddField=new Button("Add"),bnDelField=new Button("Delete");
   
   /** Tabbed panel: filter panel **/
   private Label laFilter=new Label("Search filter: ");
   /**
    * Package-private like chCrIndex, unlike the private field-manager labels.
    */
   TextField tfCrLength=new TextField();
   Choice chCrIndex=new Choice();
   
   /** The 'Set this filter button for the filter panel **/
   private Button bnFilterOk=new Button("Set this filter");
   /** The choice for record selection for the filter panel **/
   Choice chPage=new Choice();
   /**
    * There is one ItemListener per page Choice: chPage, chMPage and this one all start empty.
    */
   Choice chMPage=new Choice();
   Choice chFPage=new Choice();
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
   /** The List showing field names **/
   List FieldList=new List();
   TextField tfCrName=new TextField();
   /** Labels of the field manager **/
   private Label laCrNewLength=new Label("New Field Length: "),laCrName=new Label("Field name: "),
          laCrLength=new Label("Field Length: "),laCrIndex=new Label("Field Indexing: ");
   /** Buttons for the previous and the next field to be managed **/
   private Button bnCrPrev=new Button("Previous field"),bnModThisFieldName=new Button("Modify this");
   private Button bnCrNext=new Button("Next field");
   /** Button storing changes, cancelling changes and saving db **/
   private Button bnCrCancel=new Button("Cancel"),bnCrDone=new Button("Save database"),bnStoreNewField=new Button("Add this field");
   /**
    * Both buttons read "Store", so a listener has to tell them apart by reference, not by label.
    */
   private Button bnMStore=new Button("Store"),bnAStore=new Button("Store");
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
   /** The records displayed **/
   MultiColumnListbox DbList=new MultiColumnListbox();
  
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
      * Null until plugin names are loaded. iPlugin starts at 0.
      */
     private String[] devPlugString;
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
     /**
      * Both flags start false.
      */
     private boolean applet=false,netconn=false;
     private int iStart=1;
     
     /**All database related operations are handled by this instance **/
     private RXDbase dbMine=new RXDbase();
     /**
      * Both backends are built with the frame, so each exists whichever one is in use.
      */
     private RXDBClient dbMineC=new RXDBClient();
     private RXFile rxTemp=new RXFile();
     
     /**Window location storage **/
     private Point loc = new Point(0, 0); 
     /**
      * loc starts at (0,0) and siz at 0 by 0 until real window values are stored.
      */
     private Dimension siz=new Dimension();

     /** .dbf active backend? -> ie: it loaded a .dbf file? **/
     private Rexx rDBF=new Rexx(1);

     /** Property storing **/
     private prMBProp MBP=new prMBProp();
     private prConnLabels prcl=new prConnLabels();
     /**
      * A separate instance from MBP, so changes to one do not reach the other.
      */
     private prMBProp stdpr=new prMBProp();
     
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
     
     /** Other **/
     private String rButtonOrder="South";
     private int iIdx,iCharSiz;
     
     /**
      * Both arrays are null until allocated.
      */
     private int iDelArc[],iDelVis[];
     /**
      * Null until a database's field status is copied in.
      */
     private Rexx rRecArr[][];//hold a copy of the field status of the db
     private Rexx rRecArr2[][];
     private Rexx rFOrder[],rTempFO[];
     /**
      * 101 slots, so indices 0 to 100 are valid. rRecordStr also has 101 rows, but rTempArr has
      * only 100.
      */
     private Rexx rRecBuffer[]=new Rexx[101]; //hold the values of each field
     /**
      * Stored as the Rexx string "50", matching the bnFirst50 label "Show 50 records".
      */
     private Rexx rShowed=Rexx.toRexx("50"); //the number of showed records
     /**
      * Null until statistics are loaded.
      */
     private Rexx rDbStats[]; // the Db statistics: raw records and so on
     /**
      * Starts empty. rTXTFindTitle says an empty filter resets the conditions.
      */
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
 * Ends with a comma because rTXTConnAborted continues the sentence.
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
/**
 * The message continues with the record number and rTXTInArchive. The leading space in " in
 * archive." keeps the number apart from it.
 */
private Rexx rTXTAddRec1=Rexx.toRexx("Adding record");
private Rexx rTXTInArchive=Rexx.toRexx(" in archive.");
private Rexx rTXTModRec1=Rexx.toRexx("Modifying record");

/**
 * All 17 entries are null until they are assigned.
 */
private Rexx rTXTLab[]=new Rexx[17];

//DATABASE-RELATED operations
private Rexx rTXTCantLaunch=Rexx.toRexx("Can't launch plugin");
private Rexx rTXTNotPresent=Rexx.toRexx("Class file not present?");
/**
 * The same at-least-one-index rule is applied when saving a new database (rTXTNoIndex).
 */
private Rexx rTXTWrongIndex=Rexx.toRexx("DB must have at least an index");
private Rexx rTXTGarbaged=Rexx.toRexx("DB file corrupted?");

//conversions

private Rexx rTXTErrorsConverting=Rexx.toRexx("Errors while converting the file,");
/**
 * These messages are plain Strings, unlike the Rexx messages around them. Code that mixes the two
 * has to handle both types.
 */
private String rTXTAborted="Conversion aborted.";
private String rTXTCantComply="The DB couldn't complete your request.";
private Rexx rTXTNULLDUP=Rexx.toRexx("[Field value NULL or DUPLICATE]");
/**
 * Ends with a comma because rTXTContactAuthor continues the sentence.
 */
private String rTXTUnexpected="Unexpected error,";
private String rTXTContactAuthor="please contact MaxBase author (see docs).";
private Rexx rTXTCLChooseTitle=Rexx.toRexx("Select the field whose length has to be changed.");
private Rexx rTXTCLTitle=Rexx.toRexx("Changing the field length");

private Rexx rTXTFileNotPresent=Rexx.toRexx("File does not exist. Returning.");

private Rexx rTXTEnd=Rexx.toRexx("Conversion: finished.");

private Rexx rTXTChoose=Rexx.toRexx("Choose a database (.dat)");
private Rexx rTXTChooseDBF=Rexx.toRexx("Choose a database (.dbf)");
/**
 * Unlike the messages around it, this one is null until assigned.
 */
private Rexx rTXTNoDb;

/**
 * This is followed by the database name, so it ends with a space.
 */
private Rexx rTXTOneLine=Rexx.toRexx("One-line view for database ");
/**
 * The leading and trailing spaces separate it from the numbers on either side. With 120 active and
 * 50 shown, the line reads "120 active records; 50 shown here".
 */
private Rexx rTXTActRec=Rexx.toRexx(" active records; ");
private Rexx rTXTShowHere=Rexx.toRexx(" shown here");

//Field management
private Rexx rTXTMissInfo=Rexx.toRexx("Field not added. Missing information.");
/**
 * Field length must be 0 or more. The same wording appears in rTXTMName and rTXTCantAdd2.
 */
private Rexx rTXTName=Rexx.toRexx("Field not added. Field length must be non-negative, name must be valid.");
private Rexx rTXTWrkFld=Rexx.toRexx("Currently working on Field ");

//Database creation
private Rexx rTXTPickName=Rexx.toRexx("Pick a name for the db (no extension)");
private Rexx rTXTMInfo=Rexx.toRexx("Can't save. Missing information for this field.");
private Rexx rTXTMName=Rexx.toRexx("Can't save. Field length must be non-negative, name must be valid.");
private Rexx rTXTNoIndex=Rexx.toRexx("Can't save. At least a field must have an index.");
private Rexx rTXTFileExists=Rexx.toRexx("Can't save. File exists.");
private Rexx rTXTSaved=Rexx.toRexx("Succesfully saved. Hit 'Tools' to return to db browsing.");

//Data actions related 
private Rexx rTXTFindInfo=Rexx.toRexx("You can use & (AND), | (OR) and parenthesis in your filter.");
/**
 * An empty filter resets the conditions rather than matching nothing.
 */
private Rexx rTXTFindTitle=Rexx.toRexx("You are defining the filter conditions. (Empty = resets them)");
private Rexx rTXTOrderTitle=Rexx.toRexx("Select a field to order the database by.");
private Rexx rTXTFldDelTitle=Rexx.toRexx("Select a field to be deleted.");

private Rexx rTXTModIdxTitle=Rexx.toRexx("Select the field whose indexing strategy has to be modified.");
private Rexx rTXTIdxStratTitle=Rexx.toRexx("Select the new indexing strategy for the chosen field.");
private Rexx rTXTModIdxNameTitle=Rexx.toRexx("Select the field whose name has to be modified.");
private Rexx rTXTModIdxName=Rexx.toRexx("Type the new name for the chosen field.");



private Rexx rTXTDelDb=Rexx.toRexx("You are going to delete the current database.");
private Rexx rTXTDelDbInfo=Rexx.toRexx("Press 'yes' to continue, 'Tools..' to return to the Tools panel.");

private Rexx rTXTRDel1=Rexx.toRexx("You are going to delete the selected record.");
/**
 * This text is followed by a count and then rRecDel3, hence the trailing space. With 3 records the
 * line reads "You are going to delete the 3 selected records."
 */
private Rexx rTXTRDel2=Rexx.toRexx("You are going to delete the ");
private Rexx rTXTRDel3=Rexx.toRexx(" selected records.");
private Rexx rTXTRDel4=Rexx.toRexx("Press 'yes' to continue, 'Data..' to cancel the operation.");
private Rexx rTXTWarning=Rexx.toRexx("Warning!");

private Rexx rTXTCurWork=Rexx.toRexx("Currently working on Field 1/99");

//Db creation/modification
private Rexx rTXTCreateDb=Rexx.toRexx("You are creating a new database.");
private Rexx rTXTAddFld=Rexx.toRexx("Adding a field to the current DB");
private Rexx rTXTAddFldTitle=Rexx.toRexx("You are adding a field to the current DB.");

//form view related
private Rexx rTXTRecAdd=Rexx.toRexx("Form View (adding a record)");
private Rexx rTXTRecMod=Rexx.toRexx("Form View (modifying this record)");
private Rexx rTXTRecBrowse=Rexx.toRexx("Form View (just browsing)");
private Rexx rTXTStore=Rexx.toRexx("Select 'Cancel' to abort.");
private Rexx rTXTCantAdd1=Rexx.toRexx("Can't add. Missing information for this field.");
private Rexx rTXTCantAdd2=Rexx.toRexx("Can't add. Field length must be non-negative, name must be valid.");

//Indexing strategies
private Rexx rTXTIdxNONE0=Rexx.toRexx("NONE (NULL values to be accepted)");
/**
 * The NONE labels carry one digit: 0 accepts NULL values and 1 discards them.
 */
private Rexx rTXTIdxNONE1=Rexx.toRexx("NONE (NULL values to be discarded)");
/**
 * For ISAM and B+Tree the first digit 1 rejects duplicates and the second digit 1 rejects NULLs.
 * So 00 accepts both, 01 accepts only duplicates, 10 accepts only NULLs and 11 accepts neither.
 */
private Rexx rTXTIdxISAM00=Rexx.toRexx("ISAM (NULL and duplicate values to be accepted)");
private Rexx rTXTIdxISAM01=Rexx.toRexx("ISAM (duplicate values to be accepted, but no NULLs)");
private Rexx rTXTIdxISAM10=Rexx.toRexx("ISAM (NULL values to be accepted, but no duplicates)");
private Rexx rTXTIdxISAM11=Rexx.toRexx("ISAM (no NULLs and no duplicates)");
/**
 * The B+Tree labels use the same two-digit meaning as the ISAM ones above.
 */
private Rexx rTXTIdxBPT00=Rexx.toRexx("B+Tree (NULL and duplicate values to be accepted)");
private Rexx rTXTIdxBPT01=Rexx.toRexx("B+Tree (duplicate values to be accepted, but no NULLs)");
private Rexx rTXTIdxBPT10=Rexx.toRexx("B+Tree (NULL values to be accepted, but no duplicates)");
private Rexx rTXTIdxBPT11=Rexx.toRexx("B+Tree (no NULLs and no duplicates)");

/** Record and field working storage **/
private Rexx rRecordStr[][]=new Rexx[101][3];
private Rexx rToDele[];
/**
 * 100 rows of 3 columns, one row fewer than rRecordStr.
 */
private Rexx rTempArr[][]=new Rexx[100][3];
private int iCurrFld;

/**
 * Null until assigned.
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
     * Null until assigned, like ilchpage and ilchfpage.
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
     * This holds 10 buttons, while rPluginClass has 6 entries and there are 5 named plugin
     * buttons. The three sizes are independent.
     */
    private Button[] devPlug=new Button[10];
   
/***************************************************
*                                                  *
*                 ENTRY POINT
*                                                  *
****************************************************/

	/** Starts MaxBase as an application. */
	
	public static void main(String[] argv){
		// The constructor receives the raw command-line arguments unchanged. Nothing here checks
		// or trims argv first.
		MaxBase self=new MaxBase(argv);
		// AWT frames start hidden, so nothing appears until this call. Once it returns, main ends,
		// but the AWT event thread keeps the JVM running while the window exists.
		self.setVisible(true);
	}

}
