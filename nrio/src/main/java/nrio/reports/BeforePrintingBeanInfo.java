/*
 * Describes the bean class nrio.reports.BeforePrinting to JavaBeans introspection. It reports no
 * event sets, eight method descriptors (main and seven methods taking a WindowEvent) and one bound
 * property, numOfPages. Each descriptor builder gets the class from getBeanClass and resolves its
 * method by exact signature; if that throws, it falls back to findMethod, which matches by name
 * and parameter count only. Every caught failure goes to the empty handleException, so a builder
 * returns null rather than throwing, and the arrays given to introspection can hold null entries.
 */
package nrio.reports;

import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

/**
 * Extends SimpleBeanInfo, so every BeanInfo query not overridden here keeps that class's default
 * answer.
 */
public class BeforePrintingBeanInfo extends SimpleBeanInfo {

    public EventSetDescriptor[] getEventSetDescriptors() {
        try {
        	// An empty array, unlike null, tells introspection that the bean has no event sets at
        	// all, instead of letting it discover them by reflection.
        	return new EventSetDescriptor[]{};
        } catch (Throwable t) {
            handleException(t);
            return null;
        }
    }

    /**
     * Receives every throwable caught in this class and does nothing with it, so callers carry on
     * to their fallback, or return null, without any report.
     */
    private void handleException(Throwable t) {
    }

    /* Get the beans class */
    //
    public static Class getBeanClass() {
        try {
            // Loads the class through the caller's class loader on every call; nothing is cached,
            // so each descriptor builder repeats the lookup.
            return Class.forName("nrio.reports.BeforePrinting");
        } catch (Throwable t) {
            // rethrow never returns normally; writing throw here only lets the compiler see that
            // this branch cannot fall through without a return value.
            throw rethrow(t);
        }
    }

    /* Get the beans class name */
    //
    public static String getBeanClassName() {
        // Must stay equal to the literal loaded in getBeanClass; renaming the bean class means
        // changing both.
        return "nrio.reports.BeforePrinting";
    }

    public MethodDescriptor[] getMethodDescriptors() {
        try {
            // Each builder catches its own failures, so an entry can be null instead of this catch
            // being reached; introspection sees the descriptors in this order.
            return new MethodDescriptor[]{
            	main_javalangString__MethodDescriptor(),
                windowActivated_javaawteventWindowEventMethodDescriptor(),
                windowClosed_javaawteventWindowEventMethodDescriptor(),
                windowClosing_javaawteventWindowEventMethodDescriptor(),
                windowDeactivated_javaawteventWindowEventMethodDescriptor(),
                windowDeiconified_javaawteventWindowEventMethodDescriptor(),
                windowIconified_javaawteventWindowEventMethodDescriptor(),
                windowOpened_javaawteventWindowEventMethodDescriptor()};
        } catch (Throwable t) {
            handleException(t);
            return null;
        }
    }

    /* Handle a MethodDescriptor for the WindowEvent method. */
    //
    public MethodDescriptor windowClosed_javaawteventWindowEventMethodDescriptor() {
        // Stays null unless a descriptor gets built, and that null is what the method returns when
        // every attempt fails.
        MethodDescriptor methodDescriptor = null;

        try {
            Class cls = null;
            Method method = null;
            try {
                Class args[] = new Class[1];
                // The exact lookup windowClosed(WindowEvent) through getMethod sees only public
                // methods, including inherited ones.
                args[0] = Class.forName("java.awt.event.WindowEvent");
                method = getBeanClass().getMethod("windowClosed", args);
            } catch (Throwable t) {
                handleException(t);
                // The fallback checks only the name and one parameter, so the parameter type is
                // not verified; if nothing matches, method is left null.
                method = findMethod(getBeanClass(), "windowClosed", 1);
            }

            try {
                ParameterDescriptor parameterDescriptors[] = new ParameterDescriptor[1];
                parameterDescriptors[0] = new ParameterDescriptor();
                // The programmatic name is arg1 while tools display e; every WindowEvent builder
                // in this class uses the same pair.
                parameterDescriptors[0].setName("arg1");
                parameterDescriptors[0].setDisplayName("e");
                methodDescriptor = new MethodDescriptor(method, parameterDescriptors);
            } catch (Throwable t) {
                handleException(t);

                // A plainer descriptor without parameter details, used when the one with parameter
                // descriptors cannot be built.
                methodDescriptor = new MethodDescriptor(method);
            }
            // Reached only after one of the two constructions succeeded; the text is the method's
            // Java signature written out.
            methodDescriptor.setShortDescription("windowClosed(java.awt.event.WindowEvent)");
        } catch (Throwable t) {
            // Also catches a class-loading error rethrown by getBeanClass inside the fallback
            // lookup, so the method returns null rather than throwing.
            handleException(t);
        }
        return methodDescriptor;
    }

