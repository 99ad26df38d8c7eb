package nrio;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.regex.Pattern;

import netrexx.lang.Rexx;

/**
 * The database engine. One RXDbase has one database open at a time; all database related
 * operations of MaxBase, the server, the utilities and the reports go through it.
 *
 * <p>The data file is {@code <name>.dat}, text in ISO-8859-1:
 * <pre>
 *   Active record?|name 1|...|name n|      field names
 *   NONE|code 1|...|code n|                index codes: NONE0 NONE1 ISAMxy B+TREExy
 *   1|width 1|...|width n|                 field widths
 *   Y|value 1|...|value n                  one line a record, flag Y active / N deleted
 * </pre>
 * Every value is right-justified and blank-padded to its field's width, so a record is read by
 * position; a record line without the flag (as ImportExport.csvToDat writes it) is active.
 * Records are numbered from 1 in file order; pack() drops the deleted ones and renumbers.
 *
 * <p>Indexes: in an ISAMxy or B+TREExy code, x=1 refuses duplicates and y=1 refuses NULL (blank)
 * values; NONE1 refuses NULL values. The ISAM index of field k is kept in memory and written to
 * {@code <name><k padded with '_' to 4>.idx}; a B+TREE index is a BPlusTree in the .nix/.lix
 * files of the same name. RXDBWorker applies each index change on its own thread.
 *
 * <p>Replies: the status texts READY:, DBNOTSTARTED:, SYNTAX ERROR:, ERROR:..., ILLEGAL:...
 * saverec and modirec answer "1" when every record was stored, or "0 [field k NULL or
 * DUPLICATE]" when one is refused, and then nothing is stored. A connect that fails on an
 * unreadable file leaves no field list: getdbinfo then throws NullPointerException (MaxBase
 * reports "DB file corrupted?"); before any connect it answers DBNOTSTARTED:.
 */
public class RXDbase {
  private static final java.lang.String $0="RXDbase.nrx";

  private static final Rexx READY=Rexx.toRexx("READY:"),NOTSTARTED=Rexx.toRexx("DBNOTSTARTED:"),SYNTAX=Rexx.toRexx("SYNTAX ERROR:"),
      DEFEXISTS=Rexx.toRexx("ERROR:DEF FILE ALREADY EXISTS"),BADFILE=Rexx.toRexx("ERROR:BAD DB FILE"),WRITEFAILED=Rexx.toRexx("ERROR:CANT WRITE"),
      EXISTS=Rexx.toRexx("ILLEGAL:ALREADY EXISTS"),CANTACCESS=Rexx.toRexx("ILLEGAL:CANT ACCESS TARGET"),NOITEM=Rexx.toRexx("NO SUCH ITEM:"),
      STORED=Rexx.toRexx("1"),EMPTY=Rexx.toRexx(""),ACTIVE=new Rexx('Y'),DELETED=new Rexx('N'),NUM=new Rexx('N'),WHOLE=new Rexx('W'),
      ALL=Rexx.toRexx("ALL"),LAST=Rexx.toRexx("LAST"),NONE0=Rexx.toRexx("NONE0");
  private static final String CODES=" NONE0 NONE1 ISAM00 ISAM01 ISAM10 ISAM11 B+TREE00 B+TREE01 B+TREE10 B+TREE11 ";
  private static final String[] OPERATORS={"<>",">=","<=","=",">","<"};

  private Rexx rName=null;                 // the open database, path without .dat
  private boolean bFailed=false;           // the last connect could not read its file
  private ArrayList<Rexx> names=new ArrayList<Rexx>(),codes=new ArrayList<Rexx>(),widths=new ArrayList<Rexx>();
  private ArrayList<Rexx[]> recs=new ArrayList<Rexx[]>();  // [0] flag, [1..n] values
  private Object[] index=new Object[1];    // per field: ArrayList of {key,recno} (ISAM), BPlusTree, or null
  private final Object idxLock=new Object();
  private Filter defined=null;             // the filter set by definefilter
  private static final Filter BAD=new Filter();  // defined when the last definefilter did not parse

  /** A parsed filter: a comparison of a field with a value, or an AND ('&') / OR ('|') of two. */
  private static class Filter {
    int field; String op; Rexx value; Pattern like; char join; Filter left,right;
  }

  public RXDbase(){
    super();
  }

  public RXDbase(Rexx rDefName){
    this();
    connect(rDefName);
  }

  public RXDbase(Rexx rName,Rexx[][] rRec){
    this();
    if (rRec==null) connect(rName);
    else connect(rName,rRec);
  }

  // ------------------------------------------------------------------------------------------
  // connection

