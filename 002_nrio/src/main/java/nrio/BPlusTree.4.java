package nrio;

import netrexx.lang.Rexx;
import netrexx.lang.RexxParse;
import netrexx.lang.RexxSet;

/**
 * Nodes are arrays: [0] node number, [1] entry count, [2] fixed-width data, [3] busy flag, [4] set
 * to 1 on fresh cache nodes. Entries are an rLength-char key plus a 10-char pointer after a 9-char
 * prefix, so entry y starts at 10 + (y-1)*(rLength+10); with rLength 20, entry 3 starts at 50.
 * Unused slots hold '|' filler.
 */
public class BPlusTree {
	private static final Rexx ONE = new Rexx(1);
	private static final Rexx NINE = new Rexx(9);
	private static final Rexx TEN = new Rexx(10);
	private static final Rexx ZERO = new Rexx(0);
	private static final Rexx READY = Rexx.toRexx("READY:");
	private static final Rexx LEAF_FLAG = new Rexx('L');
	private static final Rexx BAR = new Rexx('|');
	private static final Rexx ZERO_CHAR = new Rexx('0');
	private static final Rexx DIVISOR;
	private static final Rexx POINTER_PREFIX;
	private static final char[] PARSE_TEMPLATE;
	private static final Rexx TRAILER;
	private static final RexxSet NUMERIC;
	private Rexx inf;
	private Rexx rLength = new Rexx(0);
	private Rexx freeNode = new Rexx(0);
	private Rexx nodeIdxSize = new Rexx(0);
	private Rexx nodeSize;
	private int cnSize = 9;
	private Rexx[][] cacheNode = new Rexx[cnSize + 1][5];
	private Rexx[] root = new Rexx[4];
	private Rexx nodeEntries = new Rexx(40);

	/**
	 * Moves the upper part of a full node into a new node and returns "old nr|old last key|new
	 * nr|new last key". Nodes on the disk free list are reused first; that list is chained through
	 * each node's next pointer.
	 */
	private Rexx splitNode(Rexx[] node) {
		int y = 0;
		Rexx retval = null;
		Rexx[] newNode = null;
		if (freeNode.OpNotEq(NUMERIC, ZERO)) { // we have reusable nodes on disk
			newNode = getNode(freeNode);
			freeNode = this.getNextNodePointer(newNode);
			if (this.updateReusableNode().OpNotEq(NUMERIC, READY))
				return error(1);
		} else { // No more reusable free nodes on disk, use cache
			y = 0;
			// Takes the first cache slot whose busy flag is clear.
			while ((y <= cnSize)
					&& !(cacheNode[y][3].OpNot(NUMERIC))) {
				y++;
			}
			newNode = cacheNode[y];
			newNode[4] = new Rexx(1); // Pre-empt
			// Numbers follow the index size: with nodeIdxSize at 9 + 3*nodeSize the node gets
			// number 4, then the index grows by one node.
			newNode[0] = (nodeIdxSize.OpSub(NUMERIC, NINE))
					.OpDivI(NUMERIC, nodeSize).OpAdd(NUMERIC, ONE);
			nodeIdxSize = nodeIdxSize.OpAdd(NUMERIC, nodeSize);
			newNode[2] = this.newNodeData();
			newNode[1] = new Rexx(0);
		}
		Rexx newNodeNr = newNode[0];
		Rexx mid = (node[1]).OpDivI(NUMERIC, DIVISOR);
		Rexx oldCount = node[1];
		retval = Rexx.toRexx("");
		// The count is captured because node[1] drops on every pass.
		int kol = oldCount.toint();
		// Entries mid through count move; with mid 20 and count 40, 21 entries move and 19 stay.
		for (y = mid.OpAdd(NUMERIC, ZERO).toint(); y <= kol; y++) {
			Rexx offset = TEN.OpAdd(
					NUMERIC,
					(new Rexx(y - 1)).OpMult(NUMERIC,
							rLength.OpAdd(NUMERIC, TEN)));
			retval = retval.OpCc(NUMERIC,
					node[2].substr(offset, rLength.OpAdd(NUMERIC, TEN)));
			// The moved slot is overwritten with filler of the same width, so the string length
			// and later offsets stay unchanged.
			node[2] = node[2].left(offset.OpSub(NUMERIC, ONE)).OpCc(
					NUMERIC,
					new Rexx('|').copies(rLength
							.OpAdd(NUMERIC, TEN)))
					.OpCc(
							NUMERIC,
							node[2].right(
									nodeSize.OpSub(NUMERIC, offset)
											.OpSub(NUMERIC, rLength).OpSub(
													NUMERIC, NINE)));
			node[1] = node[1].OpSub(NUMERIC, ONE);
			newNode[1] = newNode[1].OpAdd(NUMERIC, ONE);
		}
		// Pads the new node to nodeEntries slots before the zeroed 9-char prefix and suffix are
		// added.
		retval = retval.OpCc(NUMERIC, new Rexx('|').copies(nodeEntries.OpSub(
				NUMERIC, newNode[1]).OpMult(NUMERIC,
				rLength.OpAdd(NUMERIC, TEN))));
		newNode[2] = ZERO_CHAR.copies(new Rexx(9)).OpCc(NUMERIC, retval)
				.OpCc(NUMERIC, ZERO_CHAR.copies(new Rexx(9)));
		// Links the new node between node and its old successor; the successor's back pointer is
		// set below.
		this.setPreviousNodePointer(newNode, node[0]);
		this.setNextNodePointer(newNode, this.getNextNodePointer(node));
		this.setNextNodePointer(node, newNode[0]);
		this.putNode(node);
		this.putNode(newNode);
		Rexx midval = newNode[2].substr(TEN.OpAdd(
				NUMERIC,
				(newNode[1].OpSub(NUMERIC, ONE))
						.OpMult(NUMERIC, rLength.OpAdd(NUMERIC, TEN))),
				rLength);
		Rexx oldNext = this.getNextNodePointer(newNode);
		if (oldNext.OpNotEq(NUMERIC, ZERO)) {
			Rexx[] n = this.getNode(oldNext);
			this.setPreviousNodePointer(n, this.getNextNodePointer(node));
			this.putNode(n);
		}
		// old node nr | old node's last key | new node nr | new node's last key
		retval = node[0].right(new Rexx(9)).OpCc(NUMERIC, BAR).OpCc(
				NUMERIC,
				node[2].substr(
						TEN.OpAdd(
								NUMERIC,
								(node[1].OpSub(NUMERIC, ONE)).OpMult(
										NUMERIC,
										rLength.OpAdd(NUMERIC, TEN))), rLength))
				.OpCc(NUMERIC, BAR).OpCc(NUMERIC,
						newNodeNr.right(new Rexx(9))).OpCc(NUMERIC, BAR)
				.OpCc(NUMERIC, midval);
		return retval;
	}

