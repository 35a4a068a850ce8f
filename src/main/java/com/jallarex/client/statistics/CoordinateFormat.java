/*
 * Static string helpers for encoding query values and for literal, non-regex text replacement.
 */
package com.jallarex.client.statistics;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * String helpers for building request URLs and cleaning fetched HTML.
 */
public final class CoordinateFormat
{
	/**
	 * URL-encodes the text as UTF-8 for use as a query parameter value.
	 */
	public static String urlEncode(String text)
	{
		try
		{
			return URLEncoder.encode(text, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			// Falls back to the raw text; every Java runtime must support UTF-8.
			return text;
		}
	}

	/**
	 * Replaces every occurrence of find in text by replacement.
	 */
	public static String replace(String text, String find, String replacement)
	{
		StringBuffer result = new StringBuffer();
		int start = 0;
		int index;
		// Scans left to right and resumes after each match, so matches never overlap: "aaa" with
		// find "aa" and replacement "b" gives "ba". find must not be empty, because indexOf would
		// then keep matching at start and start would never advance.
		while ((index = text.indexOf(find, start)) >= 0)
		{
			result.append(text.substring(start, index)).append(replacement);
			start = index + find.length();
		}
		return result.append(text.substring(start)).toString();
	}
}