  public synchronized Rexx connect(Rexx rDefName){
    disconnect();
    if (rDefName==null||rDefName.strip().OpEq(null,EMPTY)) return SYNTAX;
    ArrayList<Rexx[]> read=new ArrayList<Rexx[]>();
    java.util.List<String> lines;
    try {
      lines=Files.readAllLines(datFile(rDefName).toPath(),StandardCharsets.ISO_8859_1);
    } catch (IOException e) {
      bFailed=true;
      return CANTACCESS;
    }
    if (lines.size()<3||!readHeader(lines.get(0),lines.get(1),lines.get(2))) {
      clearFields();
      bFailed=true;
      return BADFILE;
    }
    int n=names.size(),full=2;
    for (int k=0;k<n;k++) full+=widths.get(k).toint()+(k>0?1:0);
    for (int i=3;i<lines.size();i++) {
      Rexx line=Rexx.toRexx(lines.get(i));
      if (lines.get(i).isEmpty()) continue;
      Rexx[] rec=new Rexx[n+1];
      int at=1;
      rec[0]=ACTIVE;
      if (lines.get(i).length()>full-2) {       // flag and '|' first
        rec[0]=line.left(new Rexx(1)).OpEq(null,DELETED)?DELETED:ACTIVE;
        at=3;
      }
      for (int k=1;k<=n;k++) {
        rec[k]=line.substr(new Rexx(at),widths.get(k-1));
        at+=widths.get(k-1).toint()+1;
      }
      read.add(rec);
    }
    recs=read;
    rName=rDefName;
    for (int k=1;k<=n;k++) openIndex(k,false);
    return READY;
  }

  public synchronized Rexx connect(Rexx rName_,Rexx[][] rRec){
    disconnect();
    if (rName_==null||rName_.strip().OpEq(null,EMPTY)||rRec==null) return SYNTAX;
    int n;
    try {
      n=rRec[0][0].toint();
      for (int k=1;k<=n;k++) {
        Rexx code=rRec[k][2]==null?NONE0:rRec[k][2].strip().upper();
        if (fieldError(rRec[k][1],rRec[k][0],code,-1)!=null) {
          clearFields();
          return SYNTAX;
        }
        names.add(rRec[k][1].strip());
        widths.add(rRec[k][0].strip());
        codes.add(code);
      }
    } catch (RuntimeException e) {
      clearFields();
      return SYNTAX;
    }
    if (n<1) return SYNTAX;
    if (datFile(rName_).exists()) {
      clearFields();
      return DEFEXISTS;
    }
    recs=new ArrayList<Rexx[]>();
    rName=rName_;
    index=new Object[n+1];
    for (int k=1;k<=n;k++) openIndex(k,true);
    Rexx rc=save();
    if (rc.OpNotEq(null,READY)) disconnect();
    return rc;
  }

  public synchronized Rexx disconnect(){
    if (rName==null) {
      bFailed=false;
      return NOTSTARTED;
    }
    for (int k=1;k<index.length;k++) closeIndex(k,false);
    rName=null;
    defined=null;
    recs=new ArrayList<Rexx[]>();
    clearFields();
    return READY;
  }

  public synchronized Rexx status(){
    return rName==null?NOTSTARTED:READY;
  }

  /** Deletes the data file and the index files of a database; it need not be open. */
  public synchronized Rexx deletedb(Rexx rName_){
    if (rName_==null||rName_.strip().OpEq(null,EMPTY)) return SYNTAX;
    if (rName!=null&&rName.OpEqS(null,rName_)) disconnect();
    File dat=datFile(rName_);
    dat.delete();
    File dir=dat.getAbsoluteFile().getParentFile();
    Pattern own=Pattern.compile(Pattern.quote(new File(rName_.toString()).getName())+"[0-9][0-9_]{3}\\.(idx|nix|lix)");
    String[] list=dir==null?null:dir.list();
    if (list!=null) for (String f:list) if (own.matcher(f).matches()) new File(dir,f).delete();
    return READY;
  }

  // ------------------------------------------------------------------------------------------
  // information

  public synchronized Rexx[][] getdbinfo(){
    if (bFailed) throw new NullPointerException("no database: the last connect failed");
    if (rName==null) return new Rexx[][]{{NOTSTARTED}};
    int n=names.size();
    Rexx[][] info=new Rexx[n+1][3];
    info[0][0]=new Rexx(n);
    info[0][1]=EMPTY;
    info[0][2]=EMPTY;
    for (int k=1;k<=n;k++) {
      info[k][0]=widths.get(k-1);
      info[k][1]=names.get(k-1);
      info[k][2]=codes.get(k-1);
    }
    return info;
  }

  /** [0] records in the file, [1] deleted ones, [2] records a full load returns, [3] active ones. */
  public synchronized Rexx[] getdbstats(){
    if (rName==null) return new Rexx[]{NOTSTARTED};
    int active=0;
    for (Rexx[] rec:recs) if (rec[0].OpEqS(null,ACTIVE)) active++;
    return new Rexx[]{new Rexx(recs.size()),new Rexx(recs.size()-active),new Rexx(active),new Rexx(active)};
  }

  /** [0] the status, [1] the database name. */
  public synchronized Rexx[] getdbstatus(){
    return new Rexx[]{status(),rName==null?EMPTY:rName};
  }

  // ------------------------------------------------------------------------------------------
  // records

