/*
 * Serves one client connection per thread for a database server: it reads a single command line
 * from the socket, splits it, and for write commands checks the password and reads the extra lines
 * that command carries into a table. The command line and that table go to the owning DBServe's
 * Serve method, and the reply table it returns is written back line by line. Calls to Serve are
 * serialized across all connection threads through one shared static lock. After a normal reply
 * the socket is closed and the owner's pending counter is decremented under the owner's own
 * monitor.
 */
package nrio;

import java.io.IOException;
import java.net.Socket;
import java.util.Arrays;
import java.util.Date;

import netrexx.lang.Rexx;
import netrexx.lang.RexxIO;
import netrexx.lang.RexxParse;

public class Majordomo extends Thread implements SListener{
	private static final Rexx EMPTY = Rexx.toRexx("");
	/**
	 * Parse template handed to RexxParse.parse to split a received line into two pieces, the
	 * command and its parameter, or the password and the rest.
	 */
	private static final char[] SEPARATORS = {1,'\n',2,0,1,0};
	private static final Rexx CONNECT = Rexx.toRexx("connect");
	private static final Rexx OK_PREFIX = Rexx.toRexx("OK:");
	private static final Rexx FROM_SUFFIX = Rexx.toRexx("' from:");
	private static final Rexx STATUS = Rexx.toRexx("status");
	private static final Rexx ADD_FIELD = Rexx.toRexx("addfield");
	private static final Rexx PW_PREFIX = Rexx.toRexx("PW:");
	private static final Rexx DEL_FIELD = Rexx.toRexx("delfield");
	private static final Rexx SAVE_REC = Rexx.toRexx("saverec");
	private static final Rexx TWO = new Rexx(2);
	private static final Rexx ONE = new Rexx(1);
	private static final Rexx MODI_REC = Rexx.toRexx("modirec");
	private static final Rexx DELE_REC = Rexx.toRexx("delerec");
	private static final Rexx THREE = new Rexx(3);
	private static final Rexx LOAD_REC = Rexx.toRexx("loadrec");
	private static final Rexx ZERO = new Rexx(0);
	private static final Rexx PACK = Rexx.toRexx("pack");
	private static final Rexx SY_PREFIX = Rexx.toRexx("SY:");
	private static final Rexx RX_PREFIX = Rexx.toRexx("RX:'");
	private static final Rexx FR_TEXT = Rexx.toRexx("' FR:");
	private static final Rexx SPACE = new Rexx(' ');
	private static final Rexx CHAR_ZERO = new Rexx('0');
    private static final String SOURCE_FILE = "Majordomo.nrx";
	/**
	 * Caps the first allocation for record tables, so a large declared record count grows the
	 * table step by step as lines arrive instead of allocating it all at once.
	 */
	private static final int INITIAL_ROWS = 64;
	
	/**
	 * Static, so one monitor is shared by every Majordomo thread; holding it around Serve lets
	 * only one connection use the database at a time.
	 */
	protected static RXFile synchvar=new RXFile();
	private Socket client_socket;
	private RXFile logger;
	/**
	 * Must be a DBServe, since run casts it for Serve, GetPacks and the pending counter.
	 */
	private Object FatherThread;
	/**
	 * When true, console messages via RexxIO.Say are suppressed.
	 */
	private boolean quiet;
	private boolean verbose;
	/**
	 * An empty value turns off every write to logger.
	 */
	private Rexx log;
	private Rexx dbname;
	private Rexx dbdesc;
	/**
	 * Read-only mode: with an empty dbpass, write commands are refused only when this is set.
	 */
	private boolean safe;
	private Rexx dbpass;
	/**
	 * Cell [0][0] is read as the number of fields per record when record tables are built and
	 * sent.
	 */
	private Rexx[][] dbinfo;
	
	public Majordomo(){
		super();
	}
	
	/**
	 * Turns the declared record count line into an int, returning -1 for a null line, a value
	 * toint rejects, or one above Integer.MAX_VALUE-3. The cap keeps count+3 within int range for
	 * the delete table. For example "2147483647" yields -1 and "-5" passes through as -5; callers
	 * reject both through the count<0 check.
	 */
	private static int recordCount(Rexx value){
		if(value==null)return -1;
		try{
			int count=value.toint();
			return count<=Integer.MAX_VALUE-3?count:-1;
		}catch(RuntimeException e){
			return -1;
		}
	}
	
