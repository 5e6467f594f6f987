/*
 * Binds the dialog_help_us layout to typed fields: a LinearLayout root holding ten TextViews, one
 * ImageView, two Buttons and a nested LinearLayout. inflate creates the tree and passes its root
 * to bind. bind looks up these fourteen children in order, treats every one as required, and
 * builds the binding only when all are present. The first absent child ends the lookup with a
 * NullPointerException that names its id, and the children after it are not searched.
 */
package com.evtatec.nebo.sso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtatec.nebo.sso.R;

public final class DialogHelpUsBinding implements ViewBinding {
  /**
   * This is private and set only through the constructor, which only bind calls, so it is always
   * the view bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityHelpusCommitmentBullet1;

  @NonNull
  public final TextView activityHelpusCommitmentBullet2;

  @NonNull
  public final TextView activityHelpusCommitmentBullet3;

  @NonNull
  public final ImageView activityHelpusCommitmentImage;

  @NonNull
  public final TextView activityHelpusCommitmentTitle;

  /**
   * Both buttons are typed as plain Button, so any Button subclass found under these ids is
   * accepted.
   */
  @NonNull
  public final Button activityHelpusDisable;

  @NonNull
  public final Button activityHelpusEnable;

  @NonNull
  public final TextView activityHelpusFootnote;

  @NonNull
  public final TextView activityHelpusImproveBullet1;

  @NonNull
  public final TextView activityHelpusImproveBullet2;

  @NonNull
  public final TextView activityHelpusImproveBullet3;

  @NonNull
  public final TextView activityHelpusImproveTitle;

  @NonNull
  public final TextView activityHelpusSubtitle;

