/*
 * Shows the library as an expandable list of collections and their notebooks, and handles
 * pull-to-refresh sync, multi-selection and drag-and-drop of notebooks and pages. LiveData from
 * the shared LibraryViewModel, observed from onViewCreated, feeds loaded collections into
 * DmsAdapter through setupAdapter, while the search, sync and network observers update the search
 * bar, the sync toolbar and whether pull-to-refresh is enabled. App-level requests such as
 * creating, editing, trashing, moving pages and syncing go to the parent fragment through the
 * nested Callback interface. For drags, onInterceptTouchEvent records the last touch point,
 * onFolderDrag starts a notebook drag, and handleDmsDragging sends each drag event to the notebook
 * or page handlers. Those handlers share hover state and a main-thread handler that expands a
 * collapsed collection after 500 ms of hovering.
 */
package com.evtatec.nebo.dms.expandlist

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.graphics.Point
import android.graphics.PointF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.DragEvent
import android.view.DragEvent.ACTION_DRAG_ENDED
import android.view.DragEvent.ACTION_DRAG_ENTERED
import android.view.DragEvent.ACTION_DRAG_EXITED
import android.view.DragEvent.ACTION_DRAG_LOCATION
import android.view.DragEvent.ACTION_DRAG_STARTED
import android.view.DragEvent.ACTION_DROP
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtatec.android.utils.Navigator
import com.evtatec.android.utils.NestedFragment
import com.evtatec.android.utils.ScreenUtils
import com.evtatec.android.utils.SelectionMode
import com.evtatec.nebo.common.MainThreadBus
import com.evtatec.nebo.common.network.NeboNetworkState
import com.evtatec.nebo.common.network.NeboNetworkStateRepository
import com.evtatec.nebo.common.network.NeboNetworkStateRepositoryProvider
import com.evtatec.nebo.common.utils.PlatformUtils
import com.evtatec.nebo.dms.DragNotebookClipDataHelper
import com.evtatec.nebo.dms.DragPageClipDataHelper
import com.evtatec.nebo.dms.NotebookDragShadowBuilder
import com.evtatec.nebo.dms.R
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.nebo.dms.core.LibraryViewModel
import com.evtatec.nebo.dms.core.model.CollectionModel
import com.evtatec.nebo.dms.core.model.FolderModel
import com.evtatec.nebo.dms.event.OnDMSSyncStateChangedEvent
import com.evtatec.nebo.dms.views.SearchBar
import com.evtatec.nebo.dms.views.SyncToolbar
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.log.TechnicalLoggerProvider
import com.evtatec.snt.core.CollectionKey
import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.dms.DMSSyncState
import com.squareup.otto.Subscribe
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Content list of the library screen.
 */
