/*
 * Contract for sending a file with its SHA-256 and user details, reporting the outcome as
 * Result<Unit>.
 */
package com.evtatec.shared.datacollect

import java.io.File

/**
 * Platform-specific S3 upload implementation.
 */
interface FileUploader {
    suspend operator fun invoke(
        file: File,
        sha256: String,
        ssoId: String,
        userStatus: String,
        uuid: String? = null
    ): Result<Unit>
}
