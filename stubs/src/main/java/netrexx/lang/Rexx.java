/*
 * Stand-in for the NetRexx runtime class netrexx.lang.Rexx, which no registry serves.
 * Written from the project's own calls: only the members the project uses are here.
 * A Rexx is a string with decimal arithmetic and REXX comparison rules, and it may
 * also be an indexed string (a "stem") whose nodes default to the stem's own value.
 */
package netrexx.lang;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * Holds a string value with exact decimal arithmetic, REXX-style comparison and string built-ins.
 * It also keeps a lazily made map of keyed nodes, where a key that was never set defaults to the
 * stem itself.
 */
public class Rexx {
  private final String value;
  private LinkedHashMap<String, RexxNode> nodes;   // the indexed-string part, made on first use

  // ---- constructors ----------------------------------------------------------------------
  public Rexx(int i)       { value = Integer.toString(i); }
  public Rexx(long l)      { value = Long.toString(l); }
  public Rexx(byte b)      { value = Byte.toString(b); }
  public Rexx(char c)      { value = String.valueOf(c); }
  public Rexx(boolean b)   { value = b ? "1" : "0"; }
  public Rexx(float f)     { value = Float.isNaN(f) || Float.isInfinite(f) ? Float.toString(f) : canonical(new BigDecimal(Float.toString(f))); }
  public Rexx(String s)    { value = s == null ? "" : s; }
  public Rexx(Rexx r)      { value = r == null ? "" : r.value; }

  // ---- conversions -----------------------------------------------------------------------
  public static Rexx toRexx(String s)          { return s == null ? null : new Rexx(s); }
  public static String toString(Rexx r)        { return r == null ? null : r.value; }
  public static char[] tochararray(Rexx r)     { return r == null ? null : r.value.toCharArray(); }
  public String toString()                     { return value; }

  public int toint() {
    BigDecimal d = whole();
    try { return d.intValueExact(); }
    catch (ArithmeticException e) { throw new NumberFormatException("Not an int: " + value); }
  }
  public long tolong() {
    BigDecimal d = whole();
    try { return d.longValueExact(); }
    catch (ArithmeticException e) { throw new NumberFormatException("Not a long: " + value); }
  }
  public boolean toboolean() {
    BigDecimal d = number();
    if (d != null && d.signum() == 0) return false;
    if (d != null && d.compareTo(BigDecimal.ONE) == 0) return true;
    throw new NumberFormatException("Not a boolean: " + value);
  }
  public char tochar() {
    if (value.length() != 1) throw new IllegalArgumentException("Not a character: " + value);
    return value.charAt(0);
  }
  public Rexx length() { return new Rexx(value.length()); }

  // ---- numbers ---------------------------------------------------------------------------
  /** The value as a REXX number (blanks around it allowed), or null when it is not one. */
  private BigDecimal number() {
    String s = value.trim();
    if (s.isEmpty()) return null;
    char c = s.charAt(0);
    if (c == '+' || c == '-') {
      String rest = s.substring(1).trim();
      if (rest.isEmpty() || rest.charAt(0) == '+' || rest.charAt(0) == '-') return null;
      s = c + rest;
    }
    int i = (c == '+' || c == '-') ? 1 : 0, digits = 0;
    boolean dot = false;
    for (; i < s.length(); i++) {
      char ch = s.charAt(i);
      if (ch >= '0' && ch <= '9') digits++;
      else if (ch == '.' && !dot) dot = true;
      else break;
    }
    if (digits == 0) return null;
    if (i < s.length()) {               // an exponent must follow
      char e = s.charAt(i);
      if (e != 'e' && e != 'E') return null;
      int j = i + 1;
      if (j < s.length() && (s.charAt(j) == '+' || s.charAt(j) == '-')) j++;
      if (j >= s.length()) return null;
      for (int k = j; k < s.length(); k++) if (s.charAt(k) < '0' || s.charAt(k) > '9') return null;
    }
    try { return new BigDecimal(s.startsWith("+") ? s.substring(1) : s); }
    catch (NumberFormatException e) { return null; }
  }
  private BigDecimal num() {
    BigDecimal d = number();
    if (d == null) throw new NumberFormatException("Bad number: '" + value + "'");
    return d;
  }
  private BigDecimal whole() {
    BigDecimal d = num();
    if (d.signum() != 0 && d.stripTrailingZeros().scale() > 0) throw new NumberFormatException("Not a whole number: " + value);
    return d.setScale(0, RoundingMode.DOWN);
  }
  private static String canonical(BigDecimal d) {
    if (d.signum() == 0) return "0";
    d = d.stripTrailingZeros();
    if (d.scale() < 0) d = d.setScale(0);
    return d.toPlainString();
  }
  private static Rexx of(BigDecimal d) { return new Rexx(canonical(d)); }

