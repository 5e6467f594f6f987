/*
 * Binds a layout whose root is itself a MaterialToolbar, so the single exposed view and the root
 * are the same object. Both inflate overloads end in bind, which looks up no children and only
 * checks for null and casts.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.evtatec.nebo.R;

public final class RevealNavOriginalToolbarBinding implements ViewBinding {
  @NonNull
  private final MaterialToolbar rootView;

  @NonNull
  public final MaterialToolbar mainActivityOriginToolbar;

  private RevealNavOriginalToolbarBinding(@NonNull MaterialToolbar rootView,
      @NonNull MaterialToolbar mainActivityOriginToolbar) {
    this.rootView = rootView;
    this.mainActivityOriginToolbar = mainActivityOriginToolbar;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static RevealNavOriginalToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RevealNavOriginalToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to the parent only when asked, so bind always
    // receives the toolbar itself.
    View root = inflater.inflate(R.layout.reveal_nav_original_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RevealNavOriginalToolbarBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, a null root is rejected explicitly here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields refer to this one view, and any root that is not a MaterialToolbar throws
    // ClassCastException.
    MaterialToolbar mainActivityOriginToolbar = (MaterialToolbar) rootView;

    return new RevealNavOriginalToolbarBinding((MaterialToolbar) rootView,
        mainActivityOriginToolbar);
  }
}
