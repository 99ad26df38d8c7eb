package nrio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import netrexx.lang.Rexx;

// --------------------------------------------------------------------------
// Handler for Actions
class AL_Disconnect implements ActionListener   {
  private static final String SOURCE_NAME="AL_FVTop.nrx";  // source file name

  protected Rexx properties;  // property settings
  /**
   * Every action disconnects and relayouts this MaxBase; evt is never examined.
   */
  protected MaxBase mb;
  // --------------------------------------------------------------------------
  // constructor
  public AL_Disconnect(MaxBase owner)  {
    // No null check here: a null owner only fails once an action fires.
    mb=owner;  // record for use by actionPerformed
  }
  // --------------------------------------------------------------------------
  // implementation of the interface
  public void actionPerformed(ActionEvent evt)  {
  // implement actionPerformed(), AL method invoked when an action is performed
  // parameters:      evt = the ActionEvent passed
  // --------------------------------------------------------------------------
    // Disconnect
    mb.disconnect();
    // The layout is rebuilt only after disconnect() returns; if it throws, both layout calls and
    // show() are skipped.
    mb.GenLayout();
    mb.DbLayout();
    // show() comes last so the frame is displayed after both layout calls have finished.
    mb.show();
  }
  // --------------------------------------------------------------------------
}
