package com.evtatec.nebo.dms.core

import kotlinx.coroutines.withContext

private suspend fun LibraryViewModel.onCollectionsLoaded() {
    // Loading runs on workDispatcher; the state updates below run after it returns.
    val collections = withContext(workDispatcher) {
        loadCollectionModels()
    }

    // While searching, results go through the filter instead.
    if (isSearching()) {
        filter(collections)
    } else {
        _state.value = LibraryViewModel.State.Loaded(collections)
    }

    val folderKey = repository.lastOpenedFolderKey
    folderKey?.run {
        // If that folder is already opened, don't re-open it
        if (_openNotebookKey.value != folderKey) {
            openFolder(folderKey, false)
        }
    } ?: run {
        closeFolder()
    }
}