  /**
   * The set argument is ignored by every arithmetic operator here, so results are exact BigDecimal
   * values never rounded to a digits setting. NetRexx rounds arithmetic results to the precision
   * carried by the set (nine digits by default) and can give exponential form.
   */
  public Rexx OpAdd(Object set, Rexx r)  { return of(num().add(r.num())); }
  public Rexx OpSub(Object set, Rexx r)  { return of(num().subtract(r.num())); }
  public Rexx OpMult(Object set, Rexx r) { return of(num().multiply(r.num())); }
  public Rexx OpDivI(Object set, Rexx r) { return of(num().divideToIntegralValue(r.num())); }
  public Rexx OpRem(Object set, Rexx r)  { return of(num().remainder(r.num())); }
  public Rexx trunc()                    { return of(num().setScale(0, RoundingMode.DOWN)); }
  public Rexx max(Rexx r)                { return num().compareTo(r.num()) >= 0 ? of(num()) : of(r.num()); }

  // ---- comparison ------------------------------------------------------------------------
  /** Normal comparison: numeric when both are numbers, else blank-stripped, blank-padded and caseless. */
  private int compare(Rexx r) {
    BigDecimal a = number(), b = r.number();
    if (a != null && b != null) return a.compareTo(b);
    String x = stripBlanks(value).toUpperCase(), y = stripBlanks(r.value).toUpperCase();
    int n = Math.max(x.length(), y.length());
    for (int i = 0; i < n; i++) {
      char cx = i < x.length() ? x.charAt(i) : ' ', cy = i < y.length() ? y.charAt(i) : ' ';
      if (cx != cy) return cx < cy ? -1 : 1;
    }
    return 0;
  }
  public boolean OpEq(Object set, Rexx r)    { return compare(r) == 0; }
  public boolean OpNotEq(Object set, Rexx r) { return compare(r) != 0; }
  public boolean OpGt(Object set, Rexx r)    { return compare(r) > 0; }
  public boolean OpLt(Object set, Rexx r)    { return compare(r) < 0; }
  public boolean OpGtEq(Object set, Rexx r)  { return compare(r) >= 0; }
  public boolean OpLtEq(Object set, Rexx r)  { return compare(r) <= 0; }
  public boolean OpEqS(Object set, Rexx r)   { return value.equals(r.value); }
  public boolean OpNot(Object set)           { return !toboolean(); }

  // ---- concatenation ---------------------------------------------------------------------
  public Rexx OpCc(Object set, Rexx r)      { return new Rexx(value + r.value); }
  public Rexx OpCcblank(Object set, Rexx r) { return new Rexx(value + " " + r.value); }

  // ---- string built-ins ------------------------------------------------------------------
  private static String stripBlanks(String s) {
    int b = 0, e = s.length();
    while (b < e && s.charAt(b) == ' ') b++;
    while (e > b && s.charAt(e - 1) == ' ') e--;
    return s.substring(b, e);
  }
  private static String blanks(int n, char pad) {
    StringBuilder sb = new StringBuilder(Math.max(n, 0));
    for (int i = 0; i < n; i++) sb.append(pad);
    return sb.toString();
  }
  private static char padChar(Rexx pad) { return pad.value.isEmpty() ? ' ' : pad.value.charAt(0); }

