/*
 * Describes the LineViewPreview bean to JavaBeans introspection, which is loaded by name at
 * runtime rather than linked at compile time. The class exposes five bound properties, a main
 * method and seven window-event methods. Each descriptor helper first looks up exact public
 * signatures by reflection. If that fails, it falls back to a search by name and parameter count,
 * or to a simpler descriptor constructor. Every failure goes through handleException, which does
 * nothing, so a helper that fails on every path returns null and that null becomes an entry in the
 * arrays built by getPropertyDescriptors and getMethodDescriptors.
 */
package nrio.reports;

import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

public class LineViewPreviewBeanInfo extends SimpleBeanInfo {
	/**
	 * Builds the LVMockup descriptor: exact getter/setter lookup, then arity search, then
	 * name-derived accessors, and finally null if even setBound cannot run.
	 */
	public PropertyDescriptor LVMockupPropertyDescriptor() {
		PropertyDescriptor result = null;
		try {
			try {
				Object o = null;
				Method getter = null;
				Method setter = null;
				try {
					Class[] noparams = {};
					// An exact lookup with no parameters; a missing method throws
					// NoSuchMethodException, which the catch turns into an arity search.
					getter = getBeanClass().getMethod("getLVMockup", noparams);
				} catch (Throwable th) {
					handleException(th);
					getter = findMethod(getBeanClass(), "getLVMockup", 0);
				}
				o = null;
				try {
					// The setter's parameter type is loaded by name, so if LineViewMockup cannot
					// be loaded, the ClassNotFoundException also leads to the one-argument search
					// below.
					Class[] params = { Class
							.forName("nrio.reports.LineViewMockup") };
					setter = getBeanClass().getMethod("setLVMockup", params);
				} catch (Throwable th) {
					handleException(th);
					setter = findMethod(getBeanClass(), "setLVMockup", 1);
				}
				// This constructor checks that the getter's return type matches the setter's
				// parameter type; a mismatch or a bad name throws IntrospectionException into the
				// next catch.
				result = new PropertyDescriptor("LVMockup",
						getter,
						setter);
			} catch (Throwable th) {
				handleException(th);
				// This constructor derives accessor names by capitalizing the property name:
				// "LVMockup" is already capitalized, so it looks for isLVMockup or getLVMockup and
				// for setLVMockup.
				result = new PropertyDescriptor("LVMockup",
						getBeanClass());
			}
			// Marks the property as bound, so builder tools expect change events from the bean. If
			// both constructors threw, result is still null here and the NullPointerException
			// falls to the outer catch, which returns null.
			result.setBound(true);
		} catch (Throwable th) {
			handleException(th);
		}
		return result;
	}

	/**
	 * Same pattern for pSettings. In the fallback, capitalizing "pSettings" gives "PSettings", so
	 * the derived names getPSettings and setPSettings match the ones looked up above.
	 */
	public PropertyDescriptor pSettingsPropertyDescriptor() {
		PropertyDescriptor result = null;
		try {
			try {
				Object o = null;
				Method getter = null;
				Method setter = null;
				try {
					Class[] noparams = {};
					getter = getBeanClass().getMethod("getPSettings", noparams);
				} catch (Throwable th) {
					handleException(th);
					getter = findMethod(getBeanClass(), "getPSettings", 0);
				}
				o = null;
				try {
					Class[] params = { Class
							.forName("nrio.reports.PageSettings") };
					setter = getBeanClass().getMethod("setPSettings", params);
				} catch (Throwable th) {
					handleException(th);
					setter = findMethod(getBeanClass(), "setPSettings", 1);
				}
				result = new PropertyDescriptor("pSettings",
						getter,
						setter);
			} catch (Throwable th) {
				handleException(th);
				result = new PropertyDescriptor("pSettings",
						getBeanClass());
			}
			result.setBound(true);
		} catch (Throwable th) {
			handleException(th);
		}
		return result;
	}

