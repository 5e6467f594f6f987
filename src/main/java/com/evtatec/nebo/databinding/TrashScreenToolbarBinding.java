/*
 * Binds the trash_screen_toolbar layout to the toolbar and toolbar container inside it; its
 * AppBarLayout root is exposed both through getRoot and as trashedPagesAppBar. bind casts the root
 * first, then requires the two descendant ids and throws with the name of the first one that is
 * absent.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.evtatec.nebo.R;

public final class TrashScreenToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * This is the same object as rootView and is not looked up by id.
   */
  @NonNull
  public final AppBarLayout trashedPagesAppBar;

  @NonNull
  public final MaterialToolbar trashedPagesToolbar;

  @NonNull
  public final FrameLayout trashedPagesToolbarContainer;

  private TrashScreenToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout trashedPagesAppBar,
      @NonNull MaterialToolbar trashedPagesToolbar,
      @NonNull FrameLayout trashedPagesToolbarContainer) {
    this.rootView = rootView;
    this.trashedPagesAppBar = trashedPagesAppBar;
    this.trashedPagesToolbar = trashedPagesToolbar;
    this.trashedPagesToolbarContainer = trashedPagesToolbarContainer;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrashScreenToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrashScreenToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trash_screen_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrashScreenToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // before any missing child is checked. id is still unassigned at this point, which compiles
      // because no break can occur before id is next assigned.
      AppBarLayout trashedPagesAppBar = (AppBarLayout) rootView;

      id = R.id.trashed_pages_toolbar;
      MaterialToolbar trashedPagesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (trashedPagesToolbar == null) {
        break missingId;
      }

      id = R.id.trashed_pages_toolbar_container;
      FrameLayout trashedPagesToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (trashedPagesToolbarContainer == null) {
        break missingId;
      }

      return new TrashScreenToolbarBinding((AppBarLayout) rootView, trashedPagesAppBar,
          trashedPagesToolbar, trashedPagesToolbarContainer);
    }
    // At this point id holds trashed_pages_toolbar or trashed_pages_toolbar_container, whichever
    // lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