	/**
	 * Moves every entry of next into node, puts next on the free list and links node to next's
	 * successor. Returns node's last key.
	 */
	private Rexx mergeToLNode(Rexx[] node, Rexx[] next) {
		Rexx retval = null;
		Rexx offset = null;
		int y = 0;
		for (y = 1; y <= next[1].toint(); y++) {
			offset = TEN.OpAdd(NUMERIC, (new Rexx(y - 1)).OpMult(NUMERIC,
					rLength.OpAdd(NUMERIC, TEN)));
			this
					.addNodeItem(node, next[2].substr(offset, rLength),
							next[2].substr(offset.OpAdd(NUMERIC, rLength),
									new Rexx(10)));
		}
		// The successor is read before next's data is reset, which would lose it.
		offset = this.getNextNodePointer(next);
		next[2] = this.newNodeData();
		// The freed node becomes the free list head, its next pointer holding the previous head.
		this.setNextNodePointer(next, freeNode.right(new Rexx(9)));
		this.setPreviousNodePointer(next, new Rexx(0));
		this.putNode(next);
		freeNode = next[0];
		this.updateReusableNode();
		if (offset.OpNotEq(NUMERIC, ZERO)) {
			// node is marked busy while the successor is loaded; busy cache slots are skipped by
			// the free-slot search.
			node[3] = new Rexx(1);
			Rexx[] n = this.getNode(offset);
			node[3] = new Rexx(0);
			this.setNextNodePointer(node, n[0]);
			this.setPreviousNodePointer(n, node[0]);
			this.putNode(node);
			this.putNode(n);
		} else {
			this.setNextNodePointer(node, new Rexx(0));
			this.putNode(node);
		}
		retval = node[2].substr(TEN.OpAdd(NUMERIC, (rLength
				.OpAdd(NUMERIC, TEN)).OpMult(NUMERIC, node[1].OpSub(NUMERIC,
				ONE))), rLength);
		return retval;
	}

