package com.evtatec.nebo.dms.ui

/** Refresh the collections snapshot after the folder tree changed. */
private suspend fun DmsViewModel.onFolderUpdatedCollections() {
    // Full reload; the snapshot is replaced wholesale rather than patched.
    val models = loadCollectionModels()
    _collections.value = DmsViewModel.CollectionsSnapshot(models)
}
