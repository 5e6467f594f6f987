/*
 * Binds the view_cloud_provider layout, a LinearLayout root that holds an icon and a name label,
 * into typed fields. bind requires both children, checking the icon first, and throws naming
 * whichever id is absent. The inflate overloads reach the same checks through bind.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtatec.nebo.R;

public final class ViewCloudProviderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView viewCloudProviderIcon;

  @NonNull
  public final TextView viewCloudProviderName;

  private ViewCloudProviderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView viewCloudProviderIcon, @NonNull TextView viewCloudProviderName) {
    this.rootView = rootView;
    this.viewCloudProviderIcon = viewCloudProviderIcon;
    this.viewCloudProviderName = viewCloudProviderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCloudProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCloudProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_cloud_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both views are missing, only view_cloud_provider_icon is reported, because the first failed
   * lookup breaks out before the name is searched for.
   */
  @NonNull
  public static ViewCloudProviderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_cloud_provider_icon;
      ImageView viewCloudProviderIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewCloudProviderIcon == null) {
        break missingId;
      }

      id = R.id.view_cloud_provider_name;
      TextView viewCloudProviderName = ViewBindings.findChildViewById(rootView, id);
      if (viewCloudProviderName == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a wrong root type that still
      // contains them surfaces here as a ClassCastException. A root that is not a ViewGroup never
      // gets this far, because every lookup then returns null.
      return new ViewCloudProviderBinding((LinearLayout) rootView, viewCloudProviderIcon,
          viewCloudProviderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
