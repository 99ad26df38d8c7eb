/*
 * Wraps one java.io.RandomAccessFile behind Rexx-style calls that answer a status text such as
 * "READY:" or a value, and falls back to a console reader and writer for several calls when no
 * file is open. stream(file, "c", options) is the hub: it parses open, close, query and seek
 * commands and opens or closes the handle. The charin, charout, linein, lineout, chars and lines
 * methods either first call it to open a named file or work on the handle already open. Read and
 * write positions are 1-based cursors in lReadCurs and lWriteCurs; when separate cursors are
 * enabled, synch uses bLastWasRead to re-seek the single handle whenever the direction changes.
 * Every outcome goes through Err, which records the last status in iLastErr for the later
 * "description" and "state" queries, and the copy, move, rename, mkdir, properties and wildcard
 * directory-listing utilities reuse the same status texts.
 */
package nrio;

import java.util.Enumeration;
import java.util.Vector;

import netrexx.lang.Rexx;
import netrexx.lang.RexxParse;

/**
 * RXFile gives Rexx-style stream/linein/lineout/charin/charout access to files
 * and to the console, plus a few file utilities (copy, move, rename, mkdir,
 * directory listings with wildcard patterns).
 */
public class RXFile {
    /**
     * Holds the decimal text 13. carriageReturn turns it into the single character with that code,
     * the carriage return that the no-argument linein strips from a line's end.
     */
    private static final Rexx thirteenText=Rexx.toRexx("13");
    private static final Rexx zeroChar    =new Rexx('0');
    private static final Rexx oneChar     =new Rexx('1');
    private static final Rexx twoChar     =new Rexx('2');
    private static final Rexx emptyString =Rexx.toRexx("");
    /**
     * Template handed to RexxParse.parse in stream to split the upper-cased option text into two
     * values. stream reads the first as the command word, whose initial letter picks the action,
     * and the second as that command's argument, such as READ or a seek expression.
     */
    private static final char parseTemplate[]={1,'\n',2,0,1,0};
    /**
     * Shared Rexx constants used in comparisons and concatenations, so the hot paths don't build a
     * new Rexx for every test.
     */
    private static final Rexx one         =new Rexx(1);
    private static final Rexx two         =new Rexx(2);
    private static final Rexx letterQ     =new Rexx('Q');
    private static final Rexx letterS     =new Rexx('S');
    private static final Rexx letterD     =new Rexx('D');
    private static final Rexx lowerD      =new Rexx('d');
    private static final Rexx dash        =new Rexx('-');
    private static final Rexx lowerR      =new Rexx('r');
    private static final Rexx lowerW      =new Rexx('w');
    private static final Rexx zero        =new Rexx(0);
    private static final Rexx carriageReturnCode=new Rexx(13);
    private static final Rexx star        =new Rexx('*');
    private static final Rexx question    =new Rexx('?');

    private final static String sourceName="RXFile.nrx";
    private Rexx rVersion         =Rexx.toRexx("RXFile 1.19, @ Copyright Jane Example 1996-98");
    /**
     * Number of the last status recorded by Err. It starts at -1, so a "state" or "description"
     * query before any other call answers NOFILEOPEN:. Err(-2, ...) reads it without changing it.
     */
    private int  iLastErr         =-1;
    /**
     * 1-based position of the next byte to write. -1 means the open mode forbids writing. -2 means
     * the file is open for both directions with one shared cursor, which is then kept in
     * lReadCurs. The read paths test lWriteCurs>-1 to learn that a separate write cursor exists.
     */
    private long lWriteCurs       =1;
    /**
     * 1-based position of the next byte to read; -1 means the open mode forbids reading. With a
     * shared cursor this field also advances on writes, so it tracks the handle's offset plus one.
     */
    private long lReadCurs        =1;
    /**
     * Direction of the last transfer on the handle. synch compares it with the coming direction
     * and seeks only when the two differ, so back-to-back reads or back-to-back writes leave the
     * handle where the previous one stopped.
     */
    private boolean      bLastWasRead =true;
    /**
     * When true, reads and writes keep independent cursors on the one handle; when false, they
     * share one. Only setparms changes it, and only while no file is open. stream refuses the
     * rseek and wseek commands with WRONG ACCESS MODE unless it is true.
     */
    private boolean      bRWCurs      =false;
    /**
     * Absolute path of the open file, or null. stream compares it with the absolute path of each
     * requested file to decide whether to reuse, reopen or close the handle.
     */
    private Rexx            rName        =null;
    /**
     * Handle for the open file. When it is null, the no-file-name forms of charout, charin, chars,
     * lines, linein() and lineout(s) use the console streams below.
     */
    private java.io.RandomAccessFile rafStream    =null;
    /**
     * Console input. The constructors bind it to System.in or to a supplied stream, and
     * attachtoinputstream can replace it.
     */
    private java.io.BufferedReader    disConsoleIn  =null;
    private java.io.DataOutputStream   dosConsoleOut =null;
    /**
     * Line feed and carriage return, combined by setparms into the newline sequence rNLine.
     */
    private char           cNLn          ='\n';
    private char           cNLr          ='\r';
    private Rexx            carriageReturn=thirteenText.d2c();
    /**
     * Newline sequence that lineout appends to every line: LF, CR LF or CR, as chosen by setparms.
     * attachtoinputstream and attachtooutputstream reset it to LF.
     */
    private Rexx            rNLine        =null;
    /**
     * Newline mode matching rNLine: 0 for LF, 1 for CR LF, 2 for CR. getparms reports it as its
     * second digit, and the no-argument linein strips a trailing CR only in mode 1.
     */
    private int  iNLRN         =1;
    /**
     * Indexed Rexx string that holds named cursors under getnode(name).leaf. Its own value is the
     * text "Error: no such cursor.". delcursor stores the stem itself in a leaf, so getcursor on a
     * deleted name returns a value that reads as that text.
     */
    private Rexx stemCursor    =null;
    /**
     * Status text for success. Most callers compare a returned status with it before going on.
     */
    private String rReady       ="READY:";
    /**
     * Pieces the I/O methods use to build commands they send back through stream. For example,
     * rSeekAt followed by 5 gives "seek =5", and rRSeekAtZero asks for the read cursor to go to
     * the start.
     */
    private String rCommand     ="c";
    private String rOpen        ="open";
    private String rSeekAtZero  ="seek =0";
    private String rRSeekAtZero ="rseek =0";
    /**
     * Option for datatype; the file methods use it to tell a numeric seek result, the new
     * position, from an error text.
     */
    private String rNumeric     ="N";
    private String rWSeekAt     ="wseek =";
    private String rSeekAt      ="seek =";
    /**
     * Single characters compared in stream with the first letter of a command word or of its
     * argument: the operators = + - < for seeks, and the letters for seek, read seek, write seek,
     * open, query and close.
     */
    private Rexx rEqual       =Rexx.toRexx("=");
    private Rexx rPlus        =Rexx.toRexx("+");
    private Rexx rMinus       =Rexx.toRexx("-");
    private Rexx rLess        =Rexx.toRexx("<");
    private Rexx rS           =Rexx.toRexx("S");
    private Rexx rR           =Rexx.toRexx("R");
    private Rexx rW           =Rexx.toRexx("W");
    private Rexx rO           =Rexx.toRexx("O");
    private Rexx rQ           =Rexx.toRexx("Q");
    private Rexx rC           =Rexx.toRexx("C");
    /**
     * Arguments accepted after the open and query commands. They are compared with the upper-cased
     * rest of the option text, so they must match it whole.
     */
    private Rexx rRead        =Rexx.toRexx("READ");
    private Rexx rWrite       =Rexx.toRexx("WRITE");
    private Rexx rSize        =Rexx.toRexx("SIZE");
    private Rexx rExists      =Rexx.toRexx("EXISTS");
    private Rexx rDateTime      =Rexx.toRexx("DATETIME");
    /**
     * Passed to the two-argument stream to ask for the open file's size. Its first word starts
     * with Q and its second with S, which that method answers directly from the handle.
     */
    private Rexx rQuerySize   =Rexx.toRexx("Query Size");
/*#######################################################################################

    Section: The interface to the Outside World

#######################################################################################*/

    public  Rexx charout(Rexx s) {
        // Writes s at the current write position of the open file, or to the console writer when
        // no file is open, and answers READY: on success. A null s writes nothing and still
        // answers READY:.
        if (s==null)  {
           return Err(0,true);
        }
        // Console output is flushed on every call, so nothing stays behind in the DataOutputStream
        // buffer.
        if (rafStream==null) {
           try {
                dosConsoleOut.writeBytes(s.toString());
                dosConsoleOut.flush();
                return Err(0,true);
           } catch (java.io.IOException uhOhCon) {
                return Err(7,true);
           }
        }
        // -1 means the file was opened for reading only. The shared-cursor value -2 passes this
        // test.
        if (lWriteCurs==-1) { // Cursor is Read-Only
           return Err(7,true);
        }
        // When reading is also allowed, synch first moves the handle to the write cursor if the
        // last transfer was a read. With a shared cursor, synch answers READY: without seeking.
        if (lReadCurs!=-1) {
           Rexx IOok=synch(false);
           if (IOok.OpNotEq(null,Rexx.toRexx(rReady))) {
              return IOok;
           }
        }
        // writeBytes sends the low eight bits of each char, so sStr.length() equals the number of
        // bytes written, and the cursor advance below stays exact.
        String sStr=s.toString();
        try {
           rafStream.writeBytes(sStr);
           // Advances whichever field holds the write position. That is the write cursor when
           // cursors are separate or the file is write-only, and the read cursor when the one
           // cursor is shared (-2). Example: a shared cursor at 11 moves to 14 after writing
           // "abc".
           if (bRWCurs==true) {
              lWriteCurs+=sStr.length();
           } else {
              if (lWriteCurs==-2) {
                 lReadCurs+=sStr.length();
              } else {
                 lWriteCurs+=sStr.length();
              }
           }
           bLastWasRead=false;
        } catch (java.io.IOException _ignore) {
           // A failed write closes and drops the handle, so the next call sees no open file.
           // Whether the close succeeds or not, the answer is NOTREADY:32.
           try {
              rafStream.close();
              rafStream = null;
              return Err(2,true);
           } catch (java.io.IOException yuck) {
              rafStream = null;
              return Err(2,true);
           }
        }
        return Err(0,true);
    }

    public  Rexx version() {
        return rVersion;
    }

    public  Rexx move(Rexx toMove, Rexx name) {
        // Moves a file by copying it and then deleting the source. If the copy fails, its status
        // is returned and the source stays. If the delete fails, the copy stays behind and the
        // delete status is returned.
        Rexx rcCopy=null;
        if ((rcCopy=copy(toMove,name)).OpNotEq(null, Rexx.toRexx(this.rReady))) {
            return rcCopy;
        };
        if ((rcCopy=delete(toMove)).OpNotEq(null, Rexx.toRexx(this.rReady))) {
            return rcCopy;
        };
        return Err(0,true);
    }

    public  Rexx copy(Rexx toCopy, Rexx name) { 
        // Copies through two private RXFile instances, so this object's own open file and cursors
        // are not touched. The source is opened read-only and the target write-only, the bytes
        // move in blocks of at most 200000, and both handles are closed at the end.
        long lSize=0;
        long lPart=0;
        long lCount=0;
        RXFile tmp     =new RXFile();
        RXFile tmp2    =new RXFile();
        if (tmp.stream(toCopy,new Rexx('c'),Rexx.toRexx("open read")).OpNotEq(null,Rexx.toRexx(rReady))) {
           return Err(2,true);
        }
        // The target is deleted first because RandomAccessFile mode "rw" keeps an existing file's
        // length. Without the delete, a longer old target would keep its tail after the copied
        // bytes.
        tmp2.delete(name);
        if (tmp2.stream(name,new Rexx('c'),Rexx.toRexx("open write")).OpNotEq(null,Rexx.toRexx(rReady))) {
           tmp.stream(new Rexx('c'),Rexx.toRexx("close"));
           return Err(7,true);
        }
        // A query on the file already open in tmp is answered from the file system without closing
        // it, because stream handles queries before its close logic.
        lSize=tmp.stream(toCopy,new Rexx('c'),Rexx.toRexx("query size")).toint();
        // Example: 450000 bytes gives lPart 2, so two full blocks of 200000 are copied and then a
        // last block of 450000-400000=50000. Exactly 400000 bytes gives a last block of 0. charin
        // with start 0 continues from where the previous block stopped.
        if (lSize > 200000) {
           lPart=new Rexx((((float)lSize)/200000)).trunc().toint();
           lCount=lPart;
           while (lCount>0) {
              lCount--;
              tmp2.charout(tmp.charin((long)0,200000));
           }
           tmp2.charout(tmp.charin((long)0,(int)(lSize-(200000*lPart))));
        } else {
           tmp2.charout(tmp.charin((long)0,(int)lSize));
        }
        tmp.stream(new Rexx('c'),Rexx.toRexx("close"));
        tmp2.stream(new Rexx('c'),Rexx.toRexx("close"));
        return Err(0,true);
    }

