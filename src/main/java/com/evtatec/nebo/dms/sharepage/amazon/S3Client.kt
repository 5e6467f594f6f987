/*
 * Uploads a local page file to an S3 bucket, using the bucket, object key, region and temporary
 * credentials from a PublishResult.S3UploadParameters. upload starts a coroutine on a private IO
 * scope, and cancel stops it. That coroutine checks the parameters, builds the S3 client and sends
 * the file in one request or as a multipart upload. It reports progress, completion or failure
 * through an UploadListener, and the listener is called on the IO dispatcher's threads.
 */
package com.evtatec.nebo.dms.sharepage.amazon

import android.util.Log
import aws.sdk.kotlin.runtime.auth.credentials.StaticCredentialsProvider
import aws.sdk.kotlin.services.s3.S3Client as AwsS3Client
import aws.sdk.kotlin.services.s3.model.AbortMultipartUploadRequest
import aws.sdk.kotlin.services.s3.model.CompleteMultipartUploadRequest
import aws.sdk.kotlin.services.s3.model.CompletedMultipartUpload
import aws.sdk.kotlin.services.s3.model.CompletedPart
import aws.sdk.kotlin.services.s3.model.CreateMultipartUploadRequest
import aws.sdk.kotlin.services.s3.model.PutObjectRequest
import aws.sdk.kotlin.services.s3.model.UploadPartRequest
import aws.smithy.kotlin.runtime.content.ByteStream
import aws.smithy.kotlin.runtime.content.asByteStream
import aws.smithy.kotlin.runtime.http.engine.ProxySelector
import com.evtatec.nebo.dms.sharepage.api.entity.PublishResult
import java.io.File
import java.io.RandomAccessFile
import java.util.concurrent.CancellationException
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class S3Client(private val params: PublishResult.S3UploadParameters?) {
    /**
     * The SupervisorJob keeps a failed upload from cancelling the scope, so later calls to upload
     * can still launch.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Only the most recent launch is kept, so cancel reaches only the job from the last call to
     * upload.
     */
    private var uploadJob: Job? = null

    interface UploadListener {
        fun onProgress(bytesCurrent: Long, bytesTotal: Long)
        fun onComplete()
        fun onError()
    }

    /**
     * Its fields are copied into the object's user metadata, and a null login or hash is sent as
     * an empty string.
     */
    class CollectMetadata {
        @JvmField
        var shareWithMyscript = false
        @JvmField
        var userLogin: String? = null
        @JvmField
        var contentSha256: String? = null
    }

    fun upload(
        localDocumentPath: String,
        uuid: String,
        pageTitle: String,
        uploadFileName: String,
        collectMetadata: CollectMetadata,
        listener: UploadListener
    ) {
        val file = File(localDocumentPath)
        // The object key is taken from params, not from the uploadFileName argument.
        uploadJob = scope.launch { runUpload(file, collectMetadata, listener) }
    }

    fun cancel() {
        uploadJob?.cancel()
        uploadJob = null
    }

    /**
     * A missing parameter set, bucket, object key or region ends the upload with a single onError
     * call before any network work starts.
     */
    private suspend fun runUpload(file: File, collectMetadata: CollectMetadata, listener: UploadListener) {
        val p = params
        if (p == null) {
            listener.onError()
            return
        }
        val bucket = p.bucket
        if (bucket == null) {
            listener.onError()
            return
        }
        val uploadFileName = p.objectKey
        if (uploadFileName == null) {
            listener.onError()
            return
        }
        val region = p.region
        if (region == null) {
            listener.onError()
            return
        }

        val userMetadata = mapOf(
            "share-with-myscript" to collectMetadata.shareWithMyscript.toString(),
            "login" to (collectMetadata.userLogin ?: ""),
            "content-sha256" to (collectMetadata.contentSha256 ?: ""),
        )

        // Missing access keys become empty strings, while a null session token is passed through
        // as null. NoProxy makes requests skip any system proxy.
        val client = AwsS3Client.fromEnvironment {
            this.region = region
            credentialsProvider = StaticCredentialsProvider {
                accessKeyId = p.accessKeyId ?: ""
                secretAccessKey = p.secretAccessKey ?: ""
                sessionToken = p.sessionToken
            }
            httpClient {
                proxySelector = ProxySelector.NoProxy
            }
        }
        // use closes the S3 client on every path out of the block, including cancellation.
        client.use { s3 ->
            try {
                // Files smaller than one part are sent in a single request
                if (file.length() < MINIMUM_PART_UPLOAD_SIZE) {
                    singleShotUpload(s3, file, bucket, uploadFileName, userMetadata)
                } else {
                    multipartUpload(s3, file, bucket, uploadFileName, userMetadata, listener)
                }
                // A final progress report of total over total is sent on both paths, so
                // single-request uploads still reach 100%.
                listener.onProgress(file.length(), file.length())
                listener.onComplete()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e(TAG, "Could not upload page", e)
                listener.onError()
            }
        }
    }

    private suspend fun singleShotUpload(
        s3: AwsS3Client,
        file: File,
        bucket: String,
        uploadFileName: String,
        userMetadata: Map<String, String>
    ) {
        s3.putObject(PutObjectRequest {
            this.bucket = bucket
            this.key = uploadFileName
            contentType = CONTENT_TYPE
            contentDisposition = CONTENT_DISPOSITION
            metadata = userMetadata
            body = file.asByteStream()
        })
    }

    private suspend fun multipartUpload(
        s3: AwsS3Client,
        file: File,
        bucket: String,
        uploadFileName: String,
        userMetadata: Map<String, String>,
        listener: UploadListener
    ) {
        // The object's content type, disposition and metadata are fixed when the upload is
        // created, so the later part requests do not repeat them.
        val createResponse = s3.createMultipartUpload(CreateMultipartUploadRequest {
            this.bucket = bucket
            this.key = uploadFileName
            contentType = CONTENT_TYPE
            contentDisposition = CONTENT_DISPOSITION
            metadata = userMetadata
        })
        val uploadId = createResponse.uploadId
        if (uploadId == null) {
            listener.onError()
            return
        }
        try {
            val completedParts = mutableListOf<CompletedPart>()
            val totalFileSize = file.length()
            // For a 12 MB file, the loop sends parts 1, 2 and 3 of 5 MB, 5 MB and 2 MB. A file of
            // exactly 5 MB reaches this method and goes up as one part.
            RandomAccessFile(file, "r").use { raf ->
                var partNumber = 1
                var offsetInFile = 0L
                // One buffer is reused for every part, so each read overwrites the previous part's
                // bytes.
                val buffer = ByteArray(MINIMUM_PART_UPLOAD_SIZE)
                while (offsetInFile < totalFileSize) {
                    // Checking for cancellation between parts lets cancel() stop the upload at a
                    // part boundary. The CancellationException then passes through the catch
                    // below, which aborts the upload.
                    currentCoroutineContext().ensureActive()
                    val bytesLeftInFile = totalFileSize - offsetInFile
                    val bytesToRead = min(MINIMUM_PART_UPLOAD_SIZE.toLong(), bytesLeftInFile).toInt()
                    raf.seek(offsetInFile)
                    raf.readFully(buffer, 0, bytesToRead)
                    // Copying exactly bytesToRead bytes keeps a shorter last part from carrying
                    // stale bytes from the previous read at the end of the buffer.
                    val partBytes = buffer.copyOf(bytesToRead)
                    val uploadResponse = s3.uploadPart(UploadPartRequest {
                        this.bucket = bucket
                        this.key = uploadFileName
                        this.uploadId = uploadId
                        this.partNumber = partNumber
                        body = ByteStream.fromBytes(partBytes)
                    })
                    // Part numbers start at 1 and are stored with their ETags in send order, which
                    // is the order completeMultipartUpload receives them in.
                    completedParts.add(CompletedPart {
                        this.partNumber = partNumber
                        eTag = uploadResponse.eTag
                    })
                    offsetInFile += bytesToRead
                    partNumber++
                    listener.onProgress(offsetInFile, totalFileSize)
                }
            }
            s3.completeMultipartUpload(CompleteMultipartUploadRequest {
                this.bucket = bucket
                this.key = uploadFileName
                this.uploadId = uploadId
                multipartUpload = CompletedMultipartUpload {
                    parts = completedParts
                }
            })
        } catch (e: Throwable) {
            // Best effort cleanup of the unfinished upload, the original error is rethrown
            runCatching {
                // NonCancellable lets the abort request run even when the failure is a
                // cancellation. runCatching discards any failure of the abort itself.
                withContext(NonCancellable) {
                    s3.abortMultipartUpload(AbortMultipartUploadRequest {
                        this.bucket = bucket
                        this.key = uploadFileName
                        this.uploadId = uploadId
                    })
                }
            }
            // The exception is rethrown so runUpload can still tell a cancellation apart from a
            // failure.
            throw e
        }
    }

    companion object {
        private const val TAG = "S3Client"
        /**
         * Files below this size take the single-request path, and larger files are split into
         * parts of this size.
         */
        private const val MINIMUM_PART_UPLOAD_SIZE = 5 * 1024 * 1024 // 5MB

        private const val DEFAULT_FILE_NAME = "page.nebo"
        private const val CONTENT_TYPE = "application/vnd.myscript.nebo"
        /**
         * Gives both the plain and the RFC 5987 UTF-8 filename form, so downloads are saved under
         * the fixed default name whatever the object key is.
         */
        private const val CONTENT_DISPOSITION = "attachment; filename=$DEFAULT_FILE_NAME; filename*=UTF-8''$DEFAULT_FILE_NAME"
    }
}
