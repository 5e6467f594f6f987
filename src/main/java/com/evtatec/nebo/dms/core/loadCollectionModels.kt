package com.evtatec.nebo.dms.core

import com.evtatec.nebo.dms.core.model.CollectionModel

private fun LibraryViewModel.loadCollectionModels(): List<CollectionModel> {
    // The cast throws ClassCastException if the repository isn't a CollectionsManager.
    val collectionsManager = repository as CollectionsManager
    return collectionsManager.getCollectionModels()
}
