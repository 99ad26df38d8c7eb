/*
 * Describes LMPreviewPanel to JavaBeans introspection: six bound properties, no event sets and one
 * public method, paint. Each descriptor helper gets the panel class by name through getBeanClass
 * and looks up its accessors with exact parameter types. On failure it falls back to findMethod's
 * name-and-arity search, and then to PropertyDescriptor's naming-convention lookup. Each failure
 * goes to handleException and never escapes a helper; the helper instead returns whatever
 * descriptor it managed to build, possibly null.
 */
package nrio.reports;

import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

/**
 * The Introspector pairs this class with LMPreviewPanel through the BeanInfo name suffix, so
 * renaming either class breaks the link.
 */
public class LMPreviewPanelBeanInfo extends SimpleBeanInfo {

    /**
     * A Throwable while building the array yields null, which the Introspector treats as having no
     * explicit property info and so falls back to plain reflection.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
	try {
	    return new PropertyDescriptor[] {
		  heightPropertyDescriptor()
		  , LVMockupPropertyDescriptor()
		  , numOfPagesPropertyDescriptor()
		  , pageNumberPropertyDescriptor()
		  , pSettingsPropertyDescriptor()
		  , widthPropertyDescriptor()
	    };
	}
	catch (Throwable t) {
	    handleException(t);
	    return null;
	}
    }
    
    /**
     * An empty array, unlike null, tells the Introspector the panel publishes no event sets, so
     * reflection will not go looking for listener add/remove pairs.
     */
    public EventSetDescriptor[] getEventSetDescriptors() {
	try {
	    return new EventSetDescriptor[] {};
	}
	catch (Throwable t) {
	    handleException(t);
	    return null;
	}
    }