  public synchronized Rexx saverec(Rexx[][] rToS,Rexx rMode){
    if (rName==null) return NOTSTARTED;
    int n=names.size(),c;
    boolean over;
    try {
      c=rToS[0][0].toint();
      over=rMode.strip().upper().OpEqS(null,Rexx.toRexx("OVERWRITE"));
      if (c<0||!over&&rMode.strip().upper().OpNotEq(null,Rexx.toRexx("APPEND"))) return SYNTAX;
    } catch (RuntimeException e) {
      return SYNTAX;
    }
    ArrayList<Rexx[]> batch=new ArrayList<Rexx[]>();
    for (int j=1;j<=c;j++) {
      Rexx[] rec=new Rexx[n+1];
      rec[0]=ACTIVE;
      for (int k=1;k<=n;k++) rec[k]=pad(cell(rToS,k,j),widths.get(k-1));
      Rexx reason=check(rec,0,batch,!over);
      if (reason!=null) return reason;
      batch.add(rec);
    }
    if (over) {
      recs=new ArrayList<Rexx[]>();
      for (int k=1;k<=n;k++) {
        closeIndex(k,true);
        openIndex(k,true);
      }
    }
    for (Rexx[] rec:batch) {
      recs.add(rec);
      for (int k=1;k<=n;k++) if (index[k]!=null) worker('a',k,rec[k],recs.size(),null);
    }
    Rexx rc=save();
    return rc.OpEq(null,READY)?STORED:rc;
  }

  /** Row 0 column j holds the number of the record that column j's values replace. */
  public synchronized Rexx modirec(Rexx[][] rToModi){
    if (rName==null) return NOTSTARTED;
    int n=names.size(),c;
    int[] nums;
    ArrayList<Rexx[]> batch=new ArrayList<Rexx[]>();
    try {
      c=rToModi[0][0].toint();
      nums=new int[c+1];
      for (int j=1;j<=c;j++) {
        nums[j]=record(rToModi[0][j],ACTIVE);
        if (nums[j]<1) return CANTACCESS;
        Rexx[] old=recs.get(nums[j]-1),rec=new Rexx[n+1];
        rec[0]=ACTIVE;
        for (int k=1;k<=n;k++) rec[k]=cell(rToModi,k,j)==null?old[k]:pad(cell(rToModi,k,j),widths.get(k-1));
        Rexx reason=check(rec,nums[j],batch,true);
        if (reason!=null) return reason;
        batch.add(rec);
      }
    } catch (RuntimeException e) {
      return SYNTAX;
    }
    for (int j=1;j<=c;j++) {
      Rexx[] old=recs.get(nums[j]-1),rec=batch.get(j-1);
      for (int k=1;k<=n;k++) if (index[k]!=null&&old[k].OpNotEq(null,rec[k])) worker('m',k,old[k],nums[j],rec[k]);
      recs.set(nums[j]-1,rec);
    }
    Rexx rc=save();
    return rc.OpEq(null,READY)?STORED:rc;
  }

  /** [0] holds the count, [1..] the record numbers; bDelete true deletes them, false restores them. */
  public synchronized Rexx delerec(Rexx[] rToDele,boolean bDelete){
    if (rName==null) return NOTSTARTED;
    int n=names.size(),c;
    int[] nums;
    ArrayList<Rexx[]> batch=new ArrayList<Rexx[]>();
    try {
      c=rToDele[0].toint();
      nums=new int[c+1];
      for (int j=1;j<=c;j++) {
        nums[j]=record(rToDele[j],bDelete?ACTIVE:DELETED);
        if (nums[j]<1) return CANTACCESS;
        if (!bDelete) {
          Rexx reason=check(recs.get(nums[j]-1),0,batch,true);
          if (reason!=null) return reason;
          batch.add(recs.get(nums[j]-1));
        }
      }
    } catch (RuntimeException e) {
      return SYNTAX;
    }
    for (int j=1;j<=c;j++) {
      Rexx[] rec=recs.get(nums[j]-1).clone();
      rec[0]=bDelete?DELETED:ACTIVE;
      recs.set(nums[j]-1,rec);
      for (int k=1;k<=n;k++) {
        if (index[k]==null) continue;
        worker(bDelete?'d':'a',k,rec[k],nums[j],null);
      }
    }
    return save();
  }

  /** Removes the deleted records for good; the others are renumbered and every index rebuilt. */
  public synchronized Rexx pack(){
    if (rName==null) return NOTSTARTED;
    ArrayList<Rexx[]> kept=new ArrayList<Rexx[]>();
    for (Rexx[] rec:recs) if (rec[0].OpEqS(null,ACTIVE)) kept.add(rec);
    recs=kept;
    return globalrebuildidx();
  }

  public synchronized Rexx[][] loadrec(Rexx rIdx,Rexx rHowManyRec,Rexx rStart,boolean bForward){
    return load(rIdx,rHowManyRec,rStart,bForward,defined);
  }

