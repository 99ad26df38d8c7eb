/*
 * An AWT canvas that previews one page of a line-mode report. It holds paper width and height,
 * page number, page count, page settings and a LineViewMockup as bound properties. Each setter
 * fires a PropertyChangeEvent through the shared PropertyChangeSupport. Size, page count and
 * settings are also forwarded to a PageLayout that draws the page in paint, where the mockup then
 * draws the report lines.
 */
package nrio.reports;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;


public class LMPreviewPanel extends Canvas
{
    LineViewMockup fieldLVMockup=null ;
    /**
     * Marked transient so serialization skips the listener list. The field initializer sets it up
     * before any setter can fire through it.
     */
    transient protected PropertyChangeSupport propertyChange = new PropertyChangeSupport(this) ;
    int fieldWidth=0 ;
    int fieldHeight=0 ;
    int fieldPageNumber=0 ;
    PageSettings fieldPSettings=null ;
    private PageLayout PagePainter ;
    int fieldNumOfPages=0 ;

    public LMPreviewPanel() 
    {
        PagePainter= new PageLayout() ;
        return ;
    }

    public int getNumOfPages() {
        return fieldNumOfPages ;
    }
    
    public void firePropertyChange(java.lang.String propertyName, Object oldValue, Object newValue)
    {
        propertyChange.firePropertyChange(propertyName, oldValue, newValue) ;
    }
    
    /**
     * Sends the new height to the PageLayout before the change event is fired, so a listener that
     * repaints sees the new size.
     */
    public void setHeight(int height) 
    {
        int oldHeight= fieldHeight ; 
        fieldHeight = height ;
        if (PagePainter==null)
            PagePainter= new PageLayout() ;
            
        PagePainter.setPageHeight(height) ;
        
        firePropertyChange("height", new Integer(oldHeight), new Integer(height)) ;
    }
     
    public void setWidth(int width) 
    {
        int oldWidth= fieldWidth ; 
        fieldWidth = width ;
        if (PagePainter==null)
            PagePainter= new PageLayout() ;
            
        PagePainter.setPageWidth(width) ;
        firePropertyChange("width", new Integer(oldWidth), new Integer(width)) ;
    }
    /**
     * Creates a default PageSettings the first time it is read. If that constructor throws, the
     * error is printed and null is returned.
     */
    public PageSettings getPSettings() 
     {
        if (fieldPSettings == null) 
        {
                try 
                {
                    fieldPSettings = new PageSettings() ;
                } catch (Throwable t) {
                    System.err.println("Exception creating pSettings property.") ;
                }
        }
        return fieldPSettings ;
    }
 
    /**
     * Overrides Component.getWidth, so this returns the paper width given to setWidth rather than
     * the canvas width. getHeight works the same way. paint depends on this difference.
     */
    public int getWidth() 
    {
        return fieldWidth ;
    }
    public LineViewMockup getLVMockup() 
    {
        if (fieldLVMockup == null) {
                try 
                {
                    fieldLVMockup = new LineViewMockup() ;
                } catch (Throwable t) {
                    System.err.println("Exception creating LVMockup property.") ;
                }
        }
        return fieldLVMockup ;
    }
    /**
     * Unlike the width and height setters, this calls PagePainter without first checking it for
     * null.
     */
    public void setNumOfPages(int numOfPages) 
    {
        int oldNumOfPages= fieldNumOfPages ; 
        fieldNumOfPages = numOfPages ;
        
        PagePainter.setNumOfPages(numOfPages) ;
        
        firePropertyChange("numOfPages", new Integer(oldNumOfPages), new Integer(numOfPages)) ;
    }

    public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
    {
        propertyChange.removePropertyChangeListener(listener) ;
    }

    public int getPageNumber() 
    {
        return fieldPageNumber ;
    }
    
    public void paint(Graphics g)
    {
        // getBounds still reports the real canvas size, so the whole canvas is painted grey first.
        // The white paper of the stored width and height is then painted over its top-left corner.
        Rectangle bounds= this.getBounds() ;
        g.setColor(Color.gray) ; // outside of virtual paper
        g.fillRect(0,0,bounds.width, bounds.height) ;
    
        g.setColor(Color.white) ; // looks like virtual paper
        g.fillRect(0,0,this.getWidth(), this.getHeight()) ;
        
        PagePainter.drawPage(g, this.getPageNumber()) ;
         
        // The current Graphics is handed to the mockup on every paint, before it draws, so it
        // always draws with the context AWT is painting with right now.
        this.getLVMockup().setGraphicContext(g) ;
        this.getLVMockup().drawLineModeReport(this.getPageNumber(), this.getPSettings().getPageAlign() ) ;
        return ;
    }

    public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
    {
        propertyChange.addPropertyChangeListener(listener) ;
    }

    public void setPSettings(PageSettings pSettings)
    {
        PageSettings oldPSettings= fieldPSettings ; 
        fieldPSettings = pSettings ;
        
        PagePainter.setGeneralSettings( fieldPSettings) ;
        firePropertyChange("pSettings", oldPSettings, pSettings) ;
    }

    /**
     * Only stores the value and fires the event. The page shown changes on the next paint.
     */
    public void setPageNumber(int pageNumber)
    {
        int oldPageNumber= fieldPageNumber ; 
        fieldPageNumber = pageNumber ;
        firePropertyChange("pageNumber", new Integer(oldPageNumber), new Integer(pageNumber)) ;
    }
    public void setLVMockup(LineViewMockup lvMockup) 
    {
        LineViewMockup oldLVMockup= fieldLVMockup ; 
        fieldLVMockup = lvMockup ;
        firePropertyChange("LVMockup", oldLVMockup, lvMockup) ;
    }
    public int getHeight() 
    {
        return fieldHeight ;
    }
}
