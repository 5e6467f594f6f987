/*
 * Runs notebook backup and restore for the UI and reports their progress and outcome as LiveData
 * states. A backup is built and run on the IO dispatcher in one call. A restore takes two calls:
 * prepareRestoreNotebooks builds the runnable from a stream, then startRestoreArchive runs it.
 * Each runnable reports back through the progression callbacks below, which post states from the
 * worker thread. Most end callbacks (all but copyArchiveFinished) go through restartDMS, which
 * drops the runnables, restarts the thumbnailer, writes back the last opened folder key and lets
 * listeners resume the auto sync they were told to pause before the work began.
 */
package com.evtatec.nebo.backup

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.evtatec.android.utils.requireApplication
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.cloudsync.CloudManager
import com.evtatec.nebo.common.MainThreadBus
import com.evtatec.nebo.common.network.NeboNetworkStateRepositoryProvider
import com.evtatec.nebo.dms.core.IAutoSyncTimerManager
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.dms.DMSSyncState
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BackupRestoreViewModel(
  application: Application,
  private val libraryRepository: LibraryRepository,
  private val autoSyncTimerManager: IAutoSyncTimerManager,
  private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : AndroidViewModel(application), BackupRunnable.IBackupProgression, RestoreRunnable.IRestoreProgression {

  interface BackupRestoreListener {
    fun onPauseAutoSync()

    fun onResumeAutoSync()
  }

  /**
   * A copy-on-write list, so listeners can be added or removed while a notify loop is iterating.
   */
  private val backupRestoreListeners: MutableList<BackupRestoreListener> = CopyOnWriteArrayList()

  fun addBackupRestoreListener(listener: BackupRestoreListener) {
    // Adding the same listener twice is ignored, so each listener gets one callback per pause or
    // resume.
    if (!backupRestoreListeners.contains(listener)) {
      backupRestoreListeners.add(listener)
    }
  }

  fun removeBackupRestoreListener(listener: BackupRestoreListener) {
    backupRestoreListeners.remove(listener)
  }

  private fun notifyPauseAutoSync() {
    backupRestoreListeners.forEach { it.onPauseAutoSync() }
  }

  private fun notifyResumeAutoSync() {
    backupRestoreListeners.forEach { it.onResumeAutoSync() }
  }

  private val _backupState = MutableLiveData<BackupState>().apply {
    postValue(BackupState.Idle)
  }

  val backupState: LiveData<BackupState>
    get() = _backupState

  private val _restoreState = MutableLiveData<RestoreState>().apply {
    postValue(RestoreState.Idle)
  }

  val restoreState: LiveData<RestoreState>
    get() = _restoreState

  @Deprecated(message = "Use BackupRestoreListener instead")
  data class PauseAutoSyncEvent(val reason: String = "backup/restore")

  @Deprecated(message = "Use BackupRestoreListener instead")
  data class ResumeAutoSyncEvent(val reason: String = "backup/restore")

  /**
   * Read from the repository before a backup, replaced by the finish callbacks, and written back
   * to the repository in restartDMS.
   */
  private var lastOpenedNotebookKey: NotebookKey? = null

  /**
   * Set from sync conflict reports and reset to zero by triggerCloudSync, so it reflects only the
   * latest sync.
   */
  var conflictedPageCount = 0
    private set

  val onSyncUpdate: LibraryRepository.SyncListener = object : LibraryRepository.SyncListener {
    override fun syncPrepareProgress(amountDone: Int, totalAmount: Int) {}
    override fun syncProgress(amountDone: Int, totalAmount: Int) {}
    override fun syncProgress(folderSyncing: NotebookKey, amountDone: Int, totalAmount: Int) {}
    override fun refreshProgress(amountDone: Int, totalAmount: Int) {}
    override fun autoSyncSettingChanged() {}

    override fun conflictedPageCopies(
      duplicatedPageKeys: List<PageKey>,
      duplicatedPageKeys2s: List<PageKey>,
    ) {
      // Only the first list's size is counted.
      conflictedPageCount = duplicatedPageKeys.size
    }

    override fun syncStateChanged(
      state: DMSSyncState,
      impactedFolderCount: Int,
      failureReason: LibraryRepository.SyncFailureReason,
    ) {
    }
  }

  /**
   * Both registrations are undone in onCleared.
   */
  init {
    libraryRepository.addSyncListener(onSyncUpdate)
    MainThreadBus.eventBus.register(this)
  }

  override fun onCleared() {
    libraryRepository.removeSyncListener(onSyncUpdate)
    MainThreadBus.eventBus.unregister(this)
    super.onCleared()
  }

  /**
   * Volatile because these are written on the IO coroutine and on the caller's thread and read on
   * both.
   */
  @Volatile
  private var mBackupRunnable: BackupRunnable? = null
  @Volatile
  private var mRestoreRunnable: RestoreRunnable? = null
  @Volatile
  private var mBackupStarting = false

  fun backupNotebooks(useLegacyFormat: Boolean) {
    if (DBG) {
      Log.d(TAG, "#BACKUP backupNotebooks")
    }
    // Guards the gap before the coroutine assigns mBackupRunnable, when a second call would
    // otherwise start another backup.
    if (mBackupStarting) {
      return
    }
    // When a backup already exists, a busy one gets this view model back as its only listener;
    // either way no new backup is started.
    mBackupRunnable?.also {
      if (it.status != BackupTaskStatus.BackupTaskIdle) {
        it.removeAllProgressionListener()
        it.addProgressionListener(this)
      }
      return
    }

    mBackupStarting = true
    notifyPauseAutoSync()
    libraryRepository.stopThumbnailer()
    // Uses setValue rather than postValue, so this method must be called on the main thread.
    _backupState.value = BackupState.Idle

    viewModelScope.launch(ioDispatcher) {
      lastOpenedNotebookKey = libraryRepository.getLastOpenedFolderKey()
      val rootDir = libraryRepository.rootDir
      // An empty NotebookKey is passed when the repository has no last opened folder.
      mBackupRunnable = BackupRunnable(
        getApplication(), libraryRepository.backupController, rootDir, BACKUP_SUB_DIRECTORY,
        lastOpenedNotebookKey ?: NotebookKey(), useLegacyFormat,
      )
      mBackupRunnable?.addProgressionListener(this@BackupRestoreViewModel)
      // Cleared only after mBackupRunnable is set, so later calls return through the
      // existing-runnable branch instead.
      mBackupStarting = false
      mBackupRunnable?.run()
    }
  }

  /**
   * Only builds the restore and attaches this listener; auto sync and the thumbnailer stay
   * untouched until startRestoreArchive.
   */
  fun prepareRestoreNotebooks(stream: FileInputStream) {
    if (DBG) {
      Log.d(TAG, "#BACKUP restoreNotebooks")
    }
    mRestoreRunnable?.also { runnable ->
      if (runnable.status != BackupTaskStatus.BackupTaskIdle) {
        runnable.removeAllProgressionListener()
        runnable.addProgressionListener(this)
      }
      return
    }

    val directory = libraryRepository.rootDir
    // Resetting to Idle lets startRestoreArchive pass its state check for this new restore.
    _restoreState.value = RestoreState.Idle

    mRestoreRunnable = RestoreRunnable(
      getApplication(), libraryRepository.backupController, stream, directory, BACKUP_SUB_DIRECTORY,
    )
    mRestoreRunnable?.addProgressionListener(this@BackupRestoreViewModel)
  }

  fun startRestoreArchive() {
    if (DBG) {
      Log.d(TAG, "#BACKUP startRestoreArchive")
    }

    val runnable = mRestoreRunnable
    // Runs only a prepared restore while the state is still Idle, so a second call after progress
    // has been posted does nothing.
    if (runnable == null || _restoreState.value != RestoreState.Idle) {
      return
    }
    notifyPauseAutoSync()
    libraryRepository.stopThumbnailer()
    viewModelScope.launch(ioDispatcher) {
      runnable.run()
    }
  }

  fun cancelBackupNotebooks() {
    if (DBG) {
      Log.d(TAG, "#BACKUP cancelBackupNotebooks")
    }
    // Clearing the field lets the next backupNotebooks build a fresh runnable.
    mBackupRunnable?.cancel()
    mBackupRunnable = null
  }

  fun cancelRestoreNotebooks() {
    if (DBG) {
      Log.d(TAG, "#BACKUP cancelRestoreNotebooks")
    }
    // Clearing the field lets the next prepareRestoreNotebooks build a fresh runnable.
    mRestoreRunnable?.cancel()
    mRestoreRunnable = null
  }

  // region BackupProgression
  override fun backupProgress(current: Int, total: Int) {
    if (DBG) {
      Log.d(TAG, "#BACKUP backupProgress($current, $total)")
    }
    // postValue because progression callbacks can arrive off the main thread.
    _backupState.postValue(BackupState.Progress(current, total))
  }

  override fun backupFinished(backupFile: File, lastOpenedNotebookKey: NotebookKey) {
    if (DBG) {
      Log.d(TAG, "#BACKUP backupFinished")
    }
    _backupState.postValue(BackupState.Done(backupFile))
    // Kept so restartDMS writes this key back to the repository.
    this.lastOpenedNotebookKey = lastOpenedNotebookKey
    restartDMS()
  }

  override fun backupCanceled() {
    if (DBG) {
      Log.d(TAG, "#BACKUP backupCanceled")
    }
    _backupState.postValue(BackupState.Canceled)
    restartDMS()
  }

  override fun backupFreeSpaceError(requiredSize: Long) {
    _backupState.postValue(BackupState.BackupError.NotEnoughSpace(requiredSize))
    restartDMS()
  }

  override fun backupError() {
    if (DBG) {
      Log.d(TAG, "#BACKUP backupError")
    }
    _backupState.postValue(BackupState.BackupError.UnknownError)
    restartDMS()
  }

  // endregion

  // region RestoreProgression
  override fun verifyError() {
    if (DBG) {
      Log.d(TAG, "#BACKUP verifyError")
    }
    // A failed archive check ends the restore, so the runnables are dropped and auto sync resumes.
    _restoreState.postValue(RestoreState.RestoreArchiveError.VerifyError)
    restartDMS()
  }

  override fun restoreProgress(current: Int, total: Int) {
    if (DBG) {
      Log.d(TAG, "#BACKUP restoreProgress($current, $total)")
    }
    _restoreState.postValue(RestoreState.RestoreArchiveProgress(current, total))
  }

  override fun restoreFinished(backupFile: File, lastOpenedNotebookKey: NotebookKey?) {
    if (DBG) {
      Log.d(TAG, "#BACKUP restoreFinished")
    }
    _restoreState.postValue(RestoreState.RestoreArchiveDone(backupFile, lastOpenedNotebookKey))
    // The archive may supply no key, in which case null is what restartDMS writes back.
    this.lastOpenedNotebookKey = lastOpenedNotebookKey
    restartDMS()
  }

  override fun restoreCanceled() {
    if (DBG) {
      Log.d(TAG, "#BACKUP restoreCanceled")
    }
    _restoreState.postValue(RestoreState.RestoreArchiveCanceled)
    restartDMS()
  }

  override fun restoreFreeSpaceError(requiredSize: Long) {
    _restoreState.postValue(RestoreState.RestoreArchiveError.NotEnoughSpace(requiredSize))
    restartDMS()
  }

  override fun restoreError() {
    if (DBG) {
      Log.d(TAG, "#BACKUP restoreError")
    }
    _restoreState.postValue(RestoreState.RestoreArchiveError.UnknownError)
    restartDMS()
  }

  override fun copyArchiveProgress(percent: Int) {
    if (DBG) {
      Log.d(TAG, "#BACKUP copyArchiveProgress($percent)")
    }
    _restoreState.postValue(RestoreState.CopyArchiveProgress(percent))
  }

  override fun copyArchiveFinished(backupFile: File) {
    if (DBG) {
      Log.d(TAG, "#BACKUP copyArchiveFinished")
    }
    // Unlike the other end callbacks, this one leaves the restore runnable in place and auto sync
    // paused.
    _restoreState.postValue(RestoreState.CopyArchiveDone(backupFile))
  }

  override fun copyArchiveCanceled() {
    if (DBG) {
      Log.d(TAG, "#BACKUP copyArchiveCanceled")
    }
    _restoreState.postValue(RestoreState.CopyArchiveCanceled)
    restartDMS()
  }

  override fun copyArchiveError() {
    if (DBG) {
      Log.d(TAG, "#BACKUP copyArchiveError")
    }
    _restoreState.postValue(RestoreState.CopyArchiveError)
    restartDMS()
  }

  // endregion

  private fun restartDMS() {
    if (DBG) {
      Log.d(TAG, "#BACKUP restartDMS")
    }
    // Clears both runnables whichever one finished, so the end of a backup also discards a
    // prepared restore.
    mBackupRunnable?.removeAllProgressionListener()
    mBackupRunnable = null
    mRestoreRunnable?.removeAllProgressionListener()
    mRestoreRunnable = null

    libraryRepository.restartThumbnailer()
    libraryRepository.setLastOpenedFolderKey(lastOpenedNotebookKey)

    // Pairs with the notifyPauseAutoSync call in backupNotebooks and startRestoreArchive.
    notifyResumeAutoSync()
  }

  // region CloudSync
  fun needCloudSync(): Boolean {
    val application = getApplication<NeboApplication>()

    val isConnectedToCloud = (application as CloudManager.Provider).provideCloudManager().isCloudConnected
    val networkState =
      (application as NeboNetworkStateRepositoryProvider).provideNeboNetworkStateRepository().neboNetworkState.value
    // A missing network state counts as offline.
    val isOnline = networkState?.isDataTransferAllowed ?: false

    // Returns true only when connected, allowed to transfer data, and the sync state is outside
    // NONE, UP_TO_DATE and CLOUD_DISABLED. For example, connected and online with UP_TO_DATE gives
    // false.
    if (isConnectedToCloud && isOnline) {
      when (libraryRepository.dmsSyncState) {
        DMSSyncState.NONE,
        DMSSyncState.UP_TO_DATE,
        DMSSyncState.CLOUD_DISABLED,
        -> {

        }

        else -> {
          return true
        }
      }
    }
    return false
  }

  fun cancelCloudSyncIfNeeded(): Boolean {
    // Returns whether a cancel was requested, so the caller knows a sync was interrupted.
    return if (isCloudSyncOngoing()) {
      cancelCloudSync()
      true
    } else {
      false
    }
  }

  fun isCloudSyncOngoing(): Boolean = libraryRepository.isCloudSyncOngoing()

  fun getCloudSyncState(): DMSSyncState = libraryRepository.dmsSyncState

  fun triggerCloudSync() {
    conflictedPageCount = 0
    // Launched on the default viewModelScope dispatcher, not the IO one.
    viewModelScope.launch {
      autoSyncTimerManager.triggerSyncNow()
    }
  }

  fun cancelCloudSync() {
    autoSyncTimerManager.cancelSync()
  }
  // endregion

  companion object {
    private const val TAG = "BackupRestoreViewModel"
    private const val DBG = false
    private const val BACKUP_SUB_DIRECTORY = "backup"

    /**
     * Requires the Application to implement both provider interfaces, and the casts fail
     * otherwise. ioDispatcher keeps its default of Dispatchers.IO.
     */
    val factory: ViewModelProvider.Factory = viewModelFactory {
      initializer {
        val application = requireApplication()

        BackupRestoreViewModel(
          application,
          (application as LibraryRepository.Provider).provideLibraryRepository(),
          (application as IAutoSyncTimerManager.Provider).provideAutoSyncTimerManager(),
        )
      }
    }
  }
}
