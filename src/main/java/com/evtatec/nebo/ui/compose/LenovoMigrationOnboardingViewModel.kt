/*
 * Passes a migration controller's progress flow to the UI and forwards start requests to it,
 * keeping no state of its own; startMigration and retry both just call start.
 */
package com.evtatec.nebo.ui.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evtatec.nebo.migration.ILenovoMigrationController
import com.evtatec.nebo.migration.MigrationProgress
import kotlinx.coroutines.flow.StateFlow

class LenovoMigrationOnboardingViewModel(
    private val controller: ILenovoMigrationController,
) : ViewModel() {

    val progress: StateFlow<MigrationProgress> = controller.progress

    fun startMigration() {
        controller.start()
    }

    fun retry() {
        controller.start()
    }

    class Factory(
        private val controller: ILenovoMigrationController,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast is unchecked because modelClass is never consulted, so this factory returns
            // this ViewModel whatever class is asked for.
            return LenovoMigrationOnboardingViewModel(controller) as T
        }
    }
}
