package nrio.reports;

import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

/**
 * Describes the bean class named by getBeanClassName to java.beans introspection: 21 bound
 * properties, no events and no extra methods. Every lookup failure goes to handleException, which
 * discards it, so a missing accessor shows up only as a null or reduced descriptor, never as an
 * error.
 */
public class PageSettingsBeanInfo extends SimpleBeanInfo
{

	/**
	 * Builds the bound headerText descriptor, a String property. It tries three lookups in turn:
	 * the exact public signature, then findMethod by name and parameter count, then the bean
	 * class's own get/set naming scan. Returns null when all three fail.
	 */
	public PropertyDescriptor headerTextPropertyDescriptor()
	{
		// property descriptor
		PropertyDescriptor headerTextPropertyDescriptor = null;
		try
		{
			try
			{
				// set the reader and writer methods
				Method readMethod = null;
				Method writeMethod = null;

				try
				{
					Class[] methodParams = new Class[]{};
					// An empty parameter array selects the no-argument getter. getMethod sees only
					// public methods, inherited ones included.
					readMethod = getBeanClass().getMethod("getHeaderText", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no read method, search for it
				if(readMethod == null)
					readMethod = findMethod(getBeanClass(), "getHeaderText", 0);

				// get the write method
				try
				{
					// Reference parameter types are loaded by name. A failure here leaves
					// writeMethod null and falls through to findMethod.
					Class[] methodParams = new Class[]{ Class.forName("java.lang.String") };
					writeMethod = getBeanClass().getMethod("setHeaderText", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no write method, search for it
				if(writeMethod == null)
					writeMethod = findMethod(getBeanClass(), "setHeaderText", 1);

				// A null read or write method gives a write-only or read-only property. If the
				// pair is rejected, for example when the getter's return type does not match the
				// setter's parameter, the IntrospectionException lands in the catch below.
				headerTextPropertyDescriptor = new PropertyDescriptor("headerText", readMethod, writeMethod);
			}
			catch(Throwable th)
			{
				handleException(th);
				// The fallback relies on the standard getHeaderText/setHeaderText names. If it
				// throws, the outer catch takes over, setBound is skipped and the method returns
				// null.
				headerTextPropertyDescriptor = new PropertyDescriptor("headerText", getBeanClass());
			}
			// This declares that tools may expect a PropertyChangeEvent whenever the property
			// changes.
			headerTextPropertyDescriptor.setBound(true);
		}
		catch(Throwable th)
		{
			// Reached only when the fallback constructor also failed, so the descriptor is still
			// null here.
			handleException(th);
		}

		// return the property descriptor
		return headerTextPropertyDescriptor;
	}

	/**
	 * Same steps as headerTextPropertyDescriptor. The setter is matched on a java.awt.Color
	 * parameter.
	 */
	public PropertyDescriptor pageBGPropertyDescriptor()
	{
		// property descriptor
		PropertyDescriptor pageBGPropertyDescriptor = null;
		try
		{
			try
			{
				// set the reader and writer methods
				Method readMethod = null;
				Method writeMethod = null;

				try
				{
					Class[] methodParams = new Class[]{};
					readMethod = getBeanClass().getMethod("getPageBG", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no read method, search for it
				if(readMethod == null)
					readMethod = findMethod(getBeanClass(), "getPageBG", 0);

				// get the write method
				try
				{
					Class[] methodParams = new Class[]{ Class.forName("java.awt.Color") };
					writeMethod = getBeanClass().getMethod("setPageBG", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no write method, search for it
				if(writeMethod == null)
					writeMethod = findMethod(getBeanClass(), "setPageBG", 1);

				pageBGPropertyDescriptor = new PropertyDescriptor("pageBG", readMethod, writeMethod);
			}
			catch(Throwable th)
			{
				handleException(th);
				pageBGPropertyDescriptor = new PropertyDescriptor("pageBG", getBeanClass());
			}
			pageBGPropertyDescriptor.setBound(true);
		}
		catch(Throwable th)
		{
			handleException(th);
		}

		// return the property descriptor
		return pageBGPropertyDescriptor;
	}

	/**
	 * Same steps as headerTextPropertyDescriptor. The setter is matched on a java.awt.Color
	 * parameter.
	 */
	public PropertyDescriptor pageFGPropertyDescriptor()
	{
		// property descriptor
		PropertyDescriptor pageFGPropertyDescriptor = null;
		try
		{
			try
			{
				// set the reader and writer methods
				Method readMethod = null;
				Method writeMethod = null;

				try
				{
					Class[] methodParams = new Class[]{};
					readMethod = getBeanClass().getMethod("getPageFG", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no read method, search for it
				if(readMethod == null)
					readMethod = findMethod(getBeanClass(), "getPageFG", 0);

				// get the write method
				try
				{
					Class[] methodParams = new Class[]{ Class.forName("java.awt.Color") };
					writeMethod = getBeanClass().getMethod("setPageFG", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no write method, search for it
				if(writeMethod == null)
					writeMethod = findMethod(getBeanClass(), "setPageFG", 1);

				pageFGPropertyDescriptor = new PropertyDescriptor("pageFG", readMethod, writeMethod);
			}
			catch(Throwable th)
			{
				handleException(th);
				pageFGPropertyDescriptor = new PropertyDescriptor("pageFG", getBeanClass());
			}
			pageFGPropertyDescriptor.setBound(true);
		}
		catch(Throwable th)
		{
			handleException(th);
		}

		// return the property descriptor
		return pageFGPropertyDescriptor;
	}

	/**
	 * Same steps as headerTextPropertyDescriptor. The setter is matched on a String parameter.
	 */
	public PropertyDescriptor footerTextPropertyDescriptor()
	{
		// property descriptor
		PropertyDescriptor footerTextPropertyDescriptor = null;
		try
		{
			try
			{
				// set the reader and writer methods
				Method readMethod = null;
				Method writeMethod = null;

				try
				{
					Class[] methodParams = new Class[]{};
					readMethod = getBeanClass().getMethod("getFooterText", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no read method, search for it
				if(readMethod == null)
					readMethod = findMethod(getBeanClass(), "getFooterText", 0);

				// get the write method
				try
				{
					Class[] methodParams = new Class[]{ Class.forName("java.lang.String") };
					writeMethod = getBeanClass().getMethod("setFooterText", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no write method, search for it
				if(writeMethod == null)
					writeMethod = findMethod(getBeanClass(), "setFooterText", 1);

				footerTextPropertyDescriptor = new PropertyDescriptor("footerText", readMethod, writeMethod);
			}
			catch(Throwable th)
			{
				handleException(th);
				footerTextPropertyDescriptor = new PropertyDescriptor("footerText", getBeanClass());
			}
			footerTextPropertyDescriptor.setBound(true);
		}
		catch(Throwable th)
		{
			handleException(th);
		}

		// return the property descriptor
		return footerTextPropertyDescriptor;
	}

	/**
	 * Same steps as headerTextPropertyDescriptor. The setter is matched on an int parameter.
	 */
	public PropertyDescriptor headerAlignPropertyDescriptor()
	{
		// property descriptor
		PropertyDescriptor headerAlignPropertyDescriptor = null;
		try
		{
			try
			{
				// set the reader and writer methods
				Method readMethod = null;
				Method writeMethod = null;

				try
				{
					Class[] methodParams = new Class[]{};
					readMethod = getBeanClass().getMethod("getHeaderAlign", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no read method, search for it
				if(readMethod == null)
					readMethod = findMethod(getBeanClass(), "getHeaderAlign", 0);

				// get the write method
				try
				{
					// Primitive parameters use int.class because Class.forName cannot load a
					// primitive type by name.
					Class[] methodParams = new Class[]{ int.class };
					writeMethod = getBeanClass().getMethod("setHeaderAlign", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no write method, search for it
				if(writeMethod == null)
					writeMethod = findMethod(getBeanClass(), "setHeaderAlign", 1);

				headerAlignPropertyDescriptor = new PropertyDescriptor("headerAlign", readMethod, writeMethod);
			}
			catch(Throwable th)
			{
				handleException(th);
				headerAlignPropertyDescriptor = new PropertyDescriptor("headerAlign", getBeanClass());
			}
			headerAlignPropertyDescriptor.setBound(true);
		}
		catch(Throwable th)
		{
			handleException(th);
		}

		// return the property descriptor
		return headerAlignPropertyDescriptor;
	}

	/**
	 * Same steps as headerTextPropertyDescriptor. The setter is matched on an int parameter.
	 */
	public PropertyDescriptor pageAlignPropertyDescriptor()
	{
		// property descriptor
		PropertyDescriptor pageAlignPropertyDescriptor = null;
		try
		{
			try
			{
				// set the reader and writer methods
				Method readMethod = null;
				Method writeMethod = null;

				try
				{
					Class[] methodParams = new Class[]{};
					readMethod = getBeanClass().getMethod("getPageAlign", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no read method, search for it
				if(readMethod == null)
					readMethod = findMethod(getBeanClass(), "getPageAlign", 0);

				// get the write method
				try
				{
					Class[] methodParams = new Class[]{ int.class };
					writeMethod = getBeanClass().getMethod("setPageAlign", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no write method, search for it
				if(writeMethod == null)
					writeMethod = findMethod(getBeanClass(), "setPageAlign", 1);

				pageAlignPropertyDescriptor = new PropertyDescriptor("pageAlign", readMethod, writeMethod);
			}
			catch(Throwable th)
			{
				handleException(th);
				pageAlignPropertyDescriptor = new PropertyDescriptor("pageAlign", getBeanClass());
			}
			pageAlignPropertyDescriptor.setBound(true);
		}
		catch(Throwable th)
		{
			handleException(th);
		}

		// return the property descriptor
		return pageAlignPropertyDescriptor;
	}

	/**
	 * Same steps as headerTextPropertyDescriptor. The setter is matched on an int parameter.
	 */
	public PropertyDescriptor topMarginPropertyDescriptor()
	{
		// property descriptor
		PropertyDescriptor topMarginPropertyDescriptor = null;
		try
		{
			try
			{
				// set the reader and writer methods
				Method readMethod = null;
				Method writeMethod = null;

				try
				{
					Class[] methodParams = new Class[]{};
					readMethod = getBeanClass().getMethod("getTopMargin", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no read method, search for it
				if(readMethod == null)
					readMethod = findMethod(getBeanClass(), "getTopMargin", 0);

				// get the write method
				try
				{
					Class[] methodParams = new Class[]{ int.class };
					writeMethod = getBeanClass().getMethod("setTopMargin", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no write method, search for it
				if(writeMethod == null)
					writeMethod = findMethod(getBeanClass(), "setTopMargin", 1);

				topMarginPropertyDescriptor = new PropertyDescriptor("topMargin", readMethod, writeMethod);
			}
			catch(Throwable th)
			{
				handleException(th);
				topMarginPropertyDescriptor = new PropertyDescriptor("topMargin", getBeanClass());
			}
			topMarginPropertyDescriptor.setBound(true);
		}
		catch(Throwable th)
		{
			handleException(th);
		}

		// return the property descriptor
		return topMarginPropertyDescriptor;
	}

	/**
	 * Same steps as headerTextPropertyDescriptor. The setter is matched on an int parameter.
	 */
	public PropertyDescriptor bottomMarginPropertyDescriptor()
	{
		// property descriptor
		PropertyDescriptor bottomMarginPropertyDescriptor = null;
		try
		{
			try
			{
				// set the reader and writer methods
				Method readMethod = null;
				Method writeMethod = null;

				try
				{
					Class[] methodParams = new Class[]{};
					readMethod = getBeanClass().getMethod("getBottomMargin", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no read method, search for it
				if(readMethod == null)
					readMethod = findMethod(getBeanClass(), "getBottomMargin", 0);

				// get the write method
				try
				{
					Class[] methodParams = new Class[]{ int.class };
					writeMethod = getBeanClass().getMethod("setBottomMargin", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no write method, search for it
				if(writeMethod == null)
					writeMethod = findMethod(getBeanClass(), "setBottomMargin", 1);

				bottomMarginPropertyDescriptor = new PropertyDescriptor("bottomMargin", readMethod, writeMethod);
			}
			catch(Throwable th)
			{
				handleException(th);
				bottomMarginPropertyDescriptor = new PropertyDescriptor("bottomMargin", getBeanClass());
			}
			bottomMarginPropertyDescriptor.setBound(true);
		}
		catch(Throwable th)
		{
			handleException(th);
		}

		// return the property descriptor
		return bottomMarginPropertyDescriptor;
	}

	/**
	 * Same steps as headerTextPropertyDescriptor. The setter is matched on an int parameter.
	 */
	public PropertyDescriptor imageAlignPropertyDescriptor()
	{
		// property descriptor
		PropertyDescriptor imageAlignPropertyDescriptor = null;
		try
		{
			try
			{
				// set the reader and writer methods
				Method readMethod = null;
				Method writeMethod = null;

				try
				{
					Class[] methodParams = new Class[]{};
					readMethod = getBeanClass().getMethod("getImageAlign", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no read method, search for it
				if(readMethod == null)
					readMethod = findMethod(getBeanClass(), "getImageAlign", 0);

				// get the write method
				try
				{
					Class[] methodParams = new Class[]{ int.class };
					writeMethod = getBeanClass().getMethod("setImageAlign", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no write method, search for it
				if(writeMethod == null)
					writeMethod = findMethod(getBeanClass(), "setImageAlign", 1);

				imageAlignPropertyDescriptor = new PropertyDescriptor("imageAlign", readMethod, writeMethod);
			}
			catch(Throwable th)
			{
				handleException(th);
				imageAlignPropertyDescriptor = new PropertyDescriptor("imageAlign", getBeanClass());
			}
			imageAlignPropertyDescriptor.setBound(true);
		}
		catch(Throwable th)
		{
			handleException(th);
		}

		// return the property descriptor
		return imageAlignPropertyDescriptor;
	}

	/**
	 * Gets the bean's <code>EventSetDescriptor</code>s.
	 * @return An array of EventSetDescriptors describing the kinds of 
	 * events fired by this bean.
	 */
	public EventSetDescriptor[] getEventSetDescriptors()
	{
		// event set descriptors
		try
		{
			// An empty array, unlike null, tells the Introspector the bean has no event sets, so
			// it skips automatic event analysis.
			return new EventSetDescriptor[] {
			};
		}
		catch(Throwable th)
		{
			handleException(th);
		}
		return null;
	}

	/**
	 * Same steps as headerTextPropertyDescriptor. The setter is matched on a java.awt.Color
	 * parameter.
	 */
	public PropertyDescriptor headerBGPropertyDescriptor()
	{
		// property descriptor
		PropertyDescriptor headerBGPropertyDescriptor = null;
		try
		{
			try
			{
				// set the reader and writer methods
				Method readMethod = null;
				Method writeMethod = null;

				try
				{
					Class[] methodParams = new Class[]{};
					readMethod = getBeanClass().getMethod("getHeaderBG", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no read method, search for it
				if(readMethod == null)
					readMethod = findMethod(getBeanClass(), "getHeaderBG", 0);

				// get the write method
				try
				{
					Class[] methodParams = new Class[]{ Class.forName("java.awt.Color") };
					writeMethod = getBeanClass().getMethod("setHeaderBG", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no write method, search for it
				if(writeMethod == null)
					writeMethod = findMethod(getBeanClass(), "setHeaderBG", 1);

				headerBGPropertyDescriptor = new PropertyDescriptor("headerBG", readMethod, writeMethod);
			}
			catch(Throwable th)
			{
				handleException(th);
				headerBGPropertyDescriptor = new PropertyDescriptor("headerBG", getBeanClass());
			}
			headerBGPropertyDescriptor.setBound(true);
		}
		catch(Throwable th)
		{
			handleException(th);
		}

		// return the property descriptor
		return headerBGPropertyDescriptor;
	}

	/**
	 * Same steps as headerTextPropertyDescriptor. The setter is matched on an int parameter.
	 */
	public PropertyDescriptor footerAlignPropertyDescriptor()
	{
		// property descriptor
		PropertyDescriptor footerAlignPropertyDescriptor = null;
		try
		{
			try
			{
				// set the reader and writer methods
				Method readMethod = null;
				Method writeMethod = null;

				try
				{
					Class[] methodParams = new Class[]{};
					readMethod = getBeanClass().getMethod("getFooterAlign", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no read method, search for it
				if(readMethod == null)
					readMethod = findMethod(getBeanClass(), "getFooterAlign", 0);

				// get the write method
				try
				{
					Class[] methodParams = new Class[]{ int.class };
					writeMethod = getBeanClass().getMethod("setFooterAlign", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no write method, search for it
				if(writeMethod == null)
					writeMethod = findMethod(getBeanClass(), "setFooterAlign", 1);

				footerAlignPropertyDescriptor = new PropertyDescriptor("footerAlign", readMethod, writeMethod);
			}
			catch(Throwable th)
			{
				handleException(th);
				footerAlignPropertyDescriptor = new PropertyDescriptor("footerAlign", getBeanClass());
			}
			footerAlignPropertyDescriptor.setBound(true);
		}
		catch(Throwable th)
		{
			handleException(th);
		}

		// return the property descriptor
		return footerAlignPropertyDescriptor;
	}

	/**
	 * Same steps as headerTextPropertyDescriptor. The setter is matched on an int parameter.
	 */
	public PropertyDescriptor rightMarginPropertyDescriptor()
	{
		// property descriptor
		PropertyDescriptor rightMarginPropertyDescriptor = null;
		try
		{
			try
			{
				// set the reader and writer methods
				Method readMethod = null;
				Method writeMethod = null;

				try
				{
					Class[] methodParams = new Class[]{};
					readMethod = getBeanClass().getMethod("getRightMargin", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no read method, search for it
				if(readMethod == null)
					readMethod = findMethod(getBeanClass(), "getRightMargin", 0);

				// get the write method
				try
				{
					Class[] methodParams = new Class[]{ int.class };
					writeMethod = getBeanClass().getMethod("setRightMargin", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no write method, search for it
				if(writeMethod == null)
					writeMethod = findMethod(getBeanClass(), "setRightMargin", 1);

				rightMarginPropertyDescriptor = new PropertyDescriptor("rightMargin", readMethod, writeMethod);
			}
			catch(Throwable th)
			{
				handleException(th);
				rightMarginPropertyDescriptor = new PropertyDescriptor("rightMargin", getBeanClass());
			}
			rightMarginPropertyDescriptor.setBound(true);
		}
		catch(Throwable th)
		{
			handleException(th);
		}

		// return the property descriptor
		return rightMarginPropertyDescriptor;
	}

	/**
	 * Same steps as headerTextPropertyDescriptor. The setter is matched on an int parameter.
	 */
	public PropertyDescriptor footerHeightPropertyDescriptor()
	{
		// property descriptor
		PropertyDescriptor footerHeightPropertyDescriptor = null;
		try
		{
			try
			{
				// set the reader and writer methods
				Method readMethod = null;
				Method writeMethod = null;

				try
				{
					Class[] methodParams = new Class[]{};
					readMethod = getBeanClass().getMethod("getFooterHeight", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no read method, search for it
				if(readMethod == null)
					readMethod = findMethod(getBeanClass(), "getFooterHeight", 0);

				// get the write method
				try
				{
					Class[] methodParams = new Class[]{ int.class };
					writeMethod = getBeanClass().getMethod("setFooterHeight", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no write method, search for it
				if(writeMethod == null)
					writeMethod = findMethod(getBeanClass(), "setFooterHeight", 1);

				footerHeightPropertyDescriptor = new PropertyDescriptor("footerHeight", readMethod, writeMethod);
			}
			catch(Throwable th)
			{
				handleException(th);
				footerHeightPropertyDescriptor = new PropertyDescriptor("footerHeight", getBeanClass());
			}
			footerHeightPropertyDescriptor.setBound(true);
		}
		catch(Throwable th)
		{
			handleException(th);
		}

		// return the property descriptor
		return footerHeightPropertyDescriptor;
	}

	/**
	 * Same steps as headerTextPropertyDescriptor. The setter is matched on an int parameter.
	 */
	public PropertyDescriptor leftMarginPropertyDescriptor()
	{
		// property descriptor
		PropertyDescriptor leftMarginPropertyDescriptor = null;
		try
		{
			try
			{
				// set the reader and writer methods
				Method readMethod = null;
				Method writeMethod = null;

				try
				{
					Class[] methodParams = new Class[]{};
					readMethod = getBeanClass().getMethod("getLeftMargin", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no read method, search for it
				if(readMethod == null)
					readMethod = findMethod(getBeanClass(), "getLeftMargin", 0);

				// get the write method
				try
				{
					Class[] methodParams = new Class[]{ int.class };
					writeMethod = getBeanClass().getMethod("setLeftMargin", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no write method, search for it
				if(writeMethod == null)
					writeMethod = findMethod(getBeanClass(), "setLeftMargin", 1);

				leftMarginPropertyDescriptor = new PropertyDescriptor("leftMargin", readMethod, writeMethod);
			}
			catch(Throwable th)
			{
				handleException(th);
				leftMarginPropertyDescriptor = new PropertyDescriptor("leftMargin", getBeanClass());
			}
			leftMarginPropertyDescriptor.setBound(true);
		}
		catch(Throwable th)
		{
			handleException(th);
		}

		// return the property descriptor
		return leftMarginPropertyDescriptor;
	}

	/**
	 * Same steps as headerTextPropertyDescriptor. The setter is matched on a java.awt.Font
	 * parameter.
	 */
	public PropertyDescriptor footerFontPropertyDescriptor()
	{
		// property descriptor
		PropertyDescriptor footerFontPropertyDescriptor = null;
		try
		{
			try
			{
				// set the reader and writer methods
				Method readMethod = null;
				Method writeMethod = null;

				try
				{
					Class[] methodParams = new Class[]{};
					readMethod = getBeanClass().getMethod("getFooterFont", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no read method, search for it
				if(readMethod == null)
					readMethod = findMethod(getBeanClass(), "getFooterFont", 0);

				// get the write method
				try
				{
					Class[] methodParams = new Class[]{ Class.forName("java.awt.Font") };
					writeMethod = getBeanClass().getMethod("setFooterFont", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no write method, search for it
				if(writeMethod == null)
					writeMethod = findMethod(getBeanClass(), "setFooterFont", 1);

				footerFontPropertyDescriptor = new PropertyDescriptor("footerFont", readMethod, writeMethod);
			}
			catch(Throwable th)
			{
				handleException(th);
				footerFontPropertyDescriptor = new PropertyDescriptor("footerFont", getBeanClass());
			}
			footerFontPropertyDescriptor.setBound(true);
		}
		catch(Throwable th)
		{
			handleException(th);
		}

		// return the property descriptor
		return footerFontPropertyDescriptor;
	}

	/**
	 * Same steps as headerTextPropertyDescriptor. The setter is matched on a String parameter.
	 */
	public PropertyDescriptor imagePathPropertyDescriptor()
	{
		// property descriptor
		PropertyDescriptor imagePathPropertyDescriptor = null;
		try
		{
			try
			{
				// set the reader and writer methods
				Method readMethod = null;
				Method writeMethod = null;

				try
				{
					Class[] methodParams = new Class[]{};
					readMethod = getBeanClass().getMethod("getImagePath", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no read method, search for it
				if(readMethod == null)
					readMethod = findMethod(getBeanClass(), "getImagePath", 0);

				// get the write method
				try
				{
					Class[] methodParams = new Class[]{ Class.forName("java.lang.String") };
					writeMethod = getBeanClass().getMethod("setImagePath", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no write method, search for it
				if(writeMethod == null)
					writeMethod = findMethod(getBeanClass(), "setImagePath", 1);

				imagePathPropertyDescriptor = new PropertyDescriptor("imagePath", readMethod, writeMethod);
			}
			catch(Throwable th)
			{
				handleException(th);
				imagePathPropertyDescriptor = new PropertyDescriptor("imagePath", getBeanClass());
			}
			imagePathPropertyDescriptor.setBound(true);
		}
		catch(Throwable th)
		{
			handleException(th);
		}

		// return the property descriptor
		return imagePathPropertyDescriptor;
	}

	/**
	 * Same steps as headerTextPropertyDescriptor. The setter is matched on an int parameter.
	 */
	public PropertyDescriptor headerHeightPropertyDescriptor()
	{
		// property descriptor
		PropertyDescriptor headerHeightPropertyDescriptor = null;
		try
		{
			try
			{
				// set the reader and writer methods
				Method readMethod = null;
				Method writeMethod = null;

				try
				{
					Class[] methodParams = new Class[]{};
					readMethod = getBeanClass().getMethod("getHeaderHeight", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no read method, search for it
				if(readMethod == null)
					readMethod = findMethod(getBeanClass(), "getHeaderHeight", 0);

				// get the write method
				try
				{
					Class[] methodParams = new Class[]{ int.class };
					writeMethod = getBeanClass().getMethod("setHeaderHeight", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no write method, search for it
				if(writeMethod == null)
					writeMethod = findMethod(getBeanClass(), "setHeaderHeight", 1);

				headerHeightPropertyDescriptor = new PropertyDescriptor("headerHeight", readMethod, writeMethod);
			}
			catch(Throwable th)
			{
				handleException(th);
				headerHeightPropertyDescriptor = new PropertyDescriptor("headerHeight", getBeanClass());
			}
			headerHeightPropertyDescriptor.setBound(true);
		}
		catch(Throwable th)
		{
			handleException(th);
		}

		// return the property descriptor
		return headerHeightPropertyDescriptor;
	}

	/**
	 * The body is empty, so each caller carries on right after the failure with whatever value it
	 * already had.
	 */
	private void handleException(Throwable th) {}

	/**
	 * The bean class name.
	 */
	public static String getBeanClassName() { return "nrio.reports.PageSettings"; }

	/**
	 * Same steps as headerTextPropertyDescriptor. The setter is matched on a java.awt.Font
	 * parameter.
	 */
	public PropertyDescriptor headerFontPropertyDescriptor()
	{
		// property descriptor
		PropertyDescriptor headerFontPropertyDescriptor = null;
		try
		{
			try
			{
				// set the reader and writer methods
				Method readMethod = null;
				Method writeMethod = null;

				try
				{
					Class[] methodParams = new Class[]{};
					readMethod = getBeanClass().getMethod("getHeaderFont", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no read method, search for it
				if(readMethod == null)
					readMethod = findMethod(getBeanClass(), "getHeaderFont", 0);

				// get the write method
				try
				{
					Class[] methodParams = new Class[]{ Class.forName("java.awt.Font") };
					writeMethod = getBeanClass().getMethod("setHeaderFont", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no write method, search for it
				if(writeMethod == null)
					writeMethod = findMethod(getBeanClass(), "setHeaderFont", 1);

				headerFontPropertyDescriptor = new PropertyDescriptor("headerFont", readMethod, writeMethod);
			}
			catch(Throwable th)
			{
				handleException(th);
				headerFontPropertyDescriptor = new PropertyDescriptor("headerFont", getBeanClass());
			}
			headerFontPropertyDescriptor.setBound(true);
		}
		catch(Throwable th)
		{
			handleException(th);
		}

		// return the property descriptor
		return headerFontPropertyDescriptor;
	}

	/**
	 * Loads the bean class.
	 */
	public static Class getBeanClass()
	{
		try
		{
			// The one-argument forName resolves through this class's loader, so the bean class
			// must be visible from it. The class is looked up again on every call.
			return Class.forName(getBeanClassName());
		}
		catch(Throwable th)
		{
			// A ClassNotFoundException escapes unchecked and undeclared. The throw keyword is
			// there only for the compiler, since sneakyThrow never returns.
			throw sneakyThrow(th);
		}
	}

	/**
	 * Gets the bean's <code>MethodDescriptor</code>s.
	 * @return An array of MethodDescriptors describing the methods 
	 * implemented by this bean.
	 */
	public MethodDescriptor[] getMethodDescriptors()
	{
		// method descriptors
		try
		{
			// An empty array, unlike null, exposes no methods and suppresses automatic method
			// analysis.
			return new MethodDescriptor[] {
			};
		}
		catch(Throwable th)
		{
			handleException(th);
		}
		return null;
	}

	/**
	 * Same steps as headerTextPropertyDescriptor. The setter is matched on a java.awt.Color
	 * parameter.
	 */
	public PropertyDescriptor footerFGPropertyDescriptor()
	{
		// property descriptor
		PropertyDescriptor footerFGPropertyDescriptor = null;
		try
		{
			try
			{
				// set the reader and writer methods
				Method readMethod = null;
				Method writeMethod = null;

				try
				{
					Class[] methodParams = new Class[]{};
					readMethod = getBeanClass().getMethod("getFooterFG", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no read method, search for it
				if(readMethod == null)
					readMethod = findMethod(getBeanClass(), "getFooterFG", 0);

				// get the write method
				try
				{
					Class[] methodParams = new Class[]{ Class.forName("java.awt.Color") };
					writeMethod = getBeanClass().getMethod("setFooterFG", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no write method, search for it
				if(writeMethod == null)
					writeMethod = findMethod(getBeanClass(), "setFooterFG", 1);

				footerFGPropertyDescriptor = new PropertyDescriptor("footerFG", readMethod, writeMethod);
			}
			catch(Throwable th)
			{
				handleException(th);
				footerFGPropertyDescriptor = new PropertyDescriptor("footerFG", getBeanClass());
			}
			footerFGPropertyDescriptor.setBound(true);
		}
		catch(Throwable th)
		{
			handleException(th);
		}

		// return the property descriptor
		return footerFGPropertyDescriptor;
	}

	/**
	 * Same steps as headerTextPropertyDescriptor. The setter is matched on a java.awt.Color
	 * parameter.
	 */
	public PropertyDescriptor footerBGPropertyDescriptor()
	{
		// property descriptor
		PropertyDescriptor footerBGPropertyDescriptor = null;
		try
		{
			try
			{
				// set the reader and writer methods
				Method readMethod = null;
				Method writeMethod = null;

				try
				{
					Class[] methodParams = new Class[]{};
					readMethod = getBeanClass().getMethod("getFooterBG", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no read method, search for it
				if(readMethod == null)
					readMethod = findMethod(getBeanClass(), "getFooterBG", 0);

				// get the write method
				try
				{
					Class[] methodParams = new Class[]{ Class.forName("java.awt.Color") };
					writeMethod = getBeanClass().getMethod("setFooterBG", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no write method, search for it
				if(writeMethod == null)
					writeMethod = findMethod(getBeanClass(), "setFooterBG", 1);

				footerBGPropertyDescriptor = new PropertyDescriptor("footerBG", readMethod, writeMethod);
			}
			catch(Throwable th)
			{
				handleException(th);
				footerBGPropertyDescriptor = new PropertyDescriptor("footerBG", getBeanClass());
			}
			footerBGPropertyDescriptor.setBound(true);
		}
		catch(Throwable th)
		{
			handleException(th);
		}

		// return the property descriptor
		return footerBGPropertyDescriptor;
	}

	/**
	 * Same steps as headerTextPropertyDescriptor. The setter is matched on a java.awt.Color
	 * parameter.
	 */
	public PropertyDescriptor headerFGPropertyDescriptor()
	{
		// property descriptor
		PropertyDescriptor headerFGPropertyDescriptor = null;
		try
		{
			try
			{
				// set the reader and writer methods
				Method readMethod = null;
				Method writeMethod = null;

				try
				{
					Class[] methodParams = new Class[]{};
					readMethod = getBeanClass().getMethod("getHeaderFG", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no read method, search for it
				if(readMethod == null)
					readMethod = findMethod(getBeanClass(), "getHeaderFG", 0);

				// get the write method
				try
				{
					Class[] methodParams = new Class[]{ Class.forName("java.awt.Color") };
					writeMethod = getBeanClass().getMethod("setHeaderFG", methodParams);
				}
				catch(Throwable th) { handleException(th); }

				// no write method, search for it
				if(writeMethod == null)
					writeMethod = findMethod(getBeanClass(), "setHeaderFG", 1);

				headerFGPropertyDescriptor = new PropertyDescriptor("headerFG", readMethod, writeMethod);
			}
			catch(Throwable th)
			{
				handleException(th);
				headerFGPropertyDescriptor = new PropertyDescriptor("headerFG", getBeanClass());
			}
			headerFGPropertyDescriptor.setBound(true);
		}
		catch(Throwable th)
		{
			handleException(th);
		}

		// return the property descriptor
		return headerFGPropertyDescriptor;
	}

	/**
	 * Returns the first public method, inherited ones included, whose name and parameter count
	 * match, whatever its parameter types. Returns null when none matches, or when beanClass is
	 * null, because the resulting exception is swallowed.
	 */
	public static Method findMethod(Class beanClass, String methodName, int parameterCount)
	{
		try
		{
			// get the bean class methods
			Method methods[] = beanClass.getMethods();
			
			// getMethods returns methods in no fixed order. When two overloads share a name and
			// arity, which one is picked can differ between runs.
			for(int nCnt = 0; nCnt < methods.length; nCnt++)
			{
				// get the method
				Method method = methods[nCnt];
				
				// check the parameter count
				if(method.getParameterTypes().length != parameterCount)
					continue;
				
				// check the method name
				if(method.getName().equals(methodName) != true)
					continue;
				
				// method found
				return method;
			}
		}
		catch(Throwable th) {}
		
		// method not found
		return null;
	}

	/**
	 * Gets the bean's <code>PropertyDescriptor</code>s.
	 * @return An array of PropertyDescriptors describing the editable
	 * properties supported by this bean.
	 */
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		// property descriptors
		try
		{
			// Each entry is null when its descriptor could not be built, so consumers of this
			// array must allow for null elements. Entries are kept in alphabetical order of
			// property name.
			return new PropertyDescriptor[] {
				bottomMarginPropertyDescriptor(),
				footerAlignPropertyDescriptor(),
				footerBGPropertyDescriptor(),
				footerFGPropertyDescriptor(),
				footerFontPropertyDescriptor(),
				footerHeightPropertyDescriptor(),
				footerTextPropertyDescriptor(),
				headerAlignPropertyDescriptor(),
				headerBGPropertyDescriptor(),
				headerFGPropertyDescriptor(),
				headerFontPropertyDescriptor(),
				headerHeightPropertyDescriptor(),
				headerTextPropertyDescriptor(),
				imageAlignPropertyDescriptor(),
				imagePathPropertyDescriptor(),
				leftMarginPropertyDescriptor(),
				pageAlignPropertyDescriptor(),
				pageBGPropertyDescriptor(),
				pageFGPropertyDescriptor(),
				rightMarginPropertyDescriptor(),
				topMarginPropertyDescriptor()
			};
		}
		catch(Throwable th)
		{
			handleException(th);
		}
		// Returning null tells the Introspector to fall back to automatic analysis of the bean
		// class.
		return null;
	}

	/**
	 * Rethrows the given throwable unchanged without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast is erased at runtime, so the original throwable is rethrown unchanged. At the
		// call site T is inferred as RuntimeException, so no checked exception has to be declared.
		throw (T) thrown;
	}
}