	/**
	 * Moves every entry of node into next and puts node on the free list. Returns next's last key.
	 */
	private Rexx mergeToRNode(Rexx[] node, Rexx[] next) {
		Rexx retval = null;
		Rexx offset = null;
		int y = 0;
		for (y = 1; y <= node[1].toint(); y++) {
			offset = TEN.OpAdd(NUMERIC, (new Rexx(y - 1)).OpMult(NUMERIC,
					rLength.OpAdd(NUMERIC, TEN)));
			this.addNodeItem(next, node[2].substr(offset, rLength), node[2]
					.substr(offset.OpAdd(NUMERIC, rLength), new Rexx(10)));
		}
		offset = this.getNextNodePointer(node).strip();
		node[2] = this.newNodeData();
		this.setNextNodePointer(node, freeNode.right(new Rexx(9)));
		this.setPreviousNodePointer(node, new Rexx(0));
		this.putNode(node);
		freeNode = node[0];
		this.updateReusableNode();
		if (offset.OpNotEq(NUMERIC, ZERO)) {
			next[3] = new Rexx(1);
			Rexx[] n = this.getNode(offset);
			next[3] = new Rexx(0);
			this.setNextNodePointer(n, next[0]);
			this.setPreviousNodePointer(next, offset);
			this.putNode(n);
			this.putNode(next);
		} else {
			this.setNextNodePointer(node, new Rexx(0));
			this.putNode(node);
		}
		retval = next[2].substr(TEN.OpAdd(NUMERIC, (rLength
				.OpAdd(NUMERIC, TEN)).OpMult(NUMERIC, next[1].OpSub(NUMERIC,
				ONE))), rLength);
		return retval;
	}

	private Rexx balanceNodes(Rexx[] node, Rexx[] next) {
		int balEntries = 0;
		Rexx retval = null;
		Rexx offset = null;
		int y = 0;
		Rexx i = node[1];
		Rexx j = next[1];
		// Both nodes end near half the combined entries: with 30 and 10 entries and balEntries 20,
		// ten entries move from node to next, always the current last one.
		balEntries = i.OpAdd(NUMERIC, j).OpDivI(NUMERIC, DIVISOR).toint();
		if (i.OpGt(NUMERIC, j)) {
			for (y = (i.OpSub(NUMERIC, new Rexx(balEntries))).toint(); y > 0; y--) {
				// Recomputed each pass because removing the item lowers the count.
				offset = TEN.OpAdd(
						NUMERIC,
						(node[1].OpSub(NUMERIC, ONE)).OpMult(NUMERIC,
								rLength.OpAdd(NUMERIC, TEN)));

				Rexx key = node[2].substr(offset, rLength);
				this.addNodeItem(next, key, node[2].substr(offset.OpAdd(
						NUMERIC, rLength), new Rexx(10)));
				this.delNodeItem(node, key);
			}
		} else {
			for (y = j.OpSub(NUMERIC, new Rexx(balEntries)).toint(); y > 0; y--) {
				offset = TEN.OpAdd(
						NUMERIC,
						(next[1].OpSub(NUMERIC, ONE)).OpMult(NUMERIC,
								rLength.OpAdd(NUMERIC, TEN)));
				Rexx key = next[2].substr(offset, rLength);
				this.addNodeItem(node, key, next[2].substr(offset.OpAdd(
						NUMERIC, rLength), new Rexx(10)));

				this.delNodeItem(next, key);
			}
		}
		this.putNode(node);
		this.putNode(next);
		// node's last key is returned as the new separator.
		retval = node[2].substr(TEN.OpAdd(
				NUMERIC,
				(node[1].OpSub(NUMERIC, ONE)).OpMult(NUMERIC,
						rLength.OpAdd(NUMERIC, TEN))), rLength);
		return retval;
	}

