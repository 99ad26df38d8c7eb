/*
 * Checks nrio.utils.Base64 against the JDK's MIME encoder. That encoder ends its 76-character
 * lines with CRLF, so mime() swaps in the expected line end and adds one more after the last line.
 * The expected line end is LF for strings and for files encoded to a string, and CRLF for files
 * written by encode. Each test is bounded by a 20 s timeout.
 */
package nrio.utils;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import netrexx.lang.Rexx;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Base64 of strings and files, checked against the JDK's MIME encoder (76-character lines). */
public class Base64Test {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private final Base64 b64 = new Base64();

  /** Every character 0-255 once, then 0-99 again: 356 bytes, so 5 lines and one '=' of padding. */
  private static final String DATA;
  static {
    StringBuilder sb = new StringBuilder();
    // 356 = 3*118 + 2, so the last group holds two bytes and is padded with one '='.
    for (int i = 0; i < 356; i++) sb.append((char) (i % 256));
    DATA = sb.toString();
  }

  private static String mime(String s, String eol) {
    // ISO-8859-1 maps the chars 0 to 255 one to one onto single bytes, so DATA becomes exactly
    // these byte values.
    return java.util.Base64.getMimeEncoder().encodeToString(s.getBytes(StandardCharsets.ISO_8859_1)).replace("\r\n", eol) + eol;
  }

  private String read(File f) throws Exception {
    return new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1);
  }

  @Test(timeout = 20000) public void stringsRoundTrip() {
    assertEquals("SGVsbG8sIFdvcmxkIQ==\n", b64.internalEncode("Hello, World!"));
    // The input breaks after 8 characters with CRLF, and decoding must skip the break.
    assertEquals("Hello, World!", b64.internalDecode("SGVsbG8s\r\nIFdvcmxkIQ=="));
    String encoded = b64.internalEncode(DATA);
    assertEquals(mime(DATA, "\n"), encoded);
    assertEquals(DATA, b64.internalDecode(encoded));
    // Empty input encodes to nothing, not even a line end.
    assertEquals("", b64.internalEncode(""));
  }

  @Test(timeout = 20000) public void filesRoundTripAndOutputsAreReplaced() throws Exception {
    File in = tmp.newFile("in.bin"), enc = tmp.newFile("in.b64"), out = tmp.newFile("out.bin");
    Files.write(in.toPath(), DATA.getBytes(StandardCharsets.ISO_8859_1));
    // Both outputs are prefilled with 5000 zero bytes, more than the results need, so exact
    // equality proves the files are replaced rather than overwritten from the start.
    Files.write(enc.toPath(), new byte[5000]);
    Files.write(out.toPath(), new byte[5000]);
    assertEquals(mime(DATA, "\n"), b64.encode(Rexx.toRexx(in.getPath())).toString());
    b64.encode(Rexx.toRexx(in.getPath()), Rexx.toRexx(enc.getPath()));
    assertEquals(mime(DATA, "\r\n"), read(enc));
    // The counts of this process's open descriptors before and after decode must match, so the
    // encoded file was closed.
    int open = new File("/proc/self/fd").list().length;
    assertEquals(DATA, b64.decode(Rexx.toRexx(enc.getPath())).toString());
    assertEquals("open files", open, new File("/proc/self/fd").list().length);
    b64.decode(Rexx.toRexx(enc.getPath()), Rexx.toRexx(out.getPath()));
    assertEquals(DATA, read(out));
  }
}
