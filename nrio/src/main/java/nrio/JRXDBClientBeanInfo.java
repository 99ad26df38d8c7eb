/*
 * Describes the JavaBean nrio.JRXDBClient to the java.beans Introspector, so builder tools can
 * list its methods and properties. The bean class is loaded once by name and kept in a static
 * field, and the same caching is used for each parameter type. Each descriptor method finds its
 * target by exact signature, or falls back to findMethod by name and parameter count. It then
 * names the parameters and returns null if every attempt fails. getMethodDescriptors and
 * getPropertyDescriptors gather those results into the arrays the Introspector reads, while
 * getIcon and getBeanDescriptor supply the rest of the BeanInfo.
 */
package nrio;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

public class JRXDBClientBeanInfo extends SimpleBeanInfo {
    // Lazily resolved Class objects used for the reflective lookups below
    static Class stringClass;
    /**
     * Filled only when connect_netrexxlangRexx_intMethodDescriptor first runs, by loading
     * netrexx.lang.Rexx by name, so that class is needed only at that moment.
     */
    static Class rexxClass;
    /**
     * Cached Class for String[], loaded from its JVM binary name "[Ljava.lang.String;" and used
     * for the first parameter of delerec.
     */
    static Class stringArrayClass;
    /**
     * Shared by getBeanClass and getBeanDescriptor; whichever runs first loads nrio.JRXDBClient,
     * and later calls reuse it.
     */
    static Class beanClass;
    /**
     * Cached Class for String[][], from the binary name "[[Ljava.lang.String;", used by the
     * modirec and saverec lookups.
     */
    static Class stringArray2dClass;

    // Fallback lookup: first public method with the given name and parameter count
    public static Method findMethod(Class cls, String name, int parCount) {
        try {
            // getMethods returns public methods only, inherited ones included, in no fixed order,
            // so when two overloads share a name and arity, either one may be returned.
            java.lang.reflect.Method[] methods = cls.getMethods();
            for(int i = 0; i < methods.length; i++) {
                Method methd = methods[i];
                if(
                    methd.getParameterTypes().length==parCount
                    && methd.getName().equals(name)
                  )
                    return methd;
            }
            // No public method matched both name and arity; callers then pass this null into the
            // MethodDescriptor constructor, whose failure is handled by their own catch blocks.
            return null;
        }
        catch(Throwable ex) {
            return null;
        }
    }

    /**
     * Builds the descriptor for modirec(String[][]). If both the exact lookup and the fallback
     * fail, or the descriptor cannot be built, the result is null.
     */
    public MethodDescriptor modirec_javalangString____MethodDescriptor() {
        MethodDescriptor md = null;
        try {
            {
                Method p = null;
                try {
                    // The array type is resolved on first use and stored in stringArray2dClass, so
                    // later descriptor builds skip the class loading.
                    Class[] args = {
                        stringArray2dClass != null ? stringArray2dClass : (stringArray2dClass = classForName("[[Ljava.lang.String;"))
                    };
                    // An exact-signature lookup comes first because it picks the single overload
                    // that takes String[][]; it throws NoSuchMethodException when none exists.
                    p = getBeanClass().getMethod("modirec", args);
                }
                catch(Throwable t) {
                    handleException(t);
                    // Fallback match on name and one parameter, for the case where the exact
                    // signature is absent.
                    p = findMethod(getBeanClass(), "modirec",1);
                }
                try {
                    // The ParameterDescriptor names are for display only; they are not checked
                    // against the real method's parameters.
                    ParameterDescriptor p0 = new ParameterDescriptor();
                    p0.setName("arg1");
                    p0.setDisplayName("$rToModi");
                    ParameterDescriptor[] pd = {
                        p0
                    };
                    md = new MethodDescriptor(p, pd);
                }
                catch(Throwable t) {
                    handleException(t);
                    // Second try without parameter information, in case building the descriptor
                    // with names failed; if this also throws, the outer catch leaves md null.
                    md = new MethodDescriptor(p);
                }
                // Only descriptors for methods that take arguments set a short description, the
                // full signature; the no-argument ones keep the default, which is the display
                // name.
                md.setShortDescription("modirec(java.lang.String[][])");
            };
        }
        catch(Throwable t) {
            // Catches anything thrown above, including a NoClassDefFoundError from classForName or
            // a failure on md, so this method returns null instead of throwing.
            handleException(t);
        }
        return md;
    }

