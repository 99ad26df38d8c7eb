/*
 * Describes the MBReport class to the JavaBeans Introspector. getPropertyDescriptors and
 * getMethodDescriptors build their arrays by calling one builder method per property or method,
 * and getEventSetDescriptors reports no event sets. Each builder finds its target method by
 * reflection through getBeanClass. It tries getMethod with exact parameter types first and, if
 * that throws, findMethod by name and parameter count. Failures go to handleException and the
 * builder moves to a simpler fallback, so a builder returns null instead of throwing when every
 * step fails. The builders share no state, so they can be called in any order.
 */
package nrio.reports;

import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

/**
 * Extends SimpleBeanInfo, so the getters not overridden here, such as the bean descriptor, icons
 * and default indexes, keep their SimpleBeanInfo behaviour.
 */
public class MBReportBeanInfo extends SimpleBeanInfo {

/**
 * Builds a write-only descriptor: the read method stays null and only setFArrangements(String[])
 * is resolved. If the three-argument constructor throws, the class-based constructor is tried
 * instead. If that also throws, the outer catch leaves the result null.
 */
public PropertyDescriptor FArrangementsPropertyDescriptor() {
	PropertyDescriptor pd1 = null;
	try {
		try {
			// No getter is looked up for this property
			Method getter = null;
			Method setter;
			try {
				// The JVM descriptor string loads the String array class, the same type as
				// String[].class, because Class.forName cannot take Java source syntax.
				Class args[] = { Class.forName("[Ljava.lang.String;")};
				setter = getBeanClass().getMethod("setFArrangements", 
					args );
			}
			catch (Throwable th) {
				handleException(th);
				// findMethod ignores the parameter type, so any public one-argument
				// setFArrangements matches. If none exists it returns null, and the constructor
				// below gets a null write method.
				setter = findMethod(getBeanClass(), "setFArrangements", 1);
			}
			pd1 = new PropertyDescriptor("FArrangements", getter, setter);
		}
		catch (Throwable th) {
			handleException(th);
			// This constructor needs getFArrangements or isFArrangements as well as
			// setFArrangements on the bean class, and throws IntrospectionException otherwise.
			pd1 = new PropertyDescriptor("FArrangements", getBeanClass());
		}
	}
	catch (Throwable th) {
		handleException(th);
	}
	return pd1;
}
/**
 * Describes actionPerformed(ActionEvent) as a public method of the bean with one parameter,
 * displayed as "e". The lookup falls back from getMethod to findMethod. Construction falls back
 * from the parameter-aware constructor to the plain one.
 */
public MethodDescriptor actionPerformed_javaawteventActionEventMethodDescriptor() {
	MethodDescriptor md2 = null;
	try {
		Method method = null;
		try {
			// Because the event class is loaded by name, a loading failure goes to the catch below
			// and on to findMethod rather than ending the whole builder.
			Class args[] = { Class.forName("java.awt.event.ActionEvent")};
			method = getBeanClass().getMethod("actionPerformed", 
				args );
		}
		catch (Throwable th) {
			handleException(th);
			// If no public one-argument actionPerformed exists, method stays null. Both
			// constructors below then throw on the null method, and the outer catch returns null.
			method = findMethod(getBeanClass(), "actionPerformed", 1);
		}
		try {
			// arg1 is the programmatic parameter name; the display name is the one builder tools
			// show.
			ParameterDescriptor p0 = new ParameterDescriptor();
			p0.setName("arg1");
			p0.setDisplayName("e");
			ParameterDescriptor pds[] = { p0 };
			md2 = new MethodDescriptor(method, pds); 
		}
		catch (Throwable th) {
			handleException(th);
			md2 = new MethodDescriptor(method);
		}
		// Runs only after one of the constructors has succeeded, and labels the descriptor with
		// its full signature text.
		md2.setShortDescription("actionPerformed(java.awt.event.ActionEvent)");
	}
	catch (Throwable th) {
		handleException(th);
	}
	return md2;
}
/**
 * The exception handling method.
 * @param	 th	The exception to be handled.
 */
private void handleException(Throwable th) {
	}
/**
 * The bean class.
 * @return		The bean class for this descriptor is
 * 			nrio.reports.MBReport.  
 */
public static Class getBeanClass() {
	// Loads MBReport by name on each call. Any failure, such as ClassNotFoundException, is
	// rethrown unchanged through sneakyThrow, so callers see the original exception even though
	// this method declares none.
	try {
		return Class.forName("nrio.reports.MBReport");
	}
	catch (Throwable th) {
		// sneakyThrow never returns normally; the throw keyword only tells the compiler that this
		// path ends here.
		throw sneakyThrow(th);
	}
}
/**
 * Rethrows the given throwable unchanged without declaring it.
 */
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
	// The cast to T is erased at runtime, so th is thrown as it is, without wrapping. The caller
	// infers T as an unchecked type and so has nothing to declare.
	throw (T) th;
}
/**
 * Same two-stage lookup and construction as the actionPerformed builder, here for
 * adjustmentValueChanged(AdjustmentEvent) with the parameter displayed as "e".
 */
