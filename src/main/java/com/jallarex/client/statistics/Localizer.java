package com.jallarex.client.statistics;

import c.a.a.d_2;
import com.sun.lwuit.h.f;
import com.jallarex.client.popup.PageManager;

import java.util.Hashtable;

/**
 * Methods to format Strings.
 * 
 */
public final class Localizer
{
	private static final d_2 log = d_2.getLogger();

	/**
	 * Starts as "de" regardless of the device locale, and changes only when setLanguage is called.
	 */
	private static String language = "de";

	/**
	 * Returns the current language code.
	 *
	 * @return the language code (e.g. "en")
	 */
	public static String getLanguage()
	{
		return language;
	}

	/**
	 * Format the String with brackets and one \param p1.
	 * 
	 * @param key string to be formatted ({0} = p1)
	 * @param p1 will be placed in s accordingly
	 * @return formatted String
	 */
	public static String format(String key, int p1)
	{
		return substitutePlaceholders(key, new String[] {String.valueOf(p1)});
	}

	/**
	 * Format the String with brackets and one \param p1.
	 * 
	 * @param key string to be formatted ({0} = p1)
	 * @param p1 will be placed in s accordingly
	 * @return formatted String
	 */
	public static String format(String key, String p1)
	{
		return substitutePlaceholders(key, new String[] {p1});
	}

	/**
	 * Format the String with brackets and two parameters \param p1 and \param p2.
	 * 
	 * @param key string to be formatted ({0} = p1, {1} = p2)
	 * @param p1 {0} will be replaced with this parameter
	 * @param p2 {1} will be replaced with this parameter
	 * @return formatted String
	 */
	public static String format(String key, String p1, String p2)
	{
		return substitutePlaceholders(key, new String[] {p1, p2});
	}

	/**
	 * Replaces each {n} with params[n]. For example, "{0} of {1}" with {"3","5"} gives "3 of 5". A
	 * non-numeric or out-of-range placeholder is dropped together with its braces.
	 */
	private static String substitutePlaceholders(String key, String[] params)
	{
		String text = translate(key);

		if (text != null)
		{
			StringBuffer buffer = new StringBuffer(text.length());
			int start = 0;

			if (params != null)
			{
				int open;

				while ((open = text.indexOf('{', start)) != -1)
				{
					buffer.append(text.substring(start, open));
					start = text.indexOf('}', start);

					String parameter = text.substring(open + 1, start);

					try
					{
						int index = Integer.parseInt(parameter);

						// A null parameter is appended as the text "null".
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

		// Returns null only when translate returned null, which happens only for a null key.
		return text;
	}

	/**
	 * Method that sets the current Language to be used.
	 * @param language the language code (e.g. "en")
	 */
	public static void setLanguage(String language)
	{
		// The order matters: the locale must be set before its strings are pushed to UIManager,
		// and the back command is rebuilt last so it uses the new strings.
		Localizer.language = language;

		LocalizedResources.setLocale(language);
		f.getInstance().setResourceBundle(LocalizedResources.getStrings());

		// Regenerate the command objects.

		PageManager.initBackCommand();
	}

	/**
	 * Method that looks up the key text to be displayed on the current language.
	 * The hard-coded text is the key. The translation database contains a mapping
	 * table consisting of key = translated value. If no value, we return the 
	 * original value.
	 * @param key the string to translate
	 * @return the translated resulting string
	 */
	public static String translate(String key) {

		// Falls back to the key itself when there is no bundle or no entry for the key.
		Hashtable table = f.getInstance().getResourceBundle();

		if (table != null && key != null) {

			Object value = table.get(key);

			if (value != null)
				return (String) value;
		}

		return key;
	}
}
