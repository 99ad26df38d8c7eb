package nrio;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.EventQueue;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.ibm.webrunner.widget.MultiColumnListbox;
import netrexx.lang.Rexx;
import org.junit.*;
import org.junit.rules.ExternalResource;
import org.junit.rules.RuleChain;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/**
 * The main window on a database served by RXDBServer, a child java process on a free localhost
 * port: the login of RCDialog's Connect (DoRemoteConnect), then the jobs of the Data, Field related
 * and DB related panels, each through its button's listeners.
 */
public class MaxBaseRemoteTest {
  private final TemporaryFolder tmp = new TemporaryFolder();
  private Process server;
  private MaxBase mb;
  /** The server is stopped and the window closed outside the time limit, also when it runs out. */
  @Rule public RuleChain rules = RuleChain.outerRule(tmp).around(new ExternalResource() {
    @Override protected void after() {
      if (mb != null) mb.dispose();
      if (server != null) {
        try {
          server.destroyForcibly().waitFor();
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
        }
      }
    }
  }).around(Timeout.seconds(120));
  private String db;
  private int port;

  /** Name(8, ISAM10) Age(3, NONE0) City(6, NONE0) with bob 30 Rome, al 4 Oslo, cy 17 Paris, served with password secret. */
  @Before public void serve() throws Exception {
    db = new File(tmp.getRoot(), "people").getPath();
    JRXDbase d = new JRXDbase(db, new String[][] {{"3", null, null}, {"8", "Name", "ISAM10"}, {"3", "Age", "NONE0"}, {"6", "City", "NONE0"}});
    assertEquals("1", d.saverec(new String[][] {{"3", null, null, null}, {null, "bob", "al", "cy"}, {null, "30", "4", "17"}, {null, "Rome", "Oslo", "Paris"}}, "APPEND"));
    d.disconnect();
    port = freePort();
    String cp = where(RXDBServer.class) + File.pathSeparator + where(Rexx.class);
    server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", cp, "nrio.RXDBServer", "-d:" + db, "-p:" + port, "-a:secret")
        .redirectErrorStream(true).redirectOutput(tmp.newFile()).start();
    for (int i = 0; ; i++) {
      try (Socket s = new Socket("localhost", port)) {
        return;
      } catch (IOException e) {
        if (i > 100) throw e;
        Thread.sleep(100);
      }
    }
  }

  private static int freePort() throws IOException {
    try (ServerSocket s = new ServerSocket(0)) {
      return s.getLocalPort();
    }
  }

