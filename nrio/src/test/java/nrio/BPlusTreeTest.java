/*
 * Tests the BPlusTree index in a temporary folder by driving its add, delete, modify and find
 * calls and checking each find against an in-memory model. The model maps each key to its record
 * numbers in ascending key order, and keyOf maps each record number back to its key, so a find
 * result can be turned into a key sequence. The add and delete helpers change the tree and the
 * model together, so every assertion compares the tree's answer with what the model says it should
 * hold. Several tests shut the tree down and open it again from the same folder to check what
 * reached the disk.
 */
package nrio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.function.Predicate;

import netrexx.lang.Rexx;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BPlusTreeTest {
    /**
     * A fresh folder per test, so each test starts with no index files and open builds a new,
     * empty index.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** What the index should hold: key -> its record numbers, and record number -> key. */
    private final TreeMap<String, List<String>> model = new TreeMap<>();
    /**
     * Entries are overwritten, never removed, so a deleted record's number may still map to its
     * old key; only numbers that find returns are looked up.
     */
    private final Map<String, String> keyOf = new HashMap<>();

    private BPlusTree open(int keyLength) {
        // Opening with an existing folder and name reads the files a previous shutDownBPlusTree
        // wrote, which the reopen steps of later tests rely on.
        BPlusTree t = new BPlusTree(new Rexx(tmp.getRoot().getPath()), new Rexx("idx"), new Rexx(keyLength), new Rexx(1));
        assertEquals("READY:", t.getStatus().toString());
        return t;
    }

    /** The record numbers of a find result; an error text in .0 fails here. */
    private static List<String> find(BPlusTree t, String search) {
        Rexx stem = t.find(new Rexx(search));
        List<String> recnos = new ArrayList<>();
        for (int i = 1, n = stem.getnode(new Rexx(0)).leaf.toint(); i <= n; i++) {
            // Each record number is trimmed, so padded numbers compare equal to the model's plain
            // strings.
            recnos.add(stem.getnode(new Rexx(i)).leaf.toString().trim());
        }
        return recnos;
    }

    private void add(BPlusTree t, String key, int recno) {
        assertEquals("add " + key, "READY:", t.add(new Rexx(key), new Rexx(recno)).toString());
        // Record numbers are appended in add order, so a key's duplicates sit in the model in the
        // order they were added.
        model.computeIfAbsent(key, k -> new ArrayList<>()).add("" + recno);
        keyOf.put("" + recno, key);
    }

    private void delete(BPlusTree t, String key, String recno) {
        assertEquals("delete " + key, "READY:", t.delete(new Rexx(key), new Rexx(recno)).toString());
        // recno is a String, so this is List.remove(Object), which removes that value and not an
        // index.
        model.get(key).remove(recno);
        // Dropping emptied keys keeps the model's key set equal to the keys the tree still holds.
        if (model.get(key).isEmpty()) model.remove(key);
    }

    /** find(search) gives the model's records of the matching keys, in key order. */
    private void assertFinds(BPlusTree t, String search, Predicate<String> match) {
        List<String> want = new ArrayList<>(), wantKeys = new ArrayList<>(), gotKeys = new ArrayList<>();
        // TreeMap walks keys in ascending order, so wantKeys lists each matching key once per
        // record, in key order.
        model.forEach((k, recnos) -> {
            if (match.test(k)) {
                want.addAll(recnos);
                recnos.forEach(r -> wantKeys.add(k));
            }
        });
        List<String> got = find(t, search);
        got.forEach(r -> gotKeys.add(keyOf.get(r)));
        // Key order is checked exactly, including how many records each key has; the order of
        // records within one key is not.
        assertEquals(search, wantKeys, gotKeys);
        // Both lists are sorted so the record sets compare regardless of chain order.
        Collections.sort(got);
        Collections.sort(want);
        assertEquals(search, want, got);
    }

    private static String key(int i) {
        // Each key is eight characters long, matching open(8); for example i = 7 gives 7%3=1,
        // 7%5=2, 7%7=0, so the key is "K007BCQA".
        return String.format("K%03d%c%cQ%c", i, 'A' + i % 3, 'A' + i % 5, 'A' + i % 7);
    }

    private void assertEveryOperator(BPlusTree t, int n) {
        assertFinds(t, "= *", k -> true);
        for (int i = 0; i <= n; i++) { // key(n) is above every stored key
            // The prefix is "K" plus the three digits, so it matches exactly one key below 1000.
            String key = key(i), prefix = key.substring(0, 4);
            assertFinds(t, "= " + key, k -> k.equals(key));
            assertFinds(t, "<> " + key, k -> !k.equals(key));
            assertFinds(t, "> " + key, k -> k.compareTo(key) > 0);
            assertFinds(t, ">= " + key, k -> k.compareTo(key) >= 0);
            assertFinds(t, "< " + key, k -> k.compareTo(key) < 0);
            assertFinds(t, "<= " + key, k -> k.compareTo(key) <= 0);
            assertFinds(t, "= " + prefix + "*", k -> k.startsWith(prefix));
            assertFinds(t, "<> " + prefix + "*", k -> !k.startsWith(prefix));
        }
        for (String s : new String[] {"QA", "BQC"}) {
            // "QA" ends the keys with i%7 == 0; "BQC" needs i%5 == 1 and i%7 == 2.
            assertFinds(t, "= *" + s, k -> k.endsWith(s));
            assertFinds(t, "<> *" + s, k -> !k.endsWith(s));
            assertFinds(t, "= K0*" + s, k -> k.startsWith("K0") && k.endsWith(s));
            assertFinds(t, "<> K0*" + s, k -> !(k.startsWith("K0") && k.endsWith(s)));
        }
        // For example i = 1 gives "K001BBQB", which contains "1B".
        assertFinds(t, "= *1B*", k -> k.contains("1B"));
        assertFinds(t, "<> *1B*", k -> !k.contains("1B"));
    }

    @Test
    public void indexAsTheDatabaseEngineUsesIt() {
        BPlusTree t = open(8);
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < 200; i++) order.add(i);
        // A fixed seed keeps the shuffled insertion order the same on every run.
        Collections.shuffle(order, new Random(7));
        int recno = 1;
        for (int i : order) {
            add(t, key(i), recno++);
            if (i % 5 == 0) add(t, key(i), recno++); // a duplicate chain
        }
        assertEveryOperator(t, 200);

        // delete K040..K079 (whole leaves) and every third remaining record
        List<String[]> pairs = new ArrayList<>();
        // Pairs are collected first, because deleting while iterating the TreeMap would throw
        // ConcurrentModificationException.
        model.forEach((k, recnos) -> recnos.forEach(r -> pairs.add(new String[] {k, r})));
        for (int i = 0; i < pairs.size(); i++) {
            String k = pairs.get(i)[0];
            // && binds tighter than ||; a key such as "K040ABQE" is above "K040" and "K080..." is
            // not below "K080", so K040 to K079 go.
            if (i % 3 == 0 || k.compareTo("K040") > 0 && k.compareTo("K080") < 0) delete(t, k, pairs.get(i)[1]);
        }
        assertEveryOperator(t, 200);
        assertEquals("READY:", t.shutDownBPlusTree().toString());

        t = open(8);
        assertEveryOperator(t, 200);
        // thereIsAlready answers "1" for a stored key and "0" for key(50), which the range
        // deletion removed.
        assertEquals("1", t.thereIsAlready(new Rexx(key(199))).toString());
        assertEquals("0", t.thereIsAlready(new Rexx(key(50))).toString());
        assertEquals("NO SUCH ITEM:", t.delete(new Rexx(key(50)), new Rexx(1)).toString());
        String moved = model.firstKey(), recnoMoved = model.get(moved).get(0);
        // Moving a record onto a key that already exists is refused, so the model stays as it is.
        assertEquals("SYNTAX ERROR:", t.modify(new Rexx(moved), new Rexx(recnoMoved), new Rexx(key(199))).toString());
        assertEquals("READY:", t.modify(new Rexx(moved), new Rexx(recnoMoved), new Rexx(key(50))).toString());
        // The move to key(50) succeeded, so the model moves the record the same way.
        model.get(moved).remove(recnoMoved);
        if (model.get(moved).isEmpty()) model.remove(moved);
        model.computeIfAbsent(key(50), k -> new ArrayList<>()).add(recnoMoved);
        keyOf.put(recnoMoved, key(50));
        assertFinds(t, "= *", k -> true);
        // With duplicates turned off, adding a second record to an existing key is refused.
        t.setDuplicatesAllowed(new Rexx(0));
        assertEquals("SYNTAX ERROR:", t.add(new Rexx(key(199)), new Rexx(999)).toString());
    }

    @Test
    public void rangesOnAnEmptyTreeAndAtTheEndsOfALeaf() {
        BPlusTree t = open(4);
        // Every operator form on an empty tree returns zero records rather than an error.
        for (String s : new String[] {"= *", "= BBBB", "= B*", "= *B", "= *B*", "> B", ">= B", "< B", "<= B", "<> B", "<> B*"}) {
            assertEquals(s, 0, find(t, s).size());
        }
        add(t, "BBBB", 1);
        add(t, "CCCC", 2);
        add(t, "DDDD", 3);
        assertFinds(t, "> DDDD", k -> false); // the last entry of a leaf that is not full
        assertFinds(t, "<> DDDD", k -> !k.equals("DDDD"));
        assertFinds(t, "<> CCCC", k -> !k.equals("CCCC"));
        assertFinds(t, ">= E", k -> false); // bounds above every key
        assertFinds(t, "> E", k -> false);
        assertFinds(t, "<= E", k -> true);
        assertFinds(t, "< E", k -> true);
        // No key starts with E, so every key is returned.
        assertFinds(t, "<> E*", k -> true);
        assertFinds(t, "<> D*", k -> !k.startsWith("D"));
    }

    @Test
    public void rangesAcrossALeafBoundary() {
        BPlusTree t = open(6);
        for (int i = 0; i < 60; i++) {
            if (i != 19) add(t, String.format("A%03dXX", i), i + 1); // leaves split after A018XX
        }
        // The skipped key leaves nothing under this prefix, with or without a suffix pattern.
        assertFinds(t, "= A019*", k -> false);
        assertFinds(t, "= A019*X", k -> false);
        assertFinds(t, "<> A020XX", k -> !k.equals("A020XX"));
        assertFinds(t, "<> A020*", k -> !k.startsWith("A020"));
    }

    @Test
    public void duplicatesOfAWholeLeafAreFoundAfterReopening() {
        BPlusTree t = open(4);
        for (int i = 0; i < 40; i++) {
            add(t, String.format("K%02dX", i), 2 * i + 1);
            add(t, String.format("K%02dX", i), 2 * i + 2);
        }
        t.shutDownBPlusTree();
        // reading the chains of one leaf must not evict that leaf from the cache
        for (String search : new String[] {"<= K05X", "= K0*", "= K0*X"}) {
            t = open(4);
            // Finds on K39X down to K31X bring leaves from the upper end into memory before the
            // checked search, whose matches begin at K00X.
            for (int i = 39; i > 30; i--) find(t, "= " + String.format("K%02dX", i));
            // "<= K05X" keeps K00X to K05X; both prefix searches keep K00X to K09X, twenty
            // records.
            assertFinds(t, search, search.startsWith("<=") ? k -> k.compareTo("K05X") <= 0 : k -> k.startsWith("K0"));
            t.shutDownBPlusTree();
        }
    }

    @Test
    public void duplicateChains() {
        BPlusTree t = open(4);
        for (int i = 0; i < 60; i++) add(t, String.format("K%03d", i), i + 1);
        // K019 to K039 each lose their only record.
        for (int i = 19; i < 40; i++) delete(t, String.format("K%03d", i), "" + (i + 1)); // frees a middle leaf
        add(t, "K050", 100); // the new chain reuses the freed leaf
        delete(t, "K050", "100"); // and empties it again
        assertFinds(t, "= *", k -> true);
        // a record number the key does not have deletes nothing
        assertEquals("NO SUCH ITEM:", t.delete(new Rexx("K000"), new Rexx(99)).toString());
        assertFinds(t, "= K000", k -> k.equals("K000"));
    }

    @Test(timeout = 120000)
    public void nodesSplitMergeAndAreReused() {
        BPlusTree t = open(6);
        int n = 4500; // the root splits, then a node splits after every ~20 leaf splits
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            add(t, String.format("N%05d", i), i + 1);
            order.add(i);
        }
        Collections.shuffle(order, new Random(3));
        for (int cycle = 1; cycle <= 2; cycle++) {
            // Cycle one deletes 4275 of the 4500 keys and leaves 225; cycle two deletes all of
            // them.
            int last = cycle == 1 ? n * 19 / 20 : n; // the second cycle empties the tree
            for (int j = 0; j < last; j++) { // nodes are balanced, merged and freed
                delete(t, String.format("N%05d", order.get(j)), "" + (order.get(j) + 1));
                // Past j = 4050, the tree is shut and reopened on every even j while the root
                // shrinks.
                if (cycle == 2 && j > n * 9 / 10 && j % 2 == 0) { // the root shrinks: what is on disk must be right
                    t.shutDownBPlusTree();
                    t = open(6);
                }
            }
            assertFinds(t, "= *", k -> true);
            // Deleted keys come back with their old record numbers, so the model is full again
            // before each check.
            for (int j = 0; j < last; j++) add(t, String.format("N%05d", order.get(j)), order.get(j) + 1); // freed nodes are reused
            assertFinds(t, "= *", k -> true);
        }
        t.shutDownBPlusTree();
        t = open(6);
        assertFinds(t, "= *", k -> true);
        // Every 97th key is checked, 47 keys from N00000 to N04462.
        for (int i = 0; i < n; i += 97) {
            String key = String.format("N%05d", i);
            assertFinds(t, "= " + key, k -> k.equals(key));
        }
        assertFinds(t, "> N02500", k -> k.compareTo("N02500") > 0);
    }

    @Test(timeout = 60000)
    public void aTreeEmptiedAndRefilled() {
        BPlusTree t = open(6);
        int n = 1300; // two levels of nodes, shrinking back into the root and splitting it again
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            add(t, String.format("N%05d", i), i + 1);
            order.add(i);
        }
        Collections.shuffle(order, new Random(5));
        // Every key is deleted, in shuffled order, leaving an empty tree.
        for (int i : order) delete(t, String.format("N%05d", i), "" + (i + 1));
        assertFinds(t, "= *", k -> true);
        for (int i : order) add(t, String.format("N%05d", i), i + 1);
        assertFinds(t, "= *", k -> true);
        t.shutDownBPlusTree();
        t = open(6);
        assertFinds(t, "= *", k -> true);
    }

    @Test
    public void failedOpenClosesItsFiles() throws IOException {
        // Each entry is a symbolic link from one of this process's open descriptors to its target;
        // the test is skipped where the folder is absent.
        File fds = new File("/proc/self/fd");
        assumeTrue(fds.isDirectory());
        // A valid index is written and closed first, so the leaf file exists to be overwritten.
        open(4).shutDownBPlusTree();
        try (RandomAccessFile leaves = new RandomAccessFile(new File(tmp.getRoot(), "idx1___.lix"), "rw")) {
            // Only the start of the file is overwritten; the rest of its bytes stay as they were.
            leaves.writeBytes("not a no."); // a header that is not a record number
        }
        List<BPlusTree> broken = new ArrayList<>(); // kept, so that no collector closes their files
        for (int i = 0; i < 3; i++) {
            // Each failed attempt must report the access problem as its status.
            broken.add(new BPlusTree(new Rexx(tmp.getRoot().getPath()), new Rexx("idx"), new Rexx(4), new Rexx(1)));
            assertEquals("FILE ACCESS PROBLEMS:", broken.get(i).getStatus().toString());
        }
        int open = 0;
        for (File fd : fds.listFiles()) {
            try {
                // The canonical folder is compared, so a temporary root under a symbolic link
                // still matches its descriptors' targets.
                if (Files.readSymbolicLink(fd.toPath()).startsWith(tmp.getRoot().getCanonicalFile().toPath())) open++;
            } catch (IOException gone) {
                // the descriptor of the listing itself
            }
        }
        assertEquals(0, open);
    }

    @Test
    public void checkConsistencyWalksEveryLeaf() {
        BPlusTree t = open(4);
        // The 41 four-character keys fill two leaves.
        for (int i = 0; i < 41; i++) add(t, String.format("K%03d", i), i + 1); // two leaves
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // checkConsistency prints to System.out, so the output is captured here.
        System.setOut(new PrintStream(out));
        try {
            t.checkConsistency();
        } finally {
            // Restored in finally, so a throwing check does not leave System.out redirected.
            System.setOut(stdout);
        }
        // Splitting with limit -1 keeps trailing empty parts, so the number of parts minus one
        // equals the count of "Leaf:" even when it ends the output.
        assertEquals(out.toString(), 2, out.toString().split("Leaf:", -1).length - 1);
    }
}
