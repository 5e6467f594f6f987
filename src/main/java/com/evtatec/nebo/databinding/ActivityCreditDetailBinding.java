/*
 * View binding for the activity_credit_detail layout. inflate builds the layout unattached, adds
 * it to the parent itself when asked, and then bind wraps the root. The root FrameLayout also
 * serves as creditDetailContainer, so both fields refer to the same view and bind looks up no
 * children.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtatec.nebo.R;

public final class ActivityCreditDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout creditDetailContainer;

  private ActivityCreditDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout creditDetailContainer) {
    this.rootView = rootView;
    this.creditDetailContainer = creditDetailContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreditDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreditDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards makes the returned root
    // the inflated layout rather than the parent. An attachToParent of true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_credit_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreditDetailBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so a root that is not a FrameLayout fails with
    // ClassCastException.
    FrameLayout creditDetailContainer = (FrameLayout) rootView;

    return new ActivityCreditDetailBinding((FrameLayout) rootView, creditDetailContainer);
  }
}
