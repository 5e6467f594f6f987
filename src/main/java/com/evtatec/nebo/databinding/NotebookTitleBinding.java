/*
 * Inflates or wraps the notebook title layout and holds typed references to its title text and
 * language pill. Both inflate overloads create the view unattached, add it to the parent when
 * asked, then pass through bind. bind looks up each required child by ID and throws if either is
 * absent.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtatec.nebo.R;

/**
 * A view binding class for the view hierarchy defined in notebook_title.xml
 */
public final class NotebookTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notebookTitle;

  @NonNull
  public final View notebookTitleLanguagePill;

  private NotebookTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView notebookTitle,
      @NonNull View notebookTitleLanguagePill) {
    this.rootView = rootView;
    this.notebookTitle = notebookTitle;
    this.notebookTitleLanguagePill = notebookTitleLanguagePill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotebookTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotebookTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets the parent supply layout params, while the add
    // happens below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.notebook_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotebookTitleBinding bind(@NonNull View rootView) {
    // Tracks the last looked-up ID so the error can name the missing view
    int id;
    // The labeled block ends in a return on success; breaking out of it reaches the error path
    // with id holding the first child not found.
    missingId: {
      id = R.id.notebook_title;
      TextView notebookTitle = ViewBindings.findChildViewById(rootView, id);
      if (notebookTitle == null) {
        break missingId;
      }

      id = R.id.notebook_title_language_pill;
      View notebookTitleLanguagePill = ViewBindings.findChildViewById(rootView, id);
      if (notebookTitleLanguagePill == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type fails here with a
      // ClassCastException.
      return new NotebookTitleBinding((LinearLayout) rootView, notebookTitle,
          notebookTitleLanguagePill);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
