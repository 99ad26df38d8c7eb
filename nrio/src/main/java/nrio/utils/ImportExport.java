package nrio.utils;

import java.io.File;

import netrexx.lang.Rexx;
import netrexx.lang.RexxIO;
import netrexx.lang.RexxParse;

import nrio.RXDbase;
import nrio.RXFile;

public class ImportExport{
    private static final Rexx EMPTY = Rexx.toRexx("");
    private static final Rexx FOUR = new Rexx(4);
    private static final Rexx SIX = new Rexx(6);
    private static final Rexx ZERO = new Rexx(0);
    private static final Rexx ONE = new Rexx(1);
    private static final char[] DATE_TEMPLATE = {2,1,'/',10,1,0,2,1,'/',10,1,1,1,10,1,2,0};
    private static final Rexx CHAR_ZERO = new Rexx('0');
    private static final Rexx SLASH = new Rexx('/');
    private static final char[] FIELD_TEMPLATE = {3,1,10,1,0,1,10,1,2,0};
    private static final Rexx CHAR_THREE = new Rexx('3');
    private static final Rexx HEX_83 = Rexx.toRexx("83");
    private static final Rexx THIRTY_TWO = new Rexx(32);
    private static final Rexx TWO_FIFTY_SIX = new Rexx(256);
    private static final Rexx ASTERISK = new Rexx('*');
    private static final Rexx FIVE_TWELVE = new Rexx(512);
    private static final Rexx THIRTY_FOUR = new Rexx(34);
    private static final Rexx STR_13 = Rexx.toRexx("13");
    private static final Rexx STR_26 = Rexx.toRexx("26");
    private static final char[] HEX_PAIR_TEMPLATE = {5,2,10,1,0,1,10,1,1,0};

    /**
       ImportExport.qifToDat();<p>
       <p>
       Converts a Quicken Inter-change Format file into a dBase database.  The account type is<p>
       taken from the first '!TYPE:' line of the file.<p>
       <p>
       @return false if either name is empty, or the QIF file specified does not exist or has no '!TYPE:' line, returns true otherwise.<p>
          @param qifPath File name of a QIF file.<p>
          @param datPath Name for the dBase database to be created.<p>
       <p>
    **/

