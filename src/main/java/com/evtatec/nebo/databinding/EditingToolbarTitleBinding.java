/*
 * Binds the toolbar title layout: two TextViews, a LanguagePill and their ConstraintLayout root.
 * The inflate overloads inflate the layout and defer to bind, which finds the three children by
 * id, casts the root, and throws naming the first id it cannot find.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtatec.nebo.R;
import com.evtatec.nebo.common.view.LanguagePill;

public final class EditingToolbarTitleBinding implements ViewBinding {
  /**
   * Same object as pageTitleContainer; bind passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView folderTitle;

  @NonNull
  public final LanguagePill languagePill;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final ConstraintLayout pageTitleContainer;

  /**
   * Called only from bind, with each view already checked for null.
   */
  private EditingToolbarTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView folderTitle, @NonNull LanguagePill languagePill,
      @NonNull TextView pageTitle, @NonNull ConstraintLayout pageTitleContainer) {
    this.rootView = rootView;
    this.folderTitle = folderTitle;
    this.languagePill = languagePill;
    this.pageTitle = pageTitle;
    this.pageTitleContainer = pageTitleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditingToolbarTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditingToolbarTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attachToRoot false, so layout params resolve against it while the
    // inflated root, not the parent, comes back for bind.
    View root = inflater.inflate(R.layout.editing_toolbar_title, parent, false);
    // Requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditingToolbarTitleBinding bind(@NonNull View rootView) {
    // Set before each lookup, so an early break leaves the failing id here for the message.
    int id;
    missingId: {
      id = R.id.folder_title;
      TextView folderTitle = ViewBindings.findChildViewById(rootView, id);
      if (folderTitle == null) {
        break missingId;
      }

      id = R.id.language_pill;
      LanguagePill languagePill = ViewBindings.findChildViewById(rootView, id);
      if (languagePill == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      // The root is the container; a root that is not a ConstraintLayout fails this cast with
      // ClassCastException.
      ConstraintLayout pageTitleContainer = (ConstraintLayout) rootView;

      // Reached only after folder_title, language_pill and page_title were all found.
      return new EditingToolbarTitleBinding((ConstraintLayout) rootView, folderTitle, languagePill,
          pageTitle, pageTitleContainer);
    }
    // Names the view from the last id assigned, such as "com.evtatec.nebo:id/page_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