	/**
	 * Same pattern for numOfPages, whose setter takes a primitive int.
	 */
	public PropertyDescriptor numOfPagesPropertyDescriptor() {
		PropertyDescriptor result = null;
		try {
			try {
				Object o = null;
				Method getter = null;
				Method setter = null;
				try {
					Class[] noparams = {};
					getter = getBeanClass().getMethod("getNumOfPages",
							noparams);
				} catch (Throwable th) {
					handleException(th);
					getter = findMethod(getBeanClass(), "getNumOfPages", 0);
				}
				o = null;
				try {
					// The exact lookup matches only int, not Integer. A setNumOfPages(Integer)
					// would fail here and be picked up by the one-argument search instead.
					Class[] params = { int.class };
					setter = getBeanClass().getMethod("setNumOfPages", params);
				} catch (Throwable th) {
					handleException(th);
					setter = findMethod(getBeanClass(), "setNumOfPages", 1);
				}
				result = new PropertyDescriptor("numOfPages",
							getter,
							setter);
			} catch (Throwable th) {
				handleException(th);
				result = new PropertyDescriptor("numOfPages",
							getBeanClass());
			}
			result.setBound(true);
		} catch (Throwable th) {
			handleException(th);
		}
		return result;
	}

	/**
	 * Same lookup and fallback sequence for pageHeight, with an int setter; the fallback derives
	 * getPageHeight or isPageHeight and setPageHeight.
	 */
	public PropertyDescriptor pageHeightPropertyDescriptor() {
		PropertyDescriptor result = null;
		try {
			try {
				Object o = null;
				Method getter = null;
				Method setter = null;
				try {
					Class[] noparams = {};
					getter = getBeanClass()
							.getMethod("getPageHeight", noparams);
				} catch (Throwable th) {
					handleException(th);
					getter = findMethod(getBeanClass(), "getPageHeight", 0);
				}
				o = null;
				try {
					Class[] params = { int.class };
					setter = getBeanClass().getMethod("setPageHeight", params);
				} catch (Throwable th) {
					handleException(th);
					setter = findMethod(getBeanClass(), "setPageHeight", 1);
				}
				result = new PropertyDescriptor("pageHeight",
							getter,
							setter);
			} catch (Throwable th) {
				handleException(th);
				result = new PropertyDescriptor("pageHeight",
							getBeanClass());
			}
			result.setBound(true);
		} catch (Throwable th) {
			handleException(th);
		}
		return result;
	}

	/**
	 * Same lookup and fallback sequence for pageWidth, with an int setter.
	 */
	public PropertyDescriptor pageWidthPropertyDescriptor() {
		PropertyDescriptor result = null;
		try {
			try {
				Object o = null;
				Method getter = null;
				Method setter = null;
				try {
					Class[] noparams = {};
					getter = getBeanClass().getMethod("getPageWidth", noparams);
				} catch (Throwable th) {
					handleException(th);
					getter = findMethod(getBeanClass(), "getPageWidth", 0);
				}
				o = null;
				try {
					Class[] params = { int.class };
					setter = getBeanClass().getMethod("setPageWidth", params);
				} catch (Throwable th) {
					handleException(th);
					setter = findMethod(getBeanClass(), "setPageWidth", 1);
				}
				result = new PropertyDescriptor("pageWidth",
							getter,
							setter);
			} catch (Throwable th) {
				handleException(th);
				result = new PropertyDescriptor("pageWidth",
							getBeanClass());
			}
			result.setBound(true);
		} catch (Throwable th) {
			handleException(th);
		}
		return result;
	}

	/**
	 * The body is empty, so every catch that calls this discards the throwable and continues with
	 * its fallback or returns null.
	 */
	private void handleException(Throwable th) {
	}

	/**
	 * Loads the bean class on each call. A failure is rethrown unchanged, even if checked; the
	 * descriptor helpers catch it through their Throwable handlers.
	 */
	public static Class getBeanClass() {
		try {
			return Class.forName("nrio.reports.LineViewPreview");
		} catch (Throwable th) {
			// rethrow always throws, so the result is never used; the throw keyword only tells the
			// compiler this path does not return.
			throw rethrow(th);
		}
	}

	/**
	 * Must stay equal to the name loaded by getBeanClass, because nothing ties the two strings
	 * together.
	 */
	public static String getBeanClassName() {
		return "nrio.reports.LineViewPreview";
	}

