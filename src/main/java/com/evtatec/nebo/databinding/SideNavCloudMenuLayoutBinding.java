/*
 * Inflates or wraps the side navigation cloud menu layout and holds its root plus three required
 * buttons. Inflation goes through bind, which checks the buttons in a fixed order and builds the
 * binding only when all three are found.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtatec.nebo.R;

/**
 * A view binding class for the view hierarchy defined in side_nav_cloud_menu_layout.xml
 */
public final class SideNavCloudMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dropboxButton;

  @NonNull
  public final Button gdriveButton;

  @NonNull
  public final Button onedriveButton;

  private SideNavCloudMenuLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button dropboxButton, @NonNull Button gdriveButton, @NonNull Button onedriveButton) {
    this.rootView = rootView;
    this.dropboxButton = dropboxButton;
    this.gdriveButton = gdriveButton;
    this.onedriveButton = onedriveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SideNavCloudMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideNavCloudMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens next so bind
    // still gets the inflated root.
    View root = inflater.inflate(R.layout.side_nav_cloud_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SideNavCloudMenuLayoutBinding bind(@NonNull View rootView) {
    // Tracks the last looked-up ID so the error can name the missing view
    int id;
    // Each lookup writes id before searching, so after a break id holds the first missing button's
    // ID, checked in the order the fields are declared.
    missingId: {
      id = R.id.dropbox_button;
      Button dropboxButton = ViewBindings.findChildViewById(rootView, id);
      if (dropboxButton == null) {
        break missingId;
      }

      id = R.id.gdrive_button;
      Button gdriveButton = ViewBindings.findChildViewById(rootView, id);
      if (gdriveButton == null) {
        break missingId;
      }

      id = R.id.onedrive_button;
      Button onedriveButton = ViewBindings.findChildViewById(rootView, id);
      if (onedriveButton == null) {
        break missingId;
      }

      // All three buttons were found; the root cast assumes the layout's root is a LinearLayout.
      return new SideNavCloudMenuLayoutBinding((LinearLayout) rootView, dropboxButton, gdriveButton,
          onedriveButton);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, and can
    // itself throw if the ID is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
