/*
 * Binds the grid search action layout. inflate builds the view tree, and bind finds the close
 * icon, the search icon and the auto-complete search field by ID, using the root LinearLayout both
 * as the root and as gridViewToolbarActions. Lookups run in a fixed order, and the first missing
 * view makes bind throw NullPointerException naming that ID.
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

public final class GridSearchActionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionCloseSearch;

  @NonNull
  public final ImageView actionSearch;

  @NonNull
  public final AutoCompleteTextView edittextSearch;

  @NonNull
  public final LinearLayout gridViewToolbarActions;

  private GridSearchActionViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionCloseSearch, @NonNull ImageView actionSearch,
      @NonNull AutoCompleteTextView edittextSearch,
      @NonNull LinearLayout gridViewToolbarActions) {
    this.rootView = rootView;
    this.actionCloseSearch = actionCloseSearch;
    this.actionSearch = actionSearch;
    this.edittextSearch = edittextSearch;
    this.gridViewToolbarActions = gridViewToolbarActions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridSearchActionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridSearchActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root comes back; it is added to the parent only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.grid_search_action_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridSearchActionViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id records the lookup in progress, so each break carries the missing ID out of the block.
    // For example, if action_search is absent, the close-search lookup has already passed, id
    // equals R.id.action_search, and the message names that view.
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

      // The root doubles as the toolbar actions container, so this step has no lookup that can
      // fail, though the root must be a LinearLayout.
      LinearLayout gridViewToolbarActions = (LinearLayout) rootView;

      return new GridSearchActionViewBinding((LinearLayout) rootView, actionCloseSearch, actionSearch,
          edittextSearch, gridViewToolbarActions);
    }
    // getResourceName gives the full "package:type/entry" name of the ID that was not found, for
    // use in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
