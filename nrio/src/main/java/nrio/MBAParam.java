/*
 * Holds shared settings as public Rexx fields: connection values, a filter and selection state,
 * and eight color entries for the frame, buttons, list and list selection. Other code reads and
 * writes these fields directly.
 */
package nrio;

import netrexx.lang.Rexx;

// Shared parameter class
public class MBAParam
{
   private static final String sourceName = "MBAParam.nrx";
   
   public Rexx port = Rexx.toRexx("");
   
   public Rexx addmodidel = Rexx.toRexx(""); 
   public Rexx password = Rexx.toRexx("");
   public Rexx host = Rexx.toRexx("");
   
   public Rexx filter = Rexx.toRexx("");
   public Rexx showed = Rexx.toRexx("");
   /**
    * Every other public field starts as an empty Rexx string; only this one starts as the number
    * 0.
    */
   public Rexx index = new Rexx(0);
   
   // Colors for the frame, buttons, list and list selection
   
   public Rexx frameback = Rexx.toRexx("");
   public Rexx framefore = Rexx.toRexx("");
   public Rexx buttonback = Rexx.toRexx("");
   public Rexx buttonfore = Rexx.toRexx("");
   public Rexx listback = Rexx.toRexx("");
   public Rexx listfore = Rexx.toRexx("");
   public Rexx listselback = Rexx.toRexx("");
   public Rexx listselfore = Rexx.toRexx("");

}
