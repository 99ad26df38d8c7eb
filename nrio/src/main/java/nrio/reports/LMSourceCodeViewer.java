package nrio.reports;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import netrexx.lang.Rexx;

import nrio.RXFile;

/**
 * Window that shows code for a LineViewMockup in one language, picked with three radio checkboxes.
 * The text area stays empty until Refresh is pressed.
 */
public class LMSourceCodeViewer extends Frame implements ActionListener, WindowListener {
	private Button button1 = null;
	private Button button2 = null;
	private Button button3 = null;
	private TextArea codeTA = null;
	private Checkbox htmlCB = null;
	private Checkbox javaCB = null;
	private CheckboxGroup languageGroup = null;
	private Checkbox netRexxCB = null;
	private Panel panel1 = null;
	private GridLayout panel1GridLayout = null;
	private Panel panel2 = null;
	private GridLayout panel2GridLayout = null;
	private Panel panel3 = null;
	private FileDialog saveFileDialog = null;

	/**
	 * May stay null. Refresh then clears the text area instead of failing.
	 */
	public LineViewMockup lvmockup;

/**
 * Returns the panel3 property value.
 * @return Panel
 */
private Panel getPanel3() {
	// The buttons are added right to left, so in the FlowLayout "Save as.." comes first and
	// "Refresh" comes last.
	if (panel3 == null) {
		try {
			panel3 = new Panel();
			panel3.setName("Panel3");
			panel3.setLayout(new FlowLayout());
			panel3.setBackground(java.awt.Color.lightGray);
			panel3.add(getButton3(), getButton3().getName());
			panel3.add(getButton2(), getButton2().getName());
			panel3.add(getButton1(), getButton1().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return panel3;
}

/**
 * Closes the window when it is asked to close.
 */
public void windowClosing(WindowEvent e) {
		// Only closing events for this frame dispose it.
		if ( e.getSource() == this ) 
			closeWindow(e);
	}

/**
 * Puts the HTML checkbox into the language group.
 */
private void linkHtmlToGroup() {
	try {
		getHTMLCB().setCheckboxGroup(getLanguageGroup());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

public void windowIconified(WindowEvent e) {
}

/**
 * Returns the layout of panel2: two rows, one column.
 * @return GridLayout
 */
private GridLayout getPanel2GridLayout() {
	// Builds a new layout on each call. Only getPanel2 calls it, once.
	java.awt.GridLayout gridLayout2 = null;
	try {
		gridLayout2 = new java.awt.GridLayout(2, 1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return gridLayout2;
}


/**
 * return the HTMLCB property value.
 * @return java.awt.Checkbox
 */
private Checkbox getHTMLCB() {
	if (htmlCB == null) {
		try {
			htmlCB = new java.awt.Checkbox();
			htmlCB.setName("HTMLCB");
			htmlCB.setBackground(java.awt.Color.lightGray);
			htmlCB.setLabel("HTML");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return htmlCB;
}


/**
 * return the JavaCB property value.
 * @return java.awt.Checkbox
 */
private Checkbox getJavaCB() {
	if (javaCB == null) {
		try {
			javaCB = new java.awt.Checkbox();
			javaCB.setName("JavaCB");
			javaCB.setBackground(java.awt.Color.lightGray);
			javaCB.setLabel("Java");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return javaCB;
}
/**
 * Creates the viewer with the given title, without building its components.
 * @param title java.lang.String
 */
public LMSourceCodeViewer(String title) {
	super(title);
}
/**
 * Registers the listeners and groups the language checkboxes.
 */
private void initConnections() {
	// Meant to run once, from initialize. Another call would register every listener again.
	addWindowListener(this);
	getButton1().addActionListener(this);
	getButton2().addActionListener(this);
	getButton3().addActionListener(this);
	
	// Sharing one CheckboxGroup makes the three checkboxes radio buttons, so at most one is on at
	// a time.
	linkNetRexxToGroup();
	linkJavaToGroup();
	linkHtmlToGroup();
}




/**
 * Shows the save dialog.
 */
private void showSaveDialog(ActionEvent e) {
	try {
		getSaveFileDialog().show();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}


/**
 * return the NetRexxCB property value.
 * @return java.awt.Checkbox
 */
private Checkbox getNetRexxCB() {
	if (netRexxCB == null) {
		try {
			netRexxCB = new java.awt.Checkbox();
			netRexxCB.setName("NetRexxCB");
			netRexxCB.setBackground(java.awt.Color.lightGray);
			netRexxCB.setLabel("NetRexx");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return netRexxCB;
}

public void windowDeiconified(WindowEvent e) {
}

/**
 * Ignores the exception.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}

public void windowClosed(WindowEvent e) {
}

/**
 * Returns the button2 property value.
 * @return Button
 */
private Button getButton2() {
	if (button2 == null) {
		try {
			button2 = new Button();
			button2.setName("Button2");
			button2.setLabel("Select all");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return button2;
}

/**
 * Returns the languageGroup property value.
 * @return java.awt.CheckboxGroup
 */
private CheckboxGroup getLanguageGroup() {
	if (languageGroup == null) {
		try {
			languageGroup = new java.awt.CheckboxGroup();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return languageGroup;
}

/**
 * Returns the button1 property value.
 * @return java.awt.Button
 */
private Button getButton1() {
	if (button1 == null) {
		try {
			button1 = new Button();
			button1.setName("Button1");
			button1.setLabel("Refresh");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return button1;
}

/**
 * Dispatches the button presses.
 */
public void actionPerformed(ActionEvent e) {
	// For Button3 the order matters. The FileDialog is modal, so show() blocks until the user
	// picks or cancels. The dialog is then disposed, and saveText reads the chosen directory and
	// file. For Button2 the text is selected before the area gets focus.
	if (e.getSource() == getButton1())
		refreshText(e);
	if (e.getSource() == getButton2())
		selectAllText(e);
	if (e.getSource() == getButton3())
		showSaveDialog(e);
	if (e.getSource() == getButton3()) 
		hideSaveDialog(e);
	if (e.getSource() == getButton3()) 
		saveText(e);
	if (e.getSource() == getButton2()) 
		focusCodeArea(e);
}

/**
 * Returns the panel2 property value.
 * @return Panel
 */
private Panel getPanel2() {
	if (panel2 == null) {
		try {
			panel2 = new Panel();
			panel2.setName("Panel2");
			panel2.setLayout(getPanel2GridLayout());
			panel2.setBackground(java.awt.Color.gray);
			panel2.add(getPanel1(), getPanel1().getName());
			panel2.add(getPanel3(), getPanel3().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return panel2;
}

/**
 * Refresh the text area's content.
 */
private void refreshText(ActionEvent e) {
	try {
		 updateTextArea();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * Returns the button3 property value.
 * @return Button
 */
private Button getButton3() {
	if (button3 == null) {
		try {
			button3 = new Button();
			button3.setName("Button3");
			button3.setLabel("Save as..");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return button3;
}

/**
 * Selects all text in the text area.
 */
private void selectAllText(ActionEvent e) {
	try {
		getCodeTA().selectAll();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * Returns the saveFileDialog property value.
 * @return java.awt.FileDialog
 */
private FileDialog getSaveFileDialog() {
	if (saveFileDialog == null) {
		try {
			saveFileDialog = new FileDialog(this);
			saveFileDialog.setName("SaveFileDialog");
			saveFileDialog.setLayout(null);
			saveFileDialog.setMode(FileDialog.SAVE);
			saveFileDialog.setTitle("Please select a file name.");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return saveFileDialog;
}

/**
 * Returns the panel1 property value.
 * @return Panel
 */
private Panel getPanel1() {
	if (panel1 == null) {
		try {
			panel1 = new Panel();
			panel1.setName("Panel1");
			panel1.setLayout(getPanel1GridLayout());
			panel1.add(getNetRexxCB(), getNetRexxCB().getName());
			panel1.add(getJavaCB(), getJavaCB().getName());
			panel1.add(getHTMLCB(), getHTMLCB().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return panel1;
}

/**
 * Disposes the window.
 */
private void closeWindow(WindowEvent e) {
	try {
		dispose();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * Creates the viewer and builds its components.
 */
public LMSourceCodeViewer() {
	initialize();
}
/**
 * Returns the layout of panel1: three columns.
 */
private GridLayout getPanel1GridLayout() {
	// Rows keep the default of one, and a non-zero row count governs GridLayout. The three
	// checkboxes therefore sit side by side in one row, and setColumns has no effect on that.
	java.awt.GridLayout gridLayout1 = null;
	try {
		gridLayout1 = new java.awt.GridLayout();
		gridLayout1.setColumns(3);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return gridLayout1;
}

public void windowOpened(WindowEvent e) {
}


/**
 * Called only from the constructors. Building happens through the lazy getters, so each component
 * is made on first use.
 */
private void initialize() {
	setName("LMSourceCodeViewer");
	setName("LMSourceCodeViewer");
	setLayout(new BorderLayout());
	setBackground(java.awt.Color.lightGray);
	setSize(502, 320);
	setTitle("Select a language and click >Refresh<");
	// North holds panel2, with the language row above the button row. The text area fills the
	// rest.
	add("North", getPanel2());
	add("Center", getCodeTA());
	initConnections();
	// Set after the group is linked, so NetRexx is the group's selection and a first Refresh shows
	// NetRexx code.
	getNetRexxCB().setState(true);
}

/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// The closer class is looked up by reflection. When it cannot be loaded or built, the failure
	// is ignored and the frame still opens.
	try {
		Frame aLMSourceViewer;
		aLMSourceViewer = new LMSourceCodeViewer();
		try {
			Class aCloserClass = Class.forName("uvm.abt.edit.WindowCloser");
			Class parmTypes[] = {Class.forName("java.awt.Window")};
			Object parms[] = {aLMSourceViewer};
			java.lang.reflect.Constructor aCtor = aCloserClass.getConstructor(parmTypes);
			aCtor.newInstance(parms);
		} catch (Throwable exc) {
		}
		aLMSourceViewer.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of java.awt.Frame");
	}
}

/**
 * Puts the Java checkbox into the language group.
 */
private void linkJavaToGroup() {
	try {
		getJavaCB().setCheckboxGroup(getLanguageGroup());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}



/**
 * Fills the text area with the HTML report, Java code or NetRexx code,
 * depending on the selected language.
 */
private void updateTextArea() {
	// The checks run in the order HTML, Java, NetRexx, and the first checked box decides. If no
	// box is checked or lvmockup is null, the area is set to empty text.
	String text = new String("");
	
	if (getHTMLCB().getState()) {
		if (lvmockup != null)
			text = lvmockup.drawLineModeHTMLReport();
	} else if (getJavaCB().getState()) {
		if (lvmockup != null)
			text = lvmockup.getJavaCode();
	} else if (getNetRexxCB().getState()) {
		if (lvmockup != null)
			text = lvmockup.getNetRexxCode();
	}
	
	getCodeTA().setText(text);
}

public void windowDeactivated(WindowEvent e) {
}

/**
 * Puts the NetRexx checkbox into the language group.
 */
private void linkNetRexxToGroup() {
	try {
		getNetRexxCB().setCheckboxGroup(getLanguageGroup());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * Returns the codeTA property value.
 * @return TextArea
 */
private TextArea getCodeTA() {
	if (codeTA == null) {
		try {
			codeTA = new TextArea();
			codeTA.setName("CodeTA");
			codeTA.setBackground(new java.awt.Color(255,255,202));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return codeTA;
}

/**
 * Disposes the save dialog.
 */
private void hideSaveDialog(ActionEvent e) {
	try {
		getSaveFileDialog().dispose();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * Moves the focus to the text area.
 */
private void focusCodeArea(ActionEvent e) {
	try {
		getCodeTA().requestFocus();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * Creates the viewer for the given mockup.
 */
public LMSourceCodeViewer(LineViewMockup lvmockup) {
	// initialize runs before lvmockup is assigned. That is harmless because nothing reads lvmockup
	// until Refresh is pressed.
	initialize();
	this.lvmockup = lvmockup;
}

/**
 * Save text as a file
 *  @param directory String
 *  @param fileName String
 *  @param content String
 */
private void textSave(String directory, String fileName, String content) {

	RXFile  xfile    = new RXFile();
	Rexx    cmd      = new Rexx("c"); 
	Rexx    open     = new Rexx("open"); 
 	Rexx    close    = new Rexx("close"); 
	Rexx    ready    = new Rexx("READY:");
    	
	// A null directory means the current directory.
	if (directory == null)
		directory = ".";
		
	// A null file name, as after a cancelled dialog, writes nothing.
	if (fileName == null)
		return;
				
	// The separator is added only when missing. For example "/tmp" and "a.txt" give "/tmp/a.txt",
	// while "/tmp/" gives the same path.
	if (!directory.endsWith(System.getProperty("file.separator")))
		directory += System.getProperty("file.separator");
	fileName = directory + fileName;
	 
	// Any existing file of that name is deleted before the stream is opened.
	xfile.delete (new Rexx(fileName));     
	Rexx    rc       = xfile.stream (new Rexx(fileName), cmd, open);
	if (rc.OpEq(null, ready))
		rc = xfile.charout(new Rexx(content));
	xfile.stream (cmd, close);
	// A file that did not open or take the text is reported to saveText.
	if (rc.OpNotEq(null, ready))
		throw new IllegalStateException(rc.toString());
}

public void windowActivated(WindowEvent e) {
}

/**
 * Saves the text area's content to the file chosen in the save dialog.
 */
private void saveText(ActionEvent e) {
	// The directory and file come from the dialog after it was closed. Any failure while writing
	// is shown in the window title.
	try {
		textSave(getSaveFileDialog().getDirectory(),
					getSaveFileDialog().getFile(), 
					getCodeTA().getText());
	} catch (java.lang.Throwable ivjExc) {
		setTitle("Could not save the file: " + ivjExc);
		handleException(ivjExc);
	}
}
}
