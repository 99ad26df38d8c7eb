/*
 * Focus listener that writes 4 into mb.tffocus when its component gains focus. Losing focus leaves
 * that value in place, because focusLost is empty.
 */
package nrio;

import netrexx.lang.Rexx;

  class four_listener implements java.awt.event.FocusListener {

    private static final java.lang.String $0="AL_FVTop.nrx";

      protected Rexx properties;

      protected MaxBase mb;

    public four_listener(MaxBase amb) {
       super();
       
       mb=amb;
       
       return;}

    public void focusGained(java.awt.event.FocusEvent evt){
      // This assignment is the only effect of the listener.
      mb.tffocus=4;
      
      return;}

    public void focusLost(java.awt.event.FocusEvent evt){
      
      return;}
 }
