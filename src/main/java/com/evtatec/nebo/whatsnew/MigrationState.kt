/*
 * Migration screen states: ongoing with a progress value, where 75 or more marks the fake stage,
 * or finished.
 */
package com.evtatec.nebo.whatsnew

sealed class MigrationState {
  data class Migrating(val progress: Int) : MigrationState() {
    val isFakeMigrationStage: Boolean = progress >= MigrationViewModel.REAL_MIGRATION_STAGE_MAX_PROGRESS
  }

  object Finished : MigrationState()
}