    public boolean qifToDat(String qifPath, String datPath){
        Rexx qifFileName = Rexx.toRexx(qifPath);
        Rexx datFileName = Rexx.toRexx(datPath);
        Rexx[][] fieldDefs;
        Rexx[] tempFieldDefs;
        Rexx[][] table;
        Rexx accountType;
        Rexx myLine = Rexx.toRexx("NOTINIT"), recCount = Rexx.toRexx("1"), accountName = Rexx.toRexx("");
        RXFile qifFile = new RXFile();
        RXDbase DbFile = new RXDbase();
        if (qifFileName.OpEq(null, EMPTY) | datFileName.OpEq(null, EMPTY))
            return false;

        // Add the extension if necessary
        if (qifFileName.right(FOUR).upper().OpNotEq(null, Rexx.toRexx(".QIF"))){
            qifFileName = qifFileName.OpCc(null, Rexx.toRexx(".qif"));
        }

        if (qifFile.stream(qifFileName, new Rexx('c'), Rexx.toRexx("query exists")).OpEq(null, EMPTY))
            return false;

        if (datFileName.right(FOUR).upper().OpEq(null, Rexx.toRexx(".DAT"))){
            datFileName = datFileName.left(datFileName.length().OpSub(null, FOUR));
        }

        // Create a dBase database based on the definitions below
        DbFile.deletedb(datFileName);
        fieldDefs = new Rexx[9][3];
        // each transaction takes at least 4 bytes (a T line with an amount, a ^ line)
        table = new Rexx[9][qifFile.stream(qifFileName, new Rexx('c'), Rexx.toRexx("query size")).toint() / 4 + 2];

        fieldDefs[0][0] = new Rexx((byte) 8);
        fieldDefs[1][0] = new Rexx((byte) 15);
        fieldDefs[1][1] = Rexx.toRexx("Type");
        fieldDefs[1][2] = Rexx.toRexx("ISAM00");
        fieldDefs[2][0] = new Rexx((byte) 12);
        fieldDefs[2][1] = Rexx.toRexx("Account");
        fieldDefs[2][2] = Rexx.toRexx("ISAM00");
        fieldDefs[3][0] = new Rexx((byte) 8);
        fieldDefs[3][1] = Rexx.toRexx("Date");
        fieldDefs[3][2] = Rexx.toRexx("ISAM00");
        fieldDefs[4][0] = new Rexx((byte) 10);
        fieldDefs[4][1] = Rexx.toRexx("Amount");
        fieldDefs[4][2] = Rexx.toRexx("ISAM00");
        fieldDefs[5][0] = new Rexx((byte) 10);
        fieldDefs[5][1] = Rexx.toRexx("Operation");
        fieldDefs[5][2] = Rexx.toRexx("ISAM00");
        fieldDefs[6][0] = new Rexx((byte) 15);
        fieldDefs[6][1] = Rexx.toRexx("Category");
        fieldDefs[6][2] = Rexx.toRexx("ISAM00");
        fieldDefs[7][0] = new Rexx((byte) 30);
        fieldDefs[7][1] = Rexx.toRexx("Payee");
        fieldDefs[7][2] = Rexx.toRexx("ISAM00");
        fieldDefs[8][0] = new Rexx((byte) 30);
        fieldDefs[8][1] = Rexx.toRexx("Memo");
        fieldDefs[8][2] = Rexx.toRexx("ISAM00");

        DbFile.connect(datFileName, fieldDefs);
        qifFile.stream(qifFileName, new Rexx('c'), Rexx.toRexx("open read"));

        // Seek the line that defines the type of account
        qifFile.stream(new Rexx('c'), Rexx.toRexx("seek =1"));
        while (myLine.left(SIX).upper().OpNotEq(null, Rexx.toRexx("!TYPE:"))){
            // a file with no type line is not a QIF file
            if (qifFile.lines().OpEq(null, ZERO)) {
                qifFile.stream(new Rexx('c'), Rexx.toRexx("close"));
                DbFile.disconnect();
                DbFile.deletedb(datFileName);
                return false;
            }
            myLine = qifFile.linein();
        }

        myLine = myLine.right(myLine.length().OpSub(null, SIX));
        myLine = myLine.upper().strip();
        if (myLine.OpEq(null, Rexx.toRexx("BANK")))
            accountType = Rexx.toRexx("Bank Account");
        else if (myLine.OpEq(null, Rexx.toRexx("CASH")))
            accountType = Rexx.toRexx("Cash Account");
        else if (myLine.OpEq(null, Rexx.toRexx("CCARD")))
            accountType = Rexx.toRexx("C.Card Account");
        else if (myLine.OpEq(null, Rexx.toRexx("INVST")))
            accountType = Rexx.toRexx("Invest. Account");
        else if (myLine.OpEq(null, Rexx.toRexx("OTH A")))
            accountType = Rexx.toRexx("Asset Account");
        else if (myLine.OpEq(null, Rexx.toRexx("OTH L")))
            accountType = Rexx.toRexx("Liab. Account");
        else if (myLine.OpEq(null, Rexx.toRexx("CAT")))
            accountType = Rexx.toRexx("Category List");
        else if (myLine.OpEq(null, Rexx.toRexx("CLASS")))
            accountType = Rexx.toRexx("Class List");
        else
            accountType = Rexx.toRexx("Mem. trans. List");
        qifFile.stream(new Rexx('c'), Rexx.toRexx("seek =1"));

        table[1][1] = accountType;

        table[2][1] = Rexx.toRexx("");
        table[3][1] = Rexx.toRexx("");
        table[4][1] = Rexx.toRexx("");
        table[5][1] = Rexx.toRexx("");
        table[6][1] = Rexx.toRexx("");
        table[7][1] = Rexx.toRexx("");
        table[8][1] = Rexx.toRexx("");

        while (qifFile.lines().OpNotEq(null, ZERO)){
            myLine = qifFile.linein();
            if (myLine.left(new Rexx((byte) 8)).upper().OpEq(null, Rexx.toRexx("!ACCOUNT"))){
                while (qifFile.lines().OpNotEq(null, ZERO)){
                    myLine = qifFile.linein();
                    if (myLine.left(new Rexx((byte) 1)).OpEq(null, new Rexx('N')))
                    {
                        accountName = myLine.right(myLine.length().OpSub(null, ONE));
                        table[2][recCount.toint()] = accountName;
                    }
                    else if (myLine.left(new Rexx((byte) 1)).OpEq(null, new Rexx('^')))
                        break;
                }
            }
            else if (myLine.left(new Rexx((byte) 1)).OpEq(null, new Rexx('^')))
            {
                /**
                    Record separator.  The counter only advances when the current
                    record has an amount, so consecutive '^' lines do not produce
                    empty records.
                **/

                if (table[4][recCount.toint()].OpNotEq(null, EMPTY))
                    recCount = recCount.OpAdd(null, ONE);

                table[1][recCount.toint()] = accountType;
                table[2][recCount.toint()] = accountName;
                table[3][recCount.toint()] = Rexx.toRexx("");
                table[4][recCount.toint()] = Rexx.toRexx("");
                table[5][recCount.toint()] = Rexx.toRexx("");
                table[6][recCount.toint()] = Rexx.toRexx("");
                table[7][recCount.toint()] = Rexx.toRexx("");
                table[8][recCount.toint()] = Rexx.toRexx("");
            }
            else if (myLine.left(new Rexx((byte) 1)).OpEq(null, new Rexx('D')))
            {
                myLine = myLine.right(myLine.length().OpSub(null, ONE));
                tempFieldDefs = new Rexx[3];
                RexxParse.parse(myLine, DATE_TEMPLATE, tempFieldDefs);
                Rexx a_Place = tempFieldDefs[0];
                Rexx m_Place = tempFieldDefs[1];
                Rexx y_Place = tempFieldDefs[2];
                m_Place = m_Place.strip();
                a_Place = a_Place.strip();
                y_Place = y_Place.strip();
                if (m_Place.length().OpEq(null, ONE))
                    m_Place = CHAR_ZERO.OpCc(null, m_Place);
                if (a_Place.length().OpEq(null, ONE))
                    a_Place = CHAR_ZERO.OpCc(null, a_Place);
                myLine = SLASH.OpCc(null, a_Place).OpCc(null, SLASH).OpCc(null, m_Place);
                table[3][recCount.toint()] = y_Place.OpCc(null, myLine);
            }
            else if (myLine.left(new Rexx((byte) 1)).OpEq(null, new Rexx('T')))
            {
                table[4][recCount.toint()] = myLine.right(myLine.length().OpSub(null, ONE));
            }
            else if (myLine.left(new Rexx((byte) 1)).OpEq(null, new Rexx('N')))
            {
                table[5][recCount.toint()] = myLine.right(myLine.length().OpSub(null, ONE));
            }
            else if (myLine.left(new Rexx((byte) 1)).OpEq(null, new Rexx('L')))
            {
                table[6][recCount.toint()] = myLine.right(myLine.length().OpSub(null, ONE));
            }
            else if (myLine.left(new Rexx((byte) 1)).OpEq(null, new Rexx('P')))
            {
                table[7][recCount.toint()] = myLine.right(myLine.length().OpSub(null, ONE));
            }
            else if (myLine.left(new Rexx((byte) 1)).OpEq(null, new Rexx('M')))
            {
                table[8][recCount.toint()] = myLine.right(myLine.length().OpSub(null, ONE));
            }
        }
        qifFile.stream(new Rexx('c'), Rexx.toRexx("close"));

        if (table[4][recCount.toint()].OpEq(null, EMPTY))
            recCount = recCount.OpSub(null, ONE);
        table[0][0] = recCount;

        DbFile.saverec(table, Rexx.toRexx("APPEND"));
        DbFile.disconnect();
        return true;
    }

