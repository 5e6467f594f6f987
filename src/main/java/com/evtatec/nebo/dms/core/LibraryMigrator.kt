package com.evtatec.nebo.dms.core

import com.evtatec.atk.core.ICancelableTaskProgressCallback
import com.evtatec.snt.dms.IDMSMigrationToV2LogListener

internal interface LibraryMigrator {
    /**
     * The amount of disk space required to migrate the library to V2.
     *
     * @return the number of bytes required.
     */
    fun requiredDiskSpaceForMigrationToV2(): Long

    /**
     * Progress goes to the cancelable callback and log entries to migrationListener.
     */
    fun migrateToV2(migrationListener: IDMSMigrationToV2LogListener, progressCallback: ICancelableTaskProgressCallback): Boolean
}
