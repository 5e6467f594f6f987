/*
 * Binds the views of the dialog_illustration_layout resource, a LinearLayout root holding one
 * ImageView and one TextView, to typed fields. Either inflate overload creates the view tree and
 * passes its root to bind. bind looks up the two children in a fixed order and builds the binding
 * only if both are found. The binding then holds the very view objects of that tree, so changes
 * made through its fields act on that tree.
 */
package com.evtatec.nebo.onboarding.databinding;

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

import com.evtatec.nebo.onboarding.R;

public final class DialogIllustrationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogIllustration;

  @NonNull
  public final TextView dialogMessage;

  private DialogIllustrationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogIllustration, @NonNull TextView dialogMessage) {
    this.rootView = rootView;
    this.dialogIllustration = dialogIllustration;
    this.dialogMessage = dialogMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIllustrationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIllustrationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout parameters and the
    // inflater returns the layout's own root. Attaching is done by hand below, so bind always
    // receives that root and never the parent.
    View root = inflater.inflate(R.layout.dialog_illustration_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIllustrationLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.dialog_illustration;
      ImageView dialogIllustration = ViewBindings.findChildViewById(rootView, id);
      if (dialogIllustration == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a LinearLayout but
      // has both children fails here with ClassCastException.
      return new DialogIllustrationLayoutBinding((LinearLayout) rootView, dialogIllustration,
          dialogMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
