package nrio.reports;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Frame;
import java.awt.ScrollPane;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Window that previews the pages of a LineViewMockup. A choice at the top lists pages "1" to n,
 * and the scroll pane below shows an LMPreviewPanel.
 */
public class LineViewPreview extends Frame implements ItemListener, WindowListener {
			
	 LineViewMockup fieldLVMockup = null; 
   	
   	/**
   	 * This value and the page size, mockup and settings are read only when the components are
   	 * first built. Set them before initialize runs. Setting them later fires a property change but
   	 * leaves the choice and panel unchanged.
   	 */
   	int fieldNumOfPages = 0;
   	private Choice pagesChoice = null;
   	private LMPreviewPanel previewPanel = null;
   	private ScrollPane previewScrollPane = null;
	/**
	 * Transient, so a deserialized frame has no support object.
	 */
	transient protected PropertyChangeSupport propertyChange = new PropertyChangeSupport( this );

	// Draw stuff
	int fieldPageWidth = 0;
	int fieldPageHeight = 0; 

	// page settings  
	PageSettings fieldPSettings = null;
/**
 * Reports a bound property change to any registered listeners.
 * @param propertyName String
 * @param oldValue Object
 * @param newValue Object
 */
public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
	// Window's constructor (Java 9+) fires "graphicsConfiguration" before field initializers run.
	if (propertyChange == null) return;
	 propertyChange.firePropertyChange(propertyName, oldValue, newValue);
}

/**
 * Closes the window when it is asked to close.
 */
public void windowClosing(WindowEvent e) {
		if ( e.getSource() == this ) 
			closeWindow(e);
	}

public void windowIconified(WindowEvent e) {
}

/**
 * Returns the pSettings property value.
 * @return nrio.reports.PageSettings
 */
public PageSettings getPSettings() {
	// Created lazily with defaults. If creation fails, the message is printed and null is
	// returned.
	if (fieldPSettings == null) {
		try {
			fieldPSettings = new PageSettings();
		} catch (java.lang.Throwable ivjExc) {
			System.err.println("Exception creating pSettings property."); 
		}
	}
	return fieldPSettings;
}

/**
 * Returns the LVMockup property value.
 * @return nrio.reports.LineViewMockup
 */
public LineViewMockup getLVMockup() {
	// Created lazily. If creation fails, the message is printed and null is returned.
	if (fieldLVMockup == null) {
		try {
			fieldLVMockup = new LineViewMockup();
		} catch (java.lang.Throwable ivjExc) {
			System.err.println("Exception creating LVMockup property."); 
		}
	}
	return fieldLVMockup;
}
/**
 * Creates the preview with the given title, without building its components.
 * @param title java.lang.String
 */
public LineViewPreview(String title) {
	super(title);
}
/**
 * Registers the listeners.
 */
private void initConnections() {
	addWindowListener(this);
	getPagesChoice().addItemListener(this);
}

/**
 * Shows the page with the given zero-based index in the preview panel.
 * @param pageNumber int
 */
private void drawPage(int pageNumber) {
	
	// The choice index starts at 0 and the panel's page numbers start at 1. Index 0 shows page 1.
	getPreviewPanel().setPageNumber(pageNumber + 1);
	getPreviewPanel().repaint();
}

/**
 * Removes a property change listener.
 * @param listener java.beans.PropertyChangeListener
 */
