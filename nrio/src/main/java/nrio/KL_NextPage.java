package nrio;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import netrexx.lang.Rexx;

/**
  * K Listener for Next Page
  */
class KL_NextPage implements KeyListener{
  private static final Rexx empty=Rexx.toRexx("");
  private static final Rexx dash=new Rexx('-');  /* static  */
  private static final String sourceFile="AL_FVTop.nrx" ;
  protected Rexx properties;
  protected MaxBase mb;
  /**
   * Set by a Control press and cleared after the next key or on Control release.
   */
  protected boolean ctrl=false ;

  public KL_NextPage(MaxBase mb){
    this.mb=mb;
  } /* KL_NextPage */

  public void keyPressed(KeyEvent e){
    int Key=e.getKeyCode();
    if (Key==KeyEvent.VK_CONTROL){
      ctrl=true;
      return;
    } /* if */


    /* Down arrow or Page down */
    if ((Key==KeyEvent.VK_DOWN|Key==KeyEvent.VK_PAGE_DOWN)&&!(ctrl==true)){
      // Navigation here needs rCurrentDb to differ from the empty string, the opposite of the
      // create-record listeners.
      if (this.mb.rCurrentDb.OpNotEq(null,empty)){
        this.mb.NextField();
      } /* if */
    } /* if */

    /* Up arrow or Page up */
    if ((Key==KeyEvent.VK_UP|Key==KeyEvent.VK_PAGE_UP)&&!(ctrl==true)){
      if (this.mb.rCurrentDb.OpNotEq(null,empty)){
        this.mb.PrevField();
      } /* if */
    } /* if */

    /* Down arrow or Page down */
    if ((Key==KeyEvent.VK_DOWN|Key==KeyEvent.VK_PAGE_DOWN)&&(ctrl==true)){
      // With Control held, the same keys move a page instead of a field.
      if (this.mb.rCurrentDb.OpNotEq(null,empty)){
        this.mb.NextPage();
      } /* if */
    } /* if */

    /* Up arrow or Page up */
    if ((Key==KeyEvent.VK_UP|Key==KeyEvent.VK_PAGE_UP)&&(ctrl==true)){
      if (this.mb.rCurrentDb.OpNotEq(null,empty)){
        this.mb.PrevPage();
      } /* if */
    } /* if */



    /* CTRL+A=add record in selected db */
    if (Key==KeyEvent.VK_A& Rexx.toRexx(this.mb.bnAdd.getLabel()).OpNotEq(null,dash)&(ctrl==true)){
      // Fires only when the Add label is not "-"; a dash label turns the shortcut off. Because &
      // does not short-circuit, every key press reads bnAdd's label, so bnAdd must be non-null.
      this.mb.AddRecord();
      // Clearing ctrl before the early return stops Control from applying to the next key.
      ctrl=false;
      return;
    } /* if */

    /* CTRL+M=modify record */
    if (Key==KeyEvent.VK_M& Rexx.toRexx(this.mb.bnModify.getLabel()).OpNotEq(null,dash)&(ctrl==true)){
      this.mb.ModiRecord();
      ctrl=false;
      return;
    } /* if */

    /* CTRL+F=filter db */
    if (Key==KeyEvent.VK_F& Rexx.toRexx(this.mb.bnFilter.getLabel()).OpNotEq(null,dash)&(ctrl==true)){
      this.mb.CreateFilterLayout();
      ctrl=false;
      return;
    } /* if */

    /* CTRL+O=reorder */
    if (Key==KeyEvent.VK_O& Rexx.toRexx(this.mb.bnOrder.getLabel()).OpNotEq(null,dash)&(ctrl==true)){
      this.mb.OrderBy();
      ctrl=false;
      return;
    } /* if */

    /* CTRL+HOME=Cancell */
    if (Key==KeyEvent.VK_HOME&(ctrl==true)){
      // Cancel applies in operations 1, 2, 3, 5 and 6. Any other value, such as 4, leaves
      // Ctrl+Home without effect.
      if (this.mb.iOperation==1){
        this.mb.CancelWithoutReload();
      }
      else if (this.mb.iOperation==2){
        this.mb.CancelWithoutReload();
      }
      else if (this.mb.iOperation==3){
        this.mb.CancelWithoutReload();
      }
      else if (this.mb.iOperation==5){
        this.mb.CancelWithoutReload();
      }
      else if (this.mb.iOperation==6){
        this.mb.CancelWithoutReload();
      } /* if */

    } /* if */

    ctrl=false;

  } /* keyPressed */

  public void keyReleased(KeyEvent e){
    if (e.getKeyCode()==KeyEvent.VK_CONTROL){
      ctrl=false;
    } /* if */
  } /* keyReleased */
  public void keyTyped(KeyEvent ne){
  } /* keyTyped */
  } /* KL_NextPage */
