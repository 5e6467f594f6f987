/*
 * Models the library's collection list as a sealed hierarchy in which every state carries the full
 * list of collection models. Idle carries only the list. Updated and its subclasses also carry the
 * single change behind the list, so an observer can either redraw from the list or act on that one
 * event.
 */
package com.evtatec.nebo.dms.core

import com.evtatec.nebo.dms.core.model.CollectionModel
import com.evtatec.nebo.dms.core.model.NotebookModel
import com.evtatec.snt.core.CollectionKey
import com.evtatec.snt.core.NotebookKey

sealed class State(val collectionModels: List<CollectionModel>) {
    /**
     * A single shared instance whose list is always empty.
     */
    object Unloaded : State(emptyList())

    class Idle(
        collectionModels: List<CollectionModel>
    ) : State(collectionModels)

    /**
     * Open so that the event states can extend it; matching on Updated catches all six of them.
     */
    open class Updated(
        collectionModels: List<CollectionModel>
    ) : State(collectionModels)

    class CollectionAdded(
        collectionModels: List<CollectionModel>,
        val collectionModel: CollectionModel
    ) : Updated(collectionModels)

    /**
     * Keeps the previous key beside the new model, so consumers can find the entry stored under
     * the old key.
     */
    class CollectionRenamed(
        collectionModels: List<CollectionModel>,
        val previousCollectionKey: CollectionKey,
        val collectionModel: CollectionModel
    ) : Updated(collectionModels)

    class CollectionDeleted(
        collectionModels: List<CollectionModel>,
        val collectionKey: CollectionKey
    ) : Updated(collectionModels)

    class NotebookAdded(
        collectionModels: List<CollectionModel>,
        val notebookModel: NotebookModel,
        val collectionKey: CollectionKey
    ) : Updated(collectionModels)

    /**
     * Unlike the listener callbacks, every field in these event states is non-null.
     */
    class NotebookUpdated(
        collectionModels: List<CollectionModel>,
        val previousNotebookKey: NotebookKey,
        val newCollectionKey: CollectionKey,
        val notebookModel: NotebookModel
    ) : Updated(collectionModels)

    class NotebookDeleted(
        collectionModels: List<CollectionModel>,
        val notebookKey: NotebookKey
    ) : Updated(collectionModels)
}