public MethodDescriptor adjustmentValueChanged_javaawteventAdjustmentEventMethodDescriptor() {
	MethodDescriptor md4 = null;
	try {
		Method method = null;
		try {
			Class args[] = { Class.forName("java.awt.event.AdjustmentEvent")};
			method = getBeanClass().getMethod("adjustmentValueChanged", 
				args );
		}
		catch (Throwable th) {
			handleException(th);
			// Matches any public one-argument adjustmentValueChanged. If there are several,
			// findMethod returns the first one in getMethods order.
			method = findMethod(getBeanClass(), "adjustmentValueChanged", 1);
		}
		try {
			ParameterDescriptor p0 = new ParameterDescriptor();
			p0.setName("arg1");
			p0.setDisplayName("e");
			ParameterDescriptor pds[] = { p0 };
			md4 = new MethodDescriptor(method, pds); 
		}
		catch (Throwable th) {
			handleException(th);
			md4 = new MethodDescriptor(method);
		}
		md4.setShortDescription("adjustmentValueChanged(java.awt.event.AdjustmentEvent)");
	}
	catch (Throwable th) {
		handleException(th);
	}
	return md4;
}
/**
 * Describes the no-argument flushPages. The empty args array makes getMethod match only a
 * zero-parameter overload, and the fallback asks findMethod for count 0 as well.
 */
public MethodDescriptor flushPagesMethodDescriptor() {
	MethodDescriptor md8 = null;
	try {
		Method method = null;
		try {
			Class args[] = {};
			method = getBeanClass().getMethod("flushPages", 
				args );
		}
		catch (Throwable th) {
			handleException(th);
			method = findMethod(getBeanClass(), "flushPages", 0);
		}
		try {
			// The parameter array is empty because there is no parameter to describe. No short
			// description is set, so tools get the display name, which defaults to the method
			// name.
			ParameterDescriptor pds[] = {};
			md8 = new MethodDescriptor(method, pds); 
		}
		catch (Throwable th) {
			handleException(th);
			md8 = new MethodDescriptor(method);
		}
	}
	catch (Throwable th) {
		handleException(th);
	}
	return md8;
}
/**
 * Describes getMyPrintJob(), the same method that myPrintJobPropertyDescriptor uses as its read
 * accessor, so it is listed both as a method and as a property getter.
 */
public MethodDescriptor getMyPrintJobMethodDescriptor() {
	MethodDescriptor md10 = null;
	try {
		Method method = null;
		try {
			Class args[] = {};
			method = getBeanClass().getMethod("getMyPrintJob", 
				args );
		}
		catch (Throwable th) {
			handleException(th);
			method = findMethod(getBeanClass(), "getMyPrintJob", 0);
		}
		try {
			ParameterDescriptor pds[] = {};
			md10 = new MethodDescriptor(method, pds); 
		}
		catch (Throwable th) {
			handleException(th);
			md10 = new MethodDescriptor(method);
		}
	}
	catch (Throwable th) {
		handleException(th);
	}
	return md10;
}
/**
 * The bean class name.
 * @return		The bean class name for this descriptor.
 */
