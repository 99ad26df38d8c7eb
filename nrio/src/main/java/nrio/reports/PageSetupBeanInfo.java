/*
 * Supplies JavaBeans introspection metadata for nrio.reports.PageSetup, which is loaded by name at
 * call time: one bound property named resolution, six method descriptors and an empty event-set
 * list. Each method builder first looks the method up by exact parameter types. If that throws, it
 * falls back to findMethod, which matches only the name and the parameter count. Every failure
 * goes to handleException, which discards it, so a builder that cannot resolve its target quietly
 * yields null instead of throwing.
 */
package nrio.reports;

import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class PageSetupBeanInfo extends SimpleBeanInfo {

	/**
	 * The parameter descriptor gives builder tools a display name for the single argument. If
	 * building it throws, a descriptor without parameter info is used instead. If neither lookup
	 * found a method, both constructors fail and the outer catch leaves the result null.
	 */
	public MethodDescriptor adjustmentValueChanged_javaawteventAdjustmentEventMethodDescriptor() {
		MethodDescriptor mdescriptor = null;
		try {
			java.lang.reflect.Method method = null;
			try {
				Class args[] = { Class.forName("java.awt.event.AdjustmentEvent") };
				method = getBeanClass().getMethod("adjustmentValueChanged", args);
			} catch (Throwable th) {
				handleException(th);
				method = findMethod(getBeanClass(), "adjustmentValueChanged", 1);
			}
			try {
				ParameterDescriptor pds[] = new ParameterDescriptor[1];
				pds[0] = new ParameterDescriptor();
				pds[0].setName("arg1");
				pds[0].setDisplayName("e");
				mdescriptor = new MethodDescriptor(method, pds);
			} catch (Throwable th) {
				handleException(th);
				mdescriptor = new MethodDescriptor(method);
			}
			mdescriptor.setShortDescription("adjustmentValueChanged(java.awt.event.AdjustmentEvent)");
		} catch (Throwable th) {
			handleException(th);
		}
		return mdescriptor;
	}

	/**
	 * Returns a one-element array whose entry may be null, because resolutionPropertyDescriptor
	 * swallows its own failures.
	 */
	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			PropertyDescriptor buff[] = new PropertyDescriptor[1];
			buff[0] = resolutionPropertyDescriptor();
			return buff;
		} catch (Throwable th) {
			handleException(th);
		}
		return null;
	}

	/**
	 * Uses the same two-step lookup as the other method builders, keyed on the PropertyChangeEvent
	 * parameter type.
	 */
	public MethodDescriptor propertyChange_javabeansPropertyChangeEventMethodDescriptor() {
		MethodDescriptor mdescriptor = null;
		try {
			java.lang.reflect.Method method = null;
			try {
				Class args[] = { Class.forName("java.beans.PropertyChangeEvent") };
				method = getBeanClass().getMethod("propertyChange", args);
			} catch (Throwable th) {
				handleException(th);
				method = findMethod(getBeanClass(), "propertyChange", 1);
			}
			try {
				ParameterDescriptor pds[] = new ParameterDescriptor[1];
				pds[0] = new ParameterDescriptor();
				pds[0].setName("arg1");
				pds[0].setDisplayName("evt");
				mdescriptor = new MethodDescriptor(method, pds);
			} catch (Throwable th) {
				handleException(th);
				mdescriptor = new MethodDescriptor(method);
			}
			mdescriptor.setShortDescription("propertyChange(java.beans.PropertyChangeEvent)");
		} catch (Throwable th) {
			handleException(th);
		}
		return mdescriptor;
	}

	/**
	 * Resolves getResolution with no arguments and setResolution taking a primitive int. If
	 * building from those methods throws, the fallback constructor searches the bean class by
	 * naming convention. If that also throws, the descriptor stays null.
	 */
	public PropertyDescriptor resolutionPropertyDescriptor() {
		PropertyDescriptor descriptor = null;
		try {
			try {
				java.lang.reflect.Method getMethod = null;
				try {
					Class args[] = {};
					getMethod = getBeanClass().getMethod("getResolution", args);
				} catch (Throwable th) {
					handleException(th);
					getMethod = findMethod(getBeanClass(), "getResolution", 0);
				}
				java.lang.reflect.Method setMethod = null;
				try {
					Class args[] = { Integer.TYPE };
					setMethod = getBeanClass().getMethod("setResolution", args);
				} catch (Throwable th) {
					handleException(th);
					setMethod = findMethod(getBeanClass(), "setResolution", 1);
				}
				descriptor = new PropertyDescriptor("resolution", getMethod, setMethod);
			} catch (Throwable th) {
				handleException(th);
				descriptor = new PropertyDescriptor("resolution", getBeanClass());
			}
			// Marking the property bound tells tools that PageSetup reports changes to resolution.
			// A null descriptor makes this call throw, and the outer catch absorbs that.
			descriptor.setBound(true);
		} catch (Throwable th) {
			handleException(th);
		}
		return descriptor;
	}

	public MethodDescriptor main_javalangString__MethodDescriptor() {
		MethodDescriptor mdescriptor = null;
		try {
			java.lang.reflect.Method method = null;
			try {
				// Class.forName takes array types by their JVM binary name, so this string is the
				// binary name of String[].
				Class args[] = { Class.forName("[Ljava.lang.String;") };
				method = getBeanClass().getMethod("main", args);
			} catch (Throwable th) {
				handleException(th);
				method = findMethod(getBeanClass(), "main", 1);
			}
			try {
				ParameterDescriptor pds[] = new ParameterDescriptor[1];
				pds[0] = new ParameterDescriptor();
				pds[0].setName("arg1");
				pds[0].setDisplayName("args");
				mdescriptor = new MethodDescriptor(method, pds);
			} catch (Throwable th) {
				handleException(th);
				mdescriptor = new MethodDescriptor(method);
			}
			mdescriptor.setShortDescription("main(java.lang.String[])");
		} catch (Throwable th) {
			handleException(th);
		}
		return mdescriptor;
	}

	public MethodDescriptor actionPerformed_javaawteventActionEventMethodDescriptor() {
		MethodDescriptor mdescriptor = null;
		try {
			java.lang.reflect.Method method = null;
			try {
				Class args[] = { Class.forName("java.awt.event.ActionEvent") };
				method = getBeanClass().getMethod("actionPerformed", args);
			} catch (Throwable th) {
				handleException(th);
				method = findMethod(getBeanClass(), "actionPerformed", 1);
			}
			try {
				ParameterDescriptor pds[] = new ParameterDescriptor[1];
				pds[0] = new ParameterDescriptor();
				pds[0].setName("arg1");
				pds[0].setDisplayName("e");
				mdescriptor = new MethodDescriptor(method, pds);
			} catch (Throwable th) {
				handleException(th);
				mdescriptor = new MethodDescriptor(method);
			}
			mdescriptor.setShortDescription("actionPerformed(java.awt.event.ActionEvent)");
		} catch (Throwable th) {
			handleException(th);
		}
		return mdescriptor;
	}

	/**
	 * Receives every Throwable caught in this class and does nothing with it, so lookup and
	 * construction failures are not reported anywhere.
	 */
	private void handleException(Throwable th) {

	}

	/**
	 * Must stay in step with the name that getBeanClass loads.
	 */
	public static String getBeanClassName() {
		return "nrio.reports.PageSetup";
	}

	/**
	 * Loads the bean class on each call. A failure is rethrown unchecked through rethrow, so
	 * callers see the original exception, which the descriptor builders then catch.
	 */
	public static Class getBeanClass() {
		try {
			return Class.forName("nrio.reports.PageSetup");
		} catch (Throwable th) {
			throw rethrow(th);
		}
	}

	/**
	 * This order fixes the order in which tools list the methods. An entry is null wherever its
	 * builder failed.
	 */
	@Override
	public MethodDescriptor[] getMethodDescriptors() {
		try {
			MethodDescriptor buff[] = new MethodDescriptor[6];
			buff[0] = actionPerformed_javaawteventActionEventMethodDescriptor();
			buff[1] = adjustmentValueChanged_javaawteventAdjustmentEventMethodDescriptor();
			buff[2] = itemStateChanged_javaawteventItemEventMethodDescriptor();
			buff[3] = main_javalangString__MethodDescriptor();
			buff[4] = propertyChange_javabeansPropertyChangeEventMethodDescriptor();
			buff[5] = textValueChanged_javaawteventTextEventMethodDescriptor();
			return buff;
		} catch (Throwable th) {
			handleException(th);
		}
		return null;
	}

	/**
	 * A zero-length array declares that the bean has no event sets, whereas a null return would
	 * ask introspection to discover them automatically.
	 */
	@Override
	public EventSetDescriptor[] getEventSetDescriptors() {
		try {
			EventSetDescriptor buff[] = new EventSetDescriptor[0];
			return buff;
		} catch (Throwable th) {
			handleException(th);
		}
		return null;
	}

	public MethodDescriptor itemStateChanged_javaawteventItemEventMethodDescriptor() {
		MethodDescriptor mdescriptor = null;
		try {
			java.lang.reflect.Method method = null;
			try {
				Class args[] = { Class.forName("java.awt.event.ItemEvent") };
				method = getBeanClass().getMethod("itemStateChanged", args);
			} catch (Throwable th) {
				handleException(th);
				method = findMethod(getBeanClass(), "itemStateChanged", 1);
			}
			try {
				ParameterDescriptor pds[] = new ParameterDescriptor[1];
				pds[0] = new ParameterDescriptor();
				pds[0].setName("arg1");
				pds[0].setDisplayName("e");
				mdescriptor = new MethodDescriptor(method, pds);
			} catch (Throwable th) {
				handleException(th);
				mdescriptor = new MethodDescriptor(method);
			}
			mdescriptor.setShortDescription("itemStateChanged(java.awt.event.ItemEvent)");
		} catch (Throwable th) {
			handleException(th);
		}
		return mdescriptor;
	}

	/**
	 * Scans public methods, inherited ones included, and returns the first whose name and
	 * parameter count match. getMethods has no defined order, so overloads of equal arity may
	 * resolve to either one. Returns null when nothing matches or when the scan throws.
	 */
	public static java.lang.reflect.Method findMethod(Class clazz, String methodName, int numParams) {
		try {
			java.lang.reflect.Method methodList[] = clazz.getMethods();
			for (int i = 0; (i < methodList.length); i++) {
				java.lang.reflect.Method method = methodList[i];
				Class parameters[] = method.getParameterTypes();
				if (((parameters.length == numParams) && (method.getName().equals(methodName)))) {
					return method;
				}
			}
		} catch (Throwable th) {
			return null;
		}
		return null;
	}

	/**
	 * The last of the six builders, with the same pattern, keyed on TextEvent.
	 */
	public MethodDescriptor textValueChanged_javaawteventTextEventMethodDescriptor() {
		MethodDescriptor mdescriptor = null;
		try {
			java.lang.reflect.Method method = null;
			try {
				Class args[] = { Class.forName("java.awt.event.TextEvent") };
				method = getBeanClass().getMethod("textValueChanged", args);
			} catch (Throwable th) {
				handleException(th);
				method = findMethod(getBeanClass(), "textValueChanged", 1);
			}
			try {
				ParameterDescriptor pds[] = new ParameterDescriptor[1];
				pds[0] = new ParameterDescriptor();
				pds[0].setName("arg1");
				pds[0].setDisplayName("e");
				mdescriptor = new MethodDescriptor(method, pds);
			} catch (Throwable th) {
				handleException(th);
				mdescriptor = new MethodDescriptor(method);
			}
			mdescriptor.setShortDescription("textValueChanged(java.awt.event.TextEvent)");
		} catch (Throwable th) {
			handleException(th);
		}
		return mdescriptor;
	}

	/**
	 * The cast to the inferred type parameter is erased, so a checked exception leaves without a
	 * throws clause. The declared RuntimeException return type only lets callers write throw
	 * rethrow(th), so the compiler treats that branch as ending.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
		throw (T) ex;
	}
}
