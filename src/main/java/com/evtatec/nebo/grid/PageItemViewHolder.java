/*
 * Fills one grid cell for a page: bind copies a PageModel's title, metadata, selection, background
 * and status badges into the inflated views, then starts an asynchronous Glide thumbnail load
 * whose listener hides the spinner. Clicks, context clicks, selection changes and drag queries are
 * forwarded to the Callback given at bind time, tagged with the page key stored by the last bind.
 * Touch handling goes through a ViewHolderTouchDelegate that gets this holder as its listener. The
 * Callback and page key are set only by bind, so the forwarding methods depend on a prior bind.
 * unbind cancels the thumbnail request when the cell is recycled.
 */
package com.evtatec.nebo.grid;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evtatec.android.utils.ColorExt;
import com.evtatec.android.utils.DarkModeUtils;
import com.evtatec.nebo.R;
import com.evtatec.nebo.common.CommonUtils;
import com.evtatec.nebo.common.utils.PageBackgroundUtilsKt;
import com.evtatec.nebo.common.view.ViewHolderTouchDelegate;
import com.evtatec.nebo.dms.core.model.PageModel;
import com.evtatec.nebo.imageloading.GlideApp;
import com.evtatec.snt.core.PageKey;
import com.evtatec.snt.dms.PageType;

import java.io.File;

class PageItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ViewHolderTouchDelegate.Listener {

    /**
     * Each user action is reported with this cell's page key; drag state is queried back through
     * isDragging and isDragConfirmed rather than kept here.
     */
    public interface Callback {
        void onBottomBarClicked(PageKey key);
        void onPageClicked(PageKey key);
        void onMoreButtonClicked(int right, int top, PageKey key);
        boolean onDragStarted(View view, PageKey key);
        void onSelectionChanged(PageKey key, boolean selected);
        boolean isDragging(PageKey key);
        boolean isDragConfirmed(PageKey key);
    }

    /**
     * The layout resource IDs double as view types, which is why getLayoutRes returns its argument
     * unchanged.
     */
    public static final int GRID_VIEW_PAGE_ITEM_TYPE = R.layout.grid_view_page_item;
    public static final int GRID_VIEW_PDF_ITEM_TYPE = R.layout.grid_view_pdf_item;
    /**
     * Search hit counts above this show a fixed string instead of the number, e.g. 150 shows that
     * string while 42 shows "42".
     */
    private static final int MAX_SEARCH_COUNT = 99;

    private final RequestManager glideRequestManager;
    private final RequestListener<Drawable> thumbnailLoadingListener;
    private final ImageView itemThumbnail;
    private final View forbiddenIcon;
    private final TextView pageMetadata;
    private final View loadingProgress;
    private final View selectedView;
    private final View multiPageBackground;
    private final ImageView topInfoBackground;
    private final ImageView topInfoImage;
    private final TextView topInfoCount;

    /**
     * The title's disabled-state text colour, reused to tint the appended file extension.
     */
    private final int fileExtensionColor;

    private ViewHolderTouchDelegate mTouchDelegate;
    private Callback mCallback;

    /**
     * Set on each bind and null until then, which onClick checks before calling back.
     */
    private PageKey pageKey;
    private TextView title;
    private View bottomBar;