public static String getBeanClassName() {
	// Returns the same name that getBeanClass loads but does not load the class, so this call
	// cannot fail.
	return "nrio.reports.MBReport";
}
public EventSetDescriptor[] getEventSetDescriptors() {
	// An empty array tells the Introspector the bean has no event sets, whereas the null that
	// SimpleBeanInfo returns would let it discover them by reflection.
	EventSetDescriptor esd0[] = {};
	return esd0;
}
/**
 * Describes itemStateChanged(ItemEvent) with the parameter displayed as "e", using the same
 * two-stage lookup as the other one-argument builders.
 */
public MethodDescriptor itemStateChanged_javaawteventItemEventMethodDescriptor() {
	MethodDescriptor md14 = null;
	try {
		Method method = null;
		try {
			Class args[] = { Class.forName("java.awt.event.ItemEvent")};
			method = getBeanClass().getMethod("itemStateChanged", 
				args );
		}
		catch (Throwable th) {
			handleException(th);
			method = findMethod(getBeanClass(), "itemStateChanged", 1);
		}
		try {
			ParameterDescriptor p0 = new ParameterDescriptor();
			p0.setName("arg1");
			p0.setDisplayName("e");
			ParameterDescriptor pds[] = { p0 };
			md14 = new MethodDescriptor(method, pds); 
		}
		catch (Throwable th) {
			handleException(th);
			md14 = new MethodDescriptor(method);
		}
		md14.setShortDescription("itemStateChanged(java.awt.event.ItemEvent)");
	}
	catch (Throwable th) {
		handleException(th);
	}
	return md14;
}
/**
 * Describes loadLMReport(String) with the parameter displayed as "fileName".
 */
public MethodDescriptor loadLMReport_javalangStringMethodDescriptor() {
	MethodDescriptor md15 = null;
	try {
		Method method = null;
		try {
			// This resolves to String.class, so getMethod matches only the String overload; other
			// one-argument overloads are reached only through the findMethod fallback.
			Class args[] = { Class.forName("java.lang.String")};
			method = getBeanClass().getMethod("loadLMReport", 
				args );
		}
		catch (Throwable th) {
			handleException(th);
			method = findMethod(getBeanClass(), "loadLMReport", 1);
		}
		try {
			ParameterDescriptor p0 = new ParameterDescriptor();
			p0.setName("arg1");
			p0.setDisplayName("fileName");
			ParameterDescriptor pds[] = { p0 };
			md15 = new MethodDescriptor(method, pds); 
		}
		catch (Throwable th) {
			handleException(th);
			md15 = new MethodDescriptor(method);
		}
		md15.setShortDescription("loadLMReport(java.lang.String)");
	}
	catch (Throwable th) {
		handleException(th);
	}
	return md15;
}
/**
 * Describes main(String[]) with the parameter displayed as "args". The array type is loaded by its
 * JVM descriptor, as in the FArrangements lookups.
 */
public MethodDescriptor main_javalangString__MethodDescriptor() {
	MethodDescriptor md16 = null;
	try {
		Method method = null;
		try {
			Class args[] = { Class.forName("[Ljava.lang.String;")};
			method = getBeanClass().getMethod("main", 
				args );
		}
		catch (Throwable th) {
			handleException(th);
			method = findMethod(getBeanClass(), "main", 1);
		}
		try {
			ParameterDescriptor p0 = new ParameterDescriptor();
			p0.setName("arg1");
			p0.setDisplayName("args");
			ParameterDescriptor pds[] = { p0 };
			md16 = new MethodDescriptor(method, pds); 
		}
		catch (Throwable th) {
			handleException(th);
			md16 = new MethodDescriptor(method);
		}
		md16.setShortDescription("main(java.lang.String[])");
	}
	catch (Throwable th) {
		handleException(th);
	}
	return md16;
}
/**
 * Describes printLMPage(int) with the parameter displayed as "iPage". No short description is set.
 */
