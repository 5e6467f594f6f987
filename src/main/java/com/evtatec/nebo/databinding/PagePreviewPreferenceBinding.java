/*
 * Inflates or wraps the page preview preference layout and exposes its rendering view, preview
 * frame, ink test label and view, loading spinner, and the root itself as typed fields. Both
 * inflate overloads end in bind, which checks five children in a fixed order and throws on the
 * first one missing, naming it. The root must be a ConstraintLayout, and pagePreviewLayout refers
 * to that same root object.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtatec.nebo.R;
import com.evtatec.nebo.editing.impl.ui.DocumentRenderingView;
import com.evtatec.nebo.penpanel.InkTestView;

public final class PagePreviewPreferenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DocumentRenderingView documentRenderingView;

  @NonNull
  public final FrameLayout pagePreview;

  @NonNull
  public final TextView pagePreviewInkTestHereLabel;

  @NonNull
  public final InkTestView pagePreviewInkTestView;

  @NonNull
  public final ConstraintLayout pagePreviewLayout;

  @NonNull
  public final ProgressBar pagePreviewLoading;

  private PagePreviewPreferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull DocumentRenderingView documentRenderingView, @NonNull FrameLayout pagePreview,
      @NonNull TextView pagePreviewInkTestHereLabel, @NonNull InkTestView pagePreviewInkTestView,
      @NonNull ConstraintLayout pagePreviewLayout, @NonNull ProgressBar pagePreviewLoading) {
    this.rootView = rootView;
    this.documentRenderingView = documentRenderingView;
    this.pagePreview = pagePreview;
    this.pagePreviewInkTestHereLabel = pagePreviewInkTestHereLabel;
    this.pagePreviewInkTestView = pagePreviewInkTestView;
    this.pagePreviewLayout = pagePreviewLayout;
    this.pagePreviewLoading = pagePreviewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePreviewPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePreviewPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView instead of by the inflater, so bind receives the
    // inflated ConstraintLayout rather than the parent; a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.page_preview_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePreviewPreferenceBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.document_rendering_view;
      DocumentRenderingView documentRenderingView = ViewBindings.findChildViewById(rootView, id);
      if (documentRenderingView == null) {
        break missingId;
      }

      id = R.id.page_preview;
      FrameLayout pagePreview = ViewBindings.findChildViewById(rootView, id);
      if (pagePreview == null) {
        break missingId;
      }

      id = R.id.page_preview_ink_test_here_label;
      TextView pagePreviewInkTestHereLabel = ViewBindings.findChildViewById(rootView, id);
      if (pagePreviewInkTestHereLabel == null) {
        break missingId;
      }

      id = R.id.page_preview_ink_test_view;
      InkTestView pagePreviewInkTestView = ViewBindings.findChildViewById(rootView, id);
      if (pagePreviewInkTestView == null) {
        break missingId;
      }

      // Cast from the root rather than found by id, so id keeps the value of the ink test view
      // lookup; if the root is not a ConstraintLayout this throws ClassCastException before the
      // loading spinner is checked.
      ConstraintLayout pagePreviewLayout = (ConstraintLayout) rootView;

      // The spinner is checked last, so a layout missing both it and an earlier view reports only
      // the earlier one.
      id = R.id.page_preview_loading;
      ProgressBar pagePreviewLoading = ViewBindings.findChildViewById(rootView, id);
      if (pagePreviewLoading == null) {
        break missingId;
      }

      return new PagePreviewPreferenceBinding((ConstraintLayout) rootView, documentRenderingView,
          pagePreview, pagePreviewInkTestHereLabel, pagePreviewInkTestView, pagePreviewLayout,
          pagePreviewLoading);
    }
    // Resolves the failing integer id to its package-qualified resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
