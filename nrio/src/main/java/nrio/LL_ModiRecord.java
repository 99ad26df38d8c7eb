package nrio;

import com.ibm.webrunner.widget.event.ListboxEvent;
import com.ibm.webrunner.widget.event.ListboxListener;

import netrexx.lang.Rexx;

/**
  *  Double CLICK on record of LIST of records in main page.
  */
class LL_ModiRecord implements ListboxListener{
  private static final Rexx dash=new Rexx('-');  /* static  */
  private static final String sourceFile="AL_FVTop.nrx" ;
  protected Rexx properties;
  protected MaxBase mb;

  public LL_ModiRecord(MaxBase mb){
    this.mb=mb;
  } /* LL_ModiRecord */
  public void rowSelected(ListboxEvent event){
    // Opens modify only on a double click, with the Modify label not "-" and a row selected. After
    // a single click nothing beyond the click count is evaluated.
    if (event.getClickCount()>1&&Rexx.toRexx(this.mb.bnModify.getLabel()).OpNotEq(null,dash)&this.mb.DbList.getSelectedIndex()!=-1){
      this.mb.ModiRecord();
    } /* if */
    return;
  } /* rowSelected */
  public void rowDeselected(ListboxEvent event){
  } /* rowDeselected */
  } /* LL_ModiRecord */
