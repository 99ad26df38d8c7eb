package nrio;

import netrexx.lang.Rexx;
import netrexx.lang.RexxIO;
import netrexx.lang.RexxParse;
import netrexx.lang.RexxSet;

/*               The B+ Tree Package - Indexing for REXX
 *
 *         B+ trees are data structures that allow fast access to 
 *     records, based on the value of a search key.
 * 
 *         B+ trees keep all data items on the bottom level of a 
 *     tree, in linked leaf nodes.  Indexing for the search of the
 *     nodes is kept on levels leading up to the data level, in 
 *     internal nodes.
 * 
 *         This implementation uses fixed length data items, and 
 *     allows duplicate keys.
 */
/**
This class implements a B-plus-tree kept in a node index file and a leaf index file.
Class to handle B+Tree (Balanced Tree) index files
*/

public class BPlusTree {

	// REXX literals
	private final static Rexx	ONE = new Rexx(1);
	/**
	 * 18 is the two 9-character fields after the key in a leaf entry (a record pointer, then a
	 * duplicates pointer), and also the two 9-character link pointers at the ends of a leaf or node.
	 */
	private final static Rexx	EIGHTEEN = new Rexx(18);
	/** The number of bytes each pointer occupies in a leaf */
	private final static Rexx 	POINTER_LENGTH = new Rexx(9);
	/**
	 * This is both the position of a node's first entry, after its 9-character header, and a node
	 * pointer's width, a tag character plus a 9-character id. With rLength 8, node entry 3 starts
	 * at 10 + 18*2 = 46 and its pointer at 54. It is also where the first slot of a leaf starts.
	 */
	private final static Rexx 	TEN = new Rexx(10);
	private final static Rexx    ZERO = new Rexx(0);
	private final static Rexx    READY_MSG = Rexx.toRexx("READY:");
	private final static Rexx    extnd = Rexx.toRexx(".nix");
	private final static Rexx    fileExtnd = Rexx.toRexx(".lix");
	private final static Rexx    LEAF_TAG = new Rexx('L');
	private final static Rexx    ONE_CHAR = new Rexx('1');
	private final static Rexx    seek = Rexx.toRexx("seek =");
	private final static Rexx    BAR = new Rexx('|');
	private final static Rexx    ZERO_CHAR = new Rexx('0');
	private final static Rexx    DUP_POINTER_OFFSET = new Rexx(19);
	private final static Rexx    NODE_REF_PREFIX = new Rexx('N');
	private final static Rexx    TRAILER = Rexx.toRexx("|N");
	private final static Rexx    equal = new Rexx('=');
	private final static Rexx    star = new Rexx('*');
	private final static Rexx    EMPTY = Rexx.toRexx("");
	private final static Rexx    GREATER_OR_EQUAL = Rexx.toRexx(">=");
	private final static Rexx    greater = new Rexx('>');
	private final static Rexx    LESS_OR_EQUAL = Rexx.toRexx("<=");
	private final static Rexx    lessthan = new Rexx('<');
	private final static Rexx    notequal = Rexx.toRexx("<>");
	private final static Rexx    FREE_LIST_HEADER = Rexx.toRexx("start: ");    /* 7 */
	private final static Rexx    LEAF_SEP = Rexx.toRexx(" [");	   /* 2 */
	private final static Rexx    NEXT_SEP = Rexx.toRexx("] --> "); 	/* 6 */
	private final static Rexx	LEAF_HEADER = Rexx.toRexx("Leaf: ");	   /* 6 */
	private final static Rexx    OUT_OF_ORDER_SEP = Rexx.toRexx(" < ");	   /* 3 */
	
	private final static String file_name = "BPlusTree.nrx";
	
	/** Numeric settings used by the Rexx arithmetic and comparisons */
	private final static RexxSet settings = new RexxSet();                // numeric settings
	static{ 
		// Arithmetic runs at 32 digits so file positions and record sizes stay exact integers past
		// the 9 digits Rexx uses by default.
		settings.setDigits(new Rexx(32));
	}
	private final static int index = 0;
	private final static int entries = 1;
	private final static int data = 2;
	private final static int inuse = 3;
	private final static int age = 4;
	/*
	 * Parse templates are encoded as netrexx.lang.RexxParse documents: a pattern, then the
	 * variables that take the text before it.
	 */
	private static final char[] KEY_TAG_TEMPLATE = {2,1,'|',10,1,0,1,10,1,1,0};   // parse template for "key|tag": v0 '|' v1
	private static final Rexx LAST = Rexx.toRexx("LAST");
	private static final Rexx NOT_LAST = Rexx.toRexx("NOTLAST");
	private static final Rexx TWO = new Rexx(2);
	private static final Rexx SLOT_END_OFFSET = new Rexx(17);
	// v0 '|' v1 '|' v2 '|' v3: "number|lastKey|number|lastKey" as splitNode and splitLeaf return it
	private static final char[] SPLIT_RESULT_TEMPLATE = {2,1,'|',10,1,0,2,1,'|',10,1,1,2,1,'|',10,1,2,1,10,1,3,0};
	/** Parse template used to split a leaf locator "L<leaf>|N<node>" into the leaf and node numbers: 'L' v0 '|N' v1 */
	private static final char[] LEAF_PARSE_TEMPLATE = {2,1,'L',2,2,'|','N',10,1,0,1,10,1,1,0};
	private static final char[] WORDS_TEMPLATE = {1,10,2,0,1,0};                 // v0 v1 (words)
	private static final char[] WILDCARD_TEMPLATE = {2,1,'*',10,1,0,2,1,'*',10,1,1,1,10,1,2,0}; // v0 '*' v1 '*' v2
	// 0-> disallowed, 1-> allowed
	private Rexx 	duplicatesAllowed = new Rexx(1);
	// infinite
	private Rexx	inf;						/** A key made of '|' characters, as long as the keys	*/
	private Rexx    rBaseName = Rexx.toRexx("");     /** Base part of the stem name */
	private Rexx    rNumber = new Rexx(0);       /** Number of the file extension */
	private Rexx    rDbDir = Rexx.toRexx(""); /** Directory of the index files */
	/**
	 * Key width. A leaf item is rLength+18 characters (key, 9-char pointer, 9-char duplicate
	 * pointer) and a node item is rLength+10 (key, 10-char pointer).
	 * Key width; search bounds are padded with 'Z' to this length before they are compared with
	 * stored keys.
	 * The length of a key
	 */
	private Rexx    rLength = new Rexx(0);         /** The lenght of the text segments */
	private String  slash = System.getProperty("file.separator");
	/* =============================
	 * The following are not configurable by the user
	 * =============================
	 */ 
	private int iLastErr;                   	/** Handles information about an error, if any     */
	private RXFile nodeIdx = new RXFile(); /** Handler to the node index file      */
	private RXFile leafIdx = new RXFile(); /** Handler to the leaf index file       */
	// file management variables
	// hold the pointer to a free leaf to be reused
	private Rexx    freeLeaf = new Rexx(0);   /** The position of the first empty leaf */
	private Rexx    freeNode = new Rexx(0); 
	/**
	 * Character length of the leaf index. It grows by one leafSize each time a leaf is appended.
	 */
	private Rexx    leafIdxSize = new Rexx(0); /** The size of the leaf index file */
	private Rexx    nodeIdxSize = new Rexx(0); 
	
	private Rexx    nodeSize;
	// size of a leaf object (18+(entryies*(18+lengthOfkeys)))
	private Rexx    leafSize;
	
	// caching
	/**
	 * Highest cache index, so the leaf cache has clSize + 1 = 10 slots.
	 * clSize and cnSize are the highest slot index, so each cache has 10 rows of 5 fields.
	 */
	private int    clSize = 9;
	private int    cnSize = 9;
	
	/**
	 * Each cache row is a record of 5 fields addressed by index, entries, data, inuse and age; the
	 * rows run from 0 to clSize.
	 * Cache of clSize+1 leaves. Each slot holds number [0], item count [1], data [2] and flags [3]
	 * and [4].
	 * Per slot: 0 is the leaf pointer, 3 the pinned flag, 4 the read count (0 means the slot is
	 * empty).
	 */
	private Rexx[][] cacheLeaf = new Rexx[clSize + 1][5];
	private Rexx[][] cacheNode = new Rexx[cnSize + 1][5];
	
	// The root node is record 1 of the node index
	/**
	 * [0] id, [1] entry count, [2] entry text, [3] a flag set to 1 while an operation works on the
	 * node.
	 * Root row: 0 id, 1 item count, 2 data, 3 lock flag; node data items are rLength key chars
	 * plus a 10-char pointer, starting at offset 10.
	 * 0 is the root pointer, 1 its entry count, 2 its entry data, 3 its pin flag.
	 */
	private Rexx[]	root = new Rexx[4];	/** The node record           */
	
	/**
	 * A leaf or node holding exactly this many entries counts as full and is split before another
	 * entry goes in.
	 */
	private Rexx    leafEntries = new Rexx(40);   /** The number of leaf entries   */
	private Rexx    dupLeafEntries = new Rexx(0);
	/**
	 * A node counts as full when its entry count equals this value.
	 * Node capacity, and twice the underflow limit.
	 */
	private Rexx    nodeEntries = new Rexx(40);
	
	private Rexx    numOfLeaves = new Rexx(0);     //-- The number of records in the leaf index file
	private Rexx    numOfNodes = new Rexx(0);      //-- The number of records in the node index file
	
