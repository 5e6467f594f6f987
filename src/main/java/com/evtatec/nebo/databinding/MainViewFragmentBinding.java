/*
 * Wraps the inflated main_view_fragment layout in one object that holds typed references to its
 * FrameLayout root and fifteen named descendant views. Callers can inflate through either inflate
 * overload, and both end in bind, or they can pass an existing root to bind directly. bind looks
 * up each view by id in a fixed order and builds the instance only when every lookup succeeds.
 * Otherwise it throws, naming the first id it could not find. The fields are final and set only by
 * the private constructor, so a returned binding never holds a null view.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.evtatec.android.utils.FloatingActionButtonMenu;
import com.evtatec.nebo.R;
import com.evtatec.nebo.banner.BannerLayout;
import com.evtatec.nebo.freemium.PagesCounterView;
import com.evtatec.nebo.grid.GridSearchView;

public final class MainViewFragmentBinding implements ViewBinding {
  /**
   * The root of the inflated hierarchy is kept private and exposed through getRoot with its
   * FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout activityMainAppBar;

  @NonNull
  public final LinearLayout activityMainAppBarContainer;

  @NonNull
  public final FragmentContainerView folderViewFragmentContainer;

  /**
   * This Compose host sits inside the view tree and shows nothing until its content is set, which
   * bind does not do.
   */
  @NonNull
  public final ComposeView gridSortComponent;

  @NonNull
  public final MaterialToolbar mainActivityToolbar;

  @NonNull
  public final FloatingActionButtonMenu mainAddPageButton;

  /**
   * bind finds the empty-state image, title and subtitle separately, anywhere beneath the root, so
   * it never checks that they sit inside this group.
   */
  @NonNull
  public final LinearLayout mainEmptyState;

  @NonNull
  public final ImageView mainEmptyStateImage;

  @NonNull
  public final TextView mainEmptyStateSubtitle;

  @NonNull
  public final TextView mainEmptyStateTitle;

  @NonNull
  public final GridSearchView mainSearchView;

  @NonNull
  public final BannerLayout mainViewBanner;

  @NonNull
  public final ProgressBar mainViewLoadingProgress;

  @NonNull
  public final PagesCounterView pagesCounterView;

  @NonNull
  public final FrameLayout toolbarContainer;

  /**
   * Only bind calls this, after every lookup has returned non-null, and the references are stored
   * without further checks.
   */
  private MainViewFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout activityMainAppBar, @NonNull LinearLayout activityMainAppBarContainer,
      @NonNull FragmentContainerView folderViewFragmentContainer,
      @NonNull ComposeView gridSortComponent, @NonNull MaterialToolbar mainActivityToolbar,
      @NonNull FloatingActionButtonMenu mainAddPageButton, @NonNull LinearLayout mainEmptyState,
      @NonNull ImageView mainEmptyStateImage, @NonNull TextView mainEmptyStateSubtitle,
      @NonNull TextView mainEmptyStateTitle, @NonNull GridSearchView mainSearchView,
      @NonNull BannerLayout mainViewBanner, @NonNull ProgressBar mainViewLoadingProgress,
      @NonNull PagesCounterView pagesCounterView, @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.activityMainAppBar = activityMainAppBar;
    this.activityMainAppBarContainer = activityMainAppBarContainer;
    this.folderViewFragmentContainer = folderViewFragmentContainer;
    this.gridSortComponent = gridSortComponent;
    this.mainActivityToolbar = mainActivityToolbar;
    this.mainAddPageButton = mainAddPageButton;
    this.mainEmptyState = mainEmptyState;
    this.mainEmptyStateImage = mainEmptyStateImage;
    this.mainEmptyStateSubtitle = mainEmptyStateSubtitle;
    this.mainEmptyStateTitle = mainEmptyStateTitle;
    this.mainSearchView = mainSearchView;
    this.mainViewBanner = mainViewBanner;
    this.mainViewLoadingProgress = mainViewLoadingProgress;
    this.pagesCounterView = pagesCounterView;
    this.toolbarContainer = toolbarContainer;
  }

  /**
   * Returns the same FrameLayout that was passed to bind, narrowing ViewBinding's View return type
   * so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with a null parent means the root's layout attributes get no container to build
   * parameters from, and nothing is attached.
   */
  @NonNull
  public static MainViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater with attach set to false, so it builds layout parameters that
   * suit parent while leaving the view detached. The view is added afterwards only when
   * attachToParent is true.
   */
  @NonNull
  public static MainViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_view_fragment, parent, false);
    // The add happens before bind, so if a required view is missing, the root is already inside
    // parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id before its lookup, so after a break out of the labelled block, id
   * names the view that failed. For example, if the app bar and its container are found but
   * folder_view_fragment_container is not, the third break leaves id set to that resource and the
   * later lookups never run.
   */
  @NonNull
  public static MainViewFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps to the error path after this block; only passing all fifteen checks reaches
    // the constructor.
    missingId: {
      id = R.id.activity_main_app_bar;
      // The lookup scans the root's children and their subtrees and returns null when no view has
      // this id. It returns null for every id when the root is not a ViewGroup. The assignment
      // also casts to the declared type, so a view of another class under this id throws
      // ClassCastException instead of the missing-view error.
      AppBarLayout activityMainAppBar = ViewBindings.findChildViewById(rootView, id);
      if (activityMainAppBar == null) {
        break missingId;
      }

      id = R.id.activity_main_app_bar_container;
      LinearLayout activityMainAppBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityMainAppBarContainer == null) {
        break missingId;
      }

      id = R.id.folder_view_fragment_container;
      FragmentContainerView folderViewFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (folderViewFragmentContainer == null) {
        break missingId;
      }

      id = R.id.grid_sort_component;
      ComposeView gridSortComponent = ViewBindings.findChildViewById(rootView, id);
      if (gridSortComponent == null) {
        break missingId;
      }

      id = R.id.main_activity_toolbar;
      MaterialToolbar mainActivityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityToolbar == null) {
        break missingId;
      }

      id = R.id.main_add_page_button;
      FloatingActionButtonMenu mainAddPageButton = ViewBindings.findChildViewById(rootView, id);
      if (mainAddPageButton == null) {
        break missingId;
      }

      id = R.id.main_empty_state;
      LinearLayout mainEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (mainEmptyState == null) {
        break missingId;
      }

      id = R.id.main_empty_state_image;
      ImageView mainEmptyStateImage = ViewBindings.findChildViewById(rootView, id);
      if (mainEmptyStateImage == null) {
        break missingId;
      }

      id = R.id.main_empty_state_subtitle;
      TextView mainEmptyStateSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mainEmptyStateSubtitle == null) {
        break missingId;
      }

      id = R.id.main_empty_state_title;
      TextView mainEmptyStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainEmptyStateTitle == null) {
        break missingId;
      }

      id = R.id.main_search_view;
      GridSearchView mainSearchView = ViewBindings.findChildViewById(rootView, id);
      if (mainSearchView == null) {
        break missingId;
      }

      id = R.id.main_view_banner;
      BannerLayout mainViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (mainViewBanner == null) {
        break missingId;
      }

      id = R.id.main_view_loading_progress;
      ProgressBar mainViewLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (mainViewLoadingProgress == null) {
        break missingId;
      }

      id = R.id.pages_counter_view;
      PagesCounterView pagesCounterView = ViewBindings.findChildViewById(rootView, id);
      if (pagesCounterView == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other root type throws ClassCastException
      // here, after all the lookups have succeeded.
      return new MainViewFragmentBinding((FrameLayout) rootView, activityMainAppBar,
          activityMainAppBarContainer, folderViewFragmentContainer, gridSortComponent,
          mainActivityToolbar, mainAddPageButton, mainEmptyState, mainEmptyStateImage,
          mainEmptyStateSubtitle, mainEmptyStateTitle, mainSearchView, mainViewBanner,
          mainViewLoadingProgress, pagesCounterView, toolbarContainer);
    }
    // getResourceName gives the full package:type/entry name, so a missing toolbar produces a
    // message ending in :id/main_activity_toolbar. It throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException, so callers that guard against
    // a mismatched layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
