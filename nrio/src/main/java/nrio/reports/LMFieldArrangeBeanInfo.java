/*
 * Describes the LMFieldArrange bean to JavaBeans introspection: one bound property, fieldNames,
 * nine public methods (actionPerformed, main and seven window callbacks), and no event sets. Each
 * descriptor builder asks getBeanClass for the class and looks its target up by exact signature.
 * If that fails, findMethod matches by name and parameter count instead. The builder then wraps
 * the result with parameter metadata and a short description. getMethodDescriptors and
 * getPropertyDescriptors gather the builders' results into arrays. Because handleException
 * discards whatever it receives, failures show up as fallback results or nulls rather than
 * exceptions; only getBeanClass lets its error escape.
 */
package nrio.reports;

import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

/**
 * Members not overridden here keep SimpleBeanInfo's null defaults, which tell the Introspector to
 * work those parts out by reflection.
 */
public class LMFieldArrangeBeanInfo extends SimpleBeanInfo 
{
    
    /**
     * An empty array, unlike null, tells the Introspector that the bean has no event sets and
     * keeps it from searching by reflection.
     */
    public EventSetDescriptor[] getEventSetDescriptors() 
    {
        try      {
                EventSetDescriptor[] eds = new EventSetDescriptor[] {
                };
                return eds ;
        } catch (Throwable t) {
                handleException(t);
                return null ;
        }
    }

    
    /**
     * The other window and action builders follow the same pattern as this one. First it tries an
     * exact lookup, then a lookup by name and parameter count. It then tries to build a descriptor
     * with a parameter descriptor, and if that fails it builds one without. If an error escapes
     * the inner steps, the outer catch swallows it and the method returns whatever descriptor was
     * already built, which is null if none was.
     */
    public MethodDescriptor windowDeactivated_javaawteventWindowEventMethodDescriptor()
    {
        MethodDescriptor descriptor= null ;
        try      {
                java.lang.reflect.Method method= null ;
                try   {
                        // Loading WindowEvent by name keeps a failure to load it inside this try,
                        // so the fallback lookup can still run.
                        method = getBeanClass().getMethod("windowDeactivated", new Class[] { Class.forName("java.awt.event.WindowEvent") }) ;
                } catch (Throwable t) {
                        handleException(t) ;
                        // The fallback takes the first public method that has this name and
                        // exactly one parameter, and it can yield null.
                        method = findMethod(getBeanClass(), "windowDeactivated", 1) ;
                }
                try
                {
                        // The parameter is given the name arg1 and the display name e, so builder
                        // tools show it as e.
                        java.beans.ParameterDescriptor[] paramDescriptors= new java.beans.ParameterDescriptor[1] ;
                        paramDescriptors[0] = new java.beans.ParameterDescriptor() ;
                        paramDescriptors[0].setName("arg1") ;
                        paramDescriptors[0].setDisplayName("e") ;
                        descriptor= new MethodDescriptor(method, paramDescriptors) ;
                } catch (Throwable t) {
                        handleException(t) ;
                        // If the two-argument constructor throws, this retries without parameter
                        // metadata so the method can still be listed.
                        descriptor= new MethodDescriptor(method) ;
                }
                // The short description is the plain Java signature, which tools show as the
                // method's tooltip or label.
                descriptor.setShortDescription("windowDeactivated(java.awt.event.WindowEvent)") ;
        } catch (Throwable t) {
                handleException(t) ;
        }
        return descriptor ;
    }
    
    /**
     * Builds the descriptor for windowClosed(WindowEvent) in the same way, with the parameter
     * shown as e.
     */
    public MethodDescriptor windowClosed_javaawteventWindowEventMethodDescriptor()
    {
        MethodDescriptor descriptor= null ;
        try      {
                java.lang.reflect.Method method= null ;
                try   {
                        method = getBeanClass().getMethod("windowClosed", new Class[] { Class.forName("java.awt.event.WindowEvent") }) ;
                } catch (Throwable t) {
                        handleException(t) ;
                        method = findMethod(getBeanClass(), "windowClosed", 1) ;
                }
                try
                {
                        java.beans.ParameterDescriptor[] paramDescriptors= new java.beans.ParameterDescriptor[1] ;
                        paramDescriptors[0] = new java.beans.ParameterDescriptor() ;
                        paramDescriptors[0].setName("arg1") ;
                        paramDescriptors[0].setDisplayName("e") ;
                        descriptor= new MethodDescriptor(method, paramDescriptors) ;
                } catch (Throwable t) {
                        handleException(t) ;
                        descriptor= new MethodDescriptor(method) ;
                }
                descriptor.setShortDescription("windowClosed(java.awt.event.WindowEvent)") ;
        } catch (Throwable t) {
                handleException(t) ;
        }
        return descriptor ;
    }
    