	/**
	Initiates a B+tree. If the index files do not exist or are too short, creates
	both files and initiates their structure, otherwise sets an error.

	@param rootName  Points to the directory of the files
	@param stemName  Points to the base neme of the file
	@param dataSize  Is the maximum lenght of the text
	@param extension Is the number of the extention of the file
	*/
	public BPlusTree(Rexx rootName, Rexx stemName, Rexx dataSize, Rexx extension){
		rBaseName = stemName;
		rNumber = extension;
		rDbDir = rootName;
		if (rDbDir == null) rDbDir = Rexx.toRexx("");
		rLength = dataSize;
		
		// The text length and the extension number must be whole numbers, otherwise the tree is
		// reset and error 2 is set.
		if( rLength.datatype(new Rexx('W')).OpNotEq(settings,ONE) ){   
			resetBPlusTree();
			error(2);
			return;
		}
		if( rNumber.datatype(new Rexx('W')).OpNotEq(settings,ONE) ){   	
			resetBPlusTree();
			error(2);
			return;
		}
		
		// A leaf is 40 entries of text plus 18 characters each, plus 18 for its two 9-character
		// leaf pointers; with a text length of 10 that gives 40*28+18 = 1138.
		leafSize = leafEntries.OpMult(settings,rLength.OpAdd(settings,EIGHTEEN)).OpAdd(settings,EIGHTEEN);
		// A duplicate leaf holds 9-character slots in the same record size; with a leaf size of
		// 1138 that gives (1138-18) div 9 = 124.
		dupLeafEntries = leafSize.OpSub(settings,EIGHTEEN).OpDivI(settings,POINTER_LENGTH);
		// With a text length of 10 a node takes 40*20+18 = 818 characters.
		nodeSize = nodeEntries.OpMult(settings,rLength.OpAdd(settings,new Rexx(10))).OpAdd(settings,EIGHTEEN);
		
		// Makes sure that the direcory has a seperator at the end
		if( (rDbDir.length().OpGt(settings,ZERO) ) && rDbDir.right(new Rexx(1)).OpNotEq(settings,Rexx.toRexx(slash))){
			rDbDir = rDbDir.OpCc(settings,Rexx.toRexx(slash));			
		}
		
		if (nodeIdx.stream(getNodeIdxName(),new Rexx('c'),Rexx.toRexx("open")).OpNotEq(settings,READY_MSG)) {
			resetBPlusTree();
			error(1);
			return;
		}else{
			if( nodeIdxInit().OpNotEq(settings,READY_MSG)){
				resetBPlusTree();
				error(1);
				return;
			}
		}
		
		if (leafIdx.stream(getLeafIdxName(),new Rexx('c'),Rexx.toRexx("open")).OpNotEq(settings,READY_MSG)) {
			resetBPlusTree();
			error(1);
			return;
		}else{
			if( leafIdxInit().OpNotEq(settings,READY_MSG)){
				resetBPlusTree();
				error(1);
				return;
			}
		}
		// The same '|' character also marks empty slots in a leaf.
		inf = new Rexx('|').copies(rLength);
		// The cache is cleared only after both files are set up, because leafIdxInit borrows cache
		// row 0 to write the first leaf.
		resetCache();
	}
	/**
	  @method getNodeIdxName()
	  Returns the file name for the node index file
	  @param nothing
	  @return  The name of the node index file
	*/
	public Rexx getNodeIdxName(){
		// The extension number is padded with '_' or cut to 4 characters, so base "idx" and number
		// 7 give "idx7___.nix".
		return rDbDir.OpCc(settings,rBaseName).OpCc(settings,rNumber.left(new Rexx(4),new Rexx('_')) ).OpCc(settings,extnd);
	}
	/**
	  @method getLeafIdxName()
	  Returns the file name for the leaf index file
	  @param nothing
	  @return  The name of the leaf index file
	*/
	public Rexx getLeafIdxName(){
		return rDbDir.OpCc(settings,rBaseName).OpCc(settings,rNumber.left(new Rexx(4),new Rexx('_')) ).OpCc(settings,fileExtnd);
	}
	/**
	Sets the internal error number and returns its status message<BR>
	@param int errorNo
	*/
	private Rexx error(int errorNo){
		this.iLastErr = errorNo;
		if (this.iLastErr == 0) {
			return Rexx.toRexx("READY:");
		}else if (this.iLastErr == 1) {
			return Rexx.toRexx("FILE ACCESS PROBLEMS:");
		}else if (this.iLastErr == 2) {
			return Rexx.toRexx("SYNTAX ERROR:");
		}else if (this.iLastErr == 3) {
			return Rexx.toRexx("NO SUCH ITEM:");
		}
		return Rexx.toRexx("WEIRD ERROR:");
	}
	/**
	Returns the status of the system, depending on the last error number:<BR>
	<PRE>
	0 - There was no error
	1 - A file could not be opened, read or written
	2 - Some of the required arguments were invalid
	3 - No such item in the tree
	any other - Unknown error
	</PRE>
	@param nothing
	@return  One of the status messages - See above
	*/
	public Rexx getStatus(){
		return error(this.iLastErr);
	}
	/**
	Initializes all values to 'zero'. DO NOT USE UNLESS YOU KNOW WHAT YOU'RE DOING!
	@param nothing
	*/
	private void resetBPlusTree(){
		rBaseName = Rexx.toRexx("");
		rNumber = new Rexx(0);
		rDbDir = Rexx.toRexx("");
		rLength = new Rexx(0);
		freeLeaf = new Rexx(0);
		freeNode = new Rexx(0);
		leafSize = new Rexx(0);
		leafIdxSize = new Rexx(0);
		nodeSize = new Rexx(0);
		nodeIdxSize = new Rexx(0);
		dupLeafEntries = new Rexx(0);
		numOfLeaves = new Rexx(0);
		numOfNodes = new Rexx(0);
		resetCache();
		// The open files are closed by handle, since the name parts were reset above.
		leafIdx.stream(new Rexx('c'),Rexx.toRexx("close"));
		nodeIdx.stream(new Rexx('c'),Rexx.toRexx("close"));
	}
	/**
	Closes both files
	@param nothing
	@return  ready or error.
	*/
	public Rexx shutDownBPlusTree(){
		Rexx ok = Rexx.toRexx("READY:");
		
		// Both files are closed even if the first close fails; ok keeps the status of the last
		// failure.
		if (leafIdxClose().OpNotEq(settings,READY_MSG)) {
			ok = error(this.iLastErr);
		}
		if (nodeIdxClose().OpNotEq(settings,READY_MSG)) {
			ok = error(this.iLastErr);
		}
		
		rBaseName = Rexx.toRexx("");
		rNumber = new Rexx(0);
		rDbDir = Rexx.toRexx("");
		rLength = new Rexx(0);
		freeLeaf = new Rexx(0);
		freeNode = new Rexx(0);
		leafSize = new Rexx(0);
		leafIdxSize = new Rexx(0);
		nodeSize = new Rexx(0);
		nodeIdxSize = new Rexx(0);
		dupLeafEntries = new Rexx(0);
		numOfLeaves = new Rexx(0);
		numOfNodes = new Rexx(0);
		resetCache();
		return ok;
	}
	/**
	Opens the node index file. If this index does not contain the record 1
	(root) creates the whole structure.
		
	@return ready unless there was an error
	*/
	private Rexx nodeIdxInit(){
		// A file shorter than the 9-character header plus one node is deleted and rebuilt, so any
		// contents it had are lost.
		if (nodeIdx.stream(new Rexx('c'),Rexx.toRexx("query size")).OpLt(settings,POINTER_LENGTH.OpAdd(settings,nodeSize))){
			
			nodeIdx.stream(new Rexx('c'),Rexx.toRexx("close"));
			nodeIdx.delete(getNodeIdxName());
			if (nodeIdx.stream(getNodeIdxName(),new Rexx('c'),Rexx.toRexx("open")).OpNotEq(settings, READY_MSG)) {
				return error(1);
			}
			
			freeNode = new Rexx(0);
			nodeIdxSize = POINTER_LENGTH.OpAdd(settings,nodeSize);
			// The header holds the first free record number, right-justified in 9 characters.
			nodeIdx.charout(freeNode.right(new Rexx(9)));
			
			root[data] = newNodeData();
			// Rexx left and right pad or cut, so the rebuilt root is always exactly nodeSize long:
			// 9+rLength characters, the flag 'L', leaf pointer 1 in 9 characters, then the
			// remaining 39 entry slots and the tail.
			root[data] = root[data].left(POINTER_LENGTH.OpAdd(settings,rLength)).OpCc(settings,LEAF_TAG).OpCc(settings,ONE_CHAR.right(new Rexx(9))).OpCc(settings,root[data].right(POINTER_LENGTH.OpAdd(settings,nodeEntries.OpSub(settings,ONE).OpMult(settings,rLength.OpAdd(settings,TEN)))));
			
			root[entries] = new Rexx(1);
			root[index] = new Rexx(1);
			if (putNode(root).OpNotEq(settings,READY_MSG)) {
				return error(1);
			}
		}else{
			nodeIdx.stream(new Rexx('c'),seek.OpCc(settings,ONE));
			// The header is read back with its padding blanks stripped and must be a whole number.
			freeNode = nodeIdx.charin(0L,9).strip();
			if (freeNode.datatype(new Rexx('W')).OpNotEq(settings,ONE) ){
				return error(1);
			}
			nodeIdxSize = nodeIdx.stream(new Rexx('c'),Rexx.toRexx("query size"));
			root[index] = new Rexx(1);
			if (loadNode(root).OpNotEq(settings,READY_MSG)) {
				return error(1);
			}
		}
		// Counts whole records after the header; with a node size of 818 and a file size of 1645,
		// (1645-9) div 818 = 2.
		numOfNodes = ( nodeIdxSize.OpSub(settings,POINTER_LENGTH)).OpDivI(settings,nodeSize);
		if ( numOfNodes.datatype(new Rexx('W')).OpNotEq(settings,ONE)) {
			return error(1);
		}
		return error(0);
	}
	/**
	Opens the leaf index file. If it is too short to hold the record 1,
	recreates it with an empty first leaf.
	
	@return ready unless there was an error
	*/
	private Rexx leafIdxInit(){
		// A file shorter than the header plus one leaf is deleted and rebuilt with a single empty
		// leaf 1.
		if (leafIdx.stream(new Rexx('c'),Rexx.toRexx("query size")).OpLt(settings,POINTER_LENGTH.OpAdd(settings,leafSize))){
			leafIdx.stream(new Rexx('c'),Rexx.toRexx("close"));
			leafIdx.delete(getLeafIdxName());
			if (leafIdx.stream(getLeafIdxName(),new Rexx('c'),Rexx.toRexx("open")).OpNotEq(settings, READY_MSG)) {
				return error(1);
			}
			freeLeaf = new Rexx(0);
			leafIdxSize = POINTER_LENGTH.OpAdd(settings,leafSize);
			leafIdx.charout(freeLeaf.right(new Rexx(9)));
			
			cacheLeaf[0][data] = newLeafData();
			cacheLeaf[0][entries] = new Rexx(0);
			cacheLeaf[0][index] = new Rexx(1);
			saveLeaf(cacheLeaf[0]);
			
		}else{
			leafIdx.stream(new Rexx('c'),seek.OpCc(settings,ONE));
			freeLeaf = leafIdx.charin(0L,9).strip();
			if (freeLeaf.datatype(new Rexx('W')).OpNotEq(settings,ONE) ){
				return error(1);
			}
			leafIdxSize = (leafIdx.stream(new Rexx('c'),Rexx.toRexx("query size")));
		}
		numOfLeaves = (leafIdxSize.OpSub(settings,POINTER_LENGTH)).OpDivI(settings,leafSize);
		if ( numOfLeaves.datatype(new Rexx('W')).OpNotEq(settings,ONE)) {
			return error(1);
		}
		return error(0);
	}
	/**
	Closes the leaf index file
	@return ready unless there was an error
	*/
	private Rexx leafIdxClose(){
		if (leafIdx.stream(new Rexx('c'),Rexx.toRexx("close")).OpNotEq(settings,READY_MSG)){
			return error(1);
		}
		return error(0);
	}
	/**
	Updates the first empty leaf
	@param nothing
	@return ready unless there was an error
	*/
	private Rexx updateReusableLeaf(){
		leafIdx.stream(new Rexx('c'),seek.OpCc(settings,ONE));
		// right(9) keeps only the rightmost 9 characters, so the free pointer must stay below
		// 10^9.
		if (leafIdx.charout(freeLeaf.right(new Rexx(9))).OpNotEq(settings, READY_MSG)) {
			return error(1);
		}
		return error(0);
	}
	/**
	Updates the first empty node
	@param nothing
	@return ready unless there was an error
	*/
	private Rexx updateReusableNode(){
		nodeIdx.stream(new Rexx('c'),seek.OpCc(settings,ONE));
		if (nodeIdx.charout(freeNode.right(new Rexx(9))).OpNotEq(settings, READY_MSG)) {
			return error(1);
		}
		return error(0);
	}
	/**
	Closes the node index file
	@return ready unless there was an error
	*/
	private Rexx nodeIdxClose(){
		if (nodeIdx.stream(new Rexx('c'),Rexx.toRexx("close")).OpNotEq(settings,READY_MSG)){
			return error(1);
		}
		return error(0);
	}
	/*
	 * Cache functions
	 */
	/**
	Resets the cache.<BR>
	@param nothing
	*/
	private void resetCache(){

		// Fresh arrays are made, so rows that were handed out before are no longer part of the
		// cache.
		cacheLeaf = new Rexx[clSize + 1][5];
		cacheNode = new Rexx[cnSize + 1][5];
		int tops = clSize;
		for( int col = 0; col <= tops; col++){
			cacheLeaf[col][index] = new Rexx(0);     
			cacheLeaf[col][entries] = new Rexx(0);
			cacheLeaf[col][data] = Rexx.toRexx("");
			cacheLeaf[col][inuse] = new Rexx(0);
			cacheLeaf[col][age] = new Rexx(0);
		}
		tops = cnSize;
		for( int col = 0; col <= tops; col++){
			cacheNode[col][index] = new Rexx(0);     
			cacheNode[col][entries] = new Rexx(0);
			cacheNode[col][data] = Rexx.toRexx("");
			cacheNode[col][inuse] = new Rexx(0);
			cacheNode[col][age] = new Rexx(0);
		}	
	}
	/**
	Calculates the position in the leaf index file where the enty should
	start.<BR>
	@param recnum The record number of the entry.
	@return The position in the handler where the enty should start.
	*/
	private Rexx getLeafPosition(Rexx recnum){
		// Records are numbered from 1 and follow the 9-character header; with a leaf size of 1138,
		// record 2 starts at 1*1138+9+1 = 1148.
		return recnum.OpSub(settings,ONE).OpMult(settings,leafSize).OpAdd(settings,POINTER_LENGTH).OpAdd(settings,ONE);
	}
	/**
	Loads the designated leaf from the leaf index file and counts
	its entries.</BR>
	@params thisLeaf
	@return 'ready:' or an error message
	*/
	private Rexx loadLeaf(Rexx[] thisLeaf){
		Rexx offset;
		
		// A seek answers with the new position; anything that is not a whole number means the seek
		// failed.
		if( leafIdx.stream(new Rexx('c'),seek.OpCc(settings,getLeafPosition(thisLeaf[index])) ).datatype(new Rexx('W')).OpNotEq(settings,ONE) ){
			return error(1);
		}
		thisLeaf[data] = leafIdx.charin(0L,leafSize.toint());
		int cntr = 0;
		// Slots are scanned from the last one backwards, and the first slot not starting with '|'
		// gives the count; entries must therefore fill the leaf from the front, and a leaf with no
		// such slot counts 0.
		for( int col = 1; col <= leafEntries.toint(); col++){
			// With a leaf size of 1138 and a text length of 10, slot 1 from the end starts at
			// 1138-9-28+1 = 1102.
			offset = leafSize.OpSub(settings,POINTER_LENGTH).OpSub(settings, (new Rexx(col)).OpMult(settings,rLength.OpAdd(settings,EIGHTEEN)) ).OpAdd(settings,ONE);
			if( thisLeaf[data].substr(offset,new Rexx(1)).OpNotEq(settings, BAR) ){
				cntr = leafEntries.OpAdd(settings, ONE).OpSub(settings,new Rexx(col)).toint();  // The number of entries in the leaf
				break;
			}
		}
		thisLeaf[entries] = new Rexx(cntr);
		return error(0);
	}
	/**
	Saves the designated leaf to the leaf index file<BR>
	@param thisLeaf
	@return 'ready:' or an error message
	*/
	private Rexx saveLeaf(Rexx[] thisLeaf){
		if( leafIdx.stream(new Rexx('c'),seek.OpCc(settings,getLeafPosition(thisLeaf[index])) ).datatype(new Rexx('W')).OpNotEq(settings,ONE) ){
			return error(1);
		}
		if (leafIdx.charout(thisLeaf[data]).OpNotEq(settings,READY_MSG)) {
			return error(1);
		}
		return error(0);
	}
	/**
	Returns the data of an empty leaf
	*/
	private Rexx newLeafData(){
		// An empty leaf is a previous pointer of 9 zeros, leafSize-18 '|' characters and a next
		// pointer of 9 zeros, exactly leafSize long.
		return ZERO_CHAR.copies(POINTER_LENGTH).OpCc(settings,new Rexx('|').copies(leafSize.OpSub(settings,EIGHTEEN))).OpCc(settings,ZERO_CHAR.copies(POINTER_LENGTH));
	}
	/**
	Loads the designated duplicate leaf from the leaf index file
	and counts its entries.</BR>
	@param thisLeaf the leaf to load
	@return 'ready:' or an error message
	*/
	private Rexx loadDuplicateLeaf(Rexx[] thisLeaf){
		// The characters left over after the 9-character slots are added to the 9-character next
		// pointer; with a leaf size of 1138, 1120 mod 9 = 4, so the tail is 13.
		Rexx tail = POINTER_LENGTH.OpAdd(settings,((leafSize.OpSub(settings,EIGHTEEN)).OpRem(settings,POINTER_LENGTH)));
		Rexx offset;
		if( leafIdx.stream(new Rexx('c'),seek.OpCc(settings,getLeafPosition(thisLeaf[index])) ).datatype(new Rexx('W')).OpNotEq(settings,ONE) ){
			return error(1);
		}
		thisLeaf[data] = leafIdx.charin(0L,leafSize.toint());
		int cntr = 0;
		for( int col = 1; col <= dupLeafEntries.toint(); col++){
			// With a leaf size of 1138 the last duplicate slot starts at 1138-13-9+1 = 1117.
			offset = leafSize.OpSub(settings,tail).OpSub(settings, (new Rexx(col * 9))).OpAdd(settings, ONE);
			if( thisLeaf[data].substr(offset,new Rexx(1)).OpNotEq(settings, BAR) ){
				cntr = dupLeafEntries.OpAdd(settings, ONE).OpSub(settings,new Rexx(col)).toint();  // The number of entries in the leaf
				break;
			}
		}
		thisLeaf[entries] = new Rexx(cntr);
		return error(0);
	}
	/**
	Puts a pointer to the next leaf at the end of the leaf data
	@param thisLeaf the leaf to be modified
	@param nextLeaf a pointer to the next leaf
	*/
	private void setNextLeafPointer(Rexx[] thisLeaf, Rexx nextLeaf){
		// Only the last 9 characters are replaced, so the leaf keeps its length.
		thisLeaf[data] = thisLeaf[data].left(thisLeaf[data].length().OpSub(settings,POINTER_LENGTH)).OpCc(settings,nextLeaf.right(POINTER_LENGTH));
	}
	/**
	Puts a pointer to the previous leaf at the beginning of the leaf data
	@param thisLeaf the leaf to be modified
	@param previousLeaf a pointer to the previous leaf
	*/
	private void setPreviousLeafPointer(Rexx[] thisLeaf, Rexx previousLeaf){
		// Only the first 9 characters are replaced, so the leaf keeps its length.
		thisLeaf[data] = previousLeaf.right(POINTER_LENGTH).OpCc(settings,thisLeaf[data].right(thisLeaf[data].length().OpSub(settings,POINTER_LENGTH)));
	}
	/**
	Retuns the next leaf pointer
	@param thisLeaf a pointer to the target node
	@return A pointer to next leaf as a Rexx
	*/
	private Rexx getNextLeafPointer(Rexx[] thisLeaf){
		return thisLeaf[data].right(POINTER_LENGTH);
	}
	/**
	Retuns the previous leaf pointer
	@param thisLeaf a pointer to the target node
	@return A pointer to previous leaf as a Rexx
	*/
	private Rexx getPreviousLeafPointer(Rexx[] thisLeaf){
		return thisLeaf[data].left(POINTER_LENGTH);
	}

//++-------------------------------------
//++ - Private methods
//--------------------------------------

  // add a new key and setup data reference
  private Rexx addLeafItem(Rexx leaf[],Rexx wLeafKey,Rexx wKeyData){
    Rexx nLeaf[]=null;  
    Rexx aLeaf[]=null;  
    Rexx x  =null;
    Rexx y  =null;
    // previus leaf
    Rexx prv=getPreviousLeafPointer(leaf);
    // next leaf
    Rexx nxt=getNextLeafPointer(leaf);
    // number of entries
    Rexx numEntries=leaf[1];
     
    // array to sort the entries 
    Rexx oldk[]=new Rexx[numEntries.OpAdd(settings,ONE).toint()];
    // key to add to the leaf
    Rexx mk=wLeafKey.right(rLength);

    // sort the entries in the current leaf
    if(numEntries.OpGt(settings,ZERO)){
      // Layout of leaf[2]: a 9-char previous pointer, then entries of key (rLength) + 9-char data
      // pointer + 9-char duplicates pointer, then a 9-char next pointer. With rLength 10 an entry
      // is 28 chars, so entry 2's key starts at 10+2*28=66 and its duplicates pointer at 85.
      int lastEntry=numEntries.OpSub(settings,ONE).toint();
      for(int wi=0;wi<=lastEntry;wi++){
        // check if the key was found in the leaf
        if(leaf[2].substr(                                            // substring
            TEN.OpAdd(settings,                                             // 10 +
              new Rexx(wi).OpMult(settings,EIGHTEEN.OpAdd(settings,rLength))           // iteration X (18 + keyLength)
            )                                                        
          ,rLength)                                                   // length rLength
         .OpEq(settings,mk)                                                 // EQ "mk"
         ){ // Thus, the key was found in the current leaf

            // get the duplicates chain pointer of the key
            Rexx x1 =leaf[2].substr(
                      new Rexx(wi).OpMult(settings,EIGHTEEN.OpAdd(settings,rLength)).OpAdd(settings,DUP_POINTER_OFFSET).OpAdd(settings,rLength)  // iteration X (18 + keyLength) + 19 + keyLength
                      ,new Rexx(9)
                  ).strip()
               ;

            // if the key is already in the chain
            if(x1.OpNotEq(settings,Rexx.toRexx("|||||||||")))    
            { // Key is already in a chain, append to it
              // Nine '|' mark an empty duplicates pointer; any other value is the first leaf of
              // the key's chain. This path returns 0, while creating a new chain returns 1.
              x=pushDuplicateKey(x1,wKeyData);
              if(x.OpNotEq(settings,READY_MSG))return error(1);  // Check return code
              return new Rexx(0);
            }

            // if this is the first duplicate, and there's a leaf to be reused
            if(freeLeaf.OpNotEq(settings,ZERO))
            { // There are leaves deleted which can be reused

              // get the leaf
              aLeaf=getDuplicateLeaf(freeLeaf);

              // splice the reused leaf in as the duplicates chain of the key
              leaf[2]= leaf[2].left(
                          POINTER_LENGTH.OpAdd(settings,                             // 9 + 
                              new Rexx(wi).OpMult(settings,rLength.OpAdd(settings,EIGHTEEN)) // iteration X (keyLength + 18)
                          )
                        ).OpCc(settings,leaf[2].substr(                   // cc the key and its data pointer
                          TEN.OpAdd(settings,                             // 10 + 
                              new Rexx(wi).OpMult(settings,rLength.OpAdd(settings,EIGHTEEN))) // iteration X (keyLength + 18)
                               ,rLength.OpAdd(settings,POINTER_LENGTH)               // len = keyLenght + data pointer length
                        )).OpCc(settings,freeLeaf.right(new Rexx(9)))     // cc the reserved leaf
                          .OpCc(settings,leaf[2].right(leafSize.OpSub(settings,POINTER_LENGTH).OpSub(settings,new Rexx(wi+1).OpMult(settings,rLength.OpAdd(settings,EIGHTEEN))))); // from the final position
              // The free list is advanced from the reused leaf's next pointer before line 109 sets
              // that pointer to 0. In the other order, the rest of the free chain would be lost.
              freeLeaf=getNextLeafPointer(aLeaf);           // Next one in the free leaves chain
              x =updateReusableLeaf();                 // update the link to the leftover leaf
              if(x.OpNotEq(settings,READY_MSG))return error(1);  // Check return code

              // Set up reused leaf and park it for write to file
              leaf[3]=new Rexx(1);
              setNextLeafPointer(aLeaf,new Rexx(0));          
              saveLeaf(aLeaf)          ;           

              // Push the associated data to the duplicate chain in the reused leaf
              x =pushDuplicateKey(aLeaf[0],wKeyData);
              // leaf[3] is reset on both the error and success paths, so the cache slot becomes
              // free again either way.
              if(x.OpNotEq(settings,READY_MSG)){
                leaf[3]=new Rexx(0);
                return error(1);  // Check return code
              }
              leaf[3]=new Rexx(0);
              return new Rexx(1);
            }
            
            // there's no reusable duplicate leaf
            leaf[3]=new Rexx(1);                     // Buffer the leaf until the whole structure is set up
              
            // look for a free slot in the leaf cache
            int  w=0;
            // leaf[3] was set to 1 above, so this scan cannot hand back the leaf being edited. The
            // scan takes the first cache slot whose flag [3] is 0.
            int  wl=clSize;
            for(w=0;w<=(wl);w++)
              if(cacheLeaf[w][3].OpEq(settings,ZERO)) break ;

            nLeaf=cacheLeaf[w];               
            nLeaf[4]=new Rexx(1);                     // Buffer
            nLeaf[1]=new Rexx(0);
            // Leaf numbers derive from the running size: with leafSize 100 and leafIdxSize 309,
            // the new leaf is (309-9)%100+1 = 4, and leafIdxSize becomes 409.
            nLeaf[0]=leafIdxSize.OpSub(settings,POINTER_LENGTH).OpDivI(settings,leafSize).OpAdd(settings,ONE);
            leafIdxSize=leafIdxSize.OpAdd(settings,leafSize);
            nLeaf[2]=newLeafData();
            saveLeaf(nLeaf)                     ;        // Buffer new leaf 

            // put the new leaf as the duplicates chain of the key
            leaf[2]= leaf[2].left(
                        POINTER_LENGTH.OpAdd(settings,
                            new Rexx(wi).OpMult(settings,rLength.OpAdd(settings,EIGHTEEN))
                        )
                      ).OpCc(settings,leaf[2].substr(
                        TEN.OpAdd(settings,
                            new Rexx(wi).OpMult(settings,rLength.OpAdd(settings,EIGHTEEN))
                      )       ,rLength.OpAdd(settings,POINTER_LENGTH)/* from key */)).OpCc(settings,nLeaf[0].right(new Rexx(9)))
                            .OpCc(settings,leaf[2].right(leafSize.OpSub(settings,POINTER_LENGTH).OpSub(settings,new Rexx(wi+1).OpMult(settings,rLength.OpAdd(settings,EIGHTEEN)))));
            // push in the new leaf the key data; Check return code
            if(pushDuplicateKey(nLeaf[0],wKeyData).OpNotEq(settings,READY_MSG)){
              leaf[3]=new Rexx(0);
              return error(1);
            }
            leaf[3]=new Rexx(0);

            return new Rexx(1);
          }
        } /*for wi*/

        
        // rebuild the leaf's key list
        leaf[2]= leaf[2].substr(new Rexx(10),leafSize.OpSub(settings,EIGHTEEN)) ;

        int wi,wj ;

        wj=0;
        wi=numEntries.toint()      ;
        for(int woN=0;woN<=(wi);woN++){

          // Once every existing entry has been copied, the new key is appended as the last entry
          // with an empty duplicates pointer.
          if(
            new Rexx(wj).OpLt(settings,numEntries)
          ){
            x=leaf[2].substr(
              new Rexx(wj).OpMult(settings,EIGHTEEN.OpAdd(settings,rLength)).OpAdd(settings,ONE)
              ,rLength);
            y=leaf[2].substr(
              new Rexx(wj).OpMult(settings,EIGHTEEN.OpAdd(settings,rLength)).OpAdd(settings,ONE).OpAdd(settings,rLength)
              ,new Rexx(18));
          }
          else{
              x =mk;
              y =wKeyData.right(new Rexx(9)).OpCc(settings,Rexx.toRexx("|||||||||"));
          }
          // Equal keys already returned from the scan above, so <= only places the new key after
          // the keys that sort before it.
          if(
            x.OpLtEq(settings,mk)
          ){
            oldk[woN]=x.OpCc(settings,y)             ;
            wj=wj+1;
          }
          else{
            // insert the new key here, then keep copying the remaining entries
            oldk[woN]=mk.OpCc(settings,wKeyData.right(new Rexx(9))).OpCc(settings,Rexx.toRexx("|||||||||"));
            // After the new key is placed, mk becomes the last existing key, so every remaining
            // entry compares <= and is copied in order. The loop runs numEntries+1 times and one
            // pass is the insert, so wj cannot reach numEntries again afterwards.
            mk=                  leaf[2].substr(numEntries.OpSub(settings,ONE)
              .OpMult(settings,EIGHTEEN.OpAdd(settings,rLength)).OpAdd(settings,ONE),rLength);
          }
        }/*for*/
    }
    else{
      // There is no previous data 
      oldk[0]= mk.OpCc(settings,wKeyData.right(new Rexx(9))).OpCc(settings,Rexx.toRexx("|||||||||"));
    }

    leaf[2]=Rexx.toRexx("");
    int wc=numEntries.toint();
    for(int j=0;j<=wc;j++)
      leaf[2]=leaf[2].OpCc(settings,oldk[j]);

    // pad the unused entries
    if(numEntries.OpLt(settings,leafEntries.OpSub(settings,ONE))){
        leaf[2]=leaf[2].OpCc(settings,
              new Rexx('|').copies(
              leafEntries.OpSub(settings,ONE).OpSub(settings,numEntries).OpMult(settings,rLength.OpAdd(settings,EIGHTEEN))
            ));
    }

    // Set the leaf pointers back in place
    // and added entry is OK 
    leaf[2] =prv.right(new Rexx(9)).OpCc(settings,leaf[2]).OpCc(settings,nxt.right(new Rexx(9)))  ;     
    // The count is raised only after the rebuilt data, with both pointers, is in place.
    leaf[1]= leaf[1].OpAdd(settings,ONE)    ;
    return new Rexx(1)   ;
   
  }/*addLeafItems*/


