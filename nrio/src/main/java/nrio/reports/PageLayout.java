/*
 * Draws one report page onto an AWT Graphics: a background inside the margins, optional header and
 * footer bands with placeholder text substituted, and an optional image that is fitted, centred or
 * tiled between the bands. Layout comes from a PageSettings object plus page width, height and
 * page count, each held as a bound property whose setter fires an event through the shared
 * PropertyChangeSupport. drawPage reads these fields directly, so callers set width, height and
 * page count before drawing; the three-argument drawPage installs the settings and then draws.
 */
package nrio.reports;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.beans.PropertyChangeSupport;

import netrexx.lang.Rexx;

public class PageLayout extends java.awt.Canvas{
	/**
	 * Marked transient so it is skipped by serialization; it holds the listeners that every setter
	 * notifies.
	 */
	protected transient PropertyChangeSupport propertyChange = new PropertyChangeSupport(this);
	PageSettings fieldGeneralSettings = null;
	Dimension fieldPageSize = null;
	/**
	 * Page size in graphics units; drawPage subtracts the margins from these to get the printable
	 * area.
	 */
	int fieldPageWidth = 0;
	int fieldPageHeight = 0;
    /**
     * Total page count, substituted for the $t and $T placeholders in header and footer text.
     */
    int fieldNumOfPages = 0;
/**
 * Returns the numOfPages property value.
 * @return int
 */
public int getNumOfPages() {
	return fieldNumOfPages;
}
public void firePropertyChange(java.lang.String propertyName, java.lang.Object oldValue, java.lang.Object newValue) {
    propertyChange.firePropertyChange(propertyName, oldValue, newValue);
}
    /**
     * Set the generalSettings property value.
     * @param newValue new value
     */
    public void setGeneralSettings(PageSettings newValue) {
        PageSettings oldValue = fieldGeneralSettings;
        this.fieldGeneralSettings = newValue;
        firePropertyChange("generalSettings", oldValue, newValue);
    }
/**
     * Sets the numOfPages property value.
     * @param numOfPages The numOfPages property value.
     */
public void setNumOfPages(int numOfPages) {
	int oldVal = this.fieldNumOfPages;
	this.fieldNumOfPages = numOfPages;	
	// Values are boxed because PropertyChangeSupport takes objects; it fires nothing when old and
	// new are equal and non-null, so setting the same count twice notifies no one.
	firePropertyChange ("numOfPages", new Integer(oldVal), new Integer(numOfPages));
}
public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
    propertyChange.removePropertyChangeListener(listener);
}
/**
 * Sets the pageSize property value.
 * @param newPageSize The pageSize property value.
 * @see #getPageSize
 */
public void setPageSize(Dimension newPageSize) {
	Dimension oldVal = this.fieldPageSize;
	fieldPageSize = newPageSize;	
	firePropertyChange ("pageSize", oldVal, fieldPageSize);
}
/**
 * Sets the pageWidth property value.
 * @param pageWidth The pageWidth property value.
 * @see #getPageWidth
 */
public void setPageWidth(int pageWidth) {
	int oldVal = this.fieldPageWidth;
	this.fieldPageWidth = pageWidth;	
	firePropertyChange ("pageWidth", new Integer (oldVal), new Integer (pageWidth));
}
/**
 * Returns the generalSettings property value.
 * @return nrio.reports.PageSettings
 */
	public PageSettings getGeneralSettings() {		
		// Created on first use with the no-argument constructor; if that throws, a message is
		// printed and null is returned, and the next call tries again.
		if (fieldGeneralSettings == null) {
			try {			
    			fieldGeneralSettings = new PageSettings();
			} catch (java.lang.Throwable ivjExc) {
				System.err.println("Exception creating generalSettings property.");
			}
    	}		
		return fieldGeneralSettings;
	}
/**
 * Returns the pageHeight property value.
 * @return int
 */
public int getPageHeight() {
	return fieldPageHeight;
}
public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
    propertyChange.addPropertyChangeListener(listener);
}
/**
 * Returns the pageWidth property value.
 * @return int
 * @see #setPageWidth
 */
