/*
 * Performs one index operation of an RXDbase (add, modify or delete) on a separate thread. One of
 * addidx, modidx or delidx stores its arguments in fields, sets rType and calls start(). run()
 * then reads rType and passes the stored fields to the RXDbase method of the same name. A Thread
 * can be started only once, so each worker carries out exactly one request, and a second call on
 * the same worker throws IllegalThreadStateException.
 */
package nrio;

import netrexx.lang.Rexx;

  class RXDBWorker extends Thread {

    private static final netrexx.lang.Rexx ADD_TYPE=Rexx.toRexx("add"),MOD_TYPE=Rexx.toRexx("mod"),DEL_TYPE=Rexx.toRexx("del");
    private static final java.lang.String $0="RXDbase.nrx";

     protected RXDbase rxdbm;

     protected Rexx rType;

     protected Rexx rIdxName;

     protected Rexx rKey;

     protected Rexx rPosition;

     protected Rexx rParam2b;

     protected Rexx rParam3b;

     protected Rexx rParam4b;

     protected Rexx rParam5b;

    public RXDBWorker(RXDbase par_rxd_b){
       super();
       rxdbm=par_rxd_b;
       // Priority 3 is below Thread.NORM_PRIORITY (5), so index work yields to threads at normal
       // priority.
       setPriority(3);
       
       return;}

    public void modidx(Rexx param1b,Rexx param2b,Rexx param3b,Rexx param4b){
      rType=MOD_TYPE;
      // The arguments shift by one field: param1b goes into rParam2b, and so on up to rParam5b,
      // which run() reads back in the same order.
      rParam2b=param1b;
      rParam3b=param2b;
      rParam4b=param3b;
      rParam5b=param4b;
      // start() must come after every field is set, since run() reads the fields on the new
      // thread.
      start();
      
      return;}

    public void delidx(Rexx param1b,Rexx param2b,long param3b){
      rType=DEL_TYPE;
      rParam2b=param1b;
      rParam3b=param2b;
      // The long is wrapped in a Rexx so it can share the Rexx field, and run() converts it back
      // with tolong().
      rParam4b=new Rexx(param3b);
      start();
      
      return;}

    public void addidx(Rexx idx_nam,Rexx k_y,Rexx pos_y){
      rIdxName=idx_nam;
      rKey=k_y;
      rPosition=pos_y;
      rType=ADD_TYPE;
      start();
      
      return;}

    public void run(){
       // run() reads only the fields filled by the setter that set rType, so each branch relies on
       // that setter having run first.
       if (rType.OpEq(null,ADD_TYPE)) {
         //add the idx
         rxdbm.addidx(rIdxName,rKey,rPosition);}
       else if (rType.OpEq(null,MOD_TYPE)) rxdbm.modidx(rParam2b,rParam3b.tolong(),rParam4b,rParam5b);
       else{
         if (rType.OpEq(null,DEL_TYPE)) {
           //delete
           rxdbm.delidx(rParam2b,rParam3b,rParam4b.tolong());}}
       
       return;}
}
