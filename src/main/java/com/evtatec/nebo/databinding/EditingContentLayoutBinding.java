/*
 * Gives typed access to the editing content layout: a ViewPager2 with a GestureOverlayView, page
 * and zoom indicators, a banner, a FragmentContainerView with its Guideline, and a feedback row
 * holding a circular progress indicator. Callers either use one of the two inflate overloads, both
 * of which end in bind, or call bind on an existing root. bind checks nine descendant ids one
 * after another and builds the binding only when each is found. Otherwise it throws, naming the
 * first id that failed.
 */
package com.evtatec.nebo.databinding;

import android.gesture.GestureOverlayView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.evtatec.nebo.R;
import com.evtatec.nebo.banner.BannerLayout;
import com.evtatec.nebo.editing.PageIndicator;
import com.evtatec.nebo.editing.zoom.ZoomIndicatorView;

public final class EditingContentLayoutBinding implements ViewBinding {
  /**
   * Constraint layout at the top of the tree; contentConstraintLayout holds this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView childPagesSidePanel;

  /**
   * A Guideline is itself a View, so it is found by id like the other children and must be present
   * too.
   */
  @NonNull
  public final Guideline childPagesSidePanelGuideline;

  @NonNull
  public final ConstraintLayout contentConstraintLayout;

  @NonNull
  public final BannerLayout editingViewBanner;

  @NonNull
  public final LinearLayout newPageInsertionFeedbackLayout;

  @NonNull
  public final CircularProgressIndicator newPageInsertionFeedbackTimerProgressBar;

  @NonNull
  public final ViewPager2 pageFragmentViewPager;

  @NonNull
  public final GestureOverlayView pageFragmentViewPagerTouchOverlay;

  @NonNull
  public final PageIndicator pageIndicatorWidget;

  @NonNull
  public final ZoomIndicatorView zoomIndicatorPanel;

  /**
   * Only bind calls this, after confirming that each view argument is non-null.
   */
  private EditingContentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView childPagesSidePanel,
      @NonNull Guideline childPagesSidePanelGuideline,
      @NonNull ConstraintLayout contentConstraintLayout, @NonNull BannerLayout editingViewBanner,
      @NonNull LinearLayout newPageInsertionFeedbackLayout,
      @NonNull CircularProgressIndicator newPageInsertionFeedbackTimerProgressBar,
      @NonNull ViewPager2 pageFragmentViewPager,
      @NonNull GestureOverlayView pageFragmentViewPagerTouchOverlay,
      @NonNull PageIndicator pageIndicatorWidget, @NonNull ZoomIndicatorView zoomIndicatorPanel) {
    this.rootView = rootView;
    this.childPagesSidePanel = childPagesSidePanel;
    this.childPagesSidePanelGuideline = childPagesSidePanelGuideline;
    this.contentConstraintLayout = contentConstraintLayout;
    this.editingViewBanner = editingViewBanner;
    this.newPageInsertionFeedbackLayout = newPageInsertionFeedbackLayout;
    this.newPageInsertionFeedbackTimerProgressBar = newPageInsertionFeedbackTimerProgressBar;
    this.pageFragmentViewPager = pageFragmentViewPager;
    this.pageFragmentViewPagerTouchOverlay = pageFragmentViewPagerTouchOverlay;
    this.pageIndicatorWidget = pageIndicatorWidget;
    this.zoomIndicatorPanel = zoomIndicatorPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditingContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so nothing is attached and the root gets no parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditingContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attachToRoot false so its LayoutParams apply to the root while the
    // inflated root, not the parent, is returned for bind.
    View root = inflater.inflate(R.layout.editing_content_layout, parent, false);
    // parent must be non-null whenever this is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditingContentLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id under test; after an early exit its value names the missing view.
    int id;
    // Each failed lookup breaks out of this block straight to the exception below, skipping the
    // remaining lookups.
    missingId: {
      id = R.id.child_pages_side_panel;
      FragmentContainerView childPagesSidePanel = ViewBindings.findChildViewById(rootView, id);
      if (childPagesSidePanel == null) {
        break missingId;
      }

      id = R.id.child_pages_side_panel_guideline;
      Guideline childPagesSidePanelGuideline = ViewBindings.findChildViewById(rootView, id);
      if (childPagesSidePanelGuideline == null) {
        break missingId;
      }

      // Cast, not a lookup, because the root is this view; a root of any other type fails here
      // with ClassCastException.
      ConstraintLayout contentConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.editing_view_banner;
      BannerLayout editingViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (editingViewBanner == null) {
        break missingId;
      }

      id = R.id.new_page_insertion_feedback_layout;
      LinearLayout newPageInsertionFeedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPageInsertionFeedbackLayout == null) {
        break missingId;
      }

      // Example: if only the progress indicator is absent, the four lookups before it succeed, the
      // break leaves id equal to R.id.new_page_insertion_feedback_timer_progress_bar, and the
      // exception reports that name.
      id = R.id.new_page_insertion_feedback_timer_progress_bar;
      CircularProgressIndicator newPageInsertionFeedbackTimerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (newPageInsertionFeedbackTimerProgressBar == null) {
        break missingId;
      }

      id = R.id.page_fragment_view_pager;
      ViewPager2 pageFragmentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (pageFragmentViewPager == null) {
        break missingId;
      }

      id = R.id.page_fragment_view_pager_touch_overlay;
      GestureOverlayView pageFragmentViewPagerTouchOverlay = ViewBindings.findChildViewById(rootView, id);
      if (pageFragmentViewPagerTouchOverlay == null) {
        break missingId;
      }

      id = R.id.page_indicator_widget;
      PageIndicator pageIndicatorWidget = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorWidget == null) {
        break missingId;
      }

      id = R.id.zoom_indicator_panel;
      ZoomIndicatorView zoomIndicatorPanel = ViewBindings.findChildViewById(rootView, id);
      if (zoomIndicatorPanel == null) {
        break missingId;
      }

      // All nine lookups passed. The root is passed twice, as rootView and as
      // contentConstraintLayout.
      return new EditingContentLayoutBinding((ConstraintLayout) rootView, childPagesSidePanel,
          childPagesSidePanelGuideline, contentConstraintLayout, editingViewBanner,
          newPageInsertionFeedbackLayout, newPageInsertionFeedbackTimerProgressBar,
          pageFragmentViewPager, pageFragmentViewPagerTouchOverlay, pageIndicatorWidget,
          zoomIndicatorPanel);
    }
    // The name has the form package:type/entry, such as
    // "com.evtatec.nebo:id/page_fragment_view_pager".
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
