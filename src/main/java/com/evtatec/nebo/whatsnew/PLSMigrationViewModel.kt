/*
 * Runs the library migration from a view model and publishes the screen state and the device
 * storage state as LiveData. On creation it computes the required disk space on the IO dispatcher,
 * then starts a poll job that refreshes the storage state and calls triggerLocalMigration each
 * period. triggerLocalMigration starts migrateLocally when the state and storage allow it;
 * afterwards it cancels the poll job and moves to an end state. State writes happen on
 * mainDispatcher. The poll job handle is locked on the view model because both the migration
 * coroutine and onCleared clear it.
 */
package com.evtatec.nebo.whatsnew

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.evtatec.android.utils.requireApplication
import com.evtatec.nebo.cloudsync.CloudManager
import com.evtatec.nebo.dms.core.LibraryMigrator
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.log.TechnicalLoggerProvider
import com.evtatec.nebo.log.logAction
import com.evtatec.nebo.log.setStorageStateKeyValues
import com.evtatec.nebo.storage.AvailableSpaceProvider
import com.evtatec.nebo.storage.AvailableSpaceProviderImpl
import com.evtatec.nebo.storage.StorageState
import com.evtatec.snt.dms.DMSLogLevel

import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel managing the PLS migration step within the post-update wizard.
 *
 * It is responsible for the following tasks:
 *   - trigger the local migration within a coroutine
 *   - expose the migration and storage state
 *   - periodically check the storage state during the local migration to detect low space that may interrupt it
 */
