/*
 * Starts the database server as a separate java process on a free localhost port, against a
 * three-record database built before each test. It then checks the replies the server gives
 * through the JRXDBClient bean, the RXDBClient class and a plain socket, and the lines it writes
 * to its console and log files. create closes the database before serve launches the process.
 * serve sets the port and console file that client, raw and waitFor then read, and stores every
 * process in servers so the rule chain kills it after the test. waitFor polls because the server
 * writes its lines only after replying.
 */
package nrio;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.io.*;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import netrexx.lang.Rexx;
import org.junit.*;
import org.junit.rules.ExternalResource;
import org.junit.rules.RuleChain;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/**
 * RXDBServer run as a user runs it, a child java process on a free localhost port, serving a
 * database made here; driven through JRXDBClient, RXDBClient and a raw socket.
 */
public class RXDBServerTest {
  /**
   * Every process serve starts, in start order; the rule chain's after step kills each one.
   */
  private final List<Process> servers = new ArrayList<Process>();
  private final TemporaryFolder tmp = new TemporaryFolder();
  /** The servers are stopped outside the time limit, so also when a test runs out of time. */
  @Rule public RuleChain rules = RuleChain.outerRule(tmp).around(new ExternalResource() {
    // Kills each server and waits for it to exit before the outer TemporaryFolder rule deletes the
    // folder the servers were using.
    @Override protected void after() {
      for (Process p : servers) {
        try {
          p.destroyForcibly().waitFor();
        } catch (InterruptedException e) {
          // Keeps the interrupt flag instead of swallowing it; every later waitFor then throws at
          // once, so the remaining servers are still destroyed but not waited for.
          Thread.currentThread().interrupt();
        }
      }
    }
  }).around(Timeout.seconds(60));
  /**
   * Database path without extension; the engine adds its own suffixes, as the ".dat" read in the
   * safe-mode test shows.
   */
  private String db;
  private int port;
  /**
   * console receives the latest server's merged stdout and stderr, and log is the file named by
   * the -l option.
   */
  private File console, log;
  private String from;   // the client address as the server prints it

  /** Name(8, ISAM10) Age(3, B+TREE01) City(6, NONE0) with bob 30 Rome, al 4 Oslo, cy 17 Paris. */
  @Before public void create() throws Exception {
    db = new File(tmp.getRoot(), "people").getPath();
    log = new File(tmp.getRoot(), "server.log");
    // Structure matrix: row 0 holds the field count, and each further row holds a field's length,
    // name and index type.
    JRXDbase d = new JRXDbase(db, new String[][] {{"3", null, null}, {"8", "Name", "ISAM10"}, {"3", "Age", "B+TREE01"}, {"6", "City", "NONE0"}});
    assertEquals("1", d.saverec(rows(3, "bob", "30", "Rome", "al", "4", "Oslo", "cy", "17", "Paris"), "APPEND"));
    assertEquals("READY:", d.disconnect());
    // Built with a leading slash because the server prints and logs the client address in that
    // form.
    from = "/" + InetAddress.getByName("localhost").getHostAddress();
  }

  /** Starts the server on the database with these options and waits until it answers. */
  private void serve(String... opts) throws Exception {
    // Port 0 lets the system pick a free port; the socket is closed again so the child process can
    // bind it.
    try (ServerSocket s = new ServerSocket(0)) {
      port = s.getLocalPort();
    }
    // The child's classpath is built from where the server class and the Rexx runtime were loaded,
    // whether a jar or a classes directory.
    String cp = where(RXDBServer.class) + File.pathSeparator + where(Rexx.class);
    List<String> cmd = new ArrayList<String>(asList(System.getProperty("java.home") + "/bin/java", "-cp", cp, "nrio.RXDBServer", "-d:" + db, "-p:" + port));
    cmd.addAll(asList(opts));
    console = tmp.newFile();
    // The console file gets both output streams, so the waitFor checks see error lines too.
    servers.add(new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(console).start());
    // Polls every 100 ms and ignores refused connections until the 102nd failure, about 10 s, when
    // it rethrows; an empty reply retries with no limit, leaving the 60 s rule to stop it.
    for (int i = 0; ; i++) {
      try {
        if (!raw("getdbstatus").isEmpty()) return;
      } catch (IOException e) {
        if (i > 100) throw e;
      }
      Thread.sleep(100);
    }
  }

