/*
 * Binds the what's-new activity layout, whose root is a LinearLayout, to typed references for its
 * launch button, progress bar, feature list and progress label. Callers either inflate the layout
 * through inflate or pass an already-inflated root to bind. Both inflate overloads end in bind,
 * which looks up each child by ID and builds the binding only when all four are found.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evtatec.nebo.R;

public final class WhatsNewActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same view object as the root: bind casts the root itself instead of searching the
   * children for it.
   */
  @NonNull
  public final LinearLayout activityWhatsNew;

  @NonNull
  public final MaterialButton launchNeboButton;

  @NonNull
  public final ContentLoadingProgressBar notebooksMigrationProgress;

  @NonNull
  public final RecyclerView whatsNewFeatures;

  @NonNull
  public final TextView whatsNewProgressLabel;

  private WhatsNewActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityWhatsNew, @NonNull MaterialButton launchNeboButton,
      @NonNull ContentLoadingProgressBar notebooksMigrationProgress,
      @NonNull RecyclerView whatsNewFeatures, @NonNull TextView whatsNewProgressLabel) {
    this.rootView = rootView;
    this.activityWhatsNew = activityWhatsNew;
    this.launchNeboButton = launchNeboButton;
    this.notebooksMigrationProgress = notebooksMigrationProgress;
    this.whatsNewFeatures = whatsNewFeatures;
    this.whatsNewProgressLabel = whatsNewProgressLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsNewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsNewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the parent can still supply layout params, and attaching
    // is left to the flag. When attachToParent is true, parent must be non-null or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.whats_new_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsNewActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the ID that was missing,
    // so the code after the block can name it. On success the method returns from inside the
    // block.
    missingId: {
      LinearLayout activityWhatsNew = (LinearLayout) rootView;

      // Lookups run in a fixed order, so when several views are missing, the exception names the
      // first one in this order.
      id = R.id.launch_nebo_button;
      MaterialButton launchNeboButton = ViewBindings.findChildViewById(rootView, id);
      if (launchNeboButton == null) {
        break missingId;
      }

      id = R.id.notebooks_migration_progress;
      ContentLoadingProgressBar notebooksMigrationProgress = ViewBindings.findChildViewById(rootView, id);
      if (notebooksMigrationProgress == null) {
        break missingId;
      }

      id = R.id.whats_new_features;
      RecyclerView whatsNewFeatures = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewFeatures == null) {
        break missingId;
      }

      id = R.id.whats_new_progress_label;
      TextView whatsNewProgressLabel = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewProgressLabel == null) {
        break missingId;
      }

      return new WhatsNewActivityBinding((LinearLayout) rootView, activityWhatsNew,
          launchNeboButton, notebooksMigrationProgress, whatsNewFeatures, whatsNewProgressLabel);
    }
    // getResourceName turns the integer ID into its resource name, so the exception message shows
    // a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
