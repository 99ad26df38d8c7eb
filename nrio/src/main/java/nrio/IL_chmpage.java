/*
 * On each item event, ignores the event object, rereads chMPage's selected item from the parent
 * MaxBase and hands it to AddRecordLayout.
 */
package nrio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import netrexx.lang.Rexx;

// applies the record layout picked in chMPage (layout slot 0)
class IL_chmpage implements ItemListener { private final static String SOURCE_FILE="AL_FVTop.nrx";
 protected Rexx properties = null;
  protected MaxBase mb = null;
  public IL_chmpage (MaxBase parent) {
    mb = parent;
  }
  public void itemStateChanged  (ItemEvent e) {
    mb.AddRecordLayout(Rexx.toRexx(mb.chMPage.getSelectedItem()),0);
  }
};
