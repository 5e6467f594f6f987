/*
 * Binds the tool_pill_view layout, whose root is the package's ToolPillView. bind checks that the
 * argument is non-null, casts it and stores the same instance as both the root and toolPillView.
 * Both inflate overloads end in bind.
 */
package com.evtatec.nebo.penpanel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtatec.nebo.penpanel.R;
import com.evtatec.nebo.penpanel.ToolPillView;

public final class ToolPillViewBinding implements ViewBinding {
  @NonNull
  private final ToolPillView rootView;

  @NonNull
  public final ToolPillView toolPillView;

  private ToolPillViewBinding(@NonNull ToolPillView rootView,
      @NonNull ToolPillView toolPillView) {
    this.rootView = rootView;
    this.toolPillView = toolPillView;
  }

  @Override
  @NonNull
  public ToolPillView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolPillViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolPillViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params; attachToParent true adds the view afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.tool_pill_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolPillViewBinding bind(@NonNull View rootView) {
    // Without this check, a null argument would cast to null and produce a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ToolPillView toolPillView = (ToolPillView) rootView;
    return new ToolPillViewBinding((ToolPillView) rootView, toolPillView);
  }
}
