package nrio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import netrexx.lang.Rexx;

/**MaxBase addendum classes
*/

// ---------------------------------------------------------- 
//
// Handler for MBProp actions

class AL_MBP_Def implements ActionListener {
  protected Rexx properties;  // property settings
  /**
   * Puts the default colors and fonts (those of a new prMBProp, as MaxBase passes in prsProp) back
   * in the widgets; the dialog stays open.
   */
  protected MBProp d;
  private static final String SOURCE_NAME="MBProp.nrx";  // source file name

  // --------------------------------------------------------------------------
  // constructor
  public AL_MBP_Def(MBProp owner)  {
    // No null check; a null owner fails only once an event fires.
    d=owner;  // record for use by actionPerformed
    }
  // --------------------------------------------------------------------------
  // implementation of the interface
  public void actionPerformed(ActionEvent evt) {
    d.prProp=new prMBProp();  // the defaults
    d.rOldSection=Rexx.toRexx("");  // so UpdateSection stores no widget over them
    d.UpdateSection();
  }
}