  private static String where(Class<?> c) throws Exception {
    return new File(c.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
  }

  private JRXDBClient client(String password) {
    JRXDBClient c = new JRXDBClient();
    assertEquals("READY:", c.connect("localhost", port, password));
    return c;
  }

  /** Sends the lines on one connection and returns the reply lines up to the server's close. */
  private List<String> raw(String... lines) throws IOException {
    try (Socket s = new Socket("localhost", port)) {
      // A 10 s read timeout makes a server that never closes the connection fail the test instead
      // of hanging it.
      s.setSoTimeout(10000);
      // ISO-8859-1 turns each char into exactly one byte; the final newline ends the last request
      // line.
      s.getOutputStream().write((String.join("\n", lines) + "\n").getBytes(StandardCharsets.ISO_8859_1));
      BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
      List<String> reply = new ArrayList<String>();
      for (String l; (l = in.readLine()) != null; ) reply.add(l);
      return reply;
    }
  }

  /** Waits until the file holds every text (the server writes its lines after replying). */
  private static String waitFor(File f, String... texts) throws Exception {
    String s = "";
    // Up to 50 reads about 100 ms apart; the sleep sits in the update clause, so it runs only
    // after a read that missed a text.
    for (int i = 0; i < 50; i++, Thread.sleep(100)) {
      s = new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1);
      boolean all = true;
      for (String t : texts) all &= s.contains(t);
      if (all) return s;
    }
    // Once time runs out, each text is asserted on its own, so the failure names the first missing
    // one and shows the whole file.
    for (String t : texts) assertTrue(f + " lacks " + t + ":\n" + s, s.contains(t));
    return s;
  }

  /** Records of n fields given as consecutive values, as saverec and modirec take them. */
  private static String[][] rows(int n, String... values) {
    // Row k+1 holds field k of every record in columns 1..c, and m[0][0] holds c; row n+1 and
    // column 0 stay null. For example, rows(3, "dan", "51", "Bonn") gives a 5x2 matrix with "dan",
    // "51" and "Bonn" in rows 1 to 3 of column 1.
    int c = values.length / n;
    String[][] m = new String[n + 2][c + 1];
    m[0][0] = "" + c;
    for (int j = 0; j < c; j++) for (int k = 0; k < n; k++) m[k + 1][j + 1] = values[j * n + k];
    return m;
  }

  /** The first field of each loaded record, stripped, joined by blanks. */
  private static String names(String[][] m) {
    StringBuilder sb = new StringBuilder();
    // m[0][1] is how many records came back, which can be fewer than the total in m[0][0].
    for (int j = 1; j <= Integer.parseInt(m[0][1]); j++) sb.append(sb.length() > 0 ? " " : "").append(m[1][j].trim());
    return sb.toString();
  }