  /** Like loadrec, with a filter for this load only; "" is none. The defined filter stays. */
  public synchronized Rexx[][] loadrecwithfilter(Rexx rIdx,Rexx rHowManyRec,Rexx rStart,boolean bForward,Rexx rFilter){
    Filter f=null;
    if (rName!=null&&rFilter!=null&&rFilter.strip().OpNotEq(null,EMPTY)) {
      f=parseFilter(rFilter);
      if (f==null) return failed(SYNTAX);
    }
    return load(rIdx,rHowManyRec,rStart,bForward,f);
  }

  /**
   * Sets the filter of loadrec: field names, = <> > >= < <=, & (AND), | (OR), parentheses; "" clears it.
   * A filter that doesn't parse answers SYNTAX ERROR:, and so does loadrec until the next definefilter.
   */
  public synchronized Rexx definefilter(Rexx rFilter){
    if (rName==null) return NOTSTARTED;
    if (rFilter==null||rFilter.strip().OpEq(null,EMPTY)) {
      defined=null;
      return READY;
    }
    Filter f=parseFilter(rFilter);
    defined=f==null?BAD:f;
    return f==null?SYNTAX:READY;
  }

  // ------------------------------------------------------------------------------------------
  // fields

  public synchronized Rexx addfield(Rexx rFieldName,Rexx rFieldLength,Rexx rFieldIndex){
    if (rName==null) return NOTSTARTED;
    Rexx code=rFieldIndex==null?NONE0:rFieldIndex.strip().upper();
    Rexx err=fieldError(rFieldName,rFieldLength,code,-1);
    if (err!=null) return err;
    Rexx blank=pad(EMPTY,rFieldLength.strip());
    ArrayList<Rexx> values=new ArrayList<Rexx>();
    for (Rexx[] rec:recs) if (rec[0].OpEqS(null,ACTIVE)) values.add(blank);
    err=valuesError(values,code,names.size()+1);
    if (err!=null) return err;
    names.add(rFieldName.strip());
    widths.add(rFieldLength.strip());
    codes.add(code);
    for (int i=0;i<recs.size();i++) {
      Rexx[] rec=java.util.Arrays.copyOf(recs.get(i),names.size()+1);
      rec[names.size()]=blank;
      recs.set(i,rec);
    }
    index=java.util.Arrays.copyOf(index,names.size()+1);
    openIndex(names.size(),true);
    return save();
  }

  /** The field is named or numbered; the fields after it move down by one. */
  public synchronized Rexx delfield(Rexx rFieldName){
    if (rName==null) return NOTSTARTED;
    int k=field(rFieldName),n=names.size();
    if (k<1) return SYNTAX;
    if (n==1) return CANTACCESS;
    for (int i=1;i<=n;i++) closeIndex(i,true);
    names.remove(k-1);
    widths.remove(k-1);
    codes.remove(k-1);
    for (int i=0;i<recs.size();i++) {
      ArrayList<Rexx> rec=new ArrayList<Rexx>(java.util.Arrays.asList(recs.get(i)));
      rec.remove(k);
      recs.set(i,rec.toArray(new Rexx[n]));
    }
    index=new Object[n];
    for (int i=1;i<n;i++) openIndex(i,true);
    if (defined!=null&&!renumber(defined,k)) defined=BAD;
    return save();
  }

  /** Moves the field numbers of f past field k down by one; false when f uses field k. */
  private static boolean renumber(Filter f,int k){
    if (f.join!=0) return renumber(f.left,k)&renumber(f.right,k);
    if (f.field==k) return false;
    if (f.field>k) f.field--;
    return true;
  }

  public synchronized Rexx modfieldname(Rexx rFieldName,Rexx rNewName){
    if (rName==null) return NOTSTARTED;
    int k=field(rFieldName);
    if (k<1) return SYNTAX;
    Rexx err=fieldError(rNewName,widths.get(k-1),codes.get(k-1),k);
    if (err!=null) return err;
    names.set(k-1,rNewName.strip());
    return save();
  }

  /** Values are cut or padded to the new length, and the field's index rebuilt. */
  public synchronized Rexx modfieldlength(Rexx rFieldName,Rexx rNewLength){
    if (rName==null) return NOTSTARTED;
    int k=field(rFieldName);
    if (k<1) return SYNTAX;
    Rexx err=fieldError(names.get(k-1),rNewLength,codes.get(k-1),k);
    if (err!=null) return err;
    Rexx w=rNewLength.strip();
    ArrayList<Rexx> values=new ArrayList<Rexx>();
    for (Rexx[] rec:recs) if (rec[0].OpEqS(null,ACTIVE)) values.add(pad(rec[k],w));
    err=valuesError(values,codes.get(k-1),k);
    if (err!=null) return err;
    closeIndex(k,true);
    widths.set(k-1,w);
    for (int i=0;i<recs.size();i++) {
      Rexx[] rec=recs.get(i).clone();
      rec[k]=pad(rec[k],w);
      recs.set(i,rec);
    }
    openIndex(k,true);
    return save();
  }

