package com.evtatec.nebo.common.screentoosmall;

import android.app.Activity;
import android.graphics.Point;
import android.util.DisplayMetrics;

import com.evtatec.android.utils.ScreenUtils;
import com.evtatec.nebo.common.R;

/**
 * Utility class to test screen size compatibility.
 */
public final class ScreenTooSmallUtils
{
  /**
   * Makes the constructor unavailable to forbid the instantiation of {@link ScreenTooSmallUtils}.
   */
  private ScreenTooSmallUtils()
  {
  }

  /**
   * Check if current screen and activity size is larger or equal to tutorial minimum width and minimum height.
   * Pixel measurements are converted to dp to take into account the screen density.
   *
   * @param activity
   *          the activity to check
   * @return {@code true} if the screen or the activity is smaller than the tutorial minimum size,
   *         {@code false} otherwise
   */
  public static boolean checkAvailableSpace(Activity activity)
  {
    int minimalWidth = activity.getResources().getInteger(R.integer.tutorial_min_width_dp);
    int minimalHeight = activity.getResources().getInteger(R.integer.tutorial_min_height_dp);
    // Returns true when either check fails, so this is true for "too small", the opposite of what
    // the name suggests. Both the whole screen and the window the activity actually gets must
    // reach the minimum.
    return !screenSizeCompatible(activity, minimalWidth, minimalHeight) || !activitySizeCompatible(activity, minimalWidth, minimalHeight);
  }

  /**
   * Check if real screen size is compatible with the mininum space required.
   *
   * @param activity
   *          the activity of the tutorial
   * @param minimalWidth
   *          the minimal width needed to run the tutorial
   * @param minimalHeight
   *          the minimal height needed to run the tutorial
   * @return {@code true} if the size of the screen is big enough for the tutorial
   */
  private static boolean screenSizeCompatible(Activity activity, int minimalWidth, int minimalHeight)
  {
    // Screen-level metrics, as opposed to the window size that activitySizeCompatible measures
    // from the display.
    DisplayMetrics dm = ScreenUtils.getFixedDisplayMetrics(activity);

    int heightDp = ScreenUtils.pxToDp(activity, dm.heightPixels);
    int widthDp  = ScreenUtils.pxToDp(activity, dm.widthPixels);
    // Both dimensions must reach the minimum in dp. A value equal to the minimum passes.
    return widthDp >= minimalWidth && heightDp >= minimalHeight;
  }

  /**
   * Check if real activity size is compatible with the mininum space required.
   *
   * @param activity
   *          the activity of the tutorial
   * @param minimalWidth
   *          the minimal width needed to run the tutorial
   * @param minimalHeight
   *          the minimal height needed to run the tutorial
   * @return {@code true} if the size of the activity is big enough for the tutorial
   */
  private static boolean activitySizeCompatible(Activity activity, int minimalWidth, int minimalHeight)
  {
    Point size = new Point();
    // Display.getSize reports the area available to the app, which can be smaller than the
    // physical screen, for example without system bars.
    activity.getWindowManager().getDefaultDisplay().getSize(size);

    int heightDp = ScreenUtils.pxToDp(activity, size.y);
    int widthDp  = ScreenUtils.pxToDp(activity, size.x);
    return widthDp >= minimalWidth && heightDp >= minimalHeight;
  }
}