	/**
	 * Returns an empty array rather than null, which tells the Introspector the bean has no event
	 * sets instead of letting it analyze listener methods automatically.
	 */
	public EventSetDescriptor[] getEventSetDescriptors() {
		try {
			EventSetDescriptor[] result = {};
			return result;
		} catch (Throwable th) {
			handleException(th);
			return null;
		}
	}

	/**
	 * Builds the descriptor for the static main method, with one named parameter.
	 */
	public MethodDescriptor main_javalangString__MethodDescriptor() {
		MethodDescriptor result = null;
		try {
			Object o = null;
			Method main = null;
			try {
				// "[Ljava.lang.String;" is the JVM name for String[], so this resolves the exact
				// main(String[]) signature.
				Class[] params = { Class.forName("[Ljava.lang.String;") };
				main = getBeanClass().getMethod("main", params);
			} catch (Throwable th) {
				handleException(th);
				main = findMethod(getBeanClass(), "main", 1);
			}
			try {
				ParameterDescriptor param = new ParameterDescriptor();
				// The internal name "arg1" stays generic, while the display name "args" is what
				// tools show.
				param.setName("arg1");
				param.setDisplayName("args");
				ParameterDescriptor[] params = { param, };
				result = new MethodDescriptor(main, params);
			} catch (Throwable th) {
				handleException(th);
				// Falls back to a descriptor without parameter information. If main is still null
				// this likely throws as well, and the outer catch leaves result null.
				result = new MethodDescriptor(main);
			}
			// The short description is the signature text that tools display for the method.
			result.setShortDescription("main(java.lang.String[])");
		} catch (Throwable th) {
			handleException(th);
		}
		return result;
	}

	/**
	 * Same lookup-then-describe pattern for windowActivated, with the parameter shown as "e".
	 */
	public MethodDescriptor windowActivated_javaawteventWindowEventMethodDescriptor() {
		MethodDescriptor result = null;
		try {
			Object o = null;
			Method windowActivated = null;
			try {
				// WindowEvent is loaded by name; if loading fails, the one-argument search by name
				// takes over.
				Class[] params = { Class.forName("java.awt.event.WindowEvent") };
				windowActivated = getBeanClass().getMethod("windowActivated",
						params);
			} catch (Throwable th) {
				handleException(th);
				windowActivated = findMethod(getBeanClass(),
						"windowActivated", 1);
			}
			try {
				ParameterDescriptor param = new ParameterDescriptor();
				param.setName("arg1");
				param.setDisplayName("e");
				ParameterDescriptor[] params = { param, };
				result = new MethodDescriptor(windowActivated, params);
			} catch (Throwable th) {
				handleException(th);
				result = new MethodDescriptor(windowActivated);
			}
			result.setShortDescription("windowActivated(java.awt.event.WindowEvent)");
		} catch (Throwable th) {
			handleException(th);
		}
		return result;
	}

	/**
	 * Same pattern for windowClosed; a null result here ends up as a null entry in
	 * getMethodDescriptors.
	 */
	public MethodDescriptor windowClosed_javaawteventWindowEventMethodDescriptor() {
		MethodDescriptor result = null;
		try {
			Object o = null;
			Method windowClosed = null;
			try {
				Class[] params = { Class.forName("java.awt.event.WindowEvent") };
				windowClosed = getBeanClass().getMethod("windowClosed", params);
			} catch (Throwable th) {
				handleException(th);
				windowClosed = findMethod(getBeanClass(), "windowClosed", 1);
			}
			try {
				ParameterDescriptor param = new ParameterDescriptor();
				param.setName("arg1");
				param.setDisplayName("e");
				ParameterDescriptor[] params = { param, };
				result = new MethodDescriptor(windowClosed, params);
			} catch (Throwable th) {
				handleException(th);
				result = new MethodDescriptor(windowClosed);
			}
			result.setShortDescription("windowClosed(java.awt.event.WindowEvent)");
		} catch (Throwable th) {
			handleException(th);
		}
		return result;
	}

