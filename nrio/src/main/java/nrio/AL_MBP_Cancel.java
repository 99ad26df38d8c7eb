package nrio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import netrexx.lang.Rexx;

/**MaxBase addendum classes
*/

// ---------------------------------------------------------- 
//
// Handler for MBProp actions

class AL_MBP_Cancel implements ActionListener {
  protected Rexx properties;  // property settings
  /**
   * Closes the dialog; prProp is a copy, so nothing reaches the main window.
   */
  protected MBProp d;
  private static final String SOURCE_NAME="MBProp.nrx";  // source file name

  // --------------------------------------------------------------------------
  // constructor
  public AL_MBP_Cancel(MBProp owner)  {
    // No null check; a null owner fails only once an event fires.
    d=owner;  // record for use by actionPerformed
    }
  // --------------------------------------------------------------------------
  // implementation of the interface
  public void actionPerformed(ActionEvent evt) {
    d.setVisible(false);  // close dialog
    d.dispose();
  }
}
