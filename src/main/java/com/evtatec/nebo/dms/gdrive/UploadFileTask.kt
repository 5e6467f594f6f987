/*
 * Uploads one file through uploadFile and stores the outcome in the shared BatchResult under
 * requestId. On success it stores the uploaded id and adds localPath to files. On any Exception it
 * logs the cloud error and stores it instead.
 */
package com.evtatec.nebo.dms.gdrive

import com.evtatec.nebo.dms.cloud.common.utils.asCloudError
import com.evtatec.snt.dms.BatchResult
import com.evtatec.snt.dms.CancelableCloudTaskProgressHandler
import com.evtatec.snt.dms.CloudUploadFileRequest

fun GDriveCallback.uploadFileTask(
    request: CloudUploadFileRequest,
    progressCallback: CancelableCloudTaskProgressHandler,
    result: BatchResult,
    files: MutableList<String>,
    actionId: String,
) {
    try {
        val uploadedId = uploadFile(request, progressCallback)
        // Locking on result also guards files, since sibling tasks share both.
        synchronized(result) {
            result.put(request.requestId, uploadedId)
            files += request.localPath
        }
    } catch (e: Exception) {
        synchronized(result) {
            cloudOperationLogger?.addError(actionId, e.asCloudError.toString())
            result.put(request.requestId, e.asCloudError)
        }
    }
}
