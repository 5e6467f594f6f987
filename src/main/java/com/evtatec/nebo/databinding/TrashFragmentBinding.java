/*
 * Wraps the trash_fragment layout: a ConstraintLayout root holding a list, a loading progress bar,
 * an empty-state image and message, and a constraint Group. inflate builds the tree and passes its
 * root to bind. bind finds the five children in a fixed order and throws a NullPointerException
 * naming the first one absent. Otherwise it builds the binding through the private constructor.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtatec.nebo.R;

public final class TrashFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Group is found by id like the other views, so a layout without it fails bind just as a
   * missing widget would.
   */
  @NonNull
  public final Group trashEmptyState;

  @NonNull
  public final ImageView trashEmptyStateImage;

  @NonNull
  public final TextView trashEmptyStateMessage;

  @NonNull
  public final ProgressBar trashLoadingProgress;

  @NonNull
  public final RecyclerView trashRecyclerView;

  private TrashFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Group trashEmptyState,
      @NonNull ImageView trashEmptyStateImage, @NonNull TextView trashEmptyStateMessage,
      @NonNull ProgressBar trashLoadingProgress, @NonNull RecyclerView trashRecyclerView) {
    this.rootView = rootView;
    this.trashEmptyState = trashEmptyState;
    this.trashEmptyStateImage = trashEmptyStateImage;
    this.trashEmptyStateMessage = trashEmptyStateMessage;
    this.trashLoadingProgress = trashLoadingProgress;
    this.trashRecyclerView = trashRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrashFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrashFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root the parent's layout parameters and keeps the
    // returned view as the fragment root for bind.
    View root = inflater.inflate(R.layout.trash_fragment, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrashFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Any null lookup breaks to the throw after this block; full success returns from inside it.
    missingId: {
      id = R.id.trash_empty_state;
      Group trashEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (trashEmptyState == null) {
        break missingId;
      }

      id = R.id.trash_empty_state_image;
      ImageView trashEmptyStateImage = ViewBindings.findChildViewById(rootView, id);
      if (trashEmptyStateImage == null) {
        break missingId;
      }

      id = R.id.trash_empty_state_message;
      TextView trashEmptyStateMessage = ViewBindings.findChildViewById(rootView, id);
      if (trashEmptyStateMessage == null) {
        break missingId;
      }

      id = R.id.trash_loading_progress;
      ProgressBar trashLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (trashLoadingProgress == null) {
        break missingId;
      }

      id = R.id.trash_recycler_view;
      RecyclerView trashRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (trashRecyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast is reached only after all five lookups
      // succeed.
      return new TrashFragmentBinding((ConstraintLayout) rootView, trashEmptyState,
          trashEmptyStateImage, trashEmptyStateMessage, trashLoadingProgress, trashRecyclerView);
    }
    // If only the list is missing, id still holds trash_recycler_view here, and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
