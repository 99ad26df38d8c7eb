/*
 * Drives the report beans of nrio.reports straight through their AWT components, with no user: the
 * generated source code, the page count, page-layout files, the print selection and each bean's
 * main. Components are fetched by field name through MBReportTest.get. A button is "pressed" by
 * calling its container's actionPerformed with an ActionEvent whose source is that button, so the
 * handler runs at once on the test thread. Every window is disposed after each test, so the
 * Window.getWindows scans of later tests start clean. small() builds the two-field, two-record
 * model that the tests start from and change.
 */
package nrio.reports;

import static org.junit.Assert.*;

import java.awt.*;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import javax.tools.ToolProvider;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

/** The report beans on their own (needs a display, e.g. Xvfb). */
public class ReportBeansTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @After public void close() {
    for (Window w : Window.getWindows()) w.dispose();
  }

  /**
   * The container itself must be the ActionListener; a bean that only registers a separate
   * listener would fail this cast with a ClassCastException.
   */
  private static void push(Container c, String button) {
    ((java.awt.event.ActionListener) c).actionPerformed(new ActionEvent(MBReportTest.get(c, button), ActionEvent.ACTION_PERFORMED, ""));
  }

  /** Picks a language of the viewer and presses Refresh; returns the text shown. */
  static String code(LMSourceCodeViewer viewer, String language) {
    ((Checkbox) MBReportTest.get(viewer, language)).setState(true);
    // Button1 is Refresh, and it regenerates the code for whichever language checkbox was just
    // selected; the text area is read only after the handler has returned.
    push(viewer, "Button1");
    return ((TextArea) MBReportTest.get(viewer, "CodeTA")).getText();
  }

  /**
   * Joins every PageSettings property into one string, so two settings can be compared with a
   * single assertEquals, and a failure shows every value at once.
   */
  static String describe(PageSettings s) {
    return s.getLeftMargin() + "," + s.getRightMargin() + "," + s.getTopMargin() + "," + s.getBottomMargin() + " "
        + s.getHeaderAlign() + s.getFooterAlign() + s.getImageAlign() + s.getPageAlign() + " " + s.getHeaderBG() + s.getHeaderFG()
        + s.getFooterBG() + s.getFooterFG() + s.getPageBG() + s.getPageFG() + " " + s.getHeaderFont() + s.getFooterFont()
        + " [" + s.getHeaderText() + "][" + s.getFooterText() + "][" + s.getImagePath() + "]";
  }

  /** Name(5) and Age(3, right-aligned), shown Age first, with the records bob 30 and al 4. */
  private static LineViewMockup small() {
    LineViewMockup m = new LineViewMockup();
    // Slot 0 of each field array is not a field: its name "2" is hidden, so Name and Age are
    // fields 1 and 2.
    m.setFieldName(new String[] {"2", "Name", "Age"});
    m.setFieldLength(new int[] {2, 5, 3});
    m.setFieldVisible(new boolean[] {false, true, true});
    m.setFieldAlignment(new int[] {0, 0, 1});
    // The arrangement gives display order by name, so Age is shown as the first column although it
    // is field 2.
    m.setFieldArrangement(new String[] {"Age", "Name"});
    // Row 0 holds the record count at [0][1]; row i holds field i's values, indexed by record
    // number from 1. The leading spaces of " bob" and " 4" are dropped in the expected HTML.
    m.setRecordValue(new String[][] {{"2", "2"}, {null, " bob", "al"}, {null, "30", " 4"}});
    return m;
  }

  @Test public void sourceCodeShowsHtmlJavaAndNetRexxAndSavesIt() throws Exception {
    LMSourceCodeViewer viewer = new LMSourceCodeViewer(small());
    // Header cells carry bgcolor #ffc800, the same fill that the Java output writes as new
    // Color(255,200,0): 255 = ff, 200 = c8, 0 = 00.
    String td = "  <td><font color=\"#000000\">", head = "  <td bgcolor=\"#ffc800\"><font color=\"#000000\">";
    assertEquals("<table border=1 bgcolor=\"#ffffff\">\n <tr>\n" + head + "Age</td>\n" + head + "Name</td>\n </tr>\n"
        + " <tr>\n" + td + "30</td>\n" + td + "bob</td>\n </tr>\n <tr>\n" + td + "4</td>\n" + td + "al</td>\n </tr>\n</table>\n",
        code(viewer, "HTMLCB"));
    String java = code(viewer, "JavaCB");
    // fNames, fVisible and fAlignment are indexed by field number (Age is 2), while fArrangement
    // is indexed by display position (Age is 0).
    for (String line : new String[] {"LVReports.setHeaderFill(new Color(255,200,0));", "  fNames[2] = \"Age\";", "  fVisible[1] = true;",
        "  fAlignment[2] = 1;", "  fArrangement[0] = \"Age\";", "LVReports.drawLineModeReport(iPage, 2);"})
      assertTrue(line, java.contains(line + "\n"));
    // Pasted as its comments say: the import, the property, and the rest in a method of the class.
    int body = java.indexOf("/*"), at = java.indexOf("\nimport ") + 1;
    String src = "import java.awt.*;\n" + java.substring(at, java.indexOf('\n', at) + 1) + "public class Pasted {\n"
        + java.substring(java.indexOf("LineViewMockup LVReports"), body) + "void draw(Graphics g, int iPage, int intPageLengthInPixels) {\n"
        + "String myString;\n" + java.substring(body) + "}\n}\n";
    File pasted = new File(tmp.getRoot(), "Pasted.java");
    Files.write(pasted.toPath(), src.getBytes(StandardCharsets.ISO_8859_1));
    ByteArrayOutputStream errors = new ByteArrayOutputStream();
    // The classpath is the directory or jar that holds LineViewMockup, so the pasted class can
    // resolve it.
    String cp = new File(LineViewMockup.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
    // A null input and output make the compiler use System.in and System.out; diagnostics go to
    // errors, and a return code of 0 means the compilation succeeded.
    int rc = ToolProvider.getSystemJavaCompiler().run(null, null, errors, "-cp", cp, "-d", tmp.getRoot().getPath(), pasted.getPath());
    assertEquals(errors + src, 0, rc);
    String rexx = code(viewer, "NetRexxCB");
    for (String line : new String[] {"LVReports.setHeaderFill(Color(255,200,0))", "  fVisible[1] = 1", "  fArrangement[1] = \"Name\""})
      assertTrue(line, rexx.contains(line + "\n"));
    // Button2 selects the whole of the generated text, as the next assertion requires.
    push(viewer, "Button2");
    assertEquals(rexx, ((TextArea) MBReportTest.get(viewer, "CodeTA")).getSelectedText());
    // textSave is private, so it is called through reflection with the directory, the file name
    // and the text.
    Method save = LMSourceCodeViewer.class.getDeclaredMethod("textSave", String.class, String.class, String.class);
    save.setAccessible(true);
    save.invoke(viewer, tmp.getRoot().getPath(), "r.nrx", rexx);
    File saved = new File(tmp.getRoot(), "r.nrx");
    assertEquals(rexx, new String(Files.readAllBytes(saved.toPath()), StandardCharsets.ISO_8859_1));
    // /proc/self/fd lists this JVM's open descriptors as links, and their canonical paths are the
    // files they point to. A match means the saved file was left open. Where /proc is missing,
    // listFiles gives null and the check is skipped.
    File[] fds = new File("/proc/self/fd").listFiles();
    if (fds != null) for (File fd : fds) assertNotEquals("left open", saved.getCanonicalPath(), fd.getCanonicalPath());
    // A viewer built without a model generates no Java code at all.
    assertEquals("", code(new LMSourceCodeViewer(), "JavaCB"));
  }

  /** A page of 2.9 rows of font 20 holds 2 rows: 8 records take 4 pages, the last of 2 rows. */
  @Test public void pageCountCoversEveryRecordAndTheLastPageHoldsNoMoreRows() throws Exception {
    LineViewMockup m = small();
    String[][] r = new String[3][9];
    // Record count 8 at [0][1]; records 1..8 fill rows 1 and 2 from index 1, and index 0 stays
    // null.
    r[0][1] = "8";
    for (int j = 1; j <= 8; j++) { r[1][j] = "n" + j; r[2][j] = "" + j; }
    m.setRecordValue(r);
    m.setRecordsFont(new Font("Dialog", Font.PLAIN, 20));
    Graphics g = new BufferedImage(595, 842, BufferedImage.TYPE_INT_RGB).getGraphics();
    m.setGraphicContext(g);
    // Each row is the font height plus 10, and the page is a header row plus 2.9 rows in integer
    // arithmetic. For example, with a row of 33, 33*29/10 = 95, which is room for two whole rows
    // only.
    int row = g.getFontMetrics(m.getRecordsFont()).getHeight() + 10, length = g.getFontMetrics(m.getHeaderFont()).getHeight() + 10 + row * 29 / 10;
    m.setPageLength(length);
    // recordNumFromPageNum(page, length) gives the first record of a page, counting records from
    // 1. With 2 rows a page, page 2 starts at 3, so rows = 2; with 4 pages, page 4 starts at 7, so
    // last = 8 - 7 + 1 = 2.
    Method first = LineViewMockup.class.getDeclaredMethod("recordNumFromPageNum", int.class, int.class);
    first.setAccessible(true);
    int pages = m.getNumberOfPages(), rows = (Integer) first.invoke(m, 2, length) - 1, last = 8 - (Integer) first.invoke(m, pages, length) + 1;
    // The page count without an argument must use the length stored by setPageLength.
    assertEquals(pages, m.getNumberOfPages(length));
    assertTrue(pages + " pages of " + rows, pages * rows >= 8);
    assertTrue(last + " rows on the last page", last >= 1 && last <= rows);
  }

  @Test public void pageLayoutFileKeepsAnEmptyImagePathAndIgnoresOtherFiles() throws Exception {
    PageLayoutUtils utils = new PageLayoutUtils();
    File f = new File(tmp.getRoot(), "p.rps");
    String defaults = describe(new PageSettings());
    PageSettings s = new PageSettings();
    s.setTopMargin(15);
    s.setFooterText("Page $p of $t | printed $d");
    s.setHeaderText("People | page $p");
    s.setFooterFont(new Font("Monospaced", Font.ITALIC, 9));
    s.setHeaderFG(Color.red);
    utils.saveOptions(f.getPath(), s);
    // The image path was never set, and the file writes it as NULL between separators; loading it
    // back must restore the same settings.
    assertTrue(new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1).contains("|NULL|"));
    assertEquals(describe(s), describe(utils.loadOptions(f.getPath())));
    // A path that does not exist gives the default settings.
    assertEquals(defaults, describe(utils.loadOptions(f.getPath() + "x")));
    // A file that starts like a layout file but holds too few fields also gives the defaults, not
    // partly loaded settings.
    Files.write(f.toPath(), "LMREP|1|2|3|".getBytes(StandardCharsets.ISO_8859_1));
    assertEquals(defaults, describe(utils.loadOptions(f.getPath())));
  }

  @Test public void beforePrintingPrintsTheChosenPagesInOrderOrReversed() throws Exception {
    List<Integer> printed = new ArrayList<>();
    // printLMPage is overridden to record page indices instead of printing them.
    MBReport owner = new MBReport(false, null, null) {
      public void printLMPage(int i) { printed.add(i); }
    };
    // Each case gives the selection button to push (null keeps the dialog's default), "rev" to
    // tick PrintReverse, and the expected pages counted from 0 out of 5. Odd pages are the 1st,
    // 3rd and 5th, so indices 0, 2 and 4; even pages reversed give 3 and 1.
    String[][] cases = {{null, "", "[0]"}, {"SelOddPages", "", "[0, 2, 4]"}, {"SelEvenPages", "rev", "[3, 1]"},
        {"SelAllPages", "rev", "[4, 3, 2, 1, 0]"}, {"SelAllPages1", "", "[]"}};
    for (String[] c : cases) {
      printed.clear();
      // A new dialog is built for each case, because LMReallyPrint disposes the one in use, as the
      // last assertion checks.
      BeforePrinting dialog = new BeforePrinting(owner, false, 5);
      if (c[0] != null) push(dialog, c[0]);
      ((Checkbox) MBReportTest.get(dialog, "PrintReverse")).setState(!c[1].isEmpty());
      push(dialog, "LMReallyPrint");
      assertEquals(c[0], c[2], printed.toString());
      assertFalse(dialog.isDisplayable());
    }
  }

  private static boolean holds(Container c, Class<?> type) {
    // Searches the nested containers depth first for a component of the given type.
    for (Component child : c.getComponents()) if (type.isInstance(child) || child instanceof Container && holds((Container) child, type)) return true;
    return false;
  }

  @Test public void eachBeanMainOpensItInAWindow() throws Exception {
    Class<?>[] beans = {LMFieldArrange.class, PageSetup.class, ColorFontSample.class, LineViewMockup.class, BeforePrinting.class,
        LineViewPreview.class, LMSourceCodeViewer.class, ImageCanvas.class};
    for (Class<?> bean : beans) {
      Method main = bean.getMethod("main", String[].class);
      // main runs on its own thread so that a modal dialog cannot block the test; checked
      // exceptions are wrapped so that the lambda compiles.
      Thread t = new Thread(() -> { try { main.invoke(null, (Object) new String[0]); } catch (Exception e) { throw new RuntimeException(e); } });
      t.start();   // the dialogs' mains are modal and return when closed
      boolean shown = false;
      // Polls up to 100 times, 50 ms apart (5 s in all), for a showing window that is the bean or
      // holds it.
      for (int i = 0; i < 100 && !shown; i++) {
        Thread.sleep(50);
        for (Window w : Window.getWindows()) shown |= w.isShowing() && (bean.isInstance(w) || holds(w, bean));
      }
      assertTrue(bean.getSimpleName(), shown);
      MBReportTest.sync();
      // Disposing the windows lets the modal mains return; the join then waits at most 5 s.
      close();
      t.join(5000);
    }
  }

  @Test public void colorFontSamplePaintsSampleBeforeAnyFontIsSet() {
    ColorFontSample sample = new ColorFontSample();
    BufferedImage image = new BufferedImage(149, 66, BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    // The clip covers the whole 149 by 66 image, so paint gets bounded clip coordinates.
    g.setClip(0, 0, 149, 66);
    sample.paint(g);
    int ink = 0;
    for (int x = 0; x < 149; x++) for (int y = 0; y < 66; y++) if (image.getRGB(x, y) == Color.black.getRGB()) ink++;
    assertTrue("Sample drawn", ink > 20);
  }
}
