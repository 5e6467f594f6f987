/*
 * Binds a note-editing dialog whose LinearLayout root holds a ComposeView and a toolbar. bind
 * looks up the compose view first and the toolbar second, then builds the binding. The first
 * absent view ends the method with a NullPointerException naming its id.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.evtatec.nebo.R;

@SuppressWarnings({"UnnecessaryLocalVariable"})
public final class NoteEditingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView noteEditingDialogCompose;

  // Its name follows the looked-up id R.id.note_edition_dialog_fragment_toolbar rather than the
  // note_editing spelling used for the compose view, so a search for one spelling misses the
  // other.
  @NonNull
  public final MaterialToolbar noteEditionDialogFragmentToolbar;

  private NoteEditingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView noteEditingDialogCompose,
      @NonNull MaterialToolbar noteEditionDialogFragmentToolbar) {
    this.rootView = rootView;
    this.noteEditingDialogCompose = noteEditingDialogCompose;
    this.noteEditionDialogFragmentToolbar = noteEditionDialogFragmentToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteEditingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteEditingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps inflate returning the layout's own root, which bind
    // needs. Attachment, if any, is done with addView.
    View root = inflater.inflate(R.layout.note_editing_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteEditingDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.note_editing_dialog_compose;
      ComposeView noteEditingDialogCompose = ViewBindings.findChildViewById(rootView, id);
      if (noteEditingDialogCompose == null) {
        break missingId;
      }

      id = R.id.note_edition_dialog_fragment_toolbar;
      MaterialToolbar noteEditionDialogFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (noteEditionDialogFragmentToolbar == null) {
        break missingId;
      }

      // Runs only after both lookups pass. The LinearLayout cast can still throw
      // ClassCastException for a root of another type.
      return new NoteEditingDialogBinding((LinearLayout) rootView, noteEditingDialogCompose,
          noteEditionDialogFragmentToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
