/*
 * Wraps the trashed_pages_layout root as a FrameLayout without reading any child views, so the
 * binding gives typed access to the root only.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtatec.nebo.R;

public final class TrashedPagesLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private TrashedPagesLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrashedPagesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Only the root comes back, so any child views must be found by the caller.
   */
  @NonNull
  public static TrashedPagesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trashed_pages_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no lookups to touch the view first, an explicit check makes a null argument fail with a
   * NullPointerException naming rootView. A root that is not a FrameLayout then fails the cast.
   */
  @NonNull
  public static TrashedPagesLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TrashedPagesLayoutBinding((FrameLayout) rootView);
  }
}
