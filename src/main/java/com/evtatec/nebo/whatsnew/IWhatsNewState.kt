package com.evtatec.nebo.whatsnew

/**
 * Members are read-write state, except requiresWhatsNew, which the implementation works out.
 */
interface IWhatsNewState {
    /**
     * The version of the migration this app is using
     * (i.e. related to the version of the whats new the app is using)
     */
    var whatsNewNumber: Int

    /**
     * Whether a migration is ongoing.
     */
    var isMigrationOngoing : Boolean

    /**
     * Whether instance state specifies the need for a WhatsNew migration to complete after an application update
     */
    fun requiresWhatsNew(): Boolean

    /**
     * The migration progress.
     */
    var migrationProgress: Int
}
