package nrio;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import netrexx.lang.Rexx;

/**MaxBase addendum classes
*/

// ---------------------------------------------------------- 
//
// Handler for MBProp scrollbars

class AL_MBP_SBars implements AdjustmentListener {
  protected Rexx properties;  // property settings
  /**
   * Any of the six color scrollbars moved: the value labels and the sample text follow.
   */
  protected MBProp d;
  private static final String SOURCE_NAME="MBProp.nrx";  // source file name

  // --------------------------------------------------------------------------
  // constructor
  public AL_MBP_SBars(MBProp owner)  {
    // No null check; a null owner fails only once an event fires.
    d=owner;  // record for use by adjustmentValueChanged
    }
  // --------------------------------------------------------------------------
  // implementation of the interface
  public void adjustmentValueChanged(AdjustmentEvent evt) {
    d.UpdateColors();
  }
}
