package nrio;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import netrexx.lang.Rexx;

/**
  * The KeyListener regarding CR and the field`s UP and DOWN
  */
class KL_CRNameUD implements KeyListener{
  private static final Rexx empty=Rexx.toRexx(""); /* static  */
  private static final String sourceFile="AL_FVTop.nrx" ;
  protected boolean ctrl=false ;

  /**
    * Creates a new instance of KL_CRNameUD
    */
  public KL_CRNameUD(MaxBase tmb){
    this.mb=tmb;
  } /* KL_CRNameUD */
  public void keyPressed(KeyEvent e){
    int key=e.getKeyCode();
    if (key==KeyEvent.VK_CONTROL){
      ctrl=true;
      return;
    } /* if */
    // Down goes on to the length field, and Up wraps back to the index choice, closing the name,
    // length, index focus cycle.
    if ((key==KeyEvent.VK_DOWN|key==KeyEvent.VK_PAGE_DOWN)&&!(ctrl==true)){
      // Acts only while rCurrentDb equals the empty string.
      if (this.mb.rCurrentDb.OpEq(null,empty)){
        this.mb.tfCrLength.requestFocus();
      } /* if */
    } /* if */
    if ((key==KeyEvent.VK_UP|key==KeyEvent.VK_PAGE_UP)&&!(ctrl==true)){
      if (this.mb.rCurrentDb.OpEq(null,empty)){
        this.mb.chCrIndex.requestFocus();
      } /* if */
    } /* if */
    // Cleared after every non-Control key, so Control applies to one key only.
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
  } /* KL_CRNameUD */
