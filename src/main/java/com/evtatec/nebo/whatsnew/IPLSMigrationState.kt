package com.evtatec.nebo.whatsnew

/**
 * A requirement to expose a PLS migration process
 */
interface IPLSMigrationState {
    /**
     * Whether a PLS migration is required or not.
     */
    fun requiresPLSMigration(): Boolean

    /**
     * Whether the PLS migration is done.
     */
    var isPLSMigrationDone: Boolean
}
