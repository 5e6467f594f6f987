/*
 * View binding for the artwork_preference layout, whose FrameLayout root holds one required
 * ImageView for the illustration. inflate creates the tree and hands it to bind, which checks that
 * the child exists before building the binding.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtatec.nebo.R;

public final class ArtworkPreferenceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView artworkPreferenceIllustration;

  private ArtworkPreferenceBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView artworkPreferenceIllustration) {
    this.rootView = rootView;
    this.artworkPreferenceIllustration = artworkPreferenceIllustration;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtworkPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtworkPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so a null parent is allowed here. The
    // manual addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.artwork_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtworkPreferenceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.artwork_preference_illustration;
      ImageView artworkPreferenceIllustration = ViewBindings.findChildViewById(rootView, id);
      // A missing illustration jumps past the return to the throw, which reports the resource name
      // of id.
      if (artworkPreferenceIllustration == null) {
        break missingId;
      }

      return new ArtworkPreferenceBinding((FrameLayout) rootView, artworkPreferenceIllustration);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
