/*
 * Holds typed references to the views of the onboarding language selection layout, so callers need
 * no findViewById calls. inflate builds the view tree from that layout and hands the root to bind.
 * bind looks up each of the ten required child ids in turn and fails with a NullPointerException
 * naming the first one that is absent. The root itself must be a ConstraintLayout, and getRoot
 * returns it.
 */
package com.evtatec.nebo.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evtatec.nebo.onboarding.R;

public final class OnboardingLanguageSelectionBinding implements ViewBinding {
  /**
   * Root of the bound layout; every other field is a view found by id under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView languageList;

  @NonNull
  public final MaterialButton onboardingContinue;

  @NonNull
  public final LinearLayout onboardingLanguageMainContent;

  @NonNull
  public final TextView onboardingLanguageSubtitle;

  @NonNull
  public final TextView onboardingLanguageTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SearchView searchLanguage;

  @NonNull
  public final ImageView searchLanguageNoResultIcon;

  @NonNull
  public final TextView searchLanguageNoResultLabel;

  @NonNull
  public final TextView txtNetworkInfo;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private OnboardingLanguageSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView languageList, @NonNull MaterialButton onboardingContinue,
      @NonNull LinearLayout onboardingLanguageMainContent,
      @NonNull TextView onboardingLanguageSubtitle, @NonNull TextView onboardingLanguageTitle,
      @NonNull ProgressBar progressBar, @NonNull SearchView searchLanguage,
      @NonNull ImageView searchLanguageNoResultIcon, @NonNull TextView searchLanguageNoResultLabel,
      @NonNull TextView txtNetworkInfo) {
    this.rootView = rootView;
    this.languageList = languageList;
    this.onboardingContinue = onboardingContinue;
    this.onboardingLanguageMainContent = onboardingLanguageMainContent;
    this.onboardingLanguageSubtitle = onboardingLanguageSubtitle;
    this.onboardingLanguageTitle = onboardingLanguageTitle;
    this.progressBar = progressBar;
    this.searchLanguage = searchLanguage;
    this.searchLanguageNoResultIcon = searchLanguageNoResultIcon;
    this.searchLanguageNoResultLabel = searchLanguageNoResultLabel;
    this.txtNetworkInfo = txtNetworkInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params, and
    // the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the root, not the parent, is returned and passed
    // to bind; it is then added by hand. With attachToParent true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.onboarding_language_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingLanguageSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each break leaves this labelled block with id still holding the lookup that failed, skipping
    // the return and reaching the error code below; only the path where all ten views are found
    // returns.
    missingId: {
      id = R.id.language_list;
      RecyclerView languageList = ViewBindings.findChildViewById(rootView, id);
      if (languageList == null) {
        break missingId;
      }

      id = R.id.onboarding_continue;
      MaterialButton onboardingContinue = ViewBindings.findChildViewById(rootView, id);
      if (onboardingContinue == null) {
        break missingId;
      }

      id = R.id.onboarding_language_main_content;
      LinearLayout onboardingLanguageMainContent = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLanguageMainContent == null) {
        break missingId;
      }

      id = R.id.onboarding_language_subtitle;
      TextView onboardingLanguageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLanguageSubtitle == null) {
        break missingId;
      }

      id = R.id.onboarding_language_title;
      TextView onboardingLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLanguageTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search_language;
      SearchView searchLanguage = ViewBindings.findChildViewById(rootView, id);
      if (searchLanguage == null) {
        break missingId;
      }

      id = R.id.search_language_no_result_icon;
      ImageView searchLanguageNoResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchLanguageNoResultIcon == null) {
        break missingId;
      }

      id = R.id.search_language_no_result_label;
      TextView searchLanguageNoResultLabel = ViewBindings.findChildViewById(rootView, id);
      if (searchLanguageNoResultLabel == null) {
        break missingId;
      }

      id = R.id.txt_network_info;
      TextView txtNetworkInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtNetworkInfo == null) {
        break missingId;
      }

      // The cast assumes the layout's root view is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new OnboardingLanguageSelectionBinding((ConstraintLayout) rootView, languageList,
          onboardingContinue, onboardingLanguageMainContent, onboardingLanguageSubtitle,
          onboardingLanguageTitle, progressBar, searchLanguage, searchLanguageNoResultIcon,
          searchLanguageNoResultLabel, txtNetworkInfo);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the view, for example ending in id/search_language when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