    /**
     * The array has exactly one entry. If fieldNamesPropertyDescriptor returned null, that entry
     * is null rather than the array being empty.
     */
    public PropertyDescriptor[] getPropertyDescriptors() 
    {
        try      {
                PropertyDescriptor[] pds = new PropertyDescriptor[] {
                                        fieldNamesPropertyDescriptor(),
                } ;
                return pds ;
        } catch (Throwable t) {
                handleException(t) ;
                return null ;
        }
    }

    /**
     * Builds the descriptor for windowActivated(WindowEvent) in the same way as the other window
     * builders.
     */
    public MethodDescriptor windowActivated_javaawteventWindowEventMethodDescriptor()
    {
        MethodDescriptor descriptor= null ;
        try      {
                java.lang.reflect.Method method= null ;
                try   {
                        method = getBeanClass().getMethod("windowActivated", new Class[] { Class.forName("java.awt.event.WindowEvent") }) ;
                } catch (Throwable t) {
                        handleException(t) ;
                        method = findMethod(getBeanClass(), "windowActivated", 1) ;
                }
                try
                {
                        java.beans.ParameterDescriptor[] paramDescriptors= new java.beans.ParameterDescriptor[1] ;
                        paramDescriptors[0] = new java.beans.ParameterDescriptor() ;
                        paramDescriptors[0].setName("arg1") ;
                        paramDescriptors[0].setDisplayName("e") ;
                        descriptor= new MethodDescriptor(method, paramDescriptors) ;
                } catch (Throwable t) {
                        handleException(t) ;
                        descriptor= new MethodDescriptor(method) ;
                }
                descriptor.setShortDescription("windowActivated(java.awt.event.WindowEvent)") ;
        } catch (Throwable t) {
                handleException(t) ;
        }
        return descriptor ;
    }

    /**
     * Describes the static main entry point, with its single parameter shown as args.
     */
    public MethodDescriptor main_javalangString__MethodDescriptor()
    {
        MethodDescriptor descriptor= null ;
        try      {
                java.lang.reflect.Method method= null ;
                try   {
                        // "[Ljava.lang.String;" is the JVM binary name of String[], so
                        // Class.forName returns the array class that getMethod needs.
                        method = getBeanClass().getMethod("main", new Class[] { Class.forName("[Ljava.lang.String;") }) ;
                } catch (Throwable t) {
                        handleException(t) ;
                        // The fallback accepts any public one-argument method named main, not only
                        // main(String[]).
                        method = findMethod(getBeanClass(), "main", 1) ;
                }
                try
                {
                        java.beans.ParameterDescriptor[] paramDescriptors= new java.beans.ParameterDescriptor[1] ;
                        paramDescriptors[0] = new java.beans.ParameterDescriptor() ;
                        paramDescriptors[0].setName("arg1") ;
                        paramDescriptors[0].setDisplayName("args") ;
                        descriptor= new MethodDescriptor(method, paramDescriptors) ;
                } catch (Throwable t) {
                        handleException(t) ;
                        descriptor= new MethodDescriptor(method) ;
                }
                descriptor.setShortDescription("main(java.lang.String[])") ;
        } catch (Throwable t) {
                handleException(t) ;
        }
        return descriptor ;
    }

    /**
     * Builds the descriptor for actionPerformed(ActionEvent). Its exact lookup loads ActionEvent
     * rather than WindowEvent.
     */
    public MethodDescriptor actionPerformed_javaawteventActionEventMethodDescriptor()
    {
        MethodDescriptor descriptor= null ;
        try      {
                java.lang.reflect.Method method= null ;
                try   {
                        method = getBeanClass().getMethod("actionPerformed", new Class[] { Class.forName("java.awt.event.ActionEvent") }) ;
                } catch (Throwable t) {
                        handleException(t) ;
                        method = findMethod(getBeanClass(), "actionPerformed", 1) ;
                }
                try
                {
                        java.beans.ParameterDescriptor[] paramDescriptors= new java.beans.ParameterDescriptor[1] ;
                        paramDescriptors[0] = new java.beans.ParameterDescriptor() ;
                        paramDescriptors[0].setName("arg1") ;
                        paramDescriptors[0].setDisplayName("e") ;
                        descriptor= new MethodDescriptor(method, paramDescriptors) ;
                } catch (Throwable t) {
                        handleException(t) ;
                        descriptor= new MethodDescriptor(method) ;
                }
                descriptor.setShortDescription("actionPerformed(java.awt.event.ActionEvent)") ;
        } catch (Throwable t) {
                handleException(t) ;
        }
        return descriptor ;
    }
    /**
     * Every throwable passed here is dropped, so callers rely on their own fallback branches or on
     * returning null.
     */
    private void handleException(Throwable t) {}
    /**
     * Returns the same fully qualified name that getBeanClass loads. Keep the two in step if the
     * bean class moves.
     */
    public static String getBeanClassName() 
    {
        return "nrio.reports.LMFieldArrange" ;
    }

