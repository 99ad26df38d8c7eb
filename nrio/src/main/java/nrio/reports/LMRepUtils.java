/*
 * Converts a report layout (LMProp) to and from a single line of text in a file. loadReport reads
 * the first line, checks its six-character header, then removes values from the front one group at
 * a time with the parse templates, and each step passes the rest of the line on to the next.
 * saveReport builds the same line by appending each value followed by '|'. The two methods share
 * only the constant fields, so the order of values in saveReport must match the order in which
 * loadReport reads them. Empty text values are stored as NULL, and a '|' inside the query is
 * stored as another marker so it does not split the line.
 */
package nrio.reports;

import java.awt.Color;
import java.awt.Font;

import netrexx.lang.Rexx;
import netrexx.lang.RexxParse;

import nrio.RXFile;

/**
 * Loads and saves report layouts (LMProp) as a single '|' separated line
 * starting with the "LMREP|" header.
 */

public class LMRepUtils {
    
 // compiled parse templates: header, four-part split and two-part split
 private static final char source_[] = { 2,6,'L','M','R','E','P','|',1,10,1,0,0 };
    
    /**
     * Serves as both the six-character header that loadReport compares against line.left(6) and
     * the starting text that saveReport appends every value to.
     */
    static final Rexx header_ = Rexx.toRexx("LMREP|");
    
    /**
     * Appended when the report has no field list: a count of 0 followed by five NULL entries. On
     * load, a count of 0 skips all the field arrays, so these NULL entries are never parsed.
     */
    static final Rexx noFields_ = Rexx.toRexx("0|NULL|NULL|NULL|NULL|NULL|");
    
    /**
     * Compared with the result of the exists query to detect a missing file, and with text fields
     * to replace empty values with NULL.
     */
    static final Rexx empty_ = Rexx.toRexx("");
    
    /**
     * Marker for an empty text value; loadReport turns it back into an empty string.
     */
    static final Rexx nullText_ = Rexx.toRexx("NULL");
    
    /**
     * Fills four slots: three values, with the remaining text in the last slot, as every use below
     * takes it.
     */
    static final char template1_[] = { 2,1,'|',10,1,0,2,1,'|',10,1,1,2,1,'|',10,1,2,1,10,1,3,0 };
    
    /**
     * Fills two slots: one value, with the remaining text in the second slot.
     */
    static final char template2_[] = { 2,1,'|',10,1,0,1,10,1,1,0 };
    
    /**
     * Used to size the field arrays (count + 1) and to bound the zero-based arrangement loops
     * (count - 1).
     */
    static final Rexx one_ = new Rexx(1);
    
    static final Rexx zero_ = new Rexx(0);
    
