/*
 * Stand-in for the NetRexx runtime: the node of an indexed string, as Rexx.getnode returns it.
 */
package netrexx.lang;

public class RexxNode {
  /** The value held under the node's key. */
  public Rexx leaf;

  RexxNode(Rexx value) {
    leaf = value;
  }
}