  // delete an item to the index file
  private Rexx delLeafItem( Rexx rept[]    ,Rexx oldKey      ,Rexx oldData ){
  // Returns 1 when oldData was removed for oldKey, else 0. rept[3] is 1 while chain leaves are
  // being loaded, which keeps this leaf's cache slot in use.
  Rexx kl          ;
  Rexx kv          ; 
  Rexx x              ;     
  Rexx y              ;     
  Rexx z              ;     

  Rexx prv=getPreviousLeafPointer(rept);
  Rexx nxt=getNextLeafPointer    (rept);
  Rexx numEntries=rept[1];

  int   i=0;

  Rexx ListAB[]=new Rexx[   numEntries.OpAdd(settings,ONE).toint()  ];
  Rexx rl   =new Rexx(0)          ;
  Rexx recFnd=new Rexx(0)         ;                   
  Rexx wi=oldKey.strip();

  // Rebuild the Index Leaf, split into fragments and re-assemble, 
  // parsing through the Index Leaf without the record to be deleted       
  rept[2]= rept[2].substr(new Rexx(10),leafSize.OpSub(settings,EIGHTEEN)) ;
  i=numEntries.OpSub(settings,ONE).toint() ;
  for(int i2=0;i2<=(i);i2++){
    x=rept[2].substr(new Rexx(i2).OpMult(settings,EIGHTEEN.OpAdd(settings,rLength)).OpAdd(settings,ONE),rLength);
    y=rept[2].substr(new Rexx(i2).OpMult(settings,EIGHTEEN.OpAdd(settings,rLength)).OpAdd(settings,ONE).OpAdd(settings,rLength),new Rexx(18));

    kl=x.strip()     ;

    if(kl.OpNotEq(settings,wi)){
      // This is not the item to be deleted
      ListAB[rl.toint()]=x.OpCc(settings,y)   ;
      rl=rl.OpAdd(settings,ONE)                 ;
    }
    else{
      // This is the item to be deleted
      // Reference to Data parsed off      
      kv=y.left(new Rexx(9))       ;
      // Key and data pointer both match. Without a chain, the entry is not copied to ListAB, which
      // removes it. With a chain, the last duplicate is promoted to be the key's data pointer.
      if(kv.OpEq(settings,oldData)){
        // The item reference to data is found and deleted
        recFnd=new Rexx(1) ;
        // Check for duplicate keys   
        if(y.right(new Rexx(9)).OpNotEq(settings,Rexx.toRexx("|||||||||"))){
          // Take the last duplicate as the new data of the key
          rept[3]=new Rexx(1);
          Rexx tmp[]=new Rexx[2];
          RexxParse.parse(popLastKey(y.right(new Rexx(9))),KEY_TAG_TEMPLATE,tmp);
          z=tmp[0];

          // LAST is the tag popLastKey adds when the chain's single leaf has been emptied. In that
          // case the duplicates pointer is reset to empty.
          if(tmp[1].OpNotEq(settings,LAST)){
            // Duplicates chain is kept
            kv=z.OpCc(settings,y.right(new Rexx(9)));
          }
          else{
            // Duplicates flag is cleared
            kv=z.OpCc(settings,Rexx.toRexx("|||||||||"))               ;
          }
          ListAB[rl.toint()]=x.OpCc(settings,kv);  // Buffer until write back to disk
          rl=rl.OpAdd(settings,ONE)               ;
        }
      }
      else{
        // This is a duplicate key, search the duplicate key chain associated with this key
        rept[3]= new Rexx(1)         ;
        // Same key with other data: the value is taken out of the chain, if the key has one. The
        // key's pointer is cleared only when the chain reports being emptied.
        z = y.right(new Rexx(9)).OpNotEq(settings,Rexx.toRexx("|||||||||")) ? popDuplicateKey(y.right(new Rexx(9)),oldData) : EMPTY;
        if(z.OpNotEq(settings,EMPTY)) recFnd=new Rexx(1);
        if(z.OpEq(settings,LAST)){
          // If the duplicate key is cleared out, disassociate indicators
          y  =  y.left(new Rexx(9)).OpCc(settings,Rexx.toRexx("|||||||||"))           ;
        }
            
        // Add the key back to the collection
        ListAB[rl.toint()]=x.OpCc(settings,y)   ;
        rl=rl.OpAdd(settings,ONE)                 ;
            
      }
    }
  }
      

    // Reassemble the entries
    rept[2]=Rexx.toRexx("")  ;
    int lastItem=rl.OpSub(settings,ONE).toint();
    for(int jj=0;jj<=(lastItem);jj++){
      rept[2]=rept[2].OpCc(settings,ListAB[jj]);
    }

    // The count drops only when an entry was actually left out; a promoted duplicate keeps it.
    if(rl.OpLt(settings,numEntries)){
      // If index ponter smaller than the orignial key amount, decrement
      rept[1]=rept[1].OpSub(settings,ONE)  ;           
    }

    // Pads the free slots back to leafEntries so leaf[2] keeps its fixed layout.
    if(rept[1].OpLt(settings,leafEntries)){
        rept[2]=rept[2].OpCc(settings,
            new Rexx('|').copies(
                              rLength.OpAdd(settings,EIGHTEEN).OpMult(settings,
                              leafEntries.OpSub(settings,rept[1])
                 )       )    ); 
    }   

    rept[2]=prv.right(new Rexx(9)).OpCc(settings,rept[2]).OpCc(settings,nxt.right(new Rexx(9)))  ;    
    rept[3]=new Rexx(0)             ;                  // Return control to the Key handler
    return recFnd         ;                     // Return OK1 or OK0

  }/*delKeyData*/

  // push new key to end of chain and "initialize it"
  private Rexx pushDuplicateKey(Rexx cl,Rexx ckv){
    Rexx nLeaf[]              ;
    Rexx aLeaf[]              ;
    int  w=0;
    // cl names the first leaf of a chain. The value is stripped and stored right-aligned in a
    // 9-char slot.
    Rexx dLeaf=cl.strip()  ;                      // Declare duplicate leaf
    Rexx dKey =ckv.strip() ;                      // Hold the new duplicate key
    Rexx oldPrv            ;

    nLeaf        =getDuplicateLeaf(dLeaf)          ;   // Get duplicate leaf
    oldPrv=nLeaf[0]                                ;
    // Moves past full leaves and stops at the first leaf that is not full or has no successor.
    // Because pops keep chains packed, that leaf is the tail.
    while((nLeaf[1].OpEq(settings,dupLeafEntries))&(getNextLeafPointer(nLeaf).OpNotEq(settings,ZERO))){
      // The leaf is full: continue to search from this leaf on until at the end of the chain 
      nLeaf =getDuplicateLeaf(getNextLeafPointer(nLeaf)); // Next leaf in the chain 
      oldPrv=nLeaf[0]                                ;                    
    }

    nLeaf[3]=new Rexx(1)                 ;
    if(nLeaf[1].OpEq(settings,dupLeafEntries)){
      // The last leaf of the chain is full: a new leaf is appended
      if(freeLeaf.OpNotEq(settings,ZERO)){
        // There is a reusable leaf in the system
        aLeaf=getDuplicateLeaf(freeLeaf);

        // A reused leaf gets a zero previous pointer and the new value in its first slot; the
        // previous pointer is set properly just below.
        aLeaf[2]= ZERO_CHAR.copies(new Rexx(9)).OpCc(settings,dKey.right(new Rexx(9))).OpCc(settings,aLeaf[2].right(leafSize.OpSub(settings,EIGHTEEN) ))             ;
        // Same ordering rule: take the free-list successor from the reused leaf before its next
        // pointer is cleared below.
        freeLeaf=getNextLeafPointer(aLeaf);
        if(updateReusableLeaf().OpNotEq(settings,READY_MSG))return error(1);  // Check return code
      
        aLeaf[1]=new Rexx(1)             ;
        setPreviousLeafPointer(aLeaf,oldPrv);    // Set the previous leaf pointer for this leaf
        setNextLeafPointer(    aLeaf,new Rexx(0))   ;        // Set next leaf pointer (no next leaf in the chain)
        setNextLeafPointer(    nLeaf,aLeaf[0]);         // Save the pointer of the reused Leaf in previous leaf

        // Save both leafs
        saveLeaf(   nLeaf          ); 
        saveLeaf(   aLeaf          );

      }
      else{
        // look for a free slot in the leaf cache
        int  wi=clSize;
        // Same slot scan as in addLeafItem. OpNot treats a flag of "0" as free, so the flag must
        // hold 0 or 1. nLeaf[3] is already 1, so the tail leaf keeps its slot.
        for(w=0;w<=(wi);w++)
          if(cacheLeaf[w][3].OpNot(settings)) break ;

        aLeaf=cacheLeaf[w];
        aLeaf[4]=new Rexx(1);                         // Buffer leaf
        aLeaf[1]=new Rexx(1)             ; 

        // Numbered the same way as new leaves in addLeafItem.
        aLeaf[0]=leafIdxSize.OpSub(settings,POINTER_LENGTH).OpDivI(settings,leafSize).OpAdd(settings,ONE);
        leafIdxSize=leafIdxSize.OpAdd(settings,leafSize)                  ;
        aLeaf[2]=newLeafData();
        aLeaf[2 ]= aLeaf[2 ].left(new Rexx(9))                           // set the key
          .OpCc(settings,dKey.right(new Rexx(9))) 
          .OpCc(settings,aLeaf[2].right(leafSize.OpSub(settings,EIGHTEEN)))
        ;

        setPreviousLeafPointer(    aLeaf,oldPrv);            // Set the previous leaf pointer for this leaf
        setNextLeafPointer(    nLeaf,aLeaf[0] );                    // Save the pointer of the new Leaf in previous leaf
        setNextLeafPointer(    aLeaf,new Rexx(0)   );               // Set next leaf pointer (no next leaf in the chain)

        saveLeaf(nLeaf);                   
        saveLeaf(aLeaf);

      }
    }
    else{
      // if this leaf is not full than it must be the last in the duplicates chain;
      // so, just update it.
      nLeaf[2] =nLeaf[2].left(POINTER_LENGTH.OpAdd(settings,nLeaf[1].OpMult(settings,POINTER_LENGTH)))   // first adjust the left part
        .OpCc(settings,dKey.right(new Rexx(9)))                                    // put new dupkey
        .OpCc(settings,nLeaf[2]
          .right(leafSize.OpSub(settings,EIGHTEEN).OpSub(settings,nLeaf[1].OpMult(settings,POINTER_LENGTH)))        // go to the right part and adjust
        ); 
      // The new value was written at 10+9n before the count rises, so with 2 values it lands at
      // position 28.
      nLeaf[1] =nLeaf[1].OpAdd(settings,ONE)                         ;
      saveLeaf(nLeaf);
    }
    nLeaf[3]=new Rexx(0);
    return error(0);
  }


  // remove a key from a duplicates chain: 'LAST' when the chain is now empty
  private Rexx popDuplicateKey(Rexx  dLeafKey,Rexx ckv){
    Rexx nLeaf[]=null   ;
    Rexx dLeaf=dLeafKey ;
    Rexx pos=null       ;                          // position of the key in its leaf
    int  w3=0           ;                          // number of leaves searched
    boolean rtr=false   ;                          // control var

    do{
      w3=w3+1                               ;
                    
      nLeaf =getDuplicateLeaf(dLeaf)        ;
      int  wi=nLeaf[1].OpSub(settings,ONE).toint();
      for(int w=0;w<=(wi);w++){
        if(nLeaf[2]
          .substr(new Rexx(10+(w*9)),new Rexx(9))
          .OpEq(settings,ckv)){
            rtr=true                         ;
            pos=new Rexx(w+1)                ;
            break;
        }
      }/*for*/     
      if(rtr) break;
      dLeaf=getNextLeafPointer(nLeaf)  ;
    }while(!(rtr|dLeaf.OpEq(settings,ZERO)));

    // dLeaf is 0 here only when ckv was in no leaf of the chain. Then nothing is changed and
    // an empty string is returned.
    if(dLeaf.OpNotEq(settings,ZERO)){
                
      nLeaf[3]=new Rexx(1)                  ;
                
      // pos is 1-based. When the value sits in the last slot of the tail leaf, popping the tail
      // removes it directly.
      if(pos.OpEq(settings,nLeaf[1]) & getNextLeafPointer(nLeaf).OpEq(settings,ZERO)){
        // the key is the last one of the chain
        popLastKey(dLeaf);

        nLeaf[3]=new Rexx(0)     ;
        // LAST only when the value was in the chain's first leaf, was its final value, and that
        // leaf is now empty.
        if(w3==1 & nLeaf[1].OpEq(settings,ZERO)){
          return Rexx.toRexx("LAST");
        }
        return Rexx.toRexx("NOTLAST");
      }

      // Due to this is not the last key in a leaf chain we actually retrieve from the end of the duplicate chain a last one
      // and put it into this place of the deleted key
      Rexx tmp[]=new Rexx[2];
      RexxParse.parse(popLastKey(dLeaf),KEY_TAG_TEMPLATE,tmp);
      Rexx y=tmp[0];

      // The last value of the whole chain fills the vacated slot, so values stay packed and only
      // the tail leaf can have gaps. pushDuplicateKey relies on this when it treats a leaf that is
      // not full as the tail.
      nLeaf[2]= nLeaf[2].left(POINTER_LENGTH.OpAdd(settings,pos.OpSub(settings,ONE).OpMult(settings,POINTER_LENGTH)))
        .OpCc( settings, y.right(new Rexx(9)))                                                               // +dup value
        .OpCc( settings, nLeaf[2].right(leafSize.OpSub(settings,EIGHTEEN).OpSub(settings,pos.OpSub(settings,ONE).OpMult(settings,POINTER_LENGTH))));

      saveLeaf(nLeaf);
      nLeaf[3]=new Rexx(0)                   ;
    }
    return dLeaf.OpEq(settings,ZERO) ? EMPTY : Rexx.toRexx("NOTLAST");
  }

