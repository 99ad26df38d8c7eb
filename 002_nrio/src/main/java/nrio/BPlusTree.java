package nrio;

import netrexx.lang.Rexx;
import netrexx.lang.RexxSet;

/**
This class implements a B-plus-tree kept in a node index file and a leaf index file.
*/

public class BPlusTree {

	private final static Rexx	one = new Rexx(1);
	private final static Rexx	overhead = new Rexx(18);
	private final static Rexx 	nineRexx = new Rexx(9);
	private final static Rexx 	ten = new Rexx(10);
	private final static Rexx    cID = new Rexx(0);
	private final static Rexx    ready = Rexx.toRexx("READY:");
	private final static Rexx    extnd = Rexx.toRexx(".nix");
	private final static Rexx    fileExtnd = Rexx.toRexx(".lix");
	private final static Rexx    cont = new Rexx('L');
	private final static Rexx    rootRec = new Rexx('1');
	private final static Rexx    seek = Rexx.toRexx("seek =");
	private final static Rexx    hat = new Rexx('|');
	private final static Rexx    zero = new Rexx('0');
	private final static Rexx    bkptrEnd = new Rexx(19);
	private final static Rexx    flagNx = new Rexx('N');
	private final static Rexx    bpt8 = Rexx.toRexx("|N");
	private final static Rexx    equal = new Rexx('=');
	private final static Rexx    star = new Rexx('*');
	private final static Rexx    Null = Rexx.toRexx("");
	private final static Rexx    gtoet = Rexx.toRexx(">=");
	private final static Rexx    greater = new Rexx('>');
	private final static Rexx    ltoet = Rexx.toRexx("<=");
	private final static Rexx    lessthan = new Rexx('<');
	private final static Rexx    notequal = Rexx.toRexx("<>");
	private final static Rexx    str1 = Rexx.toRexx("start: ");    /* 7 */
	private final static Rexx    str2 = Rexx.toRexx(" [");	   /* 2 */
	private final static Rexx    str3 = Rexx.toRexx("] --> "); 	/* 6 */
	private final static Rexx	str9 = Rexx.toRexx("Leaf: ");	   /* 6 */
	private final static Rexx    str4 = Rexx.toRexx(" < ");	   /* 3 */
	
	private final static String file_name = "BPlusTree.nrx";
	
	private final static RexxSet rset = new RexxSet();
	static{ 
		// Arithmetic runs at 32 digits so file positions and record sizes stay exact integers past
		// the 9 digits Rexx uses by default.
		rset.setDigits(new Rexx(32));
	}
	private final static int index = 0;
	private final static int entries = 1;
	private final static int data = 2;
	private final static int inuse = 3;
	private final static int age = 4;
	private Rexx 	duplicatesAllowed = new Rexx(1);
	private Rexx	inf;						/** A key made of '|' characters, as long as the keys	*/
	private Rexx    rBaseName = Rexx.toRexx("");     /** Base part of the stem name */
	private Rexx    rNumber = new Rexx(0);       /** Number of the file extension */
	private Rexx    rDbDir = Rexx.toRexx(""); /** Directory of the index files */
	private Rexx    rLength = new Rexx(0);         /** The lenght of the text segments */
	private String  slash = System.getProperty("file.separator");
	/* =============================
	 * The following are not configurable by the user
	 * =============================
	 */ 
	private int iLastErr;                   	/** Handles information about an error, if any     */
	private RXFile nodeIdx = new RXFile(); /** Handler to the node index file      */
	private RXFile leafIdx = new RXFile(); /** Handler to the leaf index file       */
	private Rexx    freeLeaf = new Rexx(0);   /** The position of the first empty leaf */
	private Rexx    freeNode = new Rexx(0); 
	private Rexx    leafIdxSize = new Rexx(0); /** The size of the leaf index file */
	private Rexx    nodeIdxSize = new Rexx(0); 
	
	private Rexx    nodeSize;
	private Rexx    leafSize;
	
	private int    clSize = 9;
	private int    cnSize = 9;
	
