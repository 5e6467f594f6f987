package com.evtatec.nebo.common.utils;

import android.content.Context;

import androidx.annotation.BoolRes;
import androidx.annotation.NonNull;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.evtatec.nebo.common.R;

public final class FeatureHelper
{
  private FeatureHelper()
  {
  }

  /**
   * Check if a boolean resource is `true` and display an alert to the user if not
   *
   * @param context         the context to use to display the dialog
   * @param featureResource the resource ID of the boolean feature to check
   * @return `true` if the feature is available, `false` otherwise
   */
  public static boolean checkFeatureAvailable(@NonNull Context context, @BoolRes int featureResource)
  {
    // Features are boolean resources, so availability can vary with resource qualifiers. The
    // dialog is shown before returning false, so callers need not alert the user themselves.
    if (!context.getResources().getBoolean(featureResource))
    {
      displayFeatureNotAvailable(context);
      return false;
    }
    else
    {
      return true;
    }
  }

  public static void displayFeatureNotAvailable(@NonNull Context context)
  {
    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
    // With a null listener, the OK button only dismisses the dialog.
    builder.setMessage(R.string.dialog_feature_not_available_message)
        .setPositiveButton(R.string.dialog_ok, null)
        .show();
  }
}
