/*
 * Binds the views of the pages_grid_view layout to typed fields, so callers reach the app bar,
 * toolbar, search view, empty-state views, banner, progress bar, counter, add-page button and
 * RecyclerView without repeated lookups. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each required child by ID and builds one holder. If any child is absent,
 * bind throws instead of returning a partial object, so every public field of a returned instance
 * is non-null.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.evtatec.android.utils.FloatingActionButtonMenu;
import com.evtatec.nebo.R;
import com.evtatec.nebo.banner.BannerLayout;
import com.evtatec.nebo.freemium.PagesCounterView;
import com.evtatec.nebo.grid.GridSearchView;

/**
 * Instances come only from bind, since the constructor is private. All fields are final, so a
 * binding keeps the views it found when it was created and never looks them up again.
 */
public final class PagesGridViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed out through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout activityMainAppBar;

  @NonNull
  public final LinearLayout gridEmptyState;

  @NonNull
  public final ImageView gridEmptyStateImage;

  @NonNull
  public final TextView gridEmptyStateSubtitle;

  @NonNull
  public final TextView gridEmptyStateTitle;

  @NonNull
  public final GridSearchView gridSearchView;

  @NonNull
  public final ComposeView gridSortComponent;

  @NonNull
  public final BannerLayout gridViewBanner;

  @NonNull
  public final ProgressBar gridViewLoadingProgress;

  @NonNull
  public final MaterialToolbar mainActivityToolbar;

  @NonNull
  public final PagesCounterView pagesCounterView;

  @NonNull
  public final FloatingActionButtonMenu pagesGridAddPageButton;

  @NonNull
  public final RecyclerView pagesGridRecyclerView;

  @NonNull
  public final FrameLayout toolbarContainer;

  /**
   * Only stores views that were already resolved; it does no lookups or null checks and relies on
   * bind to pass only views it has found.
   */
  private PagesGridViewBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout activityMainAppBar, @NonNull LinearLayout gridEmptyState,
      @NonNull ImageView gridEmptyStateImage, @NonNull TextView gridEmptyStateSubtitle,
      @NonNull TextView gridEmptyStateTitle, @NonNull GridSearchView gridSearchView,
      @NonNull ComposeView gridSortComponent, @NonNull BannerLayout gridViewBanner,
      @NonNull ProgressBar gridViewLoadingProgress, @NonNull MaterialToolbar mainActivityToolbar,
      @NonNull PagesCounterView pagesCounterView,
      @NonNull FloatingActionButtonMenu pagesGridAddPageButton,
      @NonNull RecyclerView pagesGridRecyclerView, @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.activityMainAppBar = activityMainAppBar;
    this.gridEmptyState = gridEmptyState;
    this.gridEmptyStateImage = gridEmptyStateImage;
    this.gridEmptyStateSubtitle = gridEmptyStateSubtitle;
    this.gridEmptyStateTitle = gridEmptyStateTitle;
    this.gridSearchView = gridSearchView;
    this.gridSortComponent = gridSortComponent;
    this.gridViewBanner = gridViewBanner;
    this.gridViewLoadingProgress = gridViewLoadingProgress;
    this.mainActivityToolbar = mainActivityToolbar;
    this.pagesCounterView = pagesCounterView;
    this.pagesGridAddPageButton = pagesGridAddPageButton;
    this.pagesGridRecyclerView = pagesGridRecyclerView;
    this.toolbarContainer = toolbarContainer;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers can use FrameLayout methods
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagesGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not generated against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagesGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and then adds the view itself, so root stays the layout's
    // own top view rather than the parent that inflate returns when attaching. Passing parent
    // still lets the root's layout params be generated from it. If attachToParent is true and
    // parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.pages_grid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagesGridViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so after a break the error message names the view that
    // was not found.
    int id;
    // Each lookup breaks out of this labeled block on null and skips the return. Lookup order
    // decides which ID is reported: if both grid_empty_state and toolbar_container are missing,
    // only grid_empty_state is named.
    missingId: {
      id = R.id.activity_main_app_bar;
      // findChildViewById returns null when no child of rootView carries the ID, which sends
      // control to the error path below.
      AppBarLayout activityMainAppBar = ViewBindings.findChildViewById(rootView, id);
      if (activityMainAppBar == null) {
        break missingId;
      }

      id = R.id.grid_empty_state;
      LinearLayout gridEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (gridEmptyState == null) {
        break missingId;
      }

      id = R.id.grid_empty_state_image;
      ImageView gridEmptyStateImage = ViewBindings.findChildViewById(rootView, id);
      if (gridEmptyStateImage == null) {
        break missingId;
      }

      id = R.id.grid_empty_state_subtitle;
      TextView gridEmptyStateSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (gridEmptyStateSubtitle == null) {
        break missingId;
      }

      id = R.id.grid_empty_state_title;
      TextView gridEmptyStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (gridEmptyStateTitle == null) {
        break missingId;
      }

      id = R.id.grid_search_view;
      GridSearchView gridSearchView = ViewBindings.findChildViewById(rootView, id);
      if (gridSearchView == null) {
        break missingId;
      }

      id = R.id.grid_sort_component;
      ComposeView gridSortComponent = ViewBindings.findChildViewById(rootView, id);
      if (gridSortComponent == null) {
        break missingId;
      }

      id = R.id.grid_view_banner;
      BannerLayout gridViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (gridViewBanner == null) {
        break missingId;
      }

      id = R.id.grid_view_loading_progress;
      ProgressBar gridViewLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (gridViewLoadingProgress == null) {
        break missingId;
      }

      id = R.id.main_activity_toolbar;
      MaterialToolbar mainActivityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityToolbar == null) {
        break missingId;
      }

      id = R.id.pages_counter_view;
      PagesCounterView pagesCounterView = ViewBindings.findChildViewById(rootView, id);
      if (pagesCounterView == null) {
        break missingId;
      }

      id = R.id.pages_grid_add_page_button;
      FloatingActionButtonMenu pagesGridAddPageButton = ViewBindings.findChildViewById(rootView, id);
      if (pagesGridAddPageButton == null) {
        break missingId;
      }

      id = R.id.pages_grid_recyclerView;
      RecyclerView pagesGridRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pagesGridRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a FrameLayout; any other root type throws
      // ClassCastException here, after every child has been found.
      return new PagesGridViewBinding((FrameLayout) rootView, activityMainAppBar, gridEmptyState,
          gridEmptyStateImage, gridEmptyStateSubtitle, gridEmptyStateTitle, gridSearchView,
          gridSortComponent, gridViewBanner, gridViewLoadingProgress, mainActivityToolbar,
          pagesCounterView, pagesGridAddPageButton, pagesGridRecyclerView, toolbarContainer);
    }
    // getResourceName turns the numeric ID into its package-qualified name for the message, and
    // throws NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception surfaces from bind and from both inflate overloads, so a layout that lacks any
    // of these IDs fails as soon as it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
