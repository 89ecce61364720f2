package com.ixnelix.registertoolkit.c;

import com.ixnelix.registertoolkit.b.Config;
import com.ixnelix.registertoolkit.i18n.Refreshable;

import java.awt.Component;
import java.awt.Container;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * Class that handles localizing strings and components.
 */
public class ResourceLocalizer {

	/**
	 * Property name for the filenames suffix.
	 */
	public final static String suffixKey = decodeChars(toXorChars(""));

	/**
	 * Property name for the path to the resource bundle.
	 */
	public final static String pathKey = decodeChars(toXorChars(""));

	/**
	 * Property name for the fallback locale.
	 */
	public final static String fallbackKey = decodeChars(toXorChars(""));

	/**
	 * Prefix for the locale properties.
	 */
	public final static String localePrefixKey = decodeChars(toXorChars(""));

    /**
     * Key of the built-in settings.
     */
    public final static String mapKey = decodeChars(toXorChars(""));

	/**
	 * Success state.
	 */
	public final static int SUCCESS = 0;

	/**
	 * Failed state.
	 */
	public final static int FAILURE = 1;

	/**
	 * PropertyResourceBundle where settings are loaded from.
	 */
	private static PropertyResourceBundle propertyBundle = null;

	/**
	 * Available locales.
	 */
	private static Locale[] availableLocales = null;

	/**
	 * The current locale.
	 */
	private static Locale currentLocale = null;

	/**
	 * The resource bundle for the current locale.
     */
	private static ResourceBundle resourceBundle = null;

	/**
	 * The name of the locale.
	 */
	private static String localeName = null;

	/**
	 * Tokens to be replaced in translated strings.
	 */
	private static String[] replacementTokens = {
			decodeChars(toXorChars("")),
			decodeChars(toXorChars(""))};

    /**
     * Settings map.
     */
    private static HashMap settings = new HashMap();

    static {
    	// Add built-in settings; the second entry replaces the first.
    	final String localeEntry1 = decodeChars(toXorChars(""));
    	final String localeEntry2 = decodeChars(toXorChars(""));
    	settings.put(mapKey, localeEntry1);
    	settings.put(mapKey, localeEntry2);
    }

	/**
	 * Returns a configuration setting for a configuration key.
	 * @param key the key to return the configuration setting for.
	 * @return the configuration setting for a configuration key.
	 */
	public static String lookup(final String key) {
		return (String) settings.get(key);
	}

	/**
	 * Loads the configuration from a stream.
	 * @param input InputStream to import the configuration from.
	 * @return <code>true</code> if loading succeeded.
	 */
    public static boolean loadProperties(
    		final InputStream input
	) {
        try {
        	// Load properties bundle.
        	propertyBundle = new PropertyResourceBundle(input);
        } catch (final Exception e) {
        	e.printStackTrace();
        	return false;
        }

		// Collect the listed locales.
    	final ArrayList locales = new ArrayList();
    	int i = 0;
    	// Try to find the specified locales.
        while (true) {
        	try {
	        	final String language = propertyBundle.getString(
	        			localePrefixKey + i++);
	        	locales.add(new Locale(language, ""));
        	} catch (final Exception e) {
        		e.printStackTrace();
        		break;
        	}
        }
		availableLocales = new Locale[locales.size()];
		for (int z = 0; z < availableLocales.length; z++) {
			availableLocales[z] = (Locale) locales.get(z);
		}
		return true;
	}