class PLSMigrationViewModel internal constructor(
    internal val logger: TechnicalLogger,
    internal val libraryMigrator: LibraryMigrator,
    private val cloudManager: CloudManager,
    private val availableSpaceProvider: AvailableSpaceProvider,
    private val fakeDelay: Duration = 250.milliseconds,
    private val minimumMigrationDuration: Duration = 4.seconds,
    internal val storageStatePollPeriod: Duration = 1.minutes,
    customCoroutineScope: CoroutineScope? = null,
    private val mainDispatcher: CoroutineContext = Dispatchers.Main,
    private val ioDispatcher: CoroutineContext = Dispatchers.IO,
) : ViewModel() {

    companion object {
        private const val TAG = "PLSMigrationViewModel"

        /**
         * The application must implement the logger, repository and cloud manager provider
         * interfaces, and its repository must be a LibraryMigrator, or the casts throw
         * ClassCastException.
         */
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val app = requireApplication()
                PLSMigrationViewModel(
                    (app as TechnicalLoggerProvider).provideTechnicalLogger(),
                    (app as LibraryRepository.Provider).provideLibraryRepository() as LibraryMigrator,
                    (app as CloudManager.Provider).provideCloudManager(),
                    AvailableSpaceProviderImpl(app),
                )
            }
        }
    }

    private val coroutineScope: CoroutineScope = customCoroutineScope ?: viewModelScope
    internal val _state = MutableLiveData<PLSMigrationScreenState>(PLSMigrationScreenState.Preparing)
    /**
     * Starting as Critical with zero space makes checkLowStorage answer false until the first
     * computed state arrives.
     */
    internal val _storageState = MutableLiveData<StorageState>(StorageState.Critical(0L))
    /**
     * Only warnings and errors reach the logger, tagged with the current screen state.
     */
    internal val onMigrationLog = { level: DMSLogLevel, message: String ->
        if (level == DMSLogLevel.WARNING || level == DMSLogLevel.ERR) {
            logger.logAction(TAG, "PLS V2 migration ${level.name} (${_state.value})") { message }
        }
    }

    /**
     * Returns a boolean value indicating whether the migration may go on (storage requirements satisfied)
     */
    internal val onMigrationProgress = { current: Float, total: Float ->
        if (coroutineScope.isActive) {
            // Computed on the calling thread and used both as the new isOngoing flag and as the
            // return value.
            val checkLowStorage = checkLowStorage()
            // LiveData.value is set on the main thread, and the update is dropped once the state
            // has left Migrating.
            coroutineScope.launch(mainDispatcher) {
                val migrating = _state.value as? PLSMigrationScreenState.Migrating ?: return@launch
                _state.value = migrating.copy(checkLowStorage, current.toInt(), total.toInt())
            }
            checkLowStorage
        } else {
            false
        }
    }
    /**
     * Long.MIN_VALUE means the value is not yet computed, so requiredSpace falls back to the
     * critical threshold.
     */
    private var storedRequiredSpace: Long = Long.MIN_VALUE
    val storageState: LiveData<StorageState>
        get() = _storageState
    internal var storageStatePollJob: Job? = null
    val state: LiveData<PLSMigrationScreenState>
        get() = _state
    /**
     * With a threshold of 500, a stored value of 200 gives 500 and a stored value of 800 gives
     * 800.
     */
    val requiredSpace: Long
        get() = storedRequiredSpace.coerceAtLeast(availableSpaceProvider.criticalThreshold)

    init {
        // initialize state information required to trigger local migration
        coroutineScope.launch(mainDispatcher) {
            // compute required space
            storedRequiredSpace = withContext(ioDispatcher) { requiredDiskSpace(this@PLSMigrationViewModel) }

            // Starts only after the required space is known, and the kept handle lets the end of
            // the migration and onCleared stop polling.
            storageStatePollJob = async(mainDispatcher) {
                while (isActive) {
                    _storageState.value = computeStorageState()
                    triggerLocalMigration(checkLowStorage())
                    delay(storageStatePollPeriod)
                }
            }
        }
    }

    /**
     * Also records the result as logger key values, so later log entries carry the storage
     * context.
     */
    internal suspend fun computeStorageState(): StorageState {
        return StorageState.fromSpace(
            availableSpaceProvider.getAvailableSpace(),
            availableSpaceProvider.criticalThreshold,
            availableSpaceProvider.lowThreshold
        ).also { storageState ->
            logger.setStorageStateKeyValues(storageState)
        }
    }

    /**
     * Trigger the local migration if it was not already done.
     * @param storageRequirementsSatisfied If the storage space is satisfied
     */
    internal suspend fun triggerLocalMigration(storageRequirementsSatisfied: Boolean) {
        coroutineScope.launch(mainDispatcher) {
            when (val value = _state.value) {
                // Preparing becomes Migrating with isOngoing set to the storage verdict. For
                // Migrating, the inner when compares isOngoing with the verdict: equal values
                // change nothing, and otherwise isOngoing is flipped. So a running migration with
                // enough space is left alone, and a stopped one with enough space restarts. End
                // states are final.
                PLSMigrationScreenState.Preparing -> PLSMigrationScreenState.Migrating(storageRequirementsSatisfied)
                is PLSMigrationScreenState.Migrating -> when (value.isOngoing) {
                    storageRequirementsSatisfied -> return@launch
                    else -> value.copy(isOngoing = storageRequirementsSatisfied)
                }

                else -> return@launch
            }.let { newState -> _state.value = newState }

            // migration is not allowed to run
            if (!storageRequirementsSatisfied) return@launch

            // the end of the migration is not shown before this time
            val minimumMigrationTime = System.currentTimeMillis() + minimumMigrationDuration.inWholeMilliseconds

            val migrationSucceeded = withContext(ioDispatcher) {
                migrateLocally(this@PLSMigrationViewModel)
            }
            try {
                if (!migrationSucceeded) {
                    logger.logError(RuntimeException("PLS V2 migration failure"))
                }
                if (isActive) {
                    // A failed migration still ends, as EndWithoutSync, when space is sufficient;
                    // when space is short the state stays Migrating and the poll job retries.
                    if (migrationSucceeded || checkLowStorage()) {
                        synchronized(this@PLSMigrationViewModel) {
                            storageStatePollJob?.cancel()
                            storageStatePollJob = null
                        }

                        // trigger end of migration with a small delay
                        val elapsedTime = System.currentTimeMillis()
                        // With a 4 s minimum, a 1 s migration waits about 3000 ms, while a 10 s
                        // migration waits only fakeDelay, 250 ms.
                        delay(max(minimumMigrationTime - elapsedTime, fakeDelay.inWholeMilliseconds))

                        if (isActive) {
                            // A migrated library of a user with a cloud provider connected ends on
                            // the sync ending.
                            _state.value = if (migrationSucceeded && cloudManager.isCloudConnected) {
                                PLSMigrationScreenState.EndWithSync
                            } else {
                                PLSMigrationScreenState.EndWithoutSync
                            }
                        }
                    }
                }
            } catch (_: CancellationException) {
                // do nothing
            }
        }
    }

    /**
     * True means there is enough space: a known storage state, a non-negative required space no
     * larger than the available space, and a state that is not Critical. Required 1000 with 1500
     * available in a Low state gives true; with 900 available it gives false.
     */
    internal fun checkLowStorage(): Boolean {
        val storageState = storageState.value ?: return false
        return 0 <= requiredSpace && requiredSpace <= storageState.availableSpace && storageState !is StorageState.Critical
    }

    /**
     * Refresh the storage state and retry the local migration when it is not ongoing.
     */
    @Suppress("Unused")
    fun forceRefreshAvailableDiskSpace() {
        coroutineScope.launch(mainDispatcher) {
            when (val state = state.value) {
                is PLSMigrationScreenState.Migrating -> when (state.isOngoing) {
                    // Only a stopped migration is retried, so a manual refresh never starts a
                    // second run.
                    false -> {
                        _storageState.value = computeStorageState()
                        triggerLocalMigration(checkLowStorage())
                    }

                    else -> return@launch
                }

                else -> return@launch
            }
        }
    }

    /**
     * The poll job is cancelled under the same lock the migration coroutine uses, and then the
     * whole scope is cancelled.
     */
    override fun onCleared() {
        synchronized(this) {
            storageStatePollJob?.cancel()
            storageStatePollJob = null
        }
        coroutineScope.cancel()
        super.onCleared()
    }
}
