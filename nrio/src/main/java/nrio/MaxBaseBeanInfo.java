/*
 * Describes the nrio.MaxBase bean to the JavaBeans Introspector: a bean descriptor with display
 * name, no event sets, six properties, twelve methods and four icon sizes. Each property or method
 * builder resolves its accessor reflectively, first by exact parameter types with getMethod, then
 * by name and parameter count with findMethod, and wraps the result in a descriptor.
 * getPropertyDescriptors and getMethodDescriptors call the builders and collect their results into
 * arrays. The bean class and parameter types are loaded once through classForName and kept in
 * static fields that all builders share. Throwables caught in the builders go to handleException,
 * whose body is empty, so a builder whose fallbacks also fail returns null and its array slot is
 * null.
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
 * BeanInfo about nrio.MaxBase
 */
public
class MaxBaseBeanInfo extends SimpleBeanInfo {
	/**
	 * Gets the bean's <code>BeanDescriptor</code>.
	 *
	 * @return BeanDescriptor describing this bean.  May return null
	 * if the descriptor could not be created.
	 */
	public BeanDescriptor getBeanDescriptor() {
		// retVal starts null so that a failure in the try leaves null as the result, which by the
		// BeanInfo contract tells the Introspector to derive the bean descriptor itself.
		BeanDescriptor retVal = null;
		try {
			// The conditional fills the shared maxBaseClass cache on first use, the same cache
			// getBeanClass reads; classForName raises NoClassDefFoundError if nrio.MaxBase cannot
			// be loaded, and the catch below absorbs it.
			retVal = new BeanDescriptor(maxBaseClass != null ? maxBaseClass : (maxBaseClass = classForName("nrio.MaxBase")));

			retVal.setDisplayName("nrio.MaxBase");
			retVal.setShortDescription("nrio.MaxBase");
		} catch (Throwable th) {
			// After handleException the method returns whatever retVal holds: null if the
			// constructor failed, or a descriptor without its names if a later setter failed.
			handleException(th);
		}

		return retVal;
	}

	/**
   	 * Gets the bean's <code>EventSetDescriptor</code>s.
   	 *
   	 * @return  An array of EventSetDescriptors describing the kinds of 
   	 * events fired by this bean.  May return null if the information
   	 * should be obtained by automatic analysis.
   	 */
	public EventSetDescriptor[] getEventSetDescriptors() {
		try {
			// An empty array, unlike null, declares that the bean fires no events, so the
			// Introspector does not search the class for listener registration methods.
			return new EventSetDescriptor[] {
			};
		} catch (Throwable th) {
			handleException(th);
			return null;
		}
	}

	/**
   	 * Gets the bean's <code>MethodDescriptor</code>s.
   	 *
   	 * @return  An array of MethodDescriptors describing the methods 
   	 * implemented by this bean.  May return null if the information
   	 * should be obtained by automatic analysis.
   	 */
	public MethodDescriptor[] getMethodDescriptors() {
		try {
			// Each builder catches its own failures and returns null instead of throwing, so this
			// array has twelve slots but any of them may be null; the catch below guards only the
			// array construction.
			return new MethodDescriptor[] {
				dbinfoMethodDescriptor(),
				deleRec_javalangString___booleanMethodDescriptor(),
				deselectAllMethodDescriptor(),
				disconnectMethodDescriptor(),
				externAddStore_javalangString____MethodDescriptor(),
				externModiStore_javalangString____MethodDescriptor(),
				loadRecWithFilter_javalangString_javalangString_javalangString_boolean_javalangStringMethodDescriptor(),
				peekSelectedMethodDescriptor(),
				refreshViewMethodDescriptor(),
				selectAllMethodDescriptor(),
				setMBFilter_javalangStringMethodDescriptor(),
				setResources_javalangString__MethodDescriptor(),
			};
		} catch (Throwable th) {
			handleException(th);
			return null;
		}
	}

