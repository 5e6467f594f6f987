/*
 * Binds a PageModel into one RecyclerView grid tile: title, status line, selection state, a top
 * badge, and either a Compose cover or a Glide-loaded thumbnail. Touch events come in from
 * ViewHolderTouchDelegate and clicks from the item and bottom bar. Both are turned into Callback
 * calls keyed by the PageKey stored in the last bind. Until bind has run, pageKey and callback are
 * null and the handlers make no calls. The thumbnail loads asynchronously: its listener hides the
 * progress view when the load ends, and unbind cancels any pending request on a recycled holder.
 */
package com.evtatec.nebo.grid

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.evtatec.android.utils.ColorExt
import com.evtatec.android.utils.DarkModeUtils
import com.evtatec.nebo.R
import com.evtatec.nebo.common.CommonUtils
import com.evtatec.nebo.common.utils.resolveBackgroundColor
import com.evtatec.nebo.common.view.ViewHolderTouchDelegate
import com.evtatec.nebo.dms.core.model.PageModel
import com.evtatec.nebo.imageloading.GlideApp
import com.evtatec.nebo.note.ui.compose.Cover
import com.evtatec.nebo.note.ui.compose.coverData
import com.evtatec.nebo.note.ui.compose.isPortrait
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.dms.PageType

import java.io.File

/**
 * Inflated without a parent, so the layout root's layout_ attributes are not turned into layout
 * params by this inflation.
 */
