/*
 * Binds the thickness_pill_view layout, whose root is an ImageView with no children to look up.
 * bind checks for null, casts once and passes the same object as both root and thicknessIcon. The
 * inflate overloads reach bind after building the view.
 */
package com.evtatec.nebo.penpanel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtatec.nebo.penpanel.R;

public final class ThicknessPillViewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView thicknessIcon;

  private ThicknessPillViewBinding(@NonNull ImageView rootView,
      @NonNull ImageView thicknessIcon) {
    this.rootView = rootView;
    this.thicknessIcon = thicknessIcon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ThicknessPillViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThicknessPillViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.thickness_pill_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThicknessPillViewBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so this check is what stops a binding from holding a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView fails this cast with ClassCastException.
    ImageView thicknessIcon = (ImageView) rootView;
    return new ThicknessPillViewBinding((ImageView) rootView, thicknessIcon);
  }
}
