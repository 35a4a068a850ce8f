package com.jallarex.client.statistics;

import com.sun.lwuit.n;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Vector;

import c.a.a.d_2;
import org.xmlpull.v1.XmlSerializer;
import org.kxml2.io.KXmlSerializer;

/**
 * Methods to format Strings.
 * 
 */
public final class TextUtils
{
	private static final d_2 log = d_2.getLogger();

	/**
	 * Method to convert a double value to a pretty formated String using
	 * \param decimalDigits. There must be a prefered decimal separator specified
	 * in the dictionary (e.g. default = Comma).
	 * 
	 * @param number
	 *                the number to be converted
	 * @param decimalDigits
	 *                the amount of digits on the right side of decimal point
	 * @return the formated String (i.e. 234,12)
	 */
	public static String formatDouble(double number, int decimalDigits)
	{
		// Always keeps the '.' that String.valueOf produces, which formatDecimal then replaces.
		return formatDecimal("" + String.valueOf(number), decimalDigits);
	}

	/**
	 * Method to convert a float value to a pretty formated String. There must
	 * be a prefered decimal separator specified in the dictionary (e.g. Default
	 * = Comma).
	 * 
	 * @param number
	 *                the number to be converted
	 * @return the formated String (i.e. 234,12)
	 */
	public static String formatFloat(float number)
	{
		return formatFloatWithUnit(number, null);
	}

	/**
	 * Method to convert a float value including unit to a pretty formated
	 * String. There must be a prefered decimal separator specified in the
	 * dictionary (e.g. Default = Comma).
	 * 
	 * @param number
	 *                the pure number
	 * @param unit
	 *                {optional} will be appended to the number
	 * @return the formated String (i.e. 234,12 km)
	 */
	public static String formatFloatWithUnit(float number, String unit)
	{
		StringBuffer returnStr = new StringBuffer();
		String floatStr = "" + String.valueOf(number);
		returnStr.append(TextUtils.formatDecimal(floatStr, 2));

		if (unit != null)
			returnStr.append(' ').append(unit);

		return returnStr.toString();
	}

	/**
	 * Method that converts a distance value (in meters) into a "nice" format String (i.e. 2.45 km)
	 * @param distanceMeters the distance value (in meters)
	 * @return formatted String (i.e. 2.45 km)
	 */
	public static String formatDistance(int distanceMeters)
	{
		int km = distanceMeters / 1000;
		// m2 is hundredths of a kilometre, truncated. 2456 gives "2.45 km", 2050 gives "2.05 km"
		// and 999 stays "999 m".
		int m2 = (distanceMeters % 1000) / 10;
		StringBuffer returnStr = new StringBuffer();

		if (km == 0)
		{
			returnStr.append(distanceMeters).append(" m");
		}
		else
		{
			if( m2 < 10)
			{
				returnStr.append(km).append('.').append('0').append(m2);
			}
			else
			{
				returnStr.append(km).append('.').append(m2);
			}

			returnStr.append(" km");
		}

		return returnStr.toString();
	}

	/**
	 * Method that converts a duration (in milliseconds) to a fully formated hh:mm
	 * @param msTimeFrame duration in milliseconds
	 * @return the formated String (i.e. 00:15)
	 */
	public static String formatDuration(long msTimeFrame)
	{
		int minute = 0;
		int hour = 0;

		// Seconds are dropped and hours wrap at 24. 90061000 ms (25 h 1 m 1 s) gives "01:01".
		long sec = msTimeFrame / 1000;

		if (sec >= 60)
		{
			minute = (int) (sec / 60);
		}

		if (minute >= 60)
		{
			hour = minute / 60;
			minute = minute % 60;
		}

		if (hour >= 24)
			hour = hour % 24;

		StringBuffer hourBuf = new StringBuffer();
		StringBuffer minuteBuf = new StringBuffer();

		if (hour < 10)
			hourBuf.append('0').append(hour);
		else
			hourBuf.append(hour);

		if (minute < 10)
			minuteBuf.append('0').append(minute);
		else
			minuteBuf.append(minute);

		return hourBuf.append(':').append(minuteBuf).toString();
	}