    /**
     * Shared loader for every class used here; each result is cached by its caller in a static
     * field.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        }
        catch(ClassNotFoundException ex) {
            // A checked ClassNotFoundException is turned into an unchecked Error, so it can be
            // thrown from inside the ternary expressions. The descriptor methods catch it through
            // their Throwable handlers.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Builds the descriptor for delerec(String[], boolean), with two named parameters in declared
     * order.
     */
    public MethodDescriptor delerec_javalangString___booleanMethodDescriptor() {
        MethodDescriptor md = null;
        try {
            {
                Method p = null;
                try {
                    // Boolean.TYPE is the class of the primitive boolean, so the lookup matches a
                    // boolean parameter, not java.lang.Boolean.
                    Class[] args = {
                        stringArrayClass != null ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;")), Boolean.TYPE
                    };
                    p = getBeanClass().getMethod("delerec", args);
                }
                catch(Throwable t) {
                    handleException(t);
                    // Fallback by arity 2. delerec has no other overload in the arrays here, so
                    // this resolves only by name and count.
                    p = findMethod(getBeanClass(), "delerec",2);
                }
                try {
                    ParameterDescriptor p0 = new ParameterDescriptor();
                    p0.setName("arg1");
                    p0.setDisplayName("$rToDele");
                    ParameterDescriptor p1 = new ParameterDescriptor();
                    p1.setName("arg2");
                    p1.setDisplayName("$bDelete");
                    ParameterDescriptor[] pd = {
                        p0, p1
                    };
                    md = new MethodDescriptor(p, pd);
                }
                catch(Throwable t) {
                    handleException(t);
                    md = new MethodDescriptor(p);
                }
                md.setShortDescription("delerec(java.lang.String[], boolean)");
            };
        }
        catch(Throwable t) {
            handleException(t);
        }
        return md;
    }

    /**
     * Declares that the bean exposes no event sets.
     */
    public EventSetDescriptor[] getEventSetDescriptors() {
        try {
            // An empty array, not null: to the Introspector, null means "analyse by reflection",
            // while an empty array states that there are none.
            EventSetDescriptor[] esd = {
            };
            return esd;
        }
        catch(Throwable t) {
            handleException(t);
            // This path returns null, which would let the Introspector fall back to its own
            // reflection for events.
            return null;
        }
    }

    /**
     * Descriptor for the no-argument getdbinfo, which is also the read method of the dbinfo
     * property below.
     */
    public MethodDescriptor getdbinfoMethodDescriptor() {
        MethodDescriptor md = null;
        try {
            {
                Method p = null;
                try {
                    Class[] args = {
                    };
                    // An empty args array selects the zero-parameter overload.
                    p = getBeanClass().getMethod("getdbinfo", args);
                }
                catch(Throwable t) {
                    handleException(t);
                    p = findMethod(getBeanClass(), "getdbinfo",0);
                }
                try {
                    ParameterDescriptor[] pd = {
                    };
                    md = new MethodDescriptor(p, pd);
                }
                catch(Throwable t) {
                    handleException(t);
                    // Reached only if the first constructor threw; the plain constructor takes no
                    // parameter descriptors at all.
                    md = new MethodDescriptor(p);
                }
            };
        }
        catch(Throwable t) {
            handleException(t);
        }
        return md;
    }

    /**
     * Descriptor for disconnect(), built the same way as the other no-argument methods: an exact
     * lookup, then a fallback by name with arity 0.
     */
    public MethodDescriptor disconnectMethodDescriptor() {
        MethodDescriptor md = null;
        try {
            {
                Method p = null;
                try {
                    Class[] args = {
                    };
                    p = getBeanClass().getMethod("disconnect", args);
                }
                catch(Throwable t) {
                    handleException(t);
                    p = findMethod(getBeanClass(), "disconnect",0);
                }
                try {
                    ParameterDescriptor[] pd = {
                    };
                    md = new MethodDescriptor(p, pd);
                }
                catch(Throwable t) {
                    handleException(t);
                    md = new MethodDescriptor(p);
                }
            };
        }
        catch(Throwable t) {
            handleException(t);
        }
        return md;
    }