	/**
	 * Same pattern for windowClosing.
	 */
	public MethodDescriptor windowClosing_javaawteventWindowEventMethodDescriptor() {
		MethodDescriptor result = null;
		try {
			Object o = null;
			Method windowClosing = null;
			try {
				Class[] params = { Class.forName("java.awt.event.WindowEvent") };
				windowClosing = getBeanClass().getMethod("windowClosing", params);
			} catch (Throwable th) {
				handleException(th);
				windowClosing = findMethod(getBeanClass(), "windowClosing", 1);
			}
			try {
				ParameterDescriptor param = new ParameterDescriptor();
				param.setName("arg1");
				param.setDisplayName("e");
				ParameterDescriptor[] params = { param, };
				result = new MethodDescriptor(windowClosing, params);
			} catch (Throwable th) {
				handleException(th);
				result = new MethodDescriptor(windowClosing);
			}
			result.setShortDescription("windowClosing(java.awt.event.WindowEvent)");
		} catch (Throwable th) {
			handleException(th);
		}
		return result;
	}

	/**
	 * Same pattern for windowDeactivated.
	 */
	public MethodDescriptor windowDeactivated_javaawteventWindowEventMethodDescriptor() {
		MethodDescriptor result = null;
		try {
			Object o = null;
			Method windowDeactivated = null;
			try {
				Class[] params = { Class.forName("java.awt.event.WindowEvent") };
				windowDeactivated = getBeanClass().getMethod("windowDeactivated",
						params);
			} catch (Throwable th) {
				handleException(th);
				windowDeactivated = findMethod(getBeanClass(),
						"windowDeactivated", 1);
			}
			try {
				ParameterDescriptor param = new ParameterDescriptor();
				param.setName("arg1");
				param.setDisplayName("e");
				ParameterDescriptor[] params = { param, };
				result = new MethodDescriptor(windowDeactivated, params);
			} catch (Throwable th) {
				handleException(th);
				result = new MethodDescriptor(windowDeactivated);
			}
			result.setShortDescription("windowDeactivated(java.awt.event.WindowEvent)");
		} catch (Throwable th) {
			handleException(th);
		}
		return result;
	}

	/**
	 * Same pattern for windowDeiconified.
	 */
	public MethodDescriptor windowDeiconified_javaawteventWindowEventMethodDescriptor() {
		MethodDescriptor result = null;
		try {
			Object o = null;
			Method windowDeiconified = null;
			try {
				Class[] params = { Class.forName("java.awt.event.WindowEvent") };
				windowDeiconified = getBeanClass().getMethod("windowDeiconified",
						params);
			} catch (Throwable th) {
				handleException(th);
				windowDeiconified = findMethod(getBeanClass(),
						"windowDeiconified", 1);
			}
			try {
				ParameterDescriptor param = new ParameterDescriptor();
				param.setName("arg1");
				param.setDisplayName("e");
				ParameterDescriptor[] params = { param, };
				result = new MethodDescriptor(windowDeiconified, params);
			} catch (Throwable th) {
				handleException(th);
				result = new MethodDescriptor(windowDeiconified);
			}
			result.setShortDescription("windowDeiconified(java.awt.event.WindowEvent)");
		} catch (Throwable th) {
			handleException(th);
		}
		return result;
	}

	/**
	 * Same pattern for windowIconified.
	 */
	public MethodDescriptor windowIconified_javaawteventWindowEventMethodDescriptor() {
		MethodDescriptor result = null;
		try {
			Object o = null;
			Method windowIconified = null;
			try {
				Class[] params = { Class.forName("java.awt.event.WindowEvent") };
				windowIconified = getBeanClass().getMethod("windowIconified",
						params);
			} catch (Throwable th) {
				handleException(th);
				windowIconified = findMethod(getBeanClass(),
						"windowIconified", 1);
			}
			try {
				ParameterDescriptor param = new ParameterDescriptor();
				param.setName("arg1");
				param.setDisplayName("e");
				ParameterDescriptor[] params = { param, };
				result = new MethodDescriptor(windowIconified, params);
			} catch (Throwable th) {
				handleException(th);
				result = new MethodDescriptor(windowIconified);
			}
			result.setShortDescription("windowIconified(java.awt.event.WindowEvent)");
		} catch (Throwable th) {
			handleException(th);
		}
		return result;
	}

