/*
 * Binds the download missing language dialog layout: a LinearLayout root with a message TextView
 * and a ProgressBar. inflate builds the tree, and bind finds both children by id, message first.
 * It returns the binding only when both exist and otherwise throws with the name of the first one
 * not found.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtatec.nebo.R;

public final class DownloadMissingLanguageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downloadMissingLanguageMessage;

  @NonNull
  public final ProgressBar downloadMissingLanguageProgress;

  private DownloadMissingLanguageDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView downloadMissingLanguageMessage,
      @NonNull ProgressBar downloadMissingLanguageProgress) {
    this.rootView = rootView;
    this.downloadMissingLanguageMessage = downloadMissingLanguageMessage;
    this.downloadMissingLanguageProgress = downloadMissingLanguageProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadMissingLanguageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadMissingLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout parameters but not attached. Attaching happens only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.download_missing_language_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadMissingLanguageDialogBinding bind(@NonNull View rootView) {
    int id;
    // If the message is found but the progress bar is not, id holds
    // download_missing_language_progress when the block is left, and the exception names it.
    missingId: {
      id = R.id.download_missing_language_message;
      TextView downloadMissingLanguageMessage = ViewBindings.findChildViewById(rootView, id);
      if (downloadMissingLanguageMessage == null) {
        break missingId;
      }

      id = R.id.download_missing_language_progress;
      ProgressBar downloadMissingLanguageProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadMissingLanguageProgress == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new DownloadMissingLanguageDialogBinding((LinearLayout) rootView,
          downloadMissingLanguageMessage, downloadMissingLanguageProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