    /* Find the specified method */
    //
    public static Method findMethod(Class cls, String methodName, 
                                     int argCount) {
        try {
            // getMethods returns public methods, inherited ones included, in no particular order,
            // so when several qualify the one returned can vary.
            Method methods[] = cls.getMethods();
            for (int i = 0; i < methods.length ; i++){
                // The count is checked before the name; for example, argCount 0 with name
                // getNumOfPages passes over setNumOfPages, which takes one parameter.
                if (methods[i].getParameterTypes().length != argCount) {
                    continue;
                }
                if (methods[i].getName().equals(methodName)) {
                    return(methods[i]);
                }
            }

            // No public method has both that name and that parameter count.
            return null;
        } catch (Throwable e) {
            // Any failure during the scan, such as a null class, also yields null, so callers
            // cannot tell it apart from a plain miss.
            return null;
        }
    }

    /* Handle a MethodDescriptor for the WindowEvent method. */
    //
    public MethodDescriptor windowClosing_javaawteventWindowEventMethodDescriptor() {
        MethodDescriptor methodDescriptor = null;

        try {
            Class cls = null;
            Method method = null;
            try {
                Class args[] = new Class[1];
                args[0] = Class.forName("java.awt.event.WindowEvent");
                // Same steps as the windowClosed builder: exact lookup first, then the
                // name-and-count fallback.
                method = getBeanClass().getMethod("windowClosing", args);
            } catch (Throwable t) {
                handleException(t);
                method = findMethod(getBeanClass(), "windowClosing", 1);
            }

            try {
                ParameterDescriptor parameterDescriptors[] = new ParameterDescriptor[1];
                parameterDescriptors[0] = new ParameterDescriptor();
                parameterDescriptors[0].setName("arg1");
                parameterDescriptors[0].setDisplayName("e");
                methodDescriptor = new MethodDescriptor(method, parameterDescriptors);
            } catch (Throwable t) {
                handleException(t);

                methodDescriptor = new MethodDescriptor(method);
            }
            // Set on whichever of the two descriptors was built.
            methodDescriptor.setShortDescription("windowClosing(java.awt.event.WindowEvent)");
        } catch (Throwable t) {
            handleException(t);
        }
        return methodDescriptor;
    }

    /* Handle a MethodDescriptor for the WindowEvent method. */
    //
    public MethodDescriptor windowOpened_javaawteventWindowEventMethodDescriptor() {
        MethodDescriptor methodDescriptor = null;

        try {
            Class cls = null;
            Method method = null;
            try {
                Class args[] = new Class[1];
                args[0] = Class.forName("java.awt.event.WindowEvent");
                // Exact lookup of windowOpened(WindowEvent); the catch below retries by name and
                // count.
                method = getBeanClass().getMethod("windowOpened", args);
            } catch (Throwable t) {
                handleException(t);
                method = findMethod(getBeanClass(), "windowOpened", 1);
            }

            try {
                ParameterDescriptor parameterDescriptors[] = new ParameterDescriptor[1];
                parameterDescriptors[0] = new ParameterDescriptor();
                parameterDescriptors[0].setName("arg1");
                parameterDescriptors[0].setDisplayName("e");
                methodDescriptor = new MethodDescriptor(method, parameterDescriptors);
            } catch (Throwable t) {
                handleException(t);

                methodDescriptor = new MethodDescriptor(method);
            }
            methodDescriptor.setShortDescription("windowOpened(java.awt.event.WindowEvent)");
        } catch (Throwable t) {
            handleException(t);
        }
        return methodDescriptor;
    }