	/**
	 * Resizes every row in place to the given length, padding new cells with null; the outer array
	 * is the same one that was passed in.
	 */
	private static Rexx[][] widen(Rexx[][] rows,int length){
		for(int i=0;i<rows.length;i++)rows[i]=Arrays.copyOf(rows[i],length);
		return rows;
	}
	
	/**
	 * Grows the outer array to length and gives each new row a single cell, matching the
	 * one-column layout of the delete table.
	 */
	private static Rexx[][] lengthen(Rexx[][] rows,int length){
		int old=rows.length;
		rows=Arrays.copyOf(rows,length);
		for(int i=old;i<length;i++)rows[i]=new Rexx[1];
		return rows;
	}
	
	/**
	 * Sends SYNTAX ERROR, closes the socket and logs, for a missing command line or a bad or
	 * truncated record stream. It does not decrement the owner's pending counter.
	 */
	private void rejectRequest(RXFile in,Rexx cmd){
		in.lineout(Rexx.toRexx("SYNTAX ERROR:"));
		try{
			try{
				client_socket.close();
				if(log.OpNotEq(null,EMPTY))logger.lineout(Rexx.toRexx("Syntax Error!"));
			}catch(IOException e){}
		}catch(Throwable e){}
		if(quiet!=true)RexxIO.Say("Syntax error!");
		// getInetAddress still returns the connected address after close, so the log line names
		// the client.
		if(log.OpNotEq(null,EMPTY))logger.lineout(SY_PREFIX.OpCc(null,cmd).OpCc(null,FROM_SUFFIX).OpCc(null,new Rexx(String.valueOf(client_socket.getInetAddress()))));
	}
	
	/**
	 * Stores all settings before start(), so the new thread sees them once it runs; the thread
	 * then handles exactly one request.
	 */
	public void StartListening(Socket client_socket, RXFile logger, Object fatherThread, boolean quiet, boolean verbose, Rexx log, Rexx dbname, Rexx dbdesc, boolean safe, Rexx dbpass, Rexx[][] dbinfo){
		this.client_socket=client_socket;
		this.logger=logger;
		FatherThread=fatherThread;
		this.quiet=quiet;
		this.verbose=verbose;
		this.log=log;
		this.dbname=dbname;
		this.dbdesc=dbdesc;
		this.safe=safe;
		this.dbpass=dbpass;
		this.dbinfo=dbinfo;
		this.start();
	}
	