  private static String where(Class<?> c) throws Exception {
    return new File(c.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
  }

  private static Object field(Object o, String name) throws Exception {
    Field f = o.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return f.get(o);
  }

  private void edt(Runnable r) throws Exception {
    EventQueue.invokeAndWait(r);
  }

  /** Presses the window's button held in the field of this name. */
  private void press(String button) throws Exception {
    Button b = (Button) field(mb, button);
    edt(() -> {
      for (ActionListener l : b.getActionListeners()) l.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
    });
  }

  /** Types the values into the form's text fields tfOne, tfTwo, ... */
  private void type(String... values) throws Exception {
    String[] names = {"tfOne", "tfTwo", "tfThree", "tfFour"};
    for (int i = 0; i < values.length; i++) {
      TextField t = (TextField) field(mb, names[i]);
      String v = values[i];
      if (v != null) edt(() -> t.setText(v));
    }
  }

  private String text(String name) throws Exception {
    Object t = field(mb, name);
    return t instanceof TextField ? ((TextField) t).getText() : t.toString();
  }

  private void select(int row) throws Exception {
    edt(() -> mb.DbList.selectRow(row));
  }

  /** The rows the list shows, cells joined by blanks. */
  @SuppressWarnings("unchecked")
  private List<String> rows() throws Exception {
    List<String> out = new ArrayList<String>();
    for (Object[] r : (List<Object[]>) field(mb.DbList, "rows")) {
      StringBuilder sb = new StringBuilder();
      for (Object c : r) sb.append(sb.length() > 0 ? " " : "").append(c);
      out.add(sb.toString());
    }
    return out;
  }

  @SuppressWarnings("unchecked")
  private String columns() throws Exception {
    StringBuilder sb = new StringBuilder();
    for (Object c : (List<Object>) field(mb.DbList, "columns")) sb.append(sb.length() > 0 ? " " : "").append(field(c, "title"));
    return sb.toString();
  }

  private String dat() throws Exception {
    return new String(Files.readAllBytes(new File(db + ".dat").toPath()), StandardCharsets.ISO_8859_1);
  }

  private void login(int port, String password) throws Exception {
    mb = mb != null ? mb : new MaxBase(new String[0]);
    edt(() -> {
      mb.setVisible(true);
      mb.DoRemoteConnect(Rexx.toRexx("localhost"), new Rexx(port), Rexx.toRexx(password));
    });
  }

  @Test public void remoteLoginListsTheRecordsAndEveryJobWorksOnTheServer() throws Exception {
    login(port, "secret");
    assertEquals(asList("al 4 Oslo", "bob 30 Rome", "cy 17 Paris"), rows());
    assertTrue(mb.getTitle(), mb.getTitle().contains("people: 3 active records; 1-3 of 3"));
    press("bnOk");  // the shareware notice of an unregistered copy
    press("bnRecords");
    // add: back on the list the new record is there
    press("bnAdd");
    type("dan", "51", "Bonn");
    press("bnAStore");
    press("bnRecords2");
    assertEquals(asList("al 4 Oslo", "bob 30 Rome", "cy 17 Paris", "dan 51 Bonn"), rows());
    assertTrue(dat().endsWith("Y|     dan| 51|  Bonn\n"));
    // modify
    select(1);
    press("bnModify");
    type(null, "3", "Milan");
    press("bnMStore");
    assertEquals("bob 3 Milan", rows().get(1));
    assertTrue(dat().contains("Y|     bob|  3| Milan\n"));
    // form view: forward, then back by one
    select(1);
    press("bnFormView");
    assertEquals("bob", text("tfOne"));
    press("bnFVForward");
    assertEquals("cy", text("tfOne"));
    press("bnFVBack");
    assertEquals("bob", text("tfOne"));
    press("bnNo");
    // filter, and no filter
    press("bnFilter");
    edt(() -> mb.tfCrName.setText("Age > 10"));
    press("bnFilterOk");
    assertEquals(asList("cy 17 Paris", "dan 51 Bonn"), rows());
    press("bnFilter");
    edt(() -> mb.tfCrName.setText(""));
    press("bnFilterOk");
    // delete cy
    select(2);
    press("bnDelete");
    press("bnDelYes");
    assertEquals(asList("al 4 Oslo", "bob 3 Milan", "dan 51 Bonn"), rows());
    assertTrue(dat().contains("N|      cy| 17| Paris\n"));
    // index Age ISAM00: the list follows the new index; then order by Name again
    press("bnMainPanel");
    press("bnDbTools");
    press("bnFieldRelated");
    press("bnModFieldIdx");
    edt(() -> mb.FieldList.select(1));
    press("bnModThisField");
    edt(() -> mb.FieldList.select(2));  // ISAM (NULL and duplicate values to be accepted)
    press("bnSetThisIdx");
    assertTrue(dat().contains("\nNONE|ISAM10|ISAM00|NONE0|\n"));
    assertEquals(asList("bob 3 Milan", "al 4 Oslo", "dan 51 Bonn"), rows());
    press("bnRecords");
    press("bnOrder");
    edt(() -> mb.FieldList.select(0));
    press("bnGotOrder");
    assertEquals(asList("al 4 Oslo", "bob 3 Milan", "dan 51 Bonn"), rows());
    press("bnMainPanel");
    press("bnDbTools");
    press("bnFieldRelated");
    // add a field
    press("bnAddField");
    edt(() -> {
      mb.tfCrName.setText("Zip");
      mb.tfCrLength.setText("5");
    });
    press("bnStoreNewField");
    assertEquals("Name Age City Zip", columns());
    assertEquals("al 4 Oslo ", rows().get(0));
    // change the length of City, rename it, delete Zip
    press("bnCL");
    edt(() -> mb.FieldList.select(2));
    press("bnCLSelect");
    type("9");
    press("bnChangeLength");
    press("bnModFieldName");
    edt(() -> mb.FieldList.select(2));
    press("bnModFName");
    type("Town");
    press("bnModThisFieldName");
    press("bnDelField");
    edt(() -> mb.FieldList.select(3));
    press("bnDeleteThisField");
    assertEquals("Name Age Town", columns());
    assertTrue(dat(), dat().startsWith("Active record?|Name|Age|Town|\nNONE|ISAM10|ISAM00|NONE0|\n1|8|3|9|\n"));
    // pack: the list on screen is the reloaded one
    press("bnDbTools");
    press("bnDBRelated");
    press("bnPack");
    assertFalse(dat().contains("cy"));
    assertSame(mb, mb.DbList.getParent());
    assertEquals(asList("bob 3 Milan", "al 4 Oslo", "dan 51 Bonn"), rows());
    // records added after the field changes and the pack
    press("bnMainPanel");
    press("bnRecords");
    press("bnAdd");
    type("eve", "5", "Bergen");
    press("bnAStore");
    press("bnRecords2");
    assertEquals("eve 5 Bergen", rows().get(2));
    // logout
    press("bnMainPanel");
    press("bnDisconnect");
    assertEquals(asList(), rows());
    assertEquals(text("rTXTNoDb"), mb.getTitle());
  }

  @Test public void wrongPasswordAndUnreachableHostGiveTheWindowsMessages() throws Exception {
    String before = dat();
    login(port, "wrong");
    assertEquals(3, rows().size());  // reading needs no password
    press("bnOk");
    press("bnRecords");
    select(1);
    press("bnModify");
    type(null, "99");
    press("bnMStore");
    assertEquals(asList(text("rTXTCantServe")), asList(mb.FieldList.getItems()));
    press("bnMainPanel2");
    press("bnRecords");
    press("bnAdd");
    type("dan", "51", "Bonn");
    press("bnAStore");
    assertEquals(asList(text("rTXTUnexpected"), text("rTXTContactAuthor")), asList(mb.FieldList.getItems()));
    assertEquals(before, dat());
    press("bnMainPanel2");
    press("bnDisconnect");
    login(freePort(), "secret");
    assertEquals(asList(text("rTXTErrorsContacting") + " localhost", text("rTXTConnAborted")), asList(mb.FieldList.getItems()));
    assertTrue(((Button) field(mb, "bnExit")).isShowing());
    assertEquals(asList(), rows());
  }
}