    public  Rexx setparms(boolean b, int i) {
        // Chooses separate (b true) or shared read/write cursors, and the newline for lineout: i 0
        // gives LF, 1 gives CR LF, and any other value gives CR. It answers ALREADY INIT while a
        // file is open, because the open recorded -2 or 1 in lWriteCurs according to bRWCurs, and
        // a later change would leave them out of step.
        if (rafStream!=null) {
           return Err(8,true);
        }
        bRWCurs=b;
        if (i==0) {
          rNLine=new Rexx(cNLn);
          iNLRN=0;
        } else {
          if (i==1) {
            rNLine=Rexx.toRexx(new StringBuffer(String.valueOf((char) cNLr)).append(String.valueOf((char) cNLn)).toString());
            iNLRN=1;
          } else {
            rNLine=new Rexx(cNLr);
            iNLRN=2;
          }
        }
        return Err(0,true);
    }

    public  Rexx getparms() {
        // Answers two digits: 1 or 0 for separate or shared cursors, then iNLRN. Example: shared
        // cursors on a CR LF platform give "01".
        Rexx rParms=Rexx.toRexx("");
        Rexx tmp=null;
        if (bRWCurs==true) {
          tmp=new Rexx('1');
        } else {
          tmp=new Rexx('0');
        }
        if (iNLRN==0) {
          rParms=tmp.OpCc(null,zeroChar);
        } else {
          if (iNLRN==1) {
            rParms=tmp.OpCc(null,oneChar);
          } else {
            rParms=tmp.OpCc(null,twoChar);
          }
        }
        return rParms;
    }

    public  Rexx addcursor(Rexx name, long l) {
        // Stores position l under name in stemCursor, replacing any earlier value. A null or empty
        // name, or a negative l, is a syntax error.
        if (name==null) {
          return Err(1,true);
        }
        if ((name.OpEq(null,emptyString)==true) | (l<0)) {
          return Err(1,true);
        }
        stemCursor.getnode(name).leaf=new Rexx(l);
        return Err(0,true);
    }

    public  Rexx getcursor(Rexx name) {
        // Returns the value stored under name. A name cleared by delcursor or delallcursors yields
        // stemCursor itself, whose text is "Error: no such cursor.".
        if (name==null) {
          return Err(1,true);
        }
        if (name.OpEq(null,emptyString)==true) {
          return Err(1,true);
        }
        return stemCursor.getnode(name).leaf;
    }

   public  Rexx delcursor(Rexx name) {
        // Only a null or an empty name is rejected, as a syntax error.
        if (name==null) {
          return Err(1,true);
        }
        if (name.OpEq(null,emptyString)==true) {
          return Err(1,true);
        }
        // a node pointing back to the stem counts as deleted
        stemCursor.getnode(name).leaf=stemCursor;
        return Err(0,true);
    }

   public  Rexx delallcursors() {
        // Marks every existing cursor deleted. The names are collected first while holding the
        // lock on stemCursor, and only then overwritten, so the key enumeration does not run while
        // leaves change.
        Vector names=null;
        int i=0;
        names=new Vector(100,1000);
        synchronized (stemCursor) {
          // i counts the kept names. Each key is appended, then removed again when testnode
          // reports no node for it, so positions 0..i-1 hold names that have one.
          for (Enumeration e= stemCursor.keys();e.hasMoreElements();) {
            names.addElement(e.nextElement());
            if (stemCursor.testnode((Rexx) names.elementAt(i))==false) {
              names.removeElementAt(i);
            } else {
              i++;
            }
          }
        }
        // Walks the kept names backwards and points each leaf at the stem, which is the mark
        // delcursor uses for a deleted cursor.
        while (--i>=0) {
          stemCursor.getnode((Rexx) names.elementAt(i)).leaf=stemCursor;
        }
        return Err(0,true);
   }

/*#######################################################################################

    Section: Constructors

#######################################################################################*/

    public RXFile() {
      // Sets up console I/O on System.in and System.out. It picks the newline mode from the
      // line.separator property, with CR LF giving 1, LF giving 0 and anything else 2, and uses
      // shared cursors. setparms must run here, before any file is opened, since it refuses once
      // rafStream is set.
      String rTmp      =System.getProperty("line.separator");
      disConsoleIn =new java.io.BufferedReader(new java.io.InputStreamReader(System.in));
      dosConsoleOut=new java.io.DataOutputStream(System.out);
      Rexx rNLntmp=Rexx.toRexx(rTmp);
      if (rNLntmp.OpEq(null,Rexx.toRexx(new StringBuffer(String.valueOf((char) cNLr)).append(String.valueOf((char) cNLn)).toString()))) {
         setparms(false,1);
      } else {
         if (rNLntmp.OpEq(null,new Rexx(cNLn))) {
            setparms(false,0);
         } else {
            setparms(false,2);
         }
      }
      // The stem's own value is the text that getcursor shows for a deleted cursor.
      stemCursor=null;
      stemCursor=Rexx.toRexx("Error: no such cursor.");
    }

    public RXFile(Rexx rFile)  {
      // Same set-up as the no-argument constructor, then opens rFile for both directions with the
      // plain "open" command. The open comes last because setparms would refuse after it. Its
      // status is discarded, so a failed open leaves rafStream null and later calls use the
      // console.
      String   rTmp ="";
      rTmp=System.getProperty("line.separator");
      disConsoleIn =new java.io.BufferedReader(new java.io.InputStreamReader(System.in));
      dosConsoleOut=new java.io.DataOutputStream(System.out);
      Rexx rNLntmp=Rexx.toRexx(rTmp);
      if (rNLntmp.OpEq(null,Rexx.toRexx(new StringBuffer(String.valueOf((char) cNLr)).append(String.valueOf((char) cNLn)).toString()))) {
         setparms(false,1);
      } else {
          if (rNLntmp.OpEq(null,new Rexx(cNLn))) {
             setparms(false,0);
          } else {
             setparms(false,2);
          }
      }
      stemCursor=null;
      stemCursor=Rexx.toRexx("Error: no such cursor.");
      stream(rFile,Rexx.toRexx(rCommand),Rexx.toRexx(rOpen));
    }

    public RXFile(java.io.InputStream from, java.io.OutputStream to) {
      // Same set-up, but console reads and writes go to the given streams instead of System.in and
      // System.out. The newline mode still follows the platform.
      String    rTmp  =System.getProperty("line.separator");
      disConsoleIn =new java.io.BufferedReader(new java.io.InputStreamReader(from));
      dosConsoleOut=new java.io.DataOutputStream(to);
      Rexx rNLntmp=Rexx.toRexx(rTmp);
      if (rNLntmp.OpEq(null,Rexx.toRexx(new StringBuffer(String.valueOf((char) cNLr)).append(String.valueOf((char) cNLn)).toString()))) {
         setparms(false,1);
      } else {
          if (rNLntmp.OpEq(null,new Rexx(cNLn))) {
             setparms(false,0);
          } else {
             setparms(false,2);
          }
      }
      stemCursor=null;
      stemCursor=Rexx.toRexx("Error: no such cursor.");
    }


    public RXFile(Rexx rFile, Rexx command, Rexx rOptions) {
      // Same set-up on System.in and System.out, then runs stream(rFile, command, rOptions), so
      // the caller chooses the open mode, e.g. "open read". The status of that call is discarded.
      String    rTmp  =System.getProperty("line.separator");
      disConsoleIn =new java.io.BufferedReader(new java.io.InputStreamReader(System.in));
      dosConsoleOut=new java.io.DataOutputStream(System.out);
      Rexx rNLntmp=Rexx.toRexx(rTmp);
      if (rNLntmp.OpEq(null,Rexx.toRexx(new StringBuffer(String.valueOf((char) cNLr)).append(String.valueOf((char) cNLn)).toString()))) {
         setparms(false,1);
      } else {
          if (rNLntmp.OpEq(null,new Rexx(cNLn))) {
             setparms(false,0);
          } else {
             setparms(false,2);
          }
      }
      stemCursor=null;
      stemCursor=Rexx.toRexx("Error: no such cursor.");
      stream(rFile,command,rOptions);
    }

    public Rexx attachtoinputstream(java.io.InputStream from) {
      // Replaces the console input and also forces the newline mode to LF, overriding setparms, so
      // later lineout calls end lines with LF. It works whether or not a file is open.
      rNLine=new Rexx(cNLn);
      iNLRN=0;
      disConsoleIn=new java.io.BufferedReader(new java.io.InputStreamReader(from));
      return Err(0,true);
    }

    public Rexx attachtooutputstream(java.io.OutputStream to) {
      // Replaces the console output and, like attachtoinputstream, forces LF as the lineout
      // newline.
      rNLine=new Rexx(cNLn);
      iNLRN=0;
      dosConsoleOut=new java.io.DataOutputStream(to);
      return Err(0,true);
    }

/*#######################################################################################

    Section: Tedious error-handler (low-level indeed)

#######################################################################################*/

    // iError -2 keeps the previous error; bComplete selects the detailed message text
    private Rexx Err(int iError, boolean bComplete) {

        // -2 leaves iLastErr alone, so the "description" and "state" queries in the one-argument
        // stream can report the previous outcome.
        if (iError!=-2) {
           iLastErr=iError;
        }

        // The detailed texts carry a reason after the colon. Codes without an entry, such as the
        // 100 used after a failed seek, fall through to WEIRD ERROR:.
        if (bComplete==true) {
           if (iLastErr==-1) {
              return Rexx.toRexx("NOFILEOPEN:");
           }
           if (iLastErr==0) {
              return Rexx.toRexx(rReady);
           }
           if (iLastErr==1) {
              return Rexx.toRexx("SYNTAX ERROR:");
           }
           if (iLastErr==2) {
              return Rexx.toRexx("NOTREADY:32");
           }
           if (iLastErr==3) {
              return Rexx.toRexx("NOTREADY:110");
           }
           if (iLastErr==4) {
              return Rexx.toRexx("NOTREADY:EOF");
           }
           if (iLastErr==5) {
              return Rexx.toRexx("ILLEGAL:WRONG ACCESS MODE");
           }
           if (iLastErr==6) {
              return Rexx.toRexx("ILLEGAL:ALREADY EXISTS");
           }
           if (iLastErr==7) {
              return Rexx.toRexx("ILLEGAL:CANT ACCESS TARGET");
           }
           if (iLastErr==8) {
              return Rexx.toRexx("ILLEGAL:ALREADY INIT");
           }
           if (iLastErr==9) {
              return Rexx.toRexx("NOTREADY:NOSUCHDIRECTORY");
           }
           if (iLastErr==10) {
              return Rexx.toRexx("NOTREADY:DIRECTORYISEMPTY");
           }
           return Rexx.toRexx("WEIRD ERROR:");
        }

        // The short texts keep only the class before the colon; for example, code 4 gives
        // NOTREADY: instead of NOTREADY:EOF.
        if (iLastErr==-1) {
           return Rexx.toRexx("NOFILEOPEN:");
        }
        if (iLastErr==0) {
           return Rexx.toRexx(rReady);
        }
        if (iLastErr==1) {
           return Rexx.toRexx("SYNTAX ERROR:");
        }
        if (iLastErr==2) {
           return Rexx.toRexx("NOTREADY:");
        }
        if (iLastErr==3) {
           return Rexx.toRexx("NOTREADY:");
        }
        if (iLastErr==4) {
           return Rexx.toRexx("NOTREADY:");
        }
        if (iLastErr==5) {
           return Rexx.toRexx("ILLEGAL:");
        }
        if (iLastErr==6) {
           return Rexx.toRexx("ILLEGAL:");
        }
        if (iLastErr==7) {
           return Rexx.toRexx("ILLEGAL:");
        }
        if (iLastErr==8) {
           return Rexx.toRexx("ILLEGAL:");
        }
        if (iLastErr==9) {
           return Rexx.toRexx("NOTREADY:");
        }
        if (iLastErr==10) {
           return Rexx.toRexx("NOTREADY:");
        }
        return Rexx.toRexx("WEIRD ERROR:");
    }


/*#######################################################################################

    Section: stream stuff

#######################################################################################*/

