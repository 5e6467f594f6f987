package com.evtatec.shared.datacollect

import java.io.File

/**
 * Use case for uploading a file.
 * Delegates to the provided uploader implementation.
 */
internal class UploadFile(
    private val uploader: FileUploader,
) {
    /**
     * Uploads a file.
     *
     * @param file The file to upload.
     * @param sha256 The SHA-256 hash of the file.
     * @param ssoId The SSO ID of the user.
     * @param userStatus The status of the user.
     * @param uuid Optional UUID.
     * @return A Result indicating success or failure.
     */
    suspend operator fun invoke(
        file: File,
        sha256: String,
        ssoId: String,
        userStatus: String,
        uuid: String? = null,
    ): Result<Unit> {
        // A missing file yields a FilePathNotExists failure
        val validFile = if (file.exists()) file else null
        // The uploader is never called for a path that does not exist. Existence is checked once,
        // before the upload starts.
        return validFile?.let { f ->
            uploader(
                file = f,
                sha256 = sha256,
                ssoId = ssoId,
                userStatus = userStatus,
                uuid = uuid,
            )
        } ?: Result.failure(FilePathNotExists(file.path))
    }
}
