package nrio;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import netrexx.lang.Rexx;

/**
  * KeyListener regarding CR
  */
class KL_CRIndex implements KeyListener{
  private static final Rexx empty=Rexx.toRexx(""); /* static  */
  private static final String sourceFile="AL_FVTop.nrx" ;
  /**
   * Set by a Control press and cleared after any other key or on Control release, so only the key
   * right after Control counts as modified.
   */
  protected boolean ctrl=false ;

  /**
    * Creates a new instance of KL_CRIndex
    */
  public KL_CRIndex(MaxBase tmb){
    this.mb=tmb;
  } /* KL_CRIndex */
  public void keyPressed(KeyEvent e){
    int key=e.getKeyCode();
    if (key==KeyEvent.VK_CONTROL){
      ctrl=true;
      return;
    } /* if */
    if (key==KeyEvent.VK_PAGE_DOWN&&!(ctrl==true)){
      // Acts only while rCurrentDb equals the empty string; otherwise the key is ignored here.
      if (this.mb.rCurrentDb.OpEq(null,empty)){
        this.mb.tfCrName.requestFocus();
      } /* if */
    } /* if */
    if (key==KeyEvent.VK_DOWN&&!(ctrl==true)){
      if (this.mb.rCurrentDb.OpEq(null,empty)){
        // Stops at the last entry instead of wrapping round. The key is consumed, or the Choice
        // would move once more by itself.
        e.consume();
        if (this.mb.chCrIndex.getSelectedIndex()<(this.mb.chCrIndex.getItemCount()-1)){
          this.mb.chCrIndex.select((this.mb.chCrIndex.getSelectedIndex()+1));
        } /* if */
      } /* if */
    } /* if */
    if (key==KeyEvent.VK_PAGE_UP&&!(ctrl==true)){
      if (this.mb.rCurrentDb.OpEq(null,empty)){
        this.mb.tfCrLength.requestFocus();
      } /* if */
    } /* if */
    if (key==KeyEvent.VK_UP&&!(ctrl==true)){
      if (this.mb.rCurrentDb.OpEq(null,empty)){
        // Stops at the first entry, so Up never selects index -1.
        e.consume();
        if (this.mb.chCrIndex.getSelectedIndex()>0){
          this.mb.chCrIndex.select((this.mb.chCrIndex.getSelectedIndex()-1));
        } /* if */
      } /* if */
    } /* if */
    ctrl=false;
  } /* keyPressed */

  protected Rexx properties;
  protected MaxBase mb;

  public void keyReleased(KeyEvent e){
    if (e.getKeyCode()==KeyEvent.VK_CONTROL){
      ctrl=false;
    } /* if */
  } /* keyReleased */
  public void keyTyped(KeyEvent ne){
  } /* keyTyped */
  } /* KL_CRIndex */