    public Rexx stream(Rexx rFile, Rexx command, Rexx rOptions) {

      // Runs a stream command on rFile and answers READY:, a status text, or a value: the size,
      // absolute path or modification time for queries, and the new 1-based position for seeks.
      // Parsing turns the option text into iOption: 1-3 open for read, write or both, 4-6 query, 7
      // close, 8-10 and 17 seek, 11-13 and 18 write seek, 14-16 and 19 read seek. Then the file is
      // checked, the current handle is closed if needed, and one branch runs.
      int       iOption=0;
      java.io.File      fStream=null;
      long    lParm  =0;
      long    lCurs  =0;
      long    lPart  =0;
      Rexx    rFName =null;
      if ((rFile==null) | (command==null) | (rOptions==null)) {
         return Err(1,true);
      }
      // Only the first letter of the command counts, so "c", "C" and "command" are all accepted.
      // Anything else is a syntax error.
      char cCommand=command.strip().left(one).upper().tochar();
      if (new Rexx(cCommand).OpNotEq(null,rC)) {
         return Err(1,true);
      }
      rOptions=rOptions.strip().upper();
      if (rOptions.OpEq(null,emptyString)) {
         return Err(1,true);
      }
      // rParm is used as the command word and rRest as its argument. Only the first letter of
      // rParm decides the action, so "open", "o" and "OPEN" act alike.
      Rexx[] rParsed=new Rexx[2];
      RexxParse.parse(rOptions, parseTemplate,rParsed);
      Rexx rParm     =rParsed[0];
      Rexx rRest     =rParsed[1];
      Rexx rLetter   =rParm.left(one);
      // Open: no argument asks for both directions (3), READ for read-only (1) and WRITE for
      // write-only (2). Any other argument is a syntax error.
      if (rLetter.OpEq(null,rO)) {
         if (rRest.OpEq(null,emptyString)) {
            iOption=3;
         } else {
            if (rRest.OpEq(null,rRead)) {
               iOption=1;
            } else {
              if (rRest.OpEq(null,rWrite)) {
                 iOption=2;
              } else {
                 return Err(1,true);
              }
            }
         }
      } else {
         // Query: the argument must be exactly SIZE (4), EXISTS (5) or DATETIME (6).
         if (rLetter.OpEq(null,rQ)) {
            if (rRest.OpEq(null,rSize)) {
               iOption=4;
            } else {
               if (rRest.OpEq(null,rExists)) {
                  iOption=5;
               } else {
                  if (rRest.OpEq(null,rDateTime)) {
                     iOption=6;
                  } else {
                     return Err(1,true);
                  }
               }
            }
         } else {
            if (rLetter.OpEq(null,rC)) {
               iOption=7;
            } else {
               // Seek on whichever cursors are active. lParm becomes an offset or a distance: "=5"
               // gives 4, "+3" gives 2 to add to the cursor, "-3" gives 4 to subtract from it, and
               // "<3" gives 3 to count back from the end. The ±1 lands each seek on the requested
               // 1-based position; for example, cursor 7 with "-3" seeks offset 3, which is
               // position 4.
               if (rLetter.OpEq(null,rS)) {
                  if (rRest.left(one).OpEq(null,rEqual)) {
                     iOption=8;
                     lParm=rRest.right(rRest.length().OpSub(null,one)).OpSub(null,one).tolong();
                  } else {
                     if (rRest.left(one).OpEq(null,rPlus)) {
                        iOption=9;
                        lParm=rRest.right(rRest.length().OpSub(null,one)).OpSub(null,one).tolong();
                     } else {
                        if (rRest.left(one).OpEq(null,rMinus)) {
                           iOption=10;
                           lParm=rRest.right(rRest.length().OpSub(null,one)).OpAdd(null,one).tolong();
                        } else {
                           if (rRest.left(one).OpEq(null,rLess)) {
                              iOption=17;
                              lParm=rRest.right(rRest.length().OpSub(null,one)).tolong();
                           } else {
                              return Err(1,true);
                           }
                        }
                     }
                  }
               } else {
                  // Write-cursor seek. It is allowed only with separate cursors and a file that
                  // permits writing, otherwise it answers WRONG ACCESS MODE. The test uses the
                  // state of the file open now, before rFile is looked at. The operators and lParm
                  // values match the plain seek.
                  if (rLetter.OpEq(null,rW)) {
                     if ((lWriteCurs==-1) | (bRWCurs==false)) {
                        return Err(5,true);
                     } else {
                        if (rRest.left(one).OpEq(null,rEqual)) {
                           iOption=11;
                           lParm=rRest.right(rRest.length().OpSub(null,one)).OpSub(null,one).tolong();
                        } else {
                           if (rRest.left(one).OpEq(null,rPlus)) {
                              iOption=12;
                              lParm=rRest.right(rRest.length().OpSub(null,one)).OpSub(null,one).tolong();
                           } else {
                              if (rRest.left(one).OpEq(null,rMinus)) {
                                 iOption=13;
                                 lParm=rRest.right(rRest.length().OpSub(null,one)).OpAdd(null,one).tolong();
                              } else {
                                 if (rRest.left(one).OpEq(null,rLess)) {
                                    iOption=18;
                                    lParm=rRest.right(rRest.length().OpSub(null,one)).tolong();
                                 } else {
                                    return Err(1,true);
                                 }
                              }
                           }
                        }
                     }
                  } else {
                     // Read-cursor seek, with the same rules as the write-cursor seek but tested
                     // against the read cursor.
                     if (rLetter.OpEq(null,rR)) {
                        if ((lReadCurs==-1) | (bRWCurs==false)) {
                           return Err(5,true);
                        }
                        if (rRest.left(one).OpEq(null,rEqual)) {
                           iOption=14;
                           lParm=rRest.right(rRest.length().OpSub(null,one)).OpSub(null,one).tolong();
                        } else {
                           if (rRest.left(one).OpEq(null,rPlus)) {
                              iOption=15;
                              lParm=rRest.right(rRest.length().OpSub(null,one)).OpSub(null,one).tolong();
                           } else {
                              if (rRest.left(one).OpEq(null,rMinus)) {
                                 iOption=16;
                                 lParm=rRest.right(rRest.length().OpSub(null,one)).OpAdd(null,one).tolong();
                              } else {
                                 if (rRest.left(one).OpEq(null,rLess)) {
                                    iOption=19;
                                    lParm=rRest.right(rRest.length().OpSub(null,one)).tolong();
                                 } else {
                                     return Err(1,true);
                                 }
                              }
                           }
                        }
                     } else {
                        return Err(1,true);
                     }
                  }
               }
            }
         }
      }
      // Resolves rFile against the file system. A missing file answers "" for EXISTS, and
      // NOTREADY:110 for every option except the three opens, which may create it. lCurs starts as
      // the length on disk.
      try {
         fStream=new java.io.File(rFile.toString());
         boolean bValidFile=fStream.exists();
         lCurs=fStream.length();
         if ((bValidFile==false) & (iOption==5)) {
            return Rexx.toRexx("");
         }
         rFName=Rexx.toRexx(fStream.getAbsolutePath());
         if ((bValidFile==false) & ((iOption<1) | (iOption>3))) {
            return Err(3,true);
         }
         // & binds tighter than &&, so the right side, including OpEq on rName, runs only when
         // rName is set. When rFile is the open file, the handle's own length replaces lCurs, and
         // a failure there gives 0.
         if ((rName!=null) && (rName.OpEq(null,rFName)) & (rafStream!=null)) {
            try {
               lCurs=rafStream.length();
            } catch (java.io.IOException _sink) {
               lCurs=0;
            }
         }
      } catch (NullPointerException fCaught) {
            if (iOption!=5) {
               return Err(1,true);
            } else {
               return Rexx.toRexx("");
            }
      }
      // Opening the already open file in the mode it already has answers READY: and keeps the
      // handle and cursors. Any other open of it falls through and reopens it with fresh cursors.
      // For example, a file opened with "open read" is reopened for both directions by the plain
      // open that charin(rFile) and the other file-name methods send.
      if (((rName!=null) && (rFName.OpEq(null,rName))) & ((iOption>0) & (iOption<4))) {
         if (iOption==1) {
            if (lWriteCurs==-1) {
               return Err(0,true);
            }
         } else {
            if (iOption==2) {
               if (lReadCurs==-1) {
                  return Err(0,true);
               }
            } else {
               if ((lWriteCurs!=-1) & (lReadCurs!=-1)) {
                  return Err(0,true);
               }
            }
         }
      }
      // close the current file on "close", on reopening it in another mode, or when another file is opened or seeked
      if ((rName!=null) && (((rFName.OpEq(null,rName)) & ((iOption==7) | ((iOption>0) & (iOption<4)))) | ((((iOption>0) & (iOption<4)) | ((iOption>7)&(iOption<20))) & (rFName.OpNotEq(null,rName))))) {
         // rName is cleared as well, so the seek branches below find no open file and open rFile
         // themselves. A close request for a file other than the open one closes nothing and
         // answers READY:.
         try {
            if (rafStream!=null) {
               rafStream.close();
               rafStream=null;
            }
            rName=null;
         } catch (java.io.IOException oops) {
            return Err(100,true);
         }
      }
      // Read-only open. Mode "r" fails with NOTREADY:32 when the file is missing or unreadable;
      // the write cursor is barred with -1 and reading starts at position 1.
      if (iOption==1) {
         try {
            rafStream = new java.io.RandomAccessFile(fStream, "r");
            lWriteCurs=-1;
            lReadCurs=1;
            bLastWasRead=true;
            rName=Rexx.toRexx(fStream.getAbsolutePath());
         } catch (java.io.IOException _ignore) {
            return Err(2,true);
         }
      } else {
       // Write-only open. Mode "rw" creates the file if needed, and writing starts at position 1
       // over any existing bytes, since nothing is truncated; reading is barred.
       if (iOption==2) {
         try {
            rafStream = new java.io.RandomAccessFile(fStream, "rw");
            lWriteCurs=1;
            lReadCurs=-1;
            bLastWasRead=false;
            rName=Rexx.toRexx(fStream.getAbsolutePath());
         } catch (java.io.IOException writeError) {
            return Err(2,true);
         }
       } else {
        // Open for both directions. With separate cursors both start at 1; with a shared cursor,
        // lWriteCurs is set to -2 and the single position lives in lReadCurs.
        if (iOption==3) {
           try {
              rafStream = new java.io.RandomAccessFile(fStream, "rw");
              if (bRWCurs==true) {
                lWriteCurs=1;
              } else {
                lWriteCurs=-2;
              }
              lReadCurs=1;
              bLastWasRead=true;
              rName=Rexx.toRexx(fStream.getAbsolutePath());
           } catch (java.io.IOException wroteError) {
              return Err(2,true);
           }
        } else {
         // Queries read the file system directly, even when rFile is the open file: SIZE is the
         // length in bytes, EXISTS the absolute path, and DATETIME the lastModified value in
         // milliseconds.
         if (iOption==4) {
           return new Rexx(fStream.length());
         } else {
          if (iOption==5) {
             return Rexx.toRexx(fStream.getAbsolutePath());
          } else {
           if (iOption==6) {
             return new Rexx(fStream.lastModified());
           } else {
            // Absolute seek. If no file is open, because none was or the code above closed a
            // different one, rFile is opened for both directions and lCurs is reread from the
            // handle. The target is clamped to 0..size, so "seek =0" and "seek =1" both land on
            // position 1, and a target past the end lands on size+1. The answer is the new 1-based
            // position.
            if (iOption==8) {
              try {
                 if (rafStream==null) {
                    stream(rFName,Rexx.toRexx(rCommand),Rexx.toRexx(rOpen)); // "c" "open"
                    lCurs=stream(Rexx.toRexx(rCommand),rQuerySize).tolong(); //"c","query size"
                 }
                 if (lCurs<lParm) {
                    lParm=lCurs;
                 }
                 if (lParm<0) {
                    lParm=0l;
                 }
                 rafStream.seek(lParm);
                 // Each active cursor follows the seek; with a shared cursor (-2), only lReadCurs
                 // moves. When both move, bLastWasRead ends as true, since the handle now sits at
                 // both positions.
                 if (lWriteCurs>-1) {
                   lWriteCurs=lParm+1;
                   bLastWasRead=false;
                 }
                 if (lReadCurs!=-1) {
                   lReadCurs=lParm+1;
                   bLastWasRead=true;
                 }
                 return new Rexx(rafStream.getFilePointer()+1);
              } catch (java.io.IOException blaHblahML0) {
                 try {
                    rafStream.close();
                    rafStream=null;
                    return Err(100,true);
                 } catch (java.io.IOException grr) {
                    return Err(2,true);
                 }
              }
            } else {
             // Relative forward seek from the read cursor when reading is allowed, otherwise from
             // the write cursor, clamped to the size. Example: read cursor 3 with "seek +4" gives
             // lParm 3, offset 6, position 7.
             if (iOption==9) {
               try {
                 if (rafStream==null) {
                    stream(rFName,Rexx.toRexx(rCommand),Rexx.toRexx(rOpen)); // "c" "open"
                    lCurs=stream(Rexx.toRexx(rCommand),rQuerySize).tolong(); // "c","query size"
                 }
                 if (lReadCurs!=-1) {
                   try {
                     lPart=lReadCurs+lParm;
                     if (lCurs<lPart) {
                       lPart=lCurs;
                     }
                     rafStream.seek((long)lPart);
                     bLastWasRead=true;
                   } catch (java.io.IOException blaHblahML1) {
                     try {
                       rafStream.close();
                       rafStream=null;
                       return Err(100,true);
                     } catch (java.io.IOException grr) {
                       return Err(2,true);
                     }
                   }
                 } else {
                   try {
                     lPart=lWriteCurs+lParm;
                     if (lCurs<lPart) {
                       lPart=lCurs;
                     }
                     rafStream.seek((long)lPart);
                     bLastWasRead=false;
                   } catch (java.io.IOException blaHblahML2) {
                     try {
                        rafStream.close();
                        rafStream=null;
                        return Err(100,true);
                     } catch (java.io.IOException grr) {
                        return Err(2,true);
                     }
                   }
                 }
                // The resulting offset goes into every active cursor, so with separate cursors a
                // plain relative seek also moves the write cursor to the same place.
                if (lWriteCurs>-1) {
                  lWriteCurs=lPart+1;
                }
                if (lReadCurs!=-1) {
                  lReadCurs=lPart+1;
                }
                return new Rexx(rafStream.getFilePointer()+1);
              } catch (java.io.IOException blahblahML3) {
                  try {
                    rafStream.close();
                    rafStream=null;
                    return Err(100,true);
                  } catch (java.io.IOException grr) {
                    return Err(2,true);
                  }
              }
             } else {
              // Relative backward seek, clamped to 0..size. Example: cursor 7 with "seek -2" gives
              // lParm 3, offset 4, position 5; "seek -20" from there stops at position 1.
              if (iOption==10) {
                 try {
                   if (rafStream==null) {
                      stream(rFName,Rexx.toRexx(rCommand),Rexx.toRexx(rOpen)); // "c" "open"
                      lCurs=stream(Rexx.toRexx(rCommand),rQuerySize).tolong(); // "c","query size"
                   }
                   if (lReadCurs!=-1) {
                     try {
                       lPart=lReadCurs-lParm;
                       if (lCurs<lPart) {
                         lPart=lCurs;
                       }
                       if (lPart<0) {
                         lPart=0l;
                       }
                       rafStream.seek((long)lPart);
                       bLastWasRead=true;
                     } catch (java.io.IOException blahblahML4) {
                         try {
                           rafStream.close();
                           rafStream=null;
                           return Err(100,true);
                         } catch (java.io.IOException grr) {
                           return Err(2,true);
                         }
                     }
                   } else {
                     try {
                       lPart=lWriteCurs-lParm;
                       if (lCurs<lPart) {
                         lPart=lCurs;
                       }
                       if (lPart<0) {
                         lPart=0l;
                       }
                       rafStream.seek((long)lPart);
                       bLastWasRead=false;
                     } catch (java.io.IOException blahblahML5) {
                       try {
                         rafStream.close();
                         rafStream=null;
                         return Err(100,true);
                       } catch (java.io.IOException mErr) {
                         return Err(2,true);
                       }
                     }
                   }
                   if (lWriteCurs>-1) {
                     lWriteCurs=lPart+1;
                   }
                   if (lReadCurs!=-1) {
                     lReadCurs=lPart+1;
                   }
                   return new Rexx(rafStream.getFilePointer()+1);
                 } catch (java.io.IOException grr) {
                     try {
                       rafStream.close();
                       rafStream=null;
                       return Err(100,true);
                     } catch (java.io.IOException mErr) {
                       return Err(2,true);
                     }
                 }
              } else {
               // The write-cursor seeks (11-13 and 18) move only lWriteCurs and leave the read
               // cursor where it was; synch restores the read position on the next read. Their
               // clamping matches the plain seeks.
               if (iOption==11) {
                 try {
                   if (rafStream==null) {
                      stream(rFName,Rexx.toRexx(rCommand),Rexx.toRexx(rOpen)); // "c" "open"
                      lCurs=stream(Rexx.toRexx(rCommand),rQuerySize).tolong(); // "c","query size"
                   }
                   if (lCurs<lParm) {
                     lParm=lCurs;
                   }
                   if (lParm<0) {
                     lParm=0l;
                   }
                   rafStream.seek(lParm);
                   lWriteCurs=lParm+1;
                   bLastWasRead=false;
                   return new Rexx(rafStream.getFilePointer()+1);
                 } catch (java.io.IOException pErr) {
                     try {
                       rafStream.close();
                       rafStream=null;
                       return Err(100,true);
                     } catch (java.io.IOException grr) {
                       return Err(2,true);
                     }
                 }
               } else {
                // Example: write cursor 5 with "wseek +2" gives lParm 1, offset 6, position 7.
                if (iOption==12) {
                  try {
                    if (rafStream==null) {
                       stream(rFName,Rexx.toRexx(rCommand),Rexx.toRexx(rOpen)); // "c" "open"
                       lCurs=stream(Rexx.toRexx(rCommand),rQuerySize).tolong(); // "c","query size"
                    }
                    lPart=lWriteCurs+lParm;
                    if (lCurs<lPart) {
                       lPart=lCurs;
                    }
                    rafStream.seek((long)lPart);
                    lWriteCurs=lPart+1;
                    bLastWasRead=false;
                    return new Rexx(rafStream.getFilePointer()+1);
                  } catch (java.io.IOException gotCha) {
                      try {
                         rafStream.close();
                         rafStream=null;
                         return Err(100,true);
                      } catch (java.io.IOException mErr) {
                         return Err(2,true);
                      }
                  }
                } else {
                 if (iOption==13) {
                   try {
                     if (rafStream==null) {
                        stream(rFName,Rexx.toRexx(rCommand),Rexx.toRexx(rOpen)); // "c" "open"
                        lCurs=stream(Rexx.toRexx(rCommand),rQuerySize).tolong(); // "c","query size"
                     }
                     lPart=lWriteCurs-lParm;
                     if (lCurs<lPart) {
                        lPart=lCurs;
                     }
                     if (lPart<0) {
                        lPart=0l;
                     }
                     rafStream.seek((long)lPart);
                     lWriteCurs=lPart+1;
                     bLastWasRead=false;
                     return new Rexx(rafStream.getFilePointer()+1);
                   } catch (java.io.IOException gruppi) {
                       try {
                          rafStream.close();
                          rafStream=null;
                          return Err(100,true);
                       } catch (java.io.IOException mErr) {
                          return Err(2,true);
                       }
                   }
                 } else {
                  // The read-cursor seeks (14-16 and 19) mirror the write-cursor seeks for
                  // lReadCurs. charin and linein send "rseek =" here when cursors are separate.
                  if (iOption==14) {
                    try {
                      if (rafStream==null) {
                         stream(rFName,Rexx.toRexx(rCommand),Rexx.toRexx(rOpen)); // "c" "open"
                         lCurs=stream(Rexx.toRexx(rCommand),rQuerySize).tolong(); // "c","query size"
                      }
                      if (lCurs<lParm) {
                         lParm=lCurs;
                      }
                      if (lParm<0) {
                         lParm=0l;
                      }
                      rafStream.seek(lParm);
                      lReadCurs=lParm+1;
                      bLastWasRead=true;
                      return new Rexx(rafStream.getFilePointer()+1);
                    } catch (java.io.IOException ufo) {
                        try {
                           rafStream.close();
                           rafStream=null;
                           return Err(100,true);
                        } catch (java.io.IOException mErr) {
                           return Err(2,true);
                        }
                    }
                  } else {
                   if (iOption==15) {
                     try {
                       if (rafStream==null) {
                          stream(rFName,Rexx.toRexx(rCommand),Rexx.toRexx(rOpen)); // "c" "open"
                          lCurs=stream(Rexx.toRexx(rCommand),rQuerySize).tolong(); // "c","query size"
                       }
                       lPart=lReadCurs+lParm;
                       if (lCurs<lPart) {
                          lPart=lCurs;
                       }
                       rafStream.seek((long)lPart);
                       lReadCurs=lPart+1;
                       bLastWasRead=true;
                       return new Rexx(rafStream.getFilePointer()+1);
                     } catch (java.io.IOException UghUgh) {
                         try {
                           rafStream.close();
                           rafStream=null;
                           return Err(100,true);
                         } catch (java.io.IOException mErr) {
                           return Err(2,true);
                         }
                     }
                   } else {
                    if (iOption==16) {
                      try {
                        if (rafStream==null) {
                           stream(rFName,Rexx.toRexx(rCommand),Rexx.toRexx(rOpen)); // "c" "open"
                           lCurs=stream(Rexx.toRexx(rCommand),rQuerySize).tolong(); // "c","query size"
                        }
                        lPart=lReadCurs-lParm;
                        if (lCurs<lPart) {
                          lPart=lCurs;
                        }
                        if (lPart<0) {
                          lPart=0l;
                        }
                        rafStream.seek((long)lPart);
                        lReadCurs=lPart+1;
                        bLastWasRead=true;
                        return new Rexx(rafStream.getFilePointer()+1);
                      } catch (java.io.IOException misUnderStand) {
                          try {
                             rafStream.close();
                             rafStream=null;
                             return Err(100,true);
                          } catch (java.io.IOException mErr) {
                             return Err(2,true);
                          }
                      }
                    } else {
                     // Seek from the end. "seek <3" on a 10-byte file gives offset 7, position 8,
                     // leaving 3 bytes to read; a distance over the size stops at position 1. It
                     // uses the handle's own length rather than lCurs.
                     if (iOption==17) {
                       try {
                         if (rafStream==null) {
                            stream(rFName,Rexx.toRexx(rCommand),Rexx.toRexx(rOpen)); // "c" "open"
                            lCurs=stream(Rexx.toRexx(rCommand),rQuerySize).tolong();// "c","query size"
                         }
                         lPart=rafStream.length()-lParm;
                         if (lPart<0) {
                           lPart=0l;
                         }
                         rafStream.seek((long)lPart);
                         if (lWriteCurs>-1) {
                           lWriteCurs=lPart+1;
                           bLastWasRead=false;
                         }
                         if (lReadCurs!=-1) {
                           lReadCurs=lPart+1;
                           bLastWasRead=true;
                         }
                         return new Rexx(rafStream.getFilePointer()+1);
                       } catch (java.io.IOException misUnderStand) {
                           try {
                              rafStream.close();
                              rafStream=null;
                              return Err(100,true);
                           } catch (java.io.IOException mErr) {
                              return Err(2,true);
                           }
                       }
                     } else {
                      // Write-cursor seek from the end. For example, "wseek <0" puts the write
                      // cursor at size+1, so the next writes append.
                      if (iOption==18) {
                        try {
                          if (rafStream==null) {
                             stream(rFName,Rexx.toRexx(rCommand),Rexx.toRexx(rOpen)); // "c" "open"
                             lCurs=stream(Rexx.toRexx(rCommand),rQuerySize).tolong(); // "c","query size"
                          }
                          lPart=rafStream.length()-lParm;
                          if (lPart<0) {
                            lPart=0l;
                          }
                          rafStream.seek((long)lPart);
                          lWriteCurs=lPart+1;
                          bLastWasRead=false;
                          return new Rexx(rafStream.getFilePointer()+1);
                       } catch (java.io.IOException gruops) {
                           try {
                              rafStream.close();
                              rafStream=null;
                              return Err(100,true);
                           } catch (java.io.IOException mErr) {
                              return Err(2,true);
                           }
                       }
                      } else {
                       // Read-cursor seek from the end. For example, "rseek <4" on a 10-byte file
                       // leaves the last 4 bytes to read.
                       if (iOption==19) {
                         try {
                           if (rafStream==null) {
                              stream(rFName,Rexx.toRexx(rCommand),Rexx.toRexx(rOpen)); // "c" "open"
                              lCurs=stream(Rexx.toRexx(rCommand),rQuerySize).tolong(); // "c","query size"
                           }
                           lPart=rafStream.length()-lParm;
                           if (lPart<0) {
                             lPart=0l;
                           }
                           rafStream.seek((long)lPart);
                           lReadCurs=lPart+1;
                           bLastWasRead=true;
                           return new Rexx(rafStream.getFilePointer()+1);
                         } catch (java.io.IOException gooooogle) {
                             try {
                                rafStream.close();
                                rafStream=null;
                                return Err(100,true);
                             } catch (java.io.IOException mErr) {
                                return Err(2,true);
                             }
                         }
                       }
                      }
                     }
                    }
                   }
                  }
                 }
                }
               }
              }
             }
            }
           }
          }
         }
        }
       }
      }
      // Reached after a successful open or a close, both of which answer READY:.
      return Err(0,true);
    }


