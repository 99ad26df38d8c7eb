package nrio;

import netrexx.lang.Rexx;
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
public class BPlusTree {
  private static final Rexx $01 = new Rexx( 1 );
  private static final Rexx $02 = new Rexx( 18 );
  private static final Rexx $03 = new Rexx( 9 );
  private static final Rexx $04 = new Rexx( 10 );
  private static final Rexx $05 = new Rexx( 0 );
  private static final Rexx $06 = Rexx.toRexx( "READY:" );
  private static final Rexx $09 = new Rexx( 'L' );
  private static final Rexx $011 = Rexx.toRexx( "seek =" );
  private static final Rexx $012 = new Rexx( '|' );
  private static final Rexx $013 = new Rexx( '0' );
  private static final Rexx $018;
  private static final Rexx $019;
  private static final Rexx $020;
  private static final RexxSet $1;
  private Rexx inf;
  /**
   * Key width. A leaf item is rLength+18 characters (key, 9-char pointer, 9-char duplicate
   * pointer) and a node item is rLength+10 (key, 10-char pointer).
   */
  private Rexx rLength = new Rexx( 0 );
  private RXFile nodeIdx = new RXFile();
  private Rexx freeLeaf = new Rexx( 0 );
  /**
   * Character length of the leaf index. It grows by one leafSize each time a leaf is appended.
   */
  private Rexx leafIdxSize = new Rexx( 0 );
  private Rexx nodeSize;
  private Rexx leafSize;
  private int clSize = 9;
  /**
   * Cache of clSize+1 leaves. Each slot holds number [0], item count [1], data [2] and flags [3]
   * and [4].
   */
  private Rexx[][] cacheLeaf = new Rexx[ clSize + 1 ][ 5 ];
  private Rexx leafEntries = new Rexx( 40 );
  private Rexx nodeEntries = new Rexx( 40 );

