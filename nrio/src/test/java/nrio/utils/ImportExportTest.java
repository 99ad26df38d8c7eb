/*
 * Exercises ImportExport's converters between .dat databases and CSV, dBase and QIF files in a
 * temporary folder, including dBase memo files and the refusal of missing or foreign sources.
 * dbf() builds dBase files by hand from chars that ISO-8859-1 writes as one byte each. A .dat file
 * starts with a line of field names, a line of types and a line of column widths, and then one
 * '|'-joined line per record with every value right-aligned to its width.
 */
package nrio.utils;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The conversions between .dat databases and CSV, dBase and QIF files. */
public class ImportExportTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private final ImportExport ie = new ImportExport();

  private String path(String name) {
    return new File(tmp.getRoot(), name).getPath();
  }

  private String write(String name, String text) throws Exception {
    Files.write(new File(path(name)).toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
    return path(name);
  }

  private String read(String name) throws Exception {
    return new String(Files.readAllBytes(new File(path(name)).toPath()), StandardCharsets.ISO_8859_1);
  }

  /** A dBase file of signature sig with the fields NAME C(4) and NOTE M(10); record i is flag and name, with memo block i. */
  private String dbf(String name, int sig, String... recs) throws Exception {
    // The header holds the signature, three date bytes, the record count in byte 4, the header
    // length 97 = 32 + 2*32 + 1 in byte 8, and the record length 15 = 1 flag + 4 NAME + 10 NOTE in
    // byte 10.
    String h = "" + (char) sig + "\143\1\1" + (char) recs.length + "\0\0\0" + (char) 97 + "\0" + (char) 15 + "\0";
    // Each field descriptor is 32 bytes: an 11-byte name, the type letter, 4 zero bytes, the
    // length (4, or \12 = 10), and 15 bytes of padding. A \r ends the list.
    h = pad(h, 32) + pad("NAME", 11) + "C\0\0\0\0\4" + pad("", 15) + pad("NOTE", 11) + "M\0\0\0\0\12" + pad("", 15) + "\r";
    // Each string gives the deletion flag and the name, padded to 5 characters; record i points to
    // memo block i+1, right-aligned in 10 digits.
    for (int i = 0; i < recs.length; i++) h += String.format("%-5s%10d", recs[i], i + 1);
    // \32 (0x1A) is dBase's end-of-file marker.
    return write(name, h + "\32");
  }

  private static String pad(String s, int n) {
    // Pads with NUL characters, or truncates, to exactly n characters.
    return (s + new String(new char[n])).substring(0, n);
  }

  @Test public void csvWithSemicolonsBecomesDatAndGoesBackToCsvThroughAFilter() throws Exception {
    String csv = write("fruit.csv", "apple;red;3\nbanana;yellow;12;\n;green;2\n");
    String dat = write("fruit.dat", "an older file that is replaced\n");
    assertTrue(ie.csvToDat(csv, dat, ';'));
    // The column widths 1|6|6|2 come from the longest values (banana, yellow, 12). The trailing
    // ';' after banana's line adds no field, and the empty first value of the last line becomes
    // blanks.
    assertEquals("Active record?|Field 1|Field 2|Field 3|\nNONE|ISAM00|NONE0|NONE0|\n1|6|6|2|\n apple|   red| 3\nbanana|yellow|12\n      | green| 2\n",
        read("fruit.dat"));
    // The filter compares numbers: 12 > 5 keeps banana, while 3 and 2 drop out, although "12"
    // sorts below "5" as text.
    assertTrue(ie.datToCsv(dat, "Field 3 > 5", path("out.csv"), ','));
    assertEquals("Field 1,Field 2,Field 3,\nbanana,yellow,12,\n", read("out.csv"));
  }

  @Test public void datGoesToDbfAndBackKeepingOrDroppingDeletedRecords() throws Exception {
    String csv = write("p.csv", "ann,Rome\nbob,Oslo\n");
    assertTrue(ie.csvToDat(csv, path("p.dat"), ','));
    assertTrue(ie.datToDbf(path("p.DAT"), path("p.dbf")));
    String dbf = read("p.dbf");
    // 115 bytes: a 32-byte header, two 32-byte field descriptors, \r and a NUL, two records of 8
    // bytes (flag, ann, Rome), and \32.
    assertEquals(2 + 32 + 64 + 2 * 8 + 1, dbf.length());
    // The record count is 2, the header length \142 = 98 = 32 + 64 + 2, and the record length \10
    // = 8.
    assertEquals("\3\143\2\1\2\0\0\0\142\0\10\0", dbf.substring(0, 12));
    assertEquals("Field 1   \0C", dbf.substring(32, 44));
    assertEquals("\r\0 annRome bobOslo\32", dbf.substring(96));
    // mark ann deleted, then read it back without and with the deleted records
    write("p.dbf", dbf.substring(0, 98) + "*" + dbf.substring(99));
    // "q" gets the .dat extension. With false, the record marked '*' at byte 98 is dropped, and
    // the widths 1|3|4 end the header.
    assertTrue(ie.dbfToDat(path("p.dbf"), path("q"), false));
    assertTrue(read("q.dat").endsWith("\n1|3|4|\nY|bob|Oslo\n"));
    // With true, the deleted record comes back, flagged Y like the others.
    assertTrue(ie.dbfToDat(path("p.dbf"), path("q.dat"), true));
    assertTrue(read("q.dat").endsWith("\nY|ann|Rome\nY|bob|Oslo\n"));
    // An index file is written beside the output, and nothing is written in the working directory.
    assertTrue(new File(path("q1___.idx")).exists());
    assertFalse(new File("_.dat").exists());
  }

  @Test(timeout = 20000) public void dbfMemoTextOfDbaseThreeAndFourGoesToATextFile() throws Exception {
    // The memo file starts with a header block of 512 NULs, so record i's memo sits in block i.
    char[] block = new char[512];
    // Signature 0x83 is dBase III with memos, whose memo text ends at \32\32. The second record is
    // marked deleted and is still converted, since true is passed.
    dbf("m3.dbf", 0x83, " ann", "*bob");
    write("m3.dbt", new String(block) + pad("ann's memo\32\32", 512) + pad("bob's memo\32\32", 512));
    assertTrue(ie.dbfToDat(path("m3.dbf"), path("m3"), true));
    assertEquals("Record  1\nann's memo\nRecord  2\nbob's memo\n", read("m3.txt"));
    dbf("m4.dbf", 0x8B, " cy");
    // Signature 0x8B is dBase IV: the block starts with \377\377\10\0 and a little-endian length
    // of \21 = 17, which is the 8 header bytes plus the 9 bytes of "cy's memo".
    write("m4.dbt", new String(block) + pad("\377\377\10\0\21\0\0\0cy's memo", 512));
    assertTrue(ie.dbfToDat(path("m4.dbf"), path("m4"), false));
    assertTrue(read("m4.txt").startsWith("Record  1\ncy's memo"));
    // In the .dat the memo field keeps the block number, padded to its width of 10.
    assertTrue(read("m4.dat").endsWith("\nY|  cy|         1\n"));
    assertFalse(new File("_.txt").exists());
    // a blank memo pointer has no memo; the logical values N and F are false
    dbf("m5.dbf", 0x83, " dan");
    // Ten spaces replace the block pointer, so the record has no memo and the text file stays
    // empty.
    write("m5.dbf", read("m5.dbf").replace("         1", "          "));
    write("m5.dbt", new String(block));
    assertTrue(ie.dbfToDat(path("m5.dbf"), path("m5"), true));
    assertEquals("", read("m5.txt"));
    // A single L(1) field: header length 65 = 32 + 32 + 1, record length 2 = flag + value; the
    // records hold N, T, f and a blank.
    write("l.dbf", pad("\3\143\1\1\4\0\0\0" + (char) 65 + "\0\2\0", 32) + pad("OK", 11) + "L\0\0\0\0\1" + pad("", 15) + "\r N T f  \32");
    assertTrue(ie.dbfToDat(path("l.dbf"), path("l"), true));
    // T becomes Y, while N, lowercase f and a blank all become N.
    assertTrue(read("l.dat").endsWith("\nY|N\nY|Y\nY|N\nY|N\n"));
  }

  @Test public void qifWithTwoAccountsBecomesOneRecordATransaction() throws Exception {
    write("money.qif", "!Type:Oth A\n!Account\nNHouse\n^\nD1/5/99\nT-12.50\nN101\nLFood\nPShop\nMweekly\n^\n"
        + "!Account\nNCar\n^\nD12/31/98\nT100.00\n^\n");
    // The source is given without its extension, and the .DAT target is read back as money.dat.
    assertTrue(ie.qifToDat(path("money"), path("money.DAT")));
    String[] lines = read("money.dat").split("\n");
    // Three header lines and one line for each transaction; the !Account entries select the
    // account and make no records of their own.
    assertEquals(5, lines.length);
    assertEquals("Active record?|Type|Account|Date|Amount|Operation|Category|Payee|Memo|", lines[0]);
    // Oth A becomes "Asset Account", and the date 1/5/99 (month/day/year) becomes 99/01/05.
    assertEquals("Y|  Asset Account|       House|99/01/05|    -12.50|       101|           Food|"
        + "                          Shop|                        weekly", lines[3]);
    // Car's transaction has no N, L, P or M lines, so only its first 51 characters are compared.
    assertEquals("Y|  Asset Account|         Car|98/12/31|    100.00|", lines[4].substring(0, 51));
    StringBuilder many = new StringBuilder("!Type:Bank\n");
    // 2001 transactions must all be converted; the last one ends the file with the amount 2001 and
    // blank columns.
    for (int i = 1; i <= 2001; i++) many.append("T" + i + "\n^\n");
    assertTrue(ie.qifToDat(write("many.qif", many.toString()), path("many")));
    assertTrue(read("many.dat").endsWith("|      2001|          |               |                              |                              \n"));
  }

  @Test(timeout = 20000) public void missingOrForeignSourcesAreRefused() throws Exception {
    assertFalse(ie.qifToDat(path("none.qif"), path("a")));
    assertFalse(ie.csvToDat(path("none.csv"), path("a.dat"), ';'));
    assertFalse(ie.dbfToDat(path("none.dbf"), path("a"), true));
    assertFalse(ie.dbfToDat(write("text.dbf", "not a dBase file, only text"), path("a"), true));
    // A file without a !Type line is refused.
    assertFalse(ie.qifToDat(write("notype.qif", "D1/5/99\nT-12.50\n^\n"), path("a")));
    assertFalse(ie.datToCsv(path("none.dat"), "", path("a.csv"), ';'));
    // Only the two files written here remain, so no refused call leaves an output behind.
    assertEquals(2, tmp.getRoot().list().length);
  }
}
