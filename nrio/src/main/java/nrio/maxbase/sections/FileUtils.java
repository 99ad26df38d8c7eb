package nrio.maxbase.sections;

import com.magelang.tabsplitter.TabSplitter;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.WindowListener;

import netrexx.lang.Rexx;

import nrio.RXFile;
import nrio.utils.Base64;
import nrio.utils.ImportExport;
import nrio.utils.convert;

/**
 * The export/import utilities for the MaxBase software.
 */
public class FileUtils extends Panel implements ActionListener, ItemListener,
		WindowListener {
	private Frame tempFrame;
	private Button ivjButton1 = null;
	private Button ivjButton11 = null;
	private Button ivjButton1111 = null;
	private Button ivjButton12 = null;
	private Button ivjButton121 = null;
	private Button ivjButton13 = null;
	private Button ivjButton2 = null;
	private Button ivjButton21 = null;
	private Button ivjButton211 = null;
	private Button ivjButton3 = null;
	private Checkbox ivjCBDecode64 = null;
	private Checkbox ivjCBEncode64 = null;
	private Checkbox ivjCBExport = null;
	private Checkbox ivjCBImport = null;
	private TextField ivjConvertFrom = null;
	private Choice ivjConvertFromFormat = null;
	private Panel ivjConvertPanel = null;
	private TextField ivjConvertTo = null;
	private Choice ivjConvertToFormat = null;
	private TextField ivjCSVDelim = null;
	private Checkbox ivjDBFDelRec = null;

	private CheckboxGroup ivjEncodeDecode = null;

	private Panel ivjEncodePanel = null;

	private FileDialog ivjExportFile = null;

	private TextField ivjFileFrom = null;
	private TextField ivjFileTo = null;
	private Label ivjImpExpStatus = null;

	private CheckboxGroup ivjImportExport = null;
	private FileDialog ivjImportFile = null;
	private Choice ivjImportFrom = null;
	private Panel ivjImportPanel = null;
	private Label ivjLabel12 = null;
	private Label ivjLabel121 = null;
	private Label ivjLabel122 = null;
	private Label ivjLabel123 = null;
	private Label ivjLabel1231 = null;
	private Label ivjLabel13 = null;
	private Label ivjLabel131 = null;
	private Label ivjLabel1311 = null;
	private Label ivjLabel13111 = null;
	private Label ivjLabel131111 = null;
	private Label ivjLabel13112 = null;
	private Label ivjLabel132 = null;
	private Panel ivjPanel1 = null;
	private GridLayout ivjPanel1GridLayout = null;
	private Panel ivjPanel2 = null;
	private GridLayout ivjPanel2GridLayout = null;
	private Panel ivjPanel3 = null;
	private GridLayout ivjPanel3GridLayout = null;

	private TabSplitter ivjTabSplitter1 = null;
	private TextArea ivjTextArea1 = null;

	/**
	 * Returns the "File:" label of the convert source file.
	 * 
	 * @return java.awt.Label
	 */
	private Label getLabel123() {
		if (ivjLabel123 == null) {
			try {
				ivjLabel123 = new Label();
				ivjLabel123.setName("Label123");
				// Style 0 is Font.PLAIN. The labels with style 3 use Font.BOLD | Font.ITALIC.
				ivjLabel123.setFont(new Font("Dialog", 0, 12));
				ivjLabel123.setText("File:");
				ivjLabel123.setBounds(17, 59, 61, 33);
				ivjLabel123.setForeground(Color.blue);
			} catch (Throwable ivjExc) {
				// Like every getter and handler here, this passes errors to handleException, which
				// beeps. A getter whose construction failed returns null or a partly
				// set-up component, and the caller carries on.
				handleException(ivjExc);
			}
		}
		return ivjLabel123;
	}

	/**
	 * Returns the panel of the Import/Export tab.
	 * 
	 * @return java.awt.Panel
	 */
	private Panel getImportPanel() {
		if (ivjImportPanel == null) {
			try {
				ivjImportPanel = new Panel();
				ivjImportPanel.setName("ImportPanel");
				// With a null layout each child is placed only by its own setBounds, and a child
				// without bounds stays zero-sized.
				ivjImportPanel.setLayout(null);
				ivjImportPanel.add(getImportFrom(), getImportFrom().getName());
				ivjImportPanel.add(getFileFrom(), getFileFrom().getName());
				ivjImportPanel.add(getButton1(), getButton1().getName());
				ivjImportPanel.add(getLabel12(), getLabel12().getName());
				ivjImportPanel.add(getLabel121(), getLabel121().getName());
				ivjImportPanel.add(getFileTo(), getFileTo().getName());
				ivjImportPanel.add(getButton12(), getButton12().getName());
				ivjImportPanel.add(getLabel122(), getLabel122().getName());
				ivjImportPanel.add(getCSVDelim(), getCSVDelim().getName());
				ivjImportPanel.add(getButton11(), getButton11().getName());
				ivjImportPanel.add(getDBFDelRec(), getDBFDelRec().getName());
				ivjImportPanel.add(getCBImport(), getCBImport().getName());
				ivjImportPanel.add(getCBExport(), getCBExport().getName());
				ivjImportPanel.add(getLabel131111(),
						getLabel131111().getName());
				ivjImportPanel.add(getImpExpStatus(), getImpExpStatus()
						.getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjImportPanel;
	}

	/**
	 * Opens a frame that shows a new, initialised FileUtils panel.
	 * 
	 * @param standalone
	 *            not used
	 */
	public FileUtils(boolean standalone) {
		// The panel that is shown is this new instance, built and wired by the no-argument
		// constructor. The object under construction only keeps the frame and gets no components
		// of its own.
		FileUtils utils = new FileUtils();
		tempFrame = new Frame();
		tempFrame.setLayout(new BorderLayout());
		tempFrame.add("Center", utils);
		// The shown panel is also the window listener, so closing this frame reaches its
		// windowClosing.
		tempFrame.addWindowListener(utils);
		tempFrame.setTitle("MaxBase File Conversion Utilities");
		tempFrame.setSize(600, 430);
		tempFrame.setVisible(true);
	}

	/**
	 * FileUtils constructor with a layout manager.
	 * 
	 * @param layout
	 *            java.awt.LayoutManager
	 */
	public FileUtils(java.awt.LayoutManager layout) {
		super(layout);
	}

	/**
	 * Returns the "Encode to Base64" checkbox of the Encode/Decode tab.
	 */
	private Checkbox getCBEncode64() {
		if (ivjCBEncode64 == null) {
			try {
				ivjCBEncode64 = new Checkbox();
				ivjCBEncode64.setName("CBEncode64");
				ivjCBEncode64.setLabel("Encode to Base64");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCBEncode64;
	}

	public void windowIconified(java.awt.event.WindowEvent e) {
	}

	/**
	 * Disposes the export file dialog.
	 */
	private void disposeExportDialogFromButton121(
			java.awt.event.ActionEvent actionEvent) {
		try {
			getExportFile().dispose();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Runs the line terminator conversion.
	 */
	private void runConvert(java.awt.event.ActionEvent actionEvent) {
		try {
			// The selected item texts are passed as they are, and fileConvert uses only their
			// first letters.
			fileConvert(getConvertFrom().getText(), getConvertTo().getText(),
					getConvertFromFormat().getSelectedItem(),
					getConvertToFormat().getSelectedItem(), getLabel13112());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Fills the convert target field from the export file dialog.
	 */
	private void fillConvertToFromExportDialog(
			java.awt.event.ActionEvent actionEvent) {
		try {
			nameFill(getExportFile().getDirectory(), getExportFile().getFile(),
					getConvertTo());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Returns an instance of ImportFrom for the choice box selecting the import
	 * type.
	 * 
	 * @return java.awt.Choice
	 */
	private Choice getImportFrom() {
		if (ivjImportFrom == null) {
			try {
				ivjImportFrom = new Choice();
				ivjImportFrom.setName("ImportFrom");
				// The pale yellow RGB(255, 255, 202) marks the editable fields and choices
				// throughout the panel.
				ivjImportFrom.setBackground(new Color(255, 255, 202));
				ivjImportFrom.setBounds(13, 57, 529, 25);
				ivjImportFrom.addItem("CSV - Character Separated Value");
				ivjImportFrom.addItem("DBF - DB III File Format");
				ivjImportFrom.addItem("QIF - Quicken Interchange Format");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjImportFrom;
	}

	/**
	 * Returns the Browse button that opens the export file dialog for the
	 * target DB.
	 * 
	 * @return java.awt.Button
	 */
	private Button getButton12() {
		if (ivjButton12 == null) {
			try {
				ivjButton12 = new Button();
				ivjButton12.setName("Button12");
				ivjButton12.setBounds(421, 155, 125, 30);
				ivjButton12.setLabel("Browse..");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjButton12;
	}

	/**
	 * Registers the listeners and sets up the checkbox groups.
	 */
	private void initConnections() {
		getButton1().addActionListener(this);
		getButton12().addActionListener(this);
		getCBImport().addItemListener(this);
		getCBExport().addItemListener(this);
		getButton11().addActionListener(this);
		getButton211().addActionListener(this);
		getButton2().addActionListener(this);
		getButton21().addActionListener(this);
		getButton3().addActionListener(this);
		getButton13().addActionListener(this);
		getButton121().addActionListener(this);
		getButton1111().addActionListener(this);
		connectEncode64Group();
		connectDecode64Group();
		connectImportGroup();
		connectExportGroup();
	}

	/**
	 * Encodes the text of the text area to Base64 or decodes it from Base64
	 * and puts the result back into the text area. Does nothing if the text
	 * area is empty.
	 */
	private void base64(boolean encoding, TextArea text) {

		Base64 Inst = new nrio.utils.Base64();
		// An empty text area is left unchanged, and Base64 is not called.
		if (text.getText().length() == 0)
			return;
		// encoding is the state of the "Encode to Base64" box. The group makes it false exactly
		// when "Decode from Base64" is selected.
		if (encoding) {
			text.setText(Inst.internalEncode(text.getText()));
		} else {
			text.setText(Inst.internalDecode(text.getText()));

		}
		return;

	}

	public void windowDeiconified(java.awt.event.WindowEvent e) {
	}

	private void fileConvert(String source, String dest, String sourcef,
			String destf, Label statusbox) {
		int result;
		convert c = new convert();

		// Green means running, red means failure and blue means finished. dbConvert uses the same
		// colours.
		statusbox.setForeground(Color.green);
		statusbox.setText("Converting..");

		// Equal source and target formats count as an error, and translate is not called.
		if (sourcef.equalsIgnoreCase(destf)) {
			result = 1;
		} else {
			// The mode passed to translate is the first letter of each format item, joined by "2".
			// "PC (13 10)" to "Unix (10)" gives "P2U", and "Mac (13)" to "PC (13 10)" gives "M2P".
			// Renaming the choice items changes these codes. A true result from translate becomes
			// 0, meaning success.
			result = c.translate(sourcef.substring(0, 1) + "2"
					+ destf.substring(0, 1), source, dest)
					 ? 
			0 : 1;
		}
		if (result != 0) {
			statusbox.setForeground(Color.red);
			statusbox.setText("Error while converting.");
		} else {
			statusbox.setForeground(Color.blue);
			statusbox.setText("Conversion finished.");
		}

	}

	public void windowClosed(java.awt.event.WindowEvent e) {
	}

	/**
	 * Returns an instance of exportFile for the export as dialog
	 * 
	 * @return java.awt.FileDialog
	 */
	private FileDialog getExportFile() {
		if (ivjExportFile == null) {
			try {
				// The dialog is owned by its own new Frame, not by the window that holds this
				// panel.
				ivjExportFile = new java.awt.FileDialog(new java.awt.Frame(), "",
						java.awt.FileDialog.SAVE);
				ivjExportFile.setName("ExportFile");
				ivjExportFile.setLayout(null);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjExportFile;
	}

	/**
	 * Returns the checkbox that selects whether deleted DBF records are
	 * imported.
	 */
	private Checkbox getDBFDelRec() {
		if (ivjDBFDelRec == null) {
			try {
				ivjDBFDelRec = new Checkbox();
				ivjDBFDelRec.setName("DBFDelRec");
				ivjDBFDelRec.setFont(new Font("Dialog", 0, 12));
				ivjDBFDelRec
						.setBounds(
								258,
								217,
								250,
								26);
				ivjDBFDelRec.setForeground(Color.blue);
				ivjDBFDelRec.setLabel("DBF: Import deleted records");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDBFDelRec;
	}

	/**
	 * Event handler for the buttons
	 */
	public void actionPerformed(java.awt.event.ActionEvent actionEvent) {
		// Each Browse, Load or Save button runs three steps in order: show, dispose, then use the
		// choice. A FileDialog is modal by default, so show() returns only after the user closes
		// it, and the later steps read the directory and file it kept. After Cancel, getFile()
		// returns null, and nameFill, loadFile and saveFile then return without changing anything.
		// Buttons 1, 2 and 13 share one import dialog, and buttons 12, 21 and 121 share one export
		// dialog. Each is disposed after use and shown again on the next click.
		if (actionEvent.getSource() == getButton1())
			showImportDialogFromButton1(actionEvent);
		if (actionEvent.getSource() == getButton1())
			disposeImportDialogFromButton1(actionEvent);
		if (actionEvent.getSource() == getButton12())
			showExportDialogFromButton12(actionEvent);
		if (actionEvent.getSource() == getButton12())
			disposeExportDialogFromButton12(actionEvent);
		if (actionEvent.getSource() == getButton1())
			fillFileFromImportDialog(actionEvent);
		if (actionEvent.getSource() == getButton12())
			fillFileToFromExportDialog(actionEvent);
		if (actionEvent.getSource() == getButton11())
			runDbConvert(actionEvent);
		// Selecting first and then focusing leaves the whole text highlighted in the focused area.
		if (actionEvent.getSource() == getButton211())
			selectAllText(actionEvent);
		if (actionEvent.getSource() == getButton211())
			focusTextArea(actionEvent);
		if (actionEvent.getSource() == getButton2())
			showImportDialogFromButton2(actionEvent);
		if (actionEvent.getSource() == getButton2())
			disposeImportDialogFromButton2(actionEvent);
		if (actionEvent.getSource() == getButton2())
			loadFileIntoArea(actionEvent);
		if (actionEvent.getSource() == getButton21())
			showExportDialogFromButton21(actionEvent);
		if (actionEvent.getSource() == getButton21())
			disposeExportDialogFromButton21(actionEvent);
		if (actionEvent.getSource() == getButton21())
			saveTextAreaToExportDialog(actionEvent);
		if (actionEvent.getSource() == getButton3())
			runBase64(actionEvent);
		if (actionEvent.getSource() == getButton13())
			showImportDialogFromButton13(actionEvent);
		if (actionEvent.getSource() == getButton13())
			disposeImportDialogFromButton13(actionEvent);
		if (actionEvent.getSource() == getButton13())
			fillConvertFromFromImportDialog(actionEvent);
		if (actionEvent.getSource() == getButton121())
			showExportDialogFromButton121(actionEvent);
		if (actionEvent.getSource() == getButton121())
			disposeExportDialogFromButton121(actionEvent);
		if (actionEvent.getSource() == getButton121())
			fillConvertToFromExportDialog(actionEvent);
		if (actionEvent.getSource() == getButton1111())
			runConvert(actionEvent);

	};

	/**
	 * Shows the export file dialog.
	 */
	private void showExportDialogFromButton12(
			java.awt.event.ActionEvent actionEvent) {
		try {
			getExportFile().show();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * The connectDecode64Group method puts the decode checkbox of the
	 * Encode/Decode tab into the encode/decode group.
	 */
	private void connectDecode64Group() {
		try {
			getCBDecode64().setCheckboxGroup(getEncodeDecode());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Disposes the import file dialog.
	 */
	private void disposeImportDialogFromButton1(
			java.awt.event.ActionEvent actionEvent) {
		try {
			getImportFile().dispose();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Returns the text area of the Encode/Decode tab.
	 * 
	 * @return java.awt.TextArea
	 */
	private TextArea getTextArea1() {
		if (ivjTextArea1 == null) {
			try {
				ivjTextArea1 = new TextArea();
				ivjTextArea1.setName("TextArea1");
				ivjTextArea1.setBackground(new Color(255, 255, 202));
				ivjTextArea1.setEditable(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTextArea1;
	}

	/**
	 * Returns the "Export to:" label of the Convert tab.
	 * 
	 * @return java.awt.Label
	 */
	private Label getLabel132() {
		if (ivjLabel132 == null) {
			try {
				ivjLabel132 = new Label();
				ivjLabel132.setName("Label132");
				ivjLabel132.setFont(new Font("Dialog", 3, 12));
				ivjLabel132.setText("Export to:");
				ivjLabel132.setBounds(15, 149, 98, 24);
				ivjLabel132.setForeground(Color.blue);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel132;
	}

	/**
	 * Returns the "CSV Delimiter:" label.
	 * 
	 * @return java.awt.Label
	 */
	private Label getLabel122() {
		if (ivjLabel122 == null) {
			try {
				ivjLabel122 = new Label();
				ivjLabel122.setName("Label122");
				ivjLabel122.setFont(new Font("Dialog", 0, 12));
				ivjLabel122.setText("CSV Delimiter:");
				ivjLabel122.setBounds(14, 214, 117, 32);
				ivjLabel122.setForeground(Color.blue);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel122;
	}

	/**
	 * The connectImportGroup method puts the import checkbox into the
	 * import/export group.
	 */
	private void connectImportGroup() {
		try {
			getCBImport().setCheckboxGroup(getImportExport());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * The connectExportGroup method puts the export checkbox into the
	 * import/export group.
	 */
	private void connectExportGroup() {
		try {
			getCBExport().setCheckboxGroup(getImportExport());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public void windowOpened(java.awt.event.WindowEvent e) {
	}

	/**
	 * Returns the "line-terminated file." label of the export format.
	 * 
	 * @return java.awt.Label
	 */
	private Label getLabel1311() {
		if (ivjLabel1311 == null) {
			try {
				ivjLabel1311 = new Label();
				ivjLabel1311.setName("Label1311");
				ivjLabel1311.setFont(new Font("Dialog", 3, 12));
				ivjLabel1311.setText("line-terminated file.");
				ivjLabel1311.setBounds(258, 149, 165, 24);
				ivjLabel1311.setForeground(Color.blue);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel1311;
	}

	/**
	 * Puts the full path of the chosen file into the given text field.
	 */
	private void nameFill(String directory, String fileName, TextField box) {
		String path = null;
		// A null directory falls back to the current directory ".".
		if (directory == null)
			directory = ".";
		// A null file name means the dialog was cancelled, and the field keeps its previous text.
		if (fileName == null)
			return;
		// The platform separator is appended only when it is missing. On Unix, "/tmp" and "a.csv"
		// give "/tmp/a.csv", and "/tmp/" is used as is.
		if (!directory.endsWith(System.getProperty("file.separator"))) {
			directory += System.getProperty("file.separator");
		}
		path = directory + fileName;
		// substring(0, length) is the whole string, so the field gets the full path unchanged.
		box.setText(path.substring(0, path.length()));
		return;
	}

	/**
	 * Shows the import file dialog.
	 */

	private void showImportDialogFromButton1(
			java.awt.event.ActionEvent actionEvent) {
		try {
			getImportFile().show();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Returns the "Status:" label of the Import/Export tab.
	 * 
	 * @return java.awt.Label
	 */
	private Label getLabel131111() {
		if (ivjLabel131111 == null) {
			try {
				ivjLabel131111 = new Label();
				ivjLabel131111.setName("Label131111");
				ivjLabel131111.setFont(new Font("Dialog", 0, 12));
				ivjLabel131111.setText("Status:");
				ivjLabel131111.setBounds(172, 303, 65, 23);
				ivjLabel131111.setForeground(Color.blue);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel131111;
	}

	public void windowDeactivated(java.awt.event.WindowEvent e) {
	}

	/**
	 * Imports into or exports from a database file and shows the result in
	 * the status label.
	 */
	private void dbConvert(boolean importm, String source, String dest,
			String fromf, String DelChar, boolean deletedrecs, Label statusbox) {
		String conformat = "";
		// Only the first three characters of the trimmed choice item select the format, so "CSV -
		// Character Separated Value" gives "CSV". Every item starts with a three-letter code, so
		// substring(0, 3) stays inside the string.
		conformat = fromf.trim().substring(0, 3);
		ImportExport ImportExport = new ImportExport();

		statusbox.setForeground(Color.green);
		statusbox.setText("Converting..");

		// importm is the state of the "Import from" checkbox. True calls the ...ToDat methods and
		// false calls the datTo... methods.
		if (importm) {

			if (conformat.equalsIgnoreCase("DBF")) {
				// deletedrecs comes from the "DBF: Import deleted records" checkbox and only
				// affects this call.
				if (!ImportExport.dbfToDat(source, dest, deletedrecs)) {
					statusbox.setForeground(Color.red);
					statusbox.setText("Errors converting.");
				} else {
					statusbox.setForeground(Color.blue);
					statusbox.setText("Conversion ok.");
				}
			} else if (conformat.equalsIgnoreCase("CSV")) {
				// Only the first character of the trimmed delimiter field is used, so ";;" and " ;
				// " both give ';'. An empty or blank field makes charAt(0) throw, and runDbConvert
				// then shows "Errors converting.".
				if (!ImportExport.csvToDat(source, dest, DelChar.trim()
						.charAt(0))) {
					statusbox.setForeground(Color.red);
					statusbox.setText("Errors converting.");
				} else {
					statusbox.setForeground(Color.blue);
					statusbox.setText("Conversion ok.");
				}

			} else {
				// In import mode any item that is neither DBF nor CSV can only be QIF.
				if (!ImportExport.qifToDat(source, dest)) {
					statusbox.setForeground(Color.red);
					statusbox.setText("Errors converting.");
				} else {
					statusbox.setForeground(Color.blue);
					statusbox.setText("Conversion ok.");
				}

			}

		} else {
			if (conformat.equalsIgnoreCase("DBF")) {
				if (!ImportExport.datToDbf(source, dest)) {
					statusbox.setForeground(Color.red);
					statusbox.setText("Errors converting.");
				} else {
					statusbox.setForeground(Color.blue);
					statusbox.setText("Conversion ok.");
				}

			} else {

				// Export lists only CSV and DBF, so every non-DBF item is written as CSV, with the
				// same delimiter rule as the import.
				if (!ImportExport.datToCsv(source, "", dest, DelChar.trim()
						.charAt(0))) {
					statusbox.setForeground(Color.red);
					statusbox.setText("Errors converting.");
				} else {
					statusbox.setForeground(Color.blue);
					statusbox.setText("Conversion ok.");
				}
			}
		}
		return;
	}

	/**
	 * Creates an instance of ImportFile for the import file dialog
	 * 
	 * @return java.awt.FileDialog
	 */
	private FileDialog getImportFile() {
		if (ivjImportFile == null) {
			try {
				ivjImportFile = new java.awt.FileDialog(new java.awt.Frame());
				ivjImportFile.setName("ImportFile");
				ivjImportFile.setLayout(null);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjImportFile;
	}

	/**
	 * Returns the "Import from" checkbox.
	 * This component is part of the ImportExport group
	 * 
	 * @return java.awt.Checkbox
	 */
	private Checkbox getCBImport() {
		if (ivjCBImport == null) {
			try {
				ivjCBImport = new java.awt.Checkbox();
				ivjCBImport.setName("CBImport");
				ivjCBImport.setBounds(13, 17, 124, 23);
				ivjCBImport.setLabel("Import from");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCBImport;
	}

	/**
	 * Returns the "Import from:" label of the Convert tab.
	 * 
	 * @return java.awt.Label
	 */
	private Label getLabel13() {
		if (ivjLabel13 == null) {
			try {
				ivjLabel13 = new Label();
				ivjLabel13.setName("Label13");
				ivjLabel13.setFont(new Font("Dialog", 3, 12));
				ivjLabel13.setText("Import from:");
				ivjLabel13.setBounds(15, 18, 98, 24);
				ivjLabel13.setForeground(Color.blue);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel13;
	}

	/**
	 * Returns the "Source DB:" label.
	 * 
	 * @return java.awt.Label
	 */
	private Label getLabel12() {
		if (ivjLabel12 == null) {
			try {
				ivjLabel12 = new Label();
				ivjLabel12.setName("Label12");
				ivjLabel12.setFont(new Font("Dialog", 0, 12));
				ivjLabel12.setText("Source DB:");
				ivjLabel12.setBounds(14, 104, 102, 35);
				ivjLabel12.setForeground(Color.blue);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel12;
	}

	/**
	 * Refills the format choice when the import checkbox changes.
	 */
	private void onImportCheckChanged(java.awt.event.ItemEvent itemEvent) {
		try {
			fillDBFormat(getCBImport().getState());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Returns the Convert button of the Import/Export tab.
	 * 
	 * @return java.awt.Button
	 */
	private Button getButton11() {
		if (ivjButton11 == null) {
			try {
				ivjButton11 = new Button();
				ivjButton11.setName("Button11");
				ivjButton11.setBounds(111, 260, 318, 30);
				ivjButton11.setActionCommand("ConvertDB");
				ivjButton11.setLabel("Convert");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjButton11;
	}

	/**
	 * The connectEncode64Group puts the encode checkbox into the
	 * encode/decode group.
	 */
	private void connectEncode64Group() {
		try {
			getCBEncode64().setCheckboxGroup(getEncodeDecode());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Returns the status label of the Convert tab.
	 * 
	 * @return java.awt.Label
	 */
	private Label getLabel13112() {
		if (ivjLabel13112 == null) {
			try {
				ivjLabel13112 = new Label();
				ivjLabel13112.setName("Label13112");
				ivjLabel13112.setFont(new Font("Dialog", 3, 12));
				ivjLabel13112.setText("Not Running.");
				ivjLabel13112.setBounds(265, 320, 165, 23);
				ivjLabel13112.setForeground(Color.blue);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel13112;
	}

	/**
	 * Returns the "Save file.." button.
	 * 
	 * @return java.awt.Button
	 */
	private Button getButton21() {
		if (ivjButton21 == null) {
			try {
				ivjButton21 = new Button();
				ivjButton21.setName("Button21");
				ivjButton21.setLabel("Save file..");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjButton21;
	}

	/**
	 * Loads the selected file into the text area; a missing file empties it.
	 */
	private void loadFile(String dir, String nameFile, TextArea textField) {
		String path = "";
		RXFile file = new RXFile();

		if (dir == null)
			dir = ".";
		// A null file name (Cancel in the import dialog) leaves the text area untouched.
		if (nameFile == null)
			return;
		if (!dir.endsWith(System.getProperty("file.separator"))) {
			dir += System.getProperty("file.separator");
		}
		path = dir + nameFile;

		// An empty answer to "query exists" is taken as a missing file. The text area is then
		// cleared rather than left with its old text.
		if (file.stream(new Rexx(path), new Rexx("c"),
				 new Rexx("query exists")).toString()
				.length() == 0) {

			textField.setText("");
			return;
		}

		file.stream(new Rexx(path), new Rexx("c"), new Rexx("open read"));
		// This reads, from character 1, as many characters as "query size" reports, which is the
		// whole file in one call. The size text is parsed as an int, so a size above
		// Integer.MAX_VALUE throws NumberFormatException, and loadFileIntoArea beeps.
		String text = file.charin(1L,
				Integer.valueOf(
						Rexx.toString(file.stream(new Rexx("c"), new Rexx(
								"query size")))).intValue()).toString();

		file.stream(new Rexx("c"), new Rexx("close"));
		textField.setText(text);
		return;
	}

	/**
	 * Returns the Convert button of the Convert tab.
	 * 
	 * @return java.awt.Button
	 */
	private Button getButton1111() {
		if (ivjButton1111 == null) {
			try {
				ivjButton1111 = new Button();
				ivjButton1111.setName("Button1111");
				ivjButton1111.setBounds(105, 262, 318, 30);
				ivjButton1111.setLabel("Convert");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjButton1111;
	}

	/**
	 * Returns the panel with the encode/decode checkboxes and the Go! button.
	 * 
	 * @return java.awt.Panel
	 */
	private Panel getPanel3() {
		if (ivjPanel3 == null) {
			try {
				ivjPanel3 = new Panel();
				ivjPanel3.setName("Panel3");
				ivjPanel3.setLayout(getPanel3GridLayout());
				ivjPanel3.setBackground(Color.lightGray);
				ivjPanel3.add(getCBEncode64(), getCBEncode64().getName());
				ivjPanel3.add(getCBDecode64(), getCBDecode64().getName());
				ivjPanel3.add(getButton3(), getButton3().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanel3;
	}

	/**
	 * The saveFile function saves the text into the selected file on disk,
	 * replacing an existing file.
	 */
	private void saveFile(String dir, String nameFile, String fileText) {
		RXFile file = new RXFile();
		if (dir == null)
			dir = ".";
		// A null file name (Cancel in the export dialog) writes nothing.
		if (nameFile == null)
			return;
		if (!dir.endsWith(System.getProperty("file.separator"))) {
			dir += System.getProperty("file.separator");
		}
		String path = dir + nameFile;

		// An existing file is deleted first, so the file written below holds only fileText.
		if (file.stream(new Rexx(path), new Rexx("c"),
				 new Rexx("query exists")).toString()
				.length() != 0) {

			file.delete(new Rexx(path));
		}
		// A file that does not open or take the text is signalled with a beep.
		if (file.stream(new Rexx(path), new Rexx("c"), new Rexx("open")).OpNotEq(null, new Rexx("READY:"))
				|| file.charout(new Rexx(fileText)).OpNotEq(null, new Rexx("READY:")))
			java.awt.Toolkit.getDefaultToolkit().beep();
		file.stream(new Rexx("c"), new Rexx("close"));
		return;
	}

	/**
	 * @return java.awt.GridLayout
	 */
	private java.awt.GridLayout getPanel3GridLayout() {
		// A new layout is built on every call. GridLayout() has one row, so setColumns(3) puts the
		// Encode box, the Decode box and Go! side by side.
		java.awt.GridLayout ivjPanel3GridLayout = null;
		try {
			ivjPanel3GridLayout = new java.awt.GridLayout();
			ivjPanel3GridLayout.setColumns(3);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjPanel3GridLayout;
	}

	/**
	 * Exits the application.
	 */
	public void windowClosing(java.awt.event.WindowEvent e) {
		// This ends the whole JVM, not only this window. The listener is registered only by the
		// standalone constructor.
		System.exit(0);
	}

	/**
	 * Returns the target DB text field.
	 * 
	 * @return java.awt.TextField
	 */

	private TextField getFileTo() {
		if (ivjFileTo == null) {
			try {
				ivjFileTo = new TextField();
				ivjFileTo.setName("FileTo");
				ivjFileTo.setBackground(new Color(255, 255, 202));
				ivjFileTo.setBounds(142, 158, 261, 25);
				ivjFileTo.setEditable(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFileTo;
	}

	/**
	 * Refills the format choice when the export checkbox changes.
	 */
	private void onExportCheckChanged(java.awt.event.ItemEvent itemEvent) {
		try {
			// Both checkboxes belong to one CheckboxGroup, so the import state alone gives the
			// mode. Selecting Export leaves Import unchecked, and the list drops QIF.
			fillDBFormat(getCBImport().getState());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * @return java.awt.GridLayout
	 */
	private java.awt.GridLayout getPanel2GridLayout() {
		java.awt.GridLayout ivjPanel2GridLayout = null;
		try {
			ivjPanel2GridLayout = new java.awt.GridLayout();
			// One row of three cells holds Load file, Save file and Select all, in the order they
			// are added.
			ivjPanel2GridLayout.setColumns(3);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjPanel2GridLayout;
	}

	/**
	 * Returns the choice of the source line terminator format.
	 * 
	 * @return java.awt.Choice
	 */
	private Choice getConvertFromFormat() {
		if (ivjConvertFromFormat == null) {
			try {
				ivjConvertFromFormat = new Choice();
				ivjConvertFromFormat.setName("ConvertFromFormat");
				ivjConvertFromFormat.setBackground(new Color(255, 255, 202));
				ivjConvertFromFormat.setBounds(133, 15, 99, 31);
				ivjConvertFromFormat.addItem("PC (13 10)");
				ivjConvertFromFormat.addItem("Unix (10)");
				ivjConvertFromFormat.addItem("Mac (13)");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConvertFromFormat;
	}

	/**
	 * Disposes the import file dialog.
	 */
	private void disposeImportDialogFromButton13(
			java.awt.event.ActionEvent actionEvent) {
		try {
			getImportFile().dispose();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Fills the convert source field from the import file dialog.
	 */
	private void fillConvertFromFromImportDialog(
			java.awt.event.ActionEvent actionEvent) {
		try {
			nameFill(getImportFile().getDirectory(), getImportFile().getFile(),
					getConvertFrom());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/** Selects all of the text in the text area.
	 */
	private void selectAllText(java.awt.event.ActionEvent actionEvent) {
		try {
			getTextArea1().selectAll();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/** Runs the database import/export conversion.
	 */
	private void runDbConvert(java.awt.event.ActionEvent actionEvent) {
		try {
			// The source and target fields are passed unchanged in both directions. dbConvert
			// decides from importm which one is read.
			dbConvert(getCBImport().getState(), getFileFrom().getText(),
					getFileTo().getText(), getImportFrom().getSelectedItem(),
					getCSVDelim().getText(), getDBFDelRec().getState(),
					getImpExpStatus());
		} catch (Throwable ivjExc) {
			getImpExpStatus().setForeground(Color.red);
			getImpExpStatus().setText("Errors converting.");
			handleException(ivjExc);
		}
	}

	/** 
 Disposes the import file dialog. */
	private void disposeImportDialogFromButton2(
			java.awt.event.ActionEvent actionEvent) {
		try {
			getImportFile().dispose();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 Shows the import file dialog.
	 */
	private void showImportDialogFromButton13(
			java.awt.event.ActionEvent actionEvent) {
		try {
			getImportFile().show();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/** 
Returns the Browse button that opens the export file dialog for the
 convert target.
	 */
	private Button getButton121() {
		if (ivjButton121 == null) {
			try {
				ivjButton121 = new Button();
				ivjButton121.setName("Button121");
				ivjButton121.setBounds(418, 208, 125, 30);
				ivjButton121.setLabel("Browse..");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjButton121;
	}

	/**
	 * Saves the text area into the file chosen in the export file dialog.
	 */
	private void saveTextAreaToExportDialog(java.awt.event.ActionEvent actionEvent) {
		try {
			saveFile(getExportFile().getDirectory(), getExportFile().getFile(),
					getTextArea1().getText());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Loads the file chosen in the import file dialog into the text area.
	 */
	private void loadFileIntoArea(java.awt.event.ActionEvent actionEvent) {
		try {
			loadFile(getImportFile().getDirectory(), getImportFile().getFile(),
					getTextArea1());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/** Shows the import file dialog.
	 */
	private void showImportDialogFromButton2(
			java.awt.event.ActionEvent actionEvent) {
		try {
			getImportFile().show();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 Gives the focus to the text area.
	 */
	private void focusTextArea(java.awt.event.ActionEvent actionEvent) {
		try {
			getTextArea1().requestFocus();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 Returns the convert target file text field.
	 */
	private TextField getConvertTo() {
		if (ivjConvertTo == null) {
			try {
				ivjConvertTo = new TextField();
				ivjConvertTo.setName("ConvertTo");
				ivjConvertTo.setBackground(new Color(255, 255, 202));
				ivjConvertTo.setBounds(87, 211, 314, 25);
				ivjConvertTo.setEditable(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConvertTo;
	}

	/**
	 Returns the "Select all" button.
	 */
	private Button getButton211() {
		if (ivjButton211 == null) {
			try {
				ivjButton211 = new Button();
				ivjButton211.setName("Button211");
				ivjButton211.setLabel("Select all");

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjButton211;
	}

	/** 
Shows the export file dialog.
	 */
	private void showExportDialogFromButton121(
			java.awt.event.ActionEvent actionEvent) {
		try {
			getExportFile().show();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Returns the "File:" label of the convert target file.
	 * 
	 * @return java.awt.Label
	 */
	private Label getLabel1231() {
		if (ivjLabel1231 == null) {
			try {
				ivjLabel1231 = new Label();
				ivjLabel1231.setName("Label1231");
				ivjLabel1231.setFont(new Font("Dialog", 0, 12));
				ivjLabel1231.setText("File:");
				ivjLabel1231.setBounds(17, 207, 61, 33);
				ivjLabel1231.setForeground(Color.blue);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel1231;
	}

	/**
	 * Handles the state changes of the import and export checkboxes
	 */
	public void itemStateChanged(java.awt.event.ItemEvent itemEvent) {
		// In a CheckboxGroup only the newly selected box fires an ItemEvent. Both branches refill
		// the format list from the same import state.
		if (itemEvent.getSource() == getCBImport())
			onImportCheckChanged(itemEvent);
		if (itemEvent.getSource() == getCBExport())
			onExportCheckChanged(itemEvent);
	};

	/**
	 * Returns the "Go!" button of the Encode/Decode tab.
	 * 
	 * @return java.awt.Button
	 */
	private Button getButton3() {
		if (ivjButton3 == null) {
			try {
				ivjButton3 = new Button();
				ivjButton3.setName("Button3");
				ivjButton3.setLabel("Go!");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjButton3;
	}

	/**
	 * Returns the panel with the load, save and select all buttons.
	 * 
	 * @return java.awt.Panel
	 */
	private Panel getPanel2() {
		if (ivjPanel2 == null) {
			try {
				ivjPanel2 = new Panel();
				ivjPanel2.setName("Panel2");
				ivjPanel2.setLayout(getPanel2GridLayout());
				ivjPanel2.setBackground(Color.lightGray);
				ivjPanel2.add(getButton2(), getButton2().getName());
				ivjPanel2.add(getButton21(), getButton21().getName());
				ivjPanel2.add(getButton211(), getButton211().getName());

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanel2;
	}

	/** 
 Disposes the export file dialog.
 */
	private void disposeExportDialogFromButton12(
			java.awt.event.ActionEvent actionEvent) {
		try {
			getExportFile().dispose();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Fills the target DB field from the export file dialog.
	 */
	private void fillFileToFromExportDialog(
			java.awt.event.ActionEvent actionEvent) {
		try {
			nameFill(getExportFile().getDirectory(), getExportFile().getFile(),
					getFileTo());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * 
	 * Returns the panel of the Encode/Decode tab.
	 * 
	 * @return java.awt.Panel
	 */
	private Panel getEncodePanel() {
		if (ivjEncodePanel == null) {
			try {
				ivjEncodePanel = new Panel();
				ivjEncodePanel.setName("EncodePanel");
				ivjEncodePanel.setLayout(new java.awt.BorderLayout());
				// The field is already assigned, so these getEncodePanel() calls return it instead
				// of building another panel.
				getEncodePanel().add("North", getPanel1());
				getEncodePanel().add("Center", getTextArea1());

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjEncodePanel;
	}

	/**
	 * Shows the export file dialog.
	 */
	private void showExportDialogFromButton21(
			java.awt.event.ActionEvent actionEvent) {
		try {
			getExportFile().show();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Returns the button panel of the Encode/Decode tab.
	 * 
	 * @return java.awt.Panel
	 */
	private Panel getPanel1() {
		if (ivjPanel1 == null) {
			try {
				ivjPanel1 = new Panel();
				ivjPanel1.setName("Panel1");
				ivjPanel1.setLayout(getPanel1GridLayout());
				ivjPanel1.setBackground(Color.lightGray);
				ivjPanel1.add(getPanel2(), getPanel2().getName());
				ivjPanel1.add(getPanel3(), getPanel3().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanel1;
	}

	/**
	 * Fills the format choice; QIF is only offered for import.
	 */
	private void fillDBFormat(boolean checkState) {
		// This uses the field directly, so getImportFrom() must already have run; initialize does
		// this through getTabSplitter1. removeAll also resets the selection to the first item,
		// CSV.
		ivjImportFrom.removeAll();
		// checkState is the import checkbox state. QIF is listed only in import mode.
		if (checkState) {
			ivjImportFrom.addItem("CSV - Character Separated Value");
			ivjImportFrom.addItem("DBF - DB III File Format");
			ivjImportFrom.addItem("QIF - Quicken Interchange Format");

		} else {
			ivjImportFrom.addItem("CSV - Character Separated Value");
			ivjImportFrom.addItem("DBF - DB III File Format");
		}

		return;

	}

	/**
	 * Returns the "Load file.." button.
	 * 
	 * @return java.awt.Button
	 */
	private Button getButton2() {
		if (ivjButton2 == null) {
			try {
				ivjButton2 = new Button();
				ivjButton2.setName("Button2");
				ivjButton2.setLabel("Load file..");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjButton2;
	}

	/**
	 * Returns the choice of the target line terminator format.
	 * 
	 * @return java.awt.Choice
	 */
	private Choice getConvertToFormat() {
		if (ivjConvertToFormat == null) {
			try {
				ivjConvertToFormat = new Choice();
				ivjConvertToFormat.setName("ConvertToFormat");
				ivjConvertToFormat.setBackground(new Color(255, 255, 202));
				ivjConvertToFormat.setBounds(133, 146, 100, 31);
				ivjConvertToFormat.addItem("PC (13 10)");
				ivjConvertToFormat.addItem("Unix (10)");
				ivjConvertToFormat.addItem("Mac (13)");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConvertToFormat;
	}

	/**
	 * FileUtils constructor.
	 */
	public FileUtils() {
		super();
		initialize();
	}

	/**
	 * The main execution for the application
	 */
	public static void main(String[] args) {
		// Opens the standalone frame; the boolean argument is ignored.
		new FileUtils(true);
	}

	/**
	 * @return java.awt.GridLayout
	 */
	private java.awt.GridLayout getPanel1GridLayout() {
		java.awt.GridLayout ivjPanel1GridLayout = null;
		try {
			// Two rows in one column: Panel2 with the file buttons sits above Panel3 with the
			// Base64 controls.
			ivjPanel1GridLayout = new java.awt.GridLayout(2, 1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjPanel1GridLayout;
	}

	/**
	 * Returns the status label of the Import/Export tab.
	 * 
	 * @return java.awt.Label
	 */
	private Label getImpExpStatus() {
		if (ivjImpExpStatus == null) {
			try {
				ivjImpExpStatus = new Label();
				ivjImpExpStatus.setName("ImpExpStatus");
				ivjImpExpStatus.setFont(new Font("Dialog", 3, 12));
				ivjImpExpStatus.setText("Not Running.");
				ivjImpExpStatus.setBounds(278, 303, 165, 23);
				ivjImpExpStatus.setForeground(Color.blue);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjImpExpStatus;
	}

	/**
	 * The runBase64 encodes or decodes the text area, depending on the
	 * encode checkbox.
	 */
	private void runBase64(java.awt.event.ActionEvent actionEvent) {
		try {
			// Decoding runs whenever the encode box is not the selected one.
			base64(getCBEncode64().getState(), getTextArea1());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Disposes the export file dialog.
	 */
	private void disposeExportDialogFromButton21(
			java.awt.event.ActionEvent actionEvent) {
		try {
			getExportFile().dispose();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Returns the Browse button that opens the import file dialog for the
	 * convert source.
	 * 
	 * @return java.awt.Button
	 */
	private Button getButton13() {
		if (ivjButton13 == null) {
			try {
				ivjButton13 = new Button();
				ivjButton13.setName("Button13");
				ivjButton13.setBounds(415, 60, 125, 30);
				ivjButton13.setLabel("Browse..");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjButton13;
	}

	/**
	 * Returns the "Decode from Base64" checkbox of the Encode/Decode tab.
	 */
	private Checkbox getCBDecode64() {
		if (ivjCBDecode64 == null) {
			try {
				ivjCBDecode64 = new Checkbox();
				ivjCBDecode64.setName("CBDecode64");
				ivjCBDecode64.setLabel("Decode from Base64");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCBDecode64;
	}

	/**
	 * Returns the "Status:" label of the Convert tab.
	 * 
	 * @return java.awt.Label
	 */
	private Label getLabel13111() {
		if (ivjLabel13111 == null) {
			try {
				ivjLabel13111 = new Label();
				ivjLabel13111.setName("Label13111");
				ivjLabel13111.setFont(new Font("Dialog", 0, 12));
				ivjLabel13111.setText("Status:");
				ivjLabel13111.setBounds(159, 320, 65, 23);
				ivjLabel13111.setForeground(Color.blue);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel13111;
	}

	/**
	 * Returns the "line-terminated file." label of the import format.
	 * 
	 * @return java.awt.Label
	 */
	private Label getLabel131() {
		if (ivjLabel131 == null) {
			try {
				ivjLabel131 = new Label();
				ivjLabel131.setName("Label131");
				ivjLabel131.setFont(new Font("Dialog", 3, 12));
				ivjLabel131.setText("line-terminated file.");
				ivjLabel131.setBounds(258, 18, 165, 24);
				ivjLabel131.setForeground(Color.blue);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel131;
	}

	/**
	 * Returns the "Target DB:" label.
	 * 
	 * @return java.awt.Label
	 */
	private Label getLabel121() {
		if (ivjLabel121 == null) {
			try {
				ivjLabel121 = new Label();
				ivjLabel121.setName("Label121");
				ivjLabel121.setFont(new Font("Dialog", 0, 12));
				ivjLabel121.setText("Target DB:");
				ivjLabel121.setBounds(14, 154, 110, 31);
				ivjLabel121.setForeground(Color.blue);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel121;
	}

	/**
	 * Creates an instance of encodedecode - which is a checkbox group.
	 */
	private CheckboxGroup getEncodeDecode() {
		if (ivjEncodeDecode == null) {
			try {
				ivjEncodeDecode = new CheckboxGroup();
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjEncodeDecode;
	}

	/**
	 * Creates an instance of importexport by creating a new Checkbox Group.
	 */
	private CheckboxGroup getImportExport() {
		if (ivjImportExport == null) {
			try {
				ivjImportExport = new CheckboxGroup();
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjImportExport;
	}

	/**
	 * Returns the Browse button that opens the import file dialog for the
	 * source DB.
	 * 
	 * @return java.awt.Button
	 */
	private Button getButton1() {
		if (ivjButton1 == null) {
			try {
				ivjButton1 = new Button();
				ivjButton1.setName("Button1");
				ivjButton1.setBounds(421, 106, 125, 30);
				ivjButton1.setLabel("Browse..");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjButton1;
	}

	/**
	 * Builds the panel, registers the listeners and sets the initial
	 * checkbox states.
	 */
	private void initialize() {
		setName("FileUtils");
		setName("FileUtils");
		setLayout(new java.awt.BorderLayout());
		setSize(577, 440);
		// Adding the tab splitter creates every component through the lazy getters.
		// initConnections then registers listeners on the same instances that are shown.
		add("Center", getTabSplitter1());
		initConnections();
		// Setting the states in code preselects Encode and Import without firing ItemEvents, so
		// fillDBFormat does not run here. The format list keeps the three items from
		// getImportFrom, which match import mode.
		getCBEncode64().setState(true);
		getCBImport().setState(true);

	}

	/**
	 * Returns the panel of the Convert tab.
	 * 
	 * @return java.awt.Panel
	 */
	private Panel getConvertPanel() {
		if (ivjConvertPanel == null) {
			try {
				ivjConvertPanel = new Panel();
				ivjConvertPanel.setName("ConvertPanel");
				// Uses absolute positioning like the Import/Export panel, so every child below
				// sets its own bounds.
				ivjConvertPanel.setLayout(null);
				ivjConvertPanel.add(getLabel13(), getLabel13().getName());
				ivjConvertPanel.add(getConvertFromFormat(),
						getConvertFromFormat().getName());
				ivjConvertPanel.add(getLabel123(), getLabel123().getName());
				ivjConvertPanel
						.add(getConvertFrom(), getConvertFrom().getName());
				ivjConvertPanel.add(getButton13(), getButton13().getName());
				ivjConvertPanel.add(getConvertTo(), getConvertTo().getName());
				ivjConvertPanel.add(getButton121(), getButton121().getName());
				ivjConvertPanel
						.add(getButton1111(), getButton1111().getName());
				ivjConvertPanel.add(getLabel131(), getLabel131().getName());
				ivjConvertPanel.add(getLabel132(), getLabel132().getName());
				ivjConvertPanel.add(getConvertToFormat(), getConvertToFormat()
						.getName());
				ivjConvertPanel.add(getLabel1311(), getLabel1311().getName());
				ivjConvertPanel.add(getLabel1231(), getLabel1231().getName());
				ivjConvertPanel.add(getLabel13111(), getLabel13111().getName());
				ivjConvertPanel.add(getLabel13112(), getLabel13112().getName());

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConvertPanel;
	}

	/**
	 * Returns the convert source file text field.
	 * 
	 * @return java.awt.TextField
	 */
	private TextField getConvertFrom() {
		if (ivjConvertFrom == null) {
			try {
				ivjConvertFrom = new TextField();
				ivjConvertFrom.setName("ConvertFrom");
				ivjConvertFrom.setBackground(new Color(255, 255, 202));
				ivjConvertFrom.setBounds(88, 63, 314, 25);
				ivjConvertFrom.setEditable(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConvertFrom;
	}

	/**
	 * Handles an exception by signalling it with a beep.
	 */
	private void handleException(Throwable exception) {
		java.awt.Toolkit.getDefaultToolkit().beep();
	}

	/**
	 * Returns an instance of TextField for CSVDelimiter
	 * 
	 * @return java.awt.TextField
	 */
	private TextField getCSVDelim() {
		if (ivjCSVDelim == null) {
			try {
				ivjCSVDelim = new TextField();
				ivjCSVDelim.setName("CSVDelim");
				ivjCSVDelim.setBackground(new Color(255, 255, 202));
				ivjCSVDelim.setBounds(147, 218, 59, 25);
				ivjCSVDelim.setEditable(true);
				// The column count is only a width hint; with the null layout the bounds decide
				// the size. dbConvert uses just the first non-blank character.
				ivjCSVDelim.setColumns(1);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCSVDelim;
	}

	/**
	 * Fills the source DB field from the import file dialog.
	 */
	private void fillFileFromImportDialog(java.awt.event.ActionEvent actionEvent) {
		try {
			nameFill(getImportFile().getDirectory(), getImportFile().getFile(),
					getFileFrom());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Returns the "Export to" checkbox.
	 * This component is part of the ImportExport group
	 * 
	 * @return java.awt.Checkbox
	 */
	private Checkbox getCBExport() {
		if (ivjCBExport == null) {
			try {
				ivjCBExport = new java.awt.Checkbox();
				ivjCBExport.setName("CBExport");
				ivjCBExport.setBounds(185, 17, 125, 23);
				ivjCBExport.setLabel("Export to");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCBExport;
	}

	/**
	 * Returns the source DB text field.
	 * 
	 * @return java.awt.TextField
	 */
	private TextField getFileFrom() {
		if (ivjFileFrom == null) {
			try {
				ivjFileFrom = new TextField();
				ivjFileFrom.setName("FileFrom");
				ivjFileFrom.setBackground(new Color(255, 255, 202));
				ivjFileFrom.setBounds(142, 109, 261, 25);
				ivjFileFrom.setEditable(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFileFrom;
	}

	public void windowActivated(java.awt.event.WindowEvent e) {
	}

	/**
	 * Returns the tab splitter holding the Import/Export, Encode/Decode and
	 * Convert panels.
	 * 
	 * @return com.magelang.tabsplitter.TabSplitter
	 */
	private TabSplitter getTabSplitter1() {
		if (ivjTabSplitter1 == null) {
			try {
				ivjTabSplitter1 = new TabSplitter();
				ivjTabSplitter1.setName("TabSplitter1");
				// The three texts and colours line up, in order, with the three panels added
				// below.
				ivjTabSplitter1.setTabText(new String[] {
						"Import/Export", "Encode/Decode", "Convert"});
				ivjTabSplitter1.setTabColors(new Color[] {
						Color.green, Color.white, Color.red});
				ivjTabSplitter1.setFont(new Font("Dialog", 0, 12));
				ivjTabSplitter1.setBorderColor(Color.lightGray);
				ivjTabSplitter1.add(getImportPanel(), getImportPanel().getName());
				ivjTabSplitter1.add(getEncodePanel(), getEncodePanel().getName());
				ivjTabSplitter1.add(getConvertPanel(), getConvertPanel()
						.getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTabSplitter1;
	}
}
