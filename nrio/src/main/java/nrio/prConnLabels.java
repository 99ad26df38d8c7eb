/*
 * Holds the text of a connection prompt: a header asking local or remote, the two choice labels,
 * host, port and password captions, and connect and cancel button labels. The fields are public
 * and non-final, so any caller can read or overwrite each text.
 */
package nrio;

import netrexx.lang.Rexx;

  public class prConnLabels {

     public Rexx rHeader=Rexx.toRexx("Connect to Local or Remote db?");

     public Rexx rlocal=Rexx.toRexx("Local");

     public Rexx rremote=Rexx.toRexx("Remote");

     public Rexx rHost=Rexx.toRexx("Host:");

     public Rexx rPort=Rexx.toRexx("Port:");

     public Rexx rPassword=Rexx.toRexx("Password:");

     public Rexx rConn=Rexx.toRexx("Connect");

     public Rexx rCanc=Rexx.toRexx("Cancel");

 private static final java.lang.String $0="prConnLabels.nrx";



    public prConnLabels(){
       super();
       
       return;}

}