  @Test public void savesModifiesDeletesPacksAndLoadsRecords() throws Exception {
    serve("-a:secret");
    JRXDBClient c = client("secret");
    assertEquals("1", c.saverec(rows(3, "dan", "51", "Bonn"), "APPEND"));
    String[][] m = rows(3, "dan", "52", "Berlin");
    // m[0][1] names the record modirec rewrites, here dan as record 4.
    m[0][1] = "4";
    assertEquals("1", c.modirec(m));
    // Deletes one record, number 1 (bob), so the stats show 4 records with 1 deleted, and after
    // pack 3 with 0 deleted.
    assertEquals("READY:", c.delerec(new String[] {"1", "1"}, true));
    assertArrayEquals(new String[] {"4", "1", "3", "3"}, c.getdbstats());
    assertEquals("READY:", c.pack());
    assertArrayEquals(new String[] {"3", "0", "3", "3"}, c.getdbstats());
    // Ordered by the Name index: bob is gone after the pack. Row 5 (fields plus two) holds record
    // numbers, so dan is renumbered 3.
    String[][] all = c.loadrec("Name", "all", "1", true);
    assertEquals("al cy dan", names(all));
    assertEquals("Berlin", all[3][3]);
    assertEquals("3", all[5][3]);
    // The arguments are the index (0 for file order), the count and the start position: starting
    // at the 2nd of al, cy, dan and taking 1 gives cy.
    String[][] page = c.loadrec("0", "1", "2", true);
    assertEquals("3", page[0][0]);
    assertEquals("cy", names(page));
    assertEquals(3, page[1].length);   // sized by the records sent
  }

  @Test public void filtersKeepTheirOrAndBlanks() throws Exception {
    serve();
    JRXDBClient c = client("");
    // The defined filter stays in force for later loadrec calls; "|" and the blanks have to
    // survive the trip over the wire for this to match bob and al.
    assertEquals("READY:", c.definefilter("City = Rome | City = Oslo"));
    assertEquals("bob al", names(c.loadrec("0", "all", "1", true)));
    // The filter passed here is used instead of the defined one, not combined with it, because cy
    // from Paris is returned.
    assertEquals("bob cy", names(c.loadrecwithfilter("0", "all", "1", true, "Age > 20 | City = Paris")));
    assertEquals("READY:", c.definefilter(null));
    assertEquals("bob al cy", names(c.loadrec("0", "all", "1", true)));
  }

  @Test public void fieldCommandsEchoPacksAndRefreshTheStructure() throws Exception {
    serve("-a:secret");
    JRXDBClient c = client("secret");
    // New fields start blank, padded to their length, and the active flag moves down to row 5
    // because there are now four fields.
    assertEquals("READY:", c.addfield("Zip", 5, "NONE0"));
    assertEquals("Zip", c.getdbinfo()[4][1]);
    String[][] all = c.loadrec("0", "all", "1", true);
    assertEquals("     ", all[4][1]);
    assertEquals("Y", all[5][1]);
    assertEquals("READY:", c.modfieldname("Zip", "Post"));
    assertEquals("READY:", c.modfieldlength("Post", 7));
    assertEquals("READY:", c.modfieldidx("Post", "ISAM00"));
    assertEquals("READY:", c.rebuildidx("Post"));
    assertEquals("READY:", c.globalrebuildidx());
    // Each getdbinfo row after row 0 is length, name and index type, here showing all three
    // changes to the added field.
    assertArrayEquals(new String[] {"7", "Post", "ISAM00"}, c.getdbinfo()[4]);
    assertEquals("READY:", c.delfield("Age"));
    assertEquals("3", c.getdbinfo()[0][0]);
    // With Age deleted, values now go Name, City, Post.
    assertEquals("1", c.saverec(rows(3, "dan", "Bonn", "D-53"), "APPEND"));
    all = c.loadrec("Name", "all", "1", true);
    assertEquals("al bob cy dan", names(all));
    // The value is right-aligned in Post's 7 characters, and row 5 holds dan's record number, 4.
    assertEquals("   D-53", all[3][4]);
    assertEquals("4", all[5][4]);
  }

