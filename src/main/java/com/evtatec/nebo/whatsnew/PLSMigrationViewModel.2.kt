/*
 * Drives a note migration screen: a private phase flow is mapped into the screen state that the UI
 * collects. On creation, the view model waits for the sync semaphore on the IO dispatcher. If a
 * migration was already started or cancelled, it only checks database consistency. Otherwise it
 * clears temporary files, reindexes notes, checks consistency and marks the migration as
 * postponed. It then moves to EndWithSync. startMigration switches to Migrating, enables the
 * migration feature and restarts the app, and onCleared pushes tracking data.
 */
package com.evtatec.nebo.whatsnew

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class PLSMigrationViewModel @Inject constructor(
    private val notepadProxyService: IINotepadProxyService,
    private val fieldNotesManager: IFieldNotesManager,
    private val mediaManager: IMediaManager,
    private val recordingManager: IRecordingManager,
    private val activityBridge: ActivityBridge,
    private val featureManager: IFeatureManager,
    private val autoSyncManager: ISyncAutoSyncManager,
    private val syncApi: ISyncApi,
    private val syncManager: ISyncManager,
    private val progressAnalysisService: ProgressReportBaseService,
    private val migrationTrackingManager: MigrationTrackingManager,
) : ViewModel() {

    private val phase: MutableStateFlow<PLSMigrationPhase> =
        MutableStateFlow(PLSMigrationPhase.Preparing)

    /**
     * Migrating copies its progress counts into the screen state, while Failed maps to
     * EndWithoutSync. The flow stays shared for five seconds after the last collector leaves, and
     * it starts at Preparing to match the initial phase.
     */
    val screenState: StateFlow<PLSMigrationScreenState> = phase.map { phase ->
        when (phase) {
            is PLSMigrationPhase.Preparing -> PLSMigrationScreenState.Preparing
            is PLSMigrationPhase.Migrating -> PLSMigrationScreenState.Migrating(
                isOngoing = phase.isMigrating,
                migrationProgress = phase.notesMigrated,
                migrationTotal = phase.notesToMigrate,
            )

            is PLSMigrationPhase.EndWithSync -> PLSMigrationScreenState.EndWithSync
            is PLSMigrationPhase.Failed -> PLSMigrationScreenState.EndWithoutSync
        }
    }
        .flowOn(Dispatchers.Main)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), PLSMigrationScreenState.Preparing)

    init {
        viewModelScope.launch(Dispatchers.Main) {
            // on screen start, test if migration is needed.

            withContext(Dispatchers.IO) {
                // None of the note work below begins until a permit from this semaphore is
                // obtained.
                syncApi.syncRequestedSemaphore.acquire()
                // The migration can be already started in background
                // we need to wait for the completion before refreshing notes list
                val migrationStatusAtTheBeginning = notepadProxyService.getMigrationStatus()
                // The stored status is an int compared against enum ordinals, so reordering
                // MigrationStatus would change which branch runs.
                if (
                    migrationStatusAtTheBeginning == MigrationStatus.MIGRATION_STARTED.ordinal ||
                    migrationStatusAtTheBeginning == MigrationStatus.MIGRATION_CANCELLED.ordinal
                ) {
                    assertDBConsistency()
                } else {
                    // bin/tmp/bu to be deleted
                    notepadProxyService.deleteAllTemporaryFiles()
                    indexNotes()
                    assertDBConsistency()
                    autoSyncManager.setMigrationToTldIsPostponed()
                }
            }

            // Runs only after the IO block finishes in either branch; an exception thrown there
            // skips this update.
            phase.update { _ -> PLSMigrationPhase.EndWithSync }
        }
    }

    fun startMigration() {
        // The phase changes before the feature is activated, so the screen shows the migrating
        // state while the restart is pending.
        phase.update { PLSMigrationPhase.Migrating() }
        viewModelScope.launch(Dispatchers.IO) {
            featureManager.activateFeature(MyScriptFeatures.NOTE_MIGRATION_TO_TLD)
            activityBridge.restartApp()
        }
    }

    private suspend fun assertDBConsistency() {
        // All three checks run when the array is built, and none { !it } is true only if every one
        // returns true; a single false triggers the rebuild.
        val isConsistent = arrayOf(
            syncManager.checkPageIntegrity(),
            syncManager.checkPageGroupIntegrity(),
            syncManager.checkNotebookIntegrity()
        ).none { !it }
        if (!isConsistent) {
            // The rebuild recreates the tree, deletes the directory returned by the purge of
            // deleted notebooks, then refreshes the notes.
            notepadProxyService.recreateTree(false, null, false)

            val notebooksDirectory = notepadProxyService.purgeDeletedNotebooks()
            deleteDirectory(notebooksDirectory)

            indexNotes()
        }
    }

    private suspend fun indexNotes() {
        syncManager.refresh()
    }

    override fun onCleared() {
        // Ensure analytics are pushed before continuing
        migrationTrackingManager.push()
        super.onCleared()
    }
}
