/*
 * Ends Google Drive access by clearing stored credential state, removing the Drive login helper's
 * token provider and destroying the helper, blanking the saved auth code and setting a preference
 * flag saying a new auth code is needed. It then disconnects the cloud manager on the IO
 * dispatcher. Any failure is logged and swallowed.
 */
package com.evtatec.nebo

import android.util.Log
import androidx.core.content.edit
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.preference.PreferenceManager
import com.evtatec.nebo.dms.gdrive.DriveLoginHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class DriveRevokeAuthorisation(private val activity: NeboBaseActivity) {
    suspend fun run() {
        try {
            val credentialManager = CredentialManager.create(activity)
            val clearRequest = ClearCredentialStateRequest()
            credentialManager.clearCredentialState(clearRequest)

            DriveLoginHelper.getInstance().setTokenProvider(null)
            DriveLoginHelper.destroy()

            activity.userData.gDriveAuthCode = ""

            val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity)
            sharedPrefs.edit {
                putBoolean("NEEDS_NEW_AUTH_CODE_KEY", true)
            }

            withContext(Dispatchers.IO) {
                activity.cloudManager.disconnect()
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation still propagates, instead of being logged as
            // an error by the general catch below.
            throw e
        } catch (e: Exception) {
            Log.e("NeboBaseActivity", "Error during GDrive authorisation cache cleaning", e)
        }
    }
}
