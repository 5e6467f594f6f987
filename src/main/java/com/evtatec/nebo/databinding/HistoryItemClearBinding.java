/*
 * Binds a layout made of a single TextView and exposes nothing but that root through getRoot.
 * There are no child lookups and no named view fields.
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

@SuppressWarnings({"UnnecessaryLocalVariable"})
public final class HistoryItemClearBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private HistoryItemClearBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemClearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryItemClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.history_item_clear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemClearBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would pass the cast unnoticed and
    // end up stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with a ClassCastException.
    return new HistoryItemClearBinding((TextView) rootView);
  }
}
