/*
 * Builds one log line per call from an optional name, an optional time field, the category in
 * brackets, the logged object and any throwable. The delimiter goes before every field after the
 * name; it is ":" unless setDelimiter changes it. The mode field picks the time field: none, a GMT
 * date and time, the raw timestamp argument, a local date and time, or a local time only read from
 * the current clock. The line is assembled in one StringBuffer that is kept across calls and
 * copied into the returned String.
 */
package com.jallarex.client.i.logging;

import c.a.a.c_2;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * A definable layout to generate log events.
 *
 */
public final class PatternLayout implements c.a.a.b_2 {
  //time logging mode
  public static final int NO = 0;
  public static final int ABSOLUTE = 1;
  public static final int RELATIVE = 2;
  public static final int ABSOLUTE_TIME = 3;
  public static final int TIME_ONLY = 4;
  
  /**
   * The same buffer is reused by every call to a, which empties it before writing.
   */
  private final StringBuffer buffer = new StringBuffer(256);
  /**
   * With the default NO mode no time field is written at all.
   */
  private int mode = NO;

  private boolean logName = true;    //default=on
  private boolean logCategory = true; //default=on
  private boolean logObject = true;   //default=on
  private String delimiter = ":"; //default=":"
  

  /**
   * Pads to three digits for values from 0 to 99: 7 gives "007" and 45 gives "045"; 123 or any
   * negative value is returned unchanged.
   */
  private static String padMillis(final int value) {
    String returnValue = null;
    if ((value > 99) || (value < 0)) {
      returnValue = String.valueOf(value);
    } else {
      if ((value <= 99) && (value >= 10)) {
        returnValue = new StringBuffer("0").append(value).toString();
      } else {
        if ((value <= 9) && (value >= 0)) {
          returnValue = new StringBuffer("00").append(value).toString();
        }
      }
    }
    return returnValue;
  }

  /**
   * Adds a leading zero only for 0 to 9, so 5 gives "05" while 12 stays "12".
   */
  private static String padTwoDigits(final int value) {
    String returnValue = null;

    if ((value <= 9) && (value >= 0)) {
      returnValue = new StringBuffer("0").append(value).toString();
    } else {
      returnValue = String.valueOf(value);
    }
    
    return returnValue;
  }


