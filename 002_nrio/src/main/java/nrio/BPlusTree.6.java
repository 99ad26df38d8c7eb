package nrio;

import netrexx.lang.Rexx;
import netrexx.lang.RexxParse;
import netrexx.lang.RexxSet;

/**
 * Searches the leaf level of a B+ tree by following the chain of leaf pages and testing the key in
 * each slot. Every search returns a stem with the hit count at index 0 and the record pointers at
 * 1..n.
 */
public class BPlusTree {

    private static final Rexx ONE = new Rexx(1);
    /** Bytes a slot holds beyond its key: a 9-byte record pointer followed by a 9-byte duplicates pointer */
    private static final Rexx SLOT_OVERHEAD = new Rexx(18);
    /** The number of bytes each pointer occupies in a leaf */
    private static final Rexx POINTER_LENGTH = new Rexx(9);
    /** The starting position of the first slot in a leaf */
    private static final Rexx DATA_OFFSET = new Rexx(10);
    private static final Rexx ZERO = new Rexx(0);
    /** Parse template used to split the locator of the first leaf into its words */
    private static final char[] parseTemplate;
    /** Numeric settings used by the Rexx arithmetic and comparisons */
    private static final RexxSet settings;

    /** The length of a key */
    private Rexx rLength = new Rexx(0);

