/*
 * Binds a layout whose root is a single TextView, exposing it both as the root and as
 * exportTypeLabel. There are no child lookups, so bind only checks for null and casts.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtatec.nebo.R;

public final class ExportTypeSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView exportTypeLabel;

  private ExportTypeSpinnerItemBinding(@NonNull TextView rootView,
      @NonNull TextView exportTypeLabel) {
    this.rootView = rootView;
    this.exportTypeLabel = exportTypeLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExportTypeSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExportTypeSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.export_type_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExportTypeSpinnerItemBinding bind(@NonNull View rootView) {
    // With no lookups to fail, this is the only guard. Without it, a null root would pass the cast
    // below and yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    TextView exportTypeLabel = (TextView) rootView;

    return new ExportTypeSpinnerItemBinding((TextView) rootView, exportTypeLabel);
  }
}
