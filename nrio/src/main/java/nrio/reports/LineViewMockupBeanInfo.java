/*
 * Describes the nrio.reports.LineViewMockup component to JavaBeans builder tools: its icons, its
 * properties and the methods a tool may expose. Every descriptor is built by reflection on the
 * class that getBeanClass loads by name, so this info class has no compile-time reference to the
 * bean. Each accessor or method is first looked up by its exact parameter types. When that lookup
 * throws, findMethod falls back to the first public method with the same name and parameter count.
 * Every caught throwable goes to handleException, which discards it, so inside the builders a
 * failed lookup shows up as a null descriptor or a null array rather than as an exception.
 * getPropertyDescriptors and getMethodDescriptors collect the per-member builders into the arrays
 * a tool reads.
 */
package nrio.reports;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IndexedPropertyDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

/**
 * Extends SimpleBeanInfo, so any BeanInfo query not overridden here, such as getAdditionalBeanInfo
 * or getDefaultPropertyIndex, keeps the base class answer of null or -1. That answer tells the
 * Introspector to use its own analysis for that part.
 */
public class LineViewMockupBeanInfo extends SimpleBeanInfo {
// Bean descriptor  information. 


 public BeanDescriptor getBeanDescriptor() {
  // Stays null if the bean class cannot be loaded. The empty catch then lets the method return
  // null, which per the BeanInfo contract means the tool derives the bean descriptor by automatic
  // analysis.
  BeanDescriptor descriptor = null;
  try{
   // Class.forName resolves the bean by its fully qualified name at call time, so a missing class
   // fails here and not when this info class is loaded.
   descriptor = new BeanDescriptor(Class.forName("nrio.reports.LineViewMockup"));
   // Both the display name and the short description are the fully qualified class name, so a tool
   // shows the same string as label and tooltip.
   descriptor.setDisplayName("nrio.reports.LineViewMockup");
   descriptor.setShortDescription("nrio.reports.LineViewMockup");
  }
  catch(Throwable t){
  }
  return descriptor;
 }


 // This method returns an image object that can be used to
 // represent the bean in toolboxes, toolbars, etc.

 public Image getIcon(int iconKind) {
  // Only the four standard BeanInfo icon kinds map to a file. Any other iconKind leaves image
  // null, which tells the tool that no icon of that kind is offered.
  Image image;
  image = null;
  // loadImage, inherited from SimpleBeanInfo, resolves each file name as a resource relative to
  // this class and yields null when it cannot be read, so a missing GIF also ends in a null
  // result. Example: ICON_MONO_32x32 skips the first three tests and selects lvm32m.gif.
  if (iconKind == BeanInfo.ICON_COLOR_16x16)
    image = loadImage("lvm16c.gif");
  else if (iconKind == BeanInfo.ICON_MONO_16x16)
    image = loadImage("lvm16m.gif");
  else if (iconKind == BeanInfo.ICON_COLOR_32x32)
    image = loadImage("lvm32c.gif");
  else if (iconKind == BeanInfo.ICON_MONO_32x32)
    image = loadImage("lvm32m.gif");
  return image;
 }

/**
 * Shared sink for every throwable caught in this class. Because its body is empty, each caller
 * goes on with whatever value it already holds, usually null or a fallback lookup, and nothing
 * records that a failure happened.
 */
private void handleException(Throwable t){
 // Exceptions are ignored; default values may then be used.
}

 /**
  * Returns 29 descriptors, one per builder call in the list. Each builder catches its own failures
  * and returns null, so an element of the array can be null while the array itself is still
  * returned.
  */
 public PropertyDescriptor[] getPropertyDescriptors(){
  try{
   // Every ...Invisible boolean flag is listed directly before the colour or fill property it is
   // named after. The rest follow alphabetical order of the property name.
   return new PropertyDescriptor[]{
    allPropertiesPropertyDescriptor(),
    fieldAlignmentPropertyDescriptor(),
    fieldArrangementPropertyDescriptor(),
    fieldLengthPropertyDescriptor(),
    fieldNamePropertyDescriptor(),
    fieldVisiblePropertyDescriptor(),
    graphicContextPropertyDescriptor(),
    headerColorInvisiblePropertyDescriptor(),
    headerColorPropertyDescriptor(),
    headerFillInvisiblePropertyDescriptor(),
    headerFillPropertyDescriptor(),
    headerFontPropertyDescriptor(),
    horHeaderLinesColorInvisiblePropertyDescriptor(),
    horHeaderLinesColorPropertyDescriptor(),
    horRecordsLinesColorInvisiblePropertyDescriptor(),
    horRecordsLinesColorPropertyDescriptor(),
    pageLengthPropertyDescriptor(),
    recordsColorInvisiblePropertyDescriptor(),
    recordsColorPropertyDescriptor(),
    recordsFillInvisiblePropertyDescriptor(),
    recordsFillPropertyDescriptor(),
    recordsFontPropertyDescriptor(),
    recordValuePropertyDescriptor(),
    verHeaderLinesColorInvisiblePropertyDescriptor(),
    verHeaderLinesColorPropertyDescriptor(),
    verRecordsLinesColorInvisiblePropertyDescriptor(),
    verRecordsLinesColorPropertyDescriptor(),
    xOffsetPropertyDescriptor(),
    yOffsetPropertyDescriptor()};
  }
  catch(Throwable t){
   // Only a throwable escaping every builder reaches here, since each builder already catches
   // everything it calls.
   handleException(t);
   // A null array tells the Introspector to find the bean's properties by its own analysis of
   // getter and setter names instead of using these descriptors.
   return null;
  }
 }

 /**
  * Returns thirteen method descriptors, one per builder in the list. A builder whose lookup failed
  * contributes a null element; the element is not dropped.
  */
 public MethodDescriptor[] getMethodDescriptors(){
  try{
   return new MethodDescriptor[]{
    changeMockupFonts_javalangString_javalangString_javalangString_javalangStringMethodDescriptor(),
    changeMockupParameters_javalangString_int_int_int_booleanMethodDescriptor(),
    drawLineModeHTMLReportMethodDescriptor(),
    drawLineModeReport_int_intMethodDescriptor(),
    getJavaCodeMethodDescriptor(),
    getMaxHorEncMethodDescriptor(),
    getNetRexxCodeMethodDescriptor(),
    loadProperties_javalangStringMethodDescriptor(),
    paint_javaawtGraphicsMethodDescriptor(),
    resetMockupDefaultsMethodDescriptor(),
    saveProperties_javalangStringMethodDescriptor(),
    setMaxHorEnc_intMethodDescriptor(),
    updateMockupMethodDescriptor()};
  }
  catch(Throwable t){
   handleException(t);
   // As with properties, a null array hands method discovery back to the Introspector's automatic
   // analysis.
   return null;
  }
 }

 public EventSetDescriptor[] getEventSetDescriptors(){
  try{
   // An empty array, unlike null, declares that the bean exposes no event sets at all, so the
   // Introspector does not search the class for add/remove listener pairs.
   return new EventSetDescriptor[0];
  }
  catch(Throwable t){
   handleException(t);
   return null;
  }
 }

 // Here we construct a property descriptor object.  The first argument to
 // the constructor is the name of the property, the second is the
 // 'getter' method and the third is the 'setter' method.