    public Rexx stream(Rexx command, Rexx rOption) {
      // Runs a command on the open file. Without one, it answers NOFILEOPEN: and records that as
      // the last status. A two-word option whose words start with Q and S, such as "query size",
      // is answered here from the handle's length; every other option goes to the three-argument
      // form with the open file's path.
      if ((rafStream==null) | (rOption==null)) {
         return Err(-1,true);
      }
      if ((rOption.words().OpEq(null,two)) & (rOption.word(one).left(one).upper().OpEq(null,letterQ)) & (rOption.word(two).left(one).upper().OpEq(null,letterS))) {
        try {
           return new Rexx(rafStream.length());
        } catch (java.io.IOException seekError) {
           return Err(7,true);
        }
      }
      return stream(rName,command,rOption);
    }

    public Rexx stream(Rexx rOption) {
      // Reports the last status without changing it: an option starting with D gives the detailed
      // text, one starting with S the short text, e.g. NOTREADY:EOF versus NOTREADY: after a read
      // past the end. It needs an open file. After a failure that dropped the handle, it answers
      // NOFILEOPEN: and that call overwrites the stored status.
      if (rafStream==null) {
         return Err(-1,true);
      }
      Rexx rDorS=rOption.strip().left(one).upper();
      if (rDorS.OpEq(null,letterD)) {
         return Err(-2,true);
      }
      if (rDorS.OpEq(null,rS)) {
         return Err(-2,false);
      }
      return Err(1,true);
    }

