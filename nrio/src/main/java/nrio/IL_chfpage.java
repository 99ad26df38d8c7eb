/*
 * Reacts to any item change by reading the current selection of chFPage on the shared MaxBase and
 * passing it, as Rexx, to AddRecordLayout.
 */
package nrio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import netrexx.lang.Rexx;

// applies the record layout picked in chFPage (layout slot 2)
class IL_chfpage implements ItemListener { private final static String SOURCE_FILE="AL_FVTop.nrx";
 protected Rexx properties = null;
  protected MaxBase mb = null;
  public IL_chfpage (MaxBase parent) {
    mb = parent;
  }
  public void itemStateChanged  (ItemEvent e) {

    mb.AddRecordLayout(Rexx.toRexx(mb.chFPage.getSelectedItem()),2);
  }
};