	/**
	 * Each cache row is a record of 5 fields addressed by index, entries, data, inuse and age; the
	 * rows run from 0 to clSize.
	 */
	private Rexx[][] cacheLeaf = new Rexx[clSize + 1][5];
	private Rexx[][] cacheNode = new Rexx[cnSize + 1][5];
	
	// The root node is record 1 of the node index
	private Rexx[]	root = new Rexx[4];	/** The node record           */
	
	private Rexx    leafEntries = new Rexx(40);   /** The number of leaf entries   */
	private Rexx    dupLeafEntries = new Rexx(0);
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
		if( rLength.datatype(new Rexx('W')).OpNotEq(rset,one) ){   
			resetBPlusTree();
			error(2);
			return;
		}
		if( rNumber.datatype(new Rexx('W')).OpNotEq(rset,one) ){   	
			resetBPlusTree();
			error(2);
			return;
		}
		
		// A leaf is 40 entries of text plus 18 characters each, plus 18 for its two 9-character
		// leaf pointers; with a text length of 10 that gives 40*28+18 = 1138.
		leafSize = leafEntries.OpMult(rset,rLength.OpAdd(rset,overhead)).OpAdd(rset,overhead);
		// A duplicate leaf holds 9-character slots in the same record size; with a leaf size of
		// 1138 that gives (1138-18) div 9 = 124.
		dupLeafEntries = leafSize.OpSub(rset,overhead).OpDivI(rset,nineRexx);
		// With a text length of 10 a node takes 40*20+18 = 818 characters.
		nodeSize = nodeEntries.OpMult(rset,rLength.OpAdd(rset,new Rexx(10))).OpAdd(rset,overhead);
		
		// Makes sure that the direcory has a seperator at the end
		if( (rDbDir.length().OpGt(rset,cID) ) && rDbDir.right(new Rexx(1)).OpNotEq(rset,Rexx.toRexx(slash))){
			rDbDir = rDbDir.OpCc(rset,Rexx.toRexx(slash));			
		}
		
		if (nodeIdx.stream(getNodeIdxName(),new Rexx('c'),Rexx.toRexx("open")).OpNotEq(rset,ready)) {
			resetBPlusTree();
			error(1);
			return;
		}else{
			if( nodeIdxInit().OpNotEq(rset,ready)){
				resetBPlusTree();
				error(1);
				return;
			}
		}
		