    /**
     * Only paint is listed, so tools using this info see no other public method of the panel.
     */
    public MethodDescriptor[] getMethodDescriptors() {
	try {
	    return new MethodDescriptor[] {
		  paint_javaawtGraphicsMethodDescriptor()
	    };
	}
	catch (Throwable t) {
	    handleException(t);
	    return null;
	}
    }

public
  PropertyDescriptor heightPropertyDescriptor() {
    // Stays null if even the convention-based constructor below throws, and that null is what the
    // caller receives.
    PropertyDescriptor theProperty = null;
    try {
        try {
            Method readMethod = null;
            Method writeMethod = null;
            try {
                // An empty Class array asks for the no-argument getter; getMethod sees only public
                // methods, inherited ones included.
                readMethod = getBeanClass().getMethod( "getHeight", new Class[] {  } );
            }
            catch ( Throwable t ) {
                handleException( t );
                // Takes the first public method named getHeight with no parameters, or null if
                // there is none.
                readMethod = findMethod(getBeanClass(), "getHeight", 0 );
            }
            try {
                // Exact signature setHeight(int); a setter declared with another parameter type
                // misses here and is then found by findMethod on name and one parameter.
                writeMethod = getBeanClass().getMethod( "setHeight", new Class[] {
                      Integer.TYPE
                } );
            }
            catch ( Throwable t ) {
                handleException( t );
                writeMethod = findMethod( getBeanClass(), "setHeight", 1 );
            }
            // The constructor throws IntrospectionException when getter and setter types disagree,
            // which drops control to the convention-based constructor below.
            theProperty = new PropertyDescriptor( "height", readMethod, writeMethod );
        }
        catch ( Throwable t ) {
            handleException( t );
            // Derives the accessor names by capitalizing "height" into getHeight and setHeight; if
            // that also fails, the outer catch leaves theProperty null.
            theProperty = new PropertyDescriptor( "height", getBeanClass() );
        }
        // Marks the property bound, so builders expect a PropertyChangeEvent on each change;
        // nothing here makes the panel fire one.
        theProperty.setBound( true );
    }
    catch ( Throwable t ) {
        handleException( t );
    }
    return theProperty;
}
public
  PropertyDescriptor pSettingsPropertyDescriptor() {
    PropertyDescriptor theProperty = null;
    try {
        try {
            Method readMethod = null;
            Method writeMethod = null;
            try {
                readMethod = getBeanClass().getMethod( "getPSettings", new Class[] {  } );
            }
            catch ( Throwable t ) {
                handleException( t );
                readMethod = findMethod(getBeanClass(), "getPSettings", 0 );
            }
            try {
                // If Class.forName cannot load PageSettings, control lands in the catch just as
                // for a missing method, so the setter is then matched by name and arity alone.
                writeMethod = getBeanClass().getMethod( "setPSettings", new Class[] {
                      Class.forName( "nrio.reports.PageSettings" )
                } );
            }
            catch ( Throwable t ) {
                handleException( t );
                writeMethod = findMethod( getBeanClass(), "setPSettings", 1 );
            }
            theProperty = new PropertyDescriptor( "pSettings", readMethod, writeMethod );
        }
        catch ( Throwable t ) {
            handleException( t );
            theProperty = new PropertyDescriptor( "pSettings", getBeanClass() );
        }
        theProperty.setBound( true );
    }
    catch ( Throwable t ) {
        handleException( t );
    }
    return theProperty;
}
/**
 * Same lookup and fallback chain as heightPropertyDescriptor, with the setter typed by
 * LineViewMockup.
 */
public
  PropertyDescriptor LVMockupPropertyDescriptor() {
    PropertyDescriptor theProperty = null;
    try {
        try {
            Method readMethod = null;
            Method writeMethod = null;
            try {
                readMethod = getBeanClass().getMethod( "getLVMockup", new Class[] {  } );
            }
            catch ( Throwable t ) {
                handleException( t );
                readMethod = findMethod(getBeanClass(), "getLVMockup", 0 );
            }
            try {
                writeMethod = getBeanClass().getMethod( "setLVMockup", new Class[] {
                      Class.forName( "nrio.reports.LineViewMockup" )
                } );
            }
            catch ( Throwable t ) {
                handleException( t );
                writeMethod = findMethod( getBeanClass(), "setLVMockup", 1 );
            }
            theProperty = new PropertyDescriptor( "LVMockup", readMethod, writeMethod );
        }
        catch ( Throwable t ) {
            handleException( t );
            theProperty = new PropertyDescriptor( "LVMockup", getBeanClass() );
        }
        theProperty.setBound( true );
    }
    catch ( Throwable t ) {
        handleException( t );
    }
    return theProperty;
}
/**
 * Same chain as heightPropertyDescriptor, for an int property.
 */
public
  PropertyDescriptor numOfPagesPropertyDescriptor() {
    PropertyDescriptor theProperty = null;
    try {
        try {
            Method readMethod = null;
            Method writeMethod = null;
            try {
                readMethod = getBeanClass().getMethod( "getNumOfPages", new Class[] {  } );
            }
            catch ( Throwable t ) {
                handleException( t );
                readMethod = findMethod(getBeanClass(), "getNumOfPages", 0 );
            }
            try {
                writeMethod = getBeanClass().getMethod( "setNumOfPages", new Class[] {
                      Integer.TYPE
                } );
            }
            catch ( Throwable t ) {
                handleException( t );
                writeMethod = findMethod( getBeanClass(), "setNumOfPages", 1 );
            }
            theProperty = new PropertyDescriptor( "numOfPages", readMethod, writeMethod );
        }
        catch ( Throwable t ) {
            handleException( t );
            theProperty = new PropertyDescriptor( "numOfPages", getBeanClass() );
        }
        theProperty.setBound( true );
    }
    catch ( Throwable t ) {
        handleException( t );
    }
    return theProperty;
}
public
  PropertyDescriptor pageNumberPropertyDescriptor() {
    PropertyDescriptor theProperty = null;
    try {
        try {
            Method readMethod = null;
            Method writeMethod = null;
            try {
                readMethod = getBeanClass().getMethod( "getPageNumber", new Class[] {  } );
            }
            catch ( Throwable t ) {
                handleException( t );
                readMethod = findMethod(getBeanClass(), "getPageNumber", 0 );
            }
            try {
                writeMethod = getBeanClass().getMethod( "setPageNumber", new Class[] {
                      Integer.TYPE
                } );
            }
            catch ( Throwable t ) {
                handleException( t );
                writeMethod = findMethod( getBeanClass(), "setPageNumber", 1 );
            }
            theProperty = new PropertyDescriptor( "pageNumber", readMethod, writeMethod );
        }
        catch ( Throwable t ) {
            handleException( t );
            theProperty = new PropertyDescriptor( "pageNumber", getBeanClass() );
        }
        theProperty.setBound( true );
    }
    catch ( Throwable t ) {
        handleException( t );
    }
    return theProperty;
}
public
  PropertyDescriptor widthPropertyDescriptor() {
    PropertyDescriptor theProperty = null;
    try {
        try {
            Method readMethod = null;
            Method writeMethod = null;
            try {
                readMethod = getBeanClass().getMethod( "getWidth", new Class[] {  } );
            }
            catch ( Throwable t ) {
                handleException( t );
                readMethod = findMethod(getBeanClass(), "getWidth", 0 );
            }
            try {
                writeMethod = getBeanClass().getMethod( "setWidth", new Class[] {
                      Integer.TYPE
                } );
            }
            catch ( Throwable t ) {
                handleException( t );
                writeMethod = findMethod( getBeanClass(), "setWidth", 1 );
            }
            theProperty = new PropertyDescriptor( "width", readMethod, writeMethod );
        }
        catch ( Throwable t ) {
            handleException( t );
            theProperty = new PropertyDescriptor( "width", getBeanClass() );
        }
        theProperty.setBound( true );
    }
    catch ( Throwable t ) {
        handleException( t );
    }
    return theProperty;
}
public
  MethodDescriptor paint_javaawtGraphicsMethodDescriptor() {
    MethodDescriptor theMethod = null;
    try {
        Method method = null;
        try {
            // Exact match on paint(java.awt.Graphics); resolving Graphics by name keeps that
            // lookup inside the try.
            method = getBeanClass().getMethod( "paint", new Class[] {
                  Class.forName( "java.awt.Graphics" )
            } );
        }
        catch ( Throwable t ) {
            handleException( t );
            method = findMethod( getBeanClass(), "paint", 1 );
        }
        try {
            ParameterDescriptor[] parameterDescriptors = {
                new ParameterDescriptor()
            };
            // The programmatic name is arg1, while builders show g as the parameter label.
            parameterDescriptors[0].setName( "arg1" );
            parameterDescriptors[0].setDisplayName( "g" );
            theMethod = new MethodDescriptor( method, parameterDescriptors );
        }
        catch ( Throwable t ) {
            handleException( t );
            // Rebuilds the descriptor from the Method alone, without parameter names.
            theMethod = new MethodDescriptor( method );
        }
        // Reached only once theMethod exists; a throw in either constructor above skips straight
        // to the outer catch.
        theMethod.setShortDescription( "paint(java.awt.Graphics)" );
    }
    catch ( Throwable t ) {
        handleException( t );
    }
    return theMethod;
}
/**
 * Scans the public methods, inherited ones included, and returns the first whose name and
 * parameter count match. getMethods has no defined order, so among overloads of equal arity the
 * pick is arbitrary; findMethod(cls, "setWidth", 1) returns any one-argument setWidth.
 */
public
  static
  Method findMethod( Class beanClass , String methodName , int numParams ) {
    try {
        Method[] methods = beanClass.getMethods();
        for ( int i = 0; i < methods.length; i++ ) {
            Method method = methods[ i ];
            if ( method.getParameterTypes().length == numParams && method.getName().equals( methodName ) )
                return method;
        }
    }
    catch ( Throwable t ) {}
    // Also reached when beanClass is null or reflection throws, since the empty catch above
    // swallows it.
    return null;
}
public
  static
  java.lang.String getBeanClassName() {
    return "nrio.reports.LMPreviewPanel";
}
public
  static
  java.lang.Class getBeanClass() {
    // Loads through the class loader of this class on each call, so the panel must be visible from
    // that loader.
    try {
        return Class.forName( getBeanClassName() );
    }
    catch( Throwable t ) {
        // Declaring a RuntimeException return lets the call be written as a throw, so the compiler
        // sees the method end; rethrow itself throws before returning.
        throw rethrow( t );
    }
}
/**
 * The body is empty, so each caught failure only steers control to the next fallback.
 */
private
void handleException( Throwable t ) {}

// Rethrows any throwable unchecked, without wrapping it.
@SuppressWarnings( "unchecked" )
private
  static
  <T extends Throwable> RuntimeException rethrow( Throwable thrown ) throws T {
    // Generic casts are erased, so this cast checks nothing at run time, and checked throwables
    // such as ClassNotFoundException pass out without a throws clause.
    throw (T) thrown;
}
}
