package nrio;

import netrexx.lang.Rexx;
import netrexx.lang.RexxParse;
import netrexx.lang.RexxSet;

/**
 * B+ tree over fixed-width keys of rLength characters, with a small cache of leaves; searches
 * return a stem whose node 0 holds the count and nodes 1 to count hold the items.
 */
public class BPlusTree {
    private static final Rexx $01 = new Rexx(1);
    private static final Rexx $02 = new Rexx(18);
    private static final Rexx $04 = new Rexx(10);
    private static final Rexx $05 = new Rexx(0);
    private static final Rexx $09 = new Rexx('L');
    private static final Rexx $020;
    private static final char[] $021;
    private static final Rexx $022;
    private static final char[] $023;
    private static final char[] $024;
    private static final Rexx $025;
    private static final Rexx $026;
    private static final char[] $027;
    private static final Rexx $028;
    private static final Rexx $029;
    private static final Rexx $030;
    private static final Rexx $031;
    private static final Rexx $032;
    private static final Rexx $033;
    private static final RexxSet $1;
    /**
     * Key width; search bounds are padded with 'Z' to this length before they are compared with
     * stored keys.
     */
    private Rexx rLength = new Rexx(0);
    /**
     * Highest cache index, so the leaf cache has clSize + 1 = 10 slots.
     */
    private int clSize = 9;
    /**
     * Per slot: 0 is the leaf pointer, 3 the pinned flag, 4 the read count (0 means the slot is
     * empty).
     */
    private Rexx[][] cacheLeaf = new Rexx[clSize + 1][5];
    /**
     * 0 is the root pointer, 1 its entry count, 2 its entry data, 3 its pin flag.
     */
    private Rexx[] root = new Rexx[4];
    /**
     * A leaf entry position at this value is treated as the last one in the leaf when stepping
     * forward.
     */
    private Rexx leafEntries = new Rexx(40);
    /**
     * A node counts as full when its entry count equals this value.
     */
    private Rexx nodeEntries = new Rexx(40);

    /**
     * Descends along the leftmost pointers, splitting full nodes on the way down. Each parent was
     * either checked as not full or just split, so one entry removed and two added always fit.
     */
    private Rexx findFirstLeaf()
    {
        Rexx nodePtr = null;
        Rexx[] currentNode = null;
        Rexx[] parentNode = null;
        Rexx oldLI = null;
        Rexx splitResult = null;
        Rexx[] splitParts = null;
        Rexx lSRNI = null;
        Rexx rSRNI = null;

        root[3] = new Rexx(1);        //pin root in cache
        // a full root is split before descending
        if (root[1].OpEq($1, nodeEntries)) {
            splitRoot();
        }
        // Node data starts at position 10 with key then 10-character pointer per entry, so the
        // first pointer sits after the first key; with rLength 8 this is substr(18, 10).
        nodePtr = root[2].substr($04.OpAdd($1, rLength), new Rexx(10));
        parentNode = root;
        // Only pointers beginning with 'L' refer to leaves, which ends the descent.
        while (nodePtr.left(new Rexx(1)).OpNotEq($1, $09)) {
            // The node id is the last 9 characters of the pointer, blanks stripped.
            currentNode = getNode(nodePtr.right(new Rexx(9)).strip());
            currentNode[3] = new Rexx(1);
            if (currentNode[1].OpEq($1, nodeEntries)) {
                // full node: split it and replace its entry in the parent by the two halves
                oldLI = currentNode[2].substr($04.OpAdd($1, rLength.OpAdd($1, $04).OpMult($1, currentNode[1].OpSub($1, $01))), rLength).strip();
                splitResult = splitNode(currentNode);
                delNodeItem(parentNode, oldLI);
                splitParts = new Rexx[4];
                // The parse yields left pointer, left key, right pointer, right key, in that
                // order.
                RexxParse.parse(splitResult, $021, splitParts);
                lSRNI = $020.OpCc($1, splitParts[0]);
                rSRNI = $020.OpCc($1, splitParts[2]);
                addNodeItem(parentNode, splitParts[1], lSRNI);
                addNodeItem(parentNode, splitParts[3], rSRNI);
                putNode(parentNode);
                // The parent stays the same, so the next pass reads the left half under it.
                nodePtr = lSRNI;
            } else {
                nodePtr = currentNode[2].substr($04.OpAdd($1, rLength), new Rexx(10));
                // Only the node being read and its parent stay pinned while descending.
                parentNode[3] = new Rexx(0);
                parentNode = currentNode;
            }
        }
        parentNode[3] = new Rexx(0);
        // leaf pointer followed by the pointer of its parent node
        return nodePtr.OpCc($1, $022).OpCc($1, parentNode[0].right(new Rexx(9)));
    }

