/*
 * Describes ImageCanvas to JavaBeans introspection by exposing one bound property, "imagePath",
 * and empty method and event-set lists. getBeanClass loads the bean class by name and passes on
 * any failure unchecked through rethrow. imagePathPropertyDescriptor first looks up the accessors
 * by exact signature and falls back to findMethod's search by name and parameter count.
 * getPropertyDescriptors wraps that one descriptor.
 */
package nrio.reports;

import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

public class ImageCanvasBeanInfo extends SimpleBeanInfo{

    /**
     * Builds the imagePath descriptor through layered fallbacks. It uses an exact-signature
     * lookup, then findMethod, then the PropertyDescriptor constructor that finds accessors by
     * naming convention. If that last step also throws, the outer catch leaves the result null.
     */
    public PropertyDescriptor imagePathPropertyDescriptor() {
       PropertyDescriptor aProperty = null;
        try {
            try {
                Method getMethod = null;
                try {
                    Class[] getParam = new Class[0];
                    getMethod = getBeanClass().getMethod("getImagePath", getParam);
                } catch (Throwable exc) {
                    handleException(exc);
                    // Searches by name and argument count only; it returns null when no public
                    // method matches.
                    getMethod = findMethod(getBeanClass(),"getImagePath", 0);
                }

                Method setMethod = null;
                try {
                    Class [] setParam = {
                        Class.forName("java.lang.String")
                    };
                    setMethod = getBeanClass().getMethod("setImagePath", setParam);
                } catch (Throwable exc) {
                    handleException(exc);
                    setMethod = findMethod(getBeanClass(),"setImagePath", 1);
                };

                aProperty = new PropertyDescriptor("imagePath", getMethod, setMethod);
            } catch (Throwable exc) {
                handleException(exc);
                // This constructor finds getImagePath and setImagePath by the standard get/set
                // naming, so it works only while those names stay as they are.
                aProperty = new PropertyDescriptor("imagePath", getBeanClass());                
            };
            // Marked bound because ImageCanvas.setImagePath fires "imagePath" property change
            // events.
            aProperty.setBound(true);
           
        }
        catch (Throwable exception)
        {
            handleException(exception);
        }

        return aProperty;
    }

public static String getBeanClassName() {
        return "nrio.reports.ImageCanvas";
}
    private void handleException(Throwable exception) {}

    /**
     * Static and loaded by name. A ClassNotFoundException passes through rethrow, so callers see
     * it unwrapped although the method declares no checked exception.
     */
    public static Class getBeanClass() {
        try {
            Class beanClass = Class.forName("nrio.reports.ImageCanvas");
            return beanClass;
        } catch (Throwable exception) {
            throw rethrow(exception);
        }
    }
    public MethodDescriptor[] getMethodDescriptors() {
        try {
            // An empty array, not null, so introspection exposes no methods instead of falling
            // back to reflection over every public method.
            return new MethodDescriptor[] {
            };
        }
        catch (Throwable exception)
        {
            handleException(exception);
            return null;
        }
    }

    public EventSetDescriptor[] getEventSetDescriptors() {
        try {
            // Also empty and not null, so the add/removePropertyChangeListener pair on ImageCanvas
            // is not offered as an event set.
            return new EventSetDescriptor[] {
            };
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
        return null;
    }



    /**
     *
     * @param c java.lang.Class
     * @param name java.lang.String
     * @param numParams int
     */
    public static Method findMethod(Class c, String name, int numParams) {
        try {
            // getMethods includes inherited public methods in no set order. If overloads share the
            // name and parameter count, which one is returned is not defined.
            Method[] methods = c.getMethods();
            for (int i = 0; i < methods.length; i++) {
                Method m= methods[i];
                if (m.getParameterTypes().length == numParams &&
                    m.getName().equals(name)) {
                    return m;
                }
            }
        }  catch (Throwable ivjExc) {
        }
        return null;
    }
    /**
     * This method returns an array of PropertyDescrptors for properties
     *  of the bean that should be shown to an application builder. 
     * @return java.beans.PropertyDescriptor[] properties
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // Holds exactly one entry; it is null if imagePathPropertyDescriptor failed.
            return new PropertyDescriptor[] {
                imagePathPropertyDescriptor()
            };
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
        return null;
    }

    /* rethrows the given throwable unchanged, without declaring it */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so a checked throwable passes
        // without a throws clause. The cast is erased, so the original object is thrown unchanged.
        // The RuntimeException return type lets callers write "throw rethrow(...)", and the method
        // never returns normally.
        throw (T) thrown;
    }
}
