/*
 * Drives the database engine in-process through JRXDbase, on the same three records, rebuilt in a
 * temporary folder before each test. The tests cover load order and positioning, modify, delete
 * and pack, the index rules on nulls and duplicates, field changes and the files they leave on
 * disk, filter expressions, and a hand-written data file. save and names convert between flat
 * value lists and matrices that hold one column per record, with rows per field.
 */
package nrio;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The database engine, used through its bean JRXDbase as the reports and plug-ins use it. */
public class RXDbaseTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private String name;
  private JRXDbase db;

  /** Name(8, ISAM10) Age(3, B+TREE01) City(6, NONE0) with bob 30 Rome, al 4 Oslo, cy 17 Paris. */
  @Before public void create() {
    name = new File(tmp.getRoot(), "people").getPath();
    db = new JRXDbase(name, new String[][] {{"3", null, null}, {"8", "Name", "ISAM10"}, {"3", "Age", "B+TREE01"}, {"6", "City", "NONE0"}});
    assertEquals("1", save("bob", "30", "Rome", "al", "4", "Oslo", "cy", "17", "Paris"));
  }

  /** Saves records given as consecutive field values (Name, Age, City). */
  private String save(String... values) {
    int c = values.length / 3;
    // Same layout as the server test's rows with three fields, but with no extra row after the
    // fields.
    String[][] m = new String[4][c + 1];
    m[0][0] = "" + c;
    for (int j = 0; j < c; j++) for (int k = 0; k < 3; k++) m[k + 1][j + 1] = values[j * 3 + k];
    return db.saverec(m, "APPEND");
  }

  /** The first field of each loaded record, stripped, joined by blanks. */
  private static String names(String[][] m) {
    StringBuilder sb = new StringBuilder();
    for (int j = 1; j <= Integer.parseInt(m[0][1]); j++) sb.append(sb.length() > 0 ? " " : "").append(m[1][j].trim());
    return sb.toString();
  }

  @Test public void savesPagesOrdersAndReopens() throws Exception {
    String[][] all = db.loadrec("0", "all", "1", true);
    assertEquals("3", all[0][0]);
    assertEquals("bob al cy", names(all));
    // City is right-aligned in its 6 characters; row 4 holds the active flag and row 5 the record
    // number, so al is record 2.
    assertEquals("  Rome", all[3][1]);
    assertEquals("Y", all[4][1]);
    assertEquals("2", all[5][2]);
    assertEquals("al bob cy", names(db.loadrec("Name", "all", "1", true)));
    // An index can also be named by its field number: 2 is Age, giving al 4, cy 17, bob 30.
    assertEquals("al cy bob", names(db.loadrec("2", "all", "1", true)));
    // Starts at the 2nd record in Age order and takes 2, so the result is cy bob, while the total
    // in [0][0] stays 3.
    String[][] page = db.loadrec("2", "2", "2", true);
    assertEquals("3", page[0][0]);
    assertEquals("cy bob", names(page));
    // Descending from LAST, taking 2: bob, then cy.
    assertEquals("bob cy", names(db.loadrec("2", "2", "LAST", false)));
    // A start past the end loads nothing.
    assertEquals("0", db.loadrec("2", "50", "9", true)[0][1]);
    assertEquals("[3, 0, 3, 3]", java.util.Arrays.toString(db.getdbstats()));
    assertEquals("READY:", db.disconnect());
    assertEquals("DBNOTSTARTED:", db.status());
    // Reopening reads the stored indexes back, so Age order is unchanged.
    assertEquals("READY:", db.connect(name));
    assertEquals("al cy bob", names(db.loadrec("Age", "all", "1", true)));
    String[][] info = db.getdbinfo();
    assertEquals("3", info[0][0]);
    assertEquals("B+TREE01", info[2][2]);
    assertEquals("6", info[3][0]);
  }

  @Test public void modifiesDeletesAndPacks() {
    // Row 0 means one record, number 3 (cy), which becomes cyril, 2, Turin.
    assertEquals("1", db.modirec(new String[][] {{"1", "3"}, {null, "cyril"}, {null, "2"}, {null, "Turin"}}));
    assertEquals("cyril al bob", names(db.loadrec("Age", "all", "1", true)));
    // Deletes record 2 (al), leaving 3 records of which 1 is deleted, and a second delete of it is
    // refused.
    assertEquals("READY:", db.delerec(new String[] {"1", "2"}, true));
    assertEquals("bob cyril", names(db.loadrec("Name", "all", "1", true)));
    assertEquals("[3, 1, 2, 2]", java.util.Arrays.toString(db.getdbstats()));
    assertEquals("ILLEGAL:CANT ACCESS TARGET", db.delerec(new String[] {"1", "2"}, true));
    assertEquals("READY:", db.pack());
    String[][] all = db.loadrec("0", "all", "1", true);
    assertEquals("bob cyril", names(all));
    // After the pack, cyril's record number becomes 2.
    assertEquals("2", all[5][2]);
    assertEquals("cyril bob", names(db.loadrec("Age", "all", "1", true)));
  }

  @Test public void indexesRefuseNullsAndDuplicates() {
    // Name's ISAM10 rejects duplicates and ignores case, since BOB clashes with bob; Age's
    // B+TREE01 rejects a blank value. The digits of each index type set the unique rule first and
    // the not-null rule second.
    assertEquals("0 [field 1 NULL or DUPLICATE]", save("BOB", "1", "x"));
    assertEquals("0 [field 2 NULL or DUPLICATE]", save("dan", " ", "x"));
    // The second dan clashes with the first in the same call, and the whole batch is refused: the
    // count stays at 3.
    assertEquals("0 [field 1 NULL or DUPLICATE]", save("dan", "1", "x", "dan", "2", "y"));
    assertEquals("3", db.loadrec("0", "all", "1", true)[0][0]);
    assertEquals("1", save("dan", "17", ""));
    // A record may keep its own unique name; renaming it to al clashes.
    assertEquals("1", db.modirec(new String[][] {{"1", "1"}, {null, "bob"}, {null, "31"}, {null, "Rome"}}));
    assertEquals("0 [field 1 NULL or DUPLICATE]", db.modirec(new String[][] {{"1", "1"}, {null, "al"}, {null, "31"}, {null, "Rome"}}));
    // Making City not-null fails on dan's empty city, and making Age unique fails because cy and
    // dan are both 17.
    assertEquals("0 [field 3 NULL or DUPLICATE]", db.modfieldidx("City", "ISAM01"));
    assertEquals("0 [field 2 NULL or DUPLICATE]", db.modfieldidx("Age", "B+TREE10"));
    assertEquals("READY:", db.modfieldidx("1", "B+TREE11"));
    assertEquals("0 [field 1 NULL or DUPLICATE]", save("AL", "5", ""));
    // Once al is deleted, AL no longer clashes; restoring record 2 with false is then refused
    // because it would clash with AL.
    assertEquals("READY:", db.delerec(new String[] {"1", "2"}, true));
    assertEquals("1", save("AL", "5", ""));
    assertEquals("0 [field 1 NULL or DUPLICATE]", db.delerec(new String[] {"1", "2"}, false));
  }

  @Test public void changesFields() throws Exception {
    assertEquals("READY:", db.addfield("Zip", "5", "ISAM00"));
    // Field names are compared ignoring case, and a non-numeric length is a syntax error.
    assertEquals("ILLEGAL:ALREADY EXISTS", db.addfield("zip", "5", "NONE0"));
    assertEquals("SYNTAX ERROR:", db.addfield("Bad", "x", "NONE0"));
    // NONE1 forbids nulls, and the new field would be blank in every record.
    assertEquals("0 [field 5 NULL or DUPLICATE]", db.addfield("Must", "2", "NONE1"));
    assertEquals("READY:", db.modfieldname("City", "Town"));
    // Shortening Town to 3 cuts Oslo to Osl.
    assertEquals("READY:", db.modfieldlength("Town", "3"));
    assertEquals("SYNTAX ERROR:", db.modfieldlength("Name", "0"));
    assertEquals("READY:", db.delfield("1"));
    String[][] info = db.getdbinfo();
    assertEquals("3", info[0][0]);
    assertEquals("Town", info[2][1]);
    assertEquals("3", info[2][0]);
    // After deleting field 1 (Name), the fields are Age, Town and Zip in rows 1 to 3.
    String[][] all = db.loadrec("Age", "all", "1", true);
    assertEquals("  4", all[1][1]);
    assertEquals("Osl", all[2][1]);
    assertEquals("     ", all[3][1]);
    assertEquals("READY:", db.disconnect());
    String dat = new String(Files.readAllBytes(new File(name + ".dat").toPath()), StandardCharsets.ISO_8859_1);
    // The data file starts with a name line, an index-type line and a length line, each beginning
    // with the active-flag column, followed by records such as bob's.
    assertTrue(dat, dat.startsWith("Active record?|Age|Town|Zip|\nNONE|B+TREE01|NONE0|ISAM00|\n1|3|3|5|\nY| 30|Rom|     \n"));
    // Index files are named after the field number: Age, now field 1 with a B+TREE, gets .nix, and
    // Zip, field 3 with ISAM, gets .idx.
    assertTrue(new File(name + "1___.nix").exists());
    assertTrue(new File(name + "3___.idx").exists());
    assertEquals("READY:", db.deletedb(name));
    assertFalse(new File(name + ".dat").exists());
    assertFalse(new File(name + "1___.nix").exists());
  }

  @Test public void filters() {
    // Field names ignore case, * is a wildcard and parentheses group, so Age > 5 keeps bob and cy,
    // one from Rome and one from Paris.
    assertEquals("READY:", db.definefilter("Age > 5 & (City = R* | city=paris)").toString());
    assertEquals("cy bob", names(db.loadrec("Age", "all", "1", true)));
    // A one-off filter leaves the defined one in place, as the next load shows.
    assertEquals("al", names(db.loadrecwithfilter("Age", "all", "1", true, "Name <> *b* & Name<>c*")));
    assertEquals("cy bob", names(db.loadrec("Age", "all", "1", true)));
    // al's age 4 is not below 4, so only bob matches.
    assertEquals("bob", names(db.loadrecwithfilter("0", "all", "1", true, "Age >= 30 | Age < 4")));
    assertEquals("al cy", names(db.loadrecwithfilter("0", "all", "1", true, "Age <= 17")));
    // An empty filter clears it, and all three records load again.
    assertEquals("READY:", db.definefilter("").toString());
    assertEquals("3", db.loadrec("0", "all", "1", true)[0][0]);
    // Refused cases: an unknown field, a missing operator, unbalanced parentheses, a doubled
    // operator and a dangling &.
    for (String bad : new String[] {"Height = 3", "Age 3", "(Age = 3", "Age = 3)", "Age >> 3", "Age = 3 &"})
      assertEquals(bad, "SYNTAX ERROR:", db.definefilter(bad).toString());
    // A loadrecwithfilter syntax error is returned in [0][1] of the result.
    assertEquals("SYNTAX ERROR:", db.loadrecwithfilter("0", "all", "1", true, "& Age = 3")[0][1]);
    // the defined filter follows its field when a field before it is deleted
    assertEquals("READY:", db.definefilter("City = R*").toString());
    assertEquals("READY:", db.delfield("Name"));
    // Age is now the first field, so names shows bob's age.
    assertEquals("30", names(db.loadrec("0", "all", "1", true)));
  }

  @Test public void readsRecordsWithoutTheActiveFlagAndReportsBadFiles() throws Exception {
    db.disconnect();
    File csv = new File(tmp.getRoot(), "plain.dat");
    // Hand-written file: a header and two records with no Y flag column, Field 1 in 2 characters
    // and Field 2 in 3.
    Files.write(csv.toPath(), "Active record?|Field 1|Field 2|\nNONE|ISAM00|NONE0|\n1|2|3|\n b|  x\n a|  y\n".getBytes(StandardCharsets.ISO_8859_1));
    String plain = csv.getPath().replace(".dat", "");
    assertEquals("READY:", db.connect(plain));
    // Opening builds the ISAM00 index on field 1, so b and a load as a b.
    assertEquals("a b", names(db.loadrec("1", "all", "1", true)));
    assertEquals("ILLEGAL:CANT ACCESS TARGET", db.connect(plain + "-missing"));
    try {
      db.getdbinfo();
      fail("a failed connect leaves no field list");
    } catch (NullPointerException expected) {
    }
    // Passing a structure for an existing database is refused; after that, getdbinfo answers
    // DBNOTSTARTED: in place of throwing.
    assertEquals("ERROR:DEF FILE ALREADY EXISTS", db.connect(plain, new String[][] {{"1", null, null}, {"2", "F", "NONE0"}}));
    assertEquals("DBNOTSTARTED:", db.getdbinfo()[0][0]);
  }
}
