/*
 * Adapts RXDBClient to plain Java callers. The String-typed public methods convert their String,
 * String array and int arguments to Rexx, call the same-named method on the one wrapped
 * RXDBClient, and convert the Rexx result back. Four private helpers do the one- and
 * two-dimensional array conversions in both directions, mapping null or zero-length input to null.
 * The three constructors choose how that shared instance is built, so it exists before any other
 * method runs.
 */
package nrio;

import netrexx.lang.Rexx;

// String-based wrapper around RXDBClient
public class JRXDBClient{

    /**
     * Set by whichever constructor runs; every delegating method dereferences it.
     */
    private RXDBClient dbc = null;

public JRXDBClient (String node, int dbtype, String auth){dbc = new RXDBClient (Rexx.toRexx(node), dbtype, Rexx.toRexx(auth));}
public JRXDBClient (String service, int dbtype){dbc = new RXDBClient (Rexx.toRexx(service), dbtype);}

public JRXDBClient () {dbc = new RXDBClient ();}

    /**
     * Used by the helpers for the zero-length tests and the last-index computation.
     */
    private static final Rexx ZERO = new Rexx (0);
    private static final Rexx ONE = new Rexx (1);
    private static final String SOURCE_FILE="JRXDBClient.nrx";
/** converts a 2-dimensional Rexx Array into a 2-dimensional String Array */
  private String[][] rDArrTosDArr (Rexx [][] ida) {

    int i = 0, j = 0;
    String [][] narr = null;
    if (ida == null)
      return narr;
    if ((new Rexx (ida.length)).OpEq (null, ZERO))
      return narr;
    // An empty first row yields zero-width rows instead of null, so a 3x0 input returns
    // String[3][0].
    if ((new Rexx (ida[i].length)).OpEq (null, ZERO))
      return new String[ida.length][0];
    // Every row is allocated with the first row's width, so a 3x2 input gives a 3x2 String array.
    narr = new String[ida.length][ida[i].length];
    // The bound length-1 is computed in Rexx, so the loop covers indices 0 through length-1, the
    // same as i < length.
    for (i = 0; i <= (new Rexx (ida.length)).OpSub (null, ONE).toint (); i++)
      {
      for (j = 0; j <= (new Rexx (ida[i].length)).OpSub (null, ONE).toint (); j++)
        {
        narr[i][j] = Rexx.toString(ida[i][j]);
        }
      }
    return narr;
  }

private Rexx[] sArrTorArr (String [] na) {

    int i = 0;
    Rexx [] dida = null;
    if (na == null)
      return dida;
    // A zero-length array returns null rather than an empty Rexx array, so RXDBClient receives the
    // same value as for null input.
    if ((new Rexx (na.length)).OpEq (null, ZERO))
      return dida;
    dida = new Rexx[na.length];
    for (i = 0; i <= (new Rexx (na.length)).OpSub (null, ONE).toint (); i++)
      {
        dida[i] = Rexx.toRexx(na[i]);
      }
    return dida;
  }

  private Rexx[][] sDArrTorDArr (String [][] na) {

    int i = 0, j = 0;
    Rexx [][] dida = null;
    if (na == null)
      return dida;
    if ((new Rexx (na.length)).OpEq (null, ZERO))
      return dida;
    // This follows the same shape rule as rDArrTosDArr: an empty first row gives zero-width rows,
    // and otherwise the first row sets the width.
    if ((new Rexx (na[i].length)).OpEq (null, ZERO))
      return new Rexx[na.length][0];
    dida = new Rexx[na.length][na[i].length];
    for (i = 0; i <= (new Rexx (na.length)).OpSub (null, ONE).toint (); i++)
      {
      for (j = 0; j <= (new Rexx (na[i].length)).OpSub (null, ONE).toint (); j++)
        {
        dida[i][j] = Rexx.toRexx(na[i][j]);
        }
      }
    return dida;
  }

private String[] rArrTosArr (Rexx [] ida) {

    int i = 0;
    String [] na = null;
    if (ida == null)
      return na;
    if ((new Rexx (ida.length)).OpEq (null, ZERO))
      return na;
    na = new String[ida.length];
    for (i = 0; i <= (new Rexx (ida.length)).OpSub (null, ONE).toint (); i++)
      {
        na[i] = Rexx.toString(ida[i]);
      }
    return na;
  }

/**
 * This Rexx entry point reuses the String overload with an empty auth string and rewraps the
 * String result as Rexx.
 */
public Rexx connect (Rexx node, int dbtype) {
   return (Rexx.toRexx(connect(Rexx.toString (node), dbtype, "")));
}




public String connect (String node, int dbtype, String auth) {
   return (Rexx.toString(dbc.connect(Rexx.toRexx(node), dbtype,  Rexx.toRexx(auth))));
}
public String disconnect () {return (Rexx.toString(dbc.disconnect()));}
public String pack (){return (Rexx.toString(dbc.pack()));}
/**
 * The status arrays pass through rArrTosArr, so an empty result reaches the caller as null.
 */
public String[] getdbstatus (){return rArrTosArr(dbc.getdbstatus());}
public String globalrebuildidx (){return (Rexx.toString(dbc.globalrebuildidx()));}
public String[][] getdbinfo (){return rDArrTosDArr(dbc.getdbinfo());}
public String[] getdbstats (){return rArrTosArr(dbc.getdbstats());}
public String status (){return (Rexx.toString(dbc.status()));}
public String rebuildidx (String index){return (Rexx.toString(dbc.rebuildidx(Rexx.toRexx(index))));}

/**
 * POSONKEY is passed unchanged, and the returned rows go through rDArrTosDArr with its first-row
 * width rule.
 */
public String[][] loadrec (String bld, String key, String name, boolean POSONKEY){return rDArrTosDArr(dbc.loadrec(Rexx.toRexx(bld), Rexx.toRexx(key), Rexx.toRexx(name), POSONKEY));}
public String saverec (String [][]id, String name){return (Rexx.toString (dbc.saverec(sDArrTorDArr(id), Rexx.toRexx(name))));}
public String modfieldidx (String field, String idxformule){return Rexx.toString(dbc.modfieldidx(Rexx.toRexx(field), Rexx.toRexx(idxformule)));}
public String addfield (String field, int length, String typ){return Rexx.toString(dbc.addfield(Rexx.toRexx(field), new Rexx(length), Rexx.toRexx(typ)));}
public String modfieldname (String oldname, String newname){return Rexx.toString(dbc.modfieldname(Rexx.toRexx(oldname), Rexx.toRexx(newname)));}
public String modfieldlength (String name, int length){return Rexx.toString(dbc.modfieldlength(Rexx.toRexx(name), new Rexx(length)));}
public String definefilter (String filterformule){return Rexx.toString(dbc.definefilter(Rexx.toRexx(filterformule)));}
public String[][] loadrecwithfilter (String bldfile, String startkey, String fieldname, boolean POSONKEY, String filter){return rDArrTosDArr(dbc.loadrecwithfilter(Rexx.toRexx(bldfile), Rexx.toRexx(startkey), Rexx.toRexx(fieldname), POSONKEY, Rexx.toRexx(filter)));}
public String delfield (String name){return Rexx.toString(dbc.delfield(Rexx.toRexx(name)));}
/**
 * The keys are converted by sArrTorArr, so an empty key array reaches RXDBClient as null.
 */
public String delerec (String [] key, boolean POSONKEY){return Rexx.toString(dbc.delerec(sArrTorArr(key), POSONKEY));}
public String modirec (String [][] id){return Rexx.toString (dbc.modirec(sDArrTorDArr(id)));}
}
