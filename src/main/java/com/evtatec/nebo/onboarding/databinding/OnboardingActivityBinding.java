/*
 * Binds the onboarding_activity layout to typed fields: a ConstraintLayout root holding an
 * ImageView, a ViewPager, a PageIndicator and a Guideline. inflate creates the tree and passes its
 * root to bind. bind checks the four children in declaration order and returns a binding only when
 * every one is present; otherwise it throws NullPointerException naming the first absent id. The
 * root itself is not looked up but cast, and it fills two fields.
 */
package com.evtatec.nebo.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.evtatec.nebo.common.indicator.PageIndicator;
import com.evtatec.nebo.onboarding.R;

public final class OnboardingActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is always the same object as rootView, because bind stores the cast root here rather than
   * a looked-up child.
   */
  @NonNull
  public final ConstraintLayout onboardingContainer;

  @NonNull
  public final ImageView onboardingNextButton;

  @NonNull
  public final ViewPager onboardingPager;

  @NonNull
  public final PageIndicator onboardingPagerIndicator;

  @NonNull
  public final Guideline onboardingPagerIndicatorGuide;

  private OnboardingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout onboardingContainer, @NonNull ImageView onboardingNextButton,
      @NonNull ViewPager onboardingPager, @NonNull PageIndicator onboardingPagerIndicator,
      @NonNull Guideline onboardingPagerIndicatorGuide) {
    this.rootView = rootView;
    this.onboardingContainer = onboardingContainer;
    this.onboardingNextButton = onboardingNextButton;
    this.onboardingPager = onboardingPager;
    this.onboardingPagerIndicator = onboardingPagerIndicator;
    this.onboardingPagerIndicatorGuide = onboardingPagerIndicatorGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, or parent.addView throws
   * NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static OnboardingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingActivityBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Casting first means a root that is not a ConstraintLayout fails with ClassCastException
      // before any child is searched.
      ConstraintLayout onboardingContainer = (ConstraintLayout) rootView;

      id = R.id.onboarding_next_button;
      ImageView onboardingNextButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingNextButton == null) {
        break missingId;
      }

      id = R.id.onboarding_pager;
      ViewPager onboardingPager = ViewBindings.findChildViewById(rootView, id);
      if (onboardingPager == null) {
        break missingId;
      }

      id = R.id.onboarding_pager_indicator;
      PageIndicator onboardingPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (onboardingPagerIndicator == null) {
        break missingId;
      }

      id = R.id.onboarding_pager_indicator_guide;
      Guideline onboardingPagerIndicatorGuide = ViewBindings.findChildViewById(rootView, id);
      if (onboardingPagerIndicatorGuide == null) {
        break missingId;
      }

      return new OnboardingActivityBinding((ConstraintLayout) rootView, onboardingContainer,
          onboardingNextButton, onboardingPager, onboardingPagerIndicator,
          onboardingPagerIndicatorGuide);
    }
    // For example, if the pager is absent, id still holds R.id.onboarding_pager when the block is
    // left, so the message names that resource in package:type/entry form. The indicator and guide
    // ids after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