    public Rexx delete(Rexx toDelete) {
      // Deletes one file or empty directory with File.delete. A false result, for a missing or
      // undeletable path, becomes NOTREADY:110.
      java.io.File f=null;
      try {
         f=new java.io.File(toDelete.toString());
      } catch (NullPointerException ignored) {
        return Err(1,true);
      }
      if (f.delete()==true) {
         return Err(0,true);
      }
      return Err(3,true);
    }

    public Rexx rename(Rexx rFrom, Rexx rTo) {
      // Answers ALREADY EXISTS when the target exists, NOTREADY:110 when the source is missing,
      // and CANT ACCESS TARGET when File.renameTo returns false.
      java.io.File fFrom=null;
      java.io.File fTo  =null;
      try {
         fFrom=new java.io.File(rFrom.toString());
         fTo  =new java.io.File(rTo.toString());
      } catch (NullPointerException ignored) {
        return Err(1,true);
      }
      if (fFrom.exists()==true) {
         if (fTo.exists()==true) {
            return Err(6,true);
         }
         if (fFrom.renameTo(fTo)==true) {
            return Err(0,true);
         }
         return Err(7,true);
      }
      return Err(3,true);
    }

    public Rexx mkdir(Rexx rDir) {
      // Creates one directory. A false result from File.mkdir, which includes the case where the
      // directory already exists, becomes CANT ACCESS TARGET.
      java.io.File fDir=null;
      try {
         fDir=new java.io.File(rDir.toString());
      } catch (NullPointerException ignored) {
        return Err(1,true);
      }
      if (fDir.mkdir()==true) {
         return Err(0,true);
      }
      return Err(7,true);
    }

    public Rexx mkdirs(Rexx rDirs) {
      // Like mkdir but also creates missing parent directories. A false result from File.mkdirs,
      // e.g. when the path already exists, gives CANT ACCESS TARGET.
      java.io.File fDirs=null;
      try {
         fDirs=new java.io.File(rDirs.toString());
      } catch (NullPointerException ignored) {
        return Err(1,true);
      }
      if (fDirs.mkdirs()==true) {
         return Err(0,true);
      }
      return Err(7,true);
    }

    public  Rexx[] StringArrayToRexxArray(String[] sIn) {
     // Converts each String to Rexx in the same order. A null array gives null, which filetree
     // detects through the NullPointerException that follows when it reads the length.
     Rexx[] rOut=null;
     if (sIn!=null) {
        rOut = new Rexx[sIn.length];
        for (int j = sIn.length, k=1; k<=j ; k++) {
            rOut[k - 1] = Rexx.toRexx(sIn[k - 1]);
        }
     }
     return rOut;
    }

    public Rexx properties(Rexx rFile) {
      // Builds a four-character mask from f or -, d or -, r or -, and w or -. Example: a readable,
      // writable plain file gives "f-rw", and a missing path gives "----".
      Rexx rOut=null;
      try {
         java.io.File f=new java.io.File(rFile.toString());
         if (f.isFile()==true) {
           rOut=new Rexx('f');
         } else {
           rOut=new Rexx('-');
         }
         if (f.isDirectory()==true) {
           rOut=rOut.OpCc(null,lowerD);
         } else {
           rOut=rOut.OpCc(null,dash);
         }
         if (f.canRead()==true) {
           rOut=rOut.OpCc(null,lowerR);
         } else {
           rOut=rOut.OpCc(null,dash);
         }
         if (f.canWrite()==true) {
           rOut=rOut.OpCc(null,lowerW);
         } else {
           rOut=rOut.OpCc(null,dash);
         }
      } catch (NullPointerException nameFault) {
        return Err(3,true);
      }
       return rOut;
    }

    /**
     * Prepares the handle for a read (bMode true) or a write (false) and answers READY: or an
     * error text. With a shared cursor it does nothing, since the handle's position already is
     * that cursor.
     */
    private Rexx synch(boolean bMode) {
      if ((bRWCurs==true)) { // one handle serves both cursors: move it to the cursor about to be used
         if (bMode==true) {
            // The seek happens only when the direction changes, and it seeks to the offset of the
            // stored 1-based cursor. A needed cursor of -1 gives WRONG ACCESS MODE. A failed seek drops
            // the file with NOTREADY:32.
            if (bLastWasRead==false) {
               try {
                  if (lReadCurs!=-1) {
                     rafStream.seek(lReadCurs-1);
                  } else {
                     return Err(5,true);
                  }
               } catch (java.io.IOException _ignore) {
                  try {
                     rafStream.close();
                     rafStream=null;
                     return Err(2,true);
                  } catch (java.io.IOException gz) {
                     rafStream=null;
                     return Err(2,true);
                  }
               }
            }
         } else {
            // Write direction: seeks to the stored write cursor only after a read, with the same
            // failure rules as the read direction.
            if ((bLastWasRead==true)) {
               try {
                  if (lWriteCurs!=-1) {
                     rafStream.seek(lWriteCurs-1);
                  } else {
                    return Err(5,true);
                  }
               } catch (java.io.IOException _ignore) {
                  try {
                    rafStream.close();
                    rafStream = null;
                    return Err(2,true);
                  } catch (java.io.IOException gz) {
                    rafStream = null;
                    return Err(2,true);
                  }
               }
            }
         }
      }
      return Err(0,true);
    }

    public Rexx chars(Rexx rFile) {
      // Opens rFile for both directions unless it is already open that way, then counts the
      // remaining bytes as chars() does.
      Rexx rStream=stream(rFile,Rexx.toRexx(rCommand),Rexx.toRexx(rOpen)); // "c" "open"
      if (rStream.OpNotEq(null,Rexx.toRexx(rReady))) {
         return rStream;
      }
      return chars();
    }

    public Rexx chars () {
      // With a file, answers the bytes left from the read cursor: size 10 with cursor 4 gives 7,
      // and cursor 11 gives 0. A write-only file gives CANT ACCESS TARGET. On the console it
      // answers only 1 or 0, from BufferedReader.ready, not a count.
      Rexx rStream =null;
      if (rafStream!=null) {
         if (lReadCurs!=-1) {
            try {
               // Here lWriteCurs>-1 means separate cursors, so the handle is first moved back to
               // the read cursor. bLastWasRead is then set, so a following read does not seek
               // again.
               if (lWriteCurs>-1) {
                  rStream=synch(true);
                  if (rStream.OpNotEq(null,Rexx.toRexx(rReady))) {
                     return rStream;
                  }
                  bLastWasRead=true;
               }
               return new Rexx(rafStream.length()-lReadCurs+1);
            } catch (java.io.IOException _ignore) {
                 try {
                   rafStream.close();
                   rafStream = null;
                    return Err(2,true);
                 } catch (java.io.IOException gz) {
                   rafStream = null;
                    return Err(2,true);
                 }
            }
         } else {
            return Err(7,true);
         }
      } else {
         try {
               return new Rexx((disConsoleIn.ready())?1:0);
         } catch (java.io.IOException madBugErr) {
                return new Rexx(0);
         }
      }
    }

    public Rexx lines (Rexx rFile) {
      // Opens rFile for both directions unless it is already open that way, then answers as
      // lines() does.
      Rexx    rStream=null;
      rStream=stream(rFile,Rexx.toRexx(rCommand),Rexx.toRexx(rOpen)); // "c" "open"
      if (rStream.OpNotEq(null,Rexx.toRexx(rReady))) {
         return rStream;
      }
      return lines();
    }

