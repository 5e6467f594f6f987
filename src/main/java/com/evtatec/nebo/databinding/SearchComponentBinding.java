/*
 * Binds the search bar layout: a LinearLayout root holding a close icon, a search icon and an
 * autocomplete text field. It can be inflated on its own, and GridViewToolbarBinding also reaches
 * it by passing its actions child to bind. bind checks the children in the order close, search,
 * text field and reports the first missing one by its resource name.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtatec.nebo.R;

public final class SearchComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionCloseSearch;

  @NonNull
  public final ImageView actionSearch;

  @NonNull
  public final AutoCompleteTextView edittextSearch;

  private SearchComponentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionCloseSearch, @NonNull ImageView actionSearch,
      @NonNull AutoCompleteTextView edittextSearch) {
    this.rootView = rootView;
    this.actionCloseSearch = actionCloseSearch;
    this.actionSearch = actionSearch;
    this.edittextSearch = edittextSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the returned root is the search bar itself, and
    // it is added to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.search_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchComponentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup leaves id set to that child and jumps past the return, so only the
    // failure path reaches the error below.
    missingId: {
      id = R.id.action_close_search;
      ImageView actionCloseSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionCloseSearch == null) {
        break missingId;
      }

      id = R.id.action_search;
      ImageView actionSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionSearch == null) {
        break missingId;
      }

      id = R.id.edittext_search;
      AutoCompleteTextView edittextSearch = ViewBindings.findChildViewById(rootView, id);
      if (edittextSearch == null) {
        break missingId;
      }

      return new SearchComponentBinding((LinearLayout) rootView, actionCloseSearch, actionSearch,
          edittextSearch);
    }
    // The numeric id is turned into its full resource name, so the exception message says which
    // layout child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