  /** The field is named or numbered; its values must meet the new code's NULL and duplicate rules. */
  public synchronized Rexx modfieldidx(Rexx rFieldName,Rexx rIdxType){
    if (rName==null) return NOTSTARTED;
    int k=field(rFieldName);
    if (k<1||rIdxType==null) return SYNTAX;
    Rexx code=rIdxType.strip().upper();
    Rexx err=fieldError(names.get(k-1),widths.get(k-1),code,k);
    if (err!=null) return err;
    ArrayList<Rexx> values=new ArrayList<Rexx>();
    for (Rexx[] rec:recs) if (rec[0].OpEqS(null,ACTIVE)) values.add(rec[k]);
    err=valuesError(values,code,k);
    if (err!=null) return err;
    closeIndex(k,true);
    codes.set(k-1,code);
    openIndex(k,true);
    return save();
  }

  // ------------------------------------------------------------------------------------------
  // indexes

  public synchronized Rexx rebuildidx(Rexx rIdx){
    if (rName==null) return NOTSTARTED;
    int k=field(rIdx);
    if (k<1) return SYNTAX;
    closeIndex(k,true);
    openIndex(k,true);
    return save();
  }

  public synchronized Rexx globalrebuildidx(){
    if (rName==null) return NOTSTARTED;
    for (int k=1;k<index.length;k++) {
      closeIndex(k,true);
      openIndex(k,true);
    }
    return save();
  }

  /** Adds the entry rKey for record rPosition to the index of field rIdxName. */
  public Rexx addidx(Rexx rIdxName,Rexx rKey,Rexx rPosition){
    synchronized (idxLock) {
      int k=field(rIdxName);
      if (k<1||index[k]==null||rKey==null||rPosition==null) return SYNTAX;
      if (index[k] instanceof BPlusTree) return ((BPlusTree)index[k]).add(rKey,rPosition);
      ArrayList<Rexx[]> list=isam(k);
      int at=search(list,rKey,rPosition);
      if (at>=0) return EXISTS;
      list.add(-at-1,new Rexx[]{rKey,rPosition});
      return READY;
    }
  }

  /** Moves record lPositRec from rOldKey to rKey in the index of field rIdxName. */
  public Rexx modidx(Rexx rIdxName,long lPositRec,Rexx rOldKey,Rexx rKey){
    synchronized (idxLock) {
      Rexx rc=delidx(rIdxName,rOldKey,lPositRec);
      return rc.OpEq(null,READY)?addidx(rIdxName,rKey,new Rexx(lPositRec)):rc;
    }
  }

  /** Removes the entry rKey of record lPositRec from the index of field rIdxName. */
  public Rexx delidx(Rexx rIdxName,Rexx rKey,long lPositRec){
    synchronized (idxLock) {
      int k=field(rIdxName);
      if (k<1||index[k]==null||rKey==null) return SYNTAX;
      if (index[k] instanceof BPlusTree) return ((BPlusTree)index[k]).delete(rKey,new Rexx(lPositRec));
      int at=search(isam(k),rKey,new Rexx(lPositRec));
      if (at<0) return NOITEM;
      isam(k).remove(at);
      return READY;
    }
  }

  // ------------------------------------------------------------------------------------------
  // inside

  private static File datFile(Rexx name){
    return new File(name.toString()+".dat");
  }

  private Rexx indexFile(int k,String ext){
    return rName.OpCc(null,new Rexx(k).left(new Rexx(4),new Rexx('_'))).OpCc(null,Rexx.toRexx(ext));
  }

  private void clearFields(){
    names=new ArrayList<Rexx>();
    codes=new ArrayList<Rexx>();
    widths=new ArrayList<Rexx>();
    index=new Object[1];
  }

  private boolean readHeader(String l1,String l2,String l3){
    String[] n=l1.split("\\|"),c=l2.split("\\|"),w=l3.split("\\|");
    if (n.length<2||c.length!=n.length||w.length!=n.length) return false;
    for (int k=1;k<n.length;k++) {
      Rexx code=Rexx.toRexx(c[k]).strip().upper();
      if (fieldError(Rexx.toRexx(n[k]),Rexx.toRexx(w[k]),code,-1)!=null) return false;
      names.add(Rexx.toRexx(n[k]).strip());
      widths.add(Rexx.toRexx(w[k]).strip());
      codes.add(code);
    }
    index=new Object[n.length];
    return true;
  }

  /** Writes the data file and the ISAM index files. */
  private Rexx save(){
    StringBuilder sb=new StringBuilder("Active record?|"),sb2=new StringBuilder("NONE|"),sb3=new StringBuilder("1|");
    for (int k=0;k<names.size();k++) {
      sb.append(names.get(k)).append('|');
      sb2.append(codes.get(k)).append('|');
      sb3.append(widths.get(k)).append('|');
    }
    sb.append('\n').append(sb2).append('\n').append(sb3).append('\n');
    for (Rexx[] rec:recs) {
      sb.append(rec[0]);
      for (int k=1;k<rec.length;k++) sb.append('|').append(rec[k]);
      sb.append('\n');
    }
    try {
      Files.write(datFile(rName).toPath(),sb.toString().getBytes(StandardCharsets.ISO_8859_1));
      synchronized (idxLock) {
        for (int k=1;k<index.length;k++) {
          if (!(index[k] instanceof ArrayList)) continue;
          StringBuilder idx=new StringBuilder();
          for (Rexx[] e:isam(k)) idx.append(e[0]).append('|').append(e[1]).append('\n');
          Files.write(new File(indexFile(k,".idx").toString()).toPath(),idx.toString().getBytes(StandardCharsets.ISO_8859_1));
        }
      }
    } catch (IOException e) {
      return WRITEFAILED;
    }
    return READY;
  }

