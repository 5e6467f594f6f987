/*
 * Polls storage state while the coroutine stays active. Each round computes the state, logs its
 * class name and free space, publishes it, checks for low storage and may start local migration,
 * then waits one poll period. Cancellation ends the loop quietly.
 */
package com.evtatec.nebo.whatsnew

import com.evtatec.nebo.common.CommonUtils
import com.evtatec.nebo.log.TechnicalLoggerExt
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.refreshStorageState(model: PLSMigrationViewModel) {
    try {
        while (isActive) {
            val storageState = model.computeStorageState()
            TechnicalLoggerExt.logAction(model.logger, "PLSMigrationViewModel", "Refresh storage state") {
                "${storageState::class.java.simpleName} " +
                        "(${CommonUtils.getHumanReadableByteCount(storageState.availableSpace, true)})"
            }
            // Checked again under the model's lock after computing and logging, so a cancelled
            // scope or a cleared poll job drops this result rather than publishing it.
            if (synchronized(model) { !isActive || model.storageStatePollJob == null }) return
            model._storageState.value = storageState
            val storageRequirementsSatisfied = model.checkLowStorage()
            model.triggerLocalMigration(storageRequirementsSatisfied)
            delay(model.storageStatePollPeriod)
        }
    } catch (_: CancellationException) {
        // do nothing
    }
}
