package nrio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import netrexx.lang.Rexx;

// --------------------------------------------------------------------------
// Handler for Actions
class AL_DbTools2 implements ActionListener   {
  private static final String SOURCE_NAME="AL_FVTop.nrx";  // source file name

  protected Rexx properties;  // property settings
  /**
   * Every action resets and relayouts this MaxBase; evt is never examined.
   */
  protected MaxBase mb;
  // --------------------------------------------------------------------------
  // constructor
  public AL_DbTools2(MaxBase owner)  {
    // No null check here: a null owner only fails once an action fires.
    mb=owner;  // record for use by actionPerformed
  }
  // --------------------------------------------------------------------------
  // implementation of the interface
  public void actionPerformed(ActionEvent evt)  {
  // implement actionPerformed(), AL method invoked when an action is performed
  // parameters:      evt = the ActionEvent passed
  // --------------------------------------------------------------------------
    // Back to the database tools layout
    mb.iOperation=0;  // reset the current operation
    // iOperation is already 0 by the time GenLayout runs, so neither layout call sees the previous
    // operation.
    mb.GenLayout();
    // The tools layout is applied after GenLayout, the same general-then-specific order used after
    // a disconnect.
    mb.DbToolsLayout();
  }
  // --------------------------------------------------------------------------
}
