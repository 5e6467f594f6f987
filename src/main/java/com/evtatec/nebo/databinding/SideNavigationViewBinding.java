/*
 * Binds the side_navigation_view layout to its bottom navigation bar, app bar frame, app bar,
 * toolbar and fragment container; its ConstraintLayout root also serves as the
 * sideNavigationContent field. bind looks the views up in field order and sets id before each
 * lookup, so a missing view is reported by name through a NullPointerException. Both inflate
 * overloads end in bind, so the same checks apply whether the caller inflates the layout or
 * supplies an existing view.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.evtatec.nebo.R;

public final class SideNavigationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout sideNavigationAppBarFrame;

  /**
   * This is the same instance as rootView and getRoot, not a separate child.
   */
  @NonNull
  public final ConstraintLayout sideNavigationContent;

  @NonNull
  public final FragmentContainerView sideNavigationFragmentContainer;

  @NonNull
  public final MaterialToolbar sideNavigationToolbar;

  /**
   * This view is looked up last, so it is reported missing only when every other required view is
   * present.
   */
  @NonNull
  public final AppBarLayout sideNavigationViewAppbarlayout;

  private SideNavigationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull FrameLayout sideNavigationAppBarFrame,
      @NonNull ConstraintLayout sideNavigationContent,
      @NonNull FragmentContainerView sideNavigationFragmentContainer,
      @NonNull MaterialToolbar sideNavigationToolbar,
      @NonNull AppBarLayout sideNavigationViewAppbarlayout) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.sideNavigationAppBarFrame = sideNavigationAppBarFrame;
    this.sideNavigationContent = sideNavigationContent;
    this.sideNavigationFragmentContainer = sideNavigationFragmentContainer;
    this.sideNavigationToolbar = sideNavigationToolbar;
    this.sideNavigationViewAppbarlayout = sideNavigationViewAppbarlayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SideNavigationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideNavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.side_navigation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: in a layout that lacks both bottom_navigation and side_navigation_toolbar, the first
   * check breaks at once, so only bottom_navigation is named in the exception.
   */
  @NonNull
  public static SideNavigationViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.side_navigation_app_bar_frame;
      FrameLayout sideNavigationAppBarFrame = ViewBindings.findChildViewById(rootView, id);
      if (sideNavigationAppBarFrame == null) {
        break missingId;
      }

      // This view is taken from the root by a cast, because the lookup helper scans only the
      // root's children and their subtrees. No id is set because this step cannot fail for a
      // missing view.
      ConstraintLayout sideNavigationContent = (ConstraintLayout) rootView;

      id = R.id.side_navigation_fragment_container;
      FragmentContainerView sideNavigationFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (sideNavigationFragmentContainer == null) {
        break missingId;
      }

      id = R.id.side_navigation_toolbar;
      MaterialToolbar sideNavigationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (sideNavigationToolbar == null) {
        break missingId;
      }

      id = R.id.side_navigation_view_appbarlayout;
      AppBarLayout sideNavigationViewAppbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (sideNavigationViewAppbarlayout == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument; both casts give the same object.
      return new SideNavigationViewBinding((ConstraintLayout) rootView, bottomNavigation,
          sideNavigationAppBarFrame, sideNavigationContent, sideNavigationFragmentContainer,
          sideNavigationToolbar, sideNavigationViewAppbarlayout);
    }
    // Reached only through a break, with id naming the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
