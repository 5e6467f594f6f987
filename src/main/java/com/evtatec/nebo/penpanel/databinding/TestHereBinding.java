/*
 * Binds the test_here layout, a FrameLayout root containing one required InkTestView. Inflating
 * goes through bind, which finds the child under the test_ink_input id. If the child is missing,
 * bind throws NullPointerException with that id's resource name, so testInkInput is non-null in
 * every binding that gets built.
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

import com.evtatec.nebo.penpanel.InkTestView;
import com.evtatec.nebo.penpanel.R;

public final class TestHereBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final InkTestView testInkInput;

  private TestHereBinding(@NonNull FrameLayout rootView, @NonNull InkTestView testInkInput) {
    this.rootView = rootView;
    this.testInkInput = testInkInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestHereBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestHereBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; the view is attached through the explicit addView
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.test_here, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestHereBinding bind(@NonNull View rootView) {
    int id = R.id.test_ink_input;
    InkTestView testInkInput = ViewBindings.findChildViewById(rootView, id);
    if (testInkInput == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
    return new TestHereBinding((FrameLayout) rootView, testInkInput);
  }
}
