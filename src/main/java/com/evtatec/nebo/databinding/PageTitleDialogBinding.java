/*
 * Inflates or wraps the page title dialog layout, a ScrollView root with one text input field, and
 * gives typed access to both. The inflate overloads delegate to bind, which finds the input by id
 * and throws naming that id if it is absent.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.evtatec.nebo.R;

public final class PageTitleDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText pageTitle;

  private PageTitleDialogBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText pageTitle) {
    this.rootView = rootView;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageTitleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the ScrollView is inflated detached; the caller adds it to a window or
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageTitleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView afterwards so bind gets the ScrollView itself; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.page_title_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageTitleDialogBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.page_title;
      TextInputEditText pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      // A root other than a ScrollView throws ClassCastException here.
      return new PageTitleDialogBinding((ScrollView) rootView, pageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
