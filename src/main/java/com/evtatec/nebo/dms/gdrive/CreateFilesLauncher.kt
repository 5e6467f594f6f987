/*
 * Starts one coroutine per create-file request on the callback's createFileDispatcher, and each
 * runs createFileTask against the same shared result and files. The tasks run in parallel as far
 * as that dispatcher allows.
 */
package com.evtatec.nebo.dms.gdrive

import com.evtatec.snt.dms.BatchResult
import com.evtatec.snt.dms.CancelableCloudTaskProgressHandler
import com.evtatec.snt.dms.SWIGVectorCloudCreateFileRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.launchCreateFiles(
    requests: SWIGVectorCloudCreateFileRequest,
    callback: GDriveCallback,
    actionId: String,
    progressCallback: CancelableCloudTaskProgressHandler,
    result: BatchResult,
    files: MutableList<String>,
) {
    // This returns without waiting for the tasks, because every launch is a child of the receiver
    // scope. Result and files fill in as each coroutine finishes.
    requests.forEach { request ->
        launch(callback.createFileDispatcher) {
            callback.createFileTask(
                actionId = actionId,
                request = request,
                progressCallback = progressCallback,
                result = result,
                files = files,
            )
        }
    }
}
