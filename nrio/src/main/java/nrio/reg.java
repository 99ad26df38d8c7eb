/*
 * Returns fixed Rexx values and keeps no state. Each call builds a new Rexx with the same content
 * every time, and first() builds its value from a single char.
 */
package nrio;

import netrexx.lang.Rexx;

  public class reg {

    private static final java.lang.String $0="reg.nrx";

    public reg(){
       super();
       
       return;}

    public Rexx first(){
      return new Rexx('1');}

    public Rexx third(){
      return Rexx.toRexx("1100");}

    public Rexx fourth(){
      return Rexx.toRexx("fwalvbtipo");}

    public Rexx fifth(){
      return Rexx.toRexx("evaluation");}
 }
