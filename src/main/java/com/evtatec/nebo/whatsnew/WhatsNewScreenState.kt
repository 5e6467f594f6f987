/*
 * Models the What's New screen as either a finished migration or one still in progress, giving
 * each state its progress-bar visibility, label resource, progress value and continue-button
 * visibility. The progress ceiling is the view model's MAX_PROGRESS.
 */
package com.evtatec.nebo.whatsnew

import com.evtatec.nebo.R
import com.evtatec.nebo.whatsnew.WhatsNewViewModel.Companion.MAX_PROGRESS
import com.evtatec.nebo.whatsnew.WhatsNewViewModel.Companion.REAL_MIGRATION_STAGE_MAX_PROGRESS

sealed class WhatsNewScreenState {
    val migrationProgressMax: Int = MAX_PROGRESS
    abstract val isProgressVisible: Boolean
    abstract val progressLabel: Int
    abstract val migrationProgress: Int
    abstract val isContinueVisible: Boolean

    object MigrationDone : WhatsNewScreenState() {
        override val isProgressVisible: Boolean = false
        override val progressLabel: Int = 0
        override val migrationProgress: Int = MAX_PROGRESS
        override val isContinueVisible: Boolean = true
    }

    data class MigrationOngoing(override val migrationProgress: Int) : WhatsNewScreenState() {
        /**
         * The label depends on the stage: with the limit at 75, progress 80 picks updating_notes
         * and progress 40 picks verifying_notes.
         */
        private val isFakeMigrationStage = migrationProgress >= REAL_MIGRATION_STAGE_MAX_PROGRESS
        override val isProgressVisible: Boolean = true
        override val progressLabel: Int = if (isFakeMigrationStage) {
            R.string.updating_notes
        } else {
            R.string.verifying_notes
        }

        override var isContinueVisible: Boolean = false
            private set
    }
}