public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {

	propertyChange.removePropertyChangeListener( listener );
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
 * Shows the page picked in the pages choice.
 */
public void itemStateChanged(ItemEvent e) {
	if (e.getSource() == getPagesChoice())
		onPageSelected(e);
}

/**
 * Set the pSettings property value.
 * @param pSettings nrio.reports.PageSettings
 */
public void setPSettings(PageSettings  pSettings) {
	PageSettings oldValue = this.fieldPSettings;
	this.fieldPSettings = pSettings;
	firePropertyChange("pSettings", oldValue, pSettings);
}

/**
 * Setter for the property LVMockup
 * @param LVMockup nrio.reports.LineViewMockup
 */
public void setLVMockup(LineViewMockup LVMockup) {
  	LineViewMockup oldValue = this.fieldLVMockup;
	this.fieldLVMockup = LVMockup;
	firePropertyChange("LVMockup", oldValue, LVMockup);
  	
}

/**
 * Returns the previewPanel property value.
 * @return nrio.reports.LMPreviewPanel
 */
private LMPreviewPanel getPreviewPanel() {
	if (previewPanel == null) {
		try {
			previewPanel = new nrio.reports.LMPreviewPanel();
			previewPanel.setName("PreviewPanel");
			previewPanel.setBackground(java.awt.Color.lightGray);
			previewPanel.setBounds(0, 0, 558, 271);
			// This call replaces the fixed bounds above with the page size. With the default width
			// and height of 0, the panel is 0 by 0.
			previewPanel.setBounds(0, 0, getPageWidth(), getPageHeight());
			previewPanel.setWidth(getPageWidth());
			previewPanel.setHeight(getPageHeight());
			previewPanel.setLVMockup(getLVMockup());
			previewPanel.setPSettings(getPSettings());
			previewPanel.setNumOfPages(getNumOfPages());
			// Starts on page 1, matching select(0) in the choice.
			previewPanel.setPageNumber(1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return previewPanel;
}

/**
 * Returns the PreviewScrollPane property value.
 * @return java.awt.ScrollPane
 */
private ScrollPane getPreviewScrollPane() {
	if (previewScrollPane == null) {
		try {
			// 0 is ScrollPane.SCROLLBARS_AS_NEEDED.
			previewScrollPane = new java.awt.ScrollPane(0);
			previewScrollPane.setName("PreviewScrollPane");
			previewScrollPane.setBackground(java.awt.Color.gray);
			previewScrollPane.add(getPreviewPanel(), getPreviewPanel().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return previewScrollPane;
}
/**
 * Creates the preview and builds its components.
 */
public LineViewPreview() {
	initialize();
}
/**
 * Getter for the property NumOfPages
 * @return int 
 */
public int getNumOfPages() {
	return fieldNumOfPages;
}

public void windowOpened(WindowEvent e) {
}


/**
 * Meant to run once per frame. A second run adds the window and item listeners again.
 */
private void initialize() {
	setName("LineViewPreview");
	setName("LineViewPreview");
	setResizable(true);
	setLayout(new BorderLayout());
	setSize(591, 367);
	setTitle("Line Mode Preview");
	add("North", getPagesChoice());
	add("Center", getPreviewScrollPane());
	initConnections();
}

/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		Component aLineViewPreview;
		aLineViewPreview = new LineViewPreview();
		try {
			Class aCloserClass = Class.forName("uvm.abt.edit.WindowCloser");
			Class parmTypes[] = {Class.forName("java.awt.Window")};
			Object parms[] = {aLineViewPreview};
			java.lang.reflect.Constructor aCtor = aCloserClass.getConstructor(parmTypes);
			aCtor.newInstance(parms);
		} catch (Throwable exc) {
		}
		aLineViewPreview.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of java.awt.Dialog");
	}
}

/**
 * Setup everything.
 */
public void setupeverything() {
	
	// For frames made with the title constructor, call this after the page count, page size,
	// mockup and settings are set.
	initialize();
	
		
}

/**
 * Returns the pagesChoice property value.
 * @return java.awt.Choice
 */
private Choice getPagesChoice() {
	if (pagesChoice == null) {
		try {
			pagesChoice = new java.awt.Choice();
			pagesChoice.setName("PagesChoice");
			pagesChoice.setBackground(new java.awt.Color(255,255,192));
			pagesChoice.removeAll();
			 // Labels run from "1" to numOfPages. With zero pages the choice stays empty,
			 // select(0) throws, the exception is dropped, and the empty choice is still returned.
			 for(int i=0; i < getNumOfPages(); i++)
                            pagesChoice.addItem(String.valueOf(i + 1));
			pagesChoice.select(0);			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return pagesChoice;
}

/**
 * Set the numOfPages property value.
 * @param numOfPages int
 */
public void setNumOfPages(int numOfPages) {
	int oldValue = this.fieldNumOfPages;
	this.fieldNumOfPages = numOfPages;
	// PropertyChangeSupport sends no event when the old and new values are equal, so setting the
	// same count again notifies no one.
	firePropertyChange("numOfPages", new Integer (oldValue), new Integer (numOfPages));
}

public void windowDeactivated(WindowEvent e) {
}

/**
 * Return the pageHeight property value.
 * @return int
 */
public int getPageHeight() {
	return fieldPageHeight;
}

/**
 * Set the pageWidth property.
 * @param pageWidth int
 */
public void setPageWidth(int pageWidth) {
	int oldValue = this.fieldPageWidth;
	this.fieldPageWidth = pageWidth;
	firePropertyChange("pageWidth", new Integer (oldValue), new Integer (pageWidth));
}

/**
 * Adds a property change listener.
 * @param listener java.beans.PropertyChangeListener
 */
public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {

	propertyChange.addPropertyChangeListener( listener );
}

/**
 * Draws the page picked in the pages choice.
 */
private void onPageSelected(ItemEvent e) {
	try {
		drawPage(getPagesChoice().getSelectedIndex());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * Return the pageWidth property value.
 * @return int
 */
public int getPageWidth() {
	return fieldPageWidth;
}

/**
 * Set the pageHeight property.
 * @param pageHeight int
 */
public void setPageHeight(int pageHeight) {
	int oldValue = this.fieldPageHeight;
	this.fieldPageHeight = pageHeight;
	firePropertyChange("pageHeight", new Integer (oldValue), new Integer (pageHeight));
}

public void windowActivated(WindowEvent e) {
}

}
