/*
 * Switches the grid to another folder: it clears selection mode, the open page, any open search
 * and the page list, then registers the folder listener and reloads the folder.
 */
package com.evtatec.nebo.grid

import com.evtatec.snt.core.NotebookKey

/**
 * Open a folder.
 */
suspend fun GridViewModel.openFolder(notebookKey: NotebookKey) {
    // Opening the already opened folder does nothing.
    if (notebookKey == openedNotebookKey) {
        return
    }

    activatePagesSelectionModeInternal(false)

    openedNotebookKey = notebookKey
    searchController?.setNotebook(openedNotebookKey)

    if (_openPageKey.value != null) {
        closePage()
    }

    if (searchState.value is SearchState.Open) {
        closeSearch()
    }

    // Publishes an empty unloaded state, skipped when already unloaded.
    if (_folderUIState.value?.folderState != FolderState.Unloaded) {
        folderState = FolderState.Unloaded
        pages = emptyList()
        _folderUIState.value = computeFolderUIState()
    }

    // open folder
    pageRepository.addFolderListener(notebookKey, folderListener)

    // reload immediately
    reloadFolder(true)
}