    /**
     *  Find all records ending with the provided suffix between records
     *  _start and _stop (starting at postion _offset). An error is
     *  returned if _offset is greater than the hitcount in _start.
     *
     *  @param _start The position of the first BPT leaf page
     *  @param _offset The offset into the first leaf page
     *  @param _stop The position of the last BPT leaf page
     *  @param _end The offset into the last leaf page
     *  @param search The search string
     *
     *  @return The number of hits at index 0 and the record pointers at 1..n
     */
    private Rexx findEndingWithAndRange(Rexx _start,Rexx _offset,Rexx _stop,Rexx _end,Rexx search){
        int end;
        Rexx last;
        boolean done = false;
        // ret is a Rexx stem whose default value is 0, so index 0 reads as a zero count before the
        // first hit. Each hit raises the count and then stores its pointer under the new count.
        Rexx ret = new Rexx(0);
        int sLen = search.length().toint();
        int i;
        /* Tail leaf */
        Rexx[] tleaf;
        Rexx connector;
        Rexx[] nleaf;
        Rexx dup;

        /* Starting point */
        tleaf = this.getLeaf(_start);

        /* Some defaults */
        if (_stop == null) _stop = new Rexx(0);

        // A null _stop has become zero, which means scan to the end of the chain. A null _offset
        // starts at slot 1 and skips the bound check.
        if (_offset == null) _offset = new Rexx(1);
        else {
            if (_offset.OpGt(settings,tleaf[1])) {
                // An _offset past the start leaf's slot count yields error(2) in place of the
                // count, before any slot is read.
                ret.getnode(ZERO).leaf = error(2);
                return ret;
            }
        }

        /* Easy search or not? */
        if (_stop.OpEq(settings,_start)) {
            /* Easy search : everything happens in the same leaf */
            end = _end.toint();
            // Adding zero passes the offset through Rexx arithmetic, so toint gets it in plain
            // numeric form. This branch covers slots _offset through _end of the one leaf only.
            for (i=_offset.OpAdd(settings,ZERO).toint();i<=end;i++) {
                /* Found match? */
                if (tleaf[2].substr(DATA_OFFSET.OpAdd(settings,rLength.OpAdd(settings,SLOT_OVERHEAD).OpMult(settings,new Rexx(i - 1))),rLength).right(new Rexx(sLen)).OpEq(settings,search)) {
                    /* Found match */
                    ret.getnode(ZERO).leaf = ret.getnode(ZERO).leaf.OpAdd(settings,ONE);
                    // Slot i starts at DATA_OFFSET + (rLength + SLOT_OVERHEAD) * (i - 1). With
                    // rLength 10, slot 3 starts at 10 + 28 * 2 = 66, its record pointer at 76 and
                    // its duplicates pointer at 85. Each pointer is nine bytes long.
                    ret.getnode(ret.getnode(ZERO).leaf).leaf = tleaf[2].substr(DATA_OFFSET.OpAdd(settings,rLength.OpAdd(settings,SLOT_OVERHEAD).OpMult(settings,new Rexx(i - 1))).OpAdd(settings,rLength),new Rexx(9));
                    dup = tleaf[2].substr(DATA_OFFSET.OpAdd(settings,rLength.OpAdd(settings,SLOT_OVERHEAD).OpMult(settings,new Rexx(i - 1))).OpAdd(settings,rLength).OpAdd(settings,POINTER_LENGTH),new Rexx(9));
                    // A duplicates pointer of zero or of nine '|' characters means the key has no
                    // duplicates chain. Otherwise getDuplicates gets ret itself, so its hits join
                    // the same stem after this slot's own pointer.
                    if (dup.OpNotEq(settings,ZERO) & dup.OpNotEq(settings,Rexx.toRexx("|||||||||"))) {
                        this.getDuplicates(dup,ret);
                    }
                }
            }
            return ret;
        }

        /**
         *  Search the first one as it's not entirely to the end and then
         *  continue serching all remaining up until the last leaf
         */
        end = tleaf[1].toint();
        // When more than one leaf is involved, the start leaf is scanned from _offset to its last
        // slot, and every later leaf starts again at slot 1.
        for (i=_offset.OpAdd(settings,ZERO).toint();i<=end;i++) {
            /* Found match? */
            if (tleaf[2].substr(DATA_OFFSET.OpAdd(settings,rLength.OpAdd(settings,SLOT_OVERHEAD).OpMult(settings,new Rexx(i - 1))),rLength).right(new Rexx(sLen)).OpEq(settings,search)) {
                /* Found match */
                ret.getnode(ZERO).leaf = ret.getnode(ZERO).leaf.OpAdd(settings,ONE);
                ret.getnode(ret.getnode(ZERO).leaf).leaf = tleaf[2].substr(DATA_OFFSET.OpAdd(settings,rLength.OpAdd(settings,SLOT_OVERHEAD).OpMult(settings,new Rexx(i - 1))).OpAdd(settings,rLength),new Rexx(9));
                dup = tleaf[2].substr(DATA_OFFSET.OpAdd(settings,rLength.OpAdd(settings,SLOT_OVERHEAD).OpMult(settings,new Rexx(i - 1))).OpAdd(settings,rLength).OpAdd(settings,POINTER_LENGTH),new Rexx(9));
                if (dup.OpNotEq(settings,ZERO) & dup.OpNotEq(settings,Rexx.toRexx("|||||||||"))) {
                    // The flag is cleared only when getDuplicates returns normally; if it throws,
                    // tleaf[3] stays 1.
                    tleaf[3] = new Rexx(1); /* Flag the leaf while its duplicates are read */
                    this.getDuplicates(dup,ret);
                    tleaf[3] = new Rexx(0);
                }
            }
        }

        /* Last leaf page found ? */
        last = this.getNextLeafPointer(tleaf);

        /**
         *  Keep looping while the last leaf has not been reached and
         *  there is a next leaf page
         */
        while (!done & last.OpNotEq(settings,ZERO)) {
            /* Get the next leaf to the current in our chain */
            connector = last;
            // last always holds the successor of the leaf being scanned, so the loop also stops
            // when the chain ends without _stop ever being met.
            nleaf = this.getLeaf(connector);

            /* last leaf page found ? */
            last = this.getNextLeafPointer(nleaf);

            // With _stop zero the walk runs to the end of the chain. done is set on the leaf that
            // has no successor, and that leaf is still scanned in full by the branch below.
            if (_stop.OpEq(settings,ZERO) & last.OpEq(settings,ZERO) ) done = true;
            else if (_stop.OpEq(settings,nleaf[0])) done = true;

            /* No last page or not the same as current leaf found? Do the usual thing */
            if (_stop.OpEq(settings,ZERO) | !done) {
                end = nleaf[1].toint();
                for (i=1;i<=end;i++) {
                    /* Found match? */
                    if (nleaf[2].substr(DATA_OFFSET.OpAdd(settings,rLength.OpAdd(settings,SLOT_OVERHEAD).OpMult(settings,new Rexx(i - 1))),rLength).right(new Rexx(sLen)).OpEq(settings,search)) {
                        /* Found match */
                        ret.getnode(ZERO).leaf = ret.getnode(ZERO).leaf.OpAdd(settings,ONE);
                        ret.getnode(ret.getnode(ZERO).leaf).leaf = nleaf[2].substr(DATA_OFFSET.OpAdd(settings,rLength.OpAdd(settings,SLOT_OVERHEAD).OpMult(settings,new Rexx(i - 1))).OpAdd(settings,rLength),new Rexx(9));
                        dup = nleaf[2].substr(DATA_OFFSET.OpAdd(settings,rLength.OpAdd(settings,SLOT_OVERHEAD).OpMult(settings,new Rexx(i - 1))).OpAdd(settings,rLength).OpAdd(settings,POINTER_LENGTH),new Rexx(9));
                        if (dup.OpNotEq(settings,ZERO) & dup.OpNotEq(settings,Rexx.toRexx("|||||||||"))) {
                            nleaf[3] = new Rexx(1); /* Flag the leaf while its duplicates are read */
                            this.getDuplicates(dup,ret);
                            nleaf[3] = new Rexx(0);
                        }
                    }
                }
            } else {
                // An _end past the last slot of the stop leaf yields error(2) in place of the
                // count at index 0. Hits already stored at 1..n stay in the stem.
                if (_end.OpGt(settings,nleaf[1])) {
                    ret.getnode(ZERO).leaf = error(2);
                    return ret;
                }
                end = _end.toint();
                for (i=1;i<=end;i++) {
                    /* Found match? */
                    if (nleaf[2].substr(DATA_OFFSET.OpAdd(settings,rLength.OpAdd(settings,SLOT_OVERHEAD).OpMult(settings,new Rexx(i - 1))),rLength).right(new Rexx(sLen)).OpEq(settings,search)) {
                        /* Found match */
                        ret.getnode(ZERO).leaf = ret.getnode(ZERO).leaf.OpAdd(settings,ONE);
                        ret.getnode(ret.getnode(ZERO).leaf).leaf = nleaf[2].substr(DATA_OFFSET.OpAdd(settings,rLength.OpAdd(settings,SLOT_OVERHEAD).OpMult(settings,new Rexx(i - 1))).OpAdd(settings,rLength),new Rexx(9));
                        dup = nleaf[2].substr(DATA_OFFSET.OpAdd(settings,rLength.OpAdd(settings,SLOT_OVERHEAD).OpMult(settings,new Rexx(i - 1))).OpAdd(settings,rLength).OpAdd(settings,POINTER_LENGTH),new Rexx(9));
                        if (dup.OpNotEq(settings,ZERO) & dup.OpNotEq(settings,Rexx.toRexx("|||||||||"))) {
                            nleaf[3] = new Rexx(1); /* Flag the leaf while its duplicates are read */
                            this.getDuplicates(dup,ret);
                            nleaf[3] = new Rexx(0);
                        }
                    }
                }
            }
        }

        // Reached when the chain ends or when the stop leaf has been scanned.
        return ret;
    }