public MethodDescriptor printLMPage_intMethodDescriptor() {
	MethodDescriptor md17 = null;
	try {
		Method method = null;
		try {
			// int.class is given directly because Class.forName cannot load primitive types; a
			// method taking Integer would not match here.
			Class args[] = { int.class};
			method = getBeanClass().getMethod("printLMPage", 
				args );
		}
		catch (Throwable th) {
			handleException(th);
			method = findMethod(getBeanClass(), "printLMPage", 1);
		}
		try {
			ParameterDescriptor p0 = new ParameterDescriptor();
			p0.setName("arg1");
			p0.setDisplayName("iPage");
			ParameterDescriptor pds[] = { p0 };
			md17 = new MethodDescriptor(method, pds); 
		}
		catch (Throwable th) {
			handleException(th);
			md17 = new MethodDescriptor(method);
		}
	}
	catch (Throwable th) {
		handleException(th);
	}
	return md17;
}
/**
 * Describes saveLMReport(String) with the parameter displayed as "fileName", in the same way as
 * loadLMReport.
 */
public MethodDescriptor saveLMReport_javalangStringMethodDescriptor() {
	MethodDescriptor md18 = null;
	try {
		Method method = null;
		try {
			Class args[] = { Class.forName("java.lang.String")};
			method = getBeanClass().getMethod("saveLMReport", 
				args );
		}
		catch (Throwable th) {
			handleException(th);
			method = findMethod(getBeanClass(), "saveLMReport", 1);
		}
		try {
			ParameterDescriptor p0 = new ParameterDescriptor();
			p0.setName("arg1");
			p0.setDisplayName("fileName");
			ParameterDescriptor pds[] = { p0 };
			md18 = new MethodDescriptor(method, pds); 
		}
		catch (Throwable th) {
			handleException(th);
			md18 = new MethodDescriptor(method);
		}
		md18.setShortDescription("saveLMReport(java.lang.String)");
	}
	catch (Throwable th) {
		handleException(th);
	}
	return md18;
}
/**
 * Describes sectionChanged(String) with the parameter displayed as "section".
 */
public MethodDescriptor sectionChanged_javalangStringMethodDescriptor() {
	MethodDescriptor md19 = null;
	try {
		Method method = null;
		try {
			Class args[] = { Class.forName("java.lang.String")};
			method = getBeanClass().getMethod("sectionChanged", 
				args );
		}
		catch (Throwable th) {
			handleException(th);
			method = findMethod(getBeanClass(), "sectionChanged", 1);
		}
		try {
			ParameterDescriptor p0 = new ParameterDescriptor();
			p0.setName("arg1");
			p0.setDisplayName("section");
			ParameterDescriptor pds[] = { p0 };
			md19 = new MethodDescriptor(method, pds); 
		}
		catch (Throwable th) {
			handleException(th);
			md19 = new MethodDescriptor(method);
		}
		md19.setShortDescription("sectionChanged(java.lang.String)");
	}
	catch (Throwable th) {
		handleException(th);
	}
	return md19;
}
/**
 * Describes setFArrangements(String[]) as a listed method, with the parameter displayed as
 * "newArrangement". It is the same method the FArrangements property uses as its write method.
 */
public MethodDescriptor setFArrangements_javalangString__MethodDescriptor() {
	MethodDescriptor md20 = null;
	try {
		Method method = null;
		try {
			Class args[] = { Class.forName("[Ljava.lang.String;")};
			method = getBeanClass().getMethod("setFArrangements", 
				args );
		}
		catch (Throwable th) {
			handleException(th);
			method = findMethod(getBeanClass(), "setFArrangements", 1);
		}
		try {
			ParameterDescriptor p0 = new ParameterDescriptor();
			p0.setName("arg1");
			p0.setDisplayName("newArrangement");
			ParameterDescriptor pds[] = { p0 };
			md20 = new MethodDescriptor(method, pds); 
		}
		catch (Throwable th) {
			handleException(th);
			md20 = new MethodDescriptor(method);
		}
		md20.setShortDescription("setFArrangements(java.lang.String[])");
	}
	catch (Throwable th) {
		handleException(th);
	}
	return md20;
}
/**
 * Describes setMyPrintJob(PrintJob) with the parameter displayed as "pj". It is also the write
 * method of the myPrintJob property.
 */
