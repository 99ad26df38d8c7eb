package nrio;

import netrexx.lang.Rexx;
import netrexx.lang.RexxParse;
import netrexx.lang.RexxSet;

public class BPlusTree {

    private static final Rexx ONE = new Rexx(1);
    /**
     * 18 is the two 9-character fields after the key in a leaf entry.
     */
    private static final Rexx ENTRY_OVERHEAD = new Rexx(18);
    private static final Rexx POINTER_LENGTH = new Rexx(9);
    /**
     * This is both the node header width and a node pointer's width, a tag character plus a
     * 9-character id. With rLength 8, node entry 3 starts at 10 + 18*2 = 46 and its pointer at 54.
     */
    private static final Rexx HEADER_LENGTH = new Rexx(10);
    private static final Rexx ZERO = new Rexx(0);
    private static final Rexx LEAF_TAG = new Rexx('L');
    private static final Rexx FLAG_ON = new Rexx('1');
    private static final Rexx FLAG_OFF = new Rexx('0');
    private static final Rexx NODE_REF_PREFIX;
    private static final char[] NODE_PARSE_TEMPLATE;
    private static final char[] LEAF_PARSE_TEMPLATE;
    private static final RexxSet settings;

    private Rexx duplicatesAllowed = new Rexx(1);

    private Rexx inf;

    private Rexx rLength = new Rexx(0);
    /**
     * [0] id, [1] entry count, [2] entry text, [3] a flag set to 1 while an operation works on the
     * node.
     */
    private Rexx[] root = new Rexx[4];
    /**
     * A leaf or node holding exactly this many entries counts as full and is split before another
     * entry goes in.
     */
    private Rexx leafEntries = new Rexx(40);
    private Rexx nodeEntries = new Rexx(40);

