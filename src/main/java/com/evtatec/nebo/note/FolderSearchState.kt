/*
 * Models search progress per notebook: started, ended with that notebook's hit count, or
 * interrupted without any notebook attached.
 */
package com.evtatec.nebo.note

import com.evtatec.snt.core.NotebookKey

sealed class FolderSearchState {

    object FolderSearchInterrupted : FolderSearchState()

    data class FolderSearchStartedDocument(val notebookKey: NotebookKey) : FolderSearchState()

    data class FolderSearchEndedDocument(
        val notebookKey: NotebookKey,
        val hitCount: Int
    ) : FolderSearchState()

}
