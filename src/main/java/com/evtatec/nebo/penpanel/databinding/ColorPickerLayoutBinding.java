/*
 * Binds the color_picker_layout view tree to typed fields, and every field is non-null once a
 * binding exists. The inflate overloads create the tree and delegate to bind. bind checks the
 * required children in a fixed order and constructs the binding only when all of them are found.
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

import com.evtatec.nebo.penpanel.ColorCircle;
import com.evtatec.nebo.penpanel.ColorSeekBar;
import com.evtatec.nebo.penpanel.R;

public final class ColorPickerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorSeekBar brightnessSeekbar;

  @NonNull
  public final TextView colorAccuracyDisclaimer;

  @NonNull
  public final ColorCircle colorCircle;

  @NonNull
  public final LinearLayout colorPicker;

  @NonNull
  public final ColorSeekBar saturationSeekbar;

  private ColorPickerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ColorSeekBar brightnessSeekbar, @NonNull TextView colorAccuracyDisclaimer,
      @NonNull ColorCircle colorCircle, @NonNull LinearLayout colorPicker,
      @NonNull ColorSeekBar saturationSeekbar) {
    this.rootView = rootView;
    this.brightnessSeekbar = brightnessSeekbar;
    this.colorAccuracyDisclaimer = colorAccuracyDisclaimer;
    this.colorCircle = colorCircle;
    this.colorPicker = colorPicker;
    this.saturationSeekbar = saturationSeekbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; the view is attached below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.color_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPickerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed, so one throw site serves every check. For example, a missing color_circle leaves id
    // at R.id.color_circle, and saturation_seekbar is never looked up.
    missingId: {
      id = R.id.brightness_seekbar;
      ColorSeekBar brightnessSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSeekbar == null) {
        break missingId;
      }

      id = R.id.color_accuracy_disclaimer;
      TextView colorAccuracyDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (colorAccuracyDisclaimer == null) {
        break missingId;
      }

      id = R.id.color_circle;
      ColorCircle colorCircle = ViewBindings.findChildViewById(rootView, id);
      if (colorCircle == null) {
        break missingId;
      }

      // The colorPicker field is the root itself rather than a searched child. It needs no null
      // check, and getRoot and colorPicker return the same object.
      LinearLayout colorPicker = (LinearLayout) rootView;

      id = R.id.saturation_seekbar;
      ColorSeekBar saturationSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (saturationSeekbar == null) {
        break missingId;
      }

      return new ColorPickerLayoutBinding((LinearLayout) rootView, brightnessSeekbar,
          colorAccuracyDisclaimer, colorCircle, colorPicker, saturationSeekbar);
    }
    // This line is reached only through a break, so id names the first missing child in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
