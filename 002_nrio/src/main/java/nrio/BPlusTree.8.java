package nrio;

import netrexx.lang.Rexx;
import netrexx.lang.RexxIO;
import netrexx.lang.RexxParse;
import netrexx.lang.RexxSet;

public class BPlusTree {

    // REXX literals
    private static final Rexx ONE = new Rexx(1);
    private static final Rexx EIGHTEEN = new Rexx(18);
    private static final Rexx NINE = new Rexx(9);
    private static final Rexx TEN = new Rexx(10);
    private static final Rexx ZERO = new Rexx(0);
    private static final Rexx READY_MSG = Rexx.toRexx("READY:");
    private static final Rexx LEAF_TAG = new Rexx('L');
    private static final Rexx TWO;
    private static final char[] SPLIT_TEMPLATE;
    private static final Rexx NO_KEY;
    private static final Rexx FREE_LIST_HEADER;
    private static final Rexx LEAF_SEP;
    private static final Rexx NEXT_SEP;
    private static final Rexx LEAF_HEADER;
    private static final Rexx DUP_SEP;
    private static final RexxSet settings;

    private Rexx duplicatesAllowed = new Rexx(1); // 0-> disallowed, 1-> allowed

    // file management variables
    private Rexx inf;      // infinite
    private Rexx rLength = new Rexx(0);
    private Rexx freeLeaf = new Rexx(0);
    private Rexx freeNode = new Rexx(0);

    // caching
    private int clSize = 9;
    private int cnSize = 9;
    /**
     * clSize and cnSize are the highest slot index, so each cache has 10 rows of 5 fields.
     */
    private Rexx cacheLeaf[][] = new Rexx[clSize+1][5];
    private Rexx cacheNode[][] = new Rexx[cnSize+1][5];

    /**
     * Root row: 0 id, 1 item count, 2 data, 3 lock flag; node data items are rLength key chars
     * plus a 10-char pointer, starting at offset 10.
     */
    private Rexx root[] = new Rexx[4];
    /**
     * Node capacity, and twice the underflow limit.
     */
    private Rexx nodeEntries = new Rexx(40);

    /**
     * Returns the cache row of the leaf with this id, loading it into the least used unlocked slot
     * on a miss.
     */
    private Rexx[] getDuplicateLeaf(Rexx variable){
        int cnt1 = 0;
        // Starts above the counter cap of 10, so the first unlocked slot always becomes a
        // candidate.
        Rexx cnt2 = new Rexx(11);
        boolean found = false;
        int result = 0;

        int cnt4 = clSize;
        for (cnt1 = 0; cnt1 <= cnt4; cnt1 ++){
            // Row fields: 0 id, 1 item count, 2 data, 3 lock flag, 4 use counter, where 0 marks an
            // unused slot.
            if ( cacheLeaf[cnt1][0].OpEq(settings,variable)){
                result = cnt1;
                // The counter is capped at 10, so a hot entry can still age out.
                if ( cacheLeaf[cnt1][4].OpLt(settings,TEN) ){
                    cacheLeaf[cnt1][4] = cacheLeaf[cnt1][4].OpAdd(settings,ONE);
                }
                found = true;
                break;
            }
            // quick escape: the remaining slots are unused
            if ( cacheLeaf[cnt1][4].OpEq(settings,ZERO) ) {
                break;
            }

        }

        if ( found == false || 1 == 0 ){
            int cnt5 = clSize;
            for (cnt1 = 0; cnt1 <= cnt5; cnt1++){
                // Locked rows are never chosen for eviction.
                if (cacheLeaf[cnt1][3].OpNot(settings)){
                    if (cacheLeaf[cnt1][4].OpEq(settings,ZERO)){
                        result = cnt1;
                        break;
                    }

                    if ( cacheLeaf[cnt1][4].OpLt(settings,cnt2) ){
                        if (result != 0 ){
                            if ( cacheLeaf[result][4].OpGt(settings,ONE) ){
                                cacheLeaf[result][4] = cacheLeaf[result][4].OpSub(settings,ONE);
                            }
                        }
                        result = cnt1;
                        cnt2 = cacheLeaf[result][4];
                    }else{
                        // Every unlocked row passed over is aged by one, down to a floor of 1.
                        if ( cacheLeaf[cnt1][4].OpGt(settings,ONE) ){
                            cacheLeaf[cnt1][4] = cacheLeaf[cnt1][4].OpSub(settings,ONE);
                        }
                    }
                }
            } // for loop
            cacheLeaf[result][0] = variable;
            // A fresh entry starts with the lowest counter and is the first to age out.
            cacheLeaf[result][4] = new Rexx(1);
            loadDuplicateLeaf(cacheLeaf[result]);
        }

        return cacheLeaf[result];
    }

