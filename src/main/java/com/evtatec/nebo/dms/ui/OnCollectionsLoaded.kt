package com.evtatec.nebo.dms.ui

/**
 * Loads collections, publishes them and reopens the last opened folder.
 */
internal suspend fun DmsViewModel.onCollectionsLoaded() {
    val models = loadCollectionModels()
    _collections.value = DmsViewModel.CollectionsSnapshot(models)

    val lastOpenedKey = repository.getLastOpenedFolderKey()
    // Keeps the current open key when none was saved or it already matches.
    if (lastOpenedKey != null && _openNotebookKey.value != lastOpenedKey) {
        _openNotebookKey.value = lastOpenedKey
    }
}