  // remove the last key of a duplicates chain, returned as "key|tag"
  private Rexx popLastKey(Rexx dLeafKey){
    // Follows next pointers to the tail leaf, whose last value is removed and returned as
    // "value|tag".
    Rexx nLeaf[]=null        ;
    Rexx dLeaf=dLeafKey      ;
    boolean onlyLeaf=true    ;                     // the chain has a single leaf, now emptied
    Rexx kv          ;

    while(true){
      nLeaf=getDuplicateLeaf(dLeaf);
      if(getNextLeafPointer(nLeaf).OpEq(settings,ZERO)) break;
      // There are still leafs part of this chain, so continue searching down the chain until the last one is found
      dLeaf=getNextLeafPointer(nLeaf)   ;
      onlyLeaf=false                  ;           
    }/*while*/

    // This leaf has no next leaf pointer, so it holds the key to be returned 
    kv      =nLeaf[2].substr(   TEN.OpAdd(settings,nLeaf[1].OpSub(settings,ONE).OpMult(settings,POINTER_LENGTH))  ,new Rexx(9))     ;  

    nLeaf[2]=nLeaf[2].left    (  POINTER_LENGTH.OpAdd(settings,nLeaf[1].OpSub(settings,ONE).OpMult(settings,POINTER_LENGTH))              )
      .OpCc(     settings,new Rexx('|').copies(new Rexx(9)))                                    // clear the dup value
      .OpCc(     settings,nLeaf[2].right(    leafSize.OpSub(settings,POINTER_LENGTH).OpSub(settings,nLeaf[1].OpMult(settings,POINTER_LENGTH)) ))
    ;
    nLeaf[1]=nLeaf[1].OpSub(settings,ONE)   ;
    if(nLeaf[1].OpNotEq(settings,ZERO)){
      // There are still keys in this leaf
      saveLeaf(nLeaf) ;
      onlyLeaf=false   ;
    }
    else{
      // This was the only key that was in this leaf
      //    so make it reusable
      setNextLeafPointer(nLeaf,freeLeaf.right(new Rexx(9)));  // Set next leaf pointer to first reusable leaf
      Rexx prvLeaf =getPreviousLeafPointer(nLeaf);

      setPreviousLeafPointer(nLeaf,new Rexx(0)        );
      saveLeaf(nLeaf);
      freeLeaf=nLeaf[0];                          // The newly deleted leaf is the first reusable leaf
      updateReusableLeaf();

      // The predecessor is now the tail of the chain, so its next pointer is cleared.
      if(prvLeaf.OpNotEq(settings,ZERO)){
        // The previous leaf is now the last of the chain
        Rexx pLeaf[]=getDuplicateLeaf(prvLeaf)        ;
        setNextLeafPointer(       pLeaf,new Rexx(0))  ;
        saveLeaf(  pLeaf    )              ;      
      }
    }/*nLeaf[1]<>0*/

    // onlyLeaf stays true only when the chain had one leaf and that leaf is now empty. Only this
    // case gets the LAST tag, which delLeafItem uses to clear the key's duplicates pointer.
    if(onlyLeaf){
      return kv.OpCc(settings,BAR).OpCc(settings,LAST);
    }
    return kv.OpCc(settings,BAR).OpCc(settings,NOT_LAST);
  }

  // splitLeaf procedure returns rexx string 
  private Rexx splitLeaf( Rexx[] page ){
    Rexx[] newLeaf;
    if( freeLeaf.OpNotEq( settings, ZERO ) ){
      // If there's a free leaf, use it
      newLeaf = getLeaf( freeLeaf );
      // Free leaves are chained through their next pointer, so freeLeaf must advance before the
      // next pointer of newLeaf is overwritten below.
      freeLeaf = getNextLeafPointer( newLeaf );
      // Any reply other than READY: aborts the split before any item has moved.
      if( updateReusableLeaf().OpNotEq( settings, READY_MSG ) ){
        return error( 1 );
      }
    }
    else{
      // There's no free leaf: take the first unused cache slot
      // and append a new leaf to the index
      int lastSlot = this.clSize;
      int slot;
      // Stops at the first cache slot whose flag [3] is 0.
      for( slot = 0; slot <= lastSlot && !cacheLeaf[ slot ][ 3 ].OpNot( settings ); slot++ ){}
      newLeaf = cacheLeaf[ slot ];
      newLeaf[ 4 ] = new Rexx( 1 );
      // Leaves follow a 9-character header. With leafIdxSize = 9 + 2*leafSize the new leaf is
      // number 3, and the size then grows by one leaf.
      newLeaf[ 0 ] = leafIdxSize.OpSub( settings, POINTER_LENGTH ).OpDivI( settings, leafSize ).OpAdd( settings, ONE );
      leafIdxSize = leafIdxSize.OpAdd( settings, leafSize );
      // An appended leaf starts with no items.
      newLeaf[ 1 ] = new Rexx( 0 );
    }
    Rexx newLeafNumber = newLeaf[ 0 ];
    Rexx half = page[ 1 ].OpDivI( settings, TWO );
    Rexx count = page[ 1 ];
    Rexx movedItems = Rexx.toRexx( "" );
    // Move the top half of the items into the new leaf
    int last = count.toint();
    // Items from position half through the last are moved, in order, to the new leaf.
    for( int item = half.OpAdd( settings, ZERO ).toint(); item <= last; item++ ){
      // 1-based start of an item. With rLength 8, item 3 starts at 10 + 2*26 = 62.
      Rexx offset = TEN.OpAdd( settings, new Rexx( item - 1 ).OpMult( settings, rLength.OpAdd( settings, EIGHTEEN ) ) );
      movedItems = movedItems.OpCc( settings, page[ 2 ].substr( offset, rLength.OpAdd( settings, EIGHTEEN ) ) );
      // The vacated slot is overwritten with '|' so the data string keeps its length and later
      // offsets do not shift.
      page[ 2 ] = page[ 2 ].left( offset.OpSub( settings, ONE ) ).OpCc( settings, new Rexx( '|' ).copies( rLength.OpAdd( settings, EIGHTEEN ) ) )
          .OpCc( settings, page[ 2 ].right( leafSize.OpSub( settings, offset ).OpSub( settings, rLength ).OpSub( settings, SLOT_END_OFFSET ) ) );
      page[ 1 ] = page[ 1 ].OpSub( settings, ONE );
      newLeaf[ 1 ] = newLeaf[ 1 ].OpAdd( settings, ONE );
    }
    // Fills the unused slots up to leafEntries with '|'.
    Rexx paddedItems = movedItems.OpCc( settings,
        new Rexx( '|' ).copies( leafEntries.OpSub( settings, newLeaf[ 1 ] ).OpMult( settings, rLength.OpAdd( settings, EIGHTEEN ) ) ) );
    // The 9 zeros at each end are the previous and next pointers, set just below.
    newLeaf[ 2 ] = ZERO_CHAR.copies( new Rexx( 9 ) ).OpCc( settings, paddedItems ).OpCc( settings, ZERO_CHAR.copies( new Rexx( 9 ) ) );
    // Link the new leaf between the split leaf and its old successor
    setPreviousLeafPointer( newLeaf, page[ 0 ] );
    setNextLeafPointer( newLeaf, getNextLeafPointer( page ) );
    // This must follow the previous line, which reads the old successor. The update of the next
    // leaf below also relies on this new value.
    setNextLeafPointer( page, newLeaf[ 0 ] );
    saveLeaf( page );
    saveLeaf( newLeaf );
    Rexx newLeafLastKey = newLeaf[ 2 ].substr( TEN.OpAdd( settings, newLeaf[ 1 ].OpSub( settings, ONE ).OpMult( settings, rLength.OpAdd( settings, EIGHTEEN ) ) ), rLength );
    Rexx nextLeafPointer = getNextLeafPointer( newLeaf );
    if( nextLeafPointer.OpNotEq( settings, ZERO ) ){
      // not at the last leaf
      Rexx[] nextLeaf = getLeaf( nextLeafPointer );
      // The next pointer of page now holds the new leaf number, so the old successor points back
      // to the new leaf.
      setPreviousLeafPointer( nextLeaf, getNextLeafPointer( page ) );
      saveLeaf( nextLeaf );
    }
    
    // Result is "pageNumber|lastKeyOfPage|newLeafNumber|lastKeyOfNewLeaf", with both leaf numbers
    // right-justified to 9 characters.
    return page[ 0 ].right( new Rexx( 9 ) ).OpCc( settings, BAR )
        .OpCc( settings,
        page[ 2 ].substr( TEN.OpAdd( settings, page[ 1 ].OpSub( settings, ONE ).OpMult( settings, rLength.OpAdd( settings, EIGHTEEN ) ) ), rLength ) )
        .OpCc( settings, BAR ).OpCc( settings, newLeafNumber.right( new Rexx( 9 ) ) ).OpCc( settings, BAR ).OpCc( settings, newLeafLastKey );
  }

  // getLeafItem procedure
  private Rexx getLeafItem( Rexx[] leaf, Rexx key ){
    Rexx result = new Rexx( 0 );
    int position = 0;
    // Keys are stored right-justified and blank-padded to rLength.
    Rexx rightKey = key.right( rLength );
    int count = leaf[ 1 ].toint();
    // There is no break, so the last matching item wins.
    for( int item = 1; item <= count; item++ ){
      if( leaf[ 2 ].substr( TEN.OpAdd( settings, rLength.OpAdd( settings, EIGHTEEN ).OpMult( settings, new Rexx( item - 1 ) ) ), rLength )
          .OpEq( settings, rightKey ) ){
        position = item;
      }
    }
    
    if( position == 0 ){
      return result;
    }
    
    result.getnode( new Rexx( 0 ) ).leaf = new Rexx( 1 );
    // The result is a stem: result.0 is the count, and result.1 is the 9-char pointer stored after
    // the key.
    result.getnode( new Rexx( 1 ) ).leaf = leaf[ 2 ]
        .substr( TEN.OpAdd( settings, rLength.OpAdd( settings, EIGHTEEN ).OpMult( settings, new Rexx( position - 1 ) ) ).OpAdd( settings, rLength ),
        new Rexx( 9 ) );
    Rexx duplicatePointer = leaf[ 2 ]
        .substr( TEN.OpAdd( settings, rLength.OpAdd( settings, EIGHTEEN ).OpMult( settings, new Rexx( position - 1 ) ) ).OpAdd( settings, rLength )
        .OpAdd( settings, POINTER_LENGTH ), new Rexx( 9 ) ).strip();
    // A duplicate pointer of 0 or all '|' means there is no duplicate chain.
    if( duplicatePointer.OpNotEq( settings, ZERO ) & duplicatePointer.OpNotEq( settings, Rexx.toRexx( "|||||||||" ) ) ){
      // collect the duplicates chained from this item
      getDuplicates( duplicatePointer, result );
    }
    
    return result;
  }

  // isItemInLeaf procedure returns the position of the last matching item, or 0
  private Rexx isItemInLeaf( Rexx[] leaf, Rexx key ){
    int position = 0;
    int count = leaf[ 1 ].toint();
    for( int item = 1; item <= count; item++ ){
      // REXX "=" is non-strict, so leading and trailing blanks around either key do not affect the
      // match.
      if( leaf[ 2 ].substr( TEN.OpAdd( settings, rLength.OpAdd( settings, EIGHTEEN ).OpMult( settings, new Rexx( item - 1 ) ) ), rLength )
          .OpEq( settings, key ) ){
        position = item;
      }
    }
    
    return new Rexx( position );
  }

  // gteItemInLeaf procedure returns the position of the first item not below the key, or 0
  private Rexx gteItemInLeaf( Rexx[] leaf, Rexx key ){
    int position = 0;
    int count = leaf[ 1 ].toint();
    for( int item = 1; item <= count; item++ ){
      if( leaf[ 2 ].substr( TEN.OpAdd( settings, rLength.OpAdd( settings, EIGHTEEN ).OpMult( settings, new Rexx( item - 1 ) ) ), rLength )
          .OpGtEq( settings, key ) ){
        position = item;
        // Stops at the first item not below the key.
        break;
      }
    }
    
    return new Rexx( position );
  }

  // getDuplicates procedure returns string 
  private Rexx getDuplicates( Rexx duplicatePointer, Rexx result ){
    int lastLeaf = 0;
    int firstPass = 1;
    while( true ){
      // The lastLeaf test runs at the start of the following pass, so the last leaf of the chain
      // is read before returning.
      if( firstPass != 0 ){
        firstPass = 0;
      }
      else if( lastLeaf != 0 ){
        return error( 0 );
      }
      Rexx[] duplicateLeaf = getDuplicateLeaf( duplicatePointer );
      if( getNextLeafPointer( duplicateLeaf ).OpEq( settings, ZERO ) ){
        lastLeaf = 1;
      }
      else{
        duplicatePointer = getNextLeafPointer( duplicateLeaf );
      }
      int count = duplicateLeaf[ 1 ].toint();
      for( int item = 1; item <= count; item++ ){
        result.getnode( new Rexx( 0 ) ).leaf = result.getnode( new Rexx( 0 ) ).leaf.OpAdd( settings, ONE );
        // Duplicate leaves hold bare 9-char pointers starting at position 10. result.0 is bumped
        // first, so it indexes the new entry.
        result.getnode( result.getnode( new Rexx( 0 ) ).leaf ).leaf = duplicateLeaf[ 2 ]
            .substr( new Rexx( 10 + ( item - 1 ) * 9 ), new Rexx( 9 ) );
      }
    }
  }

  // getNodePosition procedure returns string 
  private Rexx getNodePosition( Rexx nodeNumber ){
    // Nodes follow a 9-character header. For node 3 with nodeSize 500 the position is 2*500 + 10 =
    // 1010.
    return nodeNumber.OpSub( settings, ONE ).OpMult( settings, nodeSize ).OpAdd( settings, POINTER_LENGTH ).OpAdd( settings, ONE );
  }

  // loadNode procedure returns string 
  private Rexx loadNode( Rexx[] page ){
    // A successful seek replies with a whole-number position. Any other reply is treated as an
    // error.
    if( nodeIdx.stream( new Rexx( 'c' ), seek.OpCc( settings, getNodePosition( page[ 0 ] ) ) ).datatype( new Rexx( 'W' ) )
        .OpNotEq( settings, ONE ) ){
      return error( 1 );
    }
    page[ 2 ] = nodeIdx.charin( 0L, nodeSize.toint() );
    int count = 0;
    int entries = nodeEntries.toint();
    for( int item = 1; item <= entries; item++ ){
      // Scans slots from the last one backward and reads the first character of each item's
      // pointer. '|' fill carries no marker.
      Rexx marker = page[ 2 ]
          .substr( nodeSize.OpSub( settings, POINTER_LENGTH )
          .OpSub( settings, new Rexx( item - 1 ).OpMult( settings, rLength.OpAdd( settings, TEN ) ).OpAdd( settings, TEN ) ).OpAdd( settings, ONE ),
          new Rexx( 1 ) );
      if( marker.OpEq( settings, LEAF_TAG ) | marker.OpEq( settings, NODE_REF_PREFIX ) ){
        // The first occupied slot from the end gives the count. With 40 entries, a hit at item 3
        // gives 38. If no slot is found, the count is 0.
        count = nodeEntries.OpAdd( settings, ONE ).OpSub( settings, new Rexx( item ) ).toint();
        break;
      }
    }
    
    page[ 1 ] = new Rexx( count );
    return error( 0 );
  }

  // putNode procedure returns string 
  private Rexx putNode( Rexx[] page ){
    if( nodeIdx.stream( new Rexx( 'c' ), seek.OpCc( settings, getNodePosition( page[ 0 ] ) ) ).datatype( new Rexx( 'W' ) )
        .OpNotEq( settings, ONE ) ){
      return error( 1 );
    }
    if( nodeIdx.charout( page[ 2 ] ).OpNotEq( settings, READY_MSG ) ){
      return error( 1 );
    }
    
    return error( 0 );
  }

  // newNodeData procedure returns string 
  private Rexx newNodeData(){
    // An empty node has zero pointers at both ends and nodeSize-18 characters of '|' between them.
    return ZERO_CHAR.copies( new Rexx( 9 ) ).OpCc( settings, new Rexx( '|' ).copies( nodeSize.OpSub( settings, EIGHTEEN ) ) )
        .OpCc( settings, ZERO_CHAR.copies( new Rexx( 9 ) ) );
  }

  // setNextNodePointer procedure
  private void setNextNodePointer( Rexx[] page, Rexx pointer ){
    // right(9) blank-pads the pointer to fill exactly the last 9 characters.
    page[ 2 ] = page[ 2 ].left( page[ 2 ].length().OpSub( settings, POINTER_LENGTH ) ).OpCc( settings, pointer.right( new Rexx( 9 ) ) );
  }

  // setPreviousNodePointer procedure
  private void setPreviousNodePointer( Rexx[] page, Rexx pointer ){
    page[ 2 ] = pointer.right( new Rexx( 9 ) ).OpCc( settings, page[ 2 ].right( page[ 2 ].length().OpSub( settings, POINTER_LENGTH ) ) );
  }

  // getNextNodePointer procedure returns string 
  private Rexx getNextNodePointer( Rexx[] page ){
    return page[ 2 ].right( new Rexx( 9 ) );
  }

