/*
 * Static helpers for pen-mode flags, the app's version name, timestamp formatting, byte-count
 * formatting and a Google Play services check. The pen-mode flags live in the private
 * "common::prefs" SharedPreferences file, and every pen-mode helper reads or writes that same
 * file. The readers return false when a key has never been written, so
 * isActivePenModeAlreadyChosen is what tells an unset choice apart from a stored false. Timestamp
 * formatting picks its pattern from how many calendar days ago the date falls and from the user's
 * 12/24-hour setting.
 */
package com.evtatec.nebo.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.format.DateFormat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class CommonUtils
{
    public static final String COMMON_PREFERENCES_NAME = "common::prefs";
    public static final String APPLICATION_IS_ACTIVE_PEN_MODE_KEY = "APPLICATION_IS_ACTIVE_PEN_MODE_KEY";
    public static final String APPLICATION_IS_PEN_KEY = "APPLICATION_IS_PEN_KEY";

    public static void saveActivePenMode(Context context, boolean isPen)
    {
        SharedPreferences prefs = context.getSharedPreferences(COMMON_PREFERENCES_NAME, Context.MODE_PRIVATE);
        // Skips the write when the stored value already equals isPen, so repeated calls avoid a
        // synchronous commit to disk.
        if (prefs.contains(APPLICATION_IS_ACTIVE_PEN_MODE_KEY) && prefs.getBoolean(APPLICATION_IS_ACTIVE_PEN_MODE_KEY, false) == isPen)
        {
            return;
        }
        prefs.edit().putBoolean(APPLICATION_IS_ACTIVE_PEN_MODE_KEY, isPen).commit();
    }

    public static boolean isActivePenModeAlreadyChosen(Context context)
    {
        return context.getSharedPreferences(COMMON_PREFERENCES_NAME, Context.MODE_PRIVATE).contains(APPLICATION_IS_ACTIVE_PEN_MODE_KEY);
    }

    public static boolean isActivePenMode(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences(COMMON_PREFERENCES_NAME, Context.MODE_PRIVATE);
        // Returns false until a choice has been stored; once the key exists, the stored boolean is
        // returned.
        return prefs.contains(APPLICATION_IS_ACTIVE_PEN_MODE_KEY) && prefs.getBoolean(APPLICATION_IS_ACTIVE_PEN_MODE_KEY, isPenUsed(context));
    }

    public static void savePenUsed(Context context, boolean isPen)
    {
        SharedPreferences prefs = context.getSharedPreferences(COMMON_PREFERENCES_NAME, Context.MODE_PRIVATE);
        if (prefs.contains(APPLICATION_IS_PEN_KEY) && prefs.getBoolean(APPLICATION_IS_PEN_KEY, false) == isPen)
        {
            return;
        }
        prefs.edit().putBoolean(APPLICATION_IS_PEN_KEY, isPen).commit();
    }

    public static boolean isPenUsed(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences(COMMON_PREFERENCES_NAME, Context.MODE_PRIVATE);
        // A missing key reads as false, the same as an explicit false.
        return prefs.contains(APPLICATION_IS_PEN_KEY) && prefs.getBoolean(APPLICATION_IS_PEN_KEY, false);
    }

    public static String getVersionName(Context context)
    {
        String versionName;
        try
        {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // Returns null instead of throwing when the package manager cannot find this package.
            versionName = null;
        }
        return versionName;
    }

    public static String formatTimestampToString(Context context, long timestampMillis)
    {
        Calendar dateOfRequest = new GregorianCalendar();
        timestampMillis /= 1000;
        dateOfRequest.setTimeInMillis(timestampMillis);
        dateOfRequest.set(Calendar.HOUR_OF_DAY, 0);
        dateOfRequest.set(Calendar.MINUTE, 0);
        dateOfRequest.set(Calendar.SECOND, 0);
        dateOfRequest.set(Calendar.MILLISECOND, 0);

        Calendar today = new GregorianCalendar();
        today.setTimeInMillis(System.currentTimeMillis());
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);

        // Both calendars are cut to midnight, so the difference counts calendar days: yesterday at
        // 23:59 against now at 00:01 gives daysDiff 1, not 0.
        long timeDiff = today.getTimeInMillis() - dateOfRequest.getTimeInMillis();
        long daysDiff = timeDiff / (24 * 60 * 60 * 1000);

        // date format is a 24h format? (based on user preference)
        boolean is24HourFormat = DateFormat.is24HourFormat(context);

        final Resources resources = context.getResources();
        SimpleDateFormat sdf;
        // daysDiff 0, or any negative value for a date after today, uses the today pattern; 1 uses
        // yesterday, 2 through 6 the week pattern, and 7 or more the general pattern, the only one
        // that ignores the 24-hour preference.
        if (daysDiff < 1)
        { // today
            sdf = new SimpleDateFormat(
                    is24HourFormat ? resources.getString(R.string.dms_date_format_today_24h)
                            : resources.getString(R.string.dms_date_format_today_12h));
        }
        else if (daysDiff < 2)
        { // yesterday
            sdf = new SimpleDateFormat(
                    is24HourFormat ? resources.getString(R.string.dms_date_format_yesterday_24h)
                            : resources.getString(R.string.dms_date_format_yesterday));
        }
        else if (daysDiff < 7)
        { // less than a week ago
            sdf = new SimpleDateFormat(
                    is24HourFormat ? resources.getString(R.string.dms_date_format_week_24h)
                            : resources.getString(R.string.dms_date_format_week));
        }
        else
        {
            sdf = new SimpleDateFormat(resources.getString(R.string.dms_date_format_general));
        }

        return sdf.format(new Date(timestampMillis));
    }

    public static String formatTimestampToSimpleDateString(Context context, long timestampMillis)
    {
        Calendar dateOfRequest = new GregorianCalendar();
        timestampMillis /= 1000;
        dateOfRequest.setTimeInMillis(timestampMillis);

        final Resources resources = context.getResources();
        // Always uses the general date pattern, however far the date is from today.
        SimpleDateFormat sdf = new SimpleDateFormat(resources.getString(R.string.dms_date_format_general));
        return sdf.format(new Date(timestampMillis));
    }

    /**
     * Convert a byte count into a human readable string, using SI or binary prefixes.
     */
    public static String getHumanReadableByteCount(long bytes, boolean si)
    {
        int unit = si ? 1000 : 1024;
        // Math.abs(Long.MIN_VALUE) stays negative, so that one value is mapped to Long.MAX_VALUE;
        // the sign of bytes still appears in the printed value.
        long absBytes = (bytes == Long.MIN_VALUE) ? Long.MAX_VALUE : Math.abs(bytes);
        if (absBytes < unit)
            return bytes + " B";
        // exp is the prefix index, the floor of the log in base unit: 1536 bytes in binary gives
        // exp 1.
        int exp = (int) (Math.log(absBytes) / Math.log(unit));
        // th is the count at which the current prefix would round to 1000.0 or more, so the next
        // prefix is used instead. For SI 999950 bytes, exp is 1 and th = ceil(1000 × 999.95) =
        // 999950, so exp becomes 2 and the result is "1.0 MB" rather than "1000.0 kB"; exp stops
        // at 6, the prefix E.
        long th = (long) Math.ceil(Math.pow(unit, exp) * (unit - 0.05));
        if (exp < 6 && absBytes >= th - ((th & 0xfff) == 0xd00 ? 51 : 0))
            exp++;
        // exp 1 selects the first letter; binary output appends "i", giving "Ki".
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        String valueStr;
        // Above the fourth prefix the count is first divided by unit in long arithmetic and then
        // by unit^(exp-1); otherwise one division by unit^exp is done, e.g. 1536 binary gives 1.5
        // and "1.5 KiB".
        if (exp > 4)
        {
            bytes /= unit;
            valueStr = String.format("%.1f %sB", bytes / Math.pow(unit, exp - 1), pre);
        }
        else
        {
            valueStr = String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
        }
        return valueStr;
    }

    public static boolean isGooglePlayServiceAvailable(final Activity activity)
    {
        // A request code of -1 means no resolution dialog is ever shown; only availability is
        // reported.
        return isGooglePlayServiceAvailable(activity, -1);
    }

    public static boolean isGooglePlayServiceAvailable(final Activity activity, int requestCode)
    {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int statusCode = googleApiAvailability.isGooglePlayServicesAvailable(activity);
        if (statusCode != ConnectionResult.SUCCESS)
        {
            // The dialog appears only for a user-resolvable error with a real request code; the
            // method still returns false in that case.
            if (googleApiAvailability.isUserResolvableError(statusCode) && requestCode != -1)
            {
                googleApiAvailability.getErrorDialog(activity, statusCode, requestCode).show();
            }
            return false;
        }
        return true;
    }
}
