/*
 * Binds the toolbar_settings_spinner_choice_layout, whose root is a single TextView. bind rejects
 * null, casts the root and stores the same object as both rootView and
 * toolbarSettingsSpinnerChoiceLabel. The inflate overloads build the view and hand it to bind.
 */
package com.evtatec.nebo.penpanel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtatec.nebo.penpanel.R;

public final class ToolbarSettingsSpinnerChoiceLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView toolbarSettingsSpinnerChoiceLabel;

  private ToolbarSettingsSpinnerChoiceLayoutBinding(@NonNull TextView rootView,
      @NonNull TextView toolbarSettingsSpinnerChoiceLabel) {
    this.rootView = rootView;
    this.toolbarSettingsSpinnerChoiceLabel = toolbarSettingsSpinnerChoiceLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSettingsSpinnerChoiceLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSettingsSpinnerChoiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params; the view joins it through addView when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_settings_spinner_choice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSettingsSpinnerChoiceLayoutBinding bind(@NonNull View rootView) {
    // Guards against null explicitly, since casting null to TextView would not fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is needed because the label is the root.
    TextView toolbarSettingsSpinnerChoiceLabel = (TextView) rootView;
    return new ToolbarSettingsSpinnerChoiceLayoutBinding((TextView) rootView,
        toolbarSettingsSpinnerChoiceLabel);
  }
}
