/*
 * Binds the pen_detection_dialog layout, a LinearLayout root with six required children. The
 * inflate overloads create the tree and pass its root to bind, which looks up the children in
 * field order and builds the binding only once all six are found. A binding that exists therefore
 * exposes no null view. A layout lacking any of them fails at bind time, naming the first missing
 * id.
 */
package com.evtatec.nebo.penpanel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtatec.nebo.penpanel.InkTestView;
import com.evtatec.nebo.penpanel.R;

public final class PenDetectionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InkTestView penDetectionArea;

  @NonNull
  public final FrameLayout penDetectionAreaContainer;

  @NonNull
  public final Button penDetectionDialogNegativeButton;

  @NonNull
  public final ImageView penDetectionPanelDone;

  @NonNull
  public final FrameLayout penDetectionPanelUserInput;

  @NonNull
  public final TextView penDetectionPanelWriteHere;

  private PenDetectionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull InkTestView penDetectionArea, @NonNull FrameLayout penDetectionAreaContainer,
      @NonNull Button penDetectionDialogNegativeButton, @NonNull ImageView penDetectionPanelDone,
      @NonNull FrameLayout penDetectionPanelUserInput,
      @NonNull TextView penDetectionPanelWriteHere) {
    this.rootView = rootView;
    this.penDetectionArea = penDetectionArea;
    this.penDetectionAreaContainer = penDetectionAreaContainer;
    this.penDetectionDialogNegativeButton = penDetectionDialogNegativeButton;
    this.penDetectionPanelDone = penDetectionPanelDone;
    this.penDetectionPanelUserInput = penDetectionPanelUserInput;
    this.penDetectionPanelWriteHere = penDetectionPanelWriteHere;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PenDetectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root is neither attached nor given
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PenDetectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to derive layout params. The explicit addView below
    // runs only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.pen_detection_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PenDetectionDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the last attempted id when a lookup
    // breaks out.
    int id;
    // Lookup order decides what is reported. If both pen_detection_panel_done and
    // pen_detection_panel_write_here are missing, the break at the first leaves id at
    // R.id.pen_detection_panel_done, and the later lookups never run.
    missingId: {
      id = R.id.pen_detection_area;
      InkTestView penDetectionArea = ViewBindings.findChildViewById(rootView, id);
      if (penDetectionArea == null) {
        break missingId;
      }

      id = R.id.pen_detection_area_container;
      FrameLayout penDetectionAreaContainer = ViewBindings.findChildViewById(rootView, id);
      if (penDetectionAreaContainer == null) {
        break missingId;
      }

      id = R.id.pen_detection_dialog_negative_button;
      Button penDetectionDialogNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (penDetectionDialogNegativeButton == null) {
        break missingId;
      }

      id = R.id.pen_detection_panel_done;
      ImageView penDetectionPanelDone = ViewBindings.findChildViewById(rootView, id);
      if (penDetectionPanelDone == null) {
        break missingId;
      }

      id = R.id.pen_detection_panel_user_input;
      FrameLayout penDetectionPanelUserInput = ViewBindings.findChildViewById(rootView, id);
      if (penDetectionPanelUserInput == null) {
        break missingId;
      }

      id = R.id.pen_detection_panel_write_here;
      TextView penDetectionPanelWriteHere = ViewBindings.findChildViewById(rootView, id);
      if (penDetectionPanelWriteHere == null) {
        break missingId;
      }

      // This line is reached only when all six lookups succeeded; the root cast requires the
      // layout's root to be a LinearLayout.
      return new PenDetectionDialogBinding((LinearLayout) rootView, penDetectionArea,
          penDetectionAreaContainer, penDetectionDialogNegativeButton, penDetectionPanelDone,
          penDetectionPanelUserInput, penDetectionPanelWriteHere);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
