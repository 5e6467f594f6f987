/*
 * Writes storage status and progress counts into the screen state only while it is Migrating.
 */
package com.evtatec.nebo.whatsnew

import java.util.concurrent.CancellationException

internal suspend fun updateMigrationProgress(
    model: PLSMigrationViewModel,
    storageRequirementsSatisfied: Boolean,
    jobDone: Float,
    jobToDo: Float,
) {
    try {
        val currentState = model._state.value as? PLSMigrationScreenState.Migrating ?: return
        // Positional arguments fill the first three copy parameters; toInt truncates, so 2.9
        // becomes 2.
        model._state.value = currentState.copy(
            storageRequirementsSatisfied,
            jobDone.toInt(),
            jobToDo.toInt(),
        )
    } catch (_: CancellationException) {
        // do nothing
    }
}