    /* Handle a MethodDescriptor for the WindowEvent method. */
    //
    public MethodDescriptor windowDeactivated_javaawteventWindowEventMethodDescriptor() {
        MethodDescriptor methodDescriptor = null;

        try {
            Class cls = null;
            Method method = null;
            try {
                Class args[] = new Class[1];
                args[0] = Class.forName("java.awt.event.WindowEvent");
                // Exact lookup of windowDeactivated(WindowEvent); the catch below retries by name
                // and count.
                method = getBeanClass().getMethod("windowDeactivated", args);
            } catch (Throwable t) {
                handleException(t);
                method = findMethod(getBeanClass(), "windowDeactivated", 1);
            }

            try {
                ParameterDescriptor parameterDescriptors[] = new ParameterDescriptor[1];
                parameterDescriptors[0] = new ParameterDescriptor();
                parameterDescriptors[0].setName("arg1");
                parameterDescriptors[0].setDisplayName("e");
                methodDescriptor = new MethodDescriptor(method, parameterDescriptors);
            } catch (Throwable t) {
                handleException(t);

                methodDescriptor = new MethodDescriptor(method);
            }
            methodDescriptor.setShortDescription("windowDeactivated(java.awt.event.WindowEvent)");
        } catch (Throwable t) {
            handleException(t);
        }
        return methodDescriptor;
    }

    /* Handle a MethodDescriptor for the WindowEvent method. */
    //
    public MethodDescriptor windowActivated_javaawteventWindowEventMethodDescriptor() {
        MethodDescriptor methodDescriptor = null;

        try {
            Class cls = null;
            Method method = null;
            try {
                Class args[] = new Class[1];
                args[0] = Class.forName("java.awt.event.WindowEvent");
                // Exact lookup of windowActivated(WindowEvent); the catch below retries by name
                // and count.
                method = getBeanClass().getMethod("windowActivated", args);
            } catch (Throwable t) {
                handleException(t);
                method = findMethod(getBeanClass(), "windowActivated", 1);
            }

            try {
                ParameterDescriptor parameterDescriptors[] = new ParameterDescriptor[1];
                parameterDescriptors[0] = new ParameterDescriptor();
                parameterDescriptors[0].setName("arg1");
                parameterDescriptors[0].setDisplayName("e");
                methodDescriptor = new MethodDescriptor(method, parameterDescriptors);
            } catch (Throwable t) {
                handleException(t);

                methodDescriptor = new MethodDescriptor(method);
            }
            methodDescriptor.setShortDescription("windowActivated(java.awt.event.WindowEvent)");
        } catch (Throwable t) {
            handleException(t);
        }
        return methodDescriptor;
    }

    /* Handle a MethodDescriptor for the WindowEvent method. */
    //
    public MethodDescriptor windowDeiconified_javaawteventWindowEventMethodDescriptor() {
        MethodDescriptor methodDescriptor = null;

        try {
            Class cls = null;
            Method method = null;
            try {
                Class args[] = new Class[1];
                args[0] = Class.forName("java.awt.event.WindowEvent");
                // Exact lookup of windowDeiconified(WindowEvent); the catch below retries by name
                // and count.
                method = getBeanClass().getMethod("windowDeiconified", args);
            } catch (Throwable t) {
                handleException(t);
                method = findMethod(getBeanClass(), "windowDeiconified", 1);
            }

            try {
                ParameterDescriptor parameterDescriptors[] = new ParameterDescriptor[1];
                parameterDescriptors[0] = new ParameterDescriptor();
                parameterDescriptors[0].setName("arg1");
                parameterDescriptors[0].setDisplayName("e");
                methodDescriptor = new MethodDescriptor(method, parameterDescriptors);
            } catch (Throwable t) {
                handleException(t);

                methodDescriptor = new MethodDescriptor(method);
            }
            methodDescriptor.setShortDescription("windowDeiconified(java.awt.event.WindowEvent)");
        } catch (Throwable t) {
            handleException(t);
        }
        return methodDescriptor;
    }

    /* Handle a MethodDescriptor for the WindowEvent method. */
    //
    public MethodDescriptor windowIconified_javaawteventWindowEventMethodDescriptor() {
        MethodDescriptor methodDescriptor = null;

        try {
            Class cls = null;
            Method method = null;
            try {
                Class args[] = new Class[1];
                args[0] = Class.forName("java.awt.event.WindowEvent");
                // Exact lookup of windowIconified(WindowEvent); the catch below retries by name
                // and count.
                method = getBeanClass().getMethod("windowIconified", args);
            } catch (Throwable t) {
                handleException(t);
                method = findMethod(getBeanClass(), "windowIconified", 1);
            }

            try {
                ParameterDescriptor parameterDescriptors[] = new ParameterDescriptor[1];
                parameterDescriptors[0] = new ParameterDescriptor();
                parameterDescriptors[0].setName("arg1");
                parameterDescriptors[0].setDisplayName("e");
                methodDescriptor = new MethodDescriptor(method, parameterDescriptors);
            } catch (Throwable t) {
                handleException(t);

                methodDescriptor = new MethodDescriptor(method);
            }
            methodDescriptor.setShortDescription("windowIconified(java.awt.event.WindowEvent)");
        } catch (Throwable t) {
            handleException(t);
        }
        return methodDescriptor;
    }