    /**
     * Descends from the root to the leaf for the key, recording the visited
     * path in the tracker and splitting full nodes on the way down.
     */
    private Rexx findLeafAndTrack(Rexx key, Rexx tracker) {
        Rexx pointer = null;
        Rexx key2 = key.strip();
        root[3] = new Rexx(1);
        if (root[1].OpEq(settings, nodeEntries))
            splitRoot();
        int index2;
        int limit2 = root[1].toint();
        for (index2 = 1; index2 <= limit2; index2++) {
            Rexx key4 = new Rexx((root[2].substr(HEADER_LENGTH.OpAdd(settings, rLength.OpAdd(settings, HEADER_LENGTH).OpMult(settings, new Rexx(index2 - 1))), rLength)).strip());
            // Entries hold the highest key below them in order. The first entry not below the key,
            // or the inf entry, names the child to follow. pointer is set only here, so each node
            // needs such an entry.
            if ((key4.OpGtEq(settings, key2) | key4.OpEq(settings, inf))) {
                tracker.getnode(new Rexx(0)).leaf = tracker.getnode(new Rexx(0)).leaf.OpAdd(settings, ONE);
                // Each tracker entry is the 9-character node id, then '1' if the entry key equals
                // the search key, then '1' if the entry is the node's last. Entry 0 holds the
                // count, and the root is recorded as id 1.
                tracker.getnode(tracker.getnode(new Rexx(0)).leaf).leaf = FLAG_ON.right(new Rexx(9));
                if (key4.OpEq(settings, key2))
                    tracker.getnode(tracker.getnode(new Rexx(0)).leaf).leaf = tracker.getnode(tracker.getnode(new Rexx(0)).leaf).leaf.OpCc(settings, FLAG_ON);
                else
                    tracker.getnode(tracker.getnode(new Rexx(0)).leaf).leaf = tracker.getnode(tracker.getnode(new Rexx(0)).leaf).leaf.OpCc(settings, FLAG_OFF);
                if (new Rexx(index2).OpEq(settings, root[1]))
                    tracker.getnode(tracker.getnode(new Rexx(0)).leaf).leaf = tracker.getnode(tracker.getnode(new Rexx(0)).leaf).leaf.OpCc(settings, FLAG_ON);
                else
                    tracker.getnode(tracker.getnode(new Rexx(0)).leaf).leaf = tracker.getnode(tracker.getnode(new Rexx(0)).leaf).leaf.OpCc(settings, FLAG_OFF);
                pointer = root[2].substr(HEADER_LENGTH.OpAdd(settings, rLength.OpAdd(settings, HEADER_LENGTH).OpMult(settings, new Rexx(index2 - 1))).OpAdd(settings, rLength), new Rexx(10));
                break;
            }
        }
        Rexx[] root3 = root;
        while (pointer.left(new Rexx(1)).OpNotEq(settings, LEAF_TAG)) {
            pointer = pointer.right(new Rexx(9)).strip();
            Rexx[] root2 = getNode(pointer);
            root2[3] = new Rexx(1);
            // Full nodes are split on the way down so every parent has room. A split removes one
            // parent entry and adds two, so a parent at 39 of 40 ends at 40. A parent that was
            // full was already split before the descent left it.
            if (!(root2[1].OpEq(settings, nodeEntries))) {
                int limit = root2[1].toint();
                for (index2 = 1; index2 <= limit; index2++) {
                    Rexx keyx = new Rexx((root2[2].substr(HEADER_LENGTH.OpAdd(settings, rLength.OpAdd(settings, HEADER_LENGTH).OpMult(settings, new Rexx(index2 - 1))), rLength)).strip());
                    if ((keyx.OpGtEq(settings, key2) | keyx.OpEq(settings, inf))) {
                        tracker.getnode(new Rexx(0)).leaf = tracker.getnode(new Rexx(0)).leaf.OpAdd(settings, ONE);
                        tracker.getnode(tracker.getnode(new Rexx(0)).leaf).leaf = root2[0].right(new Rexx(9));
                        if (keyx.OpEq(settings, key2))
                            tracker.getnode(tracker.getnode(new Rexx(0)).leaf).leaf = tracker.getnode(tracker.getnode(new Rexx(0)).leaf).leaf.OpCc(settings, FLAG_ON);
                        else
                            tracker.getnode(tracker.getnode(new Rexx(0)).leaf).leaf = tracker.getnode(tracker.getnode(new Rexx(0)).leaf).leaf.OpCc(settings, FLAG_OFF);
                        if (new Rexx(index2).OpEq(settings, root2[1]))
                            tracker.getnode(tracker.getnode(new Rexx(0)).leaf).leaf = tracker.getnode(tracker.getnode(new Rexx(0)).leaf).leaf.OpCc(settings, FLAG_ON);
                        else
                            tracker.getnode(tracker.getnode(new Rexx(0)).leaf).leaf = tracker.getnode(tracker.getnode(new Rexx(0)).leaf).leaf.OpCc(settings, FLAG_OFF);
                        pointer = root2[2].substr(HEADER_LENGTH.OpAdd(settings, rLength.OpAdd(settings, HEADER_LENGTH).OpMult(settings, new Rexx(index2 - 1))).OpAdd(settings, rLength), new Rexx(10));
                        break;
                    }
                }
                // The parent's in-use flag is cleared only once the descent has left it, since a
                // split below still writes into it.
                root3[3] = new Rexx(0);
                root3 = root2;
                continue;
            }
            // the node is full: split it and hang both halves under the parent
            Rexx leftKey = root2[2].substr(HEADER_LENGTH.OpAdd(settings, rLength.OpAdd(settings, HEADER_LENGTH).OpMult(settings, root2[1].OpSub(settings, ONE))), rLength);
            Rexx r = splitNode(root2);
            delNodeItem(root3, leftKey);
            Rexx[] rxNodeSplit = new Rexx[4];
            RexxParse.parse(r, NODE_PARSE_TEMPLATE, rxNodeSplit);
            Rexx leftNode = rxNodeSplit[0];
            Rexx leftPivot = rxNodeSplit[1];
            Rexx rightNode = rxNodeSplit[2];
            Rexx rightPivot = rxNodeSplit[3];
            Rexx leftRef = NODE_REF_PREFIX.OpCc(settings, leftNode);
            Rexx rightRef = NODE_REF_PREFIX.OpCc(settings, rightNode);
            addNodeItem(root3, leftPivot, leftRef);
            addNodeItem(root3, rightPivot, rightRef);
            putNode(root3);
            // The search continues in the half whose pivot is not below the key, matching the rule
            // above.
            if (leftPivot.strip().OpGtEq(settings, key2))
                pointer = leftRef;
            else
                pointer = rightRef;
        }
        root3[3] = new Rexx(0);
        // Drops the one-character tag, leaving the 9-character leaf id.
        return pointer.right(pointer.length().OpSub(settings, ONE));
    }

