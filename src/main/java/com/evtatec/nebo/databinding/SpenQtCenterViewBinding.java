/*
 * Wraps the spen_qt_center_view layout, a RelativeLayout root holding a single ImageView. inflate
 * builds the tree and calls bind, which finds that image by id or throws a NullPointerException
 * naming its resource.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtatec.nebo.R;

public final class SpenQtCenterViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView spenQtCenterImage;

  private SpenQtCenterViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView spenQtCenterImage) {
    this.rootView = rootView;
    this.spenQtCenterImage = spenQtCenterImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpenQtCenterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpenQtCenterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching gives the root its layout parameters while
    // returning the root itself.
    View root = inflater.inflate(R.layout.spen_qt_center_view, parent, false);
    // parent must be non-null on this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpenQtCenterViewBinding bind(@NonNull View rootView) {
    // With only one view to find, the check is done inline rather than in a labelled block, and a
    // miss throws at once.
    int id = R.id.spen_qt_center_image;
    ImageView spenQtCenterImage = ViewBindings.findChildViewById(rootView, id);
    if (spenQtCenterImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootView must be a RelativeLayout, or this cast throws ClassCastException.
    return new SpenQtCenterViewBinding((RelativeLayout) rootView, spenQtCenterImage);
  }
}
