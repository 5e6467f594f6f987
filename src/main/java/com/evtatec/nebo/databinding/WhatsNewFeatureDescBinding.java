/*
 * Binds the what's-new feature row layout, whose root is a ConstraintLayout, to typed references
 * for its icon, title and description. Callers either inflate the layout through inflate or pass
 * an existing root to bind. Both inflate overloads funnel into bind, which requires all three
 * children to be present.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtatec.nebo.R;

public final class WhatsNewFeatureDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView whatsNewFeatureDesc;

  @NonNull
  public final ImageView whatsNewFeatureIcon;

  @NonNull
  public final TextView whatsNewFeatureTitle;

  private WhatsNewFeatureDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView whatsNewFeatureDesc, @NonNull ImageView whatsNewFeatureIcon,
      @NonNull TextView whatsNewFeatureTitle) {
    this.rootView = rootView;
    this.whatsNewFeatureDesc = whatsNewFeatureDesc;
    this.whatsNewFeatureIcon = whatsNewFeatureIcon;
    this.whatsNewFeatureTitle = whatsNewFeatureTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsNewFeatureDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsNewFeatureDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached afterwards only when asked. A true
    // attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.whats_new_feature_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsNewFeatureDescBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each missing child breaks out of this block with id set to its ID. Only when all three
    // lookups succeed does the binding get returned.
    missingId: {
      // The description, icon and title are checked in this order, so the first one absent is the
      // one reported.
      id = R.id.whats_new_feature_desc;
      TextView whatsNewFeatureDesc = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewFeatureDesc == null) {
        break missingId;
      }

      id = R.id.whats_new_feature_icon;
      ImageView whatsNewFeatureIcon = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewFeatureIcon == null) {
        break missingId;
      }

      id = R.id.whats_new_feature_title;
      TextView whatsNewFeatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewFeatureTitle == null) {
        break missingId;
      }

      return new WhatsNewFeatureDescBinding((ConstraintLayout) rootView, whatsNewFeatureDesc,
          whatsNewFeatureIcon, whatsNewFeatureTitle);
    }
    // The missing ID is converted to its resource name so the exception message can name the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
