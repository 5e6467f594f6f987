/*
 * View binding for the fragment_cloud_provider_list layout, a LinearLayout root holding one
 * required RecyclerView. inflate builds the tree unattached, adds it to the parent only when
 * asked, and passes it to bind. bind looks up the list by id and throws a NullPointerException
 * naming the id if the list is absent.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtatec.nebo.R;

public final class FragmentCloudProviderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fragmentCloudProviderList;

  private FragmentCloudProviderListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fragmentCloudProviderList) {
    this.rootView = rootView;
    this.fragmentCloudProviderList = fragmentCloudProviderList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudProviderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudProviderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for that
    // parent while the caller decides whether to add the view.
    View root = inflater.inflate(R.layout.fragment_cloud_provider_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudProviderListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends a failed lookup to the shared error path below with id still set.
    missingId: {
      id = R.id.fragment_cloud_provider_list;
      RecyclerView fragmentCloudProviderList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCloudProviderList == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout fails with
      // ClassCastException after the list has already been found.
      return new FragmentCloudProviderListBinding((LinearLayout) rootView,
          fragmentCloudProviderList);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