	public void run(){
		Rexx cmd = null;
		Rexx param = null;
		Rexx pwd = null;
		Rexx forth = null;
		int g_i=0;
		int g_j=0;
		// Holds the whole first line before splitting, because Serve receives the unparsed command
		// together with its parameter.
		Rexx toserve;
		// Request table passed to Serve: null for commands that carry no extra lines, and replaced
		// by Serve's reply table.
		Rexx[][] issuer=null;
		RXFile in=new RXFile();
		try{
			in.attachtoinputstream(client_socket.getInputStream());
			in.attachtooutputstream(client_socket.getOutputStream());
			// The same RXFile both reads from and writes to the socket, so every later linein and
			// lineout uses this one connection.
			cmd=in.linein();
			toserve=cmd;
		}catch(IOException e){
			try{client_socket.close();}catch(IOException ee){}
			if(quiet!=true)System.err.println("Exception while getting socket streams: ");
			if(log.OpNotEq(null,EMPTY))logger.lineout(Rexx.toRexx("Exception while getting socket streams: "));
			return;
		}
		// A null line means the client sent nothing; it is treated as a syntax error.
		if(cmd==null){
			rejectRequest(in,EMPTY);
			return;
		}
		if(quiet!=true)RexxIO.Say(Rexx.toRexx(client_socket.getInetAddress().toString()+": ").OpCc(null,cmd));
		Rexx[] p=new Rexx[2];
		// p[0] becomes the command and p[1] its parameter, compared below against the command
		// names.
		RexxParse.parse(cmd,SEPARATORS,p);
		cmd=p[0];
		param=p[1];
		if(cmd.OpEq(null,CONNECT)){
			in.lineout(dbname);
			in.lineout(dbdesc);
			if(safe==true)in.lineout(Rexx.toRexx("read only"));
			else in.lineout(Rexx.toRexx("unrestricted"));
			// Connect sends nothing extra, but gets an empty table rather than null.
			issuer=new Rexx[0][0];
		}else if(cmd.OpEq(null,Rexx.toRexx("disconnect"))){
			try{
				try{
					in.lineout(Rexx.toRexx("READY:"));
					client_socket.close();
				}catch(IOException e){}
			}catch(Throwable e){}
			if(quiet!=true)RexxIO.Say("Served.");
			if(log.OpNotEq(null,EMPTY))logger.lineout(OK_PREFIX.OpCc(null,cmd).OpCc(null,FROM_SUFFIX).OpCc(null,new Rexx(String.valueOf(client_socket.getInetAddress()))));
			return;
		}else if(cmd.OpEq(null,STATUS)){
		}else if(cmd.OpEq(null,ADD_FIELD)){
			// Write commands carry the password first in the parameter; forth receives whatever
			// follows it.
			p=new Rexx[2];
			RexxParse.parse(param,SEPARATORS,p);
			pwd=p[0];
			forth=p[1];
			// Access is granted when a password is set and matches, or when none is set and the
			// server is not read-only. With a password set, read-only mode does not block a
			// matching client. On refusal both a PW: and an OK: log line are written.
			if((dbpass.OpNotEq(null,EMPTY)&pwd.OpEq(null,dbpass)) || (dbpass.OpEq(null,EMPTY)&!safe)){
				// Each field command reads a fixed number of following lines into column 0: four
				// here, two for delfield and three for each modfield command.
				issuer=new Rexx[4][1];
				issuer[0][0]=in.linein();
				issuer[1][0]=in.linein();
				issuer[2][0]=in.linein();
				issuer[3][0]=in.linein();
			}else{
				try{
					try{
						in.lineout(Rexx.toRexx("WRONG PASSWORD"));
						if(quiet!=true)RexxIO.Say("Wrong Password!");
						if(log.OpNotEq(null,EMPTY))logger.lineout(PW_PREFIX.OpCc(null,cmd).OpCc(null,FROM_SUFFIX).OpCc(null,new Rexx(String.valueOf(client_socket.getInetAddress()))));
						client_socket.close();
					}catch(IOException e){}
				}catch(Throwable e){}
				if(quiet!=true)RexxIO.Say("Served.");
				if(log.OpNotEq(null,EMPTY))logger.lineout(OK_PREFIX.OpCc(null,cmd).OpCc(null,FROM_SUFFIX).OpCc(null,new Rexx(String.valueOf(client_socket.getInetAddress()))));
				return;
			}
		}else if(cmd.OpEq(null,DEL_FIELD)){
			p=new Rexx[2];
			RexxParse.parse(param,SEPARATORS,p);
			pwd=p[0];
			forth=p[1];
			if((dbpass.OpNotEq(null,EMPTY)&pwd.OpEq(null,dbpass)) || (dbpass.OpEq(null,EMPTY)&!safe)){
				issuer=new Rexx[2][1];
				issuer[0][0]=in.linein();
				issuer[1][0]=in.linein();
			}else{
				try{
					try{
						in.lineout(Rexx.toRexx("WRONG PASSWORD"));
						if(quiet!=true)RexxIO.Say("Wrong Password!");
						if(log.OpNotEq(null,EMPTY))logger.lineout(PW_PREFIX.OpCc(null,cmd).OpCc(null,FROM_SUFFIX).OpCc(null,new Rexx(String.valueOf(client_socket.getInetAddress()))));
						client_socket.close();
					}catch(IOException e){}
				}catch(Throwable e){}
				if(quiet!=true)RexxIO.Say("Served.");
				if(log.OpNotEq(null,EMPTY))logger.lineout(OK_PREFIX.OpCc(null,cmd).OpCc(null,FROM_SUFFIX).OpCc(null,new Rexx(String.valueOf(client_socket.getInetAddress()))));
				return;
			}
		}else if(cmd.OpEq(null,Rexx.toRexx("modfieldname"))){
			p=new Rexx[2];
			RexxParse.parse(param,SEPARATORS,p);
			pwd=p[0];
			forth=p[1];
			if((dbpass.OpNotEq(null,EMPTY)&pwd.OpEq(null,dbpass)) || (dbpass.OpEq(null,EMPTY)&!safe)){
				issuer=new Rexx[3][1];
				issuer[0][0]=in.linein();
				issuer[1][0]=in.linein();
				issuer[2][0]=in.linein();
			}else{
				try{
					try{
						in.lineout(Rexx.toRexx("WRONG PASSWORD"));
						if(quiet!=true)RexxIO.Say("Wrong Password!");
						if(log.OpNotEq(null,EMPTY))logger.lineout(PW_PREFIX.OpCc(null,cmd).OpCc(null,FROM_SUFFIX).OpCc(null,new Rexx(String.valueOf(client_socket.getInetAddress()))));
						client_socket.close();
					}catch(IOException e){}
				}catch(Throwable e){}
				if(quiet!=true)RexxIO.Say("Served.");
				if(log.OpNotEq(null,EMPTY))logger.lineout(OK_PREFIX.OpCc(null,cmd).OpCc(null,FROM_SUFFIX).OpCc(null,new Rexx(String.valueOf(client_socket.getInetAddress()))));
				return;
			}
		}else if(cmd.OpEq(null,Rexx.toRexx("modfieldlength"))){
			p=new Rexx[2];
			RexxParse.parse(param,SEPARATORS,p);
			pwd=p[0];
			forth=p[1];
			if((dbpass.OpNotEq(null,EMPTY)&pwd.OpEq(null,dbpass)) || (dbpass.OpEq(null,EMPTY)&!safe)){
				issuer=new Rexx[3][1];
				issuer[0][0]=in.linein();
				issuer[1][0]=in.linein();
				issuer[2][0]=in.linein();
			}else{
				try{
					try{
						in.lineout(Rexx.toRexx("WRONG PASSWORD"));
						if(quiet!=true)RexxIO.Say("Wrong Password!");
						if(log.OpNotEq(null,EMPTY))logger.lineout(PW_PREFIX.OpCc(null,cmd).OpCc(null,FROM_SUFFIX).OpCc(null,new Rexx(String.valueOf(client_socket.getInetAddress()))));
						client_socket.close();
					}catch(IOException e){}
				}catch(Throwable e){}
				if(quiet!=true)RexxIO.Say("Served.");
				if(log.OpNotEq(null,EMPTY))logger.lineout(OK_PREFIX.OpCc(null,cmd).OpCc(null,FROM_SUFFIX).OpCc(null,new Rexx(String.valueOf(client_socket.getInetAddress()))));
				return;
			}
		}else if(cmd.OpEq(null,Rexx.toRexx("modfieldidx"))){
			p=new Rexx[2];
			RexxParse.parse(param,SEPARATORS,p);
			pwd=p[0];
			forth=p[1];
			if((dbpass.OpNotEq(null,EMPTY)&pwd.OpEq(null,dbpass)) || (dbpass.OpEq(null,EMPTY)&!safe)){
				issuer=new Rexx[3][1];
				issuer[0][0]=in.linein();
				issuer[1][0]=in.linein();
				issuer[2][0]=in.linein();
			}else{
				try{
					try{
						in.lineout(Rexx.toRexx("WRONG PASSWORD"));
						if(quiet!=true)RexxIO.Say("Wrong Password!");
						if(log.OpNotEq(null,EMPTY))logger.lineout(PW_PREFIX.OpCc(null,cmd).OpCc(null,FROM_SUFFIX).OpCc(null,new Rexx(String.valueOf(client_socket.getInetAddress()))));
						client_socket.close();
					}catch(IOException e){}
				}catch(Throwable e){}
				if(quiet!=true)RexxIO.Say("Served.");
				if(log.OpNotEq(null,EMPTY))logger.lineout(OK_PREFIX.OpCc(null,cmd).OpCc(null,FROM_SUFFIX).OpCc(null,new Rexx(String.valueOf(client_socket.getInetAddress()))));
				return;
			}
		}else if(cmd.OpEq(null,SAVE_REC)){
			p=new Rexx[2];
			RexxParse.parse(param,SEPARATORS,p);
			pwd=p[0];
			forth=p[1];
			if((dbpass.OpNotEq(null,EMPTY)&pwd.OpEq(null,dbpass)) || (dbpass.OpEq(null,EMPTY)&!safe)){
				// First extra line is the record count; it is kept verbatim in [0][0] for Serve.
				Rexx temp=in.linein();
				int count=recordCount(temp);
				if(count<0){
					rejectRequest(in,cmd);
					return;
				}
				// Table layout: row 0 holds the count, rows 1..fields hold one record per column
				// from 1 to count, and row fields+1 holds a final line.
				int fields=dbinfo[0][0].toint();
				issuer=new Rexx[fields+2][Math.min(count,INITIAL_ROWS)+1];
				issuer[0][0]=temp;
				for(g_j=1;g_j<=count;g_j++){
					// Doubles the column count when the next record would not fit, capped at
					// count+1. For count=100 the table starts at 65 columns and at g_j=65 becomes
					// min(101,130)=101 columns.
					if(g_j>=issuer[0].length)issuer=widen(issuer,(int)Math.min((long)count+1,2L*issuer[0].length));
					for(g_i=1;g_i<=fields;g_i++){
						issuer[g_i][g_j]=in.linein();
						if(issuer[g_i][g_j]==null){
							rejectRequest(in,cmd);
							return;
						}
					}
				}
				// The trailing line goes in the last record's column, or in column 0 when count is
				// 0.
				issuer[fields+1][count]=in.linein();
			}else{
				try{
					try{
						in.lineout(Rexx.toRexx("WRONG PASSWORD"));
						if(quiet!=true)RexxIO.Say("Wrong Password!");
						if(log.OpNotEq(null,EMPTY))logger.lineout(PW_PREFIX.OpCc(null,cmd).OpCc(null,FROM_SUFFIX).OpCc(null,new Rexx(String.valueOf(client_socket.getInetAddress()))));
						client_socket.close();
					}catch(IOException e){}
				}catch(Throwable e){}
				if(quiet!=true)RexxIO.Say("Served.");
				if(log.OpNotEq(null,EMPTY))logger.lineout(OK_PREFIX.OpCc(null,cmd).OpCc(null,FROM_SUFFIX).OpCc(null,new Rexx(String.valueOf(client_socket.getInetAddress()))));
				return;
			}
		}else if(cmd.OpEq(null,MODI_REC)){
			p=new Rexx[2];
			RexxParse.parse(param,SEPARATORS,p);
			pwd=p[0];
			forth=p[1];
			if((dbpass.OpNotEq(null,EMPTY)&pwd.OpEq(null,dbpass)) || (dbpass.OpEq(null,EMPTY)&!safe)){
				Rexx temp=in.linein();
				int count=recordCount(temp);
				if(count<0){
					rejectRequest(in,cmd);
					return;
				}
				int fields=dbinfo[0][0].toint();
				issuer=new Rexx[fields+2][Math.min(count,INITIAL_ROWS)+1];
				issuer[0][0]=temp;
				for(g_j=1;g_j<=count;g_j++){
					if(g_j>=issuer[0].length)issuer=widen(issuer,(int)Math.min((long)count+1,2L*issuer[0].length));
					for(g_i=1;g_i<=fields;g_i++){
						issuer[g_i][g_j]=in.linein();
						if(issuer[g_i][g_j]==null){
							rejectRequest(in,cmd);
							return;
						}
					}
					// Unlike saverec, each record is followed by one more line, stored in row 0 of
					// that record's column.
					issuer[0][g_j]=in.linein();
					if(issuer[0][g_j]==null){
						rejectRequest(in,cmd);
						return;
					}
				}
				issuer[fields+1][count]=in.linein();
			}else{
				try{
					try{
						in.lineout(Rexx.toRexx("WRONG PASSWORD"));
						if(quiet!=true)RexxIO.Say("Wrong Password!");
						if(log.OpNotEq(null,EMPTY))logger.lineout(PW_PREFIX.OpCc(null,cmd).OpCc(null,FROM_SUFFIX).OpCc(null,new Rexx(String.valueOf(client_socket.getInetAddress()))));
						client_socket.close();
					}catch(IOException e){}
				}catch(Throwable e){}
				if(quiet!=true)RexxIO.Say("Served.");
				if(log.OpNotEq(null,EMPTY))logger.lineout(OK_PREFIX.OpCc(null,cmd).OpCc(null,FROM_SUFFIX).OpCc(null,new Rexx(String.valueOf(client_socket.getInetAddress()))));
				return;
			}
		}else if(cmd.OpEq(null,DELE_REC)||(safe&cmd.OpEq(null,PACK))){ // in safe mode a pack, which carries no password, is refused here
			p=new Rexx[2];
			RexxParse.parse(param,SEPARATORS,p);
			pwd=p[0];
			forth=p[1];
			if((dbpass.OpNotEq(null,EMPTY)&pwd.OpEq(null,dbpass)) || (dbpass.OpEq(null,EMPTY)&!safe)){
				Rexx temp=in.linein();
				int count=recordCount(temp);
				if(count<0){
					rejectRequest(in,cmd);
					return;
				}
				// Delete table is one column of rows: [0] is the count, [1..count] one line each,
				// then two trailing lines at count+1 and count+2.
				issuer=lengthen(new Rexx[0][],Math.min(count,INITIAL_ROWS)+3);
				issuer[0][0]=temp;
				for(g_j=1;g_j<=count;g_j++){
					// Doubling is capped at count+3, but can stop short of it. For count=132 the
					// table grows from 67 to 134 rows, while 135 are needed.
					if(g_j>=issuer.length)issuer=lengthen(issuer,(int)Math.min((long)count+3,2L*issuer.length));
					issuer[g_j][0]=in.linein();
					if(issuer[g_j][0]==null){
						rejectRequest(in,cmd);
						return;
					}
				}
				// Covers the case above, so the two trailing lines always have rows.
				if(issuer.length<count+3)issuer=lengthen(issuer,count+3);
				issuer[count+1][0]=in.linein();
				issuer[count+2][0]=in.linein();
			}else{
				try{
					try{
						in.lineout(Rexx.toRexx("WRONG PASSWORD"));
						if(quiet!=true)RexxIO.Say("Wrong Password!");
						if(log.OpNotEq(null,EMPTY))logger.lineout(PW_PREFIX.OpCc(null,cmd).OpCc(null,FROM_SUFFIX).OpCc(null,new Rexx(String.valueOf(client_socket.getInetAddress()))));
						client_socket.close();
					}catch(IOException e){}
				}catch(Throwable e){}
				if(quiet!=true)RexxIO.Say("Served.");
				if(log.OpNotEq(null,EMPTY))logger.lineout(OK_PREFIX.OpCc(null,cmd).OpCc(null,FROM_SUFFIX).OpCc(null,new Rexx(String.valueOf(client_socket.getInetAddress()))));
				return;
			}
		}else if(cmd.OpEq(null,LOAD_REC)){
		}else if(cmd.OpEq(null,Rexx.toRexx("loadrecwithfilter"))){
			// Filter commands carry one extra line, the filter text; a value equal to 0 is
			// replaced by an empty string before it reaches Serve.
			forth=in.linein();
			issuer=new Rexx[1][1];
			issuer[0][0]=forth;
			if(issuer[0][0].OpEq(null,ZERO))issuer[0][0]=Rexx.toRexx("");
		}else if(cmd.OpEq(null,Rexx.toRexx("definefilter"))){
			forth=in.linein();
			issuer=new Rexx[1][1];
			issuer[0][0]=forth;
			if(forth.OpEq(null,ZERO))issuer[0][0]=Rexx.toRexx("");
		}else if(cmd.OpEq(null,Rexx.toRexx("getdbinfo"))){
		}else if(cmd.OpEq(null,Rexx.toRexx("getdbstats"))){
		}else if(cmd.OpEq(null,Rexx.toRexx("getdbstatus"))){
		}else if(cmd.OpEq(null,STATUS)){
		}else if(cmd.OpEq(null,Rexx.toRexx("globalrebuildidx"))){
		}else if(cmd.OpEq(null,Rexx.toRexx("rebuildidx"))){
		}else if(cmd.OpEq(null,PACK)){
		}else{
			// Any other command name is refused here, before Serve is called.
			in.lineout(Rexx.toRexx("SYNTAX ERROR:"));
			try{
				try{
					client_socket.close();
					if(log.OpNotEq(null,EMPTY))logger.lineout(Rexx.toRexx("Syntax Error!"));
				}catch(IOException e){}
			}catch(Throwable e){}
			if(quiet!=true)RexxIO.Say("Syntax error!");
			if(log.OpNotEq(null,EMPTY))logger.lineout(SY_PREFIX.OpCc(null,cmd).OpCc(null,FROM_SUFFIX).OpCc(null,new Rexx(String.valueOf(client_socket.getInetAddress()))));
			return;
		}
		// The log line and Serve run under the shared lock, so log entries appear in the order
		// requests were served.
		synchronized(synchvar){
			if(log.OpNotEq(null,EMPTY)){
				if(verbose==true)logger.lineout(RX_PREFIX.OpCc(null,cmd).OpCc(null,FR_TEXT).OpCc(null,new Rexx(String.valueOf(client_socket.getInetAddress()))).OpCc(null,SPACE).OpCc(null,Rexx.toRexx((new Date()).toString())));
				else logger.lineout(RX_PREFIX.OpCc(null,cmd).OpCc(null,FR_TEXT).OpCc(null,new Rexx(String.valueOf(client_socket.getInetAddress()))));
			}
			// Serve decides the reply; the code below reads only the cells each command's layout
			// uses.
			issuer=((DBServe)FatherThread).Serve(toserve,issuer);
		}
		if(cmd.OpEq(null,CONNECT)){
			in.lineout(issuer[0][0]);
			try{
			// Sends the field count, then three lines per field row; if the table is shorter than
			// that count, the catch simply ends the listing early.
			for(g_i=1;g_i<=issuer[0][0].toint();g_i++){
				in.lineout(issuer[g_i][0]);
				in.lineout(issuer[g_i][1]);
				in.lineout(issuer[g_i][2]);
			}
			}catch(java.lang.ArrayIndexOutOfBoundsException e){}
		}else if(cmd.OpEq(null,Rexx.toRexx("disconnect"))){
		}else if(cmd.OpEq(null,STATUS)){
			// Many replies consist of the status in [0][0] followed by the owner's GetPacks value.
			in.lineout(issuer[0][0]);
			in.lineout(((DBServe)FatherThread).GetPacks());
		}else if(cmd.OpEq(null,ADD_FIELD)){
			in.lineout(issuer[0][0]);
			in.lineout(((DBServe)FatherThread).GetPacks());
		}else if(cmd.OpEq(null,DEL_FIELD)){
			in.lineout(issuer[0][0]);
			in.lineout(((DBServe)FatherThread).GetPacks());
		}else if(cmd.OpEq(null,Rexx.toRexx("modfieldname"))){
			in.lineout(issuer[0][0]);
			in.lineout(((DBServe)FatherThread).GetPacks());
		}else if(cmd.OpEq(null,Rexx.toRexx("modfieldlength"))){
			in.lineout(issuer[0][0]);
			in.lineout(((DBServe)FatherThread).GetPacks());
		}else if(cmd.OpEq(null,Rexx.toRexx("modfieldidx"))){
			in.lineout(issuer[0][0]);
			in.lineout(((DBServe)FatherThread).GetPacks());
		}else if(cmd.OpEq(null,SAVE_REC)){
			in.lineout(issuer[0][0]);
		}else if(cmd.OpEq(null,MODI_REC)){
			in.lineout(issuer[0][0]);
		}else if(cmd.OpEq(null,DELE_REC)){
			in.lineout(issuer[0][0]);
		}else if(cmd.OpEq(null,ADD_FIELD)){
			in.lineout(issuer[0][0]);
		}else if(cmd.OpEq(null,DEL_FIELD)){
			in.lineout(issuer[0][0]);
		}else if(cmd.OpEq(null,Rexx.toRexx("modfieldidx"))){
			in.lineout(issuer[0][0]);
		}else if(cmd.OpEq(null,Rexx.toRexx("modfieldlength"))){
			in.lineout(issuer[0][0]);
		}else if(cmd.OpEq(null,Rexx.toRexx("modfieldname"))){
			in.lineout(issuer[0][0]);
		}else if(cmd.OpEq(null,LOAD_REC)){
			in.lineout(issuer[0][0]);
			in.lineout(issuer[0][1]);
			// Records are sent only when neither [0][0] nor the record count in [0][1] is 0 and
			// the count is numeric.
			if((issuer[0][0].OpNotEq(null,CHAR_ZERO))&(issuer[0][1].OpNotEq(null,CHAR_ZERO))){
				if(issuer[0][1].datatype(new Rexx('N')).OpEq(null,ONE)){
					for(g_j=1;g_j<=issuer[0][1].toint();g_j++){
						for(g_i=1;g_i<=dbinfo[0][0].toint();g_i++)in.lineout(issuer[g_i][g_j]);
						// After each record's field values, rows fields+1 to fields+3 of the same
						// column are sent, so the reply table needs fields+4 rows.
						in.lineout(issuer[dbinfo[0][0].OpAdd(null,ONE).toint()][g_j]);
						in.lineout(issuer[dbinfo[0][0].OpAdd(null,TWO).toint()][g_j]);
						in.lineout(issuer[dbinfo[0][0].OpAdd(null,THREE).toint()][g_j]);
					}
				}
			}
			in.lineout(((DBServe)FatherThread).GetPacks());
		}else if(cmd.OpEq(null,Rexx.toRexx("loadrecwithfilter"))){
			in.lineout(issuer[0][0]);
			in.lineout(issuer[0][1]);
			if((issuer[0][0].OpNotEq(null,CHAR_ZERO))&(issuer[0][1].OpNotEq(null,CHAR_ZERO))){
				if(issuer[0][1].datatype(new Rexx('N')).OpEq(null,ONE)){
					for(g_j=1;g_j<=issuer[0][1].toint();g_j++){
						for(g_i=1;g_i<=dbinfo[0][0].toint();g_i++)in.lineout(issuer[g_i][g_j]);
						in.lineout(issuer[dbinfo[0][0].OpAdd(null,ONE).toint()][g_j]);
						in.lineout(issuer[dbinfo[0][0].OpAdd(null,TWO).toint()][g_j]);
						in.lineout(issuer[dbinfo[0][0].OpAdd(null,THREE).toint()][g_j]);
					}
				}
			}
			in.lineout(((DBServe)FatherThread).GetPacks());
		}else if(cmd.OpEq(null,Rexx.toRexx("definefilter"))){
			in.lineout(issuer[0][0]);
		}else if(cmd.OpEq(null,Rexx.toRexx("getdbinfo"))){
			// Uses the same three-lines-per-row layout as the connect reply, with the same early
			// stop on a short table.
			in.lineout(issuer[0][0]);
			try{
				for(g_i=1;g_i<=issuer[0][0].toint();g_i++){
					in.lineout(issuer[g_i][0]);
					in.lineout(issuer[g_i][1]);
					in.lineout(issuer[g_i][2]);
				}
			}
			catch(java.lang.ArrayIndexOutOfBoundsException e){}
		}else if(cmd.OpEq(null,Rexx.toRexx("getdbstats"))){
			// Four fixed status lines, read from column 0 of rows 0 to 3.
			in.lineout(issuer[0][0]);
			in.lineout(issuer[1][0]);
			in.lineout(issuer[2][0]);
			in.lineout(issuer[3][0]);
		}else if(cmd.OpEq(null,Rexx.toRexx("getdbstatus"))){
			in.lineout(issuer[0][0]);
			in.lineout(issuer[1][0]);
		}else if(cmd.OpEq(null,STATUS)){
			in.lineout(issuer[0][0]);
		}else if(cmd.OpEq(null,Rexx.toRexx("globalrebuildidx"))){
			in.lineout(issuer[0][0]);
		}else if(cmd.OpEq(null,Rexx.toRexx("rebuildidx"))){
			in.lineout(issuer[0][0]);
		}else if(cmd.OpEq(null,PACK)){
			in.lineout(issuer[0][0]);
			in.lineout(((DBServe)FatherThread).GetPacks());
		}else{
			// Reached only if the command matches none of the earlier names.
			in.lineout(Rexx.toRexx("SYNTAX ERROR:"));
			try{
				try{
					client_socket.close();
					if(log.OpNotEq(null,EMPTY))logger.lineout(Rexx.toRexx("Syntax Error!"));
				}catch(IOException e){}
			}catch(Throwable e){}
				if(quiet!=true)RexxIO.Say("Syntax Error!");
				if(log.OpNotEq(null,EMPTY))logger.lineout(SY_PREFIX.OpCc(null,cmd).OpCc(null,FROM_SUFFIX).OpCc(null,new Rexx(String.valueOf(client_socket.getInetAddress()))));
			return;
		}
		// Only requests that reach this point log OK, close the socket and decrement the pending
		// count; each earlier return leaves the count as it was.
		if(quiet!=true)RexxIO.Say("Served.");
		if(log.OpNotEq(null,EMPTY))logger.lineout(OK_PREFIX.OpCc(null,cmd).OpCc(null,FROM_SUFFIX).OpCc(null,new Rexx(String.valueOf(client_socket.getInetAddress()))));
		try{client_socket.close();}catch(IOException e){}
		// The counter lives on the owner, so the decrement is made under the owner's monitor to
		// keep concurrent connection threads from losing updates.
		synchronized(FatherThread){
			((DBServe)FatherThread).setPending(((DBServe)FatherThread).getPending()-1);
		}
	}
}
