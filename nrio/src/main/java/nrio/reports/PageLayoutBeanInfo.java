/*
 * Describes the nrio.reports.PageLayout bean to JavaBeans introspection: five bound properties,
 * two drawPage operations, no event sets, a bean descriptor and four icons. Each descriptor method
 * first looks up the exact accessor by name and parameter types on the class from getBeanClass. If
 * that lookup fails, it falls back to findMethod's match by name and parameter count. Class
 * objects for parameter types are loaded lazily by classForName and cached in static fields shared
 * by all instances. Exceptions go to handleException, which does nothing, so a failed lookup shows
 * up only as a null descriptor or a null array entry.
 */
package nrio.reports;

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
 * java.beans.Introspector finds this class by appending BeanInfo to the bean class name. Anything
 * not overridden here comes from SimpleBeanInfo, which tells the introspector to use reflection
 * for that part.
 */
public class PageLayoutBeanInfo extends java.beans.SimpleBeanInfo {
	/**
	 * Builds the descriptor for drawPage(int, PageSettings), labelling its parameters pageNumber
	 * and genSettings. It is not placed in the array from getMethodDescriptors, so a tool sees it
	 * only by calling this method directly.
	 */
	public MethodDescriptor drawPage_int_nrioreportsPageSettingsMethodDescriptor() {
		MethodDescriptor mdo = null;
		try {
			Method mo = null;
			try {
				// The PageSettings class is resolved once and stored in the static field, so later
				// descriptors reuse it. A NoClassDefFoundError from classForName is still caught
				// by the surrounding catch of Throwable.
				Class[] parameters = { java.lang.Integer.TYPE,
						(class$nrio$reports$PageSettings != null) ? class$nrio$reports$PageSettings
								: (class$nrio$reports$PageSettings = classForName("nrio.reports.PageSettings")) };
				mo = getBeanClass().getMethod("drawPage", parameters);
			} catch (Throwable th) {
				handleException(th);
				// With two parameters, findMethod returns whichever public drawPage of arity two
				// comes first in getMethods order. That can be a (Graphics, int) overload if the
				// bean has one, not the (int, PageSettings) method wanted here.
				mo = findMethod(getBeanClass(), "drawPage", 2);
			}
			try {
				// The names arg1 and arg2 are positional; the display names are what builder tools
				// show for each argument.
				ParameterDescriptor pdo1 = new ParameterDescriptor();
				pdo1.setName("arg1");
				pdo1.setDisplayName("pageNumber");
				ParameterDescriptor pdo2 = new ParameterDescriptor();
				pdo2.setName("arg2");
				pdo2.setDisplayName("genSettings");
				ParameterDescriptor[] pdos = { pdo1, pdo2 };
				mdo = new MethodDescriptor(mo, pdos);
			} catch (Throwable th) {
				handleException(th);
				mdo = new MethodDescriptor(mo);
			}
			// Reached only when some descriptor was built; drawPage_intMethodDescriptor sets no
			// short description at all.
			mdo.setShortDescription("drawPage(int, nrio.reports.PageSettings)");
		} catch (Throwable th) {
			handleException(th);
		}
		return mdo;
	}

	/**
	 * Same lookup and fallback pattern for drawPage(int). Like the (int, PageSettings) variant, it
	 * is left out of getMethodDescriptors.
	 */
	public MethodDescriptor drawPage_intMethodDescriptor() {
		MethodDescriptor mdo = null;
		try {
			Method mo = null;
			try {
				Class[] parameters = { java.lang.Integer.TYPE };
				mo = getBeanClass().getMethod("drawPage", parameters);
			} catch (Throwable th) {
				handleException(th);
				mo = findMethod(getBeanClass(), "drawPage", 1);
			}
			try {
				ParameterDescriptor pdo1 = new ParameterDescriptor();
				pdo1.setName("arg1");
				pdo1.setDisplayName("pageNumber");
				ParameterDescriptor[] pdos = { pdo1 };
				mdo = new MethodDescriptor(mo, pdos);
			} catch (Throwable th) {
				handleException(th);
				mdo = new MethodDescriptor(mo);
			}
		} catch (Throwable th) {
			handleException(th);
		}
		return mdo;
	}

