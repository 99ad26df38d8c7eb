package nrio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import netrexx.lang.Rexx;

// --------------------------------------------------------------------------
// Handler for Actions
class AL_MainPanel2 implements ActionListener   {
  private static final String SOURCE_NAME="AL_FVTop.nrx";  // source file name

  protected Rexx properties;  // property settings
  /**
   * Registered on bnMainPanel2 ("Main..") of the error and About views, which replace the whole
   * frame: the list is laid out again before the main panel.
   */
  protected MaxBase mb;
  // --------------------------------------------------------------------------
  // constructor
  public AL_MainPanel2(MaxBase owner)  {
    // No null check here: a null owner only fails once an action fires.
    mb=owner;  // record for use by actionPerformed
  }
  // --------------------------------------------------------------------------
  // implementation of the interface
  public void actionPerformed(ActionEvent evt)  {
  // implement actionPerformed(), AL method invoked when an action is performed
  // parameters:      evt = the ActionEvent passed
  // --------------------------------------------------------------------------
    // Back to the main panel
    mb.iOperation=0;  // reset the current operation
    mb.GenLayout();
    mb.DbLayout();
  }
  // --------------------------------------------------------------------------
}