public MethodDescriptor setMyPrintJob_javaawtPrintJobMethodDescriptor() {
	MethodDescriptor md21 = null;
	try {
		Method method = null;
		try {
			Class args[] = { Class.forName("java.awt.PrintJob")};
			method = getBeanClass().getMethod("setMyPrintJob", 
				args );
		}
		catch (Throwable th) {
			handleException(th);
			method = findMethod(getBeanClass(), "setMyPrintJob", 1);
		}
		try {
			ParameterDescriptor p0 = new ParameterDescriptor();
			p0.setName("arg1");
			p0.setDisplayName("pj");
			ParameterDescriptor pds[] = { p0 };
			md21 = new MethodDescriptor(method, pds); 
		}
		catch (Throwable th) {
			handleException(th);
			md21 = new MethodDescriptor(method);
		}
		md21.setShortDescription("setMyPrintJob(java.awt.PrintJob)");
	}
	catch (Throwable th) {
		handleException(th);
	}
	return md21;
}
/**
 * Describes stringToInt(String) with the parameter displayed as "s".
 */
public MethodDescriptor stringToInt_javalangStringMethodDescriptor() {
	MethodDescriptor md22 = null;
	try {
		Method method = null;
		try {
			Class args[] = { Class.forName("java.lang.String")};
			method = getBeanClass().getMethod("stringToInt", 
				args );
		}
		catch (Throwable th) {
			handleException(th);
			method = findMethod(getBeanClass(), "stringToInt", 1);
		}
		try {
			ParameterDescriptor p0 = new ParameterDescriptor();
			p0.setName("arg1");
			p0.setDisplayName("s");
			ParameterDescriptor pds[] = { p0 };
			md22 = new MethodDescriptor(method, pds); 
		}
		catch (Throwable th) {
			handleException(th);
			md22 = new MethodDescriptor(method);
		}
		md22.setShortDescription("stringToInt(java.lang.String)");
	}
	catch (Throwable th) {
		handleException(th);
	}
	return md22;
}
/**
 * Describes textValueChanged(TextEvent) with the parameter displayed as "e".
 */
public MethodDescriptor textValueChanged_javaawteventTextEventMethodDescriptor() {
	MethodDescriptor md23 = null;
	try {
		Method method = null;
		try {
			Class args[] = { Class.forName("java.awt.event.TextEvent")};
			method = getBeanClass().getMethod("textValueChanged", 
				args );
		}
		catch (Throwable th) {
			handleException(th);
			method = findMethod(getBeanClass(), "textValueChanged", 1);
		}
		try {
			ParameterDescriptor p0 = new ParameterDescriptor();
			p0.setName("arg1");
			p0.setDisplayName("e");
			ParameterDescriptor pds[] = { p0 };
			md23 = new MethodDescriptor(method, pds); 
		}
		catch (Throwable th) {
			handleException(th);
			md23 = new MethodDescriptor(method);
		}
		md23.setShortDescription("textValueChanged(java.awt.event.TextEvent)");
	}
	catch (Throwable th) {
		handleException(th);
	}
	return md23;
}
/**
 * Describes windowActivated(WindowEvent). This and the following window builders all load
 * WindowEvent by name and display the parameter as "e".
 */
public MethodDescriptor windowActivated_javaawteventWindowEventMethodDescriptor() {
	MethodDescriptor md24 = null;
	try {
		Method method = null;
		try {
			Class args[] = { Class.forName("java.awt.event.WindowEvent")};
			method = getBeanClass().getMethod("windowActivated", 
				args );
		}
		catch (Throwable th) {
			handleException(th);
			method = findMethod(getBeanClass(), "windowActivated", 1);
		}
		try {
			ParameterDescriptor p0 = new ParameterDescriptor();
			p0.setName("arg1");
			p0.setDisplayName("e");
			ParameterDescriptor pds[] = { p0 };
			md24 = new MethodDescriptor(method, pds); 
		}
		catch (Throwable th) {
			handleException(th);
			md24 = new MethodDescriptor(method);
		}
		md24.setShortDescription("windowActivated(java.awt.event.WindowEvent)");
	}
	catch (Throwable th) {
		handleException(th);
	}
	return md24;
}
/**
 * Describes windowClosed(WindowEvent). A failure to load WindowEvent sends the lookup to
 * findMethod by name and count.
 */