  @Test public void answersStatusAndInfoAndWritesItsLines() throws Exception {
    // -c gives the description, with the underscore shown as a blank; -l names the log file and -v
    // turns on the console request lines.
    serve("-c:Test_db", "-l:" + log, "-v");
    RXDBClient r = new RXDBClient();
    assertEquals("READY:", r.connect(Rexx.toRexx("localhost"), port).toString());
    // Without -a the server reports its mode as unrestricted.
    assertEquals(db + "|Test db|unrestricted", r.dbname + "|" + r.dbdesc + "|" + r.dbmode);
    JRXDBClient c = client("");
    assertEquals("READY:", c.status());
    assertArrayEquals(new String[] {"READY:", db, null}, c.getdbstatus());
    assertArrayEquals(new String[] {"3", "Age", "B+TREE01"}, c.getdbinfo()[2]);
    assertEquals("READY:", c.disconnect());
    waitFor(console, "MaxBase v.1.18 [UNREGISTERED]", "Listening on port " + port, from + ": status\nServed.\n");
    // disconnect is logged as OK although no RX line is written for it.
    String lines = waitFor(log, "START:", "RX:'status' FR:" + from + " ", "OK:status' from:" + from + "\n", "OK:disconnect' from:" + from + "\n");
    assertFalse(lines, lines.contains("RX:'disconnect'"));
  }

  @Test public void refusesWrongPasswordsBadRequestsAndStalePacks() throws Exception {
    serve("-a:secret", "-l:" + log);
    // The wrong password is refused on the write, and both the console and the log record it.
    assertEquals("WRONG PASSWORD", new JRXDBClient("localhost", port, "wrong").saverec(rows(3, "dan", "5", "Bonn"), "APPEND"));
    assertEquals(asList("SYNTAX ERROR:"), raw("bogus"));
    // A known command followed by a line it cannot use is also a syntax error.
    assertEquals(asList("SYNTAX ERROR:"), raw("saverec secret", "many"));
    JRXDBClient a = client("secret"), b = client("secret");
    // Packing through a second connection makes a's next modirec fail with WRONG CRC until a calls
    // status, after which the same request succeeds.
    assertEquals("READY:", b.pack());
    String[][] m = rows(3, "al", "5", "Oslo");
    m[0][1] = "2";
    assertEquals("WRONG CRC:", a.modirec(m));
    assertEquals("READY:", a.status());
    assertEquals("1", a.modirec(m));
    // Still three records, because modirec rewrote record 2 and did not append.
    assertEquals("3", a.getdbstats()[0]);
    waitFor(console, "Wrong Password!", "Syntax error!");
    waitFor(log, "PW:saverec' from:" + from, "SY:bogus' from:" + from, "SY:saverec' from:" + from);
  }

  @Test public void safeModeServesWritesOnlyWithThePassword() throws Exception {
    // -s without -a refuses writes even on an empty password, and the data file stays
    // byte-for-byte the same.
    serve("-s", "-l:" + log);
    File dat = new File(db + ".dat");
    byte[] before = Files.readAllBytes(dat.toPath());
    JRXDBClient c = client("");
    assertEquals("WRONG PASSWORD", c.saverec(rows(3, "dan", "5", "Bonn"), "APPEND"));
    assertEquals("WRONG PASSWORD", c.pack());
    assertArrayEquals(before, Files.readAllBytes(dat.toPath()));
    waitFor(log, "PW:saverec' from:" + from, "PW:pack' from:" + from);
    // The first server is killed before the restart; serve then picks a fresh port and console
    // file.
    servers.get(0).destroyForcibly().waitFor();
    serve("-s", "-a:pw");
    assertEquals("1", client("pw").saverec(rows(3, "dan", "5", "Bonn"), "APPEND"));
    assertEquals("4", client("pw").getdbstats()[0]);
  }

  @Test public void quietModePrintsNothing() throws Exception {
    serve("-q");
    assertEquals(asList("SYNTAX ERROR:"), raw("bogus"));
    assertEquals(asList("READY:", "1"), raw("status"));
    // Gives the server time to write any console line it would, so the empty file proves -q
    // printed nothing.
    Thread.sleep(200);
    assertEquals("", new String(Files.readAllBytes(console.toPath()), StandardCharsets.ISO_8859_1));
  }
}
