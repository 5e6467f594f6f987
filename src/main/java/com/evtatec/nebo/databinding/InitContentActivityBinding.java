/*
 * Binds a screen whose FrameLayout root holds a ContentLoadingProgressBar, the only view it looks
 * up. inflate goes through bind, which either returns a binding with the progress bar set or
 * throws.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtatec.nebo.R;

@SuppressWarnings({"UnnecessaryLocalVariable"})
public final class InitContentActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  // Set once in the constructor from the single lookup in bind, and never null in a returned
  // binding.
  @NonNull
  public final ContentLoadingProgressBar initContentProgress;

  private InitContentActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ContentLoadingProgressBar initContentProgress) {
    this.rootView = rootView;
    this.initContentProgress = initContentProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InitContentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitContentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes layout parameters only. Attachment happens via addView, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.init_content_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitContentActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.init_content_progress;
      ContentLoadingProgressBar initContentProgress = ViewBindings.findChildViewById(rootView, id);
      if (initContentProgress == null) {
        break missingId;
      }

      // The cast follows the lookup, so a non-FrameLayout root that contains the progress bar
      // throws ClassCastException here.
      return new InitContentActivityBinding((FrameLayout) rootView, initContentProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
