/*
 * Tests two ways of extending MaxBase. In the first, a button defined in plugin.ini sends the
 * selected records to a command. In the second, an embedding program supplies its own MBPlugin
 * menu entries and an AMInterface editor that stores a record through the window. create builds
 * the two-record phones database in a temporary folder before each test, and close disposes
 * whatever window the test opened.
 */
package nrio;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The plug-in buttons of plugin.ini, and a program that embeds MaxBase with its own plug-ins and editor. */
public class MaxBasePluginTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private String db;
  private MaxBase mb;

  /** Name(6, ISAM00) Tel(8, NONE0) with ann 5551234 and bob 5559876. */
  @Before public void create() {
    db = new File(tmp.getRoot(), "phones").getPath();
    // Row 0 holds the field count; each later row gives a field's length, name and index code.
    JRXDbase d = new JRXDbase(db, new String[][] {{"2", null, null}, {"6", "Name", "ISAM00"}, {"8", "Tel", "NONE0"}});
    // Records are laid out by column: row k holds field k's values from index 1 on, and row 0's
    // first cell is the record count; the test expects "1" back.
    assertEquals("1", d.saverec(new String[][] {{"2", null, null}, {null, "ann", "bob"}, {null, "5551234", "5559876"}}, "APPEND"));
    d.disconnect();
  }

  @After public void close() {
    // mb stays null when a test fails before it creates a window, so the guard keeps close from
    // throwing.
    if (mb != null) mb.dispose();
  }

  /**
   * Depth-first search through nested containers for the first Button with exactly this label, or
   * null if there is none; a child container that holds a match is searched twice, once to test it
   * and once to return the result.
   */
  private static Button button(Container c, String label) {
    for (Component k : c.getComponents()) {
      if (k instanceof Button && label.equals(((Button) k).getLabel())) return (Button) k;
      if (k instanceof Container && button((Container) k, label) != null) return button((Container) k, label);
    }
    return null;
  }

  @Test public void pluginButtonPipesTheSelectedRecordsToItsCommand() throws Exception {
    File stream = new File(tmp.getRoot(), "stream.txt");
    // maxbase.ini in the database's folder makes the window read plugin.ini there too
    Files.write(new File(tmp.getRoot(), "maxbase.ini").toPath(), "0\n0\n640\n400\n\n50\n1\n".getBytes());
    // plugin.ini gives a label line and then a command line; tee copies its standard input into
    // stream, so the test can read what the button sent.
    Files.write(new File(tmp.getRoot(), "plugin.ini").toPath(), ("Copy\ntee " + stream.getPath() + "\n").getBytes());
    mb = new MaxBase(new String[] {db + ".dat"});
    mb.setVisible(true);
    mb.DbList.selectRow(0);
    mb.DbList.selectRow(1);
    // The listener is called directly with a null event, and the command runs on its own, so the
    // loop below polls the file.
    new AL_PUno(mb).actionPerformed(null);
    // Field count, the two field names, the record count, then each value right-aligned to its
    // field's length: 6 for Name ("   ann") and 8 for Tel (" 5551234").
    String expected = "2\nName\nTel\n2\n   ann\n 5551234\n   bob\n 5559876\n";
    // Waits up to 100 × 100 ms, leaving early once the file holds at least as many bytes as
    // expected.
    for (int i = 0; i < 100 && stream.length() < expected.length(); i++) Thread.sleep(100);
    assertEquals(expected, new String(Files.readAllBytes(stream.toPath()), StandardCharsets.ISO_8859_1));
  }

  @Test public void embeddedWindowOpensItsDatabaseLaunchesPluginsAndUsesTheEditor() {
    List<String> launched = new ArrayList<String>();
    // Offers a single Hello entry for the main menu and null for every other menu, and records
    // each launch message.
    MBPlugin plugins = new MBPlugin() {
      public String[] sendMenu(String menu) {
        return "main".equals(menu) ? new String[] {"Hello"} : null;
      }
      public void pluginLaunch(String message) {
        launched.add(message);
      }
    };
    List<String> forms = new ArrayList<String>();
    AMInterface editor = new AMInterface() {
      /** After a store MaxBase asks for the next record; a user would fill this form in later. */
      public void addRecord(String[][] recordStr, String[][] record, LPInterface lpParent, MaxBase caller) {
        // recordStr[1][1] is the first field's name; recording it counts the forms MaxBase opened.
        forms.add(recordStr[1][1]);
        // Only the first form stores; by the comment above, each store makes MaxBase ask for
        // another form, so storing every time would never stop.
        if (forms.size() > 1) return;
        record[1][1] = "cy";
        record[2][1] = "5550000";
        caller.externAddStore(record);
      }
      public void modiRecord(String[][] recordStr, String[][] record, LPInterface lpParent, MaxBase caller) {
      }
    };
    // This constructor opens the database itself, with the second and third arguments null and the
    // test's editor.
    mb = new MaxBase(db + ".dat", null, null, editor);
    mb.setVisible(true);
    assertEquals(2, mb.DbList.getRowCount());
    assertEquals("2", mb.dbinfo()[0][0]);
    mb.setPluginFactory(plugins);
    // After AL_Ok the window shows the factory's Hello button, which the search below finds.
    new AL_Ok(mb).actionPerformed(null);
    Button hello = button(mb, "Hello");
    hello.dispatchEvent(new ActionEvent(hello, ActionEvent.ACTION_PERFORMED, hello.getActionCommand()));
    assertEquals("[Hello]", launched.toString());
    mb.AddRecord();
    assertEquals("[Name, Name]", forms.toString());
    // The store reached the file: three records in all, and the Tel filter finds the new one.
    assertEquals("3", mb.loadRecWithFilter("0", "all", "1", true, "")[0][0]);
    assertEquals("1", mb.loadRecWithFilter("0", "all", "1", true, "Tel = 5550000")[0][1]);
    mb.shutDown();
  }
}