    public Rexx add(Rexx key, Rexx recnum) {
        Rexx key3;
        Rexx duplicate;
        Rexx rc;
        Rexx k = null;
        Rexx key2;
        Rexx right;
        Rexx left;
        Rexx[] right2 = null;
        Rexx[] chara = new Rexx[3];
        int index, limit;
        // Keys are compared at the fixed width rLength. right() pads on the left with blanks or
        // keeps the rightmost characters.
        key3 = key.right(rLength);
        Rexx leaf = findLeafFitting(key3);
        boolean flag = false;
        Rexx[] rxCharA = new Rexx[2];
        RexxParse.parse(leaf, LEAF_PARSE_TEMPLATE, rxCharA);
        chara[0] = rxCharA[0];
        chara[1] = rxCharA[1];
        // A parent id of 1 means the leaf hangs directly under the root, which is held in memory
        // rather than read with getNode.
        if (chara[1].OpEq(settings, ONE)) {
            right2 = root;
            flag = true;
        }
        if (!flag | !true)
            right2 = getNode(chara[1]);
        right2[3] = new Rexx(1);
        limit = right2[1].toint();
        // k becomes the parent entry leading to this leaf. It is inf when the leaf is the last one
        // under that parent.
        for (index = 1; index <= limit; index++) {
            k = right2[2].substr(HEADER_LENGTH.OpAdd(settings, rLength.OpAdd(settings, HEADER_LENGTH).OpMult(settings, new Rexx(index - 1))), rLength);
            if ((k.OpGtEq(settings, key3) | k.OpEq(settings, inf)))
                break;
        }
        Rexx[] rxCharB = getLeaf(chara[0]);
        duplicate = isItemInLeaf(rxCharB, key3);
        // A duplicate is refused only when duplicatesAllowed is 0. The parent's flag is cleared
        // before returning error 2.
        if ((duplicate.OpNotEq(settings, ZERO) & duplicatesAllowed.OpEq(settings, ZERO))) {
            right2[3] = new Rexx(0);
            return error(2);
        }
        // key2 is the leaf's highest key before the insert, the key its parent entry carries. It
        // stays null for an empty leaf.
        if (rxCharB[1].OpNotEq(settings, ZERO))
            key2 = rxCharB[2].substr(HEADER_LENGTH.OpAdd(settings, (rxCharB[1].OpSub(settings, ONE)).OpMult(settings, rLength.OpAdd(settings, ENTRY_OVERHEAD))), rLength);
        else
            key2 = null;
        if (rxCharB[1].OpEq(settings, leafEntries)) {
            rxCharB[3] = new Rexx(1);
            Rexx rxLeaf3 = splitLeaf(rxCharB);
            rxCharB[3] = new Rexx(0);
            Rexx[] rxLeaf3Parts = new Rexx[4];
            RexxParse.parse(rxLeaf3, NODE_PARSE_TEMPLATE, rxLeaf3Parts);
            left = rxLeaf3Parts[0];
            Rexx newLow = rxLeaf3Parts[1];
            right = rxLeaf3Parts[2];
            Rexx newHigh = rxLeaf3Parts[3];
            // The parent entry for the old leaf is replaced by one per half. When it was the inf
            // entry, the right half takes inf, so the parent keeps its catch-all last entry.
            if (k.OpNotEq(settings, inf)) {
                delNodeItem(right2, key2.strip());
                addNodeItem(right2, newLow, LEAF_TAG.OpCc(settings, left.right(new Rexx(9))));
                addNodeItem(right2, newHigh, LEAF_TAG.OpCc(settings, right.right(new Rexx(9))));
            } else {
                delNodeItem(right2, inf);
                addNodeItem(right2, newLow, LEAF_TAG.OpCc(settings, left.right(new Rexx(9))));
                addNodeItem(right2, inf, LEAF_TAG.OpCc(settings, right.right(new Rexx(9))));
            }
            putNode(right2);
            // The key goes to the left leaf if its highest key is not below the key; otherwise the
            // right leaf is read back and used.
            if (newLow.strip().OpGtEq(settings, key3.strip())) {
                rxCharB[3] = new Rexx(1);
                rc = addLeafItem(rxCharB, key3, recnum);
                rxCharB[3] = new Rexx(0);
            } else {
                rxCharB = getLeaf(right);
                rxCharB[3] = new Rexx(1);
                rc = addLeafItem(rxCharB, key3, recnum);
                rxCharB[3] = new Rexx(0);
            }
        } else {
            rxCharB[3] = new Rexx(1);
            rc = addLeafItem(rxCharB, key3, recnum);
            rxCharB[3] = new Rexx(0);
        }
        if ((rc.OpEq(settings, ONE)))
            saveLeaf(rxCharB);
        right2[3] = new Rexx(0);
        // A key above the leaf's old highest key becomes its new highest, so node entries carrying
        // the old key are renamed. Under an inf entry no rename is needed.
        if (!(key2 == null)) {
            if ((key3.OpGt(settings, key2) & k.OpNotEq(settings, inf)))
                renameInNodes(key2, key3);
        }
        return error(0);
    }

