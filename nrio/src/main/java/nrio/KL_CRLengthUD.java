package nrio;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import netrexx.lang.Rexx;

/**
  * Key Listener regarding Create Record`s field UP and DOWN.
  */
class KL_CRLengthUD implements KeyListener{
  private static final Rexx empty=Rexx.toRexx(""); /* static  */
  private static final String sourceFile="AL_FVTop.nrx" ;
  /**
   * Plain arrows move focus; with Control held this listener does nothing for them.
   */
  protected boolean ctrl=false ;

  /**
    * Creates a new instance of KL_CRLengthUD
    */
  public KL_CRLengthUD(MaxBase tmb){
    this.mb=tmb;
  } /* KL_CRLengthUD */
  public void keyPressed(KeyEvent e){
    int key=e.getKeyCode();
    if (key==KeyEvent.VK_CONTROL){
      ctrl=true;
      return;
    } /* if */
    // Down moves from the length field to the index choice and Up returns to the name field,
    // keeping the name, length, index focus order.
    if ((key==KeyEvent.VK_PAGE_DOWN|key==KeyEvent.VK_DOWN)&&!(ctrl==true)){
      // Focus moves only while rCurrentDb equals the empty string.
      if (this.mb.rCurrentDb.OpEq(null,empty)){
        this.mb.chCrIndex.requestFocus();
      } /* if */
    } /* if */
    if ((key==KeyEvent.VK_UP|key==KeyEvent.VK_PAGE_UP)&&!(ctrl==true)){
      if (this.mb.rCurrentDb.OpEq(null,empty)){
        this.mb.tfCrName.requestFocus();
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
  } /* KL_CRLengthUD */