    /**
     * The search string is split into an operator and a key. The number of '*' in the key selects
     * exact, prefix, suffix, middle-wildcard or containing searches.
     */
    public Rexx find(Rexx search)
    {
        Rexx results = null;
        Rexx results2 = null;
        Rexx temp = null;
        Rexx[] parts = null;
        Rexx operator = null;
        Rexx key = null;
        int c = 0;
        Rexx begLeaf = null;
        Rexx fromPos = null;
        Rexx floorKey = null;
        Rexx lowKey = null;
        Rexx toPos = null;
        Rexx nextLeaf = null;
        Rexx endLeaf = null;
        Rexx prevLeaf = null;
        Rexx leftOver = null;
        Rexx begStr = null;
        Rexx endStr = null;
        Rexx[] target = null;

        results = new Rexx(0);
        results2 = new Rexx(0);
        parts = new Rexx[2];
        RexxParse.parse(search, $024, parts);
        key = parts[1].strip();
        operator = parts[0].strip();
        c = key.countstr(new Rexx('*')).toint();
        if (operator.OpEq($1, $025)) {
            if (key.OpEq($1, $026)) {
                //everything
                parts = new Rexx[2];
                RexxParse.parse(findFirstLeaf(), $023, parts);
                results = findRange(parts[0], null, null, null);
            } else {
                //exact
                if (c == 0) {
                    results = exactMatch(key);
                } else {
                    if (key.right(new Rexx(1)).OpEq($1, $026) & c == 1) {
                        //beginning with and wildcard at the end and only one wildcard
                        leftOver = key.left(key.length().OpSub($1, $01));
                        // Lower bound just below the prefix: the last character is lowered by one
                        // code and the rest is padded with 'Z'. For "AB*" and rLength 8 this gives
                        // "AAZZZZZZ".
                        floorKey = leftOver.left(leftOver.length().OpSub($1, $01)).OpCc($1, leftOver.right(new Rexx(1)).c2d().OpSub($1, $01).d2c()).left(rLength, new Rexx('Z'));
                        parts = new Rexx[2];
                        RexxParse.parse(findLeafFitting(floorKey), $023, parts);
                        begLeaf = parts[0];
                        fromPos = gteItemInLeaf(getLeaf(begLeaf), floorKey);
                        // No entry at or above the lower bound in that leaf gives the empty
                        // result.
                        if (fromPos.OpEq($1, $05)) {
                            return results;
                        }
                        // Upper bound of the prefix range; for "AB*" and rLength 8 this is
                        // "ABZZZZZZ".
                        lowKey = leftOver.left(rLength, new Rexx('Z'));
                        parts = new Rexx[2];
                        RexxParse.parse(findLeafFitting(lowKey), $023, parts);
                        endLeaf = parts[0];
                        target = getLeaf(endLeaf);
                        toPos = gteItemInLeaf(target, lowKey);
                        if (toPos.OpEq($1, $05)) {
                            // With no entry at or above the upper bound, the range ends at the
                            // leaf's last entry.
                            toPos = target[1];
                        }
                        // Key of entry toPos, since leaf entries are rLength + 18 characters apart
                        // starting at 10. With rLength 8 and toPos 3 it starts at 62.
                        temp = target[2].substr(toPos.OpSub($1, $01).OpMult($1, rLength.OpAdd($1, $02)).OpAdd($1, $04), rLength);
                        // An entry above the upper bound is excluded by stepping back one. At
                        // position 1 this moves to the last entry of the previous leaf; with no
                        // previous leaf the result is empty.
                        if (temp.OpGt($1, lowKey)) {
                            if (toPos.OpGt($1, $01)) {
                                toPos = toPos.OpSub($1, $01);
                            } else {
                                endLeaf = getPreviousLeafPointer(target);
                                if (endLeaf.OpEq($1, $05)) {
                                    return results;
                                }
                                toPos = getLeaf(endLeaf)[1];
                            }
                        }
                        results = findRange(begLeaf, fromPos, endLeaf, toPos);
                    } else {
                        if (c == 1 & key.left(new Rexx(1)).OpEq($1, $026)) {
                            //ending with and one wildcard at start
                            results = findAllEndingWith(key.right(key.length().OpSub($1, $01)));
                        } else {
                            if (c == 1) {
                                // begins with and ends with, one wildcard in the middle
                                leftOver = key;
                                // Text before the last '*'; for "AB*YZ" this is "AB". The prefix
                                // range is found first and then filtered by the suffix "YZ".
                                begStr = leftOver.left(leftOver.lastpos(new Rexx('*')).OpSub($1, $01));
                                floorKey = begStr.left(begStr.length().OpSub($1, $01)).OpCc($1, begStr.right(new Rexx(1)).c2d().OpSub($1, $01).d2c()).left(rLength, new Rexx('Z'));
                                parts = new Rexx[2];
                                RexxParse.parse(findLeafFitting(floorKey), $023, parts);
                                begLeaf = parts[0];
                                fromPos = gteItemInLeaf(getLeaf(begLeaf), floorKey);
                                if (fromPos.OpEq($1, $05)) {
                                    return results;
                                }
                                lowKey = begStr.left(rLength, new Rexx('Z'));
                                parts = new Rexx[2];
                                RexxParse.parse(findLeafFitting(lowKey), $023, parts);
                                endLeaf = parts[0];
                                target = getLeaf(endLeaf);
                                toPos = gteItemInLeaf(target, lowKey);
                                if (toPos.OpEq($1, $05)) {
                                    toPos = target[1];
                                }
                                temp = target[2].substr(toPos.OpSub($1, $01).OpMult($1, rLength.OpAdd($1, $02)).OpAdd($1, $04), rLength);
                                if (temp.OpGt($1, lowKey)) {
                                    if (toPos.OpGt($1, $01)) {
                                        toPos = toPos.OpSub($1, $01);
                                    } else {
                                        endLeaf = getPreviousLeafPointer(target);
                                        if (endLeaf.OpEq($1, $05)) {
                                            return results;
                                        }
                                        toPos = getLeaf(endLeaf)[1];
                                    }
                                }
                                results = findEndingWithAndRange(begLeaf, fromPos, endLeaf, toPos, key.right(key.length().OpSub($1, key.lastpos(new Rexx('*')))));
                            } else {
                                if (c == 2) {
                                    //contains
                                    parts = new Rexx[3];
                                    RexxParse.parse(key, $027, parts);
                                    // The search runs only when the pieces outside the two
                                    // wildcards match $028; otherwise the result is empty.
                                    if (parts[0].OpNotEq($1, $028) | parts[2].OpNotEq($1, $028)) {
                                        return results;
                                    }
                                    results = findAllContaining(parts[1]);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            if (operator.OpEq($1, $029) | operator.OpEq($1, $030)) {
                lowKey = key.left(rLength, new Rexx('Z'));
                parts = new Rexx[2];
                RexxParse.parse(findLeafFitting(lowKey), $023, parts);
                endLeaf = parts[0];
                target = getLeaf(endLeaf);
                toPos = gteItemInLeaf(target, lowKey);
                // Key at the first position at or above the bound.
                temp = target[2].substr(toPos.OpSub($1, $01).OpMult($1, rLength.OpAdd($1, $02)).OpAdd($1, $04), rLength);
                // for a strict comparison skip the key itself
                if (temp.OpEq($1, lowKey) & operator.OpEq($1, $030)) {
                    // At the last possible position the scan continues at position 1 of the next
                    // leaf. With no next leaf the result is empty.
                    if (toPos.OpLt($1, leafEntries)) {
                        toPos = toPos.OpAdd($1, $01);
                    } else {
                        endLeaf = getNextLeafPointer(target);
                        if (endLeaf.OpEq($1, $05)) {
                            return results;
                        }
                        toPos = new Rexx(1);
                    }
                }
                results = findRange(endLeaf, toPos, null, null);
            } else {
                if (operator.OpEq($1, $031) | operator.OpEq($1, $032)) {
                    lowKey = key.left(rLength, new Rexx('Z'));
                    parts = new Rexx[2];
                    RexxParse.parse(findLeafFitting(lowKey), $023, parts);
                    target = getLeaf(parts[0]);
                    toPos = gteItemInLeaf(target, lowKey);
                    temp = target[2].substr(toPos.OpSub($1, $01).OpMult($1, rLength.OpAdd($1, $02)).OpAdd($1, $04), rLength);
                    // The scan steps back one entry when the found key lies above the bound, and
                    // always for $032.
                    if (temp.OpGt($1, lowKey) | operator.OpEq($1, $032)) {
                        if (toPos.OpGt($1, $01)) {
                            toPos = toPos.OpSub($1, $01);
                        } else {
                            prevLeaf = getPreviousLeafPointer(target);
                            if (prevLeaf.OpEq($1, $05)) {
                                return results;
                            }
                            target = getLeaf(prevLeaf);
                            toPos = target[1];
                        }
                    }
                    parts = new Rexx[2];
                    RexxParse.parse(findFirstLeaf(), $023, parts);
                    // Everything from position 1 of the first leaf up to the chosen entry;
                    // target[0] is that leaf's pointer.
                    results = findRange(parts[0], new Rexx(1), target[0], toPos);
                } else {
                    if (operator.OpEq($1, $033)) {
                        if (key.OpEq($1, $026)) {
                            //all!=*
                        } else {
                            if (c == 0) {
                                //all!=ABC
                                parts = new Rexx[2];
                                RexxParse.parse(findLeafFitting(key), $023, parts);
                                // The whole tree is returned only when the key is not stored.
                                if (isItemInLeaf(getLeaf(parts[0]), key).OpEq($1, $05)) {
                                    parts = new Rexx[2];
                                    RexxParse.parse(findFirstLeaf(), $023, parts);
                                    results = findRange(parts[0].strip(), null, null, null);
                                }
                            } else {
                                if (toPos.OpGt($1, $01)) {
                                    //find all from first leaf to one before starting leaf
                                    parts = new Rexx[2];
                                    RexxParse.parse(findFirstLeaf(), $023, parts);
                                    results = findRange(parts[0], new Rexx(1), endLeaf, toPos.OpSub($1, $01));
                                } else {
                                    prevLeaf = getPreviousLeafPointer(target);
                                    if (prevLeaf.OpNotEq($1, $05)) {
                                        //find all from first leaf to one before starting leaf
                                        target = getLeaf(prevLeaf);
                                        parts = new Rexx[2];
                                        RexxParse.parse(findFirstLeaf(), $023, parts);
                                        results = findRange(parts[0], new Rexx(1), prevLeaf, target[1].OpSub($1, $01));
                                    }
                                }
                                // 1. all from toPos+1 to last leaf         ,
                                // 2. all from first leaf to toPos-1        , merge 1 and 2
                                if (toPos.OpLt($1, leafEntries)) {
                                    results2 = findRange(endLeaf, toPos.OpAdd($1, $01), null, null);
                                } else {
                                    nextLeaf = getNextLeafPointer(target);
                                    if (nextLeaf.OpNotEq($1, $05)) {
                                        results2 = findRange(nextLeaf, new Rexx(1), null, null);
                                    }
                                }
                                // merge results2 into the results list
                                mergeLists(results, results2);
                            }
                            // Also reached after the c == 0 branch, where none of the following
                            // cases match.
                            if (c == 1 & key.left(new Rexx(1)).OpEq($1, $026)) {
                                //all!= *ABC
                                results = findAllNotEndingWith(key.right(key.length().OpSub($1, $01)));
                            } else {
                                if (c == 2) {
                                    //all!= *ABC*
                                    parts = new Rexx[3];
                                    RexxParse.parse(key, $027, parts);
                                    if (parts[0].OpNotEq($1, $028) | parts[2].OpNotEq($1, $028)) {
                                        return results;
                                    }
                                    results = findAllNotContaining(parts[1]);
                                } else {
                                    if (key.right(new Rexx(1)).OpEq($1, $026) & c == 1) {
                                        //all!= ABC*
                                        leftOver = key.left(key.length().OpSub($1, $01));
                                        floorKey = leftOver.left(leftOver.length().OpSub($1, $01)).OpCc($1, leftOver.right(new Rexx(1)).c2d().OpSub($1, $01).d2c()).left(rLength, new Rexx('Z'));
                                        parts = new Rexx[2];
                                        RexxParse.parse(findLeafFitting(floorKey), $023, parts);
                                        begLeaf = parts[0];
                                        target = getLeaf(begLeaf);
                                        fromPos = gteItemInLeaf(target, floorKey);
                                        // Collects everything below the prefix range, ending in
                                        // the previous leaf when the range starts at position 1.
                                        if (fromPos.OpGt($1, $01)) {
                                            //find all from first leaf to one before floorkey leaf
                                            parts = new Rexx[2];
                                            RexxParse.parse(findFirstLeaf(), $023, parts);
                                            results = findRange(parts[0], new Rexx(1), begLeaf, fromPos.OpSub($1, $01));
                                        } else {
                                            prevLeaf = getPreviousLeafPointer(target);
                                            if (prevLeaf.OpNotEq($1, $05)) {
                                                //find all from first leaf to one before floorkey leaf
                                                target = getLeaf(prevLeaf);
                                                parts = new Rexx[2];
                                                RexxParse.parse(findFirstLeaf(), $023, parts);
                                                results = findRange(parts[0], new Rexx(1), prevLeaf, target[1].OpSub($1, $01));
                                            }
                                        }
                                        lowKey = leftOver.left(rLength, new Rexx('Z'));
                                        parts = new Rexx[2];
                                        RexxParse.parse(findLeafFitting(lowKey), $023, parts);
                                        endLeaf = parts[0];
                                        target = getLeaf(endLeaf);
                                        toPos = gteItemInLeaf(target, lowKey);
                                        temp = target[2].substr(toPos.OpSub($1, $01).OpMult($1, rLength.OpAdd($1, $02)).OpAdd($1, $04), rLength);
                                        // An entry already past the upper bound starts the upper
                                        // part itself; otherwise the upper part begins one entry
                                        // later.
                                        if (temp.OpGt($1, lowKey)) {
                                            // all the way to the end
                                            results2 = findRange(endLeaf, toPos, null, null);
                                        } else {
                                            if (toPos.OpLt($1, leafEntries)) {
                                                results2 = findRange(endLeaf, toPos.OpAdd($1, $01), null, null);
                                            } else {
                                                nextLeaf = getNextLeafPointer(target);
                                                if (nextLeaf.OpNotEq($1, $05)) {
                                                    results2 = findRange(nextLeaf, new Rexx(1), null, null);
                                                }
                                            }
                                        }
                                        // merge results2 into the results list
                                        mergeLists(results, results2);
                                    } else {
                                        if (c == 1) {
                                            //all!= ABC*DEF
                                            begStr = key.lastpos(new Rexx('*'));
                                            endStr = key.right(key.length().OpSub($1, begStr));
                                            results = findNotBegAndEndWith(key.left(begStr.OpSub($1, $01)), endStr);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return results;
    }

    /**
     * Appends the items of results2 after those of results and raises the count in results in
     * place. Counts 3 and 2 give items 4 and 5 and a count of 5.
     */
    private Rexx mergeLists(Rexx results, Rexx results2)
    {
        int i = 0;
        int count = 0;

        // An empty second list leaves results unchanged.
        if (results2.getnode(new Rexx(0)).leaf.OpNotEq($1, $05)) {
            count = results2.getnode(new Rexx(0)).leaf.toint();
            for (i = 1; i <= count; i++) {
                results.getnode(new Rexx(0)).leaf = results.getnode(new Rexx(0)).leaf.OpAdd($1, $01);
                results.getnode(results.getnode(new Rexx(0)).leaf).leaf = results2.getnode(new Rexx(i)).leaf;
            }
        }
        return results;
    }

    /**
     * Returns the cache slot array itself, so changes made by the caller stay in the cache.
     */
    private Rexx[] getLeaf(Rexx leafPtr)
    {
        int clCounter = 0;
        int found = 0;
        int slotUsed = 0;
        // Starts above the read cap of 10, so the first used unpinned slot always becomes the
        // first candidate.
        Rexx lowUse = new Rexx(11);

        // first, find the slot containing the leaf, stopping at the first unused slot
        for (clCounter = 0; clCounter <= clSize; clCounter++) {
            if (cacheLeaf[clCounter][0/*cPtr*/].OpEq($1, leafPtr)) {
                slotUsed = clCounter;
                // Read counts are capped at 10 so a heavily read leaf can still age out.
                if (cacheLeaf[clCounter][4/*cReads*/].OpLt($1, $04)) {
                    cacheLeaf[clCounter][4/*cReads*/] = cacheLeaf[clCounter][4/*cReads*/].OpAdd($1, $01);
                }
                found = 1;
                break;
            }
            if (cacheLeaf[clCounter][4/*cReads*/].OpEq($1, $05)) {
                break;
            }
        }
        if (found == 0 || 1 == 0) {
            for (clCounter = 0; clCounter <= clSize; clCounter++) {
                //find a free or least used slot to replace
                if (cacheLeaf[clCounter][3/*cPinned*/].OpNot($1)) {
                    //slot is not pinned
                    if (cacheLeaf[clCounter][4/*cReads*/].OpEq($1, $05)) {
                        //slot is not used, use it
                        slotUsed = clCounter;
                        break;
                    } else {
                        if (cacheLeaf[clCounter][4/*cReads*/].OpLt($1, lowUse)) {
                            //slot is used less then lowest slot, use it
                            if (slotUsed != 0 && cacheLeaf[slotUsed][4/*cReads*/].OpGt($1, $01)) {
                                //decrement usage
                                cacheLeaf[slotUsed][4/*cReads*/] = cacheLeaf[slotUsed][4/*cReads*/].OpSub($1, $01);
                            }
                            slotUsed = clCounter;
                            lowUse = cacheLeaf[clCounter][4/*cReads*/];
                        } else {
                            // Slots passed over lose one read each time, but never drop to 0,
                            // which would mark them empty.
                            if (cacheLeaf[clCounter][4/*cReads*/].OpGt($1, $01)) {
                                //otherwise slowly decrease its usage
                                cacheLeaf[clCounter][4/*cReads*/] = cacheLeaf[clCounter][4/*cReads*/].OpSub($1, $01);
                            }
                        }
                    }
                }
            }

            // If every slot is pinned, slotUsed stays 0 and slot 0 is replaced.
            cacheLeaf[slotUsed][0/*cPtr*/] = leafPtr;
            // The new leaf starts with one read.
            cacheLeaf[slotUsed][4/*cReads*/] = new Rexx(1);
            //load leaf
            loadLeaf(cacheLeaf[slotUsed]);
        }
        return cacheLeaf[slotUsed];
    }

}