    /* Handle a MethodDescriptor for the main method. */
    //
    public MethodDescriptor main_javalangString__MethodDescriptor() {
        MethodDescriptor methodDescriptor = null;

        try {
            Class cls = null;
            Method method = null;
            try {
                Class args[] = new Class[1];
                // This is the JVM binary name of the String[] array type, so the exact lookup
                // targets main(String[]).
                args[0] = Class.forName("[Ljava.lang.String;");
                method = getBeanClass().getMethod("main", args);
            } catch (Throwable t) {
                handleException(t);
                // Any public one-argument method named main would match here, whatever its
                // parameter type.
                method = findMethod(getBeanClass(), "main", 1);
            }

            try {
                ParameterDescriptor parameterDescriptors[] = new ParameterDescriptor[1];
                parameterDescriptors[0] = new ParameterDescriptor();
                parameterDescriptors[0].setName("arg1");
                // Shown as args, unlike the WindowEvent builders, which show e.
                parameterDescriptors[0].setDisplayName("args");
                methodDescriptor = new MethodDescriptor(method, parameterDescriptors);
            } catch (Throwable t) {
                handleException(t);

                methodDescriptor = new MethodDescriptor(method);
            }
            methodDescriptor.setShortDescription("main(java.lang.String[])");
        } catch (Throwable t) {
            handleException(t);
        }
        return methodDescriptor;
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // The only property reported; its builder catches its own failures, so this entry may
            // be null.
            return new PropertyDescriptor[] {
                numOfPagesPropertyDescriptor()
            };
        } catch (Throwable t) {
            handleException(t);
            return null;
        }
    }
    
    public PropertyDescriptor numOfPagesPropertyDescriptor() {
        PropertyDescriptor propertyDescriptor = null;

        try {
            Method getterMethod = null;
            Method setterMethod = null;
            try {
                {
                    Class cls = null;
                    // A getter takes no arguments, so the signature is an empty parameter list.
                    Class args[] = new Class[0];
                    getterMethod =
                        getBeanClass().getMethod("getNumOfPages", args);
                }
            } catch (Throwable t) {
                handleException(t);
                getterMethod = findMethod(getBeanClass(), "getNumOfPages", 0);
           }

            try {
            	
                {
                    Class cls = null;
                    Class args[] = new Class[1];
                    // Integer.TYPE is the primitive int class, so the exact lookup needs
                    // setNumOfPages(int); a one-argument overload with another type could still be
                    // picked by the count-based fallback.
                    args[0] = Integer.TYPE;
                    setterMethod =
                        getBeanClass().getMethod("setNumOfPages", args);
                }
            } catch (Throwable t) {
                handleException(t);
                setterMethod = findMethod(getBeanClass(), "setNumOfPages", 1);
           }

            // Any exception from building the descriptor with these explicit accessors sends
            // control to the fallback below.
            propertyDescriptor = new PropertyDescriptor("numOfPages", getterMethod, setterMethod);
            } catch (Throwable t) {
            handleException(t);

            try {
                // The fallback lets PropertyDescriptor find the accessors itself on the bean
                // class, by the get/is and set naming convention.
                propertyDescriptor = new PropertyDescriptor("numOfPages", getBeanClass());

            } catch (Throwable t2) {
                handleException(t2);

                // Set explicitly, so the method returns null when neither construction works.
                propertyDescriptor = null;
            }
        }

        try {
            if (propertyDescriptor != null) {
                // Marks numOfPages as bound, telling tools that changing it fires
                // PropertyChangeEvent notifications; the null check covers the case where both
                // constructions failed.
                propertyDescriptor.setBound(true);
            }
        }
        catch (Throwable t) {
            handleException(t);
        }
        return propertyDescriptor;
    }

    /* Rethrow the given throwable unchanged without declaring it */
    //
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged,
        // even a checked exception the caller does not declare.
        throw (T) thrown;
    }
}
