/*
 * Holds typed references to the views of the banner layout. There are two banner areas: a
 * permanent one with a message, an action, a secondary action and a close button, and a transient
 * one with a message, an action, a secondary action and a progress bar. Either inflate method
 * builds the view tree and hands it to bind. bind looks up each required child by id in a fixed
 * order and only then constructs the binding. A missing child stops binding with an exception
 * naming that id, so a returned binding has every field set.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtatec.nebo.R;

public final class BannerBinding implements ViewBinding {
  /**
   * Root of the layout. bind requires it to be a LinearLayout, and getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout permanentBanner;

  @NonNull
  public final TextView permanentBannerAction;

  @NonNull
  public final ImageButton permanentBannerClose;

  @NonNull
  public final TextView permanentBannerMessage;

  @NonNull
  public final TextView permanentBannerSecondaryAction;

  @NonNull
  public final ConstraintLayout transientBanner;

  @NonNull
  public final TextView transientBannerAction;

  @NonNull
  public final TextView transientBannerMessage;

  @NonNull
  public final ProgressBar transientBannerProgress;

  @NonNull
  public final TextView transientBannerSecondaryAction;

  private BannerBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout permanentBanner, @NonNull TextView permanentBannerAction,
      @NonNull ImageButton permanentBannerClose, @NonNull TextView permanentBannerMessage,
      @NonNull TextView permanentBannerSecondaryAction,
      @NonNull ConstraintLayout transientBanner, @NonNull TextView transientBannerAction,
      @NonNull TextView transientBannerMessage, @NonNull ProgressBar transientBannerProgress,
      @NonNull TextView transientBannerSecondaryAction) {
    this.rootView = rootView;
    this.permanentBanner = permanentBanner;
    this.permanentBannerAction = permanentBannerAction;
    this.permanentBannerClose = permanentBannerClose;
    this.permanentBannerMessage = permanentBannerMessage;
    this.permanentBannerSecondaryAction = permanentBannerSecondaryAction;
    this.transientBanner = transientBanner;
    this.transientBannerAction = transientBannerAction;
    this.transientBannerMessage = transientBannerMessage;
    this.transientBannerProgress = transientBannerProgress;
    this.transientBannerSecondaryAction = transientBannerSecondaryAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can give the root layout
    // parameters from the parent without adding it. Attaching is done separately, so bind receives
    // the same root either way.
    View root = inflater.inflate(R.layout.banner, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a lookup fails and the block is left, it still
    // holds the id that was not found.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the error
    // path; only the return inside the block produces a binding.
    missingId: {
      id = R.id.permanent_banner;
      ConstraintLayout permanentBanner = ViewBindings.findChildViewById(rootView, id);
      if (permanentBanner == null) {
        break missingId;
      }

      id = R.id.permanent_banner_action;
      TextView permanentBannerAction = ViewBindings.findChildViewById(rootView, id);
      if (permanentBannerAction == null) {
        break missingId;
      }

      id = R.id.permanent_banner_close;
      ImageButton permanentBannerClose = ViewBindings.findChildViewById(rootView, id);
      if (permanentBannerClose == null) {
        break missingId;
      }

      id = R.id.permanent_banner_message;
      TextView permanentBannerMessage = ViewBindings.findChildViewById(rootView, id);
      if (permanentBannerMessage == null) {
        break missingId;
      }

      id = R.id.permanent_banner_secondary_action;
      TextView permanentBannerSecondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (permanentBannerSecondaryAction == null) {
        break missingId;
      }

      id = R.id.transient_banner;
      ConstraintLayout transientBanner = ViewBindings.findChildViewById(rootView, id);
      if (transientBanner == null) {
        break missingId;
      }

      id = R.id.transient_banner_action;
      TextView transientBannerAction = ViewBindings.findChildViewById(rootView, id);
      if (transientBannerAction == null) {
        break missingId;
      }

      id = R.id.transient_banner_message;
      TextView transientBannerMessage = ViewBindings.findChildViewById(rootView, id);
      if (transientBannerMessage == null) {
        break missingId;
      }

      id = R.id.transient_banner_progress;
      ProgressBar transientBannerProgress = ViewBindings.findChildViewById(rootView, id);
      if (transientBannerProgress == null) {
        break missingId;
      }

      id = R.id.transient_banner_secondary_action;
      TextView transientBannerSecondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (transientBannerSecondaryAction == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed to bind is not a LinearLayout,
      // even when every child was found.
      return new BannerBinding((LinearLayout) rootView, permanentBanner, permanentBannerAction,
          permanentBannerClose, permanentBannerMessage, permanentBannerSecondaryAction,
          transientBanner, transientBannerAction, transientBannerMessage, transientBannerProgress,
          transientBannerSecondaryAction);
    }
    // Example: if permanent_banner and permanent_banner_action are found but
    // permanent_banner_close is not, id still holds R.id.permanent_banner_close and the message
    // names that resource. The lookups after it are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
