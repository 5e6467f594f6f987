/*
 * Counts the whole days from start to end in milliseconds; integer division truncates, so 36 hours
 * gives 1.
 */
package com.evtatec.nebo.common.utils;

public final class DateUtils
{
  public static int getIntervalDays(long start, long end)
  {
    long differenceInMillis = end - start;
    return (int) (differenceInMillis / android.text.format.DateUtils.DAY_IN_MILLIS);
  }
}