	/**
   	 * Gets the bean's <code>PropertyDescriptor</code>s.
   	 *
   	 * @return  An array of PropertyDescriptors describing the editable
   	 * properties supported by this bean.  May return null if the
   	 * information should be obtained by automatic analysis.
   	 * <p>
   	 * If a property is indexed, then its entry in the result array will
   	 * belong to the IndexedPropertyDescriptor subclass of PropertyDescriptor.
   	 * A client of getBeanInfo() can use instanceof to check if a given 
	 * PropertyDescriptor is an IndexedPropertyDescriptor.
   	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// Six properties, built the same way; a null entry is a property whose descriptor
			// could not be built even by the name-based fallback constructor.
			return new PropertyDescriptor[] {
				activeDBPropertyDescriptor(),
				externalAddModiPropertyDescriptor(),
				LPParentPropertyDescriptor(),
				MBFilterPropertyDescriptor(),
				PluginFactoryPropertyDescriptor(),
				resourcesPropertyDescriptor(),
			};
		} catch (Throwable th) {
			handleException(th);
			return null;
		}
	}

	/**
   	 * This method returns an image object that can be used to
   	 * represent the bean in toolboxes, toolbars, etc.   Icon images
     * will typically be GIFs, but may in future include other formats.
     * <p>
     * Beans aren't required to provide icons and may return null from
     * this method.
     * <p>
     * There are four possible flavors of icons (16x16 color,
     * 32x32 color, 16x16 mono, 32x32 mono).  If a bean choses to only
     * support a single icon we recommend supporting 16x16 color.
     * <p>
     * We recommend that icons have a "transparent" background
     * so they can be rendered onto an existing background.
     *
     * @param  iconKind  The kind of icon requested.  This should be
     *    one of the constant values ICON_COLOR_16x16, ICON_COLOR_32x32,
     *    ICON_MONO_16x16, or ICON_MONO_32x32.
     * @return  An image object representing the requested icon.  May
     *    return null if no suitable icon is available.
     */
	public java.awt.Image getIcon(int iconKind) {
		Image retValue = null;

		// The four checks are independent ifs, but the BeanInfo icon constants are distinct, so at
		// most one image is loaded; for example ICON_MONO_32x32 fails the first three tests and
		// loads mb32m.gif.
		if (iconKind == BeanInfo.ICON_COLOR_16x16) {
			// loadImage from SimpleBeanInfo resolves the name as a resource relative to this class
			// and yields null when it cannot load it, so a missing GIF gives a null icon rather
			// than an exception.
			retValue = loadImage("mb16c.gif");
		}
		
		if (iconKind == BeanInfo.ICON_MONO_16x16) {
			retValue = loadImage("mb16m.gif");
		}
		
		if (iconKind == BeanInfo.ICON_COLOR_32x32) {
			retValue = loadImage("mb32c.gif");
		}
		
		if (iconKind == BeanInfo.ICON_MONO_32x32) {
			retValue = loadImage("mb32m.gif");
		}

		// Any iconKind outside the four constants matches no check and returns null, which the
		// BeanInfo contract allows.
		return retValue;
	}


