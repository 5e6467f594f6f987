/*
 * Inflates or wraps the layout for the pls migration screen and exposes its two guidelines,
 * call-to-action button, illustration, progress bar, text and title as typed fields. Both inflate
 * overloads finish in bind, which looks up all seven children by id in a fixed order and builds
 * the holder only if every one is present; otherwise it throws naming the first absent id. The
 * root must be a ConstraintLayout and is reachable only through getRoot.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evtatec.nebo.R;

public final class PlsMigrationActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are among the required lookups, so a layout lacking either one cannot be bound even
   * though they only position other views.
   */
  @NonNull
  public final Guideline plsMigrationBottomGuide;

  @NonNull
  public final MaterialButton plsMigrationCta;

  @NonNull
  public final ImageView plsMigrationIllustration;

  @NonNull
  public final ContentLoadingProgressBar plsMigrationProgress;

  @NonNull
  public final TextView plsMigrationText;

  @NonNull
  public final TextView plsMigrationTitle;

  @NonNull
  public final Guideline plsMigrationTopGuide;

  private PlsMigrationActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline plsMigrationBottomGuide, @NonNull MaterialButton plsMigrationCta,
      @NonNull ImageView plsMigrationIllustration,
      @NonNull ContentLoadingProgressBar plsMigrationProgress, @NonNull TextView plsMigrationText,
      @NonNull TextView plsMigrationTitle, @NonNull Guideline plsMigrationTopGuide) {
    this.rootView = rootView;
    this.plsMigrationBottomGuide = plsMigrationBottomGuide;
    this.plsMigrationCta = plsMigrationCta;
    this.plsMigrationIllustration = plsMigrationIllustration;
    this.plsMigrationProgress = plsMigrationProgress;
    this.plsMigrationText = plsMigrationText;
    this.plsMigrationTitle = plsMigrationTitle;
    this.plsMigrationTopGuide = plsMigrationTopGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlsMigrationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is inflated detached and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlsMigrationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it afterwards so the view passed to bind is the
    // ConstraintLayout rather than the parent. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.pls_migration_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlsMigrationActivityBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Order matters for diagnostics: if both the bottom guide and the title are missing, the
      // message names only the bottom guide, since it is checked first.
      id = R.id.pls_migration_bottom_guide;
      Guideline plsMigrationBottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (plsMigrationBottomGuide == null) {
        break missingId;
      }

      id = R.id.pls_migration_cta;
      MaterialButton plsMigrationCta = ViewBindings.findChildViewById(rootView, id);
      if (plsMigrationCta == null) {
        break missingId;
      }

      id = R.id.pls_migration_illustration;
      ImageView plsMigrationIllustration = ViewBindings.findChildViewById(rootView, id);
      if (plsMigrationIllustration == null) {
        break missingId;
      }

      id = R.id.pls_migration_progress;
      ContentLoadingProgressBar plsMigrationProgress = ViewBindings.findChildViewById(rootView, id);
      if (plsMigrationProgress == null) {
        break missingId;
      }

      id = R.id.pls_migration_text;
      TextView plsMigrationText = ViewBindings.findChildViewById(rootView, id);
      if (plsMigrationText == null) {
        break missingId;
      }

      id = R.id.pls_migration_title;
      TextView plsMigrationTitle = ViewBindings.findChildViewById(rootView, id);
      if (plsMigrationTitle == null) {
        break missingId;
      }

      id = R.id.pls_migration_top_guide;
      Guideline plsMigrationTopGuide = ViewBindings.findChildViewById(rootView, id);
      if (plsMigrationTopGuide == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups, so a missing child is reported before a wrong
      // root type could raise ClassCastException.
      return new PlsMigrationActivityBinding((ConstraintLayout) rootView, plsMigrationBottomGuide,
          plsMigrationCta, plsMigrationIllustration, plsMigrationProgress, plsMigrationText,
          plsMigrationTitle, plsMigrationTopGuide);
    }
    // Converts the id of the failed lookup into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