    /**
       ImportExport.csvToDat();<p>
       <p>
       Converts a spreadsheet in CSV form to a fixed field length flat database; the fields are named<p>
       'Field 1', 'Field 2' and so on.<p>
       <p>
       @return false if the CSV file specified does not exist, returns true otherwise.<p>
          @param csvPath File name of a CSV file with no blank lines and no header line.<p>
          @param datPath Name for the dBase database to be created.<p>
          @param delimiter  Field delimiter CSV character.<p>
       <p>
    **/

    public boolean csvToDat(String csvPath, String datPath, char delimiter){
        Rexx myFileName, myLine, myBlock;
        Rexx[] tempFieldDefs;

        Rexx datFileName = Rexx.toRexx(datPath);
        Rexx csvFileName = Rexx.toRexx(csvPath);

        RXFile csvFile = new RXFile();
        RXFile datFile = new RXFile();

        Rexx lengthDef = Rexx.toRexx("Active record?|");
        Rexx lengthDef2 = Rexx.toRexx("1|");
        Rexx typeDef = Rexx.toRexx("NONE|");

        int maxColumns = 0;

        // abort if source does not exist
        if (csvFile.stream(csvFileName, new Rexx('c'), Rexx.toRexx("query exists")).OpEq(null, EMPTY))
            return false;

        csvFile.stream(csvFileName, new Rexx('c'), Rexx.toRexx("open read"));

        // delete a .dat file if it exists
        datFile.delete(datFileName);
        datFile.stream(datFileName, new Rexx('c'), Rexx.toRexx("open"));

        // process CSV line, count columns
        myLine = csvFile.linein();
        while (myLine.OpNotEq(null, EMPTY)){
            maxColumns = maxColumns + 1;
            tempFieldDefs = new Rexx[3];
            tempFieldDefs[1] = new Rexx(delimiter);
            RexxParse.parse(myLine, FIELD_TEMPLATE, tempFieldDefs);
            myBlock = tempFieldDefs[0];
            myLine = tempFieldDefs[2];
            if (typeDef.OpEq(null, Rexx.toRexx("NONE|")))
                typeDef = typeDef.OpCc(null, Rexx.toRexx("ISAM00|"));
            else
                typeDef = typeDef.OpCc(null, Rexx.toRexx("NONE0|"));
        }

        int maxLengths[] = new int[maxColumns + 1];
        for (int f = 1; f <= maxColumns; f++)
            maxLengths[f] = 0;

        csvFile.stream(new Rexx('c'), Rexx.toRexx("seek =1"));

        // find longest record for each field
        while (csvFile.lines().OpNotEq(null, ZERO)){
            myLine = csvFile.linein();

            // strip a trailing delimiter
            if (myLine.right(new Rexx((byte) 1)).OpEq(null, new Rexx(delimiter)))
                myLine = myLine.left(myLine.length().OpSub(null, ONE));
            for (int f = 1; f <= maxColumns; f++){
                tempFieldDefs = new Rexx[3];
                tempFieldDefs[1] = new Rexx(delimiter);
                RexxParse.parse(myLine, FIELD_TEMPLATE, tempFieldDefs);
                myBlock = tempFieldDefs[0];
                myLine = tempFieldDefs[2];
                if (myBlock.length().OpGt(null, new Rexx(maxLengths[f])))
                    maxLengths[f] = myBlock.length().toint();
            }
        }

        for (int f = 1; f <= maxColumns; f++){
            lengthDef2 = (lengthDef2.OpCc(null, new Rexx(maxLengths[f]))).OpCc(null, new Rexx('|'));
            lengthDef = ((lengthDef.OpCc(null, Rexx.toRexx("Field "))).OpCc(null, new Rexx(f))).OpCc(null, new Rexx('|'));
        }

        datFile.lineout(lengthDef);
        datFile.lineout(typeDef);
        datFile.lineout(lengthDef2);
        csvFile.stream(new Rexx('c'), Rexx.toRexx("seek =1"));

        while (csvFile.lines().OpNotEq(null, ZERO)){
            myLine = csvFile.linein();

            if (myLine.right(new Rexx((byte) 1)).OpEq(null, new Rexx(delimiter)))
                myLine = myLine.left(myLine.length().OpSub(null, ONE));

            myFileName = Rexx.toRexx("");

            for (int f = 1; f <= maxColumns; f++){
                tempFieldDefs = new Rexx[3];
                tempFieldDefs[1] = new Rexx(delimiter);
                RexxParse.parse(myLine, FIELD_TEMPLATE, tempFieldDefs);
                myBlock = tempFieldDefs[0];
                myLine = tempFieldDefs[2];
                myBlock = ((myBlock.strip()).right(new Rexx(maxLengths[f]))).OpCc(null, new Rexx('|'));
                myFileName = myFileName.OpCc(null, myBlock);
            }
            myBlock = myFileName.left(myFileName.length().OpSub(null, ONE));

            datFile.lineout(myBlock);
        }
        datFile.stream(new Rexx('c'), Rexx.toRexx("close"));
        csvFile.stream(new Rexx('c'), Rexx.toRexx("close"));

        return true;
    }

