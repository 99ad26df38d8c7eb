package nrio;

import java.io.IOException;
import java.net.Socket;

import netrexx.lang.Rexx;

/**
* Client interface to a remote database server.
* Every command opens a new connection to the server, sends the command
* line by line and reads the server's answer.
* <br>
* After creating a new instance of <code>RXDBClient</code>, call
* <code>connect</code> to retrieve the database name, description, access
* mode and field structure; the field structure is kept in
* <code>rRecStruct</code> for use by the client.
*/
public class RXDBClient
{
    private static final Rexx     READY_UPPER    = Rexx.toRexx("READY:");
    private static final Rexx     READY_LOWER    = Rexx.toRexx("ready:");

    // Command constants.  these MUST match with the ones from the server to work properly!
    private static final Rexx     CMD_SAVEREC    = Rexx.toRexx("saverec");
    private static final Rexx     CMD_ADDFIELD   = Rexx.toRexx("addfield");
    private static final Rexx     CMD_DELFIELD   = Rexx.toRexx("delfield");
    private static final Rexx     CMD_MODIREC    = Rexx.toRexx("modirec");
    private static final Rexx     CMD_DELEREC    = Rexx.toRexx("delerec");
    private static final Rexx     CMD_LOADREC    = Rexx.toRexx("loadrec");
    //Constants
    private static final Rexx     ZERO           = new Rexx('0');
    private static final Rexx     ONE            = new Rexx(1);
    private static final Rexx     FOUR           = new Rexx(4);
    private static final Rexx     TWO            = new Rexx(2);
    private static final Rexx     THREE          = new Rexx(3);

    /** The default port to connect to. */
    protected final static int    DEFAULT_PORT   = 6789;
    /**
    * The Name of the current Database.
    * Whenever the client connects to an instance of
    * Server, its contents are retrieved from
    * the server.
    */
    public Rexx dbname = null;
    /**
    * The Description of the current Database.
    * Whenever the client connects to an instance of
    * Server, its contents are retrieved from
    * the server.
    */
    public Rexx dbdesc = null;
    /**
    * The Access Mode of the current Database.
    * Whenever the client connects to an instance of
    * Server, its contents are retrieved from
    * the server.
    */
    public Rexx dbmode = null;
    // Socket information
    protected int  port;    // the port
    protected Socket s = null; // the Socket
    protected Rexx[][] dbinfo;
    protected Rexx dbpass;  // The value of our Password
    protected Rexx ipaddr;

    // Read/write and status information
    protected RXFile xmitter    = new RXFile(); // Xmitter for communications
    protected Rexx packs = new Rexx(1);         // Host packs
    protected Rexx[][] rRecStruct = new Rexx[1000][3];

    //
    // NETWORKPOINTS
    //

