/*
 * Starts native Google login through the fragment's SSO manager with the Sync origin, re-renders
 * the settings only on success, and returns the success flag.
 */
package com.evtatec.nebo.settings

import com.evtatec.nebo.analytics.firebase.LoginOrigin

suspend fun loginWithGoogle(fragment: SyncSettingsFragment, email: String): Boolean {
    return fragment.ssoManager.startNativeLoginWithGoogle(email, LoginOrigin.Sync.value).also { success ->
        if (success) {
            fragment.updateCloudSettingsUI()
        }
    }
}
