/*
 * Snapshot of migration phase, percent and error; defaults: Idle, -1, no error.
 */
package com.evtatec.nebo.migration

data class MigrationProgress(
    val phase: Phase = Phase.Idle,
    val percent: Int = -1,
    val error: MigrationError? = null,
)
