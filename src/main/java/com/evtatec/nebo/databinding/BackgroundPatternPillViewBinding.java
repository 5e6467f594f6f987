/*
 * View binding for background_pattern_pill_view, whose root is itself a MaterialCardView holding
 * the pattern ImageView. bind exposes the root twice, as getRoot and as pagePatternCard, and only
 * the illustration can be missing. Both inflate overloads pass through bind.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.evtatec.nebo.R;

public final class BackgroundPatternPillViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView, exposed under the card's own name.
   */
  @NonNull
  public final MaterialCardView pagePatternCard;

  @NonNull
  public final ImageView pagePatternIllustration;

  private BackgroundPatternPillViewBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView pagePatternCard,
      @NonNull ImageView pagePatternIllustration) {
    this.rootView = rootView;
    this.pagePatternCard = pagePatternCard;
    this.pagePatternIllustration = pagePatternIllustration;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundPatternPillViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundPatternPillViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand when asked; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.background_pattern_pill_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundPatternPillViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card is the root view, so it is cast instead of looked up. A root of another type
      // throws ClassCastException here, before any lookup.
      MaterialCardView pagePatternCard = (MaterialCardView) rootView;

      id = R.id.page_pattern_illustration;
      ImageView pagePatternIllustration = ViewBindings.findChildViewById(rootView, id);
      // A missing illustration breaks out, so the thrown message names page_pattern_illustration's
      // resource.
      if (pagePatternIllustration == null) {
        break missingId;
      }

      return new BackgroundPatternPillViewBinding((MaterialCardView) rootView, pagePatternCard,
          pagePatternIllustration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