    /**
       ImportExport.datToDbf();<p>
       <p>
       Translates a DAT file database into a DBF file database.  All fields will be character type.<p>
       <p>
       @return true when the conversion is done.<p>
          @param datPath File name of a DAT file.<p>
          @param dbfPath Name of a DBF format database to be created.<p>
       <p>
    **/

    public boolean datToDbf(String datPath, String dbfPath){
        Rexx[][] tempFileName, fieldDefs, records;
        Rexx[] myBlock;
        Rexx myLine, myFileName, tempRecord;
        char padChar;

        int buffer = 0, loopCode = 0;

        Rexx datFileName = Rexx.toRexx(datPath);
        Rexx dbfFileName = Rexx.toRexx(dbfPath);
        Rexx header16[] = new Rexx[6 + 1];
        RXFile datFile = new RXFile();
        RXDbase table = new RXDbase();

        if (datFileName.lower().right(FOUR).OpEq(null, Rexx.toRexx(".dat")))
            datFileName = datFileName.left(datFileName.length().OpSub(null, FOUR));

        table.connect(datFileName);
        tempFileName = table.getdbinfo(); // get database field info
        myBlock = table.getdbstats(); // get database statistics

        fieldDefs = new Rexx[tempFileName[0][0].OpAdd(null, ONE).toint()][5];
        fieldDefs[0][0] = new Rexx((byte) 2);
        loopCode = 0;
        buffer = (tempFileName[0][0].toint());
        for (int f = 1; f <= buffer; f++){
            if (tempFileName[f][2].left(FOUR).OpEq(null, Rexx.toRexx("ISAM")) & loopCode == 0)
                loopCode = f;
            fieldDefs[f][1] = tempFileName[f][1].left((new Rexx((byte) 10)), new Rexx(' '));
            fieldDefs[f][2] = new Rexx('C');
            if (tempFileName[f][0].OpLt(null, TWO_FIFTY_SIX))
            {
                fieldDefs[f][3] = tempFileName[f][0];
                fieldDefs[f][4] = new Rexx((byte) 0);
            }
            else
            {
                // lengths of 256 and more are split: the remainder of the division
                // by 256 goes to the length byte, the integer quotient to the decimals byte
                fieldDefs[f][3] = tempFileName[f][0].OpRem(null, TWO_FIFTY_SIX);
                fieldDefs[f][4] = tempFileName[f][0].OpDivI(null, TWO_FIFTY_SIX);
            }
        }

        datFile.delete(dbfFileName);

        datFile.stream(dbfFileName, new Rexx('c'), Rexx.toRexx("open write"));

        // write date of last update as year (yy), month, day
        header16[1] = (Rexx.toRexx("99")).d2c();
        header16[2] = (Rexx.toRexx("02")).d2c();
        header16[3] = (Rexx.toRexx("01")).d2c();

        // write number of records in database (32 bit binary)
        myLine = myBlock[2].d2x(new Rexx((byte) 8));
        header16[4] = xToc(myLine).reverse();

        // write header length (16 bit binary)
        header16[5] = xToc((THIRTY_FOUR.OpAdd(null, tempFileName[0][0].OpMult(null, THIRTY_TWO))).d2x(new Rexx((byte) 4))).reverse();

        // record size, initially 1 for the deleted character
        buffer = 0;
        for (int f = 1; f <= tempFileName[0][0].toint(); f++){
            if (fieldDefs[f][4].OpGt(null, ZERO))
                buffer = (buffer + fieldDefs[f][4].toint() * TWO_FIFTY_SIX.toint()) + fieldDefs[f][3].toint();
            else
                buffer = buffer + fieldDefs[f][3].toint();
        }

        // write record size
        header16[6] = xToc((new Rexx(buffer + 1)).d2x(new Rexx((byte) 4)));
        header16[6] = (header16[6]).reverse();

        // write header
        myFileName = (((((CHAR_THREE.d2c()).OpCc(null, header16[1])).OpCc(null, header16[2])).OpCc(null, header16[3])).OpCc(null, header16[4])).OpCc(null, header16[5]).OpCc(null, header16[6]);
        padChar = CHAR_ZERO.d2c().tochar();
        header16[0] = myFileName.left(new Rexx((byte) 32), new Rexx(padChar));

        // write field definitions
        myFileName = Rexx.toRexx("");
        for (int f = 1; f <= tempFileName[0][0].toint(); f++){
            tempRecord = ((fieldDefs[f][1]).OpCc(null, CHAR_ZERO.d2c())).OpCc(null, fieldDefs[f][2].left((new Rexx((byte) 5)), new Rexx(padChar))).OpCc(null, fieldDefs[f][3].d2c());
            myFileName = myFileName.OpCc(null, tempRecord.OpCc(null, fieldDefs[f][4].d2c().left((new Rexx((byte) 15)), new Rexx(padChar))));
        }

        myFileName = myFileName.OpCc(null, STR_13.d2c()).OpCc(null, CHAR_ZERO.d2c());
        datFile.charout(header16[0]);
        datFile.charout(myFileName);

        records = table.loadrec(new Rexx(loopCode), Rexx.toRexx("all"), new Rexx('1'), true);
        for (int f = 1; f <= records[0][0].toint(); f++){
            myLine = new Rexx(' ');
            if (records[tempFileName[0][0].OpAdd(null, ONE).toint()][f].OpEqS(null, new Rexx('N')))
                myLine = new Rexx('*');
            for (int g = 1; g <= tempFileName[0][0].toint(); g++){
                tempRecord = records[g][f];
                myLine = myLine.OpCc(null, tempRecord);
            }
            datFile.charout(myLine);
        }
        datFile.charout((STR_26.d2c()));
        table.disconnect();

        datFile.stream(new Rexx('c'), Rexx.toRexx("close"));

        return true;
    }

