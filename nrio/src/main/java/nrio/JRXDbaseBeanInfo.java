/*
 * Describes the nrio.JRXDbase class to JavaBeans introspection: a bean descriptor, an empty event
 * set list, three getter-backed properties, twenty-five method descriptors and icons for four icon
 * kinds. Each property and method descriptor is built the same way. getBeanClass loads and caches
 * the bean class by name, and the builder looks up its target method by exact signature with
 * getMethod. If that lookup throws, findMethod matches by name and parameter count instead, and
 * the Method is then wrapped with parameter descriptors. Argument types come from static Class
 * fields that every builder fills lazily through classForName. Failures are caught and dropped, so
 * a descriptor that cannot be built comes back null or in reduced form rather than as an
 * exception.
 */
package nrio;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

/**
 * Anything not overridden here, such as the default property or event index, keeps
 * SimpleBeanInfo's behaviour.
 */
public class JRXDbaseBeanInfo extends SimpleBeanInfo {

	// Bean descriptor.//GEN-FIRST:BeanDescriptor
	public BeanDescriptor getBeanDescriptor() {
	    // Starts null so that a failure anywhere in the try block leaves the caller with null
	    // instead of an exception.
	    BeanDescriptor beanDescriptor = null;
	    try {
		// Passes only the bean class, so the descriptor carries no customizer class.
		beanDescriptor = new BeanDescriptor( nrio.JRXDbase.class );
		   // Display name and short description are both the fully qualified class name, the same
		   // string getBeanClassName and getBeanClass use.
		   beanDescriptor.setDisplayName( "nrio.JRXDbase" );
		   beanDescriptor.setShortDescription( "nrio.JRXDbase" );
	    }
	    catch( Throwable t ) {
	    }
	    // Null here only when the constructor or a setter threw, because the empty catch discards
	    // the cause.
	    return beanDescriptor;
	}
	//GEN-FIRST:EventSetDescriptors

	/**
	 * Gets the event descriptors for this bean.
	 * Here are the descriptors for each of this bean's events,
	 * as an array of EventSetDescriptor objects.  These describe the
	 * events fired by this bean.
	 */
	public EventSetDescriptor[] getEventSetDescriptors() {
	    try {
		// An empty array, unlike null, tells the introspector the bean has no event sets, so it
		// does not look for listener methods by reflection.
		EventSetDescriptor result[] = new EventSetDescriptor[0];
		return result;
	    }
	    catch( Throwable t ) {
		handleException(t);
		// Reached only if allocating the empty array fails; null makes the introspector fall back
		// to its own analysis of events.
		return null;
	    }
	}//GEN-LAST:EventSetDescriptors

	//GEN-FIRST:MethodDescriptors

	/**
	 * Gets the method descriptors for this bean.
	 * Here are the descriptors for each of this bean's methods,
	 * as an array of MethodDescriptor objects.  These describe the
	 * methods provided by this bean.
	 */
	public MethodDescriptor[] getMethodDescriptors() {
	    try {
		// The size must match the highest index filled below plus one: indices 0 to 24 give 25
		// slots. If an entry is added without growing the array, the store throws, the catch
		// returns null, and the whole method table is lost.
		MethodDescriptor result[] = new MethodDescriptor[25];
		// Each builder returns null on total failure, so individual slots may hold null while the
		// array itself is still returned.
		result[0] = addfield_javalangString_javalangString_javalangStringMethodDescriptor();
		result[1] = addidx_javalangString_javalangString_javalangStringMethodDescriptor();
		result[2] = connect_javalangString_javalangString____MethodDescriptor();
		result[3] = connect_javalangStringMethodDescriptor();
		result[4] = definefilter_javalangStringMethodDescriptor();
		result[5] = delerec_javalangString___booleanMethodDescriptor();
		result[6] = deletedb_javalangStringMethodDescriptor();
		result[7] = delfield_javalangStringMethodDescriptor();
		result[8] = delidx_javalangString_javalangString_longMethodDescriptor();
		result[9] = disconnectMethodDescriptor();
		result[10] = getdbinfoMethodDescriptor();
		result[11] = getdbstatsMethodDescriptor();
		result[12] = getdbstatusMethodDescriptor();
		result[13] = globalrebuildidxMethodDescriptor();
		result[14] = loadrec_javalangString_javalangString_javalangString_booleanMethodDescriptor();
		result[15] = loadrecwithfilter_javalangString_javalangString_javalangString_boolean_javalangStringMethodDescriptor();
		result[16] = modfieldidx_javalangString_javalangStringMethodDescriptor();
		result[17] = modfieldlength_javalangString_javalangStringMethodDescriptor();
		result[18] = modfieldname_javalangString_javalangStringMethodDescriptor();
		result[19] = modidx_javalangString_long_javalangString_javalangStringMethodDescriptor();
		result[20] = modirec_javalangString____MethodDescriptor();
		result[21] = packMethodDescriptor();
		result[22] = rebuildidx_javalangStringMethodDescriptor();
		result[23] = saverec_javalangString_____javalangStringMethodDescriptor();
		result[24] = statusMethodDescriptor();
		// Slots are filled in alphabetical order of the bean method names, with both connect
		// overloads next to each other at 2 and 3.
		return result;
	    }
	    catch( Throwable t ) {
		handleException(t);
		// Null tells the introspector to work out methods by reflection instead of using this
		// table.
		return null;
	    }
	}//GEN-LAST:MethodDescriptors

	//GEN-FIRST:Properties

