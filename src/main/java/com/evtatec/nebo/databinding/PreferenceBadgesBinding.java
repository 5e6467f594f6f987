/*
 * Inflates or wraps the preference badges layout, a LinearLayout row with a count label and three
 * indicator images, and exposes them as typed fields. bind checks the four children in a fixed
 * order and builds the holder only when all exist, so every public field is non-null once
 * construction succeeds.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtatec.nebo.R;

public final class PreferenceBadgesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView preferenceBadgeCount;

  @NonNull
  public final ImageView preferenceWidgetBadge;

  @NonNull
  public final ImageView preferenceWidgetIconCaret;

  @NonNull
  public final ImageView preferenceWidgetNewFeature;

  private PreferenceBadgesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView preferenceBadgeCount, @NonNull ImageView preferenceWidgetBadge,
      @NonNull ImageView preferenceWidgetIconCaret, @NonNull ImageView preferenceWidgetNewFeature) {
    this.rootView = rootView;
    this.preferenceBadgeCount = preferenceBadgeCount;
    this.preferenceWidgetBadge = preferenceWidgetBadge;
    this.preferenceWidgetIconCaret = preferenceWidgetIconCaret;
    this.preferenceWidgetNewFeature = preferenceWidgetNewFeature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceBadgesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row is inflated detached, and its root layout_ attributes are ignored
    // because there is no parent to build parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceBadgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by addView after inflation keeps root as the LinearLayout passed to bind; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.preference_badges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceBadgesBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The count label is looked up first, so if it and any image are both absent, only the count
      // label's id is reported.
      id = R.id.preference_badge_count;
      TextView preferenceBadgeCount = ViewBindings.findChildViewById(rootView, id);
      if (preferenceBadgeCount == null) {
        break missingId;
      }

      id = R.id.preference_widget_badge;
      ImageView preferenceWidgetBadge = ViewBindings.findChildViewById(rootView, id);
      if (preferenceWidgetBadge == null) {
        break missingId;
      }

      id = R.id.preference_widget_icon_caret;
      ImageView preferenceWidgetIconCaret = ViewBindings.findChildViewById(rootView, id);
      if (preferenceWidgetIconCaret == null) {
        break missingId;
      }

      id = R.id.preference_widget_new_feature;
      ImageView preferenceWidgetNewFeature = ViewBindings.findChildViewById(rootView, id);
      if (preferenceWidgetNewFeature == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all four lookups
      // have passed.
      return new PreferenceBadgesBinding((LinearLayout) rootView, preferenceBadgeCount,
          preferenceWidgetBadge, preferenceWidgetIconCaret, preferenceWidgetNewFeature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