public MethodDescriptor windowClosed_javaawteventWindowEventMethodDescriptor() {
	MethodDescriptor md25 = null;
	try {
		Method method = null;
		try {
			Class args[] = { Class.forName("java.awt.event.WindowEvent")};
			method = getBeanClass().getMethod("windowClosed", 
				args );
		}
		catch (Throwable th) {
			handleException(th);
			method = findMethod(getBeanClass(), "windowClosed", 1);
		}
		try {
			ParameterDescriptor p0 = new ParameterDescriptor();
			p0.setName("arg1");
			p0.setDisplayName("e");
			ParameterDescriptor pds[] = { p0 };
			md25 = new MethodDescriptor(method, pds); 
		}
		catch (Throwable th) {
			handleException(th);
			md25 = new MethodDescriptor(method);
		}
		md25.setShortDescription("windowClosed(java.awt.event.WindowEvent)");
	}
	catch (Throwable th) {
		handleException(th);
	}
	return md25;
}
/**
 * Describes windowClosing(WindowEvent), built the same way as the other window builders.
 */
public MethodDescriptor windowClosing_javaawteventWindowEventMethodDescriptor() {
	MethodDescriptor md26 = null;
	try {
		Method method = null;
		try {
			Class args[] = { Class.forName("java.awt.event.WindowEvent")};
			method = getBeanClass().getMethod("windowClosing", 
				args );
		}
		catch (Throwable th) {
			handleException(th);
			method = findMethod(getBeanClass(), "windowClosing", 1);
		}
		try {
			ParameterDescriptor p0 = new ParameterDescriptor();
			p0.setName("arg1");
			p0.setDisplayName("e");
			ParameterDescriptor pds[] = { p0 };
			md26 = new MethodDescriptor(method, pds); 
		}
		catch (Throwable th) {
			handleException(th);
			md26 = new MethodDescriptor(method);
		}
		md26.setShortDescription("windowClosing(java.awt.event.WindowEvent)");
	}
	catch (Throwable th) {
		handleException(th);
	}
	return md26;
}
/**
 * Describes windowDeactivated(WindowEvent).
 */
public MethodDescriptor windowDeactivated_javaawteventWindowEventMethodDescriptor() {
	MethodDescriptor md27 = null;
	try {
		Method method = null;
		try {
			Class args[] = { Class.forName("java.awt.event.WindowEvent")};
			method = getBeanClass().getMethod("windowDeactivated", 
				args );
		}
		catch (Throwable th) {
			handleException(th);
			method = findMethod(getBeanClass(), "windowDeactivated", 1);
		}
		try {
			ParameterDescriptor p0 = new ParameterDescriptor();
			p0.setName("arg1");
			p0.setDisplayName("e");
			ParameterDescriptor pds[] = { p0 };
			md27 = new MethodDescriptor(method, pds); 
		}
		catch (Throwable th) {
			handleException(th);
			md27 = new MethodDescriptor(method);
		}
		md27.setShortDescription("windowDeactivated(java.awt.event.WindowEvent)");
	}
	catch (Throwable th) {
		handleException(th);
	}
	return md27;
}
/**
 * Describes windowDeiconified(WindowEvent).
 */
public MethodDescriptor windowDeiconified_javaawteventWindowEventMethodDescriptor() {
	MethodDescriptor md28 = null;
	try {
		Method method = null;
		try {
			Class args[] = { Class.forName("java.awt.event.WindowEvent")};
			method = getBeanClass().getMethod("windowDeiconified", 
				args );
		}
		catch (Throwable th) {
			handleException(th);
			method = findMethod(getBeanClass(), "windowDeiconified", 1);
		}
		try {
			ParameterDescriptor p0 = new ParameterDescriptor();
			p0.setName("arg1");
			p0.setDisplayName("e");
			ParameterDescriptor pds[] = { p0 };
			md28 = new MethodDescriptor(method, pds); 
		}
		catch (Throwable th) {
			handleException(th);
			md28 = new MethodDescriptor(method);
		}
		md28.setShortDescription("windowDeiconified(java.awt.event.WindowEvent)");
	}
	catch (Throwable th) {
		handleException(th);
	}
	return md28;
}
/**
 * Describes windowIconified(WindowEvent).
 */
