/*
 * Builds a BackupRestoreViewModel, pulling its library repository and auto-sync timer manager from
 * the application object passed in.
 */
package com.evtatec.nebo.backup

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evtatec.nebo.dms.ILibraryRepositoryProvider
import com.evtatec.nebo.dms.core.IAutoSyncTimerManager

@Suppress("UNCHECKED_CAST")
class BackupRestoreViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    /**
     * Any other requested class throws IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        // The application must implement both provider interfaces, or the casts below throw
        // ClassCastException.
        modelClass.isAssignableFrom(BackupRestoreViewModel::class.java) ->
            BackupRestoreViewModel(
                application,
                (application as ILibraryRepositoryProvider).libraryRepository,
                (application as IAutoSyncTimerManager.Provider).provideAutoSyncTimerManager()
            ) as T
        else ->
            throw IllegalArgumentException("Unknown ViewModel $modelClass")
    }
}
