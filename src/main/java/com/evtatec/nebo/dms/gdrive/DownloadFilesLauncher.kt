/*
 * Sends each file request in the vector to its own coroutine on the callback's downloadDispatcher.
 * Every coroutine runs downloadFileTask against the same result, files and handlers.
 */
package com.evtatec.nebo.dms.gdrive

import com.evtatec.snt.dms.BatchResult
import com.evtatec.snt.dms.CancelableCloudTaskProgressHandler
import com.evtatec.snt.dms.CloudDownloadFileTaskHandler
import com.evtatec.snt.dms.SWIGVectorCloudFileRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.launchDownloadFiles(
    fileRequests: SWIGVectorCloudFileRequest,
    callback: GDriveCallback,
    actionId: String,
    progressCallback: CancelableCloudTaskProgressHandler,
    doneCallback: CloudDownloadFileTaskHandler,
    result: BatchResult,
    files: MutableList<String>,
) {
    // This returns without waiting, because each launched coroutine is a child of the receiver
    // scope.
    fileRequests.forEach { request ->
        launch(callback.downloadDispatcher) {
            callback.downloadFileTask(
                actionId, request, progressCallback, doneCallback, result, files,
            )
        }
    }
}
