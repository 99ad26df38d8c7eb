package nrio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import netrexx.lang.Rexx;

/**MaxBase addendum classes
*/

// ---------------------------------------------------------- 
//
// Handler for LR Dialog actions

class AL_LRD_RemConnect implements ActionListener {
  protected Rexx properties;  // property settings
  /**
   * The remote login goes through this dialog's caller, which opens the host/port/password dialog.
   */
  protected LRDialog d;
  private static final String SOURCE_NAME="LRDialog.nrx";  // source file name

  // --------------------------------------------------------------------------
  // constructor
  public AL_LRD_RemConnect(LRDialog owner)  {
    // No null check; a null owner fails only once an event fires.
    d=owner;  // record for use by actionPerformed
    }
  // --------------------------------------------------------------------------
  // implementation of the interface
  public void actionPerformed(ActionEvent evt) {
    d.setVisible(false);  // close dialog
    d.caller.RemoteConnect();  // ask the calling frame for the remote login data
    d.dispose();
  }
}