    // converts a hexadecimal string into the characters it encodes
    private Rexx xToc(Rexx sourceString){
        Rexx xBlock;
        Rexx[] tempFieldDefs;
        xBlock = Rexx.toRexx("");
        while (sourceString.OpNotEq(null, EMPTY)){
            tempFieldDefs = new Rexx[2];
            RexxParse.parse(sourceString, HEX_PAIR_TEMPLATE, tempFieldDefs);
            Rexx hexPair = tempFieldDefs[0];
            sourceString = tempFieldDefs[1];
            xBlock = xBlock.OpCc(null, hexPair.x2c());
        }

        return xBlock;
    }

    /**
       ImportExport.dbfToDat();<p>
       <p>
       Converts a DBF file database into a DAT file database.<p>
       <p>
       @return false if the file specified is not a recognized DBF file, returns true otherwise.<p>
          @param dbfPath File name of a DBF file.<p>
          @param datPath Name for a DAT format database to be created.<p>
          @param gulpDeletes when true, deleted records are transferred too<p>
       <p>
    **/

    public boolean dbfToDat(String dbfPath, String datPath, boolean gulpDeletes){
        Rexx tempFileName, myBlock;
        Rexx myLine, myFileName;
        Rexx tempRecord;
        Rexx[] fieldTypes;
        Rexx[][] tempFieldDefs, records;
        String fieldName;

        int tempRecCount = 0, buffer = 0, buffer2 = 0;

        int recordNumber = 0;
        int mode = 0;

        Rexx dbfFileName = Rexx.toRexx(dbfPath);
        Rexx datFileName = Rexx.toRexx(datPath);

        Rexx header16[] = new Rexx[6 + 1];
        RXFile dbfFile = new RXFile();
        RXFile vilFile = new RXFile();
        RXDbase datFile = new RXDbase();
        RXFile txtFile = new RXFile();

        buffer2 = 0;

        // strip the extension if present
        if (datFileName.right(FOUR).upper().OpEq(null, Rexx.toRexx(".DAT")))
            datFileName = datFileName.left(datFileName.length().OpSub(null, FOUR));

        /**
           DBF file stream I/O
           --------------------
           The numeric header fields are little endian.
        **/

        dbfFile.stream(dbfFileName, new Rexx('c'), Rexx.toRexx("open read"));

        // get DBF file header (always first 32 bytes)
        myBlock = dbfFile.charin(0L, 32);

        if (myBlock.substr(new Rexx((byte) 1), new Rexx((byte) 1)).OpNotEq(null, CHAR_THREE.d2c()) & myBlock.substr(new Rexx((byte) 1), new Rexx((byte) 1)).OpNotEq(null, HEX_83.x2c()) & myBlock.substr(new Rexx((byte) 1), new Rexx((byte) 1)).OpNotEq(null, Rexx.toRexx("8B").x2c()))
            return false;

        if (myBlock.substr(new Rexx((byte) 1), new Rexx((byte) 1)).OpEq(null, HEX_83.x2c()) | myBlock.substr(new Rexx((byte) 1), new Rexx((byte) 1)).OpEq(null, Rexx.toRexx("8B").x2c()))
        {
            // The DBF header flags a memo file;
            // it is used if it exists.

            myFileName = ((dbfFileName.substr(new Rexx((byte) 1), dbfFileName.length().OpSub(null, FOUR))).OpCc(null, Rexx.toRexx(".dbt")));

            // Check if the file exists
            if (vilFile.stream(myFileName, new Rexx('c'), Rexx.toRexx("query exists")).length().OpEq(null, ZERO))
            {
                // no memo file
                mode = 0;
            }
            else
            {
                // Use MEMO data
                mode = 1;
                // second memo format
                if (myBlock.substr(new Rexx((byte) 1), new Rexx((byte) 1)).OpEq(null, Rexx.toRexx("8B").x2c()))
                    mode = 2;

                vilFile.stream(myFileName, new Rexx('c'), Rexx.toRexx("open read"));
                txtFile.delete(Rexx.toRexx("_.txt"));
                txtFile.stream(Rexx.toRexx("_.txt"), new Rexx('c'), Rexx.toRexx("open write"));
            }
        }

        // header
        header16[1] = myBlock.substr(new Rexx((byte) 2), new Rexx((byte) 1));
        header16[1] = (header16[1]).c2d();
        header16[1] = (header16[1]).d2x(new Rexx((byte) 2));
        header16[1] = (header16[1]).x2d();

        header16[2] = myBlock.substr(new Rexx((byte) 3), new Rexx((byte) 1));
        header16[2] = (header16[2]).c2d();
        header16[2] = (header16[2]).d2x(new Rexx((byte) 2));
        header16[2] = (header16[2]).x2d();

        header16[3] = myBlock.substr(new Rexx((byte) 4), new Rexx((byte) 1));
        header16[3] = (header16[3]).c2d();
        header16[3] = (header16[3]).d2x(new Rexx((byte) 2));
        header16[3] = (header16[3]).x2d();

        header16[4] = (myBlock.substr(new Rexx((byte) 5), new Rexx((byte) 4))).reverse(); // record count
        tempFileName = Rexx.toRexx("");
        for (int f = 1; f <= 4; f++)
            tempFileName = tempFileName.OpCc(null, (header16[4].substr(new Rexx(f), new Rexx((byte) 1))).c2d().d2x(new Rexx((byte) 2)));

        header16[4] = (tempFileName.x2d());

        header16[5] = (myBlock.substr(new Rexx((byte) 9), new Rexx((byte) 2))).reverse(); // header len
        tempFileName = Rexx.toRexx("");
        for (int f = 1; f <= 2; f++)
            tempFileName = tempFileName.OpCc(null, (header16[5].substr(new Rexx(f), new Rexx((byte) 1))).c2d().d2x(new Rexx((byte) 2)));

        header16[5] = (tempFileName.x2d());
        // number of field descriptors
        buffer2 = (header16[5].OpSub(null, THIRTY_TWO)).OpDivI(null, THIRTY_TWO).toint();

        header16[6] = (myBlock.substr(new Rexx((byte) 11), new Rexx((byte) 2))).reverse(); // record len
        tempFileName = Rexx.toRexx("");
        for (int f = 1; f <= 2; f++)
            tempFileName = tempFileName.OpCc(null, (header16[6].substr(new Rexx(f), new Rexx((byte) 1))).c2d().d2x(new Rexx((byte) 2)));

        header16[6] = (tempFileName.x2d());

        // the header must describe at least one field and fit in the file,
        // and the record count cannot exceed what the file can hold
        long dbfSize = new File(dbfPath).length();
        long headerLen = header16[5].tolong();
        long recordLen = header16[6].tolong();
        if (buffer2 < 1 || headerLen > dbfSize || recordLen < 1)
            return false;
        long recordLimit = Math.min((dbfSize - headerLen) / recordLen, (long) Integer.MAX_VALUE - 1);
        if (header16[4].tolong() > recordLimit)
            header16[4] = new Rexx(recordLimit);

        tempRecCount = header16[4].toint();

        // table specific definitions
        fieldTypes = new Rexx[buffer2 + 1];
        tempFieldDefs = new Rexx[buffer2 + 1][3];
        records = new Rexx[buffer2 + 1][tempRecCount + 1];

        tempFieldDefs[0][0] = new Rexx(buffer2);

        for (int f = 1; f <= buffer2; f++){
            myLine = dbfFile.charin(0L, 32);

            // field name
            myFileName = myLine.substr(new Rexx((byte) 1), new Rexx((byte) 11));
            fieldName = "";
            for (int g = 1; g <= 11; g++){
                if (myFileName.substr(new Rexx(g), new Rexx((byte) 1)).OpEq(null, CHAR_ZERO.d2c()))
                    break;
                fieldName = Rexx.toString(Rexx.toRexx(fieldName).OpCc(null, myFileName.substr(new Rexx(g), new Rexx((byte) 1))));
            }
            tempFieldDefs[f][0] = new Rexx((byte) 0); // field length
            tempFieldDefs[f][1] = Rexx.toRexx(fieldName); // field name
            tempFieldDefs[f][2] = Rexx.toRexx("NONE0"); // no index

            // field type
            fieldTypes[f] = myLine.substr(new Rexx((byte) 12), new Rexx((byte) 1));

            // field length
            tempRecCount = (myLine.substr(new Rexx((byte) 17), new Rexx((byte) 1)).c2x().x2d()).toint();

            tempFieldDefs[f][0] = new Rexx(tempRecCount);

            // field decimal positions, part of the length for character fields
            tempRecCount = ((myLine.substr(new Rexx((byte) 18), new Rexx((byte) 1)).c2x()).x2d()).toint();

            if (fieldTypes[f].OpEq(null, new Rexx('C')) & new Rexx(tempRecCount).OpGt(null, ZERO))
                tempFieldDefs[f][0] = ((new Rexx(tempRecCount)).OpMult(null, TWO_FIFTY_SIX)).OpAdd(null, tempFieldDefs[f][0]);
        }

        tempFieldDefs[1][2] = Rexx.toRexx("ISAM00");

        datFile.deletedb(new Rexx('_'));

        datFile.connect(new Rexx('_'), tempFieldDefs);

        // skip the header
        buffer2 = header16[5].toint();
        dbfFile.stream(new Rexx('c'), Rexx.toRexx("seek =1"));

        tempFileName = dbfFile.charin(0L, buffer2);
        recordNumber = 0;
        for (int f = 1; f <= header16[4].toint(); f++){
            tempRecord = dbfFile.charin(0L, header16[6].toint());

            buffer = 1;
            if (tempRecord.substr(new Rexx(buffer), new Rexx((byte) 1)).OpNotEq(null, ASTERISK) | gulpDeletes)
            {
                recordNumber = recordNumber + 1;
                for (int g = 1; g <= tempFieldDefs[0][0].toint(); g++){
                    records[g][recordNumber] = tempRecord.substr(new Rexx(buffer + 1), tempFieldDefs[g][0]);

                    // logical values become N or Y
                    if (fieldTypes[g].upper().OpEq(null, new Rexx('L')))
                    {
                        if ((records[g][recordNumber].OpEq(null, new Rexx(' '))) | (records[g][recordNumber].OpEq(null, new Rexx('F'))) | (records[g][recordNumber].OpEq(null, new Rexx('N'))))
                            records[g][recordNumber] = new Rexx('N');
                        else
                            records[g][recordNumber] = new Rexx('Y');
                    }

                    // memo data, first memo format; a blank pointer has no memo
                    if (fieldTypes[g].upper().OpEq(null, new Rexx('M')) & mode == 1 & records[g][recordNumber].OpNotEq(null, EMPTY))
                    {
                        // get memo offset, always a multiple of 512
                        buffer2 = (records[g][recordNumber].OpMult(null, FIVE_TWELVE)).toint();

                        vilFile.stream(new Rexx('c'), Rexx.toRexx("seek =1"));
                        vilFile.charin(0L, buffer2);
                        tempFileName = vilFile.charin(0L, 512);

                        txtFile.lineout(Rexx.toRexx("Record  ".concat(String.valueOf(f))));

                        // copy blocks until the terminator shows up
                        while (!tempFileName.pos(Rexx.toRexx("1A").x2c()).OpGt(null, ZERO)){
                            txtFile.charout(tempFileName);
                            tempFileName = vilFile.charin(0L, 512);
                        }

                        // write the rest up to the terminator
                        txtFile.lineout(tempFileName.left(tempFileName.pos(Rexx.toRexx("1A").x2c()).OpSub(null, ONE)));
                    }

                    // memo data, second memo format; a blank pointer has no memo
                    if (fieldTypes[g].upper().OpEq(null, new Rexx('M')) & mode == 2 & records[g][recordNumber].OpNotEq(null, EMPTY))
                    {
                        buffer2 = (records[g][recordNumber].OpMult(null, FIVE_TWELVE)).toint();

                        vilFile.stream(new Rexx('c'), Rexx.toRexx("seek =1"));
                        vilFile.charin(0L, buffer2);
                        tempFileName = vilFile.charin(0L, 512);

                        String lineBuffer = "";
                        for (int h = 1; h <= 2; h++)
                            lineBuffer = Rexx.toString(Rexx.toRexx(lineBuffer).OpCc(null, (tempFileName.substr(new Rexx((byte) 5), new Rexx((byte) 2)).reverse()).substr(new Rexx(h), new Rexx((byte) 1)).c2d().d2x(new Rexx((byte) 2))));

                        Rexx size = (Rexx.toRexx(lineBuffer)).x2d(); // Xbase memo length
                        size = size.OpDivI(null, FIVE_TWELVE).OpAdd(null, ONE); // memo size in blocks

                        //write record identifier
                        txtFile.lineout(Rexx.toRexx("Record  ".concat(String.valueOf(f))));

                        if (size.OpGt(null, ONE))
                        {
                            txtFile.charout(tempFileName.substr(new Rexx((byte) 9)));

                            buffer2 = (size).toint();
                            for (int h = 2; h <= buffer2; h++)
                            {
                                tempFileName = vilFile.charin(0L, 512);
                                txtFile.charout(tempFileName);
                            }
                            txtFile.lineout(Rexx.toRexx(""));
                        }
                        else
                            txtFile.lineout(tempFileName.substr(new Rexx((byte) 9)));
                    }

                    buffer = buffer + tempFieldDefs[g][0].toint();
                }
            }
        }

        records[0][0] = new Rexx(recordNumber);

        datFile.saverec(records, Rexx.toRexx("OVERWRITE"));

        datFile.disconnect();

        dbfFile.stream(new Rexx('c'), Rexx.toRexx("close"));
        vilFile.stream(new Rexx('c'), Rexx.toRexx("close"));
        txtFile.stream(new Rexx('c'), Rexx.toRexx("close"));

        // delete the destination database, then rename the temporary files
        datFile.deletedb(datFileName);

        if (datFileName.right(FOUR).OpNotEq(null, Rexx.toRexx("____")))
        {
            txtFile.move(Rexx.toRexx("_.dat"), datFileName.OpCc(null, Rexx.toRexx(".dat")));
            txtFile.move(Rexx.toRexx("_1___.idx"), datFileName.OpCc(null, Rexx.toRexx("1___.idx")));
            // move the memo text only if the target does not exist
            if ((mode == 1) | (mode == 2))
            {
                if (txtFile.stream(datFileName.OpCc(null, Rexx.toRexx(".txt")), new Rexx('c'), Rexx.toRexx("query exists")).OpEq(null, EMPTY))
                    txtFile.move(Rexx.toRexx("_.txt"), datFileName.OpCc(null, Rexx.toRexx(".txt")));
            }
        }

        return true;
    }

