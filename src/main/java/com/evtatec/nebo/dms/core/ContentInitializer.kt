/*
 * Declares the operations for building and clearing content: collections, folders identified by
 * NotebookKey inside a collection, and paginated containers returning a PageKey, with creation and
 * lookup results all nullable. It also exposes the last chosen language and the last opened folder
 * and note, which persist across calls.
 */
package com.evtatec.nebo.dms.core

import com.evtatec.atk.core.BackgroundPattern
import com.evtatec.snt.core.CollectionKey
import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.core.PaperSize

interface ContentInitializer {

    /**
     * Adds a paginated container to the notebook identified by [notebookKey].
     *
     * @return the key of the newly created page.
     */
    fun addPaginatedContainer(
        notebookKey: NotebookKey,
        name: String,
        lang: String,
        coverColors: List<Int>,
        paperSize: PaperSize,
        backgroundColor: Int,
        backgroundPattern: BackgroundPattern
    ): PageKey?

    /**
     * Remove all content.
     */
    fun clearAllContent()

    fun createCollection(
        newCollectionName: String
    ): CollectionKey?

    fun createFolder(
        collectionKey: CollectionKey,
        folderName: String,
        color: Int
    ): NotebookKey?

    fun findCollectionByName(collectionName: String): CollectionKey?

    var lastChosenLanguage: String

    /**
     * Both setters accept null, so the last opened folder or note can be cleared as well as set.
     */
    fun getLastOpenedFolderKey(): NotebookKey?

    fun setLastOpenedFolderKey(value: NotebookKey?)

    fun getLastOpenedNoteKey(): PageKey?

    fun setLastOpenedNoteKey(value: PageKey?)
}
