/*
 * Wraps the color_pill_view layout, whose FrameLayout root holds one required ColorPillView child.
 * The inflate overloads build the tree and pass it to bind, which finds the child by id and throws
 * if it is absent. A returned binding therefore always holds a non-null colorPillView.
 */
package com.evtatec.nebo.penpanel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtatec.nebo.penpanel.ColorPillView;
import com.evtatec.nebo.penpanel.R;

public final class ColorPillViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ColorPillView colorPillView;

  private ColorPillViewBinding(@NonNull FrameLayout rootView,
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
  public static ColorPillViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPillViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching happens separately when attachToParent
    // is true, and then requires a non-null parent.
    View root = inflater.inflate(R.layout.color_pill_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPillViewBinding bind(@NonNull View rootView) {
    int id = R.id.color_pill_view;
    ColorPillView colorPillView = ViewBindings.findChildViewById(rootView, id);
    if (colorPillView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast expects the layout root to be a FrameLayout; any other root type fails here with
    // ClassCastException.
    return new ColorPillViewBinding((FrameLayout) rootView, colorPillView);
  }
}
