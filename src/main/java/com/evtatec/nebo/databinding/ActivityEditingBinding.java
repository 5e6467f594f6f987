/*
 * View binding for the activity_editing layout. It holds the FrameLayout root, which also serves
 * as editingActivityFrameLayout, plus three required children: the secondary toolbar frame, the
 * material toolbar and the secondary toolbar container. inflate creates the tree without attaching
 * it, optionally adds it to the parent, and calls bind. bind resolves the children in order, and
 * the first missing one stops the lookup and raises an exception that names its resource.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.evtatec.nebo.R;

public final class ActivityEditingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout editingActivityFrameLayout;

  @NonNull
  public final FrameLayout editingActivitySecondaryToolbar;

  @NonNull
  public final MaterialToolbar editingActivityToolbar;

  @NonNull
  public final LinearLayout secondaryToolbarContainer;

  private ActivityEditingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout editingActivityFrameLayout,
      @NonNull FrameLayout editingActivitySecondaryToolbar,
      @NonNull MaterialToolbar editingActivityToolbar,
      @NonNull LinearLayout secondaryToolbarContainer) {
    this.rootView = rootView;
    this.editingActivityFrameLayout = editingActivityFrameLayout;
    this.editingActivitySecondaryToolbar = editingActivitySecondaryToolbar;
    this.editingActivityToolbar = editingActivityToolbar;
    this.secondaryToolbarContainer = secondaryToolbarContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_editing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the id that was not found. For example, if the toolbar is absent, id is
    // editing_activity_toolbar and the message names that resource.
    missingId: {
      // This field needs no lookup because it is the root. A root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout editingActivityFrameLayout = (FrameLayout) rootView;

      id = R.id.editing_activity_secondary_toolbar;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id. The result is cast to the declared type of the variable.
      FrameLayout editingActivitySecondaryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editingActivitySecondaryToolbar == null) {
        break missingId;
      }

      id = R.id.editing_activity_toolbar;
      MaterialToolbar editingActivityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editingActivityToolbar == null) {
        break missingId;
      }

      id = R.id.secondary_toolbar_container;
      LinearLayout secondaryToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondaryToolbarContainer == null) {
        break missingId;
      }

      return new ActivityEditingBinding((FrameLayout) rootView, editingActivityFrameLayout,
          editingActivitySecondaryToolbar, editingActivityToolbar, secondaryToolbarContainer);
    }
    // Only a break reaches this line. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
