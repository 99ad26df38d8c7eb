package nrio.reports;

import com.magelang.tabsplitter.TabSplitter;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.PrintJob;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import nrio.JRXDbase;
import nrio.MaxBase;

public class MBReport extends java.awt.Frame implements java.awt.event.ActionListener, java.awt.event.AdjustmentListener, java.awt.event.ItemListener, java.awt.event.TextListener, java.awt.event.WindowListener {
	
	/**
	 * Alignment code per field, indexed from 1 like fNames: 0 left, 1 right, 2 center, matching
	 * the item order of the alignment Choice whose selected index is stored here.
	 */
	public int[] fAlign = null;// alignment info		
	
	/**
	 * Field names in the order the mockup lays out its columns, indexed from 0 unlike fNames;
	 * built from fNames by initFArrangements when null, and set back to null by fillRecStruct when
	 * a new structure is read.
	 */
	public java.lang.String[] fArrangements = null;

	/**
	 * When true, closing the window ends the Java process through terminateFrame; set from the
	 * first constructor argument.
	 */
	boolean fieldBApplication = false;
	
	/**
	 * Field widths as typed text, indexed like fNames, with slot 0 holding the field count; these
	 * strings are what .lmr files store and what the chars-max box shows.
	 */
	public java.lang.String fieldLength [];
	/**
	 * Numeric twin of fieldLength passed to the mockup, with slot 0 as the field count: three
	 * fields of 10, 20 and 8 chars give {3, 10, 20, 8}, so loops run from 1 to fLength[0].
	 */
	public int fLength[] = null;					// stores the field lengths
	 													
	/**
	 * Slot 0 holds the field count as a string, which initFArrangements parses; slots 1..n hold
	 * the names.
	 */
	public java.lang.String fNames[] = null;   		// stores the field names

	private Button ivjButton1 = null;
	private Button ivjButton2 = null;
	private Button ivjLMSourceButton = null;
	private LMSourceCodeViewer ivjLMSourcePreview = null;
	private Button ivjPrinterChoose = null;
	private Button ivjLMArrangeButton = null;
	private LMFieldArrange ivjLMArrangeFieldsDialog = null;
	private Scrollbar ivjblueBar = null;
	private Label ivjblueL = null;
	private Button ivjRepDBLoad = null;
	private Label ivjrecordsFoundLabel = null;
	private Label ivjredL = null;
	private Scrollbar ivjredBar = null;
	private TextField ivjcharsMaxLM = null;
	private TextField ivjQueryText = null;
	private Button ivjStartQuery = null;
	private Button ivjRepNameBrowse1 = null;
	private TextField ivjTextField11 = null;
	private TabSplitter ivjTabSplitter1 = null;
	private Choice ivjLMFontName = null;
	private Choice ivjLMFontSize = null;
	private Scrollbar ivjgreenBar = null;
	private Label ivjgreenL = null;
	private Label ivjTotPagesLabel2 = null;
	private Choice ivjLMUnitsChoice = null;
	private Choice ivjLMFontStyle = null;
	private JRXDbase ivjDB = null;
	private FileDialog ivjDBFileName = null;
	private TextField ivjDBFileNameTF = null;
	private Panel ivjDBPanel = null;
	private Choice ivjFieldsLM = null;
	private Choice ivjIndexedFields = null;
	private Checkbox ivjInvisibleCB = null;
	private Label ivjLabel1 = null;
	private Label ivjLabel10 = null;
	private Label ivjLabel12 = null;
	private Label ivjLabel2 = null;
	private Label ivjLabel3 = null;
	private Label ivjLabel31 = null;
	private Label ivjLabel32 = null;
	private Label ivjLabel4 = null;
	private Label ivjLabel5 = null;
	private Label ivjLabel6 = null;
	private Label ivjLabel61 = null;
	private Label ivjLabel62 = null;
	private Label ivjLabel7 = null;
	private Label ivjLabel8 = null;
	private Label ivjLabel9 = null;
	private Label ivjLALineModeReports = null;
	private Label ivjLAPageSettings = null;
	private Panel ivjLineModePanel = null;
	private Choice ivjLMAlignmentChoice = null;
	private BeforePrinting ivjLMPrintingDialog = null;
	private FileDialog ivjLMRepLoadFileName = null;
	private FileDialog ivjLMRepSaveFileName = null;
	private LineViewMockup ivjLVMockup = null;
	private LineViewPreview ivjLVPreviewDialog = null;
	private Label ivjNumPagesLabel = null;
	private Panel ivjOptFilePanel = null;
	private Panel ivjOptPrinterPanel = null;
	private Checkbox ivjOrderAscCB = null;
	private CheckboxGroup ivjOrderAscDesc = null;
	private Checkbox ivjOrderDesCB = null;
	private Dimension ivjPageDimension = null;
	private Panel ivjPanel1 = null;
	private GridLayout ivjPanel1GridLayout = null;
	private Panel ivjPanel2 = null;
	private Label ivjPrinterJobHeight = null;
	private Label ivjPrinterJobWidth = null;
	private Label ivjPrinterMainLabel = null;
	private Label ivjPrinterUnits = null;
	private Choice ivjPrinterUnitsChoice = null;
	private Checkbox ivjprintItLM = null;
	private PageSetup ivjPSetup = null;
	private Button ivjRepNameBrowse11 = null;
	private Button ivjRepNameBrowse21 = null;
	private Button ivjRepNameBrowse211 = null;
	private Label ivjRepNameLabel1 = null;
	private Label ivjRepNameLabel11 = null;
	private Label ivjRepNameMainLabel1 = null;
	private java.awt.List ivjSectionList = null;
	private Label ivjSortingIndex = null;
	private TextField ivjTextField111 = null;
	private Label ivjTotLenLabel = null;

	/**
	 * Set by initFromMB; while true, queries go through MBInstance instead of the local JRXDbase,
	 * and loadLMReport neither reconnects nor applies a report whose field count differs.
	 */
	public  boolean MBaseActive = false; 
	
	/**
	 * Host MaxBase passed to the constructor, null for stand-alone use; fillRecordValues queries
	 * it once MBaseActive is set.
	 */
	private MaxBase MBInstance;
		
	/**
	 * Print job kept open between fireLMPrintDialog and flushPages so printLMPage can draw page
	 * after page on it; definePJob ends its own job straight after measuring.
	 */
	private java.awt.PrintJob myPrintJob = null;
	
	/**
	 * Printer pixels per inch from the last PrintJob, 0 until one has been obtained; getLMMeasure
	 * treats 0 as no measurement available.
	 */
	private int PageResolution = 0;
	
	/**
	 * Per-field print flag, indexed like fNames, passed to the mockup as field visibility.
	 */
	public boolean[] printIt;
	/**
	 * Transient listener support; firePropertyChange guards against it still being null while the
	 * superclass constructor runs.
	 */
	protected transient PropertyChangeSupport 	propertyChange = new PropertyChangeSupport(this);
	
	/**
	 * Structure rows from the database: row 0 column 0 holds the field count or the not-started
	 * status, and each row i has the width in column 0, the name in column 1 and a type flag in
	 * column 2 where a leading "I" marks an indexed field.
	 */
	public java.lang.String[][] sRecordStr = null;

	// the next array is refreshed at each record query
	public java.lang.String[][] sRecValues= null;



/**
 * Opens a non-modal field-ordering dialog seeded with the current arrangement; does nothing until
 * a structure has set fNames, and initFArrangements runs first so the dialog gets a built list
 * rather than null.
 */
private void fireArrangeFieldsDialog() {
	
	if ( fNames == null ) {
		
		return ;
		
	}
	initFArrangements();	
	ivjLMArrangeFieldsDialog = new LMFieldArrange(this,"Arrange Fields",false,fArrangements);	
	
}

/**
 * Reads <name>.lmr through LMRepUtils and applies it in stages: mockup colours, invisibility flags
 * and fonts first; then the database named in the file and its structure; then field settings,
 * mockup geometry and, unless the saved query is NULL, a fresh query. A null or blank name does
 * nothing.
 */
public void loadLMReport(String fileName) {
	LMRepUtils repLoader = new LMRepUtils();
	LMProp p1 = new LMProp();
	if ( fileName == null ) return;
	String wFileName = fileName.trim();
	if ( wFileName.length() == 0 ) return;
	// The extension is added here, so callers pass the base name that nameFill leaves in the text
	// field.
	p1 = repLoader.loadReport( wFileName + ".lmr");	
	// p1 holds the arguments from the file, now apply them to the current form state
	getLVMockup().setHeaderFill(p1.hBack);
	getLVMockup().setHeaderColor(p1.hFore);
	getLVMockup().setVerHeaderLinesColor(p1.hVL);
	getLVMockup().setHorHeaderLinesColor(p1.hHL);
	getLVMockup().setRecordsFill(p1.rBack);
	getLVMockup().setRecordsColor(p1.rFore);
	getLVMockup().setVerRecordsLinesColor(p1.rVL);
	getLVMockup().setHorRecordsLinesColor(p1.rHL);
	getLVMockup().setHeaderFillInvisible(p1.hBackInvisible);
	getLVMockup().setHeaderColorInvisible(p1.hForeInvisible);
	getLVMockup().setVerHeaderLinesColorInvisible(p1.hVLInvisible);
	getLVMockup().setHorHeaderLinesColorInvisible(p1.hHLInvisible);
	getLVMockup().setRecordsFillInvisible(p1.rBackInvisible);
	getLVMockup().setRecordsColorInvisible(p1.rForeInvisible);
	getLVMockup().setVerRecordsLinesColorInvisible(p1.rVLInvisible);
	getLVMockup().setHorRecordsLinesColorInvisible(p1.rHLInvisible);
	getLVMockup().setHeaderFont(p1.hFont);
	getLVMockup().setRecordsFont(p1.rFont);
	// move the selection in case the current section is different from "header - background"
	getSectionList().select(0);
	// The section list is reselected in code, so sectionChanged is called directly to refresh the
	// sliders, colour labels, invisible box and font choices from the colours just loaded.
	sectionChanged( getSectionList().getItem(0) );	
	// load the DB named in the report unless MaxBase provides it
	if (  p1.dbName == null) {
		
		// A report without a database name keeps only its colours and fonts.
		;
		
	}
	else 	{
		
		// Without MaxBase the saved database path is shown, connected and its structure reread
		// into sRecordStr, which the indexed-field loop below reads.
		if ( !MBaseActive ) { 
		
			getDBFileNameTF().setText(p1.dbName);
			getDB().connect(p1.dbName);
			sRecordStr = getDB().getdbinfo();
			
		}
		
		// Current field count, 0 when no structure is loaded yet.
		int oldLen = (fLength == null) ? 0 : fLength[0];
		// Saved field count from slot 0 of the saved widths, so "5" gives 5; 0 when the file holds
		// no widths.
		int p1Len = (p1.fLength == null) ? 0 : stringToInt(p1.fLength[0]);
		
		if ( MBaseActive ) {
			
			// Under MaxBase a report is applied only when its field count equals the current one;
			// otherwise the method returns with colours and fonts changed but the fields
			// untouched.
			if ( p1Len == oldLen ) {
			
				;
				
			}
			else {
				
				return;
				
			}
			
		}
		
		// now fill the objects	
		// setState(false) cannot clear the selected box of a group, so the group picks the box.
		getOrderAscDesc().setSelectedCheckbox(p1.bAscending ? getOrderAscCB() : getOrderDesCB());
		getQueryText().setText(p1.query);
		// The saved arrays replace the current ones by reference; fNames[0] still holds the count
		// as text.
		fNames = p1.fNames;
		fieldLength = p1.fLength;		// this takes the strings
		// fLength is rebuilt from the saved strings: saved widths {"3","10","20","8"} become
		// {3,10,20,8}, with slot 0 set from the array length minus one.
		fLength = new int[stringToInt(p1.fLength[0]) + 1 ];
		fLength[0] = fLength.length - 1;
		// Both choices are emptied before refilling so repeated loads do not append duplicate
		// entries.
		getIndexedFields().removeAll();
		getFieldsLM().removeAll();
		for(int i = 1;i <= fLength[0];i++) { 
			getFieldsLM().addItem(fNames[i]);
			fLength[i] = stringToInt(fieldLength[i]);
			// here we put in the list of indexed fields
			if ( sRecordStr[i][2].startsWith("I") ) getIndexedFields().addItem(sRecordStr[i][1]); 
		}		
		// selected after the list is refilled, which would reset it to the first field
		getIndexedFields().select(p1.sortIndex);
		// Alignment, print flags and arrangement come from the file as they are, so they must
		// share the 1-based layout of fNames.
		fAlign = p1.fAlignment;
		printIt = p1.fPrintable;
		fArrangements = p1.fArrangement;
		// set up the field info (actually a proxy for the records set to the first item)
		getFieldsLM().select(fNames[1]);
		// The field editors show field 1, matching the first name selected in the field choice
		// just above.
		getLMAlignmentChoice().select( fAlign[1] );
		getcharsMaxLM().setText(fieldLength[1]);
		getprintItLM().setState(printIt[1]);
		// update the mockup
		getLVMockup().setFieldLength(fLength);
		getLVMockup().setFieldVisible(printIt);
		getLVMockup().setFieldAlignment(fAlign);
		getLVMockup().setFieldName(fNames);
		getLVMockup().setFieldArrangement(fArrangements);
		getLVMockup().setGraphicContext(getLVMockup().getGraphics());
		getTotLenLabel().setText(String.valueOf(getLVMockup().getMaxHorEnc()));
		// fill the records acc.ly
		if ( p1.query.equalsIgnoreCase("NULL")) return;
		// The query runs with the ascending box as order source and the saved sort field,
		// refreshing sRecValues and the records-found label.
		fillRecordValues(p1.query,
				getOrderAscCB(),
				p1.sortIndex,
				getrecordsFoundLabel());
		
	}	
	
}

/**
 * This methods extracts the data retrieving info from the 
 * GUI objects for saving on a file
 *
 */
public LMProp getProps() {
	// Collects the current form state into a new LMProp for saveLMReport: mockup colours,
	// invisibility flags and fonts, then database path, sort field, order and query, then the
	// field arrays. The arrays are assigned, not copied, so the LMProp shares them with this
	// window.
	LMProp p1 = new LMProp();
	
	// 1-extract font/color info 
	p1.hBack = getLVMockup().getHeaderFill();
	p1.hFore = getLVMockup().getHeaderColor();
	p1.hVL = getLVMockup().getVerHeaderLinesColor();
	p1.hHL = getLVMockup().getHorHeaderLinesColor();
	p1.rBack = getLVMockup().getRecordsFill();
	p1.rFore = getLVMockup().getRecordsColor();
	p1.rVL = getLVMockup().getVerRecordsLinesColor();
	p1.rHL = getLVMockup().getHorRecordsLinesColor();
	p1.hBackInvisible = getLVMockup().getHeaderFillInvisible();
	p1.hForeInvisible = getLVMockup().getHeaderColorInvisible();
	p1.hVLInvisible = getLVMockup().getVerHeaderLinesColorInvisible();
	p1.hHLInvisible = getLVMockup().getHorHeaderLinesColorInvisible();
	p1.rBackInvisible = getLVMockup().getRecordsFillInvisible();
	p1.rForeInvisible = getLVMockup().getRecordsColorInvisible();
	p1.rVLInvisible = getLVMockup().getVerRecordsLinesColorInvisible();
	p1.rHLInvisible = getLVMockup().getHorRecordsLinesColorInvisible();
	p1.hFont = getLVMockup().getHeaderFont();
	p1.rFont = getLVMockup().getRecordsFont();
	
	// 2- need to extract query and sort index info
	p1.dbName = getDBFileNameTF().getText();
	p1.sortIndex = getIndexedFields().getSelectedItem();
	p1.bAscending = getOrderAscCB().getState();
	p1.query = getQueryText().getText();
	// extract the field info (including the fLength[] array) from the main array
	p1.fNames = fNames;	
	p1.fLength = fieldLength;
	p1.fAlignment = fAlign;	
	p1.fPrintable = printIt;	
	// Builds the arrangement from fNames if none exists yet, so a report saved before any
	// reordering still stores the default order.
	initFArrangements();
	p1.fArrangement = fArrangements;
	return p1;
	
}

/**
 * Font-size change: reapplies the whole font choice (name, style, size) to the section being
 * edited; itemStateChanged then calls conn98 to refresh the width label.
 */
private void conn71(java.awt.event.ItemEvent argThis) {
	try { 
		// refresh the mockup
		getLVMockup().changeMockupFonts(getSectionList().getSelectedItem(),
										getLMFontName().getSelectedItem(),
										getLMFontStyle().getSelectedItem(),
										getLMFontSize().getSelectedItem()
										);	
		return ;
		
	}
	catch(Throwable e) {
		
		handleException(e);
		
	}
	return ;
	
}

public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
	// Window's constructor (Java 9+) fires "graphicsConfiguration" before field initializers run.
	if (propertyChange == null) return;
	propertyChange.firePropertyChange(propertyName, oldValue, newValue);
	
}