  // getPreviousNodePointer procedure returns string 
  private Rexx getPreviousNodePointer( Rexx[] page ){
    return page[ 2 ].left( new Rexx( 9 ) );
  }

  // addNodeItem procedure inserts a key and pointer in key order
  private Rexx addNodeItem( Rexx[] page, Rexx key, Rexx pointer ){
    // The pointers are saved here because the next lines overwrite page[2].
    Rexx previousNodePointer = getPreviousNodePointer( page );
    Rexx nextNodePointer = getNextNodePointer( page );
    Rexx count = page[ 1 ];
    Rexx[] items = new Rexx[ count.OpAdd( settings, ONE ).toint() ];
    Rexx newKey = key.right( rLength );
    // Drops both 9-char pointers and keeps only the item area.
    page[ 2 ] = page[ 2 ].substr( new Rexx( 10 ), nodeSize.OpSub( settings, EIGHTEEN ) );
    if( newKey.OpEq( settings, inf ) ){
      // the infinity key always goes last
      int lastItem = count.OpSub( settings, ONE ).toint();
      for( int item = 0; item <= lastItem; item++ ){
        Rexx itemKey = page[ 2 ].substr( new Rexx( item ).OpMult( settings, TEN.OpAdd( settings, rLength ) ).OpAdd( settings, ONE ), rLength );
        Rexx itemPointer = page[ 2 ]
            .substr( new Rexx( item ).OpMult( settings, TEN.OpAdd( settings, rLength ) ).OpAdd( settings, ONE ).OpAdd( settings, rLength ),
            new Rexx( 10 ) );
        items[ item ] = itemKey.OpCc( settings, itemPointer );
      }
      // Existing items are copied unchanged, and the infinity key takes the new last slot.
      items[ count.toint() ] = inf.OpCc( settings, pointer.right( new Rexx( 10 ) ) );
    }
    else if( count.OpGt( settings, ZERO ) ){
      int source = 0;
      int lastItem = count.toint();
      for( int item = 0; item <= lastItem; item++ ){
        Rexx itemKey;
        Rexx itemPointer;
        // Once every existing item is copied, the new key itself fills the last output slot.
        if( new Rexx( source ).OpLt( settings, count ) ){
          itemKey = page[ 2 ].substr( new Rexx( source ).OpMult( settings, TEN.OpAdd( settings, rLength ) ).OpAdd( settings, ONE ), rLength );
          itemPointer = page[ 2 ]
              .substr( new Rexx( source ).OpMult( settings, TEN.OpAdd( settings, rLength ) ).OpAdd( settings, ONE ).OpAdd( settings, rLength ),
              new Rexx( 10 ) );
        }
        else{
          itemKey = newKey;
          itemPointer = pointer.right( new Rexx( 10 ) );
        }
        if( itemKey.OpLtEq( settings, newKey ) ){
          items[ item ] = itemKey.OpCc( settings, itemPointer );
          source++;
        }
        else{
          // source is not advanced, so the displaced item is written on the next pass.
          items[ item ] = newKey.OpCc( settings, pointer.right( new Rexx( 10 ) ) );
          // after inserting, compare against the last key so the rest is copied
          newKey = page[ 2 ]
              .substr( count.OpSub( settings, ONE ).OpMult( settings, TEN.OpAdd( settings, rLength ) ).OpAdd( settings, ONE ), rLength );
        }
      }
      // keep the infinity key at the end
      if( items[ count.OpSub( settings, ONE ).toint() ].left( rLength ).OpEq( settings, inf ) ){
        Rexx swap = items[ count.OpSub( settings, ONE ).toint() ];
        items[ count.OpSub( settings, ONE ).toint() ] = items[ count.toint() ];
        items[ count.toint() ] = swap;
      }
    }
    else{
      items[ 0 ] = newKey.OpCc( settings, pointer.right( new Rexx( 10 ) ) );
    }
    page[ 2 ] = Rexx.toRexx( "" );
    int lastItem = count.toint();
    for( int item = 0; item <= lastItem; item++ ){
      page[ 2 ] = page[ 2 ].OpCc( settings, items[ item ] );
    }
    // Pads to nodeEntries slots, of which count+1 are now used.
    if( count.OpLt( settings, nodeEntries.OpSub( settings, ONE ) ) ){
      page[ 2 ] = page[ 2 ]
          .OpCc( settings,
          new Rexx( '|' ).copies( nodeEntries.OpSub( settings, ONE ).OpSub( settings, count ).OpMult( settings, rLength.OpAdd( settings, TEN ) ) ) );
    }
    page[ 2 ] = previousNodePointer.right( new Rexx( 9 ) ).OpCc( settings, page[ 2 ] )
        .OpCc( settings, nextNodePointer.right( new Rexx( 9 ) ) );
    page[ 1 ] = page[ 1 ].OpAdd( settings, ONE );
    return error( 0 );
  }

  // delNodeItem procedure removes the items with the given key
  private Rexx delNodeItem( Rexx[] page, Rexx key ){
    Rexx previousNodePointer = getPreviousNodePointer( page );
    Rexx nextNodePointer = getNextNodePointer( page );
    Rexx count = page[ 1 ];
    Rexx[] items = new Rexx[ count.OpAdd( settings, ONE ).toint() ];
    Rexx kept = new Rexx( 0 );
    Rexx strippedKey = key.strip();
    // Only the item area is kept. The pointers are restored after rebuilding.
    page[ 2 ] = page[ 2 ].substr( new Rexx( 10 ), nodeSize.OpSub( settings, EIGHTEEN ) );
    int lastItem = count.OpSub( settings, ONE ).toint();
    for( int item = 0; item <= lastItem; item++ ){
      Rexx itemKey = page[ 2 ].substr( new Rexx( item ).OpMult( settings, TEN.OpAdd( settings, rLength ) ).OpAdd( settings, ONE ), rLength );
      Rexx itemPointer = page[ 2 ]
          .substr( new Rexx( item ).OpMult( settings, TEN.OpAdd( settings, rLength ) ).OpAdd( settings, ONE ).OpAdd( settings, rLength ),
          new Rexx( 10 ) );
      // Every item whose stripped key matches is dropped.
      if( itemKey.strip().OpNotEq( settings, strippedKey ) ){
        items[ kept.toint() ] = itemKey.OpCc( settings, itemPointer );
        kept = kept.OpAdd( settings, ONE );
      }
    }
    page[ 2 ] = Rexx.toRexx( "" );
    int lastKept = kept.OpSub( settings, ONE ).toint();
    for( int item = 0; item <= lastKept; item++ ){
      page[ 2 ] = page[ 2 ].OpCc( settings, items[ item ] );
    }
    if( kept.OpLt( settings, count ) ){
      page[ 1 ] = page[ 1 ].OpSub( settings, ONE );
    }
    if( page[ 1 ].OpLt( settings, nodeEntries ) ){
      page[ 2 ] = page[ 2 ]
          .OpCc( settings, new Rexx( '|' ).copies( rLength.OpAdd( settings, TEN ).OpMult( settings, nodeEntries.OpSub( settings, page[ 1 ] ) ) ) );
    }
    page[ 2 ] = previousNodePointer.right( new Rexx( 9 ) ).OpCc( settings, page[ 2 ] )
        .OpCc( settings, nextNodePointer.right( new Rexx( 9 ) ) );
    page[ 3 ] = new Rexx( 0 );
    return error( 0 );
  }

	/*
	 * Nodes are arrays: [0] node number, [1] entry count, [2] fixed-width data, [3] busy flag, [4] set
	 * to 1 on fresh cache nodes. Entries are an rLength-char key plus a 10-char pointer after a 9-char
	 * prefix, so entry y starts at 10 + (y-1)*(rLength+10); with rLength 20, entry 3 starts at 50.
	 * Unused slots hold '|' filler.
	 */

