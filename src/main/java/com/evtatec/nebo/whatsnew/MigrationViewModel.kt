/*
 * Runs a data migration and reports its progress as MigrationState LiveData. Progress has two
 * stages: 0–75 comes from MigrationAssistant callbacks while migrate runs on the IO dispatcher,
 * then a timed fake stage counts on to 100 one point at a time. Every change passes through
 * setMigrationProgress, which keeps the value from going down, stores it in the application state
 * so a new instance resumes in the right stage, and publishes Migrating or Finished. The assistant
 * is released either after the migration job ends or in onCleared, whichever finds the job no
 * longer running.
 */
package com.evtatec.nebo.whatsnew

import android.app.Application
import android.util.DisplayMetrics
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
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MigrationViewModel(
  application: Application,
  displayMetrics: DisplayMetrics
) :
  ViewModel() {
  /**
   * Throws ClassCastException unless the Application implements IApplicationStateProvider; the
   * same applies to LibraryRepository.Provider below.
   */
  private val applicationState = (application as IApplicationStateProvider).provideApplicationState()
  /**
   * Starts from the stored value, which is also the floor that setMigrationProgress never goes
   * below.
   */
  private var migrationProgress: Int = applicationState.migrationProgress
  private val _migrationState = MutableLiveData<MigrationState>()

  private val migrationListener = object : IMigrationAssistantListener {
    override fun migrationAssistantDidProgress(value: Float) {
      // Maps the assistant's fraction onto the real stage, e.g. 0.5 × 75 = 37.5, truncated to 37.
      setMigrationProgress(value.times(REAL_MIGRATION_STAGE_MAX_PROGRESS).toInt())
    }

    override fun migrationAssistantDidEndMigration() {
      // Pins progress at 75 so the fake stage counts on from there even if the last callback
      // reported less.
      setMigrationProgress(REAL_MIGRATION_STAGE_MAX_PROGRESS)
      startFakeMigration()
    }

    override fun migrationAssistantDidStartDocument(documentPath: String) {}
    override fun migrationAssistantDidCancelMigration() {}
  }

  private var migrationJob: Job? = null

  private var migrationAssistant: MigrationAssistant? = null
    set(value) {
      field = value
    }

  companion object {
    const val REAL_MIGRATION_STAGE_MAX_PROGRESS = 75
    const val MAX_PROGRESS = 100
    private const val FAKE_MIGRATION_STAGE_DURATION = 5000L
  }

  init {
    val libraryRepository =
      (application as LibraryRepository.Provider).provideLibraryRepository()
    val dmsRootDir = libraryRepository.rootDir
    val dmsWorkingDir = libraryRepository.workingDirectory.absolutePath

    val confs = listOf("zip://" + application.getPackageCodePath() + "!/assets/conf")

    migrationAssistant = MigrationAssistant(
      dmsRootDir.absolutePath, confs,
      TypesetListener(displayMetrics), dmsWorkingDir
    )
    setMigrationProgress(applicationState.migrationProgress)

    // The stored progress picks the stage; below 0, or at 100 and above, neither branch runs and
    // only the state posted just before is shown.
    when (migrationProgress) {
      in 0 until MigrationViewModel.REAL_MIGRATION_STAGE_MAX_PROGRESS -> {
        startConcreteMigration(dmsRootDir)
      }
      in MigrationViewModel.REAL_MIGRATION_STAGE_MAX_PROGRESS until MigrationViewModel.MAX_PROGRESS -> {
        startFakeMigration()
      }
    }
  }

  private fun setMigrationProgress(progress: Int) {
    // coerceAtLeast keeps progress from moving backwards, and values of 100 or more are published
    // as Finished but never stored.
    migrationProgress = progress.coerceAtLeast(migrationProgress)
    if (migrationProgress in 0 until MigrationViewModel.MAX_PROGRESS) {
      applicationState.migrationProgress = migrationProgress
    }
    viewModelScope.launch {
      _migrationState.value =
        if (migrationProgress in 0 until MigrationViewModel.MAX_PROGRESS) {
          MigrationState.Migrating(migrationProgress)
        } else {
          MigrationState.Finished
        }
    }
  }

  val migrationState: LiveData<MigrationState>
    get() = _migrationState.distinctUntilChanged()

  private fun startConcreteMigration(dmsRootDir: File) {
    migrationAssistant?.setMigrationAssistantListener(migrationListener)
    applicationState.isMigrationOngoing = true

    // NonCancellable lets migrate and the cleanup after it finish even once viewModelScope is
    // cancelled in onCleared.
    migrationJob = viewModelScope.launch(NonCancellable) {
      withContext(Dispatchers.IO) {
        val upgradedFileOptions = 2
        migrationAssistant?.migrate(
          dmsRootDir.absolutePath,
          upgradedFileOptions
        )
      }
      migrationAssistant?.setMigrationAssistantListener(null)
      migrationAssistant?.delete()
      migrationAssistant = null
    }
  }

  private fun startFakeMigration() {
    viewModelScope.launch {
      // Spread the remaining progress steps over the fake stage duration
      val smoothDuration = FAKE_MIGRATION_STAGE_DURATION / (MAX_PROGRESS - REAL_MIGRATION_STAGE_MAX_PROGRESS)
      while (migrationProgress < MAX_PROGRESS) {
        setMigrationProgress(migrationProgress + 1)
        delay(smoothDuration)
      }
      setMigrationProgress(MAX_PROGRESS)
    }
  }

  fun finalizeMigration() {
    // With progress stored back as 0, a later instance takes the real-migration branch again.
    applicationState.whatsNewNumber = 23
    applicationState.isMigrationOngoing = false
    applicationState.migrationProgress = 0
  }

  override fun onCleared() {
    migrationAssistant?.apply {
      cancel()
      // While the migration job is still running, its own tail releases the assistant after
      // migrate returns, so it is not deleted twice here.
      if (migrationJob?.isActive != true) {
        setMigrationAssistantListener(null)
        delete()
        // Nulls the property once the assistant is released here.
        migrationAssistant = null
      }
    }
    super.onCleared()
  }
}
