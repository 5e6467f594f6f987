/*
 * Pages through a Dropbox folder listing. The constructor fetches the first page, either fresh
 * from the path or by continuing from a saved cursor, and stores it in listFolderResult. Callers
 * read that page with begin() and each later page with next(); both apply the optional predicate.
 */
package com.evtatec.nebo.dms.dropbox.api

import android.util.Log
import com.dropbox.core.v2.DbxClientV2
import com.dropbox.core.v2.files.ListFolderResult
import com.dropbox.core.v2.files.Metadata

class ListFolderByParcel(
    val dbxClient: DbxClientV2,
    var path: String?,
    val startCursor: String?,
    recursive: Boolean,
    val predicate: ((Metadata) -> Boolean)? = null,
) {
    companion object {
        const val TAG = "ListFolderByParcel"
    }

    var currentCursor: String? = startCursor

    var listFolderResult: ListFolderResult? = null

    init {
        this.path = path ?: ""
        // This tests the constructor parameter, not the property, so "/" maps to the root just as
        // null does.
        if (path == "/") {
            this.path = ""
        }

        try {
            if (currentCursor == null) {
                listFolderResult = dbxClient.files().listFolderBuilder(this.path)
                    .withRecursive(recursive)
                    .start()
            } else {
                listFolderResult = dbxClient.files().listFolderContinue(currentCursor)
            }
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "ListFolderByParcel init failed for folder id or folder path: ${this.path}")
            Log.e(TAG, "ListFolderByParcel init failed: ${e.message}")
            throw e
        }
    }

    /**
     * Call this before next(), because it stores the first page's cursor in currentCursor for
     * next() to continue from.
     */
    fun begin(): List<Metadata>? {
        currentCursor = listFolderResult?.cursor

        return when {
            predicate != null -> listFolderResult?.entries?.filter(predicate)
            else -> listFolderResult?.entries
        }
    }

    /**
     * Returns null if the constructor got no result. Otherwise it replaces listFolderResult with
     * the following page.
     */
    fun next(): List<Metadata>? {
        listFolderResult?.let {
            listFolderResult = dbxClient.files().listFolderContinue(currentCursor)
            currentCursor = listFolderResult?.cursor

            return when {
                predicate != null -> listFolderResult?.entries?.filter(predicate)
                else -> listFolderResult?.entries
            }
        }

        return null
    }

    fun getCursor(): String? {
        return listFolderResult?.cursor
    }
}
