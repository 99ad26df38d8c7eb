/*
 * Stand-in for the NetRexx runtime class netrexx.lang.RexxIO: the "say" instruction.
 */
package netrexx.lang;

public class RexxIO {
  public static void Say(String s) {
    System.out.println(s);
  }

  public static void Say(Rexx r) {
    System.out.println(Rexx.toString(r));
  }
}