public MethodDescriptor windowIconified_javaawteventWindowEventMethodDescriptor() {
	MethodDescriptor md29 = null;
	try {
		Method method = null;
		try {
			Class args[] = { Class.forName("java.awt.event.WindowEvent")};
			method = getBeanClass().getMethod("windowIconified", 
				args );
		}
		catch (Throwable th) {
			handleException(th);
			method = findMethod(getBeanClass(), "windowIconified", 1);
		}
		try {
			ParameterDescriptor p0 = new ParameterDescriptor();
			p0.setName("arg1");
			p0.setDisplayName("e");
			ParameterDescriptor pds[] = { p0 };
			md29 = new MethodDescriptor(method, pds); 
		}
		catch (Throwable th) {
			handleException(th);
			md29 = new MethodDescriptor(method);
		}
		md29.setShortDescription("windowIconified(java.awt.event.WindowEvent)");
	}
	catch (Throwable th) {
		handleException(th);
	}
	return md29;
}
/**
 * Describes windowOpened(WindowEvent), the last builder listed in getMethodDescriptors.
 */
public MethodDescriptor windowOpened_javaawteventWindowEventMethodDescriptor() {
	MethodDescriptor md30 = null;
	try {
		Method method = null;
		try {
			Class args[] = { Class.forName("java.awt.event.WindowEvent")};
			method = getBeanClass().getMethod("windowOpened", 
				args );
		}
		catch (Throwable th) {
			handleException(th);
			method = findMethod(getBeanClass(), "windowOpened", 1);
		}
		try {
			ParameterDescriptor p0 = new ParameterDescriptor();
			p0.setName("arg1");
			p0.setDisplayName("e");
			ParameterDescriptor pds[] = { p0 };
			md30 = new MethodDescriptor(method, pds); 
		}
		catch (Throwable th) {
			handleException(th);
			md30 = new MethodDescriptor(method);
		}
		md30.setShortDescription("windowOpened(java.awt.event.WindowEvent)");
	}
	catch (Throwable th) {
		handleException(th);
	}
	return md30;
}
/**
 * This method returns an array of PropertyDescriptors for 
 * properties.
 */
public PropertyDescriptor[] getPropertyDescriptors() {
	// Builds the array in the fixed order bApplication, FArrangements, myPrintJob. Each builder
	// catches its own failures, so a failed property gives a null slot rather than a null array.
	try {
		PropertyDescriptor rv[] = {
			bApplicationPropertyDescriptor(),
			FArrangementsPropertyDescriptor(),
			myPrintJobPropertyDescriptor() };
		return rv;
	}
	catch (Throwable th) {
		handleException(th);
		// Returning null, as SimpleBeanInfo does by default, makes the Introspector find the
		// properties by reflection instead.
		return null;
	}
}
/**
 * This method returns an array of MethodDescriptors for 
 * methods.
 */
public MethodDescriptor[] getMethodDescriptors() {
	try {
		// Calls 21 builders in alphabetical order of method name. Each returns null on failure, so
		// the array length stays fixed while single slots may be null.
		MethodDescriptor rv[] = {
			actionPerformed_javaawteventActionEventMethodDescriptor(),
			adjustmentValueChanged_javaawteventAdjustmentEventMethodDescriptor(),
			flushPagesMethodDescriptor(),
			getMyPrintJobMethodDescriptor(),
			itemStateChanged_javaawteventItemEventMethodDescriptor(),
			loadLMReport_javalangStringMethodDescriptor(),
			main_javalangString__MethodDescriptor(),
			printLMPage_intMethodDescriptor(),
			saveLMReport_javalangStringMethodDescriptor(),
			sectionChanged_javalangStringMethodDescriptor(),
			setFArrangements_javalangString__MethodDescriptor(),
			setMyPrintJob_javaawtPrintJobMethodDescriptor(),
			stringToInt_javalangStringMethodDescriptor(),
			textValueChanged_javaawteventTextEventMethodDescriptor(),
			windowActivated_javaawteventWindowEventMethodDescriptor(),
			windowClosed_javaawteventWindowEventMethodDescriptor(),
			windowClosing_javaawteventWindowEventMethodDescriptor(),
			windowDeactivated_javaawteventWindowEventMethodDescriptor(),
			windowDeiconified_javaawteventWindowEventMethodDescriptor(),
			windowIconified_javaawteventWindowEventMethodDescriptor(),
			windowOpened_javaawteventWindowEventMethodDescriptor() };
		return rv;
	}
	catch (Throwable th) {
		handleException(th);
		// As with properties, a null result lets the Introspector find the methods by reflection.
		return null;
	}
}
/**
 * Resolves getMyPrintJob() as the read method and setMyPrintJob(PrintJob) as the write method.
 * Each has its own getMethod-then-findMethod fallback, so a missing getter does not stop the
 * setter from being looked up.
 */