  /** Opens the index of field k, or builds it anew from the active records when fresh or missing. */
  private void openIndex(int k,boolean fresh){
    Rexx code=codes.get(k-1);
    synchronized (idxLock) {
      index[k]=null;
      if (code.left(new Rexx(4)).OpEq(null,Rexx.toRexx("ISAM"))) {
        ArrayList<Rexx[]> list=new ArrayList<Rexx[]>();
        index[k]=list;
        for (int r=1;r<=recs.size();r++) if (recs.get(r-1)[0].OpEqS(null,ACTIVE)) list.add(new Rexx[]{recs.get(r-1)[k],new Rexx(r)});
        list.sort((a,b)->{ int c=keyCompare(a[0],b[0]); return c!=0?c:Integer.compare(a[1].toint(),b[1].toint()); });
      }
      if (!code.left(new Rexx(6)).OpEq(null,Rexx.toRexx("B+TREE"))) return;
      File nix=new File(indexFile(k,".nix").toString()),lix=new File(indexFile(k,".lix").toString());
      fresh=fresh||!nix.exists()||!lix.exists();
      if (fresh) {
        nix.delete();
        lix.delete();
      }
      File base=new File(rName.toString());
      BPlusTree tree=new BPlusTree(Rexx.toRexx(base.getParent()),Rexx.toRexx(base.getName()),widths.get(k-1),new Rexx(k));
      tree.setDuplicatesAllowed(new Rexx(!refusesDuplicates(code)));
      index[k]=tree;
      if (fresh) for (int r=1;r<=recs.size();r++) if (recs.get(r-1)[0].OpEqS(null,ACTIVE)) tree.add(recs.get(r-1)[k],new Rexx(r));
    }
  }

  /** Closes the index of field k; drop also deletes its files. */
  private void closeIndex(int k,boolean drop){
    synchronized (idxLock) {
      if (index[k] instanceof BPlusTree) ((BPlusTree)index[k]).shutDownBPlusTree();
      index[k]=null;
      if (drop) for (String ext:new String[]{".idx",".nix",".lix"}) new File(indexFile(k,ext).toString()).delete();
    }
  }

  @SuppressWarnings("unchecked")
  private ArrayList<Rexx[]> isam(int k){
    return (ArrayList<Rexx[]>)index[k];
  }

  /** Index order: numbers first, by value; then other keys, caseless and blank-padded. */
  private static int keyCompare(Rexx a,Rexx b){
    boolean na=a.datatype(NUM).toboolean(),nb=b.datatype(NUM).toboolean();
    if (na!=nb) return na?-1:1;
    return a.OpLt(null,b)?-1:a.OpGt(null,b)?1:0;
  }

  /** Position of {key,recno} in an ISAM list, or -(insertion point)-1; a null recno finds any. */
  private static int search(ArrayList<Rexx[]> list,Rexx key,Rexx recno){
    int lo=0,hi=list.size()-1;
    while (lo<=hi) {
      int mid=(lo+hi)>>>1;
      int c=keyCompare(list.get(mid)[0],key);
      if (c==0&&recno!=null) c=Integer.compare(list.get(mid)[1].toint(),recno.toint());
      if (c<0) lo=mid+1;
      else if (c>0) hi=mid-1;
      else return mid;
    }
    return -lo-1;
  }

  private boolean indexHas(int k,Rexx key){
    synchronized (idxLock) {
      if (index[k] instanceof BPlusTree) return ((BPlusTree)index[k]).thereIsAlready(key).toboolean();
      return index[k]!=null&&search(isam(k),key,null)>=0;
    }
  }

  /** An index code whose last digit is 1 refuses NULL values. */
  private static boolean refusesNull(Rexx code){
    return code.right(new Rexx(1)).OpEq(null,Rexx.toRexx("1"));
  }

  /** An ISAM or B+TREE code whose first digit is 1 refuses duplicates. */
  private static boolean refusesDuplicates(Rexx code){
    return code.left(new Rexx(4)).OpNotEq(null,Rexx.toRexx("NONE"))&&code.right(new Rexx(2)).left(new Rexx(1)).OpEq(null,Rexx.toRexx("1"));
  }

  private static Rexx refused(int k){
    return Rexx.toRexx("0 [field "+k+" NULL or DUPLICATE]");
  }

