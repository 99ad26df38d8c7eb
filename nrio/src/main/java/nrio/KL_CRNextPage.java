package nrio;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import netrexx.lang.Rexx;

/**
  * The KEY LISTENER of the CRNextPage
  */
class KL_CRNextPage implements KeyListener{
  private static final Rexx empty=Rexx.toRexx(""); /* static  */
  private static final String sourceFile="AL_FVTop.nrx" ;
  protected boolean ctrl=false ;

  /**
    * A constructor for the Create Record`s next page key listener.
    */
  public KL_CRNextPage(MaxBase ptr){
    this.mb=ptr;
  } /* KL_CRNextPage */
  public void keyPressed(KeyEvent e){
    int key=e.getKeyCode();
    if (key==KeyEvent.VK_CONTROL){
      ctrl=true;
      return;
    } /* if */
    // Only Control plus Down or Page Down pages forward; unmodified arrows do nothing here.
    if ((key==KeyEvent.VK_PAGE_DOWN|key==KeyEvent.VK_DOWN)&&(ctrl==true)){
      // Runs only while rCurrentDb equals the empty string, the opposite condition from
      // KL_NextPage.
      if (this.mb.rCurrentDb.OpEq(null,empty)){
        this.mb.DbCrNext();
      } /* if */
    } /* if */
    if ((key==KeyEvent.VK_UP|key==KeyEvent.VK_PAGE_UP)&&(ctrl==true)){
      if (this.mb.rCurrentDb.OpEq(null,empty)){
        this.mb.DbCrPrev();
      } /* if */
    } /* if */
    // Control counts for one key only. Holding it and pressing Down twice pages once unless
    // another Control press comes first.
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
  } /* KL_CRNextPage */
