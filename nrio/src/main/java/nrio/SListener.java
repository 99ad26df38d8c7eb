/*
 * Defines the call that hands an open socket to a listener, together with its file, mode flags,
 * buffer name, address, port and TLS settings.
 */
package nrio;

import netrexx.lang.Rexx;

  public interface SListener {

    final java.lang.String $0="SListener.nrx";

    public abstract void StartListening(java.net.Socket sock,RXFile f_ile,Object killer,boolean charmode,boolean blo_cing,Rexx buff_name,Rexx ip_addr,Rexx po_rt,boolean te_mp,Rexx cs_ok,Rexx[][] tls)  ;
 }
