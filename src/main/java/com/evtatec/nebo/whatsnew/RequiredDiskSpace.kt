/*
 * Asks the model's migrator how much disk space the V2 migration needs.
 */
package com.evtatec.nebo.whatsnew

internal suspend fun requiredDiskSpace(model: PLSMigrationViewModel): Long {
    return model.libraryMigrator.requiredDiskSpaceForMigrationToV2()
}
