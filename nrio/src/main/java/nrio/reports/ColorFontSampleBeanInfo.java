/*
 * Describes nrio.reports.ColorFontSample to JavaBeans introspection: no event sets, no methods,
 * and three bound properties, sampleBGColor, sampleFGColor and sampleFont, each with a short
 * description for tools. Each property builder resolves its getter and setter on the class from
 * getBeanClass by exact signature, falls back to findMethod by name and parameter count, and, if
 * the explicit descriptor still cannot be built, lets PropertyDescriptor discover the accessors by
 * naming convention. Failures go to an empty handleException, so a builder yields null rather than
 * throwing, and the property array can hold null entries.
 */
package nrio.reports;

import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

public class ColorFontSampleBeanInfo extends SimpleBeanInfo {

    public EventSetDescriptor[] getEventSetDescriptors() {
        try {
        	// An empty array tells introspection that the bean has no event sets, rather than
        	// leaving them to reflection.
        	return new EventSetDescriptor[]{
         };
        } catch (Throwable t) {
            handleException(t);
            return null;
        }
    }

    /**
     * Swallows every throwable caught here, so builders move on to their fallback or return null
     * without any report.
     */
    private void handleException(Throwable t) {
    }

    /* Get the beans class */
    //
    public static Class getBeanClass() {
        try {
            // Loaded anew on every call through the caller's class loader; getBeanClassName
            // repeats this literal and must be kept in step with it.
            return Class.forName("nrio.reports.ColorFontSample");
        } catch (Throwable t) {
            // rethrow never returns normally; the throw keyword only satisfies the compiler.
            throw rethrow(t);
        }
    }

    /* Get the beans class name */
    //
    public static String getBeanClassName() {
        return "nrio.reports.ColorFontSample";
    }

    public MethodDescriptor[] getMethodDescriptors() {
        try {
            // An empty array means introspection reports no methods at all for this bean.
            return new MethodDescriptor[]{
            };
        } catch (Throwable t) {
            handleException(t);
            return null;
        }
    }

