/*
 * Binds the views of the color_picker_dialog_fragment layout to typed fields, so callers don't
 * have to look them up by id again. Either inflate overload builds the view tree and hands its
 * root to bind, which looks up each child by id and passes them all to the private constructor.
 * Callers that already hold an inflated tree can call bind directly. Five child fields may come
 * back null, but a missing toolbar makes bind throw, so a returned binding always has a non-null
 * toolbar.
 */
package com.evtatec.nebo.penpanel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.evtatec.nebo.penpanel.ColorCircle;
import com.evtatec.nebo.penpanel.ColorSeekBar;
import com.evtatec.nebo.penpanel.R;

public final class ColorPickerDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is nullable, like every child field except the toolbar; bind stores whatever the
   * lookup returned, so callers must null-check it before use.
   */
  @Nullable
  public final ColorSeekBar brightnessSeekbar;

  @Nullable
  public final TextView colorAccuracyDisclaimer;

  @Nullable
  public final ColorCircle colorCircle;

  @Nullable
  public final LinearLayout colorPicker;

  @NonNull
  public final MaterialToolbar colorPickerToolbar;

  @Nullable
  public final ColorSeekBar saturationSeekbar;

  private ColorPickerDialogFragmentBinding(@NonNull LinearLayout rootView,
      @Nullable ColorSeekBar brightnessSeekbar, @Nullable TextView colorAccuracyDisclaimer,
      @Nullable ColorCircle colorCircle, @Nullable LinearLayout colorPicker,
      @NonNull MaterialToolbar colorPickerToolbar, @Nullable ColorSeekBar saturationSeekbar) {
    this.rootView = rootView;
    this.brightnessSeekbar = brightnessSeekbar;
    this.colorAccuracyDisclaimer = colorAccuracyDisclaimer;
    this.colorCircle = colorCircle;
    this.colorPicker = colorPicker;
    this.colorPickerToolbar = colorPickerToolbar;
    this.saturationSeekbar = saturationSeekbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPickerDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. When attachToParent is true the view is added below instead, and
    // that step needs a non-null parent.
    View root = inflater.inflate(R.layout.color_picker_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPickerDialogFragmentBinding bind(@NonNull View rootView) {
    // Only the toolbar is required; the other views may be absent from some layout variants.
    ColorSeekBar brightnessSeekbar = ViewBindings.findChildViewById(rootView, R.id.brightness_seekbar);

    TextView colorAccuracyDisclaimer = ViewBindings.findChildViewById(rootView,
        R.id.color_accuracy_disclaimer);

    ColorCircle colorCircle = ViewBindings.findChildViewById(rootView, R.id.color_circle);

    LinearLayout colorPicker = ViewBindings.findChildViewById(rootView, R.id.color_picker);

    int id = R.id.color_picker_toolbar;
    MaterialToolbar colorPickerToolbar = ViewBindings.findChildViewById(rootView, id);
    // The exception reports the id by its resource name, so the message shows the layout's id text
    // rather than a bare integer.
    if (colorPickerToolbar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ColorSeekBar saturationSeekbar = ViewBindings.findChildViewById(rootView, R.id.saturation_seekbar);

    return new ColorPickerDialogFragmentBinding((LinearLayout) rootView, brightnessSeekbar,
        colorAccuracyDisclaimer, colorCircle, colorPicker, colorPickerToolbar, saturationSeekbar);
  }
}
