/*
 * View binding for the activity_main layout. It keeps the ConstraintLayout root, eleven child
 * views resolved by id, and one more field that is the root itself. inflate creates the tree
 * unattached, optionally adds it to the parent, and calls bind. bind resolves the children in a
 * fixed order and stops at the first missing one, throwing a NullPointerException that names its
 * resource. Callers therefore get either a binding whose fields are all non-null or an exception.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.evtatec.android.utils.FloatingActionButtonMenu;
import com.evtatec.nebo.R;
import com.evtatec.nebo.banner.BannerLayout;
import com.evtatec.nebo.common.debug.UOCView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout activityMainAppBar;

  @NonNull
  public final FrameLayout activityMainToolbarLayout;

  /**
   * This view is required like the other children, so a layout without app_debug_userObjectCount
   * makes bind throw.
   */
  @NonNull
  public final UOCView appDebugUserObjectCount;

  @NonNull
  public final Guideline gridActivityGridGuideline;

  /**
   * Refers to the same ConstraintLayout as rootView, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout gridActivitySideBySideLayout;

  @NonNull
  public final FrameLayout gridActivitySidePanel;

  @NonNull
  public final Guideline gridActivitySidepanelGuideline;

  @NonNull
  public final BannerLayout gridViewBanner;

  @NonNull
  public final ProgressBar gridViewLoadingProgress;

  /**
   * Typed as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View mainActivityContentOverlay;

  @NonNull
  public final FrameLayout mainFragmentLayout;

  @NonNull
  public final FloatingActionButtonMenu pagesGridAddPageButton;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout activityMainAppBar,
      @NonNull FrameLayout activityMainToolbarLayout, @NonNull UOCView appDebugUserObjectCount,
      @NonNull Guideline gridActivityGridGuideline,
      @NonNull ConstraintLayout gridActivitySideBySideLayout,
      @NonNull FrameLayout gridActivitySidePanel,
      @NonNull Guideline gridActivitySidepanelGuideline, @NonNull BannerLayout gridViewBanner,
      @NonNull ProgressBar gridViewLoadingProgress, @NonNull View mainActivityContentOverlay,
      @NonNull FrameLayout mainFragmentLayout,
      @NonNull FloatingActionButtonMenu pagesGridAddPageButton) {
    this.rootView = rootView;
    this.activityMainAppBar = activityMainAppBar;
    this.activityMainToolbarLayout = activityMainToolbarLayout;
    this.appDebugUserObjectCount = appDebugUserObjectCount;
    this.gridActivityGridGuideline = gridActivityGridGuideline;
    this.gridActivitySideBySideLayout = gridActivitySideBySideLayout;
    this.gridActivitySidePanel = gridActivitySidePanel;
    this.gridActivitySidepanelGuideline = gridActivitySidepanelGuideline;
    this.gridViewBanner = gridViewBanner;
    this.gridViewLoadingProgress = gridViewLoadingProgress;
    this.mainActivityContentOverlay = mainActivityContentOverlay;
    this.mainFragmentLayout = mainFragmentLayout;
    this.pagesGridAddPageButton = pagesGridAddPageButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the view by hand keeps the parent-derived
    // layout params while making root the new layout rather than the parent. An attachToParent of
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id holding the missing resource. With the
    // lookups in this order, a layout that lacks only main_fragment_layout passes the first nine
    // lookups and then reports that id.
    missingId: {
      id = R.id.activity_main_app_bar;
      // findChildViewById returns whatever type the variable expects. A view with the right id but
      // the wrong class fails the cast with ClassCastException instead of the missing-view error.
      AppBarLayout activityMainAppBar = ViewBindings.findChildViewById(rootView, id);
      if (activityMainAppBar == null) {
        break missingId;
      }

      id = R.id.activity_main_toolbar_layout;
      FrameLayout activityMainToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityMainToolbarLayout == null) {
        break missingId;
      }

      id = R.id.app_debug_userObjectCount;
      UOCView appDebugUserObjectCount = ViewBindings.findChildViewById(rootView, id);
      if (appDebugUserObjectCount == null) {
        break missingId;
      }

      id = R.id.grid_activity_grid_guideline;
      Guideline gridActivityGridGuideline = ViewBindings.findChildViewById(rootView, id);
      if (gridActivityGridGuideline == null) {
        break missingId;
      }

      // This field needs no lookup and cannot be missing. It is the root cast to ConstraintLayout,
      // so id is left unchanged here.
      ConstraintLayout gridActivitySideBySideLayout = (ConstraintLayout) rootView;

      id = R.id.grid_activity_side_panel;
      FrameLayout gridActivitySidePanel = ViewBindings.findChildViewById(rootView, id);
      if (gridActivitySidePanel == null) {
        break missingId;
      }

      id = R.id.grid_activity_sidepanel_guideline;
      Guideline gridActivitySidepanelGuideline = ViewBindings.findChildViewById(rootView, id);
      if (gridActivitySidepanelGuideline == null) {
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

      id = R.id.main_activity_content_overlay;
      View mainActivityContentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityContentOverlay == null) {
        break missingId;
      }

      id = R.id.main_fragment_layout;
      FrameLayout mainFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentLayout == null) {
        break missingId;
      }

      id = R.id.pages_grid_add_page_button;
      FloatingActionButtonMenu pagesGridAddPageButton = ViewBindings.findChildViewById(rootView, id);
      if (pagesGridAddPageButton == null) {
        break missingId;
      }

      // Reached only when every lookup returned a non-null view.
      return new ActivityMainBinding((ConstraintLayout) rootView, activityMainAppBar,
          activityMainToolbarLayout, appDebugUserObjectCount, gridActivityGridGuideline,
          gridActivitySideBySideLayout, gridActivitySidePanel, gridActivitySidepanelGuideline,
          gridViewBanner, gridViewLoadingProgress, mainActivityContentOverlay, mainFragmentLayout,
          pagesGridAddPageButton);
    }
    // Only a break reaches this line. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
