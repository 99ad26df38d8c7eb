package nrio.reports;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * A canvas that paints the word "Sample" using three bound properties: background color,
 * foreground color and font.
 */
public class ColorFontSample extends Canvas
{
//Stores property values.
    Color fieldSampleBGColor = null;
    Color fieldSampleFGColor = null;
    Font fieldSampleFont = null;

    /**
     * Being transient, this field is not serialized and is recreated in readObject after
     * deserialization. The setters fire through it to registered listeners.
     */
    protected transient PropertyChangeSupport propertyChange = new PropertyChangeSupport (this);

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        propertyChange = new PropertyChangeSupport (this);
    }
    
public synchronized void removePropertyChangeListener (PropertyChangeListener listener)
{
propertyChange.removePropertyChangeListener(listener);
}

	/**
	 * This method will return the value of property 'sampleFGColor'.
	 */
	public Color getSampleFGColor() {
		  // A null foreground is replaced lazily. Color(0) is rgb 0 with full alpha, which is
		  // opaque black.
		  if (fieldSampleFGColor == null)
	 	   {
//Initialize to default color.
	  		  try {
	 		    fieldSampleFGColor = new Color(0);
	 	       }
	 	     catch (java.lang.Throwable villException)
	 	       {
	 		     System.err.println ("Exception creating sampleFGColor property.");
	 	       }
	 	   }
	 	  return fieldSampleFGColor;
	  }

	/**
	 * This method will return the value of property 'sampleFont'.
	 */
	public Font getSampleFont() {
		  if (fieldSampleFont == null)
	 	   {
//Initialize to default font.
	  		  try {
	 		    // AWT's default font; a size-0 font draws nothing.
	 		    fieldSampleFont = new Font("Dialog", Font.PLAIN, 12);
	 	       }
	 	     catch (java.lang.Throwable villException)
	 	       {
	 		     System.err.println ("Exception creating sampleFont property.");
	 	       }
	 	   }
	 	  return fieldSampleFont;
	  }

	/**
	 * paint
	 */
	public void paint(Graphics g){

	// Only the clip rectangle is filled, so a partial repaint redraws only the damaged region.
	Rectangle r = g.getClipBounds();
	g.setColor(getSampleBGColor());
	g.fillRect(r.x, r.y, r.width, r.height);

	g.setFont(getSampleFont());
	FontMetrics fm = g.getFontMetrics();

	g.setColor(getSampleFGColor());
	// The baseline sits 5 pixels below the font height. For a font 15 pixels high, the text is
	// drawn at x 10, y 20.
	g.drawString("Sample", 10, fm.getHeight() + 5);
	
	}

/**
 * Fires a bound property change to the registered listeners.
 * @param propertyName java.lang.String
 * @param oldValue java.lang.Object
 * @param newValue java.lang.Object
 */
public void firePropertyChange(java.lang.String propertyName, java.lang.Object oldValue, java.lang.Object newValue) {
	// PropertyChangeSupport sends nothing when the old and new values are equal and non-null.
	propertyChange.firePropertyChange(propertyName, oldValue, newValue);
	}

    private void handleException(Throwable exception)
    {
    }

/**
 * ColorFontSample constructor.
 */
public ColorFontSample() {
	super();
	initialize();
}

/**
 * initialize
 */
private void initialize() {
	setName("ColorFontSample");
	setName("ColorFontSample");
	setSize(149, 66);
	// These setters fire events during construction, before any listener can be registered.
	setSampleBGColor(Color.white);
	setSampleFGColor(Color.black);
	// getFont can return null before the canvas has a parent. The lazy default in getSampleFont
	// then covers it.
	setSampleFont(getFont());
}

public static void main(java.lang.String[] args){
	try
	{

	Frame f;

	try
	{
		// A frame class is tried by name first. Any failure falls back to a plain Frame.
		Class t = Class.forName("uvm.abt.edit.TestFrame");
		f = (Frame)t.newInstance();
	}
	catch (java.lang.Throwable villException)
	{
		f = new Frame();
	}

	Component b = new ColorFontSample();
	f.add("Center", b);

	f.setSize(b.getSize());

	f.setVisible(true);
}
catch (java.lang.Throwable villException)
{
	System.err.println("Exception occurred in main() of nrio.reports.ColorFontSample");
}

}

public synchronized void addPropertyChangeListener (PropertyChangeListener listener)
{
	propertyChange.addPropertyChangeListener(listener);
}

	/**
	 * Setter for property 'sampleFont'.
	 * @param sampleFontIn new sampleFont value
	 */
	public void setSampleFont(Font sampleFontIn) {
		Font oldValue = fieldSampleFont;
		fieldSampleFont = sampleFontIn;
		firePropertyChange("sampleFont",oldValue,sampleFontIn);
		repaint();
	}

	/**
	 * This method will return the value of property 'sampleBGColor'.
	 */
	public Color getSampleBGColor() {
		  // A null background is replaced lazily with opaque black. initialize sets white, so this
		  // default applies only after a null is set.
		  if (fieldSampleBGColor == null)
	 	   {
//Initialize to default color.
	  		  try {
	 		    fieldSampleBGColor = new Color(0);
	 	       }
	 	     catch (java.lang.Throwable villException)
	 	       {
	 		     System.err.println ("Exception creating sampleBGColor property.");
	 	       }
	 	   }
	 	  return fieldSampleBGColor;
	  }

	/**
	 * Setter for property 'sampleFGColor'.
	 * @param sampleFGColorIn new sampleFGColor value
	 */
	public void setSampleFGColor(Color sampleFGColorIn) {
		Color oldValue = fieldSampleFGColor;
		fieldSampleFGColor = sampleFGColorIn;
		firePropertyChange("sampleFGColor",oldValue,sampleFGColorIn);
		repaint();
	}

	/**
	 * Setter for property 'sampleBGColor'.
	 * @param sampleBGColorIn new sampleBGColor value
	 */
	public void setSampleBGColor(Color sampleBGColorIn) {
		Color oldValue = fieldSampleBGColor;
		fieldSampleBGColor = sampleBGColorIn;
		firePropertyChange("sampleBGColor",oldValue,sampleBGColorIn);
		repaint();
	}
	
}
