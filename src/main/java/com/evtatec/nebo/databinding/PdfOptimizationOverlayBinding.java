/*
 * Inflates or wraps the PDF optimization overlay layout, a FrameLayout root holding one message
 * text view. bind looks up the message by id and exposes the root twice, through getRoot and as
 * pdfOptimOverlayRoot, both the same object.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtatec.nebo.R;

public final class PdfOptimizationOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView pdfOptimOverlayMessage;

  @NonNull
  public final FrameLayout pdfOptimOverlayRoot;

  private PdfOptimizationOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull TextView pdfOptimOverlayMessage, @NonNull FrameLayout pdfOptimOverlayRoot) {
    this.rootView = rootView;
    this.pdfOptimOverlayMessage = pdfOptimOverlayMessage;
    this.pdfOptimOverlayRoot = pdfOptimOverlayRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfOptimizationOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the overlay stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfOptimizationOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching via addView rather than through the inflater keeps root as the overlay frame that
    // bind expects; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.pdf_optimization_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfOptimizationOverlayBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.pdf_optim_overlay_message;
      TextView pdfOptimOverlayMessage = ViewBindings.findChildViewById(rootView, id);
      if (pdfOptimOverlayMessage == null) {
        break missingId;
      }

      // The root takes this role directly, with no lookup, and id still names the message view, so
      // a non-FrameLayout root raises ClassCastException here rather than the missing-view
      // exception.
      FrameLayout pdfOptimOverlayRoot = (FrameLayout) rootView;

      return new PdfOptimizationOverlayBinding((FrameLayout) rootView, pdfOptimOverlayMessage,
          pdfOptimOverlayRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
