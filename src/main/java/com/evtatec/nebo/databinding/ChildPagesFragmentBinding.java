/*
 * Gives typed access to the child pages fragment layout: a FrameLayout root holding two
 * ComposeView hosts and a PageIndicatorEditText. inflate builds the tree and passes it to bind.
 * bind resolves the three children by id in order and builds the binding only if all of them
 * exist; otherwise it throws, naming the first id not found.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtatec.nebo.R;
import com.evtatec.nebo.editing.PageIndicatorEditText;

public final class ChildPagesFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView childPagesList;

  @NonNull
  public final PageIndicatorEditText childPagesWidget;

  @NonNull
  public final ComposeView discoverabilityTooltip;

  private ChildPagesFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView childPagesList, @NonNull PageIndicatorEditText childPagesWidget,
      @NonNull ComposeView discoverabilityTooltip) {
    this.rootView = rootView;
    this.childPagesList = childPagesList;
    this.childPagesWidget = childPagesWidget;
    this.discoverabilityTooltip = discoverabilityTooltip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildPagesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildPagesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent without attaching, so the root gets the parent's layout
    // parameters. It is added only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.child_pages_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildPagesFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id holding that view's id. For example, if
    // child_pages_widget is absent, discoverability_tooltip is never looked up and the exception
    // names child_pages_widget.
    missingId: {
      id = R.id.child_pages_list;
      ComposeView childPagesList = ViewBindings.findChildViewById(rootView, id);
      if (childPagesList == null) {
        break missingId;
      }

      id = R.id.child_pages_widget;
      PageIndicatorEditText childPagesWidget = ViewBindings.findChildViewById(rootView, id);
      if (childPagesWidget == null) {
        break missingId;
      }

      id = R.id.discoverability_tooltip;
      ComposeView discoverabilityTooltip = ViewBindings.findChildViewById(rootView, id);
      if (discoverabilityTooltip == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws.
      return new ChildPagesFragmentBinding((FrameLayout) rootView, childPagesList,
          childPagesWidget, discoverabilityTooltip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
