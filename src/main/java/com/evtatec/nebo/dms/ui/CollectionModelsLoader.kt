package com.evtatec.nebo.dms.ui

import com.evtatec.nebo.dms.core.model.CollectionModel

/** Loads the collection models from the view model's repository. */
internal class CollectionModelsLoader(
    private val model: DmsViewModel,
) {
    fun load(): List<CollectionModel> =
        model.repository.getCollectionModels()
}
