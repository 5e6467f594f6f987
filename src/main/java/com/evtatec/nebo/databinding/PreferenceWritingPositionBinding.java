/*
 * Wraps the preference_writing_position layout. Its LinearLayout root holds six ImageButtons for
 * the left and right top, middle and bottom slots, and the class exposes them as final fields. The
 * one-argument inflate delegates to the three-argument one, which inflates the layout and hands
 * the root to bind. bind can also be called directly on a view inflated elsewhere. bind looks up
 * each button by id and calls the private constructor only once all six are found, so a binding
 * never holds a missing view.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtatec.nebo.R;

public final class PreferenceWritingPositionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton writingPositionLeftBottom;

  @NonNull
  public final ImageButton writingPositionLeftMiddle;

  @NonNull
  public final ImageButton writingPositionLeftTop;

  @NonNull
  public final ImageButton writingPositionRightBottom;

  @NonNull
  public final ImageButton writingPositionRightMiddle;

  @NonNull
  public final ImageButton writingPositionRightTop;

  private PreferenceWritingPositionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton writingPositionLeftBottom,
      @NonNull ImageButton writingPositionLeftMiddle,
      @NonNull ImageButton writingPositionLeftTop,
      @NonNull ImageButton writingPositionRightBottom,
      @NonNull ImageButton writingPositionRightMiddle,
      @NonNull ImageButton writingPositionRightTop) {
    this.rootView = rootView;
    this.writingPositionLeftBottom = writingPositionLeftBottom;
    this.writingPositionLeftMiddle = writingPositionLeftMiddle;
    this.writingPositionLeftTop = writingPositionLeftTop;
    this.writingPositionRightBottom = writingPositionRightBottom;
    this.writingPositionRightMiddle = writingPositionRightMiddle;
    this.writingPositionRightTop = writingPositionRightTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceWritingPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceWritingPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout parameters
    // from the parent. It still returns the inflated root rather than the parent, and bind needs
    // that root.
    View root = inflater.inflate(R.layout.preference_writing_position, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceWritingPositionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Leaving this block through break means a lookup failed. The success path returns inside the
    // block, so the code after it runs only on a miss.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If both left_middle and
      // right_top were absent, only left_middle would be reported.
      id = R.id.writing_position_left_bottom;
      ImageButton writingPositionLeftBottom = ViewBindings.findChildViewById(rootView, id);
      if (writingPositionLeftBottom == null) {
        break missingId;
      }

      id = R.id.writing_position_left_middle;
      ImageButton writingPositionLeftMiddle = ViewBindings.findChildViewById(rootView, id);
      if (writingPositionLeftMiddle == null) {
        break missingId;
      }

      id = R.id.writing_position_left_top;
      ImageButton writingPositionLeftTop = ViewBindings.findChildViewById(rootView, id);
      if (writingPositionLeftTop == null) {
        break missingId;
      }

      id = R.id.writing_position_right_bottom;
      ImageButton writingPositionRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (writingPositionRightBottom == null) {
        break missingId;
      }

      id = R.id.writing_position_right_middle;
      ImageButton writingPositionRightMiddle = ViewBindings.findChildViewById(rootView, id);
      if (writingPositionRightMiddle == null) {
        break missingId;
      }

      id = R.id.writing_position_right_top;
      ImageButton writingPositionRightTop = ViewBindings.findChildViewById(rootView, id);
      if (writingPositionRightTop == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type makes this cast throw ClassCastException.
      return new PreferenceWritingPositionBinding((LinearLayout) rootView, writingPositionLeftBottom,
          writingPositionLeftMiddle, writingPositionLeftTop, writingPositionRightBottom,
          writingPositionRightMiddle, writingPositionRightTop);
    }
    // Turns the id of the first missing view into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
