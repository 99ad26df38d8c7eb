/*
 * Stand-in for the outside library class com.magelang.tabsplitter.TabSplitter,
 * written from the project's calls (nrio.maxbase.sections.FileUtils, nrio.reports.MBReport,
 * nrio.reports.PageSetup). It has only the members the project uses: a java.awt.Panel with a row
 * of tabs over a card area. Each page is added with add(component, "name"); tab i shows page i,
 * labelled tabText[i] and coloured tabColors[i]. The first page shows at first; a click on a tab
 * shows its page. The tab labels use the panel's font and foreground.
 */
package com.magelang.tabsplitter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class TabSplitter extends Panel {
  private static final long serialVersionUID = 1L;
  private static final int FRAME = 4; // border plus coloured band around the page area

  private String[] tabText = new String[0];
  private Color[] tabColors = new Color[0];
  private Color borderColor = Color.lightGray;
  private int current; // index of the page shown

  public TabSplitter() {
    setLayout(new Pages());
    addMouseListener(new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent e) {
        int tab = tabAt(e.getX(), e.getY());
        if (tab >= 0) {
          showTab(tab);
        }
      }
    });
  }

  /** Tab labels, in the order the pages are added. */
  public void setTabText(String[] text) {
    tabText = text == null ? new String[0] : text.clone();
    invalidate();
    repaint();
  }

  /** Tab background colours, in the order the pages are added. */
  public void setTabColors(Color[] colors) {
    tabColors = colors == null ? new Color[0] : colors.clone();
    repaint();
  }

  /** Colour of the frame around the tabs and the page area. */
  public void setBorderColor(Color c) {
    if (c != null) {
      borderColor = c;
      repaint();
    }
  }

  /** Pages come in through the inherited add(component, name); only the first one shows. */
  @Override
  protected void addImpl(Component comp, Object constraints, int index) {
    super.addImpl(comp, constraints, index);
    comp.setVisible(getComponentCount() == 1 || comp == getComponent(current));
    repaint();
  }

  private void showTab(int tab) {
    if (tab == current || tab >= getComponentCount()) {
      return;
    }
    current = tab;
    for (int i = 0; i < getComponentCount(); i++) {
      getComponent(i).setVisible(i == current);
    }
    validate();
    repaint();
  }

  // ---- tab geometry ----

  private Font tabFont() {
    Font f = getFont();
    return f != null ? f : new Font("Dialog", Font.PLAIN, 12);
  }

  private String label(int i) {
    if (i < tabText.length && tabText[i] != null) {
      return tabText[i];
    }
    String name = getComponent(i).getName();
    return name != null ? name : "Tab " + (i + 1);
  }

  private Color tabColor(int i) {
    if (i < tabColors.length && tabColors[i] != null) {
      return tabColors[i];
    }
    Color bg = getBackground();
    return bg != null ? bg : Color.lightGray;
  }

  private int tabHeight() {
    return getFontMetrics(tabFont()).getHeight() + 10;
  }

  /** Left x of each tab, plus the right end of the last one. */
  private int[] tabEdges() {
    FontMetrics fm = getFontMetrics(tabFont());
    int n = getComponentCount();
    int[] x = new int[n + 1];
    x[0] = getInsets().left + 2;
    for (int i = 0; i < n; i++) {
      x[i + 1] = x[i] + fm.stringWidth(label(i)) + 20;
    }
    return x;
  }

  private int tabAt(int px, int py) {
    Insets in = getInsets();
    if (py < in.top || py >= in.top + tabHeight()) {
      return -1;
    }
    int[] x = tabEdges();
    for (int i = 0; i + 1 < x.length; i++) {
      if (px >= x[i] && px < x[i + 1]) {
        return i;
      }
    }
    return -1;
  }

  // ---- painting ----

  @Override
  public void paint(Graphics g) {
    Insets in = getInsets();
    Dimension d = getSize();
    int top = in.top + tabHeight();
    int left = in.left;
    int w = d.width - in.left - in.right;
    int h = d.height - top - in.bottom;
    Font font = tabFont();
    FontMetrics fm = getFontMetrics(font);
    Color fg = getForeground() != null ? getForeground() : Color.black;
    int[] x = tabEdges();
    int n = getComponentCount();
    // page area: border, then a band in the colour of the current tab
    if (n > 0) {
      g.setColor(tabColor(current));
      g.fillRect(left, top, w, h);
    }
    g.setColor(borderColor.darker());
    g.drawRect(left, top, w - 1, h - 1);
    g.setFont(font);
    for (int i = 0; i < n; i++) {
      boolean sel = i == current;
      int y0 = in.top + (sel ? 0 : 3);
      int tw = x[i + 1] - x[i] - 2;
      g.setColor(tabColor(i));
      g.fillRect(x[i], y0, tw, top - y0 + (sel ? 1 : 0));
      g.setColor(borderColor.darker());
      g.drawLine(x[i], top, x[i], y0);          // left
      g.drawLine(x[i], y0, x[i] + tw - 1, y0);  // top
      g.drawLine(x[i] + tw - 1, y0, x[i] + tw - 1, top); // right
      if (sel) {
        g.setColor(tabColor(i));
        g.drawLine(x[i] + 1, top, x[i] + tw - 2, top); // open into the page area
      }
      g.setColor(fg);
      g.drawString(label(i), x[i] + 9, y0 + (top - y0 - fm.getHeight()) / 2 + fm.getAscent());
    }
    super.paint(g);
  }

  /** Lays every page over the same area under the tabs (only the current one is visible). */
  private class Pages implements LayoutManager {
    @Override
    public void addLayoutComponent(String name, Component comp) {
    }

    @Override
    public void removeLayoutComponent(Component comp) {
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
      return size(true);
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
      return size(false);
    }

    private Dimension size(boolean preferred) {
      int w = 0;
      int h = 0;
      for (Component c : getComponents()) {
        Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
        w = Math.max(w, d.width);
        h = Math.max(h, d.height);
      }
      Insets in = getInsets();
      int[] x = tabEdges();
      w = Math.max(w + 2 * FRAME, x[x.length - 1] + 4);
      return new Dimension(w + in.left + in.right, h + 2 * FRAME + tabHeight() + in.top + in.bottom);
    }

    @Override
    public void layoutContainer(Container parent) {
      Insets in = getInsets();
      Dimension d = getSize();
      int top = in.top + tabHeight();
      int w = d.width - in.left - in.right - 2 * FRAME;
      int h = d.height - top - in.bottom - 2 * FRAME;
      for (Component c : getComponents()) {
        c.setBounds(in.left + FRAME, top + FRAME, Math.max(0, w), Math.max(0, h));
      }
    }
  }
}
