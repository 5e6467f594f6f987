/*
 * Uploads local temp files to Dropbox paths with the Dropbox v2 client, always in overwrite mode,
 * and builds one result per input item keyed by its uuid. uploadFiles first refreshes each item's
 * size and name from disk and records missing files as failures. It then takes a direct path,
 * where each file goes up in a single upload request with retries, or a batch path, where files
 * are pushed into upload sessions in parallel and then committed together by one polled
 * finish-batch job. A true return from the progress callback is treated as a cancel request at
 * every stage. lastError is object-level state that the helpers write and later copy into results.
 */
package com.evtatec.nebo.dms.dropbox.api

import android.util.Log
import com.dropbox.core.DbxException
import com.dropbox.core.NetworkIOException
import com.dropbox.core.RetryException
import com.dropbox.core.v2.DbxClientV2
import com.dropbox.core.v2.files.CommitInfo
import com.dropbox.core.v2.files.FileMetadata
import com.dropbox.core.v2.files.UploadErrorException
import com.dropbox.core.v2.files.UploadSessionAppendErrorException
import com.dropbox.core.v2.files.UploadSessionCursor
import com.dropbox.core.v2.files.UploadSessionFinishArg
import com.dropbox.core.v2.files.UploadSessionFinishErrorException
import com.dropbox.core.v2.files.WriteError
import com.dropbox.core.v2.files.WriteMode
import com.evtatec.android.utils.cancellableDelay
import com.evtatec.nebo.dms.cloud.common.api.ProgressListener
import com.evtatec.nebo.dms.cloud.common.api.Uploader.UploadItem
import com.evtatec.nebo.dms.cloud.common.api.Uploader.UploadResult
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Date
import java.util.NoSuchElementException
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object UploadHTTP {
    private const val TAG = "UploadHTTP"
    private const val DBG = false

    /**
     * Bounds the attempts per file in launchUpload and uploadFile, and also the number of
     * upload-and-commit rounds in uploadFilesBatchCommit.
     */
    private const val MAX_UPLOAD_TRY = 5
    /**
     * Size of each piece sent by the session start and append calls on the chunked path (8 MiB).
     */
    private const val CHUNKED_UPLOAD_SIZE = 8L * 1024L * 1024L
    private const val CHUNKED_ATTEMPTS_COUNT = 5
    private const val CHUNKED_ATTEMPTS_TEMPO = 1000L

    /**
     * Both this and the file-count threshold must stay under their limits for uploadFiles to take
     * the direct per-file path.
     */
    private const val SIZE_LIMIT_FROM_WHICH_USE_SESSIONS = 8L * 1024L * 1024L
    private const val NB_FILE_LIMIT_FROM_WHICH_USE_SESSIONS = 5

    /**
     * Files up to this size go in one closed session-start request; larger files are split into
     * CHUNKED_UPLOAD_SIZE pieces.
     */
    private const val SESSION_UPLOAD_SIZE_LIMIT = 149L * 1024L * 1024L

    /**
     * Maximum number of items per session-upload and finish-batch round.
     */
    private const val MAX_UPLOAD_ITEMS_BY_COMMIT_BATCH = 500

    /**
     * Initial thread pool size for parallel session uploads; it shrinks after each round.
     */
    private const val MAX_PARALLEL_SESSIONS = 25
    /**
     * Poll interval for checking whether the finish-batch job has completed.
     */
    private const val WAIT_FOR_COMPLETE_INTERVAL = 50L //ms

    /**
     * Last exception recorded by an upload helper. uploadFilesBatchCommit and uploadFile clear it,
     * and result objects copy whatever it holds.
     */
    internal var lastError: Exception? = null

    /**
     * Initiate the upload of a single file on Dropbox
     *
     * @param service     The Dropbox Client
     * @param uploadItem    The Upload Item being uploaded
     * @param callback The progress callback
     */
    internal suspend fun launchUpload(service: DbxClientV2, uploadItem: UploadItem, callback: ProgressListener): UploadSessionFinishArg? {

        // Declared outside the retry loop so a later attempt on the chunked path reuses the same
        // session and resumes from offset instead of starting over.
        var offset = 0L
        var nextChunkInFile = 0L
        var sessionId: String? = null

        for (retry in 1..MAX_UPLOAD_TRY) {
            val requestId = uploadItem.requestId
            val fileSize = uploadItem.size!!
            // Re-polls the progress callback with zero progress and is passed to cancellableDelay
            // for the waits between attempts.
            val cancelFunction = { callback.onProgress(requestId, true, 0, fileSize) }

            // A true return means cancel: the loop exits and the function returns null.
            if (callback.onProgress(requestId, true, 0L, fileSize)) {
                lastError = IOException("Canceled")
                break
            }
            try {
                val file = File(uploadItem.notebookTempUploadPath)
                // Returning here leaves launchUpload entirely; use closes the stream even when an
                // exception goes to the catch blocks below.
                return FileInputStream(file)
                        .use {
                            stream ->
                            val size = fileSize

                            // A 100 MiB file takes this branch: one request sends the whole
                            // stream, and the cursor offset equals the file size.
                            if (size <= SESSION_UPLOAD_SIZE_LIMIT) {
                                // Closing the session in the same request lets it be finished
                                // later without a closing append.
                                val uploader = service.files().uploadSessionStartBuilder().withClose(true).start()
                                // The progress lambda aborts the request and throws an IOException
                                // with the message "Canceled"; the IOException handler below
                                // recognises that message and stops retrying.
                                val sessionResult = uploader.uploadAndFinish(stream) { uploaded: Long ->
                                    if (callback.onProgress(requestId, true, uploaded, size)) {
                                        uploader.abort()
                                        throw IOException("Canceled")
                                    }
                                }
                                var mSessionId = sessionResult.sessionId

                                // The offset is the full size because every byte went in the
                                // single request.
                                val cursor = UploadSessionCursor(mSessionId, size)

                                // Overwrite mode replaces any existing file at the cloud path, and
                                // the client-modified time comes from the local file's timestamp.
                                val commitInfo = CommitInfo.newBuilder(uploadItem.notebookCloudPath)
                                        .withMode(WriteMode.OVERWRITE)
                                        .withClientModified(Date(file.lastModified()))
                                        .build()

                                // Only the finish argument is returned; the session is committed
                                // later, together with others, by commitSessions.
                                UploadSessionFinishArg(cursor, commitInfo)
                            } else {

                                // On the first chunked attempt, the session start request sends
                                // only the first 8 MiB piece.
                                if (sessionId == null) {
                                    val uploader = service.files().uploadSessionStart()
                                    val sessionResult = uploader.uploadAndFinish(stream, CHUNKED_UPLOAD_SIZE) { uploaded: Long ->
                                        if (callback.onProgress(requestId, true, uploaded, size)) {
                                            uploader.abort()
                                            throw IOException("Canceled")
                                        }
                                    }
                                    sessionId = sessionResult?.sessionId
                                    offset += CHUNKED_UPLOAD_SIZE
                                } else {
                                    // On a retry the session already exists, so the stream is
                                    // moved to offset, which the offset-error handlers below may
                                    // have corrected, so the bytes sent line up with the server.
                                    stream.channel.position(offset)
                                }

                                sessionId?.let {
                                    var cursor = UploadSessionCursor(it, offset)

                                    // Appends while more than one chunk remains; the last piece
                                    // (at most 8 MiB) goes with a closing append. For a 150 MiB
                                    // file: start sends 8 MiB, 17 appends bring the offset to 144
                                    // MiB, the closing append sends the last 6 MiB.
                                    nextChunkInFile = size - offset
                                    while (nextChunkInFile > CHUNKED_UPLOAD_SIZE) {

                                        val uploader = service.files().uploadSessionAppendV2(cursor)
                                        uploader.uploadAndFinish(stream, CHUNKED_UPLOAD_SIZE) { uploaded: Long ->
                                            if (callback.onProgress(requestId, true, uploaded, size)) {
                                                uploader?.abort()
                                                throw IOException("Canceled")
                                            }
                                        }

                                        // Offset and remainder move together, so offset +
                                        // nextChunkInFile always equals the file size.
                                        offset += CHUNKED_UPLOAD_SIZE
                                        nextChunkInFile -= CHUNKED_UPLOAD_SIZE
                                        cursor = UploadSessionCursor(it, offset)
                                    }

                                    val commitInfo = CommitInfo.newBuilder(uploadItem.notebookCloudPath)
                                            .withMode(WriteMode.OVERWRITE)
                                            .withClientModified(Date(file.lastModified()))
                                            .build()

                                    // The final append closes the session, so it can be finished
                                    // by the batch commit.
                                    val uploader = service.files().uploadSessionAppendV2Builder(cursor).withClose(true).start()
                                    uploader.uploadAndFinish(stream, CHUNKED_UPLOAD_SIZE) { uploaded: Long ->
                                        if (callback.onProgress(requestId, true, uploaded, size)) {
                                            uploader.abort()
                                            throw IOException("Canceled")
                                        }
                                    }


                                    // Non-local return from launchUpload; the cursor offset offset
                                    // + nextChunkInFile is the file size.
                                    return UploadSessionFinishArg(
                                            UploadSessionCursor(it, offset + nextChunkInFile), commitInfo
                                    )
                                }
                                // Reached only when session start produced no session id.
                                throw IllegalStateException("Chunked uploadAndFinish return a null sessionId")
                            }
                        }

            } catch (ex: RetryException) {
                // back off for the delay requested by the server before retrying
                cancellableDelay(ex.backoffMillis, cancelFunction)
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation ends the upload instead of being treated as a
                // retryable error.
                throw e
            } catch (ex: NetworkIOException) {
                // A network error doesn't mean there was a server-side error.
                // Blindly retry.
            } catch (ex: UploadSessionAppendErrorException) {
                // The server reports the offset it expects; adopting it makes the next attempt
                // seek the stream there.
                if (ex.errorValue.isIncorrectOffset) {
                    offset = ex.errorValue.incorrectOffsetValue.correctOffset
                } else {
                    Log.e(TAG, "Error uploading to Dropbox: " + ex.message, ex)
                    lastError = ex
                    break
                }
            } catch (e: UploadSessionFinishErrorException) {
                // The same offset correction applies when the finish lookup reports a wrong
                // offset.
                if (e.errorValue.isLookupFailed && e.errorValue.lookupFailedValue.isIncorrectOffset) {
                    offset = e.errorValue.lookupFailedValue.incorrectOffsetValue.correctOffset
                } else {
                    Log.e(TAG, "Error uploading to Dropbox: " + e.message, e)
                    lastError = e
                    break
                }
            } catch (ex: UploadErrorException) {
                Log.e(TAG, "Error uploading to Dropbox: ", ex)
                lastError = ex
                // Linear backoff: attempt 3 waits 3000 ms before the next try.
                cancellableDelay(retry * 1000L, cancelFunction)
            } catch (ex: DbxException) {
                Log.e(TAG, "Error uploading to Dropbox: ", ex)
                lastError = ex
                cancellableDelay(retry * 1000L, cancelFunction)
            } catch (ex: IOException) {
                // Cancellation thrown from the progress lambdas arrives here and is recognised by
                // its message; other read errors wait and retry.
                Log.e(TAG, "Error reading from file \"" + uploadItem.notebookTempUploadPath + "\": ", ex)
                lastError = ex
                if (ex.message == "Canceled") {
                    break
                } else {
                    cancellableDelay(retry * 1000L, cancelFunction)
                }
            } catch (ex: OutOfMemoryError) {
                // Ends the attempts without setting lastError.
                Log.e(TAG, "Error uploading to Dropbox: ", ex)
                break
            }
        } // for
        // Null after a cancel, a non-retryable error, or MAX_UPLOAD_TRY failed attempts; the
        // caller then keeps the item for another round.
        return null
    }

    /**
     * Given a list of UploadItem, initiate the upload of the files on Dropbox
     *
     * @param service     The Dropbox Client
     * @param uploadItems The list of Upload Items
     * @param callback    The progress callback
     * @return the list of Upload Results containing server ids and file names along with success/failure details
     */
    @Throws(DbxException::class, InterruptedException::class)
    fun uploadFiles(service: DbxClientV2, uploadItems: List<UploadItem>, callback: ProgressListener): List<UploadResult> {

        // Sets size, name and timestamp only on items whose temp file exists; missing items keep
        // their previous values.
        uploadItems.forEach { completeFileInfo(it) }

        val uploadItemsToUpload = mutableListOf<UploadItem>()
        val uploadResults = mutableMapOf<UUID, UploadResult>()

        uploadItems.forEach {
            val requestId = it.requestId
            val fileId = it.fileId
            val notebookCloudPath = it.notebookCloudPath
            val notebookTempUploadPath = it.notebookTempUploadPath
            // A missing file may have a null size, so 0 is used for its placeholder result.
            val size = it.size ?: 0L
            val result = UploadResult(requestId, fileId, notebookCloudPath, "", notebookTempUploadPath, size)
            // Missing files keep the failure placeholder and are never sent.
            if (!File(it.notebookTempUploadPath).exists()) {
                result.lastError = NoSuchElementException("${it.notebookName} not found locally")
            } else {
                uploadItemsToUpload.add(it)
            }
            // Keyed by uuid so the upload paths can overwrite the placeholder; a LinkedHashMap
            // keeps the first insertion order, so the returned list follows input order.
            uploadResults[it.uuid] = result
        }

        var fullSize = 0L
        // Every item in this list passed the exists check, so completeFileInfo has set its size.
        uploadItemsToUpload.forEach { fullSize += it.size!! }

        // For example, 3 files totalling 2 MiB go direct; 5 tiny files, or a single 8 MiB file,
        // take the batch path because a limit is reached.
        if (uploadItemsToUpload.size < NB_FILE_LIMIT_FROM_WHICH_USE_SESSIONS
            && fullSize < SIZE_LIMIT_FROM_WHICH_USE_SESSIONS
        ) {
            uploadItemsToUpload.forEach {
                val result = uploadFile(service, it, callback)
                uploadResults[it.uuid] = result
            }
        } else {
            // For example, 1200 items are handled as batches of 500, 500 and 200, each with its
            // own rounds and commits.
            uploadItemsToUpload.chunked(MAX_UPLOAD_ITEMS_BY_COMMIT_BATCH).forEach {
                uploadFilesBatchCommit(service, it, uploadResults, callback)
            }
        }

        return uploadResults.values.toList()
    }

    @Throws(DbxException::class, InterruptedException::class)
    private fun uploadFilesBatchCommit(service: DbxClientV2, uploadItems: List<UploadItem>, uploadResults: MutableMap<UUID, UploadResult>, callback: ProgressListener) {
        // Cleared so results built in commitSessions do not carry an error from an earlier call.
        lastError = null
        // Written from pool threads, so every access during the parallel phase is synchronized on
        // this map.
        val sessions = mutableMapOf<UploadItem, UploadSessionFinishArg>()
        // Items still needing upload: commitSessions removes successes, while items whose session
        // upload failed stay for the next round.
        val currentList = uploadItems.toMutableList()
        val canceledItems = mutableListOf<UploadItem>()
        // Counts rounds; with MAX_UPLOAD_TRY of 5, at most five upload-and-commit rounds run.
        var idleCommitSessions = 1
        var nbSessions = MAX_PARALLEL_SESSIONS
        var executor: ExecutorCoroutineDispatcher = Executors.newFixedThreadPool(nbSessions).asCoroutineDispatcher()
        while (!currentList.isEmpty() && idleCommitSessions <= MAX_UPLOAD_TRY) {
            // runBlocking returns only after every launched child finishes, so the steps after it
            // see all sessions.
            runBlocking {
                val itemsIterator = currentList.iterator()
                while (itemsIterator.hasNext()) {
                    val uploadItem = itemsIterator.next()
                    val fileSize = uploadItem.size!!
                    // Items canceled before launch get a canceled result and are dropped from the
                    // list at once.
                    if (callback.onProgress(uploadItem.requestId, true, 0L, fileSize)) {
                        val result = UploadResult(
                                uploadItem.requestId,
                                uploadItem.fileId,
                                uploadItem.notebookCloudPath,
                                "",
                                uploadItem.notebookTempUploadPath,
                                0L)
                        result.lastError = IOException("Canceled")
                        uploadResults[uploadItem.uuid] = result
                        itemsIterator.remove()
                    } else {
                        // Each item runs on the fixed pool, so the pool size caps how many uploads
                        // run at once.
                        launch(executor) {

                            // A null result leaves no session; the item stays in currentList and
                            // is retried next round.
                            val sessionResult = launchUpload(service, uploadItem, callback)
                            sessionResult?.let {
                                synchronized(sessions) {
                                    // Checked under the same lock that guards sessions and the
                                    // list of canceled items.
                                    if (callback.onProgress(uploadItem.requestId, true, fileSize, fileSize)) {
                                        val result = UploadResult(
                                                uploadItem.requestId,
                                                uploadItem.fileId,
                                                uploadItem.notebookCloudPath,
                                                "",
                                                uploadItem.notebookTempUploadPath,
                                                0L)
                                        result.lastError = IOException("Canceled")
                                        uploadResults[uploadItem.uuid] = result
                                        canceledItems.add(uploadItem)
                                    } else {
                                        sessions[uploadItem] = sessionResult
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The pool is closed after each round; a smaller one is created only if another round
            // follows.
            executor.close()
            // Removed here, outside the parallel phase, because the iterator above may no longer
            // be used.
            currentList.removeAll(canceledItems)
            canceledItems.clear()
            if (sessions.isNotEmpty()) {
                commitSessions(service, sessions, currentList, uploadResults)
            }
            sessions.clear()
            idleCommitSessions++
            nbSessions = max(1, (nbSessions * 2.0f / 3.0f).roundToInt())
            if (!currentList.isEmpty() && idleCommitSessions <= MAX_UPLOAD_TRY) {
                executor = Executors.newFixedThreadPool(nbSessions).asCoroutineDispatcher()
                // Pause grows per round: 2000 ms after the first round, up to 5000 ms.
                Thread.sleep(idleCommitSessions * 1000L)
            }
        }
    }

    @Throws(DbxException::class, InterruptedException::class)
    private fun commitSessions(service: DbxClientV2,
                               sessionEntries: Map<UploadItem, UploadSessionFinishArg>,
                               currentList: MutableList<UploadItem>,
                               uploadResults: MutableMap<UUID, UploadResult>) {

        // Keys and values come from the same map in matching order, so index i pairs an item with
        // its finish argument, and the i-th result entry is read as belonging to item i.
        val uploadItems = sessionEntries.keys.toList()
        val sessionArgList = sessionEntries.values.toList()
        var metadata: FileMetadata? = null
        // Starts an asynchronous finish job for all sessions; the result is fetched by polling its
        // job id.
        val launch = service.files().uploadSessionFinishBatch(sessionArgList)
        try {

            var uploadSessionFinishBatchResult = service.files().uploadSessionFinishBatchCheck(launch.asyncJobIdValue)
            // Re-checks every 50 ms until the job reports completion.
            while (!uploadSessionFinishBatchResult.isComplete) {
                Thread.sleep(WAIT_FOR_COMPLETE_INTERVAL)
                uploadSessionFinishBatchResult = service.files().uploadSessionFinishBatchCheck(launch.asyncJobIdValue)
            }

            uploadSessionFinishBatchResult.completeValue.entries?.let {
                var outOfSpace = false
                it.forEachIndexed { i, entry ->
                    val uploadItem = uploadItems[i]
                    // Only successful entries leave currentList; failed ones are uploaded again in
                    // the next round.
                    metadata = if (entry.isSuccess) {
                        currentList.remove(uploadItem)
                        entry.successValue
                    } else null

                    // Out-of-space is flagged only for path write errors that report insufficient
                    // space.
                    outOfSpace = if (entry.isFailure && entry.failureValue.isPath) {
                        hasInsufficientStorage(entry.failureValue?.pathValue)
                    } else false

                    // Overwrites the placeholder result; the id, path, revision and hash are null
                    // for failed entries.
                    uploadResults[uploadItem.uuid] = UploadResult(
                            uploadItem.requestId,
                            metadata?.id,
                            metadata?.pathDisplay,
                            metadata?.rev,
                            uploadItem.notebookTempUploadPath,
                            metadata?.contentHash,
                            entry.isSuccess,
                            outOfSpace,
                            lastError,
                            metadata,
                            0L)
                }
            }
        } catch (retryError: RetryException) {
            // Rethrown, so a commit failure ends uploadFilesBatchCommit and propagates out of
            // uploadFiles.
            Log.i(TAG, "Server is not responding, retry failed: " + retryError.message)
            throw retryError
        } catch (exception: Exception) {
            Log.e(TAG, "Error uploading to Dropbox: ", exception)
            throw exception
        }
    }

    /**
     * Initiate the upload of a single file on Dropbox
     *
     * @param service     The Dropbox Client
     * @param uploadItem    The Upload Item
     * @param callback The progress callback
     * @return the Upload Result containing server id and file name along with success/failure details
     */
    private fun uploadFile(service: DbxClientV2, uploadItem: UploadItem, callback: ProgressListener): UploadResult {
        var metadata: FileMetadata? = null
        // Default failure result, returned unchanged if the file has disappeared.
        var uploadResult = UploadResult(uploadItem.requestId, uploadItem.fileId, uploadItem.notebookCloudPath, "", uploadItem.notebookTempUploadPath, "", false,false, lastError, null, 0L)

        // The file is checked again here, since it may have been removed after uploadFiles checked
        // it.
        if (!completeFileInfo(uploadItem)) {
            uploadResult.lastError = NoSuchElementException("${uploadItem.notebookName} not found locally")
            return uploadResult
        }

        lastError = null
        val uploadSize = uploadItem.size!!
        // The first poll passes false as the second argument; the later calls in this method pass
        // true.
        var canceled = callback.onProgress(uploadItem.requestId, false, 0, uploadSize)
        if (canceled) {
            val result = UploadResult(uploadItem.requestId, uploadItem.fileId, uploadItem.notebookCloudPath, "", uploadItem.notebookTempUploadPath, uploadSize)
            result.lastError = IOException("Canceled")
            return result
        }

        var uploadAttempt = 1
        var outOfSpace = false
        // Attempts follow each other without waiting, and stop on success, cancel or
        // MAX_UPLOAD_TRY tries.
        while (metadata == null && uploadAttempt <= MAX_UPLOAD_TRY && !canceled) {
            try {
                // A single upload request sends the whole file in overwrite mode.
                FileInputStream(uploadItem.notebookTempUploadPath).use { stream ->
                    metadata = service
                            .files()
                            .uploadBuilder(uploadItem.notebookCloudPath)
                            .withMode(WriteMode.OVERWRITE)
                            .start()
                            .uploadAndFinish(stream) { uploaded: Long ->
                                canceled = callback.onProgress(uploadItem.requestId, true, uploaded, uploadSize)
                                // The exception is caught by the IOException handler below, and
                                // canceled being true then ends the loop.
                                if (canceled) {
                                    throw IOException("Canceled")
                                }
                            }
                    // Completion is reported only when the server returned a revision.
                    if (metadata?.rev != null) {
                        callback.onProgress(uploadItem.requestId, true, uploadSize, uploadSize)
                        callback.onComplete(uploadItem.requestId, metadata!!.rev)
                    }
                }
            } catch (e: UploadErrorException) {
                // Out-of-space is recorded only for path errors whose reason is insufficient
                // space.
                outOfSpace = e.errorValue.isPath && hasInsufficientStorage(e.errorValue.pathValue.reason)
                lastError = e
                Log.e(TAG, "Error uploading to Dropbox: ", e)
            } catch (e: DbxException) {
                lastError = e
                Log.e(TAG, "Error uploading to Dropbox: ", e)
            } catch (e: IOException) {
                lastError = e
                Log.e(TAG, "Error uploading to Dropbox: ", e)
            }
            // Rebuilt after every attempt, so the returned result reflects the last one; success
            // means metadata was received.
            uploadResult = UploadResult(
                    uploadItem.requestId,
                    metadata?.id,
                    metadata?.pathDisplay,
                    metadata?.rev,
                    uploadItem.notebookTempUploadPath,
                    metadata?.contentHash,
                    metadata != null,
                    outOfSpace,
                    lastError,
                    metadata,
                    uploadSize)
            uploadAttempt++
        }
        return uploadResult
    }

    /**
     * Returns false and leaves the item unchanged when the temp file is missing; otherwise it
     * copies the timestamp, length and name from disk.
     */
    private fun completeFileInfo(uploadItem: UploadItem): Boolean {
        val file = File(uploadItem.notebookTempUploadPath)
        return if (file.exists()) {
            uploadItem.lastModificationInMilliSeconds = file.lastModified()
            uploadItem.size = file.length()
            uploadItem.notebookName = file.name
            true
        } else false
    }

    /**
     * True only for the insufficient-space write error; null and every other reason give false.
     */
    private fun hasInsufficientStorage(writeError: WriteError?): Boolean {
        if (writeError == null) return false

        return writeError == WriteError.INSUFFICIENT_SPACE
    }
}