  /** null when rec may be stored as record recno (0: a new one), else the refusal. */
  private Rexx check(Rexx[] rec,int recno,ArrayList<Rexx[]> batch,boolean useIndex){
    for (int k=1;k<rec.length;k++) {
      if (refusesNull(codes.get(k-1))&&rec[k].strip().OpEq(null,EMPTY)) return refused(k);
      if (!refusesDuplicates(codes.get(k-1))) continue;
      if (useIndex&&(recno==0||recs.get(recno-1)[k].OpNotEq(null,rec[k]))&&indexHas(k,rec[k])) return refused(k);
      for (Rexx[] other:batch) if (keyCompare(other[k],rec[k])==0) return refused(k);
    }
    return null;
  }

  /** null when the values of field k (active records) meet code's NULL and duplicate rules. */
  private Rexx valuesError(ArrayList<Rexx> values,Rexx code,int k){
    boolean nulls=refusesNull(code),dups=refusesDuplicates(code);
    ArrayList<Rexx> sorted=new ArrayList<Rexx>(values);
    sorted.sort(RXDbase::keyCompare);
    for (int i=0;i<sorted.size();i++) {
      if (nulls&&sorted.get(i).strip().OpEq(null,EMPTY)) return refused(k);
      if (dups&&i>0&&keyCompare(sorted.get(i-1),sorted.get(i))==0) return refused(k);
    }
    return null;
  }

  /** null when name, length and code can describe field self (-1: a new one), else the error. */
  private Rexx fieldError(Rexx name,Rexx length,Rexx code,int self){
    if (name==null||length==null||code==null) return SYNTAX;
    Rexx n=name.strip();
    if (n.OpEq(null,EMPTY)||n.pos(new Rexx('|')).OpNotEq(null,new Rexx(0))) return SYNTAX;
    if (!length.datatype(WHOLE).toboolean()||length.OpLt(null,new Rexx(1))) return SYNTAX;
    if (CODES.indexOf(" "+code+" ")<0) return SYNTAX;
    for (int k=1;k<=names.size();k++) if (k!=self&&names.get(k-1).upper().OpEqS(null,n.upper())) return EXISTS;
    return null;
  }

  /** The field named (exactly, caseless) or numbered id: 1..n, 0 for none, -1 when unknown. */
  private int field(Rexx id){
    if (id==null) return -1;
    Rexx s=id.strip();
    for (int k=1;k<=names.size();k++) if (names.get(k-1).upper().OpEqS(null,s.upper())) return k;
    if (!s.datatype(WHOLE).toboolean()) return -1;
    int k=s.toint();
    return k>=0&&k<=names.size()?k:-1;
  }

  /** The number r when record r exists and has the given flag, else 0. */
  private int record(Rexx r,Rexx flag){
    Rexx s=r.strip();
    if (!s.datatype(WHOLE).toboolean()) return 0;
    int k=s.toint();
    return k>=1&&k<=recs.size()&&recs.get(k-1)[0].OpEqS(null,flag)?k:0;
  }