class DmsContentListFragment : Fragment(), DmsAdapter.Callback, SwipeRefreshLayout.OnRefreshListener,
    RecyclerView.OnItemTouchListener, NestedFragment, SelectionMode.Callback {

    /**
     * Should be implemented by all parents to respond to app-level operation requests.
     */
    interface Callback {
        fun onNewFolderRequested()
        fun onNewCollectionRequested()
        fun onFolderClicked(notebookKey: NotebookKey)
        fun moveToTrash(notebookKeys: List<NotebookKey>)
        fun onEditSelection(selectedNotebookKey: NotebookKey)
        fun movePage(pageKey: PageKey, newNotebookKey: NotebookKey)
        fun onSyncRequested(folderModel: FolderModel)
        /**
         * These three members are read again on each use rather than cached: the two flags decide
         * whether the sync toolbar is shown and whether pull-to-refresh is enabled, and
         * searchLabel fills the no-results text.
         */
        val isAutoSyncEnabled: Boolean
        val isCloudConnected: Boolean
        val searchLabel: String?
    }

    /**
     * Set from the parent fragment in onAttach and cleared in onDetach, so every use goes through
     * a safe call and does nothing while detached.
     */
    private var callback: Callback? = null

    /**
     * View references are assigned in onCreateView and read through safe calls, so updates that
     * arrive before a view exists are skipped.
     */
    private var syncToolbar: SyncToolbar? = null
    private var searchBar: SearchBar? = null
    private var dmsRecyclerView: RecyclerView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var emptyState: View? = null
    private var emptySearch: View? = null
    private var emptySearchText: TextView? = null
    /**
     * Assigned in onCreate, so onViewCreated and doesCurrentNetworkProvideDownload rely on
     * onCreate having run first, which the fragment lifecycle provides.
     */
    private lateinit var networkStateRepository: NeboNetworkStateRepository

    @Deprecated("Repository shouldn't be used directly from UI layer but through ViewModel")
    private val libraryRepository: LibraryRepository by lazy {
        (requireActivity().application as LibraryRepository.Provider).provideLibraryRepository()
    }
    /**
     * Scoped to the activity, so this fragment shares the same ViewModel instance with the
     * activity and its other fragments.
     */
    private val libraryViewModel: LibraryViewModel by activityViewModels { LibraryViewModel.Factory }
    private val logger: TechnicalLogger by lazy { (requireActivity().application as TechnicalLoggerProvider).provideTechnicalLogger() }


    /**
     * Created once per fragment and kept across view recreation; onDestroyView detaches it from
     * the old RecyclerView instead of discarding it.
     */
    private val dmsAdapter = DmsAdapter(this)

    /**
     * Exposed to the adapter through isDragConfirmed(); it is reset to false when a notebook drag
     * ends.
     */
    private var isDragConfirmed = false

    /**
     * Return {true} if the empty selection mode should be kept active despite no selection.
     */
    private var isEmptySelectionEnabled = false

    // Drag&drop management
    private var isPageDragging = false
    private var isNotebookDragging = false
    /**
     * Set in onFolderDrag and cleared on ACTION_DRAG_ENDED; it stays null during page drags, so
     * notebook-only lookups receive a null key then.
     */
    private var draggedNotebook: FolderModel? = null
    /**
     * Drop target for a notebook drag, recomputed on every location event by
     * setCollectionDraggedOn; a drop with no target is rejected.
     */
    private var hoveredCollectionKey: CollectionKey? = null
    /**
     * Collection waiting to be auto-expanded. The runnable reads this field when it fires, so
     * clearing it also cancels the expansion, even for a post that is still queued.
     */
    private var currentHoveredCollectionKey: CollectionKey? = null
    /**
     * Stored in RecyclerView coordinates, the same space as the drag event coordinates received by
     * the list's drag listener.
     */
    private val lastTouchPoint = PointF()

    /**
     * Runs on the main looper, so the delayed expansion touches the adapter on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val expandCollectionRunnable = Runnable {
        currentHoveredCollectionKey?.let { dmsAdapter.expandCollection(it) }
    }

    /**
     * A null isSearchActive value counts as not searching and gives the normal library title.
     */
    override val titleRes: Int
        get() = if (libraryViewModel.isSearchActive.value == true) {
            R.string.search_toolbar_title
        } else {
            R.string.dms_notes_title
        }

    override val menuRes: Int
        get() = R.menu.dms_menu

    /**
     * Counts the top-level collection entries currently held by the adapter, not what the
     * repository holds.
     */
    @Deprecated("Should rely on business logic data model from {@link com.evtatec.nebo.dms.core.LibraryRepository}")
    private val collectionCount: Int
        get() = dmsAdapter.parentList.size

    /**
     * Sums the children of every collection, so collections holding 3 and 2 notebooks give 5; it
     * drives the select-all and select menu enablement.
     */
    @Deprecated("Should rely on business logic data model from {@link com.evtatec.nebo.dms.core.LibraryRepository}")
    val notebookCount: Int
        get() {
            val collectionCount = dmsAdapter.parentList
            var folderCount = 0
            for (collection in collectionCount) {
                folderCount += collection.childList.size
            }
            return folderCount
        }
    override var navigator: Navigator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast fails with ClassCastException if the application does not implement
        // NeboNetworkStateRepositoryProvider.
        networkStateRepository = (requireActivity().application as NeboNetworkStateRepositoryProvider).provideNeboNetworkStateRepository()
        isEmptySelectionEnabled = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val layout = inflater.inflate(R.layout.dms_list_content, container, false)

        syncToolbar = layout.findViewById(R.id.sync_toolbar)
        // Visible only when the cloud is not connected and auto sync is off. With no callback both
        // fallbacks are true, so the toolbar stays hidden.
        syncToolbar?.visibility = if (!(callback?.isCloudConnected ?: true) && !(callback?.isAutoSyncEnabled ?: true)) VISIBLE else GONE
        searchBar = layout.findViewById(R.id.search_bar)

        with(layout.findViewById<RecyclerView>(R.id.dms_recycler_view)) {
            adapter = dmsAdapter
            addOnItemTouchListener(this@DmsContentListFragment)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            itemAnimator?.changeDuration = 0
            // The drag listener sits on the RecyclerView itself, so event x and y are in list
            // coordinates, matching lastTouchPoint.
            setOnDragListener(::handleDmsDragging)
            dmsRecyclerView = this
        }

        with(layout.findViewById<SwipeRefreshLayout>(R.id.dms_list_content_refresh_layout)) {
            setOnRefreshListener(this@DmsContentListFragment)

            setColorSchemeColors(*resources.getIntArray(R.array.dms_cover_colors))
            val typedValue = TypedValue()
            // Resolves the theme's floating background colour and uses it as the spinner
            // background, so the spinner follows light and dark themes.
            requireContext().theme.resolveAttribute(android.R.attr.colorBackgroundFloating, typedValue, true)
            setProgressBackgroundColorSchemeColor(typedValue.data)
            swipeRefreshLayout = this
        }

        emptyState = layout.findViewById(R.id.dms_list_no_notebooks)
        // Both empty views start hidden; the first Loaded state decides which one, if any, is
        // shown.
        emptyState?.visibility = GONE

        emptySearch = layout.findViewById(R.id.dms_list_search_no_results)
        emptySearch?.visibility = GONE
        emptySearchText = layout.findViewById(R.id.dms_list_search_no_results_text)

        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they stop at onDestroyView and are added
        // again when the view is recreated.
        libraryViewModel.state.observe(viewLifecycleOwner, ::onStateUpdate)
        libraryViewModel.syncToolbarUIState.observe(viewLifecycleOwner, ::onSyncToolbarUpdate)
        libraryViewModel.isSearchActive.observe(viewLifecycleOwner, ::onSearchStateUpdate)
        libraryViewModel.isSearchProcessing.observe(viewLifecycleOwner, ::onSearchProcessingUpdate)
        libraryViewModel.searchHits.observe(viewLifecycleOwner, ::onSearchHitsUpdate)
        libraryViewModel.notebookSyncUIStates.observe(viewLifecycleOwner, ::onNotebookSyncStatesUpdate)
        networkStateRepository.neboNetworkState.observe(viewLifecycleOwner, ::onNetworkStatusUpdate)
    }

    override fun onStart() {
        super.onStart()
        // Bus registration is limited to the started state, so sync events arrive only while the
        // fragment is visible.
        MainThreadBus.eventBus.register(this)
        // Brings back the no-results view when returning to a search whose result list is still
        // empty.
        if (libraryViewModel.isSearching && dmsAdapter.itemCount == 0) {
            setEmptySearch(true)
        }
        // Passing true lets the spinner show if the repository is already REFRESHING when the
        // screen starts.
        updateRefreshingState(true)
    }

    override fun onStop() {
        MainThreadBus.eventBus.unregister(this)
        super.onStop()
    }

    override fun onDestroyView() {
        syncToolbar = null
        // Clearing the adapter lets the destroyed RecyclerView be released while the fragment
        // keeps the adapter for its next view.
        dmsRecyclerView?.adapter = null
        dmsRecyclerView = null
        swipeRefreshLayout = null
        emptySearch = null
        emptyState = null
        emptySearchText = null
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both onAttach overloads run the same assignment; if both are called, the second one
        // stores the same value again.
        onAttachInternal()
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        onAttachInternal()
    }

    private fun onAttachInternal() {
        try {
            // The nullable cast yields null when there is no parent fragment; a parent that does
            // not implement Callback throws ClassCastException, which is logged and leaves
            // callback unchanged.
            callback = parentFragment as Callback?
        } catch (e: ClassCastException) {
            Log.e(TAG, "Parent fragment should implement " +
                    Callback::class.java.simpleName)
        }

    }

    override fun onDetach() {
        callback = null
        super.onDetach()
    }

    internal fun onSyncToolbarUpdate(syncToolbarUIState: LibraryViewModel.SyncToolbarUIState) {
        syncToolbar?.update(syncToolbarUIState)
    }

    /**
     * Pushes every notebook's progress into the adapter, one call per entry in the list.
     */
    internal fun onNotebookSyncStatesUpdate(notebookStates: List<LibraryViewModel.NotebookSyncUIState>) {
        notebookStates.forEach {
            dmsAdapter.setNotebookSyncProgress(it.notebookKey, it.amountDone, it.totalAmount)
        }
    }

    internal fun onStateUpdate(state: LibraryViewModel.State) {
        // Only Loaded states replace the list; other states leave the current content shown.
        if (state is LibraryViewModel.State.Loaded) {
            setupAdapter(state.filteredCollections)
        }
    }

    /**
     * Decides the empty views before swapping data: an empty list while searching shows the
     * no-results view, and an empty list otherwise shows the empty-library view. The options menu
     * is invalidated because its enablement depends on the adapter's counts.
     */
    private fun setupAdapter(parentList: List<CollectionModel>) {
        val isSearching = libraryViewModel.isSearching
        val isEmpty = parentList.isEmpty()
        val doShowSearchEmptyView = isEmpty && isSearching
        setEmptySearch(doShowSearchEmptyView)
        setEmptyState(isEmpty && !isSearching)
        dmsAdapter.setParentList(parentList, true)
        navigator?.invalidateOptionsMenu()

        // Keep the current notebook open
        selectNotebook(libraryViewModel.openNotebookKey.value)
    }

    fun refresh() {
        // The spinner is shown right away; later calls to updateRefreshingState turn it off unless
        // the repository reports REFRESHING for a user action.
        swipeRefreshLayout?.isRefreshing = true
        libraryViewModel.refreshSyncState()

        // Unlike updateRefreshingState, this path ignores hasSeenOutdatedDialog, so each manual
        // refresh in the OUTDATED state shows the alert.
        if(libraryRepository.dmsSyncState === DMSSyncState.OUTDATED) {
            showDmsOutdatedAlert()
        }
    }

    private fun selectNotebook(notebookKey: NotebookKey?) {
        // Passing null to the adapter is allowed; only a non-null key goes on to scroll and expand
        // its collection.
        dmsAdapter.openNotebook(notebookKey)
        notebookKey?.let { openNotebookCollection(it) }
    }

    private fun showDmsOutdatedAlert() {
        // Set before showing, so updateRefreshingState will not open a second copy of the dialog;
        // the dialog cannot be cancelled, so one of its two buttons must close it.
        libraryViewModel.hasSeenOutdatedDialog = true
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.sync_header_paused)
            .setMessage(R.string.sync_dialog_message_outdated)
            .setPositiveButton(R.string.sync_dialog_positive_outdated, { _, _ -> PlatformUtils.openPlayStore(requireContext()) })
            .setNegativeButton(R.string.sync_dialog_negative_outdated, { dialog, _ -> dialog.dismiss() })
            .setCancelable(false)
            .show()
    }

    /**
     * Put this in public scope so it can be called from outside.
     */
    fun onNotebookOpenChange(updatedNotebookKey: NotebookKey?) {
        selectNotebook(updatedNotebookKey)
    }

    /**
     * Scroll to the position of a specified notebook and expand its collection.
     *
     * @param notebookKey The notebook key
     */
    private fun openNotebookCollection(notebookKey: NotebookKey) {
        val collectionKey = libraryRepository.getCollectionKeyFromNotebookKey(notebookKey)
        val scrollTo = dmsAdapter.getFlatChildPosition(collectionKey, notebookKey)
        // Only positive positions scroll; position 0 or a negative value leaves the scroll as it
        // is, and the collection is expanded in every case.
        if (scrollTo > 0) {
            dmsRecyclerView?.scrollToPosition(scrollTo)
        }
        dmsAdapter.expandCollection(collectionKey)
    }

    override fun onFolderClicked(notebook: FolderModel) {
        callback?.onFolderClicked(notebook.notebookKey)
    }

    override fun onRefresh() {
        refresh()
    }

    internal fun onNetworkStatusUpdate(networkState: NeboNetworkState) {
        // Passing false turns off the spinner, and refresh enablement is recomputed because it
        // depends on doesCurrentNetworkProvideDownload.
        updateRefreshingState(false)

        // Refresh the item views so they reflect the new network state
        dmsAdapter.notifyDataSetChanged()
    }

    /**
     * Called on the main thread through MainThreadBus while registered between onStart and onStop;
     * mUserAction controls whether the spinner may show.
     */
    @Subscribe
    fun onDMSSyncStateChangedEvent(event: OnDMSSyncStateChangedEvent) {
        // There is an update on notebook count, so we need to trigger this.
        onSelectionUpdated(selection.size)
        updateRefreshingState(event.mUserAction)
    }

    /**
     * Does nothing while no view exists. Pull-to-refresh is enabled only when all six conditions
     * hold: auto sync off, cloud connected, network allows transfer, state not SYNCING, not
     * searching and no forward-compatibility issue. If any one fails, for example during a search,
     * it is disabled.
     */
    private fun updateRefreshingState(userAction: Boolean) {
        // Disable pull-to-refresh when a manual sync isn't possible
        if (swipeRefreshLayout != null) {
            val dmsSyncState = libraryRepository.dmsSyncState
            val isAutosyncEnabled = callback?.isAutoSyncEnabled ?: false
            val isConnected = callback?.isCloudConnected ?: false
            val isSyncAvailable = DMSSyncState.SYNCING != dmsSyncState
            val hasPullIssue = libraryRepository.hasForwardCompatibilityIssue

            if (dmsSyncState === DMSSyncState.OUTDATED && !libraryViewModel.hasSeenOutdatedDialog) {
                showDmsOutdatedAlert()
            }

            val isRefreshEnabled = !isAutosyncEnabled
                    && isConnected
                    && doesCurrentNetworkProvideDownload()
                    && isSyncAvailable
                    && !libraryViewModel.isSearching
                    && !hasPullIssue

            swipeRefreshLayout?.isEnabled = isRefreshEnabled
            // The spinner is forced off unless the state is REFRESHING and the update comes from a
            // user action.
            swipeRefreshLayout?.isRefreshing = dmsSyncState === DMSSyncState.REFRESHING && userAction
        }
    }

    /**
     * Returns false when searching or during cloud sync, so no drag starts. Example offset: a last
     * touch at (120, 340) over a row at (0, 300) gives (120, 40), which keeps the shadow under the
     * finger.
     */
    override fun onFolderDrag(view: View, folderModel: FolderModel): Boolean {
        // Dragging is only allowed when the user is not searching and no synchronization is ongoing
        if (!libraryViewModel.isSearching && !libraryRepository.isCloudSyncOngoing()) {
            // Delta between the view left up corner (x, y); and the position where the user touched the view the last time (lastTouchPoint.x, lastTouchPoint.y)
            val point = Point((lastTouchPoint.x - view.x).toInt(), (lastTouchPoint.y - view.y).toInt())

            draggedNotebook = folderModel
            view.tag = folderModel.notebookKey
            return NotebookDragShadowBuilder.startDrag(view, DragNotebookClipDataHelper.getNotebookClipData(folderModel.notebookKey), point)
        }
        return false
    }

    private fun startSelectionMode() {
        // The flag is raised before the mode starts, so the still-empty selection is not treated
        // as a reason to leave the mode.
        isEmptySelectionEnabled = true
        navigator?.startSelectionMode()
    }

    override fun onCreateSelectionMode(mode: SelectionMode, menu: Menu): Boolean {
        // The idea is to prevent auto deselection because of blank selection
        isEmptySelectionEnabled = true
        mode.menuInflater.inflate(R.menu.notebook_selection_menu, menu)

        // All rows are rebound so they redraw with selection mode active.
        dmsAdapter.notifyDataSetChanged()
        return true
    }

    override fun onPrepareSelectionMode(mode: SelectionMode, menu: Menu): Boolean {
        // Edit needs exactly one selected, supported notebook; delete needs at least one. Both are
        // disabled during search or cloud sync. With 2 of 5 notebooks selected, select-all and
        // unselect-all are both enabled.
        val currentSelectionSize = selection.size
        val isSearching = libraryViewModel.isSearching
        val isCloudSyncOngoing = libraryRepository.isCloudSyncOngoing()
        val editSelectionSupported = if (currentSelectionSize == 1) {
            dmsAdapter.getItem(selection[0])?.isSupported ?: false
        } else {
            false
        }
        menu.findItem(R.id.notebook_edit_selection)?.isEnabled = !isSearching && !isCloudSyncOngoing && editSelectionSupported
        menu.findItem(R.id.notebook_delete_selection)?.isEnabled = currentSelectionSize > 0 && !isSearching && !isCloudSyncOngoing
        menu.findItem(R.id.notebook_select_all)?.isEnabled = currentSelectionSize < notebookCount
        menu.findItem(R.id.notebook_unselect_all)?.isEnabled = currentSelectionSize > 0

        mode.title = resources.getQuantityString(R.plurals.folder_selected_count, currentSelectionSize,
            currentSelectionSize)

        return false
    }

    override fun onSelectionItemClicked(mode: SelectionMode, item: MenuItem): Boolean {
        // Takes one snapshot from the adapter so the size check and the item read use the same
        // list.
        val selection = selection
        val singleSelection = selection.size == 1

        when (item.itemId) {
            R.id.notebook_edit_selection -> {
                if (singleSelection) {
                    callback?.onEditSelection(selection[0])
                }
            }
            R.id.notebook_delete_selection -> {
                if (selection.isNotEmpty()) {
                    callback?.moveToTrash(selection)
                }
            }
            R.id.notebook_select_all -> selectAll()
            R.id.notebook_unselect_all -> clearSelection()
        }

        return false
    }

    override fun onDestroySelectionMode(mode: SelectionMode) {
        // We don't consider notebook selection again
        isEmptySelectionEnabled = false
        // We need to clear selection on releasing selection mode
        clearSelection()

        dmsAdapter.notifyDataSetChanged()
    }

    /**
     * Starts the mode when items become selected and none is active, and stops it when the count
     * drops to zero while active. Otherwise it refreshes the mode menu and drops the
     * empty-selection allowance, so a later empty selection can close the mode.
     */
    override fun onSelectionUpdated(selectedItems: Int) {
        val currentNavigator = navigator ?: return
        val hasSelectionMode = currentNavigator.hasSelectionMode()

        if (selectedItems > 0 && !hasSelectionMode) {
            currentNavigator.startSelectionMode()
            return
        } else if (selectedItems == 0 && hasSelectionMode) {
            currentNavigator.stopSelectionMode()
            return
        }

        isEmptySelectionEnabled = false
        currentNavigator.invalidateSelectionMode()
    }

    override fun isEmptySelectionEnabled(): Boolean {
        return isEmptySelectionEnabled
    }

    /**
     * @return The list of currently ticked folders.
     */
    val selection: List<NotebookKey>
        get() = dmsAdapter.selection


    private fun selectAll() {
        dmsAdapter.selectAll()
    }

    private fun clearSelection() {
        dmsAdapter.clearSelection()
    }

    /**
     * Sync requests go to the parent, while a cancel goes straight to the repository.
     */
    override fun onSyncRequested(folderModel: FolderModel) {
        callback?.onSyncRequested(folderModel)
    }

    override fun onSyncCancelRequested(folderModel: FolderModel) {
        libraryRepository.cancelSync(folderModel.notebookKey)
    }

    /**
     * Determine whether the current network allows downloads.
     *
     * @return A boolean describing whether the current network allows synchronization downloads.
     */
    override fun doesCurrentNetworkProvideDownload(): Boolean {
        // A network state that has not been emitted yet counts as not allowing downloads.
        val networkState = networkStateRepository.neboNetworkState.value
        return networkState != null && networkState.isDataTransferAllowed
    }

    override fun isDragConfirmed(): Boolean {
        return isDragConfirmed
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Caching the last touch point for when selecting and dragging the view
        // If we use the onDragListener's onDrag's event x and y: we get instead the left corner's view x and y because the view is being dragged
        lastTouchPoint.set(e.x, e.y)
        // Never intercepts, so the list keeps normal touch handling; the method only records
        // coordinates for a later drag start.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        // Not needed.
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // Not needed.
    }

    /**
     * Handles notebook drags on each location event. Example: with the list's top at 0 and a
     * margin of 60 px, y = 40 scrolls to the item before the first fully visible one, clamped at
     * 0; near the bottom it scrolls one item past the last fully visible one, clamped to the last
     * position.
     */
    private fun setCollectionDraggedOn(dragEventX: Float, dragEventY: Float) {
        if (dragEventY < 0f) {
            return // Ignore drag positions above the list
        }

        dmsRecyclerView?.apply {
            val linearLayoutManager = layoutManager as? LinearLayoutManager ?: return

            // The scroll margin is computed in millimeters to adapt it to the screen size
            // With Y=0 at the top of the recyclerView:
            //  - autoScrollUp triggered when                        Y <  collectionScrollMargin
            //  - autoScrollDown triggered when Y > dmsRecyclerView.getBottom() - collectionScrollMargin
            val collectionScrollMargin = ScreenUtils.mmToPx(this@DmsContentListFragment.context, 10.0f)
            val autoScrollUp = dragEventY < top + collectionScrollMargin
            val autoScrollDown = dragEventY > bottom - collectionScrollMargin
            when {
                autoScrollUp -> linearLayoutManager.scrollToPosition(
                    max(linearLayoutManager.findFirstCompletelyVisibleItemPosition() - 1, 0))
                autoScrollDown -> linearLayoutManager.scrollToPosition(
                    min(linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1,
                        adapter!!.itemCount - 1))
            }

            // If we find a collection in which the user is dragging their view in we set the found
            // collection key to the hoveredCollectionKey, which is the drag listener's current recyclerview hovered item.
            // Conditions for a collection to be dragged-on:
            // 1° dragged y event starts above the collection's childView bottom but below the collection's childView top
            // 2° dragged x event starts left the collection's childView right side but right the collection's childView left side
            hoveredCollectionKey = null
            // Checks visible rows in order and stops at the first valid target. A collection
            // header becomes the target itself, and a notebook row makes its parent collection the
            // target; the dragged notebook's own collection is never chosen, so it cannot be
            // dropped where it already is.
            for (childIndex in 0 until childCount) {
                val childView = getChildAt(childIndex)
                val draggedOnCollection = childView.top < dragEventY
                        && childView.bottom > dragEventY
                        && childView.left < dragEventX
                        && childView.right > dragEventX

                val childViewHolder = getChildViewHolder(childView)
                if (childViewHolder is CollectionItemViewHolder) {
                    val collection = childViewHolder.getCollection()
                    if (draggedOnCollection && collection != null) {
                        // The timer restarts only when the hovered collection changes, so staying
                        // on one collapsed header lets the 500 ms expansion fire.
                        if (collection.collectionKey != currentHoveredCollectionKey) {
                            currentHoveredCollectionKey = null
                            this@DmsContentListFragment.handler.removeCallbacks(expandCollectionRunnable)
                            if (!collection.isExpanded) {
                                currentHoveredCollectionKey = collection.collectionKey
                                this@DmsContentListFragment.handler.postDelayed(expandCollectionRunnable, 500)
                            }
                        }
                        val collectionKeyFromNotebookKey =
                            libraryRepository.getCollectionKeyFromNotebookKey(draggedNotebook?.notebookKey)
                        // The collection key of the dragged notebook has to be different from the one that we have just hovered on
                        if (collection.collectionKey != collectionKeyFromNotebookKey) {
                            hoveredCollectionKey = collection.collectionKey
                            break // Stop research
                        }
                    }
                } else if (childViewHolder is NotebookItemViewHolder) {
                    // Hovering a notebook row cancels any pending header expansion before the
                    // row's collection is considered.
                    if (draggedOnCollection) {
                        currentHoveredCollectionKey = null
                        this@DmsContentListFragment.handler.removeCallbacks(expandCollectionRunnable)
                        // The collection key of the Notebook has to be different from the one that we have just hovered on
                        val collectionKey = libraryRepository.getCollectionKeyFromNotebookKey(childViewHolder.getNotebook().notebookKey)
                        if (collectionKey != libraryRepository.getCollectionKeyFromNotebookKey(draggedNotebook?.notebookKey)) {
                            hoveredCollectionKey = collectionKey
                            break // Stop research
                        }
                    }
                }
            }

            // A second pass highlights the target header and every visible notebook belonging to
            // it, so the whole group reads as one drop zone; rows outside it are un-highlighted.
            for (flatIndex in 0 until childCount) {
                val flatChild = getChildAt(flatIndex)
                val flatChildViewHolder = getChildViewHolder(flatChild)
                if (flatChildViewHolder is CollectionItemViewHolder) {
                    flatChildViewHolder.getCollection()?.let {
                        flatChildViewHolder.setDraggedOn(hoveredCollectionKey == it.collectionKey)
                    }
                } else if (flatChildViewHolder is NotebookItemViewHolder) { // The Notebook should be highlighted if the user drags it above its collection parent
                    flatChildViewHolder.getNotebook()?.let {
                        val hoveredNotebookCollectionKey = libraryRepository.getCollectionKeyFromNotebookKey(it.notebookKey)
                        if (hoveredNotebookCollectionKey != null) {
                            flatChildViewHolder.setNotebookDraggedOn(hoveredCollectionKey == hoveredNotebookCollectionKey)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returning false from ACTION_DRAG_STARTED means the list receives no further events for that
     * drag, so only page and notebook clip types are followed.
     */
    private fun handleDmsDragging(v: View, event: DragEvent): Boolean {
        when (event.action) {
            ACTION_DRAG_STARTED -> {
                val clipDescription = event.clipDescription
                isPageDragging = clipDescription?.hasMimeType("application/vnd.nebo_page") ?: false
                isNotebookDragging = clipDescription?.hasMimeType("application/vnd.nebo_notebook") ?: false

                // Handle interest in any of the below events
                if (!isPageDragging) {
                    logger.logTrace( "[DmsContentListFragment] Notebook drag started ${draggedNotebook?.notebookKey}")
                }
                return isPageDragging || isNotebookDragging
            }

            ACTION_DRAG_ENTERED -> {
                if (isPageDragging) {
                    // During a page drag all rows are rebound when the drag enters or leaves the
                    // list.
                    dmsAdapter.notifyDataSetChanged()
                } else {
                    logger.logTrace("[DmsContentListFragment] Notebook drag entered ${draggedNotebook?.notebookKey}")
                }
                return true
            }

            ACTION_DRAG_EXITED -> {
                if (isPageDragging) {
                    dmsAdapter.notifyDataSetChanged()
                    // Leaving the list during a page drag cancels any pending collection
                    // expansion.
                    currentHoveredCollectionKey = null
                    handler.removeCallbacks(expandCollectionRunnable)
                    setNotebookDraggedOn(-1f)
                    return true
                }
                if (isNotebookDragging) {
                    logger.logTrace("[DmsContentListFragment] Notebook drag exited ${draggedNotebook?.notebookKey}")
                    // Only confirm the drag when a notebook is actually being dragged
                    if (draggedNotebook != null) {
                        // A notebook dragged out of the list is confirmed regardless of how far it
                        // moved.
                        setDragConfirmed(true)
                    }
                    return true
                }
            }

            ACTION_DRAG_LOCATION -> {
                if (isPageDragging) {
                    setNotebookDraggedOn(event.y)
                    return true
                }
                if (isNotebookDragging) {
                    // The drag is confirmed once either axis differs by more than 48 dp from the
                    // last touch point, both in the list's own coordinates.
                    val errorMargin = ScreenUtils.dpToPx(context, 48f)
                    // Confirm the drag once the notebook has been moved over a certain distance (error margin)
                    if (abs(event.y - lastTouchPoint.y) > errorMargin ||
                        abs(event.x - lastTouchPoint.x) > errorMargin) {
                        setDragConfirmed(true)
                    }
                    setCollectionDraggedOn(event.x, event.y)
                    return true
                }
            }

            ACTION_DROP -> {
                if (isPageDragging) {
                    // A page drop counts as handled only when the move was made and a parent
                    // callback exists.
                    return setPageDropped(event.clipData, event.y) && (callback != null)
                }

                if (isNotebookDragging) {
                    // A notebook drop needs both a dragged notebook and a target collection;
                    // otherwise the drop is refused.
                    val draggedNotebook = draggedNotebook ?: return false
                    val hoveredCollectionKey = hoveredCollectionKey ?: return false
                    logger.logTrace("[DmsContentListFragment] Folder drag dropped ${draggedNotebook.notebookKey}")
                    clearSelection()
                    // Keeps the notebook's name and colour and changes only its collection, then
                    // expands the target so the moved notebook is visible.
                    libraryViewModel.editFolder(
                        draggedNotebook.notebookKey,
                        hoveredCollectionKey,
                        draggedNotebook.name,
                        draggedNotebook.color
                    )
                    dmsAdapter.expandCollection(hoveredCollectionKey)

                    return true
                }
            }

            // For notebook drags, clears the highlights on visible rows, stops the dragging state
            // only on the dragged notebook's row, and resets all drag state for the next drag.
            ACTION_DRAG_ENDED -> {
                if (isNotebookDragging) {
                    logger.logTrace("[DmsContentListFragment] Notebook drag ended ${draggedNotebook?.notebookKey}")

                    val dmsRecyclerView = dmsRecyclerView ?: return false
                    // If a drag event has been stopped, we want to turn off all collection and notebook hovered-on views.
                    for (childIndex in 0 until dmsRecyclerView.childCount) {
                        val childView = dmsRecyclerView.getChildAt(childIndex)
                        val childViewHolder = dmsRecyclerView.getChildViewHolder(childView)
                        if (childViewHolder is CollectionItemViewHolder) { //Setting our collection folders to not-hovered-on-drag
                            childViewHolder.setDraggedOn(false)
                        } else if (childViewHolder is NotebookItemViewHolder) { //Setting Notebook to not-hovered-on-drag
                            childViewHolder.setNotebookDraggedOn(false)
                            if (childViewHolder.getNotebook() == draggedNotebook) {
                                // Only the dragged notebook's itemView stops its dragging state
                                childViewHolder.onDragStopped()
                            }
                        }
                    }

                    // Reset to default
                    setDragConfirmed(false)
                    draggedNotebook = null
                    hoveredCollectionKey = null
                    isNotebookDragging = false
                    return true
                }

                if (isPageDragging) {
                    // Page drags rebind all rows and clear the page flag; the method returns false
                    // for this case.
                    dmsAdapter.notifyDataSetChanged()
                    isPageDragging = false
                    return false
                }
            }

            else -> return false
        }
        // Reached when a drop, location or exit event matches neither drag type.
        return false
    }


    /**
     * Handles page drags, and only the y axis is tested. It highlights the notebook row under the
     * finger as the drop target, schedules expansion of a collapsed header after 500 ms, and
     * cancels a pending expansion over any other row. Scrolling is clamped to the adapter's item
     * range.
     */
    private fun setNotebookDraggedOn(dragEventY: Float) {
        if (dragEventY < 0f) {
            return // A negative y resets nothing here and is ignored
        }

        dmsRecyclerView?.apply {
            val linearLayoutManager = layoutManager as? LinearLayoutManager ?: return

            // The scroll margin is computed in millimeters to adapt it to the screen size
            // With Y=0 at the top of the recyclerView:
            //  - autoScrollUp triggered when                        Y <  collectionScrollMargin
            //  - autoScrollDown triggered when Y > dmsRecyclerView.getBottom() - collectionScrollMargin
            val collectionScrollMargin = ScreenUtils.mmToPx(this@DmsContentListFragment.context, 10.0f)
            val autoScrollUpUp = dragEventY < top + collectionScrollMargin
            val autoScrollDown = dragEventY > bottom - collectionScrollMargin
            val firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
            val lastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition()
            when {
                autoScrollUpUp ->  linearLayoutManager.scrollToPosition((firstCompletelyVisibleItemPosition - 1).coerceAtLeast(0))
                autoScrollDown -> linearLayoutManager.scrollToPosition((lastCompletelyVisibleItemPosition + 1).coerceAtMost(dmsAdapter.itemCount - 1))
            }

            // An item is dragged-on when the dragged y event is above the childView bottom but below the childView top
            for (childIndex in 0 until childCount) {
                val childView = getChildAt(childIndex)
                val draggedOnItem = childView.top < dragEventY && childView.bottom > dragEventY

                val childViewHolder = getChildViewHolder(childView)
                if (childViewHolder is NotebookItemViewHolder) {
                    if (draggedOnItem) {
                        //Stop hovering over the Notebook's collection if hovering over the notebook
                        currentHoveredCollectionKey = null
                        this@DmsContentListFragment.handler.removeCallbacks(expandCollectionRunnable)
                    }
                    childViewHolder.setDraggedOn(draggedOnItem)
                } else if (childViewHolder is CollectionItemViewHolder) {
                    if (draggedOnItem) {
                        childViewHolder.getCollection()?.let { collection ->
                            if (collection.collectionKey != currentHoveredCollectionKey) {
                                currentHoveredCollectionKey = null // Remove the previous post
                                this@DmsContentListFragment.handler.removeCallbacks(expandCollectionRunnable)
                                if (!collection.isExpanded) {
                                    currentHoveredCollectionKey = collection.collectionKey
                                    // Expand the hovered item for automatic mode after 500ms
                                    this@DmsContentListFragment.handler.postDelayed(expandCollectionRunnable, 500)
                                }
                            }
                        }
                    }
                } else if (draggedOnItem) {
                    //Stop hovering over the Notebook's collection if hovering over another collection child
                    currentHoveredCollectionKey = null
                    this@DmsContentListFragment.handler.removeCallbacks(expandCollectionRunnable)
                }
            }
        }
    }

    /**
     * Finds the notebook row whose vertical span contains the drop y, looks up the page's source
     * notebook, and moves the page through the parent only when isPageDroppable agrees.
     */
    private fun setPageDropped(clipData: ClipData, dragEventY: Float): Boolean {
        val draggedPageKey = DragPageClipDataHelper.getPageKey(clipData)
        var draggedOverNotebook: FolderModel? = null
        val dmsRecyclerView = dmsRecyclerView ?: return false

        // Get the hovered Notebook
        for (index in 0 until dmsRecyclerView.childCount) {
            val childView = dmsRecyclerView.getChildAt(index)
            val childViewHolder = dmsRecyclerView.getChildViewHolder(childView)
            if (childViewHolder is NotebookItemViewHolder) {
                if (childView.top < dragEventY && childView.bottom > dragEventY) {
                    draggedOverNotebook = childViewHolder.getNotebook()
                }
            }
        }

        // That's the notebook we're dragging a page from
        val draggedNotebookKey = libraryRepository.getNotebookKeyFromPageKey(draggedPageKey!!)

        return if (isPageDroppable(draggedNotebookKey, draggedOverNotebook)) {
            draggedOverNotebook?.let {
                val currentCallback = callback ?: return false
                currentCallback.movePage(draggedPageKey, it.notebookKey)
                logger.logTrace("Page ${draggedPageKey.uuid()} from notebook ${draggedNotebookKey?.uuid()} dropped into notebook ${it.notebookKey.uuid()}")
                true
            } ?: false
        } else {
            false
        }
    }

    /**
     * Example: a page from notebook A dropped on valid, supported notebook B is accepted; dropped
     * back on A, or on a corrupted or unsupported notebook, it is refused.
     */
    private fun isPageDroppable(draggedNotebookKey: NotebookKey?, draggedOverNotebook: FolderModel?): Boolean {
        if (draggedOverNotebook == null) { // No dragged over notebook
            return false
        }

        if (!draggedOverNotebook.isValid || !draggedOverNotebook.isSupported) {
            // If Notebook is corrupted or not supported by current app, we can't allow Drop
            return false
        }

        // Can't drop a notebook's page into its own notebook
        return draggedNotebookKey != draggedOverNotebook.notebookKey
    }

    /**
     * Showing either empty view hides the other one, while hiding one leaves the other as it was.
     */
    private fun setEmptyState(doShowEmptyStateView: Boolean) {
        emptyState?.visibility = if (doShowEmptyStateView) VISIBLE else GONE
        if (doShowEmptyStateView) {
            emptySearch?.visibility = GONE
        }
    }

    private fun setEmptySearch(doShowSearchEmptyView: Boolean) {
        emptySearch?.visibility = if (doShowSearchEmptyView) VISIBLE else GONE
        if (doShowSearchEmptyView) {
            // The search label falls back to an empty string when the callback or its label is
            // missing.
            emptySearchText?.text = getString(R.string.dms_list_search_no_results_subtext, callback?.searchLabel ?: "")
            //Without it, no results empty state and empty state may appear at the same time
            emptyState?.visibility = GONE
        }
    }

    internal fun onSearchStateUpdate(isSearchActive: Boolean) {
        searchBar?.visibility = if (isSearchActive) VISIBLE else GONE
        // Refresh availability depends on the search state
        updateRefreshingState(true)
    }

    internal fun onSearchProcessingUpdate(isSearchProcessing: Boolean) {
        //  Show/Hide the progress bar
        searchBar?.showProgress(isSearchProcessing)
    }

    internal fun onSearchHitsUpdate(hits: Map<NotebookKey, Int>) {
        // The notebook and note totals are read from libraryViewModel.notebookHits and shown in
        // the search bar.
        val (notebookCount, noteCount) = libraryViewModel.notebookHits
        searchBar?.setSearchResult(notebookCount, noteCount)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Enablement is applied only when the menu has visible items.
        if (menu.hasVisibleItems()) {
            // Disable adding item during search
            menu.findItem(R.id.side_panel_add)?.isEnabled = !libraryViewModel.isSearching
            // Add a folder is disabled if no collection exists
            menu.findItem(R.id.dms_fab_more_menu_new_notebook)?.isEnabled = collectionCount > 0

            // Enable selection if there is at least one notebook in the library
            menu.findItem(R.id.side_panel_select)?.isEnabled = notebookCount > 0
        }
    }

    /**
     * Returns true only for the three items handled here; every other item is left to other
     * handlers.
     */
    override fun onMenuItemClicked(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.dms_fab_more_menu_new_notebook -> {
                callback?.onNewFolderRequested()
                return true
            }
            R.id.dms_fab_more_menu_new_folder -> {
                callback?.onNewCollectionRequested()
                return true
            }
            R.id.side_panel_select -> {
                startSelectionMode()
                return true
            }
        }
        return false
    }

    companion object {

        const val TAG = "DmsContentListFragment"

        /**
         * Creates the fragment with no arguments; all state comes from the shared ViewModel and
         * the parent callback.
         */
        fun newInstance(): DmsContentListFragment {
            return DmsContentListFragment()
        }
    }

}
