/*
 * Wraps the cloud provider preference layout, whose root is itself a single ProgressBar, and
 * exposes it both through getRoot and as cloudProviderProgress. There are no child lookups, so
 * bind cannot report a missing view; it only rejects null and casts.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtatec.nebo.R;

public final class PreferenceCloudProviderBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar cloudProviderProgress;

  private PreferenceCloudProviderBinding(@NonNull ProgressBar rootView,
      @NonNull ProgressBar cloudProviderProgress) {
    this.rootView = rootView;
    this.cloudProviderProgress = cloudProviderProgress;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceCloudProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceCloudProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preference_cloud_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceCloudProviderBinding bind(@NonNull View rootView) {
    // Explicit guard despite the NonNull annotation, because casting null would succeed and yield
    // a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root other than a ProgressBar throws ClassCastException; on success both fields hold the
    // same object.
    ProgressBar cloudProviderProgress = (ProgressBar) rootView;

    return new PreferenceCloudProviderBinding((ProgressBar) rootView, cloudProviderProgress);
  }
}
