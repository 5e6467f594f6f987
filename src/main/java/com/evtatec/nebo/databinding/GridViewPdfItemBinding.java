/*
 * Gives typed, non-null access to the views of the grid_view_pdf_item layout, whose root is a
 * MaterialCardView. inflate builds the layout and passes its root to bind. bind looks up fourteen
 * children by id in a fixed order, including a ComposeView cover and a plain View for the
 * background effect, and casts the root itself into gridViewPageItemRoot. If any id is absent,
 * bind throws a NullPointerException naming it, so no binding is created with a missing view.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.evtatec.android.utils.EllipsizeTextView;
import com.evtatec.nebo.R;

public final class GridViewPdfItemBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; it is the same instance stored in
   * gridViewPageItemRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as ComposeView, so the element carrying this id must be a ComposeView or subclass;
   * another type makes bind throw ClassCastException at the assignment instead of the usual
   * NullPointerException.
   */
  @NonNull
  public final ComposeView gridViewContainerCover;

  @NonNull
  public final ConstraintLayout gridViewPageItemBottomBar;

  @NonNull
  public final ConstraintLayout gridViewPageItemContainer;

  @NonNull
  public final ImageView gridViewPageItemErrorIcon;

  @NonNull
  public final ProgressBar gridViewPageItemLoadingProgress;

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
  public final ImageView gridViewPageItemTopInfoImage;

  /**
   * Declared only as View, so any view type with this id satisfies bind; callers get no
   * type-specific methods without their own cast.
   */
  @NonNull
  public final View pdfBackgroundEffect;

  /**
   * Private: instances come only from bind, after every argument has been checked for null, so all
   * fields are non-null from construction on.
   */
  private GridViewPdfItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ComposeView gridViewContainerCover,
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
      @NonNull ImageView gridViewPageItemTopInfoImage, @NonNull View pdfBackgroundEffect) {
    this.rootView = rootView;
    this.gridViewContainerCover = gridViewContainerCover;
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
    this.gridViewPageItemTopInfoImage = gridViewPageItemTopInfoImage;
    this.pdfBackgroundEffect = pdfBackgroundEffect;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching; the returned root is detached
   * and has no parent layout params.
   */
  @NonNull
  public static GridViewPdfItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent but attachToRoot false, letting parent supply layout params
   * without adding the view; addView follows only if attachToParent is true, and a null parent at
   * that point throws NullPointerException before bind is reached.
   */
  @NonNull
  public static GridViewPdfItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grid_view_pdf_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind comes last, a layout missing an id still leaves the root attached to parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere, as long as it holds this layout and is a
   * MaterialCardView; a root that is not a ViewGroup makes the very first lookup fail, so the
   * cover id is reported.
   */
  @NonNull
  public static GridViewPdfItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cover is checked first, so a layout lacking both the cover and the thumbnail reports
      // only grid_view_container_cover.
      id = R.id.grid_view_container_cover;
      ComposeView gridViewContainerCover = ViewBindings.findChildViewById(rootView, id);
      if (gridViewContainerCover == null) {
        break missingId;
      }

      id = R.id.grid_view_page_item_bottom_bar;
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

      // No id lookup here, since the child search does not match the root itself; a non-card root
      // throws ClassCastException only after the first five lookups succeed.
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

      id = R.id.grid_view_page_item_top_info_image;
      ImageView gridViewPageItemTopInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (gridViewPageItemTopInfoImage == null) {
        break missingId;
      }

      // Last lookup: only when this succeeds is the constructor reached, with all fourteen
      // children plus the root.
      id = R.id.pdf_background_effect;
      View pdfBackgroundEffect = ViewBindings.findChildViewById(rootView, id);
      if (pdfBackgroundEffect == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as gridViewPageItemRoot, so both fields hold one
      // object.
      return new GridViewPdfItemBinding((MaterialCardView) rootView, gridViewContainerCover,
          gridViewPageItemBottomBar, gridViewPageItemContainer, gridViewPageItemErrorIcon,
          gridViewPageItemLoadingProgress, gridViewPageItemRoot, gridViewPageItemSelected,
          gridViewPageItemThumbnail, gridViewPageItemThumbnailContainer,
          gridViewPageItemToolbarMetadata, gridViewPageItemToolbarPageTitle,
          gridViewPageItemTopInfoBackground, gridViewPageItemTopInfoCount,
          gridViewPageItemTopInfoImage, pdfBackgroundEffect);
    }
    // id still holds the value set just before the failed lookup, because each break happens right
    // after its assignment; getResourceName expands it to package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // For an absent pdf_background_effect the message ends in id/pdf_background_effect; no partial
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