/**
 * Shows the page width formatted by updateMeasure; reads N/A until a page size is known.
 */
private Label getPrinterJobWidth() {
	
	if (ivjPrinterJobWidth == null) {
		
		try { 
			
			ivjPrinterJobWidth = new Label();
			ivjPrinterJobWidth.setName("PrinterJobWidth");
			ivjPrinterJobWidth.setText("Width: N/A");
			ivjPrinterJobWidth.setBounds(171, 113, 156, 28);
			
		}
		catch(Throwable e) {
			
			handleException(e);
			
		}
		
	}
	return ivjPrinterJobWidth;
	
}

/**
 * Stores a new zero-based field order and forwards it to the mockup at once, so the next drawing,
 * preview or source view uses it.
 */
public void setFArrangements(String[] s) {
	fArrangements = s;
	getLVMockup().setFieldArrangement(fArrangements);	
	
}

public void windowIconified(java.awt.event.WindowEvent e) {}

/**
 * Runs after the load dialog closes: puts the chosen .lmr path, stripped of its extension, into
 * the report name field that conn120 loads next. A cancelled dialog gives a null file and leaves
 * the field as it was.
 */
private void conn108(java.awt.event.ActionEvent argThis) {
	try { 
		// fill the TextField11 with the complete file name
		nameFill( 	getLMRepLoadFileName().getDirectory(),
				getLMRepLoadFileName().getFile(),
				"lmr",			// this is the file extension for MERGe load reports
				getTextField11() );
		return ;
		
	}
	catch(Throwable e) {
		
		handleException(e);
		
	}
	return ;
	
}

/**
 * Copies the chosen .dat path, without its last four characters, into the database field that
 * conn29 connects to next; files with another extension leave the field unchanged.
 */
private void conn15(java.awt.event.ActionEvent argThis) {
	try { 
		nameFill( 	getDBFileName().getDirectory(),
					getDBFileName().getFile(),
					"dat",			// this is the file extension for MERGe databases
					getDBFileNameTF() );
		return ;
		
	}
	catch(Throwable e) {
		
		handleException(e);
		
	}
	return ;
	
}

private Label getLabel32() {
	
	if (ivjLabel32 == null) {
		
		try { 
			
			ivjLabel32 = new Label();
			ivjLabel32.setName("Label32");
			ivjLabel32.setAlignment(Label.CENTER);
			ivjLabel32.setText("B");
			ivjLabel32.setBounds(86, 41, 21, 26);
			
		}
		catch(Throwable e) {
			
			handleException(e);
			
		}
		
	}
	return ivjLabel32;
	
}

/**
 * windowClosed handler; conn0 disposes the frame on windowClosing, and that dispose leads to this
 * event.
 */
private void conn28(java.awt.event.WindowEvent argThis) {
	try {
		
		terminateFrame();		
		return ;
		
	}
	catch(Throwable e) {
		
		handleException(e);
		
	}
	return ;
	
}

/**
 * Last step of the report save button, after conn104 has put the chosen base name into
 * TextField11.
 */
private void conn118(java.awt.event.ActionEvent argThis) {
	try { 
		// save
		saveLMReport(getTextField11().getText());
		return ;
		
	}
	catch(Throwable e) {
		
		handleException(e);
		
	}
	return ;
	
}

private void setLMPrintingDialog(BeforePrinting newLMPrintingDialog) {
	
	if ( ivjLMPrintingDialog != newLMPrintingDialog) {
		
		try { 
			
			ivjLMPrintingDialog = newLMPrintingDialog;
			
		}
		catch(Throwable e) {
			
			handleException(e);
			
		}
		
	}
	return ;
	
}

/**
 * Registers this frame as listener on the buttons, sliders, lists and choices it reacts to, then
 * joins the two order boxes into one group and selects ascending. Grouping must come first,
 * because setSelectedCheckbox does nothing for a box outside the group.
 */
private void initConnections()  {
	
	this.addWindowListener(this);
	getRepNameBrowse1().addActionListener(this);
	getPrinterChoose().addActionListener(this);
	getRepDBLoad().addActionListener(this);
	getStartQuery().addActionListener(this);
	getredBar().addAdjustmentListener(this);
	getgreenBar().addAdjustmentListener(this);
	getblueBar().addAdjustmentListener(this);
	getInvisibleCB().addItemListener(this);
	getSectionList().addItemListener(this);
	getLMFontName().addItemListener(this);
	getLMFontStyle().addItemListener(this);
	getLMFontSize().addItemListener(this);
	getFieldsLM().addItemListener(this);
	getLMUnitsChoice().addItemListener(this);
	getButton2().addActionListener(this);
	getButton1().addActionListener(this);
	getcharsMaxLM().addTextListener(this);
	getLMAlignmentChoice().addItemListener(this);
	getprintItLM().addItemListener(this);
	getLMArrangeButton().addActionListener(this);
	getPrinterUnitsChoice().addItemListener(this);
	getRepNameBrowse21().addActionListener(this);	
	getLMSourceButton().addActionListener(this);
	getRepNameBrowse11().addActionListener(this);
	getRepNameBrowse211().addActionListener(this);	
	conn19SetTarget();
	conn20SetTarget();
	conn44SetTarget();
	
}

/**
 * Eight section names; sectionChanged matches these exact texts ignoring case, so renaming an item
 * here needs the same change there. Creating the list also selects the first section and loads its
 * colour and font into the editors.
 */
