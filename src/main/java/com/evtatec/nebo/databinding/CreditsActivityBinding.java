/*
 * Binds the credits activity layout and exposes only its ConstraintLayout root, since bind looks
 * up no children.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtatec.nebo.R;

public final class CreditsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CreditsActivityBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the root take layout parameters from it. The
    // flag then decides whether the root is added, which needs a non-null parent.
    View root = inflater.inflate(R.layout.credits_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditsActivityBinding bind(@NonNull View rootView) {
    // A null root is rejected here by name. Otherwise the only failure is the cast below, when the
    // root is not a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CreditsActivityBinding((ConstraintLayout) rootView);
  }
}
