/*
 * Holds the pieces for a Play Core in-app update flow: the hosting activity, an AppUpdateManager
 * and a launcher for the update's IntentSenderRequest. Every method body is empty, so
 * registerActivity, unregisterActivity and onResume return without side effects, and all three
 * fields stay null.
 */
package com.evtatec.nebo

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager

class AppUpdateHandler {
    private var activity: AppCompatActivity? = null
    private var appUpdateManager: AppUpdateManager? = null
    private var appUpdateResultLauncher: ActivityResultLauncher<IntentSenderRequest>? = null

    companion object {
        const val TAG = "AppUpdateHandler"
        const val ENABLE_IMMEDIATE_UPDATE = false
    }

    fun registerActivity(activity: AppCompatActivity) {
        // no-op
    }

    fun unregisterActivity() {
        // no-op
    }

    fun onResume() {
        // no-op
    }

    private fun checkForAppUpdates() {
        // no-op
    }

    private fun launchUpdateFlow(updateInfo: AppUpdateInfo) {
        // no-op
    }
}