    /**
     * Builds the descriptor for windowClosing(WindowEvent) in the same way as the other window
     * builders.
     */
    public MethodDescriptor windowClosing_javaawteventWindowEventMethodDescriptor()
    {
        MethodDescriptor descriptor= null ;
        try      {
                java.lang.reflect.Method method= null ;
                try   {
                        method = getBeanClass().getMethod("windowClosing", new Class[] { Class.forName("java.awt.event.WindowEvent") }) ;
                } catch (Throwable t) {
                        handleException(t) ;
                        method = findMethod(getBeanClass(), "windowClosing", 1) ;
                }
                try
                {
                        java.beans.ParameterDescriptor[] paramDescriptors= new java.beans.ParameterDescriptor[1] ;
                        paramDescriptors[0] = new java.beans.ParameterDescriptor() ;
                        paramDescriptors[0].setName("arg1") ;
                        paramDescriptors[0].setDisplayName("e") ;
                        descriptor= new MethodDescriptor(method, paramDescriptors) ;
                } catch (Throwable t) {
                        handleException(t) ;
                        descriptor= new MethodDescriptor(method) ;
                }
                descriptor.setShortDescription("windowClosing(java.awt.event.WindowEvent)") ;
        } catch (Throwable t) {
                handleException(t) ;
        }
        return descriptor ;
    }

    /**
     * Loads the bean class by name on every call, and every builder calls it several times. A load
     * failure is rethrown unchecked, so ClassNotFoundException propagates without being declared.
     * Within the builders, their catch blocks absorb it.
     */
    public static Class getBeanClass() 
    {
        Class BeanClass= null ;
        try      {
                BeanClass = Class.forName("nrio.reports.LMFieldArrange") ;
        } catch (Throwable t) {
                throw rethrowUnchecked(t) ;
        }
        return BeanClass ;
    }

    /**
     * Lists nine descriptors in a fixed alphabetical order. Each builder catches its own errors,
     * so a failed builder leaves a null entry in the array instead of making the whole call return
     * null.
     */
    public MethodDescriptor[] getMethodDescriptors()
    {
        try      {
                MethodDescriptor[] descriptors = new MethodDescriptor[] {
                                        actionPerformed_javaawteventActionEventMethodDescriptor(),
                                        main_javalangString__MethodDescriptor(),
                                        windowActivated_javaawteventWindowEventMethodDescriptor(),
                                        windowClosed_javaawteventWindowEventMethodDescriptor(),
                                        windowClosing_javaawteventWindowEventMethodDescriptor(),
                                        windowDeactivated_javaawteventWindowEventMethodDescriptor(),
                                        windowDeiconified_javaawteventWindowEventMethodDescriptor(),
                                        windowIconified_javaawteventWindowEventMethodDescriptor(),
                                        windowOpened_javaawteventWindowEventMethodDescriptor(),
                } ;
                return descriptors ;
        } catch (Throwable t) {
                handleException(t) ;
                return null ;
        }
    }

    /**
     * Resolves the read method getFieldNames() and the write method setFieldNames(String[]), each
     * with a fallback by name and parameter count. If the three-argument constructor throws, for
     * example because a resolved method does not fit, the name-based constructor derives the
     * get/set pair by naming convention. If that also fails, the outer catch returns null.
     */
    public PropertyDescriptor fieldNamesPropertyDescriptor()
    {
        PropertyDescriptor property= null ;
        try      {
                try  {
                        java.lang.reflect.Method readMethod= null ;
                        try   {
                                readMethod = getBeanClass().getMethod("getFieldNames", new Class[] {}) ;
                        } catch (Throwable t) {
                                handleException(t) ;
                                readMethod = findMethod(getBeanClass(), "getFieldNames", 0) ;
                        }
                        java.lang.reflect.Method writeMethod= null ;
                        try   {
                                writeMethod = getBeanClass().getMethod("setFieldNames", new Class[] { Class.forName("[Ljava.lang.String;") }) ;
                        } catch (Throwable t) {
                                handleException(t) ;
                                writeMethod = findMethod(getBeanClass(), "setFieldNames", 1) ;
                        }
                        property = new PropertyDescriptor("fieldNames", readMethod, writeMethod) ;
                } catch (Throwable t) {
                        handleException(t) ;
                        property= new PropertyDescriptor("fieldNames", getBeanClass()) ;
                }
                // Marking the property as bound tells tools that changes to fieldNames fire
                // PropertyChangeEvents, so they may register listeners.
                property.setBound(true) ;
        } catch (Throwable t) {
                handleException(t) ;
        }
        return property ;
    }

