/*
 * Runs the plug-ins dial and txtimg on the stream they read from standard input: the number of
 * fields, the field names, the number of records, and then each record's values in field order.
 * dial is built in this JVM with System.in replaced. txtimg runs in a child JVM whose PATH finds a
 * script named appletviewer, and that script records how it was called.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The plug-in programs, fed the stream the main window pipes to them. */
public class PlugInsTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  private static String read(File f) throws Exception {
    return new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1);
  }

  private static String where(Class<?> c) throws Exception {
    return new File(c.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
  }

  @Test public void dialWritesToThePortFile() throws Exception {
    File port = tmp.newFile("modem");
    InputStream in = System.in;
    // dial reads standard input in its constructor, so System.in is replaced only around new
    // dial() and restored in the finally block.
    System.setIn(new ByteArrayInputStream("2\nName\nHome tel\n1\n   ann\n 5551234\n".getBytes()));
    dial d;
    try {
      d = new dial();
    } finally {
      System.setIn(in);
    }
    // The choice item joins the field name and the value with its spaces trimmed.
    assertEquals("Home tel 5551234", d.chNumbers.getSelectedItem());
    // A plain file takes the place of the modem port, so what dial writes can be read back.
    d.tfCOM.setText(port.getPath());
    d.DialIt();
    assertEquals("ATH0DT5551234\r\n", read(port));
    d.HangUp();
    // Each command replaces the file's contents rather than appending to them.
    assertEquals("ath0\r\n", read(port));
    d.dispose();
  }

  @Test public void txtimgStartsAViewerForEachRecord() throws Exception {
    File viewer = new File(tmp.getRoot(), "appletviewer");
    // The script writes its arguments and the first two lines of its standard input to its own
    // call.XXXXXX file in its working directory.
    Files.write(viewer.toPath(), "#!/bin/sh\nf=$(mktemp ./call.XXXXXX)\necho \"$@\" > $f\nhead -n 2 >> $f\n".getBytes());
    viewer.setExecutable(true);
    // The classpath is built from where txtimg, nrio.RXFile and the NetRexx runtime were loaded.
    String cp = where(txtimg.class) + File.pathSeparator + where(nrio.RXFile.class) + File.pathSeparator + where(netrexx.lang.Rexx.class);
    ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", cp, "txtimg").directory(tmp.getRoot());
    pb.environment().put("PATH", tmp.getRoot() + File.pathSeparator + System.getenv("PATH"));
    Process p = pb.start();
    p.getOutputStream().write("3\nImage\nName\nText\n2\n/a.gif\nann\n/a.txt\n/b.gif\nbob\n/b.txt\n".getBytes());
    p.getOutputStream().close();
    // txtimg exits without waiting for the viewers it started, hence the polling below.
    assertEquals(0, p.waitFor());
    List<String> calls = new ArrayList<String>();
    // Polls for up to 10 s until two call files are complete, each with three lines.
    for (int i = 0; i < 100 && calls.size() < 2; i++) {
      Thread.sleep(100);
      calls.clear();
      for (File f : tmp.getRoot().listFiles()) if (f.getName().startsWith("call.") && read(f).split("\n").length == 3) calls.add(read(f));
    }
    // The viewers run at the same time and finish in any order, so the calls are sorted before
    // they are compared.
    Collections.sort(calls);
    assertEquals("[TGShow.htm\n/a.gif\n/a.txt\n, TGShow.htm\n/b.gif\n/b.txt\n]", calls.toString());
  }
}