    /**
* Translates a status code into a meaningfull string.
*
* @param Error The Errorcode of the request, or Socket error code (-2 is treated as 0)
* @param Explanation If this is true, the method will return a string
*        which holds the meaning/reason/cause of the occured error code
*
* @return A string which states the occured error
*/
    private Rexx Err(int Error,boolean Explanation)
    {
        if(Error == -2) Error = 0;
        if(Explanation) {
            if (Error == -1) {
                return Rexx.toRexx("DBNOTSTARTED:");
            }
            else if (Error == 0) {
                return Rexx.toRexx("READY:");
            }
            else if (Error == 1) {
                return Rexx.toRexx("SYNTAX ERROR:");
            }
            else if (Error == 2) {
                return Rexx.toRexx("ERROR:NETWORK PROBLEMS");
            }
            else if (Error == 3) {
                return Rexx.toRexx("ERROR:DEF FILE ALREADY EXISTS");
            }
            else if (Error == 4) {
                return Rexx.toRexx("NOTREADY:EOF");
            }
            else if (Error == 5) {
                return Rexx.toRexx("ILLEGAL:WRONG ACCESS MODE");
            }
            else if (Error == 6) {
                return Rexx.toRexx("ILLEGAL:ALREADY EXISTS");
            }
            else if (Error == 7) {
                return Rexx.toRexx("ILLEGAL:CANT ACCESS TARGET");
            }
            else if (Error == 8) {
                return Rexx.toRexx("ILLEGAL:ALREADY INIT");
            }
            else { return Rexx.toRexx("WEIRD ERROR:"); } }
        else {
            if (Error == -1) {
                return Rexx.toRexx("DBNOTSTARTED:");
            }
            else if (Error == 0) {
                return Rexx.toRexx("READY:");
            }
            else if (Error == 1) {
                return Rexx.toRexx("SYNTAX ERROR:");
            }
            else if (Error == 2) {
                return Rexx.toRexx("ERROR:1");
            }
            else if (Error == 3) {
                return Rexx.toRexx("ERROR:2");
            }
            else if (Error == 4) {
                return Rexx.toRexx("NOTREADY:");
            }
            else if (Error == 5) {
                return Rexx.toRexx("ILLEGAL:");
            }
            else if (Error == 6) {
                return Rexx.toRexx("ILLEGAL:");
            }
            else if (Error == 7) {
                return Rexx.toRexx("ILLEGAL:");
            }
            else if (Error == 8) {
                return Rexx.toRexx("ILLEGAL:");
            }
            else { return Rexx.toRexx("WEIRD ERROR:"); } }
    }
    /**
* Establishes a connection to the server.
* The IP for this connection is retrieved from
* ipaddr, the port from port.
*
* @return An indicator whether the connection to the server could be
* made or not
*
* @see #Err
*/
    private Rexx conn()
    {
        try
        {
            if (s != null) s.close();
            s = new Socket(Rexx.toString(ipaddr),port);
            xmitter.attachtoinputstream(s.getInputStream());
            xmitter.attachtooutputstream(s.getOutputStream());
        }
        catch(IOException x)
        {
            return Err(2,true);
        }
        return Err(0,true);
    }
    /**
* Constructor which connects to the server right away.
*
* @param IPAddress Address of remote host
* @param iPort Port of Host (defaults to 6789 if value is 0)
* @param Password The database password
*/
    public RXDBClient(Rexx IPAddress,int iPort,Rexx Password)
    {
        connect(IPAddress,iPort,Password);
    }
    public RXDBClient()
    {
    }
    /**
* Constructor which connects to the server right away, using an empty password.
*
* @param IPAddress Address of remote host
* @param iPort Port of Host (defaults to 6789 if value is 0)
*/
    public RXDBClient(Rexx IPAddress,int iPort)
    {
        connect(IPAddress,iPort,Rexx.toRexx(""));
    }

    /**
* Establishes a (new) connection to the server, using an empty password.
*
* @param IPAddress Address of remote host
* @param iPort Port of Host (defaults to 6789 if value is 0)
*
* @return <CODE>READY:</CODE> on success, otherwise the cause of error
*
* @see #Err
*/
    public Rexx connect(Rexx IPAddress,int iPort)
    {
        return connect(IPAddress,iPort,Rexx.toRexx(""));
    }
    /**
* Connects to the server and retrieves the database name, description,
* access mode and field structure.
*
* @param IPAddress Address of remote host
* @param iPort Port of Host (defaults to 6789 if value is 0)
* @param Password The database password
*
* @return <CODE>READY:</CODE> on success, otherwise the cause of error
*
* @see #Err
*/
    public Rexx connect(Rexx IPAddress,int iPort,Rexx Password)
    {
        Rexx tempr=null;
        int loop=0;
        int lastfield=0;

        if (iPort == 0) { iPort = DEFAULT_PORT; }
        port           = iPort;
        ipaddr         = IPAddress;
        dbpass         = Password;

        tempr = conn();
        if(tempr.OpNotEq(null,READY_UPPER)) return tempr;

        // Send connect command and fill our fields
        xmitter.lineout(Rexx.toRexx("connect"));
        dbname = xmitter.linein();
        dbdesc = xmitter.linein();
        dbmode = xmitter.linein();
        lastfield = xmitter.linein().toint();
        // Create array to hold field structure
        rRecStruct = new Rexx[lastfield+1][3]; // fields are mapped from 1..n
        rRecStruct[0][0] = new Rexx(lastfield);
        for(loop=1;loop<=lastfield;loop++)
        {
            rRecStruct[loop][0] = xmitter.linein();
            rRecStruct[loop][1] = xmitter.linein();
            rRecStruct[loop][2] = xmitter.linein();
        }

        try
        {
            s.close();
        }
        catch(IOException x)
        {
            return Err(2,true);
        }
        return Err(0,true);
    }