public PropertyDescriptor myPrintJobPropertyDescriptor() {
	PropertyDescriptor pd31 = null;
	try {
		try {
			Method getter;
			try {
				Class args[] = {};
				getter = getBeanClass().getMethod("getMyPrintJob", 
					args );
			}
			catch (Throwable th) {
				handleException(th);
				getter = findMethod(getBeanClass(), "getMyPrintJob", 0);
			}
			Method setter;
			try {
				Class args[] = { Class.forName("java.awt.PrintJob")};
				setter = getBeanClass().getMethod("setMyPrintJob", 
					args );
			}
			catch (Throwable th) {
				handleException(th);
				setter = findMethod(getBeanClass(), "setMyPrintJob", 1);
			}
			// The constructor checks that the getter's return type agrees with the setter's
			// parameter type. A mismatch throws IntrospectionException, which sends control to the
			// class-based fallback below.
			pd31 = new PropertyDescriptor("myPrintJob", getter, setter);
		}
		catch (Throwable th) {
			handleException(th);
			// Derives both accessors from the bean class by naming convention. If that fails too,
			// the outer catch leaves pd31 null.
			pd31 = new PropertyDescriptor("myPrintJob", getBeanClass());
		}
	}
	catch (Throwable th) {
		handleException(th);
	}
	return pd31;
}
/**
 * Searches the given class for a public method by name and
 * parameter count.
 * @param	 pClass	The class in which the method is searched
 * @param	 pName	The name of the method in question
 * @param	 pLength	The parameter count of the method in question
 * @return	 The Method found or null if no such method was found
 */
public static Method findMethod(Class pClass, String pName, int pLength) {
	// Scans getMethods, which lists public methods including inherited ones, and returns the first
	// whose name and parameter count match; parameter types are ignored. For example, with public
	// setX(int) and setX(String), findMethod(c, "setX", 1) returns whichever one getMethods lists
	// first, and that order is not specified.
	try {
		Method[] Ms = pClass.getMethods();
		for (int i=0; i < Ms.length; i++) {
			Method M = Ms[i];
			if (M.getParameterTypes().length == pLength && M.getName().equals(pName))
				return M;
		}
	}
	catch (Throwable th) {
	}
	// Reached when nothing matched, or when pClass was null, because the empty catch swallows the
	// NullPointerException from getMethods.
	return null;
}
/**
 * Describes the read-write bApplication property through getBApplication() and
 * setBApplication(boolean). boolean.class is used because primitive types cannot be loaded by
 * name.
 */
public PropertyDescriptor bApplicationPropertyDescriptor() {
	PropertyDescriptor pd33 = null;
	try {
		try {
			Method getter;
			try {
				Class args[] = {};
				getter = getBeanClass().getMethod("getBApplication", 
					args );
			}
			catch (Throwable th) {
				handleException(th);
				getter = findMethod(getBeanClass(), "getBApplication", 0);
			}
			Method setter;
			try {
				Class args[] = { boolean.class};
				setter = getBeanClass().getMethod("setBApplication", 
					args );
			}
			catch (Throwable th) {
				handleException(th);
				setter = findMethod(getBeanClass(), "setBApplication", 1);
			}
			pd33 = new PropertyDescriptor("bApplication", getter, setter);
		}
		catch (Throwable th) {
			handleException(th);
			// For a boolean property, this class-based constructor also accepts isBApplication as
			// the read method.
			pd33 = new PropertyDescriptor("bApplication", getBeanClass());
		}
		// Marks the property as bound, which tells tools that changing it fires a
		// PropertyChangeEvent. If both constructors failed, pd33 is null here; the
		// NullPointerException is caught below and null is returned.
		pd33.setBound(true);
	}
	catch (Throwable th) {
		handleException(th);
	}
	return pd33;
}
}
