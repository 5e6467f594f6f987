/*
 * Wraps the grid toolbar layout, a LinearLayout root with three required children, in typed
 * fields, and binds the actions child as a nested SearchComponentBinding. Both inflate overloads
 * end in bind, and callers may also call bind directly on a view that is already inflated. bind
 * looks up each child by id and throws NullPointerException naming the first id it cannot find.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtatec.nebo.R;
import com.evtatec.nebo.common.view.LanguagePill;

public final class GridViewToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchComponentBinding gridViewToolbarActions;

  @NonNull
  public final LanguagePill gridViewToolbarLanguagePill;

  @NonNull
  public final TextView gridViewToolbarNotebookName;

  private GridViewToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull SearchComponentBinding gridViewToolbarActions,
      @NonNull LanguagePill gridViewToolbarLanguagePill,
      @NonNull TextView gridViewToolbarNotebookName) {
    this.rootView = rootView;
    this.gridViewToolbarActions = gridViewToolbarActions;
    this.gridViewToolbarLanguagePill = gridViewToolbarLanguagePill;
    this.gridViewToolbarNotebookName = gridViewToolbarNotebookName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridViewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that the returned view is the toolbar root
    // itself and not the parent. It is added to the parent by hand only on request, so when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.grid_view_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridViewToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding that child's id, so
    // the code after the block runs only on failure. A successful bind returns from inside the
    // block.
    missingId: {
      id = R.id.grid_view_toolbar_actions;
      View gridViewToolbarActions = ViewBindings.findChildViewById(rootView, id);
      if (gridViewToolbarActions == null) {
        break missingId;
      }
      // The actions child is bound as a full search component, so its three children must exist
      // too; otherwise the nested bind throws before the later lookups here run.
      SearchComponentBinding binding_gridViewToolbarActions = SearchComponentBinding.bind(gridViewToolbarActions);

      id = R.id.grid_view_toolbar_language_pill;
      LanguagePill gridViewToolbarLanguagePill = ViewBindings.findChildViewById(rootView, id);
      if (gridViewToolbarLanguagePill == null) {
        break missingId;
      }

      id = R.id.grid_view_toolbar_notebook_name;
      TextView gridViewToolbarNotebookName = ViewBindings.findChildViewById(rootView, id);
      if (gridViewToolbarNotebookName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or a ClassCastException is thrown.
      return new GridViewToolbarBinding((LinearLayout) rootView, binding_gridViewToolbarActions,
          gridViewToolbarLanguagePill, gridViewToolbarNotebookName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