    /** 
     *  Finds all lines that end with the given string. Each slot's offset points 
     *  to the record found.
     *
     *  @param _end The string to search for
     *
     *  @return The number of hits at index 0 and the record pointers at 1..n
     */
    private Rexx findAllEndingWith(Rexx _end){
        boolean done = false;
        Rexx ret = new Rexx(0);
        Rexx connector;
        int i;
        int end;
        Rexx dup;
        Rexx[] tleaf;
        Rexx eLen = _end.length();

        /* Point of departure */
        connector = this.findFirstLeaf();
        Rexx[] words = new Rexx[2];
        // findFirstLeaf returns a locator made of words. Only the first word is passed to getLeaf;
        // the rest goes into words[1] and is not used here.
        RexxParse.parse(connector, parseTemplate, words);
        /* Starting point */
        tleaf = this.getLeaf(words[0]);

        /* File has one or more leafs? */
        if (tleaf[1].OpEq(settings,ZERO)) done = true;

        // A first leaf with no slots means an empty tree, so the loop is skipped and ret comes
        // back with a count of 0.
        while (!done) {
            end = tleaf[1].toint();
            // A key matches when its last eLen characters equal _end, and right() pads with blanks
            // on the left when _end is longer than the key. The equality is Rexx's non-strict
            // comparison, so surrounding blanks are ignored and two numeric strings compare by
            // value.
            for (i=1;i<=end;i++) {
                /* Found match? */
                if (tleaf[2].substr(rLength.OpAdd(settings,SLOT_OVERHEAD).OpMult(settings,new Rexx(i - 1)).OpAdd(settings,DATA_OFFSET),rLength).right(eLen).OpEq(settings,_end)) {
                    /* Found match */
                    ret.getnode(ZERO).leaf = ret.getnode(ZERO).leaf.OpAdd(settings,ONE);
                    ret.getnode(ret.getnode(ZERO).leaf).leaf = tleaf[2].substr(DATA_OFFSET.OpAdd(settings,rLength.OpAdd(settings,SLOT_OVERHEAD).OpMult(settings,new Rexx(i - 1))).OpAdd(settings,rLength),new Rexx(9));
                    // Unlike in findEndingWithAndRange, the duplicates pointer is stripped of
                    // blanks before the checks.
                    dup = tleaf[2].substr(DATA_OFFSET.OpAdd(settings,rLength.OpAdd(settings,SLOT_OVERHEAD).OpMult(settings,new Rexx(i - 1))).OpAdd(settings,rLength).OpAdd(settings,POINTER_LENGTH),new Rexx(9)).strip();
                    if (dup.OpNotEq(settings,ZERO) & dup.OpNotEq(settings,Rexx.toRexx("|||||||||"))) {
                        tleaf[3] = new Rexx(1); /* Flag the leaf while its duplicates are read */
                        this.getDuplicates(dup,ret);
                        tleaf[3] = new Rexx(0);
                    }
                }
            }
            connector = this.getNextLeafPointer(tleaf);
            /* No more leafs? */
            if (connector.OpEq(settings,ZERO)) done = true;
            else tleaf = this.getLeaf(connector);
        }

        return ret;
    }

