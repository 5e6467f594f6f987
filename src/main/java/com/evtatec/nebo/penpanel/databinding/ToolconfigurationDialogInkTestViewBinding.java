/*
 * Binds a layout whose root view is itself an InkTestView. No children are looked up: bind casts
 * the root and stores it twice, once as the root and once as the named field, so both refer to the
 * same view.
 */
package com.evtatec.nebo.penpanel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtatec.nebo.penpanel.InkTestView;
import com.evtatec.nebo.penpanel.R;

public final class ToolconfigurationDialogInkTestViewBinding implements ViewBinding {
  @NonNull
  private final InkTestView rootView;

  @NonNull
  public final InkTestView toolconfigurationInkTestView;

  private ToolconfigurationDialogInkTestViewBinding(@NonNull InkTestView rootView,
      @NonNull InkTestView toolconfigurationInkTestView) {
    this.rootView = rootView;
    this.toolconfigurationInkTestView = toolconfigurationInkTestView;
  }

  @Override
  @NonNull
  public InkTestView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolconfigurationDialogInkTestViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolconfigurationDialogInkTestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolconfiguration_dialog_ink_test_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolconfigurationDialogInkTestViewBinding bind(@NonNull View rootView) {
    // Checked explicitly, since casting null does not throw and would otherwise produce a binding
    // holding null references.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the view passed in is not an InkTestView.
    InkTestView toolconfigurationInkTestView = (InkTestView) rootView;

    return new ToolconfigurationDialogInkTestViewBinding((InkTestView) rootView,
        toolconfigurationInkTestView);
  }
}
