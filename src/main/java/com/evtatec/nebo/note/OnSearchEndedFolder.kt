package com.evtatec.nebo.note

import com.evtatec.snt.core.NotebookKey

private suspend fun onSearchEndedFolder(
    viewModel: NotesViewModel,
    notebookKey: NotebookKey,
    hitCount: Int
) {
    // An interrupted search keeps its interrupted state instead of being reported as ended; the
    // folder returns to Loaded either way.
    if (viewModel._folderSearchState.value != FolderSearchState.FolderSearchInterrupted) {
        viewModel._folderSearchState.value = FolderSearchState.FolderSearchEndedDocument(
            notebookKey = notebookKey,
            hits = hitCount
        )
    }
    viewModel.folderState = FolderState.Loaded
}