    /** 
     *  Finds all lines that DON't end with the given string. Each slot's offset 
     *  points to the record found.
     *
     *  @param _end The string to search for
     *
     *  @return The number of hits at index 0 and the record pointers at 1..n
     */
    private Rexx findAllNotEndingWith(Rexx _end){
        boolean done = false;
        Rexx ret = new Rexx(0);
        Rexx connector;
        /* Start leaf */
        Rexx[] tleaf;
        int i;
        int end;
        Rexx dup;
        Rexx eLen = _end.length();

        /* Point of departure */
        connector = this.findFirstLeaf();
        Rexx[] words = new Rexx[2];
        RexxParse.parse(connector, parseTemplate, words);
        tleaf = this.getLeaf(words[0]);

        /* File has one or more leafs? */
        if (tleaf[1].OpEq(settings,ZERO)) done = true;

        while (!done) {
            end = tleaf[1].toint();
            // This is the complement of findAllEndingWith: every slot whose key suffix differs
            // from _end is returned, together with its duplicates.
            for (i=1;i<=end;i++) {
                /* Skip this key if matches the end of it */
                if (tleaf[2].substr(rLength.OpAdd(settings,SLOT_OVERHEAD).OpMult(settings,new Rexx(i - 1)).OpAdd(settings,DATA_OFFSET),rLength).right(eLen).OpNotEq(settings,_end)) {
                    /* Add to result */
                    ret.getnode(ZERO).leaf = ret.getnode(ZERO).leaf.OpAdd(settings,ONE);
                    ret.getnode(ret.getnode(ZERO).leaf).leaf = tleaf[2].substr(DATA_OFFSET.OpAdd(settings,rLength.OpAdd(settings,SLOT_OVERHEAD).OpMult(settings,new Rexx(i - 1))).OpAdd(settings,rLength),new Rexx(9));
                    dup = tleaf[2].substr(DATA_OFFSET.OpAdd(settings,rLength.OpAdd(settings,SLOT_OVERHEAD).OpMult(settings,new Rexx(i - 1))).OpAdd(settings,rLength).OpAdd(settings,POINTER_LENGTH),new Rexx(9)).strip();
                    if (dup.OpNotEq(settings,ZERO) & dup.OpNotEq(settings,Rexx.toRexx("|||||||||"))) {
                        tleaf[3] = new Rexx(1); /* Flag the leaf while its duplicates are read */
                        this.getDuplicates(dup,ret);
                        tleaf[3] = new Rexx(0);
                    }
                }
            }

            connector = this.getNextLeafPointer(tleaf);
            /* No more leafs? */
            if (connector.OpEq(settings,ZERO)) done = true;
            else tleaf = this.getLeaf(connector);
        }

        return ret;
    }
    
