/*
 * Converts between ISO 8601 timestamp strings and numeric time values: parsing gives milliseconds
 * since the epoch, while formatting takes microseconds and prints in UTC.
 */
package com.evtatec.nebo.dms.sharepage;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.ISODateTimeFormat;

public final class DateUtils
{
  private DateUtils()
  {

  }

  public static long parseTimestampISO8601(String dateStrISO8601)
  {
    return ISODateTimeFormat.dateTime().parseDateTime(dateStrISO8601).getMillis();
  }


  public static String formatDateISO8601(long timestampMicroSeconds)
  {
    DateTime dt = new DateTime();
    dt = dt.withZone(DateTimeZone.UTC);
    // Integer division turns microseconds into milliseconds, so 1500999 becomes 1500 and the
    // sub-millisecond part is dropped.
    dt = dt.withMillis(timestampMicroSeconds / 1000);
    return ISODateTimeFormat.dateTime().print((dt));
  }
}
