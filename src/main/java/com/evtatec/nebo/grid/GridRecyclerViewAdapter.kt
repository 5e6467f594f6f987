/*
 * Keeps the grid's own copy of page models and serves it to a RecyclerView, with each page
 * choosing the PDF or page layout. Reads and writes of that list lock on the adapter instance.
 * Binding hands the view holder this adapter as its callback, and the holder's clicks, selection
 * and drag queries are forwarded to the external Callback. Drag reordering moves items locally
 * through onItemMoved, and onItemDropped then reports the final position through movePage.
 * swapData replaces the whole list, and a diff keyed on pageKey produces the change animations.
 */
package com.evtatec.nebo.grid

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evtatec.nebo.dms.core.model.PageModel
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.dms.PageType
import java.util.Collections

class GridRecyclerViewAdapter(pageModels: List<PageModel>) :
    RecyclerView.Adapter<GridItemViewHolder>(), ItemTouchHelperAdapter, GridItemViewHolder.Callback {

    private val pageModels = mutableListOf<PageModel>()

    init {
        this.pageModels.addAll(pageModels)
    }

    @Synchronized
    override fun getItemCount(): Int = pageModels.size

    @Synchronized
    override fun getItemViewType(position: Int): Int {
        // An out-of-range position returns the page layout instead of throwing.
        val pageModel = pageModels.getOrNull(position) ?: return GridItemViewHolder.GRID_VIEW_PAGE_ITEM_TYPE
        return when {
            pageModel.pageType === PageType.PDF -> GridItemViewHolder.GRID_VIEW_PDF_ITEM_TYPE
            // Container pages share the PDF item type, so they get the PDF layout as well.
            pageModel.isContainer -> GridItemViewHolder.GRID_VIEW_PDF_ITEM_TYPE
            else -> GridItemViewHolder.GRID_VIEW_PAGE_ITEM_TYPE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GridItemViewHolder(parent, GridItemViewHolder.getLayoutRes(viewType))

    override fun onBindViewHolder(holder: GridItemViewHolder, position: Int) {
        // to protect against forbidden access
        val pageModel = synchronized(this) {
            if (position < 0 || position >= pageModels.size) {
                return
            }
            pageModels[position]
        }
        val isSelected = pageModel.isSelected
        // The thumbnail request is posted to the view's message queue, so it runs after bind
        // completes, and the callback is read when it runs.
        holder.itemView.post {
            callback?.requestThumbnail(pageModel)
        }
        holder.bind(pageModel, pageModel.thumbnailFile?.absolutePath, isSelected, this)
    }

    override fun onViewRecycled(holder: GridItemViewHolder) {
        super.onViewRecycled(holder)
        // Releases what bind attached so a recycled holder shows no stale page.
        holder.unbind()
    }

    interface Callback {
        fun onPageClicked(pageKey: PageKey)
        fun onSelectionChanged(pageKey: PageKey)
        fun onMoreButtonClicked(x: Int, y: Int, pageKey: PageKey)
        fun onBottomBarClicked(pageKey: PageKey)
        fun onDragStarted(view: View?, pageKey: PageKey): Boolean
        fun isDragging(pageKey: PageKey): Boolean
        fun isDragConfirmed(pageKey: PageKey): Boolean
        fun requestThumbnail(pageModel: PageModel)
        fun movePage(pageKey: PageKey, newPosition: Int)
    }

    /**
     * While null, events are dropped and the boolean queries below answer false.
     */
    var callback: Callback? = null

    override fun isDragging(pageKey: PageKey): Boolean {
        callback?.let {
            return it.isDragging(pageKey)
        }
        return false
    }

    override fun isDragConfirmed(pageKey: PageKey): Boolean {
        callback?.let {
            return it.isDragConfirmed(pageKey)
        }
        return false
    }

    override fun onPageClicked(pageKey: PageKey) {
        callback?.onPageClicked(pageKey)
    }

    /**
     * Only the key is forwarded; the selected flag is discarded.
     */
    override fun onSelectionChanged(pageKey: PageKey, selected: Boolean) {
        callback?.onSelectionChanged(pageKey)
    }

    override fun onDragStarted(view: View?, pageKey: PageKey): Boolean {
        callback?.let {
            return it.onDragStarted(view, pageKey)
        }
        return false
    }

    override fun onMoreButtonClicked(x: Int, y: Int, pageKey: PageKey) {
        callback?.onMoreButtonClicked(x, y, pageKey)
    }

    override fun onBottomBarClicked(pageKey: PageKey) {
        callback?.onBottomBarClicked(pageKey)
    }

    fun onThumbnailReady(pageKey: PageKey) {
        // Position is found by key; a changed item is re-bound, which posts a fresh thumbnail
        // request.
        notifyItemChanged(getItemPosition(pageKey))
    }

    @Synchronized
    fun swapData(newPageModels: List<PageModel>?) {
        newPageModels ?: return
        // The diff callback holds a reference to this same list, so the diff must be computed
        // before the clear below; in the other order it would compare the new list with itself.
        val result = DiffUtil.calculateDiff(PageItemDiffCallback(this.pageModels, newPageModels))
        this.pageModels.clear()
        this.pageModels.addAll(newPageModels)
        // Dispatched after the list is replaced, so item counts seen during the updates match the
        // new data.
        result.dispatchUpdatesTo(this)
    }

    @Synchronized
    override fun onItemMoved(fromPosition: Int, toPosition: Int): Boolean {
        // Adjacent swaps carry the item while shifting the others by one; moving 1 to 3 in
        // [A,B,C,D] gives [A,C,B,D] then [A,C,D,B].
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(pageModels, i, i + 1)
            }
        } else {
            // Backward case, for example 3 to 1 in [A,B,C,D] gives [A,B,D,C] then [A,D,B,C].
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(pageModels, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    @Synchronized
    fun onItemDropped(newPosition: Int) {
        if (newPosition < 0 || newPosition >= pageModels.size) {
            return
        }
        // Reports whichever page now sits at newPosition, which reflects any local moves already
        // applied.
        val pageModel = pageModels[newPosition]
        callback?.movePage(pageModel.pageKey, newPosition)
    }

    @Synchronized
    fun getItemPosition(pageKey: PageKey): Int {
        // Linear scan; the first matching key wins, and -1 means absent.
        pageModels.forEachIndexed { index, pageModel ->
            if (pageModel.pageKey == pageKey) {
                return index
            }
        }
        return -1
    }

    private class PageItemDiffCallback(
        private val oldList: List<PageModel>,
        private val newList: List<PageModel>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Identity is the page key, so a page whose other fields change counts as an update rather
         * than a remove plus insert.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].pageKey == newList[newItemPosition].pageKey

        /**
         * Content equality uses PageModel's equals.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]
    }
}