    /**
* Disconnects from the server.
*
* @return The server's answer, or the connection error
*
* @see #connect
*/
    public Rexx disconnect()
    {
        Rexx tempr = conn();
        if(tempr.OpNotEq(null,READY_LOWER)) return tempr;

        xmitter.lineout(Rexx.toRexx("disconnect"));

        return xmitter.linein();
    }

    /**
* Status of Database Engine.
* Also updates the packs information.
*
* @return A success/failure indicator
*/
    public Rexx status()
    {
        Rexx tempr=null;
        tempr = conn();
        if(tempr.OpNotEq(null,READY_LOWER)) return tempr;

        xmitter.lineout(Rexx.toRexx("status"));
        tempr = xmitter.linein();
        packs = xmitter.linein();
        return tempr;
    }

    //
    // DATABASE COMMANDS
    //

    /**
* Saves records.
* Note: the incoming data is not checked for validity.
*
* @param records The records to save; [0][0] holds the number of records,
* [field][record] the field values
* @param PassThroughData Further information passed to the server
*
* @return A success/failure indicator
*/
    public Rexx saverec(Rexx[][] records,Rexx PassThroughData)
    {
        Rexx tempr = null; // Temporary storage for rexx
        int loop=0,idx=0;
        tempr = conn();
        if(tempr.OpNotEq(null,READY_LOWER)) return tempr;
        xmitter.lineout(CMD_SAVEREC.OpCcblank(null,dbpass));
        xmitter.lineout(records[0][0]); // number of records
        for(loop=1;loop<=records[0][0].toint();loop++)
        {
            for(idx=1;idx<=rRecStruct[0][0].toint();idx++)
            {
                xmitter.lineout(records[idx][loop]);
            }
        }
        xmitter.lineout(PassThroughData);

        return xmitter.linein();
    }

    /**
* Adds a field to the database.
*
* @param fieldname The name of the new field
* @param fieldtype The type of new field
* @param fieldlength The size of new field
* @return A success/failure indicator
*/
    public Rexx addfield(Rexx fieldname,Rexx fieldtype,Rexx fieldlength)
    {
        Rexx tempr = null; // temporary storage
        tempr = conn();
        if(tempr.OpNotEq(null,READY_LOWER)) return tempr;

        xmitter.lineout(CMD_ADDFIELD.OpCcblank(null,dbpass));
        xmitter.lineout(fieldname);
        xmitter.lineout(fieldtype);
        xmitter.lineout(fieldlength);
        xmitter.lineout(packs);

        tempr = xmitter.linein();
        packs = xmitter.linein();
        return tempr;
    }

    /**
* Deletes a field from the database.
*
* @param fieldname The name of the field to delete.
*
* @return A success/failure indicator
*/
    public Rexx delfield(Rexx fieldname)
    {
        Rexx tempr = null; // temporary storage

        tempr = conn();
        if(tempr.OpNotEq(null,READY_LOWER)) return tempr;

        xmitter.lineout(CMD_DELFIELD.OpCcblank(null,dbpass));
        xmitter.lineout(fieldname);
        xmitter.lineout(packs);

        tempr = xmitter.linein();
        packs = xmitter.linein();
        return tempr;
    }

    /**
* Renames a field in the database.
*
* @param oldname The name of the to-be-renamed field.
* @param newname The new name of the field.
*
* @return A success/failure indicator
*/
    public Rexx modfieldname(Rexx oldname,Rexx newname)
    {
        Rexx tempr = null; // temporary storage

        tempr = conn();
        if(tempr.OpNotEq(null,READY_LOWER)) return tempr;

        xmitter.lineout(Rexx.toRexx("modfieldname").OpCcblank(null,dbpass));
        xmitter.lineout(oldname);
        xmitter.lineout(newname);
        xmitter.lineout(packs);

        tempr = xmitter.linein();
        packs = xmitter.linein();
        return tempr;
    }

