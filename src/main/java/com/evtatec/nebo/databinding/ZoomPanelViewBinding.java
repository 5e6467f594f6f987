/*
 * Holds typed references to the views of the zoom panel layout, whose root is a MaterialCardView.
 * Both inflate overloads inflate that layout and hand its root to bind. bind looks up each
 * required child by ID and passes them to the private constructor, which stores them in final
 * fields once. getRoot exposes the card to callers.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.evtatec.nebo.R;

public final class ZoomPanelViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialDivider zoomFeedbackDivider;

  @NonNull
  public final ImageView zoomFeedbackLockIcon;

  @NonNull
  public final TextView zoomFeedbackLockNotif;

  @NonNull
  public final LinearLayout zoomFeedbackLockToggle;

  @NonNull
  public final Button zoomFeedbackValue;

  /**
   * Set from the root view itself in bind, so it refers to the same card that getRoot returns.
   */
  @NonNull
  public final MaterialCardView zoomFeedbackWidget;

  private ZoomPanelViewBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialDivider zoomFeedbackDivider, @NonNull ImageView zoomFeedbackLockIcon,
      @NonNull TextView zoomFeedbackLockNotif, @NonNull LinearLayout zoomFeedbackLockToggle,
      @NonNull Button zoomFeedbackValue, @NonNull MaterialCardView zoomFeedbackWidget) {
    this.rootView = rootView;
    this.zoomFeedbackDivider = zoomFeedbackDivider;
    this.zoomFeedbackLockIcon = zoomFeedbackLockIcon;
    this.zoomFeedbackLockNotif = zoomFeedbackLockNotif;
    this.zoomFeedbackLockToggle = zoomFeedbackLockToggle;
    this.zoomFeedbackValue = zoomFeedbackValue;
    this.zoomFeedbackWidget = zoomFeedbackWidget;
  }

  /**
   * Narrows the ViewBinding return type to MaterialCardView, so callers get the card without
   * casting.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoomPanelViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoomPanelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards, so bind receives the layout
    // root and not the parent. Passing attachToParent as true needs a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.zoom_panel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoomPanelViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // id is assigned before each lookup, so a break out of this labelled block leaves it holding
    // the ID of the view that was null.
    missingId: {
      id = R.id.zoom_feedback_divider;
      MaterialDivider zoomFeedbackDivider = ViewBindings.findChildViewById(rootView, id);
      if (zoomFeedbackDivider == null) {
        break missingId;
      }

      id = R.id.zoom_feedback_lock_icon;
      ImageView zoomFeedbackLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (zoomFeedbackLockIcon == null) {
        break missingId;
      }

      id = R.id.zoom_feedback_lock_notif;
      TextView zoomFeedbackLockNotif = ViewBindings.findChildViewById(rootView, id);
      if (zoomFeedbackLockNotif == null) {
        break missingId;
      }

      id = R.id.zoom_feedback_lock_toggle;
      LinearLayout zoomFeedbackLockToggle = ViewBindings.findChildViewById(rootView, id);
      if (zoomFeedbackLockToggle == null) {
        break missingId;
      }

      id = R.id.zoom_feedback_value;
      Button zoomFeedbackValue = ViewBindings.findChildViewById(rootView, id);
      if (zoomFeedbackValue == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout root is not a
      // MaterialCardView.
      MaterialCardView zoomFeedbackWidget = (MaterialCardView) rootView;

      return new ZoomPanelViewBinding((MaterialCardView) rootView, zoomFeedbackDivider,
          zoomFeedbackLockIcon, zoomFeedbackLockNotif, zoomFeedbackLockToggle, zoomFeedbackValue,
          zoomFeedbackWidget);
    }
    // Resolves the failing numeric ID to its resource name so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
