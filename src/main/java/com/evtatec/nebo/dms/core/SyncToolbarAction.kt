package com.evtatec.nebo.dms.core

/**
 * Sealed, so a `when` over toolbar actions must cover all five cases.
 */
sealed interface SyncToolbarAction {
    /**
     * synchronization has already been done
     */
    data object Refresh : SyncToolbarAction

    /**
     * synchronization is needed
     */
    data object Sync : SyncToolbarAction

    /**
     * user needs to allow cellular data
     */
    data object EnableCellular : SyncToolbarAction

    /**
     * user needs to resume synchronization
     */
    data object ResumeSync : SyncToolbarAction

    /**
     * user needs to open synchronization settings
     */
    data object OpenSyncSettings : SyncToolbarAction
}
