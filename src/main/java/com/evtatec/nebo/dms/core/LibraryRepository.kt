/*
 * Wraps one DMS instance, built and configured in the constructor, and routes the app's
 * collection, folder (notebook) and page operations through it. Along the way it validates names,
 * writes trace logs and turns DMS objects into model objects. Changes come back through a single
 * IDMSListener object that the DMS calls. That object fans each event out to the registered trash,
 * folder, page, sync and model-changed listeners, and prunes the last-opened keys kept in the
 * default shared preferences. Sync state changes also open and close CloudOperationLogger
 * sessions; a closed session's dump is appended on the IO dispatcher to a log file in the files
 * directory, and getCloudOperations later moves that file into the cache directory and hands it
 * out. The constructor has to finish before anything else is called, since the DMS, thumbnailer
 * and conf paths are all set up there.
 */
package com.evtatec.nebo.dms.core

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.DisplayMetrics
import androidx.annotation.ColorInt
import androidx.annotation.VisibleForTesting
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.evtatec.android.utils.ScreenUtils
import com.evtatec.android.utils.opaque
import com.evtatec.android.utils.stringPref
import com.evtatec.atk.core.BackgroundPattern
import com.evtatec.atk.core.BackgroundPatternExt
import com.evtatec.atk.core.CustomResource
import com.evtatec.atk.core.ICancelableTaskProgressCallback
import com.evtatec.atk.core.IColorInversionPolicy
import com.evtatec.atk.core.ITypesetListener
import com.evtatec.atk.core.IdentityColorInversionPolicy
import com.evtatec.atk.core.MimeType
import com.evtatec.atk.core.SWIGVectorString
import com.evtatec.atk.core.ViewTransform
import com.evtatec.atk.core.ui.TypesetListener
import com.evtatec.atk.resourcemanager.ResourceManager
import com.evtatec.nebo.analytics.firebase.NeboFirebaseEvent
import com.evtatec.nebo.common.MainThreadBus
import com.evtatec.nebo.common.utils.normalizeSpaces
import com.evtatec.nebo.dms.R
import com.evtatec.nebo.dms.core.model.CollectionModel
import com.evtatec.nebo.dms.core.model.FolderModel
import com.evtatec.nebo.dms.core.model.PageModel
import com.evtatec.nebo.dms.event.OnDMSSyncStateChangedEvent
import com.evtatec.nebo.dms.event.OnGlobalNotebookSyncProgressEvent
import com.evtatec.nebo.dms.event.OnPrepareSyncProgressEvent
import com.evtatec.nebo.dms.search.DMSSearchController
import com.evtatec.nebo.dms.util.UserAgent
import com.evtatec.nebo.languagemanager.util.LanguageListUtil
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.snt.core.CollectionKey
import com.evtatec.snt.core.DisplayContext
import com.evtatec.snt.core.DocumentController
import com.evtatec.snt.core.ExportController
import com.evtatec.snt.core.IDocumentConfRequester
import com.evtatec.snt.core.IRendererListener
import com.evtatec.snt.core.IThumbnailerImageRequester
import com.evtatec.snt.core.IThumbnailerNotificationListener
import com.evtatec.snt.core.NeboSanitizer
import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.core.PageController
import com.evtatec.snt.core.PageControllerSanitized
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.core.PaperSize
import com.evtatec.snt.core.RecoContext
import com.evtatec.snt.core.SWIGOptionContext
import com.evtatec.snt.core.Thumbnailer
import com.evtatec.snt.dms.CloudOperationLogger
import com.evtatec.snt.dms.DMS
import com.evtatec.snt.dms.DMSConfiguration
import com.evtatec.snt.dms.DMSFilter
import com.evtatec.snt.dms.DMSLogLevel
import com.evtatec.snt.dms.DMSSyncState
import com.evtatec.snt.dms.DegradedCloudDriveWrapper
import com.evtatec.snt.dms.ICloudDriveInterface
import com.evtatec.snt.dms.IDMSListener
import com.evtatec.snt.dms.IDMSMigrationToV2LogListener
import com.evtatec.snt.dms.IPageCorruptionListener
import com.evtatec.snt.dms.IPaginatedContainer
import com.evtatec.snt.dms.NeboBackupController
import com.evtatec.snt.dms.NotebookManager
import com.evtatec.snt.dms.Page
import com.evtatec.snt.dms.PageType
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch


/**
 * Wrapper around the DMS layer.
 *
 * Clients go through this class to manage collections, folders and pages, and to get notified
 * of the changes reported by the DMS.
 */
