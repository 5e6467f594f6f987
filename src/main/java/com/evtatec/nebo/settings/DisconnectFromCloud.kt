/*
 * Calls the activity's driveSignOut first, then disconnect on the fragment's CloudManager.
 */
package com.evtatec.nebo.settings

import com.evtatec.nebo.NeboBaseActivity

suspend fun disconnectFromCloud(baseActivity: NeboBaseActivity, fragment: SyncSettingsFragment) {
    baseActivity.driveSignOut()
    fragment.cloudManager.disconnect()
}
