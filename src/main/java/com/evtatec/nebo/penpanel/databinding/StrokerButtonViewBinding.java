/*
 * Binds the stroker_button_view layout, whose root is itself a TextView. bind casts the root once
 * and stores it twice, so getRoot and strokerButtonView refer to the same object. The inflate
 * overloads build the view and delegate to bind.
 */
package com.evtatec.nebo.penpanel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtatec.nebo.penpanel.R;

public final class StrokerButtonViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView strokerButtonView;

  private StrokerButtonViewBinding(@NonNull TextView rootView,
      @NonNull TextView strokerButtonView) {
    this.rootView = rootView;
    this.strokerButtonView = strokerButtonView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StrokerButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StrokerButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stroker_button_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StrokerButtonViewBinding bind(@NonNull View rootView) {
    // Null is rejected with a message naming rootView, because casting null would otherwise
    // succeed silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is needed, because the root view is the named view.
    TextView strokerButtonView = (TextView) rootView;
    return new StrokerButtonViewBinding((TextView) rootView, strokerButtonView);
  }
}
