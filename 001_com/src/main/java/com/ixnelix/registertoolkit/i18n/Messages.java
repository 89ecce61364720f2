/*
 * Holds the application's current locale and resource bundle in static fields and serves localized
 * strings from it. loadLocales must run first: it parses a property stream that lists the
 * supported languages and names the bundle, which setLocale then opens through openBundle.
 * getString reads from whatever bundle is open, and refreshComponents walks a Swing container tree
 * so Refreshable components can reload their text after a locale change.
 */
package com.ixnelix.registertoolkit.i18n;

import com.ixnelix.registertoolkit.ui.AppState;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

public class Messages
{
	public static final String PREFIX_KEY = ""; //$NON-NLS-1$

	public static final String SUFFIX_KEY = ""; //$NON-NLS-1$

	public static final String COUNT_KEY = ""; //$NON-NLS-1$

	public static final int FIRST_INDEX = 0;

	public static final int SECOND_INDEX = FIRST_INDEX + 1;

	public static final String LANGUAGE_KEY = ""; //$NON-NLS-1$

	public static final String LOCALE_KEY = ""; //$NON-NLS-1$

	private static PropertyResourceBundle propertyBundle = null;

	private static Locale[] locales = null;

	private static Locale currentLocale = null;

	private static ResourceBundle resourceBundle = null;

	/**
	 * Fixed pairs of decoded strings, filled once by the static block below; lookup returns null
	 * for any key not among them.
	 */
	private static HashMap lookupTable = new HashMap();

	// Raised by refreshComponents while AppState.countRefreshes is set
	public static int refreshCount;

	static
	{
		lookupTable.put( decode( "" )//$NON-NLS-1$
		,
		decode( "" )//$NON-NLS-1$
		);
		
		lookupTable.put( decode( "" )//$NON-NLS-1$
		, 
		decode( "" )//$NON-NLS-1$
		);
	}

	public static String lookup( String key )
	{
		return( String )lookupTable.get( key );
	}

	public Messages()
	{
	}

	/**
	 * Returns false only when the stream cannot be parsed. Languages are read from numbered keys
	 * starting at 0 and stop at the first missing number, whose lookup throws; with entries 0, 1
	 * and 3 only two locales are kept, and with none the result is an empty array.
	 */
	public static boolean loadLocales( InputStream propertyStream )
	{
		try
		{
			propertyBundle = new PropertyResourceBundle( propertyStream );
		}
		catch( Exception e )
		{
			e.printStackTrace( );
			return( false );
		}

		int i = 0;
		ArrayList alLocales = new ArrayList( );

		while( true )
		{
			try
			{
				String strLanguage = propertyBundle.getString( decode( "" ) + (i++) );//$NON-NLS-1$
				alLocales.add( new Locale( strLanguage , "" ) );//$NON-NLS-1$
			}
			catch( Exception e )
			{
				e.printStackTrace( );
				break;
			}
		}

		locales = new Locale[alLocales.size( )];
		for( int j = 0; j < locales.length; j++ )
		{
			locales[j] = (Locale)alLocales.get( j );
		}
		
		return( true );
	}

	/**
	 * currentLocale is set before the bundle is opened, so it changes even when opening fails.
	 * Returns 0 on success and 1 on failure, including when loadLocales has not run and
	 * propertyBundle is still null.
	 */
	public static int setLocale( Locale localeValue )
	{
		try
		{
			currentLocale = localeValue;

			return( Messages.openBundle( propertyBundle.getString( decode( "" ) ) , propertyBundle.getString( decode( "" ) ) , localeValue ) );
		}
		catch( Exception e )
		{
			e.printStackTrace( );
			return ( 1 );
		}
	}

	/**
	 * Strips one leading and one trailing File.separator; baseName must not be empty. Returns 1
	 * when no bundle is found, and resourceBundle then keeps its previous value.
	 */
	public static int openBundle( String baseName , String suffix , Locale locale )
	{
		// 加入的是相对路径

		if( baseName.substring( 0 , 1 ).equals( File.separator ) )
		{
			baseName = baseName.substring( 1 , baseName.length( ) );
		}

		if( baseName.substring( baseName.length( ) -1 ).equals( File.separator ) )
		{
			baseName = baseName.substring( 0 , baseName.length( ) - 1 );
		}

		try
		{
			resourceBundle = ResourceBundle.getBundle( baseName + "" + suffix , locale );
		}
		catch( MissingResourceException e )
		{
			return( 1 );
		}

		return( 0 );
	}

	/**
	 * Returns null when no bundle is open or the key is missing, so callers must handle null.
	 */
	public static String getString( String key )
	{
		try
		{
			if( resourceBundle == null )
			{
				return( null );
			}
			
			return( String ) resourceBundle.getObject( key );
		}
		catch( MissingResourceException e )
		{
			e.printStackTrace( );
		}

		return( null );
	}


	/**
	 * Depth first: a Refreshable is refreshed and not descended into, leaving its children to its
	 * own refresh, while other containers are searched. When counting is on, the outer call
	 * overwrites what nested calls set with previousCount + 1, so a whole walk raises refreshCount
	 * by one.
	 */
	public static void refreshComponents( Container container )
	{
		int previousCount = refreshCount;
		int componentCount = container.getComponentCount();
		for (int i = 0; i < componentCount; i++)
		{
			Component component = container.getComponent(i);

			if( component instanceof Refreshable )
			{
				((Refreshable) component).refresh();
			}
			else if( component instanceof Container )
			{
				refreshComponents((Container) component);
			} 
		}
		
		if( AppState.countRefreshes )
		{
			refreshCount = previousCount + 1;
		}
	}

	public static Locale getCurrentLocale()
	{
		return( currentLocale );
	}

	public static Locale[] getLocales()
	{
		return( locales );
	}

	// Reverses the XOR encoding of embedded strings
	private static String decode( String s )
	{
		// Same cycling five-key XOR as in MessageBox but with different keys, so each class must
		// decode its own strings.
		char[] chars = s.toCharArray();
		int i = 0;
		while( i < chars.length )
		{
			int key;
			switch( i % 5 )
			{
				case 0:
					key = 16;
					break;
				case 1:
					key = 50;
					break;
				case 2:
					key = 71;
					break;
				case 3:
					key = 127;
					break;
				default:
					key = 113;
					break;
			}
			chars[i] = (char)( chars[i] ^ key );
			i++;
		}
		return new String( chars );
	}
}