class LibraryRepository(
    application: Application,
    config: LibraryRepositoryConfig,
    resourceManager: ResourceManager,
    userAgent: UserAgent,
    corruptionListener: IPageCorruptionListener,
    private val logger: TechnicalLogger,
) : CollectionsManager,
    PageManager,
    ContentInitializer,
    LibraryMigrator,
    IPdfOptimizer {
    /**
     * Notified when the library content changes.
     */
    interface ModelChangedListener {
        /**
         * Called by notifyFolderUpdated for each folder update, after that folder's own
         * FolderListeners, so one listener can follow every folder without registering per key.
         */
        fun onFolderUpdated(notebookKey: NotebookKey)

        /**
         * Despite the name, notifyUpdate calls this after nearly every DMS change event, including
         * renames, moves, trash, restore, deletions and UUID resets. Treat it as "the library may
         * have changed, query again" rather than as a one-off load signal.
         */
        fun onCollectionsLoaded()
    }

    /**
     * Guarded by synchronizing on the set itself, both in the add/remove methods and in
     * notifyFolderUpdated and notifyUpdate.
     */
    private val modelChangedListeners = mutableSetOf<ModelChangedListener>()

    /**
     * Listeners are added with addSyncListener and called while the syncListeners lock is held,
     * from onDmsUpdate, notifySyncState and the isAutoSyncEnabled setter.
     */
    interface SyncListener {

        /**
         * Notifies listener of [DMSSyncState] changes.
         * In the case of [DMSSyncState.SYNC_FAILED] failure due to insufficient storage
         * will pass [SyncFailureReason.INSUFFICIENT_STORAGE] as last parameter.
         */
        fun syncStateChanged(state: DMSSyncState,
                             impactedFolderCount: Int,
                             failureReason: SyncFailureReason = SyncFailureReason.UNKNOWN)

        /**
         * Notifies the progress of a synchronization operation as a whole.
         */
        fun syncProgress(amountDone: Int,
                         totalAmount: Int)

        /**
         * Notifies the progress of a refresh operation as a whole.
         */
        fun refreshProgress(amountDone: Int,
                            totalAmount: Int)

        /**
         * Notifies the progress of preparing a synchronization operation.
         */
        fun syncPrepareProgress(amountDone: Int,
                                totalAmount: Int)

        /**
         * Notifies the progress of a synchronization operation for a notebook.
         */
        fun syncProgress(folderSyncing: NotebookKey,
                         amountDone: Int,
                         totalAmount: Int)

        // Forwarded unchanged from the DMS conflictedPageCopies event, with both lists passed in
        // the order the DMS gives them.
        fun conflictedPageCopies(duplicatedPageKeys: List<PageKey>,
                                 duplicatedPageKeys2s: List<PageKey>)

        // Fired by the isAutoSyncEnabled setter only when the new value differs from the current
        // one.
        fun autoSyncSettingChanged()
    }

    /**
     * Reason for sync failure, provided when [DMSSyncState] is [DMSSyncState.SYNC_FAILED].
     */
    enum class SyncFailureReason {
        /** Sync failed for an unknown or generic reason. */
        UNKNOWN,
        /** Sync failed specifically due to insufficient storage space. */
        INSUFFICIENT_STORAGE,
    }

    // region Page Listeners
    private val pageListeners = mutableMapOf<PageKey, MutableSet<PageListener>>()
    /**
     * Last state seen by dmsSyncStateChanged, or read straight from the DMS in
     * setCloudDriveInterface. It decides whether a state change closes a cloud-operation session
     * (the previous state was SYNCING or REFRESHING). It also decides whether a SYNC_FAILED is new
     * enough to log the analytics event.
     */
    private var previousSyncState = DMSSyncState.NONE

    /**
     * Adds a listener notified when the page of [pageKey] is updated, deleted or gets a new UUID.
     *
     * The entry remains stored here until the [removePageListener] method is called.
     *
     * @param pageKey the content key of interest
     * @param pageListener the observer to add
     */
    override fun addPageListener(pageKey: PageKey, pageListener: PageListener) {
        // The key's set is taken out and put back under the same lock, which creates it on first
        // use. Because it is a set, adding the same listener twice leaves one entry.
        synchronized(pageListeners) {
            val pageListeners = pageListeners.remove(pageKey) ?: mutableSetOf()
            pageListeners.add(pageListener)
            this.pageListeners[pageKey] = pageListeners
        }
    }

    /**
     * Removes a page listener previously added with [addPageListener]
     * @param pageKey the item key the observer is interested with
     * @param pageListener the observer to remove
     */
    override fun removePageListener(pageKey: PageKey, pageListener: PageListener) {
        synchronized(pageListeners) {
            // An unknown key, or a listener that was never added, is a no-op.
            pageListeners[pageKey]?.remove(pageListener)
        }
    }

    /**
     * Reached from the pageMoved, pagesRenamed and pagesUpdated handlers of onDmsUpdate, once per
     * page key.
     */
    private fun notifyPageUpdated(pageKey: PageKey) {
        // Callbacks run while the lock is held, over a copy of the set for the key, so a callback
        // may add or remove a page listener for the same key.
        synchronized(pageListeners) {
            pageListeners[pageKey]?.toList()?.forEach { it.onPageUpdated(pageKey) }
        }
    }

    private fun notifyPageRemoved(pageKey: PageKey) {
        synchronized(pageListeners) {
            pageListeners[pageKey]?.toList()?.forEach { it.onPageDeleted(pageKey) }
        }
    }

    /**
     * Only listeners registered under the old key hear about the reset, and they stay registered
     * there. A listener that wants later events for the page must call addPageListener with the
     * new key, which the copied set allows from inside the callback.
     */
    private fun notifyPageUUIDReset(previousPageKey: PageKey, pageKey: PageKey) {
        synchronized(pageListeners) {
            pageListeners[previousPageKey]?.toList()?.forEach { it.onPageUUIDReset(previousPageKey, pageKey) }
        }
    }
    //endregion

    interface PageListener {
        fun onPageUpdated(pageKey: PageKey)

        fun onPageUUIDReset(previousKey: PageKey, newKey: PageKey)

        fun onPageDeleted(pageKey: PageKey)
    }

    // region Folder Listeners
    private val folderListeners = mutableMapOf<NotebookKey, MutableSet<FolderListener>>()

    /**
     * Adds a listener that is only called when the folder of [notebookKey] has been updated or removed.
     *
     * The entry remains stored here until the [removeFolderListener] method is called.
     *
     * @param notebookKey the content key of interest
     * @param folderListener the observer to add
     */
    override fun addFolderListener(notebookKey: NotebookKey, folderListener: FolderListener) {
        // Same take-out-and-put-back pattern as addPageListener, under the folderListeners lock.
        synchronized(folderListeners) {
            val listeners = folderListeners.remove(notebookKey) ?: mutableSetOf()
            listeners.add(folderListener)
            folderListeners[notebookKey] = listeners
        }
    }

    /**
     * Removes a folder listener previously added with [addFolderListener]
     * @param notebookKey the notebook key the observer is interested with
     * @param folderListener the observer to remove
     */
    override fun removeFolderListener(notebookKey: NotebookKey, folderListener: FolderListener) {
        synchronized(folderListeners) {
            folderListeners[notebookKey]?.remove(folderListener)
        }
    }

    /**
     * Folder-specific listeners are called first, then every ModelChangedListener. Each group runs
     * under its own lock, taken one after the other and never both at once.
     */
    private fun notifyFolderUpdated(folderKey: NotebookKey) {
        synchronized(folderListeners) {
            folderListeners[folderKey]?.forEach { it.onFolderUpdated(folderKey) }
        }
        // notify listeners at CollectionsManager level
        synchronized(modelChangedListeners) {
            modelChangedListeners.forEach { it.onFolderUpdated(folderKey) }
        }
    }

    /**
     * Called for a deleted notebook and when the stored last-opened folder is trashed. Model
     * listeners are not told here; the callers follow with notifyUpdate.
     */
    private fun notifyFolderRemoved(folderKey: NotebookKey) {
        synchronized(folderListeners) {
            folderListeners[folderKey]?.forEach { it.onFolderDeleted(folderKey) }
        }
    }
    // endregion

    interface FolderListener {
        fun onFolderUpdated(notebookKey: NotebookKey)

        fun onFolderDeleted(notebookKey: NotebookKey)
    }

    // region Trash Listeners
    private val trashListeners = mutableSetOf<TrashListener>()

    /**
     * Adds a listener notified of the trash, rename, move and delete events reported by the DMS.
     */
    override fun addTrashListener(trashListener: TrashListener) {
        // Each trash listener hears every event passed through notifyTrash, whatever the key, so
        // filtering is up to the listener.
        synchronized(trashListeners) {
            trashListeners.add(trashListener)
        }
    }

    override fun removeTrashListener(trashListener: TrashListener) {
        synchronized(trashListeners) {
            trashListeners.remove(trashListener)
        }
    }

    /**
     * Runs the given call for each trash listener while holding the set's lock. Most onDmsUpdate
     * handlers call this first, before touching preferences or the key-specific listeners.
     */
    private fun notifyTrash(notification: (TrashListener) -> Unit) {
        synchronized(trashListeners) {
            trashListeners.forEach { notification(it) }
        }
    }
    // endregion

    interface TrashListener {
        /**
         * Reached from the DMS collectionsRenamed event, with the whole list in one call.
         */
        fun collectionsRenamed(collectionKeys: List<CollectionKey>)

        /**
         * Reached from the DMS collectionsUpdated event.
         */
        fun collectionsUpdated(collectionKeys: List<CollectionKey>)

        /**
         * Reached from notebooksRenamed, before the per-folder onFolderUpdated calls.
         */
        fun foldersRenamed(notebookKeys: List<NotebookKey>)

        /**
         * Reached from notebooksUpdated, before the per-folder onFolderUpdated calls.
         */
        fun foldersUpdated(notebookKeys: List<NotebookKey>)

        /**
         * Reached from pagesUpdated. Page renames are not forwarded to trash listeners.
         */
        fun pagesUpdated(pageKeys: List<PageKey>)

        /**
         * notebooksDeleted and pagesDeleted list the content that went away with the collection,
         * as reported by the DMS.
         */
        fun collectionDeleted(
            collectionKey: CollectionKey,
            notebooksDeleted: List<NotebookKey>,
            pagesDeleted: List<PageKey>,
        )

        /**
         * Reached from the DMS notebookDeleted event, before the last-opened keys are checked.
         */
        fun folderDeleted(
            notebookKey: NotebookKey,
            collectionKey: CollectionKey,
            pagesDeleted: List<PageKey>,
        )

        /**
         * Move whose old parent is a notebook.
         */
        fun pageMoved(
            previousParentNotebookKey: NotebookKey,
            pageKey: PageKey,
        )

        /**
         * Move whose old parent is a page rather than a notebook.
         */
        fun pageMoved(
            previousParentPageKey: PageKey,
            pageKey: PageKey,
        )

        /**
         * Reached from the DMS notebookMoved event, before the moved folder's listeners are told.
         */
        fun folderMoved(
            previousCollectionKey: CollectionKey,
            notebookKey: NotebookKey,
        )

        /**
         * Deletion of a page whose parent is a notebook.
         */
        fun pageDeleted(
            pageKey: PageKey,
            parentNotebookKey: NotebookKey,
        )

        /**
         * Deletion of a page whose parent is another page.
         */
        fun pageDeleted(
            pageKey: PageKey,
            parentPageKey: PageKey,
        )

        /**
         * Called before the stored last-opened keys and per-container page entries are pruned.
         */
        fun trashed(
            trashedCollectionKeys: List<CollectionKey>,
            trashedNotebookKeys: List<NotebookKey>,
            trashedPageKeys: List<PageKey>,
        )

        /**
         * Receives the three lists from the DMS restored event, in the same order.
         */
        fun restored(
            restoredCollectionKeys: List<CollectionKey>,
            trashedNotebookKeys: List<NotebookKey>,
            trashedPageKeys: List<PageKey>,
        )
    }

    /**
     * The single IDMSListener, registered on the DMS in init. It is declared before the init
     * block, so it already exists when addDMSListener runs. Most handlers notify trash listeners
     * first, then the folder or page listeners for the affected keys, and call notifyUpdate last,
     * so model listeners query again after the key-specific observers have reacted.
     */
    private val onDmsUpdate = object : IDMSListener {
        override fun trashed(
            trashedCollectionKeys: List<CollectionKey>,
            trashedNotebookKeys: List<NotebookKey>,
            trashedPageKeys: List<PageKey>,
        ) {
            notifyTrash { it.trashed(trashedCollectionKeys, trashedNotebookKeys, trashedPageKeys) }

            // If the stored last-opened folder is among the trashed notebooks, it and the
            // last-opened note are cleared and its folder listeners get onFolderDeleted. For
            // example, trashing notebooks A and B while A is stored clears both keys and notifies
            // A's listeners only.
            getLastOpenedFolderKey()?.takeIf {
                trashedNotebookKeys.any { trashedFolder ->
                    trashedFolder == it
                }
            }?.let {
                setLastOpenedFolderKey(null)
                setLastOpenedNoteKey(null)
                notifyFolderRemoved(it)
            }

            // Each trashed page drops the child-page entry keyed by its own uuid. saveOpenedPage
            // only writes such entries for containers, so for other pages the remove finds
            // nothing. Each page gets its own edit and apply.
            trashedPageKeys.forEach { pageKey ->
                sharedPreferences.edit {
                    remove(lastOpenPagePreferenceKey(pageKey))
                }
            }
            notifyUpdate()
        }

        override fun restored(
            trashedCollectionKeys: List<CollectionKey>,
            trashedNotebookKeys: List<NotebookKey>,
            trashedPageKeys: List<PageKey>,
        ) {
            notifyTrash { it.restored(trashedCollectionKeys, trashedNotebookKeys, trashedPageKeys) }

            // When at least one page comes back, the stored last-opened folder is refreshed,
            // whichever folder the pages belong to. Restoring only collections or notebooks skips
            // this.
            if (trashedPageKeys.isNotEmpty()) {
                getLastOpenedFolderKey()?.let {
                    notifyFolderUpdated(it)
                }
            }

            notifyUpdate()
        }

        override fun notebookSyncCanceled(notebookCanceled: NotebookKey) {
        }

        override fun refreshCanceled() {
        }

        // Trash listeners get the whole list, folder listeners get one call per key, and model
        // listeners get a single update at the end.
        override fun notebooksRenamed(notebookKeys: List<NotebookKey>) {
            notifyTrash { it.foldersRenamed(notebookKeys) }
            notebookKeys.forEach { notifyFolderUpdated(it) }
            notifyUpdate()
        }

        override fun collectionsRenamed(collectionKeys: List<CollectionKey>) {
            notifyTrash { it.collectionsRenamed(collectionKeys) }
            notifyUpdate()
        }

        // A notebook UUID reset only triggers a model refresh. Folder listeners under the old key
        // are neither moved nor called.
        override fun notebookUUIDReset(
            previousNotebookKey: NotebookKey,
            notebookKey: NotebookKey,
            fromCollectionKey: CollectionKey,
        ) {
            notifyUpdate()
        }

        override fun notebookMoved(
            previousCollectionKey: CollectionKey,
            notebookKey: NotebookKey,
        ) {
            notifyTrash { it.folderMoved(previousCollectionKey, notebookKey) }
            notifyFolderUpdated(notebookKey)
            notifyUpdate()
        }

        override fun collectionDeleted(
            collectionKey: CollectionKey,
            notebooksDeleted: List<NotebookKey>,
            pagesDeleted: List<PageKey>,
        ) {
            notifyTrash { it.collectionDeleted(collectionKey, notebooksDeleted, pagesDeleted) }

            // Same pruning as in trashed, except that no folder listener is called for the deleted
            // notebooks.
            getLastOpenedFolderKey()?.takeIf {
                notebooksDeleted.any { deletedFolder ->
                    deletedFolder == it
                }
            }?.let {
                setLastOpenedFolderKey(null)
                setLastOpenedNoteKey(null)
            }

            pagesDeleted.forEach { pageKey ->
                sharedPreferences.edit {
                    remove(lastOpenPagePreferenceKey(pageKey))
                }
            }
            notifyUpdate()
        }

        override fun collectionUUIDReset(
            previousCollectionKey: CollectionKey,
            collectionKey: CollectionKey,
        ) {
            notifyUpdate()
        }

        // Example: previous SYNCING, new SYNC_FAILED. The logger is dumped, its session is ended
        // with "SYNC_FAILED", and the dump plus debugSyncStates are appended to the cloud ops file
        // on IO. No new session opens. The error key and traces are logged, and syncFailed fires
        // because the state changed. previousSyncState becomes SYNC_FAILED, and listeners receive
        // the pending failure reason.
        override fun dmsSyncStateChanged(
            newDMSSyncState: DMSSyncState,
            numberOfNotebookToSynchronize: Int,
            isTriggeredByUser: Boolean,
        ) {
            var cloudOperationLoggerContent = ""
            // The dump is taken when a session is closing or a failure arrives. For a failure with
            // no open session, such as NONE to REFRESH_FAILED, it only feeds the trace line in the
            // failure branch below.
            if ((
                    DMSSyncState.SYNCING == previousSyncState ||
                        DMSSyncState.REFRESHING == previousSyncState ||
                        newDMSSyncState == DMSSyncState.SYNC_FAILED ||
                        newDMSSyncState == DMSSyncState.REFRESH_FAILED
                    )
            ) {
                cloudOperationLoggerContent = cloudOperationLogger.dump()
            }
            if (DMSSyncState.SYNCING == previousSyncState ||
                DMSSyncState.REFRESHING == previousSyncState
            ) {
                // Any state that follows SYNCING or REFRESHING closes the session, even SYNCING
                // again. debugSyncStates is read here on the calling thread, so the coroutine only
                // needs the captured strings.
                cloudOperationLogger.endSession(newDMSSyncState.name)
                val debugSyncStates = dms.debugSyncStates()
                // The IO dispatcher overrides the scope's Main default. The SupervisorJob keeps
                // one failed write from cancelling later ones, and an IOException is logged
                // instead of thrown.
                coroutinesScope.launch(Dispatchers.IO) {
                    // keep the finished session in the cloud operations file
                    try {
                        File(filesDirectory, CLOUD_OPERATIONS_FILE).appendText("$cloudOperationLoggerContent\n$debugSyncStates\n")
                    } catch (e: IOException) {
                        logger.logError(e)
                    }
                }
            }
            // Opening comes after the close above, so a direct SYNCING to REFRESHING change ends
            // the old session and then starts a new one.
            if (DMSSyncState.SYNCING == newDMSSyncState ||
                DMSSyncState.REFRESHING == newDMSSyncState
            ) {
                cloudOperationLogger.startSession(newDMSSyncState.name, numberOfNotebookToSynchronize, previousSyncState.name)
            }

            // Kept so the progress handlers can post bus events with this count, which the DMS
            // does not pass again.
            lastNumberOfNotebookToSynchronize = numberOfNotebookToSynchronize

            logTrace("DMSSyncState: ${newDMSSyncState.name} by user? $isTriggeredByUser")
            if (newDMSSyncState == DMSSyncState.SYNC_FAILED || newDMSSyncState == DMSSyncState.REFRESH_FAILED) {
                logger.setKeyValue("dms_cloud_sync_state_error", newDMSSyncState.name)
                logTrace("Sync error debugSyncStates ${dms.debugSyncStates()}")
                logTrace("Sync error cloudOperationLoggerContent $cloudOperationLoggerContent")
            }
            // Logged once per entry into SYNC_FAILED; a repeated SYNC_FAILED with no other state
            // in between does not log again.
            if (newDMSSyncState == DMSSyncState.SYNC_FAILED && previousSyncState != newDMSSyncState) {
                NeboFirebaseEvent.syncFailed.log()
            }
            // Updated before listeners run, so anything they trigger sees the new state as the
            // previous one.
            previousSyncState = newDMSSyncState
            notifySyncState(newDMSSyncState, numberOfNotebookToSynchronize, isTriggeredByUser)
        }

        override fun refreshProgress(
            amountDone: Int,
            totalAmount: Int,
        ) {
            synchronized(syncListeners) {
                syncListeners.forEach { it.refreshProgress(amountDone, totalAmount) }
            }
        }

        override fun syncProgress(
            amountDone: Int,
            totalAmount: Int,
        ) {
            synchronized(syncListeners) {
                syncListeners.forEach { it.syncProgress(amountDone, totalAmount) }
            }
            // Posted after the listeners return, with the notebook count from the most recent
            // state change.
            MainThreadBus.eventBus.post(OnGlobalNotebookSyncProgressEvent(amountDone, totalAmount, lastNumberOfNotebookToSynchronize))
        }

        override fun notebooksUpdated(notebookKeys: List<NotebookKey>) {
            notifyTrash { it.foldersUpdated(notebookKeys) }
            notebookKeys.forEach { notifyFolderUpdated(it) }
            notifyUpdate()
        }

        override fun notebookSyncProgress(
            notebookSyncing: NotebookKey,
            amountDone: Int,
            totalAmount: Int,
        ) {
            synchronized(syncListeners) {
                syncListeners.forEach { it.syncProgress(notebookSyncing, amountDone, totalAmount) }
            }
        }

        override fun syncPrepareProgress(
            amountDone: Int,
            totalAmount: Int,
        ) {
            synchronized(syncListeners) {
                syncListeners.forEach { it.syncPrepareProgress(amountDone, totalAmount) }
            }
            // Same pattern as syncProgress: listeners first, then a bus event that carries the
            // stored notebook count.
            MainThreadBus.eventBus.post(OnPrepareSyncProgressEvent(amountDone, totalAmount, lastNumberOfNotebookToSynchronize))
        }

        override fun pageMoved(
            previousParentNotebookKey: NotebookKey,
            pageKey: PageKey,
        ) {
            notifyTrash { it.pageMoved(previousParentNotebookKey, pageKey) }
            notifyPageUpdated(pageKey)
            notifyUpdate()
        }

        override fun notebookDeleted(
            notebookKey: NotebookKey,
            collectionKey: CollectionKey,
            pagesDeleted: List<PageKey>,
        ) {
            notifyTrash { it.folderDeleted(notebookKey, collectionKey, pagesDeleted) }

            // Only the stored keys depend on this comparison; notifyFolderRemoved runs for the
            // deleted notebook either way.
            if (notebookKey == getLastOpenedFolderKey()) {
                setLastOpenedFolderKey(null)
                setLastOpenedNoteKey(null)
            }
            notifyFolderRemoved(notebookKey)
            notifyUpdate()
        }

        override fun pageDeleted(
            pageKey: PageKey,
            parentNotebookKey: NotebookKey,
        ) {
            notifyTrash { it.pageDeleted(pageKey, parentNotebookKey) }
            // The stored note is cleared only on an exact key match, while the deleted page's own
            // child-page entry is always removed.
            if (pageKey == getLastOpenedNoteKey()) {
                setLastOpenedNoteKey(null)
            }
            sharedPreferences.edit {
                remove(lastOpenPagePreferenceKey(pageKey))
            }
            notifyPageRemoved(pageKey)
            notifyUpdate()
        }

        override fun pageDeleted(
            pageKey: PageKey,
            parentPageKey: PageKey,
        ) {
            notifyTrash { it.pageDeleted(pageKey, parentPageKey) }
            if (pageKey == getLastOpenedNoteKey()) {
                setLastOpenedNoteKey(null)
            }
            sharedPreferences.edit {
                remove(lastOpenPagePreferenceKey(pageKey))
            }
            notifyPageRemoved(pageKey)
            notifyUpdate()
        }

        override fun pageMoved(
            previousParentPageKey: PageKey,
            pageKey: PageKey,
        ) {
            notifyTrash { it.pageMoved(previousParentPageKey, pageKey) }
            notifyPageUpdated(pageKey)
            notifyUpdate()
        }

        // Renames reach page and model listeners but not trash listeners.
        override fun pagesRenamed(pageKeys: List<PageKey>) {
            pageKeys.forEach {
                notifyPageUpdated(it)
            }
            notifyUpdate()
        }

        override fun pagesUpdated(pageKeys: List<PageKey>) {
            notifyTrash { it.pagesUpdated(pageKeys) }
            pageKeys.forEach {
                notifyPageUpdated(it)
            }
            notifyUpdate()
        }

        override fun collectionsUpdated(collectionKeys: List<CollectionKey>) {
            notifyTrash { it.collectionsUpdated(collectionKeys) }
            notifyUpdate()
        }

        override fun pageUUIDReset(
            previousPageKey: PageKey,
            pageKey: PageKey,
            fromNotebookKey: NotebookKey,
        ) {
            // Both pageUUIDReset overloads reach the same old-key page listeners; the third
            // argument, the parent notebook or parent page, is not used.
            notifyPageUUIDReset(previousPageKey, pageKey)
            notifyUpdate()
        }

        override fun pageUUIDReset(
            previousPageKey: PageKey,
            pageKey: PageKey,
            fromPageKey: PageKey,
        ) {
            notifyPageUUIDReset(previousPageKey, pageKey)
            notifyUpdate()
        }

        override fun pageContentChanged(pageKey: PageKey) { }

        override fun conflictedPageCopies(
            duplicatedKeys1: List<PageKey>,
            duplicatedKeys2: List<PageKey>,
        ) {
            synchronized(syncListeners) {
                syncListeners.forEach { it.conflictedPageCopies(duplicatedKeys1, duplicatedKeys2) }
            }
        }

        override fun syncCanceled() {
        }

        override fun log(
            message: String,
            severity: DMSLogLevel,
        ) {
            // ERR messages go to the error logger wrapped in a RuntimeException created here.
            // Every other level becomes a trace line with the class prefix.
            when (severity) {
                DMSLogLevel.ERR -> {
                    logger.logError(RuntimeException(message))
                }
                else -> {
                    logTrace(message)
                }
            }
        }
    }

    /**
     * Only stores the reason; nothing is sent until the DMS next reports SYNC_FAILED, when
     * notifySyncState attaches it. The reason stays until a SYNCING or REFRESHING state resets it,
     * so a second SYNC_FAILED without a new sync in between also carries it.
     */
    fun notifyCloudStorageFull() {
        pendingSyncFailureReason = SyncFailureReason.INSUFFICIENT_STORAGE
    }

    private fun notifySyncState(
        syncState: DMSSyncState,
        flags: Int,
        isUserAction: Boolean,
    ) {
        // Example: notifyCloudStorageFull, then SYNC_FAILED gives INSUFFICIENT_STORAGE. A later
        // SYNCING resets the pending reason, after its own value (UNKNOWN) has been chosen. Any
        // state other than SYNC_FAILED always passes UNKNOWN.
        val failureReason =
            if (syncState == DMSSyncState.SYNC_FAILED) pendingSyncFailureReason else SyncFailureReason.UNKNOWN
        if (syncState == DMSSyncState.SYNCING || syncState == DMSSyncState.REFRESHING) {
            pendingSyncFailureReason = SyncFailureReason.UNKNOWN
        }

        synchronized(syncListeners) {
            syncListeners.forEach { it.syncStateChanged(syncState, flags, failureReason) }
        }
        // The bus event goes out after the sync listeners and carries the user-action flag but no
        // failure reason.
        MainThreadBus.eventBus.post(OnDMSSyncStateChangedEvent(syncState, flags, isUserAction))
    }

    /**
     * Called at the end of nearly every DMS change handler, so model listeners can be told many
     * times during one batch operation.
     */
    private fun notifyUpdate() {
        synchronized(modelChangedListeners) {
            modelChangedListeners.forEach { it.onCollectionsLoaded() }
        }
    }

    /**
     * A null key prints as "null" in the trace line.
     */
    private fun logTrace(
        message: String,
        collectionKey: CollectionKey?,
    ) {
        logTrace("$message ${collectionKey?.uuid()}")
    }

    private fun logTrace(
        message: String,
        notebookKey: NotebookKey?,
    ) {
        logTrace("$message ${notebookKey?.uuid()}")
    }

    private fun logTrace(
        message: String,
        pageKey: PageKey?,
    ) {
        logTrace("$message ${pageKey?.uuid()}")
    }

    /**
     * All trace lines from this class share this prefix, which makes them easy to grep in
     * technical logs.
     */
    private fun logTrace(message: String) {
        logger.logTrace("[LibraryRepository] $message")
    }

    /**
     * Default preferences, shared with the rest of the app. They hold the last-opened folder and
     * note, the last chosen language and one child-page entry per container.
     */
    private val sharedPreferences: SharedPreferences
    private val filesDirectory: File
    private val cacheDirectory: File
    /**
     * One native string vector shared by reference. confRequester returns it, setConfsDir and
     * LanguageListUtil read it, and isLanguageAvailable relies on its first entry being the asset
     * conf path.
     */
    private val confPath: SWIGVectorString
    private val dms: DMS
    val backupController: NeboBackupController
    val searchController: DMSSearchController

    private val confRequester: IDocumentConfRequester
    private val documentController: DocumentController

    val rootDir: File
    val workingDirectory: File
    val databaseDir: File

    private val thumbnailer: Thumbnailer

    private val collectionValidator: CollectionPropertiesValidator
    private val folderValidator: FolderPropertiesValidator

    /**
     * Guarded by synchronizing on the set in every add, remove and notify path.
     */
    private val syncListeners = mutableSetOf<SyncListener>()
    private val job = SupervisorJob()
    /**
     * The scope defaults to Main; the SupervisorJob keeps a failed child from cancelling its
     * siblings. Its only use is the cloud ops log append.
     */
    private val coroutinesScope = CoroutineScope(job + Dispatchers.Main)

    /**
     * Sessions are opened and closed in dmsSyncStateChanged; dumps are taken there too.
     */
    val cloudOperationLogger = CloudOperationLogger()

    private var pendingSyncFailureReason: SyncFailureReason = SyncFailureReason.UNKNOWN

    /**
     * Starts from config and is also handed to DMSConfiguration in init. The setter only notifies
     * sync listeners; it doesn't reconfigure the DMS. FolderModel creation and syncHelper read the
     * current value.
     */
    var isAutoSyncEnabled: Boolean = config.isAutoSyncEnabled
        set(value) {
            if (field != value) {
                field = value
                synchronized(syncListeners) {
                    syncListeners.forEach { it.autoSyncSettingChanged() }
                }
            }
        }

    /**
     * Set by dmsSyncStateChanged and setCloudDriveInterface, and read by the progress bus events.
     */
    private var lastNumberOfNotebookToSynchronize = 0

    /**
     * Returns a new object on each call. It holds the repository and delegates straight to the
     * DMS.
     */
    fun syncHelper(): SyncHelper {
        return object : SyncHelper {
            override fun hasMultiEditor(delayMicroseconds: Long): Boolean {
                return dms.hasMultiEditor(delayMicroseconds)
            }

            override fun triggerRefresh() {
                // Refresh and full sync do nothing while cloud is disabled; the other operations
                // call the DMS unconditionally.
                if (dms.isCloudEnabled) {
                    dms.refreshSyncState()
                }
            }

            override fun triggerSync(userAction: Boolean) {
                if (dms.isCloudEnabled) {
                    dms.syncAllNotebooks(userAction)
                }
            }

            override fun hasLocalSyncUpdate(): Boolean {
                return dms.hasLocalSyncUpdate()
            }

            override fun isAutoSyncEnabled(): Boolean {
                return this@LibraryRepository.isAutoSyncEnabled
            }

            override fun cancelSync() {
                dms.cancelSync()
            }

            override fun resumeSync() {
                dms.resumeSync()
            }

            override fun cancelSync(notebookKey: NotebookKey) {
                dms.cancelNotebookSync(notebookKey)
            }
        }
    }

    /**
     * Listeners are called in set iteration order, on the caller's thread.
     */
    fun addCloudTokenExpirationListener(listener: CloudTokenExpirationListener) {
        cloudTokenExpirationListeners.add(listener)
    }

    fun removeCloudTokenExpirationListener(listener: CloudTokenExpirationListener) {
        cloudTokenExpirationListeners.remove(listener)
    }

    fun notifyCloudTokenExpired() {
        cloudTokenExpirationListeners.forEach { it.onCloudTokenExpired() }
    }

    fun notifyValidCloudToken() {
        cloudTokenExpirationListeners.forEach { it.onValidCloudToken() }
    }

    /**
     * Returns the cloud operations log from the cache directory, first moving the newest file
     * there from the files directory if one exists. Returns null if the move fails or neither file
     * exists.
     */
    fun getCloudOperations(): File? {
        val cloudOperations = File(filesDirectory, CLOUD_OPERATIONS_FILE)
        val cloudOperationsInCache = File(cacheDirectory, CLOUD_OPERATIONS_FILE)

        if (cloudOperations.exists()) {
            try {
                // Moving rather than copying lets the next sync session start a fresh file in
                // filesDirectory while the returned file stays as it is. REPLACE_EXISTING drops
                // any earlier cache copy.
                Files.move(cloudOperations.toPath(), cloudOperationsInCache.toPath(), StandardCopyOption.REPLACE_EXISTING)
            } catch (ioException: IOException) {
                return null
            }
            return cloudOperationsInCache
        }

        // If no session ended since the last call, the previous cache copy is returned again.
        if (cloudOperationsInCache.exists()) {
            return cloudOperationsInCache
        }
        return null
    }

    val hasForwardCompatibilityIssue: Boolean = false

    /**
     * Set only while a cloud drive interface is attached; setSyncDegradedMode does nothing while
     * it is null.
     */
    private var degradedCloudDriveWrapper: DegradedCloudDriveWrapper? = null

    private val cloudTokenExpirationListeners: MutableSet<CloudTokenExpirationListener> = mutableSetOf()

    /**
     * Kept in step with the argument of setCloudDriveInterface; provider name is not set by this
     * class.
     */
    var hasCloudProvider: Boolean = false
    var cloudProviderName: String? = null

    /**
     * Until a caller sets this, createThumbnail does nothing.
     */
    var displayMetrics: DisplayMetrics? = null

    init {
        // Property initializers above this block have already run, so onDmsUpdate and the listener
        // sets exist; members declared after it, such as the lastChosenLanguage delegate, have
        // not.
        filesDirectory = application.filesDir
        cacheDirectory = application.cacheDir
        rootDir = config.rootDirectory
        databaseDir = config.databaseDirectory
        workingDirectory = config.workingDirectory
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)

        // Created empty. The requester below returns this same vector, so the push_back calls
        // further down are visible through it.
        confPath = SWIGVectorString()
        confRequester =
            object : IDocumentConfRequester {
                override fun confsDir(): MutableList<String> {
                    return confPath
                }
            }
        collectionValidator = CollectionPropertiesValidator()
        // The lambda reads dms, which is assigned later in this block; that works only because
        // validation never runs before construction ends.
        folderValidator =
            FolderPropertiesValidator { collectionKey, folderName ->
                this.doesFolderExist(collectionKey, folderName)
            }

        val rootDirPath = rootDir.absolutePath
        val databasePath = databaseDir.absolutePath

        // A failing user agent lookup is logged and replaced by a fixed text, so startup goes on.
        val userAgentDescription =
            try {
                userAgent.description
            } catch (e: Exception) {
                logger.logError(e)
                "Unknown Android version"
            }

        val dmsConfiguration = DMSConfiguration(rootDirPath, databasePath, userAgentDescription, workingDirectory.absolutePath)
        // Recent items are off. Trash is on, matching the move-to-trash, restore and emptyTrash
        // operations this class exposes.
        dmsConfiguration.enableRecent = false
        dmsConfiguration.enableTrash = true
        dmsConfiguration.enableAutoSync = config.isAutoSyncEnabled

        // A non-empty result means the schema on disk does not match; the DMS is still created
        // afterwards.
        val schemaMismatch = DMS.checkDatabaseSchema(dmsConfiguration)
        if (!schemaMismatch.isNullOrEmpty()) {
            logTrace("checkDatabaseSchema mismatch: $schemaMismatch")
            logger.logError(RuntimeException("Db schema is wrong"))

            // Before the DMS opens the database, a copy of dms.db is kept, overwriting any earlier
            // copy. A failed copy is only logged.
            val recoveryFile = File(application.externalCacheDir, "database_recovery.db")
            try {
                File(databaseDir, "dms.db").copyTo(recoveryFile, overwrite = true)
            } catch (e: Exception) {
                logger.logError(e)
            }
        }

        // A null DMS throws IllegalArgumentException with this message and aborts construction.
        dms = requireNotNull(DMS.create(dmsConfiguration)) { "DMS.create shouldn't return null" }
        // The listener is attached before the recovery calls below, so any events they raise pass
        // through onDmsUpdate, though no client listener can be registered yet.
        dms.addDMSListener(onDmsUpdate)
        dms.setPageCorruptionListener(corruptionListener)

        // assign a pattern for auto-naming Conflicted Pages
        dms.setConflictRenamePattern(application.getString(R.string.conflicted_page_auto_rename_pattern))

        dms.recoverLostTemporarySaves()
        dms.recoverOrphanNotebooks()

        backupController = dms.createBackupController()
        backupController.setZipArchiver(AndroidZipArchiver())

        val searchHistoryPreferences = application.getSharedPreferences(SEARCH_HISTORY_NAME_PREF_KEY, Context.MODE_PRIVATE)
        searchController =
            DMSSearchController(
                this,
                dms.searchController(),
                searchHistoryPreferences,
            )

        // Metrics for typesetting are computed here and are separate from the displayMetrics field
        // used for thumbnails.
        val adaptedDisplayMetrics = ScreenUtils.getFixedDisplayMetrics(application)
        dms.setTypesetListener(TypesetListener(adaptedDisplayMetrics))

        // setting the confPath vector for document controller instantiation
        confPath.push_back("zip://${application.packageCodePath}!/assets/conf")
        documentController = dms.documentController()
        documentController.setDocumentConfRequester(confRequester)

        // then the conf paths provided by the resource manager
        resourceManager.confPaths.forEach {
            // Resource manager paths are appended after the asset path, and setConfsDir runs only
            // once all of them are in.
            confPath.push_back(it)
        }
        dms.setConfsDir(confPath)

        // Light-mode settings at start; updateColorPolicy replaces them later.
        dms.setThumbnailConfiguration(210f, 297f, THUMBNAIL_EXTENSION, IdentityColorInversionPolicy())

        // Taken last, after the thumbnail configuration is set.
        thumbnailer = dms.thumbnailer()
    }

    /**
     * The delegate is created after the init block has assigned sharedPreferences. Moving this
     * line above init would read the field before it is set.
     */
    override var lastChosenLanguage: String by sharedPreferences.stringPref(LAST_CHOSEN_LANGUAGE_KEY, "en_US")

    fun setThumbnailImageRequester(thumbnailImageProvider: IThumbnailerImageRequester?) {
        // The requester is passed through as is; null is forwarded to the thumbnailer unchanged.
        thumbnailer.setThumbnailImageResquester(thumbnailImageProvider)
    }

    fun updateColorPolicy(
        colorPolicy: IColorInversionPolicy,
        isDarkMode: Boolean,
    ) {
        // Dark mode thumbnails end in "-dark.png" instead of ".png", so light and dark images of a
        // page are stored under different names. colorPolicy is passed for both modes.
        dms.setThumbnailConfiguration(210f, 297f, if (isDarkMode) THUMBNAIL_DARK_EXTENSION else THUMBNAIL_EXTENSION, colorPolicy)
    }

    override fun createThumbnail(pageKey: PageKey) {
        displayMetrics?.let { metrics ->
            logTrace("requestThumbnail", pageKey)
            // Uses both the horizontal and vertical dpi of the stored metrics.
            dms.createThumbnail(pageKey, metrics.xdpi, metrics.ydpi)
        }
    }

    override fun getThumbnailPath(
        pageKey: PageKey,
        lastModificationDate: Long,
    ): String {
        // The modification date is passed through, and the DMS uses it together with the key to
        // build the path.
        return dms.thumbnailPath(pageKey, lastModificationDate)
    }

    override fun addThumbnailListener(thumbnailListener: IThumbnailerNotificationListener) {
        dms.addThumbnailNotificationListener(thumbnailListener)
    }

    override fun removeThumbnailListener(thumbnailListener: IThumbnailerNotificationListener) {
        dms.removeThumbnailNotificationListener(thumbnailListener)
    }

    override fun isSamplePage(pageKey: PageKey): Boolean {
        return dms.isSamplePage(pageKey)
    }

    fun setPublicAuthorId(publicAuthorId: String) {
        documentController.setPublicAuthorId(publicAuthorId)
    }

    fun addModelChangedListener(modelChangedListener: ModelChangedListener) {
        synchronized(modelChangedListeners) {
            modelChangedListeners.add(modelChangedListener)
        }
    }

    fun removeModelChangedListener(modelChangedListener: ModelChangedListener) {
        synchronized(modelChangedListeners) {
            modelChangedListeners.remove(modelChangedListener)
        }
    }

    fun addSyncListener(syncListener: SyncListener) {
        synchronized(syncListeners) {
            syncListeners.add(syncListener)
        }
    }

    fun removeSyncListener(syncListener: SyncListener) {
        synchronized(syncListeners) {
            syncListeners.remove(syncListener)
        }
    }

    // Collection -----------------------------------------------------------------------------------------------------

    override fun getCollectionModels(filter: DMSFilter): List<CollectionModel> {
        // Marks the models as trash views only for the TRASH filter.
        val isTrash = filter == DMSFilter.TRASH
        // Each collection runs getFolders, which queries pages once per notebook. The result is
        // sorted by CollectionModel's own ordering.
        return dms.collections(filter).map { collection -> CollectionModel(collection, getFolders(collection.key, filter), isTrash) }.sorted()
    }

    fun isEmpty(): Boolean {
        // Counts collections with the DMS default filter.
        return dms.collections().isEmpty()
    }

    /**
     * Stops thumbnail work for the duration of the wait and restarts it afterwards, whatever state
     * it was in before. Waits first for pending saves, then for an ongoing sync.
     */
    fun waitForIdle() {
        thumbnailer.stop()
        dms.waitForPendingSaves()
        dms.waitForOngoingSync()
        thumbnailer.restart()
    }

    @VisibleForTesting
    fun validateCollection(collectionName: String): CollectionPropertiesValidator.Status {
        return collectionValidator.validate(collectionName)
    }

    /**
     * validate the name of a new notebook to create in existing collection
     */
    fun validateFolder(
        collectionKey: CollectionKey?,
        folderName: String,
    ): FolderPropertiesValidator.Status {
        // A null collection key is passed to the validator as is.
        return folderValidator.validate(collectionKey, folderName)
    }

    fun resetPageUUID(pageKey: PageKey) {
        dms.resetPageUUID(pageKey)
    }

    /**
     * @param folderName the name of the folder to be created
     * @return the key of the new folder, or null if the name is not valid or the creation failed
     */
    override fun createFolder(
        collectionKey: CollectionKey,
        folderName: String,
        color: Int,
    ): NotebookKey? {
        // The DMS receives the name returned by the validator, not the raw input.
        val status = validateFolder(collectionKey, folderName)
        val folderKey =
            if (status is FolderPropertiesValidator.Status.Valid) {
                dms.createFolder(collectionKey, status.folderName, color)
            } else {
                null
            }
        // The trace is written even when validation failed, with a "null" key.
        logTrace("createFolder", folderKey)

        // Returns null for a rejected name, a null DMS result or an invalid key.
        if (folderKey != null && folderKey.isValid) {
            return folderKey
        }

        return null
    }

    /**
     * Folders for a collection view use the ACTIVE filter.
     */
    private fun getFolders(collectionKey: CollectionKey): List<FolderModel> {
        return getFolders(collectionKey, DMSFilter.ACTIVE)
    }

    private fun getFolders(
        collectionKey: CollectionKey,
        filter: DMSFilter,
    ): List<FolderModel> =
        dms
            .notebooks(collectionKey, filter)
            .map { notebook ->
                val pages = dms.pages(notebook.key, DMSFilter.ALL)
                // Each notebook's pages are queried with ALL, so both counts come from one query.
                // For example, 5 pages with 2 trashed gives trashedPagesCount 2 and
                // remainingPagesCount 3.
                val trashedCount = pages.count { page -> page.isTrashed }
                val activeCount = pages.count { page -> !page.isTrashed }
                // hasTrashedChildren is set only from the filter, not from the count: under TRASH
                // it is true even when trashedCount is 0.
                FolderModel.fromNotebook(
                    notebook = notebook,
                    isAutoSyncEnabled = isAutoSyncEnabled,
                    hasTrashedChildren = filter == DMSFilter.TRASH,
                    trashedPagesCount = trashedCount,
                    remainingPagesCount = activeCount,
                )
            }

    /**
     * @param notebookKey
     * @return the list of Page keys from this notebook
     */
    fun getPageKeys(notebookKey: NotebookKey): List<PageKey> {
        // Uses the DMS default filter for pages.
        return dms.pages(notebookKey).map { page -> page.key }
    }

    fun doesFolderExist(
        collectionKey: CollectionKey,
        folderName: String,
    ): Boolean {
        // True when the DMS finds a notebook with exactly this name in the collection; the folder
        // validator uses it for duplicate checks.
        return dms.lookupNotebookByName(collectionKey, folderName) != null
    }

    fun hasCollection(collectionName: String): Boolean {
        return findCollectionByName(collectionName) != null
    }

    override fun findCollectionByName(collectionName: String): CollectionKey? {
        // Returns the key of the collection the DMS finds by name, or null when there is none.
        return dms.lookupCollectionByName(collectionName)?.key
    }

    fun getCollection(collectionKey: CollectionKey?): CollectionModel? {
        // A null key returns null without calling the DMS.
        collectionKey ?: return null
        return dms.collectionForCollectionKey(collectionKey)?.let { collection ->
            CollectionModel(collection, getFolders(collection.key))
        }
    }

    /**
     * @param newCollectionName the name of the collection to be created
     * @return the key of the new collection, or null if the name is not valid or the creation failed
     */
    override fun createCollection(newCollectionName: String): CollectionKey? {
        // As in createFolder, the DMS gets the validated name, and null comes back for a rejected
        // name or an invalid key.
        val status = validateCollection(newCollectionName)
        if (status is CollectionPropertiesValidator.Status.Valid) {
            val collection = dms.createCollection(status.collectionName)
            logTrace("createCollection", collection)

            if (collection != null && collection.isValid) {
                return collection
            }
        }

        return null
    }

    fun moveCollectionToTrash(toDeleteCollectionKey: CollectionKey) {
        logTrace("moveCollectionToTrash", toDeleteCollectionKey)
        // Wrapped in a one-element list for the batch DMS call.
        dms.moveCollectionsToTrash(listOf(toDeleteCollectionKey))
    }

    fun renameCollection(
        collectionKey: CollectionKey,
        newName: String,
    ): Boolean {
        val status = validateCollection(newName)

        if (status is CollectionPropertiesValidator.Status.Valid) {
            val collectionName = status.collectionName
            // Returns the DMS result; a rejected name returns false without calling it.
            return dms.renameCollection(collectionKey, collectionName)
        }

        return false
    }

    // Nebo Folder

    fun moveToTrash(notebookToDelete: NotebookKey) {
        moveFoldersToTrash(listOf(notebookToDelete))
    }

    fun moveFoldersToTrash(notebooksToDeleteKeys: List<NotebookKey>) {
        // Logs the keys in array form before trashing them in a single DMS call.
        logTrace("deleteFolders " + notebooksToDeleteKeys.toTypedArray().contentToString())
        dms.moveNotebooksToTrash(notebooksToDeleteKeys)
    }

    /**
     * Edits a folder's name, collection and cover color.
     */
    fun editFolder(
        folderKey: NotebookKey,
        name: String,
        newCollectionKey: CollectionKey,
        @ColorInt newColor: Int,
    ) {
        // An unknown folder key makes the whole edit a no-op.
        dms.notebookFromKey(folderKey)?.let { notebook ->
            val sameCollection = newCollectionKey == getCollectionKeyFromNotebookKey(folderKey)
            val sameName = name == notebook.name
            val nameToSave =
                if (sameCollection && sameName) {
                    FolderPropertiesValidator.Status.Valid(name)
                } else {
                    validateFolder(newCollectionKey, name)
                }

            if (nameToSave is FolderPropertiesValidator.Status.Valid) {
                logTrace("editFolder", folderKey)
                val folderName = nameToSave.folderName

                // Colour, collection and name are each changed only when different, in that order.
                // The rename therefore runs after the move, matching the validation against the
                // new collection.
                if (notebook.coverColor2 != newColor) {
                    dms.updateFolderCoverColor(folderKey, newColor)
                }

                if (!sameCollection) {
                    dms.moveNotebook(folderKey, newCollectionKey)
                }

                if (!sameName) {
                    dms.renameNotebook(folderKey, folderName)
                }
            }
        }
    }

    // Notebook page
    override fun importNeboFile(
        neboFile: File,
        notebookKey: NotebookKey,
    ): List<PageKey> {
        logTrace("importNeboFile '$neboFile'", notebookKey)
        // Returns the keys of the imported pages exactly as the DMS reports them.
        return dms.importPages(neboFile.absolutePath, notebookKey)
    }

    private fun addPageAtTheEnd(
        parentNotebookKey: NotebookKey,
        newPageType: PageType,
        preferredLanguageTag: String,
        attachment: File?,
    ): PageKey? {
        // No attachment is passed as an empty path.
        val attachmentPath = attachment?.absolutePath ?: ""
        val pageKey = dms.createPage(
            parentNotebookKey,
            preferredLanguageTag,
            -1,
            newPageType,
            attachmentPath,
        )
        logTrace("createPage($newPageType) with attachment? ${attachment?.extension ?: "\u2205"}", pageKey)
        // The language is remembered as lastChosenLanguage only when the DMS returns a valid key.
        return pageKey?.takeIf { it.isValid }?.also {
            lastChosenLanguage = preferredLanguageTag
        }
    }

    override fun importAsPdf(
        notebookKey: NotebookKey,
        attachment: File,
        lang: String,
        name: String,
    ): PageKey? {
        return addPageAtTheEnd(
            parentNotebookKey = notebookKey,
            newPageType = PageType.PDF,
            preferredLanguageTag = lang,
            attachment = attachment,
        )?.also { pageKey ->
            if (name.isNotBlank()) {
                // A blank name leaves the title the DMS gave the page; otherwise whitespace is
                // normalized first.
                val pageTitle = name.normalizeSpaces()
                dms.updatePageTitle(pageKey, pageTitle)
            }
        }
    }

    override fun optimizePdf(
        pageKey: PageKey,
        level: PdfOptimizationLevel,
    ): PdfOptimizationResult {
        logTrace("optimizePdf(level=$level)", pageKey)

        val optimizePageAttachmentResult =
            try {
                // The app's level enum is mapped one to one onto the DMS enum; a thrown exception
                // is logged and reported as FAILED.
                dms.optimizePageAttachment(
                    pageKey,
                    when (level) {
                        PdfOptimizationLevel.BEST_QUALITY -> com.evtatec.snt.dms.PdfOptimizationLevel.BEST_QUALITY
                        PdfOptimizationLevel.BALANCED -> com.evtatec.snt.dms.PdfOptimizationLevel.BALANCED
                        PdfOptimizationLevel.BEST_PERFORMANCE -> com.evtatec.snt.dms.PdfOptimizationLevel.BEST_PERFORMANCE
                    },
                )
            } catch (ex: Exception) {
                logger.logError(ex)
                null
            }

        // Only OPTIMIZED and ALREADY_OPTIMIZED map directly. Any other DMS result is logged with
        // the page uuid and reported as FAILED.
        return when (optimizePageAttachmentResult) {
            null -> {
                PdfOptimizationResult.FAILED
            }
            com.evtatec.snt.dms.PdfOptimizationResult.OPTIMIZED -> {
                PdfOptimizationResult.OPTIMIZED
            }
            com.evtatec.snt.dms.PdfOptimizationResult.ALREADY_OPTIMIZED -> {
                PdfOptimizationResult.ALREADY_OPTIMIZED
            }
            else -> {
                logger.logError(IllegalStateException("PDF optimization failed for ${pageKey.uuid()}: $optimizePageAttachmentResult"))
                PdfOptimizationResult.FAILED
            }
        }
    }

    override fun addDocument(
        notebookKey: NotebookKey,
        name: String,
        lang: String,
        @ColorInt backgroundColor: Int,
    ): PageKey? {
        return addPageAtTheEnd(
            parentNotebookKey = notebookKey,
            newPageType = PageType.TextDocument,
            preferredLanguageTag = lang,
            attachment = null,
        )?.also { pageKey ->
            if (name.isNotBlank()) {
                dms.updatePageTitle(pageKey, name.normalizeSpaces())
            }
            // The colour is forced opaque before it is stored.
            dms.setBackgroundColor(pageKey, backgroundColor.opaque)
        }
    }

    override fun addBoard(
        notebookKey: NotebookKey,
        name: String,
        lang: String,
        @ColorInt backgroundColor: Int,
        backgroundPattern: BackgroundPattern,
    ): PageKey? {
        return addPageAtTheEnd(
            parentNotebookKey = notebookKey,
            newPageType = PageType.RawContent,
            preferredLanguageTag = lang,
            attachment = null,
        )?.also { pageKey ->
            if (name.isNotBlank()) {
                dms.updatePageTitle(pageKey, name.normalizeSpaces())
            }
            dms.setBackgroundColor(pageKey, backgroundColor.opaque)
            // The pattern is stored as the string given by BackgroundPatternExt.
            dms.setBackgroundPattern(pageKey, BackgroundPatternExt.toString(backgroundPattern))
        }
    }

    override fun addPaginatedContainer(
        notebookKey: NotebookKey,
        name: String,
        lang: String,
        coverColors: List<Int>,
        paperSize: PaperSize,
        backgroundColor: Int,
        backgroundPattern: BackgroundPattern,
    ): PageKey? {
        logTrace("addPaginatedContainer", notebookKey)
        // Unlike the other add methods, the name is normalized and passed even when blank, and the
        // container is created in one call without addPageAtTheEnd.
        return dms.createFixedPageSizeContainer2(
            notebookKey,
            lang,
            name.normalizeSpaces(),
            coverColors,
            paperSize.width,
            paperSize.height,
            backgroundColor.opaque,
            BackgroundPatternExt.toString(backgroundPattern),
        )?.takeIf { it.isValid }?.also {
            lastChosenLanguage = lang
        }
    }

    // DataModel Node -------------------------------------------------------------------------------------------------

    override fun getPage(pageKey: PageKey): PageModel? {
        // Returns null when the DMS finds no page for the key.
        return dms.pageFromKey(pageKey)?.let { page -> PageModel.fromPage(page) }
    }

    fun getPages(notebookKey: NotebookKey): List<PageModel> {
        // Pages of a notebook default to ACTIVE, while child pages of a page default to ALL.
        return getPages(notebookKey, DMSFilter.ACTIVE)
    }

    fun getPages(parentPageKey: PageKey): List<PageModel> {
        return getPages(parentPageKey, DMSFilter.ALL)
    }

    override fun getPages(
        parentNotebookKey: NotebookKey,
        filter: DMSFilter,
    ): List<PageModel> {
        val pages = dms.pages(parentNotebookKey, filter)
        return pages.map(PageModel::fromPage)
    }

    override fun getPages(
        parentPageKey: PageKey,
        filter: DMSFilter,
    ): List<PageModel> {
        val pages = dms.pages(parentPageKey, filter)
        return pages.map(PageModel::fromPage)
    }

    override fun updateNoteName(
        pageKey: PageKey,
        newName: String,
    ) {
        logTrace("updateNoteName", pageKey)
        // If the page sits in a container, the container is renamed instead. For example, renaming
        // a child page of container C updates C's title, and a page with no container is renamed
        // itself.
        var keyToUse = pageKey
        dms.containerFromPageKey(pageKey)?.let { parent ->
            parent.key?.let { key -> keyToUse = key }
        }
        dms.updatePageTitle(keyToUse, newName)
    }

    fun getPageTitle(pageKey: PageKey?): String? {
        // A null key is passed to the DMS as is.
        return dms.pageFromKey(pageKey)?.title
    }

    fun getPageType(pageKey: PageKey?): PageType? {
        return pageKey?.let { key ->
            dms.pageFromKey(key)?.type
        }
    }

    fun isPageCorrupted(pageKey: PageKey?): Boolean {
        // A null key, an unknown page or a null flag all give false.
        return pageKey?.let { key ->
            dms.pageFromKey(key)?.isCorrupted
        } ?: false
    }

    fun tagCorruptionInfoPage(
        pageKey: PageKey,
        reason: String,
        message: String,
    ): Boolean {
        // Builds a sanitizer result marked Corrupted with the app as its source, then lets the DMS
        // tag the page with it.
        return dms.tagCorruptionInfoPage(pageKey, NeboSanitizer.SanitizerResult().apply {
            status = NeboSanitizer.SanitizerStatus.Corrupted
            source = DMS.getATTR_CORRUPTION_SOURCE_APP()
            this.reason = reason
            this.message = message
        })
    }

    fun tagCorruptionWarningInfoPage(
        pageKey: PageKey,
        reason: String,
        message: String,
    ): Boolean {
        return dms.tagCorruptionWarningInfoPage(pageKey, DMS.getATTR_CORRUPTION_SOURCE_APP(), reason, message)
    }

    fun untagCorruptedPage(pageKey: PageKey): Boolean {
        return dms.untagCorruptedPage(pageKey)
    }

    fun getCollectionKeyFromNotebookKey(notebookKey: NotebookKey?): CollectionKey? {
        return notebookKey?.let { key ->
            dms.collectionFromNotebookKey(key)?.key
        }
    }

    fun getNotebookKeyFromPageKey(pageKey: PageKey): NotebookKey? {
        return dms.notebookFromPageKey(pageKey)?.key
    }

    fun getPaginatedContainerKeyFromPageKey(pageKey: PageKey): PageKey? {
        // Returns a key only when the container is flagged as a container; the next method returns
        // the model without that check.
        return dms.containerFromPageKey(pageKey)?.takeIf { it.isContainer }?.key
    }

    fun getPaginatedContainerFromPageKey(pageKey: PageKey): PageModel? {
        return dms.containerFromPageKey(pageKey)?.let { page -> PageModel.fromPage(page) }
    }

    fun getPageController(
        pageKey: PageKey,
        displayContext: DisplayContext,
        recoContext: RecoContext,
        optionContext: SWIGOptionContext,
    ): PageControllerSanitized {
        // Opens the page through the DMS and returns its controller; this class keeps no reference
        // to it.
        return dms.open2(pageKey, displayContext, recoContext, optionContext)
    }

    fun save(
        pageKey: PageKey?,
        pageController: PageController,
        temporary: Boolean,
    ) {
        // Wall-clock timing of the save for the trace line; pageKey is used only in that line.
        val beforeSave = System.currentTimeMillis()
        dms.save(pageController, temporary)
        val afterSave = System.currentTimeMillis()
        logTrace("saved (temporary? $temporary), took ${afterSave - beforeSave}ms", pageKey)
    }

    fun syncFolder(notebookKey: NotebookKey) {
        logTrace("syncFolder", notebookKey)
        dms.syncNotebook(notebookKey)
    }

    val dmsSyncState: DMSSyncState
        get() = dms.syncState()

    fun isLastSyncActionAUserAction(): Boolean {
        return dms.isLastSyncActionAUserAction
    }

    fun isCloudSyncOngoing(): Boolean {
        // REFRESHING does not count as ongoing.
        return dmsSyncState == DMSSyncState.SYNCING
    }

    fun movePageToTrash(pageKey: PageKey) {
        movePagesToTrash(listOf(pageKey))
    }

    override fun movePagesToTrash(pageKeys: List<PageKey>) {
        // The keys are copied into a new ArrayList sized to the input before the DMS call.
        val lst = ArrayList<PageKey>(pageKeys.size)
        lst.addAll(pageKeys)
        logTrace("movePagesToTrash " + lst.size)
        dms.movePagesToTrash(lst)
    }

    fun stopThumbnailer() {
        thumbnailer.stop()
    }

    fun restartThumbnailer() {
        thumbnailer.restart()
    }

    fun quicklyGetAvailableLanguages(): List<String> {
        // Reads the installed languages from the same conf path vector the DMS uses.
        return LanguageListUtil.buildInstalledLanguages(confPath)
    }

    override fun isLanguageAvailable(pageKey: PageKey): Boolean {
        // A missing page or a missing language tag gives false.
        return getPage(pageKey)?.languageTag?.let {
            isLanguageAvailable(languageTag = it)
        } ?: false
    }

    fun isLanguageAvailable(languageTag: String): Boolean {
        // With only the asset path registered (size 1) every tag is accepted. From size 2 on, the
        // lookup goes through LanguageListUtil over all paths.
        return if (confPath.size < 2) {
            // only the default conf path is registered, so every language is considered available
            true
        } else {
            LanguageListUtil.isLanguageAvailable(languageTag, confPath)
        }
    }

    override fun getLastOpenedFolderKey(): NotebookKey? {
        // A missing or empty stored string gives null before deserializing.
        return sharedPreferences
            .getString(LAST_OPENED_FOLDER_KEY, null)
            ?.takeIf { it.isNotEmpty() }
            ?.let { NotebookKey.deserialize(it) }
    }

    override fun setLastOpenedFolderKey(value: NotebookKey?) {
        sharedPreferences.edit {
            // Null or invalid keys remove the entry instead of storing it.
            if (value == null || !value.isValid) {
                remove(LAST_OPENED_FOLDER_KEY)
            } else {
                putString(LAST_OPENED_FOLDER_KEY, value.serialize())
            }
        }
    }

    override fun getLastOpenedNoteKey(): PageKey? {
        return sharedPreferences
            .getString(LAST_OPENED_NOTE_KEY, null)
            ?.takeIf { it.isNotEmpty() }
            ?.let { PageKey.deserialize(it) }
    }

    override fun setLastOpenedNoteKey(value: PageKey?) {
        sharedPreferences.edit {
            // A note whose language is not available is not remembered; its entry is removed.
            if (value == null || !value.isValid || !isLanguageAvailable(value)) {
                remove(LAST_OPENED_NOTE_KEY)
            } else {
                putString(LAST_OPENED_NOTE_KEY, value.serialize())
            }
        }
    }

    override fun canExport(pageKeys: List<PageKey>): Boolean {
        return dms.canExport(pageKeys)
    }

    /**
     * False for a notebook with no pages.
     */
    fun hasContent(notebookKey: NotebookKey) = dms.pages(notebookKey).any(Page::hasContent)

    override fun supportsExportMimeType(
        pageKey: PageKey,
        mimeType: MimeType,
    ): Boolean {
        // True when the DMS lists the exact mime type for the page.
        return dms.supportedExportMimeTypes(pageKey).any { supportedMimeType ->
            supportedMimeType == mimeType
        }
    }

    fun createExportController(
        pageKeys: List<PageKey>,
        rendererListener: IRendererListener,
        typesetListener: ITypesetListener,
        viewTransform: ViewTransform,
        customResources: List<CustomResource>,
    ): ExportController {
        // Uses the conf directories from the document controller.
        return dms.createExportController(
            pageKeys,
            rendererListener,
            typesetListener,
            viewTransform,
            documentController.confsDir(),
            customResources,
        )
    }

    fun exportPageAsNebo(
        pageKey: PageKey,
        workDir: File,
    ): File? {
        // Built without renderer, typeset listener or view transform, and with no custom
        // resources.
        val exportController = dms.createExportController(listOf(pageKey), null, null, null, documentController.confsDir(), emptyList())
        // A null controller, or one that does not offer NEBO, gives null. Otherwise the first
        // exported path becomes the File.
        if (exportController != null && exportController.exportOptions().availableMimeTypes.contains(MimeType.NEBO)) {
            exportController.setExportMimeType(MimeType.NEBO)
            return exportController.makeExport2(workDir.absolutePath)
                .firstOrNull()?.let { filepath ->
                    File(filepath)
                }
        }
        return null
    }

    override fun getFolder(notebookKey: NotebookKey): FolderModel? {
        // Unlike getFolders, no page counts are passed.
        return dms.notebookFromKey(notebookKey)?.let { notebook -> FolderModel.fromNotebook(notebook, isAutoSyncEnabled) }
    }

    override fun duplicatePage(
        pageKey: PageKey,
        newPosition: Int,
    ): PageKey {
        return dms.duplicatePage(pageKey, newPosition)
    }

    override fun createSiblingPage(pageKey: PageKey): PageKey? {
        return dms.createSiblingPage(pageKey)
    }

    override fun movePage(
        pageKey: PageKey,
        newPosition: Int,
    ): PageKey {
        logTrace("movePage", pageKey)
        // Stays in the page's current notebook; an invalid result throws instead of returning a
        // bad key.
        return dms.movePage(pageKey, getNotebookKeyFromPageKey(pageKey), newPosition).takeIf { it.isValid }
            ?: throw RuntimeException("Error while moving")
    }

    override fun movePage(
        pageKey: PageKey,
        notebookKey: NotebookKey,
    ): PageKey {
        logTrace("movePageToAnotherNotebook", pageKey)
        // An invalid result throws RuntimeException rather than returning null.
        return dms.movePage(pageKey, notebookKey).takeIf { it.isValid }
            ?: throw RuntimeException("Error while moving to an other notebook")
    }

    override fun movePages(
        pageKeys: List<PageKey>,
        notebookKey: NotebookKey,
    ) {
        logTrace("movePagesToAnotherNotebook (${pageKeys.size})", notebookKey)
        // The boolean result of the DMS call is ignored here.
        dms.movePages(pageKeys, notebookKey)
    }

    override fun duplicatePages(pageKeys: List<PageKey>): List<PageKey> {
        logTrace("duplicatePages " + pageKeys.size)
        return dms.duplicatePages(pageKeys)
    }

    override fun copyPages(
        pageKeys: List<PageKey>,
        notebookKey: NotebookKey,
    ): Boolean {
        // Example: with 3 keys, if duplication returns 2 pages, those 2 are deleted permanently
        // and false is returned. If the move fails, all duplicates are deleted and the originals
        // stay untouched.
        logTrace("copyPagesToAnotherNotebook (${pageKeys.size})", notebookKey)

        // 1. duplicate all in the source set of pages
        val newPages = dms.duplicatePages(pageKeys)

        // 2. duplication changed size => error
        if (newPages.size != pageKeys.size) {
            // bulk delete new pages (roll back)
            dms.deletePermanentlyPages(newPages)
            return false
        }

        // 3. move the duplicates to the target notebook
        if (!dms.movePages(newPages, notebookKey)) {
            // bulk delete all new pages (roll back)
            dms.deletePermanentlyPages(newPages)
            return false
        }

        // 4. we were able to move them
        return true
    }

    override fun saveOpenedNote(pageKey: PageKey) {
        // Saving goes through setLastOpenedNoteKey, so invalid keys and pages whose language is
        // not available are not stored.
        setLastOpenedNoteKey(pageKey)
    }

    override fun clearOpenedNote() {
        setLastOpenedNoteKey(null)
    }

    override fun lastOpenedPage(containerKey: PageKey): PageKey? {
        // The stored key is returned only if the DMS still finds a keyed container for it;
        // otherwise null, and the stale entry is left in place.
        return sharedPreferences
            .getString(lastOpenPagePreferenceKey(containerKey), null)
            ?.takeIf { it.isNotEmpty() }
            ?.let { PageKey.deserialize(it) }
            ?.takeIf { dms.containerFromPageKey(it)?.key != null }
    }

    override fun saveOpenedPage(pageKey: PageKey) {
        // Stored under the container's uuid, so each container remembers one child page. An
        // invalid page key clears that container's entry, and a page without a container writes
        // nothing.
        dms.containerFromPageKey(pageKey)?.let { parent ->
            parent.key?.let { containerKey ->
                sharedPreferences.edit {
                    if (!pageKey.isValid) {
                        remove(lastOpenPagePreferenceKey(containerKey))
                    } else {
                        putString(lastOpenPagePreferenceKey(containerKey), pageKey.serialize())
                    }
                }
            }
        }
    }

    override fun clearOpenedPage(containerKey: PageKey) {
        sharedPreferences.edit {
            remove(lastOpenPagePreferenceKey(containerKey))
        }
    }

    fun childPagesPanelOpen(containerKey: PageKey): Boolean? {
        // The DMS stores a string: empty means never set and gives null. Otherwise Kotlin's
        // toBoolean gives true only for "true" in any case, so "TRUE" is true and "yes" is false.
        return dms.childPagesPanelOpen(containerKey).takeIf { it.isNotEmpty() }?.toBoolean()
    }

    fun saveChildPagesPanelOpen(
        containerKey: PageKey,
        open: Boolean,
    ) {
        dms.setChildPagesPanelOpen(containerKey, open)
    }

    // Runs the given action with direct access to the DMS.
    fun <R> withDMS(action: (dms: DMS) -> R) = action(dms)

    fun setCloudDriveInterface(cloudDriveInterface: ICloudDriveInterface?) {
        // The provider class name, or "n/a", is recorded as a key value for logs.
        logger.setKeyValue("dms_cloud_sync_provider", cloudDriveInterface?.javaClass?.simpleName ?: "n/a")

        hasCloudProvider = cloudDriveInterface != null
        if (cloudDriveInterface != null) {
            // The interface is wrapped before the DMS sees it, with failure rates reset to zero.
            // On detach the DMS drops the wrapper first, and only then is it deleted.
            degradedCloudDriveWrapper = DegradedCloudDriveWrapper(cloudDriveInterface)
            disableSyncDegradedMode()
            dms.setCloudDriveInterface(degradedCloudDriveWrapper)
        } else {
            dms.setCloudDriveInterface(null as ICloudDriveInterface?)
            degradedCloudDriveWrapper?.delete()
            degradedCloudDriveWrapper = null
        }
        // Re-reads the state and notebook count from the DMS and sends them to listeners as a
        // non-user action. No logger session is opened here, even if the state is SYNCING.
        previousSyncState = dms.syncState()
        lastNumberOfNotebookToSynchronize = dms.numberOfnotebookToSync().toInt()
        notifySyncState(previousSyncState, lastNumberOfNotebookToSynchronize, isUserAction = false)
    }

    fun setSyncDegradedMode(
        uploadFailureRate: Int,
        downloadFailureRate: Int,
    ) {
        // Does nothing when no cloud drive is attached.
        degradedCloudDriveWrapper?.apply {
            setDegradedUpload(uploadFailureRate)
            setDegradedDownload(downloadFailureRate)
        }
    }

    fun disableSyncDegradedMode() {
        // Zero upload and download failure rates.
        setSyncDegradedMode(0, 0)
    }

    //region -- Content material ------------------------------------------------------------------------------------
    override fun clearAllContent() {
        // Clears the cache, trashes and empties everything, then waits for saves and sync to
        // finish.
        clearCache()
        deleteAll()
        waitForIdle()
    }

    fun clearCache() {
        dms.clearCache()
    }

    fun setBackgroundColor(
        pageKey: PageKey,
        @ColorInt color: Int,
    ) {
        dms.setBackgroundColor(pageKey, color.opaque)
    }

    fun setBackgroundPattern(
        pageKey: PageKey,
        pattern: String,
    ) {
        // The pattern string is passed as is; addBoard converts the enum with BackgroundPatternExt
        // first.
        dms.setBackgroundPattern(pageKey, pattern)
    }

    /**
     * Returns the DMS result, with the Android release passed as a text label.
     */
    fun exportDatalog(exportPath: String): String =
        dms.backupDataStructure(
            exportPath,
            "Android ${Build.VERSION.RELEASE}",
        )

    fun dumpV1Cloud(outputDirPath: String?): String = dms.dumpCloudV1(outputDirPath)

    override fun requiredDiskSpaceForMigrationToV2(): Long {
        return dms.requiredDiskSpaceForMigrationToV2()
    }

    override fun migrateToV2(
        migrationListener: IDMSMigrationToV2LogListener,
        progressCallback: ICancelableTaskProgressCallback,
    ): Boolean {
        return dms.migrateToV2(migrationListener, progressCallback)
    }
    //endregion

    //region -- Trash material ------------------------------------------------------------------------------------
    fun emptyTrash() {
        dms.emptyTrash()
    }

    fun restoreAll() {
        dms.restoreAll()
    }

    fun deleteAll() {
        // Removal goes through the trash: all collections are trashed, then emptyTrash also drops
        // anything that was already there.
        val collectionKeys = dms.collections().map { it.key }
        dms.moveCollectionsToTrash(collectionKeys)
        emptyTrash()
    }

    fun deleteCollectionPermanently(collectionKey: CollectionKey) {
        dms.deletePermanentlyCollections(listOf(collectionKey))
    }

    fun restoreCollection(collectionKey: CollectionKey) {
        dms.restoreCollection(collectionKey)
    }

    fun deleteFoldersPermanently(notebookKeys: List<NotebookKey>) {
        dms.deletePermanentlyNotebooks(notebookKeys)
    }

    fun restoreFolders(notebookKeys: List<NotebookKey>) {
        dms.restoreNotebooks(notebookKeys)
    }

    fun deletePagesPermanently(pageKeys: List<PageKey>) {
        dms.deletePermanentlyPages(pageKeys)
    }

    fun restorePages(pageKeys: List<PageKey>) {
        dms.restorePages(pageKeys)
    }
    //endregion

    //region -- Notebook material ------------------------------------------------------------------------------------
    fun buildNotebookManager(pageKey: PageKey): IPaginatedContainer? {
        // Null unless the page exists and is a container.
        return getPage(pageKey).takeIf { it?.isContainer == true }
            ?.let {
                NotebookManager.create(dms, pageKey)
            }
    }

    fun editPaginatedContainer(
        pageKey: PageKey,
        currentTitle: String,
        colors: List<Int>,
    ) {
        // Cover colours are written first, then the title.
        dms.setCoverColors2(pageKey, colors)
        dms.updatePageTitle(pageKey, currentTitle)
    }

    fun checkLastChosenLanguage(installedLanguageKeys: List<String>) {
        // An empty list keeps the stored choice. Removing the entry leaves the property to
        // stringPref's default, "en_US" here.
        if (installedLanguageKeys.isNotEmpty() && lastChosenLanguage !in installedLanguageKeys) {
            sharedPreferences.edit { remove(LAST_CHOSEN_LANGUAGE_KEY) }
        }
    }
    //endregion

    // region Stats -----------------------------------------------------------------------------------------------
    fun getPageCount(countLegacyPages: Boolean = true): Int {
        // The DMS count is narrowed to Int.
        return dms.pageCount(countLegacyPages).toInt()
    }
    // endregion Stats -----------------------------------------------------------------------------------------------

    interface Provider {
        fun provideLibraryRepository(): LibraryRepository
    }

    interface CloudTokenExpirationListener {
        fun onCloudTokenExpired()

        fun onValidCloudToken()
    }

    companion object {
        /**
         * Same file name in filesDirectory (appended during sync) and cacheDirectory (handed out
         * by getCloudOperations).
         */
        private const val CLOUD_OPERATIONS_FILE = "cloud_ops.log"
        private const val LAST_CHOSEN_LANGUAGE_KEY = "pref_default_notebook_language_key"
        private const val LAST_OPENED_FOLDER_KEY = "last_opened_notebook_new_tag"
        private const val LAST_OPENED_NOTE_KEY = "last_opened_page_new_tag"
        private const val LAST_OPENED_PAGE_KEY = "last_opened_child_page_new_tag"
        private const val SEARCH_HISTORY_NAME_PREF_KEY = "search_history_name"
        private const val TAG = "LibraryRepository"
        private const val THUMBNAIL_EXTENSION = ".png"
        private const val THUMBNAIL_DARK_EXTENSION = "-dark.png"
        private const val THUMBNAIL_WIDTH_MM = 210
        private const val THUMBNAIL_HEIGHT_MM = 297

        private val DefaultViewTransform = ViewTransform(96f, 96f)

        /**
         * One entry per container, for example "last_opened_child_page_new_tag_" followed by the
         * container uuid.
         */
        private fun lastOpenPagePreferenceKey(pageKey: PageKey) = "${LAST_OPENED_PAGE_KEY}_${pageKey.uuid()}"
    }

    private fun appendCloudOpsLog(
        repository: LibraryRepository,
        cloudOperationLoggerContent: String,
        debugSyncStates: String
    ): Unit =
        with(repository) {
            File(filesDirectory, "cloud_ops.log").appendText(cloudOperationLoggerContent)
            File(filesDirectory, "cloud_ops.log").appendText(debugSyncStates)
        }
}
