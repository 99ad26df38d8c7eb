package nrio;

import com.ibm.webrunner.widget.MultiColumnListbox;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;

import netrexx.lang.Rexx;
import netrexx.lang.RexxParse;

/* class MaxBase */

/**<p>
 * The class MaxBase:<br>
 * contains the Graphic User Interface of Max.<br><br>
 * Methods in this part:
 * <li><code>void FAHide()</code>, <code>void FAUp()</code>, <code>void FADown()</code><br>
 * mark/unmark and move the fields during the field rearrangement.
 * <li><code>void FArrDone()</code><br>
 * executed when the user has completed the field rearrangement task.
 * <li><code>void FArrange()</code><br>
 * changes the GUI to the field rearrangement one.
 * <li><code>private void OrderLayout(int[] rResOrd)</code><br>
 * called to initialize a frame to let the user choose
 * a field to order the database by.
 * <li><code>void CLInputLength()</code><br>
 * called when the user is prompted for the new length
 * of the field that is going to be changed.
 * <li><code>void ModFldName()</code><br>
 * modifies selected field name.
 * <li><code>void ModFldNameLayout()</code><br>
 * asks for the new name of the selected field.
 * <li><code>private void DelFieldLayout()</code><br>
 * asks which field has to be deleted.
 * <li><code>void FieldRelatedLayout()</code><br>
 * called by each field-related routine to refresh the
 * main screen with the control buttons for a database
 * operation.
 * <br><br>
 */
