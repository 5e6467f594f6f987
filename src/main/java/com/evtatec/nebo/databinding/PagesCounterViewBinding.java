/*
 * Binds the pages_counter_view layout, whose root is a MaterialCardView, to typed references for a
 * constraint layout, an action button, three text views and an optional banner image. Both inflate
 * overloads end in bind, which checks the required ids in order and throws naming the first one
 * that is absent. The root also serves as mainContainer, so that field and getRoot return the same
 * card.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.evtatec.nebo.R;

public final class PagesCounterViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * This field may be null: bind does not reject its absence, so callers must check it before use.
   */
  @Nullable
  public final ImageView imgBannerLarge;

  /**
   * This is the same object as rootView and getRoot, not a separate descendant.
   */
  @NonNull
  public final MaterialCardView mainContainer;

  @NonNull
  public final MaterialButton pageCounterActionButton;

  @NonNull
  public final TextView pageCounterCaption;

  @NonNull
  public final TextView pageCounterDescription;

  @NonNull
  public final TextView pageCounterTitle;

  private PagesCounterViewBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout constraintLayout, @Nullable ImageView imgBannerLarge,
      @NonNull MaterialCardView mainContainer,
      @NonNull MaterialButton pageCounterActionButton, @NonNull TextView pageCounterCaption,
      @NonNull TextView pageCounterDescription, @NonNull TextView pageCounterTitle) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.imgBannerLarge = imgBannerLarge;
    this.mainContainer = mainContainer;
    this.pageCounterActionButton = pageCounterActionButton;
    this.pageCounterCaption = pageCounterCaption;
    this.pageCounterDescription = pageCounterDescription;
    this.pageCounterTitle = pageCounterTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PagesCounterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's layout parameters during inflation; attaching is a separate
   * addView step that happens only when attachToParent is true.
   */
  @NonNull
  public static PagesCounterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pages_counter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The required ids are checked in this order: constraint layout, action button, caption,
   * description, title. The banner image lookup sits between them but can never cause a break.
   */
  @NonNull
  public static PagesCounterViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // Optional: only present in some layout variants
      ImageView imgBannerLarge = ViewBindings.findChildViewById(rootView, R.id.img_banner_large);

      // The root is cast rather than looked up because the lookup helper scans only beneath the
      // root. A root that is not a MaterialCardView throws ClassCastException here.
      MaterialCardView mainContainer = (MaterialCardView) rootView;

      id = R.id.page_counter_action_button;
      MaterialButton pageCounterActionButton = ViewBindings.findChildViewById(rootView, id);
      if (pageCounterActionButton == null) {
        break missingId;
      }

      id = R.id.page_counter_caption;
      TextView pageCounterCaption = ViewBindings.findChildViewById(rootView, id);
      if (pageCounterCaption == null) {
        break missingId;
      }

      id = R.id.page_counter_description;
      TextView pageCounterDescription = ViewBindings.findChildViewById(rootView, id);
      if (pageCounterDescription == null) {
        break missingId;
      }

      id = R.id.page_counter_title;
      TextView pageCounterTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageCounterTitle == null) {
        break missingId;
      }

      return new PagesCounterViewBinding((MaterialCardView) rootView, constraintLayout,
          imgBannerLarge, mainContainer, pageCounterActionButton, pageCounterCaption,
          pageCounterDescription, pageCounterTitle);
    }
    // id still holds the last required id tried, because the optional banner lookup never writes
    // to it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
