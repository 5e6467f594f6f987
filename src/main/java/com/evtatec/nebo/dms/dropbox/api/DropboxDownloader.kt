/*
 * Downloads a batch of Dropbox files to local paths, retrying failures both per file and in whole
 * rounds. download copies the requests into a shared list and launches launchDownload for each on
 * a fixed thread pool, waits for every coroutine, then retries what is still in the list with
 * fewer threads and a longer pause. launchDownload streams each file through a
 * ProgressOutputStream whose callback lets the listener cancel mid-transfer. The volatile canceled
 * flag and the downloaders map are shared by all workers and cancel(), with the map also serving
 * as the lock. download resets both when it returns, so each batch starts uncanceled.
 */
package com.evtatec.nebo.dms.dropbox.api

import android.util.Log
import com.dropbox.core.DbxDownloader
import com.dropbox.core.DbxException
import com.dropbox.core.InvalidAccessTokenException
import com.dropbox.core.NetworkIOException
import com.dropbox.core.RetryException
import com.dropbox.core.v2.DbxClientV2
import com.dropbox.core.v2.files.DownloadErrorException
import com.dropbox.core.v2.files.FileMetadata
import com.evtatec.android.utils.cancellableDelay
import com.evtatec.nebo.dms.cloud.common.api.Downloader
import com.evtatec.nebo.dms.cloud.common.api.ProgressListener
import com.evtatec.nebo.dms.cloud.common.utils.ProgressOutputStream
import com.evtatec.nebo.dms.cloud.common.utils.asCloudError
import com.evtatec.snt.dms.BatchResult
import com.evtatec.snt.dms.CloudFileRequest
import com.evtatec.snt.dms.SWIGVectorCloudFileRequest
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class DropboxDownloader(private val service: DbxClientV2) : Downloader() {
    companion object {
        /**
         * Timer between each attempt at downloading.
         */
        private const val CHUNKED_ATTEMPTS_TEMPO = 1000L
        private const val CHUNKED_ATTEMPTS_COUNT = 5
        /**
         * Used twice: as the attempt limit inside launchDownload and as the round limit in
         * download, so one file can be tried up to 5 x 5 times.
         */
        private const val MAX_DOWNLOAD_TRY = 5
        /**
         * Pool size for the first round; each later round shrinks it by two thirds with rounding,
         * giving 50, 33, 22, 15, 10 over five rounds.
         */
        private const val MAX_PARALLEL_SESSIONS = 50
        private const val TAG = "DropboxDownloader"
    }

    @Volatile
    private var canceled = false
    /**
     * Once set to true during a batch the flag stays true until download resets it, because every
     * caller ORs in the current value. Resetting also drops any downloaders left in the map.
     */
    private fun setCanceled(canceled: Boolean) {
        if (this.canceled == canceled) {
            return
        }
        synchronized(downloaders) {
            this.canceled = canceled
            if (!canceled) {
                downloaders.clear()
            }
        }
    }
    /**
     * Holds each open downloader so cancel() can close it and abort its transfer; every access
     * synchronizes on this map.
     */
    private var downloaders: MutableMap<CloudFileRequest, DbxDownloader<FileMetadata>> = mutableMapOf()

    private suspend fun launchDownload(
        cloudFileRequest: CloudFileRequest,
        progressListener: ProgressListener
    ): FileMetadata? {
        // Falls back to the file id when the path is null or empty.
        val resourcePath = if (cloudFileRequest.file.path.isNullOrEmpty()) cloudFileRequest.file.id else cloudFileRequest.file.path
        val outputPath = requireNotNull(cloudFileRequest.outputPath)
        val file = File(outputPath)
        // A failure here throws IllegalAccessError before any attempt; being an Error, it is not
        // matched by the Exception handlers here or in download.
        if (file.parentFile?.exists() == false) {
            file.parentFile?.run {
                if (!mkdirs()) {
                    throw IllegalAccessError("Unable to create directory: ${file.parentFile}")
                }
            }
        }
        // Waits between attempts grow linearly: after attempt 0 the pause is 1000 ms, after
        // attempt 2 it is 3000 ms.
        repeat(MAX_DOWNLOAD_TRY) { attemptsIndex ->
            try {
                // The start-of-attempt progress call (true, 0, 0) doubles as a cancel check: a
                // true return latches cancellation and the method returns null.
                setCanceled(this@DropboxDownloader.canceled || progressListener.onProgress(cloudFileRequest.requestId, true, 0, 0))
                if (canceled) {
                    return null
                }
                val downloader = service.files().download(resourcePath)
                if (downloader == null) {
                    // no downloader, wait before the next attempt
                    cancellableDelay((attemptsIndex + 1) * CHUNKED_ATTEMPTS_TEMPO, { canceled })
                    return@repeat
                }

                // Registered before the body is read so that cancel() can close this connection
                // while bytes are flowing.
                synchronized(downloaders) {
                    downloaders[cloudFileRequest] = downloader
                }

                // The metadata is available before the body is read; its size becomes the total
                // reported by ProgressOutputStream.
                val downloaderResult = downloader.result
                val fileSize = downloaderResult.size
                try {
                    FileOutputStream(outputPath).use {
                        // Called as bytes are written; throwing IOException with the exact message
                        // "Canceled" is what the handler below and download recognise as
                        // cancellation rather than a network error.
                        downloader.download(ProgressOutputStream(fileSize, it) { total, all ->
                            setCanceled(this@DropboxDownloader.canceled || progressListener.onProgress(cloudFileRequest.requestId, false, total, all))
                            if (this@DropboxDownloader.canceled) {
                                downloader.close() // stop download of current chunk
                                throw IOException("Canceled")
                            }
                        })
                    }
                } catch (e: Exception) {
                    // Closes the connection on any failure before rethrowing; the map entry
                    // remains until a later attempt replaces it or cleanup removes it.
                    downloader.close()
                    throw e
                }
                val fileMetadata = downloader.result ?: throw IllegalStateException()
                synchronized(downloaders) {
                    downloaders.remove(cloudFileRequest)
                }
                return fileMetadata
            } catch (e: RetryException) {
                if (canceled) {
                    throw IOException("Canceled")
                }
                // Waits the backoff the server asked for, cut short if cancellation is set.
                cancellableDelay(e.backoffMillis, { canceled })
            } catch (e: NetworkIOException) {
                // temporary network problem, we retry
            } catch (e: IOException) {
                // Only the "Canceled" message is rethrown; any other I/O error counts as retryable
                // and waits like a null downloader.
                if (e.message != "Canceled") {
                    cancellableDelay((attemptsIndex + 1) * CHUNKED_ATTEMPTS_TEMPO, { canceled })
                } else {
                    throw e
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // unknown error, exiting
                throw e
            }
        }

        // Reached after five attempts without a result, for example five network errors; download
        // records the RuntimeException and keeps the request for the next round.
        synchronized(downloaders) {
            downloaders.remove(cloudFileRequest)
        }
        throw RuntimeException("Maximum attempts at download have been reached ($MAX_DOWNLOAD_TRY)")
    }

    @Throws(IllegalAccessError::class, DbxException::class, IOException::class, InterruptedException::class)
    override fun download(cloudFileRequests: SWIGVectorCloudFileRequest, callback: ProgressListener): BatchResult {
        // Maps each request id to an empty string on success or to a cloud error.
        val result = BatchResult()
        // Coroutines remove finished requests while this loop iterates; the copy-on-write list
        // lets the iteration run over a stable snapshot.
        val requests = CopyOnWriteArrayList(mutableListOf<CloudFileRequest>().apply {
            cloudFileRequests.forEach { add(it) }
        })
        var roundCount = 1
        var threadCount = MAX_PARALLEL_SESSIONS
        var threadPoolDispatcher = Executors.newFixedThreadPool(threadCount).asCoroutineDispatcher()
        while (true) {
            if (requests.isEmpty() || roundCount > MAX_DOWNLOAD_TRY || canceled) {
                break
            }
            // A SupervisorJob keeps one failing download from cancelling its siblings; a fresh
            // scope is built for every round.
            val coroutineScope = CoroutineScope(threadPoolDispatcher + SupervisorJob())
            try {
                for (request in requests) {
                    // Once canceled, the scope is cancelled and the remaining requests are skipped
                    // rather than launched.
                    if (canceled) {
                        coroutineScope.cancel()
                        continue
                    }
                    coroutineScope.launch {
                        try {
                            val fileMetadata = launchDownload(request, callback)
                            // Null means cancellation was detected at an attempt start, so the
                            // request stays in the list and an error is recorded.
                            if (fileMetadata != null) {
                                callback.onComplete(request.requestId, fileMetadata.rev)
                                requests.remove(request)
                                synchronized(result) {
                                    result.put(request.requestId, "")
                                }
                            } else {
                                synchronized(result) {
                                    result.put(request.requestId, RuntimeException("Download failed for unknown reason.").asCloudError)
                                }
                            }
                        } catch (e: IOException) {
                            // ignore but cancel
                            if (e.message == "Canceled") {
                                // stop all
                                setCanceled(true)
                                // A user cancel stops every download in this round, and the
                                // canceled flag prevents further rounds.
                                coroutineScope.cancel()
                            }
                            Unit
                        } catch (e: Exception) {
                            synchronized(result) {
                                var error = e
                                // A not-found path cannot succeed on retry, so the request leaves
                                // the list and no later round retries it.
                                if (e is DownloadErrorException && e.errorValue.isPath && e.errorValue.pathValue.isNotFound) {
                                    // file not found in Dropbox, so we abort all future retries
                                    requests.remove(request)
                                    error = NoSuchElementException("File ${request.file.path} not found remotely")
                                }
                                result.put(request.requestId, error.asCloudError)
                            }
                            // A rejected token would fail every other request as well, so the
                            // whole batch is stopped.
                            if (e is InvalidAccessTokenException) {
                                // stop all
                                setCanceled(true)
                                coroutineScope.cancel()
                            }
                            Unit
                        }
                    }
                }
                // Blocks the calling thread until every launched download finishes, making
                // download synchronous for its caller.
                runBlocking {
                    coroutineScope.coroutineContext[Job]?.children?.toList()?.joinAll()
                }
            } finally {
                // Cancelled in finally so no coroutine outlives the round even if launching
                // throws.
                coroutineScope.cancel()
            }

            // Drops entries for downloads that failed or were abandoned this round.
            synchronized(downloaders) {
                downloaders.clear()
            }
            roundCount++

            // Retry the remaining files after a delay while increasing the delay and decreasing parallelisation
            threadCount = max(1, (threadCount * 2f / 3f).roundToInt())
            // Checked again here so the pool is not rebuilt when no further round will run.
            if (requests.isEmpty() || roundCount > MAX_DOWNLOAD_TRY || canceled) {
                break
            }
            threadPoolDispatcher.close()
            threadPoolDispatcher = Executors.newFixedThreadPool(threadCount).asCoroutineDispatcher()
            // Sleeps roundCount seconds in 100 ms slices so cancel() takes effect quickly: before
            // round 2 that is 20 sleeps of 100 ms.
            for (i in roundCount * 1000L downTo 1 step 100) {
                if (canceled) {
                    break
                }
                Thread.sleep(min(i, 100L))
            }
        }
        threadPoolDispatcher.close()
        // Resets the flag and clears the map so the next batch starts uncanceled.
        setCanceled(false)
        return result
    }

    /**
     * Runs on a new thread so the caller does not wait on the lock or on closing connections;
     * closing a downloader makes its in-flight read fail, ending that download.
     */
    override fun cancel() {
        Thread {
            synchronized(downloaders) {
                setCanceled(true)
                downloaders.values.forEach {
                    try {
                        it.close()
                        setCanceled(true)
                    } catch (ise: IllegalStateException) {
                        // downloader might be already closed
                        Log.e(TAG, ise.message, ise)
                    }
                }
            }
        }.start()
    }
}
