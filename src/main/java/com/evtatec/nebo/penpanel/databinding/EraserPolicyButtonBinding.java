/*
 * Binds the eraser_policy_button layout, whose root is a MaterialButton with no child views to
 * look up. Both inflate overloads end in bind, which only checks for null and casts the view, so
 * getRoot returns the button itself.
 */
package com.evtatec.nebo.penpanel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.evtatec.nebo.penpanel.R;

public final class EraserPolicyButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  private EraserPolicyButtonBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static EraserPolicyButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EraserPolicyButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eraser_policy_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EraserPolicyButtonBinding bind(@NonNull View rootView) {
    // An explicit check turns a null argument into a NullPointerException naming rootView, because
    // casting null would otherwise pass it through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a MaterialButton fails this cast with ClassCastException.
    return new EraserPolicyButtonBinding((MaterialButton) rootView);
  }
}
