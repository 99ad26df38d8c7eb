/*
 * Drives the MaxBase window on a local 55-record database that create writes fresh for each test.
 * It presses buttons by their label, calls key and item listeners directly, and reads private
 * fields by reflection. Results are checked through the window title, the list's rows and columns,
 * the messages in FieldList, and the bytes of the .dat and maxbase.ini files. Presses that open a
 * modal dialog run on a thread of their own, while shown finds the dialog and answer fills it in.
 * One test runs the window in a separate JVM to check the settings saved on exit.
 */
package nrio;

import static org.junit.Assert.*;

import java.awt.*;
import java.awt.event.*;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/**
 * The main window on a local database, as main starts it, job by job through its buttons and keys.
 * The database: Name(6 ISAM11) City(6) Age(3 B+TREE00) Tel(6) Mail(8) Job(5) Note(5), records
 * n01..n55; City cycles Oslo, Lima, Rome; the ages (7j mod 60)+10 differ, n43 (11) is the youngest.
 */
public class MaxBaseTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  @Rule public Timeout timeout = Timeout.seconds(120);
  private String db;
  private MaxBase mb;

  @Before public void create() {
    db = new File(tmp.getRoot(), "people").getPath();
    // Each field's length is the digit at its position in "6636855": Name 6, City 6, Age 3, Tel 6,
    // Mail 8, Job 5, Note 5.
    String[] names = {"Name", "City", "Age", "Tel", "Mail", "Job", "Note"}, codes = {"ISAM11", "NONE0", "B+TREE00", "NONE0", "NONE0", "NONE0", "NONE0"};
    // t holds the header row plus 7 field rows; r holds row 0 for the count plus one row per
    // field, with columns 1 to 55 for the records.
    String[][] t = new String[8][3], r = new String[8][56];
    t[0][0] = "7";
    r[0][0] = "55";
    for (int k = 1; k <= 7; k++) t[k] = new String[] {"" + "6636855".charAt(k - 1), names[k - 1], codes[k - 1]};
    for (int j = 1; j <= 55; j++) {
      // Java reads 7 * j % 60 as (7 * j) % 60, so for j = 43 the age is 301 % 60 + 10 = 11, the
      // smallest. City is Rome when j % 3 is 0, Oslo for 1 and Lima for 2, and even j are cooks.
      String[] v = {String.format("n%02d", j), new String[] {"Rome", "Oslo", "Lima"}[j % 3], "" + (7 * j % 60 + 10), "555" + j, "m" + j, j % 2 == 0 ? "cook" : "smith", "x" + j};
      for (int k = 1; k <= 7; k++) r[k][j] = v[k - 1];
    }
    JRXDbase d = new JRXDbase(db, t);
    assertEquals("1", d.saverec(r, "APPEND"));
    d.disconnect();
  }

  @After public void close() {
    if (mb != null) mb.dispose();
    // Settings belong in the database's folder, so a maxbase.ini in the working directory fails
    // the test.
    assertFalse("nothing written to the working folder", new File("maxbase.ini").exists());
  }

  // ---- helpers ----------------------------------------------------------------------------

  /** Starts the window as main does, on the test database, and leaves the shareware notice. */
  private void open() {
    mb = new MaxBase(new String[] {db + ".dat"});
    mb.setVisible(true);
    click("Ok");
  }

  /**
   * Depth-first search for the first Button with exactly this label, or null; a child container
   * that holds a match is searched twice.
   */
  private static Button button(Container c, String label) {
    for (Component k : c.getComponents()) {
      if (k instanceof Button && label.equals(((Button) k).getLabel())) return (Button) k;
      if (k instanceof Container && button((Container) k, label) != null) return button((Container) k, label);
    }
    return null;
  }

  /** Fires the listeners of the button with this label that the window now shows. */
  private void click(String label) {
    Button b = button(mb, label);
    assertNotNull("no button " + label + " on screen", b);
    // dispatchEvent delivers the event on this thread before it returns, so the window's state can
    // be checked right after the click.
    b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand()));
  }

  /**
   * Selecting an item from code fires no ItemEvent in AWT, so the item listeners are called by
   * hand after select.
   */
  private static void pick(ItemSelectable c, int i) {
    if (c instanceof java.awt.List) ((java.awt.List) c).select(i);
    else ((Choice) c).select(i);
    for (ItemListener l : ((Component) c).getListeners(ItemListener.class)) l.itemStateChanged(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, i, ItemEvent.SELECTED));
  }

  /** Presses Ctrl+key on c, as its key listeners see it. */
  private static void ctrl(Component c, int key) {
    // Sends two presses, Control and then the key, both carrying the Ctrl modifier, to each key
    // listener of c.
    for (int k : new int[] {KeyEvent.VK_CONTROL, key})
      for (KeyListener l : c.getKeyListeners()) l.keyPressed(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, KeyEvent.CTRL_DOWN_MASK, k, KeyEvent.CHAR_UNDEFINED));
  }

  @SuppressWarnings("unchecked")
  private static <T> T get(Object o, String name) throws Exception {
    // Only fields declared on o's own class are found; the unchecked cast fails only where the
    // caller uses the result.
    Field f = o.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return (T) f.get(o);
  }

  private void set(String field, String text) throws Exception {
    ((TextField) get(mb, field)).setText(text);
  }

  private String text(String field) throws Exception {
    Object c = get(mb, field);
    // The named component must be a Label or a TextField; anything else fails the cast.
    return c instanceof Label ? ((Label) c).getText() : ((TextField) c).getText();
  }

  private String cell(int row, int col) throws Exception {
    // Reads DbList's private rows list; col counts the shown columns from 0.
    return ((List<Object[]>) get(mb.DbList, "rows")).get(row)[col].toString();
  }

  private String columns() throws Exception {
    List<String> s = new ArrayList<String>();
    // Each column object's private title, in display order.
    for (Object c : (List<?>) get(mb.DbList, "columns")) s.add(get(c, "title").toString());
    return String.join(" ", s);
  }

  private static String items(java.awt.List l) {
    return String.join("|", l.getItems());
  }

  private String title() {
    return mb.getTitle();
  }

  private String dat(String name) throws Exception {
    return new String(Files.readAllBytes(new File(tmp.getRoot(), name + ".dat").toPath()), StandardCharsets.ISO_8859_1);
  }

  /** Records where filter holds, through the window's own loader. */
  private String count(String filter) {
    // Row 0, cell 0 of the loader's result is the number of matching records.
    return mb.loadRecWithFilter("0", "all", "1", true, filter)[0][0];
  }

  private static Thread thread(Runnable r) {
    Thread t = new Thread(r);
    t.start();
    return t;
  }

  private static <T extends Window> T shown(Class<T> c) throws Exception {
    // Polls the open windows every 100 ms for about 10 s; after a hit it waits 300 ms more before
    // handing the window to the test.
    for (int i = 0; i < 100; i++, Thread.sleep(100))
      for (Window w : Window.getWindows()) if (c.isInstance(w) && w.isShowing()) {
        Thread.sleep(300);
        return c.cast(w);
      }
    throw new AssertionError("no " + c.getSimpleName());
  }

  /** Answers the file dialog a button opened, as a user picking file in the test folder; returns its mode. */
  private int answer(String file, Runnable press) throws Exception {
    // The press blocks until the modal file dialog closes, so it runs on another thread.
    Thread t = thread(press);
    FileDialog d = shown(FileDialog.class);
    d.setDirectory(tmp.getRoot().getPath());
    d.setFile(file);
    // Hiding the dialog makes the blocked call return, with the directory and file set here as the
    // user's choice.
    d.setVisible(false);
    // Gives the press at most 10 s to finish its work with the chosen file.
    t.join(10000);
    return d.getMode();
  }

  // ---- the jobs ---------------------------------------------------------------------------

  @Test public void startsAsMainDoesAndListsTheRecords() throws Exception {
    mb = new MaxBase(new String[] {db + ".dat"});
    mb.setVisible(true);
    assertTrue(mb.isJvmExit());
    assertNotNull("the shareware notice", button(mb, "Ok"));
    click("Ok");
    // The first page shows 50 of the 55 records in Age order, so the youngest, n43, comes first.
    assertEquals("One-line view for database people: 55 active records; 1-50 of 55 shown here ", title());
    assertEquals(50, mb.DbList.getRowCount());
    assertEquals("Name City Age Tel Mail Job Note", columns());
    assertEquals("n43 Oslo 11", cell(0, 0) + " " + cell(0, 1) + " " + cell(0, 2));
  }

  @Test public void browsesPagesOf50AndSelectsAllOrNone() throws Exception {
    open();
    click("Data..");
    // >> moves to the last page, records 51 to 55.
    click(">>");
    assertEquals(5, mb.DbList.getRowCount());
    assertTrue(title().endsWith("51-55 of 55 shown here "));
    click("<<");
    assertTrue(title().endsWith("1-50 of 55 shown here "));
    click("Main..");
    click("Options..");
    click("Show all the records");
    assertEquals(55, mb.DbList.getRowCount());
    click("Options..");
    click("Show 50 records");
    assertEquals(50, mb.DbList.getRowCount());
    click("Sel All");
    assertEquals(50, mb.DbList.getSelectedIndexes().length);
    click("Des All");
    assertEquals(0, mb.DbList.getSelectedIndexes().length);
  }

  @Test public void formViewStepsThroughRecordsAndPagesOfFiveFields() throws Exception {
    open();
    click("Data..");
    mb.DbList.selectRow(1);
    click("Form View");
    // The form shows the selected row, the 2nd of the 50 on the page.
    assertEquals("Form View (just browsing), 2 of 50", title());
    assertEquals(cell(1, 0), text("tfOne"));
    // Two steps forward and one back leave the 3rd row, index 2.
    click(">");
    click(">");
    click("<");
    assertEquals("Form View (just browsing), 3 of 50", title());
    assertEquals(cell(2, 0) + " " + cell(2, 4), text("tfOne") + " " + text("tfFive"));
    // Page 1 of the form holds the fields after the first five, starting with Job.
    pick(mb.chFPage, 1);
    assertEquals("Job " + cell(2, 5), text("laOne") + " " + text("tfOne"));
    // PrevPage is called directly and brings back the first five fields.
    mb.PrevPage();
    assertEquals("Name", text("laOne"));
    // >> jumps to the page's last record and << to its first.
    click(">>");
    assertEquals("Form View (just browsing), 50 of 50", title());
    click("<<");
    assertEquals(cell(0, 0), text("tfOne"));
    click("Cancel");
    assertTrue(title().startsWith("One-line view"));
  }

  @Test public void addsModifiesAndDeletesRecordsAndReportsRefusals() throws Exception {
    open();
    click("Data..");
    click("Add");
    String[] v = {"n99", "Bonn", "99", "5550", "m99"};
    // The first form page takes Name to Mail; page 1 then takes Job and Note in tfOne and tfTwo.
    for (int k = 0; k < 5; k++) set(new String[] {"tfOne", "tfTwo", "tfThree", "tfFour", "tfFive"}[k], v[k]);
    pick(mb.chPage, 1);
    set("tfOne", "cook");
    set("tfTwo", "x99");
    click("Store");
    assertEquals("1", count("Name = n99 & Job = cook & Note = x99 & City = Bonn"));
    click("Store");  // the next, empty record: Name refuses NULL
    String refused = "The DB couldn't complete your request.|[Field value NULL or DUPLICATE]";
    assertEquals(refused, items(mb.FieldList));
    click("Main..");
    click("Data..");
    click("Refresh");
    // Refresh reloads the list: 56 records now, still 50 to a page.
    assertTrue(title().contains("56 active records; 1-50 of 56"));
    mb.validate();
    FontMetrics fm = mb.DbList.getFontMetrics(mb.DbList.getFont());  // a double click on row 0
    // The event is a press with click count 2, at a y of 1.5 line heights plus 7 pixels, which the
    // test takes as row 0; validate lays the list out first.
    mb.DbList.dispatchEvent(new MouseEvent(mb.DbList, MouseEvent.MOUSE_PRESSED, 0, 0, 5, fm.getHeight() * 3 / 2 + 7, 2, false, MouseEvent.BUTTON1));
    assertEquals("Form View (modifying this record)", title());
    assertEquals("n43", text("tfOne"));
    set("tfTwo", "Milan");
    click("Store");
    assertEquals("1", count("Name = n43 & City = Milan"));
    mb.DbList.selectRow(1);
    // Ctrl+M opens the selected row for modifying, as the duplicate refusal below shows.
    ctrl(mb.DbList, KeyEvent.VK_M);
    set("tfOne", "n01");  // a duplicate Name
    click("Store");
    assertEquals(refused, items(mb.FieldList));
    click("Main..");
    click("Des All");
    click("Data..");
    // With nothing selected, Modify only puts the two-line message in FieldList.
    click("Modify");
    assertEquals("No record selected.|Please select a record and try again.", items(mb.FieldList));
    click("Main..");
    click("Data..");
    mb.DbList.selectRow(0);
    mb.DbList.selectRow(1);
    // In Age order rows 0 and 1 are n43 (11) and n26 (7 × 26 % 60 + 10 = 12); Delete asks first,
    // and Yes removes both.
    click("Delete");
    assertTrue(title().contains("Warning"));
    click("Yes");
    assertTrue(title().contains("54 active records"));
    assertEquals("0", count("Name = n43 | Name = n26"));
  }

  @Test public void filtersBuiltFromTheListsAndReportsAFilterThatDoesNotParse() throws Exception {
    open();
    click("Data..");
    click("Set filter");
    // Picking City in FieldList and a token in TokenList appends both to tfCrName through their
    // item listeners, and Rome is typed after them.
    pick(mb.FieldList, 1);
    pick(mb.TokenList, 4);
    mb.tfCrName.setText(mb.tfCrName.getText() + "Rome");
    assertEquals("City  = Rome", mb.tfCrName.getText());
    click("Set this filter");
    // Every j divisible by 3 is in Rome, 18 of 55; the trailing * marks an active filter and is
    // gone once the filter is cleared.
    assertEquals(18, mb.DbList.getRowCount());
    assertTrue(title().endsWith("1-18 of 18 shown here *"));
    click("Set filter");
    // A filter on a field the database lacks gives an empty list, and the list stays on screen.
    mb.tfCrName.setText("Height = 3");
    click("Set this filter");
    assertEquals(0, mb.DbList.getRowCount());
    assertTrue(title().endsWith("1-0 of 0 shown here *"));
    assertTrue("the emptied list stays shown", mb.DbList.isVisible());
    click("Set filter");
    mb.tfCrName.setText("City = Paris");
    click("Set this filter");
    assertTrue("the list without records stays shown", mb.DbList.isVisible());
    click("Set filter");
    mb.tfCrName.setText("");
    click("Set this filter");
    assertTrue(title().endsWith("1-50 of 55 shown here "));
  }

  @Test public void ordersByAnIndexedField() throws Exception {
    open();
    click("Data..");
    click("Order by..");
    // Only the indexed fields, Name and Age, are offered, with the current order preselected.
    assertEquals("Name|Age", items(mb.FieldList));
    assertEquals("the current order, Age", 1, mb.FieldList.getSelectedIndex());
    mb.FieldList.select(0);
    click("Order By the selected field");
    assertEquals("n01 n02", cell(0, 0) + " " + cell(1, 0));
    // Ctrl+O opens the same choice, which now preselects Name.
    ctrl(mb.DbList, KeyEvent.VK_O);
    assertEquals(0, mb.FieldList.getSelectedIndex());
  }

  @Test public void managesFields() throws Exception {
    open();
    click("Tools..");
    click("Field related");
    click("Add");
    mb.tfCrName.setText("Zip");
    mb.tfCrLength.setText("5");
    // Index choice 6 is written as B+TREE00, as the header check shows.
    mb.chCrIndex.select(6);
    click("Add this field");
    // The header lines of the .dat hold the field names, the index codes (NONE for the active
    // flag), then the lengths, with 1 for the flag.
    assertTrue(dat("people").startsWith("Active record?|Name|City|Age|Tel|Mail|Job|Note|Zip|\nNONE|ISAM11|NONE0|B+TREE00|NONE0|NONE0|NONE0|NONE0|B+TREE00|\n1|6|6|3|6|8|5|5|5|\n"));
    assertEquals("Name City Age Tel Mail Job Note Zip", columns());
    click("Mod length");
    mb.FieldList.select(7);
    click("Change this");
    assertEquals("5", text("tfOne"));
    set("tfOne", "7");
    click("Change now");
    click("Mod name");
    mb.FieldList.select(7);
    click("Modify This Field's Name");
    set("tfOne", "Code");
    click("Modify this");
    click("Mod Index");
    mb.FieldList.select(7);
    click("Modify This Field's Indexing");
    // Choice 2 of the indexing list is written as ISAM00.
    mb.FieldList.select(2);
    click("Select This Indexing Method");
    assertTrue(dat("people").contains("|Note|Code|\nNONE|ISAM11|NONE0|B+TREE00|NONE0|NONE0|NONE0|NONE0|ISAM00|\n1|6|6|3|6|8|5|5|7|\n"));
    click("Delete");
    mb.FieldList.select(7);
    click("Delete this field");
    assertEquals("Name City Age Tel Mail Job Note", columns());
    for (int f : new int[] {2, 0}) {  // Age's index goes; Name's, the last one, must stay
      click("Mod Index");
      mb.FieldList.select(f);
      click("Modify This Field's Indexing");
      mb.FieldList.select(0);
      click("Select This Indexing Method");
    }
    // Removing Name's index is refused with this message; the header keeps ISAM11 for Name and
    // shows NONE0 for Age.
    assertEquals("The DB couldn't complete your request.|DB must have at least an index", items(mb.FieldList));
    assertTrue(dat("people").contains("\nNONE|ISAM11|NONE0|NONE0|NONE0|"));
  }

  @Test public void arrangesFieldsAndKeepsTheOrderInTheSettingsFile() throws Exception {
    open();
    click("Tools..");
    click("Field related");
    click("Arrange");
    // The arrange list starts with a side marker, followed by each field prefixed by *.
    assertEquals("** Left side of the list **|* Name|* City|* Age|* Tel", String.join("|", java.util.Arrays.copyOf(mb.FieldList.getItems(), 5)));
    // Hiding City, moving Tel above Age and moving Name below City leaves Name Tel Age Mail Job
    // Note on screen.
    mb.FieldList.select(2);
    click("Hide/Show");
    mb.FieldList.select(4);
    click("Move up");
    mb.FieldList.select(1);
    click("Move down");
    click("Done");
    assertEquals("Name Tel Age Mail Job Note", columns());
    click("Main..");
    click("Logout");
    String ini = new String(Files.readAllBytes(new File(tmp.getRoot(), "maxbase.ini").toPath()));
    // The trailing lines pair a flag with a field number in the arranged order: City (2) with 0
    // after hiding it, then Name, Tel, Age, Mail, Job and Note with 1.
    assertTrue(ini.endsWith("\n0 2\n1 1\n1 4\n1 3\n1 5\n1 6\n1 7\n"));
    mb.dispose();
    // A fresh window reads the arrangement back from maxbase.ini.
    open();
    assertEquals("Name Tel Age Mail Job Note", columns());
  }

  @Test public void packsAwayTheDeletedRecords() throws Exception {
    JRXDbase d = new JRXDbase(db);
    // Marks two records deleted before the window opens, so 53 of 55 stay active.
    assertEquals("READY:", d.delerec(new String[] {"2", "1", "2"}, true));
    d.disconnect();
    open();
    assertTrue(title().contains("53 active records"));
    click("Tools..");
    click("DB related");
    click("Pack DB");
    // After the pack the file holds the three header lines plus one line per active record, and no
    // line carries the N flag.
    assertEquals(3 + 53, dat("people").split("\n").length);
    assertFalse(dat("people").contains("\nN|"));
    assertTrue("the list shown is the reloaded one", mb.isAncestorOf(mb.DbList));
  }

  @Test public void coloursAndFontsDialogChangesTheWindow() throws Exception {
    open();
    click("Options..");
    // One round per closing button: bDone applies bold and red 100 to the list, bCancel keeps
    // them, and bDef restores italic and red 199, which bDone then applies.
    for (String press : new String[] {"bDone", "bCancel", "bDef"}) {
      // The Colors and fonts press blocks while MBProp is open, so it runs on its own thread.
      Thread t = thread(() -> click("Colors and fonts"));
      MBProp p = shown(MBProp.class);
      p.chSection.select(2);  // List
      // Selecting a section from code fires no item event, so UpdateSection is called by hand.
      p.UpdateSection();
      p.chFStyle.select(press.equals("bDone") ? 1 : 0);
      p.sbRedB.setValue(100);
      for (ActionListener l : ((Button) get(p, press)).getActionListeners()) l.actionPerformed(null);
      if (press.equals("bDef")) for (ActionListener l : p.bDone.getActionListeners()) l.actionPerformed(null);
      t.join(10000);
      if (press.equals("bDone")) {  // a new list keeps the list font
        // Setting a filter builds a new list, which must keep the chosen font and colour; the
        // clicks go back to Options for the next round.
        mb.setMBFilter("Age > 20");
        click("Main..");
        click("Options..");
      }
      boolean def = press.equals("bDef");
      assertEquals(press, def ? Font.ITALIC : Font.BOLD, mb.DbList.getFont().getStyle());
      assertEquals(press, def ? 199 : 100, mb.DbList.getBackground().getRed());
    }
  }

  /** Exits as the Exit button does, in a JVM of its own, after setting a filter. */
  public static class Quit {
    /**
     * Runs in a child JVM so that EndMaxBase, which the test expects to end the process with
     * status 0, does not stop the test's own JVM.
     */
    public static void main(String[] a) {
      MaxBase mb = new MaxBase(a);
      mb.setMBFilter("City = Oslo");
      mb.EndMaxBase();
    }
  }

  @Test public void aboutAndExitSavingTheSettingsThatTheNextStartReads() throws Exception {
    // The child works in the test folder and writes its output to out.txt there.
    Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), Quit.class.getName(), db + ".dat")
        .directory(tmp.getRoot()).redirectErrorStream(true).redirectOutput(new File(tmp.getRoot(), "out.txt")).start();
    assertEquals(0, p.waitFor());
    String[] ini = new String(Files.readAllBytes(new File(tmp.getRoot(), "maxbase.ini").toPath())).split("\n");
    // The saved file's fifth to seventh lines hold the filter and the values 50 and 3.
    assertEquals("City = Oslo 50 3", ini[4] + " " + ini[5] + " " + ini[6]);
    open();
    // Oslo records are those with j % 3 = 1, that is j = 1, 4, … 55: 19 records.
    assertEquals(19, mb.DbList.getRowCount());
    assertTrue(title().endsWith("1-19 of 19 shown here *"));
    assertEquals(1, mb.chCrIndex.getKeyListeners().length);
    click("Tools..");
    click("About");
    assertEquals("MaxBase 1.18 UNREGISTERED|(30 days Evaluation copy)|@ Copyright Example Author 1996-1998", items(mb.FieldList));
  }

  @Test public void readsItsTextsFromMaxbaseMnuOrFromALanguagePack() throws Exception {
    String[] mnu = new String[172], pack = new String[168];
    for (int i = 0; i < 172; i++) mnu[i] = i == 1 ? "South" : "T" + (i + 1);
    for (int i = 0; i < 168; i++) pack[i] = i == 0 ? "South" : "S" + i;
    Files.write(new File(tmp.getRoot(), "maxbase.mnu").toPath(), (String.join("\n", mnu) + "\n").getBytes());
    Files.write(new File(tmp.getRoot(), "maxbase.ini").toPath(), "0\n0\n640\n400\n\n50\n3\n".getBytes());
    open();
    // Texts come from maxbase.mnu in the database's folder: the title pieces from its 126th to
    // 128th lines, a button label from its 20th, and index choice 6 from its 169th.
    assertEquals("T126people: 55T1271-50 of 55T128 ", title());
    assertNotNull(button(mb, "T20"));
    assertEquals("T169", mb.chCrIndex.getItem(6));
    mb.dispose();
    new File(tmp.getRoot(), "maxbase.mnu").delete();
    // With the mnu file gone, the pack passed as the second argument supplies the texts; S16, S60,
    // S23 and S42 label the buttons named in the comments.
    mb = new MaxBase(db + ".dat", pack, null, null);
    mb.setVisible(true);
    click("Ok");
    click("S16");  // Tools..
    click("S60");  // Field related
    click("S23");  // Add
    mb.tfCrName.setText("Zip");
    mb.tfCrLength.setText("5");
    mb.chCrIndex.select(6);
    // Choice 6 now reads S164 and is still written as B+TREE00.
    assertEquals("S164", mb.chCrIndex.getSelectedItem());
    click("S42");  // Add this field
    assertTrue(dat("people").contains("|NONE0|B+TREE00|\n"));
  }

  @Test public void createsADatabaseOpensItAtLoginAndDeletesIt() throws Exception {
    mb = new MaxBase(new String[0]);
    mb.setVisible(true);
    assertEquals("MaxBase 1.18", title());
    click("Tools..");
    click("DB related");
    click("New DB");
    assertEquals("You are creating a new database.", title());
    mb.tfCrName.setText("Id");
    // A length that is not a number is refused with this message, and the field is not added.
    mb.tfCrLength.setText("x");
    click("Next field");
    assertEquals("Field not added. Field length must be non-negative, name must be valid.", text("laCrInfo"));
    mb.tfCrLength.setText("4");
    mb.chCrIndex.select(9);
    KeyEvent up = new KeyEvent(mb.chCrIndex, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED);
    // The Choice's key listener moves the selection up one on VK_UP and consumes the event, so
    // index 9 becomes 8.
    for (KeyListener l : mb.chCrIndex.getKeyListeners()) l.keyPressed(up);
    assertEquals(8, mb.chCrIndex.getSelectedIndex());
    assertTrue("the Choice must not move again by itself", up.isConsumed());
    mb.chCrIndex.select(0);
    click("Save database");
    // With no field indexed, the save is refused.
    assertEquals("Can't save. At least a field must have an index.", text("laCrInfo"));
    mb.chCrIndex.select(9);
    click("Next field");
    assertEquals("Currently working on Field 2/99", text("laCrInfo"));
    assertEquals("a new field has no index", 0, mb.chCrIndex.getSelectedIndex());
    mb.tfCrName.setText("Title");
    mb.tfCrLength.setText("15");
    // Previous field brings back Id's name, length and index choice 9; Title, typed for field 2,
    // is kept, as the saved header shows.
    click("Previous field");
    assertEquals("Id 4 9", mb.tfCrName.getText() + " " + mb.tfCrLength.getText() + " " + mb.chCrIndex.getSelectedIndex());
    click("Next field");
    // Saving under people is refused because people.dat already exists.
    answer("people", () -> click("Save database"));
    assertEquals("Can't save. File exists.", text("laCrInfo"));
    // The dialog opened for saving; books becomes books.dat, with Id indexed as B+TREE11 from
    // choice 9.
    assertEquals("a name to save under", FileDialog.SAVE, answer("books", () -> click("Save database")));
    assertEquals("Active record?|Id|Title|\nNONE|B+TREE11|NONE0|\n1|4|15|\n", dat("books"));
    click("Tools..");
    click("Main..");
    // Login opens LRDialog and blocks, so it runs on a thread; the dialog's local button opens the
    // file dialog, which is answered with books.dat.
    Thread login = thread(() -> click("Login"));
    LRDialog local = shown(LRDialog.class);
    answer("books.dat", () -> local.blocal.dispatchEvent(new ActionEvent(local.blocal, ActionEvent.ACTION_PERFORMED, "")));
    login.join(10000);
    click("Ok");
    assertEquals("One-line view for database books: 0 active records; 1-0 of 0 shown here ", title());
    click("Tools..");
    click("DB related");
    click("Del DB");
    click("Yes");
    // Del DB followed by Yes removes books.dat and returns the window to its title without a
    // database.
    assertFalse(new File(tmp.getRoot(), "books.dat").exists());
    assertEquals("MaxBase 1.18", title());
  }
}