	/**
	 * Descriptor for drawPage(Graphics, int, PageSettings) and the first entry in
	 * getMethodDescriptors. Its Graphics and PageSettings classes come from the shared static
	 * cache.
	 */
	public MethodDescriptor drawPage_javaawtGraphics_int_nrioreportsPageSettingsMethodDescriptor() {
		MethodDescriptor mdo = null;
		try {
			Method mo = null;
			try {
				Class[] parameters = {
						(class$java$awt$Graphics != null) ? class$java$awt$Graphics : (class$java$awt$Graphics = classForName("java.awt.Graphics")),
						java.lang.Integer.TYPE,
						(class$nrio$reports$PageSettings != null) ? class$nrio$reports$PageSettings
								: (class$nrio$reports$PageSettings = classForName("nrio.reports.PageSettings")) };
				mo = getBeanClass().getMethod("drawPage", parameters);
			} catch (Throwable th) {
				handleException(th);
				mo = findMethod(getBeanClass(), "drawPage", 3);
			}
			try {
				ParameterDescriptor pdo1 = new ParameterDescriptor();
				pdo1.setName("arg1");
				pdo1.setDisplayName("g");
				ParameterDescriptor pdo2 = new ParameterDescriptor();
				pdo2.setName("arg2");
				pdo2.setDisplayName("pageNumber");
				ParameterDescriptor pdo3 = new ParameterDescriptor();
				pdo3.setName("arg3");
				pdo3.setDisplayName("genSettings");
				ParameterDescriptor[] pdos = { pdo1, pdo2, pdo3 };
				mdo = new MethodDescriptor(mo, pdos);
			} catch (Throwable th) {
				handleException(th);
				mdo = new MethodDescriptor(mo);
			}
			mdo.setShortDescription("drawPage(java.awt.Graphics, int, nrio.reports.PageSettings)");
		} catch (Throwable th) {
			handleException(th);
		}
		return mdo;
	}

	/**
	 * Descriptor for the two-argument drawPage(Graphics, int) and the second entry in
	 * getMethodDescriptors. Its parameter labels and short description are the strings set below.
	 */
	public MethodDescriptor drawPage_javaawtGraphics_intMethodDescriptor() {
		MethodDescriptor mdo = null;
		try {
			Method mo = null;
			try {
				Class[] parameters = { (class$java$awt$Graphics != null) ? class$java$awt$Graphics : (class$java$awt$Graphics = classForName("java.awt.Graphics")),
						java.lang.Integer.TYPE };
				mo = getBeanClass().getMethod("drawPage", parameters);
			} catch (Throwable th) {
				handleException(th);
				mo = findMethod(getBeanClass(), "drawPage", 2);
			}
			try {
				ParameterDescriptor pdo1 = new ParameterDescriptor();
				pdo1.setName("arg1");
				pdo1.setDisplayName("pageNumber");
				ParameterDescriptor pdo2 = new ParameterDescriptor();
				pdo2.setName("arg2");
				pdo2.setDisplayName("genSettings");
				ParameterDescriptor[] pdos = { pdo1, pdo2 };
				mdo = new MethodDescriptor(mo, pdos);
			} catch (Throwable th) {
				handleException(th);
				mdo = new MethodDescriptor(mo);
			}
			mdo.setShortDescription("drawPage(int, nrio.reports.PageSettings)");
		} catch (Throwable th) {
			handleException(th);
		}
		return mdo;
	}

	/**
	 * Returns the first public method, inherited ones included, whose name and parameter count
	 * match. The order of getMethods is unspecified, so among overloads of equal arity the pick is
	 * not fixed. Returns null when nothing matches or when reflection throws, for example for a
	 * null clz.
	 */
	public static Method findMethod(Class clz, String name, int numParams) {
		try {
			Method lst[] = clz.getMethods();
			for (int i = 0; i < lst.length; i++) {
				Method mn = lst[i];
				if (mn.getParameterTypes().length == numParams && mn.getName().equals(name)) { return mn; }
			}
		} catch (Throwable th) {
			return null;
		}
		return null;
	}

	/**
	 * The generalSettings property pairs getGeneralSettings() with
	 * setGeneralSettings(PageSettings).
	 */
	public PropertyDescriptor generalSettingsPropertyDescriptor() {
		PropertyDescriptor pdc = null;
		try {
			try {
				Method md_rd = null;
				Method md_wt = null;
				try {
					Class[] parameters = {};
					md_rd = getBeanClass().getMethod("getGeneralSettings", parameters);
				} catch (Throwable th) {
					handleException(th);
					md_rd = findMethod(getBeanClass(), "getGeneralSettings", 0);
				}
				try {
					Class[] parameters = { (class$nrio$reports$PageSettings != null) ? class$nrio$reports$PageSettings
							: (class$nrio$reports$PageSettings = classForName("nrio.reports.PageSettings")) };
					md_wt = getBeanClass().getMethod("setGeneralSettings", parameters);
				} catch (Throwable th) {
					handleException(th);
					md_wt = findMethod(getBeanClass(), "setGeneralSettings", 1);
				}
				// Passing explicit Methods skips name-based discovery. If the constructor rejects
				// the pair, for instance a getter and setter whose types disagree, the fallback
				// below is used.
				pdc = new PropertyDescriptor("generalSettings", md_rd, md_wt);
			} catch (Throwable th) {
				handleException(th);
				// The fallback lets PropertyDescriptor find the getter (get or is prefix) and the
				// setter by the JavaBeans naming rules; it throws if either is missing.
				pdc = new PropertyDescriptor("generalSettings", getBeanClass());
			}
			// Marks the property as firing PropertyChangeEvents. If both constructors failed, pdc
			// is null here and the resulting NullPointerException is swallowed, so null is
			// returned.
			pdc.setBound(true);
		} catch (Throwable th) {
			handleException(th);
		}
		return pdc;
	}