  /**
   * This LinearLayout is found by its own id, unlike the root, which is taken straight from the
   * argument.
   */
  @NonNull
  public final LinearLayout helpUsButtonsContainer;

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * checked for null.
   */
  private DialogHelpUsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityHelpusCommitmentBullet1,
      @NonNull TextView activityHelpusCommitmentBullet2,
      @NonNull TextView activityHelpusCommitmentBullet3,
      @NonNull ImageView activityHelpusCommitmentImage,
      @NonNull TextView activityHelpusCommitmentTitle, @NonNull Button activityHelpusDisable,
      @NonNull Button activityHelpusEnable, @NonNull TextView activityHelpusFootnote,
      @NonNull TextView activityHelpusImproveBullet1,
      @NonNull TextView activityHelpusImproveBullet2,
      @NonNull TextView activityHelpusImproveBullet3, @NonNull TextView activityHelpusImproveTitle,
      @NonNull TextView activityHelpusSubtitle, @NonNull LinearLayout helpUsButtonsContainer) {
    this.rootView = rootView;
    this.activityHelpusCommitmentBullet1 = activityHelpusCommitmentBullet1;
    this.activityHelpusCommitmentBullet2 = activityHelpusCommitmentBullet2;
    this.activityHelpusCommitmentBullet3 = activityHelpusCommitmentBullet3;
    this.activityHelpusCommitmentImage = activityHelpusCommitmentImage;
    this.activityHelpusCommitmentTitle = activityHelpusCommitmentTitle;
    this.activityHelpusDisable = activityHelpusDisable;
    this.activityHelpusEnable = activityHelpusEnable;
    this.activityHelpusFootnote = activityHelpusFootnote;
    this.activityHelpusImproveBullet1 = activityHelpusImproveBullet1;
    this.activityHelpusImproveBullet2 = activityHelpusImproveBullet2;
    this.activityHelpusImproveBullet3 = activityHelpusImproveBullet3;
    this.activityHelpusImproveTitle = activityHelpusImproveTitle;
    this.activityHelpusSubtitle = activityHelpusSubtitle;
    this.helpUsButtonsContainer = helpUsButtonsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This overload passes no parent, so the root gets no layout parameters from a container and is
   * left unattached.
   */
  @NonNull
  public static DialogHelpUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHelpUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root rather than the parent.
    // The parent still supplies layout parameters, and the root is attached by hand below only
    // when requested.
    View root = inflater.inflate(R.layout.dialog_help_us, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true; a null parent here throws NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHelpUsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The lookups run in declaration order, and that order decides which id is reported when
      // several are missing.
      id = R.id.activity_helpus_commitment_bullet1;
      TextView activityHelpusCommitmentBullet1 = ViewBindings.findChildViewById(rootView, id);
      if (activityHelpusCommitmentBullet1 == null) {
        break missingId;
      }

      id = R.id.activity_helpus_commitment_bullet2;
      TextView activityHelpusCommitmentBullet2 = ViewBindings.findChildViewById(rootView, id);
      if (activityHelpusCommitmentBullet2 == null) {
        break missingId;
      }

      id = R.id.activity_helpus_commitment_bullet3;
      TextView activityHelpusCommitmentBullet3 = ViewBindings.findChildViewById(rootView, id);
      if (activityHelpusCommitmentBullet3 == null) {
        break missingId;
      }

      id = R.id.activity_helpus_commitment_image;
      ImageView activityHelpusCommitmentImage = ViewBindings.findChildViewById(rootView, id);
      if (activityHelpusCommitmentImage == null) {
        break missingId;
      }

      id = R.id.activity_helpus_commitment_title;
      TextView activityHelpusCommitmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityHelpusCommitmentTitle == null) {
        break missingId;
      }

      id = R.id.activity_helpus_disable;
      Button activityHelpusDisable = ViewBindings.findChildViewById(rootView, id);
      if (activityHelpusDisable == null) {
        break missingId;
      }

      id = R.id.activity_helpus_enable;
      Button activityHelpusEnable = ViewBindings.findChildViewById(rootView, id);
      if (activityHelpusEnable == null) {
        break missingId;
      }

      id = R.id.activity_helpus_footnote;
      TextView activityHelpusFootnote = ViewBindings.findChildViewById(rootView, id);
      if (activityHelpusFootnote == null) {
        break missingId;
      }

      id = R.id.activity_helpus_improve_bullet1;
      TextView activityHelpusImproveBullet1 = ViewBindings.findChildViewById(rootView, id);
      if (activityHelpusImproveBullet1 == null) {
        break missingId;
      }

      id = R.id.activity_helpus_improve_bullet2;
      TextView activityHelpusImproveBullet2 = ViewBindings.findChildViewById(rootView, id);
      if (activityHelpusImproveBullet2 == null) {
        break missingId;
      }

      id = R.id.activity_helpus_improve_bullet3;
      TextView activityHelpusImproveBullet3 = ViewBindings.findChildViewById(rootView, id);
      if (activityHelpusImproveBullet3 == null) {
        break missingId;
      }

      id = R.id.activity_helpus_improve_title;
      TextView activityHelpusImproveTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityHelpusImproveTitle == null) {
        break missingId;
      }

      id = R.id.activity_helpus_subtitle;
      TextView activityHelpusSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (activityHelpusSubtitle == null) {
        break missingId;
      }

      // This is the last check; passing it means all fourteen views were found.
      id = R.id.help_us_buttons_container;
      LinearLayout helpUsButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (helpUsButtonsContainer == null) {
        break missingId;
      }

      // The root is cast only here, so a tree whose children are all present but whose root is not
      // a LinearLayout fails with ClassCastException rather than with the missing-view error.
      return new DialogHelpUsBinding((LinearLayout) rootView, activityHelpusCommitmentBullet1,
          activityHelpusCommitmentBullet2, activityHelpusCommitmentBullet3,
          activityHelpusCommitmentImage, activityHelpusCommitmentTitle, activityHelpusDisable,
          activityHelpusEnable, activityHelpusFootnote, activityHelpusImproveBullet1,
          activityHelpusImproveBullet2, activityHelpusImproveBullet3, activityHelpusImproveTitle,
          activityHelpusSubtitle, helpUsButtonsContainer);
    }
    // For example, if only the enable button is absent, id still holds R.id.activity_helpus_enable
    // when the block exits, so the message ends with that resource's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