    public Rexx lines ( ) {
        // Answers 1 while at least one byte remains at or after the read cursor (size minus cursor
        // > -1, e.g. size 10 with cursor 10) and 0 at the end; it does not count lines. The
        // console form answers whether input is ready.
        if (rafStream!=null) {
           if (lReadCurs!=-1) {
              try {
                 if (rafStream.length()-lReadCurs>-1) {
                    return new Rexx(1);
                 } else {
                    return new Rexx(0);
                 }
              } catch (java.io.IOException survival) {
                try {
                   rafStream.close();
                   rafStream = null;
                   return Err(2,true);
                } catch (java.io.IOException gz) {
                   rafStream = null;
                   return Err(2,true);
                }
              }
           } else {
              return Err(7,true);
           }
        } else {
            try {
                 if (disConsoleIn.ready()) {
                    return new Rexx(1);
                 } else {
                    return new Rexx(0);
                 }
            } catch (java.io.IOException madBugErr) {
               return new Rexx(0);
            }
        }
    }

    public Rexx charin (Rexx rFile) {
      // Reads one byte at the read cursor of rFile, opening the file for both directions first if
      // needed, and answers it as a one-character string. The ISO-8859-1 mapping turns byte values
      // 0-255 into chars 0-255 one to one.
      int  iRead=0;
      byte[]   blob=new byte[1];
      Rexx rStream=stream(rFile,Rexx.toRexx(rCommand),Rexx.toRexx(rOpen)); // "c" "open"
      if (rStream.OpNotEq(null,Rexx.toRexx(rReady))) {
         return rStream;
      }
      try {
         if (lReadCurs==-1) {
            return Err(7,true);
         }
         if (lWriteCurs>-1) {
            rStream=synch(true);
            if (rStream.OpNotEq(null,Rexx.toRexx(rReady))) {
               return rStream;
            }
         }
         iRead=rafStream.read();
         // At end of file the cursor stays put and the answer is NOTREADY:EOF.
         if (iRead==-1) {
            Err(4,true);
            return Err(4,true);
         }
         lReadCurs++;
         bLastWasRead=true;
         // byteValue keeps the low eight bits of the 0-255 value that read() returned.
         blob[0]=new Integer(iRead).byteValue();
         return Rexx.toRexx(new String(blob,"8859_1"));
      } catch (java.io.IOException _ignore) {
         try {
            rafStream.close();
            rafStream = null;
            return Err(2,true);
         } catch (java.io.IOException gz) {
            rafStream = null;
            return Err(2,true);
         }
      }
    }

    public Rexx charin ( ) {
      // Same as charin(rFile) on the open file. Without an open file it reads the console, and
      // then answers the char code as a number (-1 at end of input) rather than a character.
      int  iRead=0;
      byte[]   blob=new byte[1];
      if (rafStream==null) { //not initialized. read from stdin
         try {
           	return new Rexx(disConsoleIn.read());
         } catch (java.io.IOException cannotReadConsole) {
              return Err(2,true);
         }
      }
      try {
         if (lReadCurs==-1) {
            return Err(7,true);
         }
         if (lWriteCurs>-1) {
            Rexx rStream=synch(true);
            if (rStream.OpNotEq(null,Rexx.toRexx(rReady))) {
               return rStream;
            }
         }
         iRead=rafStream.read();
         if (iRead==-1) {
            Err(4,true);
            return Err(4,true);
         }
         lReadCurs++;
         bLastWasRead=true;
         blob[0]=new Integer(iRead).byteValue();
         return Rexx.toRexx(new String(blob,"8859_1"));
      } catch (java.io.IOException _ignore) {
         try {
            rafStream.close();
            rafStream = null;
            return Err(2,true);
         } catch (java.io.IOException gz) {
            rafStream = null;
            return Err(2,true);
         }
      }
    }

    public Rexx charin (Rexx rFile, long lStart, int iCount) {
      // Reads up to iCount bytes of rFile from 1-based lStart, or from the read cursor when lStart
      // is 0, and answers them as a string. Fewer bytes come back near the end, and "" at the end.
      // The buffer is sized with max(iCount,0) before the checks, so a negative count fails with a
      // syntax error rather than an array exception.
      Rexx rStream=null;
      byte[] blob=new byte[Math.max(iCount,0)];
      rStream=stream(rFile,Rexx.toRexx(rCommand),Rexx.toRexx(rOpen)); // "c" "open"
      if (rStream.OpNotEq(null,Rexx.toRexx(rReady))) {
         return rStream;
      }
      if (lReadCurs==-1) {
         return Err(7,true);
      }
      if ((lStart<0) | (iCount<0)) {
         return Err(1,true);
      }
      // A start of 0 reads from the current read position. Any other start is 1-based, so "seek
      // =5" means offset 4. With separate cursors the read cursor is moved to the start, otherwise
      // the shared one.
      if (lStart!=0) {
         if (bRWCurs==true) {
            rStream=stream(Rexx.toRexx(rCommand),Rexx.toRexx(new StringBuffer("rseek =").append(String.valueOf(lStart)).toString()));
            // A seek answers a number on success. Anything else is an error text and is passed
            // back unchanged.
            if (rStream.datatype(Rexx.toRexx(rNumeric)).OpNotEq(null,one)) {
               return rStream;
            }
         } else {
            rStream=stream(Rexx.toRexx(rCommand),Rexx.toRexx(new StringBuffer(String.valueOf(rSeekAt)).append(String.valueOf(lStart)).toString()));
            if (rStream.datatype(Rexx.toRexx(rNumeric)).OpNotEq(null,one)) {
               return rStream;
            }
         }
      }
      rStream=Rexx.toRexx("");
      try {
         // The result and the cursor advance are sized by the count read() returns.
         int iGot=rafStream.read(blob,0,iCount);
         // read returns -1 at end of file; max(iGot,0) turns that into an empty string and no
         // cursor movement.
         rStream=Rexx.toRexx(new String(blob,0,Math.max(iGot,0),"8859_1"));
         lReadCurs=(new Rexx(lReadCurs).OpAdd(null,rStream.length())).tolong();
         bLastWasRead=true;
         return rStream;
      } catch (java.io.IOException _ignore) {
           try {
              rafStream.close();
              rafStream = null;
              return Err(2,true);
           } catch (java.io.IOException gz) {
              rafStream = null;
              return Err(2,true);
           }
      }
    }

    /**
     * Same as charin (Rexx rFile, long lStart, int iCount), but reading from
     * the handle that's already open. 
     */
    public Rexx charin (long lStart, int iCount) {
      Rexx rStream=null;
      byte[] blob=new byte[Math.max(iCount,0)];
      // Unlike the file-name form, it answers NOFILEOPEN: when no file is open rather than opening
      // one.
      if (rafStream==null) {
         return Err(-1,true);
      }
      if (lReadCurs==-1) {
         return Err(7,true);
      }
      if ((lStart<0) | (iCount<0)) {
         return Err(1,true);
      }
      // lStart is 1-based as in the file-name form. With separate cursors only the read cursor
      // moves; otherwise the shared one does.
      if (lStart!=0) {
         if (bRWCurs==true) {
            rStream=stream(Rexx.toRexx(rCommand),Rexx.toRexx(new StringBuffer("rseek =").append(String.valueOf(lStart)).toString()));
            if (rStream.datatype(Rexx.toRexx(rNumeric)).OpNotEq(null,one)) {
               return rStream;
            }
         } else {
            rStream=stream(Rexx.toRexx(rCommand),Rexx.toRexx(new StringBuffer(String.valueOf(rSeekAt)).append(String.valueOf(lStart)).toString()));
            if (rStream.datatype(Rexx.toRexx(rNumeric)).OpNotEq(null,one)) {
               return rStream;
            }
         }
      }
      try {
         int iGot=rafStream.read(blob,0,iCount);
         rStream=Rexx.toRexx(new String(blob,0,Math.max(iGot,0),"8859_1"));
         lReadCurs=(new Rexx(lReadCurs).OpAdd(null,rStream.length())).tolong();
         bLastWasRead=true;
         return rStream;
      } catch (java.io.IOException _ignore) {
        try {
           rafStream.close();
           rafStream = null;
           return Err(2,true);
        } catch (java.io.IOException gz) {
           rafStream = null;
           return Err(2,true);
        }
      }
    }

    public Rexx linein (Rexx rFile, int iSeekMode, int iReadMode) {
      // Reads one line of rFile, opening it first if needed. iSeekMode 0 first moves the read
      // position to the start of the file, and 1 keeps it. iReadMode 0 stops there and answers "",
      // and 1 reads the line. Any other mode value is a syntax error.
      Rexx rStream=null;
      int iLen=0;
      rStream=stream(rFile,Rexx.toRexx(rCommand),Rexx.toRexx(rOpen)); // "c" "open"
      if (rStream.OpNotEq(null,Rexx.toRexx(rReady))) {
         return rStream;
      }
      // & binds tighter than |, so this reads as (seek mode is neither 0 nor 1) or (read mode is
      // neither 0 nor 1).
      if ((iSeekMode!=0) & (iSeekMode!=1) | (iReadMode!=0) & (iReadMode!=1)) {
         return Err(1,true);
      }
      if (rafStream==null) {
         return Err(-1,true);
      }
      // The seek sends "=0", which becomes offset -1 and is clamped to 0, so the position becomes
      // 1. A seek answer that is not a number is an error text and is returned.
      if (iSeekMode==0) {
         if ((bRWCurs==true)) {
            rStream=stream(Rexx.toRexx(rCommand),Rexx.toRexx(rRSeekAtZero));
         } else {
            rStream=stream(Rexx.toRexx(rCommand),Rexx.toRexx(rSeekAtZero));
         }
         if (rStream.datatype(Rexx.toRexx(rNumeric)).OpEq(null,zero)) {
            return rStream;
         }
      }
      if (iReadMode==0) {
         return Rexx.toRexx("");
      }
      if (rafStream==null) { //not initialized. read from stdin
         try {
            return Rexx.toRexx(disConsoleIn.readLine());
         } catch (java.io.IOException cannotReadConsole) {
            return Err(2,true);
         }
      }
      if (lReadCurs!=-1) {
         try {
            if (lWriteCurs>-1) {
               rStream=synch(true);
               if (rStream.OpNotEq(null,Rexx.toRexx(rReady))) {
                  return rStream;
               }
            }
            // RandomAccessFile.readLine turns each byte into a char up to a line end and answers
            // null at end of file. A NullPointerException in this block is reported as
            // NOTREADY:EOF.
            rStream=Rexx.toRexx(rafStream.readLine());
            iLen=rStream.length().toint();
            // The cursor is taken from the handle position, so it counts the terminator readLine
            // consumed. The cap keeps the cursor at most size+1, one past the last byte.
            lReadCurs=rafStream.getFilePointer()+1;
            long temp=rafStream.length();
            if (lReadCurs>temp+1) {
               lReadCurs=temp+1;
            }
            bLastWasRead=true;
            // An empty line answers "", the same as a blank line in the file.
            if (rStream.length().OpEq(null,zero)) {
               return Rexx.toRexx("");
            } else {
               // A line whose last char has code 13 loses it, whatever newline mode setparms
               // chose.
               if (rStream.right(one).c2d().OpEq(null,carriageReturnCode)) {
                  return rStream.left(new Rexx(iLen-1));
               } else {
                  return rStream ;//line that isn't CRLF oriented.
               }
            }
         } catch (NullPointerException eof) {
            return Err(4,true);
         } catch (java.io.IOException fErr) {
            try {
                rafStream.close();
                rafStream = null;
                return Err(2,true);
            } catch (java.io.IOException gz) {
               rafStream = null;
               return Err(2,true);
            }
         }
      } else {
         return Err(7,true);
      }
    }