 /**
  * Returns a new LMProp, and leaves it as the constructor made it if the file is absent or its
  * first line lacks the header. Otherwise it fills every property in the fixed order that
  * saveReport writes.
  */
 public LMProp loadReport(String name) {
  
  Rexx spec = null;
  Rexx line = null;
  Rexx temp = null;
  Rexx aspec = null;
  Rexx bspec = null;
  Rexx cspec = null;
  int dint = 0;
  int eint = 0;
  int fint = 0;
  int i = 0;
    
  LMProp rep = new LMProp();
  RXFile infile = new RXFile();
  
  spec=infile.stream(Rexx.toRexx(name),new Rexx('c'),Rexx.toRexx("query exists"));
  // An empty result from the exists query is taken to mean the file is absent.
  if (spec.OpEq(null,empty_)) return rep;
  
  infile.stream(Rexx.toRexx(name),new Rexx('c'),Rexx.toRexx("open read"));
  // Only the first line is read, so the whole layout must be on one line.
  line=infile.linein();  
  infile.stream(new Rexx('c'),Rexx.toRexx("close"));
  
  if (line.left(new Rexx(6)).OpNotEq(null,header_)) return rep;
  
  Rexx[] argv = new Rexx[1];
  // Removes the header and keeps the rest of the line in argv[0].
  RexxParse.parse(line,source_,argv);
  line = argv[0];
  Rexx[] argvary1 = new Rexx[4];
  // Each colour takes red, green and blue, followed by the remainder. For example, "10|20|30|rest"
  // gives Color(10,20,30), and line becomes "rest". Color throws IllegalArgumentException for any
  // component outside 0..255.
  RexxParse.parse(line,template1_,argvary1);
  spec = argvary1[0]; aspec = argvary1[1]; bspec = argvary1[2]; cspec = argvary1[3];
  dint=spec.toint(); eint=aspec.toint(); fint=bspec.toint(); line = cspec;
  rep.hBack = new Color(dint,eint,fint);
  Rexx[] argv1 = new Rexx[4];
  RexxParse.parse(line,template1_,argv1);
  // From here on, the blocks alternate which local holds each component: line itself takes the red
  // value, and only after that is it reset to the remainder.
  line = argv1[0]; spec = argv1[1]; aspec = argv1[2]; bspec = argv1[3];
  dint=line.toint(); eint=spec.toint(); fint=aspec.toint(); line = bspec;
  rep.hFore = new Color(dint,eint,fint);
  Rexx[] argv2 = new Rexx[4];
  RexxParse.parse(line,template1_,argv2);
  spec = argv2[0]; aspec = argv2[1]; bspec = argv2[2]; cspec = argv2[3];
  dint=spec.toint(); eint=aspec.toint(); fint=bspec.toint(); line = cspec;
  rep.hVL = new Color(dint,eint,fint);
  Rexx[] argv3 = new Rexx[4];
  RexxParse.parse(line,template1_,argv3);
  line = argv3[0]; spec = argv3[1]; aspec = argv3[2]; bspec = argv3[3];
  dint=line.toint(); eint=spec.toint(); fint=aspec.toint(); line = bspec;
  rep.hHL = new Color(dint,eint,fint);
  Rexx[] argv4 = new Rexx[4];
  RexxParse.parse(line,template1_,argv4);
  spec = argv4[0]; aspec = argv4[1]; bspec = argv4[2]; cspec = argv4[3];
  dint=spec.toint(); eint=aspec.toint(); fint=bspec.toint(); line = cspec;
  rep.rBack = new Color(dint,eint,fint);
  Rexx[] argv5 = new Rexx[4];
  RexxParse.parse(line,template1_,argv5);
  line = argv5[0]; spec = argv5[1]; aspec = argv5[2]; bspec = argv5[3];
  dint=line.toint(); eint=spec.toint(); fint=aspec.toint(); line = bspec;
  rep.rFore = new Color(dint,eint,fint);
  Rexx[] argv6 = new Rexx[4];
  RexxParse.parse(line,template1_,argv6);
  spec = argv6[0]; aspec = argv6[1]; bspec = argv6[2]; cspec = argv6[3];
  dint=spec.toint(); eint=aspec.toint(); fint=bspec.toint(); line = cspec;
  rep.rVL = new Color(dint,eint,fint);
  Rexx[] argv7 = new Rexx[4];
  RexxParse.parse(line,template1_,argv7);
  line = argv7[0]; spec = argv7[1]; aspec = argv7[2]; bspec = argv7[3];
  dint=line.toint(); eint=spec.toint(); fint=aspec.toint(); line = bspec;
  rep.rHL = new Color(dint,eint,fint);
  Rexx[] argv8 = new Rexx[2];
  RexxParse.parse(line,template2_,argv8);
  spec = argv8[0]; aspec = argv8[1];
  // The eight visibility flags are read in the order hFore, hBack, hVL, hHL, rFore, rBack, rVL,
  // rHL. This must match the order of the writes in saveReport.
  rep.hForeInvisible = spec.toboolean();  line = aspec;
  Rexx[] argv9 = new Rexx[2];
  RexxParse.parse(line,template2_,argv9);
  line = argv9[0]; spec = argv9[1];
  rep.hBackInvisible = line.toboolean(); line = spec;
  Rexx[] argv10 = new Rexx[2];
  RexxParse.parse(line,template2_,argv10);
  spec = argv10[0]; aspec = argv10[1];
  rep.hVLInvisible = spec.toboolean(); line = aspec;
  Rexx[] argv11 = new Rexx[2];
  RexxParse.parse(line,template2_,argv11);
  line = argv11[0]; spec = argv11[1];
  rep.hHLInvisible = line.toboolean(); line = spec;
  Rexx[] argv12 = new Rexx[2];
  RexxParse.parse(line,template2_,argv12);
  spec = argv12[0]; aspec = argv12[1];
  rep.rForeInvisible = spec.toboolean(); line = aspec;
  Rexx[] argv13 = new Rexx[2];
  RexxParse.parse(line,template2_,argv13);
  line = argv13[0]; spec = argv13[1];
  rep.rBackInvisible = line.toboolean(); line = spec;
  Rexx[] argv14 = new Rexx[2];
  RexxParse.parse(line,template2_,argv14);
  spec = argv14[0]; aspec = argv14[1];
  rep.rVLInvisible = spec.toboolean(); line = aspec;
  Rexx[] argv15 = new Rexx[2];
  RexxParse.parse(line,template2_,argv15);
  line = argv15[0]; spec = argv15[1];
  rep.rHLInvisible = line.toboolean(); line = spec;
  Rexx[] argv16 = new Rexx[4];
  RexxParse.parse(line,template1_,argv16);
  spec = argv16[0]; aspec = argv16[1]; bspec = argv16[2]; cspec = argv16[3];
  // Each font takes a name, a numeric style and a point size, the same three values saveReport
  // writes.
  rep.hFont = new Font(spec.toString(),aspec.toint(),bspec.toint()); line = cspec;
  Rexx[] argv17 = new Rexx[4];
  RexxParse.parse(line,template1_,argv17);
  spec = argv17[0]; aspec = argv17[1]; bspec = argv17[2]; cspec = argv17[3];
  rep.rFont = new Font(spec.toString(),aspec.toint(),bspec.toint()); line = cspec;
  Rexx[] argv18 = new Rexx[2];
  RexxParse.parse(line,template2_,argv18);
  spec = argv18[0]; aspec = argv18[1];
  // The NULL marker turns back into an empty string, which reverses the substitution in
  // saveReport.
  if (spec.OpEq(null,nullText_)) rep.dbName = ""; else rep.dbName = spec.toString();  line = aspec;
  Rexx[] argv19 = new Rexx[2];
  RexxParse.parse(line,template2_,argv19);
  spec = argv19[0]; aspec = argv19[1];
  if (spec.OpEq(null,nullText_)) rep.sortIndex = ""; else rep.sortIndex = spec.toString(); line = aspec;
  Rexx[] argv20 = new Rexx[2];
  RexxParse.parse(line,template2_,argv20);
  spec = argv20[0]; aspec = argv20[1];
  rep.bAscending = spec.toboolean(); line = aspec;
  Rexx[] argv21 = new Rexx[2];
  RexxParse.parse(line,template2_,argv21);
  spec = argv21[0]; aspec = argv21[1];
  // Turns the stored marker back into '|' before keeping the query.
  if (spec.OpEq(null,nullText_)) rep.query = ""; else rep.query = spec.changestr(Rexx.toRexx("/\\/\\"),new Rexx('|')).toString(); line = aspec;
  Rexx[] argv22 = new Rexx[2];
  RexxParse.parse(line,template2_,argv22);
  // temp holds the field count; everything after it on the line is the field data.
  temp = argv22[0]; line = argv22[1]; 
  if (temp.OpNotEq(null,zero_)) {
   // fNames and fLength have count + 1 slots, with slot 0 holding the count as text. With a count
   // of 3, each array has 4 slots: [0] is "3" and entries 1..3 come from the line.
   rep.fNames=new String[temp.OpAdd(null,one_).toint()];
   rep.fNames[0] = temp.toString();
   dint=temp.toint();
   for ( i=1; i<=dint; i+=1) {
    Rexx[] argv23 = new Rexx[2];
    RexxParse.parse(line,template2_,argv23);
    spec = argv23[0]; line = argv23[1];
    rep.fNames[i] = spec.toString();
   }
   rep.fLength=new String[temp.OpAdd(null,one_).toint()];
   rep.fLength[0] = temp.toString();
    dint=temp.toint();
   for ( i=1; i<=dint; i+= 1) {
    Rexx[] argv24 = new Rexx[2];
    RexxParse.parse(line,template2_,argv24);
    spec = argv24[0]; line = argv24[1];
    rep.fLength[i] = spec.toString();
   }
   // fAlignment and fPrintable also use slots 1..count, but slot 0 keeps its default (0 or false).
   rep.fAlignment=new int[temp.OpAdd(null,one_).toint()];
   dint=temp.toint();
   for ( i=1; i<=dint; i+= 1) {
    Rexx[] argv25 = new Rexx[2];
    RexxParse.parse(line,template2_,argv25);
    spec = argv25[0]; line = argv25[1];
    rep.fAlignment[i] = spec.toint();
   }
   rep.fPrintable=new boolean[temp.OpAdd(null,one_).toint()];
   dint=temp.toint();
   for ( i=1; i<=dint; i+= 1) {
    Rexx[] argv26 = new Rexx[2];
    RexxParse.parse(line,template2_,argv26);
    spec = argv26[0]; line = argv26[1];
    rep.fPrintable[i] = spec.toboolean();
   }
   // fArrangement is zero-based with exactly count entries. With a count of 3, indices 0, 1 and 2
   // are read.
   rep.fArrangement=new String[temp.toint()];
   dint=temp.OpSub(null,one_).toint();
   for ( i=0; i<=dint; i+=1) {
    Rexx[] argv27 = new Rexx[2];
    RexxParse.parse(line,template2_,argv27);
    spec = argv27[0]; line = argv27[1];
    rep.fArrangement[i] = spec.toString();
   }
  };
  
  return rep;
  
  
 }
    