    public MethodDescriptor windowIconified_javaawteventWindowEventMethodDescriptor()
    {
        MethodDescriptor descriptor= null ;
        try      {
                java.lang.reflect.Method method= null ;
                try   {
                        method = getBeanClass().getMethod("windowIconified", new Class[] { Class.forName("java.awt.event.WindowEvent") }) ;
                } catch (Throwable t) {
                        handleException(t) ;
                        method = findMethod(getBeanClass(), "windowIconified", 1) ;
                }
                try
                {
                        java.beans.ParameterDescriptor[] paramDescriptors= new java.beans.ParameterDescriptor[1] ;
                        paramDescriptors[0] = new java.beans.ParameterDescriptor() ;
                        paramDescriptors[0].setName("arg1") ;
                        paramDescriptors[0].setDisplayName("e") ;
                        descriptor= new MethodDescriptor(method, paramDescriptors) ;
                } catch (Throwable t) {
                        handleException(t) ;
                        descriptor= new MethodDescriptor(method) ;
                }
                descriptor.setShortDescription("windowIconified(java.awt.event.WindowEvent)") ;
        } catch (Throwable t) {
                handleException(t) ;
        }
        return descriptor ;
    }

    public MethodDescriptor windowDeiconified_javaawteventWindowEventMethodDescriptor()
    {
        MethodDescriptor descriptor= null ;
        try      {
                java.lang.reflect.Method method= null ;
                try   {
                        method = getBeanClass().getMethod("windowDeiconified", new Class[] { Class.forName("java.awt.event.WindowEvent") }) ;
                } catch (Throwable t) {
                        handleException(t) ;
                        method = findMethod(getBeanClass(), "windowDeiconified", 1) ;
                }
                try
                {
                        java.beans.ParameterDescriptor[] paramDescriptors= new java.beans.ParameterDescriptor[1] ;
                        paramDescriptors[0] = new java.beans.ParameterDescriptor() ;
                        paramDescriptors[0].setName("arg1") ;
                        paramDescriptors[0].setDisplayName("e") ;
                        descriptor= new MethodDescriptor(method, paramDescriptors) ;
                } catch (Throwable t) {
                        handleException(t) ;
                        descriptor= new MethodDescriptor(method) ;
                }
                descriptor.setShortDescription("windowDeiconified(java.awt.event.WindowEvent)") ;
        } catch (Throwable t) {
                handleException(t) ;
        }
        return descriptor ;
    }

    /**
     * Scans the public methods, including inherited ones, and checks the parameter count before
     * the name. It returns the first match. getMethods has no defined order, so among overloads
     * with equal counts the winner is not fixed. For example, ("main", 1) matches main(String[]).
     * A null beanClass, or no match at all, gives null.
     */
    public static Method findMethod(Class beanClass, String methodName, int argCount) 
    {
        try      {
            Method methods[] = beanClass.getMethods() ;
            for (int i= 0 ; i < methods.length ; i++) 
            {
                Method method= methods[i] ;
                Class[] parameterTypes = method.getParameterTypes() ;
                if (parameterTypes.length != argCount) 
                {
                continue ;
                }
                if (method.getName().equals(methodName)) 
                {
                return method ;
                }
            }
        } catch (Throwable t) {
        }
        return null ;
    }

    public MethodDescriptor windowOpened_javaawteventWindowEventMethodDescriptor()
    {
        MethodDescriptor descriptor= null ;
        try      {
                java.lang.reflect.Method method= null ;
                try   {
                        method = getBeanClass().getMethod("windowOpened", new Class[] { Class.forName("java.awt.event.WindowEvent") }) ;
                } catch (Throwable t) {
                        handleException(t) ;
                        method = findMethod(getBeanClass(), "windowOpened", 1) ;
                }
                try
                {
                        java.beans.ParameterDescriptor[] paramDescriptors= new java.beans.ParameterDescriptor[1] ;
                        paramDescriptors[0] = new java.beans.ParameterDescriptor() ;
                        paramDescriptors[0].setName("arg1") ;
                        paramDescriptors[0].setDisplayName("e") ;
                        descriptor= new MethodDescriptor(method, paramDescriptors) ;
                } catch (Throwable t) {
                        handleException(t) ;
                        descriptor= new MethodDescriptor(method) ;
                }
                descriptor.setShortDescription("windowOpened(java.awt.event.WindowEvent)") ;
        } catch (Throwable t) {
                handleException(t) ;
        }
        return descriptor ;
    }

    // rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
    {
        // At the call site T is inferred as RuntimeException, and the cast is erased, so the
        // original throwable is thrown unchanged. The declared return type exists only so callers
        // can write throw rethrowUnchecked(t). The method never returns normally.
        throw (T) thrown ;
    }
}
