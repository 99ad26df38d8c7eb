/*
 * Shows a list of field names that the user puts in order. "<" moves the selected name one place
 * up and ">" moves it one place down. Done sends the list order to the owning MBReport through
 * setFArrangements and closes the dialog; Cancel or closing the window only disposes it. The
 * MBReport constructor stores the names before initialize because getFieldList fills the list from
 * them once, when it first creates it. Child components are created lazily by their getters, and
 * initConnections routes all button and window events back to this object.
 */
package nrio.reports;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/* Dialog for selection order of fields, i.e. how to put fields
 * on each side of label&data area.
 */

public class LMFieldArrange extends Dialog implements java.awt.event.ActionListener, java.awt.event.WindowListener {

    /* parent Frame, to send arrangements back */
    private MBReport parFrame = null;
    /* field names - what's on the side */
    private String[] fieldFieldNames = null;
    /**
     * Lazily created by the getters below and then reused; initialize adds each to the dialog with
     * absolute bounds.
     */
    private java.awt.List ivjFieldList = null;
    private java.awt.Label ivjLabel1 = null;
    private java.awt.Label ivjLabel11 = null;
    private java.awt.Button ivjLMArrangeCancel = null;
    private java.awt.Button ivjLMArrangeDone = null;
    private java.awt.Button ivjLMArrangeLeft = null;
    private java.awt.Button ivjLMArrangeRight = null;
 
    public LMFieldArrange(MBReport parent,
                          String title,
                          boolean modal,
                          String[] fieldNames) {
    super(parent,title,modal);
        // Must run before initialize: getFieldList reads the names only when it first builds the
        // list.
        setFieldNames(fieldNames);
    initialize();
        // Set before show, because a modal show blocks and Done can be pressed while it waits.
        parFrame = parent;
    this.show();
    }

    /**
     * Each source is tested on its own. Done runs conn2 first, which sends the order while the
     * list still exists, and then conn4, which disposes.
     */
    public void actionPerformed(java.awt.event.ActionEvent event) {
        if (event.getSource() == getLMArrangeCancel()) 
            conn1(event);
        if (event.getSource() == getLMArrangeDone()) 
            conn2(event);
        if (event.getSource() == getLMArrangeDone()) 
            conn4(event);
        if (event.getSource() == getLMArrangeLeft()) 
            conn5(event);
        if (event.getSource() == getLMArrangeRight()) 
            conn7(event);
    }

    /******************************************************************* 
     * event generators...
     ******************************************************************/

    protected transient PropertyChangeSupport propertyChange = new PropertyChangeSupport (this);

    public void firePropertyChange(String propName, Object oldVal, Object newVal) {
        // Window's constructor (Java 9+) fires "graphicsConfiguration" before field initializers run.
        if (propertyChange == null) return;
        propertyChange.firePropertyChange(propName, oldVal, newVal);
    }

    /**
     * This constructor and the one below set no names and do not call initialize, so the dialog
     * has no components.
     */
    public LMFieldArrange(Frame arg1, String arg2) {
        super(arg1, arg2);
    }

    public void windowClosing(java.awt.event.WindowEvent event) {
        if (event.getSource() == this) 
            conn0(event);
    }

    public LMFieldArrange(Frame arg1, boolean arg2) {
        super(arg1, arg2);
    }

    public void windowIconified(java.awt.event.WindowEvent event) {
    }

    /**
     *  Called whenever the part throws an exception.
     *
     * @param exception java.lang.Throwable
     */
    private void handleException(Throwable exception) {
    }
    /**
     * Initializes connections
     */
    private void initConnections() {
        // Registers this dialog as the only listener. All four buttons go through actionPerformed
        // and window closing goes through windowClosing.
        this.addWindowListener(this);
        getLMArrangeCancel().addActionListener(this);
        getLMArrangeDone().addActionListener(this);
        getLMArrangeLeft().addActionListener(this);
        getLMArrangeRight().addActionListener(this);
    }