  public Rexx substr(Rexx start, Rexx len) {
    int s = start.toint(), n = len.toint();
    if (s < 1 || n < 0) throw new IllegalArgumentException("substr(" + s + "," + n + ")");
    StringBuilder sb = new StringBuilder(n);
    for (int i = s - 1; i < s - 1 + n; i++) sb.append(i < value.length() ? value.charAt(i) : ' ');
    return new Rexx(sb.toString());
  }
  public Rexx substr(Rexx start) {
    int s = start.toint();
    if (s < 1) throw new IllegalArgumentException("substr(" + s + ")");
    return new Rexx(s > value.length() ? "" : value.substring(s - 1));
  }
  public Rexx left(Rexx n)            { return left(n, null); }
  public Rexx left(Rexx n, Rexx pad) {
    int k = n.toint();
    if (k < 0) throw new IllegalArgumentException("left(" + k + ")");
    if (k <= value.length()) return new Rexx(value.substring(0, k));
    return new Rexx(value + blanks(k - value.length(), pad == null ? ' ' : padChar(pad)));
  }
  public Rexx right(Rexx n)           { return right(n, null); }
  public Rexx right(Rexx n, Rexx pad) {
    int k = n.toint();
    if (k < 0) throw new IllegalArgumentException("right(" + k + ")");
    if (k <= value.length()) return new Rexx(value.substring(value.length() - k));
    return new Rexx(blanks(k - value.length(), pad == null ? ' ' : padChar(pad)) + value);
  }
  public Rexx strip()   { return new Rexx(stripBlanks(value)); }
  public Rexx upper()   { return new Rexx(value.toUpperCase()); }
  public Rexx lower()   { return new Rexx(value.toLowerCase()); }
  public Rexx reverse() { return new Rexx(new StringBuilder(value).reverse().toString()); }

