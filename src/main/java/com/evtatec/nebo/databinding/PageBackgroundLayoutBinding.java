/*
 * Binds a page-background dialog whose LinearLayout root holds a title, two RecyclerView lists
 * (one for colors, one for patterns) with their own title texts, and a MaterialCardView warning
 * card. bind searches the six ids in declaration order and throws for the first one absent, so a
 * returned binding has every field set. The lists are exposed as bare RecyclerViews, and this
 * class attaches no adapters or layout managers to them.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.evtatec.nebo.R;

@SuppressWarnings({"UnnecessaryLocalVariable"})
public final class PageBackgroundLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView backgroundColorList;

  @NonNull
  public final TextView backgroundColorListTitle;

  @NonNull
  public final TextView backgroundDialogTitle;

  @NonNull
  public final RecyclerView backgroundPatternList;

  @NonNull
  public final TextView backgroundPatternListTitle;

  // Required like every other field: a layout without this card makes bind throw rather than leave
  // the field null.
  @NonNull
  public final MaterialCardView pageBackgroundNotebookWarning;

  private PageBackgroundLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView backgroundColorList, @NonNull TextView backgroundColorListTitle,
      @NonNull TextView backgroundDialogTitle, @NonNull RecyclerView backgroundPatternList,
      @NonNull TextView backgroundPatternListTitle,
      @NonNull MaterialCardView pageBackgroundNotebookWarning) {
    this.rootView = rootView;
    this.backgroundColorList = backgroundColorList;
    this.backgroundColorListTitle = backgroundColorListTitle;
    this.backgroundDialogTitle = backgroundDialogTitle;
    this.backgroundPatternList = backgroundPatternList;
    this.backgroundPatternListTitle = backgroundPatternListTitle;
    this.pageBackgroundNotebookWarning = pageBackgroundNotebookWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageBackgroundLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageBackgroundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching so the returned view is the layout root. With attachToParent true,
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.page_background_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageBackgroundLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in sequence, and each failure breaks out with id still set, so later ids are
    // skipped and not reported.
    missingId: {
      id = R.id.background_color_list;
      RecyclerView backgroundColorList = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColorList == null) {
        break missingId;
      }

      id = R.id.background_color_list_title;
      TextView backgroundColorListTitle = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColorListTitle == null) {
        break missingId;
      }

      id = R.id.background_dialog_title;
      TextView backgroundDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (backgroundDialogTitle == null) {
        break missingId;
      }

      // The two lists are checked separately, so a layout that has only one of them still fails,
      // at whichever list id is missing.
      id = R.id.background_pattern_list;
      RecyclerView backgroundPatternList = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPatternList == null) {
        break missingId;
      }

      id = R.id.background_pattern_list_title;
      TextView backgroundPatternListTitle = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPatternListTitle == null) {
        break missingId;
      }

      id = R.id.page_background_notebook_warning;
      MaterialCardView pageBackgroundNotebookWarning = ViewBindings.findChildViewById(rootView, id);
      if (pageBackgroundNotebookWarning == null) {
        break missingId;
      }

      // Reached only after all six views are found. A root that is not a LinearLayout then throws
      // ClassCastException at the cast.
      return new PageBackgroundLayoutBinding((LinearLayout) rootView, backgroundColorList,
          backgroundColorListTitle, backgroundDialogTitle, backgroundPatternList,
          backgroundPatternListTitle, pageBackgroundNotebookWarning);
    }
    // For example, if only the pattern list title is missing, the first four lookups pass, id ends
    // at R.id.background_pattern_list_title, and the warning card is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