	/**
	 * Gets the property descriptors for this bean.
	 * Here are the descriptors for each of this bean's properties,
	 * as an array of PropertyDescriptor objects.  These describe the
	 * properties supported by this bean.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
	    try {
		// Three slots for indices 0 to 2; a builder that fails leaves its slot null without
		// aborting the others.
		PropertyDescriptor result[] = new PropertyDescriptor[3];
		result[0] = dbinfoPropertyDescriptor();
		result[1] = dbstatsPropertyDescriptor();
		result[2] = dbstatusPropertyDescriptor();
		return result;
	    }
	    catch( Throwable t ) {
		handleException(t);
		return null;
	    }
	}//GEN-LAST:Properties

	//GEN-FIRST:Behavior

	/**
	 * Gets the bean icons for this bean.
	 * Here are the images for each of this bean's icons,
	 * these are used to provide toolbar buttons and menu items
	 * in Bean Builder tools.
	 */
	public Image getIcon(int iconKind) {
	    // Unknown icon kinds fall through every test and get null, which the BeanInfo contract
	    // treats as no icon available.
	    Image result = null;
	    // The four BeanInfo icon constants are distinct, so at most one of these independent tests
	    // can match a given iconKind.
	    if ( iconKind == BeanInfo.ICON_COLOR_16x16 ) {
		// loadImage resolves the name as a resource next to this class and gives null when the
		// resource is missing or unreadable.
		result = loadImage("jrxdb16c.gif");
	    }
	    if ( iconKind == BeanInfo.ICON_MONO_16x16 ) {
		result = loadImage("jrxdb16m.gif"); 
	    }
	    if ( iconKind == BeanInfo.ICON_COLOR_32x32 ) {
		result = loadImage("jrxdb32c.gif");
	    }
	    if ( iconKind == BeanInfo.ICON_MONO_32x32 ) {
		result = loadImage("jrxdb32m.gif");
	    }
	    // For example, ICON_MONO_32x32 skips the first three tests and returns the image loaded
	    // from jrxdb32m.gif.
	    return result;
	}///GEN-LAST:Behavior

	/* Exceptions are deliberately ignored */
	private void handleException(Throwable t) {
	}

