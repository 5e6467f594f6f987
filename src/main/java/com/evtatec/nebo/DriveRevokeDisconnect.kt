/*
 * Disconnects the activity's cloud manager and does nothing else when run.
 */
package com.evtatec.nebo

class DriveRevokeDisconnect(private val activity: NeboBaseActivity) {
    suspend fun run() {
        activity.cloudManager.disconnect()
    }
}
