/*
 * Runs one download request through downloadFileInternal and records the outcome in the shared
 * BatchResult. On success it stores an empty string under requestId and adds outputPath to files.
 * On any Exception it logs the cloud error and stores it instead.
 */
package com.evtatec.nebo.dms.gdrive

import com.evtatec.nebo.dms.cloud.common.utils.asCloudError
import com.evtatec.snt.dms.BatchResult
import com.evtatec.snt.dms.CancelableCloudTaskProgressHandler
import com.evtatec.snt.dms.CloudDownloadFileTaskHandler
import com.evtatec.snt.dms.CloudFileRequest

fun GDriveCallback.downloadFileTask(
    actionId: String,
    request: CloudFileRequest,
    progressCallback: CancelableCloudTaskProgressHandler,
    doneCallback: CloudDownloadFileTaskHandler,
    result: BatchResult,
    files: MutableList<String>,
) {
    try {
        downloadFileInternal(
            actionId, request, progressCallback,
        )
        // doneCallback is told about the download only while isConnected is true, but the result
        // entry below is written either way.
        if (isConnected) {
            doneCallback.downloaded(request.requestId)
        }
        synchronized(result) {
            result.put(request.requestId, "")
            files += request.outputPath
        }
    } catch (e: Exception) {
        synchronized(result) {
            cloudOperationLogger?.addError(actionId, e.asCloudError.toString())
            result.put(request.requestId, e.asCloudError)
        }
    }
}
