package nrio;

/**
  * Interface of an external editor that adds or modifies a record for MaxBase.
  * When one is set (setExternalAddModi), MaxBase hands it the field structure and the record
  * instead of showing its own form; the editor answers through caller.externAddStore or
  * caller.externModiStore.
  */
public interface AMInterface{
  static final String sourceFile="AMInterface.nrx" ;
  /**
   * Add a record: recordStr is the field structure ([0][0] field count, [i][0] length,
   * [i][1] name), record the empty record ([i][1] value of field i).
   */
  public void addRecord(String[][] recordStr,String[][] record,LPInterface lpParent,MaxBase caller);
  /**
   * Modify a record: the same arguments, with the values of the record to change.
   */
  public void modiRecord(String[][] recordStr,String[][] record,LPInterface lpParent,MaxBase caller);
  } /* AMInterface */