    public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
        propertyChange.removePropertyChangeListener(l);
    }

    public void windowDeiconified(java.awt.event.WindowEvent event) {
    }

    /**
     * Builds the components without field names. The loop in getFieldList then fails on the null
     * array and the error is swallowed, leaving an empty list.
     */
    public LMFieldArrange(Frame owner) {
        super(owner);
        initialize();
    }
    /**
     * Return the FieldList property value.
     * @return java.awt.List
     */
    private java.awt.List getFieldList() {
        // The list is filled only on first creation, so later setFieldNames calls do not change
        // the items shown.
        if (ivjFieldList == null) {
            try {
                ivjFieldList = new java.awt.List();
                ivjFieldList.setName("FieldList");
                ivjFieldList.setBackground(new Color(255,255,202));
                ivjFieldList.setBounds(48, 50, 214, 174);
                ivjFieldList.removeAll();
                for( int i = 0 ; i < getFieldNames().length; i ++ )
                    ivjFieldList.addItem(getFieldNames()[i]);
                // Preselects the first name so the arrow buttons work at once.
                ivjFieldList.select(0);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjFieldList;
    }
    public void windowClosed(java.awt.event.WindowEvent event) {
    }

    private void conn5(java.awt.event.ActionEvent arg1) {
        try {
			// "<" path. A failure here is swallowed so the dialog stays open.
			goUp(getFieldList().getSelectedIndex());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
    }

    private void conn0(java.awt.event.WindowEvent arg1) {
        try {
			// Closing the window disposes the dialog without sending the order back.
			dispose();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
    }

    private void conn4(java.awt.event.ActionEvent arg1) {
        try {
			// The second step of Done, after conn2 has sent the order.
			dispose();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
    }

    private void conn1(java.awt.event.ActionEvent arg1) {
        try {
			// Cancel discards any reordering.
			dispose();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
    }
    /**
     * Used to move selected item 'down' (right) by one 'notch'
     *
     */
    private void goDown(int pos)
    {  if(( pos != -1 ) && (pos != (getFieldList().getItemCount() - 1)))
       {  String str1 = getFieldList().getSelectedItem();
          // Swaps the selected item with the next one and moves the selection with it. Example:
          // [A, B, C] with pos 0 gives [B, A, C], and index 1 is now selected.
          String str2 = getFieldList().getItem(pos+1);
          getFieldList().replaceItem(str2,pos);
          getFieldList().replaceItem(str1,pos+1);
          getFieldList().select(pos+1);
       }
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
                ivjLabel1.setAlignment(java.awt.Label.CENTER);
                ivjLabel1.setFont(new Font("dialog", 1, 14));
                // Placed above the list; it marks the top of the list as the left side of the
                // report.
                ivjLabel1.setText("Left side of the report");
                ivjLabel1.setBounds(65, 27, 177, 21);
                ivjLabel1.setForeground(Color.blue);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLabel1;
    }
    /**
     * Return the LMArrangeCancel property value.
     * @return java.awt.Button
     */
    private java.awt.Button getLMArrangeCancel() {
        if (ivjLMArrangeCancel == null) {
            try {
                ivjLMArrangeCancel = new java.awt.Button();
                ivjLMArrangeCancel.setName("LMArrangeCancel");
                // Handled by conn1.
                ivjLMArrangeCancel.setBounds(177, 269, 101, 31);
                ivjLMArrangeCancel.setLabel("Cancel");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLMArrangeCancel;
    }
    public void windowOpened(java.awt.event.WindowEvent event) {
    }

    /**
     * Return the LMArrangeRight property value.
     * @return java.awt.Button
     */
    private java.awt.Button getLMArrangeRight() {
        if (ivjLMArrangeRight == null) {
            try {
                ivjLMArrangeRight = new java.awt.Button();
                ivjLMArrangeRight.setName("LMArrangeRight");
                // Tall narrow button to the right of the list; it calls goDown through conn7.
                ivjLMArrangeRight.setBounds(266, 50, 36, 174);
                ivjLMArrangeRight.setLabel(">");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLMArrangeRight;
    }
    /**
     * Called when leaving.
     *
     */
    private void allDone(String[] newval)
    {  parFrame.setFArrangements(newval);
    }

    public static void main(String[] args) {
        try {
            LMFieldArrange aLMFieldArrange;
            aLMFieldArrange = new LMFieldArrange(new Frame());
            // Builds the dialog without field names or a report parent. If a helper class that
            // closes the window can be loaded by name, it is attached, and a failure is ignored.
            aLMFieldArrange.setModal(true);
            try {
                Class aCloserClass = Class.forName("uvm.abt.edit.WindowCloser");
                Class[] parmTypes = { Class.forName("java.awt.Window") };
                Object[] parms = { aLMFieldArrange };
                java.lang.reflect.Constructor aCtor = aCloserClass.getConstructor(parmTypes);
                aCtor.newInstance(parms);
            } catch (java.lang.Throwable ivjExc) {};
            aLMFieldArrange.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of java.awt.Dialog");
        }
    }
    /**
     * Gets the fieldNames property (java.lang.String[]) value.
     * @return The fieldNames property value.
     * @see #setFieldNames
     */
    public String[] getFieldNames() {
        // Returns the array given to setFieldNames, not the current order in the list. The
        // reordered names reach the parent only through Done.
        return fieldFieldNames;
    }
    /**
     * Initializes the dialog and its components.
     */
    private void initialize() {
        this.setName("LMFieldArrange");
        this.setName("LMFieldArrange");
        // With no layout manager, the setBounds calls in each getter decide where components go in
        // the 308x340 dialog.
        this.setLayout(null);
        this.setSize(308, 340);
        this.setTitle("Arrange fields order");
        this.add(getFieldList(), getFieldList().getName());
        this.add(getLMArrangeDone(), getLMArrangeDone().getName());
        this.add(getLMArrangeCancel(), getLMArrangeCancel().getName());
        this.add(getLabel1(), getLabel1().getName());
        this.add(getLabel11(), getLabel11().getName());
        this.add(getLMArrangeLeft(), getLMArrangeLeft().getName());
        this.add(getLMArrangeRight(), getLMArrangeRight().getName());
        // Listeners are attached last, after every component exists.
        initConnections();
    }


    /**
     * Used to move selected item 'up' (left) by one 'notch'
     *
     */
    private void goUp(int pos)
    {  if(( pos != -1 ) && (pos != 0))
       {  String str1 = getFieldList().getSelectedItem();
          // Swaps the selected item with the one above and moves the selection with it. Example:
          // [A, B, C] with pos 2 gives [A, C, B], and index 1 is now selected.
          String str2 = getFieldList().getItem(pos-1);
          getFieldList().replaceItem(str2,pos);
          getFieldList().replaceItem(str1,pos-1);
          getFieldList().select(pos-1);
       }
    }
    /**
     * Return the LMArrangeDone property value.
     * @return java.awt.Button
     */
    private java.awt.Button getLMArrangeDone() {
        if (ivjLMArrangeDone == null) {
            try {
                ivjLMArrangeDone = new java.awt.Button();
                ivjLMArrangeDone.setName("LMArrangeDone");
                ivjLMArrangeDone.setBounds(22, 269, 101, 31);
                // Done sends the order and then closes; see actionPerformed.
                ivjLMArrangeDone.setLabel("Done");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLMArrangeDone;
    }

    private void conn2(java.awt.event.ActionEvent arg1) {
        try {
			// Sends the list's current items in display order, top first. Any failure, such as a
			// missing parent, is swallowed, and conn4 still closes the dialog.
			allDone(getFieldList().getItems());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
    }
    public void windowDeactivated(java.awt.event.WindowEvent event) {
    }
    /**
     * Sets the fieldNames property (java.lang.String[]) value.
     * @param newValue The new value for the property.
     * @see #getFieldNames
     */
    public void setFieldNames(String[] newValue) {
        // Fires "fieldNames" with the old and new arrays. Before initialize, the property support
        // may still be null, and firePropertyChange returns early.
        String[] oldValue = fieldFieldNames;
        fieldFieldNames = newValue;
        firePropertyChange("fieldNames", oldValue, newValue);
    }

    private void conn7(java.awt.event.ActionEvent arg1) {
        try {
			// ">" path, which mirrors conn5.
			goDown(getFieldList().getSelectedIndex());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
    }
    /**
     * Return the Label11 property value.
     * @return java.awt.Label
     */
    private java.awt.Label getLabel11() {
        if (ivjLabel11 == null) {
            try {
                ivjLabel11 = new java.awt.Label();
                ivjLabel11.setName("Label11");
                ivjLabel11.setAlignment(java.awt.Label.CENTER);
                ivjLabel11.setFont(new Font("dialog", 1, 14));
                // Placed below the list; it marks the bottom of the list as the right side.
                ivjLabel11.setText("Right side");
                ivjLabel11.setBounds(85, 230, 125, 24);
                ivjLabel11.setForeground(Color.blue);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLabel11;
    }
    public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
        propertyChange.addPropertyChangeListener(l);
    }

    /**
     * Return the LMArrangeLeft property value.
     * @return java.awt.Button
     */
    private java.awt.Button getLMArrangeLeft() {
        if (ivjLMArrangeLeft == null) {
            try {
                ivjLMArrangeLeft = new java.awt.Button();
                ivjLMArrangeLeft.setName("LMArrangeLeft");
                // Tall narrow button to the left of the list; it calls goUp through conn5.
                ivjLMArrangeLeft.setBounds(4, 49, 36, 174);
                ivjLMArrangeLeft.setLabel("<");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLMArrangeLeft;
    }

    /**
     * This and the other empty window callbacks exist only to complete WindowListener;
     * windowClosing is the one that acts.
     */
    public void windowActivated(java.awt.event.WindowEvent event) {
    }


}
