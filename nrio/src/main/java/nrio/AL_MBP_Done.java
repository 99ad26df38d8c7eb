package nrio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import netrexx.lang.Rexx;

/**MaxBase addendum classes
*/

// ---------------------------------------------------------- 
//
// Handler for MBProp actions

class AL_MBP_Done implements ActionListener {
  protected Rexx properties;  // property settings
  /**
   * Keeps the edits of the section on show, then applies all the colors and fonts to the main
   * window (they are saved to maxbase.ini on exit).
   */
  protected MBProp d;
  private static final String SOURCE_NAME="MBProp.nrx";  // source file name

  // --------------------------------------------------------------------------
  // constructor
  public AL_MBP_Done(MBProp owner)  {
    // No null check; a null owner fails only once an event fires.
    d=owner;  // record for use by actionPerformed
    }
  // --------------------------------------------------------------------------
  // implementation of the interface
  public void actionPerformed(ActionEvent evt) {
    d.GetSection();  // store the widgets of the current section in prProp
    d.setVisible(false);  // close dialog
    d.parFrame.setProp(d.prProp);  // apply to the calling frame
    d.dispose();
  }
}
