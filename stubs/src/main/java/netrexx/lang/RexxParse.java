/*
 * Stand-in for the NetRexx runtime class netrexx.lang.RexxParse: the "parse" instruction,
 * driven by a template encoded as chars.
 *
 *   template := segment* 0
 *   segment  := pattern [10, n, v1 .. vn]    the n variables take the text before the pattern
 *   pattern  := 1                            end of the string
 *             | 2, n, c1 .. cn               a literal string
 *             | 3, k                         a variable pattern: the value of vars[k]
 *             | 4, n  |  5, n  |  6, n       the absolute position n, relative +n, relative -n
 *
 * A variable index of 0xFFFF is the '.' placeholder. One variable takes its section verbatim;
 * several take blank-delimited words, the last one the rest after the blank that ends the word
 * before it. Variables that the template does not name keep their values.
 */
package netrexx.lang;

public class RexxParse {
  private static final int END = 1, LITERAL = 2, VARIABLE = 3, ABSOLUTE = 4, PLUS = 5, MINUS = 6, TARGETS = 10;
  private static final char PLACEHOLDER = 0xFFFF;

  public static void parse(Rexx source, char[] template, Rexx[] vars) {
    String s = source == null ? "" : source.toString();
    int len = s.length(), cursor = 0, base = 0;   // 0-based positions
    int t = 0;
    while (t < template.length && template[t] != 0) {
      int code = template[t++];
      String section;
      if (code == END) {
        section = s.substring(Math.min(cursor, len));
        cursor = base = len;
      } else if (code == LITERAL || code == VARIABLE) {
        String pattern;
        if (code == LITERAL) {
          int n = template[t++];
          pattern = new String(template, t, n);
          t += n;
        } else {
          Rexx v = vars[template[t++]];
          pattern = v == null ? "" : v.toString();
        }
        int at = pattern.isEmpty() ? -1 : s.indexOf(pattern, cursor);
        if (at < 0) {
          section = s.substring(Math.min(cursor, len));
          cursor = base = len;
        } else {
          section = s.substring(cursor, at);
          base = at;
          cursor = at + pattern.length();
        }
      } else if (code == ABSOLUTE || code == PLUS || code == MINUS) {
        int n = template[t++];
        int target = code == ABSOLUTE ? n - 1 : code == PLUS ? base + n : base - n;
        target = Math.max(0, Math.min(target, len));
        section = target > cursor ? s.substring(cursor, target) : s.substring(Math.min(cursor, len));
        cursor = base = target;
      } else {
        throw new IllegalArgumentException("Bad parse template code " + code);
      }
      if (t < template.length && template[t] == TARGETS) {
        int n = template[t + 1];
        assign(section, template, t + 2, n, vars);
        t += 2 + n;
      }
    }
  }

  private static void assign(String section, char[] template, int first, int n, Rexx[] vars) {
    if (n == 1) {
      set(vars, template[first], section);
      return;
    }
    int p = 0, l = section.length();
    for (int i = 0; i < n; i++) {
      char slot = template[first + i];
      if (i == n - 1) {
        set(vars, slot, p < l ? section.substring(p) : "");
        break;
      }
      while (p < l && section.charAt(p) == ' ') p++;
      int e = section.indexOf(' ', p);
      if (e < 0) e = l;
      set(vars, slot, section.substring(p, e));
      p = e < l ? e + 1 : l;
    }
  }

  private static void set(Rexx[] vars, char slot, String value) {
    if (slot != PLACEHOLDER) vars[slot] = new Rexx(value);
  }
}
