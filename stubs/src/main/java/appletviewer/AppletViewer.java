/*
 * Stand-in for the JDK's appletviewer command, which JDK 17 no longer has: the host program
 * that txtimg starts to show the TGShow applet. It reads the <applet> tag of an HTML file
 * (code, codebase, width, height, <param>s), loads the class from the code base, gives the
 * applet its document base, shows it in a window and calls init and start. Standard input is
 * left to the applet. stubs/bin/appletviewer starts it.
 */
package appletviewer;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppletViewer implements AppletStub, AppletContext {
  private static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s>]+)");

  private final Frame frame;
  private final URL documentBase, codeBase;
  private final Map<String, String> params = new HashMap<String, String>();

  private AppletViewer(File html) throws Exception {
    String text = new String(Files.readAllBytes(html.toPath()), "ISO-8859-1");
    Matcher tag = Pattern.compile("<applet([^>]*)>(.*?)</applet>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(text);
    // Only the first <applet> tag is used, whereas the JDK's appletviewer opens a window for every
    // applet in the file.
    if (!tag.find()) throw new IllegalArgumentException("no <applet> tag in " + html);
    Map<String, String> attrs = attributes(tag.group(1));
    Matcher param = Pattern.compile("<param([^>]*)>", Pattern.CASE_INSENSITIVE).matcher(tag.group(2));
    while (param.find()) {
      Map<String, String> p = attributes(param.group(1));
      params.put(p.get("name"), p.get("value"));
    }
    documentBase = html.getAbsoluteFile().toURI().toURL();
    String base = attrs.containsKey("codebase") ? attrs.get("codebase") : ".";
    codeBase = new URL(documentBase, base.endsWith("/") ? base : base + "/");
    String code = attrs.get("code").replaceAll("\\.class$", "");
    Applet applet = (Applet) new URLClassLoader(new URL[] {codeBase}).loadClass(code).getDeclaredConstructor().newInstance();
    applet.setStub(this);
    frame = new Frame("Applet Viewer: " + code);
    frame.add(applet);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        applet.stop();
        applet.destroy();
        System.exit(0);
      }
    });
    frame.addNotify();
    appletResize(Integer.parseInt(attrs.get("width")), Integer.parseInt(attrs.get("height")));
    applet.init();
    frame.setVisible(true);
    applet.start();
  }

  private static Map<String, String> attributes(String s) {
    Map<String, String> m = new HashMap<String, String>();
    Matcher a = ATTRIBUTE.matcher(s);
    while (a.find()) m.put(a.group(1).toLowerCase(), a.group(2).replaceAll("^[\"']|[\"']$", ""));
    return m;
  }

  public static void main(String[] args) throws Exception {
    if (args.length < 1) {
      System.err.println("Usage: appletviewer file.htm");
      System.exit(1);
    }
    new AppletViewer(new File(args[0]));
  }

  // AppletStub
  public boolean isActive() { return frame.isVisible(); }
  public URL getDocumentBase() { return documentBase; }
  public URL getCodeBase() { return codeBase; }
  public String getParameter(String name) { return params.get(name); }
  public AppletContext getAppletContext() { return this; }
  public void appletResize(int width, int height) {
    Insets in = frame.getInsets();
    frame.setSize(width + in.left + in.right, height + in.top + in.bottom);
  }

  // AppletContext
  public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
  /**
   * This always gives null, whereas the JDK's appletviewer loads the audio clip from the URL.
   */
  public AudioClip getAudioClip(URL url) { return null; }
  /**
   * The applet lookups here always find nothing, whereas the JDK's appletviewer returns the
   * applets of the same document.
   */
  public Applet getApplet(String name) { return null; }
  public Enumeration<Applet> getApplets() { return Collections.emptyEnumeration(); }
  public void showDocument(URL url) { }
  public void showDocument(URL url, String target) { }
  public void showStatus(String status) { }
  public void setStream(String key, InputStream stream) { }
  public InputStream getStream(String key) { return null; }
  public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
