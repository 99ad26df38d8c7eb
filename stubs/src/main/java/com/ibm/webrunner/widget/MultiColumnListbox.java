/*
 * Stand-in for the outside library class com.ibm.webrunner.widget.MultiColumnListbox,
 * written from the project's calls (nrio.MaxBase*, nrio.LL_ModiRecord). It has only the members
 * the project uses: a java.awt.Panel that paints a header row and rows of cells (shown through
 * toString()), with scroll bars, row selection by mouse and ListboxListener events.
 */
package com.ibm.webrunner.widget;

import com.ibm.webrunner.widget.event.ListboxEvent;
import com.ibm.webrunner.widget.event.ListboxListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.SystemColor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public class MultiColumnListbox extends Panel {
  private static final long serialVersionUID = 1L;
  private static final int BAR = 16; // scroll bar thickness in pixels

  /** A column handle, returned by addColumn. */
  public static class Column {
    private final MultiColumnListbox owner;
    private final Object title;
    private int width;
    private boolean highlighted;

    Column(MultiColumnListbox owner, Object title, int width) {
      this.owner = owner;
      this.title = title;
      this.width = width;
    }

    /** Sets the column width in pixels. */
    public void setWidth(int width) {
      this.width = Math.max(1, width);
      owner.refresh();
    }
  }

  private final Object lock = new Object(); // guards the data below; never held while calling AWT
  private final List<Column> columns = new ArrayList<>();
  private final List<Object[]> rows = new ArrayList<>();
  private final BitSet selected = new BitSet();
  private final List<ListboxListener> listeners = new ArrayList<>();
  private boolean multiple;
  private boolean separators;
  private Color selectionBackground = new Color(0, 0, 128);
  private Color selectionForeground = Color.white;
  private int topRow;  // first row shown
  private int leftX;   // horizontal scroll offset in pixels
  private int viewW;   // size of the painted area (without the scroll bars)
  private int viewH;
  private final Scrollbar vbar = new Scrollbar(Scrollbar.VERTICAL);
  private final Scrollbar hbar = new Scrollbar(Scrollbar.HORIZONTAL);
  private Image buffer;

  public MultiColumnListbox() {
    super(null);
    setBackground(Color.white);
    setForeground(Color.black);
    setFont(new Font("Dialog", Font.PLAIN, 12));
    setFocusable(true);
    for (Scrollbar bar : new Scrollbar[] {vbar, hbar}) {
      bar.setFocusable(false); // keys stay with the listbox and its KeyListeners
      bar.setBackground(SystemColor.scrollbar);
      bar.setVisible(false);
      add(bar);
    }
    vbar.addAdjustmentListener(e -> {
      synchronized (lock) {
        topRow = e.getValue();
      }
      repaint();
    });
    hbar.addAdjustmentListener(e -> {
      synchronized (lock) {
        leftX = e.getValue();
      }
      repaint();
    });
    addMouseListener(new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent e) {
        requestFocus();
        if (e.getButton() == MouseEvent.BUTTON1) {
          click(e.getX(), e.getY(), e.getClickCount());
        }
      }
    });
    addMouseWheelListener(e -> {
      synchronized (lock) {
        topRow += 3 * e.getWheelRotation();
      }
      refresh();
    });
  }

  // ---- columns and rows ----

  /** Appends a column headed by title.toString(); returns a handle for setWidth. */
  public Column addColumn(Object title) {
    FontMetrics fm = getFontMetrics(getFont());
    Column c = new Column(this, title, Math.max(40, fm.stringWidth(text(title)) + 16));
    synchronized (lock) {
      columns.add(c);
    }
    refresh();
    return c;
  }

  /** Removes all columns, and all rows with them. */
  public void removeAllColumns() {
    synchronized (lock) {
      columns.clear();
      rows.clear();
      selected.clear();
      topRow = 0;
      leftX = 0;
    }
    refresh();
  }

  /** Appends rows; rows[r][c] is the cell of column c, shown through toString(). */
  public void addRows(Object[][] newRows) {
    if (newRows == null) {
      return;
    }
    synchronized (lock) {
      for (Object[] row : newRows) {
        rows.add(row == null ? new Object[0] : row.clone());
      }
    }
    refresh();
  }

  /** Removes all rows; the columns stay. */
  public void removeAllRows() {
    synchronized (lock) {
      rows.clear();
      selected.clear();
      topRow = 0;
    }
    refresh();
  }

  public int getRowCount() {
    synchronized (lock) {
      return rows.size();
    }
  }

  // ---- selection ----

  public void setMultipleSelections(boolean multiple) {
    synchronized (lock) {
      this.multiple = multiple;
      if (!multiple && selected.cardinality() > 1) {
        int first = selected.nextSetBit(0);
        selected.clear();
        selected.set(first);
      }
    }
    repaint();
  }

  /** Selects a 0-based row (added to the selection in multiple-selection mode). */
  public void selectRow(int row) {
    synchronized (lock) {
      if (row < 0 || row >= rows.size()) {
        return;
      }
      if (!multiple) {
        selected.clear();
      }
      selected.set(row);
    }
    repaint();
  }

  public void deselectRow(int row) {
    synchronized (lock) {
      if (row < 0) {
        return;
      }
      selected.clear(row);
    }
    repaint();
  }

  /** First selected row (0-based), or -1 when none is selected. */
  public int getSelectedIndex() {
    synchronized (lock) {
      return selected.nextSetBit(0);
    }
  }

  /** Selected rows (0-based, ascending); an empty array when none is selected. */
  public int[] getSelectedIndexes() {
    synchronized (lock) {
      return selected.stream().toArray();
    }
  }

  /** Scrolls so that the 0-based row is shown. */
  public void makeRowVisible(int row) {
    synchronized (lock) {
      if (row < 0 || row >= rows.size()) {
        return;
      }
      int visible = visibleRows();
      if (row < topRow) {
        topRow = row;
      } else if (row >= topRow + visible) {
        topRow = row - visible + 1;
      }
    }
    refresh();
  }

  /** Highlights a column; an index out of range (e.g. -1) is ignored. */
  public void selectColumn(int column) {
    markColumn(column, true);
  }

  public void deselectColumn(int column) {
    markColumn(column, false);
  }

  private void markColumn(int column, boolean on) {
    synchronized (lock) {
      if (column < 0 || column >= columns.size()) {
        return;
      }
      columns.get(column).highlighted = on;
    }
    repaint();
  }

  // ---- looks ----

  public void setVerticalSeparatorVisible(boolean visible) {
    separators = visible;
    repaint();
  }

  public Color getSelectionBackground() {
    return selectionBackground;
  }

  public void setSelectionBackground(Color c) {
    if (c != null) {
      selectionBackground = c;
      repaint();
    }
  }

  public Color getSelectionForeground() {
    return selectionForeground;
  }

  public void setSelectionForeground(Color c) {
    if (c != null) {
      selectionForeground = c;
      repaint();
    }
  }

  @Override
  public void setFont(Font f) {
    super.setFont(f);
    refresh(); // row height follows the font
  }

  @Override
  public void setBackground(Color c) {
    super.setBackground(c);
    repaint();
  }

  @Override
  public void setForeground(Color c) {
    super.setForeground(c);
    repaint();
  }

  // ---- events ----

  public void addListboxListener(ListboxListener l) {
    synchronized (lock) {
      listeners.add(l);
    }
  }

  /**
   * A click on a row. Single selection: selects only that row. Multiple selection: toggles it.
   * A double click (count > 1) leaves the row selected and reports rowSelected with that count.
   */
  private void click(int x, int y, int count) {
    List<Integer> lost = new ArrayList<>();
    boolean nowSelected;
    int row;
    synchronized (lock) {
      int rowH = rowHeight();
      int headH = headerHeight();
      if (x >= viewW || y < headH || y >= viewH) {
        return;
      }
      row = topRow + (y - headH) / rowH;
      if (row >= rows.size()) {
        return;
      }
      if (!multiple) {
        selected.stream().filter(r -> r != row).forEach(lost::add);
        selected.clear();
        nowSelected = true;
      } else {
        nowSelected = count > 1 || !selected.get(row);
      }
      selected.set(row, nowSelected);
    }
    repaint();
    for (int r : lost) {
      fire(false, r, count);
    }
    fire(nowSelected, row, count);
  }

  private void fire(boolean select, int row, int count) {
    List<ListboxListener> copy;
    synchronized (lock) {
      copy = new ArrayList<>(listeners);
    }
    ListboxEvent event = new ListboxEvent(this, count);
    for (ListboxListener l : copy) {
      if (select) {
        l.rowSelected(event);
      } else {
        l.rowDeselected(event);
      }
    }
  }

  // ---- layout and painting ----

  private static String text(Object o) {
    return o == null ? "" : o.toString();
  }

  private int rowHeight() {
    return getFontMetrics(getFont()).getHeight() + 2;
  }

  private int headerHeight() {
    return getFontMetrics(getFont()).getHeight() + 6;
  }

  private int totalWidth() {
    int w = 0;
    for (Column c : columns) {
      w += c.width;
    }
    return w;
  }

  private int visibleRows() {
    return Math.max(1, (viewH - headerHeight()) / rowHeight());
  }

  @Override
  public Dimension getPreferredSize() {
    synchronized (lock) {
      return new Dimension(Math.max(200, totalWidth() + BAR), headerHeight() + 10 * rowHeight());
    }
  }

  @Override
  public Dimension getMinimumSize() {
    return new Dimension(60, headerHeight() + 2 * rowHeight());
  }

  @Override
  public void doLayout() {
    refresh();
  }

  /** Recomputes the scroll bars for the current size and data, then repaints. */
  private void refresh() {
    Dimension d = getSize();
    boolean needV = false;
    boolean needH = false;
    int vValue;
    int vVisible;
    int vMax;
    int hValue;
    int total;
    synchronized (lock) {
      int content = headerHeight() + rows.size() * rowHeight();
      total = totalWidth();
      for (int pass = 0; pass < 2; pass++) { // a bar in one direction can make the other needed
        needV = content > d.height - (needH ? BAR : 0);
        needH = total > d.width - (needV ? BAR : 0);
      }
      viewW = d.width - (needV ? BAR : 0);
      viewH = d.height - (needH ? BAR : 0);
      vVisible = visibleRows();
      topRow = Math.max(0, Math.min(topRow, rows.size() - vVisible));
      leftX = Math.max(0, Math.min(leftX, total - viewW));
      vValue = topRow;
      vMax = Math.max(rows.size(), vVisible);
      hValue = leftX;
    }
    int w = Math.max(1, viewW);
    vbar.setValues(vValue, vVisible, 0, vMax);
    vbar.setBlockIncrement(Math.max(1, vVisible - 1));
    hbar.setValues(hValue, w, 0, Math.max(total, w));
    hbar.setUnitIncrement(16);
    hbar.setBlockIncrement(Math.max(16, w - 16));
    vbar.setBounds(viewW, 0, BAR, Math.max(1, viewH));
    hbar.setBounds(0, viewH, w, BAR);
    if (vbar.isVisible() != needV) {
      vbar.setVisible(needV);
    }
    if (hbar.isVisible() != needH) {
      hbar.setVisible(needH);
    }
    repaint();
  }

  @Override
  public void update(Graphics g) {
    paint(g); // no clearing first: paint covers everything, through a buffer
  }

  @Override
  public void paint(Graphics g) {
    int w;
    int h;
    synchronized (lock) {
      w = viewW;
      h = viewH;
    }
    if (w <= 0 || h <= 0) {
      return;
    }
    if (buffer == null || buffer.getWidth(null) != w || buffer.getHeight(null) != h) {
      buffer = createImage(w, h);
    }
    Graphics bg = buffer == null ? g.create() : buffer.getGraphics();
    try {
      draw(bg, w, h);
    } finally {
      bg.dispose();
    }
    if (buffer != null) {
      g.drawImage(buffer, 0, 0, this);
    }
    Dimension d = getSize();
    if (w < d.width && h < d.height) { // corner between the two scroll bars
      g.setColor(SystemColor.control);
      g.fillRect(w, h, d.width - w, d.height - h);
    }
  }

  private void draw(Graphics g, int w, int h) {
    Font font = getFont();
    FontMetrics fm = getFontMetrics(font);
    Color bg = getBackground();
    Color fg = getForeground();
    Color tint = mix(bg, selectionBackground);
    g.setFont(font);
    g.setColor(bg);
    g.fillRect(0, 0, w, h);
    synchronized (lock) {
      int rowH = rowHeight();
      int headH = headerHeight();
      // rows
      for (int r = topRow, y = headH; r < rows.size() && y < h; r++, y += rowH) {
        boolean sel = selected.get(r);
        if (sel) {
          g.setColor(selectionBackground);
          g.fillRect(0, y, w, rowH);
        }
        Object[] row = rows.get(r);
        int x = -leftX;
        for (int c = 0; c < columns.size(); c++) {
          Column col = columns.get(c);
          if (x + col.width > 0 && x < w) {
            if (col.highlighted && !sel) {
              g.setColor(tint);
              g.fillRect(x, y, col.width, rowH);
            }
            g.setColor(sel ? selectionForeground : fg);
            g.setClip(x, y, col.width - 3, rowH);
            g.drawString(c < row.length ? text(row[c]) : "", x + 4, y + 1 + fm.getAscent());
            g.setClip(0, 0, w, h);
          }
          x += col.width;
        }
      }
      // column separators
      if (separators) {
        g.setColor(Color.lightGray);
        int x = -leftX;
        for (Column col : columns) {
          x += col.width;
          g.drawLine(x - 1, headH, x - 1, h);
        }
      }
      // header
      g.setColor(SystemColor.control);
      g.fillRect(0, 0, w, headH);
      int x = -leftX;
      for (Column col : columns) {
        if (col.highlighted) {
          g.setColor(selectionBackground);
          g.fillRect(x, 0, col.width, headH);
        }
        g.setColor(Color.white);
        g.drawLine(x, 0, x + col.width - 1, 0);
        g.drawLine(x, 0, x, headH - 1);
        g.setColor(Color.gray);
        g.drawLine(x + col.width - 1, 0, x + col.width - 1, headH - 1);
        g.setColor(col.highlighted ? selectionForeground : SystemColor.controlText);
        g.setClip(x, 0, col.width - 3, headH);
        g.drawString(text(col.title), x + 4, 3 + fm.getAscent());
        g.setClip(0, 0, w, h);
        x += col.width;
      }
      g.setColor(Color.gray);
      g.drawLine(0, headH - 1, w, headH - 1);
    }
  }

  /** A light tint of c over base, for the cells of a highlighted column. */
  private static Color mix(Color base, Color c) {
    return new Color((base.getRed() * 5 + c.getRed()) / 6, (base.getGreen() * 5 + c.getGreen()) / 6,
        (base.getBlue() * 5 + c.getBlue()) / 6);
  }
}
