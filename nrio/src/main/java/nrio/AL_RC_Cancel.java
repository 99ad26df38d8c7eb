package nrio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import netrexx.lang.Rexx;

/**MaxBase addendum classes
*/

// ---------------------------------------------------------- 
//
// Handler for RC Dialog actions

class AL_RC_Cancel implements ActionListener {
  protected Rexx properties;  // property settings
  /**
   * Closes the dialog without connecting.
   */
  protected RCDialog d;
  private static final String SOURCE_NAME="RCDialog.nrx";  // source file name

  // --------------------------------------------------------------------------
  // constructor
  public AL_RC_Cancel(RCDialog owner)  {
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