    /**
     *  Find records that do not both begin with the first and end with the
     *  second of the provided pair of values. An exception is raised if any
     *  value is null.
     *
     *  @param begin The beginning string
     *  @param end The ending string
     *
     *  @return The number of hits at index 0 and the record pointers at 1..n
     */
    private Rexx findNotBegAndEndWith(Rexx begin,Rexx end){
        // A null begin or end throws here, before any leaf is read.
        int bLen = begin.length().toint();
        int eLen = end.length().toint();
        Rexx ret = new Rexx(0);
        Rexx connector;
        boolean done = false;
        int i;
        int e;
        Rexx key;
        Rexx[] tleaf;
        Rexx dup;

        /* Point of departure */
        connector = this.findFirstLeaf();
        Rexx[] words = new Rexx[2];
        RexxParse.parse(connector, parseTemplate, words);

        /* Starting point */
        tleaf = this.getLeaf(words[0]);

        /* File has one or more leafs? */
        if (tleaf[1].OpEq(settings,ZERO)) done = true;

        while (!done) {
            /* The number of records contained in each leaf varies */
            for (i=1,e=tleaf[1].toint();i<=e;i++) {
                // The key is stripped first, so blank padding does not take part in the prefix and
                // suffix tests, and left() and right() pad a shorter key with blanks. A slot is
                // taken when either its prefix or its suffix differs, so only keys matching both
                // are left out.
                key = tleaf[2].substr(rLength.OpAdd(settings,SLOT_OVERHEAD).OpMult(settings,new Rexx(i - 1)).OpAdd(settings,DATA_OFFSET),rLength).strip();
                /* Starting OR ending part differs? */
                if ((key.left(new Rexx(bLen)).OpNotEq(settings,begin)) | (key.right(new Rexx(eLen)).OpNotEq(settings,end))) {
                    /* Found match */
                    ret.getnode(ZERO).leaf = ret.getnode(ZERO).leaf.OpAdd(settings,ONE);
                    ret.getnode(ret.getnode(ZERO).leaf).leaf = tleaf[2].substr(DATA_OFFSET.OpAdd(settings,rLength.OpAdd(settings,SLOT_OVERHEAD).OpMult(settings,new Rexx(i - 1))).OpAdd(settings,rLength),new Rexx(9));
                    dup = tleaf[2].substr(DATA_OFFSET.OpAdd(settings,rLength.OpAdd(settings,SLOT_OVERHEAD).OpMult(settings,new Rexx(i - 1))).OpAdd(settings,rLength).OpAdd(settings,POINTER_LENGTH),new Rexx(9)).strip();
                    if (dup.OpNotEq(settings,ZERO) & dup.OpNotEq(settings,Rexx.toRexx("|||||||||"))) {
                        tleaf[3] = new Rexx(1); /* Flag the leaf while its duplicates are read */
                        this.getDuplicates(dup,ret);
                        tleaf[3] = new Rexx(0);
                    }
                }
            }
            connector = this.getNextLeafPointer(tleaf);
            /* No more leafs? */
            if (connector.OpEq(settings,ZERO)) done = true;
            else tleaf = this.getLeaf(connector);
        }

        return ret;
    }

