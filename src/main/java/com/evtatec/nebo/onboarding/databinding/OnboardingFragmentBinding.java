/*
 * Binds the onboarding_fragment layout to typed fields: a ConstraintLayout root with three
 * TextViews, two ImageViews, a MaterialButton, four Guidelines and a nested ConstraintLayout.
 * inflate builds the tree and forwards its root to bind. bind checks nine required children in
 * order and stops at the first absent one with a NullPointerException naming its id. Two views,
 * the bottom guide and the text container, are looked up without a check and stored even when
 * null, so a tree without them still binds.
 */
package com.evtatec.nebo.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evtatec.nebo.onboarding.R;

public final class OnboardingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView; bind fills it with the cast root rather than with a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * This may be null, because bind stores whatever the lookup returns without checking it, so
   * callers must test it before use.
   */
  @Nullable
  public final Guideline onboardingBottomGuide;

  @NonNull
  public final TextView onboardingHeadline;

  @NonNull
  public final ImageView onboardingIllustrationBg;

  @NonNull
  public final ImageView onboardingIllustrationFg;

  @NonNull
  public final Guideline onboardingLeftGuide;

  @NonNull
  public final Guideline onboardingMiddleGuide;

  /**
   * This view is required like the other non-null fields: bind throws when the caption view is
   * absent.
   */
  @NonNull
  public final TextView onboardingOptionalCaption;

  @NonNull
  public final Guideline onboardingRightGuide;

  @NonNull
  public final MaterialButton onboardingStepAction;

  @NonNull
  public final TextView onboardingSubhead;

  /**
   * This may be null for the same reason as the bottom guide. It is looked up last, only after all
   * required checks have passed.
   */
  @Nullable
  public final ConstraintLayout textContainer;

  private OnboardingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @Nullable Guideline onboardingBottomGuide,
      @NonNull TextView onboardingHeadline, @NonNull ImageView onboardingIllustrationBg,
      @NonNull ImageView onboardingIllustrationFg, @NonNull Guideline onboardingLeftGuide,
      @NonNull Guideline onboardingMiddleGuide, @NonNull TextView onboardingOptionalCaption,
      @NonNull Guideline onboardingRightGuide, @NonNull MaterialButton onboardingStepAction,
      @NonNull TextView onboardingSubhead, @Nullable ConstraintLayout textContainer) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.onboardingBottomGuide = onboardingBottomGuide;
    this.onboardingHeadline = onboardingHeadline;
    this.onboardingIllustrationBg = onboardingIllustrationBg;
    this.onboardingIllustrationFg = onboardingIllustrationFg;
    this.onboardingLeftGuide = onboardingLeftGuide;
    this.onboardingMiddleGuide = onboardingMiddleGuide;
    this.onboardingOptionalCaption = onboardingOptionalCaption;
    this.onboardingRightGuide = onboardingRightGuide;
    this.onboardingStepAction = onboardingStepAction;
    this.onboardingSubhead = onboardingSubhead;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout parameters and the
   * returned view is the layout's root; it is then attached by hand when asked. attachToParent
   * true with a null parent throws NullPointerException.
   */
  @NonNull
  public static OnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    // The bottom guide and the text container are optional and may be null.
    int id;
    missingId: {
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // The id is passed inline and not stored in id, so an absent guide never becomes the
      // reported id and never leaves the block.
      Guideline onboardingBottomGuide = ViewBindings.findChildViewById(rootView, R.id.onboarding_bottom_guide);

      id = R.id.onboarding_headline;
      TextView onboardingHeadline = ViewBindings.findChildViewById(rootView, id);
      if (onboardingHeadline == null) {
        break missingId;
      }

      id = R.id.onboarding_illustration_bg;
      ImageView onboardingIllustrationBg = ViewBindings.findChildViewById(rootView, id);
      if (onboardingIllustrationBg == null) {
        break missingId;
      }

      id = R.id.onboarding_illustration_fg;
      ImageView onboardingIllustrationFg = ViewBindings.findChildViewById(rootView, id);
      if (onboardingIllustrationFg == null) {
        break missingId;
      }

      id = R.id.onboarding_left_guide;
      Guideline onboardingLeftGuide = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLeftGuide == null) {
        break missingId;
      }

      id = R.id.onboarding_middle_guide;
      Guideline onboardingMiddleGuide = ViewBindings.findChildViewById(rootView, id);
      if (onboardingMiddleGuide == null) {
        break missingId;
      }

      id = R.id.onboarding_optional_caption;
      TextView onboardingOptionalCaption = ViewBindings.findChildViewById(rootView, id);
      if (onboardingOptionalCaption == null) {
        break missingId;
      }

      id = R.id.onboarding_right_guide;
      Guideline onboardingRightGuide = ViewBindings.findChildViewById(rootView, id);
      if (onboardingRightGuide == null) {
        break missingId;
      }

      id = R.id.onboarding_step_action;
      MaterialButton onboardingStepAction = ViewBindings.findChildViewById(rootView, id);
      if (onboardingStepAction == null) {
        break missingId;
      }

      id = R.id.onboarding_subhead;
      TextView onboardingSubhead = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSubhead == null) {
        break missingId;
      }

      // This search runs only after all nine required views are found; if any is missing, the
      // method has already thrown.
      ConstraintLayout textContainer = ViewBindings.findChildViewById(rootView, R.id.text_container);

      return new OnboardingFragmentBinding((ConstraintLayout) rootView, constraintLayout,
          onboardingBottomGuide, onboardingHeadline, onboardingIllustrationBg,
          onboardingIllustrationFg, onboardingLeftGuide, onboardingMiddleGuide,
          onboardingOptionalCaption, onboardingRightGuide, onboardingStepAction, onboardingSubhead,
          textContainer);
    }
    // For example, with both the headline and the subhead absent, the block is left at the
    // headline check, so only onboarding_headline is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
