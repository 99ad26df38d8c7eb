/*
 * Stand-in for the NetRexx runtime class netrexx.lang.RexxSet (numeric settings).
 * This stand-in's arithmetic is exact, so the digits setting changes nothing.
 */
package netrexx.lang;

public class RexxSet {
  public RexxSet() {
  }

  public void setDigits(Rexx d) {
  }
}