    /**
     * Same lookup and eviction scheme as getDuplicateLeaf, for the node cache.
     */
    private Rexx[] getNode(Rexx variable){
        int cnt1 = 0;
        Rexx cnt2 = new Rexx(11);
        boolean found = false;
        int result = 0;

        int cnt4 = cnSize;
        for (cnt1 = 0; cnt1 <= cnt4; cnt1++){
            if ( cacheNode[cnt1][0].OpEq(settings,variable) ){
                result = cnt1;
                if ( cacheNode[cnt1][4].OpLt(settings,TEN) ){
                    cacheNode[cnt1][4] = cacheNode[cnt1][4].OpAdd(settings,ONE);
                }
                found = true;
                break;
            }
            // quick escape: the remaining slots are unused
            if ( cacheNode[cnt1][4].OpEq(settings,ZERO) ) {
                break;
            }
        }

        if ( found == false || 1 == 0 ){
            int cnt5 = cnSize;
            for (cnt1 = 0; cnt1 <= cnt5; cnt1++){
                if (cacheNode[cnt1][3].OpNot(settings)){
                    if (cacheNode[cnt1][4].OpEq(settings,ZERO)){
                        result = cnt1;
                        break;
                    }

                    if ( cacheNode[cnt1][4].OpLt(settings,cnt2) ){
                        if (result != 0 ){
                            if ( cacheNode[result][4].OpGt(settings,ONE) ){
                                cacheNode[result][4] = cacheNode[result][4].OpSub(settings,ONE);
                            }
                        }
                        result = cnt1;
                        cnt2 = cacheNode[result][4];
                    }else{
                        if ( cacheNode[cnt1][4].OpGt(settings,ONE) ){
                            cacheNode[cnt1][4] = cacheNode[cnt1][4].OpSub(settings,ONE);
                        }
                    }
                }
            } // for loop
            cacheNode[result][0] = variable;
            cacheNode[result][4] = new Rexx(1);
            loadNode(cacheNode[result]);
        }
        return cacheNode[result];
    }

