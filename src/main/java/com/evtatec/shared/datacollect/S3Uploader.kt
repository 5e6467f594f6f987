package com.evtatec.shared.datacollect

import aws.sdk.kotlin.runtime.auth.credentials.StaticCredentialsProvider
import java.io.File
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.OkHttpClient

/**
 * Each upload fetches fresh S3 parameters and builds its own uploader, so no credentials or client
 * outlive a single call.
 */
internal class S3Uploader
constructor(
    private val credentialProvider: IS3CredentialProvider,
    private val telemetry: IDataCollectTelemetry,
    private val project: String,
    private val platform: String = "Android",
) {

    companion object {
        private const val TAG = "S3Uploader"

        /**
         * Factory method to create an S3Uploader with production dependencies.
         *
         * @param httpClient OkHttpClient used by the backend API
         * @param backendUrl Backend API base URL
         * @param project Project name passed to the S3 file uploader
         * @param onException Callback invoked when an exception occurs
         */
        fun create(
            httpClient: OkHttpClient,
            backendUrl: String,
            project: String,
            onException: (Exception) -> Unit = {},
        ): S3Uploader {
            val api = DataCollectApi.build(httpClient, backendUrl)

            val telemetry =
                object : IDataCollectTelemetry {
                    override fun logException(exception: Exception) {
                        onException(exception)
                    }

                    // Events are dropped here; only exceptions reach onException.
                    override fun logEvent(
                        eventName: String,
                        params: Map<String, String>,
                    ) {
                    }
                }

            val credentialProvider =
                object : IS3CredentialProvider {
                    override suspend fun getS3UploadParameters(
                        payload: DataCollectPayload,
                    ): S3UploadParameters = api.getS3UploadParameters(payload).s3UploadParameters
                }

            // platform keeps its "Android" default.
            return S3Uploader(
                credentialProvider = credentialProvider,
                telemetry = telemetry,
                project = project,
            )
        }
    }

    /**
     * Uploads a file to S3 asynchronously.
     *
     * This function:
     * 1. Fetches S3 upload parameters for the given namespace
     * 2. Uploads the file to S3
     *
     * @param file The file to upload
     * @param ssoId User's SSO ID
     * @param userStatus User's status
     * @param namespace Optional namespace
     * @param uuid Optional UUID
     * @return true if the upload succeeded, false otherwise
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun uploadFile(
        file: File,
        ssoId: String,
        userStatus: String,
        namespace: String? = null,
        uuid: String? = null,
    ): Boolean =
        try {
            // Get S3 upload parameters
            val s3Params = fetchS3UploadParameters(namespace)

            // Upload file to S3
            uploadToS3(
                file = file,
                ssoId = ssoId,
                userStatus = userStatus,
                s3Parameters = s3Params,
                uuid = uuid,
            ).isSuccess
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Failures while fetching parameters are logged and reported as false; nothing is
            // rethrown to the caller.
            telemetry.logException(
                IllegalStateException("S3Uploader: upload failed", e),
            )
            false
        }

    private suspend fun fetchS3UploadParameters(namespace: String?): S3UploadParameters {
        // A new random id is sent per request. The fileHash is a fixed constant, not computed from
        // the file; the file's real SHA-256 is passed to the uploader separately.
        val payload =
            DataCollectPayload(
                uuid = UUID.randomUUID().toString(),
                signature = "c4ca4238a0b923820dcc509a6f75849b",
                namespace = namespace,
            )
        return credentialProvider.getS3UploadParameters(payload)
    }

    @Suppress("TooGenericExceptionCaught")
    private suspend fun uploadToS3(
        file: File,
        ssoId: String,
        s3Parameters: S3UploadParameters,
        userStatus: String,
        uuid: String?,
    ): Result<Unit> =
        try {
            val config =
                S3ClientConfig(
                    bucketName = s3Parameters.bucket,
                    region = s3Parameters.region,
                    credentials =
                        StaticCredentialsProvider {
                            // These credentials come from the backend response for this call, so
                            // they are fixed for the lifetime of this one uploader.
                            accessKeyId = s3Parameters.accessKeyId
                            secretAccessKey = s3Parameters.secretAccessKey
                            sessionToken = s3Parameters.sessionToken
                        },
                    objectKeyPath = s3Parameters.objectKeyPath,
                )

            val s3FileUploader =
                S3FileUploader(
                    s3ClientConfig = config,
                    project = project,
                    platform = platform,
                )

            // Invoke the uploader
            val result =
                UploadFile(uploader = s3FileUploader)(
                    file = file,
                    sha256 = ZipUtils.calculateSHA256(file) ?: "",
                    ssoId = ssoId,
                    userStatus = userStatus,
                    uuid = uuid,
                )

            // Failures returned as a Result are logged here. uploadFile then only maps them to
            // false, so each one is logged once.
            result.onFailure { exception ->
                telemetry.logException(IllegalStateException("S3Uploader: S3 upload failed", exception))
            }

            result
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // This covers exceptions thrown while building the config or uploader or during the
            // call, rather than returned as a failure.
            telemetry.logException(IllegalStateException("S3Uploader: S3FileUploader instantiation or call failed", e))
            Result.failure(e)
        }
}
