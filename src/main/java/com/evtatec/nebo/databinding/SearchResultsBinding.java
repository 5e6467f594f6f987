/*
 * Wraps the search_results layout: a ConstraintLayout root with two hit-count texts, next and
 * previous arrows and a progress bar. inflate creates the tree and calls bind, which finds the
 * five children by id in a fixed order. bind throws a NullPointerException naming the first one
 * absent. searchResultsLayout is the root itself, taken by cast, so it is the same object getRoot
 * returns.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtatec.nebo.R;

public final class SearchResultsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hits;

  @NonNull
  public final TextView navHits;

  @NonNull
  public final ImageView searchNext;

  @NonNull
  public final ImageView searchPrevious;

  @NonNull
  public final ConstraintLayout searchResultsLayout;

  @NonNull
  public final ProgressBar secondaryToolbarSearchProgressBar;

  private SearchResultsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hits,
      @NonNull TextView navHits, @NonNull ImageView searchNext, @NonNull ImageView searchPrevious,
      @NonNull ConstraintLayout searchResultsLayout,
      @NonNull ProgressBar secondaryToolbarSearchProgressBar) {
    this.rootView = rootView;
    this.hits = hits;
    this.navHits = navHits;
    this.searchNext = searchNext;
    this.searchPrevious = searchPrevious;
    this.searchResultsLayout = searchResultsLayout;
    this.secondaryToolbarSearchProgressBar = secondaryToolbarSearchProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout parameters and not attached yet, so inflate
    // returns the ConstraintLayout that bind expects.
    View root = inflater.inflate(R.layout.search_results, parent, false);
    // parent must not be null on this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A break from this block means a lookup returned null; success returns from inside it.
    missingId: {
      id = R.id.hits;
      TextView hits = ViewBindings.findChildViewById(rootView, id);
      if (hits == null) {
        break missingId;
      }

      id = R.id.nav_hits;
      TextView navHits = ViewBindings.findChildViewById(rootView, id);
      if (navHits == null) {
        break missingId;
      }

      id = R.id.search_next;
      ImageView searchNext = ViewBindings.findChildViewById(rootView, id);
      if (searchNext == null) {
        break missingId;
      }

      id = R.id.search_previous;
      ImageView searchPrevious = ViewBindings.findChildViewById(rootView, id);
      if (searchPrevious == null) {
        break missingId;
      }

      // The root doubles as searchResultsLayout. A root that is not a ConstraintLayout fails this
      // cast with ClassCastException, but only after the four lookups above succeed, so a missing
      // arrow is reported first.
      ConstraintLayout searchResultsLayout = (ConstraintLayout) rootView;

      id = R.id.secondary_toolbar_search_progressBar;
      ProgressBar secondaryToolbarSearchProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (secondaryToolbarSearchProgressBar == null) {
        break missingId;
      }

      return new SearchResultsBinding((ConstraintLayout) rootView, hits, navHits, searchNext,
          searchPrevious, searchResultsLayout, secondaryToolbarSearchProgressBar);
    }
    // If only the progress bar is missing, id still holds secondary_toolbar_search_progressBar
    // here, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