    /**
* Resizes a field in the database.
*
* @param fieldname The name of the to-be-changed field.
* @param newlength The new length of the field.
*
* @return A success/failure indicator
*/
    public Rexx modfieldlength(Rexx fieldname,Rexx newlength)
    {
        Rexx tempr = null; // temporary storage

        tempr = conn();
        if(tempr.OpNotEq(null,READY_LOWER)) return tempr;

        xmitter.lineout(Rexx.toRexx("modfieldlength").OpCcblank(null,dbpass));
        xmitter.lineout(fieldname);
        xmitter.lineout(newlength);
        xmitter.lineout(packs);

        tempr = xmitter.linein();
        packs = xmitter.linein();
        return tempr;
    }

    /**
* Updates the index information for a field in the database.
*
* @param fieldname The name of the to-be-changed field.
* @param newidx The new index information for the field
*
* @return A success/failure indicator
*/
    public Rexx modfieldidx(Rexx fieldname,Rexx newidx)
    {
        Rexx tempr = null; // temporary storage

        tempr = conn();
        if(tempr.OpNotEq(null,READY_LOWER)) return tempr;

        xmitter.lineout(Rexx.toRexx("modfieldidx").OpCcblank(null,dbpass));
        xmitter.lineout(fieldname);
        xmitter.lineout(newidx);
        xmitter.lineout(packs);

        tempr = xmitter.linein();
        packs = xmitter.linein();
        return tempr;
    }


    /**
* Modifies existing records in the database.
*
* @param records The records to modify; [0][0] holds the number of records,
* [field][record] the field values and [0][record] the record reference
* @return A success/failure indicator
*/
    public Rexx modirec(Rexx[][] records)
    {
        Rexx tempr = null; // temporary storage
        int loop=0,idx=0;
        tempr = conn();
        if(tempr.OpNotEq(null,READY_LOWER)) return tempr;

        xmitter.lineout(CMD_MODIREC.OpCcblank(null,dbpass));
        xmitter.lineout(records[0][0]); // number of records
        for(loop=1;loop<=records[0][0].toint();loop++)
        {
            for(idx=1;idx<=rRecStruct[0][0].toint();idx++)
            {
                xmitter.lineout(records[idx][loop]);
            }
            xmitter.lineout(records[0][loop]);
        }
        xmitter.lineout(packs);

        return xmitter.linein();
    }

    /**
* Deletes records from the database.
*
* @param iKeys [0] holds the number of keys, followed by the keys
* @param useflag Flag passed on to the server with the delete command
*
* @return A success/failure indicator
*/
    public Rexx delerec(Rexx[] iKeys,boolean useflag)
    {
        Rexx tempr = null; // temporary storage
        int loop=0;

        tempr = conn();
        if(tempr.OpNotEq(null,READY_LOWER)) return tempr;

        // Send command
        xmitter.lineout(CMD_DELEREC.OpCcblank(null,dbpass));
        xmitter.lineout(iKeys[0]); // keycount
        for(loop=1;loop<=iKeys[0].toint();loop++)
        {
            xmitter.lineout(iKeys[loop]);
        }
        xmitter.lineout(new Rexx(useflag));
        xmitter.lineout(packs);

        return xmitter.linein();
    }

    /**
* Loads records from the database.
*
* @param tagstring The tag string; '|' characters are sent as blanks
* @param keys The key to lookup the records by.
* @param startat The start position.
* @param seek This is used in conjunction with startat for searchmode.
*
* @return An array whose [0][0] and [0][1] hold the two return codes of the
* server (or [0][1] the connection error), followed by the loaded records
* as [field][record]
*/
    public Rexx[][] loadrec(Rexx tagstring,Rexx keys,Rexx startat,boolean seek)
    {
        Rexx firstret = null,secondret = null;
        Rexx[][] rRec = null; // storage for read records
        int loop=0,idx=0;

        Rexx tempr = conn();
        if(tempr.OpNotEq(null,READY_LOWER))
        {
            rRec = new Rexx[1][2];    // get connerr in position 2
            rRec[0][1] = tempr;
            return rRec;
        }

        xmitter.lineout(CMD_LOADREC.OpCcblank(null,tagstring.translate(new Rexx('|'),new Rexx(' '))).OpCcblank(null,keys).
            OpCcblank(null,startat).OpCcblank(null,new Rexx(seek)));

        // Read returncodes
        firstret = xmitter.linein();
        secondret = xmitter.linein();
        if(firstret.OpNotEq(null,ZERO) & secondret.OpNotEq(null,ZERO) & secondret.datatype(new Rexx('N')).OpEq(null,ONE))
        {
            // Create array to hold records, sized after rRecStruct
            rRec = new Rexx[rRecStruct[0][0].OpAdd(null,FOUR).toint()][secondret.OpAdd(null,TWO).toint()];
            rRec[0][0] = firstret;
            rRec[0][1] = secondret;
            // Field values are followed by three more values per record
            for(loop=1;loop<=rRec[0][1].toint();loop++)
            {
                for(idx=1;idx<=rRecStruct[0][0].toint();idx++)
                    rRec[idx][loop] = xmitter.linein();
                rRec[rRecStruct[0][0].OpAdd(null,ONE).toint()][loop] = xmitter.linein();
                rRec[rRecStruct[0][0].OpAdd(null,TWO).toint()][loop] = xmitter.linein();
                rRec[rRecStruct[0][0].OpAdd(null,THREE).toint()][loop] = xmitter.linein();
            }
        }
        else
        {
            rRec = new Rexx[rRecStruct[0][0].OpAdd(null,FOUR).toint()][2];
            rRec[0][0] = firstret;
            rRec[0][1] = secondret;
        }

        packs = xmitter.linein();
        return rRec;
    }

