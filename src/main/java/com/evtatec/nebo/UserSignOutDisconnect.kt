/*
 * Disconnects the activity's cloud manager as a suspending call and does nothing else.
 */
package com.evtatec.nebo

class UserSignOutDisconnect(private val activity: NeboBaseActivity) {
    suspend fun run() {
        activity.cloudManager.disconnect()
    }
}