	/**
	 * Splits a full root into two new children and leaves the root with two entries, each keyed by
	 * a child's last key.
	 */
	private Rexx splitRoot() {
		Rexx retval = null;
		Rexx[] left = null;
		Rexx[] right = null;
		int y = 0;
		if (freeNode.OpNotEq(NUMERIC, ZERO)) { // we have reusable nodes on disk
			left = getNode(freeNode);
			freeNode = this.getNextNodePointer(left);
			if (this.updateReusableNode().OpNotEq(NUMERIC, READY))
				return error(1);
			this.setNextNodePointer(left, new Rexx(0));
			this.setPreviousNodePointer(left, new Rexx(0));
		} else { // No more reusable free nodes on disk, use cache
			y = 0;
			while ((y <= cnSize)
					&& !(cacheNode[y][3].OpNot(NUMERIC))) {
				y++;
			}
			left = cacheNode[y];
			left[4] = new Rexx(1); // Pre-empt
			left[0] = (nodeIdxSize.OpSub(NUMERIC, NINE))
					.OpDivI(NUMERIC, nodeSize).OpAdd(NUMERIC, ONE);
			nodeIdxSize = nodeIdxSize.OpAdd(NUMERIC, nodeSize);
			left[2] = this.newNodeData();
			left[1] = new Rexx(0);
		}
		// left is marked busy so the cache search for right cannot pick the same slot.
		left[3] = new Rexx(1);

		// right node...
		if (freeNode.OpNotEq(NUMERIC, ZERO)) {
			// we have reusable nodes on disk
			right = this.getNode(freeNode);
			freeNode = this.getNextNodePointer(right);
			this.setNextNodePointer(right, new Rexx(0));
			this.setPreviousNodePointer(right, new Rexx(0));
			if (this.updateReusableNode().OpNotEq(NUMERIC, READY)) {
				// Releases left before failing so its cache slot can be taken again.
				left[3] = new Rexx(0);
				return error(1);
			}
		} else {
			// No more reusable free nodes on disk, use cache
			y = 0;
			while ((y <= cnSize)
					&& !(cacheNode[y][3].OpNot(NUMERIC))) {
				y++;
			}
			right = cacheNode[y];
			right[4] = new Rexx(1); // Pre-empt
			right[0] = (nodeIdxSize.OpSub(NUMERIC, NINE))
					.OpDivI(NUMERIC, nodeSize).OpAdd(NUMERIC, ONE);
			nodeIdxSize = nodeIdxSize.OpAdd(NUMERIC, nodeSize);
			right[2] = this.newNodeData();
			right[1] = new Rexx(0);
		}
		right[3] = new Rexx(1);

		int kol2 = root[1].OpDivI(NUMERIC, DIVISOR).toint();
		int max = kol2;
		for (y = 1; y <= max; y++) {
			// first half of the root goes to the left node
			Rexx offset = TEN.OpAdd(
					NUMERIC,
					(new Rexx(y - 1)).OpMult(NUMERIC,
							rLength.OpAdd(NUMERIC, TEN)));
			Rexx key = root[2].substr(offset, rLength);
			this.addNodeItem(left, key, root[2].substr(offset.OpAdd(NUMERIC,
					rLength), new Rexx(10)));
		}

		this.setPreviousNodePointer(left, new Rexx(0));
		this.setNextNodePointer(left, right[0]);
		int kol = root[1].toint();
		for (y = kol2 + 1; y <= kol; y++)// second half goes to the right node
		{
			Rexx offset = TEN.OpAdd(
					NUMERIC,
					(new Rexx(y - 1)).OpMult(NUMERIC,
							rLength.OpAdd(NUMERIC, TEN)));
			Rexx key = root[2].substr(offset, rLength);
			this.addNodeItem(right, key, root[2].substr(offset.OpAdd(NUMERIC,
					rLength), new Rexx(10)));
		}
		this.setNextNodePointer(right, new Rexx(0));
		this.setPreviousNodePointer(right, left[0]);

		root[2] = this.newNodeData();
		retval = left[2].substr(TEN.OpAdd(
				NUMERIC,
				(left[1].OpSub(NUMERIC, ONE)).OpMult(NUMERIC,
						rLength.OpAdd(NUMERIC, TEN))), rLength)
				.OpCc(NUMERIC, POINTER_PREFIX).OpCc(NUMERIC,
						left[0].strip().right(new Rexx(9))).OpCc(
						NUMERIC,
						right[2].substr(
								TEN.OpAdd(
										NUMERIC,
										(right[1].OpSub(NUMERIC, ONE))
												.OpMult(NUMERIC,
														rLength.OpAdd(NUMERIC,
																TEN))), rLength))
				.OpCc(NUMERIC, POINTER_PREFIX).OpCc(NUMERIC,
						right[0].strip().right(new Rexx(9)));
		// Keeps the fresh data's 9-char prefix and suffix and fills the other nodeEntries minus
		// DIVISOR slots with filler.
		root[2] = root[2].left(new Rexx(9))
				.OpCc(NUMERIC, retval).OpCc(NUMERIC,
						new Rexx('|').copies(rLength.OpAdd(NUMERIC, TEN).OpMult(
								NUMERIC, nodeEntries.OpSub(NUMERIC, DIVISOR))))
				.OpCc(NUMERIC, root[2].right(new Rexx(9)));
		root[1] = new Rexx(2);
		this.putNode(root);
		this.putNode(left);
		this.putNode(right);
		// Busy flags are cleared only after all three nodes are written.
		left[3] = new Rexx(0);
		right[3] = new Rexx(0);
		return error(0);
	}

