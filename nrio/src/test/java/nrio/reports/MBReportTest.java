/*
 * Opens the report window MBReport on a 60-record database and runs its jobs by calling its
 * listener methods with events built here. sync lets the queued work finish before each check.
 * Standard output is captured, and every test ends by checking that no handler printed UNCAUGHT
 * EXCEPTION. Job stands in for the printer, so pages are kept as images that can be inspected.
 * open builds the data, shows the window and runs chooseDb; close restores standard output and
 * disposes every window, including the viewers and dialogs the tests open.
 */
package nrio.reports;

import static org.junit.Assert.*;

import java.awt.*;
import java.awt.event.*;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import nrio.JRXDbase;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

/**
 * The report window on a database the test makes, job by job through its controls (needs a
 * display, e.g. Xvfb). Name(6 ISAM00) City(6 ISAM00) Age(3): n1..n60, City cycles Rome, Oslo,
 * Paris by j mod 3, Age is j. Printing stops at what the code draws on a fake A4 print job.
 * The window's handlers print any exception they catch; every test checks that none was.
 */
public class MBReportTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private final ByteArrayOutputStream out = new ByteArrayOutputStream();
  private final PrintStream stdout = System.out;
  private MBReport report;

  /** A4 at 72 dpi; every getGraphics starts a new white page. */
  static class Job extends PrintJob {
    /**
     * One image for each getGraphics call.
     */
    final List<BufferedImage> pages = new ArrayList<>();
    boolean ended;
    public Graphics getGraphics() {
      // 595 by 842 pixels is A4 at 72 dpi.
      BufferedImage page = new BufferedImage(595, 842, BufferedImage.TYPE_INT_RGB);
      pages.add(page);
      Graphics g = page.getGraphics();
      g.setColor(Color.white);
      g.fillRect(0, 0, 595, 842);
      return g;
    }
    public Dimension getPageDimension() { return new Dimension(595, 842); }
    public int getPageResolution() { return 72; }
    public boolean lastPageFirst() { return false; }
    /**
     * The print test checks this flag after flushPages.
     */
    public void end() { ended = true; }
  }

  static Component find(Container c, String name) {
    // Depth-first search by component name; the first match wins and null means none.
    for (Component child : c.getComponents()) {
      if (name.equals(child.getName())) return child;
      Component found = child instanceof Container ? find((Container) child, name) : null;
      if (found != null) return found;
    }
    return null;
  }

  static Component get(Container c, String name) {
    Component found = find(c, name);
    assertNotNull(name, found);
    return found;
  }

  static void sync() throws Exception {
    // The first empty task waits for the events queued so far; the second waits for the ones those
    // handlers posted in turn.
    EventQueue.invokeAndWait(() -> {});
    EventQueue.invokeAndWait(() -> {});
  }

  @SuppressWarnings("unchecked")
  static <T extends Window> T window(Class<T> type) {
    // The first visible window of that type, or a test failure.
    for (Window w : Window.getWindows()) if (type.isInstance(w) && w.isVisible()) return (T) w;
    fail("no " + type.getSimpleName());
    return null;
  }

  private Component get(String name) { return get(report, name); }
  private String text(String label) { return ((Label) get(label)).getText(); }

  private void push(String button) throws Exception {
    // The component is passed as the event source because the window tells its buttons apart by
    // it.
    report.actionPerformed(new ActionEvent(get(button), ActionEvent.ACTION_PERFORMED, ""));
    sync();
  }

  /** Selects an item of a Choice or List the way a click does, with its ItemEvent. */
  private void pick(String name, String item) throws Exception {
    Component c = get(name);
    // select posts no ItemEvent, so the event is handed to itemStateChanged directly; a List takes
    // an index, which is -1 for an unknown item.
    if (c instanceof Choice) ((Choice) c).select(item); else ((java.awt.List) c).select(indexOf((java.awt.List) c, item));
    report.itemStateChanged(new ItemEvent((ItemSelectable) c, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED));
    sync();
  }

  private static int indexOf(java.awt.List l, String item) {
    for (int i = 0; i < l.getItemCount(); i++) if (l.getItem(i).equals(item)) return i;
    return -1;
  }

  /** Choose DB after its file dialog: connect to the name field, then read the structure. */
  private void chooseDb() throws Exception {
    for (String step : new String[] {"conn29", "conn21"}) {
      // Calls the two private handlers in this order with a null event, so the file dialog is
      // skipped.
      Method m = MBReport.class.getDeclaredMethod(step, ActionEvent.class);
      m.setAccessible(true);
      m.invoke(report, (Object) null);
    }
    sync();
  }

  private void query(String filter, String index, boolean ascending) throws Exception {
    ((TextField) get("QueryText")).setText(filter);
    ((Choice) get("IndexedFields")).select(index);
    ((Checkbox) get(ascending ? "OrderAscCB" : "OrderDesCB")).setState(true);
    // Runs with the filter, sort index and order set just above.
    push("StartQuery");
  }

  /** Hands the window a print job through the units choice, which reads the page from it. */
  private Job printer(String units) throws Exception {
    Job job = new Job();
    // The units handler reads the page size from the job it was given.
    report.setMyPrintJob(job);
    pick("PrinterUnitsChoice", units);
    return job;
  }

  @Before public void open() throws Exception {
    System.setOut(new PrintStream(out, true));
    String db = new File(tmp.getRoot(), "people").getPath();
    String[][] r = new String[4][61];
    r[0][0] = "60";
    for (int j = 1; j <= 60; j++) {
      r[1][j] = "n" + j;
      // City follows j mod 3: 1 Oslo, 2 Paris, 3 Rome. Age is j.
      r[2][j] = new String[] {"Rome", "Oslo", "Paris"}[j % 3];
      r[3][j] = "" + j;
    }
    JRXDbase d = new JRXDbase(db, new String[][] {{"3", null, null}, {"6", "Name", "ISAM00"}, {"6", "City", "ISAM00"}, {"3", "Age", "NONE0"}});
    assertEquals("1", d.saverec(r, "APPEND"));
    d.disconnect();
    report = new MBReport(false, null, db);
    report.setVisible(true);
    chooseDb();
  }

  @After public void close() throws Exception {
    sync();
    System.setOut(stdout);
    for (Window w : Window.getWindows()) w.dispose();
    // Checked after standard output is restored, so the assertion message can show what was
    // printed.
    assertFalse(out.toString(), out.toString().contains("UNCAUGHT EXCEPTION"));
  }

  @Test public void queryFiltersSortsCountsAndChooseDbResetsTheCount() throws Exception {
    // Only Name and City have indexes; Age is NONE0.
    assertEquals(2, ((Choice) get("IndexedFields")).getItemCount());
    // Ages below 10 give 9 records. Sorted by City descending, the three Rome records (3, 6, 9)
    // come first and the Oslo ones come last.
    query("Age < 10", "City", false);
    assertEquals("9", text("recordsFoundLabel"));
    assertEquals("Rome", report.sRecValues[2][1].trim());
    assertEquals("Oslo", report.sRecValues[2][9].trim());
    pick("FieldsLM", "Age");
    pick("LMAlignmentChoice", "right");
    pick("FieldsLM", "Name");
    // Choosing the database again sets the count back to 0, and the viewer shows Age's alignment
    // back at 0, even though right (1 in the save test) was picked.
    chooseDb();
    assertEquals("0", text("recordsFoundLabel"));
    push("LMSourceButton");
    assertTrue(ReportBeansTest.code(window(LMSourceCodeViewer.class), "JavaCB").contains("  fAlignment[3] = 0;\n"));
  }

  @Test public void printerUnitsAndPreviewPagesMatchTheLineModeCount() throws Exception {
    printer("mm.");
    // 595 px at 72 dpi is 209.9 mm, and 842 px is 11.69 inches, shown cut to 11.6.
    assertEquals("Width: 209.9", text("PrinterJobWidth"));
    pick("PrinterUnitsChoice", "inches");
    assertEquals("Height: 11.6", text("PrinterJobHeight"));
    query("", "Name", true);
    assertEquals("60", text("recordsFoundLabel"));
    // 60 records fill 3 pages, the same number the preview opened by Button1 reports.
    assertEquals("3", text("TotPagesLabel2"));
    push("Button1");
    assertEquals(3, window(LineViewPreview.class).getNumOfPages());
  }

  @Test public void printDrawsTheChosenPagesInsideTheFooterAndEndsTheJob() throws Exception {
    Job job = printer("pixels");
    query("", "Name", true);
    push("Button1");
    // Two printed pages give two images; flushPages ends the job and clears it from the window.
    report.printLMPage(0);
    report.printLMPage(2);
    report.flushPages();
    assertTrue(job.ended);
    assertNull(report.getMyPrintJob());
    assertEquals(2, job.pages.size());
    int footer = ((PageSetup) get("PSetup")).getPSettings().getFooterHeight();
    for (BufferedImage page : job.pages) {
      // Scans the row just below the header for the first orange pixel, then checks that nothing
      // black is drawn in the footer rows of the column just left of it.
      int y = ((PageSetup) get("PSetup")).getPSettings().getHeaderHeight() + 4, x = 0;
      while (x < 595 && page.getRGB(x, y) != Color.orange.getRGB()) x++;
      assertTrue("header row drawn", x < 595);
      for (int row = 842 - footer; row < 842; row++) assertNotEquals("row " + row, Color.black.getRGB(), page.getRGB(x - 1, row));
    }
  }

  @Test public void reportOptionsSaveAndLoadBack() throws Exception {
    // Ages below 5 or above 55 give 4 + 5 = 9 records.
    query("Age < 5 | Age > 55", "City", false);
    pick("SectionList", "Records - background");
    Scrollbar red = (Scrollbar) get("redBar");
    red.setValue(100);
    report.adjustmentValueChanged(new AdjustmentEvent(red, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, 100));
    pick("FieldsLM", "City");
    ((Checkbox) get("printItLM")).setState(false);
    // The event marks City as not printable, which is later read back as fPrintable[2].
    report.itemStateChanged(new ItemEvent((Checkbox) get("printItLM"), ItemEvent.ITEM_STATE_CHANGED, "", ItemEvent.DESELECTED));
    pick("FieldsLM", "Age");
    pick("LMAlignmentChoice", "right");
    String base = new File(tmp.getRoot(), "r").getPath();
    report.saveLMReport(base);
    query("", "Name", true);
    pick("FieldsLM", "Age");
    pick("LMAlignmentChoice", "left");
    pick("FieldsLM", "Name");
    // Loading brings back the saved colour, sort, order, query, printable flag and alignment, and
    // reruns the query.
    report.loadLMReport(base);
    sync();
    LMProp p = report.getProps();
    assertEquals(100, p.rBack.getRed());
    assertEquals("City", p.sortIndex);
    assertFalse(p.bAscending);
    assertEquals("Age < 5 | Age > 55", p.query);
    assertFalse(p.fPrintable[2]);
    assertEquals(1, p.fAlignment[3]);
    assertEquals("9", text("recordsFoundLabel"));
    push("LMSourceButton");
    LMSourceCodeViewer viewer = window(LMSourceCodeViewer.class);
    assertTrue(ReportBeansTest.code(viewer, "JavaCB").contains("  fAlignment[3] = 1;\n"));
    report.saveLMReport(base + "2");
    // Saving the loaded report gives a file identical to the first save.
    assertArrayEquals(Files.readAllBytes(new File(base + ".lmr").toPath()), Files.readAllBytes(new File(base + "2.lmr").toPath()));
    // A window opened with no database still finds 9 records after loading, so the report file
    // alone is enough to open the data.
    report = new MBReport(false, null, null);
    report.setVisible(true);
    report.loadLMReport(base);
    sync();
    assertEquals("9", text("recordsFoundLabel"));
  }

  @Test public void pageLayoutSavesAndLoadsBack() throws Exception {
    PageSetup setup = (PageSetup) get("PSetup");
    PageSettings s = setup.getPSettings();
    s.setLeftMargin(40);
    s.setBottomMargin(20);
    s.setHeaderText("People - page $p");
    s.setHeaderFont(new Font("Serif", Font.BOLD, 18));
    s.setFooterBG(new Color(1, 2, 3));
    s.setPageAlign(1);
    s.setImagePath("/img/bg.png");
    s.setImageAlign(2);
    String saved = ReportBeansTest.describe(s), base = new File(tmp.getRoot(), "a4").getPath();
    report.savePageLayout(base);
    setup.setPSettings(new PageSettings());
    report.loadPageLayout(base);
    // The round trip is compared through ReportBeansTest.describe.
    assertEquals(saved, ReportBeansTest.describe(setup.getPSettings()));
    assertEquals("40", ((TextField) get("LALeft")).getText());
    // in mm the fields show decimals, and one typed in is stored as the nearest pixel
    Choice units = (Choice) get("CHMesUnits");
    // The margin stays at 40 px when the units change; only what is shown changes.
    units.select("mm.");
    setup.itemStateChanged(new ItemEvent(units, ItemEvent.ITEM_STATE_CHANGED, "mm.", ItemEvent.SELECTED));
    sync();
    assertEquals(40, setup.getPSettings().getLeftMargin());
    TextField left = (TextField) get("LALeft");
    left.setText("10.5");
    setup.textValueChanged(new TextEvent(left, TextEvent.TEXT_VALUE_CHANGED));
    // 10.5 mm is 10.5 / 25.4 * 72 = 29.76 px, stored as 30.
    assertEquals(30, setup.getPSettings().getLeftMargin());
  }

  @Test public void arrangeFieldsReordersTheColumns() throws Exception {
    push("LMArrangeButton");
    LMFieldArrange dialog = window(LMFieldArrange.class);
    ((java.awt.List) get(dialog, "FieldList")).select(2);
    for (String b : new String[] {"LMArrangeLeft", "LMArrangeLeft", "LMArrangeDone"}) dialog.actionPerformed(new ActionEvent(get(dialog, b), ActionEvent.ACTION_PERFORMED, ""));
    assertArrayEquals(new String[] {"Age", "Name", "City"}, report.fArrangements);
    assertFalse(dialog.isDisplayable());
  }
}