		if (leafIdx.stream(getLeafIdxName(),new Rexx('c'),Rexx.toRexx("open")).OpNotEq(rset,ready)) {
			resetBPlusTree();
			error(1);
			return;
		}else{
			if( leafIdxInit().OpNotEq(rset,ready)){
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
		return rDbDir.OpCc(rset,rBaseName).OpCc(rset,rNumber.left(new Rexx(4),new Rexx('_')) ).OpCc(rset,extnd);
	}
	/**
	  @method getLeafIdxName()
	  Returns the file name for the leaf index file
	  @param nothing
	  @return  The name of the leaf index file
	*/
	public Rexx getLeafIdxName(){
		return rDbDir.OpCc(rset,rBaseName).OpCc(rset,rNumber.left(new Rexx(4),new Rexx('_')) ).OpCc(rset,fileExtnd);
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
		leafIdx.stream(getLeafIdxName(),new Rexx('c'),Rexx.toRexx("close"));
		nodeIdx.stream(getLeafIdxName(),new Rexx('c'),Rexx.toRexx("close"));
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
		if (leafIdxClose().OpNotEq(rset,ready)) {
			ok = error(this.iLastErr);
		}
		if (nodeIdxClose().OpNotEq(rset,ready)) {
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
		if (nodeIdx.stream(new Rexx('c'),Rexx.toRexx("query size")).OpLt(rset,nineRexx.OpAdd(rset,nodeSize))){
			
			nodeIdx.stream(new Rexx('c'),Rexx.toRexx("close"));
			nodeIdx.delete(getNodeIdxName());
			if (nodeIdx.stream(getNodeIdxName(),new Rexx('c'),Rexx.toRexx("open")).OpNotEq(rset, ready)) {
				return error(1);
			}
			
			freeNode = new Rexx(0);
			nodeIdxSize = nineRexx.OpAdd(rset,nodeSize);
			// The header holds the first free record number, right-justified in 9 characters.
			nodeIdx.charout(freeNode.right(new Rexx(9)));
			
			root[data] = newNodeData();
			// Rexx left and right pad or cut, so the rebuilt root is always exactly nodeSize long:
			// 9+rLength characters, the flag 'L', leaf pointer 1 in 9 characters, then the
			// remaining 39 entry slots and the tail.
			root[data] = root[data].left(nineRexx.OpAdd(rset,rLength)).OpCc(rset,cont).OpCc(rset,rootRec.right(new Rexx(9))).OpCc(rset,root[data].right(nineRexx.OpAdd(rset,nodeEntries.OpSub(rset,one).OpMult(rset,rLength.OpAdd(rset,ten)))));
			
			root[entries] = new Rexx(1);
			root[index] = new Rexx(1);
			if (putNode(root).OpNotEq(rset,ready)) {
				return error(1);
			}
		}else{
			nodeIdx.stream(new Rexx('c'),seek.OpCc(rset,one));
			// The header is read back with its padding blanks stripped and must be a whole number.
			freeNode = nodeIdx.charin(0L,9).strip();
			if (freeNode.datatype(new Rexx('W')).OpNotEq(rset,one) ){
				return error(1);
			}
			nodeIdxSize = nodeIdx.stream(new Rexx('c'),Rexx.toRexx("query size"));
			root[index] = new Rexx(1);
			if (loadNode(root).OpNotEq(rset,ready)) {
				return error(1);
			}
		}
		// Counts whole records after the header; with a node size of 818 and a file size of 1645,
		// (1645-9) div 818 = 2.
		numOfNodes = ( nodeIdxSize.OpSub(rset,nineRexx)).OpDivI(rset,nodeSize);
		if ( numOfNodes.datatype(new Rexx('W')).OpNotEq(rset,one)) {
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
		if (leafIdx.stream(new Rexx('c'),Rexx.toRexx("query size")).OpLt(rset,nineRexx.OpAdd(rset,leafSize))){
			leafIdx.stream(new Rexx('c'),Rexx.toRexx("close"));
			leafIdx.delete(getLeafIdxName());
			if (leafIdx.stream(getLeafIdxName(),new Rexx('c'),Rexx.toRexx("open")).OpNotEq(rset, ready)) {
				return error(1);
			}
			freeLeaf = new Rexx(0);
			leafIdxSize = nineRexx.OpAdd(rset,leafSize);
			leafIdx.charout(freeLeaf.right(new Rexx(9)));
			
			cacheLeaf[0][data] = newLeafData();
			cacheLeaf[0][entries] = new Rexx(0);
			cacheLeaf[0][index] = new Rexx(1);
			saveLeaf(cacheLeaf[0]);
			
		}else{
			leafIdx.stream(new Rexx('c'),seek.OpCc(rset,one));
			freeLeaf = leafIdx.charin(0L,9).strip();
			if (freeLeaf.datatype(new Rexx('W')).OpNotEq(rset,one) ){
				return error(1);
			}
			leafIdxSize = (leafIdx.stream(new Rexx('c'),Rexx.toRexx("query size")));
		}
		numOfLeaves = (leafIdxSize.OpSub(rset,nineRexx)).OpDivI(rset,leafSize);
		if ( numOfLeaves.datatype(new Rexx('W')).OpNotEq(rset,one)) {
			return error(1);
		}
		return error(0);
	}
	/**
	Closes the leaf index file
	@return ready unless there was an error
	*/
	private Rexx leafIdxClose(){
		if (leafIdx.stream(new Rexx('c'),Rexx.toRexx("close")).OpNotEq(rset,ready)){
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
		leafIdx.stream(new Rexx('c'),seek.OpCc(rset,one));
		// right(9) keeps only the rightmost 9 characters, so the free pointer must stay below
		// 10^9.
		if (leafIdx.charout(freeLeaf.right(new Rexx(9))).OpNotEq(rset, ready)) {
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
		nodeIdx.stream(new Rexx('c'),seek.OpCc(rset,one));
		if (nodeIdx.charout(freeNode.right(new Rexx(9))).OpNotEq(rset, ready)) {
			return error(1);
		}
		return error(0);
	}
	/**
	Closes the node index file
	@return ready unless there was an error
	*/
	private Rexx nodeIdxClose(){
		if (nodeIdx.stream(new Rexx('c'),Rexx.toRexx("close")).OpNotEq(rset,ready)){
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
		return recnum.OpSub(rset,one).OpMult(rset,leafSize).OpAdd(rset,nineRexx).OpAdd(rset,one);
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
		if( leafIdx.stream(new Rexx('c'),seek.OpCc(rset,getLeafPosition(thisLeaf[index])) ).datatype(new Rexx('W')).OpNotEq(rset,one) ){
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
			offset = leafSize.OpSub(rset,nineRexx).OpSub(rset, (new Rexx(col)).OpMult(rset,rLength.OpAdd(rset,overhead)) ).OpAdd(rset,one);
			if( thisLeaf[data].substr(offset,new Rexx(1)).OpNotEq(rset, hat) ){
				cntr = leafEntries.OpAdd(rset, one).OpSub(rset,new Rexx(col)).toint();  // The number of entries in the leaf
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
		if( leafIdx.stream(new Rexx('c'),seek.OpCc(rset,getLeafPosition(thisLeaf[index])) ).datatype(new Rexx('W')).OpNotEq(rset,one) ){
			return error(1);
		}
		if (leafIdx.charout(thisLeaf[data]).OpNotEq(rset,ready)) {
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
		return zero.copies(nineRexx).OpCc(rset,new Rexx('|').copies(leafSize.OpSub(rset,overhead))).OpCc(rset,zero.copies(nineRexx));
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
		Rexx tail = nineRexx.OpAdd(rset,((leafSize.OpSub(rset,overhead)).OpRem(rset,nineRexx)));
		Rexx offset;
		if( leafIdx.stream(new Rexx('c'),seek.OpCc(rset,getLeafPosition(thisLeaf[index])) ).datatype(new Rexx('W')).OpNotEq(rset,one) ){
			return error(1);
		}
		thisLeaf[data] = leafIdx.charin(0L,leafSize.toint());
		int cntr = 0;
		for( int col = 1; col <= dupLeafEntries.toint(); col++){
			// With a leaf size of 1138 the last duplicate slot starts at 1138-13-9+1 = 1117.
			offset = leafSize.OpSub(rset,tail).OpSub(rset, (new Rexx(col * 9))).OpAdd(rset, one);
			if( thisLeaf[data].substr(offset,new Rexx(1)).OpNotEq(rset, hat) ){
				cntr = dupLeafEntries.OpAdd(rset, one).OpSub(rset,new Rexx(col)).toint();  // The number of entries in the leaf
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
		thisLeaf[data] = thisLeaf[data].left(thisLeaf[data].length().OpSub(rset,nineRexx)).OpCc(rset,nextLeaf.right(nineRexx));
	}
	/**
	Puts a pointer to the previous leaf at the beginning of the leaf data
	@param thisLeaf the leaf to be modified
	@param previousLeaf a pointer to the previous leaf
	*/
	private void setPreviousLeafPointer(Rexx[] thisLeaf, Rexx previousLeaf){
		// Only the first 9 characters are replaced, so the leaf keeps its length.
		thisLeaf[data] = previousLeaf.right(nineRexx).OpCc(rset,thisLeaf[data].right(thisLeaf[data].length().OpSub(rset,nineRexx)));
	}
	/**
	Retuns the next leaf pointer
	@param thisLeaf a pointer to the target node
	@return A pointer to next leaf as a Rexx
	*/
	private Rexx getNextLeafPointer(Rexx[] thisLeaf){
		return thisLeaf[data].right(nineRexx);
	}
	/**
	Retuns the previous leaf pointer
	@param thisLeaf a pointer to the target node
	@return A pointer to previous leaf as a Rexx
	*/
	private Rexx getPreviousLeafPointer(Rexx[] thisLeaf){
		return thisLeaf[data].left(nineRexx);
	}
}
