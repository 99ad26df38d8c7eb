/*
 * Bound to a MaxBase at construction, each selection change forwards chPage's chosen item as Rexx
 * to that MaxBase's AddRecordLayout.
 */
package nrio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import netrexx.lang.Rexx;

// applies the record layout picked in chPage (layout slot 1)
class IL_chpage implements ItemListener { private final static String SOURCE_FILE="AL_FVTop.nrx";
 protected Rexx properties = null;
  protected MaxBase mb = null;
  public IL_chpage (MaxBase parent) {
    mb = parent;
  }
  public void itemStateChanged  (ItemEvent e) {
    mb.AddRecordLayout(Rexx.toRexx(mb.chPage.getSelectedItem()),1);
  }
};
