/*
 * Binds the toolbarconfiguration_dialog_toolbar_divider layout and keeps its root as a plain View
 * with no child fields. The inflate overloads build the view and call bind, which only checks for
 * null before wrapping it. getRoot is therefore the one accessor a caller can use.
 */
package com.evtatec.nebo.penpanel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtatec.nebo.penpanel.R;

public final class ToolbarconfigurationDialogToolbarDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ToolbarconfigurationDialogToolbarDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarconfigurationDialogToolbarDividerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarconfigurationDialogToolbarDividerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false takes layout params from parent without attaching;
    // the addView below attaches the view when that is requested.
    View root = inflater.inflate(R.layout.toolbarconfiguration_dialog_toolbar_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarconfigurationDialogToolbarDividerBinding bind(@NonNull View rootView) {
    // Rejects null so the binding never holds a null root; no cast is needed because the field
    // type is View.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ToolbarconfigurationDialogToolbarDividerBinding(rootView);
  }
}
