/*
 * Logs in through the SSO manager with a Google token and tags the attempt with the AI button
 * origin.
 */
package com.evtatec.nebo.editing

import com.evtatec.nebo.analytics.firebase.LoginOrigin
import com.evtatec.nebo.sso.api.ISSOManager

class SignInWithGoogleCallback(
    private val ssoManager: ISSOManager, private val activity: EditingActivity
) {
    suspend operator fun invoke(googleToken: String): Boolean {
        val result = ssoManager.startNativeLoginWithGoogle(
            googleToken, LoginOrigin.AiButton.value
        )
        // The AI container is told only on success, and the result is returned either way.
        if (result) {
            activity.aiContainerViewModel.onSignInSuccess()
        }
        return result
    }
}