    /**
     * Delete the specified key/value pair from the index
     * @param key
     * @param myRecno
     * @return the status built by error(); error(0) when the item was deleted
     */
    public Rexx delete(Rexx key, Rexx myRecno){
        Rexx parentNode[] = null;
        Rexx sibNode[] = null;
        Rexx leaf[] = null;
        Rexx nLeaf[] = null;
        Rexx pLeaf[] = null;
        Rexx sep = new Rexx("");
        Rexx entries;
        Rexx prevPointer;
        Rexx nextPointer;
        Rexx hit2;
        Rexx hit3;
        boolean hit;
        boolean lastChild;
        boolean leafFreed = false;

        Rexx trace = new Rexx(0);
        int cnt;
        int pos = 0;

        // step 1: locate the leaf containing the key we're looking for and
        // record the track of parent nodes
        leaf = getLeaf(findLeafAndTrack(key, trace));

        if ( isItemInLeaf(leaf, key).OpEq(settings, ZERO) ) {
            // the item we wish to delete is not in the tree
            return error(3);
        }

        // The leaf stays locked in the cache while its neighbours are loaded.
        if ( delLeafItem(leaf, key, myRecno).toboolean() ) {
            leaf[3] = new Rexx(1);

            // the leaf is empty, so we don't need this leaf anymore
            if ( leaf[1].OpEq(settings, ZERO ) ){
                prevPointer = getPreviousLeafPointer(leaf);
                nextPointer = getNextLeafPointer(leaf);

                // A leaf with no neighbours is the only leaf and needs no relinking.
                if ( prevPointer.OpNotEq(settings,ZERO) & nextPointer.OpNotEq(settings,ZERO) ) {
                    pLeaf = getLeaf(prevPointer);
                    // Locks pLeaf in the cache so loading nLeaf cannot evict it before both are
                    // saved.
                    pLeaf[3] = new Rexx(1);
                    nLeaf = getLeaf(nextPointer);

                    setNextLeafPointer(pLeaf, nLeaf[0]);
                    setPreviousLeafPointer(nLeaf, pLeaf[0]);

                    pLeaf[3] = new Rexx(0);
                    saveLeaf(pLeaf);
                    saveLeaf(nLeaf);
                } // done fixing the leaf nodes

                if ( prevPointer.OpNotEq(settings,ZERO) & nextPointer.OpEq(settings,ZERO) ) {
                    pLeaf = getLeaf(prevPointer);
                    setNextLeafPointer(pLeaf, new Rexx(0));
                    saveLeaf(pLeaf);
                } // done fixing the leaf nodes

                if ( prevPointer.OpEq(settings,ZERO) & nextPointer.OpNotEq(settings,ZERO) ) {
                    nLeaf = getLeaf(nextPointer);
                    setPreviousLeafPointer(nLeaf, new Rexx(0));
                    saveLeaf(nLeaf);
                } // done fixing the leaf nodes

                // attach the empty leaf at the top of the free leaves list
                setNextLeafPointer(leaf, freeLeaf);

                // save the leaf
                saveLeaf(leaf);
                leaf[3] = new Rexx(0);

                // the leaf is now the first in the free leaf list, it will be reused
                freeLeaf = leaf[0];

                // Any answer other than READY_MSG from updateReusableLeaf aborts with error(1).
                if (updateReusableLeaf().OpNotEq(settings,READY_MSG)) {
                    return error(1);
                }

                leafFreed = true;

            }else{
                saveLeaf(leaf);
                leaf[3] = new Rexx(0);
            }
        }

        if ( leafFreed && 1 != 0 ){

            // step 2: we deleted the last key in a leaf, so the reference to the leaf
            // has to go from the parent nodes; travel the track backwards
            for ( cnt = trace.getnode(new Rexx(0)).leaf.toint(); cnt > 0; cnt--) {

                if (cnt == 1) {
                    parentNode = root;
                } else {
                    parentNode = getNode(trace.getnode(new Rexx(pos)).leaf.left(new Rexx(9)));
                }

                prevPointer = getPreviousNodePointer(parentNode);
                nextPointer = getNextNodePointer(parentNode);

                // A trace entry holds the node number in its first 9 chars, a hit flag in char 10
                // and a last-child flag in its last char; entry 0 holds the depth and entry 1 is
                // the root.
                hit = trace.getnode(new Rexx(cnt)).leaf.substr(new Rexx(10), new Rexx(1)).toboolean();
                lastChild = trace.getnode(new Rexx(cnt)).leaf.right(new Rexx(1)).toboolean();

                if ( sep.OpNotEq(settings, NO_KEY) ) {

                    entries = new Rexx(0);

                    int count = parentNode[1].toint();
                    for (pos = 1; pos <= count; pos++) {
                        if (parentNode[2].substr(TEN.OpAdd(settings, rLength.OpAdd(settings, TEN).OpMult(settings, new Rexx(pos - 1))), rLength)
                                .OpEq(settings, sep)) {
                            entries = new Rexx(pos);
                        }
                    }

                    // cut the entry out of the node data and pad the end with an empty slot
                    parentNode[2] = parentNode[2].left(NINE.OpAdd(settings, new Rexx(pos - 1).OpMult(settings, rLength.OpAdd(settings, TEN))))
                            .OpCc(settings, parentNode[2].substr(TEN.OpAdd(settings, new Rexx(pos).OpMult(settings, rLength.OpAdd(settings, TEN))),
                                    rLength.OpAdd(settings, TEN).OpMult(settings, nodeEntries.OpSub(settings, new Rexx(pos)))))
                            .OpCc(settings, new Rexx('|').copies(rLength.OpAdd(settings, TEN)))
                            .OpCc(settings, parentNode[2].right(new Rexx(9)));

                    parentNode[1] = parentNode[1].OpSub(settings, ONE);

                } else if ( hit ) {

                    delNodeItem(parentNode, key);

                } else if ( new Rexx(cnt).OpEq(settings, trace.getnode(new Rexx(0)).leaf) & nextPointer.OpEq(settings, ZERO) & lastChild ) {

                    // step 3.2: we deleted the last item below the last node of the track

                    if ( parentNode[1].OpEq(settings, ONE) ) {    // we have 1 item only

                        // freeLeaf still heads with the leaf freed in step 1, so that same leaf is
                        // taken back, emptied and hung under the infinite key.
                        pLeaf = getLeaf(freeLeaf);
                        freeLeaf = getNextLeafPointer(pLeaf);

                        if (updateReusableLeaf().OpNotEq(settings,READY_MSG)) {
                            return error(1);
                        }

                        pLeaf[2] = newLeafData();
                        pLeaf[1] = new Rexx(0);
                        saveLeaf(pLeaf);

                        delNodeItem(parentNode, inf);
                        addNodeItem(parentNode, inf, LEAF_TAG.OpCc(settings, pLeaf[0].right(new Rexx(9))));
                        putNode(parentNode);

                        return error(0);
                    }

                    // the pointer of the next-to-last item becomes the pointer of the infinite key
                    hit2 = parentNode[2].substr(TEN.OpAdd(settings, rLength.OpAdd(settings, TEN).OpMult(settings, parentNode[1].OpSub(settings, TWO))).OpAdd(settings, rLength), TEN);

                    delNodeItem(parentNode, inf);
                    hit3 = parentNode[2].substr(TEN.OpAdd(settings, rLength.OpAdd(settings, TEN).OpMult(settings, parentNode[1].OpSub(settings, ONE))), rLength);
                    delNodeItem(parentNode, hit3);
                    addNodeItem(parentNode, inf, hit2);
                    putNode(parentNode);
                }

                // the root has only two items left
                if ( parentNode[0].OpEq(settings, ONE) & parentNode[1].OpEq(settings, TWO) ) {
                    shrinkRoot();
                    return error(0);
                }

                // a non-root node that is less than half full is balanced with or merged into a sibling
                if ( parentNode[1].OpLt(settings, nodeEntries.OpDivI(settings, TWO)) & parentNode[0].OpNotEq(settings, ONE) ){

                    // The right sibling is preferred; the left one is used only for the last node
                    // on its level.
                    if (nextPointer.OpNotEq(settings, ZERO)) {
                        // Locks parentNode in the node cache while the sibling is loaded, so the
                        // eviction in getNode cannot pick its slot.
                        parentNode[3] = new Rexx(1);
                        sibNode = getNode(nextPointer);
                        parentNode[3] = new Rexx(0);

                        // Together the two nodes can still fill one node, so items are shifted
                        // instead of merging.
                        if ((parentNode[1].OpAdd(settings, sibNode[1])).OpGtEq(settings, nodeEntries)) {

                            // we'll balance the nodes
                            if (lastChild) {
                                balanceNodes(parentNode, sibNode);
                                // Balancing changes the last key of the left node, so its
                                // separator in the ancestors is renamed.
                                renameInNodes(key, parentNode[2].substr(TEN.OpAdd(settings, rLength.OpAdd(settings, TEN).OpMult(settings, parentNode[1].OpSub(settings, ONE))), rLength));
                            } else {
                                hit2 = parentNode[2].substr(TEN.OpAdd(settings, rLength.OpAdd(settings, TEN).OpMult(settings, parentNode[1].OpSub(settings, ONE))), rLength);
                                balanceNodes(parentNode, sibNode);
                                renameInNodes(hit2, parentNode[2].substr(TEN.OpAdd(settings, rLength.OpAdd(settings, TEN).OpMult(settings, parentNode[1].OpSub(settings, ONE))), rLength));
                            }

                            // Balancing may leave the root with two children that now fit into it.
                            if ( root[1].OpEq(settings,TWO) ){
                                shrinkRoot();
                            }

                            return error(0);
                        }

                        // we'll merge the nodes
                        if (!lastChild || 1 == 0) {
                            sep = parentNode[2].substr(TEN.OpAdd(settings, rLength.OpAdd(settings, TEN).OpMult(settings, parentNode[1].OpSub(settings, ONE))), rLength);
                        }
                        mergeToRNode(parentNode, sibNode);

                    } else {
                        parentNode[3] = new Rexx(1);
                        sibNode = getNode(prevPointer);
                        parentNode[3] = new Rexx(0);

                        if ((parentNode[1].OpAdd(settings, sibNode[1])).OpGtEq(settings, nodeEntries)) {

                            // we'll balance the nodes
                            hit2 = sibNode[2].substr(TEN.OpAdd(settings, rLength.OpAdd(settings, TEN).OpMult(settings, sibNode[1].OpSub(settings, ONE))), rLength);
                            balanceNodes(sibNode, parentNode);
                            renameInNodes(hit2, sibNode[2].substr(TEN.OpAdd(settings, rLength.OpAdd(settings, TEN).OpMult(settings, sibNode[1].OpSub(settings, ONE))), rLength));

                            if ( root[1].OpEq(settings,TWO) ){
                                shrinkRoot();
                            }

                            return error(0);
                        }

                        // we'll merge the nodes
                        if (!lastChild || 1 == 0) {
                            sep = parentNode[2].substr(TEN.OpAdd(settings, rLength.OpAdd(settings, TEN).OpMult(settings, parentNode[1].OpSub(settings, ONE))), rLength);
                        }
                        hit2 = sibNode[2].substr(TEN.OpAdd(settings, rLength.OpAdd(settings, TEN).OpMult(settings, sibNode[1].OpSub(settings, ONE))), rLength);
                        hit3 = parentNode[2].substr(TEN.OpAdd(settings, rLength.OpAdd(settings, TEN).OpMult(settings, parentNode[1].OpSub(settings, ONE))), rLength);
                        if (!lastChild || 1 == 0) {
                            sep = hit3;
                        }
                        // Merges this node into its left sibling, then renames the separator of
                        // the left sibling to this node's last key.
                        mergeToLNode(sibNode, parentNode);
                        renameInNodes(hit2, hit3);
                    }

                }else{
                    putNode(parentNode);

                    if ( lastChild ){
                        renameInNodes(key,
                                parentNode[2].substr(TEN.OpAdd(settings, rLength.OpAdd(settings, TEN).OpMult(settings, parentNode[1].OpSub(settings, ONE))), rLength));
                    }

                    if ( root[1].OpEq(settings,TWO) ){
                        shrinkRoot();
                    }
                    return error(0);
                }

            }// for loop

            return error(0);
        }

        // the leaf still holds items: rename the deleted key in the nodes to the leaf's last key
        if ( trace.getnode(trace.getnode(new Rexx(0)).leaf).leaf.substr(new Rexx(10), new Rexx(1)).toboolean() ){

            // Leaf items are rLength+18 chars wide, so the last key starts at 10 +
            // (rLength+18)*(count-1), e.g. 10 + 38*2 = 86 for rLength 20 and 3 items.
            sep = leaf[2].substr(TEN.OpAdd(settings, rLength.OpAdd(settings, EIGHTEEN).OpMult(settings, leaf[1].OpSub(settings, ONE))), rLength);
            // Keys are stored right-aligned in rLength chars, so the key is brought to the same
            // form before comparing.
            hit2 = key.right(rLength);

            if ( sep.OpNotEq(settings,hit2) ){
                renameInNodes(hit2, sep);
            }
        }
        return error(0);
    }// delete