  // splitLeaf procedure returns rexx string 
  private Rexx splitLeaf( Rexx[] page ){
    Rexx[] newLeaf;
    if( freeLeaf.OpNotEq( $1, $05 ) ){
      // If there's a free leaf, use it
      newLeaf = getLeaf( freeLeaf );
      // Free leaves are chained through their next pointer, so freeLeaf must advance before the
      // next pointer of newLeaf is overwritten below.
      freeLeaf = getNextLeafPointer( newLeaf );
      // Any reply other than READY: aborts the split before any item has moved.
      if( updateReusableLeaf().OpNotEq( $1, $06 ) ){
        return error( 1 );
      }
    }
    else{
      // There's no free leaf: take the first unused cache slot
      // and append a new leaf to the index
      int lastSlot = this.clSize;
      int slot;
      // Stops at the first cache slot whose flag [3] is 0.
      for( slot = 0; slot <= lastSlot && !cacheLeaf[ slot ][ 3 ].OpNot( $1 ); slot++ ){}
      newLeaf = cacheLeaf[ slot ];
      newLeaf[ 4 ] = new Rexx( 1 );
      // Leaves follow a 9-character header. With leafIdxSize = 9 + 2*leafSize the new leaf is
      // number 3, and the size then grows by one leaf.
      newLeaf[ 0 ] = leafIdxSize.OpSub( $1, $03 ).OpDivI( $1, leafSize ).OpAdd( $1, $01 );
      leafIdxSize = leafIdxSize.OpAdd( $1, leafSize );
      // An appended leaf starts with no items.
      newLeaf[ 1 ] = new Rexx( 0 );
    }
    Rexx newLeafNumber = newLeaf[ 0 ];
    Rexx half = page[ 1 ].OpDivI( $1, $018 );
    Rexx count = page[ 1 ];
    Rexx movedItems = Rexx.toRexx( "" );
    // Move the top half of the items into the new leaf
    int last = count.toint();
    // Items from position half through the last are moved, in order, to the new leaf.
    for( int item = half.OpAdd( $1, $05 ).toint(); item <= last; item++ ){
      // 1-based start of an item. With rLength 8, item 3 starts at 10 + 2*26 = 62.
      Rexx offset = $04.OpAdd( $1, new Rexx( item - 1 ).OpMult( $1, rLength.OpAdd( $1, $02 ) ) );
      movedItems = movedItems.OpCc( $1, page[ 2 ].substr( offset, rLength.OpAdd( $1, $02 ) ) );
      // The vacated slot is overwritten with '|' so the data string keeps its length and later
      // offsets do not shift.
      page[ 2 ] = page[ 2 ].left( offset.OpSub( $1, $01 ) ).OpCc( $1, new Rexx( '|' ).copies( rLength.OpAdd( $1, $02 ) ) )
          .OpCc( $1, page[ 2 ].right( leafSize.OpSub( $1, offset ).OpSub( $1, rLength ).OpSub( $1, $019 ) ) );
      page[ 1 ] = page[ 1 ].OpSub( $1, $01 );
      newLeaf[ 1 ] = newLeaf[ 1 ].OpAdd( $1, $01 );
    }
    // Fills the unused slots up to leafEntries with '|'.
    Rexx paddedItems = movedItems.OpCc( $1,
        new Rexx( '|' ).copies( leafEntries.OpSub( $1, newLeaf[ 1 ] ).OpMult( $1, rLength.OpAdd( $1, $02 ) ) ) );
    // The 9 zeros at each end are the previous and next pointers, set just below.
    newLeaf[ 2 ] = $013.copies( new Rexx( 9 ) ).OpCc( $1, paddedItems ).OpCc( $1, $013.copies( new Rexx( 9 ) ) );
    // Link the new leaf between the split leaf and its old successor
    setPreviousLeafPointer( newLeaf, page[ 0 ] );
    setNextLeafPointer( newLeaf, getNextLeafPointer( page ) );
    // This must follow the previous line, which reads the old successor. The update of the next
    // leaf below also relies on this new value.
    setNextLeafPointer( page, newLeaf[ 0 ] );
    saveLeaf( page );
    saveLeaf( newLeaf );
    Rexx newLeafLastKey = newLeaf[ 2 ].substr( $04.OpAdd( $1, newLeaf[ 1 ].OpSub( $1, $01 ).OpMult( $1, rLength.OpAdd( $1, $02 ) ) ), rLength );
    Rexx nextLeafPointer = getNextLeafPointer( newLeaf );
    if( nextLeafPointer.OpNotEq( $1, $05 ) ){
      // not at the last leaf
      Rexx[] nextLeaf = getLeaf( nextLeafPointer );
      // The next pointer of page now holds the new leaf number, so the old successor points back
      // to the new leaf.
      setPreviousLeafPointer( nextLeaf, getNextLeafPointer( page ) );
      saveLeaf( nextLeaf );
    }
    
    // Result is "pageNumber|lastKeyOfPage|newLeafNumber|lastKeyOfNewLeaf", with both leaf numbers
    // right-justified to 9 characters.
    return page[ 0 ].right( new Rexx( 9 ) ).OpCc( $1, $012 )
        .OpCc( $1,
        page[ 2 ].substr( $04.OpAdd( $1, page[ 1 ].OpSub( $1, $01 ).OpMult( $1, rLength.OpAdd( $1, $02 ) ) ), rLength ) )
        .OpCc( $1, $012 ).OpCc( $1, newLeafNumber.right( new Rexx( 9 ) ) ).OpCc( $1, $012 ).OpCc( $1, newLeafLastKey );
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
      if( leaf[ 2 ].substr( $04.OpAdd( $1, rLength.OpAdd( $1, $02 ).OpMult( $1, new Rexx( item - 1 ) ) ), rLength )
          .OpEq( $1, rightKey ) ){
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
        .substr( $04.OpAdd( $1, rLength.OpAdd( $1, $02 ).OpMult( $1, new Rexx( position - 1 ) ) ).OpAdd( $1, rLength ),
        new Rexx( 9 ) );
    Rexx duplicatePointer = leaf[ 2 ]
        .substr( $04.OpAdd( $1, rLength.OpAdd( $1, $02 ).OpMult( $1, new Rexx( position - 1 ) ) ).OpAdd( $1, rLength )
        .OpAdd( $1, $03 ), new Rexx( 9 ) ).strip();
    // A duplicate pointer of 0 or all '|' means there is no duplicate chain.
    if( duplicatePointer.OpNotEq( $1, $05 ) & duplicatePointer.OpNotEq( $1, Rexx.toRexx( "|||||||||" ) ) ){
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
      if( leaf[ 2 ].substr( $04.OpAdd( $1, rLength.OpAdd( $1, $02 ).OpMult( $1, new Rexx( item - 1 ) ) ), rLength )
          .OpEq( $1, key ) ){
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
      if( leaf[ 2 ].substr( $04.OpAdd( $1, rLength.OpAdd( $1, $02 ).OpMult( $1, new Rexx( item - 1 ) ) ), rLength )
          .OpGtEq( $1, key ) ){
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
      if( getNextLeafPointer( duplicateLeaf ).OpEq( $1, $05 ) ){
        lastLeaf = 1;
      }
      else{
        duplicatePointer = getNextLeafPointer( duplicateLeaf );
      }
      int count = duplicateLeaf[ 1 ].toint();
      for( int item = 1; item <= count; item++ ){
        result.getnode( new Rexx( 0 ) ).leaf = result.getnode( new Rexx( 0 ) ).leaf.OpAdd( $1, $01 );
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
    return nodeNumber.OpSub( $1, $01 ).OpMult( $1, nodeSize ).OpAdd( $1, $03 ).OpAdd( $1, $01 );
  }

  // loadNode procedure returns string 
  private Rexx loadNode( Rexx[] page ){
    // A successful seek replies with a whole-number position. Any other reply is treated as an
    // error.
    if( nodeIdx.stream( new Rexx( 'c' ), $011.OpCc( $1, getNodePosition( page[ 0 ] ) ) ).datatype( new Rexx( 'W' ) )
        .OpNotEq( $1, $01 ) ){
      return error( 1 );
    }
    page[ 2 ] = nodeIdx.charin( 0L, nodeSize.toint() );
    int count = 0;
    int entries = nodeEntries.toint();
    for( int item = 1; item <= entries; item++ ){
      // Scans slots from the last one backward and reads the first character of each item's
      // pointer. '|' fill carries no marker.
      Rexx marker = page[ 2 ]
          .substr( nodeSize.OpSub( $1, $03 )
          .OpSub( $1, new Rexx( item - 1 ).OpMult( $1, rLength.OpAdd( $1, $04 ) ).OpAdd( $1, $04 ) ).OpAdd( $1, $01 ),
          new Rexx( 1 ) );
      if( marker.OpEq( $1, $09 ) | marker.OpEq( $1, $020 ) ){
        // The first occupied slot from the end gives the count. With 40 entries, a hit at item 3
        // gives 38. If no slot is found, the count is 0.
        count = nodeEntries.OpAdd( $1, $01 ).OpSub( $1, new Rexx( item ) ).toint();
        break;
      }
    }
    
    page[ 1 ] = new Rexx( count );
    return error( 0 );
  }

  // putNode procedure returns string 
  private Rexx putNode( Rexx[] page ){
    if( nodeIdx.stream( new Rexx( 'c' ), $011.OpCc( $1, getNodePosition( page[ 0 ] ) ) ).datatype( new Rexx( 'W' ) )
        .OpNotEq( $1, $01 ) ){
      return error( 1 );
    }
    if( nodeIdx.charout( page[ 2 ] ).OpNotEq( $1, $06 ) ){
      return error( 1 );
    }
    
    return error( 0 );
  }

  // newNodeData procedure returns string 
  private Rexx newNodeData(){
    // An empty node has zero pointers at both ends and nodeSize-18 characters of '|' between them.
    return $013.copies( new Rexx( 9 ) ).OpCc( $1, new Rexx( '|' ).copies( nodeSize.OpSub( $1, $02 ) ) )
        .OpCc( $1, $013.copies( new Rexx( 9 ) ) );
  }

  // setNextNodePointer procedure
  private void setNextNodePointer( Rexx[] page, Rexx pointer ){
    // right(9) blank-pads the pointer to fill exactly the last 9 characters.
    page[ 2 ] = page[ 2 ].left( page[ 2 ].length().OpSub( $1, $03 ) ).OpCc( $1, pointer.right( new Rexx( 9 ) ) );
  }

  // setPreviousNodePointer procedure
  private void setPreviousNodePointer( Rexx[] page, Rexx pointer ){
    page[ 2 ] = pointer.right( new Rexx( 9 ) ).OpCc( $1, page[ 2 ].right( page[ 2 ].length().OpSub( $1, $03 ) ) );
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
    Rexx[] items = new Rexx[ count.OpAdd( $1, $01 ).toint() ];
    Rexx newKey = key.right( rLength );
    // Drops both 9-char pointers and keeps only the item area.
    page[ 2 ] = page[ 2 ].substr( new Rexx( 10 ), nodeSize.OpSub( $1, $02 ) );
    if( newKey.OpEq( $1, inf ) ){
      // the infinity key always goes last
      int lastItem = count.OpSub( $1, $01 ).toint();
      for( int item = 0; item <= lastItem; item++ ){
        Rexx itemKey = page[ 2 ].substr( new Rexx( item ).OpMult( $1, $04.OpAdd( $1, rLength ) ).OpAdd( $1, $01 ), rLength );
        Rexx itemPointer = page[ 2 ]
            .substr( new Rexx( item ).OpMult( $1, $04.OpAdd( $1, rLength ) ).OpAdd( $1, $01 ).OpAdd( $1, rLength ),
            new Rexx( 10 ) );
        items[ item ] = itemKey.OpCc( $1, itemPointer );
      }
      // Existing items are copied unchanged, and the infinity key takes the new last slot.
      items[ count.toint() ] = inf.OpCc( $1, pointer.right( new Rexx( 10 ) ) );
    }
    else if( count.OpGt( $1, $05 ) ){
      int source = 0;
      int lastItem = count.toint();
      for( int item = 0; item <= lastItem; item++ ){
        Rexx itemKey;
        Rexx itemPointer;
        // Once every existing item is copied, the new key itself fills the last output slot.
        if( new Rexx( source ).OpLt( $1, count ) ){
          itemKey = page[ 2 ].substr( new Rexx( source ).OpMult( $1, $04.OpAdd( $1, rLength ) ).OpAdd( $1, $01 ), rLength );
          itemPointer = page[ 2 ]
              .substr( new Rexx( source ).OpMult( $1, $04.OpAdd( $1, rLength ) ).OpAdd( $1, $01 ).OpAdd( $1, rLength ),
              new Rexx( 10 ) );
        }
        else{
          itemKey = newKey;
          itemPointer = pointer.right( new Rexx( 10 ) );
        }
        if( itemKey.OpLtEq( $1, newKey ) ){
          items[ item ] = itemKey.OpCc( $1, itemPointer );
          source++;
        }
        else{
          // source is not advanced, so the displaced item is written on the next pass.
          items[ item ] = newKey.OpCc( $1, pointer.right( new Rexx( 10 ) ) );
          // after inserting, compare against the last key so the rest is copied
          newKey = page[ 2 ]
              .substr( count.OpSub( $1, $01 ).OpMult( $1, $04.OpAdd( $1, rLength ) ).OpAdd( $1, $01 ), rLength );
        }
      }
      // keep the infinity key at the end
      if( items[ count.OpSub( $1, $01 ).toint() ].left( rLength ).OpEq( $1, inf ) ){
        Rexx swap = items[ count.OpSub( $1, $01 ).toint() ];
        items[ count.OpSub( $1, $01 ).toint() ] = items[ count.toint() ];
        items[ count.toint() ] = swap;
      }
    }
    else{
      items[ 0 ] = newKey.OpCc( $1, pointer.right( new Rexx( 10 ) ) );
    }
    page[ 2 ] = Rexx.toRexx( "" );
    int lastItem = count.toint();
    for( int item = 0; item <= lastItem; item++ ){
      page[ 2 ] = page[ 2 ].OpCc( $1, items[ item ] );
    }
    // Pads to nodeEntries slots, of which count+1 are now used.
    if( count.OpLt( $1, nodeEntries.OpSub( $1, $01 ) ) ){
      page[ 2 ] = page[ 2 ]
          .OpCc( $1,
          new Rexx( '|' ).copies( nodeEntries.OpSub( $1, $01 ).OpSub( $1, count ).OpMult( $1, rLength.OpAdd( $1, $04 ) ) ) );
    }
    page[ 2 ] = previousNodePointer.right( new Rexx( 9 ) ).OpCc( $1, page[ 2 ] )
        .OpCc( $1, nextNodePointer.right( new Rexx( 9 ) ) );
    page[ 1 ] = page[ 1 ].OpAdd( $1, $01 );
    return error( 0 );
  }

  // delNodeItem procedure removes the items with the given key
  private Rexx delNodeItem( Rexx[] page, Rexx key ){
    Rexx previousNodePointer = getPreviousNodePointer( page );
    Rexx nextNodePointer = getNextNodePointer( page );
    Rexx count = page[ 1 ];
    Rexx[] items = new Rexx[ count.OpAdd( $1, $01 ).toint() ];
    Rexx kept = new Rexx( 0 );
    Rexx strippedKey = key.strip();
    // Only the item area is kept. The pointers are restored after rebuilding.
    page[ 2 ] = page[ 2 ].substr( new Rexx( 10 ), nodeSize.OpSub( $1, $02 ) );
    int lastItem = count.OpSub( $1, $01 ).toint();
    for( int item = 0; item <= lastItem; item++ ){
      Rexx itemKey = page[ 2 ].substr( new Rexx( item ).OpMult( $1, $04.OpAdd( $1, rLength ) ).OpAdd( $1, $01 ), rLength );
      Rexx itemPointer = page[ 2 ]
          .substr( new Rexx( item ).OpMult( $1, $04.OpAdd( $1, rLength ) ).OpAdd( $1, $01 ).OpAdd( $1, rLength ),
          new Rexx( 10 ) );
      // Every item whose stripped key matches is dropped.
      if( itemKey.strip().OpNotEq( $1, strippedKey ) ){
        items[ kept.toint() ] = itemKey.OpCc( $1, itemPointer );
        kept = kept.OpAdd( $1, $01 );
      }
    }
    page[ 2 ] = Rexx.toRexx( "" );
    int lastKept = kept.OpSub( $1, $01 ).toint();
    for( int item = 0; item <= lastKept; item++ ){
      page[ 2 ] = page[ 2 ].OpCc( $1, items[ item ] );
    }
    if( kept.OpLt( $1, count ) ){
      page[ 1 ] = page[ 1 ].OpSub( $1, $01 );
    }
    if( page[ 1 ].OpLt( $1, nodeEntries ) ){
      page[ 2 ] = page[ 2 ]
          .OpCc( $1, new Rexx( '|' ).copies( rLength.OpAdd( $1, $04 ).OpMult( $1, nodeEntries.OpSub( $1, page[ 1 ] ) ) ) );
    }
    page[ 2 ] = previousNodePointer.right( new Rexx( 9 ) ).OpCc( $1, page[ 2 ] )
        .OpCc( $1, nextNodePointer.right( new Rexx( 9 ) ) );
    page[ 3 ] = new Rexx( 0 );
    return error( 0 );
  }

}