 /**
  * Writes rep as one line to the file called name, in the order loadReport reads, and returns 0.
  * It changes rep in place, because a null or empty dbName, sortIndex or query is replaced with
  * "NULL".
  */
 public int saveReport(String name, LMProp rep) {
  
  RXFile outfile = new RXFile();
  Rexx spec = header_;
    
  // Any existing file is deleted before it is reopened for writing.
  if (outfile.stream(Rexx.toRexx(name),new Rexx('c'),Rexx.toRexx("query exists")).OpNotEq(null,empty_)) outfile.delete(Rexx.toRexx(name));
    
  // A NULL marker keeps an empty value in its own slot; loadReport turns it back into an empty
  // string.
  if (rep.dbName==null) rep.dbName = "NULL";
  else if (Rexx.toRexx(rep.dbName).OpEq(null,empty_)) rep.dbName = "NULL";
  if (rep.sortIndex==null) rep.sortIndex = "NULL";
  else if (Rexx.toRexx(rep.sortIndex).OpEq(null,empty_)) rep.sortIndex = "NULL";
    
  if (rep.query==null) rep.query = "NULL";
  else if (Rexx.toRexx(rep.query).OpEq(null,empty_)) rep.query = "NULL";
    
  // Each colour is written as red, green and blue, each followed by '|'. The eight colours appear
  // in the same block order that loadReport reads them.
  spec=spec.OpCc(null,new Rexx(rep.hBack.getRed())).OpCc(null,new Rexx('|'));
  spec=spec.OpCc(null,new Rexx(rep.hBack.getGreen())).OpCc(null,new Rexx('|'));
  spec=spec.OpCc(null,new Rexx(rep.hBack.getBlue())).OpCc(null,new Rexx('|'));
    
  spec=spec.OpCc(null,new Rexx(rep.hFore.getRed())).OpCc(null,new Rexx('|'));
  spec=spec.OpCc(null,new Rexx(rep.hFore.getGreen())).OpCc(null,new Rexx('|'));
  spec=spec.OpCc(null,new Rexx(rep.hFore.getBlue())).OpCc(null,new Rexx('|'));
    
  spec=spec.OpCc(null,new Rexx(rep.hVL.getRed())).OpCc(null,new Rexx('|'));
  spec=spec.OpCc(null,new Rexx(rep.hVL.getGreen())).OpCc(null,new Rexx('|'));
  spec=spec.OpCc(null,new Rexx(rep.hVL.getBlue())).OpCc(null,new Rexx('|'));
    
  spec=spec.OpCc(null,new Rexx(rep.hHL.getRed())).OpCc(null,new Rexx('|'));
  spec=spec.OpCc(null,new Rexx(rep.hHL.getGreen())).OpCc(null,new Rexx('|'));
  spec=spec.OpCc(null,new Rexx(rep.hHL.getBlue())).OpCc(null,new Rexx('|'));
  
  spec=spec.OpCc(null,new Rexx(rep.rBack.getRed())).OpCc(null,new Rexx('|'));
  spec=spec.OpCc(null,new Rexx(rep.rBack.getGreen())).OpCc(null,new Rexx('|'));
  spec=spec.OpCc(null,new Rexx(rep.rBack.getBlue())).OpCc(null,new Rexx('|'));
    
  spec=spec.OpCc(null,new Rexx(rep.rFore.getRed())).OpCc(null,new Rexx('|'));
  spec=spec.OpCc(null,new Rexx(rep.rFore.getGreen())).OpCc(null,new Rexx('|'));
  spec=spec.OpCc(null,new Rexx(rep.rFore.getBlue())).OpCc(null,new Rexx('|'));
    
  spec=spec.OpCc(null,new Rexx(rep.rVL.getRed())).OpCc(null,new Rexx('|'));
  spec=spec.OpCc(null,new Rexx(rep.rVL.getGreen())).OpCc(null,new Rexx('|'));
  spec=spec.OpCc(null,new Rexx(rep.rVL.getBlue())).OpCc(null,new Rexx('|'));
    
  spec=spec.OpCc(null,new Rexx(rep.rHL.getRed())).OpCc(null,new Rexx('|'));
  spec=spec.OpCc(null,new Rexx(rep.rHL.getGreen())).OpCc(null,new Rexx('|'));
  spec=spec.OpCc(null,new Rexx(rep.rHL.getBlue())).OpCc(null,new Rexx('|'));

  // The flag order here sets the order in which loadReport assigns them back.
  spec=spec.OpCc(null,new Rexx(rep.hForeInvisible)).OpCc(null,new Rexx('|'));
  spec=spec.OpCc(null,new Rexx(rep.hBackInvisible)).OpCc(null,new Rexx('|'));
  spec=spec.OpCc(null,new Rexx(rep.hVLInvisible)).OpCc(null,new Rexx('|'));
  spec=spec.OpCc(null,new Rexx(rep.hHLInvisible)).OpCc(null,new Rexx('|'));
  spec=spec.OpCc(null,new Rexx(rep.rForeInvisible)).OpCc(null,new Rexx('|'));
  spec=spec.OpCc(null,new Rexx(rep.rBackInvisible)).OpCc(null,new Rexx('|'));
  spec=spec.OpCc(null,new Rexx(rep.rVLInvisible)).OpCc(null,new Rexx('|'));
  spec=spec.OpCc(null,new Rexx(rep.rHLInvisible)).OpCc(null,new Rexx('|'));
  
  // The font name is written as given, so the line depends on it containing no '|'.
  spec=spec.OpCc(null,Rexx.toRexx(rep.hFont.getName())).OpCc(null,new Rexx('|'));
  spec=spec.OpCc(null,new Rexx(rep.hFont.getStyle())).OpCc(null,new Rexx('|'));
  spec=spec.OpCc(null,new Rexx(rep.hFont.getSize())).OpCc(null,new Rexx('|'));
  
  spec=spec.OpCc(null,Rexx.toRexx(rep.rFont.getName())).OpCc(null,new Rexx('|'));
  spec=spec.OpCc(null,new Rexx(rep.rFont.getStyle())).OpCc(null,new Rexx('|'));
  spec=spec.OpCc(null,new Rexx(rep.rFont.getSize())).OpCc(null,new Rexx('|'));
  
  spec=spec.OpCc(null,Rexx.toRexx(rep.dbName)).OpCc(null,new Rexx('|'));
  spec=spec.OpCc(null,Rexx.toRexx(rep.sortIndex)).OpCc(null,new Rexx('|'));
  spec=spec.OpCc(null,new Rexx(rep.bAscending)).OpCc(null,new Rexx('|'));
  
  // A '|' in the query (the filter's OR) is saved as '/\/\', as RXDBClient sends it.
  spec=spec.OpCc(null,Rexx.toRexx(rep.query).changestr(new Rexx('|'),Rexx.toRexx("/\\/\\"))).OpCc(null,new Rexx('|'));
  
  // No field names means no field data: only the zero count and its NULL padding are written.
  if (rep.fNames==null) spec=spec.OpCc(null,noFields_);  
  else {
    // The count is taken from fLength[0], not from fNames. The sections then follow as names,
    // lengths, alignments, printable flags and arrangement. For example, with a count of 2:
    // "2|a|b|10|20|..."
    spec=spec.OpCc(null,Rexx.toRexx(rep.fLength[0])).OpCc(null,new Rexx('|'));
    for (int i=1; i<=Rexx.toRexx(rep.fLength[0]).toint(); i+=1) {
      spec=spec.OpCc(null,Rexx.toRexx(rep.fNames[i])).OpCc(null,new Rexx('|'));
    }
    for (int i=1; i<=Rexx.toRexx(rep.fLength[0]).toint(); i+=1) {
      spec=spec.OpCc(null,Rexx.toRexx(rep.fLength[i])).OpCc(null,new Rexx('|'));
    }
    for (int i=1; i<=Rexx.toRexx(rep.fLength[0]).toint(); i+=1) {
      spec=spec.OpCc(null,new Rexx(rep.fAlignment[i])).OpCc(null,new Rexx('|'));
    }
    for (int i=1; i<=Rexx.toRexx(rep.fLength[0]).toint(); i+=1) {
      spec=spec.OpCc(null,new Rexx(rep.fPrintable[i])).OpCc(null,new Rexx('|'));
    }
    // Arrangement entries are zero-based, with count entries from index 0, matching the loop in
    // loadReport.
    for (int i=0; i<=Rexx.toRexx(rep.fLength[0]).OpSub(null,one_).toint(); i+=1) {
      spec=spec.OpCc(null,Rexx.toRexx(rep.fArrangement[i])).OpCc(null,new Rexx('|'));
    }
  }
  outfile.stream(Rexx.toRexx(name),new Rexx('c'),Rexx.toRexx("open write"));
  // charout writes the characters without adding a line end; loadReport reads them back as the
  // first line.
  outfile.charout(spec);
  outfile.stream(new Rexx('c'),Rexx.toRexx("close"));
    
  // The result is 0 on every path that returns.
  return 0;
  
 }
    
}
