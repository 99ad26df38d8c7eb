package nrio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import netrexx.lang.Rexx;

// --------------------------------------------------------------------------
// Handler for Actions
class AL_Ok implements ActionListener   {
  private static final String SOURCE_NAME="AL_FVTop.nrx";  // source file name

  protected Rexx properties;  // property settings
  /**
   * Registered on bnOk ("Ok"), the only button of the shareware notice shown after a connect; it
   * goes on to the main panel, as a registered copy does at once.
   */
  protected MaxBase mb;
  // --------------------------------------------------------------------------
  // constructor
  public AL_Ok(MaxBase owner)  {
    // No null check here: a null owner only fails once an action fires.
    mb=owner;  // record for use by actionPerformed
  }
  // --------------------------------------------------------------------------
  // implementation of the interface
  public void actionPerformed(ActionEvent evt)  {
  // implement actionPerformed(), AL method invoked when an action is performed
  // parameters:      evt = the ActionEvent passed
  // --------------------------------------------------------------------------
    // Shareware notice read
    mb.GenLayout();
    mb.DbLayout();
  }
  // --------------------------------------------------------------------------
}
