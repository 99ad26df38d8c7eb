/*
 * Stand-in for the NetRexx runtime class netrexx.lang.RexxSet (numeric settings).
 * This stand-in's arithmetic is exact, so the digits setting is only kept.
 */
package netrexx.lang;

public class RexxSet {
  private Rexx digits = new Rexx(9);

  public RexxSet() {
  }

  public void setDigits(Rexx d) {
    digits = d;
  }
}
