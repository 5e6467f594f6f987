/*
 * Asks the Drive API's about endpoint for the signed-in email and storage quota, and returns them
 * as AccountInfo, with a missing limit or missing Drive usage reported as 0.
 */
package com.evtatec.nebo.dms.gdrive.api

import com.google.api.services.drive.Drive
import com.evtatec.nebo.dms.cloud.common.api.AccountInfo

fun Drive.getAccountInfo(): AccountInfo {
    val about = about().get().setFields("user(displayName, emailAddress), storageQuota(limit, usage, usageInDrive, usageInDriveTrash)").execute()
    val username = about?.user?.emailAddress
    val quota = about?.storageQuota?.limit ?: 0L
    val usage = about?.storageQuota?.usageInDrive ?: 0L
    return AccountInfo(
        email = username,
        spaceAllocation = quota,
        spaceUsed = usage
    )
}
