package nrio;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import nrio.utils.ImportExport;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/**
 * The main window and dBase files: a .dbf given as the program's argument, the .dat->.dbf and
 * .dbf->.dat buttons of DB Utils, and a .dbf chosen at Login, Local. The file dialogs are answered
 * as a user would, with the file's path taken from the dialog's folder.
 */
public class MaxBaseDbfTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  @Rule public Timeout timeout = Timeout.seconds(120);
  private MaxBase mb;

  @After public void close() {
    if (mb != null) mb.dispose();
  }

  private String path(String name) {
    return new File(tmp.getRoot(), name).getPath();
  }

  private String read(String name) throws Exception {
    return new String(Files.readAllBytes(Paths.get(path(name))), StandardCharsets.ISO_8859_1);
  }

  private static Object field(Object o, String name) throws Exception {
    Field f = o.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return f.get(o);
  }

  /** Fires the button's listeners on the event thread; the latch opens when they return. */
  private CountDownLatch press(Object b) {
    Button button = (Button) b;
    CountDownLatch done = new CountDownLatch(1);
    EventQueue.invokeLater(() -> {
      for (ActionListener l : button.getActionListeners()) l.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel()));
      done.countDown();
    });
    return done;
  }

  private void pressAndWait(String button) throws Exception {
    assertTrue(press(field(mb, button)).await(30, TimeUnit.SECONDS));
  }

  /** Waits for a window of this class and returns it. */
  private static <T extends Window> T shown(Class<T> c) throws Exception {
    for (int i = 0; i < 300; i++, Thread.sleep(100)) {
      for (Window w : Window.getWindows()) if (c.isInstance(w) && w.isShowing()) return c.cast(w);
    }
    throw new AssertionError("no " + c.getSimpleName() + " shown");
  }

  /** Answers the next file dialog with this file: its folder stays, and the name leads from there to the file. */
  private void choose(String name) throws Exception {
    FileDialog d = shown(FileDialog.class);
    String dir = d.getDirectory() != null ? d.getDirectory() : System.getProperty("user.dir");
    Path from = Paths.get(dir).toAbsolutePath();
    d.setDirectory(from + File.separator);
    d.setFile(from.relativize(Paths.get(path(name)).toAbsolutePath()).toString());
    d.setVisible(false);
  }

  @SuppressWarnings("unchecked")
  private List<String> rows() throws Exception {
    List<String> out = new ArrayList<String>();
    for (Object[] r : (List<Object[]>) field(mb.DbList, "rows")) out.add(r[0] + " " + r[1]);
    return out;
  }

  @Test public void dbfOpensFromTheCommandLineTheUtilsConvertBothWaysAndLoginOpensADbf() throws Exception {
    JRXDbase d = new JRXDbase(path("people"), new String[][] {{"2", null, null}, {"6", "Name", "ISAM00"}, {"5", "City", "NONE0"}});
    assertEquals("1", d.saverec(new String[][] {{"2", null, null}, {null, "bob", "al"}, {null, "Rome", "Oslo"}}, "APPEND"));
    d.disconnect();
    assertTrue(new ImportExport().datToDbf(path("people.dat"), path("src.dbf")));
    // the argument: the .dbf is converted to src.dat and opened
    mb = new MaxBase(new String[] {path("src.dbf")});
    EventQueue.invokeAndWait(() -> mb.setVisible(true));
    assertEquals(asList("al Oslo", "bob Rome"), rows());
    assertTrue(read("src.dat"), read("src.dat").endsWith("\n1|6|5|\nY|    al| Oslo\nY|   bob| Rome\n"));
    pressAndWait("bnOk");
    pressAndWait("bnDbTools");
    pressAndWait("bnDBUtils");
    // .dat->.dbf: source people, target out; the extensions are added
    CountDownLatch done = press(field(mb, "bnDATtoDBF"));
    choose("people");
    choose("out");
    assertTrue(done.await(30, TimeUnit.SECONDS));
    String dbf = read("out.dbf");
    assertEquals("\3", dbf.substring(0, 1));
    assertEquals(2, dbf.charAt(4));
    assertTrue(dbf, dbf.endsWith("\r\0     al Oslo    bob Rome\32"));
    // .dbf->.dat: source out.dbf, target back.dat
    pressAndWait("bnDbTools");
    pressAndWait("bnDBUtils");
    done = press(field(mb, "bnDBFtoDAT"));
    choose("out.dbf");
    choose("back.dat");
    assertTrue(done.await(30, TimeUnit.SECONDS));
    assertEquals("Active record?|Name|City|\nNONE|ISAM00|NONE0|\n1|6|5|\nY|    al| Oslo\nY|   bob| Rome\n", read("back.dat"));
    // Login, Local, out.dbf: converted to out.dat and opened
    done = press(field(mb, "bnConnect"));
    LRDialog lr = shown(LRDialog.class);
    EventQueue.invokeLater(() -> {
      for (ActionListener l : lr.blocal.getActionListeners()) l.actionPerformed(null);
    });
    choose("out.dbf");
    assertTrue(done.await(30, TimeUnit.SECONDS));
    EventQueue.invokeAndWait(() -> {});
    assertTrue(new File(path("out.dat")).exists());
    assertEquals(asList("al Oslo", "bob Rome"), rows());
    assertTrue(mb.getTitle(), mb.getTitle().contains("out: 2 active records"));
    assertFalse(new File("_.dat").exists());
  }
}
