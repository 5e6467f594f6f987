/*
 * Wraps the badge preference layout, whose root is itself the only exposed view, so bind just
 * casts the root and exposes it twice: through getRoot() and as sidePanelSettingsWritingSection.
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

/**
 * A view binding class for the view hierarchy defined in preference_nebo_badge.xml
 */
public final class PreferenceNeboBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout sidePanelSettingsWritingSection;

  private PreferenceNeboBadgeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sidePanelSettingsWritingSection) {
    this.rootView = rootView;
    this.sidePanelSettingsWritingSection = sidePanelSettingsWritingSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceNeboBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceNeboBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Created unattached and added separately, so the returned binding wraps the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.preference_nebo_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceNeboBadgeBinding bind(@NonNull View rootView) {
    // Checked explicitly because no child lookup follows that would fail on a null root; the
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; a root that is not a LinearLayout throws ClassCastException here.
    LinearLayout sidePanelSettingsWritingSection = (LinearLayout) rootView;

    return new PreferenceNeboBadgeBinding((LinearLayout) rootView, sidePanelSettingsWritingSection);
  }
}