	/**
	 * Static so findMethod callers and every descriptor method share the one cached PageLayout
	 * Class.
	 */
	public static Class getBeanClass() {
		return (class$nrio$reports$PageLayout != null) ? class$nrio$reports$PageLayout : (class$nrio$reports$PageLayout = classForName("nrio.reports.PageLayout"));
	}

	public static String getBeanClassName() {
		return "nrio.reports.PageLayout";
	}

	@Override
	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor dx = null;
		try {
			// Bean class, display name and short description all use the fully qualified class
			// name. Any failure is dropped without a handleException call, and null is returned.
			dx = new BeanDescriptor((class$nrio$reports$PageLayout != null) ? class$nrio$reports$PageLayout : (class$nrio$reports$PageLayout = classForName("nrio.reports.PageLayout")));
			dx.setDisplayName("nrio.reports.PageLayout");
			dx.setShortDescription("nrio.reports.PageLayout");
		} catch (Throwable th) {
		}
		return dx;
	}

	@Override
	public EventSetDescriptor[] getEventSetDescriptors() {
		try {
			// An empty array rather than null tells the introspector the bean has no event sets,
			// so none are derived from listener methods by reflection.
			EventSetDescriptor[] eds = {};
			return eds;
		} catch (Throwable th) {
			handleException(th);
			return null;
		}
	}

	/**
	 * SimpleBeanInfo.loadImage reads the named GIF as a resource relative to this class and gives
	 * null if it is missing. An icon kind outside the four constants also yields null.
	 */
	@Override
	public java.awt.Image getIcon(int iconKind) {
		Image img = null;
		// The four BeanInfo icon constants are distinct, so at most one branch assigns img.
		if (iconKind == BeanInfo.ICON_COLOR_16x16) {
			img = loadImage("ply16c.gif");
		}
		if (iconKind == BeanInfo.ICON_MONO_16x16) {
			img = loadImage("ply16m.gif");
		}
		if (iconKind == BeanInfo.ICON_COLOR_32x32) {
			img = loadImage("ply32c.gif");
		}
		if (iconKind == BeanInfo.ICON_MONO_32x32) {
			img = loadImage("ply32m.gif");
		}
		return img;
	}

	@Override
	public MethodDescriptor[] getMethodDescriptors() {
		try {
			// Only the two Graphics-taking drawPage overloads are listed. A descriptor that failed
			// becomes a null element rather than a shorter array.
			MethodDescriptor[] mds = { drawPage_javaawtGraphics_int_nrioreportsPageSettingsMethodDescriptor(), drawPage_javaawtGraphics_intMethodDescriptor(), };
			return mds;
		} catch (Throwable th) {
			handleException(th);
			return null;
		}
	}

	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// Five properties in alphabetical order; an entry is null if its descriptor could not
			// be built. A non-null array makes the introspector use these instead of discovering
			// properties by reflection.
			PropertyDescriptor[] pds = { generalSettingsPropertyDescriptor(), numOfPagesPropertyDescriptor(), pageHeightPropertyDescriptor(), pageSizePropertyDescriptor(),
					pageWidthPropertyDescriptor(), };
			return pds;
		} catch (Throwable th) {
			handleException(th);
			return null;
		}
	}

	/**
	 * Does nothing with the Throwable, so every fallback path runs silently with no logging.
	 */
	private void handleException(Throwable th) {
	}

	/**
	 * numOfPages pairs getNumOfPages() with setNumOfPages(int), using the same fallback chain and
	 * bound flag as generalSettings.
	 */
	public PropertyDescriptor numOfPagesPropertyDescriptor() {
		PropertyDescriptor pdc = null;
		try {
			try {
				Method md_rd = null;
				Method md_wt = null;
				try {
					Class[] parameters = {};
					md_rd = getBeanClass().getMethod("getNumOfPages", parameters);
				} catch (Throwable th) {
					handleException(th);
					md_rd = findMethod(getBeanClass(), "getNumOfPages", 0);
				}
				try {
					Class[] parameters = { java.lang.Integer.TYPE };
					md_wt = getBeanClass().getMethod("setNumOfPages", parameters);
				} catch (Throwable th) {
					handleException(th);
					md_wt = findMethod(getBeanClass(), "setNumOfPages", 1);
				}
				pdc = new PropertyDescriptor("numOfPages", md_rd, md_wt);
			} catch (Throwable th) {
				handleException(th);
				pdc = new PropertyDescriptor("numOfPages", getBeanClass());
			}
			pdc.setBound(true);
		} catch (Throwable th) {
			handleException(th);
		}
		return pdc;
	}

	/**
	 * pageHeight pairs getPageHeight() with setPageHeight(int), using the same fallback chain.
	 */
	public PropertyDescriptor pageHeightPropertyDescriptor() {
		PropertyDescriptor pdc = null;
		try {
			try {
				Method md_rd = null;
				Method md_wt = null;
				try {
					Class[] parameters = {};
					md_rd = getBeanClass().getMethod("getPageHeight", parameters);
				} catch (Throwable th) {
					handleException(th);
					md_rd = findMethod(getBeanClass(), "getPageHeight", 0);
				}
				try {
					Class[] parameters = { java.lang.Integer.TYPE };
					md_wt = getBeanClass().getMethod("setPageHeight", parameters);
				} catch (Throwable th) {
					handleException(th);
					md_wt = findMethod(getBeanClass(), "setPageHeight", 1);
				}
				pdc = new PropertyDescriptor("pageHeight", md_rd, md_wt);
			} catch (Throwable th) {
				handleException(th);
				pdc = new PropertyDescriptor("pageHeight", getBeanClass());
			}
			pdc.setBound(true);
		} catch (Throwable th) {
			handleException(th);
		}
		return pdc;
	}

	/**
	 * pageSize pairs getPageSize() with setPageSize(Dimension). The Dimension class is cached in
	 * its own static field.
	 */
	public PropertyDescriptor pageSizePropertyDescriptor() {
		PropertyDescriptor pdc = null;
		try {
			try {
				Method md_rd = null;
				Method md_wt = null;
				try {
					Class[] parameters = {};
					md_rd = getBeanClass().getMethod("getPageSize", parameters);
				} catch (Throwable th) {
					handleException(th);
					md_rd = findMethod(getBeanClass(), "getPageSize", 0);
				}
				try {
					Class[] parameters = {
							(class$java$awt$Dimension != null) ? class$java$awt$Dimension : (class$java$awt$Dimension = classForName("java.awt.Dimension")) };
					md_wt = getBeanClass().getMethod("setPageSize", parameters);
				} catch (Throwable th) {
					handleException(th);
					md_wt = findMethod(getBeanClass(), "setPageSize", 1);
				}
				pdc = new PropertyDescriptor("pageSize", md_rd, md_wt);
			} catch (Throwable th) {
				handleException(th);
				pdc = new PropertyDescriptor("pageSize", getBeanClass());
			}
			pdc.setBound(true);
		} catch (Throwable th) {
			handleException(th);
		}
		return pdc;
	}

	/**
	 * pageWidth pairs getPageWidth() with setPageWidth(int), using the same fallback chain.
	 */
	public PropertyDescriptor pageWidthPropertyDescriptor() {
		PropertyDescriptor pdc = null;
		try {
			try {
				Method md_rd = null;
				Method md_wt = null;
				try {
					Class[] parameters = {};
					md_rd = getBeanClass().getMethod("getPageWidth", parameters);
				} catch (Throwable th) {
					handleException(th);
					md_rd = findMethod(getBeanClass(), "getPageWidth", 0);
				}
				try {
					Class[] parameters = { java.lang.Integer.TYPE };
					md_wt = getBeanClass().getMethod("setPageWidth", parameters);
				} catch (Throwable th) {
					handleException(th);
					md_wt = findMethod(getBeanClass(), "setPageWidth", 1);
				}
				pdc = new PropertyDescriptor("pageWidth", md_rd, md_wt);
			} catch (Throwable th) {
				handleException(th);
				pdc = new PropertyDescriptor("pageWidth", getBeanClass());
			}
			pdc.setBound(true);
		} catch (Throwable th) {
			handleException(th);
		}
		return pdc;
	}

	/**
	 * Each field stays null until the first ternary that needs it calls classForName. After that
	 * the Class is reused by every instance.
	 */
	static Class class$nrio$reports$PageSettings;
	static Class class$java$awt$Graphics;
	static Class class$nrio$reports$PageLayout;
	static Class class$java$awt$Dimension;

	/**
	 * Loads a class through Class.forName, which uses the class loader that defined this class.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			// Rethrowing as an unchecked Error lets the caching ternaries call this without a
			// throws clause. The descriptor methods' catch of Throwable still intercepts it.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
