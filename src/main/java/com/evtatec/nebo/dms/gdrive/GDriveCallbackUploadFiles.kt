/*
 * Starts one coroutine per upload request in the given scope, each on the callback's ten-thread
 * upload pool. Each coroutine passes the request, the shared progress handler, the batch result,
 * the message list and the action id to uploadFileTask, and returns without waiting.
 */
package com.evtatec.nebo.dms.gdrive

import com.evtatec.snt.dms.BatchResult
import com.evtatec.snt.dms.CancelableCloudTaskProgressHandler
import com.evtatec.snt.dms.SWIGVectorCloudUploadFileRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches one upload coroutine per request on the callback's upload dispatcher.
 */
internal fun CoroutineScope.launchUploads(
    entries: SWIGVectorCloudUploadFileRequest,
    callback: GDriveCallback,
    progressCallback: CancelableCloudTaskProgressHandler,
    result: BatchResult,
    files: MutableList<String>,
    actionId: String
) {
    for (entry in entries) {
        launch(callback.uploadDispatcher) {
            callback.uploadFileTask(entry, progressCallback, result, files, actionId)
        }
    }
}
