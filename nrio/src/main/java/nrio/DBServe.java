package nrio;

import netrexx.lang.Rexx;

/**
 * The services a database server gives the Majordomo threads that talk to its clients.
 */
public interface DBServe {

  /** Runs one command, msg, on the served database; par holds the command's data lines. */
  public Rexx[][] Serve(Rexx msg,Rexx[][] par);

  /** The server's change counter, which clients echo back with each writing command. */
  public Rexx GetPacks();

  public void setPending(int n);

  public int getPending();
}
