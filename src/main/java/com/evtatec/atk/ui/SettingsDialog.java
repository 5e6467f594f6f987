/*
 * Builds and immediately shows a single-choice dialog for one of three math options, reading the
 * option's current value as a boolean string and writing the user's choice back to the smart guide
 * component. For any other action the constructor returns early, so nothing is configured or
 * shown.
 */
package com.evtatec.atk.ui;

import android.app.AlertDialog;
import android.content.Context;

public class SettingsDialog extends AlertDialog.Builder {

  public SettingsDialog(Context context, SmartGuideComponent smartGuideComponent, SmartGuideMoreActions moreAction) {
    super(context);

    // Only these three actions get a dialog; the others return here with an empty builder.
    if (moreAction.swigValue() != SmartGuideMoreActions.MathApprox.swigValue() &&
      moreAction.swigValue() != SmartGuideMoreActions.MathDegRad.swigValue() &&
      moreAction.swigValue() != SmartGuideMoreActions.MathSolver.swigValue()) {
      return;
    }

    String title = "";
    int labels = 0;
    if (moreAction.swigValue() == SmartGuideMoreActions.MathApprox.swigValue()) {
      title = context.getResources().getString(R.string.pref_math_solver_approximation_label);
      labels = R.array.pref_smartguide_approximation_labels;
    } else if (moreAction.swigValue() == SmartGuideMoreActions.MathDegRad.swigValue()) {
      title = context.getResources().getString(R.string.pref_math_solver_angle_unit_label);
      labels = R.array.pref_smartguide_angle_unit_labels;
    } else if (moreAction.swigValue() == SmartGuideMoreActions.MathSolver.swigValue()) {
      title = context.getResources().getString(R.string.pref_solver_label);
      labels = R.array.pref_smartguide_solver_labels;
    }

    String value = smartGuideComponent.getOptionValueKey(moreAction.swigValue());

    // A value of "true" gives item 0; "false", any other string, or null gives item 1.
    boolean checked = !Boolean.parseBoolean(value);
    int checkedItem = checked ? 1 : 0; // Item 0 stands for true, item 1 for false

    this.setTitle(title);

    this.setSingleChoiceItems(labels, checkedItem, (dialog, which) -> {
      // Choosing item 0 stores "true" and item 1 stores "false", then the dialog closes.
      boolean selected = (which == 0);
      smartGuideComponent.setValueForOption(Boolean.toString(selected), moreAction.swigValue());
      dialog.dismiss();
    });

    this.setNegativeButton(context.getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss());

    // Showing happens inside the constructor, so creating this builder displays the dialog.
    this.show();
  }
}
