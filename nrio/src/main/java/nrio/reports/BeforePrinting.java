/*
 * Modal-capable AWT dialog that lets the user pick which pages of an MBReport to print in line
 * mode. The (MBReport, boolean, int) constructor stores the page count, builds components through
 * lazy getters, fills the list with "1".."n" and shows the dialog. Button clicks reach
 * actionPerformed, which calls a connN wrapper. Each wrapper runs a selection helper or
 * printPagesLM and logs any throwable through handleException. printPagesLM walks the list forward
 * or backward, sends each selected 0-based index to parFrame.printLMPage, then calls flushPages
 * and disposes the dialog. Cancel and window close dispose the dialog without printing.
 */
package nrio.reports;

public class BeforePrinting extends java.awt.Dialog implements java.awt.event.ActionListener, java.awt.event.WindowListener {
	/**
	 * List row i shows page i+1. A value of 0 leaves the list empty.
	 */
	int fieldNumOfPages = 0;
	private java.awt.Button ivjCancelLMPrint = null;
	private java.awt.Label ivjLabel1 = null;
	private java.awt.Button ivjLMReallyPrint = null;
	private java.awt.List ivjPageList = null;
	private java.awt.Checkbox ivjPrintReverse = null;
	private java.awt.Button ivjSelAllPages = null;
	private java.awt.Button ivjSelAllPages1 = null;
	private java.awt.Label ivjSelectWhichPages = null;
	private java.awt.Button ivjSelEvenPages = null;
	private java.awt.Button ivjSelOddPages = null;
	/**
	 * Only the MBReport constructor sets this field, and printPagesLM calls it.
	 */
	private MBReport parFrame = null;
	/**
	 * Being transient keeps the registered listeners out of any serialized form of the dialog.
	 */
	protected transient java.beans.PropertyChangeSupport propertyChange = new java.beans.PropertyChangeSupport(this);
/**
 * BeforePrinting constructor comment.
 */
public BeforePrinting(java.awt.Frame owner) {
	// This constructor builds and wires the components but keeps page count 0 and parFrame null,
	// so the list stays empty.
	super(owner);
	initialize();
}
/**
 * BeforePrinting constructor comment.
 * @param owner java.awt.Frame
 * @param title java.lang.String
 */
public BeforePrinting(java.awt.Frame owner, String title) {
	// initialize() is not called here, so no components or listeners are added.
	super(owner, title);
}
/**
 * BeforePrinting constructor comment.
 * @param owner java.awt.Frame
 * @param title java.lang.String
 * @param modal boolean
 */
public BeforePrinting(java.awt.Frame owner, String title, boolean modal) {
	super(owner, title, modal);
}
/**
 * BeforePrinting constructor comment.
 * @param owner nrio.reports.MBReport
 * @param modal boolean
 * @param numOfPages int
 */
public BeforePrinting(MBReport owner, boolean modal, int numOfPages) {
	// The steps must run in this order. The count must be stored before fillPageNumberList reads
	// it, and initialize adds the list to the dialog before it is filled. show() comes last: for a
	// modal dialog it blocks until the dialog is disposed, so this constructor returns only after
	// Print, Cancel or close.
	super(owner, modal);
	parFrame = owner;
	setNumOfPages(numOfPages);
	initialize();
	fillPageNumberList();
	this.show();
}
/**
 * Dispatches button actions to the matching connection.
 */
public void actionPerformed(java.awt.event.ActionEvent event) {
	// The getters always return the same cached instances, so comparing by identity with the event
	// source finds the button. Each source matches at most one branch.
	if (event.getSource() == getSelOddPages())
		conn1(event);
	if (event.getSource() == getCancelLMPrint())
		conn2(event);
	if (event.getSource() == getSelEvenPages())
		conn3(event);
	if (event.getSource() == getSelAllPages())
		conn4(event);
	if (event.getSource() == getSelAllPages1())
		conn5(event);
	if (event.getSource() == getLMReallyPrint())
		conn6(event);
}
/**
 * addPropertyChangeListener method comment.
 */
public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
	// Listeners added here receive the events sent through firePropertyChange.
	propertyChange.addPropertyChangeListener(listener);
}
/**
 * conn0:  BeforePrinting(WindowEvent) --> BeforePrinting.dispose()V
 */
