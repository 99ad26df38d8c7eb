package nrio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import netrexx.lang.Rexx;

// --------------------------------------------------------------------------
// Handler for Actions
class AL_No implements ActionListener   {
  private static final String SOURCE_NAME="AL_FVTop.nrx";  // source file name

  protected Rexx properties;  // property settings
  /**
   * Registered on bnNo ("Cancel") of the form view. It leaves the form view for the Data panel:
   * with iViewType 4 CancelWithoutReload would only redraw the form.
   */
  protected MaxBase mb;
  // --------------------------------------------------------------------------
  // constructor
  public AL_No(MaxBase owner)  {
    // No null check here: a null owner only fails once an action fires.
    mb=owner;  // record for use by actionPerformed
  }
  // --------------------------------------------------------------------------
  // implementation of the interface
  public void actionPerformed(ActionEvent evt)  {
  // implement actionPerformed(), AL method invoked when an action is performed
  // parameters:      evt = the ActionEvent passed
  // --------------------------------------------------------------------------
    // Leave the form view
    mb.iViewType=0;  // no longer the form view
    mb.CancelWithoutReload();
  }
  // --------------------------------------------------------------------------
}