	/**
	 * Descends from the root to the leaf pointer for key, splitting any full node before entering
	 * it. Returns the leaf pointer, TRAILER and the number of the node holding that pointer.
	 */
	private Rexx findLeafFitting(Rexx key) {
		Rexx retval = null;
		Rexx[] curRoot = null;
		int y = 0;
		Rexx keyUpd = key.strip();
		root[3] = new Rexx(1); // mark as busy
		if (root[1].OpEq(NUMERIC, nodeEntries)) { // root is full, split it first
			this.splitRoot();
		}
		curRoot = root;
		int kol = curRoot[1].toint();
		for (y = 1; y <= kol; y++) { // first entry whose key is >= the search key
			Rexx comp = curRoot[2].substr(
					TEN.OpAdd(
							NUMERIC,
							(rLength.OpAdd(NUMERIC, TEN)).OpMult(NUMERIC,
									new Rexx(y - 1))), rLength).strip();
			// Picks the first entry whose key is at least the search key, or the inf entry. Under
			// NetRexx rules, keys that are both numbers compare numerically.
			if (comp.OpGtEq(NUMERIC, keyUpd) | comp.OpEq(NUMERIC, inf)) {
				retval = curRoot[2].substr(
						TEN.OpAdd(
								NUMERIC,
								(rLength.OpAdd(NUMERIC, TEN)).OpMult(NUMERIC,
										new Rexx(y - 1))).OpAdd(NUMERIC,
								rLength), new Rexx(10));
				break;
			}
		}
		// descend until the pointer refers to a leaf
		boolean onLeaf = false;
		try {
			while (!onLeaf) {
				// A pointer starting with LEAF_FLAG refers to a leaf; otherwise its last 9 chars
				// are a node number.
				if ((retval.left(new Rexx(1))).OpNotEq(NUMERIC, LEAF_FLAG)) { // current node not a leaf?
					retval = retval.right(new Rexx(9)).strip();
					Rexx[] curNode = this.getNode(retval);
					curNode[3] = new Rexx(1); // mark as busy
					if (curNode[1].OpEq(NUMERIC, nodeEntries)) {
						// full node: split it and search the parent again
						Rexx oldkey = curNode[2].substr(TEN.OpAdd(
								NUMERIC,
								(rLength.OpAdd(NUMERIC, TEN)).OpMult(NUMERIC,
										curNode[1].OpSub(NUMERIC, ONE))),
								rLength).strip();
						Rexx splitKey = this.splitNode(curNode);
						// The parent's entry for the old node is replaced by one entry per half.
						this.delNodeItem(curRoot, oldkey);
						Rexx[] parts = new Rexx[4];
						RexxParse.parse(splitKey, PARSE_TEMPLATE, parts);

						Rexx leftNode = parts[0];
						Rexx lSpl = parts[1];
						Rexx rightNode = parts[2];
						Rexx rSpl = parts[3];
						Rexx leftSplit = POINTER_PREFIX.OpCc(NUMERIC, leftNode);
						Rexx rightSplit = POINTER_PREFIX.OpCc(NUMERIC, rightNode);
						this.addNodeItem(curRoot, lSpl, leftSplit);
						this.addNodeItem(curRoot, rSpl, rightSplit);
						this.putNode(curRoot);
						// The loop then runs again on the chosen half's pointer with the same
						// parent.
						if ((lSpl.strip()).OpGtEq(NUMERIC, keyUpd)) {
							retval = leftSplit;
						} else {
							retval = rightSplit;
						}
					} else { // search for node containing key
						for (y = 1; y <= curNode[1].toint(); y++) {
							Rexx comp = curNode[2].substr(
									TEN.OpAdd(
											NUMERIC,
											(rLength.OpAdd(NUMERIC, TEN))
													.OpMult(NUMERIC, new Rexx(
															y - 1))), rLength)
									.strip();
							if (comp.OpGtEq(NUMERIC, keyUpd)
									| comp.OpEq(NUMERIC, inf)) {
								retval = curNode[2].substr(TEN.OpAdd(
										NUMERIC,
										(rLength.OpAdd(NUMERIC, TEN))
												.OpMult(NUMERIC,
														new Rexx(y - 1)))
										.OpAdd(NUMERIC, rLength), new Rexx(10));
								break;
							}
						}
						// The parent is released only after the child's entry is chosen.
						curRoot[3] = new Rexx(0);
						curRoot = curNode;
					}
				} else {
					onLeaf = true;
				}
			}
		} catch (NullPointerException nlpe) {
			// retval stays null when no entry matches.
			this.checkConsistency();
		}
		// curRoot is now the node that holds the leaf pointer.
		curRoot[3] = new Rexx(0); // unmark as busy
		return retval.OpCc(NUMERIC, TRAILER).OpCc(NUMERIC,
				curRoot[0].right(new Rexx(9)));
	}
}