	/**
	 * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, keeping
	 * the class name in the message, so the lazy cache assignments can sit inside expressions
	 * without a throws clause; the descriptor builders catch it as a Throwable.
	 */
	static
	Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}

	/**
	 * These static Class fields are loaded on first use through classForName and then reused;
	 * stringClass serves the activeDB and MBFilter setters and the setMBFilter and
	 * loadRecWithFilter lookups.
	 */
	static Class stringClass;
	/**
	 * String_2_2Class holds the class named "[[Ljava.lang.String;", the two-dimensional String
	 * array taken by externAddStore and externModiStore.
	 */
	static Class String_2_2Class;

	/**
	 * Filled by getBeanDescriptor or getBeanClass, whichever runs first; the other then reads the
	 * cached value.
	 */
	static Class maxBaseClass;
	/**
	 * String_1_1Class holds the class named "[Ljava.lang.String;", the String array taken by
	 * setResources and by deleRec as its first parameter.
	 */
	static Class String_1_1Class;
	/**
	 * Together with the next two fields, each caches the parameter type of one setter:
	 * nrio.AMInterface for setExternalAddModi, nrio.LPInterface for setLPParent and nrio.MBPlugin
	 * for setPluginFactory.
	 */
	static Class amInterfaceClass;
	static Class lpInterfaceClass;
	static Class mbPluginClass;
	/**
	 * Builds the activeDB property from getActiveDB() and setActiveDB(String). Each accessor is
	 * first looked up by exact signature; if that throws, findMethod retries by name and count,
	 * and if nothing matches the accessor stays null. If the descriptor constructor then fails,
	 * the fallback lets PropertyDescriptor find the accessors by naming convention, and if that
	 * also fails the result is null.
	 */
	public PropertyDescriptor activeDBPropertyDescriptor() {
		PropertyDescriptor retVal = null;
		try {
			Class beanClass = null;
			Method read = null;
			Method write = null;
			beanClass = getBeanClass();

			try {
				Class[] parameterTypes = new Class[0];
				// An empty parameter array asks getMethod for a public no-argument getActiveDB,
				// inherited ones included.
				read = beanClass.getMethod("getActiveDB", parameterTypes);
			} catch (Throwable th) {
				handleException(th);
				read = findMethod(beanClass, "getActiveDB", 0);
			}
			try {
				Class[] parameterTypes = new Class[1];
				if (stringClass != null)
					parameterTypes[0] = stringClass;
				else
					parameterTypes[0] = stringClass = classForName("java.lang.String");

				// getMethod throws NoSuchMethodException when no public setActiveDB(String)
				// exists; the catch then accepts any public one-argument setActiveDB, whatever its
				// parameter type.
				write = beanClass.getMethod("setActiveDB", parameterTypes);
			} catch (Throwable th) {
				handleException(th);
				write = findMethod(beanClass, "setActiveDB", 1);
			}

			// PropertyDescriptor checks the pair it is given, for example that the setter's
			// parameter type agrees with the getter's return type; a mismatch throws
			// IntrospectionException and sends control to the fallback below.
			retVal = new PropertyDescriptor("activeDB", read, write);

		} catch (Throwable th) {
			handleException(th);
			try {
				// This constructor derives both accessors from the property name by bean naming
				// rules, so it succeeds only when a conventionally named public getter and setter
				// exist.
				retVal = new PropertyDescriptor("activeDB", getBeanClass());
			} catch (Throwable fth) {
				handleException(fth);
			}
		}
		return retVal;
	}


	/**
	 * Same two-stage lookup as activeDB, with the setter parameter typed nrio.AMInterface through
	 * the amInterfaceClass cache.
	 */
	public PropertyDescriptor externalAddModiPropertyDescriptor() {
		PropertyDescriptor retVal = null;
		try {
			Class beanClass = null;
			Method read = null;
			Method write = null;
			beanClass = getBeanClass();

			try {
				Class[] parameterTypes = new Class[0];
				read = beanClass.getMethod("getExternalAddModi", parameterTypes);
			} catch (Throwable th) {
				handleException(th);
				read = findMethod(beanClass, "getExternalAddModi", 0);
			}
			try {
				Class[] parameterTypes = new Class[1];
				if (amInterfaceClass != null)
					parameterTypes[0] = amInterfaceClass;
				else
					parameterTypes[0] = amInterfaceClass = classForName("nrio.AMInterface");

				write = beanClass.getMethod("setExternalAddModi", parameterTypes);
			} catch (Throwable th) {
				handleException(th);
				write = findMethod(beanClass, "setExternalAddModi", 1);
			}

			retVal = new PropertyDescriptor("externalAddModi", read, write);

		} catch (Throwable th) {
			handleException(th);
			try {
				retVal = new PropertyDescriptor("externalAddModi", getBeanClass());
			} catch (Throwable fth) {
				handleException(fth);
			}
		}
		return retVal;
	}


	/**
	 * Same scheme for LPParent; because the name already starts with a capital, the fallback
	 * constructor looks for getLPParent or isLPParent and setLPParent.
	 */
	public PropertyDescriptor LPParentPropertyDescriptor() {
		PropertyDescriptor retVal = null;
		try {
			Class beanClass = null;
			Method read = null;
			Method write = null;
			beanClass = getBeanClass();

			try {
				Class[] parameterTypes = new Class[0];
				read = beanClass.getMethod("getLPParent", parameterTypes);
			} catch (Throwable th) {
				handleException(th);
				read = findMethod(beanClass, "getLPParent", 0);
			}
			try {
				Class[] parameterTypes = new Class[1];
				if (lpInterfaceClass != null)
					parameterTypes[0] = lpInterfaceClass;
				else
					parameterTypes[0] = lpInterfaceClass = classForName("nrio.LPInterface");

				write = beanClass.getMethod("setLPParent", parameterTypes);
			} catch (Throwable th) {
				handleException(th);
				write = findMethod(beanClass, "setLPParent", 1);
			}

			retVal = new PropertyDescriptor("LPParent", read, write);

		} catch (Throwable th) {
			handleException(th);
			try {
				retVal = new PropertyDescriptor("LPParent", getBeanClass());
			} catch (Throwable fth) {
				handleException(fth);
			}
		}
		return retVal;
	}


	/**
	 * The write method found here is the same setMBFilter(String) that
	 * setMBFilter_javalangStringMethodDescriptor exposes, so the setter appears both as this
	 * property's writer and as a listed method.
	 */
	public PropertyDescriptor MBFilterPropertyDescriptor() {
		PropertyDescriptor retVal = null;
		try {
			Class beanClass = null;
			Method read = null;
			Method write = null;
			beanClass = getBeanClass();

			try {
				Class[] parameterTypes = new Class[0];
				read = beanClass.getMethod("getMBFilter", parameterTypes);
			} catch (Throwable th) {
				handleException(th);
				read = findMethod(beanClass, "getMBFilter", 0);
			}
			try {
				Class[] parameterTypes = new Class[1];
				if (stringClass != null)
					parameterTypes[0] = stringClass;
				else
					parameterTypes[0] = stringClass = classForName("java.lang.String");

				write = beanClass.getMethod("setMBFilter", parameterTypes);
			} catch (Throwable th) {
				handleException(th);
				write = findMethod(beanClass, "setMBFilter", 1);
			}

			retVal = new PropertyDescriptor("MBFilter", read, write);

		} catch (Throwable th) {
			handleException(th);
			try {
				retVal = new PropertyDescriptor("MBFilter", getBeanClass());
			} catch (Throwable fth) {
				handleException(fth);
			}
		}
		return retVal;
	}


	/**
	 * Same scheme for PluginFactory, with the setter parameter typed nrio.MBPlugin through the
	 * mbPluginClass cache.
	 */
	public PropertyDescriptor PluginFactoryPropertyDescriptor() {
		PropertyDescriptor retVal = null;
		try {
			Class beanClass = null;
			Method read = null;
			Method write = null;
			beanClass = getBeanClass();

			try {
				Class[] parameterTypes = new Class[0];
				read = beanClass.getMethod("getPluginFactory", parameterTypes);
			} catch (Throwable th) {
				handleException(th);
				read = findMethod(beanClass, "getPluginFactory", 0);
			}
			try {
				Class[] parameterTypes = new Class[1];
				if (mbPluginClass != null)
					parameterTypes[0] = mbPluginClass;
				else
					parameterTypes[0] = mbPluginClass = classForName("nrio.MBPlugin");

				write = beanClass.getMethod("setPluginFactory", parameterTypes);
			} catch (Throwable th) {
				handleException(th);
				write = findMethod(beanClass, "setPluginFactory", 1);
			}

			retVal = new PropertyDescriptor("PluginFactory", read, write);

		} catch (Throwable th) {
			handleException(th);
			try {
				retVal = new PropertyDescriptor("PluginFactory", getBeanClass());
			} catch (Throwable fth) {
				handleException(fth);
			}
		}
		return retVal;
	}


	/**
	 * Only the setter is looked up, so the descriptor is built with a null read method; the
	 * name-based fallback below looks for a conventional getter as well as setResources.
	 */
	public PropertyDescriptor resourcesPropertyDescriptor() {
		PropertyDescriptor retVal = null;
		try {
			Class beanClass = null;
			// write-only property: there is no getter
			Method read = null;
			Method write = null;
			beanClass = getBeanClass();

			try {
				Class[] parameterTypes = new Class[1];
				if (String_1_1Class != null)
					parameterTypes[0] = String_1_1Class;
				else
					parameterTypes[0] = String_1_1Class = classForName("[Ljava.lang.String;");

				write = beanClass.getMethod("setResources", parameterTypes);
			} catch (Throwable th) {
				handleException(th);
				write = findMethod(beanClass, "setResources", 1);
			}

			retVal = new PropertyDescriptor("resources", read, write);

		} catch (Throwable th) {
			handleException(th);
			try {
				retVal = new PropertyDescriptor("resources", getBeanClass());
			} catch (Throwable fth) {
				handleException(fth);
			}
		}
		return retVal;
	}


	/**
	 * Method builders use the same two-stage lookup, then attach one ParameterDescriptor per
	 * parameter. If that constructor fails they fall back to MethodDescriptor(Method) without
	 * parameter metadata, and any remaining failure leaves the result null. dbinfo takes no
	 * arguments, so its parameter array is empty.
	 */
	public MethodDescriptor dbinfoMethodDescriptor() {
		MethodDescriptor retVal = null;
		try {
			Class beanClass = null;
			Method method = null;
			ParameterDescriptor[] parameterDescriptors = null;

			beanClass = getBeanClass();
			try {
				Class[] parameterTypes = new Class[0];
				method = beanClass.getMethod("dbinfo", parameterTypes);
			} catch (Throwable th) {
				handleException(th);
				method = findMethod(beanClass, "dbinfo", 0);
			}
			try {
				// The zero-length array matches the method's zero parameters and gives the
				// descriptor explicit, empty parameter metadata.
				parameterDescriptors = new ParameterDescriptor[0];

				retVal = new MethodDescriptor(method, parameterDescriptors);
			} catch (Throwable th) {
				handleException(th);
				// This fallback keeps the method but drops the parameter descriptors.
				retVal = new MethodDescriptor(method);
			}

		} catch (Throwable th) {
			handleException(th);
			// no descriptor
		}
		return retVal;
	}


	/**
	 * deleRec is looked up as (String[], boolean); if no public method has exactly those types,
	 * any public two-argument deleRec is taken instead.
	 */
	public MethodDescriptor deleRec_javalangString___booleanMethodDescriptor() {
		MethodDescriptor retVal = null;
		try {
			Class beanClass = null;
			Method method = null;
			ParameterDescriptor[] parameterDescriptors = null;

			beanClass = getBeanClass();
			try {
				Class[] parameterTypes = new Class[2];
				if (String_1_1Class != null)
					parameterTypes[0] = String_1_1Class;
				else
					parameterTypes[0] = String_1_1Class = classForName("[Ljava.lang.String;");

				// The primitive parameter uses boolean.class, not Boolean.class, because getMethod
				// matches declared types exactly.
				parameterTypes[1] = boolean.class;
				method = beanClass.getMethod("deleRec", parameterTypes);
			} catch (Throwable th) {
				handleException(th);
				method = findMethod(beanClass, "deleRec", 2);
			}
			try {
				// Parameter descriptors pair with parameters by position, so index 0 describes the
				// String[] and index 1 the boolean; the names are generic.
				parameterDescriptors = new ParameterDescriptor[2];
				ParameterDescriptor parameterDescriptor = null;

				parameterDescriptor = new ParameterDescriptor();
				parameterDescriptor.setName("arg1");
				parameterDescriptor.setDisplayName("arg1");
				parameterDescriptors[0] = parameterDescriptor;

				parameterDescriptor = new ParameterDescriptor();
				parameterDescriptor.setName("arg2");
				parameterDescriptor.setDisplayName("arg2");
				parameterDescriptors[1] = parameterDescriptor;

				retVal = new MethodDescriptor(method, parameterDescriptors);
			} catch (Throwable th) {
				handleException(th);
				retVal = new MethodDescriptor(method);
			}
			// Runs after either constructor branch, so the signature text is set whether or not
			// the parameter descriptors were attached.
			retVal.setShortDescription("deleRec(java.lang.String[], boolean)");

		} catch (Throwable th) {
			handleException(th);
			// no descriptor
		}
		return retVal;
	}


	/**
	 * No-argument method, built exactly like dbinfo.
	 */
	public MethodDescriptor deselectAllMethodDescriptor() {
		MethodDescriptor retVal = null;
		try {
			Class beanClass = null;
			Method method = null;
			ParameterDescriptor[] parameterDescriptors = null;

			beanClass = getBeanClass();
			try {
				Class[] parameterTypes = new Class[0];
				method = beanClass.getMethod("deselectAll", parameterTypes);
			} catch (Throwable th) {
				handleException(th);
				method = findMethod(beanClass, "deselectAll", 0);
			}
			try {
				parameterDescriptors = new ParameterDescriptor[0];

				retVal = new MethodDescriptor(method, parameterDescriptors);
			} catch (Throwable th) {
				handleException(th);
				retVal = new MethodDescriptor(method);
			}

		} catch (Throwable th) {
			handleException(th);
			// no descriptor
		}
		return retVal;
	}


	/**
	 * No-argument method, built exactly like dbinfo.
	 */
	public MethodDescriptor disconnectMethodDescriptor() {
		MethodDescriptor retVal = null;
		try {
			Class beanClass = null;
			Method method = null;
			ParameterDescriptor[] parameterDescriptors = null;

			beanClass = getBeanClass();
			try {
				Class[] parameterTypes = new Class[0];
				method = beanClass.getMethod("disconnect", parameterTypes);
			} catch (Throwable th) {
				handleException(th);
				method = findMethod(beanClass, "disconnect", 0);
			}
			try {
				parameterDescriptors = new ParameterDescriptor[0];

				retVal = new MethodDescriptor(method, parameterDescriptors);
			} catch (Throwable th) {
				handleException(th);
				retVal = new MethodDescriptor(method);
			}

		} catch (Throwable th) {
			handleException(th);
			// no descriptor
		}
		return retVal;
	}


	/**
	 * externAddStore takes one String[][]; the String_2_2Class cache is shared with
	 * externModiStore, so whichever builder runs first loads it.
	 */
	public MethodDescriptor externAddStore_javalangString____MethodDescriptor() {
		MethodDescriptor retVal = null;
		try {
			Class beanClass = null;
			Method method = null;
			ParameterDescriptor[] parameterDescriptors = null;

			beanClass = getBeanClass();
			try {
				Class[] parameterTypes = new Class[1];
				if (String_2_2Class != null)
					parameterTypes[0] = String_2_2Class;
				else
					parameterTypes[0] = String_2_2Class = classForName("[[Ljava.lang.String;");

				method = beanClass.getMethod("externAddStore", parameterTypes);
			} catch (Throwable th) {
				handleException(th);
				method = findMethod(beanClass, "externAddStore", 1);
			}
			try {
				parameterDescriptors = new ParameterDescriptor[1];
				ParameterDescriptor parameterDescriptor = null;

				parameterDescriptor = new ParameterDescriptor();
				parameterDescriptor.setName("arg1");
				parameterDescriptor.setDisplayName("arg1");
				parameterDescriptors[0] = parameterDescriptor;

				retVal = new MethodDescriptor(method, parameterDescriptors);
			} catch (Throwable th) {
				handleException(th);
				retVal = new MethodDescriptor(method);
			}
			retVal.setShortDescription("externAddStore(java.lang.String[][])");

		} catch (Throwable th) {
			handleException(th);
			// no descriptor
		}
		return retVal;
	}


	/**
	 * Same shape as externAddStore, differing only in the method name and its short description.
	 */
	public MethodDescriptor externModiStore_javalangString____MethodDescriptor() {
		MethodDescriptor retVal = null;
		try {
			Class beanClass = null;
			Method method = null;
			ParameterDescriptor[] parameterDescriptors = null;

			beanClass = getBeanClass();
			try {
				Class[] parameterTypes = new Class[1];
				if (String_2_2Class != null)
					parameterTypes[0] = String_2_2Class;
				else
					parameterTypes[0] = String_2_2Class = classForName("[[Ljava.lang.String;");

				method = beanClass.getMethod("externModiStore", parameterTypes);
			} catch (Throwable th) {
				handleException(th);
				method = findMethod(beanClass, "externModiStore", 1);
			}
			try {
				parameterDescriptors = new ParameterDescriptor[1];
				ParameterDescriptor parameterDescriptor = null;

				parameterDescriptor = new ParameterDescriptor();
				parameterDescriptor.setName("arg1");
				parameterDescriptor.setDisplayName("arg1");
				parameterDescriptors[0] = parameterDescriptor;

				retVal = new MethodDescriptor(method, parameterDescriptors);
			} catch (Throwable th) {
				handleException(th);
				retVal = new MethodDescriptor(method);
			}
			retVal.setShortDescription("externModiStore(java.lang.String[][])");

		} catch (Throwable th) {
			handleException(th);
			// no descriptor
		}
		return retVal;
	}


	/**
	 * loadRecWithFilter has five parameters, String, String, String, boolean, String in that
	 * order, and all four String slots come from the one stringClass cache.
	 */
	public MethodDescriptor loadRecWithFilter_javalangString_javalangString_javalangString_boolean_javalangStringMethodDescriptor() {
		MethodDescriptor retVal = null;
		try {
			Class beanClass = null;
			Method method = null;
			ParameterDescriptor[] parameterDescriptors = null;

			beanClass = getBeanClass();
			try {
				Class[] parameterTypes = new Class[5];
				if (stringClass != null)
					parameterTypes[0] = stringClass;
				else
					parameterTypes[0] = stringClass = classForName("java.lang.String");

				// Once the first check has filled stringClass, this check and the later ones take
				// the cached branch.
				if (stringClass != null)
					parameterTypes[1] = stringClass;
				else
					parameterTypes[1] = stringClass = classForName("java.lang.String");

				if (stringClass != null)
					parameterTypes[2] = stringClass;
				else
					parameterTypes[2] = stringClass = classForName("java.lang.String");

				parameterTypes[3] = boolean.class;
				if (stringClass != null)
					parameterTypes[4] = stringClass;
				else
					parameterTypes[4] = stringClass = classForName("java.lang.String");

				method = beanClass.getMethod("loadRecWithFilter", parameterTypes);
			} catch (Throwable th) {
				handleException(th);
				// The count-only fallback accepts any public five-argument loadRecWithFilter,
				// whatever its parameter types.
				method = findMethod(beanClass, "loadRecWithFilter", 5);
			}
			try {
				// arg1 to arg5 line up with the five parameters by index, so arg4 describes the
				// boolean.
				parameterDescriptors = new ParameterDescriptor[5];
				ParameterDescriptor parameterDescriptor = null;

				parameterDescriptor = new ParameterDescriptor();
				parameterDescriptor.setName("arg1");
				parameterDescriptor.setDisplayName("arg1");
				parameterDescriptors[0] = parameterDescriptor;

				parameterDescriptor = new ParameterDescriptor();
				parameterDescriptor.setName("arg2");
				parameterDescriptor.setDisplayName("arg2");
				parameterDescriptors[1] = parameterDescriptor;

				parameterDescriptor = new ParameterDescriptor();
				parameterDescriptor.setName("arg3");
				parameterDescriptor.setDisplayName("arg3");
				parameterDescriptors[2] = parameterDescriptor;

				parameterDescriptor = new ParameterDescriptor();
				parameterDescriptor.setName("arg4");
				parameterDescriptor.setDisplayName("arg4");
				parameterDescriptors[3] = parameterDescriptor;

				parameterDescriptor = new ParameterDescriptor();
				parameterDescriptor.setName("arg5");
				parameterDescriptor.setDisplayName("arg5");
				parameterDescriptors[4] = parameterDescriptor;

				retVal = new MethodDescriptor(method, parameterDescriptors);
			} catch (Throwable th) {
				handleException(th);
				retVal = new MethodDescriptor(method);
			}
			retVal.setShortDescription("loadRecWithFilter(java.lang.String, java.lang.String, java.lang.String, boolean, java.lang.String)");

		} catch (Throwable th) {
			handleException(th);
			// no descriptor
		}
		return retVal;
	}


	/**
	 * No-argument method, built exactly like dbinfo.
	 */
	public MethodDescriptor peekSelectedMethodDescriptor() {
		MethodDescriptor retVal = null;
		try {
			Class beanClass = null;
			Method method = null;
			ParameterDescriptor[] parameterDescriptors = null;

			beanClass = getBeanClass();
			try {
				Class[] parameterTypes = new Class[0];
				method = beanClass.getMethod("peekSelected", parameterTypes);
			} catch (Throwable th) {
				handleException(th);
				method = findMethod(beanClass, "peekSelected", 0);
			}
			try {
				parameterDescriptors = new ParameterDescriptor[0];

				retVal = new MethodDescriptor(method, parameterDescriptors);
			} catch (Throwable th) {
				handleException(th);
				retVal = new MethodDescriptor(method);
			}

		} catch (Throwable th) {
			handleException(th);
			// no descriptor
		}
		return retVal;
	}


	/**
	 * No-argument method, built exactly like dbinfo.
	 */
	public MethodDescriptor refreshViewMethodDescriptor() {
		MethodDescriptor retVal = null;
		try {
			Class beanClass = null;
			Method method = null;
			ParameterDescriptor[] parameterDescriptors = null;

			beanClass = getBeanClass();
			try {
				Class[] parameterTypes = new Class[0];
				method = beanClass.getMethod("refreshView", parameterTypes);
			} catch (Throwable th) {
				handleException(th);
				method = findMethod(beanClass, "refreshView", 0);
			}
			try {
				parameterDescriptors = new ParameterDescriptor[0];

				retVal = new MethodDescriptor(method, parameterDescriptors);
			} catch (Throwable th) {
				handleException(th);
				retVal = new MethodDescriptor(method);
			}

		} catch (Throwable th) {
			handleException(th);
			// no descriptor
		}
		return retVal;
	}


	/**
	 * No-argument method, built exactly like dbinfo.
	 */
	public MethodDescriptor selectAllMethodDescriptor() {
		MethodDescriptor retVal = null;
		try {
			Class beanClass = null;
			Method method = null;
			ParameterDescriptor[] parameterDescriptors = null;

			beanClass = getBeanClass();
			try {
				Class[] parameterTypes = new Class[0];
				method = beanClass.getMethod("selectAll", parameterTypes);
			} catch (Throwable th) {
				handleException(th);
				method = findMethod(beanClass, "selectAll", 0);
			}
			try {
				parameterDescriptors = new ParameterDescriptor[0];

				retVal = new MethodDescriptor(method, parameterDescriptors);
			} catch (Throwable th) {
				handleException(th);
				retVal = new MethodDescriptor(method);
			}

		} catch (Throwable th) {
			handleException(th);
			// no descriptor
		}
		return retVal;
	}


	/**
	 * Exposes the same setMBFilter(String) that MBFilterPropertyDescriptor uses as the property's
	 * write method.
	 */
	public MethodDescriptor setMBFilter_javalangStringMethodDescriptor() {
		MethodDescriptor retVal = null;
		try {
			Class beanClass = null;
			Method method = null;
			ParameterDescriptor[] parameterDescriptors = null;

			beanClass = getBeanClass();
			try {
				Class[] parameterTypes = new Class[1];
				if (stringClass != null)
					parameterTypes[0] = stringClass;
				else
					parameterTypes[0] = stringClass = classForName("java.lang.String");

				method = beanClass.getMethod("setMBFilter", parameterTypes);
			} catch (Throwable th) {
				handleException(th);
				method = findMethod(beanClass, "setMBFilter", 1);
			}
			try {
				parameterDescriptors = new ParameterDescriptor[1];
				ParameterDescriptor parameterDescriptor = null;

				parameterDescriptor = new ParameterDescriptor();
				parameterDescriptor.setName("arg1");
				parameterDescriptor.setDisplayName("arg1");
				parameterDescriptors[0] = parameterDescriptor;

				retVal = new MethodDescriptor(method, parameterDescriptors);
			} catch (Throwable th) {
				handleException(th);
				retVal = new MethodDescriptor(method);
			}
			retVal.setShortDescription("setMBFilter(java.lang.String)");

		} catch (Throwable th) {
			handleException(th);
			// no descriptor
		}
		return retVal;
	}


	/**
	 * Exposes the same setResources(String[]) that resourcesPropertyDescriptor uses as the write
	 * method, sharing the String_1_1Class cache.
	 */
	public MethodDescriptor setResources_javalangString__MethodDescriptor() {
		MethodDescriptor retVal = null;
		try {
			Class beanClass = null;
			Method method = null;
			ParameterDescriptor[] parameterDescriptors = null;

			beanClass = getBeanClass();
			try {
				Class[] parameterTypes = new Class[1];
				if (String_1_1Class != null)
					parameterTypes[0] = String_1_1Class;
				else
					parameterTypes[0] = String_1_1Class = classForName("[Ljava.lang.String;");

				method = beanClass.getMethod("setResources", parameterTypes);
			} catch (Throwable th) {
				handleException(th);
				method = findMethod(beanClass, "setResources", 1);
			}
			try {
				parameterDescriptors = new ParameterDescriptor[1];
				ParameterDescriptor parameterDescriptor = null;

				parameterDescriptor = new ParameterDescriptor();
				parameterDescriptor.setName("arg1");
				parameterDescriptor.setDisplayName("arg1");
				parameterDescriptors[0] = parameterDescriptor;

				retVal = new MethodDescriptor(method, parameterDescriptors);
			} catch (Throwable th) {
				handleException(th);
				retVal = new MethodDescriptor(method);
			}
			retVal.setShortDescription("setResources(java.lang.String[])");

		} catch (Throwable th) {
			handleException(th);
			// no descriptor
		}
		return retVal;
	}


	/**
	 * Ignores exceptions raised while building descriptors
	 */
	private void handleException(Throwable th) {
	}
	/**
	 * Provides the class name of the associated BeanInfo's bean class.
	 * @return bean class name
	 */
	public static String getBeanClassName() {
		// Returns the same name that getBeanDescriptor and getBeanClass load, as a plain string
		// that needs no class loading.
		return "nrio.MaxBase";
	}

	/**
	 * Provides the bean class
	 * @return bean class
	 */
	public static Class getBeanClass() {
		// Unlike the builders, this method does not catch the NoClassDefFoundError that
		// classForName may raise, so the error reaches the caller; every builder calls it inside
		// its own try.
		Class retVal = null;
		// The assignment inside the condition copies the cache into retVal; only when it is still
		// null is the class loaded and stored.
		if ((retVal = maxBaseClass) == null) {
			retVal = maxBaseClass = classForName("nrio.MaxBase");
		}

		return retVal;
	}

	/**
	 * Locate a method matching the name and parameter count
	 * @return
	 *		method or null
	 */
	public static Method findMethod(Class beanClass, String methodName, int parameterCount) {
		// getMethods lists public methods, inherited ones included, in no specified order, so when
		// two overloads share a name and parameter count, which one is returned is not defined.
		try {
			// lookup methods
			Method methodList[] = beanClass.getMethods();

			for (int i = 0; i < methodList.length; i++) {
				Method method = (Method)methodList[i];
				Class parameterTypes[] = method.getParameterTypes();
				// The count test runs before the name test; for example, with ("deleRec", 2) a
				// public deleRec(String[]) is skipped here.
				if (parameterTypes.length != parameterCount)
					continue;

				if (!method.getName().equals(methodName))
					continue;

				return method;
			}

		} catch (Throwable e) {
		}
		// Reached when no method matches or getMethods throws, for example on a null beanClass;
		// the caller's read, write or method reference then stays null.
		return null;
	}

}
