/*
 * Gives typed, non-null access to the views of the grid_view_page_item layout, whose root is a
 * MaterialCardView. Both inflate overloads inflate that layout and pass the new root to bind. bind
 * looks up fourteen child views by id in a fixed order, casts the root itself into a fifteenth
 * field, and hands all of them to the private constructor. If any id is absent, bind throws a
 * NullPointerException naming it instead of returning, so a binding object only exists with every
 * field set.
 */
package com.evtatec.nebo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.evtatec.android.utils.EllipsizeTextView;
import com.evtatec.nebo.R;

public final class GridViewPageItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout gridViewPageItemBottomBar;

  @NonNull
  public final ConstraintLayout gridViewPageItemContainer;

  @NonNull
  public final ImageView gridViewPageItemErrorIcon;

  @NonNull
  public final ProgressBar gridViewPageItemLoadingProgress;

  /**
   * Filled by casting the root rather than by an id lookup, because the child search in bind never
   * matches the root view itself; it is therefore the same object as rootView and as what getRoot
   * returns.
   */
  @NonNull
  public final MaterialCardView gridViewPageItemRoot;

  @NonNull
  public final FrameLayout gridViewPageItemSelected;

  @NonNull
  public final ImageView gridViewPageItemThumbnail;

  @NonNull
  public final ConstraintLayout gridViewPageItemThumbnailContainer;

  @NonNull
  public final TextView gridViewPageItemToolbarMetadata;

  @NonNull
  public final EllipsizeTextView gridViewPageItemToolbarPageTitle;

  @NonNull
  public final ImageView gridViewPageItemTopInfoBackground;

  @NonNull
  public final TextView gridViewPageItemTopInfoCount;

  @NonNull
  public final Guideline gridViewPageItemTopInfoHlimit;

  @NonNull
  public final ImageView gridViewPageItemTopInfoImage;

  @NonNull
  public final Guideline gridViewPageItemTopInfoVlimit;

  /**
   * Private, so bind is the only path to an instance and every argument has passed its null check
   * there; the constructor just stores the references.
   */
  private GridViewPageItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout gridViewPageItemBottomBar,
      @NonNull ConstraintLayout gridViewPageItemContainer,
      @NonNull ImageView gridViewPageItemErrorIcon,
      @NonNull ProgressBar gridViewPageItemLoadingProgress,
      @NonNull MaterialCardView gridViewPageItemRoot,
      @NonNull FrameLayout gridViewPageItemSelected, @NonNull ImageView gridViewPageItemThumbnail,
      @NonNull ConstraintLayout gridViewPageItemThumbnailContainer,
      @NonNull TextView gridViewPageItemToolbarMetadata,
      @NonNull EllipsizeTextView gridViewPageItemToolbarPageTitle,
      @NonNull ImageView gridViewPageItemTopInfoBackground,
      @NonNull TextView gridViewPageItemTopInfoCount,
      @NonNull Guideline gridViewPageItemTopInfoHlimit,
      @NonNull ImageView gridViewPageItemTopInfoImage,
      @NonNull Guideline gridViewPageItemTopInfoVlimit) {
    this.rootView = rootView;
    this.gridViewPageItemBottomBar = gridViewPageItemBottomBar;
    this.gridViewPageItemContainer = gridViewPageItemContainer;
    this.gridViewPageItemErrorIcon = gridViewPageItemErrorIcon;
    this.gridViewPageItemLoadingProgress = gridViewPageItemLoadingProgress;
    this.gridViewPageItemRoot = gridViewPageItemRoot;
    this.gridViewPageItemSelected = gridViewPageItemSelected;
    this.gridViewPageItemThumbnail = gridViewPageItemThumbnail;
    this.gridViewPageItemThumbnailContainer = gridViewPageItemThumbnailContainer;
    this.gridViewPageItemToolbarMetadata = gridViewPageItemToolbarMetadata;
    this.gridViewPageItemToolbarPageTitle = gridViewPageItemToolbarPageTitle;
    this.gridViewPageItemTopInfoBackground = gridViewPageItemTopInfoBackground;
    this.gridViewPageItemTopInfoCount = gridViewPageItemTopInfoCount;
    this.gridViewPageItemTopInfoHlimit = gridViewPageItemTopInfoHlimit;
    this.gridViewPageItemTopInfoImage = gridViewPageItemTopInfoImage;
    this.gridViewPageItemTopInfoVlimit = gridViewPageItemTopInfoVlimit;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's own layout_ attributes have no parent to resolve
   * against, and the view stays detached until the caller adds it.
   */
  @NonNull
  public static GridViewPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater with attachToRoot false, so parent can build layout params for
   * the root while the root stays unattached; the root is added only when attachToParent is true.
   * A true flag with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static GridViewPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grid_view_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child id is missing the exception escapes with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout, not only one from inflate. rootView must be
   * a MaterialCardView; otherwise the cast of the root throws ClassCastException, once the first
   * four lookups have succeeded.
   */
  @NonNull
  public static GridViewPageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first failure: with both the bottom bar and the
      // thumbnail absent, only grid_view_page_item_bottom_bar is reported.
      id = R.id.grid_view_page_item_bottom_bar;
      // findChildViewById searches the subtrees below rootView, so a match may be any descendant;
      // if rootView is not a ViewGroup every lookup returns null, so this first one already breaks
      // out.
      ConstraintLayout gridViewPageItemBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (gridViewPageItemBottomBar == null) {
        break missingId;
      }

      id = R.id.grid_view_page_item_container;
      ConstraintLayout gridViewPageItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (gridViewPageItemContainer == null) {
        break missingId;
      }

      id = R.id.grid_view_page_item_error_icon;
      ImageView gridViewPageItemErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (gridViewPageItemErrorIcon == null) {
        break missingId;
      }

      id = R.id.grid_view_page_item_loading_progress;
      ProgressBar gridViewPageItemLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (gridViewPageItemLoadingProgress == null) {
        break missingId;
      }

      // Casting here, after four lookups, means a layout lacking one of those earlier ids is
      // reported by id before a wrong root type could raise ClassCastException.
      MaterialCardView gridViewPageItemRoot = (MaterialCardView) rootView;

      id = R.id.grid_view_page_item_selected;
      FrameLayout gridViewPageItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (gridViewPageItemSelected == null) {
        break missingId;
      }

      id = R.id.grid_view_page_item_thumbnail;
      ImageView gridViewPageItemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (gridViewPageItemThumbnail == null) {
        break missingId;
      }

      id = R.id.grid_view_page_item_thumbnail_container;
      ConstraintLayout gridViewPageItemThumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (gridViewPageItemThumbnailContainer == null) {
        break missingId;
      }

      id = R.id.grid_view_page_item_toolbar_metadata;
      TextView gridViewPageItemToolbarMetadata = ViewBindings.findChildViewById(rootView, id);
      if (gridViewPageItemToolbarMetadata == null) {
        break missingId;
      }

      id = R.id.grid_view_page_item_toolbar_page_title;
      EllipsizeTextView gridViewPageItemToolbarPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (gridViewPageItemToolbarPageTitle == null) {
        break missingId;
      }

      id = R.id.grid_view_page_item_top_info_background;
      ImageView gridViewPageItemTopInfoBackground = ViewBindings.findChildViewById(rootView, id);
      if (gridViewPageItemTopInfoBackground == null) {
        break missingId;
      }

      id = R.id.grid_view_page_item_top_info_count;
      TextView gridViewPageItemTopInfoCount = ViewBindings.findChildViewById(rootView, id);
      if (gridViewPageItemTopInfoCount == null) {
        break missingId;
      }

      id = R.id.grid_view_page_item_top_info_hlimit;
      Guideline gridViewPageItemTopInfoHlimit = ViewBindings.findChildViewById(rootView, id);
      if (gridViewPageItemTopInfoHlimit == null) {
        break missingId;
      }

      id = R.id.grid_view_page_item_top_info_image;
      ImageView gridViewPageItemTopInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (gridViewPageItemTopInfoImage == null) {
        break missingId;
      }

      id = R.id.grid_view_page_item_top_info_vlimit;
      Guideline gridViewPageItemTopInfoVlimit = ViewBindings.findChildViewById(rootView, id);
      if (gridViewPageItemTopInfoVlimit == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the root is passed twice, as
      // rootView and as gridViewPageItemRoot.
      return new GridViewPageItemBinding((MaterialCardView) rootView, gridViewPageItemBottomBar,
          gridViewPageItemContainer, gridViewPageItemErrorIcon, gridViewPageItemLoadingProgress,
          gridViewPageItemRoot, gridViewPageItemSelected, gridViewPageItemThumbnail,
          gridViewPageItemThumbnailContainer, gridViewPageItemToolbarMetadata,
          gridViewPageItemToolbarPageTitle, gridViewPageItemTopInfoBackground,
          gridViewPageItemTopInfoCount, gridViewPageItemTopInfoHlimit, gridViewPageItemTopInfoImage,
          gridViewPageItemTopInfoVlimit);
    }
    // Reached only through a break, so id still holds the value assigned just before the failed
    // lookup; getResourceName turns it into package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps callers from ever seeing a half-filled binding; for
    // an absent thumbnail the message ends in id/grid_view_page_item_thumbnail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