    /**
     * Replaces the key oldItem by newItem in the node entries on the path to its leaf.
     */
    private void renameInNodes(Rexx oldItem, Rexx newItem) {
        Rexx key3;
        Rexx newItem2;
        Rexx next = null;
        Rexx key2;
        int index;
        key3 = oldItem.right(rLength);
        newItem2 = newItem.right(rLength);
        int limit = root[1].toint();
        for (index = 1; index <= limit; index++) {
            key2 = root[2].substr(HEADER_LENGTH.OpAdd(settings, rLength.OpAdd(settings, HEADER_LENGTH).OpMult(settings, new Rexx(index - 1))), rLength);
            if (key2.OpEq(settings, key3)) {
                next = root[2].substr(HEADER_LENGTH.OpAdd(settings, rLength.OpAdd(settings, HEADER_LENGTH).OpMult(settings, new Rexx(index - 1))).OpAdd(settings, rLength), new Rexx(10));
                // newItem2 is padded to rLength, so the overlay replaces the key without shifting
                // the pointer after it. After a rename in the root the walk still descends.
                root[2] = root[2].overlay(newItem2, HEADER_LENGTH.OpAdd(settings, rLength.OpAdd(settings, HEADER_LENGTH).OpMult(settings, new Rexx(index - 1))));
                putNode(root);
                break;
            }
            if ((key2.OpGt(settings, key3) | key2.OpEq(settings, inf))) {
                next = root[2].substr(HEADER_LENGTH.OpAdd(settings, rLength.OpAdd(settings, HEADER_LENGTH).OpMult(settings, new Rexx(index - 1))).OpAdd(settings, rLength), new Rexx(10));
                break;
            }
        }
        while (next.left(new Rexx(1)).OpNotEq(settings, LEAF_TAG)) {
            next = next.right(new Rexx(9)).strip();
            Rexx[] rxNodeA = getNode(next);
            rxNodeA[3] = new Rexx(1);
            limit = rxNodeA[1].toint();
            for (index = 1; index <= limit; index++) {
                key2 = rxNodeA[2].substr(HEADER_LENGTH.OpAdd(settings, rLength.OpAdd(settings, HEADER_LENGTH).OpMult(settings, new Rexx(index - 1))), rLength);
                if (key2.OpEq(settings, key3)) {
                    next = rxNodeA[2].substr(HEADER_LENGTH.OpAdd(settings, rLength.OpAdd(settings, HEADER_LENGTH).OpMult(settings, new Rexx(index - 1))).OpAdd(settings, rLength), new Rexx(10));
                    rxNodeA[2] = rxNodeA[2].overlay(newItem2, HEADER_LENGTH.OpAdd(settings, rLength.OpAdd(settings, HEADER_LENGTH).OpMult(settings, new Rexx(index - 1))));
                    putNode(rxNodeA);
                    return;
                }
                // A rename in a lower node ends the walk. With no equal key, the walk follows the
                // child the search would take.
                if ((key2.OpGt(settings, key3) | key2.OpEq(settings, inf))) {
                    next = rxNodeA[2].substr(HEADER_LENGTH.OpAdd(settings, rLength.OpAdd(settings, HEADER_LENGTH).OpMult(settings, new Rexx(index - 1))).OpAdd(settings, rLength), new Rexx(10));
                    break;
                }
            }
        }
    }