    /**
     * Descriptor for getdbstats(), which is also the getter used by dbstatsPropertyDescriptor.
     */
    public MethodDescriptor getdbstatsMethodDescriptor() {
        MethodDescriptor md = null;
        try {
            {
                Method p = null;
                try {
                    Class[] args = {
                    };
                    p = getBeanClass().getMethod("getdbstats", args);
                }
                catch(Throwable t) {
                    handleException(t);
                    p = findMethod(getBeanClass(), "getdbstats",0);
                }
                try {
                    ParameterDescriptor[] pd = {
                    };
                    md = new MethodDescriptor(p, pd);
                }
                catch(Throwable t) {
                    handleException(t);
                    md = new MethodDescriptor(p);
                }
            };
        }
        catch(Throwable t) {
            handleException(t);
        }
        return md;
    }

    /**
     * Descriptor for loadrecwithfilter, with four String parameters and a boolean. Its layout is
     * loadrec's plus a trailing filter argument.
     */
    public MethodDescriptor loadrecwithfilter_javalangString_javalangString_javalangString_boolean_javalangStringMethodDescriptor() {
        MethodDescriptor md = null;
        try {
            {
                Method p = null;
                try {
                    // Each stringClass ternary is evaluated left to right. The first one loads and
                    // stores java.lang.String if it is still null, so the later ones read the
                    // cached value.
                    Class[] args = {
                        stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), Boolean.TYPE, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))
                    };
                    p = getBeanClass().getMethod("loadrecwithfilter", args);
                }
                catch(Throwable t) {
                    handleException(t);
                    // The fallback uses arity 5, which tells this method apart from loadrec's
                    // arity of 4.
                    p = findMethod(getBeanClass(), "loadrecwithfilter",5);
                }
                try {
                    ParameterDescriptor p0 = new ParameterDescriptor();
                    p0.setName("arg1");
                    p0.setDisplayName("$rIdx");
                    ParameterDescriptor p1 = new ParameterDescriptor();
                    p1.setName("arg2");
                    p1.setDisplayName("$rHowManyRec");
                    ParameterDescriptor p2 = new ParameterDescriptor();
                    p2.setName("arg3");
                    p2.setDisplayName("$rStart");
                    ParameterDescriptor p3 = new ParameterDescriptor();
                    p3.setName("arg4");
                    p3.setDisplayName("$bForward");
                    ParameterDescriptor p4 = new ParameterDescriptor();
                    p4.setName("arg5");
                    p4.setDisplayName("$rFilter");
                    ParameterDescriptor[] pd = {
                        p0, p1, p2, p3, p4
                    };
                    md = new MethodDescriptor(p, pd);
                }
                catch(Throwable t) {
                    handleException(t);
                    md = new MethodDescriptor(p);
                }
                md.setShortDescription("loadrecwithfilter(java.lang.String, java.lang.String, java.lang.String, boolean, java.lang.String)");
            };
        }
        catch(Throwable t) {
            handleException(t);
        }
        return md;
    }

    /**
     * Descriptor for the connect overload that takes a netrexx.lang.Rexx and an int. It is one of
     * two connect overloads, told apart by parameter types and count.
     */
    public MethodDescriptor connect_netrexxlangRexx_intMethodDescriptor() {
        MethodDescriptor md = null;
        try {
            {
                Method p = null;
                try {
                    Class[] args = {
                        rexxClass != null ? rexxClass : (rexxClass = classForName("netrexx.lang.Rexx")), Integer.TYPE
                    };
                    p = getBeanClass().getMethod("connect", args);
                }
                catch(Throwable t) {
                    handleException(t);
                    // Example: if the exact lookup fails, findMethod(beanClass, "connect", 2)
                    // skips the three-argument connect because its parameter count is 3, not 2.
                    p = findMethod(getBeanClass(), "connect",2);
                }
                try {
                    ParameterDescriptor p0 = new ParameterDescriptor();
                    p0.setName("arg1");
                    p0.setDisplayName("$ipaddr_");
                    ParameterDescriptor p1 = new ParameterDescriptor();
                    p1.setName("arg2");
                    p1.setDisplayName("$port_");
                    ParameterDescriptor[] pd = {
                        p0, p1
                    };
                    md = new MethodDescriptor(p, pd);
                }
                catch(Throwable t) {
                    handleException(t);
                    md = new MethodDescriptor(p);
                }
                md.setShortDescription("connect(netrexx.lang.Rexx, int)");
            };
        }
        catch(Throwable t) {
            handleException(t);
        }
        return md;
    }

    /**
     * Returns the icon for one of the four standard BeanInfo icon kinds, or null for any other
     * type value.
     */
    public Image getIcon(int type) {
        Image img = null;
        // loadImage reads the resource relative to this class's package and yields null if the
        // file is missing, so each icon is optional.
        if(type==ICON_COLOR_16x16) img = loadImage("jrxcl16c.gif");
        if(type==ICON_MONO_16x16) img = loadImage("jrxcl16m.gif");
        if(type==ICON_COLOR_32x32) img = loadImage("jrxcl32c.gif");
        if(type==ICON_MONO_32x32) img = loadImage("jrxcl32m.gif");
        // The type constants have distinct values, so at most one of the checks above assigns img.
        return img;
    }

    /**
     * Descriptor for definefilter(String), with a single parameter given a display name.
     */
    public MethodDescriptor definefilter_javalangStringMethodDescriptor() {
        MethodDescriptor md = null;
        try {
            {
                Method p = null;
                try {
                    Class[] args = {
                        stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))
                    };
                    p = getBeanClass().getMethod("definefilter", args);
                }
                catch(Throwable t) {
                    handleException(t);
                    p = findMethod(getBeanClass(), "definefilter",1);
                }
                try {
                    ParameterDescriptor p0 = new ParameterDescriptor();
                    p0.setName("arg1");
                    p0.setDisplayName("$rFilter");
                    ParameterDescriptor[] pd = {
                        p0
                    };
                    md = new MethodDescriptor(p, pd);
                }
                catch(Throwable t) {
                    handleException(t);
                    md = new MethodDescriptor(p);
                }
                md.setShortDescription("definefilter(java.lang.String)");
            };
        }
        catch(Throwable t) {
            handleException(t);
        }
        return md;
    }

    /**
     * Descriptor for loadrec(String, String, String, boolean), whose parameters are named like the
     * first four of loadrecwithfilter.
     */
    public MethodDescriptor loadrec_javalangString_javalangString_javalangString_booleanMethodDescriptor() {
        MethodDescriptor md = null;
        try {
            {
                Method p = null;
                try {
                    Class[] args = {
                        stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), Boolean.TYPE
                    };
                    p = getBeanClass().getMethod("loadrec", args);
                }
                catch(Throwable t) {
                    handleException(t);
                    // Arity 4 separates this from loadrecwithfilter, whose fallback uses 5.
                    p = findMethod(getBeanClass(), "loadrec",4);
                }
                try {
                    ParameterDescriptor p0 = new ParameterDescriptor();
                    p0.setName("arg1");
                    p0.setDisplayName("$rIdx");
                    ParameterDescriptor p1 = new ParameterDescriptor();
                    p1.setName("arg2");
                    p1.setDisplayName("$rHowManyRec");
                    ParameterDescriptor p2 = new ParameterDescriptor();
                    p2.setName("arg3");
                    p2.setDisplayName("$rStart");
                    ParameterDescriptor p3 = new ParameterDescriptor();
                    p3.setName("arg4");
                    p3.setDisplayName("$bForward");
                    ParameterDescriptor[] pd = {
                        p0, p1, p2, p3
                    };
                    md = new MethodDescriptor(p, pd);
                }
                catch(Throwable t) {
                    handleException(t);
                    md = new MethodDescriptor(p);
                }
                md.setShortDescription("loadrec(java.lang.String, java.lang.String, java.lang.String, boolean)");
            };
        }
        catch(Throwable t) {
            handleException(t);
        }
        return md;
    }

    /**
     * Builds the read-only dbstats property from the getdbstats getter.
     */
    public PropertyDescriptor dbstatsPropertyDescriptor() {
        PropertyDescriptor pd = null;
        try {
            {
                try {
                    Method get = null;
                    // Kept null because no setter is looked up, so the property is read-only.
                    Method set = null;
                    try {
                        Class[] params = {
                        };
                        get = getBeanClass().getMethod("getdbstats", params);
                    }
                    catch(Throwable t) {
                        handleException(t);
                        get = findMethod(getBeanClass(), "getdbstats", 0);
                    }
                    // The three-argument PropertyDescriptor constructor takes the given methods
                    // directly, so the getter's lower-case name is accepted here.
                    pd = new PropertyDescriptor("dbstats", get, set);
                }
                catch(Throwable t) {
                    handleException(t);
                    // Fallback that lets PropertyDescriptor find accessors by the standard bean
                    // naming pattern. If that throws too, the outer catch leaves pd null.
                    pd = new PropertyDescriptor("dbstats", getBeanClass());
                }
            };
        }
        catch(Throwable t) {
            handleException(t);
        }
        return pd;
    }

    /**
     * Read-only dbstatus property backed by getdbstatus(), built in the same steps as dbstats.
     */
    public PropertyDescriptor dbstatusPropertyDescriptor() {
        PropertyDescriptor pd = null;
        try {
            {
                try {
                    Method get = null;
                    Method set = null;
                    try {
                        Class[] params = {
                        };
                        get = getBeanClass().getMethod("getdbstatus", params);
                    }
                    catch(Throwable t) {
                        handleException(t);
                        get = findMethod(getBeanClass(), "getdbstatus", 0);
                    }
                    pd = new PropertyDescriptor("dbstatus", get, set);
                }
                catch(Throwable t) {
                    handleException(t);
                    pd = new PropertyDescriptor("dbstatus", getBeanClass());
                }
            };
        }
        catch(Throwable t) {
            handleException(t);
        }
        return pd;
    }

    /**
     * Descriptor for the three-argument connect(String, int, String). Its first two parameter
     * display names match those of the Rexx overload.
     */
    public MethodDescriptor connect_javalangString_int_javalangStringMethodDescriptor() {
        MethodDescriptor md = null;
        try {
            {
                Method p = null;
                try {
                    Class[] args = {
                        stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), Integer.TYPE, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))
                    };
                    p = getBeanClass().getMethod("connect", args);
                }
                catch(Throwable t) {
                    handleException(t);
                    // Arity 3 picks this overload over the two-argument connect in the fallback
                    // search.
                    p = findMethod(getBeanClass(), "connect",3);
                }
                try {
                    ParameterDescriptor p0 = new ParameterDescriptor();
                    p0.setName("arg1");
                    p0.setDisplayName("$ipaddr_");
                    ParameterDescriptor p1 = new ParameterDescriptor();
                    p1.setName("arg2");
                    p1.setDisplayName("$port_");
                    ParameterDescriptor p2 = new ParameterDescriptor();
                    p2.setName("arg3");
                    p2.setDisplayName("$dbpass_");
                    ParameterDescriptor[] pd = {
                        p0, p1, p2
                    };
                    md = new MethodDescriptor(p, pd);
                }
                catch(Throwable t) {
                    handleException(t);
                    md = new MethodDescriptor(p);
                }
                md.setShortDescription("connect(java.lang.String, int, java.lang.String)");
            };
        }
        catch(Throwable t) {
            handleException(t);
        }
        return md;
    }

    /**
     * Descriptor for status(), which takes no arguments; it has no short description, like the
     * other no-argument methods.
     */
    public MethodDescriptor statusMethodDescriptor() {
        MethodDescriptor md = null;
        try {
            {
                Method p = null;
                try {
                    Class[] args = {
                    };
                    p = getBeanClass().getMethod("status", args);
                }
                catch(Throwable t) {
                    handleException(t);
                    p = findMethod(getBeanClass(), "status",0);
                }
                try {
                    ParameterDescriptor[] pd = {
                    };
                    md = new MethodDescriptor(p, pd);
                }
                catch(Throwable t) {
                    handleException(t);
                    md = new MethodDescriptor(p);
                }
            };
        }
        catch(Throwable t) {
            handleException(t);
        }
        return md;
    }

    /**
     * Read-only dbinfo property whose getter is getdbinfo(); the same method also gets a
     * MethodDescriptor of its own.
     */
    public PropertyDescriptor dbinfoPropertyDescriptor() {
        PropertyDescriptor pd = null;
        try {
            {
                try {
                    Method get = null;
                    Method set = null;
                    try {
                        Class[] params = {
                        };
                        get = getBeanClass().getMethod("getdbinfo", params);
                    }
                    catch(Throwable t) {
                        handleException(t);
                        get = findMethod(getBeanClass(), "getdbinfo", 0);
                    }
                    pd = new PropertyDescriptor("dbinfo", get, set);
                }
                catch(Throwable t) {
                    handleException(t);
                    pd = new PropertyDescriptor("dbinfo", getBeanClass());
                }
            };
        }
        catch(Throwable t) {
            handleException(t);
        }
        return pd;
    }

    /**
     * Descriptor for getdbstatus(), the getter the dbstatus property also uses.
     */
    public MethodDescriptor getdbstatusMethodDescriptor() {
        MethodDescriptor md = null;
        try {
            {
                Method p = null;
                try {
                    Class[] args = {
                    };
                    p = getBeanClass().getMethod("getdbstatus", args);
                }
                catch(Throwable t) {
                    handleException(t);
                    p = findMethod(getBeanClass(), "getdbstatus",0);
                }
                try {
                    ParameterDescriptor[] pd = {
                    };
                    md = new MethodDescriptor(p, pd);
                }
                catch(Throwable t) {
                    handleException(t);
                    md = new MethodDescriptor(p);
                }
            };
        }
        catch(Throwable t) {
            handleException(t);
        }
        return md;
    }

    /**
     * Returns the same name that getBeanClass and getBeanDescriptor load, written out separately
     * in each.
     */
    public static String getBeanClassName() {
        return "nrio.JRXDBClient";
    }

    /**
     * Descriptor for pack(), built in the same way as the other no-argument methods.
     */
    public MethodDescriptor packMethodDescriptor() {
        MethodDescriptor md = null;
        try {
            {
                Method p = null;
                try {
                    Class[] args = {
                    };
                    p = getBeanClass().getMethod("pack", args);
                }
                catch(Throwable t) {
                    handleException(t);
                    p = findMethod(getBeanClass(), "pack",0);
                }
                try {
                    ParameterDescriptor[] pd = {
                    };
                    md = new MethodDescriptor(p, pd);
                }
                catch(Throwable t) {
                    handleException(t);
                    md = new MethodDescriptor(p);
                }
            };
        }
        catch(Throwable t) {
            handleException(t);
        }
        return md;
    }

    /**
     * Descriptor for globalrebuildidx(), which takes no arguments, unlike rebuildidx(String)
     * further down.
     */
    public MethodDescriptor globalrebuildidxMethodDescriptor() {
        MethodDescriptor md = null;
        try {
            {
                Method p = null;
                try {
                    Class[] args = {
                    };
                    p = getBeanClass().getMethod("globalrebuildidx", args);
                }
                catch(Throwable t) {
                    handleException(t);
                    p = findMethod(getBeanClass(), "globalrebuildidx",0);
                }
                try {
                    ParameterDescriptor[] pd = {
                    };
                    md = new MethodDescriptor(p, pd);
                }
                catch(Throwable t) {
                    handleException(t);
                    md = new MethodDescriptor(p);
                }
            };
        }
        catch(Throwable t) {
            handleException(t);
        }
        return md;
    }

    /**
     * Loads nrio.JRXDBClient on the first call and stores it in beanClass. A missing class raises
     * NoClassDefFoundError through classForName, and the caller's catch blocks handle it.
     */
    public static Class getBeanClass() {
        if(beanClass != null)
            return beanClass;
        return beanClass = classForName("nrio.JRXDBClient");
    }

    public MethodDescriptor[] getMethodDescriptors() {
        try {
            // Builds all 16 method descriptors on each call, with no caching; any entry whose
            // build failed is null in the array.
            MethodDescriptor[] mds = {
                connect_javalangString_int_javalangStringMethodDescriptor(),
                connect_netrexxlangRexx_intMethodDescriptor(),
                definefilter_javalangStringMethodDescriptor(),
                delerec_javalangString___booleanMethodDescriptor(),
                disconnectMethodDescriptor(),
                getdbinfoMethodDescriptor(),
                getdbstatsMethodDescriptor(),
                getdbstatusMethodDescriptor(),
                globalrebuildidxMethodDescriptor(),
                loadrec_javalangString_javalangString_javalangString_booleanMethodDescriptor(),
                loadrecwithfilter_javalangString_javalangString_javalangString_boolean_javalangStringMethodDescriptor(),
                modirec_javalangString____MethodDescriptor(),
                packMethodDescriptor(),
                rebuildidx_javalangStringMethodDescriptor(),
                saverec_javalangString_____javalangStringMethodDescriptor(),
                statusMethodDescriptor()
            };
            return mds;
        }
        catch(Throwable t) {
            handleException(t);
            // Null here tells the Introspector to discover methods by reflection instead.
            return null;
        }
    }

    /**
     * Descriptor for saverec(String[][], String), which reuses the cached String[][] and String
     * classes.
     */
    public MethodDescriptor saverec_javalangString_____javalangStringMethodDescriptor() {
        MethodDescriptor md = null;
        try {
            {
                Method p = null;
                try {
                    // Both cached classes are filled if needed, in order: the array type first,
                    // then String.
                    Class[] args = {
                        stringArray2dClass != null ? stringArray2dClass : (stringArray2dClass = classForName("[[Ljava.lang.String;")), stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))
                    };
                    p = getBeanClass().getMethod("saverec", args);
                }
                catch(Throwable t) {
                    handleException(t);
                    p = findMethod(getBeanClass(), "saverec",2);
                }
                try {
                    ParameterDescriptor p0 = new ParameterDescriptor();
                    p0.setName("arg1");
                    p0.setDisplayName("$rToSave");
                    ParameterDescriptor p1 = new ParameterDescriptor();
                    p1.setName("arg2");
                    p1.setDisplayName("$rMode");
                    ParameterDescriptor[] pd = {
                        p0, p1
                    };
                    md = new MethodDescriptor(p, pd);
                }
                catch(Throwable t) {
                    handleException(t);
                    md = new MethodDescriptor(p);
                }
                md.setShortDescription("saverec(java.lang.String[][], java.lang.String)");
            };
        }
        catch(Throwable t) {
            handleException(t);
        }
        return md;
    }

    /**
     * The body is empty, so every caught Throwable is dropped, and the caller continues straight
     * on to its fallback step.
     */
    private void handleException(Throwable t) {
        ;
    }

    /**
     * Supplies the bean's class, with its fully qualified name as both the display name and the
     * short description.
     */
    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor bd = null;
        try {
            // Uses the same lazy caching as getBeanClass, inlined, so both fill one shared
            // beanClass field.
            bd = new BeanDescriptor(beanClass != null ? beanClass : (beanClass = classForName("nrio.JRXDBClient")));
            bd.setDisplayName("nrio.JRXDBClient");
            bd.setShortDescription("nrio.JRXDBClient");
        }
        catch(Throwable t) {
            // Any failure leaves bd null, the same value SimpleBeanInfo returns by default.
            ;
        }
        return bd;
    }

    /**
     * Descriptor for rebuildidx(String), whose single parameter is displayed as $rFieldName.
     */
    public MethodDescriptor rebuildidx_javalangStringMethodDescriptor() {
        MethodDescriptor md = null;
        try {
            {
                Method p = null;
                try {
                    Class[] args = {
                        stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))
                    };
                    p = getBeanClass().getMethod("rebuildidx", args);
                }
                catch(Throwable t) {
                    handleException(t);
                    p = findMethod(getBeanClass(), "rebuildidx",1);
                }
                try {
                    ParameterDescriptor p0 = new ParameterDescriptor();
                    p0.setName("arg1");
                    p0.setDisplayName("$rFieldName");
                    ParameterDescriptor[] pd = {
                        p0
                    };
                    md = new MethodDescriptor(p, pd);
                }
                catch(Throwable t) {
                    handleException(t);
                    md = new MethodDescriptor(p);
                }
                md.setShortDescription("rebuildidx(java.lang.String)");
            };
        }
        catch(Throwable t) {
            handleException(t);
        }
        return md;
    }

    /**
     * Collects the three read-only properties; an entry is null if its descriptor could not be
     * built.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            PropertyDescriptor[] pds = {
                dbinfoPropertyDescriptor(),
                dbstatsPropertyDescriptor(),
                dbstatusPropertyDescriptor()
            };
            return pds;
        }
        catch(Throwable t) {
            handleException(t);
            // Returning null here lets the Introspector find properties by reflection instead.
            return null;
        }
    }

}
