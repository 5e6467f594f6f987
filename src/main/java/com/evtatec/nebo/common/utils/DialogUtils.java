/*
 * Builds a system chooser for an intent and adds extra entries for the activities that match other
 * intents, leaving out packages that already handle the main intent. createCustomChooser collects
 * the main intent's package names with getItemListPackageNames and passes them to addAppInChooser
 * for each initial intent. The resulting LabeledIntent array goes into the chooser's
 * EXTRA_INITIAL_INTENTS.
 */
package com.evtatec.nebo.common.utils;

import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class DialogUtils
{
  private DialogUtils()
  {
  }

  public static Intent createCustomChooser(@NonNull Intent intent, @Nullable String title, @NonNull Intent[] initialIntents,
      @NonNull PackageManager packageManager)
  {
    List<LabeledIntent> targetedShareIntents = new ArrayList<>();

    // An empty initialIntents array gives a plain chooser with an empty extra array.
    for (Intent initialIntent : initialIntents)
    {
      ArrayList<String> itemListPackageNames = getItemListPackageNames(intent, packageManager);
      addAppInChooser(targetedShareIntents, itemListPackageNames, initialIntent, packageManager);
    }

    LabeledIntent[] extraIntents = targetedShareIntents.toArray(new LabeledIntent[targetedShareIntents.size()]);
    Intent chooserIntent = Intent.createChooser(intent, title);
    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
    return chooserIntent;
  }

  @NonNull
  public static ArrayList<String> getItemListPackageNames(@NonNull Intent intent, @NonNull PackageManager packageManager)
  {
    ArrayList<String> packageNames = new ArrayList<>();
    for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0))
    {
      packageNames.add(info.activityInfo.packageName);
    }
    return packageNames;
  }

  /**
   * A linear scan with exact string equality.
   */
  private static boolean isPackageInList(@NonNull String packageName, @NonNull String[] packageNames)
  {
    for (String name : packageNames)
    {
      if (name.equals(packageName))
      {
        return true;
      }
    }
    return false;
  }

  private static void addAppInChooser(@NonNull List<LabeledIntent> targetedShareIntents, @NonNull ArrayList<String> itemListPackageNames,
      @NonNull Intent initialIntent, @NonNull PackageManager packageManager)
  {
    for (ResolveInfo info : packageManager.queryIntentActivities(initialIntent, 0))
    {
      // Keeps only packages that do not already resolve the main intent, since those already
      // appear in the chooser.
      if (!isPackageInList(info.activityInfo.packageName, itemListPackageNames.toArray(new String[itemListPackageNames.size()])))
      {
        // A copy of the initial intent is pinned to this one activity, so choosing the entry
        // launches exactly that activity; its label comes from loadLabel and its icon is the
        // ResolveInfo icon resource id.
        LabeledIntent targetedShareIntent = new LabeledIntent(new Intent(initialIntent).setClassName(info.activityInfo.packageName, info.activityInfo.name),
            info.activityInfo.packageName, info.loadLabel(packageManager), info.icon);
        targetedShareIntents.add(targetedShareIntent);
      }
    }
  }
}