    private Rexx exactMatch(Rexx key) {
        Rexx key2;
        Rexx leaf = findLeafFitting(key);
        Rexx[] rxCharA = new Rexx[2];
        RexxParse.parse(leaf, LEAF_PARSE_TEMPLATE, rxCharA);
        Rexx[] currentLeaf = getLeaf(rxCharA[0]);
        currentLeaf[3] = new Rexx(1);
        key2 = getLeafItem(currentLeaf, key);
        currentLeaf[3] = new Rexx(0);
        return key2;
    }

    /**
     * Collects record pointers from entry un of leaf key1 through entry deux of leaf key2,
     * following next-leaf links. key2 null or 0 reads to the end of the chain, and un null starts
     * at entry 1. recs.0 holds the count, recs.1 onward the record pointers.
     */
    private Rexx findRange(Rexx key1, Rexx un, Rexx key2, Rexx deux) {
        Rexx un2;
        int index, limit;
        Rexx recs;
        un2 = un;
        recs = new Rexx(0);
        Rexx[] currentleaf = getLeaf(key1);
        if (key2 == null)
            key2 = new Rexx(0);
        if (un2 == null) {
            un2 = new Rexx(1);
        } else if (un2.OpGt(settings, currentleaf[1])) {
            recs.getnode(new Rexx(0)).leaf = error(2);
            return recs;
        }
        if (key2.OpEq(settings, key1)) {
            limit = deux.toint();
            for (index = un2.OpAdd(settings, ZERO).toint(); index <= limit; index++) {
                recs.getnode(new Rexx(0)).leaf = recs.getnode(new Rexx(0)).leaf.OpAdd(settings, ONE);
                // A leaf entry is the key, a 9-character record pointer and a 9-character field.
                // With rLength 8, entry 3 starts at 10 + 26*2 = 62, its pointer at 70 and the
                // field at 79.
                recs.getnode(recs.getnode(new Rexx(0)).leaf).leaf = currentleaf[2].substr(HEADER_LENGTH.OpAdd(settings, rLength.OpAdd(settings, ENTRY_OVERHEAD).OpMult(settings, new Rexx(index - 1))).OpAdd(settings, rLength), new Rexx(9));
                Rexx key4 = currentleaf[2].substr(HEADER_LENGTH.OpAdd(settings, rLength.OpAdd(settings, ENTRY_OVERHEAD).OpMult(settings, new Rexx(index - 1))).OpAdd(settings, rLength).OpAdd(settings, POINTER_LENGTH), new Rexx(9));
                // The record pointer is always added; getDuplicates runs only when the field is
                // neither 0 nor nine bars.
                if (!(key4.OpNotEq(settings, ZERO) & key4.OpNotEq(settings, Rexx.toRexx("|||||||||"))))
                    continue;
                getDuplicates(key4, recs);
            }
            return recs;
        }
        limit = currentleaf[1].toint();
        for (index = un2.OpAdd(settings, ZERO).toint(); index <= limit; index++) {
            recs.getnode(new Rexx(0)).leaf = recs.getnode(new Rexx(0)).leaf.OpAdd(settings, ONE);
            recs.getnode(recs.getnode(new Rexx(0)).leaf).leaf = currentleaf[2].substr(HEADER_LENGTH.OpAdd(settings, rLength.OpAdd(settings, ENTRY_OVERHEAD).OpMult(settings, new Rexx(index - 1))).OpAdd(settings, rLength), new Rexx(9));
            Rexx key4 = currentleaf[2].substr(HEADER_LENGTH.OpAdd(settings, rLength.OpAdd(settings, ENTRY_OVERHEAD).OpMult(settings, new Rexx(index - 1))).OpAdd(settings, rLength).OpAdd(settings, POINTER_LENGTH), new Rexx(9));
            if (!(key4.OpNotEq(settings, ZERO) & key4.OpNotEq(settings, Rexx.toRexx("|||||||||"))))
                continue;
            currentleaf[3] = new Rexx(1);
            getDuplicates(key4, recs);
            currentleaf[3] = new Rexx(0);
        }
        boolean flag1 = false;
        Rexx nextleaf = getNextLeafPointer(currentleaf);
        while ((flag1 == false | false) & nextleaf.OpNotEq(settings, ZERO)) {
            currentleaf = getLeaf(nextleaf);
            nextleaf = getNextLeafPointer(currentleaf);
            // The walk ends after the chain's last leaf when reading to the end, or at leaf key2
            // otherwise.
            if ((key2.OpEq(settings, ZERO) & nextleaf.OpEq(settings, ZERO)))
                flag1 = true;
            else
                if (key2.OpEq(settings, currentleaf[0]))
                flag1 = true;
            // Leaves before the end leaf are taken whole, and so is every leaf when reading to the
            // end.
            if (key2.OpEq(settings, ZERO) | (flag1 == false | false)) {
                limit = currentleaf[1].toint();
                for (index = 1; index <= limit; index++) {
                    recs.getnode(new Rexx(0)).leaf = recs.getnode(new Rexx(0)).leaf.OpAdd(settings, ONE);
                    recs.getnode(recs.getnode(new Rexx(0)).leaf).leaf = currentleaf[2].substr(HEADER_LENGTH.OpAdd(settings, rLength.OpAdd(settings, ENTRY_OVERHEAD).OpMult(settings, new Rexx(index - 1))).OpAdd(settings, rLength), new Rexx(9));
                    Rexx key4 = currentleaf[2].substr(HEADER_LENGTH.OpAdd(settings, rLength.OpAdd(settings, ENTRY_OVERHEAD).OpMult(settings, new Rexx(index - 1))).OpAdd(settings, rLength).OpAdd(settings, POINTER_LENGTH), new Rexx(9));
                    if (!(key4.OpNotEq(settings, ZERO) & key4.OpNotEq(settings, Rexx.toRexx("|||||||||"))))
                        continue;
                    currentleaf[3] = new Rexx(1);
                    getDuplicates(key4, recs);
                    currentleaf[3] = new Rexx(0);
                }
                continue;
            }
            // In the end leaf only entries 1 to deux are taken. A deux past its count sets recs.0
            // to error 2 and leaves the pointers already gathered.
            if (deux.OpGt(settings, currentleaf[1])) {
                recs.getnode(new Rexx(0)).leaf = error(2);
                return recs;
            }
            limit = deux.toint();
            for (index = 1; index <= limit; index++) {
                recs.getnode(new Rexx(0)).leaf = recs.getnode(new Rexx(0)).leaf.OpAdd(settings, ONE);
                recs.getnode(recs.getnode(new Rexx(0)).leaf).leaf = currentleaf[2].substr(HEADER_LENGTH.OpAdd(settings, rLength.OpAdd(settings, ENTRY_OVERHEAD).OpMult(settings, new Rexx(index - 1))).OpAdd(settings, rLength), new Rexx(9));
                Rexx key4 = currentleaf[2].substr(HEADER_LENGTH.OpAdd(settings, rLength.OpAdd(settings, ENTRY_OVERHEAD).OpMult(settings, new Rexx(index - 1))).OpAdd(settings, rLength).OpAdd(settings, POINTER_LENGTH), new Rexx(9));
                if (!(key4.OpNotEq(settings, ZERO) & key4.OpNotEq(settings, Rexx.toRexx("|||||||||"))))
                    continue;
                currentleaf[3] = new Rexx(1);
                getDuplicates(key4, recs);
                currentleaf[3] = new Rexx(0);
            }
        }
        return recs;
    }
}
