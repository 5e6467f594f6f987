/*
 * Wraps a layout that has no named child views, exposing only its LinearLayout root; both inflate
 * and bind return a wrapper around that root.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtatec.nebo.R;

public final class PreferenceNeboProBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PreferenceNeboProBannerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceNeboProBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent before the wrapper is built.
   */
  @NonNull
  public static PreferenceNeboProBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preference_nebo_pro_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No id lookups run here that would fail first, so null is rejected explicitly with the message
   * "rootView". The cast then throws ClassCastException if the root is not a LinearLayout.
   */
  @NonNull
  public static PreferenceNeboProBannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PreferenceNeboProBannerBinding((LinearLayout) rootView);
  }
}
