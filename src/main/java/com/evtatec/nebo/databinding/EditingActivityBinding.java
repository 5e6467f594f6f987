/*
 * Gives typed access to the editing screen's views: a single object with one field per required
 * view, so callers need no id lookups of their own. Either inflate overload inflates the layout
 * and hands its root to bind, or a caller passes an already inflated root straight to bind. bind
 * resolves each view before building the object, so a constructed binding never holds a null
 * field. If a view is absent, bind throws a NullPointerException naming the first id it could not
 * find.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.evtatec.nebo.R;

public final class EditingActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind also stores this same object in editingActivityFrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView aiPane;

  @NonNull
  public final ComposeView dataCollectDialog;

  @NonNull
  public final ComposeView discoverabilityTooltip;

  @NonNull
  public final FrameLayout editingActivityFrameLayout;

  @NonNull
  public final FrameLayout editingActivitySecondaryToolbar;

  @NonNull
  public final MaterialToolbar editingActivityToolbar;

  @NonNull
  public final ComposeView mainActivityComposeDialogHost;

  @NonNull
  public final ComposeView mainActivityPaywall;

  @NonNull
  public final ImageView retailQrToolbarBadge;

  @NonNull
  public final LinearLayout secondaryToolbarContainer;

  /**
   * Private, so bind is the only caller, and it passes only views it has already checked for null.
   */
  private EditingActivityBinding(@NonNull FrameLayout rootView, @NonNull ComposeView aiPane,
      @NonNull ComposeView dataCollectDialog, @NonNull ComposeView discoverabilityTooltip,
      @NonNull FrameLayout editingActivityFrameLayout,
      @NonNull FrameLayout editingActivitySecondaryToolbar,
      @NonNull MaterialToolbar editingActivityToolbar,
      @NonNull ComposeView mainActivityComposeDialogHost,
      @NonNull ComposeView mainActivityPaywall, @NonNull ImageView retailQrToolbarBadge,
      @NonNull LinearLayout secondaryToolbarContainer) {
    this.rootView = rootView;
    this.aiPane = aiPane;
    this.dataCollectDialog = dataCollectDialog;
    this.discoverabilityTooltip = discoverabilityTooltip;
    this.editingActivityFrameLayout = editingActivityFrameLayout;
    this.editingActivitySecondaryToolbar = editingActivitySecondaryToolbar;
    this.editingActivityToolbar = editingActivityToolbar;
    this.mainActivityComposeDialogHost = mainActivityComposeDialogHost;
    this.mainActivityPaywall = mainActivityPaywall;
    this.retailQrToolbarBadge = retailQrToolbarBadge;
    this.secondaryToolbarContainer = secondaryToolbarContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the inflated root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply LayoutParams while the call still
    // returns the inflated root; with true it would return the parent, which bind cannot use as
    // this layout's root.
    View root = inflater.inflate(R.layout.editing_activity, parent, false);
    // A true flag requires a non-null parent, since parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditingActivityBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so after an early exit it holds the id of the view that
    // was missing.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the exception.
    // Lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.ai_pane;
      ComposeView aiPane = ViewBindings.findChildViewById(rootView, id);
      if (aiPane == null) {
        break missingId;
      }

      id = R.id.data_collect_dialog;
      ComposeView dataCollectDialog = ViewBindings.findChildViewById(rootView, id);
      if (dataCollectDialog == null) {
        break missingId;
      }

      id = R.id.discoverability_tooltip;
      ComposeView discoverabilityTooltip = ViewBindings.findChildViewById(rootView, id);
      if (discoverabilityTooltip == null) {
        break missingId;
      }

      // Not looked up: the root itself is this view, and the cast throws ClassCastException if the
      // root is not a FrameLayout.
      FrameLayout editingActivityFrameLayout = (FrameLayout) rootView;

      id = R.id.editing_activity_secondary_toolbar;
      FrameLayout editingActivitySecondaryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editingActivitySecondaryToolbar == null) {
        break missingId;
      }

      id = R.id.editing_activity_toolbar;
      MaterialToolbar editingActivityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editingActivityToolbar == null) {
        break missingId;
      }

      id = R.id.main_activity_compose_dialog_host;
      ComposeView mainActivityComposeDialogHost = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityComposeDialogHost == null) {
        break missingId;
      }

      id = R.id.main_activity_paywall;
      ComposeView mainActivityPaywall = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityPaywall == null) {
        break missingId;
      }

      id = R.id.retail_qr_toolbar_badge;
      ImageView retailQrToolbarBadge = ViewBindings.findChildViewById(rootView, id);
      if (retailQrToolbarBadge == null) {
        break missingId;
      }

      id = R.id.secondary_toolbar_container;
      LinearLayout secondaryToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondaryToolbarContainer == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view.
      return new EditingActivityBinding((FrameLayout) rootView, aiPane, dataCollectDialog,
          discoverabilityTooltip, editingActivityFrameLayout, editingActivitySecondaryToolbar,
          editingActivityToolbar, mainActivityComposeDialogHost, mainActivityPaywall,
          retailQrToolbarBadge, secondaryToolbarContainer);
    }
    // The resource name has the form package:type/entry. For example, a missing ai_pane gives
    // "com.evtatec.nebo:id/ai_pane".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, which keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
