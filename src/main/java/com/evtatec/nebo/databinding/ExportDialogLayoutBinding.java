/*
 * Gives typed access to the export dialog's views: a filename input, a spinner for the export
 * type, option switches, a progress area, and the export and cancel buttons. The two inflate
 * overloads inflate the layout and pass its root to bind; bind can also be called directly on an
 * existing tree. bind looks up sixteen descendant ids in a fixed order and takes the root itself
 * as exportDialogContainer. It either builds the binding with every view present or throws, naming
 * the first id that was not found.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evtatec.nebo.R;

public final class ExportDialogLayoutBinding implements ViewBinding {
  /**
   * Root of the tree; bind also passes this same object as exportDialogContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final SwitchMaterial exportAnnotationOptions;

  @NonNull
  public final SwitchMaterial exportBackgroundColorOptions;

  @NonNull
  public final SwitchMaterial exportBackgroundPatternOptions;

  @NonNull
  public final Button exportButton;

  @NonNull
  public final SwitchMaterial exportCombineOptions;

  @NonNull
  public final TextView exportDescription;

  @NonNull
  public final LinearLayout exportDialogConfigurationContainer;

  @NonNull
  public final LinearLayout exportDialogContainer;

  @NonNull
  public final LinearLayout exportDialogProgressContainer;

  /**
   * The editable field and its TextInputLayout are separate views with their own ids, and bind
   * requires both.
   */
  @NonNull
  public final TextInputEditText exportFilename;

  @NonNull
  public final TextView exportFilenameCategory;

  @NonNull
  public final TextInputLayout exportFilenameContainer;

  @NonNull
  public final SwitchMaterial exportFlattenOptions;

  @NonNull
  public final TextView exportOptionsCategory;

  @NonNull
  public final ProgressBar exportProgressBar;

  @NonNull
  public final AppCompatSpinner exportType;

  /**
   * Takes eighteen parameters in field order, root first. Only bind calls it, with every view
   * already checked for null.
   */
  private ExportDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull SwitchMaterial exportAnnotationOptions,
      @NonNull SwitchMaterial exportBackgroundColorOptions,
      @NonNull SwitchMaterial exportBackgroundPatternOptions, @NonNull Button exportButton,
      @NonNull SwitchMaterial exportCombineOptions, @NonNull TextView exportDescription,
      @NonNull LinearLayout exportDialogConfigurationContainer,
      @NonNull LinearLayout exportDialogContainer,
      @NonNull LinearLayout exportDialogProgressContainer,
      @NonNull TextInputEditText exportFilename, @NonNull TextView exportFilenameCategory,
      @NonNull TextInputLayout exportFilenameContainer,
      @NonNull SwitchMaterial exportFlattenOptions, @NonNull TextView exportOptionsCategory,
      @NonNull ProgressBar exportProgressBar, @NonNull AppCompatSpinner exportType) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.exportAnnotationOptions = exportAnnotationOptions;
    this.exportBackgroundColorOptions = exportBackgroundColorOptions;
    this.exportBackgroundPatternOptions = exportBackgroundPatternOptions;
    this.exportButton = exportButton;
    this.exportCombineOptions = exportCombineOptions;
    this.exportDescription = exportDescription;
    this.exportDialogConfigurationContainer = exportDialogConfigurationContainer;
    this.exportDialogContainer = exportDialogContainer;
    this.exportDialogProgressContainer = exportDialogProgressContainer;
    this.exportFilename = exportFilename;
    this.exportFilenameCategory = exportFilenameCategory;
    this.exportFilenameContainer = exportFilenameContainer;
    this.exportFlattenOptions = exportFlattenOptions;
    this.exportOptionsCategory = exportOptionsCategory;
    this.exportProgressBar = exportProgressBar;
    this.exportType = exportType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExportDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root is detached and gets no parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExportDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies LayoutParams and the call returns the
    // inflated root; the attaching happens in the next step.
    View root = inflater.inflate(R.layout.export_dialog_layout, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExportDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup assigns id first, so when the block is left early this still holds the id that
    // failed.
    int id;
    // Lookups run in declaration order and any null breaks out to the exception, so later views
    // are never checked once one is missing.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.export_annotation_options;
      SwitchMaterial exportAnnotationOptions = ViewBindings.findChildViewById(rootView, id);
      if (exportAnnotationOptions == null) {
        break missingId;
      }

      id = R.id.export_background_color_options;
      SwitchMaterial exportBackgroundColorOptions = ViewBindings.findChildViewById(rootView, id);
      if (exportBackgroundColorOptions == null) {
        break missingId;
      }

      id = R.id.export_background_pattern_options;
      SwitchMaterial exportBackgroundPatternOptions = ViewBindings.findChildViewById(rootView, id);
      if (exportBackgroundPatternOptions == null) {
        break missingId;
      }

      id = R.id.export_button;
      Button exportButton = ViewBindings.findChildViewById(rootView, id);
      if (exportButton == null) {
        break missingId;
      }

      id = R.id.export_combine_options;
      SwitchMaterial exportCombineOptions = ViewBindings.findChildViewById(rootView, id);
      if (exportCombineOptions == null) {
        break missingId;
      }

      id = R.id.export_description;
      TextView exportDescription = ViewBindings.findChildViewById(rootView, id);
      if (exportDescription == null) {
        break missingId;
      }

      id = R.id.export_dialog_configuration_container;
      LinearLayout exportDialogConfigurationContainer = ViewBindings.findChildViewById(rootView, id);
      if (exportDialogConfigurationContainer == null) {
        break missingId;
      }

      // The only view not looked up, because it is the root itself; a root that is not a
      // LinearLayout fails this cast with ClassCastException.
      LinearLayout exportDialogContainer = (LinearLayout) rootView;

      id = R.id.export_dialog_progress_container;
      LinearLayout exportDialogProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (exportDialogProgressContainer == null) {
        break missingId;
      }

      id = R.id.export_filename;
      TextInputEditText exportFilename = ViewBindings.findChildViewById(rootView, id);
      if (exportFilename == null) {
        break missingId;
      }

      id = R.id.export_filename_category;
      TextView exportFilenameCategory = ViewBindings.findChildViewById(rootView, id);
      if (exportFilenameCategory == null) {
        break missingId;
      }

      id = R.id.export_filename_container;
      TextInputLayout exportFilenameContainer = ViewBindings.findChildViewById(rootView, id);
      if (exportFilenameContainer == null) {
        break missingId;
      }

      id = R.id.export_flatten_options;
      SwitchMaterial exportFlattenOptions = ViewBindings.findChildViewById(rootView, id);
      if (exportFlattenOptions == null) {
        break missingId;
      }

      id = R.id.export_options_category;
      TextView exportOptionsCategory = ViewBindings.findChildViewById(rootView, id);
      if (exportOptionsCategory == null) {
        break missingId;
      }

      id = R.id.export_progress_bar;
      ProgressBar exportProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (exportProgressBar == null) {
        break missingId;
      }

      // Example: if export_type alone is absent, the first fifteen lookups succeed, id is left as
      // R.id.export_type, and the exception names that id.
      id = R.id.export_type;
      AppCompatSpinner exportType = ViewBindings.findChildViewById(rootView, id);
      if (exportType == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view, so no field of the binding is null.
      return new ExportDialogLayoutBinding((LinearLayout) rootView, cancelButton,
          exportAnnotationOptions, exportBackgroundColorOptions, exportBackgroundPatternOptions,
          exportButton, exportCombineOptions, exportDescription, exportDialogConfigurationContainer,
          exportDialogContainer, exportDialogProgressContainer, exportFilename,
          exportFilenameCategory, exportFilenameContainer, exportFlattenOptions,
          exportOptionsCategory, exportProgressBar, exportType);
    }
    // The name has the form package:type/entry, for example
    // "com.evtatec.nebo:id/export_filename".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, keeping the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