    private void shrinkRoot(){
        Rexx node[] = null;
        Rexx sibNode[] = null;
        Rexx nr1;
        Rexx nr2;

        // the pointers of the first two items in the root node
        nr1 = root[2].substr(TEN.OpAdd(settings, rLength), new Rexx(10));
        // The second item's pointer starts at 10 + (rLength+10) + rLength, which is
        // 2*(10+rLength), e.g. 60 for rLength 20.
        nr2 = root[2].substr(TEN.OpAdd(settings, rLength).OpMult(settings, TWO), new Rexx(10));

        // Children tagged as leaves cannot be pulled up into the root, so the tree keeps its
        // height.
        if ( nr1.left(new Rexx(1)).OpEq(settings,LEAF_TAG) ){
            return;
        }

        node = getNode(nr1.right(new Rexx(9)));
        node[3] = new Rexx(1);
        sibNode = getNode(nr2.right(new Rexx(9)));
        node[3] = new Rexx(0);

        // when both children together fill exactly one node, their items move up into the root
        if ( (node[1].OpAdd(settings, sibNode[1])).OpEq(settings,nodeEntries) ){

            // Deleting the first item twice removes both items, because the second moves up to the
            // first position.
            delNodeItem(root, root[2].substr(new Rexx(10), rLength));
            delNodeItem(root, root[2].substr(new Rexx(10), rLength));

            int count = node[1].toint();
            for ( int entry = 1; entry <= count; entry ++) {
                addNodeItem(root,
                        node[2].substr(TEN.OpAdd(settings, rLength.OpAdd(settings, TEN).OpMult(settings, new Rexx(entry - 1))), rLength),
                        node[2].substr(TEN.OpAdd(settings, rLength.OpAdd(settings, TEN).OpMult(settings, new Rexx(entry - 1))).OpAdd(settings, rLength), new Rexx(10)));
            }

            count = sibNode[1].toint();
            for ( int entry = 1; entry <= count; entry ++) {
                addNodeItem(root,
                        sibNode[2].substr(TEN.OpAdd(settings, rLength.OpAdd(settings, TEN).OpMult(settings, new Rexx(entry - 1))), rLength),
                        sibNode[2].substr(TEN.OpAdd(settings, rLength.OpAdd(settings, TEN).OpMult(settings, new Rexx(entry - 1))).OpAdd(settings, rLength), new Rexx(10)));
            }

            putNode(root);
            node[2] = newNodeData();
            sibNode[2] = newNodeData();

            // both emptied children go to the top of the free nodes list
            setNextNodePointer(node, sibNode[0]);
            setNextNodePointer(sibNode, freeNode);

            putNode(node);
            putNode(sibNode);
            freeNode = node[0];

            updateReusableNode();
        }
    }

