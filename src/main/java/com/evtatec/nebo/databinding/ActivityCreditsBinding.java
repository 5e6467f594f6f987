/*
 * View binding for the activity_credits layout that exposes only its ConstraintLayout root.
 * inflate creates the layout unattached, optionally adds it to the given parent, and hands it to
 * bind.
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

public final class ActivityCreditsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityCreditsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreditsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens separately so that the binding's root is the new view.
    View root = inflater.inflate(R.layout.activity_credits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreditsBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException named rootView. No children are looked up,
    // so any ConstraintLayout root binds.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityCreditsBinding((ConstraintLayout) rootView);
  }
}
