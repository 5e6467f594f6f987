/*
 * Declares the page-level operations of the document store. These cover lookup by key; creation of
 * containers, documents and boards; import, move, copy, duplicate and trash; opened-page
 * bookkeeping; export checks; thumbnails; and listener registration. Pages are addressed either
 * under a folder's NotebookKey or under a parent PageKey, so several lookups come as overloads for
 * both. The listener types come from LibraryRepository, and every add call has a matching remove
 * call that takes the same arguments.
 */
package com.evtatec.nebo.dms.core

import com.evtatec.atk.core.BackgroundPattern
import com.evtatec.atk.core.MimeType
import com.evtatec.nebo.dms.core.model.FolderModel
import com.evtatec.nebo.dms.core.model.PageModel
import com.evtatec.snt.core.IThumbnailerNotificationListener
import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.core.PaperSize
import com.evtatec.snt.dms.DMSFilter
import java.io.File

interface PageManager {
    /**
     * The result is nullable, so callers must handle a missing page; getFolder has the same
     * contract.
     */
    fun getPage(pageKey: PageKey): PageModel?

    fun getFolder(notebookKey: NotebookKey): FolderModel?

    fun getPages(parentNotebookKey: NotebookKey, filter: DMSFilter): List<PageModel>

    /**
     * This overload lists pages nested under another page instead of directly in a folder, using
     * the same DMSFilter.
     */
    fun getPages(parentPageKey: PageKey, filter: DMSFilter): List<PageModel>

    /**
     * Returns a nullable PageKey, like addDocument, importAsPdf, createSiblingPage and addBoard,
     * so every creator's result must be null-checked.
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

    fun addDocument(
        notebookKey: NotebookKey,
        name: String,
        lang: String,
        backgroundColor: Int
    ): PageKey?

    fun importAsPdf(
        notebookKey: NotebookKey,
        attachment: File,
        lang: String,
        name: String = ""
    ): PageKey?

    fun importNeboFile(
        neboFile: File,
        notebookKey: NotebookKey,
    ): List<PageKey>

    /**
     * Moves a batch and returns nothing. The single-page moves and duplicatePage instead return a
     * PageKey for the result.
     */
    fun movePages(pageKeys: List<PageKey>, notebookKey: NotebookKey)

    /**
     * One movePage overload reorders a page by position, and the other moves it into another
     * folder.
     */
    fun movePage(pageKey: PageKey, newPosition: Int): PageKey

    fun movePage(pageKey: PageKey, notebookKey: NotebookKey): PageKey

    fun duplicatePage(pageKey: PageKey, newPosition: Int): PageKey

    /**
     * Duplicates a whole batch and returns one list of keys.
     */
    fun duplicatePages(pageKeys: List<PageKey>): List<PageKey>

    fun createSiblingPage(pageKey: PageKey): PageKey?

    fun copyPages(pageKeys: List<PageKey>, notebookKey: NotebookKey): Boolean

    fun movePagesToTrash(pageKeys: List<PageKey>)

    fun updateNoteName(pageKey: PageKey, newName: String)

    /**
     * Tracks one opened note without any container key.
     */
    fun saveOpenedNote(pageKey: PageKey)

    fun saveOpenedPage(pageKey: PageKey)

    fun clearOpenedNote()

    /**
     * Opened pages are tracked per container: saveOpenedPage records one, clearOpenedPage drops it
     * for the given container, and lastOpenedPage reads it back.
     */
    fun clearOpenedPage(containerKey: PageKey)

    /**
     * The result is nullable, so a container with no recorded page must be handled.
     */
    fun lastOpenedPage(containerKey: PageKey): PageKey?

    fun addBoard(
        notebookKey: NotebookKey,
        name: String,
        lang: String,
        backgroundColor: Int,
        backgroundPattern: BackgroundPattern
    ): PageKey?

    fun canExport(pageKeys: List<PageKey>): Boolean

    /**
     * Checks a single page against one MimeType, while canExport judges a whole list.
     */
    fun supportsExportMimeType(pageKey: PageKey, mimeType: MimeType): Boolean

    fun isLanguageAvailable(pageKey: PageKey): Boolean

    fun isSamplePage(pageKey: PageKey): Boolean

    fun addThumbnailListener(thumbnailListener: IThumbnailerNotificationListener)

    fun removeThumbnailListener(thumbnailListener: IThumbnailerNotificationListener)

    /**
     * Takes the page's last modification date along with its key to build the path.
     */
    fun getThumbnailPath(pageKey: PageKey, lastModificationDate: Long): String

    fun createThumbnail(pageKey: PageKey)

    fun addTrashListener(trashListener: LibraryRepository.TrashListener)

    fun removeTrashListener(trashListener: LibraryRepository.TrashListener)

    /**
     * Folder listeners are registered per NotebookKey, and page listeners per PageKey.
     */
    fun addFolderListener(notebookKey: NotebookKey, folderListener: LibraryRepository.FolderListener)

    fun removeFolderListener(notebookKey: NotebookKey, folderListener: LibraryRepository.FolderListener)

    fun addPageListener(pageKey: PageKey, pageListener: LibraryRepository.PageListener)

    fun removePageListener(pageKey: PageKey, pageListener: LibraryRepository.PageListener)
}