	/**
	 * Same pattern for windowOpened, the last of the seven window-event descriptors.
	 */
	public MethodDescriptor windowOpened_javaawteventWindowEventMethodDescriptor() {
		MethodDescriptor result = null;
		try {
			Object o = null;
			Method windowOpened = null;
			try {
				Class[] params = { Class.forName("java.awt.event.WindowEvent") };
				windowOpened = getBeanClass().getMethod("windowOpened", params);
			} catch (Throwable th) {
				handleException(th);
				windowOpened = findMethod(getBeanClass(), "windowOpened", 1);
			}
			try {
				ParameterDescriptor param = new ParameterDescriptor();
				param.setName("arg1");
				param.setDisplayName("e");
				ParameterDescriptor[] params = { param, };
				result = new MethodDescriptor(windowOpened, params);
			} catch (Throwable th) {
				handleException(th);
				result = new MethodDescriptor(windowOpened);
			}
			result.setShortDescription("windowOpened(java.awt.event.WindowEvent)");
		} catch (Throwable th) {
			handleException(th);
		}
		return result;
	}

	/**
	 * Returns the first public method, declared or inherited, whose name and parameter count
	 * match, or null if none matches or the scan throws.
	 */
	public static Method findMethod(Class beanClass, String methodName, int parameterCount) {
		try {
			// getMethods returns no particular order, so with two overloads of the same arity,
			// which one is returned is not defined.
			Method[] methods = beanClass.getMethods();
			for (int i = 0; i < methods.length; i++) {
				Method method = methods[i];
				// make sure method signature matches.
				Class[] params = method.getParameterTypes();
				// For example, ("setPageWidth", 1) matches setPageWidth(long) as well as
				// setPageWidth(int), because only the count of parameter types is compared.
				if (params.length == parameterCount && method.getName().equals(methodName))
					return method;
			}
			return null;
		} catch (Throwable th) {
			// A null beanClass, for instance, throws here and yields null instead of propagating.
			return null;
		}
	}

	/**
	 * Collects eight descriptors: main plus the seven window callbacks. An entry is null when its
	 * helper failed.
	 */
	public MethodDescriptor[] getMethodDescriptors() {
		try {
			MethodDescriptor[] result = {
					// main(java.lang.String[])
					main_javalangString__MethodDescriptor(),
					// windowActivated(java.awt.event.WindowEvent)
					windowActivated_javaawteventWindowEventMethodDescriptor(),
					// windowClosed(java.awt.event.WindowEvent)
					windowClosed_javaawteventWindowEventMethodDescriptor(),
					// windowClosing(java.awt.event.WindowEvent)
					windowClosing_javaawteventWindowEventMethodDescriptor(),
					// windowDeactivated(java.awt.event.WindowEvent)
					windowDeactivated_javaawteventWindowEventMethodDescriptor(),
					// windowDeiconified(java.awt.event.WindowEvent)
					windowDeiconified_javaawteventWindowEventMethodDescriptor(),
					// windowIconified(java.awt.event.WindowEvent)
					windowIconified_javaawteventWindowEventMethodDescriptor(),
					// windowOpened(java.awt.event.WindowEvent)
					windowOpened_javaawteventWindowEventMethodDescriptor(), };
			return result;
		} catch (Throwable th) {
			handleException(th);
			return null;
		}
	}

	/**
	 * Collects the five property descriptors; any may be null if its helper failed on every path.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			PropertyDescriptor[] result = {
					// LVMockup
					LVMockupPropertyDescriptor(),
					// numOfPages
					numOfPagesPropertyDescriptor(),
					// pageHeight
					pageHeightPropertyDescriptor(),
					// pageWidth
					pageWidthPropertyDescriptor(), 
					// pSettings
					pSettingsPropertyDescriptor(),
			};
			return result;
		} catch (Throwable th) {
			handleException(th);
			return null;
		}
	}

	// Rethrows a checked throwable unchanged without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the original throwable propagates with its own
		// type while the caller declares nothing.
		throw (T) thrown;
	}

}
