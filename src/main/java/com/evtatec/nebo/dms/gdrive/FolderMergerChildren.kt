/*
 * Wraps requestChildren as a (folderId, limit) -> List<File> function, passing both arguments
 * straight through.
 */
package com.evtatec.nebo.dms.gdrive

import com.google.api.services.drive.model.File

class FolderMergerChildren(private val callback: GDriveCallback) : (String, Boolean) -> List<File> {
    override fun invoke(folderId: String, limit: Boolean): List<File> =
        callback.requestChildren(folderId, limit)
}
