/*
 * Binds the toolbar layout: a LinearLayout root with an ImageButton, two RecyclerViews and an
 * ImageView, all of them required. The inflate overloads create the tree and call bind, which
 * looks up each child in a fixed order. The binding is built only when all four are present, so
 * every public field of a built binding is non-null.
 */
package com.evtatec.nebo.penpanel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtatec.nebo.penpanel.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton actionAddColor;

  /**
   * colorsList and toolsList are both RecyclerView fields; bind tells them apart only by their
   * ids, colors_list and tools_list.
   */
  @NonNull
  public final RecyclerView colorsList;

  @NonNull
  public final ImageView highlighterColorNone;

  @NonNull
  public final RecyclerView toolsList;

  private ToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageButton actionAddColor,
      @NonNull RecyclerView colorsList, @NonNull ImageView highlighterColorNone,
      @NonNull RecyclerView toolsList) {
    this.rootView = rootView;
    this.actionAddColor = actionAddColor;
    this.colorsList = colorsList;
    this.highlighterColorNone = highlighterColorNone;
    this.toolsList = toolsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the layout params; the addView below adds the view when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out with id set to that child's id. If colors_list is missing, for
    // instance, the exception names colors_list, and highlighter_color_none and tools_list are
    // never searched.
    missingId: {
      id = R.id.action_add_color;
      ImageButton actionAddColor = ViewBindings.findChildViewById(rootView, id);
      if (actionAddColor == null) {
        break missingId;
      }

      id = R.id.colors_list;
      RecyclerView colorsList = ViewBindings.findChildViewById(rootView, id);
      if (colorsList == null) {
        break missingId;
      }

      id = R.id.highlighter_color_none;
      ImageView highlighterColorNone = ViewBindings.findChildViewById(rootView, id);
      if (highlighterColorNone == null) {
        break missingId;
      }

      id = R.id.tools_list;
      RecyclerView toolsList = ViewBindings.findChildViewById(rootView, id);
      if (toolsList == null) {
        break missingId;
      }

      return new ToolbarBinding((LinearLayout) rootView, actionAddColor, colorsList,
          highlighterColorNone, toolsList);
    }
    // This line is reached only through a break, so id holds the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
