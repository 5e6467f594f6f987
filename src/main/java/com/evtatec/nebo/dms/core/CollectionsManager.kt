package com.evtatec.nebo.dms.core

import com.evtatec.nebo.dms.core.model.CollectionModel
import com.evtatec.snt.dms.DMSFilter

/**
 * Callers that omit the filter get only collections matching DMSFilter.ACTIVE.
 */
interface CollectionsManager {
    /**
     * Get the collection models matching [filter].
     */
    fun getCollectionModels(filter: DMSFilter = DMSFilter.ACTIVE): List<CollectionModel>
}
