/*
 * Runs the library migration to V2, wrapping the model's log and progress callbacks in adapters
 * that use closes once the migration returns or throws.
 */
package com.evtatec.nebo.whatsnew

internal suspend fun migrateLocally(model: PLSMigrationViewModel): Boolean {
    return PLSMigrationLogListener(model.onMigrationLog).use { listener ->
        PLSMigrationProgress(model.onMigrationProgress).use { progress ->
            model.libraryMigrator.migrateToV2(listener, progress)
        }
    }
}
