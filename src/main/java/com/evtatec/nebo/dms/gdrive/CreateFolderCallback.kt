/*
 * Handles each response of a batched Drive folder-create request, with one instance per
 * CloudCreateFolderRequest. Each instance shares a done counter and the BatchResult with its
 * siblings. Success reports progress and stores the new folder id. Failure turns the JSON error
 * into an exception whose cloud error is logged and stored.
 */
package com.evtatec.nebo.dms.gdrive

import com.google.api.client.googleapis.batch.json.JsonBatchCallback
import com.google.api.client.googleapis.json.GoogleJsonError
import com.google.api.client.http.HttpHeaders
import com.google.api.services.drive.model.File
import com.evtatec.nebo.dms.cloud.common.utils.asCloudError
import com.evtatec.snt.dms.BatchResult
import com.evtatec.snt.dms.CancelableCloudTaskProgressHandler
import com.evtatec.snt.dms.CloudCreateFolderRequest
import kotlin.jvm.internal.Ref

class CreateFolderCallback(
    private val progressCallback: CancelableCloudTaskProgressHandler,
    private val request: CloudCreateFolderRequest,
    private val done: Ref.LongRef,
    private val total: Long,
    private val result: BatchResult,
    private val callback: GDriveCallback,
    private val actionId: String,
) : JsonBatchCallback<File>() {

    override fun onSuccess(file: File, responseHeaders: HttpHeaders) {
        // Because done is a shared counter, the third success across a five-folder batch reports 3
        // of 5.
        progressCallback.progress(request.requestId, false, ++done.element, total)
        synchronized(result) {
            result.put(request.requestId, file.id)
        }
    }

    override fun onFailure(e: GoogleJsonError, responseHeaders: HttpHeaders) {
        // A 404 means the parent folder does not exist
        val throwable = when (e.code) {
            404 -> NoSuchElementException("Parent not found ${e.message}")
            else -> RuntimeException("createFolders failed ${e.message}")
        }
        // Failures leave done unchanged, so a batch of five with one failure reports at most 4 of
        // 5.
        synchronized(result) {
            callback.cloudOperationLogger?.addError(actionId, throwable.asCloudError.toString())
            result.put(request.requestId, throwable.asCloudError)
        }
    }
}
