/*
 * Converts between dp, pixels and millimetres using display metrics that are corrected when the
 * reported DPI is judged unreliable. Every conversion goes through getFixedDisplayMetrics, which
 * asks isDpiReliable; that combines a reflective DeX check (only on API 26) with a Chrome OS
 * feature check and a build ID pattern, and if either flags the device, writes an estimated xdpi
 * and ydpi onto the metrics object before returning it.
 */
package com.evtatec.android.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.lang.reflect.Field;
import java.util.regex.Pattern;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class ScreenUtils {

    // Matches build IDs starting with R70 to R73, a hyphen and at least one more character:
    // "R72-abc" matches, "R74-abc" and "R72-" do not.
    private static final Pattern CHROME_OS_R7X_PATTERN = Pattern.compile("^R7[0-3]-(.+)");

    private ScreenUtils() {
    }

    public static int dpToPx(final Context context, float dp) {
        DisplayMetrics displayMetrics = getFixedDisplayMetrics(context);
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    public static int pxToDp(final Context context, int px) {
        DisplayMetrics displayMetrics = getFixedDisplayMetrics(context);
        // The cast truncates toward zero: 5 px at density 2 gives 2, not 2.5.
        return (int) (px / displayMetrics.density);
    }

    public static float mmToPx(final Context context, float mm) {
        DisplayMetrics displayMetrics = getFixedDisplayMetrics(context);
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, mm, displayMetrics);
    }

    public static float pxToMm(final Context context, float px) {
        DisplayMetrics displayMetrics = getFixedDisplayMetrics(context);
        // Converting 1 mm yields pixels per millimetre, so dividing px by it gives millimetres.
        float mmPerPxInverse = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1, displayMetrics);
        return px / mmPerPxInverse;
    }

    public static DisplayMetrics getFixedDisplayMetrics(final Context context) {
        final Resources resources = context.getResources();
        final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (!isDpiReliable(context)) {
            // we make the assumption that a middle to small size font maps to a character
            // 16 scaled pixels wide, and that 3 such characters fit in a centimeter
            final float SCALED_PIXELS_PER_CHARACTER = 16;
            final float CHARACTERS_PER_CM = 3;
            final float MM_PER_INCH = 25.4f;
            final float MM_PER_CM = 10;

            // Only xdpi and ydpi are overwritten, so dp conversions are unaffected and mm
            // conversions change; with scaledDensity 2 this gives 2 × 16 × 3 × 25.4 / 10 = 243.84
            // dpi.
            final float XDPI = displayMetrics.scaledDensity * SCALED_PIXELS_PER_CHARACTER * CHARACTERS_PER_CM * MM_PER_INCH / MM_PER_CM;

            displayMetrics.xdpi = XDPI;
            displayMetrics.ydpi = XDPI;
        }
        return displayMetrics;
    }
    
    private static boolean isDpiReliable(final Context context) {
        // The DeX check runs only when the SDK level equals O exactly; the Chrome OS check is
        // skipped once DeX is detected.
        boolean deXMode = Build.VERSION.SDK_INT == Build.VERSION_CODES.O && checkDeXEnabled(context);
        boolean chromeOSBuggyDpi = !deXMode && isChromeOS(context) && isDpiBuggyForChromeOSVersion(Build.ID);
        return !(deXMode || chromeOSBuggyDpi);
    }
    
    public static boolean isDpiBuggyForChromeOSVersion(final String id) {
        return CHROME_OS_R7X_PATTERN.matcher(id).matches();
    }

    public static boolean checkDeXEnabled(final Context context) {
        try {
            final Configuration cfg = context.getResources().getConfiguration();
            Class<?> configClass = cfg.getClass();
            final Field field = configClass.getField("SEM_DESKTOP_MODE_ENABLED");
            // The constant is static, so the object passed to getInt is ignored; DeX counts as
            // enabled only when the per-instance field equals it.
            final int enabled = field.getInt(configClass);
            final int type = configClass.getField("semDesktopModeEnabled").getInt(cfg);
            if (type == enabled) {
                return true;
            }
        } catch (NoSuchFieldException noSuchFieldException) {
            // missing field or whatsoever: non DeX environment
        } catch (IllegalAccessException illegalAccessException) {
            // missing field or whatsoever: non DeX environment
        } catch (IllegalArgumentException illegalArgumentException) {
            // missing field or whatsoever: non DeX environment
        }
        return false;
    }

    public static boolean isChromeOS(final Context context) {
        final PackageManager packageManager = context.getPackageManager();
        return packageManager.hasSystemFeature("org.chromium.arc");
    }
}
