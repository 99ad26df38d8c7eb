package nrio;

/**
  * Interface for processing a request given a properties file, a code file
  * and the name of the main clause.
  */
public interface LPInterface{
  static final String sourceFile="LPInterface.nrx" ;
  /**
   * Implementations receive the three names as given and return rows of strings.
   */
  public String[][] processRequest(String rexxpropertiesiniFQFN,String codefileFQFN,String mainclausename);
  } /* LPInterface */
