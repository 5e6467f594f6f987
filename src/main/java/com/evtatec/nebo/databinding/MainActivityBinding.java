/*
 * Gives typed, non-null access to the views of the main_activity layout, whose root is a
 * ConstraintLayout. inflate builds the layout and calls bind. bind looks up eight children by id
 * in a fixed order, casts the root into mainActivitySideBySideLayout, and passes all of them to
 * the private constructor. The first absent id ends bind with a NullPointerException naming it.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtatec.nebo.R;
import com.evtatec.nebo.common.debug.UOCView;

public final class MainActivityBinding implements ViewBinding {
  /**
   * Same instance as mainActivitySideBySideLayout, since bind stores the cast root in both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its declared type is UOCView, so the view carrying this id must be of that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final UOCView appDebugUserObjectCount;

  @NonNull
  public final ComposeView businessAnnouncementDialog;

  @NonNull
  public final View mainActivityContentOverlay;

  @NonNull
  public final Guideline mainActivityGridGuideline;

  @NonNull
  public final ProgressBar mainActivityLoadingProgress;

  /**
   * Not a child: this is the root ConstraintLayout itself, because the child search in bind cannot
   * match the root.
   */
  @NonNull
  public final ConstraintLayout mainActivitySideBySideLayout;

  @NonNull
  public final FrameLayout mainActivitySidePanel;

  @NonNull
  public final Guideline mainActivitySidepanelGuideline;

  @NonNull
  public final FragmentContainerView mainFragmentLayout;

  /**
   * Only bind calls this, after checking every argument for null.
   */
  private MainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull UOCView appDebugUserObjectCount, @NonNull ComposeView businessAnnouncementDialog,
      @NonNull View mainActivityContentOverlay, @NonNull Guideline mainActivityGridGuideline,
      @NonNull ProgressBar mainActivityLoadingProgress,
      @NonNull ConstraintLayout mainActivitySideBySideLayout,
      @NonNull FrameLayout mainActivitySidePanel,
      @NonNull Guideline mainActivitySidepanelGuideline,
      @NonNull FragmentContainerView mainFragmentLayout) {
    this.rootView = rootView;
    this.appDebugUserObjectCount = appDebugUserObjectCount;
    this.businessAnnouncementDialog = businessAnnouncementDialog;
    this.mainActivityContentOverlay = mainActivityContentOverlay;
    this.mainActivityGridGuideline = mainActivityGridGuideline;
    this.mainActivityLoadingProgress = mainActivityLoadingProgress;
    this.mainActivitySideBySideLayout = mainActivitySideBySideLayout;
    this.mainActivitySidePanel = mainActivitySidePanel;
    this.mainActivitySidepanelGuideline = mainActivitySidepanelGuideline;
    this.mainFragmentLayout = mainFragmentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so parent can supply layout params, then adds the root only
   * when attachToParent is true; true with a null parent throws NullPointerException at addView,
   * and a later failure in bind leaves the root already attached.
   */
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, checked by the cast only after the first five lookups
   * succeed; before that, a missing id is reported first.
   */
  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so a layout lacking both this view and the fragment container reports only
      // app_debug_userObjectCount.
      id = R.id.app_debug_userObjectCount;
      UOCView appDebugUserObjectCount = ViewBindings.findChildViewById(rootView, id);
      if (appDebugUserObjectCount == null) {
        break missingId;
      }

      id = R.id.business_announcement_dialog;
      ComposeView businessAnnouncementDialog = ViewBindings.findChildViewById(rootView, id);
      if (businessAnnouncementDialog == null) {
        break missingId;
      }

      id = R.id.main_activity_content_overlay;
      View mainActivityContentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityContentOverlay == null) {
        break missingId;
      }

      id = R.id.main_activity_grid_guideline;
      Guideline mainActivityGridGuideline = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityGridGuideline == null) {
        break missingId;
      }

      id = R.id.main_activity_loading_progress;
      ProgressBar mainActivityLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityLoadingProgress == null) {
        break missingId;
      }

      ConstraintLayout mainActivitySideBySideLayout = (ConstraintLayout) rootView;

      id = R.id.main_activity_side_panel;
      FrameLayout mainActivitySidePanel = ViewBindings.findChildViewById(rootView, id);
      if (mainActivitySidePanel == null) {
        break missingId;
      }

      id = R.id.main_activity_sidepanel_guideline;
      Guideline mainActivitySidepanelGuideline = ViewBindings.findChildViewById(rootView, id);
      if (mainActivitySidepanelGuideline == null) {
        break missingId;
      }

      id = R.id.main_fragment_layout;
      FragmentContainerView mainFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentLayout == null) {
        break missingId;
      }

      // Reached after all eight lookups succeed; the root is passed as both rootView and
      // mainActivitySideBySideLayout.
      return new MainActivityBinding((ConstraintLayout) rootView, appDebugUserObjectCount,
          businessAnnouncementDialog, mainActivityContentOverlay, mainActivityGridGuideline,
          mainActivityLoadingProgress, mainActivitySideBySideLayout, mainActivitySidePanel,
          mainActivitySidepanelGuideline, mainFragmentLayout);
    }
    // id holds the value assigned just before the failed lookup; getResourceName turns it into
    // package:type/entry, so a missing fragment container gives a message ending in
    // id/main_fragment_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
