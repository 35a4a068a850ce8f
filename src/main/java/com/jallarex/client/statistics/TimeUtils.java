package com.jallarex.client.statistics;

import c.a.a.d_2;
import com.jallarex.client.config.Configuration;

import java.util.TimeZone;

/**
 * Method to handle time related formating stuff.
 * 
 */
public final class TimeUtils
{
	private static TimeZone timeZone;
	private static final d_2 log = d_2.getLogger();
	private static int clockOffset = 0;	/// clock offset (in ms)
	private static long syncBase = 0;	/// synchronization base time (in ms)
	private static int dayOffset = 0;	/// day offset (in ms)

	/**
	 *  Returns the current time of day (in ms), corrected by the
	 *  clock offset, the synchronization base and the day offset.
	 */
	public static int getCurrentTimeOfDay()
	{
		// The difference is cast to int, so it lands within a day only when syncBase and
		// clockOffset bring it within about ±24 days.
		return wrapDayTime((int)(System.currentTimeMillis() - clockOffset - syncBase));
	}
	
	/**
	 * Wrap time to within one day.
	 * 
	 * @param dayTime time to wrap
	 * @return wrapped time
	 */
	public static int wrapDayTime(int dayTime) {
		
		// Wraps by at most one day each way. Exactly 86400000 is kept, and 90000000 becomes
		// 3600000.
		dayTime += dayOffset;

		if( dayTime > 24*60*60*1000)	/// overwrap +1d
		{
			dayTime -= 24*60*60*1000;
		}
		else									/// underwrap -1d
		if( dayTime < 0)
		{
			dayTime += 24*60*60*1000;
		}
	
		return dayTime;
	}
	
	public static void setSyncBase(long syncBase) {
		
		TimeUtils.syncBase = syncBase;
	}
	
	public static long getSyncBase() {
		
		return syncBase;
	}

	/**
	 * @param clockDiff - clock offset (in ms)
	 */
	public static void setClockOffset(int clockDiff)
	{
		TimeUtils.clockOffset = clockDiff;
	}

	public static int getClockOffset()
	{
		return clockOffset;
	}

	/**
	 * @param dayDiff - day offset (in ms)
	 */
	public static void setDayOffset(int dayDiff)
	{
		TimeUtils.dayOffset = dayDiff;
	}
	
	public static TimeZone getTimeZone() {
		
		if (timeZone == null)
		{
			timeZone = TimeZone.getDefault();
		
			// log the supported time zones
			if( log.isTraceEnabled())
			{
				// Listing every zone is done only when trace is enabled, although the count is
				// logged at debug.
				String ids[] = TimeZone.getAvailableIDs();
				log.debug("TimeUtils/getClientTimeZone(): client supports " + (ids != null ? ids.length : 0) + " timeZones.");
			
				for(int i=0; i<ids.length; i++)
				{
					TimeZone tz = TimeZone.getTimeZone(ids[i]);

					String id = tz.getID();
				
					int tzOffset = tz.getRawOffset();
				
					// Hours truncate toward zero while minutes take the absolute value: -12600000
					// ms gives h:-3 m:30.
					int tzOffsetH = tzOffset / (60*60 * 1000);
				
					int tzOffsetM = Math.abs(tzOffset / (60 * 1000)) % 60;

					boolean tzDST = tz.useDaylightTime();
				
					// Skipped on Android.
					if( log.isTraceEnabled() && !Configuration.isAndroid())
						log.trace("TimeZoneID: " + id + " rawOffset=" + tzOffset + " (h:" + tzOffsetH + " m:" + tzOffsetM + " hasDST:" + tzDST + ")");
				}
			}
		}
		
		return timeZone;
	}
}
