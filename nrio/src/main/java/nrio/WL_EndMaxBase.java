/*
 * Window listener that calls mb.EndMaxBase() when the user asks to close the window, and ignores
 * every other window event.
 */
package nrio;

import netrexx.lang.Rexx;

  class WL_EndMaxBase implements java.awt.event.WindowListener {

    private static final java.lang.String $0="AL_FVTop.nrx";

      protected Rexx properties;

      protected MaxBase mb;

    public WL_EndMaxBase(MaxBase amb) {
       super();
       
       mb=amb;
       
       return;}

    public void windowClosing(java.awt.event.WindowEvent evt){
      // windowClosing runs on the close request itself, before any close has happened, so the
      // shutdown starts from that request and not after the window is gone.
      mb.EndMaxBase();
      
      return;}

    /**
     * The remaining callbacks are empty because the WindowListener interface requires them.
     */
    public void windowActivated(java.awt.event.WindowEvent evt){
      
      return;}

    public void windowClosed(java.awt.event.WindowEvent evt){
      
      return;}

    public void windowDeactivated(java.awt.event.WindowEvent evt){
      
      return;}

    public void windowDeiconified(java.awt.event.WindowEvent evt){
      
      return;}

    public void windowIconified(java.awt.event.WindowEvent evt){
      
      return;}

    public void windowOpened(java.awt.event.WindowEvent evt){
      
      return;}
 }