	/**
	 * Same name string that getBeanClass passes to classForName and that getBeanDescriptor uses
	 * for its labels.
	 */
	public static String getBeanClassName() {
	    return "nrio.JRXDbase";
	}
	/**
	 * Shared cache of String.class, filled on first use by the argument-type expressions below;
	 * concurrent first calls may each perform the lookup, but they store the same class.
	 */
	static Class stringClass;
	/**
	 * Cache for the two-dimensional String array type, used by the connect, modirec and saverec
	 * builders.
	 */
	static Class stringArray2DClass;
	/**
	 * Cache for the one-dimensional String array type, used only by the delerec builder.
	 */
	static Class stringArrayClass;
	/**
	 * Builds the dbinfo property from the zero-argument getdbinfo getter. Three nested try blocks
	 * give three levels of fallback: exact lookup, lookup by name and arity, then the
	 * naming-convention constructor. If all three fail, the method returns null.
	 */
	public PropertyDescriptor dbinfoPropertyDescriptor() {
	    java.lang.String propertyName = "dbinfo";
	    Class beanClass = null;
	    PropertyDescriptor result = null;
	    Method method = null;
	    String getter = "getdbinfo";
	    try {
		beanClass = getBeanClass();
		try {
		    try {
			Class args[] = { };
			// An empty args array asks for the public overload taking no parameters; getMethod
			// throws NoSuchMethodException if there is none.
			method = beanClass.getMethod(getter,args);
		    } 
		    catch( Throwable t ) {
			handleException(t);
			// findMethod returns null rather than throwing, so a missing getter reaches the
			// PropertyDescriptor constructor as a null read method.
			method = findMethod(beanClass, getter, 0);
		    } 
		    // The null write method makes the property read-only in this descriptor.
		    result = new PropertyDescriptor( propertyName, method, null );
		} 
		catch( Throwable t ) {
		    handleException(t);
		    // Used only if the explicit constructor threw. This constructor derives accessor names
		    // from the capitalised property name, getDbinfo or isDbinfo and setDbinfo, and throws
		    // IntrospectionException when they are absent; that exception escapes to the outer
		    // catch.
		    result = new PropertyDescriptor( propertyName, beanClass );
		} 
	    } 
	    catch( Throwable t ) {
		// Reached when getBeanClass fails or when the naming-convention fallback throws; result is
		// still null in both cases.
		handleException(t);
	    }
	    return result;
	}
	/**
	 * Same three-level lookup as dbinfoPropertyDescriptor, applied to the dbstats property and its
	 * getdbstats getter.
	 */
	public PropertyDescriptor dbstatsPropertyDescriptor() {
	    java.lang.String propertyName = "dbstats";
	    Class beanClass = null;
	    PropertyDescriptor result = null;
	    Method method = null;
	    String getter = "getdbstats";
	    try {
		beanClass = getBeanClass();
		try {
		    try {
			Class args[] = { };
			method = beanClass.getMethod(getter,args);
		    } 
		    catch( Throwable t ) {
			handleException(t);
			method = findMethod(beanClass, getter, 0);
		    } 
		    result = new PropertyDescriptor( propertyName, method, null );
		} 
		catch( Throwable t ) {
		    handleException(t);
		    // Convention fallback here looks for getDbstats or isDbstats and setDbstats, not the
		    // lower-case getdbstats the first attempt used.
		    result = new PropertyDescriptor( propertyName, beanClass );
		} 
	    } 
	    catch( Throwable t ) {
		handleException(t);
	    }
	    return result;
	}
	/**
	 * Same three-level lookup again, for the dbstatus property and its getdbstatus getter.
	 */
	public PropertyDescriptor dbstatusPropertyDescriptor() {
	    java.lang.String propertyName = "dbstatus";
	    Class beanClass = null;
	    PropertyDescriptor result = null;
	    Method method = null;
	    String getter = "getdbstatus";
	    try {
		beanClass = getBeanClass();
		try {
		    try {
			Class args[] = { };
			method = beanClass.getMethod(getter,args);
		    } 
		    catch( Throwable t ) {
			handleException(t);
			method = findMethod(beanClass, getter, 0);
		    } 
		    result = new PropertyDescriptor( propertyName, method, null );
		} 
		catch( Throwable t ) {
		    handleException(t);
		    // Fallback expects getDbstatus or isDbstatus plus setDbstatus; if neither lookup
		    // succeeds the method returns null.
		    result = new PropertyDescriptor( propertyName, beanClass );
		} 
	    } 
	    catch( Throwable t ) {
		handleException(t);
	    }
	    return result;
	}
	/**
	 * Fallback lookup used when getMethod rejects an exact signature. It matches only on name and
	 * parameter count, so it can return a method whose parameter types differ from the ones the
	 * caller asked for.
	 */
	public static Method findMethod( Class targetClass,
					 String methodName,
					 int parameterCount ) {
	    try {
		// getMethods lists public methods only, including inherited ones, so a non-public method
		// of the bean is never found here either.
		Method methods[] = targetClass.getMethods();
		for( int i = 0; i < methods.length; i++ ) {
		    Method method = methods[i];
		    // Example: for connect with parameterCount 1, connect(String) matches while
		    // connect(String, String[][]) is skipped because its two parameters fail the count
		    // test. Two overloads with the same name and count would leave the result to the
		    // unspecified order of getMethods.
		    if ( method.getParameterTypes().length == parameterCount && method.getName().equals( methodName ) )
			return method;
		}
		// Null means no public method with that name and arity exists; callers pass it on as a
		// null Method.
		return null;
	    } 
	    catch( Throwable t ) {
		// Any failure while listing or scanning the methods is also reported as null.
		return null;
	    } 
	}
	/**
	 * Loads a class by binary name through Class.forName, using this class's loader.
	 */
	static Class classForName( String name ) {
	    try {
		return Class.forName( name );
	    } 
	    catch( ClassNotFoundException e ) {
		// Turns the checked ClassNotFoundException into an unchecked Error, so the inline
		// argument-type expressions need no throws clause. The builders' Throwable catches still
		// intercept it.
		throw new NoClassDefFoundError( e.getMessage() );
	    }
	}
	/**
	 * Method descriptor for the zero-argument getdbstats. The same getter also backs the dbstats
	 * property, so it appears in both tables.
	 */
	public MethodDescriptor getdbstatsMethodDescriptor() {
	    java.lang.String methodName = "getdbstats";
	    Class beanClass = null;
	    MethodDescriptor result = null;
	    Method method = null;
	    try {
		beanClass = getBeanClass();
		try {
		    Class args[] = { };
		    method = beanClass.getMethod(methodName,args);
		} 
		catch( Throwable t ) {
		    handleException(t);
		    method = findMethod(beanClass, methodName, 0);
		} 
		try {
		    // A zero-length parameter array states explicitly that the method takes no arguments.
		    ParameterDescriptor[] parameterDescriptors = new ParameterDescriptor[0];
		    result = new MethodDescriptor( method, parameterDescriptors );
		} 
		catch( Throwable t ) {
		    handleException(t);
		    // Runs if the two-argument constructor threw; the plain constructor carries no
		    // parameter metadata at all.
		    result = new MethodDescriptor( method );
		} 
	    } 
	    catch( Throwable t ) {
		handleException(t);
	    }
	    // Unlike the builders for methods with arguments, this one sets no short description.
	    return result;
	}
	/**
	 * Method descriptor for the zero-argument getdbstatus, which is also the read method of the
	 * dbstatus property.
	 */
	public MethodDescriptor getdbstatusMethodDescriptor() {
	    java.lang.String methodName = "getdbstatus";
	    Class beanClass = null;
	    MethodDescriptor result = null;
	    Method method = null;
	    try {
		beanClass = getBeanClass();
		try {
		    Class args[] = { };
		    method = beanClass.getMethod(methodName,args);
		} 
		catch( Throwable t ) {
		    handleException(t);
		    method = findMethod(beanClass, methodName, 0);
		} 
		try {
		    ParameterDescriptor[] parameterDescriptors = new ParameterDescriptor[0];
		    result = new MethodDescriptor( method, parameterDescriptors );
		} 
		catch( Throwable t ) {
		    handleException(t);
		    result = new MethodDescriptor( method );
		} 
	    } 
	    catch( Throwable t ) {
		handleException(t);
	    }
	    return result;
	}
	/**
	 * Method descriptor for the zero-argument getdbinfo, also the read method of the dbinfo
	 * property.
	 */
	public MethodDescriptor getdbinfoMethodDescriptor() {
	    java.lang.String methodName = "getdbinfo";
	    Class beanClass = null;
	    MethodDescriptor result = null;
	    Method method = null;
	    try {
		beanClass = getBeanClass();
		try {
		    Class args[] = { };
		    method = beanClass.getMethod(methodName,args);
		} 
		catch( Throwable t ) {
		    handleException(t);
		    method = findMethod(beanClass, methodName, 0);
		} 
		try {
		    ParameterDescriptor[] parameterDescriptors = new ParameterDescriptor[0];
		    result = new MethodDescriptor( method, parameterDescriptors );
		} 
		catch( Throwable t ) {
		    handleException(t);
		    result = new MethodDescriptor( method );
		} 
	    } 
	    catch( Throwable t ) {
		handleException(t);
	    }
	    return result;
	}
	/**
	 * Describes the one-argument connect overload. Adding a ParameterDescriptor and a short
	 * description with the signature text distinguishes it from the two-argument overload in
	 * tools.
	 */
	public MethodDescriptor connect_javalangStringMethodDescriptor() {
	    java.lang.String methodName = "connect";
	    Class beanClass = null;
	    MethodDescriptor result = null;
	    Method method = null;
	    String description = null;
	    try {
		beanClass = getBeanClass();
		try {
		    // The conditional fills stringClass on first use and reuses it afterwards; a failed
		    // load throws NoClassDefFoundError into the catch just below.
		    Class args[] = { stringClass != null?stringClass:(stringClass = classForName( "java.lang.String" )) };
		    method = beanClass.getMethod(methodName,args);
		} 
		catch( Throwable t ) {
		    handleException(t);
		    // Arity 1 keeps this fallback from picking the two-argument connect.
		    method = findMethod(beanClass, methodName, 1);
		} 
		try {
		    ParameterDescriptor p0 = new ParameterDescriptor();
		    // Parameter names follow a fixed arg1, arg2 scheme; the display names are the labels a
		    // builder tool shows for each argument.
		    p0.setName("arg1");
		    p0.setDisplayName("$rDefName");
		    ParameterDescriptor[] parameterDescriptors = { p0 };
		    result = new MethodDescriptor( method, parameterDescriptors );
		} 
		catch( Throwable t ) {
		    handleException(t);
		    result = new MethodDescriptor( method );
		} 
		description = "connect(java.lang.String)";
		// If both constructors above failed, this line is never reached; a null result is returned
		// through the outer catch instead.
		result.setShortDescription( description );
	    } 
	    catch( Throwable t ) {
		handleException(t);
	    }
	    return result;
	}
	/**
	 * Descriptor for the zero-argument status method, built with the same exact-then-arity lookup
	 * as the other no-argument builders.
	 */
	public MethodDescriptor statusMethodDescriptor() {
	    java.lang.String methodName = "status";
	    Class beanClass = null;
	    MethodDescriptor result = null;
	    Method method = null;
	    try {
		beanClass = getBeanClass();
		try {
		    Class args[] = { };
		    method = beanClass.getMethod(methodName,args);
		} 
		catch( Throwable t ) {
		    handleException(t);
		    method = findMethod(beanClass, methodName, 0);
		} 
		try {
		    ParameterDescriptor[] parameterDescriptors = new ParameterDescriptor[0];
		    result = new MethodDescriptor( method, parameterDescriptors );
		} 
		catch( Throwable t ) {
		    handleException(t);
		    result = new MethodDescriptor( method );
		} 
	    } 
	    catch( Throwable t ) {
		handleException(t);
	    }
	    return result;
	}
	/**
	 * Descriptor for the zero-argument disconnect method; like the other no-argument builders it
	 * sets no short description.
	 */
	public MethodDescriptor disconnectMethodDescriptor() {
	    java.lang.String methodName = "disconnect";
	    Class beanClass = null;
	    MethodDescriptor result = null;
	    Method method = null;
	    try {
		beanClass = getBeanClass();
		try {
		    Class args[] = { };
		    method = beanClass.getMethod(methodName,args);
		} 
		catch( Throwable t ) {
		    handleException(t);
		    method = findMethod(beanClass, methodName, 0);
		} 
		try {
		    ParameterDescriptor[] parameterDescriptors = new ParameterDescriptor[0];
		    result = new MethodDescriptor( method, parameterDescriptors );
		} 
		catch( Throwable t ) {
		    handleException(t);
		    result = new MethodDescriptor( method );
		} 
	    } 
	    catch( Throwable t ) {
		handleException(t);
	    }
	    return result;
	}
	/**
	 * Descriptor for the zero-argument pack method, following the same pattern as status and
	 * disconnect.
	 */
	public MethodDescriptor packMethodDescriptor() {
	    java.lang.String methodName = "pack";
	    Class beanClass = null;
	    MethodDescriptor result = null;
	    Method method = null;
	    try {
		beanClass = getBeanClass();
		try {
		    Class args[] = { };
		    method = beanClass.getMethod(methodName,args);
		} 
		catch( Throwable t ) {
		    handleException(t);
		    method = findMethod(beanClass, methodName, 0);
		} 
		try {
		    ParameterDescriptor[] parameterDescriptors = new ParameterDescriptor[0];
		    result = new MethodDescriptor( method, parameterDescriptors );
		} 
		catch( Throwable t ) {
		    handleException(t);
		    result = new MethodDescriptor( method );
		} 
	    } 
	    catch( Throwable t ) {
		handleException(t);
	    }
	    return result;
	}
	/**
	 * Describes the two-argument connect overload, a String followed by a two-dimensional String
	 * array. It shares both type caches with the other builders.
	 */
	public MethodDescriptor connect_javalangString_javalangString____MethodDescriptor() {
	    java.lang.String methodName = "connect";
	    Class beanClass = null;
	    MethodDescriptor result = null;
	    Method method = null;
	    String description = null;
	    try {
		beanClass = getBeanClass();
		try {
		    // "[[Ljava.lang.String;" is the JVM binary name Class.forName expects for String[][];
		    // the source form "java.lang.String[][]" would not load.
		    Class args[] = { stringClass != null?stringClass:(stringClass = classForName( "java.lang.String" )), stringArray2DClass != null?stringArray2DClass:(stringArray2DClass = classForName( "[[Ljava.lang.String;" )) };
		    method = beanClass.getMethod(methodName,args);
		} 
		catch( Throwable t ) {
		    handleException(t);
		    // Arity 2 selects this overload over connect(String) when the exact lookup fails.
		    method = findMethod(beanClass, methodName, 2);
		} 
		try {
		    ParameterDescriptor p0 = new ParameterDescriptor();
		    p0.setName("arg1");
		    p0.setDisplayName("$rName");
		    ParameterDescriptor p1 = new ParameterDescriptor();
		    p1.setName("arg2");
		    p1.setDisplayName("$rRec");
		    ParameterDescriptor[] parameterDescriptors = { p0, p1 };
		    result = new MethodDescriptor( method, parameterDescriptors );
		} 
		catch( Throwable t ) {
		    handleException(t);
		    result = new MethodDescriptor( method );
		} 
		description = "connect(java.lang.String, java.lang.String[][])";
		result.setShortDescription( description );
	    } 
	    catch( Throwable t ) {
		handleException(t);
	    }
	    return result;
	}
	/**
	 * Describes modirec, which takes a single two-dimensional String array.
	 */
	public MethodDescriptor modirec_javalangString____MethodDescriptor() {
	    java.lang.String methodName = "modirec";
	    Class beanClass = null;
	    MethodDescriptor result = null;
	    Method method = null;
	    String description = null;
	    try {
		beanClass = getBeanClass();
		try {
		    // Reuses the String[][] cache that either connect builder may already have filled; the
		    // first builder to run performs the load.
		    Class args[] = { stringArray2DClass != null?stringArray2DClass:(stringArray2DClass = classForName( "[[Ljava.lang.String;" )) };
		    method = beanClass.getMethod(methodName,args);
		} 
		catch( Throwable t ) {
		    handleException(t);
		    // With only one modirec candidate of arity 1, the fallback finds the same method even
		    // if its declared parameter type differs.
		    method = findMethod(beanClass, methodName, 1);
		} 
		try {
		    ParameterDescriptor p0 = new ParameterDescriptor();
		    p0.setName("arg1");
		    p0.setDisplayName("$rToModi");
		    ParameterDescriptor[] parameterDescriptors = { p0 };
		    result = new MethodDescriptor( method, parameterDescriptors );
		} 
		catch( Throwable t ) {
		    handleException(t);
		    result = new MethodDescriptor( method );
		} 
		description = "modirec(java.lang.String[][])";
		result.setShortDescription( description );
	    } 
	    catch( Throwable t ) {
		handleException(t);
	    }
	    return result;
	}
	/**
	 * Describes modfieldname, which takes two String arguments.
	 */
	public MethodDescriptor modfieldname_javalangString_javalangStringMethodDescriptor() {
	    java.lang.String methodName = "modfieldname";
	    Class beanClass = null;
	    MethodDescriptor result = null;
	    Method method = null;
	    String description = null;
	    try {
		beanClass = getBeanClass();
		try {
		    // Both slots read stringClass; the second conditional sees the value the first just
		    // stored and does no further lookup.
		    Class args[] = { stringClass != null?stringClass:(stringClass = classForName( "java.lang.String" )), stringClass != null?stringClass:(stringClass = classForName( "java.lang.String" )) };
		    method = beanClass.getMethod(methodName,args);
		} 
		catch( Throwable t ) {
		    handleException(t);
		    method = findMethod(beanClass, methodName, 2);
		} 
		try {
		    ParameterDescriptor p0 = new ParameterDescriptor();
		    p0.setName("arg1");
		    p0.setDisplayName("$rFieldName");
		    ParameterDescriptor p1 = new ParameterDescriptor();
		    p1.setName("arg2");
		    p1.setDisplayName("$rNewName");
		    ParameterDescriptor[] parameterDescriptors = { p0, p1 };
		    result = new MethodDescriptor( method, parameterDescriptors );
		} 
		catch( Throwable t ) {
		    handleException(t);
		    result = new MethodDescriptor( method );
		} 
		description = "modfieldname(java.lang.String, java.lang.String)";
		result.setShortDescription( description );
	    } 
	    catch( Throwable t ) {
		handleException(t);
	    }
	    return result;
	}
	/**
	 * Describes modfieldlength, which takes two String arguments with the same argument-type array
	 * as modfieldname.
	 */
	public MethodDescriptor modfieldlength_javalangString_javalangStringMethodDescriptor() {
	    java.lang.String methodName = "modfieldlength";
	    Class beanClass = null;
	    MethodDescriptor result = null;
	    Method method = null;
	    String description = null;
	    try {
		beanClass = getBeanClass();
		try {
		    Class args[] = { stringClass != null?stringClass:(stringClass = classForName( "java.lang.String" )), stringClass != null?stringClass:(stringClass = classForName( "java.lang.String" )) };
		    method = beanClass.getMethod(methodName,args);
		} 
		catch( Throwable t ) {
		    handleException(t);
		    method = findMethod(beanClass, methodName, 2);
		} 
		try {
		    ParameterDescriptor p0 = new ParameterDescriptor();
		    p0.setName("arg1");
		    p0.setDisplayName("$rFieldName");
		    ParameterDescriptor p1 = new ParameterDescriptor();
		    p1.setName("arg2");
		    // The length parameter is declared as a String, matching the two String types in the
		    // lookup above.
		    p1.setDisplayName("$rNewLength");
		    ParameterDescriptor[] parameterDescriptors = { p0, p1 };
		    result = new MethodDescriptor( method, parameterDescriptors );
		} 
		catch( Throwable t ) {
		    handleException(t);
		    result = new MethodDescriptor( method );
		} 
		description = "modfieldlength(java.lang.String, java.lang.String)";
		result.setShortDescription( description );
	    } 
	    catch( Throwable t ) {
		handleException(t);
	    }
	    return result;
	}
	/**
	 * Describes modfieldidx, which takes two String arguments; only the second parameter's display
	 * name differs from its sibling builders.
	 */
	public MethodDescriptor modfieldidx_javalangString_javalangStringMethodDescriptor() {
	    java.lang.String methodName = "modfieldidx";
	    Class beanClass = null;
	    MethodDescriptor result = null;
	    Method method = null;
	    String description = null;
	    try {
		beanClass = getBeanClass();
		try {
		    Class args[] = { stringClass != null?stringClass:(stringClass = classForName( "java.lang.String" )), stringClass != null?stringClass:(stringClass = classForName( "java.lang.String" )) };
		    method = beanClass.getMethod(methodName,args);
		} 
		catch( Throwable t ) {
		    handleException(t);
		    method = findMethod(beanClass, methodName, 2);
		} 
		try {
		    ParameterDescriptor p0 = new ParameterDescriptor();
		    p0.setName("arg1");
		    p0.setDisplayName("$rFieldName");
		    ParameterDescriptor p1 = new ParameterDescriptor();
		    p1.setName("arg2");
		    p1.setDisplayName("$rIdxType");
		    ParameterDescriptor[] parameterDescriptors = { p0, p1 };
		    result = new MethodDescriptor( method, parameterDescriptors );
		} 
		catch( Throwable t ) {
		    handleException(t);
		    result = new MethodDescriptor( method );
		} 
		description = "modfieldidx(java.lang.String, java.lang.String)";
		result.setShortDescription( description );
	    } 
	    catch( Throwable t ) {
		handleException(t);
	    }
	    return result;
	}
	/**
	 * Describes modidx, whose third and fourth argument types are separated from the first by a
	 * primitive long.
	 */
	public MethodDescriptor modidx_javalangString_long_javalangString_javalangStringMethodDescriptor() {
	    java.lang.String methodName = "modidx";
	    Class beanClass = null;
	    MethodDescriptor result = null;
	    Method method = null;
	    String description = null;
	    try {
		beanClass = getBeanClass();
		try {
		    // long.class is the primitive type, so getMethod matches only a parameter declared as
		    // long, not as the Long wrapper.
		    Class args[] = { stringClass != null?stringClass:(stringClass = classForName( "java.lang.String" )), long.class, stringClass != null?stringClass:(stringClass = classForName( "java.lang.String" )), stringClass != null?stringClass:(stringClass = classForName( "java.lang.String" )) };
		    method = beanClass.getMethod(methodName,args);
		} 
		catch( Throwable t ) {
		    handleException(t);
		    // Example: had the bean declared the second parameter as Long, the exact lookup would
		    // throw and this call would still find modidx by its four parameters.
		    method = findMethod(beanClass, methodName, 4);
		} 
		try {
		    ParameterDescriptor p0 = new ParameterDescriptor();
		    p0.setName("arg1");
		    p0.setDisplayName("$rIdxName");
		    ParameterDescriptor p1 = new ParameterDescriptor();
		    p1.setName("arg2");
		    p1.setDisplayName("$lPositRec");
		    ParameterDescriptor p2 = new ParameterDescriptor();
		    p2.setName("arg3");
		    p2.setDisplayName("$rOldKey");
		    ParameterDescriptor p3 = new ParameterDescriptor();
		    p3.setName("arg4");
		    p3.setDisplayName("$rKey");
		    ParameterDescriptor[] parameterDescriptors = { p0, p1, p2, p3 };
		    result = new MethodDescriptor( method, parameterDescriptors );
		} 
		catch( Throwable t ) {
		    handleException(t);
		    result = new MethodDescriptor( method );
		} 
		description = "modidx(java.lang.String, long, java.lang.String, java.lang.String)";
		result.setShortDescription( description );
	    } 
	    catch( Throwable t ) {
		handleException(t);
	    }
	    return result;
	}
	/**
	 * Describes addfield, which takes three String arguments.
	 */
	public MethodDescriptor addfield_javalangString_javalangString_javalangStringMethodDescriptor() {
	    java.lang.String methodName = "addfield";
	    Class beanClass = null;
	    MethodDescriptor result = null;
	    Method method = null;
	    String description = null;
	    try {
		beanClass = getBeanClass();
		try {
		    Class args[] = { stringClass != null?stringClass:(stringClass = classForName( "java.lang.String" )), stringClass != null?stringClass:(stringClass = classForName( "java.lang.String" )), stringClass != null?stringClass:(stringClass = classForName( "java.lang.String" )) };
		    method = beanClass.getMethod(methodName,args);
		} 
		catch( Throwable t ) {
		    handleException(t);
		    // Arity 3 fallback; addfield has a single candidate name, so no overload choice
		    // arises.
		    method = findMethod(beanClass, methodName, 3);
		} 
		try {
		    ParameterDescriptor p0 = new ParameterDescriptor();
		    p0.setName("arg1");
		    p0.setDisplayName("$rFieldName");
		    ParameterDescriptor p1 = new ParameterDescriptor();
		    p1.setName("arg2");
		    p1.setDisplayName("$rFieldLength");
		    ParameterDescriptor p2 = new ParameterDescriptor();
		    p2.setName("arg3");
		    p2.setDisplayName("$rFieldIndex");
		    ParameterDescriptor[] parameterDescriptors = { p0, p1, p2 };
		    result = new MethodDescriptor( method, parameterDescriptors );
		} 
		catch( Throwable t ) {
		    handleException(t);
		    result = new MethodDescriptor( method );
		} 
		description = "addfield(java.lang.String, java.lang.String, java.lang.String)";
		result.setShortDescription( description );
	    } 
	    catch( Throwable t ) {
		handleException(t);
	    }
	    return result;
	}
	/**
	 * Describes addidx, which takes three String arguments, with the same lookup shape as
	 * addfield.
	 */
	public MethodDescriptor addidx_javalangString_javalangString_javalangStringMethodDescriptor() {
	    java.lang.String methodName = "addidx";
	    Class beanClass = null;
	    MethodDescriptor result = null;
	    Method method = null;
	    String description = null;
	    try {
		beanClass = getBeanClass();
		try {
		    Class args[] = { stringClass != null?stringClass:(stringClass = classForName( "java.lang.String" )), stringClass != null?stringClass:(stringClass = classForName( "java.lang.String" )), stringClass != null?stringClass:(stringClass = classForName( "java.lang.String" )) };
		    method = beanClass.getMethod(methodName,args);
		} 
		catch( Throwable t ) {
		    handleException(t);
		    method = findMethod(beanClass, methodName, 3);
		} 
		try {
		    ParameterDescriptor p0 = new ParameterDescriptor();
		    p0.setName("arg1");
		    p0.setDisplayName("$rIdxName");
		    ParameterDescriptor p1 = new ParameterDescriptor();
		    p1.setName("arg2");
		    p1.setDisplayName("$rKey");
		    ParameterDescriptor p2 = new ParameterDescriptor();
		    p2.setName("arg3");
		    p2.setDisplayName("$rPosition");
		    ParameterDescriptor[] parameterDescriptors = { p0, p1, p2 };
		    result = new MethodDescriptor( method, parameterDescriptors );
		} 
		catch( Throwable t ) {
		    handleException(t);
		    result = new MethodDescriptor( method );
		} 
		description = "addidx(java.lang.String, java.lang.String, java.lang.String)";
		result.setShortDescription( description );
	    } 
	    catch( Throwable t ) {
		handleException(t);
	    }
	    return result;
	}
	/**
	 * Describes loadrecwithfilter, the five-argument form of loadrec with an extra trailing
	 * String.
	 */
	public MethodDescriptor loadrecwithfilter_javalangString_javalangString_javalangString_boolean_javalangStringMethodDescriptor() {
		java.lang.String methodName = "loadrecwithfilter";
		Class beanClass = null;
		MethodDescriptor result = null;
		Method method = null;
		String description = null;
		try {
		    beanClass = getBeanClass();
		    try {
			// Boolean.TYPE is the primitive boolean class, the fourth of the five parameter types.
			Class args[] = { stringClass != null?stringClass:(stringClass = classForName( "java.lang.String" )), stringClass != null?stringClass:(stringClass = classForName( "java.lang.String" )), stringClass != null?stringClass:(stringClass = classForName( "java.lang.String" )), Boolean.TYPE, stringClass != null?stringClass:(stringClass = classForName( "java.lang.String" )) };
			method = beanClass.getMethod(methodName,args);
		    } 
		    catch( Throwable t ) {
			handleException(t);
			// The method name alone separates it from loadrec, so the arity 5 fallback never picks
			// the four-argument variant.
			method = findMethod(beanClass, methodName, 5);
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
			ParameterDescriptor[] parameterDescriptors = { p0, p1, p2, p3, p4 };
			result = new MethodDescriptor( method, parameterDescriptors );
		    } 
		    catch( Throwable t ) {
			handleException(t);
			result = new MethodDescriptor( method );
		    } 
		    description = "loadrecwithfilter(java.lang.String, java.lang.String, java.lang.String, boolean, java.lang.String)";
		    result.setShortDescription( description );
		} 
		catch( Throwable t ) {
		    handleException(t);
		}
		return result;
	}
    /**
     * Describes loadrec: three Strings and a primitive boolean, sharing its first four parameter
     * labels with loadrecwithfilter.
     */
    public MethodDescriptor loadrec_javalangString_javalangString_javalangString_booleanMethodDescriptor() {
	    java.lang.String methodName = "loadrec";
	    Class beanClass = null;
	    MethodDescriptor result = null;
	    Method method = null;
	    String description = null;
	    try {
		beanClass = getBeanClass();
		try {
		    Class args[] = { stringClass != null?stringClass:(stringClass = classForName( "java.lang.String" )), stringClass != null?stringClass:(stringClass = classForName( "java.lang.String" )), stringClass != null?stringClass:(stringClass = classForName( "java.lang.String" )), Boolean.TYPE };
		    method = beanClass.getMethod(methodName,args);
		} 
		catch( Throwable t ) {
		    handleException(t);
		    // Arity 4 matches modidx too, but findMethod also requires the name, so only a public
		    // loadrec with four parameters qualifies.
		    method = findMethod(beanClass, methodName, 4);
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
		    ParameterDescriptor[] parameterDescriptors = { p0, p1, p2, p3 };
		    result = new MethodDescriptor( method, parameterDescriptors );
		} 
		catch( Throwable t ) {
		    handleException(t);
		    result = new MethodDescriptor( method );
		} 
		description = "loadrec(java.lang.String, java.lang.String, java.lang.String, boolean)";
		result.setShortDescription( description );
	    } 
	    catch( Throwable t ) {
		handleException(t);
	    }
	    return result;
    }
    /**
     * Describes saverec, whose first argument is a String[][] and second a String.
     */
    public MethodDescriptor saverec_javalangString_____javalangStringMethodDescriptor() {
	java.lang.String methodName = "saverec";
	Class beanClass = null;
	MethodDescriptor result = null;
	Method method = null;
	String description = null;
	try {
	    beanClass = getBeanClass();
	    try {
		// Order matters: getMethod matches parameter types positionally, so swapping the array and
		// the String would look for a different signature.
		Class args[] = { stringArray2DClass != null?stringArray2DClass:(stringArray2DClass = classForName( "[[Ljava.lang.String;" )), stringClass != null?stringClass:(stringClass = classForName( "java.lang.String" )) };
		method = beanClass.getMethod(methodName,args);
	    } 
	    catch( Throwable t ) {
		handleException(t);
		method = findMethod(beanClass, methodName, 2);
	    } 
	    try {
		ParameterDescriptor p0 = new ParameterDescriptor();
		p0.setName("arg1");
		p0.setDisplayName("$rToS");
		ParameterDescriptor p1 = new ParameterDescriptor();
		p1.setName("arg2");
		p1.setDisplayName("$rMode");
		ParameterDescriptor[] parameterDescriptors = { p0, p1 };
		result = new MethodDescriptor( method, parameterDescriptors );
	    } 
	    catch( Throwable t ) {
		handleException(t);
		result = new MethodDescriptor( method );
	    } 
	    description = "saverec(java.lang.String[][], java.lang.String)";
	    result.setShortDescription( description );
	} 
	catch( Throwable t ) {
	    handleException(t);
	}
	return result;
    }
    /**
     * Describes delerec, which takes a one-dimensional String array and a primitive boolean.
     */
    public MethodDescriptor delerec_javalangString___booleanMethodDescriptor() {
	java.lang.String methodName = "delerec";
	Class beanClass = null;
	MethodDescriptor result = null;
	Method method = null;
	String description = null;
	try {
	    beanClass = getBeanClass();
	    try {
		// "[Ljava.lang.String;" is the binary name of String[]; stringArrayClass is filled only
		// here.
		Class args[] = { stringArrayClass != null?stringArrayClass:(stringArrayClass = classForName( "[Ljava.lang.String;" )), Boolean.TYPE };
                method=beanClass.getMethod(methodName,args);
	    } 
	    catch( Throwable t ) {
		handleException(t);
		// Fallback by arity 2, used if the exact String[] plus boolean signature is not found.
		method = findMethod(beanClass, methodName, 2);
            } 
	    try {
		ParameterDescriptor p0 = new ParameterDescriptor();
		p0.setName("arg1");
		p0.setDisplayName("$rToDele");
		ParameterDescriptor p1 = new ParameterDescriptor();
		p1.setName("arg2");
		p1.setDisplayName("$bDelete");
		ParameterDescriptor[] parameterDescriptors = { p0, p1 };
		result = new MethodDescriptor( method, parameterDescriptors );
	    } 
	    catch( Throwable t ) {
		handleException(t);
		result = new MethodDescriptor( method );
	    } 
	    description = "delerec(java.lang.String[], boolean)";
	    result.setShortDescription( description );
	} 
	catch( Throwable t ) {
	    handleException(t);
	}
	return result;
    }
    /**
     * Describes definefilter, which takes one String argument.
     */
    public MethodDescriptor definefilter_javalangStringMethodDescriptor() {
	java.lang.String methodName = "definefilter";
	Class beanClass = null;
	MethodDescriptor result = null;
	Method method = null;
	String description = null;
	try {
	    beanClass = getBeanClass();
	    try {
		Class args[] = { stringClass != null?stringClass:(stringClass = classForName( "java.lang.String" )) };
		method = beanClass.getMethod(methodName,args);
	    } 
	    catch( Throwable t ) {
		handleException(t);
		// Arity 1 fallback; definefilter has no other overload in this table.
		method = findMethod(beanClass, methodName, 1);
	    } 
	    try {
		ParameterDescriptor p0 = new ParameterDescriptor();
		p0.setName("arg1");
		p0.setDisplayName("$rFilter");
		ParameterDescriptor[] parameterDescriptors = { p0 };
		result = new MethodDescriptor( method, parameterDescriptors );
	    } 
	    catch( Throwable t ) {
		handleException(t);
		result = new MethodDescriptor( method );
	    } 
	    description = "definefilter(java.lang.String)";
	    result.setShortDescription( description );
	} 
	catch( Throwable t ) {
	    handleException(t);
	}
	return result;
    }
    /**
     * Describes delfield, which takes a single String argument.
     */
    public MethodDescriptor delfield_javalangStringMethodDescriptor() {
	java.lang.String methodName = "delfield";
	Class beanClass = null;
	MethodDescriptor result = null;
	Method method = null;
	String description = null;
	try {
	    beanClass = getBeanClass();
	    try {
		Class args[] = { stringClass != null?stringClass:(stringClass = classForName( "java.lang.String" )) };
		method = beanClass.getMethod(methodName,args);
	    } 
	    catch( Throwable t ) {
		handleException(t);
		method = findMethod(beanClass, methodName, 1);
	    } 
	    try {
		ParameterDescriptor p0 = new ParameterDescriptor();
		p0.setName("arg1");
		// Uses the same display name as the first parameter of addfield and the modfield builders.
		p0.setDisplayName("$rFieldName");
		ParameterDescriptor[] parameterDescriptors = { p0 };
		result = new MethodDescriptor( method, parameterDescriptors );
	    } 
	    catch( Throwable t ) {
		handleException(t);
		result = new MethodDescriptor( method );
	    } 
	    description = "delfield(java.lang.String)";
	    result.setShortDescription( description );
	} 
	catch( Throwable t ) {
	    handleException(t);
	}
	return result;
    }
    /**
     * Describes deletedb, which takes a single String argument.
     */
    public MethodDescriptor deletedb_javalangStringMethodDescriptor() {
	java.lang.String methodName = "deletedb";
	Class beanClass = null;
	MethodDescriptor result = null;
	Method method = null;
	String description = null;
	try {
	    beanClass = getBeanClass();
	    try {
		Class args[] = { stringClass != null?stringClass:(stringClass = classForName( "java.lang.String" )) };
		method = beanClass.getMethod(methodName,args);
	    } 
	    catch( Throwable t ) {
		handleException(t);
		// If neither lookup finds deletedb, method stays null and the descriptor constructors
		// decide whether a descriptor can still be built.
		method = findMethod(beanClass, methodName, 1);
	    } 
	    try {
		ParameterDescriptor p0 = new ParameterDescriptor();
		p0.setName("arg1");
		p0.setDisplayName("$rName");
		ParameterDescriptor[] parameterDescriptors = { p0 };
		result = new MethodDescriptor( method, parameterDescriptors );
	    } 
	    catch( Throwable t ) {
		handleException(t);
		result = new MethodDescriptor( method );
	    } 
	    description = "deletedb(java.lang.String)";
	    result.setShortDescription( description );
	} 
	catch( Throwable t ) {
	    handleException(t);
	}
	return result;
    }
    /**
     * Describes delidx: two Strings followed by a primitive long, the mirror of modidx's mixed
     * signature.
     */
    public MethodDescriptor delidx_javalangString_javalangString_longMethodDescriptor() {
	java.lang.String methodName = "delidx";
	Class beanClass = null;
	MethodDescriptor result = null;
	Method method = null;
	String description = null;
	try {
	    beanClass = getBeanClass();
	    try {
		// Long.TYPE and long.class name the same primitive Class object, so this lookup behaves
		// like the long.class one in the modidx builder.
		Class args[] = { stringClass != null?stringClass:(stringClass = classForName( "java.lang.String" )), stringClass != null?stringClass:(stringClass = classForName( "java.lang.String" )), Long.TYPE };
		method = beanClass.getMethod(methodName,args);
	    } 
	    catch( Throwable t ) {
		handleException(t);
		// Arity 3 fallback, shared with addidx and addfield but separated from them by name.
		method = findMethod(beanClass, methodName, 3);
	    } 
	    try {
		ParameterDescriptor p0 = new ParameterDescriptor();
		p0.setName("arg1");
		p0.setDisplayName("$rIdxName");
		ParameterDescriptor p1 = new ParameterDescriptor();
		p1.setName("arg2");
		p1.setDisplayName("$rKey");
		ParameterDescriptor p2 = new ParameterDescriptor();
		p2.setName("arg3");
		p2.setDisplayName("$lPositRec");
		ParameterDescriptor[] parameterDescriptors = { p0, p1, p2 };
		result = new MethodDescriptor( method, parameterDescriptors );
	    } 
	    catch( Throwable t ) {
		handleException(t);
		result = new MethodDescriptor( method );
	    } 
	    description = "delidx(java.lang.String, java.lang.String, long)";
	    result.setShortDescription( description );
	} 
	catch( Throwable t ) {
	    handleException(t);
	}
	return result;
    }
    /**
     * Describes rebuildidx, which takes a single String argument.
     */
    public MethodDescriptor rebuildidx_javalangStringMethodDescriptor() {
	java.lang.String methodName = "rebuildidx";
	Class beanClass = null;
	MethodDescriptor result = null;
	Method method = null;
	String description = null;
	try {
	    beanClass = getBeanClass();
	    try {
		Class args[] = { stringClass != null?stringClass:(stringClass = classForName( "java.lang.String" )) };
		method = beanClass.getMethod(methodName,args);
	    } 
	    catch( Throwable t ) {
		handleException(t);
		// Arity 1 fallback; the zero-argument globalrebuildidx has a different name and cannot
		// match.
		method = findMethod(beanClass, methodName, 1);
	    } 
	    try {
		ParameterDescriptor p0 = new ParameterDescriptor();
		p0.setName("arg1");
		p0.setDisplayName("$rIdx");
		ParameterDescriptor[] parameterDescriptors = { p0 };
		result = new MethodDescriptor( method, parameterDescriptors );
	    } 
	    catch( Throwable t ) {
		handleException(t);
		result = new MethodDescriptor( method );
	    } 
	    description = "rebuildidx(java.lang.String)";
	    result.setShortDescription( description );
	} 
	catch( Throwable t ) {
	    handleException(t);
	}
	return result;
    }
    /**
     * Describes the zero-argument globalrebuildidx; like the other no-argument builders it sets no
     * short description.
     */
    public MethodDescriptor globalrebuildidxMethodDescriptor() {
	java.lang.String methodName = "globalrebuildidx";
	Class beanClass = null;
	MethodDescriptor result = null;
	Method method = null;
	try {
	    beanClass = getBeanClass();
	    try {
		Class args[] = { };
		method = beanClass.getMethod(methodName,args);
	    } 
	    catch( Throwable t ) {
		handleException(t);
		method = findMethod(beanClass, methodName, 0);
	    } 
	    try {
		ParameterDescriptor[] parameterDescriptors = new ParameterDescriptor[0];
		// Empty parameter list, matching the empty args array used in the lookup.
		result = new MethodDescriptor( method, parameterDescriptors );
	    } 
	    catch( Throwable t ) {
		handleException(t);
		result = new MethodDescriptor( method );
	    } 
	} 
	catch( Throwable t ) {
	    handleException(t);
	}
	return result;
    } 
	 /**
	  * Cache for the bean's Class, filled on the first getBeanClass call and reused by every
	  * builder afterwards.
	  */
	 static Class jrxDbaseClass;
    /**
     * Lazily loads nrio.JRXDbase by name and caches it, so every builder pays for the lookup only
     * once. A missing class raises NoClassDefFoundError, which each builder's outer catch absorbs,
     * leaving its descriptor null.
     */
    public static Class getBeanClass() {
	if ( jrxDbaseClass != null ) 
	    return jrxDbaseClass;
	else
	    return jrxDbaseClass = classForName( "nrio.JRXDbase" ); 
    }
}
