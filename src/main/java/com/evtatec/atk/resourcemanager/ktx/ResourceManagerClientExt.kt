/*
 * Adapts the callback-based resource manager client to coroutines: each function suspends until a
 * callback fires, then returns the result or throws the reported error. pendingResult is the
 * shared bridge for PendingResult callbacks, and fetchLatestInfo builds on it.
 */
package com.evtatec.atk.resourcemanager.ktx

import com.evtatec.atk.resourcemanager.ConnectionCallbacks
import com.evtatec.atk.resourcemanager.ResourceManagerClient
import com.evtatec.atk.resourcemanager.task.PendingResult
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

suspend fun ResourceManagerClient.connect() {
    // The Boolean result is discarded; the call only suspends until the client reports it is
    // connected.
    suspendCoroutine<Boolean> { cont ->
        try {
            connect(object : ConnectionCallbacks {
                override fun onConnected() {
                    cont.resume(true)
                }

                override fun onConnectionFailed(e: Throwable) {
                    cont.resumeWithException(e)
                }
            })
        } catch (e: Exception) {
            // An exception thrown synchronously by connect surfaces to the caller the same way as
            // onConnectionFailed.
            cont.resumeWithException(e)
        }
    }
}

suspend fun ResourceManagerClient.fetchLatestInfo() = pendingResult<String> {
    updateLanguageList().setCallback(it)
}?.let { File(it) }

suspend inline fun <R> pendingResult(crossinline callback: (PendingResult.Callback<R>) -> Unit) =
    suspendCoroutine<R> { cont ->
        callback(object : PendingResult.Callback<R> {
            override fun onResult(result: R) {
                cont.resume(result)
            }

            override fun onFailure(e: Throwable) {
                cont.resumeWithException(e)
            }
        })
    }
