package nrio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import netrexx.lang.Rexx;

// --------------------------------------------------------------------------
// Handler for Actions
class AL_Records2 implements ActionListener   {
  private static final String SOURCE_NAME="AL_FVTop.nrx";  // source file name

  protected Rexx properties;  // property settings
  /**
   * Registered on bnRecords2 ("Data..") of the filter, order, delete-record and add/modify forms.
   * It leaves the form as Ctrl+Home does (KL_NextPage): CancelWithoutReload reloads after an add
   * and returns to the Data panel, or to the form view it came from.
   */
  protected MaxBase mb;
  // --------------------------------------------------------------------------
  // constructor
  public AL_Records2(MaxBase owner)  {
    // No null check here: a null owner only fails once an action fires.
    mb=owner;  // record for use by actionPerformed
  }
  // --------------------------------------------------------------------------
  // implementation of the interface
  public void actionPerformed(ActionEvent evt)  {
  // implement actionPerformed(), AL method invoked when an action is performed
  // parameters:      evt = the ActionEvent passed
  // --------------------------------------------------------------------------
    // Back to the records, dropping the pending operation
    mb.CancelWithoutReload();
  }
  // --------------------------------------------------------------------------
}
