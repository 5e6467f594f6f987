/*
 * Marks a notebook search as ended with its hit count unless the search was interrupted, and sets
 * the folder back to loaded in either case.
 */
package com.evtatec.nebo.grid

import com.evtatec.snt.core.NotebookKey

private class SearchEndedFolderAction(
    private val model: GridViewModel,
    private val notebookKey: NotebookKey,
    private val hitCount: Int
) {

    operator fun invoke() {
        if (model._searchGridState.value != SearchGridState.SearchInterrupted) {
            model._searchGridState.value = SearchGridState.SearchGridEndedDocument(notebookKey, hitCount)
        }
        model.folderState = FolderState.Loaded
    }
}
