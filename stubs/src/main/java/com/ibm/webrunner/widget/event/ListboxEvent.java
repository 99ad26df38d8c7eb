/*
 * Stand-in for the outside library class com.ibm.webrunner.widget.event.ListboxEvent,
 * written from the project's calls (only getClickCount() is called, in nrio.LL_ModiRecord).
 * The stand-in listbox creates these with itself as the source.
 */
package com.ibm.webrunner.widget.event;

import java.util.EventObject;

public class ListboxEvent extends EventObject {
  private static final long serialVersionUID = 1L;

  private final int clickCount;

  public ListboxEvent(Object source, int clickCount) {
    super(source);
    this.clickCount = clickCount;
  }

  /** Number of mouse clicks that caused the event (2 or more for a double-click). */
  public int getClickCount() {
    return clickCount;
  }
}
