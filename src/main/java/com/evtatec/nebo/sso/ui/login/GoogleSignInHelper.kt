/*
 * Runs Google sign-in through the Credential Manager in up to three escalating attempts and passes
 * the resulting ID token to a callback. launchGoogleSignIn first takes the window out of immersive
 * mode so the system credential UI is visible. It then tries silent auto-select among authorized
 * accounts, then an account picker over all accounts, then the Sign-in-with-Google flow, stopping
 * at the first response. The response is unpacked into an ID token; an empty outcome, a parse
 * failure or an unexpected exception ends in onError, while cancellation is rethrown. The captured
 * window state is restored in a finally block.
 */
package com.evtatec.nebo.sso.ui.login

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CredentialOption
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import java.util.concurrent.CancellationException

/**
 * Holds one CredentialManager for both the sign-in attempts and clearing state.
 */
class GoogleSignInHelper(private val credentialManager: CredentialManager) {

    /**
     * Outcome of one credential attempt: a response on success, otherwise null, with a flag
     * marking a cancellation recognised as a reauth failure.
     */
    private data class StepResult(
        val response: GetCredentialResponse? = null,
        val wasReauthFailure: Boolean = false
    )

    /**
     * Calls exactly one of onSuccess or onError, except when the coroutine is cancelled; it must
     * run in a coroutine because every Credential Manager call suspends.
     */
    suspend fun launchGoogleSignIn(
        activity: Activity,
        serverClientId: String,
        onSuccess: suspend (idToken: String) -> Unit,
        onError: () -> Unit
    ) {
        log("started")
        /**
         * Called before the try, so the restore lambda exists for the finally block.
         */
        val restoreImmersive = exitImmersiveModeForCredentialManager(activity)
        try {
            log("step 1: trying auto-select")
            // Each later step runs only while response is still null, so the first strategy that
            // yields a response wins.
            var response: GetCredentialResponse? = tryAutoSelectAuthorizedAccount(activity, serverClientId)

            if (response == null) {
                log("step 2: trying account picker")
                // Same Google ID option as step 1, but showing every account without
                // auto-selecting, so the user has to choose.
                val step2 = tryCredentialStep(activity, serverClientId, "account picker") {
                    GetGoogleIdOption.Builder()
                        .setServerClientId(serverClientId)
                        .setAutoSelectEnabled(false)
                        .setFilterByAuthorizedAccounts(false)
                        .build()
                }
                response = step2.response
            }

            if (response == null) {
                log("step 3: trying Sign-in-with-Google button")
                val step3 = tryCredentialStep(activity, serverClientId, "Sign-in-with-Google") {
                    GetSignInWithGoogleOption.Builder(serverClientId).build()
                }
                response = step3.response
            }

            log("credential response=${response != null}")
            if (response == null) {
                log("all strategies exhausted")
                onError()
                return
            }

            // extractGoogleIdToken has already called onError when it returns null, so this simply
            // returns.
            val idToken = extractGoogleIdToken(response, onError) ?: return
            // An Exception thrown by onSuccess is caught below, so onError also runs after
            // onSuccess in that case.
            onSuccess(idToken)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            log("unexpected exception: ${e.message}", e)
            onError()
        } finally {
            restoreImmersive()
        }
    }

    /**
     * Any failure while clearing is swallowed, so callers never see an exception from this call.
     */
    suspend fun clearCredentialState() {
        try {
            credentialManager.clearCredentialState(ClearCredentialStateRequest())
        } catch (e: Exception) {
            // Failures while clearing the credential state are ignored.
        }
    }

    /**
     * Returns the matching restore action, or an empty lambda when nothing was changed, so the
     * caller can always invoke it.
     */
    private fun exitImmersiveModeForCredentialManager(activity: Activity): () -> Unit {
        val window = activity.window
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        // Immersive is detected only by the swipe-to-show-transient-bars behavior; any other
        // behavior leaves the window untouched.
        val wasImmersive = controller.systemBarsBehavior == WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        if (!wasImmersive) return { }
        val previousStatusBarColor = window.statusBarColor
        val wasLightStatusBarIcons = controller.isAppearanceLightStatusBars
        // Dark bar with light icons, default behavior and visible system bars keep the credential
        // sheet clear of hidden bars.
        window.statusBarColor = android.graphics.Color.BLACK
        controller.isAppearanceLightStatusBars = false
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
        controller.show(WindowInsetsCompat.Type.systemBars())
        // Captures the saved color and icon style and puts back the hidden bars with swipe
        // behavior.
        return {
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.systemBars())
            window.statusBarColor = previousStatusBarColor
            controller.isAppearanceLightStatusBars = wasLightStatusBarIcons
        }
    }

    /**
     * Any exception, including having no authorized account, becomes null so the flow falls
     * through to the account picker.
     */
    private suspend fun tryAutoSelectAuthorizedAccount(
        activity: Activity,
        serverClientId: String
    ): GetCredentialResponse? {
        return try {
            val googleIdOption = GetGoogleIdOption.Builder()
                .setServerClientId(serverClientId)
                .setAutoSelectEnabled(true)
                .setFilterByAuthorizedAccounts(true)
                .build()
            val request = GetCredentialRequest.Builder().addCredentialOption(googleIdOption).build()
            credentialManager.getCredential(activity, request)
        } catch (e: Exception) {
            null
        }
    }

    private suspend fun tryCredentialStep(
        activity: Activity,
        serverClientId: String,
        stepName: String,
        optionFactory: () -> Any?
    ): StepResult {
        return try {
            val option = optionFactory()
            // The factory's result is cast to CredentialOption before being added as the request's
            // only option.
            val request = GetCredentialRequest.Builder().addCredentialOption(option as CredentialOption).build()
            val credentialResponse = credentialManager.getCredential(activity, request)
            log("$stepName: got credential response")
            StepResult(credentialResponse)
        } catch (e: GetCredentialCancellationException) {
            // A cancellation is split into reauth failure or user cancel only for logging and the
            // flag; both give a null response.
            if (isReauthFailure(e)) {
                log("$stepName: account reauth failed: ${e.message}")
                StepResult(wasReauthFailure = true)
            } else {
                log("$stepName: user cancelled: ${e.message}")
                StepResult()
            }
        } catch (e: GetCredentialException) {
            log("$stepName: FAILED type=${e.type} message=${e.message}", e)
            StepResult()
        }
    }

    /**
     * True only when the message contains both REAUTH_ERROR_CODE and "reauth" in any case; a null
     * message gives false.
     */
    fun isReauthFailure(e: GetCredentialCancellationException): Boolean {
        val msg = e.message ?: return false
        return msg.contains(REAUTH_ERROR_CODE) && msg.contains("reauth", ignoreCase = true)
    }

    /**
     * Accepts only a CustomCredential of the Google ID token type; anything else, or data that
     * fails to parse, calls onError and returns null.
     */
    private fun extractGoogleIdToken(
        result: GetCredentialResponse,
        onError: () -> Unit
    ): String? {
        val credential = result.credential
        return if (
            credential is CustomCredential &&
            credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL
        ) {
            try {
                GoogleIdTokenCredential.createFrom(credential.data).idToken
            } catch (e: GoogleIdTokenParsingException) {
                log("FAILED: ${e.message}", e)
                onError()
                null
            }
        } else {
            log("Unexpected credential type: ${credential.type}")
            onError()
            null
        }
    }

    // Intentionally a no-op.
    private fun log(message: String, error: Throwable? = null) {
    }

    private companion object {
        const val TAG = "GoogleSignIn"

        const val REAUTH_ERROR_CODE = "16"
    }
}
