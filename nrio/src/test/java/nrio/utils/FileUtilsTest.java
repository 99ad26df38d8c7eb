/*
 * Drives the three tabs of the FileUtils window: text fields are filled by component name, a
 * button press is simulated by calling the window's actionPerformed, and the outcome is read from
 * a status label or the text area. find searches the nested containers depth first and returns the
 * first component with the name. JUnit builds a new instance for each test, so every test gets a
 * new window.
 */
package nrio.utils;

import static org.junit.Assert.*;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Label;
import java.awt.TextComponent;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import nrio.maxbase.sections.FileUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The three tabs of the conversion window, driven through its buttons (needs a display, e.g. Xvfb). */
public class FileUtilsTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private final FileUtils window = new FileUtils();

  /** The component that the window names so (the names are those of its getters' fields). */
  private Component find(Container c, String name) {
    for (Component child : c.getComponents()) {
      if (name.equals(child.getName())) return child;
      Component found = child instanceof Container ? find((Container) child, name) : null;
      if (found != null) return found;
    }
    return null;
  }

  private Component get(String name) {
    Component c = find(window, name);
    assertNotNull(name, c);
    return c;
  }

  private void set(String field, String text) {
    ((TextComponent) get(field)).setText(text);
  }

  /**
   * A null status skips reading a label, for the encode tab, whose result appears in its text
   * area.
   */
  private String push(String button, String status) {
    window.actionPerformed(new ActionEvent(get(button), ActionEvent.ACTION_PERFORMED, ""));
    return status == null ? null : ((Label) get(status)).getText();
  }

  private String file(String name, String text) throws Exception {
    File f = new File(tmp.getRoot(), name);
    // With null text no file is written, so the returned path names a file that is either absent
    // or left as it is.
    if (text != null) Files.write(f.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
    return f.getPath();
  }

  @Test public void importTabImportsCsvWithTheDelimiterAndReportsAMissingSource() throws Exception {
    set("FileFrom", file("a.csv", "x;1\ny;22\n"));
    set("FileTo", file("a.dat", null));
    set("CSVDelim", " ; ");
    // A delimiter typed with spaces around it, " ; ", still splits the CSV on ';'.
    assertEquals("Conversion ok.", push("Button11", "ImpExpStatus"));
    // The .dat output joins fields with '|', so the record y;22 appears as y|22.
    assertTrue(Files.readAllLines(new File(file("a.dat", null)).toPath()).contains("y|22"));
    set("FileFrom", file("none.csv", null));
    assertEquals("Errors converting.", push("Button11", "ImpExpStatus"));
    set("FileFrom", file("a.csv", null));
    set("CSVDelim", " ");
    // A delimiter of a single space gives errors.
    assertEquals("Errors converting.", push("Button11", "ImpExpStatus"));
  }

  @Test(timeout = 20000) public void encodeTabEncodesAndDecodesItsText() {
    set("TextArea1", "Hello, World!");
    // Button3 replaces the text of TextArea1 with its Base64 form, or decodes it when CBDecode64
    // is ticked.
    push("Button3", null);
    assertEquals("SGVsbG8sIFdvcmxkIQ==\n", ((TextComponent) get("TextArea1")).getText());
    ((Checkbox) get("CBDecode64")).setState(true);
    push("Button3", null);
    assertEquals("Hello, World!", ((TextComponent) get("TextArea1")).getText());
  }

  @Test public void convertTabConvertsLineEndsAndRefusesAnExistingTarget() throws Exception {
    set("ConvertFrom", file("unix.txt", "one\ntwo\n"));
    set("ConvertTo", file("pc.txt", null));
    ((Choice) get("ConvertFromFormat")).select("Unix (10)");
    // The choice item "Unix (10)" names LF by its character code; pc.txt does not exist yet, so
    // the conversion succeeds.
    assertEquals("Conversion finished.", push("Button1111", "Label13112"));
    assertEquals("one\r\ntwo\r\n", new String(Files.readAllBytes(new File(file("pc.txt", null)).toPath()), StandardCharsets.ISO_8859_1));
    // pc.txt now exists, so the same press is refused.
    assertEquals("Error while converting.", push("Button1111", "Label13112"));
  }
}
