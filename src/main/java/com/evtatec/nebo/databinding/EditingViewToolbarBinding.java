/*
 * Binds the editing toolbar layout. inflate builds the view tree, and bind finds the folder title
 * text view and the language pill by ID and wraps them together with the root ConstraintLayout.
 * When either child is absent, bind throws NullPointerException naming the missing resource.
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

public final class EditingViewToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView folderTitle;

  @NonNull
  public final LanguagePill notebookTitleLanguagePill;

  private EditingViewToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView folderTitle, @NonNull LanguagePill notebookTitleLanguagePill) {
    this.rootView = rootView;
    this.folderTitle = folderTitle;
    this.notebookTitleLanguagePill = notebookTitleLanguagePill;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditingViewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditingViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent;
    // the view is added to the parent afterwards only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.editing_view_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditingViewToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID being looked up, so a break leaves with the missing one; when both
    // lookups succeed, the method returns from inside the block and the code after it never runs.
    missingId: {
      id = R.id.folder_title;
      TextView folderTitle = ViewBindings.findChildViewById(rootView, id);
      if (folderTitle == null) {
        break missingId;
      }

      id = R.id.notebook_title_language_pill;
      LanguagePill notebookTitleLanguagePill = ViewBindings.findChildViewById(rootView, id);
      if (notebookTitleLanguagePill == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout, otherwise ClassCastException is
      // thrown.
      return new EditingViewToolbarBinding((ConstraintLayout) rootView, folderTitle,
          notebookTitleLanguagePill);
    }
    // Turns the numeric ID into its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