private java.awt.List getSectionList() {
	if (ivjSectionList == null) {
		try {
			ivjSectionList = new java.awt.List();
			ivjSectionList.setName("SectionList");
			ivjSectionList.setBackground(new java.awt.Color(255,255,204));
			ivjSectionList.setBounds(116, 66, 210, 176);
			ivjSectionList.removeAll();
			ivjSectionList.addItem("Header - background");
			ivjSectionList.addItem("Header - foreground");
			ivjSectionList.addItem("Header - vertical lines");
			ivjSectionList.addItem("Header - horizontal lines");
			ivjSectionList.addItem("Records - background");
			ivjSectionList.addItem("Records - foreground");
			ivjSectionList.addItem("Records - vertical lines");
			ivjSectionList.addItem("Records - horizontal lines");
			
			ivjSectionList.select(0);
			sectionChanged(ivjSectionList.getSelectedItem());
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSectionList;
}

public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
	propertyChange.removePropertyChangeListener(listener);
	
}

private Label getredL() {
	if (ivjredL == null) {
		try {
			ivjredL = new Label();
			ivjredL.setName("redL");
			ivjredL.setAlignment(Label.CENTER);
			ivjredL.setText("0");
			ivjredL.setBounds(17, 194, 24, 30);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjredL;
}

private Label getSortingIndex() {
	if (ivjSortingIndex == null) {
		try {
			ivjSortingIndex = new Label();
			ivjSortingIndex.setName("SortingIndex");
			ivjSortingIndex.setText("Sorting Index on");
			ivjSortingIndex.setBounds(11, 79, 109, 28);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSortingIndex;
}

private void conn61(java.awt.event.ItemEvent argThis) {
	try { 
		// refresh the mockup
		getLVMockup().changeMockupFonts(getSectionList().getSelectedItem(),
										getLMFontName().getSelectedItem(),
										getLMFontStyle().getSelectedItem(),
										getLMFontSize().getSelectedItem()
										);	
		return ;
		
	}
	catch(Throwable e) {
		
		handleException(e);
		
	}
	return ;
	
}

/**
 * Loads the editors from the mockup for one section: colour into the three sliders and their
 * labels, the invisible flag into the checkbox, and the header or records font into the three font
 * choices. Names are compared ignoring case, and any name not matched falls to Records -
 * horizontal lines.
 */
public void sectionChanged(String section) {
	
	java.awt.Color c = null;
	
	// 1-change the colors
	if ( section.equalsIgnoreCase("Header - background") ) {
		
		c = getLVMockup().getHeaderFill();
		getInvisibleCB().setState( getLVMockup().getHeaderFillInvisible() );
		
	}
	else if ( section.equalsIgnoreCase("Header - foreground") ) {
		
		c = getLVMockup().getHeaderColor();
		getInvisibleCB().setState( getLVMockup().getHeaderColorInvisible() );
		
	}
	else if ( section.equalsIgnoreCase("Header - vertical lines") ) {
		
		c = getLVMockup().getVerHeaderLinesColor();
		getInvisibleCB().setState( getLVMockup().getVerHeaderLinesColorInvisible() );
		
	}
	else if ( section.equalsIgnoreCase("Header - horizontal lines") ) {
		
		c = getLVMockup().getHorHeaderLinesColor();
		getInvisibleCB().setState( getLVMockup().getHorHeaderLinesColorInvisible() );
		
	}
	else if ( section.equalsIgnoreCase("Records - background") ) {
		
		c = getLVMockup().getRecordsFill();
		getInvisibleCB().setState( getLVMockup().getRecordsFillInvisible() );
		
	}
	else if ( section.equalsIgnoreCase("Records - foreground") ) {
		
		c = getLVMockup().getRecordsColor();
		getInvisibleCB().setState( getLVMockup().getRecordsColorInvisible() );
		
	}
	else if ( section.equalsIgnoreCase("Records - vertical lines") ) {
		
		c = getLVMockup().getVerRecordsLinesColor();
		getInvisibleCB().setState( getLVMockup().getVerRecordsLinesColorInvisible() );
		
	}
	else {
		
		c = getLVMockup().getHorRecordsLinesColor();
		getInvisibleCB().setState( getLVMockup().getHorRecordsLinesColorInvisible() );
		
	}		
	// Colour components lie in 0..255, the same range the sliders can reach.
	getredBar().setValue(c.getRed());
	getgreenBar().setValue(c.getGreen());
	getblueBar().setValue(c.getBlue());
	getredL().setText(String.valueOf(c.getRed()));
	getgreenL().setText(String.valueOf(c.getGreen()));
	getblueL().setText(String.valueOf(c.getBlue()));

	// 2-now retrieve the font info accd.ly
	java.awt.Font font = null;
	
	// Header sections share one font and record sections another, so all four header sections show
	// the same font settings.
	if ( section.startsWith("Header") ) {
		
		font = getLVMockup().getHeaderFont();
		
	}
	else {
		
		font = getLVMockup().getRecordsFont();
		
	}
	
	getLMFontName().select(font.getName());
	getLMFontSize().select( String.valueOf(font.getSize()));
	
	// Only PLAIN and BOLD are tested, so ITALIC and also BOLD|ITALIC (value 3) both show as
	// Italic.
	if ( font.getStyle() == java.awt.Font.PLAIN ) {
		
		getLMFontStyle().select("Plain");
		
	}
	else if ( font.getStyle() == java.awt.Font.BOLD ) {
		
		getLMFontStyle().select("Bold");
		
	}
	else {
		
		getLMFontStyle().select("Italic");
		
	}
	
}

/**
 * Starts checked, matching the printable default that fillRecStruct gives every field.
 */
private Checkbox getprintItLM() {
	if (ivjprintItLM == null) {
		try {
			ivjprintItLM = new Checkbox();
			ivjprintItLM.setName("printItLM");
			ivjprintItLM.setBounds(460, 7, 67, 26);
			ivjprintItLM.setLabel("print it.");
			ivjprintItLM.setState(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjprintItLM;
}

/**
 * Ends the open print job, which sends the pages drawn by printLMPage, and forgets it; does
 * nothing when no job is open.
 */
public void flushPages() {
	
	if ( myPrintJob == null ) return ;
	
	myPrintJob.end();
	myPrintJob = null;	
	
}

private void setLMArrangeFieldsDialog(LMFieldArrange 
		ivjLMArrangeFieldsDialog) {
	
	if ( this.ivjLMArrangeFieldsDialog != ivjLMArrangeFieldsDialog) {
		
		try { 
			
			this.ivjLMArrangeFieldsDialog = ivjLMArrangeFieldsDialog;
			
		}
		catch(Throwable e) {
			
			handleException(e);
			
		}
		
	}
	return ;
	
}

/**
 * Database tab laid out with absolute positions (null layout): choose-database button and path,
 * sort field and order, query text and button, and record count.
 */
private Panel getDBPanel() {
	
	if (ivjDBPanel == null) {
		
		try { 
			
			ivjDBPanel = new Panel();
			ivjDBPanel.setName("DBPanel");
			ivjDBPanel.setLayout(null);
			ivjDBPanel.add(getRepDBLoad(), getRepDBLoad().getName());
			ivjDBPanel.add(getDBFileNameTF(), getDBFileNameTF().getName());		
			ivjDBPanel.add(getIndexedFields(), getIndexedFields().getName());
			ivjDBPanel.add(getSortingIndex(), getSortingIndex().getName());
			ivjDBPanel.add(getOrderAscCB(), getOrderAscCB().getName());
			ivjDBPanel.add(getOrderDesCB(), getOrderDesCB().getName());
			ivjDBPanel.add(getLabel4(), getLabel4().getName());
			ivjDBPanel.add(getrecordsFoundLabel(), getrecordsFoundLabel().getName());
			ivjDBPanel.add(getStartQuery(), getStartQuery().getName());
			ivjDBPanel.add(getQueryText(), getQueryText().getName());
			ivjDBPanel.add(getLabel2(), getLabel2().getName());
		}
		catch(Throwable e) {
			
			handleException(e);
			
		}
		
	}
	return ivjDBPanel;
	
}

/**
 * Lets the user pick a printer only to learn its page size and resolution: any open job is ended,
 * a new one is requested, the mockup is pointed at its Graphics, measures and width label are
 * updated, and the job is ended at once. If the user cancels, getPrintJob returns null and nothing
 * changes.
 */
private void definePJob() {
  
  if(myPrintJob != null) {		// make sure we do not have other positions open
	
	myPrintJob.end();
    myPrintJob = null;
	
  }

  myPrintJob = getToolkit().getPrintJob(this, "Select print options",null);

  if(myPrintJob != null) {
    
	// here we enable the MockLineView setting on the proper graphic context
	getLVMockup().setGraphicContext(myPrintJob.getGraphics());
    // Caches page dimension and resolution in the frame; after the job ends, updateMeasure,
    // updateRecordWidthInfo and fireLVPreview rely on this cache.
    updateMeasure(myPrintJob);
	updateRecordWidthInfo();
	// get rid of the extra print job
	myPrintJob.end();
	myPrintJob = null;
	
  }
  
}

/**
 * Sets up the form for data supplied by a MaxBase host: fNames, fieldLength, fLength, printIt,
 * sRecordStr and sRecValues must be filled before the call, with fLength[0] as field count and
 * sRecValues[0][1] as record count. The given index and query are shown, the records go to the
 * mockup and Choose DB is disabled.
 */
public void initFromMB(String initIndex, String initQueryText) {
  // fill the info in aligment with the MB settings
  int maxRange = fLength[0];
  // With no fields the choices keep their previous contents.
  if ( maxRange > 0 ) {	  
	  getIndexedFields().removeAll();
	  getFieldsLM().removeAll();
	  for(int i = 1;i <= maxRange;i++) {	  
		  getFieldsLM().addItem(sRecordStr[i][1]);
		  // here we put in the list of indexed fields
		  if ( sRecordStr[i][2].startsWith("I") ) getIndexedFields().addItem(sRecordStr[i][1]);
	  }
  }
  // set up the field info (actually a proxy for the records set to the first item)
  getFieldsLM().select(sRecordStr[1][1]);
  // Field 1 starts left aligned and printable in the editors.
  getLMAlignmentChoice().select(0);
  getcharsMaxLM().setText(fieldLength[1]);
  getprintItLM().setState(true);
  // update the mockup
  getLVMockup().setFieldName(fNames);
  getLVMockup().setFieldLength(fLength);
  getLVMockup().setFieldVisible(printIt);
  getLVMockup().setRecordValue(null);
  // refresh the window with the current indexes
  getIndexedFields().select(initIndex);
  getQueryText().setText(initQueryText);
  // select the graphic context
  getLVMockup().setGraphicContext(getLVMockup().getGraphics());
  getTotLenLabel().setText(String.valueOf(getLVMockup().getMaxHorEnc()));
  // update the number of records
  getrecordsFoundLabel().setText(sRecValues[0][1]);
  // Records are attached after the field settings, and updateRecordWidthInfo then refreshes the
  // width label and page count for them.
  getLVMockup().setRecordValue(sRecValues);
  updateRecordWidthInfo();
  // disable the DB loading
  getRepDBLoad().setEnabled(false);
  // From here fillRecordValues queries MBInstance and loadLMReport no longer reconnects.
  MBaseActive = true;
  
}

/**
 * Vertical AWT scrollbar with the default visible amount of 10, so a maximum of 265 lets the value
 * run 0..255, one colour component.
 */
private Scrollbar getredBar() {
	if (ivjredBar == null) {
		try {
			ivjredBar = new Scrollbar();
			ivjredBar.setName("redBar");
			ivjredBar.setMaximum(265);
			ivjredBar.setBounds(18, 66, 20, 125);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjredBar;
}

private Label getgreenL() {
	if (ivjgreenL == null) {
		try {
			ivjgreenL = new Label();
			ivjgreenL.setName("greenL");
			ivjgreenL.setAlignment(Label.CENTER);
			ivjgreenL.setText("0");
			ivjgreenL.setBounds(50, 194, 24, 30);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjgreenL;
}

/**
 * Puts the descending box in the same group as ascending so exactly one of the two can be checked.
 */
private void conn20SetTarget() {
	try {
		
		getOrderDesCB().setCheckboxGroup(getOrderAscDesc());		
		return ;
		
	}
	catch(Throwable e) {
		
		handleException(e);
		
	}
	
	return ;
	
}

private Button getStartQuery() {
	if (ivjStartQuery == null) {
		try {
			ivjStartQuery = new Button();
			ivjStartQuery.setName("StartQuery");
			ivjStartQuery.setBounds(12, 126, 113, 48);
			ivjStartQuery.setLabel("Query");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjStartQuery;
}

private Label getPrinterJobHeight() {
	if (ivjPrinterJobHeight == null) {
		try {
			ivjPrinterJobHeight = new Label();
			ivjPrinterJobHeight.setName("PrinterJobHeight");
			ivjPrinterJobHeight.setText("Height: N/A");
			ivjPrinterJobHeight.setBounds(344, 113, 160, 28);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPrinterJobHeight;
}

/**
 * Gets the bApplication property (boolean) value.
 * @return The bApplication property value.
 * @see #setBApplication
 */
public boolean getBApplication() {
	return fieldBApplication;
	
}

private Panel getLineModePanel() {
	if (ivjLineModePanel == null) {
		try {
			ivjLineModePanel = new Panel();
			ivjLineModePanel.setName("LineModePanel");
			ivjLineModePanel.setLayout(null);
			ivjLineModePanel.setBackground(java.awt.Color.lightGray);
			ivjLineModePanel.add(getLabel1(), getLabel1().getName());
			ivjLineModePanel.add(getLVMockup(), getLVMockup().getName());
			ivjLineModePanel.add(getredBar(), getredBar().getName());
			ivjLineModePanel.add(getgreenBar(), getgreenBar().getName());
			ivjLineModePanel.add(getblueBar(), getblueBar().getName());
			ivjLineModePanel.add(getLabel3(), getLabel3().getName());
			ivjLineModePanel.add(getLabel31(), getLabel31().getName());
			ivjLineModePanel.add(getLabel32(), getLabel32().getName());
			ivjLineModePanel.add(getredL(), getredL().getName());
			ivjLineModePanel.add(getgreenL(), getgreenL().getName());
			ivjLineModePanel.add(getblueL(), getblueL().getName());
			ivjLineModePanel.add(getLMFontName(), getLMFontName().getName());
			ivjLineModePanel.add(getLMFontStyle(), getLMFontStyle().getName());
			ivjLineModePanel.add(getLMFontSize(), getLMFontSize().getName());
			ivjLineModePanel.add(getLabel6(), getLabel6().getName());
			ivjLineModePanel.add(getLabel61(), getLabel61().getName());
			ivjLineModePanel.add(getLabel62(), getLabel62().getName());
			ivjLineModePanel.add(getLabel12(), getLabel12().getName());
			ivjLineModePanel.add(getButton1(), getButton1().getName());
			ivjLineModePanel.add(getButton2(), getButton2().getName());
			ivjLineModePanel.add(getSectionList(), getSectionList().getName());
			ivjLineModePanel.add(getLabel7(), getLabel7().getName());
			ivjLineModePanel.add(getInvisibleCB(), getInvisibleCB().getName());
			ivjLineModePanel.add(getLabel10(), getLabel10().getName());
			ivjLineModePanel.add(getTotLenLabel(), getTotLenLabel().getName());
			ivjLineModePanel.add(getLMUnitsChoice(), getLMUnitsChoice().getName());
			ivjLineModePanel.add(getNumPagesLabel(), getNumPagesLabel().getName());
			ivjLineModePanel.add(getTotPagesLabel2(), getTotPagesLabel2().getName());
			ivjLineModePanel.add(getLMArrangeButton(), getLMArrangeButton().getName());
			ivjLineModePanel.add(getLMSourceButton(), getLMSourceButton().getName());
			ivjLineModePanel.add(getPanel2(), getPanel2().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLineModePanel;
}

private void conn19SetTarget() {
	
	try {
		getOrderAscCB().setCheckboxGroup(getOrderAscDesc());
		return ;
		
	}
	catch(Throwable e) {
		
		handleException(e);
		
	}
	return ;
	
}

/**
 * Sets the bApplication property (boolean) value.
 * @param bApplication The new value for the property.
 * @see #getBApplication
 */
public void setBApplication(boolean bApplication) {
	// Fires a bApplication change to registered listeners; PropertyChangeSupport sends nothing
	// when old and new values are equal.
	boolean oldValue = fieldBApplication;
	fieldBApplication = bApplication;
	firePropertyChange("bApplication", new Boolean(oldValue), new Boolean(bApplication));
	
}

/**
 * Green slider moved: sends the section, the three slider values and the invisible flag to the
 * mockup; conn32 has already updated the green label.
 */
private void conn41(java.awt.event.AdjustmentEvent argThis) {
	try { 
		// refresh the mockup
		getLVMockup().changeMockupParameters(getSectionList().getSelectedItem(),
											 getredBar().getValue(),
											 getgreenBar().getValue(),
											 getblueBar().getValue(),
											 getInvisibleCB().getState()
		);
		return ;
		
	}
	catch(Throwable e) {
		
		handleException(e);
		
	}
	return ;
}

/**
 * Parses a field width: null or empty gives 0, "12" gives 12, and text with spaces or letters,
 * such as " 12", throws NumberFormatException to the caller's handler.
 */
public int stringToInt(String iValue) {

	if ( iValue == null ) return 0;
	if ( iValue.equals("") ) return 0;
	return new Integer(iValue).intValue();
	
}

/**
 * Red slider moved: same mockup refresh as the green and blue sliders, run after conn40 has
 * updated the red label.
 */
private void conn45(java.awt.event.AdjustmentEvent argThis) {
	try { 
		// refresh the mockup
		getLVMockup().changeMockupParameters(getSectionList().getSelectedItem(),
											 getredBar().getValue(),
											 getgreenBar().getValue(),
											 getblueBar().getValue(),
											 getInvisibleCB().getState()
		);
		return ;
	}
	catch(Throwable e) {
		
		handleException(e);
		
	}
	return ;
	
}

/**
 * Copies the red slider value into its number label.
 */
private void conn40(java.awt.event.AdjustmentEvent argThis) {	
	try { 		
		getredL().setText(String.valueOf(getredBar().getValue()));
		return ;		
	}	
	catch(Throwable e) {		
		handleException(e);		
	}
	return ;	
}

private FileDialog getLMRepSaveFileName() {
	if (ivjLMRepSaveFileName == null) {
		try {
			ivjLMRepSaveFileName = new FileDialog(this);
			ivjLMRepSaveFileName.setName("LMRepSaveFileName");
			ivjLMRepSaveFileName.setFont(new java.awt.Font("dialog", 0, 12));
			ivjLMRepSaveFileName.setLayout(null);
			ivjLMRepSaveFileName.setMode(FileDialog.SAVE);
			ivjLMRepSaveFileName.setTitle("Please enter a file name");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLMRepSaveFileName;
}

/**
 * Greys out Choose DB while its chain of steps runs; conn92 enables it again as the last step.
 */
private void conn101(java.awt.event.ActionEvent argThis) {
	try {
		
		getRepDBLoad().setEnabled(false);
		return ;
		
	}
	catch(Throwable e) {
		handleException(e);
	}
	return ;
	
}

/**
 * Releases the database file dialog after it returns; its directory and file fields stay readable
 * for conn15.
 */
private void conn141(java.awt.event.ActionEvent argThis) {

	try {
		
		getDBFileName().dispose();
		return ;
		
	}
	catch(Throwable e) {
		handleException(e);
	}
	return ;
	
}

/**
 * Opens the shared save dialog for a page-layout save; the same dialog object serves the report
 * save through conn102.
 */
private void conn161(java.awt.event.ActionEvent argThis) {	
	try { 		
		getLMRepSaveFileName().show();		
		return ;
		
	}
	catch(Throwable e) {
		handleException(e);
	}
	return ;	
}

private Label getrecordsFoundLabel() {
	if (ivjrecordsFoundLabel == null) {
		try {
			ivjrecordsFoundLabel = new Label();
			ivjrecordsFoundLabel.setName("recordsFoundLabel");
			ivjrecordsFoundLabel.setFont(new java.awt.Font("dialog", 1, 18));
			ivjrecordsFoundLabel.setAlignment(Label.RIGHT);
			ivjrecordsFoundLabel.setText("0");
			ivjrecordsFoundLabel.setBounds(382, 242, 58, 47);
			ivjrecordsFoundLabel.setForeground(java.awt.Color.blue);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjrecordsFoundLabel;
}

private LMFieldArrange getLMArrangeFieldsDialog() {
	return ivjLMArrangeFieldsDialog;
	
}

public void windowDeactivated(java.awt.event.WindowEvent e) {}

public PrintJob getMyPrintJob() {
	
  return myPrintJob;
  
}

public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
	propertyChange.addPropertyChangeListener(listener);
	
}

/**
 * For each slider the label update runs first and the mockup refresh second: red pairs conn40 with
 * conn45, green conn32 with conn41, blue conn34 with conn67.
 */
public void adjustmentValueChanged(java.awt.event.AdjustmentEvent e) {

	if ( e.getSource() == getredBar() )  conn40(e);// scroll redBar
	if ( e.getSource() == getgreenBar() )  conn32(e);// scroll greenBar
	if ( e.getSource() == getblueBar() )  conn34(e);// scroll blueBar
	
	if ( e.getSource() == getredBar() )  conn45(e);
	if ( e.getSource() == getgreenBar() )  conn41(e);
	if ( e.getSource() == getblueBar() )  conn67(e);
	
}

/**
 * Opens a source-code viewer on the mockup after making sure it holds a field order, rebuilding
 * that order from fNames if none exists.
 */
private void fireSourceCodeBrowser() {

	// data are from the current window
	//
	// initialize before passing the fields arrangement
	initFArrangements();		
	getLVMockup().setFieldArrangement(fArrangements);
	ivjLMSourcePreview = new LMSourceCodeViewer(ivjLVMockup);
	ivjLMSourcePreview.show();
	
}

private Label getLabel7() {
	if (ivjLabel7 == null) {
		try {
			ivjLabel7 = new Label();
			ivjLabel7.setName("Label7");
			ivjLabel7.setText("Section to edit:");
			ivjLabel7.setBounds(136, 43, 125, 23);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel7;
}

/**
 * Replaces the held job without ending the current one; printLMPage and flushPages then act on the
 * new job.
 */
public void setMyPrintJob(PrintJob pj) {
	
  myPrintJob = pj;
  
}

/**
 * Shows page width and height in the unit of the printer units choice. A non-null job refreshes
 * the cached page dimension and resolution; a null job reuses the cache from an earlier job; with
 * neither the labels read N/A. The resolution, possibly 0, is passed on to the page setup tab in
 * every case.
 */
private void updateMeasure(PrintJob pj) {
  
  double height = 0 ;
  double width  = 0;
  
  String scaleUnit = new String(getPrinterUnitsChoice().getSelectedItem());

  if(pj != null) {
    ivjPageDimension = pj.getPageDimension();
    PageResolution = pj.getPageResolution();
    
    if ( scaleUnit.equals("inches") ) {
      // Example: a 612 x 792 page at 72 pixels per inch gives 8.5 by 11.0 inches; mm multiplies
      // the inch value by 25.4.
      width = new Double(((double)ivjPageDimension.width/PageResolution));
      height = new Double(((double)ivjPageDimension.height/PageResolution));
      
    }
    else if(scaleUnit.equals("mm.")) {
      double mmRes = ((double)ivjPageDimension.width/(double)PageResolution)*25.4;
      width = new Double(mmRes);
      mmRes = ((double)ivjPageDimension.height/(double)PageResolution)*25.4;
      height = new Double(mmRes);
      
    }
    else {
      // pixels shows the raw page dimension reported by the job.
      width = ivjPageDimension.width;
      height = ivjPageDimension.height;
      
    }
    
    String strDim = String.valueOf(width);
    // Cuts the decimal text after one fractional digit without rounding, so 8.59 shows as 8.5.
    strDim = strDim.substring(0,strDim.lastIndexOf(".")+2);
    getPrinterJobWidth().setText("Width: "+strDim);
    strDim = String.valueOf(height);
    strDim = strDim.substring(0,strDim.lastIndexOf(".")+2);
    getPrinterJobHeight().setText("Height: "+strDim);
    
  } 
  
  
  else if (getPageDimension()!= null) {
    
    // Preset to pixels; inches and mm overwrite these from the cached dimension with the cached
    // resolution.
    width = getPageDimension().width;
    height = getPageDimension().height;
	
    if ( scaleUnit.equals("inches") ) {
      width = new Double(((double)ivjPageDimension.width/PageResolution));
      height = new Double(((double)ivjPageDimension.height/PageResolution));
      
    }
    else if(scaleUnit.equals("mm.")) {
      double mmRes = ((double)ivjPageDimension.width/(double)PageResolution)*25.4;
      width = new Double(mmRes);
      mmRes = ((double)ivjPageDimension.height/(double)PageResolution)*25.4;
      height = new Double(mmRes);
      
    }
    
    String strDim = String.valueOf(width);
    strDim = strDim.substring(0,strDim.lastIndexOf(".")+2);
    getPrinterJobWidth().setText("Width: "+strDim);
    strDim = String.valueOf(height);
    strDim = strDim.substring(0,strDim.lastIndexOf(".")+2);
    getPrinterJobHeight().setText("Height: "+strDim);
  }
  
  else {
    
    getPrinterJobWidth().setText("Width: N/A");
    getPrinterJobHeight().setText("Height: N/A");
	
  }
   
	getPSetup().setResolution(PageResolution);
   
}

/**
 * Prints one page, i counted from 0, onto myPrintJob, which fireLMPrintDialog must have opened.
 * Each getGraphics on a PrintJob starts a new page and disposing that Graphics sends it, so one
 * call per page in order prints the report.
 */
public void printLMPage(int i) {
	
  PageLayout lpage = new PageLayout();
  PageSettings ls = getPSetup().getPSettings();
  Graphics q = myPrintJob.getGraphics();
  
  if(q != null) {
	  
    // The page frame from the page settings is drawn first, then the report lines for page i+1 on
    // top, using the page alignment setting.
    lpage.setGeneralSettings(ls);
    lpage.setNumOfPages(getLVMockup().getNumberOfPages());
    lpage.setPageWidth(getPageDimension().width);
    lpage.setPageHeight(getPageDimension().height);
    lpage.drawPage(q,i+1);
	//
	getLVMockup().setGraphicContext(q);
	getLVMockup().drawLineModeReport(i+1,getPSetup().getPSettings().getPageAlign());
    
    q.dispose();
    
  }
  
}

/**
 * Section list selection: loads that section's colour, invisible flag and font into the editors.
 */
private void conn59(java.awt.event.ItemEvent argThis) {
	try { 
		sectionChanged(getSectionList().getSelectedItem());
		return ;
		
	}
	catch(Throwable e) {
		
		handleException(e);
		
	}
	return ;
	
}

/**
 * Print-it box toggled: stores the editor values for the selected field and redraws.
 */
private void conn88(java.awt.event.ItemEvent argThis) {
	try { 
		updateLMFieldInfo(getFieldsLM().getSelectedIndex());
		return ;
		
	}
	catch(Throwable e) {
		
		handleException(e);
		
	}
	return ;
	
}

/**
 * Single mockup instance shared by the editor tab, the preview window, the source viewer and the
 * printing path.
 */
private LineViewMockup getLVMockup() {
	if (ivjLVMockup == null) {
		try {
			ivjLVMockup = new LineViewMockup();
			ivjLVMockup.setName("LVMockup");
			ivjLVMockup.setBounds(333, 130, 213, 122);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLVMockup;
}

private void conn89(java.awt.event.ItemEvent argThis) {	
	try { 
		updateRecordWidthInfo();
		return ;		
	}
	catch(Throwable e) {		
		handleException(e);
		
	}
	return ;
	
}

/**
 * Invisible box toggled: resends the current colour with the new flag for the selected section.
 */
private void conn53(java.awt.event.ItemEvent argThis) {
	try { 
		// refresh the mockup
		getLVMockup().changeMockupParameters(getSectionList().getSelectedItem(),
											 getredBar().getValue(),
											 getgreenBar().getValue(),
											 getblueBar().getValue(),
											 getInvisibleCB().getState()
		);
		return ;
	}
	
	catch(Throwable e) {
		
		handleException(e);
		
	}
	return ;
	
}

/**
 * Last step of the page-layout load button, after conn115 has filled TextField111.
 */
private void conn129(java.awt.event.ActionEvent argThis) {
	try { 
		loadPageLayout(getTextField111().getText());
		return ;
		
	}
	catch(Throwable e) {
		
		handleException(e);
		
	}
	return ;
	
}

/**
 * Each text change fires conn94, which writes the typed width into the arrays for the field
 * selected in the field choice.
 */
private TextField getcharsMaxLM() {
	if (ivjcharsMaxLM == null) {
		try {
			ivjcharsMaxLM = new TextField();
			ivjcharsMaxLM.setName("charsMaxLM");
			ivjcharsMaxLM.setBackground(new java.awt.Color(255,255,204));
			ivjcharsMaxLM.setBounds(186, 7, 46, 26);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjcharsMaxLM;
}

private Scrollbar getgreenBar() {
	if (ivjgreenBar == null) {
		try {
			ivjgreenBar = new Scrollbar();
			ivjgreenBar.setName("greenBar");
			ivjgreenBar.setMaximum(265);
			ivjgreenBar.setBounds(52, 66, 20, 125);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjgreenBar;
}

private void conn6(java.awt.event.ActionEvent argThis) {
	try {
		
		getLMRepLoadFileName().dispose();
		return ;
		
	}
	catch(Throwable e) {
		
		handleException(e);
		
	}
	return ;
	
}

private void conn86(java.awt.event.ItemEvent argThis) {
	try { 
		updateRecordWidthInfo();
		return ;
	}
	catch(Throwable e) {
		handleException(e);
	}
	return ;
	
}

/**
 * Makes ascending the starting order; relies on conn19SetTarget having grouped the box first.
 */
private void conn44SetTarget() {
	try {
		
		getOrderAscDesc().setSelectedCheckbox(getOrderAscCB());
		return ;
		
	}
	catch(Throwable e) {
		
		handleException(e);
		
	}
	return ;
	
}

private void conn67(java.awt.event.AdjustmentEvent argThis) {
	try { 
		// refresh the mockup
		getLVMockup().changeMockupParameters(getSectionList().getSelectedItem(),
											 getredBar().getValue(),
											 getgreenBar().getValue(),
											 getblueBar().getValue(),
											 getInvisibleCB().getState()
		);
		return ;
		
	}
	catch(Throwable e) {
		handleException(e);
	}
	return ;
}

/**
 * getLMMeasure compares these item texts literally; pixels is the starting unit.
 */
private Choice getLMUnitsChoice() {
	if (ivjLMUnitsChoice == null) {
		try {
			ivjLMUnitsChoice = new Choice();
			ivjLMUnitsChoice.setName("LMUnitsChoice");
			ivjLMUnitsChoice.setBackground(new java.awt.Color(255,255,204));
			ivjLMUnitsChoice.setBounds(189, 299, 69, 22);
			ivjLMUnitsChoice.addItem("inches");
			ivjLMUnitsChoice.addItem("mm.");
			ivjLMUnitsChoice.addItem("pixels");			
			ivjLMUnitsChoice.select("pixels");			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLMUnitsChoice;
}

private CheckboxGroup getOrderAscDesc() {
	if (ivjOrderAscDesc == null) {
		try {
			ivjOrderAscDesc = new CheckboxGroup();
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOrderAscDesc;
}

/**
 * Fills the text field with the full file name, without its extension.
 * @param argI java.lang.String directory
 * @param argF java.lang.String file name
 * @param argC java.lang.String required extension
 * @param xTF  java.awt.TextField
 */
private void nameFill( java.lang.String argI,
						java.lang.String argF,
						java.lang.String argC,
						TextField xTF) {
	
	// Turns a load dialog's directory and file into the base name the load methods expect: a null
	// directory becomes ".", and a null file (cancelled dialog) or a file not ending with the
	// extension, ignoring case, leaves the field unchanged. Directory "reports" and file
	// "sales.lmr" give "reports", the separator and "sales"; cutting four characters fits a
	// three-letter extension with its dot.
	if( argI == null ) argI = ".";
	if( argF == null) return ;
	
	if ( !argF.toUpperCase().endsWith(argC.toUpperCase()) ) return ;
	// complete the full name using the proper file separator	
	if ( !argI.endsWith(System.getProperty("file.separator")) ) argI += System.getProperty("file.separator");
	// this is the generated full name
	argI += argF;
	// now we have to cut out the extension
	argI = argI.substring(0 , argI.length() - 4);
	// fillup the text box
	xTF.setText(argI);
	
}
	
private Label getPrinterMainLabel() {
	if (ivjPrinterMainLabel == null) {
		try {
			ivjPrinterMainLabel = new Label();
			ivjPrinterMainLabel.setName("PrinterMainLabel");
			ivjPrinterMainLabel.setFont(new java.awt.Font("dialog", 1, 22));
			ivjPrinterMainLabel.setAlignment(Label.CENTER);
			ivjPrinterMainLabel.setText("Printer Options");
			ivjPrinterMainLabel.setBounds(172, 18, 212, 31);
			ivjPrinterMainLabel.setForeground(java.awt.Color.blue);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPrinterMainLabel;
}


/**
 * Print.. button, routed to conn100 and fireLMPrintDialog.
 */
private Button getButton2() {
	if (ivjButton2 == null) {
		try {
			ivjButton2 = new Button();
			ivjButton2.setName("Button2");
			ivjButton2.setBounds(456, 332, 75, 30);
			ivjButton2.setLabel("Print..");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButton2;
}

/**
 * Preview button, routed to conn91 and fireLVPreview.
 */
private Button getButton1() {
	if (ivjButton1 == null) {
		try {
			ivjButton1 = new Button();
			ivjButton1.setName("Button1");
			ivjButton1.setBounds(361, 332, 80, 30);
			ivjButton1.setLabel("Preview");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButton1;
}

private void setLMSourcePreview(LMSourceCodeViewer 
		ivjLMSourcePreview) {
	
	if ( this.ivjLMSourcePreview != ivjLMSourcePreview) {
		
		try { 
			
			this.ivjLMSourcePreview = ivjLMSourcePreview;
			
		}
		catch(Throwable e) {
			
			handleException(e);
			
		}
		
	}
	return ;
	
}

private void setPageDimension(java.awt.Dimension NewPageDimension) {
	
	if ( ivjPageDimension != NewPageDimension) {
		
		try { 
			
			ivjPageDimension = NewPageDimension;
			
		}
		catch(Throwable e) {
			
			handleException(e);
			
		}
		
	}
	
	return ;	
	
}

/**
 * Returns a new two-row, one-column grid on each call, stacking the file options over the printer
 * options; the field of the same name is not assigned here.
 */
private java.awt.GridLayout getPanel1GridLayout() {
	java.awt.GridLayout ivjPanel1GridLayout = null;
	
	try {
		ivjPanel1GridLayout = new java.awt.GridLayout(2,1);
	}
	catch(Throwable e) {
		
		handleException(e);
		
	}
	
	return ivjPanel1GridLayout;
	
}

private Button getPrinterChoose() {
	if (ivjPrinterChoose == null) {
		try {
			ivjPrinterChoose = new Button();
			ivjPrinterChoose.setName("PrinterChoose");
			ivjPrinterChoose.setBounds(28, 66, 125, 31);
			ivjPrinterChoose.setLabel("Choose Printer");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPrinterChoose;
}

/**
 * Created on first use; fillRecStruct, loadLMReport, fillRecordValues and conn29 all reach the
 * same JRXDbase through here.
 */
private JRXDbase getDB() {
	if (ivjDB == null) {
		try {
			ivjDB = new JRXDbase();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDB;
}

private void setLVPreviewDialog(LineViewPreview newLVPreview) {
	
	if ( ivjLVPreviewDialog != newLVPreview) {
		
		try { 
			
			ivjLVPreviewDialog = newLVPreview;
			
		}
		catch(Throwable e) {
			
			handleException(e);
			
		}
		
	}
	return ;
	
}

/**
 * Fixed 561 x 431 non-resizable frame whose centre is the tab splitter; building the splitter
 * creates the panels and controls through their lazy getters before initConnections wires the
 * listeners.
 */
private void initialize() {
	
	setName("MBReport");
	setName("MBReport");
	setResizable(false);
	setLayout(new java.awt.BorderLayout());
	setSize(561, 431);
	setTitle("MERGe: MaxBase Enhanced Report Generator");
	add("Center", getTabSplitter1());
	initConnections();
	
}

/**
 * Starts the editor stand-alone: true makes closing exit the JVM, with no MaxBase host and no
 * preset database. An optional window-closer class is attached by reflection, and any failure
 * there is ignored.
 */
public static void main(java.lang.String[] args) {

	try {
		Component aMBReport = new MBReport(true,null,null);
		try {
			java.lang.Class aCloserClass = java.lang.Class.forName("uvm.abt.edit.WindowCloser");
			java.lang.Class params[] = { java.lang.Class.forName("java.awt.Window") };
			Object paramsObj[] = { aMBReport };
			java.lang.reflect.Constructor aConstructor = aCloserClass.getConstructor(params);
			aConstructor.newInstance(paramsObj);
		} catch (java.lang.Throwable exc) {};			
		aMBReport.setVisible(true);
	} catch (java.lang.Throwable exc) {
		System.err.println("Exception occurred in main() of java.awt.Frame");
	}
	
}

/**
 * Starts printing: needs loaded records, ends any earlier job, asks for a new one, fits the mockup
 * to that job's page and the page settings, then opens a BeforePrinting dialog with the page
 * count. The job stays open in myPrintJob for printLMPage and flushPages.
 */
private void fireLMPrintDialog() {
  
  PageSettings pagesettings = getPSetup().getPSettings();

  if (sRecValues == null ) return ;

  if(myPrintJob != null) {
    myPrintJob.end();
    myPrintJob = null;
	
  }
  
  myPrintJob = getToolkit().getPrintJob(this, "Select print options",null);
  
  // Cancelling the printer dialog returns null and leaves the frame unchanged.
  if ( myPrintJob == null ) return;
  
  // calculations have to be done
  ivjPageDimension = myPrintJob.getPageDimension();
  // set the mockup accd.ly
  getLVMockup().setXOffset(pagesettings.getLeftMargin());
  // Records start below the top margin and the header: top 36 and header 20 put the first line at
  // y = 56.
  getLVMockup().setYOffset(pagesettings.getTopMargin() + pagesettings.getHeaderHeight());
  // Printable width is page width minus both side margins, so 612 - 36 - 36 = 540.
  getLVMockup().setMaxHorEnc(getPageDimension().width - pagesettings.getRightMargin() - pagesettings.getLeftMargin());
  // Page length for records is the height minus top margin, header, bottom margin and footer, set
  // before getNumberOfPages is read below.
  getLVMockup().setPageLength(getPageDimension().height - pagesettings.getTopMargin() - pagesettings.getHeaderHeight() - pagesettings.getBottomMargin() -pagesettings.getFooterHeight());
  updateMeasure(myPrintJob);
  updateRecordWidthInfo();
  initFArrangements();	
  getLVMockup().setFieldArrangement(fArrangements);
  getTotPagesLabel2().setText(String.valueOf(getLVMockup().getNumberOfPages()));
  ivjLMPrintingDialog = new BeforePrinting(this,false,getLVMockup().getNumberOfPages());
	
	
  }  
   
private Button getRepNameBrowse11() {
	if (ivjRepNameBrowse11 == null) {
		try {
			ivjRepNameBrowse11 = new Button();
			ivjRepNameBrowse11.setName("RepNameBrowse11");
			ivjRepNameBrowse11.setBounds(290, 151, 110, 25);
			ivjRepNameBrowse11.setLabel("Load Options");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRepNameBrowse11;
}

private Button getLMArrangeButton() {
	if (ivjLMArrangeButton == null) {
		try {
			ivjLMArrangeButton = new Button();
			ivjLMArrangeButton.setName("LMArrangeButton");
			ivjLMArrangeButton.setBounds(23, 332, 125, 30);
			ivjLMArrangeButton.setEnabled(true);
			ivjLMArrangeButton.setLabel("Arrange Fields..");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLMArrangeButton;
}

private Label getLabel5() {
	if (ivjLabel5 == null) {
		try {
			ivjLabel5 = new Label();
			ivjLabel5.setName("Label5");
			ivjLabel5.setText("aligned");
			ivjLabel5.setBounds(399, 7, 53, 26);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel5;
}

private Button getRepNameBrowse21() {
	if (ivjRepNameBrowse21 == null) {
		try {
			ivjRepNameBrowse21 = new Button();
			ivjRepNameBrowse21.setName("RepNameBrowse21");
			ivjRepNameBrowse21.setBounds(416, 80, 121, 25);
			ivjRepNameBrowse21.setLabel("Save Options");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRepNameBrowse21;
}

private void conn147(java.awt.event.ActionEvent argThis) {
	try { 
		savePageLayout(getTextField111().getText());
		return ;
		
	}
	catch(Throwable e) {
		
		handleException(e);
		
	}
	return ;
	
}

private void conn92(java.awt.event.ActionEvent argThis) {
	try {
		
		getRepDBLoad().setEnabled(true);
		return ;
		
	}
	catch(Throwable e) {
		
		handleException(e);
		
	}
	return ;
	
}

private void conn93(java.awt.event.ActionEvent argThis) {	
	try {		
		getLMRepSaveFileName().dispose();		
		return ;		
	}	
	catch(Throwable e) {		
		handleException(e);		
	}	
	return ;	
}

/**
 * Reads <name>.rps through PageLayoutUtils and hands the settings to the page setup tab; null or
 * blank names do nothing.
 */
public void loadPageLayout(String fileName) {
	
	PageLayoutUtils repLoader = new PageLayoutUtils();
	PageSettings p1 = new PageSettings();
	
	if ( fileName == null ) return;
	String wFileName = fileName.trim();
	if ( wFileName.length() == 0 ) return;
	p1 = repLoader.loadOptions( wFileName + ".rps");	
	getPSetup().setPSettings(p1);	
	
}

private void conn90(java.awt.event.ActionEvent argThis) {
	try { 
		fireArrangeFieldsDialog();
	}
	catch(Throwable e) {
		
		handleException(e);
		
	}
	return ;
	
}

private Scrollbar getblueBar() {
	if (ivjblueBar == null) {
		try {
			ivjblueBar = new Scrollbar();
			ivjblueBar.setName("blueBar");
			ivjblueBar.setMaximum(265);
			ivjblueBar.setBounds(85, 66, 20, 125);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjblueBar;
}

private Label getTotPagesLabel2() {
	if (ivjTotPagesLabel2 == null) {
		try {
			ivjTotPagesLabel2 = new Label();
			ivjTotPagesLabel2.setName("TotPagesLabel2");
			ivjTotPagesLabel2.setAlignment(Label.RIGHT);
			ivjTotPagesLabel2.setText("N/A");
			ivjTotPagesLabel2.setBounds(337, 300, 64, 21);
			ivjTotPagesLabel2.setForeground(java.awt.Color.blue);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTotPagesLabel2;
}

/**
 * Four tabs whose labels and colours match by position the four panels in the order they are
 * added.
 */
private TabSplitter getTabSplitter1() {
	if (ivjTabSplitter1 == null) {
		try {
			
			ivjTabSplitter1 = new TabSplitter();
			ivjTabSplitter1.setName("TabSplitter1");
			String[] labels = new String[4];
			labels[0] = "Options";
			labels[1] = "Database";
			labels[2] = "Line Mode Report";
			labels[3] = "Page Setup";
			ivjTabSplitter1.setTabText(labels);
			java.awt.Color[] colors = new java.awt.Color[4];
			colors[0] = java.awt.Color.red;
			colors[1] = java.awt.Color.green;
			colors[2] = java.awt.Color.orange;
			colors[3] = java.awt.Color.cyan;
			ivjTabSplitter1.setTabColors(colors);
			ivjTabSplitter1.setBorderColor(java.awt.Color.lightGray);
			ivjTabSplitter1.setForeground(java.awt.Color.black);
			ivjTabSplitter1.add(getPanel1(), getPanel1().getName());
			ivjTabSplitter1.add(getDBPanel(), getDBPanel().getName());
			ivjTabSplitter1.add(getLineModePanel(), getLineModePanel().getName());
			ivjTabSplitter1.add(getPSetup(), getPSetup().getName());
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTabSplitter1;
}

/**
 * Its selected index is 0-based while the field arrays are 1-based, hence the +1 in
 * fieldsLMChanged and updateLMFieldInfo.
 */
private Choice getFieldsLM() {
	if (ivjFieldsLM == null) {
		try {
			ivjFieldsLM = new Choice();
			ivjFieldsLM.setName("FieldsLM");
			ivjFieldsLM.setBackground(new java.awt.Color(255,253,204));
			ivjFieldsLM.setBounds(49, 7, 129, 26);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFieldsLM;
}

/**
 * @param fieldIndex int
 */
private void fieldsLMChanged(int fieldIndex) {
	// the fieldLength array needs to have been linked
	if ( fieldLength == null ) return;
	// Shows the stored width, print flag and alignment of the newly chosen field, where choice
	// index 0 is array slot 1; returns early until a structure has been loaded.
	getcharsMaxLM().setText(fieldLength[fieldIndex+1]);
	getprintItLM().setState(printIt[fieldIndex+1]);
	getLMAlignmentChoice().select(fAlign[fieldIndex+1]);
	
}

private void conn91(java.awt.event.ActionEvent argThis) {
	try { 
		fireLVPreview();
		return ;
	}
	catch(Throwable e) {
		
		handleException(e);
		
	}
	return ;
	
}

/**
 * Connects the local database to the path in DBFileNameTF, which conn15 has just set, and returns
 * the connect result; on an exception it reports it and returns null.
 */
private java.lang.String conn29(java.awt.event.ActionEvent argThis) {
	
	java.lang.String retValue = null;
	
	try { 
		retValue = getDB().connect(getDBFileNameTF().getText());
		return retValue;
		
	}
	catch(Throwable e) {
		
		handleException(e);
		
	}
	return retValue;
	
}

private Label getTotLenLabel() {
	if (ivjTotLenLabel == null) {
		try {
			ivjTotLenLabel = new Label();
			ivjTotLenLabel.setName("TotLenLabel");
			ivjTotLenLabel.setAlignment(Label.RIGHT);
			ivjTotLenLabel.setText("N/A");
			ivjTotLenLabel.setBounds(102, 300, 64, 21);
			ivjTotLenLabel.setForeground(java.awt.Color.blue);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTotLenLabel;
}

private void conn98(java.awt.event.ItemEvent argThis) {
	try { 
		updateRecordWidthInfo();
		return ;
	}
	catch(Throwable e) {
		
		handleException(e);
		
	}
	return ;
	
}

private void conn96(java.awt.event.ItemEvent argThis) {
	try { 
		updateLMFieldInfo(getFieldsLM().getSelectedIndex());
		return ;
	}
	
	catch(Throwable e) {
		
		handleException(e);
		
	}
	return ;
	
}

private Label getLabel4() {
	if (ivjLabel4 == null) {
		try {
			ivjLabel4 = new Label();
			ivjLabel4.setName("Label4");
			ivjLabel4.setFont(new java.awt.Font("dialog", 2, 14));
			ivjLabel4.setText("Number of records found by the query");
			ivjLabel4.setBounds(19, 242, 346, 47);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel4;
}

/**
 * Only the chars-max box is listened to for text changes.
 */
public void textValueChanged(java.awt.event.TextEvent e) {
	if ( e.getSource() == getcharsMaxLM() )  conn94(e);
}

private Button getRepDBLoad() {
	if (ivjRepDBLoad == null) {
		try {
			ivjRepDBLoad = new Button();
			ivjRepDBLoad.setName("RepDBLoad");
			ivjRepDBLoad.setBounds(12, 30, 113, 30);
			ivjRepDBLoad.setLabel("Choose DB");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRepDBLoad;
}

/**
 * Ends any open print job, then exits the JVM only when started as an application; otherwise the
 * disposed frame just goes away.
 */
private void terminateFrame() {

  if(myPrintJob != null) { myPrintJob.end(); }
  
  if(getBApplication()) System.exit(0);
  
}

public void windowDeiconified(java.awt.event.WindowEvent e) {}

private TextField getQueryText() {
	if (ivjQueryText == null) {
		try {
			ivjQueryText = new TextField();
			ivjQueryText.setName("QueryText");
			ivjQueryText.setBackground(new java.awt.Color(255,255,204));
			ivjQueryText.setBounds(131, 127, 379, 25);
			ivjQueryText.setEditable(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjQueryText;
}

private Choice getPrinterUnitsChoice() {
	if (ivjPrinterUnitsChoice == null) {
		try {
			ivjPrinterUnitsChoice = new Choice();
			ivjPrinterUnitsChoice.setName("PrinterUnitsChoice");
			ivjPrinterUnitsChoice.setBackground(new java.awt.Color(255,255,204));
			ivjPrinterUnitsChoice.setBounds(83, 113, 69, 28);
			ivjPrinterUnitsChoice.addItem("inches");
			ivjPrinterUnitsChoice.addItem("mm.");
			ivjPrinterUnitsChoice.addItem("pixels");			
			ivjPrinterUnitsChoice.select("pixels");			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPrinterUnitsChoice;
}

/**
 * Lists only indexed fields; its selection is the sort field for queries and is stored in saved
 * reports.
 */
private Choice getIndexedFields() {
	if (ivjIndexedFields == null) {
		try {
			ivjIndexedFields = new Choice();
			ivjIndexedFields.setName("IndexedFields");
			ivjIndexedFields.setBackground(new java.awt.Color(255,255,204));
			ivjIndexedFields.setBounds(133, 80, 169, 24);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjIndexedFields;
}

public void windowClosed(java.awt.event.WindowEvent e) {
	if ( e.getSource() == this )  conn28(e);
}

/**
 * Not editable, so the report name comes only from the load and save dialogs or a loaded report.
 */
private TextField getTextField11() {
	if (ivjTextField11 == null) {
		try {
			ivjTextField11 = new TextField();
			ivjTextField11.setName("TextField11");
			ivjTextField11.setText("");
			ivjTextField11.setBackground(new java.awt.Color(255,255,204));
			ivjTextField11.setBounds(86, 80, 191, 25);
			ivjTextField11.setEditable(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTextField11;
}

/**
 * Converts the mockup's total record width, measured in the same units as the page dimension, into
 * the unit chosen under the mockup. Width 720 at 72 pixels per inch gives 10.0 inches, 720.0 in
 * pixels, and mm multiplies the inch value by 25.4. Returns 0.0 before any print job has set a
 * resolution.
 */
private double getLMMeasure() {
  
  double measure = 0.0;

  String scaleUnit = new String(getLMUnitsChoice().getSelectedItem());

  int distance = getLVMockup().getMaxHorEnc();
  
  if(PageResolution == 0) return 0.0;
  
  if ( scaleUnit.equals("inches") ) {
    measure = (double)distance/(double)PageResolution;

  }
  else {
    
    if(scaleUnit.equals("mm.")) {
      
      measure = new Double(((double)distance/(double)PageResolution)*25.4);
      
    }
    
    else {
      
	  measure = (double)distance;
	  
    }
    
  }
  
  return measure;
  
}

private Label getLabel8() {
	if (ivjLabel8 == null) {
		try {
			ivjLabel8 = new Label();
			ivjLabel8.setName("Label8");
			ivjLabel8.setText("Field:");
			ivjLabel8.setBounds(8, 7, 34, 26);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel8;
}

/**
 * Routes each button to its steps in line order. Choose DB: disable, file dialog, dispose, fill
 * path, connect, read structure, enable. Report load: dialog, dispose, fill name, load; report
 * save: dialog, dispose, fill name, save; page-layout load and save follow the same pattern with
 * .rps. A FileDialog is modal, so show returns only after the user chooses, and later steps see
 * the choice.
 */
public void actionPerformed(java.awt.event.ActionEvent e) {
	if ( e.getSource() == getRepNameBrowse1() )  conn5(e);
	if ( e.getSource() == getRepNameBrowse1() )  conn6(e);
	if ( e.getSource() == getPrinterChoose() )  conn27(e);
	if ( e.getSource() == getRepDBLoad() )  conn101(e);
	if ( e.getSource() == getRepDBLoad() )  conn130(e);
	if ( e.getSource() == getRepDBLoad() )  conn141(e);
	if ( e.getSource() == getRepDBLoad() )  conn15(e);
	if ( e.getSource() == getRepDBLoad() )  this.conn29(e);
	if ( e.getSource() == getRepDBLoad() )  conn21(e);
	if ( e.getSource() == getStartQuery() )  conn23(e);
	if ( e.getSource() == getButton2() )  conn100(e);
	if ( e.getSource() == getButton1() )  conn91(e);
	if ( e.getSource() == getLMArrangeButton() )  conn90(e);
	if ( e.getSource() == getRepDBLoad() )  conn92(e);
	// Though listed here, this still runs after conn5 and conn6 for the same button and before
	// conn120 loads the report.
	if ( e.getSource() == getRepNameBrowse1() )  conn108(e);
	if ( e.getSource() == getRepNameBrowse21() )  conn102(e);
	if ( e.getSource() == getRepNameBrowse21() )  conn93(e);
	if ( e.getSource() == getRepNameBrowse21() )  conn104(e);	
	if ( e.getSource() == getRepNameBrowse21() )  conn118(e);	
	if ( e.getSource() == getRepNameBrowse1() )  conn120(e);
	if ( e.getSource() == getLMSourceButton() )  conn112(e);	
	if ( e.getSource() == getRepNameBrowse11() )  conn103(e);
	if ( e.getSource() == getRepNameBrowse11() )  conn114(e);
	if ( e.getSource() == getRepNameBrowse11() )  conn115(e);
	if ( e.getSource() == getRepNameBrowse11() )  conn129(e);
	if ( e.getSource() == getRepNameBrowse211() )  conn161(e);	
	if ( e.getSource() == getRepNameBrowse211() )  conn132(e);
	if ( e.getSource() == getRepNameBrowse211() )  conn113(e);
	if ( e.getSource() == getRepNameBrowse211() )  conn147(e);
	
}

private Label getNumPagesLabel() {
	if (ivjNumPagesLabel == null) {
		try {
			ivjNumPagesLabel = new Label();
			ivjNumPagesLabel.setName("NumPagesLabel");
			ivjNumPagesLabel.setText("Pages:");
			ivjNumPagesLabel.setBounds(279, 299, 51, 22);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjNumPagesLabel;
}

private Button getRepNameBrowse1() {
	if (ivjRepNameBrowse1 == null) {
		try {
			ivjRepNameBrowse1 = new Button();
			ivjRepNameBrowse1.setName("RepNameBrowse1");
			ivjRepNameBrowse1.setBounds(289, 80, 110, 25);
			ivjRepNameBrowse1.setLabel("Load Options");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRepNameBrowse1;
}

/**
 * Filled from the toolkit's font name list; the getLMFontName call inside the loop returns the
 * field already assigned above, so items go into the same Choice.
 */
private Choice getLMFontName() {
	if (ivjLMFontName == null) {
		try {
			ivjLMFontName = new Choice();
			ivjLMFontName.setName("LMFontName");
			ivjLMFontName.setBackground(new java.awt.Color(255,255,204));
			ivjLMFontName.setBounds(393, 17, 125, 30);
			
			String[] fontNames = getToolkit().getFontList();
			for ( int i = 0;i <= fontNames.length -1;i++) {
				    
				getLMFontName().addItem(fontNames[i]);
				
			}
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLMFontName;
}

private Label getPrinterUnits() {
	if (ivjPrinterUnits == null) {
		try {
			ivjPrinterUnits = new Label();
			ivjPrinterUnits.setName("PrinterUnits");
			ivjPrinterUnits.setText("Units");
			ivjPrinterUnits.setBounds(28, 113, 47, 28);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPrinterUnits;
}

private Panel getOptFilePanel() {
	if (ivjOptFilePanel == null) {
		try {
			ivjOptFilePanel = new Panel();
			ivjOptFilePanel.setName("OptFilePanel");
			ivjOptFilePanel.setLayout(null);
			ivjOptFilePanel.setBackground(java.awt.Color.lightGray);
			ivjOptFilePanel.add(getRepNameLabel1(), getRepNameLabel1().getName());
			ivjOptFilePanel.add(getTextField11(), getTextField11().getName());
			ivjOptFilePanel.add(getRepNameBrowse1(), getRepNameBrowse1().getName());
			ivjOptFilePanel.add(getRepNameBrowse21(), getRepNameBrowse21().getName());
			ivjOptFilePanel.add(getRepNameMainLabel1(), getRepNameMainLabel1().getName());
			ivjOptFilePanel.add(getLALineModeReports(), getLALineModeReports().getName());
			ivjOptFilePanel.add(getLAPageSettings(), getLAPageSettings().getName());			
			ivjOptFilePanel.add(getRepNameLabel11(), getRepNameLabel11().getName());
			ivjOptFilePanel.add(getTextField111(), getTextField111().getName());
			ivjOptFilePanel.add(getRepNameBrowse11(), getRepNameBrowse11().getName());
			ivjOptFilePanel.add(getRepNameBrowse211(), getRepNameBrowse211().getName());		
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOptFilePanel;
}

private BeforePrinting getLMPrintingDialog() {
	
	return ivjLMPrintingDialog;
	
}

private Label getRepNameMainLabel1() {
	if (ivjRepNameMainLabel1 == null) {
		try {
			ivjRepNameMainLabel1 = new Label();
			ivjRepNameMainLabel1.setName("RepNameMainLabel1");
			ivjRepNameMainLabel1.setText("File Options");
			ivjRepNameMainLabel1.setBackground(java.awt.Color.lightGray);
			ivjRepNameMainLabel1.setForeground(java.awt.Color.blue);
			ivjRepNameMainLabel1.setFont(new java.awt.Font("dialog", 1, 22));
			ivjRepNameMainLabel1.setAlignment(Label.CENTER);
			ivjRepNameMainLabel1.setBounds(171, 16, 200, 31);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRepNameMainLabel1;
}

public void windowOpened(java.awt.event.WindowEvent e) {}

private Label getLabel9() {
	if (ivjLabel9 == null) {
		try {
			ivjLabel9 = new Label();
			ivjLabel9.setName("Label9");
			ivjLabel9.setText("chars max.");
			ivjLabel9.setBounds(245, 7, 74, 26);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel9;
}

/**
 * Opens a new preview window for the loaded records. Without a cached page size it first runs
 * definePJob to ask for a printer, and if that is cancelled nothing opens. Mockup geometry is set
 * from page size and margins as in fireLMPrintDialog.
 */
private void fireLVPreview() {
  
  PageSettings pagesettings = getPSetup().getPSettings();  
  
  if (sRecValues == null ) return ;
  
  if(getPageDimension()==null) {
    
  definePJob();  
    
  }
  //  
  if ( getPageDimension() == null ) return ;
  getLVMockup().setXOffset(pagesettings.getLeftMargin());
  getLVMockup().setYOffset(pagesettings.getTopMargin() + pagesettings.getHeaderHeight());
  getLVMockup().setMaxHorEnc(getPageDimension().width - pagesettings.getRightMargin() - pagesettings.getLeftMargin());
  getLVMockup().setPageLength(getPageDimension().height - pagesettings.getTopMargin() - pagesettings.getBottomMargin() - pagesettings.getHeaderHeight() - pagesettings.getFooterHeight());
	
  getTotPagesLabel2().setText(String.valueOf(getLVMockup().getNumberOfPages()));
  initFArrangements();
  getLVMockup().setFieldArrangement(fArrangements);
  
  if ( getPageDimension() == null ) return ;
    
  ivjLVPreviewDialog = new LineViewPreview("Preview");
  ivjLVPreviewDialog.setNumOfPages(getLVMockup().getNumberOfPages());
  ivjLVPreviewDialog.setPageWidth(getPageDimension().width);
  ivjLVPreviewDialog.setPageHeight(getPageDimension().height);
  ivjLVPreviewDialog.setLVMockup(getLVMockup());
  ivjLVPreviewDialog.setPSettings(getPSetup().getPSettings());
  ivjLVPreviewDialog.setupeverything();
  ivjLVPreviewDialog.setVisible(true);
   
  }
  
  /**
   * Builds the default order only when none exists: fNames {"3","ID","NAME","AGE"} yields
   * {"ID","NAME","AGE"}. An existing order is kept even if the fields changed, which is why
   * fillRecStruct sets it back to null.
   */
  private void initFArrangements() {
	// force this list to match the current list of field names
		
	if ( fNames == null ) return;
	
	if ( fArrangements == null ) {
		
		// build a redundant list of field names and sync it with the fNames array
		int mySize = stringToInt(fNames[0]);
		fArrangements = new String[mySize];
		for(int i = 0;i < mySize;i++) fArrangements[i] = fNames[i+1];
		return;
		
	}
	
  }

/**
 * Copies the green slider value into its number label.
 */
private void conn32(java.awt.event.AdjustmentEvent argThis) {
	try { 
		getgreenL().setText(String.valueOf(getgreenBar().getValue()));
		return ;
	}
	catch(Throwable e) {
		
		handleException(e);
		
	}
	return ;
	
}

/**
 * Copies the blue slider value into its number label.
 */
private void conn34(java.awt.event.AdjustmentEvent argThis) {
	try { 
		getblueL().setText(String.valueOf(getblueBar().getValue()));
		return ;
		
	}
	catch(Throwable e) {
		
		handleException(e);
		
	}
	return ;
	
}

/**
 * Writes the state collected by getProps to <name>.lmr; null or blank names do nothing.
 */
public void saveLMReport(String fileName) {

	LMRepUtils repLoader = new LMRepUtils();
	
	if ( fileName == null ) return;
	String wFileName = fileName.trim();
	if ( wFileName.length() == 0 ) return;
	LMProp p = getProps();	
	repLoader.saveReport( wFileName + ".lmr",p);	
	
}

/**
 * Gets the pageDimension property value.
 */
private Dimension getPageDimension() {
	return ivjPageDimension;
	
}

private Label getLabel12() {
	if (ivjLabel12 == null) {
		try {
			ivjLabel12 = new Label();
			ivjLabel12.setName("Label12");
			ivjLabel12.setFont(new java.awt.Font("dialog", 1, 14));
			ivjLabel12.setAlignment(Label.CENTER);
			ivjLabel12.setText("Test Window");
			ivjLabel12.setBounds(379, 110, 125, 15);
			ivjLabel12.setForeground(java.awt.Color.blue);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel12;
}

/**
 * Page setup tab panel, also the source of the margins and header and footer heights used for
 * geometry and of the settings saved as .rps.
 */
private PageSetup getPSetup() {
	
	if (ivjPSetup == null) {
		
		try {
			
			ivjPSetup = new PageSetup();
			ivjPSetup.setName("PSetup");
			
		}
		catch (java.lang.Throwable ivjExc) {
			
			handleException(ivjExc);
			
		}
		
	}
	
	return ivjPSetup;
	
}

private Panel getOptPrinterPanel() {
	if (ivjOptPrinterPanel == null) {
		try {
			ivjOptPrinterPanel = new Panel();
			ivjOptPrinterPanel.setName("OptPrinterPanel");
			ivjOptPrinterPanel.setLayout(null);
			ivjOptPrinterPanel.setBackground(java.awt.Color.lightGray);
			ivjOptPrinterPanel.add(getPrinterUnits(), getPrinterUnits().getName());
			ivjOptPrinterPanel.add(getPrinterChoose(), getPrinterChoose().getName());
			ivjOptPrinterPanel.add(getPrinterMainLabel(), getPrinterMainLabel().getName());
			ivjOptPrinterPanel.add(getPrinterUnitsChoice(), getPrinterUnitsChoice().getName());
			ivjOptPrinterPanel.add(getPrinterJobWidth(), getPrinterJobWidth().getName());
			ivjOptPrinterPanel.add(getPrinterJobHeight(), getPrinterJobHeight().getName());	
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOptPrinterPanel;
}

private FileDialog getLMRepLoadFileName() {
	if (ivjLMRepLoadFileName == null) {
		try {
			ivjLMRepLoadFileName = new FileDialog(this);
			ivjLMRepLoadFileName.setName("LMRepLoadFileName");
			ivjLMRepLoadFileName.setLayout(null);
			ivjLMRepLoadFileName.setTitle("Please select a file to be opened");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLMRepLoadFileName;
}

private Label getLabel10() {
	if (ivjLabel10 == null) {
		try {
			ivjLabel10 = new Label();
			ivjLabel10.setName("Label10");
			ivjLabel10.setText("Total Width");
			ivjLabel10.setBounds(15, 299, 81, 23);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel10;
}

private Label getLabel6() {
	if (ivjLabel6 == null) {
		try {
			ivjLabel6 = new Label();
			ivjLabel6.setName("Label6");
			ivjLabel6.setAlignment(Label.CENTER);
			ivjLabel6.setText("Font");
			ivjLabel6.setBounds(342, 18, 43, 27);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel6;
}

/**
 * Builds the interface, then sets whether closing exits the JVM and shows the given database path;
 * the MaxBase host is stored last and is null for stand-alone use.
 */
public MBReport(boolean myApplication, MaxBase myMB, java.lang.String dbFile) {
	super();
	initialize();
	setBApplication(myApplication);
	getDBFileNameTF().setText(dbFile);
	MBInstance = myMB;
}

/**
 * Runs after the save dialog closes: fills TextField11 with the chosen base name, adding .lmr when
 * the typed name has no extension.
 */
private void conn104(java.awt.event.ActionEvent argThis) {
	try { 
		// fill the TextField11 with the complete file name		
		saveLMRepNameFill( getLMRepSaveFileName().getDirectory(),
				getLMRepSaveFileName().getFile(),
				"lmr",			// this is the file extension for MERGe load reports
				getTextField11() );
		return;
	}
	catch(Throwable e) {
		handleException(e);
	}
	return;
	
}

private void conn114(java.awt.event.ActionEvent argThis) {
	try {
		
		getLMRepLoadFileName().dispose();
		return ;
		
	}
	catch(Throwable e) {
		
		handleException(e);
		
	}
	return ;
	
}

private Label getLabel3() {
	if (ivjLabel3 == null) {
		try {
			ivjLabel3 = new Label();
			ivjLabel3.setName("Label3");
			ivjLabel3.setAlignment(Label.CENTER);
			ivjLabel3.setText("R");
			ivjLabel3.setBounds(17, 41, 21, 26);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel3;
}

/**
 * Disposing here in turn raises windowClosed, which runs terminateFrame through conn28.
 */
public void windowClosing(java.awt.event.WindowEvent e) {
	if ( e.getSource() == this )  conn0(e);
}

private FileDialog getDBFileName() {
	if (ivjDBFileName == null) {
		try {
			ivjDBFileName = new FileDialog(this);
			ivjDBFileName.setName("DBFileName");
			ivjDBFileName.setLayout(null);
			ivjDBFileName.setTitle("Select a *.dat file to be opened");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDBFileName;
}

/**
 * Fills the text field with the full file name, without its extension.
 * @param argI java.lang.String directory
 * @param argF java.lang.String file name
 * @param argC java.lang.String required extension
 * @param xTF  java.awt.TextField
 */
private void saveLMRepNameFill( java.lang.String argI,
							    java.lang.String argF,
								java.lang.String argC,
								TextField xTF) {	
	
	// Save variant of nameFill: a name without any dot gets .lmr appended, so "sales" becomes
	// "sales.lmr" and then the base "sales"; a name with a dot but another extension, such as
	// "sales.txt", leaves the field unchanged. The directory and separator are prepended before
	// the last four characters are cut.
	if( argI == null ) argI = ".";
	if( argF == null) return;

	
	// a different extension was given: give up
	if ( !argF.toUpperCase().endsWith(argC.toUpperCase()) && argF.toUpperCase().indexOf(".") != -1 ) return;
	// no extension given: append the default one
	if ( argF.toUpperCase().indexOf(".") == -1 ) argF += ".lmr";
	if ( !argI.endsWith(System.getProperty("file.separator")) ) argI += System.getProperty("file.separator");
	// this is the generated full name
	argI += argF;
	// now we have to cut out the extension
	argI = argI.substring(0 , argI.length() - 4);
	// fillup the text box
	xTF.setText(argI);
	
}

private Label getLAPageSettings() {
	if (ivjLAPageSettings == null) {
		try {
			ivjLAPageSettings = new Label();
			ivjLAPageSettings.setName("LAPageSettings");
			ivjLAPageSettings.setText("Page Settings");
			ivjLAPageSettings.setBackground(java.awt.Color.lightGray);
			ivjLAPageSettings.setForeground(java.awt.Color.blue);
			ivjLAPageSettings.setFont(new java.awt.Font("dialog", 0, 14));
			ivjLAPageSettings.setAlignment(Label.CENTER);
			ivjLAPageSettings.setBounds(172, 125, 201, 21);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLAPageSettings;
}

/**
 * Writes the editor values for the selected field (choice index +1) into fieldLength, fLength,
 * printIt and fAlign, then refreshes the mockup and width label. Empty width text gives 0;
 * non-numeric text makes stringToInt throw after fieldLength has already taken the text, and the
 * caller's handler catches it.
 */
private void updateLMFieldInfo(int fieldIndex) {
	
	// the fieldLength array needs to have been linked
	if ( fieldLength == null ) return;
	// Here we update the mockup accd.ly
	fieldLength[fieldIndex+1] = getcharsMaxLM().getText();
	// Both width arrays are updated so saved reports (strings) and drawing (ints) agree.
	fLength[fieldIndex+1] = stringToInt(getcharsMaxLM().getText());
	printIt[fieldIndex+1] = getprintItLM().getState();	// use the internal array
	fAlign[fieldIndex+1] = getLMAlignmentChoice().getSelectedIndex();	
	//
	getLVMockup().setFieldLength(fLength);
	getLVMockup().setFieldVisible(printIt);
	getLVMockup().setFieldAlignment(fAlign);
	getLVMockup().setGraphicContext(getLVMockup().getGraphics());
	
	updateRecordWidthInfo();
	
}

private void conn132(java.awt.event.ActionEvent argThis) {

	try {
		
		getLMRepSaveFileName().dispose();
		return ;
		
	}
	catch(Throwable e) {
		handleException(e);
	}
	return ;
	
}

/**
 * Report save button, first step: shows the shared save dialog.
 */
private void conn102(java.awt.event.ActionEvent argThis) {
	try {
		
		getLMRepSaveFileName().show();
		return ;
		
	}
	catch(Throwable e) {
		
		handleException(e);
		
	}
	return ;
	
}

/**
 * MBReport constructor comment.
 * @param title java.lang.String
 */
public MBReport(java.lang.String title) {
	// Sets only the title: initialize is not called, so no tabs, controls or listeners exist.
	super(title);
}

/**
 * Page-layout save: reads the shared save dialog's result with the rps extension and fills
 * TextField111.
 */
private void conn113(java.awt.event.ActionEvent argThis) {
	try {
		
		savePageLayoutNameFill( getLMRepSaveFileName().getDirectory(),
								getLMRepSaveFileName().getFile(),
								"rps",
								getTextField111() );
								
		return ;
		
	}
	catch(Throwable e) {
		
		handleException(e);
		
	}
	return ;
	
}

/**
 * Page-layout load button, first step: shows the load dialog shared with report loading.
 */
private void conn103(java.awt.event.ActionEvent argThis) {	
	try {		
		getLMRepLoadFileName().show();		
		return ;		
	}	
	catch(Throwable e) {		
		handleException(e);		
	}	
	return ;	
}

private Checkbox getOrderAscCB() {
	if (ivjOrderAscCB == null) {
		try {
			ivjOrderAscCB = new Checkbox();
			ivjOrderAscCB.setName("OrderAscCB");
			ivjOrderAscCB.setBounds(321, 81, 88, 26);
			ivjOrderAscCB.setLabel("Ascending");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOrderAscCB;
}


	private void conn112(java.awt.event.ActionEvent argThis) {
	try { 
		fireSourceCodeBrowser();		
		return ;
		
	}
	catch(Throwable e) {
		
		handleException(e);
		
	}
	return ;
	
}

/**
 * @param query String
 * @param acsB Checkbox
 * @param theFld String
 * @param lbl java.awt.Label
 */
private void fillRecordValues( java.lang.String query,
						Checkbox acsB, 
						java.lang.String theFld, 
						Label lbl) {
	
	
	// fetch DB info
	if ( getDB().status().equalsIgnoreCase("DBNOTSTARTED:") && 
			MBInstance == null){
		// Nothing is queried when the local database reports it has not started and no MaxBase
		// host exists.
		return ;
	}
	
	// The ascending box gives both the order flag and the start marker "1" or "LAST"; sort field
	// and query text are passed through, and sRecValues[0][1], the record count, is shown in the
	// label. The local database is used unless MBaseActive.
	boolean order = acsB.getState();
	java.lang.String ascDesc;

	if ( order  ) {
		ascDesc = "1";
	}
	else {
		ascDesc = "LAST";
	}
	// fill in the records
		
	if( !MBaseActive ) {
		
		// ivjDB is used directly; getDB() in the status test above has already created it.
		sRecValues =  ivjDB.loadrecwithfilter(theFld, "ALL", ascDesc, order, query);		
		
	}
	else {
		
		sRecValues = MBInstance.loadRecWithFilter(theFld, "ALL", ascDesc, order, query);
		
	}
	getLVMockup().setRecordValue(sRecValues);
	// The count text is parsed and printed again, so "007" shows as 7; non-numeric text throws to
	// the caller's handler.
	lbl.setText(new Integer(sRecValues[0][1]).toString());
	// update the screen display
	updateRecordWidthInfo();
	
}

/**
 * Printer units changed: myPrintJob is normally null here because definePJob ends its job, so
 * updateMeasure reuses the cached page size.
 */
private void conn111(java.awt.event.ItemEvent argThis) {
	try { 
		updateMeasure(myPrintJob);
		return ;
		
	}
	catch(Throwable e) {
		
		handleException(e);
		
	}
	return ;
	
}

private LMSourceCodeViewer getLMSourcePreview() {
	
	if ( ivjLMSourcePreview == null ) 
		ivjLMSourcePreview = new LMSourceCodeViewer();	
	return ivjLMSourcePreview;
	
}

/**
 * @param e java.lang.Throwable
 */
private void handleException(java.lang.Throwable e) {

				// Reports a caught Throwable by printing a banner and its stack trace to standard
				// output; the failing step simply stops.
				System.out.println("--------- UNCAUGHT EXCEPTION ---------");
	    		e.printStackTrace(System.out);


}

/**
 * Writes the page setup tab's settings to <name>.rps; null or blank names do nothing.
 */
public void savePageLayout(String fileName) {
	
	PageLayoutUtils repLoader = new PageLayoutUtils();
	
	if ( fileName == null ) return;
	String wFileName = fileName.trim();
	if ( wFileName.length() == 0 ) return;
  	PageSettings settings = getPSetup().getPSettings();		
	repLoader.saveOptions( wFileName + ".rps",settings);	

	
}

/**
 * Sizes 4 to 40; select(10) is by index, so the start size is 14.
 */
private Choice getLMFontSize() {
	if (ivjLMFontSize == null) {
		try {
			ivjLMFontSize = new Choice();
			ivjLMFontSize.setName("LMFontSize");
			ivjLMFontSize.setBackground(new java.awt.Color(255,255,204));
			ivjLMFontSize.setBounds(393, 75, 125, 30);
			ivjLMFontSize.removeAll();
			for ( int i = 4;i < 41;i++) {
				ivjLMFontSize.addItem(String.valueOf(i));
			}
			ivjLMFontSize.select(10);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLMFontSize;
}

private void conn0(java.awt.event.WindowEvent argThis) {
	try { 
		this.dispose();
		return ;
		
	}
	catch(Throwable e) {
		
		handleException(e);
		
	}
	return ;
	
}

private void conn5(java.awt.event.ActionEvent argThis) {
	
	try {
		
		getLMRepLoadFileName().show();
		return ;
		
	}
	catch(Throwable e) {
		
		handleException(e);
		
	}
	return ;
	
}

/**
 * Choose Printer button: measures the page through a temporary job.
 */
private void conn27(java.awt.event.ActionEvent argThis) {
	
	try {
		
		definePJob();
		
	}
	catch(Throwable e) {
		
		handleException(e);
		
	}
	return ;
	
}

/**
 * Query button: runs the query text with the selected sort field and order, updating records,
 * width label and page count.
 */
private void conn23(java.awt.event.ActionEvent argThis) {
	try {
		
		fillRecordValues( getQueryText().getText(),
						  getOrderAscCB(), 
						  getIndexedFields().getSelectedItem(), 
						  getrecordsFoundLabel());
		return ;
		
	}
	
	catch(Throwable e) {
		
		handleException(e);
		
	}
	return ;
	
}

private void conn120(java.awt.event.ActionEvent argThis) {
	try {
		loadLMReport(getTextField11().getText());
		return;
	}
	catch(Throwable e) {
		handleException(e);
	}
	return;
	
}

/**
 * For each font choice the mockup font changes first (conn61, conn66, conn71) and the width
 * refresh second (conn86, conn107, conn98). The field choice shows stored settings, while
 * alignment and print-it store the editor values; both unit choices only refresh measurements.
 */
public void itemStateChanged(java.awt.event.ItemEvent e) {
	if ( e.getSource() == getInvisibleCB() )  conn53(e);
	if ( e.getSource() == getSectionList() )  conn59(e);
	if ( e.getSource() == getLMFontName() )  conn61(e);
	if ( e.getSource() == getLMFontStyle() )  conn66(e);
	if ( e.getSource() == getLMFontSize() )  conn71(e);
	if ( e.getSource() == getFieldsLM() )  conn76(e);
	if ( e.getSource() == getLMFontName() )  conn86(e);
	if ( e.getSource() == getLMFontStyle() )  conn107(e);
	if ( e.getSource() == getLMFontSize() )  conn98(e);
	if ( e.getSource() == getLMUnitsChoice() )  conn89(e);
	if ( e.getSource() == getLMAlignmentChoice() )  conn96(e);
	if ( e.getSource() == getprintItLM() )  conn88(e);
	if ( e.getSource() == getPrinterUnitsChoice() )  conn111(e);
}

private void conn130(java.awt.event.ActionEvent argThis) {

	try {
		
		getDBFileName().show();
		return ;
		
	}
	catch(Throwable e) {
		
		handleException(e);
		
	}
	return ;
	
}

/**
 * Options tab: file options stacked over printer options in a two-row grid.
 */
private Panel getPanel1() {
	if (ivjPanel1 == null) {
		try {
			ivjPanel1 = new Panel();
			ivjPanel1.setName("Panel1");
			ivjPanel1.setLayout(getPanel1GridLayout());
			ivjPanel1.add(getOptFilePanel(), getOptFilePanel().getName());
			ivjPanel1.add(getOptPrinterPanel(), getOptPrinterPanel().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPanel1;
}

/**
 * Shows the total record width in the chosen unit, red when it exceeds the printable width, blue
 * when it fits and black when no page size is known; with a page size it also resets the mockup
 * page length and page count. Page width 612 with 36 margins gives a limit of 540, so a record 600
 * wide shows red.
 */
private void updateRecordWidthInfo() {
	
  int distance = getLVMockup().getMaxHorEnc();
  
  if(getPageDimension()!=null) {
	  
	if((distance) > (getPageDimension().width - getPSetup().getPSettings().getRightMargin() - getPSetup().getPSettings().getLeftMargin())) {
		getTotLenLabel().setForeground(java.awt.Color.red);
	}
	else {
		getTotLenLabel().setForeground(java.awt.Color.blue);
	}
	
  }
  else {
	  
	getTotLenLabel().setForeground(java.awt.Color.black);
	
  }

  // tells you how long is your mock report	
  String strDist2 = String.valueOf(getLMMeasure());
  
  // Keeps one decimal digit by cutting the text, so "8.333333333333334" becomes "8.3".
  strDist2 = strDist2.substring(0,strDist2.lastIndexOf(".")+2);

  getTotLenLabel().setText(strDist2);

  if(getPageDimension()!=null) {
	  
    getLVMockup().setPageLength(getPageDimension().height - getPSetup().getPSettings().getTopMargin() - getPSetup().getPSettings().getBottomMargin() - getPSetup().getPSettings().getHeaderHeight() - getPSetup().getPSettings().getFooterHeight());
	// reset the number of pages
	getTotPagesLabel2().setText(String.valueOf(getLVMockup().getNumberOfPages()));
	
  }
  
}

public MBReport() {
	super();
	initialize();
}

/**
 * Not editable; filled by the constructor, conn15 and loadLMReport.
 */
private TextField getDBFileNameTF() {
	if (ivjDBFileNameTF == null) {
		try {
			ivjDBFileNameTF = new TextField();
			ivjDBFileNameTF.setName("DBFileNameTF");
			ivjDBFileNameTF.setBackground(new java.awt.Color(255,255,204));
			ivjDBFileNameTF.setBounds(128, 33, 379, 25);
			ivjDBFileNameTF.setEditable(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDBFileNameTF;
}

private Label getLabel61() {
	if (ivjLabel61 == null) {
		try {
			ivjLabel61 = new Label();
			ivjLabel61.setName("Label61");
			ivjLabel61.setAlignment(Label.CENTER);
			ivjLabel61.setText("Style");
			ivjLabel61.setBounds(343, 47, 42, 25);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel61;
}

private void conn115(java.awt.event.ActionEvent argThis) {
	try {
		
		nameFill( 	getLMRepLoadFileName().getDirectory(),
					getLMRepLoadFileName().getFile(),
					"rps",			// this is the file extension for page layout files
					getTextField111() );					

		return;
	}
	catch(Throwable e) {
		handleException(e);
	}
	return;
	
}

private Label getLabel2() {
	if (ivjLabel2 == null) {
		try {
			ivjLabel2 = new Label();
			ivjLabel2.setName("Label2");
			ivjLabel2.setText("Please enter a filter and press 'Query' to load the records");
			ivjLabel2.setBounds(134, 157, 405, 22);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel2;
}

private Label getRepNameLabel11() {
	if (ivjRepNameLabel11 == null) {
		try {
			ivjRepNameLabel11 = new Label();
			ivjRepNameLabel11.setName("RepNameLabel11");
			ivjRepNameLabel11.setText("File Name");
			ivjRepNameLabel11.setBounds(14, 151, 67, 25);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRepNameLabel11;
}

/**
 * Field editor strip: field choice, width, alignment and print-it, where edits apply only to the
 * field selected in the choice.
 */
private Panel getPanel2() {
	if (ivjPanel2 == null) {
		try {
			ivjPanel2 = new Panel();
			ivjPanel2.setName("Panel2");
			ivjPanel2.setLayout(null);
			ivjPanel2.setBackground(new java.awt.Color(202,202,202));
			ivjPanel2.setBounds(0, 255, 544, 40);
			ivjPanel2.add(getLabel8(), getLabel8().getName());
			ivjPanel2.add(getFieldsLM(), getFieldsLM().getName());
			ivjPanel2.add(getcharsMaxLM(), getcharsMaxLM().getName());
			ivjPanel2.add(getLabel9(), getLabel9().getName());
			ivjPanel2.add(getLMAlignmentChoice(), getLMAlignmentChoice().getName());
			ivjPanel2.add(getLabel5(), getLabel5().getName());
			ivjPanel2.add(getprintItLM(), getprintItLM().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPanel2;
}

/**
 * Last data step of Choose DB: rebuilds the field arrays and choices from the newly connected
 * database.
 */
private void conn21(java.awt.event.ActionEvent argThis) {
	try {
		
		fillRecStruct(getIndexedFields());
		return ;
		
	}
	catch(Throwable e) {
		
		handleException(e);
		
	}
	return ;
	
}

/**
 * Fills the text field with the full file name, without its extension.
 * @param argI java.lang.String directory
 * @param argF java.lang.String file name
 * @param argC java.lang.String required extension
 * @param xTF  java.awt.TextField
 */
private void savePageLayoutNameFill( java.lang.String argI,
									java.lang.String argF,
									java.lang.String argC,
									TextField xTF) {	
	
	if( argI == null ) argI = ".";
	if( argF == null) return;

	// a different extension was given: give up
	if ( !argF.toUpperCase().endsWith(argC.toUpperCase()) && argF.toUpperCase().indexOf(".") != -1 ) return;
	// no extension given: append the default one
	if ( argF.toUpperCase().indexOf(".") == -1 ) argF += ".rps";
	if ( !argI.endsWith(System.getProperty("file.separator")) ) argI += System.getProperty("file.separator");
	// this is the generated full name
	argI += argF;
	// now we have to cut out the extension
	argI = argI.substring(0 , argI.length() - 4);
	// fillup the text box
	xTF.setText(argI);
	
}

/**
 * Not editable, so the page-layout name comes only from the load and save dialogs.
 */
private TextField getTextField111() {
	if (ivjTextField111 == null) {
		try {
			ivjTextField111 = new TextField();
			ivjTextField111.setName("TextField111");
			ivjTextField111.setText("");
			ivjTextField111.setBackground(new java.awt.Color(255,255,204));
			ivjTextField111.setBounds(87, 151, 191, 25);
			ivjTextField111.setEditable(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTextField111;
}

private void conn100(java.awt.event.ActionEvent argThis) {
	try {
		
		fireLMPrintDialog();
		return ;
		
	}
	catch(Throwable e) {
		
		handleException(e);
		
	}
	return ;
	
}

private Button getRepNameBrowse211() {
	if (ivjRepNameBrowse211 == null) {
		try {
			ivjRepNameBrowse211 = new Button();
			ivjRepNameBrowse211.setName("RepNameBrowse211");
			ivjRepNameBrowse211.setBounds(417, 151, 121, 25);
			ivjRepNameBrowse211.setLabel("Save Options");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRepNameBrowse211;
}

private Label getRepNameLabel1() {
	if (ivjRepNameLabel1 == null) {
		try {
			ivjRepNameLabel1 = new Label();
			ivjRepNameLabel1.setName("RepNameLabel1");
			ivjRepNameLabel1.setText("File Name");
			ivjRepNameLabel1.setBounds(13, 80, 67, 25);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRepNameLabel1;
}

private LineViewPreview getLVPreviewDialog() {
	
	return ivjLVPreviewDialog;
	
}

private Label getLabel1() {
	if (ivjLabel1 == null) {
		try {
			ivjLabel1 = new Label();
			ivjLabel1.setName("Label1");
			ivjLabel1.setFont(new java.awt.Font("dialog", 3, 14));
			ivjLabel1.setText("Line Mode Report Customization");
			ivjLabel1.setBounds(14, 10, 261, 30);
			ivjLabel1.setForeground(java.awt.Color.blue);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel1;
}

private Button getLMSourceButton() {
	if (ivjLMSourceButton == null) {
		try {
			ivjLMSourceButton = new Button();
			ivjLMSourceButton.setName("LMSourceButton");
			ivjLMSourceButton.setBounds(165, 332, 112, 30);
			ivjLMSourceButton.setEnabled(true);
			ivjLMSourceButton.setLabel("Source code");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLMSourceButton;
}

private void conn107(java.awt.event.ItemEvent argThis) {
	try { 
		updateRecordWidthInfo();
		return ;
	}
	catch(Throwable e) {
		
		handleException(e);
		
	}
	return ;
	
}

/**
 * Field choice changed: shows that field's stored settings in the editors.
 */
private void conn76(java.awt.event.ItemEvent argThis) {
	try { 
		fieldsLMChanged(getFieldsLM().getSelectedIndex());
		return ;
	}
	catch(Throwable e) {
		
		handleException(e);
		
	}
	return ;
	
}

private Label getblueL() {
	if (ivjblueL == null) {
		try {
			ivjblueL = new Label();
			ivjblueL.setName("blueL");
			ivjblueL.setAlignment(Label.CENTER);
			ivjblueL.setText("0");
			ivjblueL.setBounds(83, 194, 24, 30);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjblueL;
}

private Checkbox getInvisibleCB() {
	if (ivjInvisibleCB == null) {
		try {
			ivjInvisibleCB = new Checkbox();
			ivjInvisibleCB.setName("InvisibleCB");
			ivjInvisibleCB.setBounds(20, 222, 68, 26);
			ivjInvisibleCB.setLabel("Invisible");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjInvisibleCB;
}

private Label getLabel62() {
	if (ivjLabel62 == null) {
		try {
			ivjLabel62 = new Label();
			ivjLabel62.setName("Label62");
			ivjLabel62.setAlignment(Label.CENTER);
			ivjLabel62.setText("Size");
			ivjLabel62.setBounds(345, 75, 35, 24);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel62;
}

/**
 * Width typed: stores it for the selected field and redraws.
 */
private void conn94(java.awt.event.TextEvent argThis) {
	try { 
		updateLMFieldInfo(getFieldsLM().getSelectedIndex());
		return ;
	}
	catch(Throwable e) {
		
		handleException(e);
		
	}
	return ;
	
}

private Label getLabel31() {
	if (ivjLabel31 == null) {
		try {
			ivjLabel31 = new Label();
			ivjLabel31.setName("Label31");
			ivjLabel31.setAlignment(Label.CENTER);
			ivjLabel31.setText("G");
			ivjLabel31.setBounds(53, 41, 21, 26);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel31;
}

/**
 * Item texts match what sectionChanged selects for each Font style.
 */
private Choice getLMFontStyle() {
	if (ivjLMFontStyle == null) {
		try {
			ivjLMFontStyle = new Choice();
			ivjLMFontStyle.setName("LMFontStyle");
			ivjLMFontStyle.setBackground(new java.awt.Color(255,255,204));
			ivjLMFontStyle.setBounds(393, 46, 125, 30);
			ivjLMFontStyle.removeAll();
			ivjLMFontStyle.addItem("Plain");
			ivjLMFontStyle.addItem("Bold");
			ivjLMFontStyle.addItem("Italic");
			ivjLMFontStyle.select(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLMFontStyle;
}

/**
 * Reads the connected database's structure and rebuilds the field arrays: count in slot 0, widths
 * and names from each row, every field left aligned and printable. The choices are refilled, field
 * 1 shown in the editors, the arrangement and old records cleared and the record count reset to 0.
 * Returns at once while the database reports it has not started.
 */
private void fillRecStruct(Choice fieldBox) {
  
	sRecordStr = getDB().getdbinfo();
	if (sRecordStr[0][0].equalsIgnoreCase("DBNOTSTARTED:")) return;
	// Each array has count + 1 slots so field i sits at index i; count 3 gives four slots.
	fieldLength = new String[stringToInt(sRecordStr[0][0]) + 1];
	fLength = new int[stringToInt(sRecordStr[0][0]) + 1];
	fAlign = new int[stringToInt(sRecordStr[0][0]) + 1];
	fNames = new String[stringToInt(sRecordStr[0][0]) + 1];
	fNames[0] = sRecordStr[0][0];
	fieldLength[0] = sRecordStr[0][0];	// the first is the MaxFieldCount
	fLength[0] = stringToInt(sRecordStr[0][0]);
	
	printIt = new boolean[stringToInt(sRecordStr[0][0]) + 1];
  
	 int maxRange = fLength[0];
	 if ( maxRange > 0 ) {	  
	  
		getIndexedFields().removeAll();
		getFieldsLM().removeAll();
		for (int i = 1;i <= maxRange;i++) {	  
		  
			getFieldsLM().addItem(sRecordStr[i][1]);
			fNames[i] = new String(sRecordStr[i][1]);
			fieldLength[i] = sRecordStr[i][0]; 
			fLength[i] = stringToInt(sRecordStr[i][0]);
			fAlign[i] = 0;// LEFT
			printIt[i] = true;
			// Only rows whose type flag starts with "I" become sort-field choices.
			if ( sRecordStr[i][2].startsWith("I") ) getIndexedFields().addItem(sRecordStr[i][1]);
		}
	  
	 }
	  
	  // the following must be reset
	  
	  fArrangements = null;
	   
	  // set up the field info (actually a proxy for the records set to the first item)
	  
	  getFieldsLM().select(sRecordStr[1][1]);
	  getLMAlignmentChoice().select(0);
	  getcharsMaxLM().setText(fieldLength[1]);
	  getprintItLM().setState(true);
	  
	  // update the mockup
	  
	  getLVMockup().setFieldName(fNames);
	  getLVMockup().setFieldLength(fLength);
	  getLVMockup().setFieldVisible(printIt);
	  getLVMockup().setFieldAlignment(fAlign);
	  getLVMockup().setGraphicContext(getLVMockup().getGraphics());
	  
	  // reset the mockup
	  getLVMockup().setRecordValue(null);
	  // With records cleared, the label shows the mockup's raw width before any unit conversion.
	  getTotLenLabel().setText(String.valueOf(getLVMockup().getMaxHorEnc()));
	  getrecordsFoundLabel().setText("0");
	  
}

public void windowActivated(java.awt.event.WindowEvent e) {}

private Label getLALineModeReports() {
	if (ivjLALineModeReports == null) {
		try {
			ivjLALineModeReports = new Label();
			ivjLALineModeReports.setName("LALineModeReports");
			ivjLALineModeReports.setText("Line Mode Reports");
			ivjLALineModeReports.setBackground(java.awt.Color.lightGray);
			ivjLALineModeReports.setForeground(java.awt.Color.blue);
			ivjLALineModeReports.setFont(new java.awt.Font("dialog", 0, 14));
			ivjLALineModeReports.setAlignment(Label.CENTER);
			ivjLALineModeReports.setBounds(171, 54, 201, 21);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLALineModeReports;
}

/**
 * Item order defines the codes stored in fAlign: 0 left, 1 right, 2 center.
 */
private Choice getLMAlignmentChoice() {
	if (ivjLMAlignmentChoice == null) {
		try {
			ivjLMAlignmentChoice = new Choice();
			ivjLMAlignmentChoice.setName("LMAlignmentChoice");
			ivjLMAlignmentChoice.setBackground(new java.awt.Color(255,255,202));
			ivjLMAlignmentChoice.setBounds(324, 7, 66, 26);
			ivjLMAlignmentChoice.removeAll();
			ivjLMAlignmentChoice.addItem("left");
			ivjLMAlignmentChoice.addItem("right");
			ivjLMAlignmentChoice.addItem("center");			
			ivjLMAlignmentChoice.select(0);			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLMAlignmentChoice;
}

private void conn66(java.awt.event.ItemEvent argThis) {
	try { 
		// refresh the mockup
		getLVMockup().changeMockupFonts(getSectionList().getSelectedItem(),
										getLMFontName().getSelectedItem(),
										getLMFontStyle().getSelectedItem(),
										getLMFontSize().getSelectedItem()
										);	
		return ;
		
	}
	catch(Throwable e) {
		
		handleException(e);
		
	}
	return ;
	
}

private Checkbox getOrderDesCB() {
	if (ivjOrderDesCB == null) {
		try {
			ivjOrderDesCB = new Checkbox();
			ivjOrderDesCB.setName("OrderDesCB");
			ivjOrderDesCB.setBounds(422, 81, 101, 26);
			ivjOrderDesCB.setLabel("Descending");
		}
		catch (java.lang.Throwable ivjExc) {handleException(ivjExc);}
	}
	return ivjOrderDesCB;
}
} // class
