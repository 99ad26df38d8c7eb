package nrio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import netrexx.lang.Rexx;

// appends the field picked in FieldList to the filter being edited
class IL_FILLS implements ItemListener { private final static String SOURCE_NAME="AL_FVTop.nrx";
 protected Rexx properties = null;
  protected MaxBase mb = null;
  /**
   * The filter editor (CreateFilterLayout) lists the field names, each followed by a blank; the
   * chosen one is added at the end of the filter text in tfCrName.
   */
  public IL_FILLS (MaxBase parent) {
    mb = parent;
  }
  public void itemStateChanged  (ItemEvent e) {
    String item = mb.FieldList.getSelectedItem();
    // FieldList and TokenList serve other panels too; only the filter editor (operation 3) uses it.
    if (mb.iOperation==3 && item!=null) mb.tfCrName.setText(mb.tfCrName.getText()+item);
  }
};
