/*
 * View binding for background_color_pill_view: a FrameLayout root wrapping the ColorPillView.
 * inflate creates the tree, bind finds the pill and throws if it is missing, and getRoot returns
 * the frame for insertion into a hierarchy.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtatec.nebo.R;
import com.evtatec.nebo.penpanel.ColorPillView;

public final class BackgroundColorPillViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ColorPillView colorPillView;

  private BackgroundColorPillViewBinding(@NonNull FrameLayout rootView,
      @NonNull ColorPillView colorPillView) {
    this.rootView = rootView;
    this.colorPillView = colorPillView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundColorPillViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundColorPillViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching afterwards lets the parent's layout params still apply.
    // A non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.background_color_pill_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundColorPillViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.color_pill_view;
      // A null result means color_pill_view is not among rootView's children.
      ColorPillView colorPillView = ViewBindings.findChildViewById(rootView, id);
      if (colorPillView == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws ClassCastException.
      return new BackgroundColorPillViewBinding((FrameLayout) rootView, colorPillView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