    /**
     * Modify value in the index
     * @param key
     * @param myRecno
     * @param newKey
     * @return the status built by error(), or the status of the failed delete
     */
    public Rexx modify(Rexx key, Rexx myRecno, Rexx newKey){
        Rexx hit;

        // The duplicate check runs first, so on refusal the old entry is left in place.
        if ( thereIsAlready(newKey).toboolean() ) {
            return error(2);
        }

        // step 0: delete the old entry
        hit = delete(key, myRecno);
        // Any status other than READY_MSG from delete is passed back unchanged, and the new key is
        // not added.
        if ( hit.OpNotEq(settings,READY_MSG) ) {
            return hit;
        }

        // step 1: add the new one
        add(newKey, myRecno);

        return error(0);
    }

    public Rexx thereIsAlready(Rexx key){
        Rexx node;
        Rexx parts[] = new Rexx[2];

        // Right-aligns the key to rLength chars as stored; a longer key loses its leftmost chars.
        key = key.right(rLength);
        node = findLeafFitting(key);

        RexxParse.parse(node, SPLIT_TEMPLATE, parts);
        if ( isItemInLeaf( getLeaf(parts[0]), key ).OpNotEq(settings, ZERO) ){
            return new Rexx(1);
        }
        return new Rexx(0);
    }

