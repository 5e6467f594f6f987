/*
 * Runs one create-file request and stores the outcome in the shared BatchResult under its
 * requestId. On success it stores the revision from createFileInternal and adds localPath to
 * files. On any Exception it logs the cloud error and stores it instead.
 */
package com.evtatec.nebo.dms.gdrive

import com.evtatec.nebo.dms.cloud.common.utils.asCloudError
import com.evtatec.snt.dms.BatchResult
import com.evtatec.snt.dms.CancelableCloudTaskProgressHandler
import com.evtatec.snt.dms.CloudCreateFileRequest

fun GDriveCallback.createFileTask(
    actionId: String,
    request: CloudCreateFileRequest,
    progressCallback: CancelableCloudTaskProgressHandler,
    result: BatchResult,
    files: MutableList<String>,
) {
    try {
        val rev = createFileInternal(actionId, request, progressCallback)
        // Locking on result also guards files, since tasks running at the same time share both.
        synchronized(result) {
            result.put(request.requestId, rev)
            files += request.localPath
        }
    } catch (e: Exception) {
        synchronized(result) {
            cloudOperationLogger?.addError(actionId, e.asCloudError.toString())
            result.put(request.requestId, e.asCloudError)
        }
    }
}
