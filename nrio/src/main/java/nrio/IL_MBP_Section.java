package nrio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import netrexx.lang.Rexx;

/**MaxBase addendum classes
*/

// ---------------------------------------------------------- 
//
// Handler for MBProp section choice

class IL_MBP_Section implements ItemListener {
  protected Rexx properties;  // property settings
  /**
   * Another section chosen: the widgets are stored in the old section and loaded from the new one.
   */
  protected MBProp d;
  private static final String SOURCE_NAME="MBProp.nrx";  // source file name

  // --------------------------------------------------------------------------
  // constructor
  public IL_MBP_Section(MBProp owner)  {
    // No null check; a null owner fails only once an event fires.
    d=owner;  // record for use by itemStateChanged
    }
  // --------------------------------------------------------------------------
  // implementation of the interface
  public void itemStateChanged(ItemEvent evt) {
    d.UpdateSection();
  }
}