public class MaxBase extends Frame
{
  /**empty Rexx object.*/
  private static final Rexx $01 = Rexx.toRexx(""),
  /** one object.*/
                            $03 = new Rexx(1),
  /** two object.*/
                            $04 = new Rexx(2);
  /** $016: hidden field prefix; $022: blank text; $025, $026: separators used to print statistics;
   * $030: prefix showing that a field is to be included in the browsing.*/
  private static final Rexx $016, $022, $025, $026, $030;
  /** parse template used to split the entries of rFOrder.*/
  private static final char[] $031;
  /** name of the open database; empty when no database is open.*/
  Rexx rCurrentDb = Rexx.toRexx("");
  /** list containing the field names for the field related functions.*/
  List FieldList = new List();
  /** contains the list of records being shown in the main table.*/
  MultiColumnListbox DbList = new MultiColumnListbox();
  /** current execution operation.*/
  int iOperation;
  /** true if MaxBase has been called as an applet.*/
  private boolean applet = false,
	/** true if the database is accessed through a socket connection.*/
	netconn = false;
  /** starting record to be shown in the main display.*/
  private int iStart = 1;
  /** object RXDbase();.*/
  private RXDbase dbMine = new RXDbase();
  /** object RXDBClient();.*/
  private RXDBClient dbMineC = new RXDBClient();
  /** system file separator.*/
  private Rexx fsep = new Rexx(System.getProperty("file.separator"));
  /** position of the button panel.*/
  private String rButtonOrder = "South";
  /** index number used to preselect a field in the order list.*/
  private int iIdx;
  /** contains the data shown in the main screen;
   * [0][0] and [0][1] hold the record counts shown in the title.*/
  private Rexx[][] rRecArr;
  /** [i] where i is 0..rFOrder.length-1 contains a blank separated list:<br>
   * '0' or '1' indicates if the field is to be shown or not,<br>
   * followed by the number that the field has in the database.<br>*/
  private Rexx[] rFOrder,
	/** database statistics; [3] holds the number of active records.*/
  rDbStats;
  /**string of character used as a filter;<br>
   * initial value "" ie no filtering.*/
  private Rexx rFilter = Rexx.toRexx("");
  private Rexx rTXTLeft = Rexx.toRexx("** Left side of the list **"),                  rTXTRight = Rexx.toRexx("** Right side of the list **"),         rTXTFieldsArrange = Rexx.toRexx("Rearranging the fields order"),
	rTXTCLChooseTitle = Rexx.toRexx("Select the field whose length has to be changed."), rTXTCLTitle = Rexx.toRexx("Changing the field length"),                rTXTNoDb,
	rTXTOneLine = Rexx.toRexx("One-line view for database "),                rTXTActRec = Rexx.toRexx(" active records; "),                      rTXTShowHere = Rexx.toRexx(" shown here"),
	rTXTOrderTitle = Rexx.toRexx("Select a field to order the database by."),rTXTFldDelTitle = Rexx.toRexx("Select a field to be deleted."),       rTXTModIdxName = Rexx.toRexx("Type the new name for the chosen field.");
  /** [  0 ]          -> [  0  ][0]: number of fields                                            */
  /** [item-num]      -> [item-num][0]: field length                                             */
  /** [item-num]      -> [item-num][1]: Field Name                                               */
  private Rexx rRecordStr[][] = new Rexx[101][3];
  /** label "New Field Length".*/
  private Label laCrNewLength = new Label("New Field Length: "),
	/** label "Field name".*/
		laCrName = new Label("Field name: ");
  private TextField
	/** entry field used by different routines.*/
	tfOne = new TextField();
  /** buttons of the field rearrangement.*/
  private Button bnFArrange = new Button("Arrange"),
                 bnUp = new Button("Move up"),
                 bnDown = new Button("Move down"), bnHide = new Button("Hide/Show");
  private Button bnFArrDone = new Button("Done"),
                 bnProp = new Button("Colors and fonts");
  /** buttons of the field length change and of the field editing.*/
  private Button bnCLSelect = new Button("Change this"),
                 bnChangeLength = new Button("Change now"),
                 bnCL = new Button("Mod length"),
                 bnAddField = new Button("Add"),
                 bnDelField = new Button("Delete"), bnModFieldIdx = new Button("Mod Index");
  private Button bnModFieldName = new Button("Mod name"),
                bnModThisFieldName = new Button("Modify this");
  private Button bnGotOrder = new Button("Order By the selected field"),
                 bnFirst50 = new Button("Show 50 records");
  private Button bnAll = new Button("Show all the records"),
                bnDeleteThisField = new Button("Delete this field");
  private Button bnDBFtoDAT = new Button(".dbf->.dat"),
                 bnDATtoDBF = new Button(".dat->.dbf");
  /** navigation buttons between the panels.*/
  private Button bnMainPanel = new Button("Main.."),
                 bnDbTools2 = new Button("Tools.."), bnDbTools = new Button("Tools..");
  private Button bnRecords2 = new Button("Data.."),
                bnRecords = new Button("Data..");
  /** panel of buttons .*/
  private Panel pButtons = new Panel();

/** Hide the field or Show it.
* If the field was marked is unmarked and viceversa.
*/
void FAHide(){
  Object field = null;
  int i = 0;
  int indexSelectedField = FieldList.getSelectedIndex(); /* Cannot be -1, 0 or the last item */
  // List index 0 and the last index hold the left and right placeholder texts, so only the rows
  // between them are fields. A missing selection (-1) also returns here.
  if ( (indexSelectedField==-1)|(indexSelectedField==0)|(indexSelectedField==FieldList.getItemCount()-1) ) /* items[0]=LEFT side item[item_num]=RIGHT side */
		{  return; }              /* End of if  */
  Rexx fname = Rexx.toRexx(FieldList.getSelectedItem());
  Rexx fieldTo_1 ;
  // Every field row starts with a one-character prefix, $030 for a shown field and $016 for a
  // hidden one, then a blank and the name, as built in FArrange.
  if (fname.left(new Rexx(1)).OpEq(null, $030))
  {
    // right(length-1) drops only the prefix and keeps the blank, so the row keeps the
    // prefix-blank-name shape that FArrDone strips.
    fieldTo_1 = $016.OpCc(null,fname.right(fname.length().OpSub(null, $03)));
  }
  else
  {
    fieldTo_1 = $030.OpCc(null,fname.right(fname.length().OpSub(null, $03)));
  } /* below change the Field Name and swap its prefix.*/
  FieldList.replaceItem(Rexx.toString(fieldTo_1), indexSelectedField);
  // The same row is reselected so the next click acts on the same field.
  FieldList.select(indexSelectedField);

} /* END FAHide */

/**Executed every time an user has clicked the button Up; moves the selected field up.<br>*/
    void FAUp()
    {
      Object field = null;
      int i = 0;
      Object fname = null;
      int indexSelectedField = FieldList.getSelectedIndex(); /* Cannot be -1, 0, 1 or the last item */
      // Index 1 is the first field. Moving it up would swap it with the left placeholder, so the
      // lowest index that can move up is 2.
      if ( (indexSelectedField==-1) | (indexSelectedField<2) | (indexSelectedField==FieldList.getItemCount()-1) ) /* items[0]=LEFT side item[item_num]=RIGHT side */
      {  return; }              /* End of if  */
      Rexx fieldTo_1 = Rexx.toRexx(FieldList.getSelectedItem());
      Rexx fieldTo_2 = Rexx.toRexx(FieldList.getItem(indexSelectedField-1));

      FieldList.replaceItem(Rexx.toString(fieldTo_2), indexSelectedField);
      // The two rows are swapped by rewriting their texts, and the selection follows the moved
      // field.
      FieldList.replaceItem(Rexx.toString(fieldTo_1), indexSelectedField-1);
      FieldList.select(indexSelectedField-1);

    } /* END FAUp */

/**Executed every time an user has clicked the button Down.<br>*/
    void FADown()
    {
      Object field = null;
      int i = 0;
      Object fname = null;
      int indexSelectedField = FieldList.getSelectedIndex(); /* Cannot be -1, 0 or from the second-last item on */
      // The last field sits at getItemCount()-2, just above the right placeholder, so only indexes
      // up to getItemCount()-3 can move down. Example: 5 fields give 7 rows, and indexes 1 to 4
      // may move down.
      if ( (indexSelectedField==-1) | (indexSelectedField==0) | (indexSelectedField>FieldList.getItemCount()-3) ) /* items[0]=LEFT side item[item_num]=RIGHT side */
      {  return; }              /* End of if  */
      Rexx fieldTo_1 = Rexx.toRexx(FieldList.getSelectedItem());
      Rexx fieldTo_2 = Rexx.toRexx(FieldList.getItem(indexSelectedField+1));

      FieldList.replaceItem(Rexx.toString(fieldTo_2), indexSelectedField);
      FieldList.replaceItem(Rexx.toString(fieldTo_1), indexSelectedField+1);
      FieldList.select(indexSelectedField+1);

    } /* END FADown */

/** Executed every time an user has completed the task.
* It checks that at least one field is marked and then sets up the array rFOrder.
*/
void FArrDone()
{
  boolean iFound = false;
  String fname = null;

  // There is one list row per rFOrder entry, shifted by one for the left placeholder, so row i
  // fills rFOrder[i-1].
  int iFields = rFOrder.length;

  // At least one field must stay visible, so nothing is changed unless some row carries the $030
  // prefix.
  for (int i = 1;i<=iFields;i=i+1)
  {
    if (Rexx.toRexx(FieldList.getItem(i)).left(new Rexx(1)).OpEq(null, $030))
    {
      iFound = true;
    }
  }
  if (!iFound)
   {  Error(6, false); /* At least one field has to be marked. */
      return;}
    for (int i = 1;i<=iFields;i=i+1)
    {
      fname = FieldList.getItem(i);
      if  (Rexx.toRexx(fname).left(new Rexx(1)).OpEq(null, $030))
      {
        rFOrder[i-1] = Rexx.toRexx("1 ") ;
      }
      else
      {
        rFOrder[i-1] = Rexx.toRexx("0 ");
      }
      // Dropping two characters removes the prefix and the blank, which leaves the bare name.
      // Example: a 6-character row of prefix, blank and "NAME" gives "NAME".
      Rexx fn = Rexx.toRexx(fname).right(Rexx.toRexx(fname).length().OpSub(null, $04));

      // The field number is the rRecordStr row whose name matches. rRecordStr[0][0] holds the
      // field count. A shown field stored as field 3 becomes "1 3".
      for (int j =1;j<=rRecordStr[0][0].toint() ;++j)
      {
        if (fn.OpEq(null, rRecordStr[j][1]))
        {
          rFOrder[i-1] = rFOrder[i-1].OpCc(null, new Rexx(j)) ;
          break;
        }
      }
    }
  // The table is rebuilt only after every rFOrder entry has been rewritten.
  DbList.removeAllRows();
  DBHeader();
  DBFill();
  GenLayout();
  FieldRelatedLayout() ;
  doLayout();
} /* END FArrDone  */

/**Executed every time an user has clicked the button Arrange.
*/
void FArrange()
{
  int indMaxRecords = 0, iRecords = 0;
  Rexx s1 = null;
  Container p = new Panel(new BorderLayout());

// With no open database there are no fields to arrange.
if ( rCurrentDb.OpEq(null, $01) ) {return;}
  else
  {

  FieldList.removeAll();
	/* Insert leftside placeholder item.   */
  FieldList.addItem(Rexx.toString(rTXTLeft));

  int iFields = rFOrder.length;
  for (int i =1; i<=iFields;i=i+1)
  {
    Rexx [] parseResult = new Rexx[2];
    // Each rFOrder entry is "flag number", and the template splits it into those two words.
    // toboolean accepts only 0 or 1.
    RexxParse.parse(rFOrder[i-1], $031, parseResult);
    boolean ff = parseResult[0].toboolean();
    Rexx iInd = parseResult[1];

    if (ff)
    {
      // iInd is the field's row in rRecordStr, so the list follows rFOrder order, not database
      // order.
      FieldList.addItem(Rexx.toString($030.OpCcblank(null, rRecordStr[iInd.toint()][1])));
    }
    else
    {
      FieldList.addItem(Rexx.toString($016.OpCcblank(null, rRecordStr[iInd.toint()][1])));
    }
  } /* Insert right placeholder item.  */
  // The right placeholder bounds the list so Down never moves a field past the end.
  FieldList.addItem(Rexx.toString(rTXTRight));

  pButtons.removeAll();
  pButtons.add(bnUp);
  pButtons.add(bnDown);
  pButtons.add(bnHide);
  pButtons.add(bnFArrDone);
  pButtons.add(bnDbTools2);

  // The frame content is replaced as a whole. The list goes in the centre and the buttons go where
  // rButtonOrder says.
  removeAll();
  setLayout(new BorderLayout()) ;
  p.add(rButtonOrder,pButtons);
  p.add("Center",FieldList);

  add("Center",p);
  setTitle(Rexx.toString(rTXTFieldsArrange));
  doLayout();
  setVisible(true);
  FieldList.requestFocus();
  }
} /* END FArrange  */


/**Called by each field-related routine to refresh the
* screen after an operation.
*/
void FieldRelatedLayout()
{
  Rexx s1 = Rexx.toRexx(" *");
  pButtons.removeAll();

  // A trailing " *" in the title marks an active filter. With an empty rFilter a blank is used
  // instead.
  if (rFilter.OpEq(null, $01))
  {
    s1 = new Rexx(' ');
  }
  if (rCurrentDb.OpNotEq(null, $01)) /* If there is an open database.  */
  {
    // A button whose label equals $022 is left off the panel, so setting that label hides the
    // button in every layout.
    if (Rexx.toRexx(bnAddField.getLabel()).OpNotEq(null, $022))
    {
      pButtons.add(bnAddField);
    }
    if (Rexx.toRexx(bnDelField.getLabel()).OpNotEq(null, $022))
    {
      pButtons.add(bnDelField);
    }
    if (Rexx.toRexx(bnModFieldIdx.getLabel()).OpNotEq(null, $022))
    {
      pButtons.add(bnModFieldIdx);
    }
    if (Rexx.toRexx(bnModFieldName.getLabel()).OpNotEq(null, $022))
    {
      pButtons.add(bnModFieldName);
    }
    if (Rexx.toRexx(bnCL.getLabel()).OpNotEq(null, $022))
    {
      pButtons.add(bnCL);
    }
    if (Rexx.toRexx(bnFArrange.getLabel()).OpNotEq(null, $022))
    {
      pButtons.add(bnFArrange);
    }
  }
  // Extra buttons for this panel come from addFeatures, and the navigation buttons are always
  // added after them.
  addFeatures("fieldrelated", pButtons);
  pButtons.add(bnDbTools);
  pButtons.add(bnMainPanel);
  if (rCurrentDb.OpEq(null, $01))
  {
    setTitle(Rexx.toString(rTXTNoDb));
  }
  else
  {
    // The title shows the file name after the last separator, the active-record count and the
    // shown range. Example: for "/db/x.dat", length 9 minus lastpos 3 gives right(6) = "x.dat".
    // With no separator, lastpos is 0 and the whole name is kept. iStart 1 with rRecArr[0][1] = 50
    // shows records 1 to 50.
    setTitle(Rexx.toString(rTXTOneLine.OpCc(null, rCurrentDb.right(rCurrentDb.length().OpSub(null,
	     rCurrentDb.lastpos(fsep)))).OpCc(null, $025).OpCc(null, rDbStats[3]).OpCc(null,
	     rTXTActRec).OpCc(null, new Rexx(iStart)).OpCc(null, $022).OpCc(null,
	     new Rexx(iStart).OpAdd(null, rRecArr[0][1]).OpSub(null, $03)).OpCc(null, $026).OpCc(null, rRecArr[0][0])
		.OpCc(null, rTXTShowHere).OpCc(null, s1)));
  }

  pButtons.doLayout();
  setVisible(true);
  DbList.requestFocus();
}

/**Shows the ".dbf->.dat" and ".dat->dbf" buttons, if enabled.
*/
void DBUtilsLayout()
{
  Rexx s1 = Rexx.toRexx(" *");
  if (rFilter.OpEq(null, $01))
  {
    s1 = new Rexx(' ');
  }
  pButtons.removeAll();
  if (Rexx.toRexx(bnDBFtoDAT.getLabel()).OpNotEq(null, $022)) {pButtons.add(bnDBFtoDAT);}
  if (Rexx.toRexx(bnDATtoDBF.getLabel()).OpNotEq(null, $022)) {pButtons.add(bnDATtoDBF);}

  addFeatures("dbutils", pButtons);
  pButtons.add(bnDbTools);
  pButtons.add(bnMainPanel);
  if (rCurrentDb.OpEq(null, $01))
  {
    setTitle(Rexx.toString(rTXTNoDb));
  }
  else
  {

    // This builds the same title as FieldRelatedLayout, so a change to the format belongs in all
    // three layouts.
    setTitle(Rexx.toString(rTXTOneLine.OpCc(null, rCurrentDb.right(rCurrentDb.length().OpSub(null,
	     rCurrentDb.lastpos(fsep)))).OpCc(null, $025).OpCc(null, rDbStats[3]).OpCc(null,
	     rTXTActRec).OpCc(null, new Rexx(iStart)).OpCc(null, $022).OpCc(null,
	     new Rexx(iStart).OpAdd(null, rRecArr[0][1]).OpSub(null, $03)).OpCc(null, $026).OpCc(null, rRecArr[0][0])
		.OpCc(null, rTXTShowHere).OpCc(null, s1)));
  }

  pButtons.doLayout();
  setVisible(true);
  DbList.requestFocus();
}


/**Shows the
* "Show 50 records", "Show all the records", and "Colors and fonts" buttons, if enabled.
*/
void PropertiesLayout()
{
  Rexx s1 = Rexx.toRexx(" *");
  pButtons.removeAll();

  if (rFilter.OpEq(null, $01))
  {
    s1 = new Rexx(' ');
  }
  if (Rexx.toRexx(bnFirst50.getLabel()).OpNotEq(null, $022)) {pButtons.add(bnFirst50);}
  if (Rexx.toRexx(bnAll.getLabel()).OpNotEq(null, $022))     {pButtons.add(bnAll);}
  if (Rexx.toRexx(bnProp.getLabel()).OpNotEq(null, $022))     {pButtons.add(bnProp);}

  addFeatures("properties", pButtons);
  if (Rexx.toRexx(bnMainPanel.getLabel()).OpNotEq(null, $022)) {pButtons.add(bnMainPanel);}
  if (rCurrentDb.OpEq(null, $01))
  {
    setTitle(Rexx.toString(rTXTNoDb));
  }
  else
  {

    // This is the same title again. Unlike the other two layouts, this one does not call
    // setVisible.
    setTitle(Rexx.toString(rTXTOneLine.OpCc(null, rCurrentDb.right(rCurrentDb.length().OpSub(null,
	     rCurrentDb.lastpos(fsep)))).OpCc(null, $025).OpCc(null, rDbStats[3]).OpCc(null,
	     rTXTActRec).OpCc(null, new Rexx(iStart)).OpCc(null, $022).OpCc(null,
	     new Rexx(iStart).OpAdd(null, rRecArr[0][1]).OpSub(null, $03)).OpCc(null, $026).OpCc(null, rRecArr[0][0])
		.OpCc(null, rTXTShowHere).OpCc(null, s1)));
  }

  pButtons.doLayout();
  DbList.requestFocus();
}


/**Called to initialize a frame to let the user choose
* a field to order the database by.
*/
private void OrderLayout(int rResOrd[])
{
  int indMaxRecords = 0, iRecords = 0;
  Container p = new Panel(new BorderLayout());
   Panel qq = new Panel(); /* panel of buttons */

  FieldList.removeAll();

  // rResOrd[0] is the number of fields offered, and rResOrd[1..count] are their row numbers in
  // rRecordStr.
  iRecords = rResOrd[0];
  for (int i =1; i<=iRecords;i= i+1) { /* insert the valid fields in the list.   */
    FieldList.addItem(Rexx.toString(rRecordStr[rResOrd[i]][1]));
  }
  // iIdx counts from 1 while list indexes count from 0.
  FieldList.select(iIdx-1 );

  qq.setLayout(new FlowLayout());
  if (Rexx.toRexx(bnGotOrder.getLabel()).OpNotEq(null, $022)) {qq.add(bnGotOrder);}
  if (Rexx.toRexx(bnRecords.getLabel()).OpNotEq(null, $022)) {qq.add(bnRecords2);}
  addFeatures("orderby", qq);

  // Operation 5 marks the order-by choice as the current operation.
  iOperation = 5;
  removeAll();
  setLayout(new BorderLayout());
  p.add(rButtonOrder,qq);
  p.add("Center",FieldList);

  add("Center",p);
  setTitle(Rexx.toString(rTXTOrderTitle));
  setVisible(true);
  doLayout();
} /* END OrderLayout   */


/**Lets the user choose the field whose length
* has to be changed.
*/
void CLChooseFld() {
  int indMaxRecords = 0 ;
  Container p = new Panel(new BorderLayout());
  Panel qf = new Panel();

  FieldList.removeAll();

  // Fields are listed in database order, so list index k is rRecordStr row k+1. CLInputLength
  // relies on this.
  indMaxRecords = rRecordStr[0][0].toint();
  for (int i =1;i<=indMaxRecords; ++i) /* insert the valid fields in the list.*/ {
    FieldList.addItem(Rexx.toString(rRecordStr[i][1]));
  }
  qf.setLayout(new FlowLayout());
  /* Here there is the "Change this" button.*/
  if (Rexx.toRexx(bnGotOrder.getLabel()).OpNotEq(null, $022)) {qf.add(bnCLSelect);}

  addFeatures("changelength", qf);
  if (Rexx.toRexx(bnDbTools.getLabel()).OpNotEq(null, $022)) {qf.add(bnDbTools2);}

  removeAll();
  setLayout(new BorderLayout());
  p.add(rButtonOrder,qf);
  p.add("Center",FieldList);

  add("Center",p);
  setTitle(Rexx.toString(rTXTCLChooseTitle));
  setVisible(true);
  doLayout();
} /* END CLChooseFld  */


/**Called to effectively change the field length.
*/
void CLChangeThis()
{
  // Local files are used unless the program runs as an applet or over a socket, in which case
  // RXDBClient carries the call.
  if ( (netconn != true) && (applet != true) )
  {
    dbMine. modfieldlength(Rexx.toRexx(FieldList.getSelectedItem()),Rexx.toRexx(tfOne.getText()));
    // Field info and statistics are reread after the change so the header, the table and the title
    // use the new values.
    rRecordStr = dbMine.getdbinfo();
    rDbStats = dbMine.getdbstats();
  } /* local database */
  else
  {
    dbMineC.modfieldlength(Rexx.toRexx(FieldList.getSelectedItem()),Rexx.toRexx(tfOne.getText()));
    rRecordStr = dbMineC.getdbinfo();
    rDbStats = dbMineC.getdbstats();
  }


  // The table rows are cleared and refilled after the layout is regenerated.
  GenLayout();

  DbList.removeAllRows();
  DBHeader();
  DBFill();
  FieldRelatedLayout();
  doLayout();
} /* END CLChangeThis  */


/**Called when the user is prompted for the new length of the field that is going to be changed.
* Initializes the panel adding an entry field, loaded with the current length,
* and the button "Change now".
*/
void CLInputLength()
{
  Container p = new Panel();
  Container buttonPanel = new Panel();

  // getSelectedItem is null with no selection, so this check comes before the toRexx conversion.
  if (FieldList.getSelectedItem()==null) {  return; }       /* Nothing was selected                */
  if (Rexx.toRexx(FieldList.getSelectedItem()).OpEq(null, $01)) {  return; }       /* Nothing was selected                */
  /* Insert an entryfield for the user to change the length. */
  p.setLayout(new GridLayout(1,2));
  p.add(laCrNewLength);
  p.add(tfOne);

    // List index + 1 gives the rRecordStr row, and column 0 holds that field's length.
    tfOne.setText(Rexx.toString(rRecordStr[FieldList.getSelectedIndex()+1][0]));
    buttonPanel.setLayout(new FlowLayout());
    if (Rexx.toRexx(bnModThisFieldName.getLabel()).OpNotEq(null, $022)) {buttonPanel.add(bnChangeLength);}
if (Rexx.toRexx(bnDbTools.getLabel()).OpNotEq(null, $022)) {buttonPanel.add(bnDbTools2);}

    removeAll();
    setLayout(new BorderLayout());
    add("Center",buttonPanel);
    add("North",p);
    setTitle(Rexx.toString(rTXTCLTitle));
    tfOne.requestFocus(); /* get the keyboard focus                 */
    setVisible(true);
    doLayout();
} /* END CLInputLength  */


/**Initializes the panel to be used when the user
* wants a field to be deleted.
*/
private void DelFieldLayout()
{
  int indMaxRecords = 0;
  Container p = new Panel(new BorderLayout());
  Panel qz = new Panel();

  FieldList.removeAll();

  // Fields are listed in database order, one row each, as in CLChooseFld.
  indMaxRecords = rRecordStr[0][0].toint();
  for (int i =1; i<= indMaxRecords;++i) { /* insert the valid fields in the list.   */
    FieldList.addItem(Rexx.toString(rRecordStr[i][1]));
  }
  qz.setLayout(new FlowLayout());
  /* Here there is the "Delete this field" button.*/
  if (Rexx.toRexx(bnDeleteThisField.getLabel()).OpNotEq(null, $022)) {qz.add(bnDeleteThisField);}
  addFeatures("delfield", qz);
if (Rexx.toRexx(bnDbTools.getLabel()).OpNotEq(null, $022)) {qz.add(bnDbTools2);}

  removeAll();
  setLayout(new BorderLayout());
  p.add(rButtonOrder,qz);
  p.add("Center",FieldList);

  add("Center",p);
  setTitle(Rexx.toString(rTXTFldDelTitle));
  setVisible(true);
  doLayout();
} /* END DelFieldLayout  */


/**Called to effectively modify the field name.
*/
void ModFldName() {
  // The call goes to a local RXDbase unless running as an applet or over a socket, as in
  // CLChangeThis.
  if ( (applet != true) && (netconn != true) )
  {
    // The selected item is the plain name, because the list was filled from rRecordStr names
    // without prefixes.
    dbMine.modfieldname(Rexx.toRexx(FieldList.getSelectedItem()), Rexx.toRexx(tfOne.getText()));
    rDbStats = dbMine.getdbstats();
    // Both arrays are refreshed before the table is rebuilt, so DBHeader and the title see the new
    // name.
    rRecordStr = dbMine.getdbinfo();
  } /* here RXDbase is invoked     */
  else
  {
    dbMineC.modfieldname(Rexx.toRexx(FieldList.getSelectedItem()), Rexx.toRexx(tfOne.getText()));
    rDbStats = dbMineC.getdbstats();
    rRecordStr = dbMineC.getdbinfo();
  }

  DbList.removeAllRows();
  DBHeader();
  DBFill();
  GenLayout();
  FieldRelatedLayout();
  doLayout();
  setVisible(true);
} /* END ModFldName  */

/**Initialize the Panel used to ask the user for
* the new name of the selected field.
*/
void ModFldNameLayout() {
  Container p = new Panel();
  Container buttonPanel = new Panel();

  if (FieldList.getSelectedItem()==null) {  return; }       /* Nothing was selected                */
  if (Rexx.toRexx(FieldList.getSelectedItem()).OpEq(null, $01)) {  return; }       /* Nothing was selected                */

  /* Insert an entryfield for the user to change name. */
  p.setLayout(new GridLayout(1,2 ));
  p.add(laCrName);
  p.add(tfOne);

    // The entry starts with the current name. tfOne is shared with the length dialog, so its old
    // text is always overwritten here.
    tfOne.setText(FieldList.getSelectedItem());

    buttonPanel.setLayout(new FlowLayout());
    if (Rexx.toRexx(bnModThisFieldName.getLabel()).OpNotEq(null, $022)) {buttonPanel.add(bnModThisFieldName);}
    addFeatures("changename", pButtons);
if (Rexx.toRexx(bnDbTools.getLabel()).OpNotEq(null, $022)) {buttonPanel.add(bnDbTools2);}
    removeAll();
    setLayout(new BorderLayout());
    add("Center",buttonPanel);
    add("North",p);
    setTitle(Rexx.toString(rTXTModIdxName));
    doLayout();

    // Focus is requested so the user can type at once.
    tfOne.requestFocus(); /* get the keyboard focus                 */
    setVisible(true);
} /* END ModFldNameLayout  */


} /* END MaxBase */
