/*
 * Binds the tool configuration dialog layout to typed fields. Both inflate overloads end in bind,
 * which finds four required children under a root that must itself be a LinearLayout, then passes
 * them to the private constructor. The resulting object only holds these references, so callers
 * can reach the toolbar, the two button rows and the test panel without repeated lookups.
 */
package com.evtatec.nebo.penpanel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.evtatec.nebo.penpanel.R;

public final class ToolconfigurationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout toolconfigurationOptionsButtons;

  @NonNull
  public final MaterialCardView toolconfigurationTestHerePanel;

  @NonNull
  public final LinearLayout toolconfigurationThicknessButtons;

  @NonNull
  public final Toolbar toolconfigurationToolbar;

  /**
   * Private, so every instance comes from bind, where each reference has already been checked as
   * non-null.
   */
  private ToolconfigurationDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout toolconfigurationOptionsButtons,
      @NonNull MaterialCardView toolconfigurationTestHerePanel,
      @NonNull LinearLayout toolconfigurationThicknessButtons,
      @NonNull Toolbar toolconfigurationToolbar) {
    this.rootView = rootView;
    this.toolconfigurationOptionsButtons = toolconfigurationOptionsButtons;
    this.toolconfigurationTestHerePanel = toolconfigurationTestHerePanel;
    this.toolconfigurationThicknessButtons = toolconfigurationThicknessButtons;
    this.toolconfigurationToolbar = toolconfigurationToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the outer LinearLayout, the view to hand to a dialog or to a parent container.
    return rootView;
  }

  @NonNull
  public static ToolconfigurationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolconfigurationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // parameters and the returned view is the layout's own root, which bind needs to cast.
    View root = inflater.inflate(R.layout.toolconfiguration_dialog, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolconfigurationDialogBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the resource that
    // was not found, so the code after the block reports that one and skips the later lookups.
    missingId: {
      id = R.id.toolconfiguration_options_buttons;
      LinearLayout toolconfigurationOptionsButtons = ViewBindings.findChildViewById(rootView, id);
      if (toolconfigurationOptionsButtons == null) {
        break missingId;
      }

      id = R.id.toolconfiguration_test_here_panel;
      MaterialCardView toolconfigurationTestHerePanel = ViewBindings.findChildViewById(rootView, id);
      if (toolconfigurationTestHerePanel == null) {
        break missingId;
      }

      id = R.id.toolconfiguration_thickness_buttons;
      LinearLayout toolconfigurationThicknessButtons = ViewBindings.findChildViewById(rootView, id);
      if (toolconfigurationThicknessButtons == null) {
        break missingId;
      }

      id = R.id.toolconfiguration_toolbar;
      Toolbar toolconfigurationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolconfigurationToolbar == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root of the bound view is not a LinearLayout,
      // even after all four lookups have succeeded.
      return new ToolconfigurationDialogBinding((LinearLayout) rootView,
          toolconfigurationOptionsButtons, toolconfigurationTestHerePanel,
          toolconfigurationThicknessButtons, toolconfigurationToolbar);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
