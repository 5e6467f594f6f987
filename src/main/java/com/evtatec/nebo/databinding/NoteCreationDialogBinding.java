/*
 * Binds a dialog layout whose LinearLayout root holds a ComposeView, a FragmentContainerView and a
 * toolbar. inflate creates the layout without attaching it and optionally adds it to the parent.
 * bind then looks up the three views in order and either builds the binding or throws for the
 * first absent id.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.evtatec.nebo.R;

@SuppressWarnings({"UnnecessaryLocalVariable"})
public final class NoteCreationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView noteCreationDialogCompose;

  // Holds the container view itself, not any fragment placed in it.
  @NonNull
  public final FragmentContainerView noteCreationDialogFragmentContainer;

  @NonNull
  public final MaterialToolbar noteCreationDialogFragmentToolbar;

  private NoteCreationDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView noteCreationDialogCompose,
      @NonNull FragmentContainerView noteCreationDialogFragmentContainer,
      @NonNull MaterialToolbar noteCreationDialogFragmentToolbar) {
    this.rootView = rootView;
    this.noteCreationDialogCompose = noteCreationDialogCompose;
    this.noteCreationDialogFragmentContainer = noteCreationDialogFragmentContainer;
    this.noteCreationDialogFragmentToolbar = noteCreationDialogFragmentToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteCreationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteCreationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.note_creation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteCreationDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that a break leaves it pointing at the view that was
    // not found.
    missingId: {
      id = R.id.note_creation_dialog_compose;
      ComposeView noteCreationDialogCompose = ViewBindings.findChildViewById(rootView, id);
      if (noteCreationDialogCompose == null) {
        break missingId;
      }

      id = R.id.note_creation_dialog_fragment_container;
      FragmentContainerView noteCreationDialogFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteCreationDialogFragmentContainer == null) {
        break missingId;
      }

      id = R.id.note_creation_dialog_fragment_toolbar;
      MaterialToolbar noteCreationDialogFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (noteCreationDialogFragmentToolbar == null) {
        break missingId;
      }

      // A root that passed all three lookups but is not a LinearLayout fails here with a
      // ClassCastException instead of the missing-id error.
      return new NoteCreationDialogBinding((LinearLayout) rootView, noteCreationDialogCompose,
          noteCreationDialogFragmentContainer, noteCreationDialogFragmentToolbar);
    }
    // For example, with the compose view absent, the first check breaks at once. The container and
    // toolbar are never searched, and the message names R.id.note_creation_dialog_compose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
