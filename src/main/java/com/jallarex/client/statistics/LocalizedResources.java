/*
 * Serves localized strings from bundle classes chosen by the current locale, each bundle filling
 * its own strings table. loadBundle instantiates the base class and then the language and
 * language_country variants by name. It links each variant to the one before it as its parent and
 * caches the most specific bundle under the base name. Lookups search that bundle first and fall
 * through the parent chain. setLocale changes the locale and reloads the cache entry, so later
 * lookups follow the new language.
 */
package com.jallarex.client.statistics;

import c.a.a.d_2;

import java.util.Hashtable;

/** Resource bundle holding localized strings, falling back to a parent bundle. **/
public class LocalizedResources
{
	private static final d_2 log = d_2.getLogger();

	/**
	 * Read from the platform locale property once at class load; a null property leaves language
	 * "en" with no country.
	 */
	private static LocaleInfo systemLocale = new LocaleInfo(System.getProperty("microedition.locale"));

	private static LocaleInfo currentLocale = systemLocale;  // current Locale to be used

	/**
	 * Maps a base class name to the most specific bundle loaded for it; each reload overwrites
	 * that one entry.
	 */
	private static Hashtable bundleCache = new Hashtable();

	private LocalizedResources parent;

	protected Hashtable strings = new Hashtable();

	protected LocalizedResources()  { }

	public static LocaleInfo getCurrentLocale()
	{
		return currentLocale;
	}
	
	public static String getString(String key)
	{
		return lookup("com.jallarex.client.TextResources", key);
	}

	public static String getString(String key, int p1)
	{
		return getString(key, new String[] {String.valueOf(p1)});
	}

	public static String getString(String key, String p1)
	{
		return getString(key, new String[] {p1});
	}

	public static String getString(String key, String[] params)
	{
		String text = lookup("com.jallarex.client.TextResources", key);

		if (text != null)
		{
			StringBuffer buffer = new StringBuffer("");
			int start = 0;

			if (params != null)
			{
				int open;

				// Each {n} is replaced by params[n]; an index past the array or a non-numeric name
				// is dropped. For "Hi {0} {1}" with params {"A"} the result is "Hi A ".
				while ((open = text.indexOf('{', start)) != -1)
				{
					buffer.append(text.substring(start, open));
					start = text.indexOf('}', start);

					String parameter = text.substring(open + 1, start);

					try
					{
						int index = Integer.parseInt(parameter);

						if (index < params.length)
							buffer.append(params[index]);
					}
					catch (NumberFormatException nfe)
					{}

					start++;
				}

				buffer.append(text.substring(start));
			}

			text = buffer.toString();
		}

		return text;
	}

	private static String lookup(String baseName, String key)
	{
		LocalizedResources bundle = (LocalizedResources) bundleCache.get(baseName);

		// A miss here loads and caches the bundle; a key absent from every bundle in the chain
		// yields null.
		if (bundle == null)
			bundle = loadBundle(baseName);

		return (String) bundle.findValue(key);
	}

	public static Hashtable getStrings()
	{
		LocalizedResources bundle = (LocalizedResources) bundleCache.get("com.jallarex.client.TextResources");

		if (bundle == null)
			bundle = loadBundle("com.jallarex.client.TextResources");

		return bundle.strings;
	}

	/**
	 * Set a new Locale to be used.
	 */
	public static void setLocale(String language)
	{
		if (language != null)
		{
			currentLocale = new LocaleInfo(language);
		}

		loadBundle("com.jallarex.client.TextResources");
	}

	private static LocalizedResources loadBundle(String baseName)
	{
		LocalizedResources bundleLanguage = null;
		LocalizedResources bundleCountry = null;
		LocaleInfo locale;

		locale = currentLocale;

		if (locale == null)
		{
			locale = systemLocale;
			currentLocale = locale;

		}

		String language = locale.getLanguage();
		String country = locale.getCountry();

		try
		{
			// If the base class cannot be loaded, the variants still load but without a parent; if
			// nothing loads, an empty bundle is cached instead.
			bundleLanguage = (LocalizedResources) Class.forName(baseName).newInstance();

			if (log.isDebugEnabled())
				log.debug("loaded rb: " + baseName);
		}
		catch (Exception e)
		{
			log.warn("could not load rb: " + baseName);
			e.printStackTrace();
		}

		if (language != null)
		{
			try
			{
				bundleCountry = (LocalizedResources) Class.forName(baseName + '_' + language).newInstance();

				bundleCountry.parent = bundleLanguage;

				if (log.isDebugEnabled())
					log.debug("loaded rb: " + baseName + "_" + language);

				bundleLanguage = bundleCountry;
			}
			catch (ClassNotFoundException cnfe)
			{
				log.warn("could not load rb (class not found): " + baseName + "_" + language);
			}
			catch (Exception e)
			{
				log.error("could not load rb: " + baseName + "_" + language + ": " + e);

				e.printStackTrace();
			}

			// The country variant chains onto whichever bundle is current: the language bundle
			// when it loaded, otherwise the base.
			if (country != null)
			{
				try
				{
					bundleCountry = (LocalizedResources) Class.forName(baseName + '_' + language + '_' + country).newInstance();

					bundleCountry.parent = bundleLanguage;

					if (log.isDebugEnabled())
						log.debug("loaded rb: " + baseName + "_" + language + "_" + country);

					bundleLanguage = bundleCountry;
				}
				catch (ClassNotFoundException cnfe)
				{
					log.warn("could not load rb (class not found): " + baseName + "_" + language + "_" + country);
				}
				catch (Exception e)
				{
					log.error("could not load rb: " + baseName + "_" + language + "_" + country + ": " + e);

					e.printStackTrace();
				}
			}
		}

		if (bundleLanguage == null)
			bundleLanguage = new LocalizedResources();

		bundleCache.put(baseName, bundleLanguage);

		return bundleLanguage;
	}

	private Object findValue(String key)
	{
		Object value = null;

		if (strings != null)
			value = strings.get(key);

		// The recursion ends at the base bundle, whose parent is never set.
		return value == null && parent != null ? parent.findValue(key) : value;
	}
}