public int getPageWidth() {
	return fieldPageWidth;
}
/**
 * Draws the page background, header, footer and background image.
 * @param graphics2D java.awt.Graphics
 * @param pageNumber the current page number
 */
public void drawPage(java.awt.Graphics graphics2D, int pageNumber) {

	// Placeholder tokens: $p is the page number, $t the total pages and $d the current date, with
	// the upper-case forms substituted the same way.
	Rexx hpage = new Rexx("$p");
	Rexx htotalpages = new Rexx("$t");
	Rexx hdate = new Rexx("$d");
	Rexx hPAGE = new Rexx("$P");
	Rexx hTOTALPAGES = new Rexx("$T");
	Rexx hDATE = new Rexx("$D");

	graphics2D.getClipBounds();
	float zoomX = 1;
	float zoomY = 1;


	int x = 0;
	int y = 0;
	int w = 0;
	int h = 0;
	float sourceH = 0;
	float sourceV = 0;

	// Used further down to block until the background image has finished loading, so it is drawn
	// complete.
	MediaTracker tracker = new MediaTracker(this);

	int t = getGeneralSettings().getTopMargin();
	int b = getGeneralSettings().getBottomMargin();
	int l = getGeneralSettings().getLeftMargin();		
	int r = getGeneralSettings().getRightMargin();		
	
	//Draw page
	graphics2D.setColor(getGeneralSettings().getPageBG());			
	// Fills only the area inside the margins; for example width 600 with left and right margins of
	// 20 fills 560 units.
	graphics2D.fillRect (l, t, getPageWidth()-l-r, getPageHeight()-t-b);
			
	if (getGeneralSettings().getHeaderText().length() > 0) {

		//Draw header
		graphics2D.setColor(getGeneralSettings().getHeaderBG());
		graphics2D.setFont (getGeneralSettings().getHeaderFont());
		java.awt.FontMetrics fontMetrics = graphics2D.getFontMetrics();

		// Each changestr replaces every occurrence of one token; the date is taken from
		// Date.toString at draw time, so each page carries the moment it was drawn.
		String headerText = new Rexx(getGeneralSettings().getHeaderText()).
			changestr(htotalpages, new Rexx(getNumOfPages())).
			changestr(hpage, new Rexx(pageNumber)).
			changestr(hdate, new Rexx(new java.util.Date().toString())).
			changestr(hTOTALPAGES, new Rexx(getNumOfPages())).
			changestr(hPAGE, new Rexx(pageNumber)).
			changestr(hDATE, new Rexx(new java.util.Date().toString())).toString();
		
		int headerTextWidth = fontMetrics.stringWidth(headerText);
		
		
		graphics2D.fillRect(l, t, getPageWidth()-l-r,getGeneralSettings().getHeaderHeight());			
		graphics2D.setColor(getGeneralSettings().getHeaderFG());			
		// Alignment 1 puts the text 5 units in from the left margin, 0 puts it 5 units in from the
		// right, and any other value centres it; centred with width 600, margins 20 and text width
		// 100 gives x = 280 - 50 + 20 = 250.
		if (getGeneralSettings ().getHeaderAlign() == 1) {
			x = l +5;
		} else if (getGeneralSettings ().getHeaderAlign() == 0) {
			x = getPageWidth()-r-5-headerTextWidth;
		} else {
			x = ((getPageWidth()-r-l)/2)-(headerTextWidth/2)+l;
		}			
		// The baseline sits 10 units above the bottom edge of the header band.
		y = t-10+getGeneralSettings().getHeaderHeight();
		graphics2D.drawString(headerText, x, y);

	}

	if (getGeneralSettings().getFooterText().length() > 0) {		
				
		//Draw footer
		graphics2D.setColor(getGeneralSettings().getFooterBG());
		graphics2D.setFont (getGeneralSettings().getFooterFont());
		
		java.awt.FontMetrics fontMetrics = graphics2D.getFontMetrics();					
		String footerText = new Rexx(getGeneralSettings().getFooterText()).
			changestr(htotalpages, new Rexx(getNumOfPages())).
			changestr(hpage, new Rexx(pageNumber)).
			changestr(hdate, new Rexx(new java.util.Date().toString())).
			changestr(hTOTALPAGES, new Rexx(getNumOfPages())).
			changestr(hPAGE, new Rexx(pageNumber)).
			changestr(hDATE, new Rexx(new java.util.Date().toString())).toString();		

		int footerTextWidth = fontMetrics.stringWidth(footerText);

		// The footer band sits directly above the bottom margin, mirroring the header band below
		// the top margin.
		graphics2D.fillRect(l, getPageHeight()-b-getGeneralSettings().getFooterHeight(), getPageWidth()-l-r,getGeneralSettings().getFooterHeight());	

		graphics2D.setColor(getGeneralSettings().getFooterFG());			
		if (getGeneralSettings ().getFooterAlign() == 1) {		
			x = l +5;
		} else if (getGeneralSettings ().getFooterAlign() == 0) {
			x = getPageWidth()-r-5-footerTextWidth;
		} else {							
			x = ((getPageWidth()-r-l)/2)-(footerTextWidth/2)+l;						
		}	
		// The footer baseline is 10 units above the bottom margin, which is inside the footer
		// band.
		y = getPageHeight()-b-10;
		graphics2D.drawString(footerText, x, y);
	}

	if (getGeneralSettings().getImagePath().length() != 0) {
		Image image = Toolkit.getDefaultToolkit().getImage(
			getGeneralSettings().getImagePath());					
		
		tracker.addImage(image, 1);
		try {
			// This blocks until the image has loaded. On an interrupt the flag is restored and no
			// image is drawn; otherwise the error check below decides whether anything is drawn.
			tracker.waitForID(1);
		} catch (InterruptedException ie) {
			Thread.currentThread().interrupt();
			return;
		}
		// An image that failed to load is skipped, leaving only the background, header and footer.
		if (!tracker.isErrorID(1)) {
			
			int imageWidth = image.getWidth(null);
			int imageHeight = image.getHeight(null);
			
			
			// For alignments other than 1 the target box starts at the image's own size, clamped
			// to the body width and to the height left between header and footer, so the image can
			// only shrink.
			if (getGeneralSettings ().getImageAlign() != 1) {
				w = image.getWidth(null);
				if (w > (getPageWidth()-l-r)) {
					w = (getPageWidth()-l-r);
				}
				h = image.getHeight(null);
				if (h > (getPageHeight() - t - b - getGeneralSettings().getHeaderHeight() - 
							getGeneralSettings().getFooterHeight())) {
					h = (getPageHeight() - t - b - getGeneralSettings().getHeaderHeight() - 
								getGeneralSettings().getFooterHeight());
				}   			
			}
			else // use the whole area between header and footer
			{
				w = getPageWidth()-l-r;
				h = (getPageHeight() - t - b - getGeneralSettings().getHeaderHeight() - 
							getGeneralSettings().getFooterHeight());
			} 				
			if (getGeneralSettings ().getImageAlign() == 1) {
				// Taking the smaller ratio keeps the aspect ratio while fitting both sides; for a
				// 560 by 700 body and a 280 by 200 image, zH is 2, zV is 3.5, zoom is 2, and the
				// 560 by 400 result gets sourceV = (700 - 400) / 2 = 150.
				float zH = (float)w / (float)imageWidth ;  
				float zV = (float)h / (float)imageHeight ; 
				zoomX = zH<zV ? zH : zV; 
				zoomY = zH<zV ? zH : zV; 

				sourceH = w<= (imageWidth*zoomX) ? 0 : (w-(imageWidth*zoomX))/2;
				sourceV = h<= (imageHeight*zoomY) ? 0 : (h-(imageHeight*zoomY))/2;
				

				graphics2D.drawImage(
					image,
					(int)(l+sourceH),
					(int)(t+sourceV+getGeneralSettings().getHeaderHeight()),
					(int)(imageWidth*zoomX)-1,
					(int)(imageHeight*zoomY)-1,
					getGeneralSettings().getPageBG(),
					null);
			}  
			// Alignment 0 centres the image in the body area at no more than its natural size; a
			// 200 by 100 image in a 560 by 700 body keeps zoom 1 and lands at sourceH = 280 - 100
			// = 180, sourceV = 350 - 50 = 300.
			if (getGeneralSettings ().getImageAlign() == 0) {
				float zH = (float)w / (float)imageWidth ;  
				float zV = (float)h / (float)imageHeight ; 
				zoomX = zH<zV ? zH : zV; 
				zoomY = zH<zV ? zH : zV; 

				sourceH = (imageWidth*zoomX) <= w ? (((getPageWidth()-l-r)/2)	)-
					                                 (((zoomX*imageWidth)/2)) : 0;
				sourceV = (imageHeight*zoomY) <= h ? (getPageHeight()-t-b-getGeneralSettings().getHeaderHeight()-getGeneralSettings().getFooterHeight())/2-(((zoomY*imageHeight)/2)) : 0;
				

				graphics2D.drawImage(
					image,
					(int)(l+sourceH),
					(int)(t+sourceV+getGeneralSettings().getHeaderHeight()),
					(int)(imageWidth*zoomX)-1,
					(int)(imageHeight*zoomY)-1,
					getGeneralSettings().getPageBG(),
					null);
			}
			// Tiles use the zoom from the clamped box, so each tile is at most the natural image
			// size.
			if (getGeneralSettings ().getImageAlign() == 2) {
				float zH = (float)w / (float)imageWidth ;  
				float zV = (float)h / (float)imageHeight ; 
				zoomX = zH<zV ? zH : zV; 
				zoomY = zH<zV ? zH : zV; 
				
					// tile the image over the area between header and footer
					x = l;
					y = t + getGeneralSettings().getHeaderHeight();
					w = getPageWidth() - l - r;
					h = getPageHeight() - t - b - getGeneralSettings().getHeaderHeight() - 
							getGeneralSettings().getFooterHeight();
					// clipRect narrows the existing clip so tiles running past the body edge are
					// cut off; the Graphics keeps this smaller clip after drawPage returns.
					graphics2D.clipRect(x,y,w,h);

					int i = 0;
					// Columns and rows are added until the next tile's offset reaches the body
					// width or height, so the last tile in each direction may be only partly
					// visible.
					while (i*(imageWidth*zoomX)<w) {
						int j = 0;
						while (j*(imageHeight*zoomY)<h) {							
							graphics2D.drawImage(
								image,
								(int)(x+i*(imageWidth*zoomX)),
								(int)(y+j*(imageHeight*zoomY)),
								(int)(imageWidth*zoomX),
								(int)(imageHeight*zoomY),
								getGeneralSettings().getPageBG(),
								null);
							j++;
						}
						i++;
					}	
			} 		
		}
	}
}
/**
 * Sets the pageHeight property value.
 * @param pageHeight The pageHeight property value.
 * @see #getPageHeight
 */
public void setPageHeight(int pageHeight) {
	int oldVal = this.fieldPageHeight;
	this.fieldPageHeight = pageHeight;	
	firePropertyChange ("pageHeight", new Integer (oldVal), new Integer (pageHeight));
}
	/**
	 * Returns the pageSize property value.
	 * @return java.awt.Dimension
	 * @see #setPageSize
	 */
public java.awt.Dimension getPageSize() {	
	// Created empty on first use, so callers get a Dimension even when no size was set.
	if (fieldPageSize == null) {
		try {			
			fieldPageSize = new Dimension();
		} catch (java.lang.Throwable ivjExc) {
			System.err.println("Exception creating pageSize property.");
		}
	}
	return fieldPageSize;
}
	/**
	 * Sets the page settings and draws the page.
	 * @param g2d java.awt.Graphics
	 * @param pageNumber the current page number
	 * @param generalSettings nrio.reports.PageSettings
	 */
	public void drawPage(java.awt.Graphics g2d, int pageNumber, PageSettings generalSettings) {
		// Each call replaces the stored settings and fires a generalSettings event before drawing
		// with them.
		setGeneralSettings(generalSettings);
		drawPage(g2d, pageNumber);
		
}
}
