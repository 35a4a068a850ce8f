/*
 * Splits a locale tag such as "de-AT" or "de_AT_x" into a language and a country part, and joins
 * them back with an underscore.
 */
package com.jallarex.client.statistics;

/**
 * Utility to hold a language and country code.
 * 
 */
public final class LocaleInfo
{
	private String language = "en";
	private String country = null;

	public LocaleInfo(String languageAndCountry)
	{
		if (languageAndCountry != null)
		{
			// Hyphens become underscores so "de-AT" and "de_AT" parse alike; anything after a
			// second underscore is dropped.
			languageAndCountry = languageAndCountry.replace('-', '_');
			final int pos = languageAndCountry.indexOf('_');

			if (pos == -1)
			{
				language = languageAndCountry;
			}
			else
			{
				language = languageAndCountry.substring(0, pos);

				String interim = languageAndCountry.substring(pos + 1);
				final int pos2 = interim.indexOf('_');

				if (pos2 == -1)
				{
					country = interim;
				}
				else
				{
					country = interim.substring(0, pos2);
				}
			}
		}
	}

	public final String getLanguage()
	{
		return language;
	}

	public final String getCountry()
	{
		return country;
	}

	@Override
	public final String toString()
	{
		StringBuffer b = new StringBuffer(5);
		// Empty parts are left out, so "de" with no country gives "de" without a trailing
		// underscore.
		if (language != null && language.length() > 0)
		{
			b.append(language);
		}

		if (country != null && country.length() > 0)
		{
			if (language != null && language.length() > 0)
				b.append('_');
			b.append(country);
		}

		return b.toString();
	}
}