    public Rexx linein (int iSeekMode, int iReadMode) {
        // Same as the file-name form on the already open file; without one it answers NOFILEOPEN:.
        Rexx rStream=null;
        int   iLen   =0;
        long lLength=0;
        if ((iSeekMode!=0) & (iSeekMode!=1) | (iReadMode!=0) & (iReadMode!=1)) {
           return Err(1,true);
        }
        if (rafStream==null) {
           return Err(-1,true);
        }
        if (iSeekMode==0) {
           if ((bRWCurs==true)) {
            rStream=stream(Rexx.toRexx(rCommand),Rexx.toRexx(rRSeekAtZero));
           } else {
            rStream=stream(Rexx.toRexx(rCommand),Rexx.toRexx(rSeekAtZero));
           }
           if (rStream.datatype(Rexx.toRexx(rNumeric)).OpEq(null,zero)) {
              return rStream;
           }
        }
        if (iReadMode==0) {
           return Rexx.toRexx("");
        }
        if (rafStream==null) {
           try {
              return Rexx.toRexx(disConsoleIn.readLine());
           } catch (java.io.IOException cannotReadConsole) {
                return Err(2,true);
           }
        }
        if (lReadCurs!=-1) {
           try {
            if (lWriteCurs>-1) {
               rStream=synch(true);
               if (rStream.OpNotEq(null,Rexx.toRexx(rReady))) {
                  return rStream;
               }
            }
            rStream=Rexx.toRexx(rafStream.readLine());
            iLen=rStream.length().toint();
            lReadCurs=rafStream.getFilePointer()+1;
            lLength=rafStream.length();
            if (lReadCurs>lLength+1) {
               lReadCurs=lLength+1;
            }
            bLastWasRead=true;
            if (rStream.length().OpEq(null,zero)) {
               return Rexx.toRexx("");
            } else {
               if (rStream.right(one).c2d().OpEq(null,carriageReturnCode)) {
                  return rStream.left(new Rexx(iLen-1));
               } else {
                  return rStream; //line that isn't CRLF oriented.
               }
            }
         } catch (NullPointerException eof) {
             return Err(4,true);
         } catch (java.io.IOException fErr) {
           try {
             rafStream.close();
             rafStream = null;
             return Err(2,true);
           } catch (java.io.IOException gz) {
             rafStream = null;
             return Err(2,true);
           }
         }
        } else {
           return Err(7,true);
        }
    }

    public Rexx linein ( ) {
      // Reads one line from the open file, or from the console when none is open; a console line
      // arrives without its terminator. Unlike the other forms, it does not cap lReadCurs at
      // size+1, and it strips a trailing CR only in newline mode 1.
      Rexx rStream=null;
      int   iLen   =0;
      if (rafStream==null) {
         try {
              return Rexx.toRexx(disConsoleIn.readLine());
         } catch (java.io.IOException cannotReadConsole) {
           return Err(2,true);
         }
      }
      if (lReadCurs!=-1) {
         try {
            if (lWriteCurs>-1) {
                rStream=synch(true);
                if (rStream.OpNotEq(null,Rexx.toRexx(rReady))) {
                   return rStream;
                }
            }
            rStream=Rexx.toRexx(rafStream.readLine());
            iLen=rStream.length().toint();
            lReadCurs=rafStream.getFilePointer()+1;
            bLastWasRead=true;
            if (rStream.length().OpEq(null,zero)) {
               return Rexx.toRexx("");
            } else {
               if (rStream.right(one).OpEq(null,carriageReturn) & iNLRN==1) {
                  return rStream.left(new Rexx(iLen-1));
               } else {
                  return rStream; //line that isn't CRLF oriented.
               }
            }
          } catch (NullPointerException eof) {
              return Err(4,true);
          } catch (java.io.IOException fErr) {
            try {
               rafStream.close();
               rafStream = null;
               return Err(2,true);
            } catch (java.io.IOException gz) {
               rafStream = null;
               return Err(2,true);
            }
          }
      } else {
        return Err(7,true);
      }
    }

    public Rexx linein (Rexx sFile) {
       // Opens sFile for both directions unless it is already open that way, then reads one line
       // from the read cursor, as linein(1, 1) does on the open file.
       Rexx  sTmp  =null;
       int   iLen  =0;
       long lLength=0;
       sTmp=stream(sFile,Rexx.toRexx(rCommand),Rexx.toRexx(rOpen)); // "c" "open"
       if (sTmp.OpNotEq(null,Rexx.toRexx(rReady))) {
          return sTmp;
       }
       if (lReadCurs!=-1) {
          try {
             if (lWriteCurs>-1) {
               sTmp=synch(true);
               if (sTmp.OpNotEq(null,Rexx.toRexx(rReady))) {
                  return sTmp;
               }
             }
             sTmp=Rexx.toRexx(rafStream.readLine());
             iLen=sTmp.length().toint();
             lReadCurs=rafStream.getFilePointer()+1;
             lLength=rafStream.length();
             if (lReadCurs>lLength+1) {
               lReadCurs=lLength+1;
             }
             bLastWasRead=true;
             if (sTmp.length().OpEq(null,zero)) {
                 return Rexx.toRexx("");
             } else {
                 if (sTmp.right(one).c2d().OpEq(null,carriageReturnCode)) {
                    return sTmp.left(new Rexx(iLen-1)); //cutting new trailing '\r'
                 } else {
                    return sTmp; // line that isn't CRLF oriented.
                 }
             }
           } catch (NullPointerException eof) {
              return Err(4,true);
           } catch (java.io.IOException uhOhs ) {
             try {
               rafStream.close();
               rafStream = null;
               return Err(2,true);
             } catch (java.io.IOException gz) {
               rafStream = null;
               return Err(2,true);
             }
           }
       } else {
         return Err(7,true);
       }
    }
    /**
     * writes a string to the stream.
     * @param s the REXX string to be written; null writes nothing
     * @param l the position where to start writing. if 0, starts at the current
     * writing pos.
     * @return the status text; a syntax error if l<0
     */

    public Rexx charout (Rexx s, long l) {
      Rexx rCheckSpeedOfSync=null;
      if (rafStream==null) {
         return Err(-1,true);
      }
      if (lWriteCurs==-1) {
         return Err(7,true);
      }
      if (l<0) {
         return Err(1,true);
      }
      if (s==null) {
         s=Rexx.toRexx("");
      }
      // synch runs before the optional seek, so an explicit start overrides the position it
      // restored.
      if (lReadCurs!=-1) {
         rCheckSpeedOfSync=synch(false);
         if (rCheckSpeedOfSync.OpNotEq(null,Rexx.toRexx(rReady))) {
            return rCheckSpeedOfSync;
         }
      }
      String sStr=s.toString();
      // l is 1-based. With separate cursors "wseek =l" moves only the write cursor; otherwise
      // "seek =l" moves the shared cursor. For example, l 5 writes from offset 4. A target past
      // the end is clamped to size+1, so the write then appends.
      if (l!=0) {
         if (bRWCurs==true) {
            rCheckSpeedOfSync=stream(Rexx.toRexx(rCommand),Rexx.toRexx(new StringBuffer(String.valueOf(rWSeekAt)).append(String.valueOf(l)).toString()));
            if (rCheckSpeedOfSync.datatype(Rexx.toRexx(rNumeric)).OpNotEq(null,one)) {
               return rCheckSpeedOfSync;
            }
         } else {
            rCheckSpeedOfSync=stream(Rexx.toRexx(rCommand),Rexx.toRexx(new StringBuffer(String.valueOf(rSeekAt)).append(String.valueOf(l)).toString()));
         }
         if (rCheckSpeedOfSync.datatype(Rexx.toRexx(rNumeric)).OpNotEq(null,one)) {
            return rCheckSpeedOfSync;
         }
      }
      try {
         rafStream.writeBytes(sStr);
         if (bRWCurs==true) {
            lWriteCurs+=sStr.length();
         } else {
            if (lWriteCurs==-2) {
               lReadCurs+=sStr.length();
            } else {
               lWriteCurs+=sStr.length();
            }
         }
         bLastWasRead=false;
      } catch (java.io.IOException _ignore) {
           try {
             rafStream.close();
             rafStream = null;
             return Err(2,true);
           } catch (java.io.IOException gz) {
             rafStream = null;
             return Err(2,true);
           }
      }
      return Err(0,true);
    }

    public Rexx charout (Rexx rFile, Rexx s) {
      // Opens rFile for both directions unless it is already open that way, then writes s at the
      // current write position.
      Rexx sStream=stream(rFile,Rexx.toRexx(rCommand),Rexx.toRexx(rOpen)); // "c" "open"
      if (sStream.OpNotEq(null,Rexx.toRexx(rReady))) {
         return sStream;
      }
      return charout(s);
    }

    public Rexx charout (Rexx rFile, Rexx s, long l) {
      // Opens rFile for both directions unless it is already open that way, then writes s from
      // 1-based position l, or from the write position when l is 0.
      Rexx sStream=stream(rFile,Rexx.toRexx(rCommand),Rexx.toRexx(rOpen)); // "c" "open"
      if (sStream.OpNotEq(null,Rexx.toRexx(rReady))) {
         return sStream;
      }
      return charout(s,l);
    }

    /**
     * writes a string followed by the newline sequence to the stream.
     * @param s the REXX string to be written
     * @throws NullPointerException if s==null and no file is open
     */

    public Rexx lineout(Rexx s) {
        Rexx rCheckSpeedOfSync =null;
        // On the console, s is used as given; the replacement of a null s by "" below applies only
        // to files.
        if (rafStream==null) {
           try {
              dosConsoleOut.writeBytes(s.OpCc(null,rNLine).toString());
              dosConsoleOut.flush();
              return Err(0,true);
           } catch (java.io.IOException _ignore) {
              return Err(7,true);
           }
        }
        if (lWriteCurs==-1) {
           return Err(7,true);
        } else {
          if (s==null) {
             s=Rexx.toRexx("");
          }
          if (lReadCurs!=-1) {
              rCheckSpeedOfSync=synch(false);
              if (rCheckSpeedOfSync.OpNotEq(null,Rexx.toRexx(rReady))) {
                 return rCheckSpeedOfSync;
              }
          }
          // The newline is appended before writing, so the cursor advance counts it: "abc" with CR
          // LF moves the cursor by 5.
          String sStr=s.OpCc(null,rNLine).toString();
          try {
            rafStream.writeBytes(sStr);
            if (bRWCurs==true) {
              lWriteCurs+=sStr.length();
            } else {
              if (lWriteCurs==-2) {
                lReadCurs+=sStr.length();
              } else {
                lWriteCurs+=sStr.length();
              }
            }
            bLastWasRead=false;
          } catch (java.io.IOException OhLookMum) {
              try {
                rafStream.close();
                rafStream = null;
                return Err(2,true);
              } catch (java.io.IOException gz) {
                rafStream = null;
                return Err(2,true);
              }
          }
          return Err(0,true);
       }
    }

    public Rexx lineout (Rexx s, long l) {
      // Like charout(s, l), with rNLine appended to s first. A null s writes only the newline.
      Rexx rCheckSpeedOfSync=null;
      if (rafStream==null) {
         return Err(-1,true);
      }
      if (lWriteCurs==-1) {
         return Err(7,true);
      }
      if (l<0) {
         return Err(1,true);
      }
      if (s==null) {
         s=Rexx.toRexx("");
      }
      s=s.OpCc(null,rNLine);
      if (lReadCurs!=-1) {
         rCheckSpeedOfSync=synch(false);
         if (rCheckSpeedOfSync.OpNotEq(null,Rexx.toRexx(rReady))) {
            return rCheckSpeedOfSync;
         }
      }
      String sStr=s.toString();
      if (l!=0) {
         if (bRWCurs==true) {
            rCheckSpeedOfSync=stream(Rexx.toRexx(rCommand),Rexx.toRexx(new StringBuffer(String.valueOf(rWSeekAt)).append(String.valueOf(l)).toString()));
            if (rCheckSpeedOfSync.datatype(Rexx.toRexx(rNumeric)).OpNotEq(null,one)) {
               return rCheckSpeedOfSync;
            }
         } else {
            rCheckSpeedOfSync=stream(Rexx.toRexx(rCommand),Rexx.toRexx(new StringBuffer(String.valueOf(rSeekAt)).append(String.valueOf(l)).toString()));
         }
         if (rCheckSpeedOfSync.datatype(Rexx.toRexx(rNumeric)).OpNotEq(null,one)) {
            return rCheckSpeedOfSync;
         }
      }
      try {
         rafStream.writeBytes(sStr);
         if (bRWCurs==true) {
            lWriteCurs+=sStr.length();
         } else {
            if (lWriteCurs==-2) {
               lReadCurs+=sStr.length();
            } else {
               lWriteCurs+=sStr.length();
            }
         }
         bLastWasRead=false;
      } catch (java.io.IOException _ignore) {
           try {
             rafStream.close();
             rafStream = null;
             return Err(2,true);
           } catch (java.io.IOException gz) {
             rafStream = null;
             return Err(2,true);
           }
      }
      return Err(0,true);
    }