    // ==============================================================================================
    // FREE LEAVES BROWSER ==========================================================================
    // ==============================================================================================

    /**
     * Lists the free leaves, starting from freeLeaf.
     * This is a debug and reporting facility.
     */
    public void browsefreeLeaves(){
        Rexx node;
        Rexx leaf[];

        node = freeLeaf;
        RexxIO.Say(FREE_LIST_HEADER.OpCc(settings, node));
        while ( node.OpNotEq(settings, ZERO) ){
            leaf = getLeaf(node);
            // Pointers are stored padded, so strip them before printing and comparing.
            node = getNextLeafPointer( leaf ).strip();
            RexxIO.Say(leaf[0]
                    .OpCc(settings, LEAF_SEP)
                    .OpCc(settings, leaf[1])
                    .OpCc(settings, NEXT_SEP)
                    .OpCc(settings, node));
        }
    }

    /**
     * Lists the free nodes, starting from freeNode.
     * This is a debug and reporting facility.
     */
    public void browsefreeNodes(){
        Rexx node;
        Rexx nNode[];

        node = freeNode;
        RexxIO.Say(FREE_LIST_HEADER.OpCc(settings, node));

        while ( node.OpNotEq(settings, ZERO) ){
            nNode = getNode(node);
            node = getNextNodePointer(nNode).strip();
            RexxIO.Say(nNode[0]
                    .OpCc(settings, LEAF_SEP)
                    .OpCc(settings, nNode[1])
                    .OpCc(settings, NEXT_SEP)
                    .OpCc(settings, node));
        }
    }