private void conn0(java.awt.event.WindowEvent arg1) {
	// handleException reports any throwable caught by the connN methods on the error stream.
	try {
		// A close request from the window ends the dialog without printing anything.
		this.dispose();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * conn1:  (SelOddPages.action.actionPerformed(java.awt.event.ActionEvent) --> BeforePrinting.selectOddPages()V)
 */
private void conn1(java.awt.event.ActionEvent arg1) {
	try {
		this.selectOddPages();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * conn2:  (CancelLMPrint.action.actionPerformed(java.awt.event.ActionEvent) --> BeforePrinting.dispose()V)
 */
private void conn2(java.awt.event.ActionEvent arg1) {
	try {
		this.dispose();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * conn3:  (SelEvenPages.action.actionPerformed(java.awt.event.ActionEvent) --> BeforePrinting.selectEvenPages()V)
 */
private void conn3(java.awt.event.ActionEvent arg1) {
	try {
		this.selectEvenPages();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * conn4:  (SelAllPages.action.actionPerformed(java.awt.event.ActionEvent) --> BeforePrinting.selectAllPages()V)
 */
private void conn4(java.awt.event.ActionEvent arg1) {
	try {
		this.selectAllPages();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * conn5:  (SelAllPages1.action.actionPerformed(java.awt.event.ActionEvent) --> BeforePrinting.deselectAllPages()V)
 */
private void conn5(java.awt.event.ActionEvent arg1) {
	try {
		this.deselectAllPages();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * conn6:  (LMReallyPrint.action.actionPerformed(java.awt.event.ActionEvent) --> BeforePrinting.printPagesLM()V)
 */
private void conn6(java.awt.event.ActionEvent arg1) {
	try {
		this.printPagesLM();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * deselectAllPages method comment.
 */
private void deselectAllPages() {
	// The loop runs over the stored count instead of the list's item count; the two agree after
	// fillPageNumberList. With a count below 1 it returns at once.
	if (getNumOfPages() < 1)
		return;
	int iMaxPage = getNumOfPages();
	for (int iCounter = 0; iCounter < iMaxPage; iCounter++)
		getPageList().deselect(iCounter);
}
/**
 * Method to support listener events.
 * @param propertyName java.lang.String
 * @param oldValue java.lang.Object
 * @param newValue java.lang.Object
 */
public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
	// Window's constructor (Java 9+) fires "graphicsConfiguration" before field initializers run.
	if (propertyChange == null) return;
	propertyChange.firePropertyChange(propertyName, oldValue, newValue);
}
/**
 * Return the CancelLMPrint property value.
 * @return java.awt.Button
 */
private java.awt.Button getCancelLMPrint() {
	// The button is built on the first call and cached, so initialize, initConnections and
	// actionPerformed all see one instance. If building throws, the error is only logged and
	// whatever was assigned is returned.
	if (ivjCancelLMPrint == null) {
		try {
			ivjCancelLMPrint = new java.awt.Button();
			ivjCancelLMPrint.setName("CancelLMPrint");
			ivjCancelLMPrint.setBounds(116, 266, 93, 31);
			ivjCancelLMPrint.setLabel("Cancel");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCancelLMPrint;
}
/**
 * Return the Label1 property value.
 * @return java.awt.Label
 */
private java.awt.Label getLabel1() {
	if (ivjLabel1 == null) {
		try {
			ivjLabel1 = new java.awt.Label();
			ivjLabel1.setName("Label1");
			// Font style 0 is Font.PLAIN, and alignment 1 is Label.CENTER.
			ivjLabel1.setFont(new java.awt.Font("dialog", 0, 10));
			ivjLabel1.setAlignment(1);
			ivjLabel1.setText("Pages");
			ivjLabel1.setBounds(238, 30, 43, 19);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel1;
}
/**
 * Return the LMReallyPrint property value.
 * @return java.awt.Button
 */
private java.awt.Button getLMReallyPrint() {
	if (ivjLMReallyPrint == null) {
		try {
			ivjLMReallyPrint = new java.awt.Button();
			ivjLMReallyPrint.setName("LMReallyPrint");
			ivjLMReallyPrint.setBounds(12, 266, 93, 31);
			ivjLMReallyPrint.setLabel("Print");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLMReallyPrint;
}
/**
 * Return the PageList property value.
 * @return java.awt.List
 */
private java.awt.List getPageList() {
	if (ivjPageList == null) {
		try {
			ivjPageList = new java.awt.List();
			ivjPageList.setName("PageList");
			ivjPageList.setBackground(new java.awt.Color(255, 255, 202));
			ivjPageList.setBounds(216, 52, 87, 211);
			// Multiple mode lets several rows be selected at once, which the odd, even and all
			// helpers and printPagesLM depend on.
			ivjPageList.setMultipleMode(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPageList;
}
/**
 * Return the PrintReverse property value.
 * @return java.awt.Checkbox
 */
private java.awt.Checkbox getPrintReverse() {
	if (ivjPrintReverse == null) {
		try {
			ivjPrintReverse = new java.awt.Checkbox();
			ivjPrintReverse.setName("PrintReverse");
			ivjPrintReverse.setBounds(10, 225, 151, 33);
			ivjPrintReverse.setLabel("Print in reversed order");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPrintReverse;
}
/**
 * getNumOfPages method comment.
 */
public int getNumOfPages() {
	return fieldNumOfPages;
}
/**
 * Return the SelAllPages property value.
 * @return java.awt.Button
 */
private java.awt.Button getSelAllPages() {
	if (ivjSelAllPages == null) {
		try {
			ivjSelAllPages = new java.awt.Button();
			ivjSelAllPages.setName("SelAllPages");
			ivjSelAllPages.setBounds(9, 144, 125, 30);
			ivjSelAllPages.setLabel("All Pages");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSelAllPages;
}
/**
 * Return the SelAllPages1 property value.
 * @return java.awt.Button
 */
private java.awt.Button getSelAllPages1() {
	if (ivjSelAllPages1 == null) {
		try {
			ivjSelAllPages1 = new java.awt.Button();
			ivjSelAllPages1.setName("SelAllPages1");
			ivjSelAllPages1.setBounds(9, 185, 125, 30);
			ivjSelAllPages1.setLabel("Deselect All");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSelAllPages1;
}
/**
 * Return the SelectWhichPages property value.
 * @return java.awt.Label
 */
private java.awt.Label getSelectWhichPages() {
	if (ivjSelectWhichPages == null) {
		try {
			ivjSelectWhichPages = new java.awt.Label();
			ivjSelectWhichPages.setName("SelectWhichPages");
			ivjSelectWhichPages.setAlignment(1);
			ivjSelectWhichPages.setText("Select:");
			ivjSelectWhichPages.setBounds(10, 33, 127, 21);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSelectWhichPages;
}
/**
 * Return the SelEvenPages property value.
 * @return java.awt.Button
 */
private java.awt.Button getSelEvenPages() {
	if (ivjSelEvenPages == null) {
		try {
			ivjSelEvenPages = new java.awt.Button();
			ivjSelEvenPages.setName("SelEvenPages");
			ivjSelEvenPages.setBounds(9, 103, 125, 30);
			ivjSelEvenPages.setLabel("Even Pages");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSelEvenPages;
}
/**
 * Return the SelOddPages property value.
 * @return java.awt.Button
 */
private java.awt.Button getSelOddPages() {
	if (ivjSelOddPages == null) {
		try {
			ivjSelOddPages = new java.awt.Button();
			ivjSelOddPages.setName("SelOddPages");
			ivjSelOddPages.setBounds(9, 63, 125, 30);
			ivjSelOddPages.setLabel("Odd Pages");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSelOddPages;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
	// The error is only printed; the caller carries on after the catch.
	System.err.println("--------- UNCAUGHT EXCEPTION ---------");
	exception.printStackTrace(System.err);
}
/**
 * Fills the page list with the page numbers 1..numOfPages.
 */
private void fillPageNumberList() {
	int iMaxPage = 0;
	iMaxPage = this.getNumOfPages();
	// Clearing first means a second call replaces the rows instead of adding duplicates.
	getPageList().removeAll();
	// A count of 0 or less leaves the list empty with nothing selected.
	if (iMaxPage < 1)
		return;
	for (int iCounter = 1; iCounter <= iMaxPage; iCounter++)
		getPageList().addItem(String.valueOf(iCounter));
	// Example: a count of 3 gives the rows "1", "2", "3", with row 0 (page 1) preselected.
	getPageList().select(0);
}
/**
 * Initializes connections
 */
private void initConnections() {
	// The dialog listens to itself and to all six buttons. The checkbox gets no listener because
	// printPagesLM reads its state at print time.
	addWindowListener(this);
	this.getSelOddPages().addActionListener(this);
	this.getCancelLMPrint().addActionListener(this);
	this.getSelEvenPages().addActionListener(this);
	this.getSelAllPages().addActionListener(this);
	this.getSelAllPages1().addActionListener(this);
	this.getLMReallyPrint().addActionListener(this);
}
/**
 * Initializes the class.
 */
private void initialize() {
	setName("BeforePrinting");
	setName("BeforePrinting");
	// With a null layout, the setBounds call in each getter fixes that component's place. The
	// 315x325 size covers the lowest buttons, which end at y 297.
	setLayout(null);
	setSize(315, 325);
	setTitle("Page Printing Options - Line Mode");
	add(getPageList(), getPageList().getName());
	add(getSelOddPages(), getSelOddPages().getName());
	add(getSelEvenPages(), getSelEvenPages().getName());
	add(getSelAllPages(), getSelAllPages().getName());
	add(getPrintReverse(), getPrintReverse().getName());
	add(getLMReallyPrint(), getLMReallyPrint().getName());
	add(getCancelLMPrint(), getCancelLMPrint().getName());
	add(getSelectWhichPages(), getSelectWhichPages().getName());
	add(getLabel1(), getLabel1().getName());
	add(getSelAllPages1(), getSelAllPages1().getName());
	initConnections();
}
/**
 * main method comment.
 */
public static void main(String[] args) {
	try {
		BeforePrinting aBeforePrinting;
		// main uses the Frame-only constructor, so the dialog it shows has an empty page list.
		aBeforePrinting = new BeforePrinting(new java.awt.Frame());
		aBeforePrinting.setModal(true);

		// If the named class cannot be loaded or constructed, the error is swallowed.
		// windowClosing still disposes the dialog in that case.
		try {
			Class aCloserClass = Class.forName("uvm.abt.edit.WindowCloser");
			Class[] parmTypes = { Class.forName("java.awt.Window")};
			Object[] parms = { aBeforePrinting };
			java.lang.reflect.Constructor aConstructor = aCloserClass.getConstructor(parmTypes);
			Object awtObject = aConstructor.newInstance(parms);
		} catch (java.lang.Throwable exc) {
		}
		aBeforePrinting.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of java.awt.Dialog");
	}
}
/**
 * printPagesLM method comment.
 */
private void printPagesLM() {
	int iMaxPage, iCounter, theEnd, iStep;
	iMaxPage = iCounter = theEnd = 0;
	theEnd = iMaxPage = getPageList().getItemCount();

	// walk forward or backward through the page list depending on the checkbox
	if (getPrintReverse().getState() == false) {
		iCounter = 0;
		theEnd = iMaxPage;
		iStep = 1;
	} else {
		// In reverse mode the walk starts at the last index and steps down. theEnd is assigned,
		// but the loop tests only the bounds 0..iMaxPage-1.
		iCounter = iMaxPage - 1;
		theEnd = 0;
		iStep = -1;
	}
	// Example with 4 rows where indexes 0 and 2 are selected: forward prints 0 then 2, and reverse
	// prints 2 then 0. With an empty list neither direction enters the loop, yet flushPages still
	// runs.
	while ((iCounter < iMaxPage) && (iCounter > -1)) {
		if (getPageList().isIndexSelected(iCounter))
			parFrame.printLMPage(iCounter);
		iCounter += iStep;
	}
	// flushPages is called once after all selected pages are sent, and dispose then closes the
	// dialog, which releases a blocked modal show().
	parFrame.flushPages();
	this.dispose();
}
/**
 * removePropertyChangeListener method comment.
 */
public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
	propertyChange.removePropertyChangeListener(listener);
}
/**
 * selectAllPages method comment.
 */
private void selectAllPages() {
	// Nothing is deselected first, because every row ends up selected anyway.
	if (getNumOfPages() < 1)
		return;
	int iMaxPage = getNumOfPages();
	for (int iCounter = 0; iCounter < iMaxPage; iCounter++)
		getPageList().select(iCounter);
}
/**
 * selectEvenPages method comment.
 */
private void selectEvenPages() {
	// The even-page helper needs at least two pages. With one page it returns without clearing, so
	// the current selection stays.
	if (getNumOfPages() < 2)
		return;
	int iMaxPage = getNumOfPages();
	// Clearing first stops an earlier odd or all selection from mixing with the even rows.
	deselectAllPages();
	// The loop starts at index 1, which is page 2. Example with 5 pages: indexes 1 and 3 select
	// pages 2 and 4.
	for (int iCounter = 1; iCounter < iMaxPage; iCounter += 2)
		getPageList().select(iCounter);
}
/**
 * selectOddPages method comment.
 */
private void selectOddPages() {
	if (getNumOfPages() < 1)
		return;
	int iMaxPage = getNumOfPages();
	// Clearing first drops any earlier even selection.
	deselectAllPages();
	// Example with 5 pages: indexes 0, 2 and 4 select pages 1, 3 and 5.
	for (int iCounter = 0; iCounter < iMaxPage; iCounter += 2)
		getPageList().select(iCounter);
}
/**
 * setNumOfPages method comment.
 */
public void setNumOfPages(int numOfPages) {
	// This only stores the count; the list is refilled only by fillPageNumberList, which the
	// MBReport constructor calls.
	fieldNumOfPages = numOfPages;
}
/**
 * windowActivated method comment.
 */
public void windowActivated(java.awt.event.WindowEvent windowEvent) {
}
/**
 * windowClosed method comment.
 */
public void windowClosed(java.awt.event.WindowEvent windowEvent) {
}
/**
 * windowClosing method comment.
 */
public void windowClosing(java.awt.event.WindowEvent windowEvent) {
	// Only close requests from this dialog dispose it, and they never print.
	if (windowEvent.getSource() == this)
		conn0(windowEvent);
}
/**
 * windowDeactivated method comment.
 */
public void windowDeactivated(java.awt.event.WindowEvent windowEvent) {
}
/**
 * windowDeiconified method comment.
 */
public void windowDeiconified(java.awt.event.WindowEvent windowEvent) {
}
/**
 * windowIconified method comment.
 */
public void windowIconified(java.awt.event.WindowEvent windowEvent) {
}
/**
 * windowOpened method comment.
 */
public void windowOpened(java.awt.event.WindowEvent windowEvent) {
}
}
