/*
 * Migration stages: idle, backup creation, copy, restore, then Done or Error.
 */
package com.evtatec.nebo.migration

enum class Phase {
    Idle,
    CreatingBackup,
    CopyingBackup, Restoring,
    Done,
    Error
}
