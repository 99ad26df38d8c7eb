/*
 * Runs a small TCP database server. main turns command-line switches, or an options file read
 * through RXDBSProps, into settings and builds the server. The constructor checks registration
 * data, connects an RXDbase, opens the optional log and then blocks in run. run accepts sockets in
 * a loop and hands each one to a new Majordomo, together with the shared logger, the settings and
 * dbinfo. Serve, the DBServe entry point, parses a command word, dispatches it to RXDbase and
 * returns a Rexx[][] table; schema changes and pack must carry the current packs counter, which
 * Serve then advances.
 */
package nrio;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Date;

import netrexx.lang.Rexx;
import netrexx.lang.RexxIO;
import netrexx.lang.RexxParse;

/** RXDBServer.java
* A minimal, networked database server.
* The following should get the job done:
* <pre>
* java nrio.RXDBServer -c:Linux_documentation_files -d:KB_database -l:Logger -p:2345
*</PRE>
* for more info, read the HTML docs :/
*/

public class RXDBServer extends Thread implements DBServe{

private static final Rexx _0=new Rexx(0);
private static final Rexx _1=new Rexx(1);
private static final Rexx _2=new Rexx(2);
private static final Rexx _pcomm=Rexx.toRexx("-p:");
private static final Rexx _3=new Rexx(3);
private static final Rexx _qcomm=Rexx.toRexx("-q");
private static final Rexx _vcomm=Rexx.toRexx("-v");
private static final Rexx _scomm=Rexx.toRexx("-s");
private static final Rexx _lcomm=Rexx.toRexx("-l:");
private static final Rexx _dcomm=Rexx.toRexx("-d:");
private static final Rexx _dat=Rexx.toRexx(".dat");
private static final Rexx _4=new Rexx(4);
private static final Rexx _ccomm=Rexx.toRexx("-c:");
private static final Rexx _acomm=Rexx.toRexx("-a:");
private static final Rexx _fcomm=Rexx.toRexx("-f:");
private static final Rexx _EMPTY=Rexx.toRexx("");
private static final Rexx _Y=new Rexx('Y');
private static final Rexx _ready=Rexx.toRexx("ready:");
/**
 * Upper bound for packs: once packs equals this value, the next increment in Serve resets it to 0,
 * so it cycles through 0..1001.
 */
private static final Rexx PACK_LIMIT=new Rexx(1001);
// Parse templates used with RexxParse.parse
private static final char[] _a_delim=new char[6];
/**
 * Template for splitting the data of a loadrec request into the four values handed to RXDbase;
 * like _a_delim, it is filled in the static block below before any Serve call can parse with it.
 */
private static final char[] LOAD_SEPARATORS=new char[8];

static{ 
  _a_delim[0]=1;
  _a_delim[1]=10;
  _a_delim[2]=2;
  _a_delim[4]=1;
  LOAD_SEPARATORS[0]=1;
  LOAD_SEPARATORS[1]=10;
  LOAD_SEPARATORS[2]=4;
  LOAD_SEPARATORS[4]=1;
  LOAD_SEPARATORS[5]=2;
  LOAD_SEPARATORS[6]=3;
}
protected static final int DEFAULT_PORT=6789;
/**
 * Checked by run once per accepted connection, so setting it true stops the loop only after the
 * next accept returns.
 */
private boolean shutdown=false;
private boolean quiet;
private boolean verbose;
private boolean safe;
public Rexx dbname;
public int port;
public Rexx log;
public ServerSocket listen_socket;
// Database
public RXDbase dbase=new RXDbase();
/**
 * Replaced by Serve after addfield and delfield. dbinfo[0][0] plus one gives the row of par from
 * which saverec and modirec read the client's counter, and each Majordomo receives the reference
 * that was current when its connection was accepted.
 */
public volatile Rexx[][] dbinfo;
public Rexx dbdesc;
public Rexx dbpass;
// Packs
public Rexx packs=new Rexx(1);
public RXFile logger=new RXFile();
/**
 * Number of accepted connections, incremented under this object's monitor in run and read or reset
 * through getPending and setPending.
 */
private int pending;
private Rexx reginfo=Rexx.toRexx("");
/**
 * Result of whichversion; the constructor uses it for the banner and run uses it to size the
 * handler array.
 */
private Rexx ver;
private Rexx version=Rexx.toRexx("1.18");
// Decodes the registration data: returns the edition (0..2), or 3 if the key does not match.
public Rexx whichversion(){
  Rexx ver=Rexx.toRexx("");
  reg rr=new reg();
  int which=0;
  // Any first field other than 0, 1 or 2 ends the process here, so the null return below is never
  // reached.
  if(rr.first().OpEq(null,_0))which=0;
  else if(rr.first().OpEq(null,_1))which=1;
  else if(rr.first().OpEq(null,_2))which=2;
  else{
    System.exit(0);
    return null;
  }
  Rexx sd=rr.third();
  Rexx rd=rr.fourth();
  Rexx fd=rr.fifth().lower();
  Rexx i_sd=new Rexx(1);
  // Each character of the lowercased fifth field is shifted by the numeric value of one character
  // of the third field, cycling through the third field. Results past 'z' wrap back into the
  // letters: 'y' (121) plus 3 gives 124, which becomes 124-122+97-1 = 98, 'b'.
  for(Rexx i_fd=new Rexx(1),p3=fd.length();i_fd.OpLtEq(null,p3);i_fd=i_fd.OpAdd(null,_1)){
    Rexx tmp_d=fd.substr(i_fd,_1).c2d().OpAdd(null,sd.substr(i_sd,_1));
    if(tmp_d.OpGt(null,new Rexx('z').c2d()))tmp_d=tmp_d.OpSub(null,new Rexx('z').c2d()).OpAdd(null,new Rexx('a').c2d()).OpSub(null,_1);
    ver=ver.OpCc(null,tmp_d.d2c());
    i_sd=i_sd.OpAdd(null,_1);
    if(i_sd.OpGt(null,sd.length()))i_sd=new Rexx(1);
  }
  // The rebuilt string, lowercased, must equal the fourth field; otherwise 3 is returned and the
  // constructor exits.
  if(ver.lower().OpNotEq(null,rd))return new Rexx(3);
  else return new Rexx(which);
}

public static void main(String[] argv){
  boolean quiet;
  Rexx log;
  boolean verbose;
  boolean safe;
  Rexx dbname;
  Rexx dbdesc;
  Rexx dbpass;
  int i=0;
  int lastArg;
  Rexx curr_is_n;
  int port=0;
  Rexx par1;
  quiet=false;
  log=Rexx.toRexx("");
  verbose=false;
  safe=false;
  dbname=Rexx.toRexx("");
  dbdesc=Rexx.toRexx("");
  dbpass=Rexx.toRexx("");
  try{
    // Switches are handled in order, so a later one overrides an earlier one. -f overwrites every
    // setting with the file's values, except the port when the file leaves it empty. Any unknown
    // switch calls usage, which exits.
    for(lastArg=argv.length-1,i=0;i<=lastArg;i++){
      par1=Rexx.toRexx(argv[i]);
      if(par1.left(_3).OpEq(null,_pcomm)){
        // A non-numeric port throws NumberFormatException, caught below, and fail ends the
        // process.
        port=Integer.parseInt(Rexx.toString(par1.right(par1.length().OpSub(null,_3))));
      }else if(par1.left(_2).OpEq(null,_qcomm)){
        quiet=true;
      }else if(par1.left(_2).OpEq(null,_vcomm)){
        verbose=true;
      }else if(par1.left(_2).OpEq(null,_scomm)){
        safe=true;
      }else if(par1.left(_3).OpEq(null,_lcomm)){
        log=par1.right(par1.length().OpSub(null,_3));
      }else if(par1.left(_3).OpEq(null,_dcomm)){
        dbname=par1.right(par1.length().OpSub(null,_3));
        // A trailing .dat is dropped, so "KB.dat" becomes "KB" and connect gets the bare name.
        if(dbname.right(_4).OpEq(null,_dat))dbname=dbname.left(dbname.length().OpSub(null,_4));
      }else if(par1.left(_3).OpEq(null,_ccomm)){
        dbdesc=par1.right(par1.length().OpSub(null,_3));
      }else if(par1.left(_3).OpEq(null,_acomm)){
        dbpass=par1.right(par1.length().OpSub(null,_3));
      }else if(par1.left(_3).OpEq(null,_fcomm)){
        // loadProps returns a stem whose tails 0 to 7 hold comment, database file, log, port,
        // quiet, verbose, safe and password, in that order.
        Rexx props=loadProps(par1.right(par1.length().OpSub(null,_3)));
        {dbdesc=props.getnode(_0).leaf;}
        {dbname=props.getnode(_1).leaf;}
        if(dbname.OpNotEq(null,_EMPTY)&&dbname.right(_4).OpEq(null,_dat))dbname=dbname.left(dbname.length().OpSub(null,_4));
        {log=props.getnode(_2).leaf;}
        if(props.getnode(_3).leaf.OpNotEq(null,_EMPTY))port=props.getnode(_3).leaf.toint();
        curr_is_n=props.getnode(_4).leaf;
        // "Y" or "y" as the first character means true; anything else, including an empty value,
        // means false.
        if(curr_is_n.upper().left(_1).OpEq(null,_Y))quiet=true;
        else quiet=false;
        curr_is_n=props.getnode(new Rexx(5)).leaf;
        if(curr_is_n.upper().left(_1).OpEq(null,_Y))verbose=true;
        else verbose=false;
        curr_is_n=props.getnode(new Rexx(6)).leaf;
        if(curr_is_n.upper().left(_1).OpEq(null,_Y))safe=true;
        else safe=false;
        {dbpass=props.getnode(new Rexx(7)).leaf;}
      }
      else usage();
    }
  }catch(NumberFormatException e){fail(e,"Invalid port number");}
  // The constructor calls run directly, so this call does not return until the accept loop ends.
  new RXDBServer(port,log,quiet,verbose,safe,dbname,dbdesc,dbpass);
  }

/**
 * Prints the message with the exception and exits with status 1, so code after a failing call
 * never runs.
 */
public static void fail(Exception e, String msg){
  RexxIO.Say(msg+": "+e.toString());
  System.exit(1);
}

public Rexx GetPacks(){
  return packs;
}

public static void usage(){
  RexxIO.Say("\nUsage: java nrio.RXDBServer -d:file [-f:opt_file] [opts]");
  RexxIO.Say("------ -------------------- ------- ------------- ------\n");
  RexxIO.Say("Database file can be specified using:");
  RexxIO.Say(" -d:file[.dat] (.dat is optional)\n");
  RexxIO.Say("Options can be read from a file using:");
  RexxIO.Say(" -f:options_file (see the HTML docs for more info)\n");
  RexxIO.Say("Or, they can be specified in the command line:");
  RexxIO.Say(" -c:comment    description of the database");
  RexxIO.Say("               ['_' are substituted with spaces in <comment>,");
  RexxIO.Say("                spaces are not allowed]");
  RexxIO.Say(" -d:file[.dat] uses database < file>");
  RexxIO.Say(" -l:file       logs all activities to file < file>");
  RexxIO.Say(" -p:port       specifies a port for listening");
  RexxIO.Say(" -q            operates in quiet mode (no output on stdout)");
  RexxIO.Say(" -v            operates in verbose mode (shows timestamps in log file)");
  RexxIO.Say(" -s            operates in safe mode (only read operations allowed)");
  RexxIO.Say(" -a:password   grant *A*ccess to requests made with <password> (safe mode).");
  System.exit(1);
}
// Constructor
public RXDBServer(int port, Rexx log,boolean quiet, boolean verbose, boolean safe,
                  Rexx dbname,Rexx dbdesc,Rexx dbpass){
  // The process exits when whichversion returns 3 or any other unexpected value; otherwise the
  // returned value picks the banner text.
  this.ver=whichversion();
  if(ver.OpEq(null,_3))System.exit(0);
  else if(ver.OpEq(null,_0))reginfo=Rexx.toRexx("MaxBase v.").OpCc(null,version).OpCc(null,Rexx.toRexx(" [Std, Reg]"));
  else if(ver.OpEq(null,_1))reginfo=Rexx.toRexx("MaxBase v.").OpCc(null,version).OpCc(null,Rexx.toRexx(" [UNREGISTERED]"));
  else if(ver.OpEq(null,_2))reginfo=Rexx.toRexx("MaxBase v.").OpCc(null,version).OpCc(null,Rexx.toRexx(" [Ext, Reg]"));
  else System.exit(0);
  // Zero means that neither the command line nor the options file gave a port, so DEFAULT_PORT
  // (6789) is used.
  if(port==0)port=DEFAULT_PORT;
  this.port=port;

  this.log=log;
  this.quiet=quiet;
  this.verbose=verbose;
  this.safe=safe;
  this.dbname=dbname;
  // Underscores in the description become spaces, because a description given on the command line
  // cannot contain spaces.
  this.dbdesc=dbdesc.translate(new Rexx(' '),new Rexx('_'));
  this.dbpass=dbpass;
  // RXDbase.connect must answer "ready:"; any other reply prints an error, and usage ends the
  // process.
  if(dbase.connect(this.dbname).OpNotEq(null,_ready)){
    RexxIO.Say("**** Error: Database name wrong or missing.");
    usage();
  }
  dbinfo=dbase.getdbinfo();
  // The log file is opened only when a name was given, and failing to open it ends the process.
  if(this.log.OpNotEq(null,_EMPTY)&&logger.stream(this.log,new Rexx('c'),Rexx.toRexx("open")).OpNotEq(null,_ready)){
    RexxIO.Say("**** Error: Can't open log file.");
    usage();
  }
  // Seeks relative to the end of the log stream, so START and later lines are appended.
  logger.stream(new Rexx('c'),Rexx.toRexx("seek <0"));
  // If the port cannot be bound, fail ends the process.
  try{listen_socket=new ServerSocket(port);}
  catch(IOException e){fail(e,"Exception creating server socket");}
  if(quiet!=true){
    RexxIO.Say("RXDBServer v 1.3 (c)Ann Quillfeather 1997, 98");
    RexxIO.Say("---------- - --- ------ ------------ ----- --");
    RexxIO.Say("[A tiny, networked, database manager]\n");
    RexxIO.Say(reginfo);
    RexxIO.Say("Current time: "+(new Date()).toString());
    RexxIO.Say("Listening on port "+String.valueOf(port)+"\n");
  }
  if(this.log.OpNotEq(null,_EMPTY))logger.lineout(Rexx.toRexx("START:"+(new Date()).toString()));
  pending=0;
  // run executes on the constructing thread rather than through start, so the constructor blocks
  // while serving.
  run();
}

public void run(){
  // Keeps handler references in a ring: 2 slots normally and 1001 when whichversion returned 2.
  // Old slots are overwritten as i wraps.
  Majordomo[] maj_array=new Majordomo[2];
  int maj_arr_size=1;
  int i=0;
  if(ver.OpEq(null,_2)){maj_array=new Majordomo[1001];maj_arr_size=1000;}
  try{
    while(!(shutdown==true)){
      // maj_arr_size is the array length minus one, so with the small array i runs 0, 1 and then
      // resets to 0 before the next store.
      if(i>maj_arr_size)i=0;
      maj_array[i]=new Majordomo();
      // accept blocks until a client connects; the new handler gets the current dbinfo reference
      // and settings.
      maj_array[i].StartListening(listen_socket.accept(),logger,this,quiet,verbose,log,dbname,dbdesc,safe,dbpass,dbinfo);
      i++;
      synchronized(this){pending++;}
    }
  }
  catch(IOException e){fail(e,"Exception while listening for connections");}
}
// These are the services implemented by the database.
public Rexx[][] Serve(Rexx msg,Rexx[][] par){
  Rexx cc;
  Rexx a_msg=Rexx.toRexx("");
  Rexx a_data=Rexx.toRexx("");
  Rexx[] a_parsed=new Rexx[2];
  // _a_delim splits the message into a command word and its data. The command word picks a branch
  // below, and an unknown command gets "SYNTAX ERROR:".
  RexxParse.parse(msg,_a_delim,a_parsed);
  a_msg=a_parsed[0];
  a_data=a_parsed[1];
  if(a_msg.OpEq(null,Rexx.toRexx("connect")))return dbase.getdbinfo();
  else if(a_msg.OpEq(null,Rexx.toRexx("disconnect"))){
    Rexx[][] tab=new Rexx[1][1];
    return tab;
  }
  else if(a_msg.OpEq(null,Rexx.toRexx("status"))){
    Rexx[][] tab=new Rexx[2][1];
    tab[0][0]=dbase.status();
    return tab;
  }
  else if(a_msg.OpEq(null,Rexx.toRexx("saverec"))){
    Rexx[][] tab=new Rexx[2][1];
    // The client's counter sits at row dbinfo[0][0]+1 and in the column named by par[0][0].
    // validCell returns "SYNTAX ERROR:" when that cell lies outside par, instead of letting the
    // array access throw.
    if(!validCell(par,dbinfo[0][0].OpAdd(null,_1).toint(),par[0][0].toint())){
      tab[0][0]=Rexx.toRexx("SYNTAX ERROR:");
      return tab;
    }
    cc=par[dbinfo[0][0].OpAdd(null,_1).toint()][par[0][0].toint()];
    // saverec passes that cell to RXDbase without comparing it with packs.
    tab[0][0]=dbase.saverec(par,cc);
    return tab;
  }
  else if(a_msg.OpEq(null,Rexx.toRexx("modirec"))){
    Rexx[][] tab=new Rexx[2][1];
    if(!validCell(par,dbinfo[0][0].OpAdd(null,_1).toint(),par[0][0].toint())){
      tab[0][0]=Rexx.toRexx("SYNTAX ERROR:");
      return tab;
    }
    cc=par[dbinfo[0][0].OpAdd(null,_1).toint()][par[0][0].toint()];
    // A record is modified only when the client's counter equals packs, and packs is not advanced
    // afterwards.
    if(packs.OpEq(null,cc))tab[0][0]=dbase.modirec(par);
    else tab[0][0]=Rexx.toRexx("WRONG CRC:");
    return tab;
  }
  else if(a_msg.OpEq(null,Rexx.toRexx("addfield"))){
    Rexx[][] tab=new Rexx[1][1];
    // par[0..2][0] are the field arguments and par[3][0] is the counter.
    cc=par[3][0];
    if(packs.OpEq(null,cc)){
      tab[0][0]=dbase.addfield(par[0][0],par[1][0],par[2][0]);
      // dbinfo is refreshed because the field list changed, so later saverec and modirec calls
      // look for the counter in the new row.
      dbinfo=dbase.getdbinfo();
      // Advancing packs makes clients that still hold the old value get "WRONG CRC:"; for example,
      // 1000 becomes 1001, and 1001 becomes 0.
      if(packs.OpLt(null,PACK_LIMIT))packs=packs.OpAdd(null,_1);
      else packs=new Rexx(0);
    }
    else tab[0][0]=Rexx.toRexx("WRONG CRC:");
    return tab;
  }
  else if(a_msg.OpEq(null,Rexx.toRexx("delfield"))){
    Rexx[][] tab=new Rexx[1][1];
    cc=par[1][0];
    if(packs.OpEq(null,cc)){
      tab[0][0]=dbase.delfield(par[0][0]);
      dbinfo=dbase.getdbinfo();
      if(packs.OpLt(null,PACK_LIMIT))packs=packs.OpAdd(null,_1);
      else packs=new Rexx(0);
    }
    else tab[0][0]=Rexx.toRexx("WRONG CRC:");
    return tab;
  }
  else if(a_msg.OpEq(null,Rexx.toRexx("modfieldname"))){
    Rexx[][] tab=new Rexx[1][1];
    // par[0][0] and par[1][0] are the arguments and par[2][0] is the counter, the same layout as
    // the next two commands.
    cc=par[2][0];
    if(packs.OpEq(null,cc)){
      tab[0][0]=dbase.modfieldname(par[0][0],par[1][0]);
      if(packs.OpLt(null,PACK_LIMIT))packs=packs.OpAdd(null,_1);
      else packs=new Rexx(0);
    }
    else tab[0][0]=Rexx.toRexx("WRONG CRC:");
    return tab;
  }
  else if(a_msg.OpEq(null,Rexx.toRexx("modfieldlength"))){
    Rexx[][] tab=new Rexx[1][1];
    cc=par[2][0];
    if(packs.OpEq(null,cc)){
      tab[0][0]=dbase.modfieldlength(par[0][0],par[1][0]);
      if(packs.OpLt(null,PACK_LIMIT))packs=packs.OpAdd(null,_1);
      else packs=new Rexx(0);
    }
    else tab[0][0]=Rexx.toRexx("WRONG CRC:");
    return tab;
  }
  else if(a_msg.OpEq(null,Rexx.toRexx("modfieldidx"))){
    Rexx[][] tab=new Rexx[1][1];
    cc=par[2][0];
    if(packs.OpEq(null,cc)){
      tab[0][0]=dbase.modfieldidx(par[0][0],par[1][0]);
      if(packs.OpLt(null,PACK_LIMIT))packs=packs.OpAdd(null,_1);
      else packs=new Rexx(0);
    }
    else tab[0][0]=Rexx.toRexx("WRONG CRC:");
    return tab;
  }
  else if(a_msg.OpEq(null,Rexx.toRexx("delerec"))){
    Rexx dd;
    Rexx cc2;
    Rexx[][] tab=new Rexx[2][1];
    int count=par[0][0].toint();
    // par holds the count, then count values in rows 1..count, a boolean flag and the counter, so
    // it needs at least count+3 rows; a count of 2 needs rows 0 to 4.
    if(count<0||count>par.length-3){
      tab[0][0]=Rexx.toRexx("SYNTAX ERROR:");
      return tab;
    }
    Rexx var_parms[]=new Rexx[par[0][0].OpAdd(null,_1).toint()];
    var_parms[0]=par[0][0];
    for(int p3=par[0][0].toint(),i=1;i<=p3;i++){
      var_parms[i]=par[i][0];
    }
    dd=par[par[0][0].OpAdd(null,_1).toint()][0];
    cc2=par[par[0][0].OpAdd(null,_2).toint()][0];
    // The flag is passed as a boolean, and a deletion does not advance packs.
    if(packs.OpEq(null,cc2))tab[0][0]=dbase.delerec(var_parms,dd.toboolean());
    else tab[0][0]=Rexx.toRexx("WRONG CRC:");
    return tab;
  }
  else if(a_msg.OpEq(null,Rexx.toRexx("loadrec"))){
    Rexx l_ku;
    Rexx l_ku2;
    Rexx l_ku3;
    Rexx l_ku4;
    Rexx[] l_parsed=new Rexx[4];
    // The data part is split into four values. In the first value every "|" becomes a space, and
    // the fourth value is read as a boolean.
    RexxParse.parse(a_data,LOAD_SEPARATORS,l_parsed);
    l_ku=l_parsed[0];
    l_ku2=l_parsed[1];
    l_ku3=l_parsed[2];
    l_ku4=l_parsed[3];
    l_ku=l_ku.translate(new Rexx(' '),new Rexx('|'));
    return dbase.loadrec(l_ku,l_ku2,l_ku3,l_ku4.toboolean());
  }
  else if(a_msg.OpEq(null,Rexx.toRexx("loadrecwithfilter"))){
    Rexx l_ku;
    Rexx l_ku2;
    Rexx l_ku3;
    Rexx l_ku4;
    Rexx l_flt;
    Rexx[] l_parsed=new Rexx[4];
    RexxParse.parse(a_data,LOAD_SEPARATORS,l_parsed);
    l_ku=l_parsed[0];
    l_ku2=l_parsed[1];
    l_ku3=l_parsed[2];
    l_ku4=l_parsed[3];
    l_flt=par[0][0].translate(new Rexx(' '),new Rexx('|'));
    // Order matters here: bars become spaces first, and only then does each "/\/\" sequence become
    // a bar, so a literal bar still reaches the filter.
    l_flt=l_flt.changestr(Rexx.toRexx("/\\/\\"),new Rexx('|'));
    l_ku=l_ku.translate(new Rexx(' '),new Rexx('|'));
    return dbase.loadrecwithfilter(l_ku,l_ku2,l_ku3,l_ku4.toboolean(),l_flt);
  }
  else if(a_msg.OpEq(null,Rexx.toRexx("definefilter"))){
    Rexx l_flt;
    Rexx[][] tab=new Rexx[2][1];
    l_flt=par[0][0];
    // Uses the same two-step conversion as loadrecwithfilter, so a filter defined here is encoded
    // the same way.
    tab[0][0]=dbase.definefilter(l_flt.translate(new Rexx(' '),new Rexx('|')).changestr(Rexx.toRexx("/\\/\\"),new Rexx('|')));
    return tab;
  }
  else if(a_msg.OpEq(null,Rexx.toRexx("getdbinfo")))return dbase.getdbinfo();
  else if(a_msg.OpEq(null,Rexx.toRexx("getdbstats"))){
    Rexx[][] tab=new Rexx[4][1];
    Rexx[] result=dbase.getdbstats();
    // getdbstats must return at least four entries, which are copied into column 0 of rows 0..3.
    for(int i=0;i<=3;i++)tab[i][0]=result[i];
    return tab;
  }
  else if(a_msg.OpEq(null,Rexx.toRexx("getdbstatus"))){
    Rexx[][] tab=new Rexx[2][1];
    Rexx[] result=dbase.getdbstatus();
    for(int i=0;i<=1;i++)tab[i][0]=result[i];
    return tab;
  }
  else if(a_msg.OpEq(null,Rexx.toRexx("status"))){
    Rexx[][] tab=new Rexx[2][1];
    tab[0][0]=dbase.status();
    return tab;
  }
  else if(a_msg.OpEq(null,Rexx.toRexx("globalrebuildidx"))){
    Rexx[][] tab=new Rexx[2][1];
    tab[0][0]=dbase.globalrebuildidx();
    return tab;
  }
  else if(a_msg.OpEq(null,Rexx.toRexx("rebuildidx"))){
    Rexx l_f;
    Rexx[][] tab=new Rexx[2][1];
    Rexx[] l_parsed=new Rexx[2];
    // Only the first piece of the data is used, as the field whose index is rebuilt.
    RexxParse.parse(a_data,_a_delim,l_parsed);
    l_f=l_parsed[0];
    tab[0][0]=dbase.rebuildidx(l_f);
    return tab;
  }
  else if(a_msg.OpEq(null,Rexx.toRexx("pack"))){
    Rexx[][] tab=new Rexx[2][1];
    tab[0][0]=dbase.pack();
    // pack advances the counter even though the request carries no counter to check.
    if(packs.OpLt(null,PACK_LIMIT))packs=packs.OpAdd(null,_1);
    else packs=new Rexx(0);
    return tab;
  }
  else{
    Rexx[][] tab=new Rexx[2][1];
    tab[0][0]=Rexx.toRexx("SYNTAX ERROR:");
    return tab;
  }

}

private static boolean validCell(Rexx[][] par,int row,int col){
  // True only when the row exists and is not null and the column lies within that row.
  return row>=0&&row<par.length&&par[row]!=null&&col>=0&&col<par[row].length;
}

public void setPending(int n){pending=n;}

public int getPending(){return pending;}



private static Rexx loadProps(Rexx PropFile){
  // resVec is a Rexx stem; the getnode calls below create tails 0..7, which main reads back by the
  // same numbers.
  Rexx resVec=Rexx.toRexx("");

  RXDBSProps props=new RXDBSProps();
  // An options file that cannot be read ends the process.
  try{props.init(Rexx.toString(PropFile));}
  catch (IOException e){fail(e,"Exception reading options file");}

  {resVec.getnode(_0).leaf=props.getComment();}
  {resVec.getnode(_1).leaf=props.getDbFile();}
  {resVec.getnode(_2).leaf=props.getLogFile();}
  {resVec.getnode(_3).leaf=props.getTcpPort();}
  {resVec.getnode(_4).leaf=props.getQuiet();}
  {resVec.getnode(new Rexx(5)).leaf=props.getVerbose();}
  {resVec.getnode(new Rexx(6)).leaf=props.getSafe();}
  {resVec.getnode(new Rexx(7)).leaf=props.getPassword();}

  return resVec;
}

  public boolean isShutdown() {
    return shutdown;
}

  /**
   * run reads this flag only between accepts, so a change takes effect after the next connection
   * arrives.
   */
  public void setShutdown(boolean shutdown) {
      this.shutdown = shutdown;
}

  public boolean isQuiet() {
    return quiet;
}

  public void setQuiet(boolean quiet) {
      this.quiet = quiet;
}

  public boolean isVerbose() {
    return verbose;
}

  public void setVerbose(boolean verbose) {
      this.verbose = verbose;
}

  public boolean isSafe() {
    return safe;
}

  public void setSafe(boolean safe) {
      this.safe = safe;
  }

  };
