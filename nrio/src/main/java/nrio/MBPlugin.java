package nrio;

//****************************************************************
//Plugin definition
//
//Purpose: No methods etc. only the names of the needed methods that
//will be called or can be called from the main program
//
//****************************************************************

public interface MBPlugin 
{
   /**
    * Interface fields are implicitly public static final, so every implementing class shares this
    * constant.
    */
   String sourceName   = "MBPlugin.nrx";
   
   String [] sendMenu ( String sMenu ) ;
   
   void pluginLaunch ( String message ) ;
   
}
