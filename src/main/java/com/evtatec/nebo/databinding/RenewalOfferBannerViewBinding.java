/*
 * Wraps the renewal_offer_banner_view layout, whose MaterialCardView root holds an action button,
 * a title, a description and an illustration. inflate creates the view tree and passes its root to
 * bind, which finds the four children by id. bind throws a NullPointerException naming the first
 * one absent; otherwise it builds the binding. The card is not searched for: the private root
 * field and renewalBannerCard hold the same root object.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.evtatec.nebo.R;

public final class RenewalOfferBannerViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton renewalBannerActionButton;

  /**
   * Same object as rootView, so changes made through either reference affect one card.
   */
  @NonNull
  public final MaterialCardView renewalBannerCard;

  @NonNull
  public final TextView renewalBannerDescription;

  @NonNull
  public final ImageView renewalBannerIllustration;

  @NonNull
  public final TextView renewalBannerTitle;

  private RenewalOfferBannerViewBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton renewalBannerActionButton,
      @NonNull MaterialCardView renewalBannerCard,
      @NonNull TextView renewalBannerDescription,
      @NonNull ImageView renewalBannerIllustration, @NonNull TextView renewalBannerTitle) {
    this.rootView = rootView;
    this.renewalBannerActionButton = renewalBannerActionButton;
    this.renewalBannerCard = renewalBannerCard;
    this.renewalBannerDescription = renewalBannerDescription;
    this.renewalBannerIllustration = renewalBannerIllustration;
    this.renewalBannerTitle = renewalBannerTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RenewalOfferBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenewalOfferBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout
    // parameters, while inflate still returns the card itself for bind.
    View root = inflater.inflate(R.layout.renewal_offer_banner_view, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenewalOfferBannerViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.renewal_banner_action_button;
      MaterialButton renewalBannerActionButton = ViewBindings.findChildViewById(rootView, id);
      if (renewalBannerActionButton == null) {
        break missingId;
      }

      // The root itself serves as the card, so no lookup or null check is needed. This cast runs
      // after the action button lookup, so a missing button is reported first. A root that is not
      // a MaterialCardView throws ClassCastException here, before the description is looked up.
      MaterialCardView renewalBannerCard = (MaterialCardView) rootView;

      id = R.id.renewal_banner_description;
      TextView renewalBannerDescription = ViewBindings.findChildViewById(rootView, id);
      if (renewalBannerDescription == null) {
        break missingId;
      }

      id = R.id.renewal_banner_illustration;
      ImageView renewalBannerIllustration = ViewBindings.findChildViewById(rootView, id);
      if (renewalBannerIllustration == null) {
        break missingId;
      }

      id = R.id.renewal_banner_title;
      TextView renewalBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (renewalBannerTitle == null) {
        break missingId;
      }

      return new RenewalOfferBannerViewBinding((MaterialCardView) rootView,
          renewalBannerActionButton, renewalBannerCard, renewalBannerDescription,
          renewalBannerIllustration, renewalBannerTitle);
    }
    // Reached only by break. id still holds the id of the lookup that returned null, for example
    // renewal_banner_title if only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