  public Rexx pos(Rexx needle) { return pos(needle, new Rexx(1)); }
  public Rexx pos(Rexx needle, Rexx start) {
    int s = start.toint();
    if (needle.value.isEmpty() || s > value.length()) return new Rexx(0);
    return new Rexx(value.indexOf(needle.value, Math.max(s, 1) - 1) + 1);
  }
  public Rexx lastpos(Rexx needle) {
    if (needle.value.isEmpty()) return new Rexx(0);
    return new Rexx(value.lastIndexOf(needle.value) + 1);
  }
  private String[] wordList() {
    String s = stripBlanks(value);
    return s.isEmpty() ? new String[0] : s.split(" +");
  }
  public Rexx words() { return new Rexx(wordList().length); }
  public Rexx word(Rexx n) {
    String[] w = wordList();
    int k = n.toint();
    return new Rexx(k >= 1 && k <= w.length ? w[k - 1] : "");
  }
  public Rexx copies(Rexx n) {
    int k = n.toint();
    if (k < 0) throw new IllegalArgumentException("copies(" + k + ")");
    StringBuilder sb = new StringBuilder(value.length() * k);
    for (int i = 0; i < k; i++) sb.append(value);
    return new Rexx(sb.toString());
  }
  public Rexx overlay(Rexx news, Rexx start) {
    int p = start.toint();
    if (p < 1) throw new IllegalArgumentException("overlay(" + p + ")");
    String base = value.length() < p - 1 ? value + blanks(p - 1 - value.length(), ' ') : value;
    int end = p - 1 + news.value.length();
    return new Rexx(base.substring(0, p - 1) + news.value + (end < base.length() ? base.substring(end) : ""));
  }
  public Rexx changestr(Rexx needle, Rexx news) {
    if (needle.value.isEmpty()) return new Rexx(value);
    return new Rexx(value.replace(needle.value, news.value));
  }
  public Rexx countstr(Rexx needle) {
    if (needle.value.isEmpty()) return new Rexx(0);
    int n = 0;
    for (int i = value.indexOf(needle.value); i >= 0; i = value.indexOf(needle.value, i + needle.value.length())) n++;
    return new Rexx(n);
  }
  /** Each character found in tablei becomes the character at the same place in tableo (blank past its end). */
  public Rexx translate(Rexx tableo, Rexx tablei) {
    StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      int k = tablei.value.indexOf(c);
      sb.append(k < 0 ? c : k < tableo.value.length() ? tableo.value.charAt(k) : ' ');
    }
    return new Rexx(sb.toString());
  }
  /** 'N': a number; 'W': a whole number. The answer is 1 or 0. */
  public Rexx datatype(Rexx type) {
    BigDecimal d = number();
    // Only the options N and W are accepted, and any other option throws IllegalArgumentException
    // in this stub. NetRexx datatype also accepts further options, such as A, L, U and X.
    char t = Character.toUpperCase(padChar(type));
    if (t == 'W') return new Rexx(d != null && (d.signum() == 0 || d.stripTrailingZeros().scale() <= 0));
    if (t == 'N') return new Rexx(d != null);
    throw new IllegalArgumentException("datatype option " + t);
  }

  // ---- character, decimal and hexadecimal conversions ------------------------------------
  public Rexx d2c() { return new Rexx((char) toint()); }
  public Rexx c2d() {
    BigInteger n = BigInteger.ZERO;
    for (int i = 0; i < value.length(); i++) n = n.shiftLeft(value.charAt(i) > 255 ? 16 : 8).add(BigInteger.valueOf(value.charAt(i)));
    return new Rexx(n.toString());
  }
  public Rexx d2x(Rexx n) {
    int k = n.toint();
    String h = whole().toBigInteger().toString(16).toUpperCase();
    return new Rexx(h.length() >= k ? h.substring(h.length() - k) : blanks(k - h.length(), '0') + h);
  }
  public Rexx x2d() {
    String h = value.replace(" ", "");
    return new Rexx(h.isEmpty() ? "0" : new BigInteger(h, 16).toString());
  }
  public Rexx x2c() {
    String h = value.replace(" ", "");
    if (h.length() % 2 == 1) h = "0" + h;
    StringBuilder sb = new StringBuilder(h.length() / 2);
    for (int i = 0; i < h.length(); i += 2) sb.append((char) Integer.parseInt(h.substring(i, i + 2), 16));
    return new Rexx(sb.toString());
  }
  public Rexx c2x() {
    StringBuilder sb = new StringBuilder(value.length() * 2);
    for (int i = 0; i < value.length(); i++) {
      String h = Integer.toHexString(value.charAt(i)).toUpperCase();
      sb.append(h.length() % 2 == 1 ? "0" + h : h);
    }
    return new Rexx(sb.toString());
  }

  // ---- indexed strings -------------------------------------------------------------------
  /** The node for key; a key never set gives a node whose leaf is this stem (its default value). */
  public synchronized RexxNode getnode(Rexx key) {
    if (nodes == null) nodes = new LinkedHashMap<String, RexxNode>();
    RexxNode n = nodes.get(key.value);
    if (n == null) {
      n = new RexxNode(this);
      nodes.put(key.value, n);
    }
    return n;
  }
  /** True when key has been given a value of its own. */
  public synchronized boolean testnode(Rexx key) {
    RexxNode n = nodes == null ? null : nodes.get(key.value);
    return n != null && n.leaf != this;
  }
  /** The keys used so far, as Rexx values. */
  public synchronized Enumeration keys() {
    Vector<Rexx> v = new Vector<Rexx>();
    if (nodes != null) for (String k : nodes.keySet()) v.add(new Rexx(k));
    return v.elements();
  }
}
