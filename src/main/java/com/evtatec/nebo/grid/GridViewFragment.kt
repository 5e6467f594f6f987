/*
 * Shows a folder's pages in a RecyclerView grid where the user can open, select, reorder by drag
 * and drop, and act on single pages through a popup menu. Page lists come from observing the grid
 * view model's folder state, but they are ignored while the view model reports a modification in
 * progress, so an ongoing reorder is not overwritten. A drag begins in the adapter callback, which
 * records the dragged key and start index. onDrag then moves the item as the pointer hovers over
 * other cells, commits on drop and clears the drag state when the drag ends. lastTouchPoint,
 * filled by the item touch listener, serves as the shadow's touch offset when a drag starts and as
 * the origin for the drag-confirmation distance.
 */
package com.evtatec.nebo.grid

import android.app.Activity
import android.graphics.Point
import android.graphics.PointF
import android.os.Bundle
import android.view.DragEvent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.evtatec.android.utils.ScreenUtils
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.R
import com.evtatec.nebo.common.utils.FeatureHelper
import com.evtatec.nebo.common.utils.PopupUtils
import com.evtatec.nebo.dms.DragPageClipDataHelper
import com.evtatec.nebo.dms.core.model.PageModel
import com.evtatec.nebo.dms.dialog.FolderPickerDialog
import com.evtatec.nebo.export.ExportDialog
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.log.TechnicalLoggerExt
import com.evtatec.nebo.log.TechnicalLoggerProvider
import com.evtatec.snt.core.IThumbnailerNotificationListener
import com.evtatec.snt.core.PageKey
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class GridViewFragment : Fragment(), INotesViewFragment {

    /**
     * Both view models are scoped to the activity, so other fragments of the same activity share
     * their state, such as side panel visibility and selection mode.
     */
    private val mainViewModel: MainViewModel by activityViewModels { MainViewModel.Factory }
    private val gridViewModel: GridViewModel by activityViewModels { GridViewModel.Factory }

    /**
     * Lazy, so the activity is only required on first use, after attach; the application must
     * implement TechnicalLoggerProvider or the cast throws.
     */
    private val logger: TechnicalLogger by lazy { (requireActivity().application as TechnicalLoggerProvider).provideTechnicalLogger() }

    private lateinit var gridItemDecoration: GridViewItemDecoration

    /**
     * Last touch position seen by the item touch listener, in the RecyclerView's event
     * coordinates; overwritten on every intercepted touch event.
     */
    private val lastTouchPoint = PointF()

    private val thumbnailListener = IThumbnailerNotificationListener { key, _, success ->
        view?.let {
            if (success && isAdded) {
                it.post { gridRecyclerViewAdapter?.onThumbnailReady(key!!) }
            }
        }
    }

    private var gridRecyclerView: RecyclerView? = null
    /**
     * Created with the fragment and kept across view recreation: onDestroyView only detaches it,
     * and only onDestroy drops it.
     */
    private var gridRecyclerViewAdapter: GridRecyclerViewAdapter? = GridRecyclerViewAdapter(ArrayList())

    /**
     * Key of the page being dragged, or null when no drag from this grid is active; the adapter
     * callback compares against it.
     */
    private var draggedItemPageKey: PageKey? = null
    /**
     * Adapter position of the dragged page when the drag began; -1 when idle.
     */
    private var draggedItemStartIndex = -1
    /**
     * Last position the dragged item was moved to while hovering, so the same move is not
     * repeated; -1 until the first move.
     */
    private var draggedItemLastIndex = -1

    /**
     * Becomes true once the pointer travels past the threshold or leaves the grid; read by the
     * adapter through isDragConfirmed.
     */
    private var isDragConfirmed = false

    /**
     * Upper bound passed to the scroll-driven toolbar elevation.
     */
    private var maxElevation: Int = 0

    private var popupMenu: PopupMenu? = null
    /**
     * Page whose more menu is open; menu handlers act on it, and most of them clear it.
     */
    private var openedPageMenuKey: PageKey? = null
    /**
     * Previous selection-mode value, used to detect the switch out of selection mode.
     */
    private var wasSelectionMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built once per fragment so the same decoration instance can be added in onCreateView and
        // removed in onDestroyView.
        gridItemDecoration = GridViewItemDecoration(requireContext())
        maxElevation = requireContext().resources.getDimensionPixelSize(R.dimen.elevation_toolbar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.folder_grid_view, container, false)

        gridRecyclerView = view.findViewById<RecyclerView>(R.id.pages_grid_recyclerView).apply {
            // Registered so every touch updates lastTouchPoint before a long press can start a
            // drag.
            addOnItemTouchListener(itemTouchListener)
            setOnDragListener { v, event -> onDrag(v, event) }
            layoutManager = GridAutoFitLayoutManager(requireContext())
            adapter = gridRecyclerViewAdapter
            addItemDecoration(gridItemDecoration)

            gridRecyclerViewAdapter?.setCallback(gridAdapterCallback)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            // Looked up once per view creation; if the activity has no such view, the scroll
            // listener does nothing.
            val appBarContainer = activity?.findViewById<View?>(R.id.activity_main_app_bar_container)
            setOnScrollChangeListener { _, _, _, _, _ ->
                gridRecyclerView?.let { recyclerView ->
                    appBarContainer?.let {
                        setElevationBasedOnScroll(
                                it,
                                recyclerView.computeVerticalScrollOffset(),
                                recyclerView.computeVerticalScrollRange(),
                                maxElevation
                        )
                    }
                }

            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner so updates stop once the view is destroyed and resume with
        // the next view.
        gridViewModel.folderUIState.observe(viewLifecycleOwner, ::folderStateChanged)
    }

    override fun onDestroyView() {
        // Detaches every listener, the decoration and the adapter so the destroyed RecyclerView
        // holds no references back to this fragment; the adapter itself is kept.
        gridRecyclerView?.removeOnItemTouchListener(itemTouchListener)
        gridRecyclerView?.setOnDragListener(null)
        gridRecyclerView?.setOnScrollChangeListener(null)
        gridRecyclerView?.removeItemDecoration(gridItemDecoration)
        gridRecyclerView?.adapter = null
        gridRecyclerView = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        gridRecyclerView?.adapter = null
        gridRecyclerView = null
        // Clears the callback so the surviving adapter no longer refers to this fragment.
        gridRecyclerViewAdapter?.setCallback(null)
        gridRecyclerViewAdapter = null
        super.onDestroy()
    }

    private fun folderStateChanged(folderState: FolderUIState) {
        // While a confirmed drag is running, setDragConfirmed has flagged the view model as being
        // modified, so incoming lists are dropped to keep the locally moved order.
        if (gridViewModel.isBeingModified.not()) {
            gridRecyclerViewAdapter?.swapData(folderState.pages)
        }
        // Leaving selection mode forgets any page whose menu was opened.
        if (wasSelectionMode && !gridViewModel.isSelectionMode) {
            openedPageMenuKey = null
        }
        wasSelectionMode = gridViewModel.isSelectionMode
    }

    /**
     * Called from onStop so the toolbar does not keep the grid's scroll elevation after the
     * fragment stops.
     */
    private fun resetToolbarElevation() {
        activity?.findViewById<View?>(R.id.activity_main_app_bar_container)?.let {
            it.elevation = 0f
        }
    }

    /**
     * Auto-scrolls near the top and bottom edges, then finds the cell under the pointer and moves
     * the dragged item to the matching position.
     */
    private fun setItemDraggedOn(posX: Float, posY: Float) {
        gridRecyclerView?.let { recyclerView ->

            // Scroll to edges in touch slop size
            val touchSlop = ScreenUtils.mmToPx(context, 10f)
            // Band of 10 mm at each edge; a pointer inside it scrolls one item past the fully
            // visible range, for example from first visible 12 to 11, never below 0.
            val topEdge = recyclerView.top + touchSlop
            val bottomEdge = recyclerView.bottom - touchSlop
            val topSnap = posY < topEdge
            val bottomSnap = posY > bottomEdge

            with(recyclerView.layoutManager as GridAutoFitLayoutManager) {
                val firstPosition = findFirstCompletelyVisibleItemPosition()
                val lastPosition = findLastCompletelyVisibleItemPosition()
                if (topSnap) {
                    recyclerView.smoothScrollToPosition(max(firstPosition - 1, 0))
                } else if (bottomSnap) {
                    val count = recyclerView.adapter?.itemCount ?: 0
                    // Target is one past the last fully visible item, capped at the adapter's item
                    // count.
                    recyclerView.smoothScrollToPosition(min(lastPosition + 1, count))
                }
            }

            // Handle items dragging reordering
            val startItemPosition = gridRecyclerViewAdapter?.getItemPosition(draggedItemPageKey) ?: 0
            var draggedItemNewIndex = -1

            for (index in 0 until recyclerView.childCount) {
                val item = recyclerView.getChildAt(index)
                // Simple bounds hit test over the attached children only; off-screen cells can't
                // be targets.
                if (item.top < posY && item.bottom > posY && item.left < posX && item.right > posX) {
                    recyclerView.getChildViewHolder(item)?.let {
                        if (it is GridItemViewHolder) {
                            // A holder without a page key is skipped, leaving the index unchanged.
                            val moveToPageKey: PageKey = it.pageKey ?: return@let
                            draggedItemNewIndex = gridRecyclerViewAdapter?.getItemPosition(moveToPageKey) ?: -1
                            // If dragging hover over the item, put the item to the correct destination
                            // (Depending on where the hovered item is relative to the middle of that item)
                            if (moveToPageKey != draggedItemPageKey) {
                                // Midpoint rule: dragging from index 5 over the cell at 2 with the
                                // pointer right of its middle gives 3; dragging from 2 over the
                                // cell at 5 with the pointer left of its middle gives 4.
                                val middleX = (item.left + item.right) / 2
                                if (draggedItemNewIndex < startItemPosition) {
                                    if (posX > middleX) {
                                        ++draggedItemNewIndex
                                    }
                                } else {
                                    if (posX <= middleX) {
                                        --draggedItemNewIndex
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Move the dragged item only when a new position is hovered
            if (draggedItemNewIndex != -1 && draggedItemNewIndex != draggedItemLastIndex) {
                // draggedItemNewIndex stays -1 when no page cell is hovered, so nothing moves over
                // gaps or decorations.
                gridRecyclerViewAdapter?.onItemMoved(startItemPosition, draggedItemNewIndex)
                draggedItemLastIndex = draggedItemNewIndex
            }
        }
    }

    /**
     * Handles drag events on the grid; return values follow the Android drag framework.
     */
    private fun onDrag(v: View?, event: DragEvent): Boolean {

        // Events arriving after detach are refused before resources, which need an attached
        // fragment, are read.
        if (!isAdded) {
            return false
        }

        val action = event.action
        val isSidePanelSideBySide = resources.getBoolean(R.bool.side_panel_side_by_side)

        when (action) {
            // Accepting only this MIME type means the grid takes part only in page drags.
            DragEvent.ACTION_DRAG_STARTED -> return event.clipDescription != null
                    && event.clipDescription.hasMimeType("application/vnd.nebo_page")
            DragEvent.ACTION_DRAG_ENTERED -> {
                // When the side panel overlays the grid instead of sitting beside it, it is hidden
                // as the drag enters.
                if (!isSidePanelSideBySide) {
                    mainViewModel.requestSidePanelVisibility(false)
                }
            }
            DragEvent.ACTION_DRAG_LOCATION -> {

                val recyclerViewLocationInWindow = IntArray(2)
                gridRecyclerView?.getLocationInWindow(recyclerViewLocationInWindow)

                // 48 dp serves both as the confirmation distance and as the width of the left edge
                // zone; at 3x density that is 144 px, so a drag starting at x=300 is confirmed
                // past x=444.
                val dragOpenSidePanelLeftMargin = ScreenUtils.dpToPx(context, 48f)
                val touchXInWindow = lastTouchPoint.x.toInt()

                val touchYInWindow = lastTouchPoint.y.toInt()
                if (abs(event.x - touchXInWindow) > dragOpenSidePanelLeftMargin.toFloat() ||
                        abs(event.y - touchYInWindow) > dragOpenSidePanelLeftMargin.toFloat()) {
                    // If touch position is outside the threshold, drag gesture has been confirmed
                    setDragConfirmed(true)
                }

                // A pointer in the left edge zone asks for the side panel instead of reordering.
                if (event.x < dragOpenSidePanelLeftMargin) {
                    // Open side panel if touch position is within the left side margin
                    mainViewModel.requestSidePanelVisibility(true)
                } else if (mainViewModel.isSidePanelOpen && !isSidePanelSideBySide) {
                    // Drag over drag/drop or navigation views only when
                    // side panel is not open in side-by-side mode
                } else {
                    setItemDraggedOn(event.x, event.y)
                }
            }
            DragEvent.ACTION_DRAG_EXITED -> {
                // Leaving the grid also confirms the drag.
                setDragConfirmed(true)
                return true
            }
            DragEvent.ACTION_DROP -> {
                // A drop is refused while the overlay panel covers the grid.
                if (mainViewModel.isSidePanelOpen && !isSidePanelSideBySide) {
                    return false
                }

                val finalIndex = gridRecyclerViewAdapter?.getItemPosition(draggedItemPageKey) ?: -1
                // Commits only if the item really moved: for example, started at 5, now at 2, last
                // hover move to 2, so onItemDropped(2) is called.
                if (finalIndex != -1 && draggedItemStartIndex != finalIndex) {
                    if (draggedItemLastIndex != -1) {
                        gridRecyclerViewAdapter?.onItemDropped(draggedItemLastIndex)
                    }
                }
                return true
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                // Clears every piece of drag state; returns false when no drag from this grid was
                // active.
                draggedItemPageKey?.let {
                    setItemDragging(it, false)
                    if (!isSidePanelSideBySide) {
                        mainViewModel.requestSidePanelVisibility(false)
                    }
                    disableLongPressTimer(it)
                    setDragConfirmed(false)
                    draggedItemPageKey = null
                    draggedItemStartIndex = -1
                    draggedItemLastIndex = -1
                    return true
                }
                return false
            }
            else -> return false
        }

        // Reached by ENTERED and LOCATION events.
        return true
    }

    /**
     * Tells the holder of the given page that its drag stopped; it stops at the first match among
     * attached children.
     */
    private fun disableLongPressTimer(pageKey: PageKey) {
        gridRecyclerView?.let { recyclerView ->
            for (i in 0 until recyclerView.childCount) {
                val item = recyclerView.getChildAt(i)
                gridRecyclerView?.getChildViewHolder(item)?.let {
                    if (it is GridItemViewHolder) {
                        it.pageKey?.let { key ->
                            if (key == pageKey) {
                                it.onDragStopped()
                                return
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each call, whether true or false, also closes search and notifies the activity's action
     * listener, if it implements it.
     */
    private fun setDragConfirmed(confirmed: Boolean) {
        isDragConfirmed = confirmed
        gridViewModel.setIsBeingModified(confirmed)
        gridViewModel.closeSearch()
        (activity as? MainViewFragment.ActionListener)?.onStartDraggingPage()
    }

    /**
     * Stops the long-press timer on every attached cell.
     */
    fun stopLongPressTimer() {
        gridRecyclerView?.let { recyclerView ->
            for (i in 0 until recyclerView.childCount) {
                val item = recyclerView.getChildAt(i)
                (gridRecyclerView?.getChildViewHolder(item) as? GridItemViewHolder)?.stopLongPressTimer()
            }
        }
    }

    override fun smoothScrollTo(pageKey: PageKey) {
        if (gridRecyclerView != null && gridRecyclerViewAdapter != null) {
            val position = gridRecyclerViewAdapter!!.getItemPosition(pageKey)
            // Pages not in the adapter give a negative position and are skipped.
            if (position >= 0) {
                gridRecyclerView?.smoothScrollToPosition(position)
            }
        }
    }

    /**
     * Clears the dragged key when dragging is false, but still logs and refreshes the given page's
     * cell, so it redraws through isDragging.
     */
    fun setItemDragging(pageKey: PageKey?, dragging: Boolean) {
        draggedItemPageKey = if (dragging) pageKey else null
        pageKey?.let {
            val index = gridRecyclerViewAdapter?.getItemPosition(it) ?: -1
            TechnicalLoggerExt.logAction(logger, "MainViewFragment", if (dragging) "Page dragging" else "Page dropped") { pageKey.uuid() }
            if (index != -1) {
                gridRecyclerViewAdapter?.notifyItemChanged(index)
            }
        }
    }

    private fun onPopupMenuItemClick(item: MenuItem): Boolean {
        // Handled items clear openedPageMenuKey and return true; export keeps the key and falls
        // through to return false.
        openedPageMenuKey?.let { key ->
            when (item.itemId) {
                R.id.page_item_more_menu_move -> {
                    val pages = listOf(key)
                    openedPageMenuKey = null
                    // The move dialog only opens once a folder state has been published.
                    gridViewModel.folderUIState.value?.let {
                        FolderPickerDialog.toMovePages(pages).show(parentFragmentManager)
                    }
                    return true
                }
                R.id.page_item_more_menu_duplicate_page -> {
                    gridViewModel.duplicatePage(key)
                    openedPageMenuKey = null
                    return true
                }
                R.id.page_item_more_menu_delete -> {
                    val pages = listOf(key)
                    openedPageMenuKey = null
                    gridViewModel.moveToTrash(pages)
                    return true
                }
                R.id.page_item_more_menu_rename_page -> {
                    // Rename opens only if the view model knows the page.
                    gridViewModel.getPage(key)?.let { page ->
                        NoteNameDialog.newInstance(key, page.title)
                            .show(parentFragmentManager)
                    }
                    openedPageMenuKey = null
                    return true
                }
                R.id.page_item_more_menu_export -> {
                    // Export is gated by a feature check; the log records the exported key along
                    // with the current selection.
                    if (FeatureHelper.checkFeatureAvailable(
                            requireActivity(),
                            R.bool.export_enabled
                        )
                    ) {
                        val pageKeys = listOf(key)
                        TechnicalLoggerExt.logPagesDetails(
                            logger,
                            TAG,
                            "Export pages",
                            pageKeys,
                            gridViewModel.selectedPages
                        )
                        ExportDialog.newInstance(pageKeys).show(requireActivity().supportFragmentManager)
                    }
                }
            }
        }
        return false
    }

    /**
     * Runs when a popup is created: any previous popup is dismissed first, then the new one is
     * wired to this fragment's item handler.
     */
    private val popupMenuCreationListener = PopupUtils.PopupInfoMenuCallback { popupMenu, state ->
        resetPopupMenu()

        this@GridViewFragment.popupMenu = popupMenu?.apply {
            setOnMenuItemClickListener { item -> onPopupMenuItemClick(item) }
        }

        if (PAGE_ITEM_MORE_MENU == state.popupKey && openedPageMenuKey != null) {
            val pageModel = gridViewModel.getPage(openedPageMenuKey!!)
            // Export is disabled unless the page is found and reports itself exportable.
            val isExportable = pageModel?.isExportable == true

            popupMenu?.menu?.findItem(R.id.page_item_more_menu_export)?.isEnabled = isExportable
        }
    }

    /**
     * The adapter asks this object for drag state and forwards user actions to the view model.
     */
    private val gridAdapterCallback = object : GridRecyclerViewAdapter.Callback {

        override fun isDragging(pageKey: PageKey): Boolean {
            return pageKey == draggedItemPageKey
        }

        override fun isDragConfirmed(pageKey: PageKey): Boolean {
            val key = draggedItemPageKey
            // True only for the dragged page, and only after the drag passed the threshold or left
            // the grid.
            return key != null && isDragConfirmed && isDragging(pageKey)
        }

        override fun onPageClicked(pageKey: PageKey) {
            if (gridViewModel.isSelectionMode) {
                TechnicalLoggerExt.logAction(logger, "MainViewFragment", "Grid selection changed") {
                    "count=${gridViewModel.selectedPages.size} hasSelection=${gridViewModel.isSelectionMode}"
                }

                gridViewModel.togglePageSelection(pageKey)
            } else {
                gridViewModel.openPage(pageKey)
            }
        }

        override fun onSelectionChanged(pageKey: PageKey?) {
            pageKey?.let { gridViewModel.togglePageSelection(it) }
        }

        // Refused during search, when drag and drop is not activated, or without a view.
        override fun onDragStarted(view: View?, pageKey: PageKey): Boolean {
            val application = requireActivity().application as NeboApplication
            if (!gridViewModel.isSearchModeActive &&
                application.isDnDActivated() &&
                view != null) {

                view.tag = pageKey
                // Shadow touch offset is the last touch relative to the cell's padded origin:
                // touch x 250, view x 200, paddingStart 8 gives 42.
                val viewOriginInWindow = view.x + view.paddingStart
                val dragTouchX = (lastTouchPoint.x - viewOriginInWindow).toInt()
                val viewOriginYInWindow = view.y + view.paddingTop
                val dragTouchY = (lastTouchPoint.y - viewOriginYInWindow).toInt()

                // The key comes from the view's keyed tag, not from the pageKey argument; the cast
                // throws if that tag is not a PageKey.
                draggedItemPageKey = view.getTag(R.id.page_id_page_view_key) as PageKey
                draggedItemStartIndex =
                    if (gridRecyclerViewAdapter != null) gridRecyclerViewAdapter!!.getItemPosition(draggedItemPageKey) else 0
                val clipData = DragPageClipDataHelper.getPageClipData(draggedItemPageKey)
                // The start index is recorded before the row refresh and before the framework drag
                // begins.
                setItemDragging(draggedItemPageKey, true)
                PageDragShadowBuilder.startDrag(view, clipData, Point(dragTouchX, dragTouchY))
                return true
            }
            return false
        }

        override fun onMoreButtonClicked(x: Int, y: Int, pageKey: PageKey) {
            // Recorded before launch so the creation listener and item clicks can read it.
            openedPageMenuKey = pageKey
            PopupUtils.launchPopupMenu(
                    activity as Activity?,
                    PAGE_ITEM_MORE_MENU,
                    R.menu.page_item_more_menu,
                    Gravity.START,
                    androidx.appcompat.R.attr.actionOverflowMenuStyle,
                    x, y,
                    false,
                    popupMenuCreationListener)
        }

        override fun onBottomBarClicked(pageKey: PageKey) {
            // In selection mode the bottom bar toggles selection; otherwise it opens the rename
            // dialog.
            if (gridViewModel.isSelectionMode) {
                gridViewModel.togglePageSelection(pageKey)
            } else {
                gridViewModel.getPage(pageKey)?.let {
                    NoteNameDialog.newInstance(pageKey, it.title)
                        .show(parentFragmentManager)
                }
            }
        }

        override fun movePage(pageKey: PageKey, newPosition: Int) {
            gridViewModel.movePage(pageKey, newPosition)
        }

        override fun requestThumbnail(pageModel: PageModel) {
            gridViewModel.requestThumbnail(pageModel)
        }
    }

    private val itemTouchListener = object : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Only records the position and never intercepts, so scrolling and clicks work as
            // usual.
            lastTouchPoint.set(e.x, e.y)
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

        }
    }

    /**
     * Dismisses and unhooks the current popup and resets PopupUtils' shared state.
     */
    private fun resetPopupMenu() {
        popupMenu?.let {
            it.dismiss()
            it.setOnMenuItemClickListener(null)
        }
        popupMenu = null
        PopupUtils.reset()
    }

    override fun onStop() {
        super.onStop()
        resetPopupMenu()
        // Ends any drag's visual state along with the popup and toolbar elevation when the
        // fragment stops.
        setItemDragging(draggedItemPageKey, false)
        resetToolbarElevation()
    }

    companion object {
        const val TAG = "GridViewFragment"
        /**
         * popupKey checked by the creation listener to recognise this fragment's page menu.
         */
        private const val PAGE_ITEM_MORE_MENU = "PAGE_ITEM_MORE_MENU"

        @JvmStatic
        fun newInstance() = GridViewFragment()
    }
}
