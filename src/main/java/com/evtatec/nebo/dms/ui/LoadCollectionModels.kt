package com.evtatec.nebo.dms.ui

import com.evtatec.nebo.dms.core.CollectionsManager
import com.evtatec.nebo.dms.core.model.CollectionModel
import kotlinx.coroutines.withContext

/**
 * Loads the collection models on the work dispatcher.
 */
internal suspend fun DmsViewModel.loadCollectionModels(): List<CollectionModel> =
    withContext(workDispatcher) {
        (repository as CollectionsManager).getCollectionModels()
    }