  /** Runs one change ('a'dd, 'm'odify, 'd'elete) of field k's index for record r on an RXDBWorker and waits for it. */
  private void worker(char op,int k,Rexx key,int r,Rexx newKey){
    RXDBWorker w=new RXDBWorker(this);
    if (op=='a') w.addidx(names.get(k-1),key,new Rexx(r));
    else if (op=='m') w.modidx(names.get(k-1),new Rexx(r),key,newKey);
    else w.delidx(names.get(k-1),key,r);
    try {
      w.join();
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  private static Rexx cell(Rexx[][] m,int row,int col){
    return row<m.length&&m[row]!=null&&col<m[row].length?m[row][col]:null;
  }

  /** A value as stored: one line, stripped, cut to the width and right-justified. */
  private static Rexx pad(Rexx v,Rexx width){
    if (v==null) v=EMPTY;
    v=v.translate(Rexx.toRexx("  "),Rexx.toRexx("\r\n")).strip();
    if (v.length().OpGt(null,width)) v=v.left(width);
    return v.right(width);
  }

  private Rexx[][] failed(Rexx why){
    Rexx[][] m=new Rexx[names.size()+4][2];
    m[0][0]=new Rexx(0);
    m[0][1]=why;
    return m;
  }

  private Rexx[][] load(Rexx rIdx,Rexx rHowManyRec,Rexx rStart,boolean bForward,Filter f){
    if (rName==null) return failed(NOTSTARTED);
    int k=field(rIdx),n=names.size(),many,start;
    if (k<0||rHowManyRec==null||rStart==null||f==BAD) return failed(SYNTAX);
    ArrayList<Integer> set=new ArrayList<Integer>();
    for (int r:order(k)) if (f==null||matches(f,recs.get(r-1))) set.add(r);
    try {
      many=rHowManyRec.strip().upper().OpEqS(null,ALL)?set.size():rHowManyRec.toint();
      start=rStart.strip().upper().OpEqS(null,LAST)?set.size():rStart.toint();
    } catch (NumberFormatException e) {
      return failed(SYNTAX);
    }
    if (many<0||start<1&&!set.isEmpty()) return failed(SYNTAX);
    ArrayList<Integer> pos=new ArrayList<Integer>();
    for (int p=start;pos.size()<many&&p>=1&&p<=set.size();p+=bForward?1:-1) pos.add(p);
    Rexx[][] m=new Rexx[n+4][Math.max(pos.size(),1)+1];
    m[0][0]=new Rexx(set.size());
    m[0][1]=new Rexx(pos.size());
    for (int j=1;j<=pos.size();j++) {
      int r=set.get(pos.get(j-1)-1);
      Rexx[] rec=recs.get(r-1);
      for (int i=1;i<=n;i++) m[i][j]=rec[i];
      m[n+1][j]=rec[0];
      m[n+2][j]=new Rexx(r);
      m[n+3][j]=new Rexx(pos.get(j-1));
    }
    return m;
  }

  /** Active record numbers in the order of field k's index, or in file order. */
  private ArrayList<Integer> order(int k){
    ArrayList<Integer> list=new ArrayList<Integer>();
    synchronized (idxLock) {
      if (k>0&&index[k] instanceof BPlusTree) {
        Rexx found=((BPlusTree)index[k]).find(Rexx.toRexx("= *"));
        Rexx count=found.getnode(new Rexx(0)).leaf;
        if (count.datatype(WHOLE).toboolean()) {
          for (int i=1;i<=count.toint();i++) list.add(found.getnode(new Rexx(i)).leaf.toint());
          return list;
        }
      }
      if (k>0&&index[k] instanceof ArrayList) {
        for (Rexx[] e:isam(k)) list.add(e[1].toint());
        return list;
      }
    }
    for (int r=1;r<=recs.size();r++) if (recs.get(r-1)[0].OpEqS(null,ACTIVE)) list.add(r);
    return list;
  }

  // ------------------------------------------------------------------------------------------
  // filters

  private String fs;   // the filter being parsed
  private int fp;      // and the place reached in it

  /** The filter in rFilter, or null when it doesn't parse. */
  private Filter parseFilter(Rexx rFilter){
    fs=rFilter.toString();
    fp=0;
    Filter f=orFilter();
    return f!=null&&!next('\0')&&fp>=fs.length()?f:null;
  }

  /** True when the next character after blanks is c; the blanks are passed. */
  private boolean next(char c){
    while (fp<fs.length()&&fs.charAt(fp)==' ') fp++;
    return fp<fs.length()&&fs.charAt(fp)==c;
  }

  private Filter orFilter(){
    Filter f=andFilter();
    while (f!=null&&next('|')) {
      fp++;
      f=join('|',f,andFilter());
    }
    return f;
  }

  private Filter andFilter(){
    Filter f=comparison();
    while (f!=null&&next('&')) {
      fp++;
      f=join('&',f,comparison());
    }
    return f;
  }

  private static Filter join(char how,Filter left,Filter right){
    if (right==null) return null;
    Filter f=new Filter();
    f.join=how;
    f.left=left;
    f.right=right;
    return f;
  }

  /** ( filter ) | field op value: the longest field name that stands here; the value runs to &, | or ). */
  private Filter comparison(){
    if (next('(')) {
      fp++;
      Filter f=orFilter();
      if (f==null||!next(')')) return null;
      fp++;
      return f;
    }
    Filter f=new Filter();
    int len=0;
    for (int k=1;k<=names.size();k++) {
      String name=names.get(k-1).toString();
      if (name.length()>len&&fs.regionMatches(true,fp,name,0,name.length())) {
        f.field=k;
        len=name.length();
      }
    }
    if (len==0) return null;
    fp+=len;
    next('\0');
    for (String op:OPERATORS) if (f.op==null&&fs.startsWith(op,fp)) f.op=op;
    if (f.op==null) return null;
    fp+=f.op.length();
    if (next('<')||next('>')||next('=')) return null;
    int end=fp;
    while (end<fs.length()&&"&|)".indexOf(fs.charAt(end))<0) end++;
    f.value=Rexx.toRexx(fs.substring(fp,end)).strip();
    fp=end;
    if (f.value.pos(new Rexx('*')).OpNotEq(null,new Rexx(0))&&(f.op.equals("=")||f.op.equals("<>"))) {
      StringBuilder re=new StringBuilder();
      for (String part:f.value.toString().split("\\*",-1)) re.append(re.length()>0?".*":"").append(Pattern.quote(part));
      f.like=Pattern.compile(re.toString(),Pattern.CASE_INSENSITIVE|Pattern.DOTALL);
    }
    return f;
  }

  private static boolean matches(Filter f,Rexx[] rec){
    if (f.join=='&') return matches(f.left,rec)&&matches(f.right,rec);
    if (f.join=='|') return matches(f.left,rec)||matches(f.right,rec);
    Rexx v=rec[f.field].strip();
    if (f.like!=null) return f.like.matcher(v.toString()).matches()==f.op.equals("=");
    switch (f.op) {
      case "=": return v.OpEq(null,f.value);
      case "<>": return v.OpNotEq(null,f.value);
      case ">": return v.OpGt(null,f.value);
      case ">=": return v.OpGtEq(null,f.value);
      case "<": return v.OpLt(null,f.value);
      default: return v.OpLtEq(null,f.value);
    }
  }
}
