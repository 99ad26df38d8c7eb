package nrio;

import netrexx.lang.Rexx;
import netrexx.lang.RexxParse;
import netrexx.lang.RexxSet;

/** Class to handle B+Tree (Balanced Tree) index files
 */
public class BPlusTree{

  private static final Rexx $01 =new Rexx(1);
  private static final Rexx $02 =new Rexx(18);
  private static final Rexx $03 =new Rexx(9);
  private static final Rexx $04 =new Rexx(10);
  private static final Rexx $05 =new Rexx(0);
  private static final Rexx $06 =Rexx.toRexx("READY:");
  private static final Rexx $012=new Rexx('|');
  private static final Rexx $013=new Rexx('0');
  private static final Rexx $014=new Rexx(19);
  private static final char[] $015;               // parse template for "key|tag"
  private static final Rexx $016;
  private static final Rexx $017;
  private static final RexxSet $1;                // numeric settings

  private Rexx rLength  =new Rexx(0);            // size of key
  private Rexx freeLeaf =new Rexx(0);            // hold the pointer to a free leaf to be reused
  private Rexx leafIdxSize =new Rexx(0);         // used to assign next index leaf number
  private Rexx leafSize    ;                     // size of a leaf object (18+(entryies*(18+lengthOfkeys)))
  private int  clSize=9;                         // highest index in the leaf cache
  private Rexx cacheLeaf[][]=new Rexx[clSize+1][5]; // cache area for reusable leafs
  private Rexx leafEntries   =new Rexx(40);      // amount of entries in a leaf object
  private Rexx dupLeafEntries=new Rexx(0);       // amount of entries in a leaf object (duplicates)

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
    Rexx oldk[]=new Rexx[numEntries.OpAdd($1,$01).toint()];
    // key to add to the leaf
    Rexx mk=wLeafKey.right(rLength);