  /**
   * Fields are written in a fixed order. For example, name "net", RELATIVE mode, timestamp 1500,
   * category X and object "hi" give "net:1500:[X]:hi". A null or disabled name makes the line
   * start with the delimiter.
   */
  @Override
  public final String a(final String name, final long timestamp, final c_2 category, final Object object,
      final Throwable throwable) {
    // The buffer still holds the previous line, so it is cleared before anything is appended.
    if (this.buffer.length() > 0) {
      this.buffer.delete(0, buffer.length());
    }

    if (logName && (name != null) ) {
      this.buffer.append(name);
    }

    if(mode == ABSOLUTE) {
      buffer.append(delimiter);

      // The current clock is read here, not the timestamp argument, and the Calendar is fixed to
      // GMT.
      long now = new Date().getTime();
      StringBuffer dateBuffer = new StringBuffer(32);
      Calendar gmtCal = Calendar.getInstance(
          TimeZone.getTimeZone("GMT"));
      gmtCal.setTime(new Date(now));

      //-- date ------------------
      dateBuffer.append(gmtCal.get(Calendar.YEAR));

      int month = gmtCal.get(Calendar.MONTH) + 1;
      if (month < 10) {
        dateBuffer.append("-0");
      } else {
        dateBuffer.append('-');
      }
      dateBuffer.append(month);

      int day = gmtCal.get(Calendar.DAY_OF_MONTH);
      if (day < 10) {
        dateBuffer.append("-0");
      } else {
        dateBuffer.append('-');
      }
      dateBuffer.append(day);

      //-- time ------------------
      int hours = gmtCal.get(Calendar.HOUR_OF_DAY);
      if (hours < 10) {
        dateBuffer.append(" 0");
      } else {
        dateBuffer.append(' ');
      }
      dateBuffer.append(hours);

      int minutes = gmtCal.get(Calendar.MINUTE);
      if (minutes < 10) {
        dateBuffer.append(":0");
      } else {
        dateBuffer.append(':');
      }
      dateBuffer.append(minutes);
      int seconds = gmtCal.get(Calendar.SECOND);
      if (seconds < 10) {
        dateBuffer.append(":0");
      } else {
        dateBuffer.append(':');
      }
      dateBuffer.append(seconds);

      //-- milliseconds ------------------
      int millis = gmtCal.get(Calendar.MILLISECOND);
      dateBuffer.append('.').append(millis);
      buffer.append(dateBuffer.toString());

    } else if(mode == RELATIVE) {
      buffer.append(delimiter);
      buffer.append(timestamp);
    } else if(mode == ABSOLUTE_TIME) {
      buffer.append(delimiter);

      Date tempDate = new Date();
      Calendar calendarInstance = Calendar.getInstance(); 
      calendarInstance.setTime(tempDate);

      StringBuffer absoluteTimeBuffer = new StringBuffer();      
      absoluteTimeBuffer.append(calendarInstance.get(Calendar.YEAR)).append('-');       
      absoluteTimeBuffer.append(padTwoDigits(calendarInstance.get(Calendar.MONTH) + 1)).append('-'); //month
      absoluteTimeBuffer.append(padTwoDigits(calendarInstance.get(Calendar.DAY_OF_MONTH))).append(' '); //day
      absoluteTimeBuffer.append(padTwoDigits(calendarInstance.get(Calendar.HOUR_OF_DAY))).append(':'); //hours
      absoluteTimeBuffer.append(padTwoDigits(calendarInstance.get(Calendar.MINUTE))).append(':'); //minutes      
      absoluteTimeBuffer.append(padTwoDigits(calendarInstance.get(Calendar.SECOND))).append('.'); //seconds      
      absoluteTimeBuffer.append(padMillis(calendarInstance.get(Calendar.MILLISECOND))); //milliseconds      
      
      buffer.append(absoluteTimeBuffer.toString());
    } else if(mode == TIME_ONLY) {
      buffer.append(delimiter);

      Date tempDate = new Date();
      Calendar calendarInstance = Calendar.getInstance(); 
      calendarInstance.setTime(tempDate);

      StringBuffer timeLoggingOnlyBuffer = new StringBuffer();      
      timeLoggingOnlyBuffer.append(padTwoDigits(calendarInstance.get(Calendar.HOUR_OF_DAY))).append(':'); //hours
      timeLoggingOnlyBuffer.append(padTwoDigits(calendarInstance.get(Calendar.MINUTE))).append(':'); //minutes
      timeLoggingOnlyBuffer.append(padTwoDigits(calendarInstance.get(Calendar.SECOND))).append('.');//seconds
      timeLoggingOnlyBuffer.append(padMillis(calendarInstance.get(Calendar.MILLISECOND))); //milliseconds      
      
      buffer.append(timeLoggingOnlyBuffer.toString());
    }

    //By default the category is logged
    if (logCategory && (category != null)) {
      // The category is written through its string form, wrapped in square brackets.
      buffer.append(delimiter);
      buffer.append('[');
      buffer.append(category);
      buffer.append(']');
    }
    
    //By default the content is logged
    if (logObject && (object != null)) {
      buffer.append(delimiter);
      buffer.append(object);
    }

    //A throwable is always logged
    if (throwable != null) {
      buffer.append(delimiter);
      buffer.append(throwable);
    }
    
    return buffer.toString();
  }

  public final void useTimeOnly() {
    this.mode = TIME_ONLY;
  }
  

  /**
   * A null delimiter is rejected with IllegalArgumentException; an empty one is accepted and joins
   * the fields directly.
   */
  public final void setDelimiter(final String delimiter) {
    if (null == delimiter) {
      throw new IllegalArgumentException("The delimiter must not be null.");
    }
    this.delimiter = delimiter;
  }
}