    /** 
     *  Finds all lines that contain the given string. Each slot's offset points 
     *  to the record found.
     *
     *  @param _search The string to search for
     *
     *  @return The number of hits at index 0 and the record pointers at 1..n
     */
    private Rexx findAllContaining(Rexx _search){
        Rexx ret = new Rexx(0);
        Rexx connector;
        /* Start leaf */
        Rexx[] tleaf;
        boolean done = false;
        int i;
        int e;
        Rexx tstr;
        Rexx dup;

        /* Point of departure */
        connector = this.findFirstLeaf();
        Rexx[] words = new Rexx[2];
        RexxParse.parse(connector, parseTemplate, words);

        /* Starting point */
        tleaf = this.getLeaf(words[0]);

        /* File has one or more leafs? */
        if (tleaf[1].OpEq(settings,ZERO)) done = true;

        while (!done) {
            /* The number of records contained in each leaf varies */
            for (i=1,e=tleaf[1].toint();i<=e;i++) {
                // countstr counts the occurrences of _search in the raw key, padding included, and
                // any count above zero is a hit.
                tstr = tleaf[2].substr(rLength.OpAdd(settings,SLOT_OVERHEAD).OpMult(settings,new Rexx(i - 1)).OpAdd(settings,DATA_OFFSET),rLength);
                /* Found match? */
                if (tstr.countstr(_search).OpGt(settings,ZERO)) {
                    /* Found match */
                    ret.getnode(ZERO).leaf = ret.getnode(ZERO).leaf.OpAdd(settings,ONE);
                    ret.getnode(ret.getnode(ZERO).leaf).leaf = tleaf[2].substr(DATA_OFFSET.OpAdd(settings,rLength.OpAdd(settings,SLOT_OVERHEAD).OpMult(settings,new Rexx(i - 1))).OpAdd(settings,rLength),new Rexx(9));
                    dup = tleaf[2].substr(DATA_OFFSET.OpAdd(settings,rLength.OpAdd(settings,SLOT_OVERHEAD).OpMult(settings,new Rexx(i - 1))).OpAdd(settings,rLength).OpAdd(settings,POINTER_LENGTH),new Rexx(9)).strip();
                    if (dup.OpNotEq(settings,ZERO) & dup.OpNotEq(settings,Rexx.toRexx("|||||||||"))) {
                        tleaf[3] = new Rexx(1); /* Flag the leaf while its duplicates are read */
                        this.getDuplicates(dup,ret);
                        tleaf[3] = new Rexx(0);
                    }
                }
            }
            connector = this.getNextLeafPointer(tleaf);
            /* No more leafs? */
            if (connector.OpEq(settings,ZERO)) done = true;
            else tleaf = this.getLeaf(connector);
        }

        return ret;
    }

    /** 
     *  Finds all lines that DON't contain the given string. Each slot's offset 
     *  points to the record found.
     *
     *  @param _search The string to search for
     *
     *  @return The number of hits at index 0 and the record pointers at 1..n
     */
    private Rexx findAllNotContaining(Rexx _search){
        Rexx ret = new Rexx(0);
        Rexx connector;
        /* Start leaf */
        Rexx[] tleaf;
        boolean done = false;
        int i;
        int e;
        Rexx tstr;
        Rexx dup;

        /* Point of departure */
        connector = this.findFirstLeaf();
        Rexx[] words = new Rexx[2];
        RexxParse.parse(connector, parseTemplate, words);

        /* Starting point */
        tleaf = this.getLeaf(words[0]);

        /* File has one or more leafs? */
        if (tleaf[1].OpEq(settings,ZERO)) done = true;

        while (!done) {
            /* The number of records contained in each leaf varies */
            for (i=1,e=tleaf[1].toint();i<=e;i++) {
                // Only keys with no occurrence of _search are returned, each together with its
                // duplicates.
                tstr = tleaf[2].substr(rLength.OpAdd(settings,SLOT_OVERHEAD).OpMult(settings,new Rexx(i - 1)).OpAdd(settings,DATA_OFFSET),rLength);
                /* Key without the search string? */
                if (tstr.countstr(_search).OpEq(settings,ZERO)) {
                    /* Found match */
                    ret.getnode(ZERO).leaf = ret.getnode(ZERO).leaf.OpAdd(settings,ONE);
                    ret.getnode(ret.getnode(ZERO).leaf).leaf = tleaf[2].substr(DATA_OFFSET.OpAdd(settings,rLength.OpAdd(settings,SLOT_OVERHEAD).OpMult(settings,new Rexx(i - 1))).OpAdd(settings,rLength),new Rexx(9));
                    dup = tleaf[2].substr(DATA_OFFSET.OpAdd(settings,rLength.OpAdd(settings,SLOT_OVERHEAD).OpMult(settings,new Rexx(i - 1))).OpAdd(settings,rLength).OpAdd(settings,POINTER_LENGTH),new Rexx(9)).strip();
                    if (dup.OpNotEq(settings,ZERO) & dup.OpNotEq(settings,Rexx.toRexx("|||||||||"))){
                        tleaf[3] = new Rexx(1); /* Flag the leaf while its duplicates are read */
                        this.getDuplicates(dup,ret);
                        tleaf[3] = new Rexx(0);
                    }
                }
            }

            connector = this.getNextLeafPointer(tleaf);
            /* No more leafs? */
            if (connector.OpEq(settings,ZERO)) done = true;
            else tleaf = this.getLeaf(connector);
        }

        return ret;
    }
}
