/*
 * Lists a Dropbox folder, recursively if asked, and can filter the entries with a predicate. It
 * returns only the entries of the first page from start(); no cursor is followed.
 */
package com.evtatec.nebo.dms.dropbox.api

import com.dropbox.core.v2.DbxClientV2
import com.dropbox.core.v2.files.Metadata

object ListFolder {

    fun get(dbxClient: DbxClientV2, path: String?, recursive: Boolean, predicate: ((Metadata) -> Boolean)? = null): List<Metadata>? {
        // Null and "/" both become the empty string, which the Dropbox API treats as the root.
        var correctedPath = path ?: ""
        if (correctedPath == "/") {
            correctedPath = ""
        }

        val files = dbxClient.files().listFolderBuilder(correctedPath)
            .withRecursive(recursive)
            .start()
            .entries

        return when {
            // A missing entries list yields null rather than an empty list.
            files == null -> {
                null
            }
            predicate != null -> {
                files.filter(predicate)
            }
            else -> {
                files
            }
        }
    }
}