    /**
* Loads records from the database which match a filter expression.
* See <code>loadrec</code> for explanation of non-filter specific parameters.
*
* @param tagstring The tag string; '|' characters are sent as blanks
* @param keys The key to lookup the records by.
* @param startat The start position.
* @param seek This is used in conjunction with startat for searchmode.
* @param filter The filter expression, or null for none.
*
* @return An array whose [0][0] and [0][1] hold the two return codes of the
* server (or [0][1] the connection error), followed by the loaded records
* as [field][record]
*
* @see #loadrec
*/
    public Rexx[][] loadrecwithfilter(Rexx tagstring,Rexx keys,Rexx startat,boolean seek,Rexx filter)
    {
        Rexx firstret = null,secondret = null;
        Rexx[][] rRec = null; // storage for read records
        int loop=0,idx=0;

        Rexx tempr = conn();
        if(tempr.OpNotEq(null,READY_LOWER))
        {
            rRec = new Rexx[1][2];    // get connerr in position 2
            rRec[0][1] = tempr;
            return rRec;
        }

        xmitter.lineout(Rexx.toRexx("loadrecwithfilter").OpCcblank(null,tagstring.translate(new Rexx('|'),new Rexx(' '))).OpCcblank(null,keys).OpCcblank(null,startat).OpCcblank(null,new Rexx(seek)));

        if(filter != null)
        {
            // Replace any '|' in the filter expression by '/\/\' and send it
            xmitter.lineout(filter.changestr(new Rexx('|'),Rexx.toRexx("/\\/\\")).translate(new Rexx('|'),new Rexx(' ')));

        }
        else
            xmitter.lineout(new Rexx('0'));

        // Read returncodes
        firstret = xmitter.linein();
        secondret = xmitter.linein();
        if(firstret.OpNotEq(null,ZERO) & secondret.OpNotEq(null,ZERO) & secondret.datatype(new Rexx('N')).OpEq(null,ONE))
        {
            // Create array to hold records, sized after rRecStruct
            rRec = new Rexx[rRecStruct[0][0].OpAdd(null,FOUR).toint()][secondret.OpAdd(null,TWO).toint()];
            rRec[0][0] = firstret;
            rRec[0][1] = secondret;
            // Field values are followed by three more values per record
            for(loop=1;loop<=rRec[0][1].toint();loop++)
            {
                for(idx=1;idx<=rRecStruct[0][0].toint();idx++)
                    rRec[idx][loop] = xmitter.linein();
                rRec[rRecStruct[0][0].OpAdd(null,ONE).toint()][loop] = xmitter.linein();
                rRec[rRecStruct[0][0].OpAdd(null,TWO).toint()][loop] = xmitter.linein();
                rRec[rRecStruct[0][0].OpAdd(null,THREE).toint()][loop] = xmitter.linein();
            }
        }
        else
        {
            rRec = new Rexx[rRecStruct[0][0].OpAdd(null,FOUR).toint()][2];
            rRec[0][0] = firstret;
            rRec[0][1] = secondret;
        }

        packs = xmitter.linein();

        return rRec;
    }

