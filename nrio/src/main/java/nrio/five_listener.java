/*
 * Focus listener that sets mb.tffocus to 5 whenever its component gains focus. focusLost does
 * nothing, so the value stays 5 until another writer changes it.
 */
package nrio;

import netrexx.lang.Rexx;

  class five_listener implements java.awt.event.FocusListener {

    private static final java.lang.String $0="AL_FVTop.nrx";

      protected Rexx properties;

      protected MaxBase mb;

    public five_listener(MaxBase amb) {
       super();
       
       mb=amb;
       
       return;}

    public void focusGained(java.awt.event.FocusEvent addressTabControl1_FocusGained_evt){
      // This plain field write is the only effect of the listener.
      mb.tffocus=5;
      
      return;}

    public void focusLost(java.awt.event.FocusEvent evt){
      
      return;}
 }
