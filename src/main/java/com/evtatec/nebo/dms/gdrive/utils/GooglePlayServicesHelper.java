package com.evtatec.nebo.dms.gdrive.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Utility class to ensure compatibility with Google Play Services
 */
public final class GooglePlayServicesHelper
{
  /**
   * Makes the constructor unavailable to forbid the instantiation of {@link GooglePlayServicesHelper}.
   */
  private GooglePlayServicesHelper()
  {
  }

  /**
   * @param context the context
   * @return {@code true} if Google Play Services are available, {@code false} otherwise
   */
  public static boolean isGooglePlayServicesAvailable(Context context)
  {
    // Any code other than SUCCESS counts as unavailable, including errors the user could resolve.
    return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
  }

  /**
   * Gets the result of the status of Google Play Services
   *
   * @param context the context
   * @return The Google Play Services connection result code
   */
  public static int getPlayServicesStatusCode(Context context)
  {
    // Raw status, meant to be passed as statusCode to
    // showGooglePlayServicesAvailabilityErrorDialog.
    return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
  }

  /**
   * Check if Google Play Services is available or if the user should resolve a problem with Google Play Services.
   *
   * @param context the context
   * @return {@code true} if the Google Play Services dialog should be shown, {@code false} otherwise
   */
  public static boolean shouldDisplayPlayDialog(Context context)
  {
    // Check if the library are up-to-date; show error dialog if required
    GoogleApiAvailability gapiAvailability = GoogleApiAvailability.getInstance();
    // SUCCESS is not a resolvable error, so this is false when services are available. It is true
    // only when a dialog can help the user fix the problem.
    return gapiAvailability.isUserResolvableError(gapiAvailability.isGooglePlayServicesAvailable(context));
  }

  /**
   * shows the google play services availability error dialog
   * @param activity the activity
   * @param rc request code for which Google Play Services will return result
   * @param statusCode check Google Play Services status int constants
   */
  public static void showGooglePlayServicesAvailabilityErrorDialog(Activity activity, int rc, int statusCode)
  {
    GoogleApiAvailability gapiAvailability = GoogleApiAvailability.getInstance();
    // statusCode should be one that isUserResolvableError accepts, since getErrorDialog returns
    // null for others. rc comes back as the request code in onActivityResult.
    Dialog dialog = gapiAvailability.getErrorDialog(activity, statusCode, rc);
    dialog.show();
  }

}
