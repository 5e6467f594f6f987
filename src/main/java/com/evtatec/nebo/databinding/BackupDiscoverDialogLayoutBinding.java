/*
 * View binding for backup_discover_dialog_layout: a LinearLayout root holding the dialog's image
 * and message views. bind looks both up in order and builds the binding only when both exist;
 * inflate creates the tree and delegates to bind.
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

public final class BackupDiscoverDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backupDiscoverDialogImage;

  @NonNull
  public final TextView backupDiscoverDialogMessage;

  private BackupDiscoverDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backupDiscoverDialogImage,
      @NonNull TextView backupDiscoverDialogMessage) {
    this.rootView = rootView;
    this.backupDiscoverDialogImage = backupDiscoverDialogImage;
    this.backupDiscoverDialogMessage = backupDiscoverDialogMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackupDiscoverDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the returned root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackupDiscoverDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation, then an optional addView; a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.backup_discover_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackupDiscoverDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when both views are missing the error names the
    // image, the first one checked.
    missingId: {
      id = R.id.backup_discover_dialog_image;
      ImageView backupDiscoverDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (backupDiscoverDialogImage == null) {
        break missingId;
      }

      // Reached only after the image was found.
      id = R.id.backup_discover_dialog_message;
      TextView backupDiscoverDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (backupDiscoverDialogMessage == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root, else it throws ClassCastException.
      return new BackupDiscoverDialogLayoutBinding((LinearLayout) rootView,
          backupDiscoverDialogImage, backupDiscoverDialogMessage);
    }
    // Builds the message from the failing id's resource name, so the report points at the layout
    // entry rather than at a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
