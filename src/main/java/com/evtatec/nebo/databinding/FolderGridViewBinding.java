/*
 * Binds the folder grid layout, whose root is itself the RecyclerView, so the root and
 * pagesGridRecyclerView are the same object.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtatec.nebo.R;

public final class FolderGridViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView pagesGridRecyclerView;

  private FolderGridViewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView pagesGridRecyclerView) {
    this.rootView = rootView;
    this.pagesGridRecyclerView = pagesGridRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.folder_grid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderGridViewBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so without this check a null root would be stored in
    // both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the grid; a root that is not a RecyclerView
    // throws ClassCastException.
    RecyclerView pagesGridRecyclerView = (RecyclerView) rootView;

    return new FolderGridViewBinding((RecyclerView) rootView, pagesGridRecyclerView);
  }
}
