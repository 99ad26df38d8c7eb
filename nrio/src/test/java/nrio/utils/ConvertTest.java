/*
 * Checks convert.translate, which copies a file while rewriting its line ends; the type names the
 * source and target format with a letter each (U, P, M), in either case, as "u2p" and "M2U" show.
 * It returns true when it has written the target, and false for the refused cases below.
 */
package nrio.utils;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConvertTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  private File write(String name, String text) throws Exception {
    File f = tmp.newFile(name);
    Files.write(f.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
    return f;
  }

  private String read(File f) throws Exception {
    return new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1);
  }

  @Test public void convertsUnixToPcAndMacToUnix() throws Exception {
    File in = write("in.txt", "one\ntwo\n");
    File out = new File(tmp.getRoot(), "out.txt");
    assertTrue(new convert().translate("u2p", in.getPath(), out.getPath()));
    assertEquals("one\r\ntwo\r\n", read(out));

    File mac = write("mac.txt", "a\rb\r");
    File unix = new File(tmp.getRoot(), "unix.txt");
    assertTrue(new convert().translate("M2U", mac.getPath(), unix.getPath()));
    assertEquals("a\nb\n", read(unix));
  }

  @Test public void refusesExistingTargetMissingSourceAndBadTypes() throws Exception {
    File in = write("in.txt", "x\n");
    File existing = write("existing.txt", "keep");
    File out = new File(tmp.getRoot(), "out.txt");
    // An existing target is refused and left untouched.
    assertFalse(new convert().translate("U2P", in.getPath(), existing.getPath()));
    assertEquals("keep", read(existing));
    assertFalse(new convert().translate("U2P", new File(tmp.getRoot(), "none.txt").getPath(), out.getPath()));
    // A type whose source and target are the same format is refused, and so is an unknown letter
    // such as X.
    assertFalse(new convert().translate("U2U", in.getPath(), out.getPath()));
    assertFalse(new convert().translate("X2P", in.getPath(), out.getPath()));
    // None of the refused calls creates the target file.
    assertFalse(out.exists());
  }
}
