/*
 * Holds direct references to the views of a dialog layout whose FrameLayout root contains a
 * call-to-action button, an illustration, message and title text, and a toolbar. Both inflate
 * overloads end in bind, which looks up the five views once and builds the instance. A missing
 * view throws a NullPointerException naming its id, so every field of a returned binding is
 * non-null.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.evtatec.nebo.R;

@SuppressWarnings({"UnnecessaryLocalVariable"})
public final class FancyWhatsNewDialogLayoutBinding implements ViewBinding {
  // Reachable only through getRoot; its FrameLayout type comes from the cast in bind.
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton fancyWhatsNewCta;

  @NonNull
  public final ImageView fancyWhatsNewIllustration;

  @NonNull
  public final TextView fancyWhatsNewMessage;

  @NonNull
  public final TextView fancyWhatsNewTitle;

  @NonNull
  public final MaterialToolbar fancyWhatsNewToolbar;

  private FancyWhatsNewDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton fancyWhatsNewCta, @NonNull ImageView fancyWhatsNewIllustration,
      @NonNull TextView fancyWhatsNewMessage, @NonNull TextView fancyWhatsNewTitle,
      @NonNull MaterialToolbar fancyWhatsNewToolbar) {
    this.rootView = rootView;
    this.fancyWhatsNewCta = fancyWhatsNewCta;
    this.fancyWhatsNewIllustration = fancyWhatsNewIllustration;
    this.fancyWhatsNewMessage = fancyWhatsNewMessage;
    this.fancyWhatsNewTitle = fancyWhatsNewTitle;
    this.fancyWhatsNewToolbar = fancyWhatsNewToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FancyWhatsNewDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FancyWhatsNewDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply only layout parameters. The view is
    // added by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fancy_whats_new_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FancyWhatsNewDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this labeled block and skips the later lookups, while id keeps
    // the value that failed.
    missingId: {
      id = R.id.fancy_whats_new_cta;
      MaterialButton fancyWhatsNewCta = ViewBindings.findChildViewById(rootView, id);
      if (fancyWhatsNewCta == null) {
        break missingId;
      }

      id = R.id.fancy_whats_new_illustration;
      ImageView fancyWhatsNewIllustration = ViewBindings.findChildViewById(rootView, id);
      if (fancyWhatsNewIllustration == null) {
        break missingId;
      }

      id = R.id.fancy_whats_new_message;
      TextView fancyWhatsNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (fancyWhatsNewMessage == null) {
        break missingId;
      }

      id = R.id.fancy_whats_new_title;
      TextView fancyWhatsNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (fancyWhatsNewTitle == null) {
        break missingId;
      }

      id = R.id.fancy_whats_new_toolbar;
      MaterialToolbar fancyWhatsNewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fancyWhatsNewToolbar == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all five lookups pass, so a root of another type
      // fails here with a ClassCastException.
      return new FancyWhatsNewDialogLayoutBinding((FrameLayout) rootView, fancyWhatsNewCta,
          fancyWhatsNewIllustration, fancyWhatsNewMessage, fancyWhatsNewTitle,
          fancyWhatsNewToolbar);
    }
    // Reached only through a break. If the toolbar is absent, id still holds
    // R.id.fancy_whats_new_toolbar, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
