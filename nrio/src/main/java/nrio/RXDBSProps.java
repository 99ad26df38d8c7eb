package nrio;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import netrexx.lang.Rexx;

/**
* Loads the configuration into memory for 
* later use.
*/

public class RXDBSProps
{
  private static Properties   prop_ = new Properties();

  /** Loads the properties from the given file. */
  public static void init( String p_rxAppFile )
    throws IOException, FileNotFoundException
  {
    FileInputStream inStream = new FileInputStream(p_rxAppFile );
    try
    {
      prop_.load( inStream);
    }
    finally
    {
      inStream.close();
    }
  }
  /**
  * Returns the loaded comment.
  * If the loaded property var is NULL,
  * the method returns a string "".
  *
  * @return Rexx with comment.
  */
  public static Rexx getComment()
  {
    return Rexx.toRexx(prop_.getProperty("COMMENT", ""));
  }

  public static Rexx getDbFile()
  {
    return Rexx.toRexx (prop_.getProperty("DB_FILE", ""));
  }

  public static Rexx getLogFile()
  {
    return Rexx.toRexx (prop_.getProperty("LOG_FILE", ""));
  }

  public static Rexx getTcpPort()
  {
    return Rexx.toRexx (prop_.getProperty("TCPIP_PORT", ""));
  }

  public static Rexx getQuiet()
  {
    return Rexx.toRexx (prop_.getProperty("QUIET_MODE", ""));
  }

  public static Rexx getVerbose()
  {
    return Rexx.toRexx (prop_.getProperty("VERBOSE_MODE", ""));
  }

  public static Rexx getSafe()
  {
    return Rexx.toRexx (prop_.getProperty("SAFE_MODE", ""));
  }

  public static Rexx getPassword()
  {
    return Rexx.toRexx (prop_.getProperty("PASSWORD", ""));
  }
}