    /* Find the specified method */
    //
    public static Method findMethod(Class cls, String methodName, 
                                     int argCount) {
        try {
            // Public methods, inherited ones included, in no particular order; the first one with
            // a matching parameter count and name wins, and any failure, such as a null class,
            // returns null.
            Method methods[] = cls.getMethods();
            for (int i = 0; i < methods.length ; i++){
                if (methods[i].getParameterTypes().length != argCount) {
                    continue;
                }
                if (methods[i].getName().equals(methodName)) {
                    return(methods[i]);
                }
            }

            return null;
        } catch (Throwable e) {
            return null;
        }
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // Each builder catches its own failures, so any entry may be null; tools see the
            // properties in this order.
            return new PropertyDescriptor[] {
            	sampleBGColorPropertyDescriptor(),
            	sampleFGColorPropertyDescriptor(),
            	sampleFontPropertyDescriptor()
            };
        } catch (Throwable t) {
            handleException(t);
            return null;
        }
    }
    
    public PropertyDescriptor sampleFontPropertyDescriptor() {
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
                        getBeanClass().getMethod("getSampleFont", args);
                }
            } catch (Throwable t) {
                handleException(t);
                getterMethod = findMethod(getBeanClass(), "getSampleFont", 0);
           }

            try {
                {
                    Class cls = null;
                    Class args[] = new Class[1];
                    // The exact lookup requires setSampleFont(java.awt.Font); the catch retries
                    // with any one-argument method of that name.
                    args[0] = Class.forName("java.awt.Font");
                    setterMethod =
                        getBeanClass().getMethod("setSampleFont", args);
                }
            } catch (Throwable t) {
                handleException(t);
                setterMethod = findMethod(getBeanClass(), "setSampleFont", 1);
           }

            // Any exception here sends control to the fallback, which lets PropertyDescriptor find
            // the accessors by the get/is and set naming convention.
            propertyDescriptor = new PropertyDescriptor("sampleFont", getterMethod, setterMethod);
        } catch (Throwable t) {
            handleException(t);

            try {
                propertyDescriptor = new PropertyDescriptor("sampleFont", getBeanClass());

            } catch (Throwable t2) {
                handleException(t2);

                propertyDescriptor = null;
            }
        }

        try {
            if (propertyDescriptor != null) {
                // Bound tells tools that changing this property fires PropertyChangeEvent
                // notifications; it is applied to whichever descriptor was built.
                propertyDescriptor.setBound(true);
                propertyDescriptor.setShortDescription("Font to be used when painting the sample.");
            }
        }
        catch (Throwable t) {
            handleException(t);
        }
        return propertyDescriptor;
    }
    
    public PropertyDescriptor sampleBGColorPropertyDescriptor() {
        PropertyDescriptor propertyDescriptor = null;

        try {
            Method getterMethod = null;
            Method setterMethod = null;
            try {
                {
                    Class cls = null;
                    Class args[] = new Class[0];
                    getterMethod =
                        getBeanClass().getMethod("getSampleBGColor", args);
                }
            } catch (Throwable t) {
                handleException(t);
                getterMethod = findMethod(getBeanClass(), "getSampleBGColor", 0);
           }

            try {
                {
                    Class cls = null;
                    Class args[] = new Class[1];
                    // The exact lookup requires setSampleBGColor(java.awt.Color); the catch
                    // retries by name and parameter count.
                    args[0] = Class.forName("java.awt.Color");
                    setterMethod =
                        getBeanClass().getMethod("setSampleBGColor", args);
                }
            } catch (Throwable t) {
                handleException(t);
                setterMethod = findMethod(getBeanClass(), "setSampleBGColor", 1);
           }

            propertyDescriptor = new PropertyDescriptor("sampleBGColor", getterMethod, setterMethod);
        } catch (Throwable t) {
            handleException(t);

            try {
                propertyDescriptor = new PropertyDescriptor("sampleBGColor", getBeanClass());

            } catch (Throwable t2) {
                handleException(t2);

                propertyDescriptor = null;
            }
        }

        try {
            if (propertyDescriptor != null) {
                propertyDescriptor.setBound(true);
                // Tools can show this text as a tooltip or help line for the property.
                propertyDescriptor.setShortDescription("Background color to be used when painting the sample.");
            }
        }
        catch (Throwable t) {
            handleException(t);
        }
        return propertyDescriptor;
    }
    
    public PropertyDescriptor sampleFGColorPropertyDescriptor() {
        PropertyDescriptor propertyDescriptor = null;

        try {
            Method getterMethod = null;
            Method setterMethod = null;
            try {
                {
                    Class cls = null;
                    Class args[] = new Class[0];
                    getterMethod =
                        getBeanClass().getMethod("getSampleFGColor", args);
                }
            } catch (Throwable t) {
                handleException(t);
                getterMethod = findMethod(getBeanClass(), "getSampleFGColor", 0);
           }

            try {
                {
                    Class cls = null;
                    Class args[] = new Class[1];
                    // The exact lookup requires setSampleFGColor(java.awt.Color); the catch
                    // retries by name and parameter count.
                    args[0] = Class.forName("java.awt.Color");
                    setterMethod =
                        getBeanClass().getMethod("setSampleFGColor", args);
                }
            } catch (Throwable t) {
                handleException(t);
                setterMethod = findMethod(getBeanClass(), "setSampleFGColor", 1);
           }

            propertyDescriptor = new PropertyDescriptor("sampleFGColor", getterMethod, setterMethod);
        } catch (Throwable t) {
            handleException(t);

            try {
                propertyDescriptor = new PropertyDescriptor("sampleFGColor", getBeanClass());

            } catch (Throwable t2) {
                handleException(t2);

                propertyDescriptor = null;
            }
        }

        try {
            if (propertyDescriptor != null) {
                // Skipped when both constructions failed, so the method then returns null rather
                // than throwing.
                propertyDescriptor.setBound(true);
                propertyDescriptor.setShortDescription("Foreground color to be used when painting the sample.");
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
        // The cast is erased, so the original throwable is thrown unchanged, even a checked
        // exception the caller never declares.
        throw (T) thrown;
    }
    
}
