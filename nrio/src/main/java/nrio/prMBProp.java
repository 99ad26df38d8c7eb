/*
 * Holds fixed defaults for four groups of settings, prefixed mw, bu, li and ls. Each group has two
 * three-element int arrays, two ints and one Rexx text. The constructor writes every element of
 * every array, and each array value lies between 0 and 255. All four texts are set to "Dialog",
 * which matches a Java logical font name.
 */
package nrio;

import netrexx.lang.Rexx;

  public class prMBProp {

     /**
      * Each array is allocated with length 3 here, so the constructor can fill indexes 0 to 2
      * without further allocation.
      */
     public int[] imwbgd=new int[3];

     public int[] imwfgd=new int[3];

     /**
      * Each pair of ints is given a value in the constructor: 0 or 2 for the first, 14 for the
      * second.
      */
     public int imwfst,imwfsi;

     public Rexx rmwfty;

     public int[] ibubgd=new int[3];

     public int[] ibufgd=new int[3];

     public int ibufst,ibufsi;

     public Rexx rbufty;

     public int[] ilibgd=new int[3];

     public int[] ilifgd=new int[3];

     public int ilifst,ilifsi;

     public Rexx rlifty;

     public int[] ilsbgd=new int[3];

     public int[] ilsfgd=new int[3];

     public int ilsfst,ilsfsi;

     public Rexx rlsfty;

 private static final java.lang.String $0="prMBProp.nrx";



    public prMBProp(){
       super();
       
       // The groups are filled in the order ls, bu, mw, li. Each field is written exactly once, so
       // the order does not change the result.
       ilsbgd[0]=153;
       
       ilsbgd[1]=172;
       
       ilsbgd[2]=190;
       
       ilsfgd[0]=254;
       
       ilsfgd[1]=254;
       
       ilsfgd[2]=0;
       
       ilsfst=2;
       
       ilsfsi=14;
       
       rlsfty=Rexx.toRexx("Dialog");
       
       ibubgd[0]=196;
       
       ibubgd[1]=203;
       
       ibubgd[2]=203;
       
       ibufgd[0]=0;
       
       ibufgd[1]=0;
       
       ibufgd[2]=46;
       
       ibufst=0;
       
       ibufsi=14;
       
       rbufty=Rexx.toRexx("Dialog");
       
       // In the mw group the second array is all zeros and the first int is 0. The ls group uses 2
       // and a second array of 254, 254, 0.
       imwbgd[0]=190;
       
       imwbgd[1]=200;
       
       imwbgd[2]=200;
       
       imwfgd[0]=0;
       
       imwfgd[1]=0;
       
       imwfgd[2]=0;
       
       imwfst=0;
       
       imwfsi=14;
       
       rmwfty=Rexx.toRexx("Dialog");
       
       ilibgd[0]=199;
       
       ilibgd[1]=209;
       
       ilibgd[2]=210;
       
       ilifgd[0]=0;
       
       ilifgd[1]=0;
       
       ilifgd[2]=0;
       
       ilifst=2;
       
       ilifsi=14;
       
       rlifty=Rexx.toRexx("Dialog");

}
}
