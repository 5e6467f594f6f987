/*
 * Records whether migration has not started, is pending, or has completed.
 */
package com.evtatec.nebo.migration

enum class MigrationState {

    NotStarted,

    Pending,

    Completed,
}
