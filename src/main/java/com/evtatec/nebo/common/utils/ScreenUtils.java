package com.evtatec.nebo.common.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.evtatec.atk.core.ViewTransform;

import java.util.regex.Pattern;

/**
 * Screen utility.
 */
public final class ScreenUtils {
    /**
     * Build IDs of Chrome OS versions reporting a wrong DPI.
     */
    private static final Pattern CHROME_OS_R7X_PATTERN = Pattern.compile("^R7[0-3]-(.+)");

    private ScreenUtils() {
    }

    /**
     * Convert density independent pixel to pixels on screen.
     *
     * @param ctx Context
     * @param dp  DP value
     * @return Number of pixels on screen.
     */
    public static int dpToPx(Context ctx, float dp) {
        // The cast truncates toward zero. For example, 1.5dp at density 1.0 gives 1px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getFixedDisplayMetrics(ctx));
    }

    /**
     * Convert pixels on screen to density independent pixels.
     *
     * @param ctx Context
     * @param px  Number of pixel
     * @return DP value
     */
    public static int pxToDp(Context ctx, int px) {
        DisplayMetrics displayMetrics = getFixedDisplayMetrics(ctx);
        // Truncates. For example, 100px at density 2.625 gives 38dp.
        return (int) (px / displayMetrics.density);
    }

    /**
     * Convert millimeters into pixels on screen.
     *
     * @param ctx Application context
     * @param mm  Number of millimeters
     * @return Number of pixels on screen.
     */
    public static float mmToPx(Context ctx, float mm) {
        DisplayMetrics displayMetrics = getFixedDisplayMetrics(ctx);
        ViewTransform transform = new ViewTransform(displayMetrics.xdpi, displayMetrics.ydpi);
        // Averages the horizontal and vertical mappings because xdpi and ydpi can differ.
        return (transform.mapX(mm) + transform.mapY(mm)) / 2.f;
    }

    /**
     * Convert pixels on screen to millimeters.
     *
     * @param ctx Application context
     * @param px  Number of pixels on screen
     * @return Number of millimeters
     */
    public static float pxToMm(Context ctx, float px) {
        DisplayMetrics displayMetrics = getFixedDisplayMetrics(ctx);
        ViewTransform transform = new ViewTransform(displayMetrics.xdpi, displayMetrics.ydpi);
        return (transform.imapX(px) + transform.imapY(px)) / 2.f;
    }


    public static DisplayMetrics getFixedDisplayMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        // Some Samsung device running DeX
        // Some Chromebooks such as R7x
        // dpi is not reliable on these devices
        if (!isDpiReliable(context)) {
            // compute dpi from scaledDensity instead
            dm.ydpi = dm.xdpi = dm.scaledDensity * 16.0f * 3.0f * 25.4f / 10.0f;
        }
        return dm;
    }


    private static boolean isDpiReliable(Context context) {
        // DeX is checked only on API 26. On other versions DeX does not make the dpi unreliable.
        boolean isDeXandroid8 = Build.VERSION.SDK_INT == Build.VERSION_CODES.O && checkDeXEnabled(context);
        if (isDeXandroid8) {
            return false;
        }

        // Chrome OS is unreliable only for build IDs matching the R70–R73 pattern.
        boolean isBadDpiDevice = com.evtatec.android.utils.ScreenUtils.isChromeOS(context) && isDpiBuggyForChromeOSVersion(Build.ID);

        return !isBadDpiDevice;
    }

    /**
     * Checks if Samsung DeX enabled on Android O.
     *
     * @param context Context
     * @return {@code true} if DeX enabled and {@code false} otherwise.
     */
    public static boolean checkDeXEnabled(Context context) {
        // DeX state is read from Samsung's internal Configuration fields by reflection
        boolean isDeXEnabled = false;

        try
        {
            Configuration config = context.getResources().getConfiguration();
            Class configClass = config.getClass();

            // getInt ignores its argument for the static constant. DeX counts as enabled when the
            // configuration's field equals that constant. Devices without these fields fall into
            // the catch and report false.
            if(configClass.getField("SEM_DESKTOP_MODE_ENABLED").getInt(configClass) == configClass.getField("semDesktopModeEnabled").getInt(config))
            {
                isDeXEnabled = true;
            };
        }
        catch(NoSuchFieldException | IllegalAccessException | IllegalArgumentException e)
        {
            // fields unavailable: DeX is treated as disabled
        }

        return isDeXEnabled;
    }

    /**
     * Checks if device's build ID belongs to a series of Chrome OS devices with buggy {@code DPI}.
     *
     * @param buildId Build ID (e.g. {@link Build#ID})
     * @return {@code true} if device belongs to series and {@code false} otherwise.
     */
    public static boolean isDpiBuggyForChromeOSVersion(String buildId) {
        // matches() needs the whole ID to fit. "R72-11316.0.0" matches, while "R74-1", "R7-1" and
        // "R72-" do not.
        return CHROME_OS_R7X_PATTERN.matcher(buildId).matches();
    }

}
