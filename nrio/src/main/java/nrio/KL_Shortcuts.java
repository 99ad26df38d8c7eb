/*
 * Turns Control and Alt key combinations into MaxBase actions. keyPressed remembers a Control or
 * Alt press in the ctrl and alt flags, then tests the next key against each shortcut in turn and
 * calls the matching MaxBase method; keyReleased clears the flags. Which shortcuts are live
 * depends on MaxBase's button labels and its iOperation value.
 */
package nrio;

import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import netrexx.lang.Rexx;

/**
  * Keyboard shortcuts here
  */
class KL_Shortcuts implements KeyListener{
  private static final Rexx dash=new Rexx('-');  /* static  */
  private static final String sourceFile="AL_FVTop.nrx" ;
  protected Rexx properties;
  protected MaxBase mb;
  /**
   * Set by a Control press and cleared after the next non-Control key, so it covers only the key
   * right after Control.
   */
  protected boolean ctrl=false ;
  /**
   * Cleared only when Alt is released, unlike ctrl.
   */
  protected boolean alt=false ;

  /**
    * Creates a new instance of KL_Shortcuts
    */
  public KL_Shortcuts(MaxBase ptr){
    this.mb=ptr;
  } /* KL_Shortcuts */
  public void keyPressed(KeyEvent e){
    int key=e.getKeyCode();
    if (key==KeyEvent.VK_CONTROL){
      ctrl=true;
      return;
    } /* if */
    if (key==KeyEvent.VK_ALT){
      alt=true;
      return;
    } /* if */

    /* CTRL+A=add record in selected db */
    if (key==KeyEvent.VK_A& Rexx.toRexx(this.mb.bnAdd.getLabel()).OpNotEq(null,dash)&(ctrl==true)){
      this.mb.AddRecord();
      ctrl=false;
      return;
    } /* if */
    /* CTRL+M=modify record */
    if (key==KeyEvent.VK_M& Rexx.toRexx(this.mb.bnModify.getLabel()).OpNotEq(null,dash)&(ctrl==true)){
      this.mb.ModiRecord();
      ctrl=false;
      return;
    } /* if */
    /* CTRL+D=delete record */
    if (key==KeyEvent.VK_D& Rexx.toRexx(this.mb.bnDelete.getLabel()).OpNotEq(null,dash)&(ctrl==true)){
      this.mb.DeleRec();
      ctrl=false;
      return;
    } /* if */

    /* CTRL+F=filter db */
    if (key==KeyEvent.VK_F& Rexx.toRexx(this.mb.bnFilter.getLabel()).OpNotEq(null,dash)&(ctrl==true)){
      this.mb.CreateFilterLayout();
      ctrl=false;
      return;
    } /* if */

    /* CTRL+O=reorder */
    if (key==KeyEvent.VK_O& Rexx.toRexx(this.mb.bnOrder.getLabel()).OpNotEq(null,dash)&(ctrl==true)){
      this.mb.OrderBy();
      ctrl=false;
      return;
    } /* if */

    /* CTRL+V=copy this record`s value in MADD or MMODI */
    if (key==KeyEvent.VK_V&(this.mb.iOperation==1|this.mb.iOperation==2)&(ctrl==true)){
      this.mb.CopyThisRecordValue(e);
      ctrl=false;
      return;
    } /* if */

    /* ALT+C=copy all record`s values in MADD or MMODI */
    if (key==KeyEvent.VK_C&(this.mb.iOperation==1|this.mb.iOperation==2)&(alt==true)){
      this.mb.CopyAllRecordValues();
      ctrl=false;
      return;
    } /* if */

    /* CTRL+C=copy this record and assess */
    if (key==KeyEvent.VK_C&(this.mb.iOperation==1|this.mb.iOperation==2)&(ctrl==true)){
      this.mb.CopyRecordValues(e);
      ctrl=false;
      return;
    } /* if */

    /* CTRL+B=clear text fields only */
    if (key==KeyEvent.VK_B&(e.getSource() instanceof TextField)&(ctrl==true)){
      ((TextField)e.getSource()).setText("");
      ctrl=false;
      return;
    } /* if */

    /* CTRL+END=compose assess */
    if (key==KeyEvent.VK_END&(ctrl==true)){
      if (this.mb.iOperation==1){
        this.mb.AStore();
      }
      else if (this.mb.iOperation==2){
        this.mb.MStore();
      }
      else if (this.mb.iOperation==3){
        this.mb.SetFilter();
      }
      else if (this.mb.iOperation==6){
        this.mb.DbCrDone();
      } /* if */

    } /* if */

    /* CTRL+HOME=Cancell */
    if (key==KeyEvent.VK_HOME&(ctrl==true)){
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

    // Without this reset, a later plain key such as A would still count as CTRL+A.
    ctrl=false;

  } /* keyPressed */


  public void keyReleased(KeyEvent e){
    if (e.getKeyCode()==KeyEvent.VK_CONTROL){
      ctrl=false;
    } /* if */
    if (e.getKeyCode()==KeyEvent.VK_ALT){
      alt=false;
    } /* if */
  } /* keyReleased */
  public void keyTyped(KeyEvent ne){
  } /* keyTyped */
  } /* KL_Shortcuts */