    PageItemViewHolder(ViewGroup parent, @LayoutRes int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, null));
        itemThumbnail = itemView.findViewById(R.id.grid_view_page_item_thumbnail);
        forbiddenIcon = itemView.findViewById(R.id.grid_view_page_item_forbidden);
        title = itemView.findViewById(R.id.grid_view_page_item_toolbar_page_title);
        pageMetadata = itemView.findViewById(R.id.grid_view_page_item_toolbar_metadata);
        loadingProgress = itemView.findViewById(R.id.grid_view_page_item_loading_progress);
        selectedView = itemView.findViewById(R.id.grid_view_page_item_selected);
        multiPageBackground = itemView.findViewById(R.id.pdf_background_effect);
        topInfoBackground = itemView.findViewById(R.id.grid_view_page_item_top_info_background);
        topInfoImage = itemView.findViewById(R.id.grid_view_page_item_top_info_image);
        topInfoCount = itemView.findViewById(R.id.grid_view_page_item_top_info_count);

        // Resolves the colour for a state set where state_enabled is false, i.e. the disabled
        // colour, falling back to 0 if the list has none.
        fileExtensionColor = title.getTextColors().getColorForState(new int[]{-android.R.attr.state_enabled}, 0);

        bottomBar = itemView.findViewById(R.id.grid_view_page_item_bottom_bar);
        bottomBar.setOnClickListener(this);
        itemView.setOnClickListener(this);

        // The string labels this cell's drag data; the delegate reports drags, selection and
        // context clicks back through the Listener methods below.
        mTouchDelegate = new ViewHolderTouchDelegate(itemView, "application/vnd.nebo_page", this);

        glideRequestManager = Glide.with(itemView.getContext());
        // Both outcomes only hide the spinner; returning false lets Glide still put the image or
        // error result into the ImageView.
        thumbnailLoadingListener = new RequestListener<Drawable>() {

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                loadingProgress.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                loadingProgress.setVisibility(View.GONE);
                return false;
            }
        };

    }

    /**
     * Clears the thumbnail request on the ImageView so a recycled cell does not receive a stale
     * image.
     */
    void unbind() {
        glideRequestManager.clear(itemThumbnail);
    }

    void bind(PageModel pageModel, String pageThumbnail, boolean isSelected, Callback callback) {
        Context context = itemView.getContext();
        // The delegate gets the key and selection first so touch handling matches the data about
        // to be shown.
        mTouchDelegate.bind(pageModel.getPageKey(), isSelected);
        mCallback = callback;

        // Display selected background and color title
        itemView.setSelected(isSelected);
        // Item selection effect
        selectedView.setVisibility(isSelected ? View.VISIBLE : View.GONE);

        // If the layout has the multi-page effect view, it shows only for more than one child page
        // (1 child hides it, 3 show it); otherwise the thumbnail container is tinted with the page
        // background.
        if (multiPageBackground != null) {
            multiPageBackground.setVisibility(pageModel.getChildPageCount() > 1 ? View.VISIBLE : View.GONE);
        } else {
            // Update thumbnail background with page background color
            int backgroundColor = PageBackgroundUtilsKt.resolveBackgroundColor(pageModel.getBackgroundColor(), DarkModeUtils.isDarkMode(itemView));
            // A page background that resolves to pure black is replaced by a dedicated thumbnail
            // colour resource.
            if (backgroundColor == Color.BLACK) {
                backgroundColor = context.getResources().getColor(com.evtatec.nebo.common.R.color.black_thumbnail_background_special_case, context.getTheme());
            }

            itemView.findViewById(R.id.grid_view_page_item_thumbnail_container).setBackgroundColor(backgroundColor);
        }

        boolean corrupted = pageModel.isCorrupted();
        boolean empty = pageModel.isEmpty();
        long lastModificationDate = pageModel.getLastModificationDate();
        pageKey = pageModel.getPageKey();

        String title = pageModel.getTitle();
        // isEmpty is about the title only, unlike empty above, which is about page content.
        final boolean isEmpty = TextUtils.isEmpty(title);
        if (isEmpty) {
            title = context.getString(R.string.untitled_page);
        }
        String fileExtension = pageModel.getFileExtension();
        if (!TextUtils.isEmpty(fileExtension)) {
            SpannableStringBuilder spannablePageTitle = new SpannableStringBuilder(title);
            // The extension is appended after the title in the disabled-state colour, so a title
            // plus extension shows as one string with only the extension tinted.
            spannablePageTitle.append(fileExtension, new ForegroundColorSpan(fileExtensionColor), 0);
            this.title.setText(spannablePageTitle);
        } else {
            this.title.setText(title);
        }
        // An untitled page shows the placeholder text in the disabled colour.
        this.title.setEnabled(!isEmpty);
        pageMetadata.setGravity(Gravity.START | Gravity.TOP);
        if (pageModel.isEmpty()) {
            pageMetadata.setText(R.string.grid_view_page_item_no_content);
        } else {
            pageMetadata.setText(CommonUtils.formatTimestampToString(context, lastModificationDate));
        }
        // The page key tag lets code holding only the view find its page.
        itemView.setTag(R.id.page_id_page_view_key, pageKey);

        // Badges are reset first because the holder is reused; the corrupted and search setups
        // below may show them again, and search runs last, so it replaces the corrupted badge when
        // both apply.
        hideTopInfo(context);

        // Forbidden only counts for corrupted pages; such cells are deactivated and show the
        // forbidden icon instead of the warning badge.
        boolean isForbidden = corrupted && pageModel.isForbidden();
        itemView.setActivated(!isForbidden);

        if (isForbidden) {
            forbiddenIcon.setVisibility(View.VISIBLE);
        } else {
            if (corrupted) {
                forbiddenIcon.setVisibility(View.GONE);
                setupTopInfoCorrupted(context);
            } else {
                forbiddenIcon.setVisibility(View.GONE);
            }
        }

        if (pageModel.getHitCount() > 0) {
            setupTopInfoSearch(context, pageModel.getHitCount());
        }
        // INVISIBLE rather than GONE keeps the thumbnail's space in the layout for empty pages.
        itemThumbnail.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
        final int padding;
        // Only raw-content pages get inner padding around the thumbnail.
        if (pageModel.getPageType() == PageType.RawContent) {
            padding = context.getResources().getDimensionPixelSize(R.dimen.grid_item_thumbnail_padding);
        } else {
            padding = 0;
        }
        itemThumbnail.setPadding(padding, padding, padding, padding);

        // Empty, intact pages have nothing to load; corrupted pages still load their thumbnail
        // even when empty.
        if (empty && !corrupted) {
            itemThumbnail.setImageBitmap(null);
            loadingProgress.setVisibility(View.GONE);
        } else {
            // No thumbnail path yet, so the spinner shows and any previous image is cleared from
            // the reused view.
            if (pageThumbnail == null) {
                loadingProgress.setVisibility(View.VISIBLE);
                Glide.with(context).clear(itemThumbnail);
            } else {
                // With a path, Glide decodes the file scaled to fit within the cell's measured
                // size.
                loadingProgress.setVisibility(View.GONE);
                GlideApp.with(context)
                        .load(new File(pageThumbnail))
                        .listener(thumbnailLoadingListener)
                        .fitCenter()
                        .override(itemView.getMeasuredWidth(), itemView.getMeasuredHeight())
                        .into(itemThumbnail);
            }

            // Corrupted pages never show the spinner, even without a thumbnail path.
            if (corrupted) {
                loadingProgress.setVisibility(View.GONE);
            }
        }

        // A cell whose page is being dragged stays hidden when rebound.
        itemView.setVisibility(isDragging() ? View.GONE : View.VISIBLE);
    }

    /**
     * Drag state lives outside this holder; both queries defer to the Callback with the current
     * page key.
     */
    @Override
    public boolean isDragging() {
        return mCallback.isDragging(pageKey);
    }

    @Override
    public boolean isDragConfirmed() {
        return mCallback.isDragConfirmed(pageKey);
    }

    @Override
    public void onSelectedChanged(boolean selected, Object key) {
        // The delegate was bound with a PageKey, so the key it reports is cast back.
        final PageKey pageKey = (PageKey) key;
        mCallback.onSelectionChanged(pageKey, selected);
    }

    @Override
    public boolean onDragStarted(View pageItemView) {
        // Returns false before the first bind, so no drag begins.
        return mCallback != null && mCallback.onDragStarted(pageItemView, pageKey);
    }

    @Override
    public void onContextClick(View pageItemView, int rawX, int rawY) {
        // The raw screen coordinates are passed as the right and top arguments of the menu
        // callback.
        mCallback.onMoreButtonClicked(rawX, rawY, pageKey);
    }

    @Override
    public void onClick(View v) {
        // Bottom bar clicks and clicks elsewhere on the cell go to different callbacks; both are
        // ignored before the first bind.
        if (v.getId() == R.id.grid_view_page_item_bottom_bar && pageKey != null) {
            mCallback.onBottomBarClicked(pageKey);
        } else if (pageKey != null) {
            mCallback.onPageClicked(pageKey);
        }
    }

    /**
     * The search badge uses the theme's colorPrimary as background, no icon, and the hit count.
     */
    private void setupTopInfoSearch(Context context, int nbMatchItems) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, typedValue, true);
        setupTopInfo(context, true, typedValue.data, 0, nbMatchItems);
    }

    /**
     * The corrupted badge is a warning icon on the corrupted banner colour, with no count.
     */
    private void setupTopInfoCorrupted(Context context) {
        setupTopInfo(context, true, ResourcesCompat.getColor(context.getResources(), R.color.corrupted_banner_background,
                context.getTheme()), R.drawable.ic_warning, 0);
    }

    private void hideTopInfo(Context context) {
        setupTopInfo(context, false, 0, 0, 0);
    }

    /**
     * A 0 colour, resource or count hides that part, so one method serves both badges and the
     * reset; the icon and count colour is chosen between white and black from the background's
     * brightness.
     */
    private void setupTopInfo(Context context, boolean visible, int backgroundColor, int resId, int count) {
        final Integer popUpColorMap = ColorExt.getBrightnessAwareValue(backgroundColor, Color.WHITE, Color.BLACK);
        if (visible) {
            if (backgroundColor != 0) {
                topInfoBackground.setVisibility(View.VISIBLE);
                // SRC_IN recolours the badge shape with the background colour while keeping its
                // transparency.
                topInfoBackground.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN);
            } else {
                topInfoBackground.setVisibility(View.GONE);
            }
            if (resId != 0) {
                topInfoImage.setVisibility(View.VISIBLE);
                topInfoImage.setImageResource(resId);
                topInfoImage.setColorFilter(popUpColorMap, PorterDuff.Mode.SRC_IN);
            } else {
                topInfoImage.setVisibility(View.GONE);
            }
            if (count > 0) {
                topInfoCount.setVisibility(View.VISIBLE);
                topInfoCount.setText(count > MAX_SEARCH_COUNT ? context.getString(R.string.search_ninety_nine)
                        : String.valueOf(count));
                topInfoCount.setTextColor(popUpColorMap);
            } else {
                topInfoCount.setVisibility(View.GONE);
            }
        } else {
            topInfoBackground.setVisibility(View.GONE);
            topInfoImage.setVisibility(View.GONE);
            topInfoCount.setVisibility(View.GONE);
        }
    }

    /**
     * Forwarded to the touch delegate so a pending long press is cancelled.
     */
    public void stopLongPressTimer() {
        mTouchDelegate.stopLongClickTimer();
    }

    public void onDragStopped() {
        mTouchDelegate.onDragStopped();
    }

    /**
     * View type and layout share one ID, so the value passes through unchanged.
     */
    public static int getLayoutRes(int pageType) {
        return pageType;
    }

    public PageKey getPageKey() {
        return pageKey;
    }
}
