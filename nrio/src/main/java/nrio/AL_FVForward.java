package nrio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import netrexx.lang.Rexx;

// --------------------------------------------------------------------------
// Handler for Actions
class AL_FVForward implements ActionListener   {
  private static final String SOURCE_NAME="AL_FVTop.nrx";  // source file name

  protected Rexx properties;  // property settings
  /**
   * Every action ends up in mb.FVForward(); evt is never examined, so each component this listener
   * is added to triggers the same call.
   */
  protected MaxBase mb;
  // --------------------------------------------------------------------------
  // constructor
  public AL_FVForward(MaxBase owner)  {
    // No null check here: a null owner is accepted and only fails, with a NullPointerException,
    // once an action fires.
    mb=owner;  // record for use by actionPerformed
  }
  // --------------------------------------------------------------------------
  // implementation of the interface
  public void actionPerformed(ActionEvent evt)  {
  // implement actionPerformed(), AL method invoked when an action is performed
  // parameters:      evt = the ActionEvent passed
  // --------------------------------------------------------------------------
    // Next
    mb.FVForward();
  }
  // --------------------------------------------------------------------------
}