	/**
	 * Loads the specified locale into the ResourceLocalizer.
	 * @param locale The locale to load into the ResourceLocalizer.
	 * @return The status of loading the locale.
	 */
	public static int setLocale(
			final Locale locale
	) {
		try {
	        // Get the location of the locale.
			if (loadBundle(
					propertyBundle.getString(pathKey),
					propertyBundle.getString(suffixKey),
					locale) == SUCCESS) {
				// Set localization
				currentLocale = locale;
				return SUCCESS;
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
    	// Failed to load the specified locale.
    	return FAILURE;
	}

	/**
	 * Reads the contents of a resource bundle.
	 * @param path The path to the bundle, relative to the class path.
	 * @param suffix The suffix of a resource bundle.
	 * @param locale Locale to load the bundle for.
	 * @return the status of loading the specified bundle.
	 */
    public static int loadBundle(
    		final String path,
    		final String suffix,
    		final Locale locale
    ) {
    	String pathName = path;
    	// Remove leading path separator.
        if (pathName.substring(0, 1).equals("/")) {
        	pathName = pathName.substring(1, pathName.length());
        }

        // Remove trailing path separator.
        if (pathName.substring(pathName.length() - 1)
        		.equals("/")) {
        	pathName = pathName.substring(0, pathName.length() - 1);
        }

	    // Load the resource bundle.
	    try {
	        resourceBundle =
					ResourceBundle.getBundle(pathName + "" +
							suffix, locale);
       } catch (MissingResourceException ex) {
    	   return FAILURE;
       }
       return SUCCESS;
    }

    /**
     * Sets the name of the locale.
     * @param name The name of the locale.
     */
    public static void setLocaleName(
    		final String name
	) {
    	localeName = name;
    }

    /**
     * Localizes a resource in the current locale.
     * @param tag The string to localize.
     * @return <code>tag</code> localized to the current localization, or
     * <code>null</code> if no resource bundle is loaded or it does not
     * contain a translation for the specified tag.
     * @throws <code>NullPointerException</code> if <code>tag</code> is null
     * while a resource bundle is loaded.
     */
    public static String localize(
    		final String tag
    ) {
    	String localizedString = null;
        try {
        	// Check resource bundle.
		    if (resourceBundle != null) {
		    	// Try to lookup value.
		    	localizedString =
    					(String) resourceBundle.getObject(tag);
		    }
        }
        catch (final MissingResourceException e) {
        	e.printStackTrace();
        }

    	// No localized value for the tag.
        if (localizedString == null) {
        	return null;
        }

        // Replace the following keys.
        if (localeName != null) {
        	final String firstLetter = localeName.substring(0, 1);

        	// Locale name with its first letter in upper case.
        	final String capitalized = localeName.length() == 1 ?
        			firstLetter.toUpperCase() :
        		firstLetter.toUpperCase() + localeName.substring(
        				1, localeName.length());

        	// Locale name with its first letter in lower case.
        	final String decapitalized = localeName.length() == 1 ?
        			firstLetter.toLowerCase() :
        		firstLetter.toLowerCase() +
        			localeName.substring(1, localeName.length());

        	localizedString =
        		localizedString.replace(replacementTokens[0], capitalized).replace(
        				replacementTokens[1], decapitalized);
        }

    	return localizedString;
    }

	/**
	 * Localizes all the localizable components in a container.
	 * @param aContainer The container to localize.
	 */
	public static void localizeComponents(
			final Container aContainer
	) {
		final boolean mode = invertMode;
		final int componentCount = aContainer.getComponentCount();
		for (int i = 0; i < componentCount; i++) {

			// Get component.
			final Component component = aContainer.getComponent(i);
			if (component instanceof Refreshable) {

				// Refresh localizable component.
				((Refreshable) component).refresh();
			}
			else if (component instanceof Container) {
				// Recurse into containers.
				localizeComponents((Container) component);
			}
		}

    	// Set the mode flag to the opposite of its value on entry.
    	if (Config.switchCounter != 0) {
    		invertMode = !mode;
    	}
	}

	/**
	 * Gets the current locale.
	 * @return The current locale.
	 */
	public static Locale getCurrentLocale() {
		return currentLocale;
	}

	/**
	 * Gets the available locales.
	 * @return An array of the available locales.
	 */
	public static Locale[] getAvailableLocales() {
		return availableLocales;
	}

	/**
	 * Mode flag, changed at the end of localizeComponents.
	 */
	public static boolean invertMode;

    /**
     * Converts a string to characters; a single character is XORed with 0x34.
     * @param s The seed string.
     * @return The character array made from <code>s</code>.
     */
    private static final char[] toXorChars(
    		final String s
    ) {
    	char[] c = s.toCharArray();
    	int l;
    	do {
        	l = c.length;
        	if (l != 1) {
    	        return c;
            }
    	} while (l == 0);
    	c[0] ^= 0x34;
    	return c;
    }

    /**
     * Convert an array of chars, XORed in turn with 72, 80, 11, 121 and 52,
     * into a String.
     * @param c The characters to convert.
     * @return The String gotten from the characters <code>c</code>.
     */
    private static final String decodeChars(
    		final char[] c
    ) {
    	char[] newStr = c;
    	final int fix = 11;
    	final char com1 = 80;
    	final char com2 = 121;
    	final char com3 = 72;
    	final char com = 52;
    	int i = 0;
    	while (i < c.length) {
    		switch (i % 5) {
    			case 0:
    	            newStr[i] = (char) (c[i] ^ com3);
            		break;
    			case 1:
    	            newStr[i] = (char) (c[i] ^ com1);
            		break;
    			case 2:
    	            newStr[i] = (char) (c[i] ^ fix);
            		break;
    			case 3:
    	            newStr[i] = (char) (c[i] ^ com2);
            		break;
    			default:
    	            newStr[i] = (char) (c[i] ^ com);
    		}
    		i++;
    	}
    	return new String(newStr).intern();
    }

}