    // sort the entries in the current leaf
    if(numEntries.OpGt($1,$05)){
      // Layout of leaf[2]: a 9-char previous pointer, then entries of key (rLength) + 9-char data
      // pointer + 9-char duplicates pointer, then a 9-char next pointer. With rLength 10 an entry
      // is 28 chars, so entry 2's key starts at 10+2*28=66 and its duplicates pointer at 85.
      int lastEntry=numEntries.OpSub($1,$01).toint();
      for(int wi=0;wi<=lastEntry;wi++){
        // check if the key was found in the leaf
        if(leaf[2].substr(                                            // substring
            $04.OpAdd($1,                                             // 10 +
              new Rexx(wi).OpMult($1,$02.OpAdd($1,rLength))           // iteration X (18 + keyLength)
            )                                                        
          ,rLength)                                                   // length rLength
         .OpEq($1,mk)                                                 // EQ "mk"
         ){ // Thus, the key was found in the current leaf

            // get the duplicates chain pointer of the key
            Rexx x1 =leaf[2].substr(
                      new Rexx(wi).OpMult($1,$02.OpAdd($1,rLength)).OpAdd($1,$014).OpAdd($1,rLength)  // iteration X (18 + keyLength) + 19 + keyLength
                      ,new Rexx(9)
                  ).strip()
               ;

            // if the key is already in the chain
            if(x1.OpNotEq($1,Rexx.toRexx("|||||||||")))    
            { // Key is already in a chain, append to it
              // Nine '|' mark an empty duplicates pointer; any other value is the first leaf of
              // the key's chain. This path returns 0, while creating a new chain returns 1.
              x=pushDuplicateKey(x1,wKeyData);
              if(x.OpNotEq($1,$06))return error(1);  // Check return code
              return new Rexx(0);
            }

            // if this is the first duplicate, and there's a leaf to be reused
            if(freeLeaf.OpNotEq($1,$05))
            { // There are leaves deleted which can be reused

              // get the leaf
              aLeaf=getDuplicateLeaf(freeLeaf);

              // splice the reused leaf in as the duplicates chain of the key
              leaf[2]= leaf[2].left(
                          $03.OpAdd($1,                             // 9 + 
                              new Rexx(wi).OpMult($1,rLength.OpAdd($1,$02)) // iteration X (keyLength + 18)
                          )
                        ).OpCc($1,leaf[2].substr(                   // cc the key and its data pointer
                          $04.OpAdd($1,                             // 10 + 
                              new Rexx(wi).OpMult($1,rLength.OpAdd($1,$02))) // iteration X (keyLength + 18)
                               ,rLength.OpAdd($1,$03)               // len = keyLenght + data pointer length
                        )).OpCc($1,freeLeaf.right(new Rexx(9)))     // cc the reserved leaf
                          .OpCc($1,leaf[2].right(leafSize.OpSub($1,$03).OpSub($1,new Rexx(wi+1).OpMult($1,rLength.OpAdd($1,$02))))); // from the final position
              // The free list is advanced from the reused leaf's next pointer before line 109 sets
              // that pointer to 0. In the other order, the rest of the free chain would be lost.
              freeLeaf=getNextLeafPointer(aLeaf);           // Next one in the free leaves chain
              x =updateReusableLeaf();                 // update the link to the leftover leaf
              if(x.OpNotEq($1,$06))return error(1);  // Check return code

              // Set up reused leaf and park it for write to file
              leaf[3]=new Rexx(1);
              setNextLeafPointer(aLeaf,new Rexx(0));          
              saveLeaf(aLeaf)          ;           

              // Push the associated data to the duplicate chain in the reused leaf
              x =pushDuplicateKey(aLeaf[0],wKeyData);
              // leaf[3] is reset on both the error and success paths, so the cache slot becomes
              // free again either way.
              if(x.OpNotEq($1,$06)){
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
              if(cacheLeaf[w][3].OpEq($1,$05)) break ;

            nLeaf=cacheLeaf[w];               
            nLeaf[4]=new Rexx(1);                     // Buffer
            nLeaf[1]=new Rexx(0);
            // Leaf numbers derive from the running size: with leafSize 100 and leafIdxSize 309,
            // the new leaf is (309-9)%100+1 = 4, and leafIdxSize becomes 409.
            nLeaf[0]=leafIdxSize.OpSub($1,$03).OpDivI($1,leafSize).OpAdd($1,$01);
            leafIdxSize=leafIdxSize.OpAdd($1,leafSize);
            nLeaf[2]=newLeafData();
            saveLeaf(nLeaf)                     ;        // Buffer new leaf 

            // put the new leaf as the duplicates chain of the key
            leaf[2]= leaf[2].left(
                        $03.OpAdd($1,
                            new Rexx(wi).OpMult($1,rLength.OpAdd($1,$02))
                        )
                      ).OpCc($1,leaf[2].substr(
                        $04.OpAdd($1,
                            new Rexx(wi).OpMult($1,rLength.OpAdd($1,$02))
                      )       ,rLength.OpAdd($1,$03)/* from key */)).OpCc($1,nLeaf[0].right(new Rexx(9)))
                            .OpCc($1,leaf[2].right(leafSize.OpSub($1,$03).OpSub($1,new Rexx(wi+1).OpMult($1,rLength.OpAdd($1,$02)))));
            // push in the new leaf the key data; Check return code
            if(pushDuplicateKey(nLeaf[0],wKeyData).OpNotEq($1,$06)){
              leaf[3]=new Rexx(0);
              return error(1);
            }
            leaf[3]=new Rexx(0);

            return new Rexx(1);
          }
        } /*for wi*/

        
        // rebuild the leaf's key list
        leaf[2]= leaf[2].substr(new Rexx(10),leafSize.OpSub($1,$02)) ;

        int wi,wj ;

        wj=0;
        wi=numEntries.toint()      ;
        for(int woN=0;woN<=(wi);woN++){

          // Once every existing entry has been copied, the new key is appended as the last entry
          // with an empty duplicates pointer.
          if(
            new Rexx(wj).OpLt($1,numEntries)
          ){
            x=leaf[2].substr(
              new Rexx(wj).OpMult($1,$02.OpAdd($1,rLength)).OpAdd($1,$01)
              ,rLength);
            y=leaf[2].substr(
              new Rexx(wj).OpMult($1,$02.OpAdd($1,rLength)).OpAdd($1,$01).OpAdd($1,rLength)
              ,new Rexx(18));
          }
          else{
              x =mk;
              y =wKeyData.right(new Rexx(9)).OpCc($1,Rexx.toRexx("|||||||||"));
          }
          // Equal keys already returned from the scan above, so <= only places the new key after
          // the keys that sort before it.
          if(
            x.OpLtEq($1,mk)
          ){
            oldk[woN]=x.OpCc($1,y)             ;
            wj=wj+1;
          }
          else{
            // insert the new key here, then keep copying the remaining entries
            oldk[woN]=mk.OpCc($1,wKeyData.right(new Rexx(9))).OpCc($1,Rexx.toRexx("|||||||||"));
            // After the new key is placed, mk becomes the last existing key, so every remaining
            // entry compares <= and is copied in order. The loop runs numEntries+1 times and one
            // pass is the insert, so wj cannot reach numEntries again afterwards.
            mk=                  leaf[2].substr(numEntries.OpSub($1,$01)
              .OpMult($1,$02.OpAdd($1,rLength)).OpAdd($1,$01),rLength);
          }
        }/*for*/
    }
    else{
      // There is no previous data 
      oldk[0]= mk.OpCc($1,wKeyData.right(new Rexx(9))).OpCc($1,Rexx.toRexx("|||||||||"));
    }

    leaf[2]=Rexx.toRexx("");
    int wc=numEntries.toint();
    for(int j=0;j<=wc;j++)
      leaf[2]=leaf[2].OpCc($1,oldk[j]);

    // pad the unused entries
    if(numEntries.OpLt($1,leafEntries.OpSub($1,$01))){
        leaf[2]=leaf[2].OpCc($1,
              new Rexx('|').copies(
              leafEntries.OpSub($1,$01).OpSub($1,numEntries).OpMult($1,rLength.OpAdd($1,$02))
            ));
    }

    // Set the leaf pointers back in place
    // and added entry is OK 
    leaf[2] =prv.right(new Rexx(9)).OpCc($1,leaf[2]).OpCc($1,nxt.right(new Rexx(9)))  ;     
    // The count is raised only after the rebuilt data, with both pointers, is in place.
    leaf[1]= leaf[1].OpAdd($1,$01)    ;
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

  Rexx ListAB[]=new Rexx[   numEntries.OpAdd($1,$01).toint()  ];
  Rexx rl   =new Rexx(0)          ;
  Rexx recFnd=new Rexx(0)         ;                   
  Rexx wi=oldKey.strip();

  // Rebuild the Index Leaf, split into fragments and re-assemble, 
  // parsing through the Index Leaf without the record to be deleted       
  rept[2]= rept[2].substr(new Rexx(10),leafSize.OpSub($1,$02)) ;
  i=numEntries.OpSub($1,$01).toint() ;
  for(int i2=0;i2<=(i);i2++){
    x=rept[2].substr(new Rexx(i2).OpMult($1,$02.OpAdd($1,rLength)).OpAdd($1,$01),rLength);
    y=rept[2].substr(new Rexx(i2).OpMult($1,$02.OpAdd($1,rLength)).OpAdd($1,$01).OpAdd($1,rLength),new Rexx(18));

    kl=x.strip()     ;

    if(kl.OpNotEq($1,wi)){
      // This is not the item to be deleted
      ListAB[rl.toint()]=x.OpCc($1,y)   ;
      rl=rl.OpAdd($1,$01)                 ;
    }
    else{
      // This is the item to be deleted
      // Reference to Data parsed off      
      kv=y.left(new Rexx(9))       ;
      // Key and data pointer both match. Without a chain, the entry is not copied to ListAB, which
      // removes it. With a chain, the last duplicate is promoted to be the key's data pointer.
      if(kv.OpEq($1,oldData)){
        // The item reference to data is found and deleted
        recFnd=new Rexx(1) ;
        // Check for duplicate keys   
        if(y.right(new Rexx(9)).OpNotEq($1,Rexx.toRexx("|||||||||"))){
          // Take the last duplicate as the new data of the key
          rept[3]=new Rexx(1);
          Rexx tmp[]=new Rexx[2];
          RexxParse.parse(popLastKey(y.right(new Rexx(9))),$015,tmp);
          z=tmp[0];

          // $016 is the tag popLastKey adds when the chain's single leaf has been emptied. In that
          // case the duplicates pointer is reset to empty.
          if(tmp[1].OpNotEq($1,$016)){
            // Duplicates chain is kept
            kv=z.OpCc($1,y.right(new Rexx(9)));
          }
          else{
            // Duplicates flag is cleared
            kv=z.OpCc($1,Rexx.toRexx("|||||||||"))               ;
          }
          ListAB[rl.toint()]=x.OpCc($1,kv);  // Buffer until write back to disk
          rl=rl.OpAdd($1,$01)               ;
        }
      }
      else{
        // This is a duplicate key, search the duplicate key chain associated with this key
        rept[3]= new Rexx(1)         ;
        // Same key with other data: the value is taken out of the chain. The key's pointer is
        // cleared only when the chain reports being emptied.
        if(popDuplicateKey(y.right(new Rexx(9)),oldData).OpEq($1,$016)){
          // If the duplicate key is cleared out, disassociate indicators
          y  =  y.left(new Rexx(9)).OpCc($1,Rexx.toRexx("|||||||||"))           ;
          recFnd=new Rexx(1)                  ;
        }
            
        // Add the key back to the collection
        ListAB[rl.toint()]=x.OpCc($1,y)   ;
        rl=rl.OpAdd($1,$01)                 ;
            
      }
    }
  }
      

    // Reassemble the entries
    rept[2]=Rexx.toRexx("")  ;
    int lastItem=rl.OpSub($1,$01).toint();
    for(int jj=0;jj<=(lastItem);jj++){
      rept[2]=rept[2].OpCc($1,ListAB[jj]);
    }

    // The count drops only when an entry was actually left out; a promoted duplicate keeps it.
    if(rl.OpLt($1,numEntries)){
      // If index ponter smaller than the orignial key amount, decrement
      rept[1]=rept[1].OpSub($1,$01)  ;           
    }

    // Pads the free slots back to leafEntries so leaf[2] keeps its fixed layout.
    if(rept[1].OpLt($1,leafEntries)){
        rept[2]=rept[2].OpCc($1,
            new Rexx('|').copies(
                              rLength.OpAdd($1,$02).OpMult($1,
                              leafEntries.OpSub($1,rept[1])
                 )       )    ); 
    }   

    rept[2]=prv.right(new Rexx(9)).OpCc($1,rept[2]).OpCc($1,nxt.right(new Rexx(9)))  ;    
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
    while((nLeaf[1].OpEq($1,dupLeafEntries))&(getNextLeafPointer(nLeaf).OpNotEq($1,$05))){
      // The leaf is full: continue to search from this leaf on until at the end of the chain 
      nLeaf =getDuplicateLeaf(getNextLeafPointer(nLeaf)); // Next leaf in the chain 
      oldPrv=nLeaf[0]                                ;                    
    }

    nLeaf[3]=new Rexx(1)                 ;
    if(nLeaf[1].OpEq($1,dupLeafEntries)){
      // The last leaf of the chain is full: a new leaf is appended
      if(freeLeaf.OpNotEq($1,$05)){
        // There is a reusable leaf in the system
        aLeaf=getDuplicateLeaf(freeLeaf);

        // A reused leaf gets a zero previous pointer and the new value in its first slot; the
        // previous pointer is set properly just below.
        aLeaf[2]= $013.copies(new Rexx(9)).OpCc($1,dKey.right(new Rexx(9))).OpCc($1,aLeaf[2].right(leafSize.OpSub($1,$02) ))             ;
        // Same ordering rule: take the free-list successor from the reused leaf before its next
        // pointer is cleared below.
        freeLeaf=getNextLeafPointer(aLeaf);
        if(updateReusableLeaf().OpNotEq($1,$06))return error(1);  // Check return code
      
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
          if(cacheLeaf[w][3].OpNot($1)) break ;

        aLeaf=cacheLeaf[w];
        aLeaf[4]=new Rexx(1);                         // Buffer leaf
        aLeaf[1]=new Rexx(1)             ; 

        // Numbered the same way as new leaves in addLeafItem.
        aLeaf[0]=leafIdxSize.OpSub($1,$03).OpDivI($1,leafSize).OpAdd($1,$01);
        leafIdxSize=leafIdxSize.OpAdd($1,leafSize)                  ;
        aLeaf[2]=newLeafData();
        aLeaf[2 ]= aLeaf[2 ].left(new Rexx(9))                           // set the key
          .OpCc($1,dKey.right(new Rexx(9))) 
          .OpCc($1,aLeaf[2].right(leafSize.OpSub($1,$02)))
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
      nLeaf[2] =nLeaf[2].left($03.OpAdd($1,nLeaf[1].OpMult($1,$03)))   // first adjust the left part
        .OpCc($1,dKey.right(new Rexx(9)))                                    // put new dupkey
        .OpCc($1,nLeaf[2]
          .right(leafSize.OpSub($1,$02).OpSub($1,nLeaf[1].OpMult($1,$03)))        // go to the right part and adjust
        ); 
      // The new value was written at 10+9n before the count rises, so with 2 values it lands at
      // position 28.
      nLeaf[1] =nLeaf[1].OpAdd($1,$01)                         ;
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
      int  wi=nLeaf[1].OpSub($1,$01).toint();
      for(int w=0;w<=(wi);w++){
        if(nLeaf[2]
          .substr(new Rexx(10+(w*9)),new Rexx(9))
          .OpEq($1,ckv)){
            rtr=true                         ;
            pos=new Rexx(w+1)                ;
            break;
        }
      }/*for*/     
      if(rtr) break;
      dLeaf=getNextLeafPointer(nLeaf)  ;
    }while(!(rtr|dLeaf.OpEq($1,$05)));

    // dLeaf is 0 here only when ckv was in no leaf of the chain. Then nothing is changed and
    // NOTLAST is returned.
    if(dLeaf.OpNotEq($1,$05)){
                
      nLeaf[3]=new Rexx(1)                  ;
                
      // pos is 1-based. When the value sits in the last slot of the tail leaf, popping the tail
      // removes it directly.
      if(pos.OpEq($1,nLeaf[1]) & getNextLeafPointer(nLeaf).OpEq($1,$05)){
        // the key is the last one of the chain
        popLastKey(dLeaf);

        nLeaf[3]=new Rexx(0)     ;
        // LAST only when the value was in the chain's first leaf, was its final value, and that
        // leaf is now empty.
        if(w3==1 & nLeaf[1].OpEq($1,$05)){
          return Rexx.toRexx("LAST");
        }
        return Rexx.toRexx("NOTLAST");
      }

      // Due to this is not the last key in a leaf chain we actually retrieve from the end of the duplicate chain a last one
      // and put it into this place of the deleted key
      Rexx tmp[]=new Rexx[2];
      RexxParse.parse(popLastKey(dLeaf),$015,tmp);
      Rexx y=tmp[0];

      // The last value of the whole chain fills the vacated slot, so values stay packed and only
      // the tail leaf can have gaps. pushDuplicateKey relies on this when it treats a leaf that is
      // not full as the tail.
      nLeaf[2]= nLeaf[2].left($03.OpAdd($1,pos.OpSub($1,$01).OpMult($1,$03)))
        .OpCc( $1, y.right(new Rexx(9)))                                                               // +dup value
        .OpCc( $1, nLeaf[2].right(leafSize.OpSub($1,$02).OpSub($1,pos.OpSub($1,$01).OpMult($1,$03))));

      saveLeaf(nLeaf);
      nLeaf[3]=new Rexx(0)                   ;
    }
    return Rexx.toRexx("NOTLAST");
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
      if(getNextLeafPointer(nLeaf).OpEq($1,$05)) break;
      // There are still leafs part of this chain, so continue searching down the chain until the last one is found
      dLeaf=getNextLeafPointer(nLeaf)   ;
      onlyLeaf=false                  ;           
    }/*while*/

    // This leaf has no next leaf pointer, so it holds the key to be returned 
    kv      =nLeaf[2].substr(   $04.OpAdd($1,nLeaf[1].OpSub($1,$01).OpMult($1,$03))  ,new Rexx(9))     ;  

    nLeaf[2]=nLeaf[2].left    (  $03.OpAdd($1,nLeaf[1].OpSub($1,$01).OpMult($1,$03))              )
      .OpCc(     $1,new Rexx('|').copies(new Rexx(9)))                                    // clear the dup value
      .OpCc(     $1,nLeaf[2].right(    leafSize.OpSub($1,$03).OpSub($1,nLeaf[1].OpMult($1,$03)) ))
    ;
    nLeaf[1]=nLeaf[1].OpSub($1,$01)   ;
    if(nLeaf[1].OpNotEq($1,$05)){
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
      if(prvLeaf.OpNotEq($1,$05)){
        // The previous leaf is now the last of the chain
        Rexx pLeaf[]=getDuplicateLeaf(prvLeaf)        ;
        setNextLeafPointer(       pLeaf,new Rexx(0))  ;
        saveLeaf(  pLeaf    )              ;      
      }
    }/*nLeaf[1]<>0*/

    // onlyLeaf stays true only when the chain had one leaf and that leaf is now empty. Only this
    // case gets the $016 tag, which delLeafItem uses to clear the key's duplicates pointer.
    if(onlyLeaf){
      return kv.OpCc($1,$012).OpCc($1,$016);
    }
    return kv.OpCc($1,$012).OpCc($1,$017);
  }

}
