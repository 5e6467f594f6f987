/*
 * Supplies a TrashListener in which every callback has an empty body, so an open subclass
 * overrides only the events it needs. Because the class is open, its overrides stay open too, and
 * any callback a subclass leaves alone silently ignores its event. The notifications cover
 * trashing and restoring, deletion of pages, folders and collections, moves of pages and folders,
 * renames of folders and collections, and updates of pages, folders and collections.
 */
package com.evtatec.nebo.dms.core

import com.evtatec.snt.core.CollectionKey
import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.core.PageKey

/**
 * Simple empty implementation of [LibraryRepository.TrashListener]
 */
internal open class TrashListenerAdapter : LibraryRepository.TrashListener {
    override fun trashed(
        trashedCollectionKeys: List<CollectionKey>,
        trashedNotebookKeys: List<NotebookKey>,
        trashedPageKeys: List<PageKey>
    ) {}

    override fun restored(
        restoredCollectionKeys: List<CollectionKey>,
        trashedNotebookKeys: List<NotebookKey>,
        trashedPageKeys: List<PageKey>
    ) {}

    override fun pageDeleted(pageKey: PageKey, parentNotebookKey: NotebookKey) {}

    /**
     * pageDeleted and pageMoved each have two overloads: one for a parent folder's NotebookKey and
     * one for a parent PageKey. A subclass must override both overloads to see every case.
     */
    override fun pageDeleted(pageKey: PageKey, parentPageKey: PageKey) {}

    override fun folderDeleted(
        notebookKey: NotebookKey,
        collectionKey: CollectionKey,
        pagesDeleted: List<PageKey>
    ) {}

    override fun collectionDeleted(
        collectionKey: CollectionKey,
        notebooksDeleted: List<NotebookKey>,
        pagesDeleted: List<PageKey>
    ) {}

    override fun pageMoved(previousParentNotebookKey: NotebookKey, pageKey: PageKey) {}

    override fun folderMoved(previousCollectionKey: CollectionKey, notebookKey: NotebookKey) {}

    override fun pageMoved(previousParentPageKey: PageKey, pageKey: PageKey) {}

    override fun foldersRenamed(notebookKeys: List<NotebookKey>) {}

    override fun collectionsRenamed(collectionKeys: List<CollectionKey>) {}

    override fun pagesUpdated(pageKeys: List<PageKey>) {}

    override fun foldersUpdated(notebookKeys: List<NotebookKey>) {}

    override fun collectionsUpdated(collectionKeys: List<CollectionKey>) {}
}
