/*
 * Packages a file with JSON metadata into a zip and uploads it to S3, reporting each outcome
 * through telemetry events. create wires a backend API, a telemetry adapter over the given
 * callbacks and a credential provider that fetches S3 upload parameters per payload into an
 * S3Uploader. sendFileForDataCollect calls buildZipToCollect, which writes the metadata file, zips
 * it with the input and deletes it. It then uploads the zip and deletes it once the upload
 * returns.
 */
package com.evtatec.shared.datacollect

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.zip.ZipInputStream
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.OkHttpClient

class DataCollect internal constructor(
    private val cacheProvider: ICacheProvider,
    private val s3Uploader: S3Uploader,
    private val telemetry: IDataCollectTelemetry,
    private val project: String,
    private val platform: String = "Android",
): IDataCollect {
    companion object {
        fun create(
            httpClient: OkHttpClient,
            backendUrl: String,
            cacheDir: File,
            project: String,
            onEvent: (eventName: String, params: Map<String, String>) -> Unit = { _, _ -> },
            onException: (exception: Exception) -> Unit = { _ -> },
        ): DataCollect {
            val api = DataCollectApi.build(httpClient, backendUrl)
            // Adapts the two optional callbacks, which default to doing nothing, to the telemetry
            // interface used by the uploader and by this class.
            val telemetry = object : IDataCollectTelemetry {
                override fun logEvent(eventName: String, params: Map<String, String>) {
                    return onEvent(eventName, params)
                }

                override fun logException(exception: Exception) {
                    return onException(exception)
                }
            }
            // Upload parameters are requested from the backend for each payload, with no caching
            // in this provider.
            val credentialProvider = object : IS3CredentialProvider {
                override suspend fun getS3UploadParameters(payload: DataCollectPayload): S3UploadParameters {
                    val response = api.getS3UploadParameters(payload)
                    return response.s3UploadParameters
                }
            }

            val uploader = S3Uploader(credentialProvider, telemetry, project)

            return DataCollect(
                cacheProvider = { cacheDir },
                s3Uploader = uploader,
                telemetry = telemetry,
                project = project,
            )
        }
    }

    /**
     * Pretty printing and serializeNulls keep every metadata field in the JSON, including null
     * ones.
     */
    private val gson: Gson = GsonBuilder()
        .setPrettyPrinting()
        .serializeNulls()
        .create()

    override suspend fun sendFileForDataCollect(
        file: File,
        ssoId: String,
        appVersion: String,
        uuid: String,
        lastModificationDate: Long,
        title: String,
        userStatus: String,
        creationDate: Long
    ): Boolean {
        // Directories and missing paths are rejected before any work, returning false without
        // telemetry.
        if (!file.isFile) return false

        return try {
            val fileToCollect = buildZipToCollect(
                file,
                ssoId,
                appVersion,
                uuid,
                lastModificationDate,
                title,
                userStatus,
                creationDate
            )
            // A null result here means the metadata JSON or the zip could not be written. Each
            // path has already logged its own event.
            if (fileToCollect == null) {
                return false
            }

            // Reads back the entry names only to print them, and the archive is not modified.
            ZipInputStream(FileInputStream(fileToCollect)).use { zis ->
                val names = generateSequence { zis.nextEntry }.map { it.name }.toList()
                println("DataCollect: ZIP=${fileToCollect.name} entries=$names")
            }

            val success = s3Uploader.uploadFile(fileToCollect, ssoId, userStatus, uuid = uuid)

            if (success) {
                telemetry.logEvent("collect_succeed")
            } else {
                telemetry.logEvent(
                    "collect_failed",
                    mapOf("type" to "send_failed")
                )
            }

            // The zip is removed after the upload, whether it succeeded or not.
            fileToCollect.delete()

            success
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the caller's coroutine cancels normally instead of being
            // reported as a crash.
            throw e
        } catch (e: Exception) {
            // Any other failure is logged as an exception and as a crash event, and the call
            // returns false.
            telemetry.logException(IllegalStateException("DataCollect: DC upload failed: \n$e"))
            telemetry.logEvent(
                "collect_failed",
                mapOf("type" to "crash")
            )
            false
        }
    }

    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun calculateSHA256(file: File) = ZipUtils.calculateSHA256(file)

    @Throws(IOException::class, NoSuchAlgorithmException::class)
    private fun buildZipToCollect(
        file: File,
        ssoId: String,
        appVersion: String,
        uuid: String,
        lastModificationDate: Long,
        title: String,
        userStatus: String,
        creationDate: Long
    ): File? {
        // The device language code, for example en, goes into the metadata.
        val language = Locale.getDefault().language
        // If no hash is returned, an empty string is sent as signature.
        val hashCode = calculateSHA256(file) ?: ""

        val dcData = DataCollectUserData(
            deviceLanguage = language,
            project = project,
            platform = platform,
            appVersion = appVersion,
            userId = ssoId,
            signature = hashCode,
            uuid = uuid,
            lastModificationDate = lastModificationDate,
            creationDate = creationDate,
            title = title,
            paidStatus = userStatus,
        )

        val json = gson.toJson(dcData)
        // The metadata file lives in a datacollect subfolder, while the zip is written to the
        // cache root.
        val cacheDir = File(cacheProvider.getCacheDir(), "datacollect")
        if (!cacheDir.exists()) cacheDir.mkdirs()
        // For uuid "abc" and lastModificationDate 1700,
        // the zip is "datacollect_abc_1700.zip".
        val metadataFile = File(cacheDir, "metadata_${uuid}.json")

        try {
            // A write failure is reported as metadata_json_error and ends the collection with
            // null.
            FileWriter(metadataFile).use { writer -> writer.write(json) }
        } catch (e: IOException) {
            telemetry.logEvent(
                "collect_failed",
                mapOf("type" to "metadata_json_error")
            )
            return null
        }
        val fileToCollect = ZipUtils.createZipArchive(
            outputDir = cacheProvider.getCacheDir(),
            filesToZip = listOf(file, metadataFile),
            zipFileName = "datacollect_${uuid}_${lastModificationDate}.zip"
        )

        // Deleted once the zip attempt returns, so no metadata file is left behind when zipping
        // fails.
        metadataFile.delete()
        // The failure is logged here, and sendFileForDataCollect only sees the null.
        if (fileToCollect == null) {
            telemetry.logEvent(
                "collect_failed",
                mapOf("type" to "zip_creation_error")
            )
        }

        return fileToCollect
    }

    /**
     * Implemented by whatever object supplies the DataCollect instance to its callers.
     */
    interface Provider {
        fun provideDataCollect(): DataCollect
    }
}
