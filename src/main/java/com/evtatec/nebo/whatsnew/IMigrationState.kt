/*
 * Reports whether a migration is needed and exposes mutable migration number, progress and running
 * flag.
 */
package com.evtatec.nebo.whatsnew

interface IMigrationState {
    fun requiresMigration(): Boolean
    var migrationNumber: Int
    var migrationProgress: Int
    var isMigrationOngoing: Boolean
}
