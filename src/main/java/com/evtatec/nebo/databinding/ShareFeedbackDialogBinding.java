/*
 * Wraps the share_feedback_dialog layout. Its ConstraintLayout root holds title and subtitle
 * texts, a text input and its container, close and submit buttons and their container, a progress
 * bar, a no-connection message and a top container. Callers get a binding from inflate, which
 * builds the view tree and passes its root to bind, or from bind on an existing tree. bind finds
 * ten children by id in a fixed order before calling the private constructor, so every public
 * field of a returned binding refers to a found view.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evtatec.nebo.R;

public final class ShareFeedbackDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final Button closeButton;

  /**
   * Holds the text input. Its surrounding TextInputLayout is the separate
   * feedbackEdittextContainer field, and each is looked up by its own id.
   */
  @NonNull
  public final TextInputEditText feedbackEditText;

  @NonNull
  public final TextInputLayout feedbackEdittextContainer;

  @NonNull
  public final TextView noInternetConnection;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final RelativeLayout topContainer;

  private ShareFeedbackDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsContainer, @NonNull Button closeButton,
      @NonNull TextInputEditText feedbackEditText,
      @NonNull TextInputLayout feedbackEdittextContainer,
      @NonNull TextView noInternetConnection, @NonNull ProgressBar progressBar,
      @NonNull Button submitButton, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView, @NonNull RelativeLayout topContainer) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.closeButton = closeButton;
    this.feedbackEditText = feedbackEditText;
    this.feedbackEdittextContainer = feedbackEdittextContainer;
    this.noInternetConnection = noInternetConnection;
    this.progressBar = progressBar;
    this.submitButton = submitButton;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, so the returned view is the dialog root that
    // bind casts, not the parent.
    View root = inflater.inflate(R.layout.share_feedback_dialog, parent, false);
    // parent must be non-null when attachToParent is true, since it is used without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareFeedbackDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Each null result breaks out of this block to the throw below. When all ten lookups succeed,
    // the return inside the block ends the method and the throw is never reached.
    missingId: {
      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The edit text is looked up before its container, so if both are missing the message names
      // feedback_edit_text.
      id = R.id.feedback_edit_text;
      TextInputEditText feedbackEditText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEditText == null) {
        break missingId;
      }

      id = R.id.feedback_edittext_container;
      TextInputLayout feedbackEdittextContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEdittextContainer == null) {
        break missingId;
      }

      id = R.id.no_internet_connection;
      TextView noInternetConnection = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnection == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.top_container;
      RelativeLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise ClassCastException is thrown here, after
      // all lookups succeed.
      return new ShareFeedbackDialogBinding((ConstraintLayout) rootView, buttonsContainer,
          closeButton, feedbackEditText, feedbackEdittextContainer, noInternetConnection,
          progressBar, submitButton, subtitleTextView, titleTextView, topContainer);
    }
    // id holds the id of the lookup that failed; for example, a missing submit button leaves
    // submit_button here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
