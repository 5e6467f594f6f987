/*
 * Holds typed references to the views of the onboarding page-type selection layout, so callers
 * reach the confirm button, the two choice cards, the title and the optional content containers
 * without repeated lookups. Both inflate overloads inflate the layout resource and pass its root
 * to bind, which looks up each child by ID and builds the instance. bind throws a
 * NullPointerException naming the first required ID it cannot find, while the content frame and
 * scroll view are stored even when their lookup returns null.
 */
package com.evtatec.nebo.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.evtatec.nebo.onboarding.R;

public final class OnboardingPageTypeSelectionBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts the view it receives to this
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button onboardingPageTypeSelectionConfirmButton;

  /**
   * May be null because bind stores this lookup result without a check, so callers must test it
   * before use.
   */
  @Nullable
  public final FrameLayout onboardingPageTypeSelectionContent;

  @Nullable
  public final ScrollView onboardingPageTypeSelectionContentScrollview;

  @NonNull
  public final MaterialCardView onboardingPageTypeSelectionDocumentChoice;

  @NonNull
  public final MaterialCardView onboardingPageTypeSelectionNoteChoice;

  @NonNull
  public final TextView onboardingPageTypeSelectionTitle;

  /**
   * Private, so instances come only from bind, after every non-null view has been found.
   */
  private OnboardingPageTypeSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button onboardingPageTypeSelectionConfirmButton,
      @Nullable FrameLayout onboardingPageTypeSelectionContent,
      @Nullable ScrollView onboardingPageTypeSelectionContentScrollview,
      @NonNull MaterialCardView onboardingPageTypeSelectionDocumentChoice,
      @NonNull MaterialCardView onboardingPageTypeSelectionNoteChoice,
      @NonNull TextView onboardingPageTypeSelectionTitle) {
    this.rootView = rootView;
    this.onboardingPageTypeSelectionConfirmButton = onboardingPageTypeSelectionConfirmButton;
    this.onboardingPageTypeSelectionContent = onboardingPageTypeSelectionContent;
    this.onboardingPageTypeSelectionContentScrollview = onboardingPageTypeSelectionContentScrollview;
    this.onboardingPageTypeSelectionDocumentChoice = onboardingPageTypeSelectionDocumentChoice;
    this.onboardingPageTypeSelectionNoteChoice = onboardingPageTypeSelectionNoteChoice;
    this.onboardingPageTypeSelectionTitle = onboardingPageTypeSelectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingPageTypeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params for the root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingPageTypeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view separately, so root is always the
    // layout's own top view rather than the parent, which bind requires.
    View root = inflater.inflate(R.layout.onboarding_page_type_selection, parent, false);
    // A true attachToParent needs a non-null parent, since the view is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingPageTypeSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed required lookup breaks out of this block with id still holding the failing ID,
    // so the code after the block can name it; reaching the end of the block means every required
    // view was found.
    missingId: {
      // id is set before each required lookup so that a break reports the right view.
      id = R.id.onboarding_page_type_selection_confirm_button;
      Button onboardingPageTypeSelectionConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingPageTypeSelectionConfirmButton == null) {
        break missingId;
      }

      // Optional views: absent in some layout variants
      FrameLayout onboardingPageTypeSelectionContent = ViewBindings.findChildViewById(rootView,
          R.id.onboarding_page_type_selection_content);

      ScrollView onboardingPageTypeSelectionContentScrollview = ViewBindings.findChildViewById(rootView,
          R.id.onboarding_page_type_selection_content_scrollview);

      id = R.id.onboarding_page_type_selection_document_choice;
      MaterialCardView onboardingPageTypeSelectionDocumentChoice = ViewBindings.findChildViewById(rootView, id);
      if (onboardingPageTypeSelectionDocumentChoice == null) {
        break missingId;
      }

      id = R.id.onboarding_page_type_selection_note_choice;
      MaterialCardView onboardingPageTypeSelectionNoteChoice = ViewBindings.findChildViewById(rootView, id);
      if (onboardingPageTypeSelectionNoteChoice == null) {
        break missingId;
      }

      id = R.id.onboarding_page_type_selection_title;
      TextView onboardingPageTypeSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingPageTypeSelectionTitle == null) {
        break missingId;
      }

      // A root view that is not a ConstraintLayout fails here with a ClassCastException.
      return new OnboardingPageTypeSelectionBinding((ConstraintLayout) rootView,
          onboardingPageTypeSelectionConfirmButton, onboardingPageTypeSelectionContent,
          onboardingPageTypeSelectionContentScrollview,
          onboardingPageTypeSelectionDocumentChoice, onboardingPageTypeSelectionNoteChoice,
          onboardingPageTypeSelectionTitle);
    }
    // Turns the numeric ID into its resource name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
