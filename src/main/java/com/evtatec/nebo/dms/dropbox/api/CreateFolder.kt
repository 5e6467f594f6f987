/*
 * Creates one Dropbox folder at the given path, with automatic renaming turned off, and returns
 * its metadata.
 */
package com.evtatec.nebo.dms.dropbox.api

import com.dropbox.core.DbxException
import com.dropbox.core.v2.DbxClientV2
import com.dropbox.core.v2.files.FolderMetadata

object CreateFolder {

    @Throws(DbxException::class)
    operator fun get(dbxClient: DbxClientV2, path: String?): FolderMetadata {
        return dbxClient.files().createFolderV2(path, false).metadata
    }
}
