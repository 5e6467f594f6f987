/*
 * Binds a dialog layout with a LinearLayout root that contains a ComposeView, a toolbar and a
 * FrameLayout named as the toolbar's container. bind checks the three ids in the order compose
 * view, toolbar, container and reports only the first one missing, so fixing one absent view may
 * reveal another on the next run.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.evtatec.nebo.R;

@SuppressWarnings({"UnnecessaryLocalVariable"})
public final class ManagePagesDialogBinding implements ViewBinding {
  // Exposed through getRoot as a LinearLayout, matching the cast in bind.
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView managePagesDialogCompose;

  @NonNull
  public final MaterialToolbar managePagesDialogFragmentToolbar;

  @NonNull
  public final FrameLayout managePagesDialogFragmentToolbarContainer;

  private ManagePagesDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView managePagesDialogCompose,
      @NonNull MaterialToolbar managePagesDialogFragmentToolbar,
      @NonNull FrameLayout managePagesDialogFragmentToolbarContainer) {
    this.rootView = rootView;
    this.managePagesDialogCompose = managePagesDialogCompose;
    this.managePagesDialogFragmentToolbar = managePagesDialogFragmentToolbar;
    this.managePagesDialogFragmentToolbarContainer = managePagesDialogFragmentToolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagePagesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagePagesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; addView below does it, so a null parent combined with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.manage_pages_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagePagesDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.manage_pages_dialog_compose;
      ComposeView managePagesDialogCompose = ViewBindings.findChildViewById(rootView, id);
      if (managePagesDialogCompose == null) {
        break missingId;
      }

      // Found by its own id anywhere below the root rather than through the container, so this
      // lookup does not depend on the toolbar's nesting.
      id = R.id.manage_pages_dialog_fragment_toolbar;
      MaterialToolbar managePagesDialogFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (managePagesDialogFragmentToolbar == null) {
        break missingId;
      }

      id = R.id.manage_pages_dialog_fragment_toolbar_container;
      FrameLayout managePagesDialogFragmentToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (managePagesDialogFragmentToolbarContainer == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. A root that is not a LinearLayout then fails
      // the cast with a ClassCastException.
      return new ManagePagesDialogBinding((LinearLayout) rootView, managePagesDialogCompose,
          managePagesDialogFragmentToolbar, managePagesDialogFragmentToolbarContainer);
    }
    // If only the container is missing, id holds
    // R.id.manage_pages_dialog_fragment_toolbar_container when the break lands here, and its
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
