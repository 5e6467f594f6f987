/*
 * Uploads one file to S3 with a single put request and reports the outcome as a Result. Each call
 * builds a client from the shared config, sends the file under the configured key prefix with
 * metadata for the file name, user, hash, project, platform and paid status, then closes the
 * client. Failures come back as a failed Result, while coroutine cancellation is rethrown.
 */
package com.evtatec.shared.datacollect

import aws.sdk.kotlin.services.s3.S3Client
import aws.sdk.kotlin.services.s3.model.PutObjectRequest
import aws.smithy.kotlin.runtime.content.asByteStream
import aws.smithy.kotlin.runtime.http.engine.ProxySelector
import java.io.File
import kotlin.coroutines.cancellation.CancellationException

class S3FileUploader(
    private val s3ClientConfig: S3ClientConfig,
    private val project: String,
    private val platform: String = "Android"
) : FileUploader {

    companion object {
        private const val FILENAME_KEY = "filename"
        private const val USER_ID_KEY = "userId"
        private const val SHA256_KEY = "sha256"
        private const val PROJECT_KEY = "project"
        private const val PLATFORM_KEY = "platform"
        private const val PAID_STATUS_KEY = "paidStatus"
        private const val UUID_KEY = "uuid"
    }

    /**
     * Builds a new client on every call, so no connection state is kept between uploads; the proxy
     * selector turns proxying off.
     */
    private suspend fun client() = S3Client.fromEnvironment {
        region = s3ClientConfig.region
        credentialsProvider = s3ClientConfig.credentials
        httpClient {
            proxySelector = ProxySelector.NoProxy
        }
    }

    override suspend fun invoke(
        file: File,
        sha256: String,
        ssoId: String,
        userStatus: String,
        uuid: String?
    ): Result<Unit> =
        try {
            // The client is closed once the upload is done
            client().use { s3 ->
                val putObjectRequest = PutObjectRequest {
                    bucket = s3ClientConfig.bucketName
                    // With prefix "logs" and file "a.zip", the object key is "logs/a.zip".
                    key = "${s3ClientConfig.objectKeyPath}/${file.name}"
                    metadata = buildMap<String, String> {
                        set(FILENAME_KEY, file.name)
                        set(USER_ID_KEY, ssoId)
                        set(SHA256_KEY, sha256)
                        set(PROJECT_KEY, project)
                        set(PLATFORM_KEY, platform)
                        set(PAID_STATUS_KEY, userStatus)
                        // The uuid entry is added only when a uuid is passed.
                        uuid?.let {
                            set(UUID_KEY, it)
                        }
                    }
                    body = file.asByteStream()
                }
                s3.putObject(putObjectRequest)
            }
            Result.success(Unit)
        } catch (e: CancellationException) {
            // Rethrown so that a cancelled caller coroutine is not reported as a failed upload.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
}
