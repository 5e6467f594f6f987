package com.evtatec.nebo.dms.core

import com.evtatec.nebo.dms.core.model.CollectionModel
import com.evtatec.nebo.dms.core.model.NotebookModel
import com.evtatec.snt.core.CollectionKey
import com.evtatec.snt.core.NotebookKey

/**
 * Every ModelChangedListener callback is a no-op here, so a subclass overrides only the events it
 * needs. Each method ignores its arguments, including nulls.
 */
internal open class ModelChangedAdapter : LibraryRepository.ModelChangedListener {
    override fun onCollectionsLoaded(collectionModels: List<CollectionModel>) {}

    override fun onCollectionAdded(collectionModel: CollectionModel?) {}

    override fun onCollectionRenamed(
        previousCollectionKey: CollectionKey?,
        collectionModel: CollectionModel?
    ) {
    }

    override fun onCollectionDeleted(collectionKey: CollectionKey?) {}

    override fun onNotebookAdded(notebookModel: NotebookModel?, collectionKey: CollectionKey?) {}

    override fun onNotebookUpdated(
        previousNotebookKey: NotebookKey?,
        newCollectionKey: CollectionKey?,
        notebookModel: NotebookModel?
    ) {
    }

    override fun onNotebookDeleted(notebookKey: NotebookKey?) {}
}
