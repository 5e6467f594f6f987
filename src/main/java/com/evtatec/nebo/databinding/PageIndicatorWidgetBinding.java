/*
 * Inflates or wraps the page indicator widget layout, a MaterialCardView root holding one side
 * panel toggle image. Both inflate overloads funnel into bind, which looks up the toggle and fails
 * with the missing view's resource name if it is absent.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.evtatec.nebo.R;

public final class PageIndicatorWidgetBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView editingPageWidgetSidePanelToggle;

  private PageIndicatorWidgetBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView editingPageWidgetSidePanelToggle) {
    this.rootView = rootView;
    this.editingPageWidgetSidePanelToggle = editingPageWidgetSidePanelToggle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageIndicatorWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card is inflated detached and must be added to a container by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageIndicatorWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps root pointing at the inflated card, which
    // bind requires; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.page_indicator_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageIndicatorWidgetBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.editing_page_widget_side_panel_toggle;
      ImageView editingPageWidgetSidePanelToggle = ViewBindings.findChildViewById(rootView, id);
      if (editingPageWidgetSidePanelToggle == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView throws ClassCastException here, only after the
      // toggle lookup has succeeded.
      return new PageIndicatorWidgetBinding((MaterialCardView) rootView,
          editingPageWidgetSidePanelToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
