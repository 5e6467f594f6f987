/*
 * Gives empty default bodies for the library model-change callbacks, so a subclass overrides only
 * the events it handles and ignores the rest.
 */
package com.evtatec.nebo.dms.core

import com.evtatec.nebo.dms.core.model.CollectionModel
import com.evtatec.nebo.dms.core.model.NotebookModel
import com.evtatec.snt.core.CollectionKey
import com.evtatec.snt.core.NotebookKey

internal open class ModelChangedAdapter : LibraryRepository.ModelChangedListener {
    override fun onCollectionsLoaded() {}
    override fun onFolderUpdated(notebookKey: NotebookKey) {}
    /**
     * An overload, not an override: it has no override modifier, so it stays a separate hook from
     * the listener's no-argument onCollectionsLoaded.
     */
    open fun onCollectionsLoaded(collectionModels: List<CollectionModel>) {}

    open fun onCollectionAdded(collectionModel: CollectionModel?) {}

    open fun onCollectionRenamed(
        previousCollectionKey: CollectionKey?,
        collectionModel: CollectionModel?
    ) {
    }

    open fun onCollectionDeleted(collectionKey: CollectionKey?) {}

    open fun onNotebookAdded(notebookModel: NotebookModel?, collectionKey: CollectionKey?) {}

    /**
     * All parameters are nullable, so an override must handle null keys and models.
     */
    open fun onNotebookUpdated(
        previousNotebookKey: NotebookKey?,
        newCollectionKey: CollectionKey?,
        notebookModel: NotebookModel?
    ) {
    }

    open fun onNotebookDeleted(notebookKey: NotebookKey?) {}
}
