/*
 * View binding for the autosync_announcement_dialog layout: a LinearLayout root and one required
 * ImageView. Both inflate overloads end in bind, so every binding they return has a non-null image
 * view.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtatec.nebo.R;

public final class AutosyncAnnouncementDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView autosyncImageview;

  private AutosyncAnnouncementDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView autosyncImageview) {
    this.rootView = rootView;
    this.autosyncImageview = autosyncImageview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutosyncAnnouncementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutosyncAnnouncementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.autosync_announcement_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutosyncAnnouncementDialogBinding bind(@NonNull View rootView) {
    int id;
    // Single lookup; if it fails, control leaves the block and a NullPointerException naming the
    // id is thrown instead of returning a half-filled binding.
    missingId: {
      id = R.id.autosync_imageview;
      ImageView autosyncImageview = ViewBindings.findChildViewById(rootView, id);
      if (autosyncImageview == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; otherwise it throws
      // ClassCastException.
      return new AutosyncAnnouncementDialogBinding((LinearLayout) rootView, autosyncImageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
