package com.evtatec.nebo.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.evtatec.nebo.common.R;

import java.util.ArrayList;
import java.util.List;

public final class PlatformUtils
{
  private PlatformUtils()
  {
  }

  /**
   * Returns, in input order, only the permissions not yet granted. The array is empty when all are
   * granted.
   */
  @NonNull
  public static String[] permissionsToRequest(@NonNull Context context, @NonNull String[] permissions)
  {
    List<String> permissionsToRequest = new ArrayList<>();

    for (String permission : permissions)
    {
      if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
      {
        permissionsToRequest.add(permission);
      }
    }
    return permissionsToRequest.toArray(new String[permissionsToRequest.size()]);
  }

  /**
   * Check if a list of permissions is already granted or not. If not, it launches a request.
   *
   * @param requestCode the request code which will be received with the result of the request
   * @return `true` if all permissions are already granted, `false` if a system request has been launched
   */
  public static boolean checkAndAskForPermissions(@NonNull Activity activity, @NonNull String[] permissions, int requestCode)
  {
    String[] permissionsToRequest = PlatformUtils.permissionsToRequest(activity, permissions);
    if (permissionsToRequest.length == 0)
    {
      return true;
    }

    // The result arrives later in the activity's onRequestPermissionsResult with this requestCode.
    ActivityCompat.requestPermissions(activity, permissionsToRequest, requestCode);
    return false;
  }

  /**
   * Open PlayStore on the current application
   *
   * @param context Activity context
   */
  public static void openPlayStore(final Context context)
  {
    if (context == null)
    {
      return;
    }

    // The application context gives this app's own package name.
    String packageName = context.getApplicationContext().getPackageName();
    openPlayStore(context, packageName);
  }

  /**
   * Open PlayStore on the given application.
   *
   * @param context     Activity context
   * @param packageName Application packageName to redirect to
   */
  public static void openPlayStore(Context context, String packageName)
  {
    if (context == null)
    {
      return;
    }

    try
    {
      // The market scheme opens a store app. FLAG_ACTIVITY_NEW_TASK lets a non-activity context
      // start it.
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%s", packageName)));
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    }
    catch (ActivityNotFoundException anfe)
    {
      // Falls back to the web store URL when nothing handles the market scheme. This start can
      // itself throw when no app handles the URL.
      context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getPlayStoreURL(packageName))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
  }

  /**
   * Returns the given application PlayStore url
   *
   * @param packageName Application packageName
   * @return PlayStore url
   */
  public static String getPlayStoreURL(String packageName)
  {
    return String.format("https://play.google.com/store/apps/details?id=%s", packageName);
  }

  /**
   * Test whether or not an application is installed
   *
   * @param packageName Application packageName to test
   * @param context     Activity context
   * @return true iff the application is installed
   */
  public static boolean isPackageInstalled(String packageName, Context context)
  {
    try
    {
      // Flags 0 request no extra details; only the package's existence matters.
      context.getPackageManager().getPackageInfo(packageName, 0);
      return true;
    }
    catch (PackageManager.NameNotFoundException e)
    {
      return false;
    }
  }

  /**
   * Open an URL in browser, and display a toast and return false if no browser found
   *
   * @param context Activity context
   * @param uri     URL to redirect to
   * @return return true if start activity was successful, false otherwise
   */
  public static boolean openUrl(@NonNull final Context context, @StringRes int uri)
  {
    return openUrl(context, context.getString(uri));
  }

  /**
   * Open an URL in browser, and display a toast and return false if no browser found
   *
   * @param context Activity context
   * @param url     URL to redirect to
   * @return return true if start activity was successful, false otherwise
   */
  public static boolean openUrl(@NonNull final Context context, final String url)
  {
    Resources res = context.getResources();

    // An invalid URL is only logged, and opening it is still attempted.
    if (!URLUtil.isValidUrl(url))
    {
      Log.e("PlatformUtils", "Url is not valid");
    }

    Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
    // Checking for a handler first avoids ActivityNotFoundException and shows a toast instead.
    if (intent.resolveActivity(context.getPackageManager()) != null)
    {
      context.startActivity(intent);
      return true;
    }
    else
    {
      Toast.makeText(context, res.getString(R.string.error_no_app_installed_to_open_url), Toast.LENGTH_SHORT).show();
      return false;
    }
  }

  /**
   * Get the current version to display within the APK. It includes both the manifest defined version and build number
   *
   * @param context      Activity context
   * @param versionCode  gradle version code
   * @return The app version, including build number
   */
  public static String getVersion(@NonNull Context context, int versionCode)
  {
    try
    {
      // versionName "3.2" with versionCode 45 gives "3.2.45". An empty string is returned when the
      // lookup fails.
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName + "." + versionCode;
    }
    catch (PackageManager.NameNotFoundException e)
    {
      return "";
    }
  }

}
