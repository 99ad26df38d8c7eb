/*
 * Stand-in for the outside library class com.ibm.webrunner.widget.event.ListboxListener,
 * written from the project's calls (nrio.LL_ModiRecord implements exactly these two methods).
 */
package com.ibm.webrunner.widget.event;

import java.util.EventListener;

public interface ListboxListener extends EventListener {
  /** A row was selected by a mouse click; a double-click gives getClickCount() > 1. */
  void rowSelected(ListboxEvent event);

  /** A row lost its selection by a mouse click. */
  void rowDeselected(ListboxEvent event);
}
