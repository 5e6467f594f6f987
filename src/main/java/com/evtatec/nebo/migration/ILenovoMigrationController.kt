package com.evtatec.nebo.migration

import kotlinx.coroutines.flow.StateFlow

/**
 * Lifecycle controller for the Lenovo migration flow.
 */
interface ILenovoMigrationController {

    /** Progress observable surfaced to the migration UI. */
    val progress: StateFlow<MigrationProgress>

    /** Current migration state. */
    val migrationState: MigrationState

    /** Records that the migration has completed. */
    fun markMigrationCompleted()

    /** Records that the migration is pending. */
    fun markMigrationPending()

    /** Starts the migration flow. */
    fun start()

    /**
     * The interface lets components reach the controller without constructing it.
     */
    interface Provider {
        fun provideLenovoMigrationController(): ILenovoMigrationController
    }
}