 //Returns property descriptor type
 public PropertyDescriptor allPropertiesPropertyDescriptor(){
  // Built in three nested stages: look up the accessors, construct from them, or fall back to
  // naming conventions. If the last stage also throws, descriptor stays null, setBound below
  // throws a NullPointerException into the outer catch, and the method returns null.
  PropertyDescriptor descriptor = null;
  try{
   try{
    // readMethod for this property
    Method readMethod = null;
    try{
     Class[] args = new Class[0];
     // An empty Class array asks for the no-argument getter getAllProperties exactly.
     readMethod = getBeanClass().getMethod("getAllProperties", args);
    }
    catch(Throwable t){
     handleException(t);
     // Fallback takes the first public zero-argument method named getAllProperties, or null if
     // none exists. If getBeanClass itself throws here, the throwable escapes to the enclosing
     // catch and the conventional constructor is tried.
     readMethod = findMethod(getBeanClass(), "getAllProperties", 0);
    }

    // writeMethod for this property
    Method writeMethod = null;
    try{
     Class[] args = new Class[1];
     Object tmp = null;
     // The setter's parameter type is loaded by name. If nrio.reports.LMProp cannot be loaded, the
     // catch looks the setter up by name and a single parameter instead.
     args[0] = Class.forName("nrio.reports.LMProp");
     writeMethod = getBeanClass().getMethod("setAllProperties", args);
    }catch(Throwable t){
     handleException(t);
     writeMethod = findMethod(getBeanClass(), "setAllProperties", 1);
    }
    // The name/read/write constructor checks that the getter's return type matches the setter's
    // parameter type and throws IntrospectionException on a mismatch. That routes to the
    // conventional constructor below.
    descriptor = new PropertyDescriptor("allProperties", readMethod, writeMethod);
   }
   catch(Throwable t){
    // could not find required method(s)
    handleException(t);
    // for completeness, we still register the property
    descriptor = new PropertyDescriptor("allProperties", getBeanClass());
   }
   // Marks the property as bound, which tells builder tools to expect a PropertyChangeEvent when
   // it changes. This runs for the explicit descriptor and for the conventional fallback alike.
   descriptor.setBound(true);
  }
  catch(Throwable t){
   handleException(t);
  }
  // Null only when every construction path failed.
  return descriptor;
 }
 //Returns property descriptor type
 public PropertyDescriptor fieldAlignmentPropertyDescriptor(){
  // Write-only property. readMethod is never assigned in this builder, so the descriptor carries
  // only setFieldAlignment, and tools can set the value but cannot read it back.
  PropertyDescriptor descriptor = null;
  try{
   try{
    // readMethod for this property
    Method readMethod = null;

    // writeMethod for this property
    Method writeMethod = null;
    try{
     Class[] args = new Class[1];
     Object tmp = null;
     // "[I" is the JVM binary name for int[], so the exact lookup is setFieldAlignment(int[]).
     args[0] = Class.forName("[I");
     writeMethod = getBeanClass().getMethod("setFieldAlignment", args);
    }catch(Throwable t){
     handleException(t);
     // When setFieldAlignment(int[]) is absent, any public one-argument setFieldAlignment is
     // accepted, and the descriptor's type then follows that method's parameter.
     writeMethod = findMethod(getBeanClass(), "setFieldAlignment", 1);
    }
    // With a null read method, the property type comes from the setter's single parameter.
    descriptor = new PropertyDescriptor("fieldAlignment", readMethod, writeMethod);
   }
   catch(Throwable t){
    // could not find required method(s)
    handleException(t);
    // for completeness, we still register the property
    descriptor = new PropertyDescriptor("fieldAlignment", getBeanClass());
   }
   // The conventional fallback needs a getFieldAlignment or isFieldAlignment getter as well as a
   // setter. If that constructor threw, descriptor is null here and this call throws into the
   // outer catch, so the method returns null.
   descriptor.setBound(true);
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns property descriptor type
 public PropertyDescriptor fieldArrangementPropertyDescriptor(){
  // Read-write String[] property. After the shared steps it also gets a display name and tooltip,
  // set inside the same try, so both are skipped when descriptor is null.
  PropertyDescriptor descriptor = null;
  try{
   try{
    // readMethod for this property
    Method readMethod = null;
    try{
     Class[] args = new Class[0];
     readMethod = getBeanClass().getMethod("getFieldArrangement", args);
    }
    catch(Throwable t){
     handleException(t);
     readMethod = findMethod(getBeanClass(), "getFieldArrangement", 0);
    }

    // writeMethod for this property
    Method writeMethod = null;
    try{
     Class[] args = new Class[1];
     Object tmp = null;
     // "[Ljava.lang.String;" is the binary name of String[]: L starts a class name and ; ends it.
     args[0] = Class.forName("[Ljava.lang.String;");
     writeMethod = getBeanClass().getMethod("setFieldArrangement", args);
    }catch(Throwable t){
     handleException(t);
     writeMethod = findMethod(getBeanClass(), "setFieldArrangement", 1);
    }
    descriptor = new PropertyDescriptor("fieldArrangement", readMethod, writeMethod);
   }
   catch(Throwable t){
    // could not find required method(s)
    handleException(t);
    // for completeness, we still register the property
    descriptor = new PropertyDescriptor("fieldArrangement", getBeanClass());
   }
   descriptor.setBound(true);
 
 // Replaces the default display name, which is the programmatic name fieldArrangement.
 descriptor.setDisplayName("Fields order");
 descriptor.setShortDescription("Order in which fields will be printed");
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns property descriptor type
 public PropertyDescriptor fieldLengthPropertyDescriptor(){
  // Write-only int[] property, built like fieldAlignment: there is no getter lookup, and the
  // setter is found by exact type first.
  PropertyDescriptor descriptor = null;
  try{
   try{
    // readMethod for this property
    Method readMethod = null;

    // writeMethod for this property
    Method writeMethod = null;
    try{
     Class[] args = new Class[1];
     Object tmp = null;
     args[0] = Class.forName("[I");
     // An exact match needs setFieldLength declared with a parameter of type int[]; an Integer[]
     // or Object parameter does not match here.
     writeMethod = getBeanClass().getMethod("setFieldLength", args);
    }catch(Throwable t){
     handleException(t);
     // Count-only fallback: any public setFieldLength with one parameter qualifies, whatever that
     // parameter's type.
     writeMethod = findMethod(getBeanClass(), "setFieldLength", 1);
    }
    descriptor = new PropertyDescriptor("fieldLength", readMethod, writeMethod);
   }
   catch(Throwable t){
    // could not find required method(s)
    handleException(t);
    // for completeness, we still register the property
    descriptor = new PropertyDescriptor("fieldLength", getBeanClass());
   }
   // Reached with a null descriptor only when both construction paths threw; the resulting
   // NullPointerException is then swallowed by the outer catch.
   descriptor.setBound(true);
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns property descriptor type
 public PropertyDescriptor fieldNamePropertyDescriptor(){
  // Write-only String[] property: only setFieldName is resolved, and read access stays null.
  PropertyDescriptor descriptor = null;
  try{
   try{
    // readMethod for this property
    Method readMethod = null;

    // writeMethod for this property
    Method writeMethod = null;
    try{
     Class[] args = new Class[1];
     Object tmp = null;
     args[0] = Class.forName("[Ljava.lang.String;");
     // Exact lookup of setFieldName(String[]); a NoSuchMethodException here sends control to the
     // count-based search.
     writeMethod = getBeanClass().getMethod("setFieldName", args);
    }catch(Throwable t){
     handleException(t);
     writeMethod = findMethod(getBeanClass(), "setFieldName", 1);
    }
    descriptor = new PropertyDescriptor("fieldName", readMethod, writeMethod);
   }
   catch(Throwable t){
    // could not find required method(s)
    handleException(t);
    // for completeness, we still register the property
    descriptor = new PropertyDescriptor("fieldName", getBeanClass());
   }
   descriptor.setBound(true);
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns property descriptor type
 public PropertyDescriptor fieldVisiblePropertyDescriptor(){
  // Write-only boolean[] property resolved through setFieldVisible.
  PropertyDescriptor descriptor = null;
  try{
   try{
    // readMethod for this property
    Method readMethod = null;

    // writeMethod for this property
    Method writeMethod = null;
    try{
     Class[] args = new Class[1];
     Object tmp = null;
     // "[Z" is the binary name of boolean[], Z being the JVM type code for boolean.
     args[0] = Class.forName("[Z");
     writeMethod = getBeanClass().getMethod("setFieldVisible", args);
    }catch(Throwable t){
     handleException(t);
     writeMethod = findMethod(getBeanClass(), "setFieldVisible", 1);
    }
    descriptor = new PropertyDescriptor("fieldVisible", readMethod, writeMethod);
   }
   catch(Throwable t){
    // could not find required method(s)
    handleException(t);
    // for completeness, we still register the property
    descriptor = new PropertyDescriptor("fieldVisible", getBeanClass());
   }
   descriptor.setBound(true);
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns property descriptor type
 public PropertyDescriptor graphicContextPropertyDescriptor(){
  // Read-write property of type java.awt.Graphics, using getGraphicContext and setGraphicContext.
  PropertyDescriptor descriptor = null;
  try{
   try{
    // readMethod for this property
    Method readMethod = null;
    try{
     Class[] args = new Class[0];
     readMethod = getBeanClass().getMethod("getGraphicContext", args);
    }
    catch(Throwable t){
     handleException(t);
     readMethod = findMethod(getBeanClass(), "getGraphicContext", 0);
    }

    // writeMethod for this property
    Method writeMethod = null;
    try{
     Class[] args = new Class[1];
     Object tmp = null;
     // Reference types are loaded by name, while primitive parameters elsewhere use literals such
     // as boolean.class, because Class.forName cannot load a primitive type.
     args[0] = Class.forName("java.awt.Graphics");
     writeMethod = getBeanClass().getMethod("setGraphicContext", args);
    }catch(Throwable t){
     handleException(t);
     writeMethod = findMethod(getBeanClass(), "setGraphicContext", 1);
    }
    descriptor = new PropertyDescriptor("graphicContext", readMethod, writeMethod);
   }
   catch(Throwable t){
    // could not find required method(s)
    handleException(t);
    // for completeness, we still register the property
    descriptor = new PropertyDescriptor("graphicContext", getBeanClass());
   }
   // Bound like every property built here, including this Graphics-valued one.
   descriptor.setBound(true);
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns property descriptor type
 public PropertyDescriptor headerColorPropertyDescriptor(){
  // Read-write java.awt.Color property for the header. Its boolean companion headerColorInvisible
  // has its own builder, directly below.
  PropertyDescriptor descriptor = null;
  try{
   try{
    // readMethod for this property
    Method readMethod = null;
    try{
     Class[] args = new Class[0];
     readMethod = getBeanClass().getMethod("getHeaderColor", args);
    }
    catch(Throwable t){
     handleException(t);
     readMethod = findMethod(getBeanClass(), "getHeaderColor", 0);
    }

    // writeMethod for this property
    Method writeMethod = null;
    try{
     Class[] args = new Class[1];
     Object tmp = null;
     // Fallback example: if getMethod throws NoSuchMethodException for setHeaderColor(Color),
     // findMethod scans getMethods() and returns the first public setHeaderColor with exactly one
     // parameter.
     args[0] = Class.forName("java.awt.Color");
     writeMethod = getBeanClass().getMethod("setHeaderColor", args);
    }catch(Throwable t){
     handleException(t);
     writeMethod = findMethod(getBeanClass(), "setHeaderColor", 1);
    }
    descriptor = new PropertyDescriptor("headerColor", readMethod, writeMethod);
   }
   catch(Throwable t){
    // could not find required method(s)
    handleException(t);
    // for completeness, we still register the property
    descriptor = new PropertyDescriptor("headerColor", getBeanClass());
   }
   descriptor.setBound(true);
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns property descriptor type
 public PropertyDescriptor headerColorInvisiblePropertyDescriptor(){
  // Boolean flag property with getter getHeaderColorInvisible and a setter taking primitive
  // boolean.
  PropertyDescriptor descriptor = null;
  try{
   try{
    // readMethod for this property
    Method readMethod = null;
    try{
     Class[] args = new Class[0];
     readMethod = getBeanClass().getMethod("getHeaderColorInvisible", args);
    }
    catch(Throwable t){
     handleException(t);
     readMethod = findMethod(getBeanClass(), "getHeaderColorInvisible", 0);
    }

    // writeMethod for this property
    Method writeMethod = null;
    try{
     Class[] args = new Class[1];
     Object tmp = null;
     // boolean.class is the primitive type, so a setter declared with Boolean would not match this
     // exact lookup and would be found only by the count fallback.
     args[0] = boolean.class;
     writeMethod = getBeanClass().getMethod("setHeaderColorInvisible", args);
    }catch(Throwable t){
     handleException(t);
     writeMethod = findMethod(getBeanClass(), "setHeaderColorInvisible", 1);
    }
    // The conventional fallback for this name capitalises the first letter and looks for
    // isHeaderColorInvisible or getHeaderColorInvisible together with setHeaderColorInvisible.
    descriptor = new PropertyDescriptor("headerColorInvisible", readMethod, writeMethod);
   }
   catch(Throwable t){
    // could not find required method(s)
    handleException(t);
    // for completeness, we still register the property
    descriptor = new PropertyDescriptor("headerColorInvisible", getBeanClass());
   }
   descriptor.setBound(true);
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns property descriptor type
 public PropertyDescriptor headerFillPropertyDescriptor(){
  // Read-write Color property with accessors getHeaderFill and setHeaderFill.
  PropertyDescriptor descriptor = null;
  try{
   try{
    // readMethod for this property
    Method readMethod = null;
    try{
     Class[] args = new Class[0];
     readMethod = getBeanClass().getMethod("getHeaderFill", args);
    }
    catch(Throwable t){
     handleException(t);
     readMethod = findMethod(getBeanClass(), "getHeaderFill", 0);
    }

    // writeMethod for this property
    Method writeMethod = null;
    try{
     Class[] args = new Class[1];
     Object tmp = null;
     args[0] = Class.forName("java.awt.Color");
     // Exact lookup of setHeaderFill(Color), the same parameter type used for headerColor.
     writeMethod = getBeanClass().getMethod("setHeaderFill", args);
    }catch(Throwable t){
     handleException(t);
     writeMethod = findMethod(getBeanClass(), "setHeaderFill", 1);
    }
    descriptor = new PropertyDescriptor("headerFill", readMethod, writeMethod);
   }
   catch(Throwable t){
    // could not find required method(s)
    handleException(t);
    // for completeness, we still register the property
    descriptor = new PropertyDescriptor("headerFill", getBeanClass());
   }
   descriptor.setBound(true);
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns property descriptor type
 public PropertyDescriptor headerFillInvisiblePropertyDescriptor(){
  // Boolean flag named after headerFill, resolved with a primitive boolean setter.
  PropertyDescriptor descriptor = null;
  try{
   try{
    // readMethod for this property
    Method readMethod = null;
    try{
     Class[] args = new Class[0];
     readMethod = getBeanClass().getMethod("getHeaderFillInvisible", args);
    }
    catch(Throwable t){
     handleException(t);
     readMethod = findMethod(getBeanClass(), "getHeaderFillInvisible", 0);
    }

    // writeMethod for this property
    Method writeMethod = null;
    try{
     Class[] args = new Class[1];
     Object tmp = null;
     // Primitive boolean, matching setHeaderFillInvisible(boolean) only.
     args[0] = boolean.class;
     writeMethod = getBeanClass().getMethod("setHeaderFillInvisible", args);
    }catch(Throwable t){
     handleException(t);
     writeMethod = findMethod(getBeanClass(), "setHeaderFillInvisible", 1);
    }
    descriptor = new PropertyDescriptor("headerFillInvisible", readMethod, writeMethod);
   }
   catch(Throwable t){
    // could not find required method(s)
    handleException(t);
    // for completeness, we still register the property
    descriptor = new PropertyDescriptor("headerFillInvisible", getBeanClass());
   }
   descriptor.setBound(true);
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns property descriptor type
 public PropertyDescriptor headerFontPropertyDescriptor(){
  // Read-write java.awt.Font property for the header.
  PropertyDescriptor descriptor = null;
  try{
   try{
    // readMethod for this property
    Method readMethod = null;
    try{
     Class[] args = new Class[0];
     readMethod = getBeanClass().getMethod("getHeaderFont", args);
    }
    catch(Throwable t){
     handleException(t);
     readMethod = findMethod(getBeanClass(), "getHeaderFont", 0);
    }

    // writeMethod for this property
    Method writeMethod = null;
    try{
     Class[] args = new Class[1];
     Object tmp = null;
     // Font is loaded by name from java.awt, so the exact lookup is setHeaderFont(Font).
     args[0] = Class.forName("java.awt.Font");
     writeMethod = getBeanClass().getMethod("setHeaderFont", args);
    }catch(Throwable t){
     handleException(t);
     writeMethod = findMethod(getBeanClass(), "setHeaderFont", 1);
    }
    descriptor = new PropertyDescriptor("headerFont", readMethod, writeMethod);
   }
   catch(Throwable t){
    // could not find required method(s)
    handleException(t);
    // for completeness, we still register the property
    descriptor = new PropertyDescriptor("headerFont", getBeanClass());
   }
   descriptor.setBound(true);
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns property descriptor type
 public PropertyDescriptor horHeaderLinesColorPropertyDescriptor(){
  // Read-write Color property whose accessors are getHorHeaderLinesColor and
  // setHorHeaderLinesColor.
  PropertyDescriptor descriptor = null;
  try{
   try{
    // readMethod for this property
    Method readMethod = null;
    try{
     Class[] args = new Class[0];
     readMethod = getBeanClass().getMethod("getHorHeaderLinesColor", args);
    }
    catch(Throwable t){
     handleException(t);
     readMethod = findMethod(getBeanClass(), "getHorHeaderLinesColor", 0);
    }

    // writeMethod for this property
    Method writeMethod = null;
    try{
     Class[] args = new Class[1];
     Object tmp = null;
     args[0] = Class.forName("java.awt.Color");
     writeMethod = getBeanClass().getMethod("setHorHeaderLinesColor", args);
    }catch(Throwable t){
     handleException(t);
     writeMethod = findMethod(getBeanClass(), "setHorHeaderLinesColor", 1);
    }
    // Example: with both exact accessors present, this yields a descriptor whose property type is
    // Color, taken from the getter's return type and checked against the setter.
    descriptor = new PropertyDescriptor("horHeaderLinesColor", readMethod, writeMethod);
   }
   catch(Throwable t){
    // could not find required method(s)
    handleException(t);
    // for completeness, we still register the property
    descriptor = new PropertyDescriptor("horHeaderLinesColor", getBeanClass());
   }
   descriptor.setBound(true);
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns property descriptor type
 public PropertyDescriptor horHeaderLinesColorInvisiblePropertyDescriptor(){
  // Boolean flag named after horHeaderLinesColor, with a primitive boolean setter.
  PropertyDescriptor descriptor = null;
  try{
   try{
    // readMethod for this property
    Method readMethod = null;
    try{
     Class[] args = new Class[0];
     readMethod = getBeanClass().getMethod("getHorHeaderLinesColorInvisible", args);
    }
    catch(Throwable t){
     handleException(t);
     readMethod = findMethod(getBeanClass(), "getHorHeaderLinesColorInvisible", 0);
    }

    // writeMethod for this property
    Method writeMethod = null;
    try{
     Class[] args = new Class[1];
     Object tmp = null;
     args[0] = boolean.class;
     writeMethod = getBeanClass().getMethod("setHorHeaderLinesColorInvisible", args);
    }catch(Throwable t){
     handleException(t);
     writeMethod = findMethod(getBeanClass(), "setHorHeaderLinesColorInvisible", 1);
    }
    // A getter returning something other than boolean would make this constructor throw a type
    // mismatch and route to the conventional fallback.
    descriptor = new PropertyDescriptor("horHeaderLinesColorInvisible", readMethod, writeMethod);
   }
   catch(Throwable t){
    // could not find required method(s)
    handleException(t);
    // for completeness, we still register the property
    descriptor = new PropertyDescriptor("horHeaderLinesColorInvisible", getBeanClass());
   }
   descriptor.setBound(true);
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns property descriptor type
 public PropertyDescriptor horRecordsLinesColorPropertyDescriptor(){
  // Read-write Color property with accessors getHorRecordsLinesColor and setHorRecordsLinesColor.
  PropertyDescriptor descriptor = null;
  try{
   try{
    // readMethod for this property
    Method readMethod = null;
    try{
     Class[] args = new Class[0];
     readMethod = getBeanClass().getMethod("getHorRecordsLinesColor", args);
    }
    catch(Throwable t){
     handleException(t);
     readMethod = findMethod(getBeanClass(), "getHorRecordsLinesColor", 0);
    }

    // writeMethod for this property
    Method writeMethod = null;
    try{
     Class[] args = new Class[1];
     Object tmp = null;
     args[0] = Class.forName("java.awt.Color");
     // The exact lookup needs the Color parameter; the count fallback accepts any one-argument
     // method of this name.
     writeMethod = getBeanClass().getMethod("setHorRecordsLinesColor", args);
    }catch(Throwable t){
     handleException(t);
     writeMethod = findMethod(getBeanClass(), "setHorRecordsLinesColor", 1);
    }
    descriptor = new PropertyDescriptor("horRecordsLinesColor", readMethod, writeMethod);
   }
   catch(Throwable t){
    // could not find required method(s)
    handleException(t);
    // for completeness, we still register the property
    descriptor = new PropertyDescriptor("horRecordsLinesColor", getBeanClass());
   }
   descriptor.setBound(true);
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns property descriptor type
 public PropertyDescriptor horRecordsLinesColorInvisiblePropertyDescriptor(){
  // Boolean flag named after horRecordsLinesColor.
  PropertyDescriptor descriptor = null;
  try{
   try{
    // readMethod for this property
    Method readMethod = null;
    try{
     Class[] args = new Class[0];
     readMethod = getBeanClass().getMethod("getHorRecordsLinesColorInvisible", args);
    }
    catch(Throwable t){
     handleException(t);
     readMethod = findMethod(getBeanClass(), "getHorRecordsLinesColorInvisible", 0);
    }

    // writeMethod for this property
    Method writeMethod = null;
    try{
     Class[] args = new Class[1];
     Object tmp = null;
     args[0] = boolean.class;
     writeMethod = getBeanClass().getMethod("setHorRecordsLinesColorInvisible", args);
    }catch(Throwable t){
     handleException(t);
     writeMethod = findMethod(getBeanClass(), "setHorRecordsLinesColorInvisible", 1);
    }
    // Built from whatever read and write methods survived the two lookups above; either may be
    // null at this point.
    descriptor = new PropertyDescriptor("horRecordsLinesColorInvisible", readMethod, writeMethod);
   }
   catch(Throwable t){
    // could not find required method(s)
    handleException(t);
    // for completeness, we still register the property
    descriptor = new PropertyDescriptor("horRecordsLinesColorInvisible", getBeanClass());
   }
   descriptor.setBound(true);
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns indexed property descriptor type
 public IndexedPropertyDescriptor numberOfPagesPropertyDescriptor(){
  // Read-only indexed property. The plain read and write methods stay null, only the indexed
  // getter getNumberOfPages(int) is looked up, and no indexed setter is given.
  IndexedPropertyDescriptor descriptor = null;
  try{
   Method readMethod = null;
   Method writeMethod = null;
   try{
    Method indexedReadMethod = null;
    try{
     Class[] args = new Class[1];
     Object tmp = null;
     // int.class is the index parameter that an indexed getter takes.
     args[0] = int.class;
     indexedReadMethod = getBeanClass().getMethod("getNumberOfPages", args);
    }
    catch(Throwable t){
     handleException(t);
     // Fallback returns any public one-argument getNumberOfPages, whatever its parameter type.
     indexedReadMethod = findMethod(getBeanClass(), "getNumberOfPages", 1);
    }
    // IndexedPropertyDescriptor expects the indexed getter to take an int and, with a null plain
    // getter, takes the property type from the indexed getter. A getter that does not fit makes it
    // throw, which leads to the conventional fallback below.
    descriptor = new IndexedPropertyDescriptor("numberOfPages",
                                                readMethod,
                                                writeMethod,
                                                indexedReadMethod,
                                                null);
   }
   catch(Throwable t){
    // could not find required method(s)
    handleException(t);
    // for completeness, we still register the property
    descriptor = new IndexedPropertyDescriptor("numberOfPages", getBeanClass());
   }
   // An indexed descriptor is a PropertyDescriptor, so it is marked bound the same way.
   descriptor.setBound(true);
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns property descriptor type
 public PropertyDescriptor pageLengthPropertyDescriptor(){
  // Read-write int property with a custom display name and tooltip.
  PropertyDescriptor descriptor = null;
  try{
   try{
    // readMethod for this property
    Method readMethod = null;
    try{
     Class[] args = new Class[0];
     readMethod = getBeanClass().getMethod("getPageLength", args);
    }
    catch(Throwable t){
     handleException(t);
     readMethod = findMethod(getBeanClass(), "getPageLength", 0);
    }

    // writeMethod for this property
    Method writeMethod = null;
    try{
     Class[] args = new Class[1];
     Object tmp = null;
     // int.class, not Integer, so only setPageLength(int) matches exactly.
     args[0] = int.class;
     writeMethod = getBeanClass().getMethod("setPageLength", args);
    }catch(Throwable t){
     handleException(t);
     writeMethod = findMethod(getBeanClass(), "setPageLength", 1);
    }
    descriptor = new PropertyDescriptor("pageLength", readMethod, writeMethod);
   }
   catch(Throwable t){
    // could not find required method(s)
    handleException(t);
    // for completeness, we still register the property
    descriptor = new PropertyDescriptor("pageLength", getBeanClass());
   }
   descriptor.setBound(true);
 
 // Set inside the same try as setBound, so a null descriptor skips both labels instead of failing
 // separately.
 descriptor.setDisplayName("Page Length");
 descriptor.setShortDescription("Page Length in pixels.");
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns property descriptor type
 public PropertyDescriptor recordsColorPropertyDescriptor(){
  // Read-write Color property with accessors getRecordsColor and setRecordsColor.
  PropertyDescriptor descriptor = null;
  try{
   try{
    // readMethod for this property
    Method readMethod = null;
    try{
     Class[] args = new Class[0];
     readMethod = getBeanClass().getMethod("getRecordsColor", args);
    }
    catch(Throwable t){
     handleException(t);
     readMethod = findMethod(getBeanClass(), "getRecordsColor", 0);
    }

    // writeMethod for this property
    Method writeMethod = null;
    try{
     Class[] args = new Class[1];
     Object tmp = null;
     // Exact lookup of setRecordsColor(Color).
     args[0] = Class.forName("java.awt.Color");
     writeMethod = getBeanClass().getMethod("setRecordsColor", args);
    }catch(Throwable t){
     handleException(t);
     writeMethod = findMethod(getBeanClass(), "setRecordsColor", 1);
    }
    descriptor = new PropertyDescriptor("recordsColor", readMethod, writeMethod);
   }
   catch(Throwable t){
    // could not find required method(s)
    handleException(t);
    // for completeness, we still register the property
    descriptor = new PropertyDescriptor("recordsColor", getBeanClass());
   }
   descriptor.setBound(true);
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns property descriptor type
 public PropertyDescriptor recordsColorInvisiblePropertyDescriptor(){
  // Boolean flag named after recordsColor.
  PropertyDescriptor descriptor = null;
  try{
   try{
    // readMethod for this property
    Method readMethod = null;
    try{
     Class[] args = new Class[0];
     readMethod = getBeanClass().getMethod("getRecordsColorInvisible", args);
    }
    catch(Throwable t){
     handleException(t);
     readMethod = findMethod(getBeanClass(), "getRecordsColorInvisible", 0);
    }

    // writeMethod for this property
    Method writeMethod = null;
    try{
     Class[] args = new Class[1];
     Object tmp = null;
     // Primitive boolean parameter; the Boolean wrapper would not match.
     args[0] = boolean.class;
     writeMethod = getBeanClass().getMethod("setRecordsColorInvisible", args);
    }catch(Throwable t){
     handleException(t);
     writeMethod = findMethod(getBeanClass(), "setRecordsColorInvisible", 1);
    }
    descriptor = new PropertyDescriptor("recordsColorInvisible", readMethod, writeMethod);
   }
   catch(Throwable t){
    // could not find required method(s)
    handleException(t);
    // for completeness, we still register the property
    descriptor = new PropertyDescriptor("recordsColorInvisible", getBeanClass());
   }
   descriptor.setBound(true);
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns property descriptor type
 public PropertyDescriptor recordsFillPropertyDescriptor(){
  // Read-write Color property with accessors getRecordsFill and setRecordsFill.
  PropertyDescriptor descriptor = null;
  try{
   try{
    // readMethod for this property
    Method readMethod = null;
    try{
     Class[] args = new Class[0];
     readMethod = getBeanClass().getMethod("getRecordsFill", args);
    }
    catch(Throwable t){
     handleException(t);
     readMethod = findMethod(getBeanClass(), "getRecordsFill", 0);
    }

    // writeMethod for this property
    Method writeMethod = null;
    try{
     Class[] args = new Class[1];
     Object tmp = null;
     args[0] = Class.forName("java.awt.Color");
     writeMethod = getBeanClass().getMethod("setRecordsFill", args);
    }catch(Throwable t){
     handleException(t);
     // Count fallback with one parameter, used only after the exact Color lookup fails.
     writeMethod = findMethod(getBeanClass(), "setRecordsFill", 1);
    }
    descriptor = new PropertyDescriptor("recordsFill", readMethod, writeMethod);
   }
   catch(Throwable t){
    // could not find required method(s)
    handleException(t);
    // for completeness, we still register the property
    descriptor = new PropertyDescriptor("recordsFill", getBeanClass());
   }
   descriptor.setBound(true);
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns property descriptor type
 public PropertyDescriptor recordsFillInvisiblePropertyDescriptor(){
  // Boolean flag named after recordsFill.
  PropertyDescriptor descriptor = null;
  try{
   try{
    // readMethod for this property
    Method readMethod = null;
    try{
     Class[] args = new Class[0];
     readMethod = getBeanClass().getMethod("getRecordsFillInvisible", args);
    }
    catch(Throwable t){
     handleException(t);
     readMethod = findMethod(getBeanClass(), "getRecordsFillInvisible", 0);
    }

    // writeMethod for this property
    Method writeMethod = null;
    try{
     Class[] args = new Class[1];
     Object tmp = null;
     args[0] = boolean.class;
     writeMethod = getBeanClass().getMethod("setRecordsFillInvisible", args);
    }catch(Throwable t){
     handleException(t);
     writeMethod = findMethod(getBeanClass(), "setRecordsFillInvisible", 1);
    }
    // The type check compares the getter's boolean return with the setter's parameter.
    descriptor = new PropertyDescriptor("recordsFillInvisible", readMethod, writeMethod);
   }
   catch(Throwable t){
    // could not find required method(s)
    handleException(t);
    // for completeness, we still register the property
    descriptor = new PropertyDescriptor("recordsFillInvisible", getBeanClass());
   }
   descriptor.setBound(true);
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns property descriptor type
 public PropertyDescriptor recordsFontPropertyDescriptor(){
  // Read-write Font property with accessors getRecordsFont and setRecordsFont.
  PropertyDescriptor descriptor = null;
  try{
   try{
    // readMethod for this property
    Method readMethod = null;
    try{
     Class[] args = new Class[0];
     readMethod = getBeanClass().getMethod("getRecordsFont", args);
    }
    catch(Throwable t){
     handleException(t);
     readMethod = findMethod(getBeanClass(), "getRecordsFont", 0);
    }

    // writeMethod for this property
    Method writeMethod = null;
    try{
     Class[] args = new Class[1];
     Object tmp = null;
     // Same Font parameter type as headerFont.
     args[0] = Class.forName("java.awt.Font");
     writeMethod = getBeanClass().getMethod("setRecordsFont", args);
    }catch(Throwable t){
     handleException(t);
     writeMethod = findMethod(getBeanClass(), "setRecordsFont", 1);
    }
    descriptor = new PropertyDescriptor("recordsFont", readMethod, writeMethod);
   }
   catch(Throwable t){
    // could not find required method(s)
    handleException(t);
    // for completeness, we still register the property
    descriptor = new PropertyDescriptor("recordsFont", getBeanClass());
   }
   descriptor.setBound(true);
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns property descriptor type
 public PropertyDescriptor recordValuePropertyDescriptor(){
  // Write-only property holding a two-dimensional String array; only setRecordValue is resolved.
  PropertyDescriptor descriptor = null;
  try{
   try{
    // readMethod for this property
    Method readMethod = null;

    // writeMethod for this property
    Method writeMethod = null;
    try{
     Class[] args = new Class[1];
     Object tmp = null;
     // "[[Ljava.lang.String;" is the binary name of String[][], with one [ per array dimension.
     args[0] = Class.forName("[[Ljava.lang.String;");
     writeMethod = getBeanClass().getMethod("setRecordValue", args);
    }catch(Throwable t){
     handleException(t);
     writeMethod = findMethod(getBeanClass(), "setRecordValue", 1);
    }
    // The property type comes from the setter's String[][] parameter, since there is no read
    // method.
    descriptor = new PropertyDescriptor("recordValue", readMethod, writeMethod);
   }
   catch(Throwable t){
    // could not find required method(s)
    handleException(t);
    // for completeness, we still register the property
    descriptor = new PropertyDescriptor("recordValue", getBeanClass());
   }
   descriptor.setBound(true);
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns property descriptor type
 public PropertyDescriptor verHeaderLinesColorPropertyDescriptor(){
  // Read-write Color property with accessors getVerHeaderLinesColor and setVerHeaderLinesColor.
  PropertyDescriptor descriptor = null;
  try{
   try{
    // readMethod for this property
    Method readMethod = null;
    try{
     Class[] args = new Class[0];
     readMethod = getBeanClass().getMethod("getVerHeaderLinesColor", args);
    }
    catch(Throwable t){
     handleException(t);
     readMethod = findMethod(getBeanClass(), "getVerHeaderLinesColor", 0);
    }

    // writeMethod for this property
    Method writeMethod = null;
    try{
     Class[] args = new Class[1];
     Object tmp = null;
     args[0] = Class.forName("java.awt.Color");
     writeMethod = getBeanClass().getMethod("setVerHeaderLinesColor", args);
    }catch(Throwable t){
     handleException(t);
     writeMethod = findMethod(getBeanClass(), "setVerHeaderLinesColor", 1);
    }
    // If the getter and setter types disagree, this constructor throws and the conventional lookup
    // by name is tried.
    descriptor = new PropertyDescriptor("verHeaderLinesColor", readMethod, writeMethod);
   }
   catch(Throwable t){
    // could not find required method(s)
    handleException(t);
    // for completeness, we still register the property
    descriptor = new PropertyDescriptor("verHeaderLinesColor", getBeanClass());
   }
   descriptor.setBound(true);
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns property descriptor type
 public PropertyDescriptor verHeaderLinesColorInvisiblePropertyDescriptor(){
  // Boolean flag named after verHeaderLinesColor.
  PropertyDescriptor descriptor = null;
  try{
   try{
    // readMethod for this property
    Method readMethod = null;
    try{
     Class[] args = new Class[0];
     readMethod = getBeanClass().getMethod("getVerHeaderLinesColorInvisible", args);
    }
    catch(Throwable t){
     handleException(t);
     readMethod = findMethod(getBeanClass(), "getVerHeaderLinesColorInvisible", 0);
    }

    // writeMethod for this property
    Method writeMethod = null;
    try{
     Class[] args = new Class[1];
     Object tmp = null;
     // Primitive boolean parameter for setVerHeaderLinesColorInvisible.
     args[0] = boolean.class;
     writeMethod = getBeanClass().getMethod("setVerHeaderLinesColorInvisible", args);
    }catch(Throwable t){
     handleException(t);
     writeMethod = findMethod(getBeanClass(), "setVerHeaderLinesColorInvisible", 1);
    }
    descriptor = new PropertyDescriptor("verHeaderLinesColorInvisible", readMethod, writeMethod);
   }
   catch(Throwable t){
    // could not find required method(s)
    handleException(t);
    // for completeness, we still register the property
    descriptor = new PropertyDescriptor("verHeaderLinesColorInvisible", getBeanClass());
   }
   descriptor.setBound(true);
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns property descriptor type
 public PropertyDescriptor verRecordsLinesColorPropertyDescriptor(){
  // Read-write Color property with accessors getVerRecordsLinesColor and setVerRecordsLinesColor.
  PropertyDescriptor descriptor = null;
  try{
   try{
    // readMethod for this property
    Method readMethod = null;
    try{
     Class[] args = new Class[0];
     readMethod = getBeanClass().getMethod("getVerRecordsLinesColor", args);
    }
    catch(Throwable t){
     handleException(t);
     readMethod = findMethod(getBeanClass(), "getVerRecordsLinesColor", 0);
    }

    // writeMethod for this property
    Method writeMethod = null;
    try{
     Class[] args = new Class[1];
     Object tmp = null;
     // Exact lookup of setVerRecordsLinesColor(Color).
     args[0] = Class.forName("java.awt.Color");
     writeMethod = getBeanClass().getMethod("setVerRecordsLinesColor", args);
    }catch(Throwable t){
     handleException(t);
     writeMethod = findMethod(getBeanClass(), "setVerRecordsLinesColor", 1);
    }
    descriptor = new PropertyDescriptor("verRecordsLinesColor", readMethod, writeMethod);
   }
   catch(Throwable t){
    // could not find required method(s)
    handleException(t);
    // for completeness, we still register the property
    descriptor = new PropertyDescriptor("verRecordsLinesColor", getBeanClass());
   }
   descriptor.setBound(true);
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns property descriptor type
 public PropertyDescriptor verRecordsLinesColorInvisiblePropertyDescriptor(){
  // Boolean flag named after verRecordsLinesColor.
  PropertyDescriptor descriptor = null;
  try{
   try{
    // readMethod for this property
    Method readMethod = null;
    try{
     Class[] args = new Class[0];
     readMethod = getBeanClass().getMethod("getVerRecordsLinesColorInvisible", args);
    }
    catch(Throwable t){
     handleException(t);
     readMethod = findMethod(getBeanClass(), "getVerRecordsLinesColorInvisible", 0);
    }

    // writeMethod for this property
    Method writeMethod = null;
    try{
     Class[] args = new Class[1];
     Object tmp = null;
     args[0] = boolean.class;
     writeMethod = getBeanClass().getMethod("setVerRecordsLinesColorInvisible", args);
    }catch(Throwable t){
     handleException(t);
     writeMethod = findMethod(getBeanClass(), "setVerRecordsLinesColorInvisible", 1);
    }
    // Built from the two looked-up methods; a null from a failed fallback is passed through as is.
    descriptor = new PropertyDescriptor("verRecordsLinesColorInvisible", readMethod, writeMethod);
   }
   catch(Throwable t){
    // could not find required method(s)
    handleException(t);
    // for completeness, we still register the property
    descriptor = new PropertyDescriptor("verRecordsLinesColorInvisible", getBeanClass());
   }
   descriptor.setBound(true);
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns property descriptor type
 public PropertyDescriptor xOffsetPropertyDescriptor(){
  // Read-write int property. The conventional fallback capitalises only the first letter, so it
  // would look for getXOffset and setXOffset, the same names used here.
  PropertyDescriptor descriptor = null;
  try{
   try{
    // readMethod for this property
    Method readMethod = null;
    try{
     Class[] args = new Class[0];
     readMethod = getBeanClass().getMethod("getXOffset", args);
    }
    catch(Throwable t){
     handleException(t);
     readMethod = findMethod(getBeanClass(), "getXOffset", 0);
    }

    // writeMethod for this property
    Method writeMethod = null;
    try{
     Class[] args = new Class[1];
     Object tmp = null;
     // int.class, so the exact lookup is setXOffset(int).
     args[0] = int.class;
     writeMethod = getBeanClass().getMethod("setXOffset", args);
    }catch(Throwable t){
     handleException(t);
     writeMethod = findMethod(getBeanClass(), "setXOffset", 1);
    }
    descriptor = new PropertyDescriptor("xOffset", readMethod, writeMethod);
   }
   catch(Throwable t){
    // could not find required method(s)
    handleException(t);
    // for completeness, we still register the property
    descriptor = new PropertyDescriptor("xOffset", getBeanClass());
   }
   descriptor.setBound(true);
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns property descriptor type
 public PropertyDescriptor yOffsetPropertyDescriptor(){
  // Read-write int property resolved like xOffset, through getYOffset and setYOffset.
  PropertyDescriptor descriptor = null;
  try{
   try{
    // readMethod for this property
    Method readMethod = null;
    try{
     Class[] args = new Class[0];
     readMethod = getBeanClass().getMethod("getYOffset", args);
    }
    catch(Throwable t){
     handleException(t);
     readMethod = findMethod(getBeanClass(), "getYOffset", 0);
    }

    // writeMethod for this property
    Method writeMethod = null;
    try{
     Class[] args = new Class[1];
     Object tmp = null;
     // Primitive int parameter for setYOffset.
     args[0] = int.class;
     writeMethod = getBeanClass().getMethod("setYOffset", args);
    }catch(Throwable t){
     handleException(t);
     writeMethod = findMethod(getBeanClass(), "setYOffset", 1);
    }
    descriptor = new PropertyDescriptor("yOffset", readMethod, writeMethod);
   }
   catch(Throwable t){
    // could not find required method(s)
    handleException(t);
    // for completeness, we still register the property
    descriptor = new PropertyDescriptor("yOffset", getBeanClass());
   }
   descriptor.setBound(true);
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns descriptor type
 public MethodDescriptor changeMockupFonts_javalangString_javalangString_javalangString_javalangStringMethodDescriptor(){
  // Describes changeMockupFonts with labelled parameters. If every path fails, descriptor stays
  // null and getMethodDescriptors receives a null element.
  MethodDescriptor descriptor = null;
  try{
   Method method = null;
   try{
    Class[] args = new Class[4];
    Object tmp = null;
    // All four parameters are Strings, so the exact lookup needs four String types in this order.
    args[0] = Class.forName("java.lang.String");
    args[1] = Class.forName("java.lang.String");
    args[2] = Class.forName("java.lang.String");
    args[3] = Class.forName("java.lang.String");
    method = getBeanClass().getMethod("changeMockupFonts", args);
   }
   catch(Throwable t){
    handleException(t);
    // Count fallback takes any public four-argument changeMockupFonts. If none exists, method is
    // null and neither constructor below can build a descriptor.
    method = findMethod(getBeanClass(), "changeMockupFonts", 4);
   }
   try{
    // One ParameterDescriptor per argument, in declaration order. The names arg1 to arg4 are
    // positional, and the display names carry the meaning shown to users.
    ParameterDescriptor[] p  = new ParameterDescriptor[4];
    p[0] = new ParameterDescriptor();
    p[0].setName("arg1");
    p[0].setDisplayName("section");
    p[1] = new ParameterDescriptor();
    p[1].setName("arg2");
    p[1].setDisplayName("fontName");
    p[2] = new ParameterDescriptor();
    p[2].setName("arg3");
    p[2].setDisplayName("fontStyle");
    p[3] = new ParameterDescriptor();
    p[3].setName("arg4");
    p[3].setDisplayName("fontSize");
    descriptor = new MethodDescriptor(method,p);
   }
   catch(Throwable t){
    handleException(t);
    // Without parameter info the descriptor still names the method, but the section, fontName,
    // fontStyle and fontSize labels are lost.
    descriptor = new MethodDescriptor(method);
   }
   // Runs only after a constructor succeeded. If both failed, descriptor is null and this throws
   // into the outer catch.
   descriptor.setDisplayName("change a section font");
   descriptor.setShortDescription("Changes Font information for the specified section.");
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns descriptor type
 public MethodDescriptor changeMockupParameters_javalangString_int_int_int_booleanMethodDescriptor(){
  // Five arguments: a section String, three ints labelled R, G and B, and a primitive boolean
  // labelled invisible.
  MethodDescriptor descriptor = null;
  try{
   Method method = null;
   try{
    Class[] args = new Class[5];
    Object tmp = null;
    args[0] = Class.forName("java.lang.String");
    // Primitive int.class and boolean.class must equal the declared types exactly; a method
    // declared with Integer or Boolean is found only by the count search.
    args[1] = int.class;
    args[2] = int.class;
    args[3] = int.class;
    args[4] = boolean.class;
    method = getBeanClass().getMethod("changeMockupParameters", args);
   }
   catch(Throwable t){
    handleException(t);
    // Fallback by name and exactly five parameters.
    method = findMethod(getBeanClass(), "changeMockupParameters", 5);
   }
   try{
    // The array length is five, one label for each argument in declaration order.
    ParameterDescriptor[] p  = new ParameterDescriptor[5];
    p[0] = new ParameterDescriptor();
    p[0].setName("arg1");
    p[0].setDisplayName("section");
    p[1] = new ParameterDescriptor();
    p[1].setName("arg2");
    p[1].setDisplayName("R");
    p[2] = new ParameterDescriptor();
    p[2].setName("arg3");
    p[2].setDisplayName("G");
    p[3] = new ParameterDescriptor();
    p[3].setName("arg4");
    p[3].setDisplayName("B");
    p[4] = new ParameterDescriptor();
    p[4].setName("arg5");
    p[4].setDisplayName("invisible");
    descriptor = new MethodDescriptor(method,p);
   }
   catch(Throwable t){
    handleException(t);
    descriptor = new MethodDescriptor(method);
   }
   // The labels say that this method covers every section setting except fonts, which
   // changeMockupFonts handles.
   descriptor.setDisplayName("change section parameters (not fonts)");
   descriptor.setShortDescription("Change all parameters except font information for a given section.");
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns descriptor type
 public MethodDescriptor drawLineModeHTMLReportMethodDescriptor(){
  // Describes the no-argument drawLineModeHTMLReport; it gets no display name, so tools show the
  // method name.
  MethodDescriptor descriptor = null;
  try{
   Method method = null;
   try{
    Class[] args = new Class[0];
    Object tmp = null;
    method = getBeanClass().getMethod("drawLineModeHTMLReport", args);
   }
   catch(Throwable t){
    handleException(t);
    method = findMethod(getBeanClass(), "drawLineModeHTMLReport", 0);
   }
   try{
    // A zero-length parameter array records that the method takes no arguments.
    ParameterDescriptor[] p  = new ParameterDescriptor[0];
    descriptor = new MethodDescriptor(method,p);
   }
   catch(Throwable t){
    handleException(t);
    descriptor = new MethodDescriptor(method);
   }
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns descriptor type
 public MethodDescriptor drawLineModeReport_int_intMethodDescriptor(){
  // Describes the drawLineModeReport overload taking two ints, labelled iPage and iAlign.
  MethodDescriptor descriptor = null;
  try{
   Method method = null;
   try{
    Class[] args = new Class[2];
    Object tmp = null;
    args[0] = int.class;
    args[1] = int.class;
    method = getBeanClass().getMethod("drawLineModeReport", args);
   }
   catch(Throwable t){
    handleException(t);
    // Both drawLineModeReport overloads described in this class take two parameters, so this
    // count-based fallback may return either one, whichever getMethods lists first. Only the exact
    // lookup above tells them apart.
    method = findMethod(getBeanClass(), "drawLineModeReport", 2);
   }
   try{
    ParameterDescriptor[] p  = new ParameterDescriptor[2];
    p[0] = new ParameterDescriptor();
    p[0].setName("arg1");
    p[0].setDisplayName("iPage");
    p[1] = new ParameterDescriptor();
    p[1].setName("arg2");
    p[1].setDisplayName("iAlign");
    descriptor = new MethodDescriptor(method,p);
   }
   catch(Throwable t){
    handleException(t);
    descriptor = new MethodDescriptor(method);
   }
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns descriptor type
 public MethodDescriptor drawLineModeReport_javaawtGraphics_intMethodDescriptor(){
  // Describes the drawLineModeReport overload taking a Graphics and an int page. Its short
  // description is the Java signature.
  MethodDescriptor descriptor = null;
  try{
   Method method = null;
   try{
    Class[] args = new Class[2];
    Object tmp = null;
    args[0] = Class.forName("java.awt.Graphics");
    args[1] = int.class;
    method = getBeanClass().getMethod("drawLineModeReport", args);
   }
   catch(Throwable t){
    handleException(t);
    // The same two-parameter match applies here as in the int, int builder above.
    method = findMethod(getBeanClass(), "drawLineModeReport", 2);
   }
   try{
    ParameterDescriptor[] p  = new ParameterDescriptor[2];
    p[0] = new ParameterDescriptor();
    p[0].setName("arg1");
    p[0].setDisplayName("g");
    p[1] = new ParameterDescriptor();
    p[1].setName("arg2");
    p[1].setDisplayName("iPage");
    descriptor = new MethodDescriptor(method,p);
   }
   catch(Throwable t){
    handleException(t);
    descriptor = new MethodDescriptor(method);
   }
   // Only the tooltip is customised; the display name stays the method name.
   descriptor.setShortDescription("drawLineModeReport(java.awt.Graphics, int)");
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns descriptor type
 public MethodDescriptor getJavaCodeMethodDescriptor(){
  // Describes the no-argument getJavaCode.
  MethodDescriptor descriptor = null;
  try{
   Method method = null;
   try{
    Class[] args = new Class[0];
    Object tmp = null;
    // Exact lookup with no parameter types.
    method = getBeanClass().getMethod("getJavaCode", args);
   }
   catch(Throwable t){
    handleException(t);
    method = findMethod(getBeanClass(), "getJavaCode", 0);
   }
   try{
    ParameterDescriptor[] p  = new ParameterDescriptor[0];
    descriptor = new MethodDescriptor(method,p);
   }
   catch(Throwable t){
    handleException(t);
    descriptor = new MethodDescriptor(method);
   }
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns descriptor type
 public MethodDescriptor getMaxHorEncMethodDescriptor(){
  // Describes the no-argument getMaxHorEnc and gives it a readable display name and tooltip.
  MethodDescriptor descriptor = null;
  try{
   Method method = null;
   try{
    Class[] args = new Class[0];
    Object tmp = null;
    method = getBeanClass().getMethod("getMaxHorEnc", args);
   }
   catch(Throwable t){
    handleException(t);
    method = findMethod(getBeanClass(), "getMaxHorEnc", 0);
   }
   try{
    ParameterDescriptor[] p  = new ParameterDescriptor[0];
    descriptor = new MethodDescriptor(method,p);
   }
   catch(Throwable t){
    handleException(t);
    descriptor = new MethodDescriptor(method);
   }
   // Set only when a constructor succeeded, as in the other labelled builders.
   descriptor.setDisplayName("Maximum record width");
   descriptor.setShortDescription("Get the maximum width for the records given the current font.");
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns descriptor type
 public MethodDescriptor getNetRexxCodeMethodDescriptor(){
  // Describes the no-argument getNetRexxCode, with no custom labels.
  MethodDescriptor descriptor = null;
  try{
   Method method = null;
   try{
    Class[] args = new Class[0];
    Object tmp = null;
    method = getBeanClass().getMethod("getNetRexxCode", args);
   }
   catch(Throwable t){
    handleException(t);
    method = findMethod(getBeanClass(), "getNetRexxCode", 0);
   }
   try{
    ParameterDescriptor[] p  = new ParameterDescriptor[0];
    descriptor = new MethodDescriptor(method,p);
   }
   catch(Throwable t){
    handleException(t);
    descriptor = new MethodDescriptor(method);
   }
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns descriptor type
 public MethodDescriptor loadProperties_javalangStringMethodDescriptor(){
  // Describes loadProperties taking one String, labelled fileName.
  MethodDescriptor descriptor = null;
  try{
   Method method = null;
   try{
    Class[] args = new Class[1];
    Object tmp = null;
    args[0] = Class.forName("java.lang.String");
    method = getBeanClass().getMethod("loadProperties", args);
   }
   catch(Throwable t){
    handleException(t);
    // Fallback accepts any public one-argument loadProperties.
    method = findMethod(getBeanClass(), "loadProperties", 1);
   }
   try{
    ParameterDescriptor[] p  = new ParameterDescriptor[1];
    p[0] = new ParameterDescriptor();
    p[0].setName("arg1");
    p[0].setDisplayName("fileName");
    descriptor = new MethodDescriptor(method,p);
   }
   catch(Throwable t){
    handleException(t);
    descriptor = new MethodDescriptor(method);
   }
   descriptor.setShortDescription("loadProperties(java.lang.String)");
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns descriptor type
 public MethodDescriptor paint_javaawtGraphicsMethodDescriptor(){
  // Describes paint(Graphics) with its parameter labelled g.
  MethodDescriptor descriptor = null;
  try{
   Method method = null;
   try{
    Class[] args = new Class[1];
    Object tmp = null;
    args[0] = Class.forName("java.awt.Graphics");
    // getMethod searches public methods including inherited ones, so a paint(Graphics) inherited
    // from a superclass also matches.
    method = getBeanClass().getMethod("paint", args);
   }
   catch(Throwable t){
    handleException(t);
    method = findMethod(getBeanClass(), "paint", 1);
   }
   try{
    ParameterDescriptor[] p  = new ParameterDescriptor[1];
    p[0] = new ParameterDescriptor();
    p[0].setName("arg1");
    p[0].setDisplayName("g");
    descriptor = new MethodDescriptor(method,p);
   }
   catch(Throwable t){
    handleException(t);
    descriptor = new MethodDescriptor(method);
   }
   descriptor.setShortDescription("paint(java.awt.Graphics)");
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns descriptor type
 public MethodDescriptor resetMockupDefaultsMethodDescriptor(){
  // Describes the no-argument resetMockupDefaults.
  MethodDescriptor descriptor = null;
  try{
   Method method = null;
   try{
    Class[] args = new Class[0];
    Object tmp = null;
    method = getBeanClass().getMethod("resetMockupDefaults", args);
   }
   catch(Throwable t){
    handleException(t);
    method = findMethod(getBeanClass(), "resetMockupDefaults", 0);
   }
   try{
    ParameterDescriptor[] p  = new ParameterDescriptor[0];
    descriptor = new MethodDescriptor(method,p);
   }
   catch(Throwable t){
    handleException(t);
    descriptor = new MethodDescriptor(method);
   }
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns descriptor type
 public MethodDescriptor saveProperties_javalangStringMethodDescriptor(){
  // Describes saveProperties taking one String, labelled fileName, mirroring loadProperties.
  MethodDescriptor descriptor = null;
  try{
   Method method = null;
   try{
    Class[] args = new Class[1];
    Object tmp = null;
    args[0] = Class.forName("java.lang.String");
    method = getBeanClass().getMethod("saveProperties", args);
   }
   catch(Throwable t){
    handleException(t);
    method = findMethod(getBeanClass(), "saveProperties", 1);
   }
   try{
    ParameterDescriptor[] p  = new ParameterDescriptor[1];
    p[0] = new ParameterDescriptor();
    p[0].setName("arg1");
    p[0].setDisplayName("fileName");
    descriptor = new MethodDescriptor(method,p);
   }
   catch(Throwable t){
    handleException(t);
    descriptor = new MethodDescriptor(method);
   }
   descriptor.setShortDescription("saveProperties(java.lang.String)");
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns descriptor type
 public MethodDescriptor setMaxHorEnc_intMethodDescriptor(){
  // Describes setMaxHorEnc taking one int, labelled maxWidth. It is described as a method,
  // separate from any property.
  MethodDescriptor descriptor = null;
  try{
   Method method = null;
   try{
    Class[] args = new Class[1];
    Object tmp = null;
    // int.class, so the exact match is setMaxHorEnc(int).
    args[0] = int.class;
    method = getBeanClass().getMethod("setMaxHorEnc", args);
   }
   catch(Throwable t){
    handleException(t);
    method = findMethod(getBeanClass(), "setMaxHorEnc", 1);
   }
   try{
    ParameterDescriptor[] p  = new ParameterDescriptor[1];
    p[0] = new ParameterDescriptor();
    p[0].setName("arg1");
    p[0].setDisplayName("maxWidth");
    descriptor = new MethodDescriptor(method,p);
   }
   catch(Throwable t){
    handleException(t);
    descriptor = new MethodDescriptor(method);
   }
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }
 //Returns descriptor type
 public MethodDescriptor updateMockupMethodDescriptor(){
  // Describes the no-argument updateMockup and gives it a display name and tooltip.
  MethodDescriptor descriptor = null;
  try{
   Method method = null;
   try{
    Class[] args = new Class[0];
    Object tmp = null;
    method = getBeanClass().getMethod("updateMockup", args);
   }
   catch(Throwable t){
    handleException(t);
    method = findMethod(getBeanClass(), "updateMockup", 0);
   }
   try{
    ParameterDescriptor[] p  = new ParameterDescriptor[0];
    descriptor = new MethodDescriptor(method,p);
   }
   catch(Throwable t){
    handleException(t);
    descriptor = new MethodDescriptor(method);
   }
   descriptor.setDisplayName("update displayed image");
   descriptor.setShortDescription("Update displayed image to reflect current settings.");
  }
  catch(Throwable t){
   handleException(t);
  }
  return descriptor;
 }


    /**
     * Returns the bean class which this info represents,
     * looking it up by name.
     * A lookup failure is rethrown unchecked.

     * @return the bean class which this info represents
     */
 public static Class getBeanClass() {
  // Nothing is cached: each call repeats Class.forName, which returns the already loaded class
  // once the first lookup has succeeded.
  try{
   return Class.forName("nrio.reports.LineViewMockup");
  }
  catch(Throwable t){
   // sneakyThrow never returns. Writing throw in front of it tells the compiler this path ends,
   // while the original throwable, checked or not, is what propagates. Example: a
   // ClassNotFoundException reaches callers although this method declares no exceptions.
   throw sneakyThrow(t);
  }
 }

 // Rethrows any throwable without declaring it.
 @SuppressWarnings("unchecked")
 private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
  // The cast to T is unchecked and erased at runtime, so the throwable is rethrown unchanged. At
  // the call site T is inferred as RuntimeException, so no throws clause is required.
  throw (T) t;
 }


    /**
     * Returns the name of the bean class which this info represents.
     */
 public static String getBeanClassName() {
    // Same literal that getBeanClass and getBeanDescriptor pass to Class.forName, so changing the
    // bean's name means changing all three.
    return "nrio.reports.LineViewMockup";
 }

 // Finds a public method by name and parameter count; returns null if none matches.
 public static Method findMethod(Class clz, String name, int parmsCount){
  try{
   // getMethods returns only public methods, inherited ones included, in no guaranteed order.
   // Among overloads with the same name and count, which one wins is therefore not fixed.
   Method mlist[] = clz.getMethods();
   for( int loop=0; loop<mlist.length; loop++ ){
    Method m = mlist[loop];
    int pcount = m.getParameterTypes().length;
    // Parameter types are ignored; only the name and the count decide. Example: findMethod(cls,
    // "setXOffset", 1) matches setXOffset(int) and would equally match a setXOffset(String).
    if( pcount==parmsCount && m.getName().equals(name) ){
     return m;
    }
   }
   // No public method matched; callers then pass the null on to a descriptor constructor.
   return null;
  }
  catch(Throwable t){
   // Any throwable, such as a NullPointerException for a null clz, also yields null, so callers
   // cannot tell a failed scan from no match.
   return null;
  }
 }
}
