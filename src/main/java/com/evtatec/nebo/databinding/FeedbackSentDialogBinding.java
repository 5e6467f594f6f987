/*
 * Binds the views of a feedback-confirmation dialog: a close button, a title, a link text and a
 * message text, plus a LinearLayout body that may be null. The root is kept as a plain View with
 * no cast, so any root type is accepted. As in the other bindings, inflate delegates to bind,
 * which stops at the first required view it cannot find.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtatec.nebo.R;

@SuppressWarnings({"UnnecessaryLocalVariable"})
public final class FeedbackSentDialogBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button closeButton;

  // The one field callers must null-check, since bind stores whatever the lookup returned.
  @Nullable
  public final LinearLayout feedbackSentBody;

  @NonNull
  public final TextView feedbackSentTitle;

  @NonNull
  public final TextView txtFeedbackSentLink;

  @NonNull
  public final TextView txtFeedbackSentMessage;

  private FeedbackSentDialogBinding(@NonNull View rootView, @NonNull Button closeButton,
      @Nullable LinearLayout feedbackSentBody, @NonNull TextView feedbackSentTitle,
      @NonNull TextView txtFeedbackSentLink, @NonNull TextView txtFeedbackSentMessage) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.feedbackSentBody = feedbackSentBody;
    this.feedbackSentTitle = feedbackSentTitle;
    this.txtFeedbackSentLink = txtFeedbackSentLink;
    this.txtFeedbackSentMessage = txtFeedbackSentMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackSentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackSentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false whatever attachToParent says. Attaching is done by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.feedback_sent_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackSentDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Optional view: absent in some layout variants
      id = R.id.feedback_sent_body;
      // No null check follows, so a missing body neither breaks out nor stops the later lookups.
      // id is overwritten by the next assignment before it could be reported.
      LinearLayout feedbackSentBody = ViewBindings.findChildViewById(rootView, id);

      id = R.id.feedback_sent_title;
      TextView feedbackSentTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSentTitle == null) {
        break missingId;
      }

      id = R.id.txt_feedback_sent_link;
      TextView txtFeedbackSentLink = ViewBindings.findChildViewById(rootView, id);
      if (txtFeedbackSentLink == null) {
        break missingId;
      }

      id = R.id.txt_feedback_sent_message;
      TextView txtFeedbackSentMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtFeedbackSentMessage == null) {
        break missingId;
      }

      // Passing rootView uncast is why getRoot returns View rather than a layout subtype.
      return new FeedbackSentDialogBinding(rootView, closeButton, feedbackSentBody,
          feedbackSentTitle, txtFeedbackSentLink, txtFeedbackSentMessage);
    }
    // For example, a layout lacking the link text leaves id at R.id.txt_feedback_sent_link, and
    // that resource's name ends the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
