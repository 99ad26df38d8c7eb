package nrio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import netrexx.lang.Rexx;

/**MaxBase addendum classes
*/

// ---------------------------------------------------------- 
//
// Handler for RC Dialog actions

class AL_RC_Connect implements ActionListener {
  protected Rexx properties;  // property settings
  /**
   * Passes the typed host, port and password to the calling frame; an empty host cancels there, an
   * empty port means 6789.
   */
  protected RCDialog d;
  private static final String SOURCE_NAME="RCDialog.nrx";  // source file name

  // --------------------------------------------------------------------------
  // constructor
  public AL_RC_Connect(RCDialog owner)  {
    // No null check; a null owner fails only once an event fires.
    d=owner;  // record for use by actionPerformed
    }
  // --------------------------------------------------------------------------
  // implementation of the interface
  public void actionPerformed(ActionEvent evt) {
    d.setVisible(false);  // close dialog
    d.caller.DoRemoteConnect(Rexx.toRexx(d.tfHost.getText()),Rexx.toRexx(d.tfPort.getText()),Rexx.toRexx(d.tfPassword.getText()));
    d.dispose();
  }
}