    /**
* Defines a filter expression on the server.
*
* @param filter The filter expression, or null for none
*
* @return A success/failure indicator
*
* @see #loadrecwithfilter
*/
    public Rexx definefilter(Rexx filter)
    {
        Rexx tempr = null; // temporary storage
        tempr = conn();
        if(tempr.OpNotEq(null,READY_LOWER)) return tempr;

        xmitter.lineout(Rexx.toRexx("definefilter"));
        if(filter != null)
            xmitter.lineout(filter.changestr(new Rexx('|'),Rexx.toRexx("/\\/\\")).translate(new Rexx('|'),new Rexx(' ')));
        else
            xmitter.lineout(new Rexx('0'));

        return xmitter.linein();

    }

    /**
* Gets the Database info.
* This method is needed to gather the records structure: the record commands
* use the structure it reads, so call it (or connect) after a field is added or deleted.
*
* @return [0][0] holds the field count (or the connection error),
* followed by three values per field
*/
    public Rexx[][] getdbinfo()
    {
        Rexx fieldcount = null,tempr = null;
        Rexx[][] rRec = null;
        int loop=0;

        rRec = new Rexx[1][1];
        tempr = rRec[0][0] = conn();
        if(tempr.OpNotEq(null,READY_LOWER)) return rRec;

        xmitter.lineout(Rexx.toRexx("getdbinfo"));
        // result 1 is fieldcount
        fieldcount = xmitter.linein();
        rRec = new Rexx[fieldcount.OpAdd(null,ONE).toint()][3];
        rRec[0][0] = fieldcount;
        for(loop=1;loop<=rRec[0][0].toint();loop++)
        {
            rRec[loop][0] = xmitter.linein();
            rRec[loop][1] = xmitter.linein();
            rRec[loop][2] = xmitter.linein();
        }
        rRecStruct = rRec;
        return rRec;
    }

    /**
* Gets the database stats.
*
* @return A Rexx array, which contains the four values returned by the
* server, or the connection error
*/
    public Rexx[] getdbstats()
    {
        Rexx[] result = null;
        Rexx tempr = null;

        result = new Rexx[1];
        tempr = result[0] = conn();
        if(tempr.OpNotEq(null,READY_LOWER)) return result;
        result = new Rexx[4];
        xmitter.lineout(Rexx.toRexx("getdbstats"));
        result[0] = xmitter.linein();
        result[1] = xmitter.linein();
        result[2] = xmitter.linein();
        result[3] = xmitter.linein();
        return result;
    }

    /**
* Returns the status of the database engine.
*
* @return A Rexx array, which contains the two values returned by the
* server, or the connection error
*/
    public Rexx[] getdbstatus()
    {
        Rexx[] result = new Rexx[3];

        result[0] = conn();
        if(result[0].OpNotEq(null,READY_LOWER)) return result;
        xmitter.lineout(Rexx.toRexx("getdbstatus"));
        result[0] = xmitter.linein();
        result[1] = xmitter.linein();

        return result;
    }

    /**
* ReIndexes the whole Database.
*
* @return The server's answer, or the connection error
*/
    public Rexx globalrebuildidx()
    {
        Rexx tempr=null;

        tempr = conn();
        if(tempr.OpNotEq(null,READY_LOWER)) return tempr;

        xmitter.lineout(Rexx.toRexx("globalrebuildidx"));
        tempr = xmitter.linein();
        return tempr;

    }

    /**
* ReIndexes a certain tag.
*
* @param tagname The name of the tag to rebuild.
*
* @return A string containing information about the occured condition (error/success)
*/
    public Rexx rebuildidx(Rexx tagname)
    {
        Rexx tempr=null;

        tempr = conn();
        if(tempr.OpNotEq(null,READY_LOWER)) return tempr;

        xmitter.lineout(Rexx.toRexx("rebuildidx").OpCcblank(null,tagname));

        tempr = xmitter.linein();
        return tempr;
    }

    /**
* Packs the database.
*
* @return A success/failure indicator
*/
    public Rexx pack()
    {
        Rexx tempr = null;
        tempr = conn();
        if(tempr.OpNotEq(null,READY_LOWER)) return tempr;

        xmitter.lineout(Rexx.toRexx("pack"));

        tempr = xmitter.linein();
        packs = xmitter.linein();
        return tempr;
    }
}