    /**
       ImportExport.datToCsv();<p>
       <p>
       Translates a DAT file database into a CSV file database.  All fields are exported; the first<p>
       ISAM indexed field is used to load the records.<p>
       <p>
       @return false if the DAT file specified does not exist or cannot be opened, returns true otherwise.<p>
          @param datPath File name of a DAT file.<p>
          @param filterString String a filter to be used against the database before exporting.<p>
          @param csvFileName Name for a CSV format database to be created.<p>
          @param sepChar  Separator character<p>
       <p>
    **/

    public boolean datToCsv(String datPath, String filterString, String csvFileName, char sepChar){
        Rexx[][] tempFileName, records;
        Rexx lineBuffer;
        int buffer = 0, fieldCount = 0;
        int ISAMField = 0;
        RXDbase table = new RXDbase();

        Rexx datFileName = Rexx.toRexx(datPath);
        RXFile datFile = new RXFile();

        if (datFileName.right(FOUR).upper().OpEq(null, Rexx.toRexx(".DAT")))
        {
            datFileName = datFileName.left(datFileName.length().OpSub(null, FOUR));
        }

        // the DAT file must exist
        if (datFile.stream(datFileName.OpCc(null, Rexx.toRexx(".dat")), new Rexx('c'), Rexx.toRexx("query exists")).OpEq(null, EMPTY))
            return false;

        //delete previous CSV file
        if (datFile.stream(Rexx.toRexx(csvFileName), new Rexx('c'), Rexx.toRexx("query exists")).OpNotEq(null, EMPTY))
            datFile.delete(Rexx.toRexx(csvFileName));

        // table ready for use
        if (table.connect(datFileName).OpNotEq(null, Rexx.toRexx("READY:")))
        {
            table.disconnect();
            return false;
        }

        tempFileName = table.getdbinfo(); // get database field info

        RexxIO.Say(tempFileName[0][0]);
        // find the first ISAM indexed field
        ISAMField = 0;
        while (true){
            ISAMField = ISAMField + 1;
            if (tempFileName[ISAMField][2].left((new Rexx((byte) 4))).OpEq(null, Rexx.toRexx("ISAM")))
                break;

        }

        records = table.loadrecwithfilter(new Rexx(ISAMField), Rexx.toRexx("ALL"), new Rexx('1'), true, Rexx.toRexx(filterString));
        table.disconnect();
        datFile.stream(Rexx.toRexx(csvFileName), new Rexx('c'), Rexx.toRexx("open write"));

        lineBuffer = Rexx.toRexx("");
        buffer = (tempFileName[0][0].toint());
        for (int f = 1; f <= buffer; f++)
            lineBuffer = (lineBuffer.OpCc(null, tempFileName[f][1])).OpCc(null, new Rexx(sepChar));

        datFile.lineout(lineBuffer);
        RexxIO.Say(records[0][1]);
        buffer = (records[0][1].toint());
        for (int f = 1; f <= buffer; f++){
            lineBuffer = Rexx.toRexx("");
            fieldCount = (tempFileName[0][0].toint());
            for (int g = 1; g <= fieldCount; g++)
                lineBuffer = (lineBuffer.OpCc(null, records[g][f])).OpCc(null, new Rexx(sepChar));

            datFile.lineout(lineBuffer);
        }

        datFile.stream(Rexx.toRexx(csvFileName), new Rexx('c'), Rexx.toRexx("close"));

        return true;
    }
}
