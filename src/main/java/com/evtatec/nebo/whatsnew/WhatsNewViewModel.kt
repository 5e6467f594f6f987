/*
 * Runs the library migration behind the What's New screen and publishes its progress as screen
 * states. On creation it builds a MigrationAssistant and restores the saved progress from
 * IWhatsNewState. Saved progress below 75 starts the real migration. Progress from 75 up to 99
 * resumes only the timed fake stage. The real migration's callbacks scale its progress into 0..75,
 * and its end hands over to the fake stage, which counts up to 100. Every update passes through
 * setMigrationProgress, which persists it and posts a MigrationOngoing or MigrationDone state.
 * finalizeMigration and onCleared close out the stored state and the assistant.
 */
package com.evtatec.nebo.whatsnew

import android.util.DisplayMetrics
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.evtatec.atk.core.ui.TypesetListener
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.snt.core.IMigrationAssistantListener
import com.evtatec.snt.core.MigrationAssistant
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineDispatcher

class WhatsNewViewModel(
    private val migrationState: IWhatsNewState,
    libraryRepository: LibraryRepository,
    assetsAndConfDirs: List<String>,
    displayMetrics: DisplayMetrics,
    newFeaturesList: List<NewFeatureDesc>,
    @VisibleForTesting
    internal val fakeProgressStepPeriod: Long = 200,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {
    companion object {
        // The real migration reports progress up to this value; the remainder is a timed fake stage.
        const val REAL_MIGRATION_STAGE_MAX_PROGRESS = 75
        const val MAX_PROGRESS = 100
        /**
         * (100 - 75) * 200 gives 5000 ms, which matches 25 one-point steps at the default 200 ms
         * step period.
         */
        private const val FAKE_MIGRATION_STAGE_DURATION: Long =
            (MAX_PROGRESS - REAL_MIGRATION_STAGE_MAX_PROGRESS) * 200L
    }

    private var fakeMigrationJob: Job? = null
    private var concreteMigrationJob: Job? = null
    /**
     * This starts from the stored value, so a resumed screen begins where it left off;
     * setMigrationProgress only ever raises it.
     */
    private var migrationProgress: Int = migrationState.migrationProgress

    private val _newFeatures = MutableLiveData<List<NewFeatureDesc>>(listOf())
    private val _whatsNewScreenState = MutableLiveData<WhatsNewScreenState>()

    private val migrationListener: IMigrationAssistantListener =
        object : IMigrationAssistantListener {
            override fun migrationAssistantDidProgress(progress: Float) {
                // The fraction is scaled into the real stage's range and truncated: 0.5 gives
                // 37.5, which becomes 37.
                setMigrationProgress((progress * REAL_MIGRATION_STAGE_MAX_PROGRESS).toInt())
            }

            override fun migrationAssistantDidStartDocument(documentPath: String?) {}

            // Progress is pinned at the real-stage limit before the fake stage continues from
            // there.
            override fun migrationAssistantDidEndMigration() {
                setMigrationProgress(REAL_MIGRATION_STAGE_MAX_PROGRESS)
                startFakeMigration()
            }

            override fun migrationAssistantDidCancelMigration() {}
        }

    @VisibleForTesting
    internal var migrationAssistant: MigrationAssistant? = null

    init {
        val rootDir: File = libraryRepository.rootDir
        val dictionaryPath: String = libraryRepository.workingDirectory.absolutePath
        migrationAssistant = MigrationAssistant(
            rootDir.absolutePath,
            assetsAndConfDirs,
            TypesetListener(displayMetrics),
            dictionaryPath
        )

        // This is posted while migrationAssistant is still non-null, so an initial state is
        // emitted even when no migration starts below.
        setMigrationProgress(migrationState.migrationProgress)

        // Progress outside 0..99 matches no branch, so no job is started.
        when (migrationProgress) {
            in 0 until REAL_MIGRATION_STAGE_MAX_PROGRESS -> {
                startConcreteMigration(rootDir)
            }

            in REAL_MIGRATION_STAGE_MAX_PROGRESS until MAX_PROGRESS -> {
                startFakeMigration()
            }
        }

        // LiveData.value must be set on the main thread, so the list is assigned from a coroutine
        // on mainDispatcher.
        viewModelScope.launch(mainDispatcher) {
            _newFeatures.value = newFeaturesList
        }
    }

    private fun setMigrationProgress(value: Int) {
        // Progress never decreases: if it is already 70, a value of 60 leaves it at 70.
        migrationProgress = value.coerceAtLeast(migrationProgress)
        // Only values in 0..100 are persisted.
        if (migrationProgress in 0..MAX_PROGRESS) {
            migrationState.migrationProgress = migrationProgress
        }
        viewModelScope.launch(mainDispatcher) {
            // States are posted only while an assistant or a fake job exists; once both are gone,
            // the last posted state stays.
            if (migrationAssistant != null || fakeMigrationJob != null) {
                // Values 0..99 map to MigrationOngoing, and anything else maps to MigrationDone.
                _whatsNewScreenState.value = if (migrationProgress in 0 until MAX_PROGRESS) {
                    WhatsNewScreenState.MigrationOngoing(migrationProgress)
                } else {
                    WhatsNewScreenState.MigrationDone
                }
            }
        }
    }

    val newFeatures: LiveData<List<NewFeatureDesc>> = _newFeatures

    val whatsNewScreenState: LiveData<WhatsNewScreenState>
        get() = _whatsNewScreenState.distinctUntilChanged()

    private fun startConcreteMigration(libraryRootDir: File) {
        // The listener is attached before migrate runs so that its progress and end callbacks
        // reach setMigrationProgress.
        migrationAssistant?.setMigrationAssistantListener(migrationListener)
        migrationState.isMigrationOngoing = true

        concreteMigrationJob = viewModelScope.launch(mainDispatcher) {
            try {
                // migrate blocks until it returns, so it runs on ioDispatcher, not on the main
                // thread.
                withContext(ioDispatcher) {
                    migrationAssistant?.migrate(libraryRootDir.absolutePath, 2)
                }
            } finally {
                // The assistant is released whether migrate returns, throws or is cancelled. After
                // this, updates are posted only while the fake job exists.
                migrationAssistant?.setMigrationAssistantListener(null)
                migrationAssistant?.delete()
                migrationAssistant = null
            }
        }
    }

    private fun startFakeMigration() {
        fakeMigrationJob = viewModelScope.launch(mainDispatcher) {

            withContext(ioDispatcher) {
                // Progress advances one point per step period: from 75 at 200 ms, 25 steps reach
                // 100 in about 5 s. isActive lets cancellation end the loop.
                while (isActive && migrationProgress < MAX_PROGRESS) {
                    setMigrationProgress(migrationProgress + 1)
                    delay(fakeProgressStepPeriod)
                }

                // Progress is pinned to MAX_PROGRESS so that MigrationDone is posted.
                setMigrationProgress(MAX_PROGRESS)
            }

            fakeMigrationJob = null
        }
    }

    fun finalizeMigration() {
        // Nothing is reset until progress reaches 100, so the stored progress survives for a
        // resumed screen.
        if (migrationProgress < MAX_PROGRESS) {
            return
        }

        migrationState.whatsNewNumber = 105
        migrationState.isMigrationOngoing = false
        migrationState.migrationProgress = 0
    }

    override fun onCleared() {
        // The migration is cancelled; a running migration releases the object once migrate returns.
        // viewModelScope is already cancelled here, so a running job is cancelling, not completed.
        migrationAssistant?.cancel()
        // The check is true when no real migration was started or it has completed; in that case
        // the assistant is released here, otherwise the job's finally block releases it.
        if (concreteMigrationJob?.isCompleted != false) {
            migrationAssistant?.setMigrationAssistantListener(null)
            migrationAssistant?.delete()
            migrationAssistant = null
        }

        // Stops the fake stage so it no longer updates the stored progress.
        fakeMigrationJob?.cancel()
        fakeMigrationJob = null

        viewModelScope.cancel()
        super.onCleared()
    }
}