class GridItemViewHolder(parent: ViewGroup, layoutRes: Int) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layoutRes, null)
), View.OnClickListener, ViewHolderTouchDelegate.Listener {
    /**
     * Each event names the page by the PageKey bound to this holder at the moment of the event.
     */
    interface Callback {
        fun onMoreButtonClicked(x: Int, y: Int, pageKey: PageKey)
        fun onSelectionChanged(pageKey: PageKey, selected: Boolean)
        fun onPageClicked(pageKey: PageKey)
        fun onDragStarted(view: View?, pageKey: PageKey): Boolean
        fun onBottomBarClicked(pageKey: PageKey)

        /**
         * Queried through this holder's isDragging and isDragConfirmed overrides, which answer
         * false when no page or callback is bound.
         */
        fun isDragging(pageKey: PageKey): Boolean
        fun isDragConfirmed(pageKey: PageKey): Boolean
    }

    private val touchDelegate: ViewHolderTouchDelegate
    private val itemThumbnail: ImageView
    /**
     * Nullable because the inflated layout may not contain the cover view, in which case
     * findViewById returns null and all cover updates are skipped.
     */
    private val cover: ComposeView?
    private val pageMetadata: TextView
    private val loadingProgress: View
    private val selectedView: View
    private val title: TextView
    private val bottomBar: View
    private val topInfoBackground: ImageView
    private val topInfoImage: ImageView
    private val topInfoCount: TextView
    private val errorIcon: ImageView
    private val fileExtensionColor: Int

    /**
     * Both are replaced on every bind, so events always refer to the most recently bound page.
     */
    private var callback: Callback? = null
    private var pageKey: PageKey? = null

    private val glideRequestManager: RequestManager
    /**
     * Only some layouts contain this view, and whether it is null decides if bind paints the
     * thumbnail container background.
     */
    private val multiPageBackground: View?

    init {
        itemThumbnail = itemView.findViewById(R.id.grid_view_page_item_thumbnail)
        cover = itemView.findViewById(R.id.grid_view_container_cover)
        pageMetadata = itemView.findViewById(R.id.grid_view_page_item_toolbar_metadata)
        loadingProgress = itemView.findViewById(R.id.grid_view_page_item_loading_progress)
        selectedView = itemView.findViewById(R.id.grid_view_page_item_selected)
        multiPageBackground = itemView.findViewById(R.id.pdf_background_effect)
        title = itemView.findViewById(R.id.grid_view_page_item_toolbar_page_title)
        bottomBar = itemView.findViewById(R.id.grid_view_page_item_bottom_bar)
        topInfoBackground = itemView.findViewById(R.id.grid_view_page_item_top_info_background)
        topInfoImage = itemView.findViewById(R.id.grid_view_page_item_top_info_image)
        topInfoCount = itemView.findViewById(R.id.grid_view_page_item_top_info_count)
        errorIcon = itemView.findViewById(R.id.grid_view_page_item_error_icon)
        // The file extension is drawn with the title's disabled text color
        fileExtensionColor = title.textColors
            .getColorForState(intArrayOf(-android.R.attr.state_enabled), 0)
        // The bottom bar and the whole item share one listener, and onClick tells them apart by
        // view id.
        bottomBar.setOnClickListener(this)
        itemView.setOnClickListener(this)
        touchDelegate = ViewHolderTouchDelegate(itemView, "application/vnd.nebo_page", this)
        // Kept so unbind can clear this holder's thumbnail request without creating a new request
        // manager.
        glideRequestManager = Glide.with(itemView.context)
    }

    fun getPageKey(): PageKey? {
        return pageKey
    }

    /**
     * Cancels any in-flight thumbnail load and releases the image, so a recycled holder cannot
     * later show the previous page's bitmap.
     */
    fun unbind() {
        glideRequestManager.clear(itemThumbnail)
    }

    fun bind(
        pageModel: PageModel, thumbnailPath: String?,
        isSelected: Boolean, callback: Callback?
    ) {
        val context = itemView.context

        touchDelegate.bind(pageModel.pageKey, isSelected)

        this.callback = callback

        itemView.isSelected = isSelected
        selectedView.isVisible = isSelected
        // The stacked background appears only for non-container pages with more than one child;
        // childPageCount 1 gives GONE.
        multiPageBackground?.visibility =
            if (!pageModel.isContainer && pageModel.childPageCount > 1) View.VISIBLE else View.GONE


        // When the layout has no stacked background, the thumbnail container is tinted with the
        // resolved page color, and a pure black result is replaced by the special-case resource
        // color.
        if (multiPageBackground == null) {
            val backgroundColor = pageModel.backgroundColor
            val darkMode = DarkModeUtils.isDarkMode(itemView)
            @ColorInt val blackThumbnailBackgroundColor = resolveBackgroundColor(backgroundColor, darkMode)
                .takeUnless { it == Color.BLACK } // a pure black background is replaced by a special-case color
                ?: context.resources.getColor(
                        com.evtatec.nebo.common.R.color.black_thumbnail_background_special_case,
                        context.theme
                    )
            itemView.findViewById<View>(R.id.grid_view_page_item_thumbnail_container)
                .setBackgroundColor(blackThumbnailBackgroundColor)
        }

        pageModel.lastModificationDate
        val corrupted = pageModel.isCorrupted
        this.pageKey = pageModel.pageKey

        val pageTitle = pageModel.title
        // An empty title shows the localized untitled text, and the title is disabled so it is
        // drawn in its disabled color.
        val unnamedPage = pageTitle.isEmpty()
        val localizedTitle =
            if (unnamedPage) context.getString(R.string.untitled_page) else pageTitle

        val fileExtension = pageModel.fileExtension
        val titleToDisplay: CharSequence = if (fileExtension.isNullOrEmpty()) {
            localizedTitle
        } else {
            SpannableStringBuilder(localizedTitle).apply {
                // The span covers only the appended extension; with title "Report" and extension
                // "pdf", only "pdf" takes the disabled color.
                append(fileExtension, ForegroundColorSpan(fileExtensionColor), 0)
            }
        }

        title.text = titleToDisplay
        title.isEnabled = !unnamedPage

        pageMetadata.gravity = Gravity.TOP or Gravity.START

        // The first matching branch wins: unsupported beats missing language, which beats empty
        // non-container, then a date in the dateDetailsRes template, else a plain timestamp.
        pageMetadata.text = when {
            !pageModel.isSupported -> context.getString(R.string.grid_view_page_item_update_required)
            pageModel.isLanguageMissing -> context.getString(R.string.grid_view_page_item_missing_language)
            !pageModel.isContainer && pageModel.isEmpty -> context.getString(R.string.grid_view_page_item_no_content)
            pageModel.dateDetailsRes != 0 ->
                context.resources.getString(
                    pageModel.dateDetailsRes,
                    CommonUtils.formatTimestampToSimpleDateString(context, pageModel.dateToDisplay)
                )
            else -> CommonUtils.formatTimestampToString(context, pageModel.dateToDisplay)
        }

        // The error icon uses the same two conditions as the first two status-text branches.
        errorIcon.isVisible = pageModel.isLanguageMissing || !pageModel.isSupported

        itemView.setTag(R.id.page_id_page_view_key, pageKey)

        // The badge is reset first because the holder is recycled; if a page is both corrupted and
        // has hits, the search call runs last, replacing the background color and hiding the
        // warning icon.
        hideTopInfo(context)
        if (corrupted) {
            setupTopInfoCorrupted(context)
        }
        if (pageModel.hitCount > 0) {
            setupTopInfoSearch(context, pageModel.hitCount)
        }

        val isContainer = pageModel.isContainer
        // setContent replaces any earlier composition, so a recycled holder shows only the current
        // container's cover.
        cover?.isVisible = isContainer
        if (isContainer) {
            cover?.setContent {
                Cover(pageModel.coverData, Modifier.run { if (pageModel.isPortrait) this else fillMaxWidth() })
            }
        }
        // Invisible rather than gone, so the thumbnail still takes up space for empty pages and
        // containers.
        itemThumbnail.isInvisible = pageModel.isEmpty || isContainer
        // Padding is applied only to RawContent pages and set back to 0 otherwise, since the
        // holder may carry padding from an earlier bind.
        val thumbnailPadding =
            if (pageModel.pageType == PageType.RawContent) context.resources.getDimensionPixelSize(
                R.dimen.grid_item_thumbnail_padding
            ) else 0
        itemThumbnail.setPadding(thumbnailPadding, thumbnailPadding, thumbnailPadding, thumbnailPadding)

        // An empty, uncorrupted page shows no image and no progress; otherwise a null path means
        // no thumbnail yet, so progress is shown and the old image cleared.
        if (pageModel.isEmpty && !corrupted) {
            itemThumbnail.setImageBitmap(null)
            loadingProgress.isGone = true
        } else {
            if (thumbnailPath == null) {
                loadingProgress.isVisible = true
                Glide.with(context).clear(itemThumbnail)
            } else {
                loadingProgress.isGone = true
                // The request is sized to the item's current measured size, and the listener hides
                // the progress view on success or failure.
                GlideApp.with(context).load(File(thumbnailPath))
                    .listener(thumbnailLoadingListener)
                    .fitCenter()
                    .override(itemView.measuredWidth, itemView.measuredHeight)
                    .into(itemThumbnail)
            }
            // A corrupted page never shows progress, even while its thumbnail path is null.
            if (corrupted) {
                loadingProgress.isGone = true
            }
        }

        // The tile of a page that is currently being dragged stays hidden after rebinding.
        itemView.isVisible = !isDragging()
    }

    override fun isDragging(): Boolean {
        return pageKey?.let { callback?.isDragging(it) } ?: false
    }

    override fun isDragConfirmed(): Boolean {
        return pageKey?.let { callback?.isDragConfirmed(it) } ?: false
    }

    override fun onSelectedChanged(isSelected: Boolean, id: Any) {
        // The id is cast to PageKey; it is the key given to the touch delegate in bind.
        callback?.onSelectionChanged(id as PageKey, isSelected)
    }

    override fun onDragStarted(v: View): Boolean {
        return pageKey?.let { callback?.onDragStarted(v, it) } ?: false
    }

    /**
     * The touch position is forwarded unchanged as the anchor for the more-actions callback.
     */
    override fun onContextClick(v: View, x: Int, y: Int) {
        pageKey?.let { pageKey -> callback?.onMoreButtonClicked(x, y, pageKey) }
    }

    override fun onClick(v: View) {
        pageKey?.let { pageKey ->
            if (v.id == R.id.grid_view_page_item_bottom_bar) {
                callback?.onBottomBarClicked(pageKey)
            } else {
                callback?.onPageClicked(pageKey)
            }
        }
    }

    /**
     * Search badge: the theme's primary color as background, the hit count shown, and no icon.
     */
    private fun setupTopInfoSearch(context: Context, count: Int) {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, typedValue, true)
        setupTopInfo(context, true, typedValue.data, 0, count)
    }

    private fun setupTopInfoCorrupted(context: Context) {
        val colorId = ResourcesCompat.getColor(
            context.resources,
            R.color.corrupted_banner_background,
            context.theme
        )
        setupTopInfo(context, true, colorId, R.drawable.ic_warning, 0)
    }

    private fun hideTopInfo(context: Context) {
        setupTopInfo(context, false, 0, 0, 0)
    }

    /**
     * The icon and text color is white or black, picked by the brightness of backColor; a zero
     * backColor, iconRes or count hides that part; a count of 150 exceeds MAX_SEARCH_COUNT and
     * shows the search_ninety_nine string.
     */
    private fun setupTopInfo(
        context: Context, showInfo: Boolean, backColor: Int, iconRes: Int,
        count: Int
    ) {
        val iconColor = ColorExt.getBrightnessAwareValue(backColor, Color.WHITE, Color.BLACK)
        if (showInfo) {
            if (backColor != 0) {
                topInfoBackground.visibility = View.VISIBLE
                topInfoBackground.setColorFilter(backColor, PorterDuff.Mode.SRC_IN)
            } else {
                topInfoBackground.visibility = View.GONE
            }

            if (iconRes != 0) {
                topInfoImage.visibility = View.VISIBLE
                topInfoImage.setImageResource(iconRes)
                topInfoImage.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
            } else {
                topInfoImage.visibility = View.GONE
            }

            if (count > 0) {
                topInfoCount.visibility = View.VISIBLE
                topInfoCount.text = when {
                    count > MAX_SEARCH_COUNT -> context.getString(R.string.search_ninety_nine)
                    else -> count.toString()
                }
                topInfoCount.setTextColor(iconColor)
            } else {
                topInfoCount.visibility = View.GONE
            }
        } else {
            topInfoBackground.visibility = View.GONE
            topInfoImage.visibility = View.GONE
            topInfoCount.visibility = View.GONE
        }
    }

    private val thumbnailLoadingListener = object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?, model: Any, target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            loadingProgress.isGone = true
            // Returning false lets Glide go on with its normal handling of the target for both
            // failure and success.
            return false
        }

        override fun onResourceReady(
            resource: Drawable, model: Any, target: Target<Drawable>,
            dataSource: DataSource, isFirstResource: Boolean
        ): Boolean {
            loadingProgress.isGone = true
            return false
        }
    }

    /**
     * Forwards to the touch delegate so a pending long press does not fire.
     */
    fun stopLongPressTimer() {
        touchDelegate.stopLongClickTimer()
    }

    fun onDragStopped() {
        touchDelegate.onDragStopped()
    }

    companion object {
        @JvmField
        val GRID_VIEW_PAGE_ITEM_TYPE = R.layout.grid_view_page_item
        @JvmField
        val GRID_VIEW_PDF_ITEM_TYPE = R.layout.grid_view_pdf_item
        private const val MAX_SEARCH_COUNT = 99

        /**
         * View types are the layout resource ids themselves, so the mapping is the identity.
         */
        @JvmStatic
        fun getLayoutRes(viewType: Int): Int = viewType
    }
}