	/**
	 * This method will convert a given number to a pretty string. There must be
	 * a preferred digit separator specified in the translation database (i.e. Default=
	 * Comma).
	 * 
	 * @param s
	 *                The value in english format (i.e. 10.345)
	 * @param decimalDigits
	 *                the number of decimal digits to return
	 * @return The formatted number in comma separator notation as String (i.e.
	 *         10,345)
	 */
	public static String formatDecimal(String s, int decimalDigits)
	{
		// The separator is the first character of the "comma" translation.
		char decimalSeparator = Localizer.translate("comma").charAt(0);

		int sepPos;
		// A string without '.' is returned unchanged.
		if ((sepPos = s.indexOf('.')) != -1)
		{
			if (decimalDigits == 0)
			{
				// Zero digits cuts at the separator without rounding: "12.9" gives "12".
				s = s.replace('.', decimalSeparator).replace(',', decimalSeparator).substring(0, sepPos);
			}
			else
			{
				// Digits are truncated, not rounded. "10.3456" with 2 gives "10,34", and "10.3"
				// with 2 is padded to "10,30".
				int pos = sepPos + decimalDigits + 1;
				int loops = 0;

				if (pos >= s.length())
				{
					loops = pos - s.length();
					pos = s.length();
				}

				s = String.valueOf(Double.parseDouble(s.substring(0, pos)));

				if (loops > 0)
				{
					for (int i = 0; i < loops; i++)
					{
						s = s.concat("0");
					}
				}

				s = s.replace('.', decimalSeparator).replace(',', decimalSeparator);
			}
		}

		return s;
	}

	/**
	 * @param str The string to be truncated to a maximal length depending on given font.
	 * @param font The font to be used
	 * @param toLength the maximal width in pixels
	 * @return the string, shortened and ended with "..." if it is too wide
	 */
	public static String truncateText(String str, n font, int toLength)
	{
		// A null str returns null. If even "..." is wider than toLength, the result is "".
		String returnStr = "";

		if (str != null && font.stringWidth(str) > toLength)
		{
			for (int i = 0; i < str.length(); i++)
			{
				// Keeps the longest prefix that still fits with "..." appended.
				String dotStr = str.substring(0, i) + "...";

				if (font.stringWidth(dotStr) > toLength)
					break;
				else
					returnStr = dotStr;
			}
		}
		else
			returnStr = str;

		return returnStr;
	}

	/**
	 * Split a String in a Vector using the supplied token char.
	 * 
	 * @param str the String to be cut up
	 * @param cut the token to be used for cutting
	 * @return Vector with String elements
	 */
	public static Vector splitString(String str, char cut)
	{
		Vector v = new Vector();

		int offset = 0;
		int i;

		// Empty fields are kept: "a..b" gives ["a", "", "b"], and "" gives [""].
		while ((i = str.indexOf (cut, offset)) != -1)
		{
			v.addElement(str.substring(offset, i));
			offset = i + 1;
		}

		v.addElement(str.substring(offset, str.length()));

		return v;
	}

	/**
	 * Split a String in a Vector using the '.' as token char.
	 * 
	 * @param str the String to be cut up
	 * @return array of String elements
	 */
	public static String[] splitByDot(String str)
	{
		// convert the resulting vector into a string[]
		Vector v = splitString(str, '.');

		String[] results = new String[v.size()];
		v.copyInto(results);

		return results;
	}

	/**
	 * Method that converts a milliseconds time into a formated String (hh:mm:ss)
	 * @param time long time value (in ms)
	 * @return String hh:mm:ss
	 */
	public static String formatHms(long time)
	{
		int hour = 0;
		int minute = 0;

		long sec = time / 1000;

		// Negative times clamp to "00:00:00". Hours are not wrapped, so 90061000 ms gives
		// "25:01:01".
		if (sec < 0)
			sec = 0;
		else
		{
			if (sec >= 60)
			{
				minute = (int) (sec / 60);
				sec = sec % 60;
			}

			if (minute >= 60)
			{
				hour = minute / 60;
				minute = minute % 60;
			}
		}

		StringBuffer hourBuf = new StringBuffer();
		StringBuffer minuteBuf = new StringBuffer();
		StringBuffer secondBuf = new StringBuffer();

		if (hour < 10)
			hourBuf.append('0').append(hour);
		else
			hourBuf.append(hour);

		if (minute < 10)
			minuteBuf.append('0').append(minute);
		else
			minuteBuf.append(minute);

		if (sec < 10)
			secondBuf.append('0').append(sec);
		else
			secondBuf.append(sec);

		return hourBuf.append(':').append(minuteBuf).append(':').append(secondBuf).toString();
	}


	/**
	 * Method that escapes XML reserved characters in the given text.
	 * Double quotes are replaced by single quotes first.
	 * 
	 * @param xml string to be escaped
	 * @return escaped string
	 */
	public static String escapeXml(String xml)
	{	
		// Double quotes become single quotes before escaping, so the result never contains '"'.
		xml = xml.replace('"', '\'');

		ByteArrayOutputStream baos = new ByteArrayOutputStream(xml.length());
		// The writer and baos.toString() both use the platform default encoding, so characters
		// round-trip through it.
		OutputStreamWriter writer = new OutputStreamWriter(baos);

		try
		{
			XmlSerializer serializer = new KXmlSerializer();
			serializer.setOutput(writer);
			serializer.text(xml);
			serializer.flush();
		}
		catch (IOException e)
		{
			// On failure, whatever was written so far is returned.
			log.error("TextUtils/escapeXML() ex: " + e);
		}

		return baos.toString();
	}
}
