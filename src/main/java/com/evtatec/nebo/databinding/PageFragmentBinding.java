/*
 * Inflates or wraps the page fragment layout and exposes its rendering view, touch interceptor,
 * editing frame, nested pager host, loading overlay and placeholder as typed fields. Both inflate
 * overloads end in bind, which resolves every field once and returns a holder whose final fields
 * never change. The root must be a ConstraintLayout, and editingConstraintLayout is that same root
 * object, not a child of it.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtatec.nebo.R;
import com.evtatec.nebo.editing.impl.ui.DocumentRenderingView;
import com.evtatec.nebo.editing.impl.ui.NestedScrollableSwipeFilter;

public final class PageFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DocumentRenderingView documentRenderingView;

  @NonNull
  public final ConstraintLayout editingConstraintLayout;

  @NonNull
  public final View editingContentTouchInterceptor;

  @NonNull
  public final FrameLayout editingLayout;

  @NonNull
  public final NestedScrollableSwipeFilter nestedViewpagerHost;

  @NonNull
  public final FrameLayout pageFragmentLoadingProgressBar;

  @NonNull
  public final ImageView pageFragmentPlaceholder;

  private PageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull DocumentRenderingView documentRenderingView,
      @NonNull ConstraintLayout editingConstraintLayout,
      @NonNull View editingContentTouchInterceptor, @NonNull FrameLayout editingLayout,
      @NonNull NestedScrollableSwipeFilter nestedViewpagerHost,
      @NonNull FrameLayout pageFragmentLoadingProgressBar, @NonNull ImageView pageFragmentPlaceholder) {
    this.rootView = rootView;
    this.documentRenderingView = documentRenderingView;
    this.editingConstraintLayout = editingConstraintLayout;
    this.editingContentTouchInterceptor = editingContentTouchInterceptor;
    this.editingLayout = editingLayout;
    this.nestedViewpagerHost = nestedViewpagerHost;
    this.pageFragmentLoadingProgressBar = pageFragmentLoadingProgressBar;
    this.pageFragmentPlaceholder = pageFragmentPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and its own layout_ attributes are
    // ignored; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView does it below, so bind receives the inflated root
    // rather than the parent, which inflate would return when attaching. parent must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageFragmentBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Lookups stop at the first absent view, so if several are missing only the earliest in this
      // order is named in the exception.
      id = R.id.document_rendering_view;
      DocumentRenderingView documentRenderingView = ViewBindings.findChildViewById(rootView, id);
      if (documentRenderingView == null) {
        break missingId;
      }

      // Taken from the root instead of by lookup, so id is not updated here; a root that is not a
      // ConstraintLayout throws ClassCastException at this cast.
      ConstraintLayout editingConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.editing_content_touch_interceptor;
      View editingContentTouchInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (editingContentTouchInterceptor == null) {
        break missingId;
      }

      id = R.id.editing_layout;
      FrameLayout editingLayout = ViewBindings.findChildViewById(rootView, id);
      if (editingLayout == null) {
        break missingId;
      }

      id = R.id.nested_viewpager_host;
      NestedScrollableSwipeFilter nestedViewpagerHost = ViewBindings.findChildViewById(rootView, id);
      if (nestedViewpagerHost == null) {
        break missingId;
      }

      id = R.id.page_fragment_loading_progressBar;
      FrameLayout pageFragmentLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pageFragmentLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.page_fragment_placeholder;
      ImageView pageFragmentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (pageFragmentPlaceholder == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; rootView and editingConstraintLayout receive
      // the same object.
      return new PageFragmentBinding((ConstraintLayout) rootView, documentRenderingView,
          editingConstraintLayout, editingContentTouchInterceptor, editingLayout,
          nestedViewpagerHost, pageFragmentLoadingProgressBar, pageFragmentPlaceholder);
    }
    // id still holds the failed lookup's id, so a missing placeholder, for example, yields the
    // package-qualified name of page_fragment_placeholder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
