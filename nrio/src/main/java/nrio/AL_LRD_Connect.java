package nrio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import netrexx.lang.Rexx;

/**MaxBase addendum classes
*/

// ---------------------------------------------------------- 
//
// Handler for LR Dialog actions

class AL_LRD_Connect implements ActionListener {
  protected Rexx properties;  // property settings
  /**
   * The connect is reached through this dialog's caller field, not held directly.
   */
  protected LRDialog d;
  private static final String SOURCE_NAME="LRDialog.nrx";  // source file name

  // --------------------------------------------------------------------------
  // constructor
  public AL_LRD_Connect(LRDialog owner)  {
    // No null check; a null owner fails only once an action fires.
    d=owner;  // record for use by actionPerformed
    }
  // --------------------------------------------------------------------------
  // implementation of the interface
  public void actionPerformed(ActionEvent evt) {
    // Hidden before Connect() runs and disposed only after it returns.
    d.setVisible(false);  // close dialog
    d.caller.Connect();  // connect through the calling frame
    // If Connect() throws, this is skipped and the dialog stays hidden but undisposed.
    d.dispose();}
}
