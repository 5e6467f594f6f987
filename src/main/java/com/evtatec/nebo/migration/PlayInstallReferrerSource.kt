/*
 * Queries the Play Install Referrer service once and suspends until the setup callback or a
 * disconnect settles the result. A definite answer becomes Resolved, and anything else becomes
 * Transient.
 */
package com.evtatec.nebo.migration

import android.content.Context
import android.util.Log
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class PlayInstallReferrerSource(private val context: Context) : InstallReferrerSource {

    override suspend fun query(): ReferrerResult = suspendCancellableCoroutine { continuation ->
        val client = InstallReferrerClient.newBuilder(context).build()
        client.startConnection(object : InstallReferrerStateListener {

            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                // With OK, the referrer is read, and a failed read still gives Resolved(null).
                // FEATURE_NOT_SUPPORTED is final, so it also gives Resolved(null). Every other
                // code is Transient.
                val result = when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK ->
                        ReferrerResult.Resolved(
                            runCatching { client.installReferrer.installReferrer }.getOrNull()
                        )
                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED ->
                        ReferrerResult.Resolved(referrer = null)
                    else -> {
                        Log.d(TAG, "Install Referrer response: $responseCode")
                        ReferrerResult.Transient
                    }
                }
                // The client is closed before resuming, and a failing endConnection is ignored.
                runCatching { client.endConnection() }
                // The isActive guard stops a second resume, which would throw, after cancellation
                // or an earlier disconnect.
                if (continuation.isActive) continuation.resume(result)

            }

            // A disconnect before setup finishes resumes with Transient; otherwise it is a no-op.
            override fun onInstallReferrerServiceDisconnected() {
                if (continuation.isActive) continuation.resume(ReferrerResult.Transient)
            }
        })

        // Cancelling the caller also closes the client.
        continuation.invokeOnCancellation { runCatching { client.endConnection() } }
    }

    companion object {
        private const val TAG = "PlayInstallReferrer"
    }
}