    public Rexx lineout (Rexx rFile, Rexx s, long l) {
      // Opens rFile for both directions unless it is already open that way, then writes the line
      // from position l as lineout(s, l) does.
      Rexx rStream=null;
      rStream=stream(rFile,Rexx.toRexx(rCommand),Rexx.toRexx(rOpen)); // "c" "open"
      if (rStream.OpNotEq(null,Rexx.toRexx(rReady))) {
         return rStream;
      }
      return lineout(s,l);
    }


    public Rexx lineout (Rexx rFile, Rexx s) {
      // Opens rFile for both directions unless it is already open that way, then writes the line
      // at the current write position.
      Rexx rStream=null;
      rStream=stream(rFile,Rexx.toRexx(rCommand),Rexx.toRexx(rOpen)); // "c" "open"
      if (rStream.OpNotEq(null,Rexx.toRexx(rReady))) {
         return rStream;
      }
      return lineout(s);
    }

    public Rexx[] filetree(Rexx rDir) {
      // Lists the entry names of rDir, not full paths, in the order File.list returns them. The
      // Err call runs even on success, so after any listing the last status reads
      // NOTREADY:NOSUCHDIRECTORY.
      Rexx[] rOut=new Rexx[1];
      try {
         rOut[0]=Err(9,true); // returned when the directory can't be listed or is empty
         Rexx[] rList=StringArrayToRexxArray(new java.io.File(rDir.toString()).list());
         if (rList.length==0) {
            rList=rOut;
         }
         return rList;
      } catch (NullPointerException n) {
         return rOut;
      }
    }

    public Rexx[] filetree(Rexx rDir, Rexx rPattern) {
      // Case-insensitive form of the three-argument filetree.
      return filetree(rDir,rPattern,false);
    }

    public Rexx[] filetree(Rexx rDir, Rexx rPattern, boolean bCaseSensitive) {
      // Filters filetree(rDir) through the wildcard matcher. The first pass records a '1' or '0'
      // per name in rMatches and counts the hits, so the result array gets the exact size; the
      // second pass copies the flagged names in listing order. Example: a.txt, b.doc and c.txt
      // with "*.TXT", case-insensitive, give the flags "101" and the result [a.txt, c.txt].
      Rexx   rMatches=Rexx.toRexx("");
      Rexx[] rMatches2=null;
      Rexx[] rDirs=filetree(rDir);
      int iOut=0;
      // A single entry that starts with NOTREADY: is the listing's error text and is returned
      // unchanged.
      if ((rDirs.length==1) & (rDirs[0].left(new Rexx(9)).OpEq(null,Rexx.toRexx("NOTREADY:")))) {
         return rDirs;
      }
      for (int j = rDirs.length, i=1; i<=j; i++) {
         Rexx rMatchFlag=null;
         if ((bCaseSensitive==true)) {
            rMatchFlag=new Rexx(satisfies(rDirs[i-1],rPattern));
         } else {
            // Case-insensitive matching upper-cases both the name and the pattern before
            // comparing.
            rMatchFlag=new Rexx(satisfies(rDirs[i-1].upper(),rPattern.upper()));
         }
         if (rMatchFlag.OpEq(null,one)) {
            iOut++;
         }
         rMatches=rMatches.OpCc(null,rMatchFlag);
      }
      rMatches2=new Rexx[iOut];
      iOut=0;
      for (int j = rDirs.length, i=1; i<=j; i++) {
         if (rMatches.substr(new Rexx(i),new Rexx(1)).OpEq(null,oneChar)) {
            rMatches2[iOut]=rDirs[i-1];
            iOut++;
         }
      }
      return rMatches2;
    }

    // wildcard match: '*' matches any run of characters, '?' a single one
    private boolean satisfies(Rexx name,Rexx rPattern) {
      // iChars and iPattern are 1-based positions in name and rPattern. They advance together over
      // literal characters, '?' and '*' move them forward, and '*' hands the rest of both strings
      // to a recursive call.
      int iChars=1;
      int iPattern=1;
      int iMax=0;
      Rexx rCmp=null;
      Rexx c   =null;
      Rexx carattere   =null;
      boolean boll  =true;
      // reduction 1: "**" "*?" "?*" is equal to "*"
      while  ((rPattern.pos(Rexx.toRexx("**")).OpNotEq(null,zero)) |
              (rPattern.pos(Rexx.toRexx("*?")).OpNotEq(null,zero)) |
              (rPattern.pos(Rexx.toRexx("?*")).OpNotEq(null,zero))
             ) {
             // The loop repeats until none of the three pairs is left, because one replacement can
             // form a new pair: "*?*" becomes "**" and then "*".
             rPattern=rPattern.changestr(Rexx.toRexx("**"),new Rexx('*'));
             rPattern=rPattern.changestr(Rexx.toRexx("*?"),new Rexx('*'));
             rPattern=rPattern.changestr(Rexx.toRexx("?*"),new Rexx('*'));
      }
      iMax=rPattern.length().toint();
      while (boll) {
         // c and carattere are the current characters of the name and the pattern. A literal
         // mismatch ends the match as false.
         c=name.substr(new Rexx(iChars),new Rexx(1));
         carattere=rPattern.substr(new Rexx(iPattern),new Rexx(1));
         if ((c.OpNotEq(null,carattere)) & (carattere.OpNotEq(null,star)) &
             (carattere.OpNotEq(null,question))) {
            boll=false;
            break;
         }
         if (carattere.OpEq(null,question)) {
            // A '?' in the last pattern position that meets the last name character completes the
            // match.
            if ((iPattern==iMax) & (iChars==name.length().toint())) {
               return boll;
            }
            // howManyQuestions counts the run of consecutive '?' starting here. After the
            // reduction, no '*' can follow the run directly.
            int howManyQuestions=1;
            while (rPattern.substr(new Rexx(iPattern+howManyQuestions),new Rexx(1)).OpEq(null,question)) {
                  howManyQuestions++;
            }
            // A '?' run that reaches past the name's end matches only when it ends both the name
            // and the pattern.
            if (howManyQuestions>(name.length().toint()-iChars)) {
               // Example: name "abcd" at iChars 3 with "??" ending the pattern. The run of 2
               // exceeds 4-3=1, and 2 equals 4-3+1 with the run ending the pattern, so the answer
               // is true; "???" there gives false.
               return (howManyQuestions==name.length().toint()-iChars+1) & (iPattern+howManyQuestions-1==iMax);
            }
            int iTellMeMore=0;
            int iTellMeMore2=iPattern+howManyQuestions;
            // the literal part after the '?' run ends at the next wildcard or at the pattern end
            if ((rPattern.pos(new Rexx('?'),new Rexx(iTellMeMore2)).max(
                               rPattern.pos(new Rexx('*'),new Rexx(iTellMeMore2)))).OpNotEq(null,zero)) {
                // iTellMeMore becomes the nearer of the next '?' and the next '*' after the run.
                // pos answers 0 for none, so when one search gives 0, the other position is used.
                iTellMeMore     =(rPattern.pos(new Rexx('?'),new Rexx(iTellMeMore2))).toint();
                int iTellMeMore3=(rPattern.pos(new Rexx('*'),new Rexx(iTellMeMore2))).toint();
                if ((iTellMeMore==0) | ((iTellMeMore>iTellMeMore3) & (iTellMeMore3!=0))) {
                    iTellMeMore=iTellMeMore3;
                }
            } else {
                // With no wildcard left, the literal runs to the end of the pattern, so
                // iTellMeMore points one past the pattern.
                iTellMeMore=iMax+1;
            }
            // rCmp is the literal between the '?' run and the next wildcard. It must start right
            // after the characters the run stands for.
            rCmp=rPattern.substr(new Rexx(iTellMeMore2),new Rexx(iTellMeMore-iTellMeMore2));
            int iCount=name.pos(rCmp,new Rexx(iChars+howManyQuestions)).toint();
            if (iCount!=iChars+howManyQuestions) {
               return false;
            }
            // Both positions are left on the literal's last character, and the shared step at the
            // loop's end moves them past it. Example: "abcde" against "a??de": the run covers b
            // and c, "de" is found at 4, both positions become 5, the step takes them past both
            // ends, and the answer is true.
            iChars=iCount+rCmp.length().OpSub(null,one).toint();
            iPattern=(new Rexx(iTellMeMore2)).OpAdd(null,rCmp.length().OpSub(null,one)).toint();
         }
         if (carattere.OpEq(null,star)) {
            // A '*' in the last pattern position matches whatever is left of the name, including
            // nothing.
            if (iPattern==iMax) {
               return boll;
            }
            // iPattern moves to the literal that, after the reduction, must follow the '*'.
            iPattern++;
            int iTellMeMore=0;
            if ((rPattern.pos(new Rexx('?'),new Rexx(iPattern)).max(
                              rPattern.pos(new Rexx('*'),new Rexx(iPattern)))).OpNotEq(null,zero)) {
                iTellMeMore     =(rPattern.pos(new Rexx('?'),new Rexx(iPattern))).toint();
                int iTellMeMore3=(rPattern.pos(new Rexx('*'),new Rexx(iPattern))).toint();
                if ((iTellMeMore==0) | ((iTellMeMore>iTellMeMore3) & (iTellMeMore3!=0))) {
                    iTellMeMore=iTellMeMore3;
                }
            } else {
                iTellMeMore=iMax+1;
            }
            // After the reduction, the character after '*' is a literal. The segment up to the
            // next wildcard is searched from iChars, and each occurrence is tried in turn against
            // the rest of the pattern.
            rCmp=rPattern.substr(new Rexx(iPattern),new Rexx(iTellMeMore-iPattern));
            int iCount=name.pos(rCmp,new Rexx(iChars)).toint();
            while (iCount!=0) {
                // Example: "*.txt" against "notes.txt": ".txt" is found at 6 and iNext is 10, past
                // the 9-char name, so it matches. Against "a.txt.bak", the only ".txt" ends before
                // the name does, so the answer is false.
                int iNext=iCount+rCmp.length().toint();
                if (iTellMeMore>iMax) {
                    // the literal ends the pattern, so it must end the name
                    if (iNext>name.length().toint()) {
                        return true;
                    }
                } else if (satisfies(name.substr(new Rexx(iNext)),rPattern.substr(new Rexx(iTellMeMore)))) {
                    return true;
                }
                iCount=name.pos(rCmp,new Rexx(iCount+1)).toint();
            }
            return false;
         }
         // A literal character matched, so both positions step forward.
         iChars++;
         iPattern++;
         // The pattern is used up while name characters remain: the answer stays true only if the
         // pattern's last character is '*' or '?'.
         if ((iPattern>iMax) & (iChars<=name.length().toint())) {
             if ((rPattern.right(new Rexx(1)).OpNotEq(null,star)) & (rPattern.right(new Rexx(1)).OpNotEq(null,question))) {
                 boll=false;
             }
             break;
         }
         // If the name is used up while pattern remains, it is a match only when one pattern
         // character is left and it is '*'.
         if ((iPattern<=iMax)&(iChars>name.length().toint())) {
             if (!((iPattern==iMax) & rPattern.right(new Rexx(1)).OpEq(null,star) )) {
                  boll=false;
             }
             break;
         }
         // Both strings have characters left, so the next pair is compared. When both run out
         // together, the loop ends with boll still true.
         if ((iPattern<=iMax)&(iChars<=name.length().toint())) {
            continue;
         }
         break;
      }
      return boll;
    }
}
