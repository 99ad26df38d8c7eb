/*
 * Holds an image file path as a bound property and paints that image scaled to fit and centered in
 * the area being repainted, or a red cross when there is no path or the image cannot be loaded.
 * setImagePath asks RXFile whether the file exists and stores null when it does not, then fires an
 * "imagePath" change event and calls repaint. getImagePath turns a stored null back into an empty
 * string, which paint treats as having no image. The constructor runs initialize, which sets the
 * default size and an empty path. paint blocks on a MediaTracker until the image has loaded or
 * failed.
 */
package nrio.reports;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import netrexx.lang.Rexx;

import nrio.RXFile;

public class ImageCanvas extends java.awt.Canvas 
{
    /**
     * Current path. It starts as "" and becomes null when setImagePath is given null or a path
     * that RXFile reports as missing; getImagePath replaces a null with an empty string.
     */
    String fieldImagePath = "";
    /**
     * Shared by the add, remove and fire methods; listeners get the "imagePath" events that
     * setImagePath sends.
     */
    protected transient PropertyChangeSupport propertyChange = new PropertyChangeSupport (this);

    /* Accessor methods for bound properties */

    public synchronized void removePropertyChangeListener (PropertyChangeListener l) {
        propertyChange.removePropertyChangeListener(l);
    }

    public String getImagePath() {
        // A null path is replaced here, and the replacement is stored, so paint's length test
        // never sees null.
        if( fieldImagePath == null )
        {  try {
                fieldImagePath = new String();
            } catch (Throwable excep) {
                System.err.println("Exception creating imagePath property.");
            }
        }


        return fieldImagePath;
    }

    public ImageCanvas() { 
        initialize(); 
    }

    /**
     * Paints the image scaled and centered if imagePath points to a
     * loadable image, otherwise paints a red cross.
     */
    public void paint(Graphics g)
    {  /* define variables */
        MediaTracker tracker = new MediaTracker(this);

        String s = new String ("Loading, please wait..");

        // All layout below is relative to the clip rectangle and not the component size, so a
        // partial repaint centers the text, image or cross inside the damaged area only.
        Rectangle r = g.getClipBounds();

        /* paint_background */
        g.setColor(Color.white);
        g.fillRect(r.x,r.y,r.width,r.height);

        /* paint some text... */
        g.setColor(Color.black);
        FontMetrics m = g.getFontMetrics();
        // The text is centered horizontally, with its baseline one font height above the vertical
        // middle of the clip area. It stays visible while loading blocks and remains if the wait
        // is interrupted.
        g.drawString(s, 
                r.x + r.width/2  - m.stringWidth(s)/2,
                r.y + r.height/2 - (m.getHeight())
                    );

        /* decide if to paint real image... */
        if( getImagePath().length() != 0)
        { /* load the image and wait for it */
            // Each paint call builds a new tracker and requests the image again, so the painting
            // thread waits for the load on every repaint.
            Image image = Toolkit.getDefaultToolkit().getImage(getImagePath());
            tracker.addImage(image,1);
            try {
                // This blocks until the image has loaded or failed. On an interruption the flag is
                // restored and the loading text stays; otherwise isErrorID decides what to draw.
                tracker.waitForID(1);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            // A load error skips this block, and control falls through to the cross below.
            if( ! tracker.isErrorID(1) )
            {  float xti = image.getWidth(null);
                float yti = image.getHeight(null);

                // The smaller of the two ratios is used so the whole image fits. Example: clip
                // 200x100 and image 400x100 give xs 0.5 and ys 1.0, so scale is 0.5 and the drawn
                // size is 200x50.
                float xs = r.width / xti;
                float ys = r.height / yti;
                float scale = xs;
                if( ys < xs )
                    scale = ys;
                
                /* calc the offsets for centering */
                float xof = 0;
                float yof = 0;
                // Only the axis with space left gets an offset. In the 200x100 example xof stays 0
                // and yof is (100 - 50) / 2 = 25, which centers the image vertically.
                if( xti * scale < r.width )
                    xof = (r.width  - (xti * scale)) / 2;
                if( yti * scale < r.height )
                    yof = (r.height  - (yti * scale)) / 2;
 
                /* fill background */
                g.setColor(Color.white);
                // Refilling clears the loading text. The image is then drawn one pixel smaller
                // than the scaled size on each axis, on a white background.
                g.fillRect(r.x,r.y,r.width,r.height);

                /* and then draw the image... */
                g.drawImage(image, 
                            (int)(r.x+xof), (int)(r.y+yof), 
                            (int)(xti*scale)-1, 
                            (int)(yti*scale)-1, 
                            Color.white, 
                            null);
                // Returning here skips the cross painting.
                return;
            }
        }
        
        /* no path or loading image failed: paint a cross */
        g.setColor(Color.white);
        // The clip area is cleared again so the loading text does not show under the cross.
        g.fillRect(r.x,r.y,r.width,r.height);
        g.setColor(Color.red);
        // The two diagonals run corner to corner. The -1 keeps the end points on the last pixel
        // inside the rectangle.
        g.drawLine(r.x, r.y, r.x+r.width-1, r.y+r.height-1);
        g.drawLine(r.x+r.width-1, r.y, r.x, r.y+r.height-1);

    }/* end of paint */

    private void handleException(Throwable exception) {}

    public void firePropertyChange(String propName, Object oldVal, Object newVal) {
        propertyChange.firePropertyChange(propName, oldVal, newVal);
    }

    public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
        propertyChange.addPropertyChangeListener(l);
    }

    /**
     * Validates the path, stores it, notifies listeners and schedules a repaint. The old value is
     * sent with the event even if the new value has been turned into null.
     */
    public void setImagePath(String newValue) {
        {  RXFile rxf = new RXFile();
           String oldValue = fieldImagePath;
           if( newValue != null )
           { if( newValue != "" )
             {  Rexx rc = rxf.stream(new Rexx(newValue),
                                     new Rexx("c"),
                                     new Rexx("query exists"));
                // An empty reply from the "query exists" stream command means the file was not
                // found, so null is stored. paint then shows the cross.
                if( rc.toString().length() == 0 )
                   newValue = null;
             }
            }
           fieldImagePath = newValue;
           firePropertyChange("imagePath", oldValue, newValue);
        }
        repaint();
    }

    private void initialize() {
        setName("ImageCanvas");
        setName("ImageCanvas");
        // Default size in pixels; main sizes its frame to match.
        setSize(251, 239);
        // Going through the setter sends an initial "imagePath" event and a repaint.
        setImagePath("");
    }

    public static void main(String[] args) {
        // Tries to load a test frame class by name and uses a plain Frame if that fails. It then
        // shows the canvas in the center of the frame at the canvas's default size.
        try {
            Frame frame;
        	try {
        		Class aFrameClass = Class.forName("uvm.abt.edit.TestFrame");
        		frame = (Frame)aFrameClass.newInstance();
        	} catch (java.lang.Throwable ivjExc) {
        		frame = new Frame();
        	};
            ImageCanvas aImageCanvas;
            aImageCanvas = new ImageCanvas();
            frame.add("Center", aImageCanvas);
            frame.setSize(aImageCanvas.getSize());
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of nrio.reports.ImageCanvas");
        }
    }
}
