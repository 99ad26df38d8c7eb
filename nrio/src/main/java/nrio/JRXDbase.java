package nrio;

import netrexx.lang.Rexx;
import netrexx.lang.RexxSet;

/**
 * Wraps one RXDbase and converts between String and Rexx on every call, so Java callers need no
 * NetRexx types. Arrays pass through the converters below, which turn both null and empty arrays
 * into null.
 */
public class JRXDbase {
  static private final RexxSet settings=new RexxSet() ;  /* place for settings while this class initializes   */
  private RXDbase RXDb;  /* wrapped RXDbase instance                          */
  private static final String sourceFile="JRXDbase.nrx" ;

  static{
    // Runs once when the class loads and fixes numeric precision for these settings at 32
    // significant digits.
    settings.setDigits(new Rexx((byte)32));  /* set numeric DIGITS to 32                          */
  } /* static */
  /* return array of database properties in predefined order */
  public String[] getdbstatus(){
    // An empty status array from RXDbase comes back as null, not as a zero-length array.
    return this.toStringArray(this.RXDb.getdbstatus());
  } /* getdbstatus */
  public String pack(){
    return Rexx.toString(this.RXDb.pack());
  } /* pack */
  /* delete given database */
  public synchronized String deletedb(String filename) {
    // Locks this wrapper only. Just deletedb and disconnect take the lock, so they exclude each
    // other but not the other wrapper calls.
    return Rexx.toString(this.RXDb.deletedb(Rexx.toRexx(filename)));
  } /* deletedb */
  /* modify value of given record`s field */
  public String modirec(String[][] vrec){
    return Rexx.toString(this.RXDb.modirec(this.toRexxMatrix(vrec)));
  } /* modirec */
  /* return database statistics */
  public String[] getdbstats(){
    return this.toStringArray(this.RXDb.getdbstats());
  } /* getdbstats */
  /* load mulfieldrec record [rouws] with filter */
  public String[][] loadrecwithfilter(String tagname, String filtername, String vfield, boolean fromstart, String norec){
    return this.toStringMatrix(this.RXDb.loadrecwithfilter(Rexx.toRexx(tagname), Rexx.toRexx(filtername), Rexx.toRexx(vfield), fromstart, Rexx.toRexx(norec)));
  } /* loadrecwithfilter */
  /* add record to database */
  public String saverec(String[][] av1, String idxname){
    return Rexx.toString(this.RXDb.saverec(this.toRexxMatrix(av1), Rexx.toRexx(idxname)));
  } /* saverec */
  /* constructor with database selection */
  public JRXDbase(String fname){
    super();
    this.RXDb=new RXDbase(Rexx.toRexx(fname));
  } /* JRXDbase constructor */
  public String connect(String fname){
    return Rexx.toString(this.RXDb.connect(Rexx.toRexx(fname)));
  } /* connect */
  public String status(){
    return Rexx.toString(this.RXDb.status());
  } /* status */
  /* delete records */
  public String delerec(String[] irecno, boolean ndi){
    // An empty irecno array reaches delerec as null.
    return Rexx.toString(this.RXDb.delerec(this.toRexxArray(irecno), ndi));
  } /* delerec */
  public synchronized String disconnect(){
    return Rexx.toString(this.RXDb.disconnect());
  } /* disconnect */
  /* connect with filename and template */
  public String connect(String fname, String[][] vtemplate){
    return Rexx.toString(this.RXDb.connect(Rexx.toRexx(fname), this.toRexxMatrix(vtemplate)));
  } /* connect */
  /* constructor with database selection and template */
  public JRXDbase(String fname, String[][] vtemplate){
    super();
    // A null or zero-row template reaches RXDbase as null.
    this.RXDb=new RXDbase(Rexx.toRexx(fname), this.toRexxMatrix(vtemplate));
  } /* JRXDbase constructor */
  /* add index with name and expression */
  public String addidx(String iname, String ivalue, String idxtype){
    return Rexx.toString(this.RXDb.addidx(Rexx.toRexx(iname), Rexx.toRexx(ivalue), Rexx.toRexx(idxtype)));
  } /* addidx */
  /* return database field information */
  public String[][] getdbinfo(){
    return this.toStringMatrix(this.RXDb.getdbinfo());
  } /* getdbinfo */
  /* delete index with name */
  public String delidx(String index, String indexfile, long i){
    return Rexx.toString(this.RXDb.delidx(Rexx.toRexx(index), Rexx.toRexx(indexfile), i));
  } /* delidx */
  /* rebuild index with name now */
  public String rebuildidx(String index){
    return Rexx.toString(this.RXDb.rebuildidx(Rexx.toRexx(index)));
  } /* rebuildidx */
  /* define filter name with value */
  public Rexx definefilter(String filtername){
    // Unlike the other wrappers, this returns the Rexx result without converting it.
    return this.RXDb.definefilter(Rexx.toRexx(filtername));
  } /* definefilter */
  /* add another field */
  public String addfield(String fname, String ftype, String ilength){
    return Rexx.toString(this.RXDb.addfield(Rexx.toRexx(fname), Rexx.toRexx(ftype), Rexx.toRexx(ilength)));
  } /* addfield */
  /* load rese record [rouws] with key and direction */
  public String[][] loadrec(String tagname, String tagvalue, String vfield, boolean nextrec){
    return this.toStringMatrix(this.RXDb.loadrec(Rexx.toRexx(tagname), Rexx.toRexx(tagvalue), Rexx.toRexx(vfield), nextrec));
  } /* loadrec */
  /* modify field properties */
  public String modfieldlength(String fname, String ftype){
    return Rexx.toString(this.RXDb.modfieldlength(Rexx.toRexx(fname), Rexx.toRexx(ftype)));
  } /* modfieldlength */
  /* constructor without database selection */
  public JRXDbase(){
    super();
    this.RXDb=new RXDbase();
  } /* JRXDbase constructor */
  /* modify field properties */
  public String modfieldname(String fname, String ltype){
    return Rexx.toString(this.RXDb.modfieldname(Rexx.toRexx(fname), Rexx.toRexx(ltype)));
  } /* modfieldname */
  /* modify field properties */
  public String modfieldidx(String fname, String ltype){
    return Rexx.toString(this.RXDb.modfieldidx(Rexx.toRexx(fname), Rexx.toRexx(ltype)));
  } /* modfieldidx */
  /* rebuild all index files used now */
  public String globalrebuildidx(){
    return Rexx.toString(this.RXDb.globalrebuildidx());
  } /* globalrebuildidx */
  /* delete field with name */
  public String delfield(String fname){
    return Rexx.toString(this.RXDb.delfield(Rexx.toRexx(fname)));
  } /* delfield */
  /* modify index with name and expression new values */
  public String modidx(String oldiname, long oldivalue, String iname, String ivalue){
    return Rexx.toString(this.RXDb.modidx(Rexx.toRexx(oldiname), oldivalue, Rexx.toRexx(iname), Rexx.toRexx(ivalue)));
  } /* modidx */

