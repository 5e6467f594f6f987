package com.evtatec.nebo.dms.core

import android.util.Log
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.evtatec.nebo.account.backend.Backend
import com.evtatec.nebo.common.network.NeboNetworkState
import com.evtatec.nebo.common.network.NeboNetworkStateRepository
import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.dms.DMSSyncState
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext


/**
 * Central coordinator for automatic cloud synchronization in the DMS library.
 *
 * AutoSyncTimerManager manages the timing and execution of background sync operations.
 *
 * Key features:
 * - Configurable sync intervals for different use cases
 * - Automatic pause/resume on backup operations
 */
class AutoSyncTimerManager(
    private val libraryRepository: LibraryRepository,
    internal val syncHelper: SyncHelper,
    private val backend: Backend,
    private val networkStateRepository: NeboNetworkStateRepository,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private var gridViewIntervalSeconds: Long = GRID_VIEW_INTERVAL_SECONDS,
    private var pageEditingIntervalSeconds: Long = PAGE_EDITING_INTERVAL_SECONDS,
    private var multiEditorPageEditingIntervalSeconds: Long = MULTI_EDITOR_PAGE_EDITING_INTERVAL_SECONDS,
) : IAutoSyncTimerManager {

    // State management (accessed by class + nested listeners)
    @Volatile
    private var isEnabled = false

    @Volatile
    private var isPaused = false

    // State management (accessed by nested listeners)
    @Volatile
    internal var isPageEditingMode = false

    /**
     * This holds the single pending timer job, or null when none is scheduled. It is replaced only
     * while syncJobMutex is held.
     */
    @Volatile
    internal var syncJob: Job? = null

    // Mutex to protect syncJob access from concurrent setter and cancellation contexts
    internal val syncJobMutex = Mutex()

    // Atomic flag to prevent concurrent syncs
    private val isSyncing = AtomicBoolean(false)

    // Multi-editor check over the last month
    internal val hasMultiEditor: Boolean
        get() = syncHelper.hasMultiEditor(ONE_MONTH_MICROSECONDS)

    /**
     * Computes the appropriate sync interval based on three states:
     * 1. hasMultiEditor && isPageEditingMode → multiEditorPageEditingIntervalSeconds (default 20s)
     * 2. isPageEditingMode → pageEditingIntervalSeconds (default 120s)
     * 3. default → gridViewIntervalSeconds (default 20s)
     */
    private fun getEffectiveInterval(): Long = when {
        // Order matters: the multi-editor case must be tested before plain page editing, or page
        // editing would always win. hasMultiEditor queries syncHelper on every call, so the
        // interval can change between schedules.
        hasMultiEditor && isPageEditingMode -> multiEditorPageEditingIntervalSeconds
        isPageEditingMode -> pageEditingIntervalSeconds
        else -> gridViewIntervalSeconds
    }

    // Network state observation
    private val networkStateObserver = Observer<NeboNetworkState> { networkState ->
        logDebug("Network state changed: $networkState")
        // Only transitions that allow data transfer trigger a sync. performSync() itself returns
        // when the manager is disabled or paused, so this also covers events that arrive after
        // stop().
        if (networkState.isDataTransferAllowed) {
            // Network restored event: trigger sync once
            ProcessLifecycleOwner.get().lifecycleScope.launch(ioDispatcher) {
                performSync()
            }
        }
    }

    // Sync state change listener
    private val syncListener = object : LibraryRepository.SyncListener {
        override fun syncProgress(amountDone: Int, totalAmount: Int) {}
        override fun syncProgress(folderSyncing: NotebookKey, amountDone: Int, totalAmount: Int) {}
        override fun syncPrepareProgress(amountDone: Int, totalAmount: Int) {}
        override fun refreshProgress(amountDone: Int, totalAmount: Int) {}
        override fun syncStateChanged(
            state: DMSSyncState,
            impactedFolderCount: Int,
            failureReason: LibraryRepository.SyncFailureReason
        ) {
            // Only state changes matter here; progress and other callbacks are ignored.
            onSyncStateChanged(state, failureReason)
        }

        override fun autoSyncSettingChanged() {}
        override fun conflictedPageCopies(
            duplicatedPageKeys: List<PageKey>,
            duplicatedPageKeys2s: List<PageKey>
        ) {
        }
    }

    // Lifecycle

    override suspend fun start() {
        // Guards against registering the listener and observer twice.
        if (isEnabled) {
            logDebug("Already started")
            return
        }

        libraryRepository.addSyncListener(syncListener)
        // LiveData.observeForever must be called on the main thread, and so must removeObserver in
        // stop().
        withContext(mainDispatcher) {
            networkStateRepository.neboNetworkState.observeForever(networkStateObserver)
        }
        // Enabled before the intervals are read, so the forced first sync after them passes
        // performSync()'s check.
        isEnabled = true

        // Reset syncing state to ensure a clean start
        isSyncing.set(false)

        // Read configurable intervals from backend
        withContext(ioDispatcher) {
            // A null or non-numeric result falls back to the built-in default, not to the value
            // passed to the constructor.
            gridViewIntervalSeconds =
                backend.setValue(KEY_SYNC_GRID_VIEW_INTERVAL_SECONDS, gridViewIntervalSeconds.toString(), true)
                    .getOrNull()?.toLongOrNull() ?: GRID_VIEW_INTERVAL_SECONDS
            pageEditingIntervalSeconds =
                backend.setValue(KEY_SYNC_PAGE_EDITING_INTERVAL_SECONDS, pageEditingIntervalSeconds.toString(), true)
                    .getOrNull()?.toLongOrNull() ?: PAGE_EDITING_INTERVAL_SECONDS
            multiEditorPageEditingIntervalSeconds = backend.setValue(
                KEY_SYNC_MULTI_EDITOR_PAGE_EDITING_INTERVAL_SECONDS,
                multiEditorPageEditingIntervalSeconds.toString(),
                true
            ).getOrNull()?.toLongOrNull() ?: MULTI_EDITOR_PAGE_EDITING_INTERVAL_SECONDS

            logDebug(buildStartMessage())
        }

        // Run first sync immediately
        performSync(forceSync = true)
    }

    override suspend fun stop() {
        if (!isEnabled) {
            return
        }

        isEnabled = false
        // Cleared so that a later start() is not left paused.
        isPaused = false

        // Reset sync state
        isSyncing.set(false)

        // The timer is cancelled before the listener is removed, so no pending job runs a sync
        // after stop.
        cancelScheduledSync()

        withContext(mainDispatcher) {
            libraryRepository.removeSyncListener(syncListener)
            networkStateRepository.neboNetworkState.removeObserver(networkStateObserver)
        }

        logDebug("Stopped")
    }

    override suspend fun pause() {
        if (!isEnabled || isPaused) {
            return
        }

        isPaused = true
        cancelScheduledSync()

        logDebug("Sync paused (e.g., backup operation in progress)")
    }

    override suspend fun blockSyncEventsIfPremiumInitialSyncRunning(pausePeriodMs: Long) {
        if (!isSyncing.get()) {
            return
        }
        pause()
        delay(pausePeriodMs)
        resume()
    }

    override suspend fun resume() {
        if (!isEnabled || !isPaused) {
            return
        }

        isPaused = false

        logDebug("Sync resumed, triggering immediate sync")

        // Trigger immediate sync on resume
        performSync(forceSync = true)
    }

    // Page editing mode

    override suspend fun enterPageEditingMode() {
        if (isPageEditingMode) {
            // Already in page editing mode
            return
        }

        // The mode is recorded even while stopped, so a later start() and its first schedule use
        // the page-editing interval.
        isPageEditingMode = true

        if (!isEnabled) {
            return
        }

        // Reschedule with page editing interval
        rescheduleSync()

        logDebug("Entered page editing mode with ${buildIntervalMessage()}")
    }

    override suspend fun exitPageEditingMode() {
        if (!isPageEditingMode) {
            // Already not in page editing mode
            return
        }

        isPageEditingMode = false

        if (!isEnabled) {
            return
        }

        logDebug("Exited page editing mode, triggering immediate sync")

        // Trigger immediate sync
        cancelScheduledSync()
        // Leaving the editor forces a sync instead of waiting up to the longer page-editing
        // interval.
        performSync(forceSync = true)
    }

    override suspend fun onAppGoingToBackground() {
        if (!isEnabled) {
            return
        }

        logDebug("App going to background, triggering immediate sync and pausing")

        cancelScheduledSync()
        // Paused before the final sync so that its completion, and any network event, cannot
        // schedule further timers while in background.
        isPaused = true

        // Run last sync before pausing with loop prevention
        if (!shouldSkipSync(forceSync = true)) {
            // Atomically check and set syncing flag to prevent loops
            if (isSyncing.compareAndSet(false, true)) {
                // Called directly instead of performSync() because isPaused is already true and
                // performSync() would return. Because the manager is paused, completion of this
                // sync does not reschedule.
                executeSyncOperation()
            }
        }
    }

    /**
     * Runs on the IO dispatcher, unlike the other lifecycle methods, which switch context only
     * around specific calls.
     */
    override suspend fun onAppResumedFromBackground() = withContext(ioDispatcher) {
        if (!isEnabled) {
            return@withContext
        }

        logDebug("App resumed from background, resuming and triggering immediate sync")

        isPaused = false
        cancelScheduledSync()

        performSync(forceSync = true)
    }

    // Sync triggers

    /**
     * Triggers an immediate sync, canceling any scheduled sync
     */
    override suspend fun triggerSyncNow() {
        if (!isEnabled) {
            logDebug("Cannot trigger sync - timer not enabled")
            return
        }
        if (isSyncing.get()) {
            logDebug("Sync already in progress, skipping manual sync")
            return
        }

        logDebug("Manual sync triggered")
        cancelScheduledSync()

        // The earlier get() is only a fast path; this compareAndSet is what actually claims the
        // sync after the suspending cancel.
        if (!isSyncing.compareAndSet(false, true)) {
            logDebug("Sync already in progress, skipping sync")
            return
        }
        try {
            withContext(ioDispatcher) {
                syncHelper.triggerSync(userAction = true)
            }
        } catch (e: CancellationException) {
            logDebug("Sync cancelled: $e")
            // Unlike the failure path, cancellation only clears the flag and schedules nothing.
            isSyncing.set(false)
        } catch (e: Exception) {
            Log.e(TAG, "Error during sync", e)
            handleSyncFailed()
        }
    }

    /**
     * Triggers an immediate refresh, canceling any scheduled sync
     */
    override suspend fun triggerRefreshNow() {
        // There is no isEnabled check here, so a refresh can run while stopped. A failure then
        // schedules nothing because rescheduleIfEnabled checks isEnabled.
        logDebug("Force refresh triggered")
        cancelScheduledSync()

        if (!isSyncing.compareAndSet(false, true)) {
            logDebug("Sync already in progress, skipping refresh")
            return
        }
        try {
            withContext(ioDispatcher) {
                syncHelper.triggerRefresh()
            }
        } catch (e: CancellationException) {
            logDebug("Refresh cancelled: $e")
            isSyncing.set(false)
        } catch (e: Exception) {
            Log.e(TAG, "Error during refresh", e)
            handleSyncFailed()
        }
    }

    /**
     * Called when app resumes from background to sync changes through the sync helper.
     */
    override suspend fun triggerResumeSync() {
        // Skip if already syncing (e.g., onAppGoingToBackground triggered a sync)
        if (isSyncing.get()) {
            logDebug("Sync already in progress, skipping resume")
            return
        }
        logDebug("Resume sync triggered")
        cancelScheduledSync()

        if (!isSyncing.compareAndSet(false, true)) {
            logDebug("Sync already in progress, skipping resume")
            return
        }
        try {
            withContext(ioDispatcher) {
                syncHelper.resumeSync()
            }
        } catch (e: CancellationException) {
            logDebug("Resume sync cancelled: $e")
            isSyncing.set(false)
        } catch (e: Exception) {
            Log.e(TAG, "Error during resume sync", e)
            handleSyncFailed()
        }
    }

    /**
     * Cancel the current sync operation
     */
    override fun cancelSync() {
        if (!isEnabled) {
            logDebug("Cannot cancel sync - timer not enabled")
            return
        }
        if (!isSyncing.get()) {
            logDebug("No sync in progress to cancel")
            return
        }
        logDebug("Canceling all syncs")
        syncHelper.cancelSync()
        // The flag is cleared immediately, so the cancelled sync's later terminal state fails the
        // compareAndSet in handleSyncCompleted and does not reschedule. Any already scheduled
        // timer job is left running.
        isSyncing.set(false)
    }

    /**
     * Cancel a specific notebook sync
     */
    override fun cancelSync(notebookKey: NotebookKey) {
        if (!isEnabled) {
            logDebug("Cannot cancel sync - timer not enabled")
            return
        }
        logDebug("Canceling sync for notebook: $notebookKey")
        syncHelper.cancelSync(notebookKey)
    }

    // Sync operation execution

    /**
     * Called when the sync state changes.
     * Once no sync or refresh is in progress, handles the completed sync.
     */
    private fun onSyncStateChanged(syncState: DMSSyncState, failureReason: LibraryRepository.SyncFailureReason) {
        logDebug("Received sync state: $syncState")
        when (syncState) {
            DMSSyncState.REFRESHING,
            DMSSyncState.SYNCING -> {
                logDebug("Sync in progress")
            }
            else -> {
                // The listener callback is not suspending, so completion handling, which takes the
                // mutex, runs in a coroutine tied to the process lifecycle.
                ProcessLifecycleOwner.get().lifecycleScope.launch(mainDispatcher) {
                    handleSyncCompleted(syncState, failureReason)
                }
            }
        }
    }

    private suspend fun shouldSkipSync(forceSync: Boolean): Boolean {
        // Early exit: if network state cannot transfer data, skip early
        val currentNetworkState = networkStateRepository.neboNetworkState.value
        // A null state, meaning none has been reported yet, is not treated as offline, and the
        // check goes on.
        if (currentNetworkState != null && !currentNetworkState.isDataTransferAllowed) {
            logDebug("Skipping sync - no internet access")
            return true
        }

        return try {
            withContext(ioDispatcher) {
                shouldSkipSyncInBackground(forceSync)
            }
        } catch (_: CancellationException) {
            logDebug("shouldSkipSync cancelled")
            true
        }
    }

    private suspend fun executeSyncOperation() {
        try {
            withContext(ioDispatcher) {
                // Check actual auto-sync setting to choose between sync and refresh
                val autoSyncEnabled = syncHelper.isAutoSyncEnabled()

                if (autoSyncEnabled) {
                    logDebug("Performing sync (auto-sync enabled)")
                    syncHelper.triggerSync(userAction = false)
                } else {
                    logDebug("Performing refresh (auto-sync disabled)")
                    syncHelper.triggerRefresh()
                }
            }
        } catch (e: CancellationException) {
            logDebug("Sync operation cancelled: $e")
            isSyncing.set(false)
        } catch (e: Exception) {
            Log.e(TAG, "Error during sync operation", e)
            handleSyncFailed()
        }
    }

    private suspend fun handleSyncCompleted(
        syncState: DMSSyncState,
        failureReason: LibraryRepository.SyncFailureReason
    ) {
        // Only reschedule if a sync was actually in progress
        if (!isSyncing.compareAndSet(true, false)) {
            return
        }
        logDebug("Sync completed with state: $syncState")

        // Differentiate insufficient storage errors
        if (failureReason == LibraryRepository.SyncFailureReason.INSUFFICIENT_STORAGE) {
            logDebug("Cloud storage full, skipping auto-sync reschedule")
            return
        }

        rescheduleIfEnabled()
    }

    private suspend fun handleSyncFailed() {
        isSyncing.set(false)
        rescheduleIfEnabled()
    }

    private suspend fun rescheduleIfEnabled() {
        if (!isEnabled || isPaused) {
            return
        }
        scheduleNextSync(getEffectiveInterval())
    }

    // Timer management

    private suspend fun scheduleNextSync(delaySeconds: Long) {
        if (!isEnabled) {
            logDebug("Cannot scheduleNextSync - timer not enabled")
            return
        }

        // Use Mutex to atomically cancel old job and create new one
        syncJobMutex.withLock {
            // Cancelling the old job under the same lock as the new launch keeps at most one
            // pending timer.
            syncJob?.cancel()
            // Launched in the process lifecycle scope so the timer outlives the calling coroutine.
            syncJob = ProcessLifecycleOwner.get().lifecycleScope.launch(ioDispatcher) {
                // Converts seconds to the millisecond argument delay() expects, e.g. the default
                // 20 s grid interval becomes 20_000 ms and the 120 s page-editing interval becomes
                // 120_000 ms.
                delay(delaySeconds * MILLISECONDS_PER_SECOND)
                performSync()
            }
        }

        logDebug("Next sync scheduled in $delaySeconds seconds")
    }

    private suspend fun rescheduleSync() {
        val delay = getEffectiveInterval()
        scheduleNextSync(delay)
    }

    private suspend fun cancelScheduledSync() {
        // Use Mutex to synchronize cancellation with scheduleNextSync extension
        syncJobMutex.withLock {
            syncJob?.cancel()
            syncJob = null
        }
    }

    // Helpers

    /**
     * Performs a sync unless the timer is disabled or paused, a sync is running, or the sync is skipped.
     * @param forceSync Whether to force a sync even if no local changes.
     */
    private suspend fun performSync(forceSync: Boolean = false) {
        if (!isEnabled || isPaused) return
        if (isSyncing.get()) {
            logDebug("Sync already in progress, skipping sync")
            return
        }

        // Check if sync should be skipped before attempting
        if (shouldSkipSync(forceSync)) {
            logDebug("Skipping sync - no local updates")
            // A skipped check still schedules the next run; returning without it would end the
            // periodic timer loop.
            scheduleNextSync(getEffectiveInterval())
            return
        }

        // Re-checked atomically because shouldSkipSync suspends, and another trigger may have
        // started a sync in the meantime.
        if (!isSyncing.compareAndSet(false, true)) {
            logDebug("Sync already started by another thread, skipping sync")
            return
        }

        executeSyncOperation()
    }

    private fun buildStartMessage(): String {
        val intervalSeconds = getEffectiveInterval()
        val multiEditorLabel = if (hasMultiEditor) "multi-editor " else ""
        val modeLabel = if (isPageEditingMode) "in page edit mode" else "in dms mode"
        return "Started with $multiEditorLabel$modeLabel grid view interval: $intervalSeconds seconds"
    }

    private fun buildIntervalMessage(): String {
        val intervalSeconds = getEffectiveInterval()
        val multiEditorLabel = if (hasMultiEditor) "multi-editor " else ""
        return "${multiEditorLabel}interval: $intervalSeconds seconds"
    }

    private fun logDebug(message: String) {
        if (DBG) {
            Log.d(TAG, message)
        }
    }

    companion object {
        private const val TAG = "AutoSyncTimerManager"
        /**
         * With DBG false, logDebug() never writes anything; errors still go to Log.e.
         */
        private const val DBG = false

        // Backend settings keys
        private const val KEY_SYNC_GRID_VIEW_INTERVAL_SECONDS = "SYNC_GRID_VIEW_INTERVAL_SECONDS"
        private const val KEY_SYNC_PAGE_EDITING_INTERVAL_SECONDS = "SYNC_PAGE_EDITING_INTERVAL_SECONDS"
        private const val KEY_SYNC_MULTI_EDITOR_PAGE_EDITING_INTERVAL_SECONDS =
            "SYNC_MULTI_EDITOR_PAGE_EDITING_INTERVAL_SECONDS"

        // Default intervals
        private const val MILLISECONDS_PER_SECOND = 1_000L

        private const val GRID_VIEW_INTERVAL_SECONDS = 20L
        private const val PAGE_EDITING_INTERVAL_SECONDS = 120L
        /**
         * By default, multi-editor page editing syncs as often as the grid view, 20 s, instead of
         * 120 s.
         */
        private const val MULTI_EDITOR_PAGE_EDITING_INTERVAL_SECONDS = GRID_VIEW_INTERVAL_SECONDS
        /**
         * 30 * 24 * 60 * 60 * 1_000_000 = 2_592_000_000_000 microseconds, which needs Long
         * arithmetic because it far exceeds Int range.
         */
        private const val ONE_MONTH_MICROSECONDS = 30L * 24 * 60 * 60 * 1_000_000 // 30 days in microseconds
    }

    /**
     * The mutex keeps cancel-then-launch from interleaving, so only the latest job stays referenced.
     */
    internal suspend fun restartSyncJob(scope: CoroutineScope) = syncJobMutex.withLock {
        syncJob?.cancel()
        syncJob = scope.launch { performSync() }
    }

    internal suspend fun performSyncAfterDelay(intervalSeconds: Long) {
        // The interval is in seconds but delay takes milliseconds, e.g. 30 becomes 30000.
        delay(intervalSeconds * 1000)
        performSync()
    }

    /**
     * forceSync never skips. In editing mode, multiple editors or a local update prevent skipping.
     */
    private fun shouldSkipSyncInBackground(forceSync: Boolean): Boolean =
        !forceSync && if (isPageEditingMode) {
            // Skip unless multiple editors are open or we have a local update to sync.
            isPageEditingMode && !hasMultiEditor && !syncHelper.hasLocalSyncUpdate()
        } else {
            // Skip if we have no local updates to apply.
            !syncHelper.hasLocalSyncUpdate()
        }
}
