package nrio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import netrexx.lang.Rexx;

/**MaxBase addendum classes
*/

// ---------------------------------------------------------- 
//
// Handler for MBProp font choices

class IL_MBP_UFonts implements ItemListener {
  protected Rexx properties;  // property settings
  /**
   * Font, size or style chosen: the sample text follows.
   */
  protected MBProp d;
  private static final String SOURCE_NAME="MBProp.nrx";  // source file name

  // --------------------------------------------------------------------------
  // constructor
  public IL_MBP_UFonts(MBProp owner)  {
    // No null check; a null owner fails only once an event fires.
    d=owner;  // record for use by itemStateChanged
    }
  // --------------------------------------------------------------------------
  // implementation of the interface
  public void itemStateChanged(ItemEvent evt) {
    d.UpdateFonts();
  }
}
