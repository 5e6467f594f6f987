/*
 * Returns Drive account info only when a DriveLoginHelper instance exists and holds an access
 * token; otherwise it returns null without making a request. SyncSettingsFragment calls it inside
 * Dispatchers.IO and shows only the provider name when it gets null.
 */
package com.evtatec.nebo.settings

import com.google.api.services.drive.Drive
import com.evtatec.nebo.dms.cloud.common.api.AccountInfo
import com.evtatec.nebo.dms.gdrive.DriveLoginHelper
import com.evtatec.nebo.dms.gdrive.api.getAccountInfo

internal suspend fun fetchGDriveAccountInfo(): AccountInfo? {
    return if (DriveLoginHelper.hasInstance()) {
        val driveLoginHelper = DriveLoginHelper.getInstance()
        if (null != driveLoginHelper.accessToken) {
            val drive: Drive = driveLoginHelper.driveService
            return drive.getAccountInfo()
        }
        null
    } else {
        null
    }
}