  /* Conversion methods                                                     */
  /* These convert the methods arguments or return values from String to    */
  /* Rexx class, or return them in the opposite conversion.                 */

  /* Converts an array of Rexx to an array of String */
  private String[] toStringArray(Rexx[] fromA) {
    String[] toA=null;
    // Null and empty input both give null, so callers must check for null rather than test the
    // length.
    if (fromA==null) return toA;
    if (fromA.length==0) return toA;
    toA=new String[fromA.length];
    for (int i=0; i<=fromA.length-1; i++) {
      toA[i]=Rexx.toString(fromA[i]);
      }
    return toA;
    } /* toStringArray */

  /* Converts an array of Rouws to an array of String */
  private String[][] toStringMatrix(Rexx[][] fromA) {
    String[][] toA=null;
    if (fromA==null) return toA;
    if (fromA.length==0) return toA;
    // A zero-length first row gives one empty row per input row, and later rows are not read.
    if (fromA[0].length==0) {
      return new String[fromA.length][0];
      }
    // Every row is sized by the first row. A shorter later row leaves trailing nulls; a longer one
    // throws ArrayIndexOutOfBoundsException. For example, rows of 3 and 4 cells fail on the fourth
    // cell.
    toA=new String[fromA.length][fromA[0].length];
    for (int i=0; i<=fromA.length-1; i++) {
      for (int u=0; u<=fromA[i].length-1; u++) {
        toA[i][u]=Rexx.toString(fromA[i][u]);
        }
      }
    return toA;
    } /* toStringMatrix */

  /* Converts an array of String to an array of Rexx */
  private Rexx[] toRexxArray(String[] fromA) {
    Rexx[] toA=null;
    if (fromA==null) return toA;
    if (fromA.length==0) return toA;
    toA=new Rexx[fromA.length];
    for (int i=0; i<=fromA.length-1; i++) {
      toA[i]=Rexx.toRexx(fromA[i]);
      }
    return toA;
    } /* toRexxArray */

  /* Converts a matrix of String to a matrix of Rexx */
  private Rexx[][] toRexxMatrix(String[][] fromA) {
    Rexx[][] toA=null;
    if (fromA==null) return toA;
    if (fromA.length==0) return toA;
    // Follows the same rules as toStringMatrix: a zero-length first row gives empty rows, and a
    // null or zero-row matrix gives null.
    if (fromA[0].length==0) {
      return new Rexx[fromA.length][0];
      }
    // Rows are sized by the first row, so a matrix whose later rows are longer throws
    // ArrayIndexOutOfBoundsException.
    toA=new Rexx[fromA.length][fromA[0].length];
    for (int i=0; i<=fromA.length-1; i++) {
      for (int u=0; u<=fromA[i].length-1; u++) {
        toA[i][u]=Rexx.toRexx(fromA[i][u]);
        }
      }
    return toA;
    } /* toRexxMatrix */
  } /* JRXDbase */
