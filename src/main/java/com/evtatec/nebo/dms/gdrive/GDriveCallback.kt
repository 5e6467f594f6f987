package com.evtatec.nebo.dms.gdrive

import com.google.api.client.googleapis.json.GoogleJsonResponseException
import com.google.api.client.http.HttpResponseException
import com.google.api.services.drive.model.File
import com.evtatec.snt.dms.CloudFileData

private const val GDRIVE_VERSION_MIMETYPE = "application/vnd.myscript.neboversion"
const val GDRIVE_MIME_TYPE_FOLDER = "application/vnd.google-apps.folder"
private const val IS_V2_ROOT_FOLDER_PROPERTY_KEY = "isV2RootFolder"
private const val GDRIVE_AUTO_SYNC_INTERVAL_IN_SECONDS = 60L

/**
 * Returns true if this exception reports one of the Drive rate limit reasons.
 */
fun Exception.isUserLimitExceeded(): Boolean = when (this) {
    is GoogleJsonResponseException ->
        details?.errors?.any { it.reason in GDriveCallback.GDRIVE_LIMIT_EXCEEDED_REASONS } ?: false
    is HttpResponseException ->
        content.findAnyOf(GDriveCallback.GDRIVE_LIMIT_EXCEEDED_REASONS) != null
    else -> false
}

/**
 * Returns true if this exception is an HTTP 403 error reporting an exceeded Drive storage quota.
 */
fun Exception.isStorageQuotaExceeded(): Boolean = when (this) {
    is GoogleJsonResponseException ->
        statusCode == 403 &&
            details?.errors?.any { it.reason in GDriveCallback.GDRIVE_STORAGE_QUOTA_EXCEEDED_REASONS } ?: false
    else -> false
}

/**
 * Returns true if the mime type can be considered to be a folder.
 */
internal fun isFolderMimeType(mimeType: String?): Boolean = (GDRIVE_MIME_TYPE_FOLDER == mimeType) || mimeType == null

internal fun isVersionFileMimeType(mimeType: String?): Boolean = GDRIVE_VERSION_MIMETYPE == mimeType

/**
 * Returns the equivalent GDrive mime type for the specified [mimeType].
 */
internal fun toGDriveMimeType(mimeType: String?) = if (mimeType == "application/vnd.myscript.folder") GDRIVE_MIME_TYPE_FOLDER else mimeType

/**
 * Returns [CloudFileData] based on this [File].
 */
internal fun File.toCloudFileData() = CloudFileData().apply {
    this.id = this@toCloudFileData.id
    // A file whose mime type is missing is reported as a folder, since isFolderMimeType also
    // accepts null.
    this.isFolder = isFolderMimeType(this@toCloudFileData.mimeType)
    this.lastModificationDate = this@toCloudFileData.modifiedTime?.let {
        it.value * 1000
    } ?: 0 // Falls back to 0 when the modified time is missing
    // Missing name and revision become empty strings and a missing size becomes 0, so only
    // mimeType can stay null.
    this.name = this@toCloudFileData.name ?: ""
    // Only the first parent is kept; a file with no parents gets an empty parent id.
    this.parentId = this@toCloudFileData.parents?.firstOrNull() ?: ""
    this.revision = this@toCloudFileData.headRevisionId ?: ""
    this.size = this@toCloudFileData.size ?: 0
    this.mimeType = this@toCloudFileData.mimeType
}

/**
 * App properties hold string values, so the flag must be the exact text "true"; a missing map or
 * key yields false.
 */
internal fun File.isV2VersionFolder() = appProperties?.get(IS_V2_ROOT_FOLDER_PROPERTY_KEY) == "true"
