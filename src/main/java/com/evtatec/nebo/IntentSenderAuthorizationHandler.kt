/*
 * Runs the activity's authorization-result handling and passes its Result to the waiting
 * coroutine, if one was supplied.
 */
package com.evtatec.nebo

import com.google.android.gms.auth.api.identity.AuthorizationResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class IntentSenderAuthorizationHandler(
    private val activity: NeboBaseActivity,
    private val authorizationResult: AuthorizationResult,
    private val continuation: CancellableContinuation<Result<Unit>>?
) {
    suspend fun run() {
        val result = activity.handleAuthorizationResult(authorizationResult)
        // When there is no continuation, the result is still computed and then discarded.
        continuation?.resume(result)
    }
}