    /**
     * Walks the leaves in order and reports every item that is smaller than the item before it.
     * This is a debug and reporting facility.
     */
    public void checkConsistency(){

        Rexx node;
        Rexx parts[] = new Rexx[2];
        Rexx leaf[];
        Rexx nextPointer;

        Rexx prevItem1 = new Rexx(0);
        Rexx currItem;

        node = findFirstLeaf();
        RexxParse.parse(node, SPLIT_TEMPLATE, parts);

        // now walk through the leaves linearly
        leaf = getLeaf(parts[0]);
        // The walk stops at the leaf whose next pointer is 0.
        for ( nextPointer = getNextNodePointer(leaf); nextPointer.OpNotEq(settings, ZERO); nextPointer = getNextNodePointer(leaf) ) {

            RexxIO.Say(LEAF_HEADER.OpCc(settings, leaf[0]));

            int count = leaf[1].toint();
            for ( int cnt = 1; cnt <= count; cnt ++) {

                currItem = leaf[2].substr(
                    TEN.OpAdd(settings, rLength.OpAdd(settings, EIGHTEEN)
                    .OpMult(settings,new Rexx(cnt-1))),rLength);

                // Items come out of the leaves in key order, so a smaller item than the one before
                // it is reported.
                if ( currItem.OpLt(settings,prevItem1) ){
                    RexxIO.Say(currItem.OpCc(settings,DUP_SEP).OpCc(settings,prevItem1));
                }
                prevItem1 = currItem;
            }

            leaf = getLeaf(nextPointer);
        }
    }

    // GETTERS / SETTERS ==========================================================================
    public Rexx getDuplicatesAllowed() {
        return duplicatesAllowed;
    }

    public void setDuplicatesAllowed(Rexx duplicatesAllowed) {
        this.duplicatesAllowed = duplicatesAllowed;
    }

}// BPlusTree