	/**
	 * Moves the upper part of a full node into a new node and returns "old nr|old last key|new
	 * nr|new last key". Nodes on the disk free list are reused first; that list is chained through
	 * each node's next pointer.
	 */
	private Rexx splitNode(Rexx[] node) {
		int y = 0;
		Rexx retval = null;
		Rexx[] newNode = null;
		if (freeNode.OpNotEq(settings, ZERO)) { // we have reusable nodes on disk
			newNode = getNode(freeNode);
			freeNode = this.getNextNodePointer(newNode);
			if (this.updateReusableNode().OpNotEq(settings, READY_MSG))
				return error(1);
			// A freed node can still be cached with the count it had before it was emptied.
			newNode[1] = new Rexx(0);
		} else { // No more reusable free nodes on disk, use cache
			y = 0;
			// Takes the first cache slot whose busy flag is clear.
			while ((y <= cnSize)
					&& !(cacheNode[y][3].OpNot(settings))) {
				y++;
			}
			newNode = cacheNode[y];
			newNode[4] = new Rexx(1); // Pre-empt
			// Numbers follow the index size: with nodeIdxSize at 9 + 3*nodeSize the node gets
			// number 4, then the index grows by one node.
			newNode[0] = (nodeIdxSize.OpSub(settings, POINTER_LENGTH))
					.OpDivI(settings, nodeSize).OpAdd(settings, ONE);
			nodeIdxSize = nodeIdxSize.OpAdd(settings, nodeSize);
			newNode[2] = this.newNodeData();
			newNode[1] = new Rexx(0);
		}
		Rexx newNodeNr = newNode[0];
		Rexx mid = (node[1]).OpDivI(settings, TWO);
		Rexx oldCount = node[1];
		retval = Rexx.toRexx("");
		// The count is captured because node[1] drops on every pass.
		int kol = oldCount.toint();
		// Entries mid through count move; with mid 20 and count 40, 21 entries move and 19 stay.
		for (y = mid.OpAdd(settings, ZERO).toint(); y <= kol; y++) {
			Rexx offset = TEN.OpAdd(
					settings,
					(new Rexx(y - 1)).OpMult(settings,
							rLength.OpAdd(settings, TEN)));
			retval = retval.OpCc(settings,
					node[2].substr(offset, rLength.OpAdd(settings, TEN)));
			// The moved slot is overwritten with filler of the same width, so the string length
			// and later offsets stay unchanged.
			node[2] = node[2].left(offset.OpSub(settings, ONE)).OpCc(
					settings,
					new Rexx('|').copies(rLength
							.OpAdd(settings, TEN)))
					.OpCc(
							settings,
							node[2].right(
									nodeSize.OpSub(settings, offset)
											.OpSub(settings, rLength).OpSub(
													settings, POINTER_LENGTH)));
			node[1] = node[1].OpSub(settings, ONE);
			newNode[1] = newNode[1].OpAdd(settings, ONE);
		}
		// Pads the new node to nodeEntries slots before the zeroed 9-char prefix and suffix are
		// added.
		retval = retval.OpCc(settings, new Rexx('|').copies(nodeEntries.OpSub(
				settings, newNode[1]).OpMult(settings,
				rLength.OpAdd(settings, TEN))));
		newNode[2] = ZERO_CHAR.copies(new Rexx(9)).OpCc(settings, retval)
				.OpCc(settings, ZERO_CHAR.copies(new Rexx(9)));
		// Links the new node between node and its old successor; the successor's back pointer is
		// set below.
		this.setPreviousNodePointer(newNode, node[0]);
		this.setNextNodePointer(newNode, this.getNextNodePointer(node));
		this.setNextNodePointer(node, newNode[0]);
		this.putNode(node);
		this.putNode(newNode);
		Rexx midval = newNode[2].substr(TEN.OpAdd(
				settings,
				(newNode[1].OpSub(settings, ONE))
						.OpMult(settings, rLength.OpAdd(settings, TEN))),
				rLength);
		Rexx oldNext = this.getNextNodePointer(newNode);
		if (oldNext.OpNotEq(settings, ZERO)) {
			Rexx[] n = this.getNode(oldNext);
			this.setPreviousNodePointer(n, this.getNextNodePointer(node));
			this.putNode(n);
		}
		// old node nr | old node's last key | new node nr | new node's last key
		retval = node[0].right(new Rexx(9)).OpCc(settings, BAR).OpCc(
				settings,
				node[2].substr(
						TEN.OpAdd(
								settings,
								(node[1].OpSub(settings, ONE)).OpMult(
										settings,
										rLength.OpAdd(settings, TEN))), rLength))
				.OpCc(settings, BAR).OpCc(settings,
						newNodeNr.right(new Rexx(9))).OpCc(settings, BAR)
				.OpCc(settings, midval);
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
			offset = TEN.OpAdd(settings, (new Rexx(y - 1)).OpMult(settings,
					rLength.OpAdd(settings, TEN)));
			this
					.addNodeItem(node, next[2].substr(offset, rLength),
							next[2].substr(offset.OpAdd(settings, rLength),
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
		if (offset.OpNotEq(settings, ZERO)) {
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
		retval = node[2].substr(TEN.OpAdd(settings, (rLength
				.OpAdd(settings, TEN)).OpMult(settings, node[1].OpSub(settings,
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
			offset = TEN.OpAdd(settings, (new Rexx(y - 1)).OpMult(settings,
					rLength.OpAdd(settings, TEN)));
			this.addNodeItem(next, node[2].substr(offset, rLength), node[2]
					.substr(offset.OpAdd(settings, rLength), new Rexx(10)));
		}
		offset = this.getPreviousNodePointer(node).strip();
		node[2] = this.newNodeData();
		this.setNextNodePointer(node, freeNode.right(new Rexx(9)));
		this.setPreviousNodePointer(node, new Rexx(0));
		this.putNode(node);
		freeNode = node[0];
		this.updateReusableNode();
		if (offset.OpNotEq(settings, ZERO)) {
			next[3] = new Rexx(1);
			Rexx[] n = this.getNode(offset);
			next[3] = new Rexx(0);
			this.setNextNodePointer(n, next[0]);
			this.setPreviousNodePointer(next, offset);
			this.putNode(n);
			this.putNode(next);
		} else {
			this.setPreviousNodePointer(next, new Rexx(0));
			this.putNode(next);
		}
		retval = next[2].substr(TEN.OpAdd(settings, (rLength
				.OpAdd(settings, TEN)).OpMult(settings, next[1].OpSub(settings,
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
		balEntries = i.OpAdd(settings, j).OpDivI(settings, TWO).toint();
		if (i.OpGt(settings, j)) {
			for (y = (i.OpSub(settings, new Rexx(balEntries))).toint(); y > 0; y--) {
				// Recomputed each pass because removing the item lowers the count.
				offset = TEN.OpAdd(
						settings,
						(node[1].OpSub(settings, ONE)).OpMult(settings,
								rLength.OpAdd(settings, TEN)));

				Rexx key = node[2].substr(offset, rLength);
				this.addNodeItem(next, key, node[2].substr(offset.OpAdd(
						settings, rLength), new Rexx(10)));
				this.delNodeItem(node, key);
			}
		} else {
			for (y = j.OpSub(settings, new Rexx(balEntries)).toint(); y > 0; y--) {
				// next's first entry, the lowest, moves to the end of node.
				offset = TEN;
				Rexx key = next[2].substr(offset, rLength);
				this.addNodeItem(node, key, next[2].substr(offset.OpAdd(
						settings, rLength), new Rexx(10)));

				this.delNodeItem(next, key);
			}
		}
		this.putNode(node);
		this.putNode(next);
		// node's last key is returned as the new separator.
		retval = node[2].substr(TEN.OpAdd(
				settings,
				(node[1].OpSub(settings, ONE)).OpMult(settings,
						rLength.OpAdd(settings, TEN))), rLength);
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
		if (freeNode.OpNotEq(settings, ZERO)) { // we have reusable nodes on disk
			left = getNode(freeNode);
			freeNode = this.getNextNodePointer(left);
			if (this.updateReusableNode().OpNotEq(settings, READY_MSG))
				return error(1);
			this.setNextNodePointer(left, new Rexx(0));
			this.setPreviousNodePointer(left, new Rexx(0));
			left[1] = new Rexx(0);
		} else { // No more reusable free nodes on disk, use cache
			y = 0;
			while ((y <= cnSize)
					&& !(cacheNode[y][3].OpNot(settings))) {
				y++;
			}
			left = cacheNode[y];
			left[4] = new Rexx(1); // Pre-empt
			left[0] = (nodeIdxSize.OpSub(settings, POINTER_LENGTH))
					.OpDivI(settings, nodeSize).OpAdd(settings, ONE);
			nodeIdxSize = nodeIdxSize.OpAdd(settings, nodeSize);
			left[2] = this.newNodeData();
			left[1] = new Rexx(0);
		}
		// left is marked busy so the cache search for right cannot pick the same slot.
		left[3] = new Rexx(1);

		// right node...
		if (freeNode.OpNotEq(settings, ZERO)) {
			// we have reusable nodes on disk
			right = this.getNode(freeNode);
			freeNode = this.getNextNodePointer(right);
			this.setNextNodePointer(right, new Rexx(0));
			this.setPreviousNodePointer(right, new Rexx(0));
			if (this.updateReusableNode().OpNotEq(settings, READY_MSG)) {
				// Releases left before failing so its cache slot can be taken again.
				left[3] = new Rexx(0);
				return error(1);
			}
			right[1] = new Rexx(0);
		} else {
			// No more reusable free nodes on disk, use cache
			y = 0;
			while ((y <= cnSize)
					&& !(cacheNode[y][3].OpNot(settings))) {
				y++;
			}
			right = cacheNode[y];
			right[4] = new Rexx(1); // Pre-empt
			right[0] = (nodeIdxSize.OpSub(settings, POINTER_LENGTH))
					.OpDivI(settings, nodeSize).OpAdd(settings, ONE);
			nodeIdxSize = nodeIdxSize.OpAdd(settings, nodeSize);
			right[2] = this.newNodeData();
			right[1] = new Rexx(0);
		}
		right[3] = new Rexx(1);

		int kol2 = root[1].OpDivI(settings, TWO).toint();
		int max = kol2;
		for (y = 1; y <= max; y++) {
			// first half of the root goes to the left node
			Rexx offset = TEN.OpAdd(
					settings,
					(new Rexx(y - 1)).OpMult(settings,
							rLength.OpAdd(settings, TEN)));
			Rexx key = root[2].substr(offset, rLength);
			this.addNodeItem(left, key, root[2].substr(offset.OpAdd(settings,
					rLength), new Rexx(10)));
		}

		this.setPreviousNodePointer(left, new Rexx(0));
		this.setNextNodePointer(left, right[0]);
		int kol = root[1].toint();
		for (y = kol2 + 1; y <= kol; y++)// second half goes to the right node
		{
			Rexx offset = TEN.OpAdd(
					settings,
					(new Rexx(y - 1)).OpMult(settings,
							rLength.OpAdd(settings, TEN)));
			Rexx key = root[2].substr(offset, rLength);
			this.addNodeItem(right, key, root[2].substr(offset.OpAdd(settings,
					rLength), new Rexx(10)));
		}
		this.setNextNodePointer(right, new Rexx(0));
		this.setPreviousNodePointer(right, left[0]);

		root[2] = this.newNodeData();
		retval = left[2].substr(TEN.OpAdd(
				settings,
				(left[1].OpSub(settings, ONE)).OpMult(settings,
						rLength.OpAdd(settings, TEN))), rLength)
				.OpCc(settings, NODE_REF_PREFIX).OpCc(settings,
						left[0].strip().right(new Rexx(9))).OpCc(
						settings,
						right[2].substr(
								TEN.OpAdd(
										settings,
										(right[1].OpSub(settings, ONE))
												.OpMult(settings,
														rLength.OpAdd(settings,
																TEN))), rLength))
				.OpCc(settings, NODE_REF_PREFIX).OpCc(settings,
						right[0].strip().right(new Rexx(9)));
		// Keeps the fresh data's 9-char prefix and suffix and fills the other nodeEntries minus
		// TWO slots with filler.
		root[2] = root[2].left(new Rexx(9))
				.OpCc(settings, retval).OpCc(settings,
						new Rexx('|').copies(rLength.OpAdd(settings, TEN).OpMult(
								settings, nodeEntries.OpSub(settings, TWO))))
				.OpCc(settings, root[2].right(new Rexx(9)));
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
		if (root[1].OpEq(settings, nodeEntries)) { // root is full, split it first
			this.splitRoot();
		}
		curRoot = root;
		int kol = curRoot[1].toint();
		for (y = 1; y <= kol; y++) { // first entry whose key is >= the search key
			Rexx comp = curRoot[2].substr(
					TEN.OpAdd(
							settings,
							(rLength.OpAdd(settings, TEN)).OpMult(settings,
									new Rexx(y - 1))), rLength).strip();
			// Picks the first entry whose key is at least the search key, or the inf entry. Under
			// NetRexx rules, keys that are both numbers compare numerically.
			if (comp.OpGtEq(settings, keyUpd) | comp.OpEq(settings, inf)) {
				retval = curRoot[2].substr(
						TEN.OpAdd(
								settings,
								(rLength.OpAdd(settings, TEN)).OpMult(settings,
										new Rexx(y - 1))).OpAdd(settings,
								rLength), new Rexx(10));
				break;
			}
		}
		// descend until the pointer refers to a leaf
		boolean onLeaf = false;
		try {
			while (!onLeaf) {
				// A pointer starting with LEAF_TAG refers to a leaf; otherwise its last 9 chars
				// are a node number.
				if ((retval.left(new Rexx(1))).OpNotEq(settings, LEAF_TAG)) { // current node not a leaf?
					retval = retval.right(new Rexx(9)).strip();
					Rexx[] curNode = this.getNode(retval);
					curNode[3] = new Rexx(1); // mark as busy
					if (curNode[1].OpEq(settings, nodeEntries)) {
						// full node: split it and search the parent again
						Rexx oldkey = curNode[2].substr(TEN.OpAdd(
								settings,
								(rLength.OpAdd(settings, TEN)).OpMult(settings,
										curNode[1].OpSub(settings, ONE))),
								rLength).strip();
						Rexx splitKey = this.splitNode(curNode);
						// The parent's entry for the old node is replaced by one entry per half.
						this.delNodeItem(curRoot, oldkey);
						Rexx[] parts = new Rexx[4];
						RexxParse.parse(splitKey, SPLIT_RESULT_TEMPLATE, parts);

						Rexx leftNode = parts[0];
						Rexx lSpl = parts[1];
						Rexx rightNode = parts[2];
						Rexx rSpl = parts[3];
						Rexx leftSplit = NODE_REF_PREFIX.OpCc(settings, leftNode);
						Rexx rightSplit = NODE_REF_PREFIX.OpCc(settings, rightNode);
						this.addNodeItem(curRoot, lSpl, leftSplit);
						this.addNodeItem(curRoot, rSpl, rightSplit);
						this.putNode(curRoot);
						// The next pass pins whichever half it reads.
						curNode[3] = new Rexx(0);
						// The loop then runs again on the chosen half's pointer with the same
						// parent.
						if ((lSpl.strip()).OpGtEq(settings, keyUpd)) {
							retval = leftSplit;
						} else {
							retval = rightSplit;
						}
					} else { // search for node containing key
						for (y = 1; y <= curNode[1].toint(); y++) {
							Rexx comp = curNode[2].substr(
									TEN.OpAdd(
											settings,
											(rLength.OpAdd(settings, TEN))
													.OpMult(settings, new Rexx(
															y - 1))), rLength)
									.strip();
							if (comp.OpGtEq(settings, keyUpd)
									| comp.OpEq(settings, inf)) {
								retval = curNode[2].substr(TEN.OpAdd(
										settings,
										(rLength.OpAdd(settings, TEN))
												.OpMult(settings,
														new Rexx(y - 1)))
										.OpAdd(settings, rLength), new Rexx(10));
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
		return retval.OpCc(settings, TRAILER).OpCc(settings,
				curRoot[0].right(new Rexx(9)));
	}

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
            Rexx key4 = new Rexx((root[2].substr(TEN.OpAdd(settings, rLength.OpAdd(settings, TEN).OpMult(settings, new Rexx(index2 - 1))), rLength)).strip());
            // Entries hold the highest key below them in order. The first entry not below the key,
            // or the inf entry, names the child to follow. pointer is set only here, so each node
            // needs such an entry.
            if ((key4.OpGtEq(settings, key2) | key4.OpEq(settings, inf))) {
                tracker.getnode(new Rexx(0)).leaf = tracker.getnode(new Rexx(0)).leaf.OpAdd(settings, ONE);
                // Each tracker entry is the 9-character node id, then '1' if the entry key equals
                // the search key, then '1' if the entry is the node's last. Entry 0 holds the
                // count, and the root is recorded as id 1.
                tracker.getnode(tracker.getnode(new Rexx(0)).leaf).leaf = ONE_CHAR.right(new Rexx(9));
                if (key4.OpEq(settings, key2))
                    tracker.getnode(tracker.getnode(new Rexx(0)).leaf).leaf = tracker.getnode(tracker.getnode(new Rexx(0)).leaf).leaf.OpCc(settings, ONE_CHAR);
                else
                    tracker.getnode(tracker.getnode(new Rexx(0)).leaf).leaf = tracker.getnode(tracker.getnode(new Rexx(0)).leaf).leaf.OpCc(settings, ZERO_CHAR);
                if (new Rexx(index2).OpEq(settings, root[1]))
                    tracker.getnode(tracker.getnode(new Rexx(0)).leaf).leaf = tracker.getnode(tracker.getnode(new Rexx(0)).leaf).leaf.OpCc(settings, ONE_CHAR);
                else
                    tracker.getnode(tracker.getnode(new Rexx(0)).leaf).leaf = tracker.getnode(tracker.getnode(new Rexx(0)).leaf).leaf.OpCc(settings, ZERO_CHAR);
                pointer = root[2].substr(TEN.OpAdd(settings, rLength.OpAdd(settings, TEN).OpMult(settings, new Rexx(index2 - 1))).OpAdd(settings, rLength), new Rexx(10));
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
                    Rexx keyx = new Rexx((root2[2].substr(TEN.OpAdd(settings, rLength.OpAdd(settings, TEN).OpMult(settings, new Rexx(index2 - 1))), rLength)).strip());
                    if ((keyx.OpGtEq(settings, key2) | keyx.OpEq(settings, inf))) {
                        tracker.getnode(new Rexx(0)).leaf = tracker.getnode(new Rexx(0)).leaf.OpAdd(settings, ONE);
                        tracker.getnode(tracker.getnode(new Rexx(0)).leaf).leaf = root2[0].right(new Rexx(9));
                        if (keyx.OpEq(settings, key2))
                            tracker.getnode(tracker.getnode(new Rexx(0)).leaf).leaf = tracker.getnode(tracker.getnode(new Rexx(0)).leaf).leaf.OpCc(settings, ONE_CHAR);
                        else
                            tracker.getnode(tracker.getnode(new Rexx(0)).leaf).leaf = tracker.getnode(tracker.getnode(new Rexx(0)).leaf).leaf.OpCc(settings, ZERO_CHAR);
                        if (new Rexx(index2).OpEq(settings, root2[1]))
                            tracker.getnode(tracker.getnode(new Rexx(0)).leaf).leaf = tracker.getnode(tracker.getnode(new Rexx(0)).leaf).leaf.OpCc(settings, ONE_CHAR);
                        else
                            tracker.getnode(tracker.getnode(new Rexx(0)).leaf).leaf = tracker.getnode(tracker.getnode(new Rexx(0)).leaf).leaf.OpCc(settings, ZERO_CHAR);
                        pointer = root2[2].substr(TEN.OpAdd(settings, rLength.OpAdd(settings, TEN).OpMult(settings, new Rexx(index2 - 1))).OpAdd(settings, rLength), new Rexx(10));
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
            Rexx leftKey = root2[2].substr(TEN.OpAdd(settings, rLength.OpAdd(settings, TEN).OpMult(settings, root2[1].OpSub(settings, ONE))), rLength);
            Rexx r = splitNode(root2);
            delNodeItem(root3, leftKey);
            Rexx[] rxNodeSplit = new Rexx[4];
            RexxParse.parse(r, SPLIT_RESULT_TEMPLATE, rxNodeSplit);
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
            k = right2[2].substr(TEN.OpAdd(settings, rLength.OpAdd(settings, TEN).OpMult(settings, new Rexx(index - 1))), rLength);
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
            key2 = rxCharB[2].substr(TEN.OpAdd(settings, (rxCharB[1].OpSub(settings, ONE)).OpMult(settings, rLength.OpAdd(settings, EIGHTEEN))), rLength);
        else
            key2 = null;
        if (rxCharB[1].OpEq(settings, leafEntries)) {
            rxCharB[3] = new Rexx(1);
            Rexx rxLeaf3 = splitLeaf(rxCharB);
            rxCharB[3] = new Rexx(0);
            Rexx[] rxLeaf3Parts = new Rexx[4];
            RexxParse.parse(rxLeaf3, SPLIT_RESULT_TEMPLATE, rxLeaf3Parts);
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
            rc = saveLeaf(rxCharB);
        right2[3] = new Rexx(0);
        if (rc.OpNotEq(settings, ZERO) & rc.OpNotEq(settings, READY_MSG))
            return error(1);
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
        boolean renamed = false;
        key3 = oldItem.right(rLength);
        newItem2 = newItem.right(rLength);
        int limit = root[1].toint();
        for (index = 1; index <= limit; index++) {
            key2 = root[2].substr(TEN.OpAdd(settings, rLength.OpAdd(settings, TEN).OpMult(settings, new Rexx(index - 1))), rLength);
            if (key2.OpEq(settings, key3)) {
                next = root[2].substr(TEN.OpAdd(settings, rLength.OpAdd(settings, TEN).OpMult(settings, new Rexx(index - 1))).OpAdd(settings, rLength), new Rexx(10));
                // newItem2 is padded to rLength, so the overlay replaces the key without shifting
                // the pointer after it. After a rename in the root the walk still descends, but
                // renames only the child's last entry: the key continues there when a leaf's
                // highest key changed, while another entry with it still bounds its own child.
                root[2] = root[2].overlay(newItem2, TEN.OpAdd(settings, rLength.OpAdd(settings, TEN).OpMult(settings, new Rexx(index - 1))));
                putNode(root);
                renamed = true;
                break;
            }
            if ((key2.OpGt(settings, key3) | key2.OpEq(settings, inf))) {
                next = root[2].substr(TEN.OpAdd(settings, rLength.OpAdd(settings, TEN).OpMult(settings, new Rexx(index - 1))).OpAdd(settings, rLength), new Rexx(10));
                break;
            }
        }
        while (next.left(new Rexx(1)).OpNotEq(settings, LEAF_TAG)) {
            next = next.right(new Rexx(9)).strip();
            Rexx[] rxNodeA = getNode(next);
            rxNodeA[3] = new Rexx(1);
            limit = rxNodeA[1].toint();
            for (index = 1; index <= limit; index++) {
                key2 = rxNodeA[2].substr(TEN.OpAdd(settings, rLength.OpAdd(settings, TEN).OpMult(settings, new Rexx(index - 1))), rLength);
                if (key2.OpEq(settings, key3) & (!renamed | index == limit)) {
                    next = rxNodeA[2].substr(TEN.OpAdd(settings, rLength.OpAdd(settings, TEN).OpMult(settings, new Rexx(index - 1))).OpAdd(settings, rLength), new Rexx(10));
                    rxNodeA[2] = rxNodeA[2].overlay(newItem2, TEN.OpAdd(settings, rLength.OpAdd(settings, TEN).OpMult(settings, new Rexx(index - 1))));
                    putNode(rxNodeA);
                    return;
                }
                // A rename in a lower node ends the walk. With no equal key, the walk follows the
                // child the search would take, and ends when there is none.
                if ((key2.OpGt(settings, key3) | key2.OpEq(settings, inf))) {
                    next = rxNodeA[2].substr(TEN.OpAdd(settings, rLength.OpAdd(settings, TEN).OpMult(settings, new Rexx(index - 1))).OpAdd(settings, rLength), new Rexx(10));
                    break;
                }
            }
            if (index > limit)
                return;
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
                recs.getnode(recs.getnode(new Rexx(0)).leaf).leaf = currentleaf[2].substr(TEN.OpAdd(settings, rLength.OpAdd(settings, EIGHTEEN).OpMult(settings, new Rexx(index - 1))).OpAdd(settings, rLength), new Rexx(9));
                Rexx key4 = currentleaf[2].substr(TEN.OpAdd(settings, rLength.OpAdd(settings, EIGHTEEN).OpMult(settings, new Rexx(index - 1))).OpAdd(settings, rLength).OpAdd(settings, POINTER_LENGTH), new Rexx(9));
                // The record pointer is always added; getDuplicates runs only when the field is
                // neither 0 nor nine bars.
                if (!(key4.OpNotEq(settings, ZERO) & key4.OpNotEq(settings, Rexx.toRexx("|||||||||"))))
                    continue;
                currentleaf[3] = new Rexx(1);
                getDuplicates(key4, recs);
                currentleaf[3] = new Rexx(0);
            }
            return recs;
        }
        limit = currentleaf[1].toint();
        for (index = un2.OpAdd(settings, ZERO).toint(); index <= limit; index++) {
            recs.getnode(new Rexx(0)).leaf = recs.getnode(new Rexx(0)).leaf.OpAdd(settings, ONE);
            recs.getnode(recs.getnode(new Rexx(0)).leaf).leaf = currentleaf[2].substr(TEN.OpAdd(settings, rLength.OpAdd(settings, EIGHTEEN).OpMult(settings, new Rexx(index - 1))).OpAdd(settings, rLength), new Rexx(9));
            Rexx key4 = currentleaf[2].substr(TEN.OpAdd(settings, rLength.OpAdd(settings, EIGHTEEN).OpMult(settings, new Rexx(index - 1))).OpAdd(settings, rLength).OpAdd(settings, POINTER_LENGTH), new Rexx(9));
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
                    recs.getnode(recs.getnode(new Rexx(0)).leaf).leaf = currentleaf[2].substr(TEN.OpAdd(settings, rLength.OpAdd(settings, EIGHTEEN).OpMult(settings, new Rexx(index - 1))).OpAdd(settings, rLength), new Rexx(9));
                    Rexx key4 = currentleaf[2].substr(TEN.OpAdd(settings, rLength.OpAdd(settings, EIGHTEEN).OpMult(settings, new Rexx(index - 1))).OpAdd(settings, rLength).OpAdd(settings, POINTER_LENGTH), new Rexx(9));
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
                recs.getnode(recs.getnode(new Rexx(0)).leaf).leaf = currentleaf[2].substr(TEN.OpAdd(settings, rLength.OpAdd(settings, EIGHTEEN).OpMult(settings, new Rexx(index - 1))).OpAdd(settings, rLength), new Rexx(9));
                Rexx key4 = currentleaf[2].substr(TEN.OpAdd(settings, rLength.OpAdd(settings, EIGHTEEN).OpMult(settings, new Rexx(index - 1))).OpAdd(settings, rLength).OpAdd(settings, POINTER_LENGTH), new Rexx(9));
                if (!(key4.OpNotEq(settings, ZERO) & key4.OpNotEq(settings, Rexx.toRexx("|||||||||"))))
                    continue;
                currentleaf[3] = new Rexx(1);
                getDuplicates(key4, recs);
                currentleaf[3] = new Rexx(0);
            }
        }
        return recs;
    }

    /*
     * Searches the leaf level of a B+ tree by following the chain of leaf pages and testing the key in
     * each slot. Every search returns a stem with the hit count at index 0 and the record pointers at
     * 1..n.
     */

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
                if (tleaf[2].substr(TEN.OpAdd(settings,rLength.OpAdd(settings,EIGHTEEN).OpMult(settings,new Rexx(i - 1))),rLength).right(new Rexx(sLen)).OpEq(settings,search)) {
                    /* Found match */
                    ret.getnode(ZERO).leaf = ret.getnode(ZERO).leaf.OpAdd(settings,ONE);
                    // Slot i starts at TEN + (rLength + EIGHTEEN) * (i - 1). With
                    // rLength 10, slot 3 starts at 10 + 28 * 2 = 66, its record pointer at 76 and
                    // its duplicates pointer at 85. Each pointer is nine bytes long.
                    ret.getnode(ret.getnode(ZERO).leaf).leaf = tleaf[2].substr(TEN.OpAdd(settings,rLength.OpAdd(settings,EIGHTEEN).OpMult(settings,new Rexx(i - 1))).OpAdd(settings,rLength),new Rexx(9));
                    dup = tleaf[2].substr(TEN.OpAdd(settings,rLength.OpAdd(settings,EIGHTEEN).OpMult(settings,new Rexx(i - 1))).OpAdd(settings,rLength).OpAdd(settings,POINTER_LENGTH),new Rexx(9));
                    // A duplicates pointer of zero or of nine '|' characters means the key has no
                    // duplicates chain. Otherwise getDuplicates gets ret itself, so its hits join
                    // the same stem after this slot's own pointer.
                    if (dup.OpNotEq(settings,ZERO) & dup.OpNotEq(settings,Rexx.toRexx("|||||||||"))) {
                        tleaf[3] = new Rexx(1); /* Flag the leaf while its duplicates are read */
                        this.getDuplicates(dup,ret);
                        tleaf[3] = new Rexx(0);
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
            if (tleaf[2].substr(TEN.OpAdd(settings,rLength.OpAdd(settings,EIGHTEEN).OpMult(settings,new Rexx(i - 1))),rLength).right(new Rexx(sLen)).OpEq(settings,search)) {
                /* Found match */
                ret.getnode(ZERO).leaf = ret.getnode(ZERO).leaf.OpAdd(settings,ONE);
                ret.getnode(ret.getnode(ZERO).leaf).leaf = tleaf[2].substr(TEN.OpAdd(settings,rLength.OpAdd(settings,EIGHTEEN).OpMult(settings,new Rexx(i - 1))).OpAdd(settings,rLength),new Rexx(9));
                dup = tleaf[2].substr(TEN.OpAdd(settings,rLength.OpAdd(settings,EIGHTEEN).OpMult(settings,new Rexx(i - 1))).OpAdd(settings,rLength).OpAdd(settings,POINTER_LENGTH),new Rexx(9));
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
                    if (nleaf[2].substr(TEN.OpAdd(settings,rLength.OpAdd(settings,EIGHTEEN).OpMult(settings,new Rexx(i - 1))),rLength).right(new Rexx(sLen)).OpEq(settings,search)) {
                        /* Found match */
                        ret.getnode(ZERO).leaf = ret.getnode(ZERO).leaf.OpAdd(settings,ONE);
                        ret.getnode(ret.getnode(ZERO).leaf).leaf = nleaf[2].substr(TEN.OpAdd(settings,rLength.OpAdd(settings,EIGHTEEN).OpMult(settings,new Rexx(i - 1))).OpAdd(settings,rLength),new Rexx(9));
                        dup = nleaf[2].substr(TEN.OpAdd(settings,rLength.OpAdd(settings,EIGHTEEN).OpMult(settings,new Rexx(i - 1))).OpAdd(settings,rLength).OpAdd(settings,POINTER_LENGTH),new Rexx(9));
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
                    if (nleaf[2].substr(TEN.OpAdd(settings,rLength.OpAdd(settings,EIGHTEEN).OpMult(settings,new Rexx(i - 1))),rLength).right(new Rexx(sLen)).OpEq(settings,search)) {
                        /* Found match */
                        ret.getnode(ZERO).leaf = ret.getnode(ZERO).leaf.OpAdd(settings,ONE);
                        ret.getnode(ret.getnode(ZERO).leaf).leaf = nleaf[2].substr(TEN.OpAdd(settings,rLength.OpAdd(settings,EIGHTEEN).OpMult(settings,new Rexx(i - 1))).OpAdd(settings,rLength),new Rexx(9));
                        dup = nleaf[2].substr(TEN.OpAdd(settings,rLength.OpAdd(settings,EIGHTEEN).OpMult(settings,new Rexx(i - 1))).OpAdd(settings,rLength).OpAdd(settings,POINTER_LENGTH),new Rexx(9));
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
        // findFirstLeaf returns the locator "L<leaf>|N<node>". Only the leaf number is passed to
        // getLeaf; the node number goes into words[1] and is not used here.
        RexxParse.parse(connector, LEAF_PARSE_TEMPLATE, words);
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
                if (tleaf[2].substr(rLength.OpAdd(settings,EIGHTEEN).OpMult(settings,new Rexx(i - 1)).OpAdd(settings,TEN),rLength).right(eLen).OpEq(settings,_end)) {
                    /* Found match */
                    ret.getnode(ZERO).leaf = ret.getnode(ZERO).leaf.OpAdd(settings,ONE);
                    ret.getnode(ret.getnode(ZERO).leaf).leaf = tleaf[2].substr(TEN.OpAdd(settings,rLength.OpAdd(settings,EIGHTEEN).OpMult(settings,new Rexx(i - 1))).OpAdd(settings,rLength),new Rexx(9));
                    // Unlike in findEndingWithAndRange, the duplicates pointer is stripped of
                    // blanks before the checks.
                    dup = tleaf[2].substr(TEN.OpAdd(settings,rLength.OpAdd(settings,EIGHTEEN).OpMult(settings,new Rexx(i - 1))).OpAdd(settings,rLength).OpAdd(settings,POINTER_LENGTH),new Rexx(9)).strip();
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
        RexxParse.parse(connector, LEAF_PARSE_TEMPLATE, words);
        tleaf = this.getLeaf(words[0]);

        /* File has one or more leafs? */
        if (tleaf[1].OpEq(settings,ZERO)) done = true;

        while (!done) {
            end = tleaf[1].toint();
            // This is the complement of findAllEndingWith: every slot whose key suffix differs
            // from _end is returned, together with its duplicates.
            for (i=1;i<=end;i++) {
                /* Skip this key if matches the end of it */
                if (tleaf[2].substr(rLength.OpAdd(settings,EIGHTEEN).OpMult(settings,new Rexx(i - 1)).OpAdd(settings,TEN),rLength).right(eLen).OpNotEq(settings,_end)) {
                    /* Add to result */
                    ret.getnode(ZERO).leaf = ret.getnode(ZERO).leaf.OpAdd(settings,ONE);
                    ret.getnode(ret.getnode(ZERO).leaf).leaf = tleaf[2].substr(TEN.OpAdd(settings,rLength.OpAdd(settings,EIGHTEEN).OpMult(settings,new Rexx(i - 1))).OpAdd(settings,rLength),new Rexx(9));
                    dup = tleaf[2].substr(TEN.OpAdd(settings,rLength.OpAdd(settings,EIGHTEEN).OpMult(settings,new Rexx(i - 1))).OpAdd(settings,rLength).OpAdd(settings,POINTER_LENGTH),new Rexx(9)).strip();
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
        RexxParse.parse(connector, LEAF_PARSE_TEMPLATE, words);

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
                key = tleaf[2].substr(rLength.OpAdd(settings,EIGHTEEN).OpMult(settings,new Rexx(i - 1)).OpAdd(settings,TEN),rLength).strip();
                /* Starting OR ending part differs? */
                if ((key.left(new Rexx(bLen)).OpNotEq(settings,begin)) | (key.right(new Rexx(eLen)).OpNotEq(settings,end))) {
                    /* Found match */
                    ret.getnode(ZERO).leaf = ret.getnode(ZERO).leaf.OpAdd(settings,ONE);
                    ret.getnode(ret.getnode(ZERO).leaf).leaf = tleaf[2].substr(TEN.OpAdd(settings,rLength.OpAdd(settings,EIGHTEEN).OpMult(settings,new Rexx(i - 1))).OpAdd(settings,rLength),new Rexx(9));
                    dup = tleaf[2].substr(TEN.OpAdd(settings,rLength.OpAdd(settings,EIGHTEEN).OpMult(settings,new Rexx(i - 1))).OpAdd(settings,rLength).OpAdd(settings,POINTER_LENGTH),new Rexx(9)).strip();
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
        RexxParse.parse(connector, LEAF_PARSE_TEMPLATE, words);

        /* Starting point */
        tleaf = this.getLeaf(words[0]);

        /* File has one or more leafs? */
        if (tleaf[1].OpEq(settings,ZERO)) done = true;

        while (!done) {
            /* The number of records contained in each leaf varies */
            for (i=1,e=tleaf[1].toint();i<=e;i++) {
                // countstr counts the occurrences of _search in the raw key, padding included, and
                // any count above zero is a hit.
                tstr = tleaf[2].substr(rLength.OpAdd(settings,EIGHTEEN).OpMult(settings,new Rexx(i - 1)).OpAdd(settings,TEN),rLength);
                /* Found match? */
                if (tstr.countstr(_search).OpGt(settings,ZERO)) {
                    /* Found match */
                    ret.getnode(ZERO).leaf = ret.getnode(ZERO).leaf.OpAdd(settings,ONE);
                    ret.getnode(ret.getnode(ZERO).leaf).leaf = tleaf[2].substr(TEN.OpAdd(settings,rLength.OpAdd(settings,EIGHTEEN).OpMult(settings,new Rexx(i - 1))).OpAdd(settings,rLength),new Rexx(9));
                    dup = tleaf[2].substr(TEN.OpAdd(settings,rLength.OpAdd(settings,EIGHTEEN).OpMult(settings,new Rexx(i - 1))).OpAdd(settings,rLength).OpAdd(settings,POINTER_LENGTH),new Rexx(9)).strip();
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
        RexxParse.parse(connector, LEAF_PARSE_TEMPLATE, words);

        /* Starting point */
        tleaf = this.getLeaf(words[0]);

        /* File has one or more leafs? */
        if (tleaf[1].OpEq(settings,ZERO)) done = true;

        while (!done) {
            /* The number of records contained in each leaf varies */
            for (i=1,e=tleaf[1].toint();i<=e;i++) {
                // Only keys with no occurrence of _search are returned, each together with its
                // duplicates.
                tstr = tleaf[2].substr(rLength.OpAdd(settings,EIGHTEEN).OpMult(settings,new Rexx(i - 1)).OpAdd(settings,TEN),rLength);
                /* Key without the search string? */
                if (tstr.countstr(_search).OpEq(settings,ZERO)) {
                    /* Found match */
                    ret.getnode(ZERO).leaf = ret.getnode(ZERO).leaf.OpAdd(settings,ONE);
                    ret.getnode(ret.getnode(ZERO).leaf).leaf = tleaf[2].substr(TEN.OpAdd(settings,rLength.OpAdd(settings,EIGHTEEN).OpMult(settings,new Rexx(i - 1))).OpAdd(settings,rLength),new Rexx(9));
                    dup = tleaf[2].substr(TEN.OpAdd(settings,rLength.OpAdd(settings,EIGHTEEN).OpMult(settings,new Rexx(i - 1))).OpAdd(settings,rLength).OpAdd(settings,POINTER_LENGTH),new Rexx(9)).strip();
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

    /*
     * B+ tree over fixed-width keys of rLength characters, with a small cache of leaves; searches
     * return a stem whose node 0 holds the count and nodes 1 to count hold the items.
     */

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
        if (root[1].OpEq(settings, nodeEntries)) {
            splitRoot();
        }
        // Node data starts at position 10 with key then 10-character pointer per entry, so the
        // first pointer sits after the first key; with rLength 8 this is substr(18, 10).
        nodePtr = root[2].substr(TEN.OpAdd(settings, rLength), new Rexx(10));
        parentNode = root;
        // Only pointers beginning with 'L' refer to leaves, which ends the descent.
        while (nodePtr.left(new Rexx(1)).OpNotEq(settings, LEAF_TAG)) {
            // The node id is the last 9 characters of the pointer, blanks stripped.
            currentNode = getNode(nodePtr.right(new Rexx(9)).strip());
            currentNode[3] = new Rexx(1);
            if (currentNode[1].OpEq(settings, nodeEntries)) {
                // full node: split it and replace its entry in the parent by the two halves
                oldLI = currentNode[2].substr(TEN.OpAdd(settings, rLength.OpAdd(settings, TEN).OpMult(settings, currentNode[1].OpSub(settings, ONE))), rLength).strip();
                splitResult = splitNode(currentNode);
                delNodeItem(parentNode, oldLI);
                splitParts = new Rexx[4];
                // The parse yields left pointer, left key, right pointer, right key, in that
                // order.
                RexxParse.parse(splitResult, SPLIT_RESULT_TEMPLATE, splitParts);
                lSRNI = NODE_REF_PREFIX.OpCc(settings, splitParts[0]);
                rSRNI = NODE_REF_PREFIX.OpCc(settings, splitParts[2]);
                addNodeItem(parentNode, splitParts[1], lSRNI);
                addNodeItem(parentNode, splitParts[3], rSRNI);
                putNode(parentNode);
                // The parent stays the same, so the next pass reads the left half under it.
                nodePtr = lSRNI;
            } else {
                nodePtr = currentNode[2].substr(TEN.OpAdd(settings, rLength), new Rexx(10));
                // Only the node being read and its parent stay pinned while descending.
                parentNode[3] = new Rexx(0);
                parentNode = currentNode;
            }
        }
        parentNode[3] = new Rexx(0);
        // leaf pointer followed by the pointer of its parent node
        return nodePtr.OpCc(settings, TRAILER).OpCc(settings, parentNode[0].right(new Rexx(9)));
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
        RexxParse.parse(search, WORDS_TEMPLATE, parts);
        key = parts[1].strip();
        operator = parts[0].strip();
        c = key.countstr(new Rexx('*')).toint();
        if (operator.OpEq(settings, equal)) {
            if (key.OpEq(settings, star)) {
                //everything
                parts = new Rexx[2];
                RexxParse.parse(findFirstLeaf(), LEAF_PARSE_TEMPLATE, parts);
                results = findRange(parts[0], null, null, null);
            } else {
                //exact
                if (c == 0) {
                    results = exactMatch(key);
                } else {
                    if (key.right(new Rexx(1)).OpEq(settings, star) & c == 1) {
                        //beginning with and wildcard at the end and only one wildcard
                        leftOver = key.left(key.length().OpSub(settings, ONE));
                        // Lower bound just below the prefix: the last character is lowered by one
                        // code and the rest is padded with 'Z'. For "AB*" and rLength 8 this gives
                        // "AAZZZZZZ".
                        floorKey = leftOver.left(leftOver.length().OpSub(settings, ONE)).OpCc(settings, leftOver.right(new Rexx(1)).c2d().OpSub(settings, ONE).d2c()).left(rLength, new Rexx('Z'));
                        parts = new Rexx[2];
                        RexxParse.parse(findLeafFitting(floorKey), LEAF_PARSE_TEMPLATE, parts);
                        begLeaf = parts[0];
                        fromPos = gteItemInLeaf(getLeaf(begLeaf), floorKey);
                        // No entry at or above the lower bound in that leaf gives the empty
                        // result.
                        if (fromPos.OpEq(settings, ZERO)) {
                            return results;
                        }
                        // Upper bound of the prefix range; for "AB*" and rLength 8 this is
                        // "ABZZZZZZ".
                        lowKey = leftOver.left(rLength, new Rexx('Z'));
                        parts = new Rexx[2];
                        RexxParse.parse(findLeafFitting(lowKey), LEAF_PARSE_TEMPLATE, parts);
                        endLeaf = parts[0];
                        target = getLeaf(endLeaf);
                        toPos = gteItemInLeaf(target, lowKey);
                        if (toPos.OpEq(settings, ZERO)) {
                            // With no entry at or above the upper bound, the range ends at the
                            // leaf's last entry.
                            toPos = target[1];
                        }
                        // Key of entry toPos, since leaf entries are rLength + 18 characters apart
                        // starting at 10. With rLength 8 and toPos 3 it starts at 62.
                        temp = target[2].substr(toPos.OpSub(settings, ONE).OpMult(settings, rLength.OpAdd(settings, EIGHTEEN)).OpAdd(settings, TEN), rLength);
                        // An entry above the upper bound is excluded by stepping back one. At
                        // position 1 this moves to the last entry of the previous leaf; with no
                        // previous leaf, or when the range starts in this same leaf, the result is
                        // empty.
                        if (temp.OpGt(settings, lowKey)) {
                            if (toPos.OpGt(settings, ONE)) {
                                toPos = toPos.OpSub(settings, ONE);
                            } else {
                                endLeaf = getPreviousLeafPointer(target);
                                if (endLeaf.OpEq(settings, ZERO) | target[0].OpEq(settings, begLeaf)) {
                                    return results;
                                }
                                toPos = getLeaf(endLeaf)[1];
                            }
                        }
                        results = findRange(begLeaf, fromPos, endLeaf, toPos);
                    } else {
                        if (c == 1 & key.left(new Rexx(1)).OpEq(settings, star)) {
                            //ending with and one wildcard at start
                            results = findAllEndingWith(key.right(key.length().OpSub(settings, ONE)));
                        } else {
                            if (c == 1) {
                                // begins with and ends with, one wildcard in the middle
                                leftOver = key;
                                // Text before the last '*'; for "AB*YZ" this is "AB". The prefix
                                // range is found first and then filtered by the suffix "YZ".
                                begStr = leftOver.left(leftOver.lastpos(new Rexx('*')).OpSub(settings, ONE));
                                floorKey = begStr.left(begStr.length().OpSub(settings, ONE)).OpCc(settings, begStr.right(new Rexx(1)).c2d().OpSub(settings, ONE).d2c()).left(rLength, new Rexx('Z'));
                                parts = new Rexx[2];
                                RexxParse.parse(findLeafFitting(floorKey), LEAF_PARSE_TEMPLATE, parts);
                                begLeaf = parts[0];
                                fromPos = gteItemInLeaf(getLeaf(begLeaf), floorKey);
                                if (fromPos.OpEq(settings, ZERO)) {
                                    return results;
                                }
                                lowKey = begStr.left(rLength, new Rexx('Z'));
                                parts = new Rexx[2];
                                RexxParse.parse(findLeafFitting(lowKey), LEAF_PARSE_TEMPLATE, parts);
                                endLeaf = parts[0];
                                target = getLeaf(endLeaf);
                                toPos = gteItemInLeaf(target, lowKey);
                                if (toPos.OpEq(settings, ZERO)) {
                                    toPos = target[1];
                                }
                                temp = target[2].substr(toPos.OpSub(settings, ONE).OpMult(settings, rLength.OpAdd(settings, EIGHTEEN)).OpAdd(settings, TEN), rLength);
                                if (temp.OpGt(settings, lowKey)) {
                                    if (toPos.OpGt(settings, ONE)) {
                                        toPos = toPos.OpSub(settings, ONE);
                                    } else {
                                        endLeaf = getPreviousLeafPointer(target);
                                        if (endLeaf.OpEq(settings, ZERO) | target[0].OpEq(settings, begLeaf)) {
                                            return results;
                                        }
                                        toPos = getLeaf(endLeaf)[1];
                                    }
                                }
                                results = findEndingWithAndRange(begLeaf, fromPos, endLeaf, toPos, key.right(key.length().OpSub(settings, key.lastpos(new Rexx('*')))));
                            } else {
                                if (c == 2) {
                                    //contains
                                    parts = new Rexx[3];
                                    RexxParse.parse(key, WILDCARD_TEMPLATE, parts);
                                    // The search runs only when the pieces outside the two
                                    // wildcards match EMPTY; otherwise the result is empty.
                                    if (parts[0].OpNotEq(settings, EMPTY) | parts[2].OpNotEq(settings, EMPTY)) {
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
            if (operator.OpEq(settings, GREATER_OR_EQUAL) | operator.OpEq(settings, greater)) {
                lowKey = key.left(rLength, new Rexx('Z'));
                parts = new Rexx[2];
                RexxParse.parse(findLeafFitting(lowKey), LEAF_PARSE_TEMPLATE, parts);
                endLeaf = parts[0];
                target = getLeaf(endLeaf);
                toPos = gteItemInLeaf(target, lowKey);
                // No entry at or above the bound in that leaf gives the empty result.
                if (toPos.OpEq(settings, ZERO)) {
                    return results;
                }
                // Key at the first position at or above the bound.
                temp = target[2].substr(toPos.OpSub(settings, ONE).OpMult(settings, rLength.OpAdd(settings, EIGHTEEN)).OpAdd(settings, TEN), rLength);
                // for a strict comparison skip the key itself
                if (temp.OpEq(settings, lowKey) & operator.OpEq(settings, greater)) {
                    // At the leaf's last entry the scan continues at position 1 of the next
                    // leaf. With no next leaf the result is empty.
                    if (toPos.OpLt(settings, target[1])) {
                        toPos = toPos.OpAdd(settings, ONE);
                    } else {
                        endLeaf = getNextLeafPointer(target);
                        if (endLeaf.OpEq(settings, ZERO)) {
                            return results;
                        }
                        toPos = new Rexx(1);
                    }
                }
                results = findRange(endLeaf, toPos, null, null);
            } else {
                if (operator.OpEq(settings, LESS_OR_EQUAL) | operator.OpEq(settings, lessthan)) {
                    lowKey = key.left(rLength, new Rexx('Z'));
                    parts = new Rexx[2];
                    RexxParse.parse(findLeafFitting(lowKey), LEAF_PARSE_TEMPLATE, parts);
                    target = getLeaf(parts[0]);
                    toPos = gteItemInLeaf(target, lowKey);
                    // With no entry at or above the bound the range ends at the leaf's last entry.
                    if (toPos.OpEq(settings, ZERO)) {
                        toPos = target[1];
                    } else {
                    temp = target[2].substr(toPos.OpSub(settings, ONE).OpMult(settings, rLength.OpAdd(settings, EIGHTEEN)).OpAdd(settings, TEN), rLength);
                    // The scan steps back one entry when the found key lies above the bound, and
                    // always for lessthan.
                    if (temp.OpGt(settings, lowKey) | operator.OpEq(settings, lessthan)) {
                        if (toPos.OpGt(settings, ONE)) {
                            toPos = toPos.OpSub(settings, ONE);
                        } else {
                            prevLeaf = getPreviousLeafPointer(target);
                            if (prevLeaf.OpEq(settings, ZERO)) {
                                return results;
                            }
                            target = getLeaf(prevLeaf);
                            toPos = target[1];
                        }
                    }
                    }
                    parts = new Rexx[2];
                    RexxParse.parse(findFirstLeaf(), LEAF_PARSE_TEMPLATE, parts);
                    // Everything from position 1 of the first leaf up to the chosen entry;
                    // target[0] is that leaf's pointer.
                    results = findRange(parts[0], null, target[0], toPos);
                } else {
                    if (operator.OpEq(settings, notequal)) {
                        if (key.OpEq(settings, star)) {
                            //all!=*
                        } else {
                            if (c == 0) {
                                //all!=ABC
                                parts = new Rexx[2];
                                RexxParse.parse(findLeafFitting(key), LEAF_PARSE_TEMPLATE, parts);
                                endLeaf = parts[0];
                                target = getLeaf(endLeaf);
                                toPos = isItemInLeaf(target, key);
                                // The whole tree is returned only when the key is not stored.
                                if (toPos.OpEq(settings, ZERO)) {
                                    parts = new Rexx[2];
                                    RexxParse.parse(findFirstLeaf(), LEAF_PARSE_TEMPLATE, parts);
                                    results = findRange(parts[0].strip(), null, null, null);
                                } else {
                                if (toPos.OpGt(settings, ONE)) {
                                    //find all from first leaf to one before starting leaf
                                    parts = new Rexx[2];
                                    RexxParse.parse(findFirstLeaf(), LEAF_PARSE_TEMPLATE, parts);
                                    results = findRange(parts[0], new Rexx(1), endLeaf, toPos.OpSub(settings, ONE));
                                } else {
                                    prevLeaf = getPreviousLeafPointer(target);
                                    if (prevLeaf.OpNotEq(settings, ZERO)) {
                                        //find all from first leaf to one before starting leaf
                                        target = getLeaf(prevLeaf);
                                        parts = new Rexx[2];
                                        RexxParse.parse(findFirstLeaf(), LEAF_PARSE_TEMPLATE, parts);
                                        results = findRange(parts[0], new Rexx(1), prevLeaf, target[1]);
                                    }
                                }
                                // 1. all from toPos+1 to last leaf         ,
                                // 2. all from first leaf to toPos-1        , merge 1 and 2
                                if (toPos.OpLt(settings, getLeaf(endLeaf)[1])) {
                                    results2 = findRange(endLeaf, toPos.OpAdd(settings, ONE), null, null);
                                } else {
                                    nextLeaf = getNextLeafPointer(getLeaf(endLeaf));
                                    if (nextLeaf.OpNotEq(settings, ZERO)) {
                                        results2 = findRange(nextLeaf, new Rexx(1), null, null);
                                    }
                                }
                                // merge results2 into the results list
                                mergeLists(results, results2);
                                }
                            }
                            // Also reached after the c == 0 branch, where none of the following
                            // cases match.
                            if (c == 1 & key.left(new Rexx(1)).OpEq(settings, star)) {
                                //all!= *ABC
                                results = findAllNotEndingWith(key.right(key.length().OpSub(settings, ONE)));
                            } else {
                                if (c == 2) {
                                    //all!= *ABC*
                                    parts = new Rexx[3];
                                    RexxParse.parse(key, WILDCARD_TEMPLATE, parts);
                                    if (parts[0].OpNotEq(settings, EMPTY) | parts[2].OpNotEq(settings, EMPTY)) {
                                        return results;
                                    }
                                    results = findAllNotContaining(parts[1]);
                                } else {
                                    if (key.right(new Rexx(1)).OpEq(settings, star) & c == 1) {
                                        //all!= ABC*
                                        leftOver = key.left(key.length().OpSub(settings, ONE));
                                        floorKey = leftOver.left(leftOver.length().OpSub(settings, ONE)).OpCc(settings, leftOver.right(new Rexx(1)).c2d().OpSub(settings, ONE).d2c()).left(rLength, new Rexx('Z'));
                                        parts = new Rexx[2];
                                        RexxParse.parse(findLeafFitting(floorKey), LEAF_PARSE_TEMPLATE, parts);
                                        begLeaf = parts[0];
                                        target = getLeaf(begLeaf);
                                        fromPos = gteItemInLeaf(target, floorKey);
                                        // With no entry at or above the lower bound the whole leaf
                                        // lies below the prefix range.
                                        if (fromPos.OpEq(settings, ZERO)) {
                                            fromPos = target[1].OpAdd(settings, ONE);
                                        }
                                        // Collects everything below the prefix range, ending in
                                        // the previous leaf when the range starts at position 1.
                                        if (fromPos.OpGt(settings, ONE)) {
                                            //find all from first leaf to one before floorkey leaf
                                            parts = new Rexx[2];
                                            RexxParse.parse(findFirstLeaf(), LEAF_PARSE_TEMPLATE, parts);
                                            results = findRange(parts[0], new Rexx(1), begLeaf, fromPos.OpSub(settings, ONE));
                                        } else {
                                            prevLeaf = getPreviousLeafPointer(target);
                                            if (prevLeaf.OpNotEq(settings, ZERO)) {
                                                //find all from first leaf to one before floorkey leaf
                                                target = getLeaf(prevLeaf);
                                                parts = new Rexx[2];
                                                RexxParse.parse(findFirstLeaf(), LEAF_PARSE_TEMPLATE, parts);
                                                results = findRange(parts[0], new Rexx(1), prevLeaf, target[1]);
                                            }
                                        }
                                        lowKey = leftOver.left(rLength, new Rexx('Z'));
                                        parts = new Rexx[2];
                                        RexxParse.parse(findLeafFitting(lowKey), LEAF_PARSE_TEMPLATE, parts);
                                        endLeaf = parts[0];
                                        target = getLeaf(endLeaf);
                                        toPos = gteItemInLeaf(target, lowKey);
                                        // With no entry at or above the upper bound the upper part
                                        // starts after the leaf's last entry.
                                        if (toPos.OpEq(settings, ZERO)) {
                                            toPos = target[1];
                                            temp = lowKey;
                                        } else {
                                        temp = target[2].substr(toPos.OpSub(settings, ONE).OpMult(settings, rLength.OpAdd(settings, EIGHTEEN)).OpAdd(settings, TEN), rLength);
                                        }
                                        // An entry already past the upper bound starts the upper
                                        // part itself; otherwise the upper part begins one entry
                                        // later.
                                        if (temp.OpGt(settings, lowKey)) {
                                            // all the way to the end
                                            results2 = findRange(endLeaf, toPos, null, null);
                                        } else {
                                            if (toPos.OpLt(settings, target[1])) {
                                                results2 = findRange(endLeaf, toPos.OpAdd(settings, ONE), null, null);
                                            } else {
                                                nextLeaf = getNextLeafPointer(target);
                                                if (nextLeaf.OpNotEq(settings, ZERO)) {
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
                                            endStr = key.right(key.length().OpSub(settings, begStr));
                                            results = findNotBegAndEndWith(key.left(begStr.OpSub(settings, ONE)), endStr);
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
        if (results2.getnode(new Rexx(0)).leaf.OpNotEq(settings, ZERO)) {
            count = results2.getnode(new Rexx(0)).leaf.toint();
            for (i = 1; i <= count; i++) {
                results.getnode(new Rexx(0)).leaf = results.getnode(new Rexx(0)).leaf.OpAdd(settings, ONE);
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
            if (cacheLeaf[clCounter][0/*cPtr*/].OpEq(settings, leafPtr)) {
                slotUsed = clCounter;
                // Read counts are capped at 10 so a heavily read leaf can still age out.
                if (cacheLeaf[clCounter][4/*cReads*/].OpLt(settings, TEN)) {
                    cacheLeaf[clCounter][4/*cReads*/] = cacheLeaf[clCounter][4/*cReads*/].OpAdd(settings, ONE);
                }
                found = 1;
                break;
            }
            if (cacheLeaf[clCounter][4/*cReads*/].OpEq(settings, ZERO)) {
                break;
            }
        }
        if (found == 0 || 1 == 0) {
            for (clCounter = 0; clCounter <= clSize; clCounter++) {
                //find a free or least used slot to replace
                if (cacheLeaf[clCounter][3/*cPinned*/].OpNot(settings)) {
                    //slot is not pinned
                    if (cacheLeaf[clCounter][4/*cReads*/].OpEq(settings, ZERO)) {
                        //slot is not used, use it
                        slotUsed = clCounter;
                        break;
                    } else {
                        if (cacheLeaf[clCounter][4/*cReads*/].OpLt(settings, lowUse)) {
                            //slot is used less then lowest slot, use it
                            if (slotUsed != 0 && cacheLeaf[slotUsed][4/*cReads*/].OpGt(settings, ONE)) {
                                //decrement usage
                                cacheLeaf[slotUsed][4/*cReads*/] = cacheLeaf[slotUsed][4/*cReads*/].OpSub(settings, ONE);
                            }
                            slotUsed = clCounter;
                            lowUse = cacheLeaf[clCounter][4/*cReads*/];
                        } else {
                            // Slots passed over lose one read each time, but never drop to 0,
                            // which would mark them empty.
                            if (cacheLeaf[clCounter][4/*cReads*/].OpGt(settings, ONE)) {
                                //otherwise slowly decrease its usage
                                cacheLeaf[clCounter][4/*cReads*/] = cacheLeaf[clCounter][4/*cReads*/].OpSub(settings, ONE);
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
                setPreviousLeafPointer(leaf, new Rexx(0));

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
        } else {
            return error(3);
        }

        if ( leafFreed && 1 != 0 ){

            // step 2: we deleted the last key in a leaf, so the reference to the leaf
            // has to go from the parent nodes; travel the track backwards
            for ( cnt = trace.getnode(new Rexx(0)).leaf.toint(); cnt > 0; cnt--) {

                if (cnt == 1) {
                    parentNode = root;
                } else {
                    parentNode = getNode(trace.getnode(new Rexx(cnt)).leaf.left(new Rexx(9)));
                }

                prevPointer = getPreviousNodePointer(parentNode);
                nextPointer = getNextNodePointer(parentNode);

                // A trace entry holds the node number in its first 9 chars, a hit flag in char 10
                // and a last-child flag in its last char; entry 0 holds the depth and entry 1 is
                // the root.
                hit = trace.getnode(new Rexx(cnt)).leaf.substr(new Rexx(10), new Rexx(1)).toboolean();
                lastChild = trace.getnode(new Rexx(cnt)).leaf.right(new Rexx(1)).toboolean();

                if ( sep.OpNotEq(settings, EMPTY) ) {

                    entries = new Rexx(0);

                    int count = parentNode[1].toint();
                    for (pos = 1; pos <= count; pos++) {
                        if (parentNode[2].substr(TEN.OpAdd(settings, rLength.OpAdd(settings, TEN).OpMult(settings, new Rexx(pos - 1))), rLength)
                                .OpEq(settings, sep)) {
                            entries = new Rexx(pos);
                        }
                    }

                    // cut the entry out of the node data and pad the end with an empty slot
                    parentNode[2] = parentNode[2].left(POINTER_LENGTH.OpAdd(settings, entries.OpSub(settings, ONE).OpMult(settings, rLength.OpAdd(settings, TEN))))
                            .OpCc(settings, parentNode[2].substr(TEN.OpAdd(settings, entries.OpMult(settings, rLength.OpAdd(settings, TEN))),
                                    rLength.OpAdd(settings, TEN).OpMult(settings, nodeEntries.OpSub(settings, entries))))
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
                    // inf, the node's key in its parent, is again its last key
                    lastChild = false;
                }

                // the root has only two items left
                if ( parentNode[0].OpEq(settings, ONE) & parentNode[1].OpEq(settings, TWO) ) {
                    putNode(parentNode);
                    shrinkRoot();
                    return error(0);
                }

                // a non-root node that is less than half full is balanced with or merged into a sibling,
                // if it has one (the only child of the root has none)
                if ( parentNode[1].OpLt(settings, nodeEntries.OpDivI(settings, TWO)) & parentNode[0].OpNotEq(settings, ONE)
                        & (prevPointer.OpNotEq(settings, ZERO) | nextPointer.OpNotEq(settings, ZERO)) ){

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

        RexxParse.parse(node, LEAF_PARSE_TEMPLATE, parts);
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
        RexxParse.parse(node, LEAF_PARSE_TEMPLATE, parts);

        // now walk through the leaves linearly
        // The walk ends after the leaf whose next pointer is 0.
        for ( nextPointer = parts[0]; nextPointer.OpNotEq(settings, ZERO); nextPointer = getNextNodePointer(leaf) ) {

            leaf = getLeaf(nextPointer);
            RexxIO.Say(LEAF_HEADER.OpCc(settings, leaf[0]));

            int count = leaf[1].toint();
            for ( int cnt = 1; cnt <= count; cnt ++) {

                currItem = leaf[2].substr(
                    TEN.OpAdd(settings, rLength.OpAdd(settings, EIGHTEEN)
                    .OpMult(settings,new Rexx(cnt-1))),rLength);

                // Items come out of the leaves in key order, so a smaller item than the one before
                // it is reported.
                if ( currItem.OpLt(settings,prevItem1) ){
                    RexxIO.Say(currItem.OpCc(settings,OUT_OF_ORDER_SEP).OpCc(settings,prevItem1));
                }
                prevItem1 = currItem;
            }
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
