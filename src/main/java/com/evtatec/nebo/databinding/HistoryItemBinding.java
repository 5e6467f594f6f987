/*
 * Binds a history row whose whole layout is a single TextView, so the root and historyItemText are
 * the same view object and no child lookup is needed.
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
public final class HistoryItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView historyItemText;

  private HistoryItemBinding(@NonNull TextView rootView, @NonNull TextView historyItemText) {
    this.rootView = rootView;
    this.historyItemText = historyItemText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemBinding bind(@NonNull View rootView) {
    // With no id lookup in this method, a null root would pass the casts below unchanged, so it is
    // rejected here with the parameter's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both references come from the same cast. A root that is not a TextView fails with a
    // ClassCastException before any binding is built.
    TextView historyItemText = (TextView) rootView;
    return new HistoryItemBinding((TextView) rootView, historyItemText);
  }
}
