/*
 * Draws one trashed pages list row with NoteCompactItem for the page at the given index, first
 * asking for a thumbnail through onThumbnailNeeded when a non-corrupted page has none on disk.
 */
package com.evtatec.nebo.trash.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.evtatec.nebo.dms.core.model.PageModel
import com.evtatec.nebo.dms.core.model.SelectionState
import com.evtatec.nebo.main.ui.compose.NoteCompactItem
import com.evtatec.nebo.note.ui.compose.coverData

import java.io.File

// Content of one trashed pages list item; requests a thumbnail when none exists yet.
class TrashedPagesListItemContent(
    private val items: List<PageModel>,
    private val onThumbnailNeeded: (PageModel) -> Unit,
    private val onPageClick: (PageModel) -> Unit,
    private val onPageLongClick: (PageModel) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val page = items[index]
        if (!page.isCorrupted) {
            // Only a path naming an existing regular file counts as a present thumbnail.
            if (!(page.thumbnailFile?.absolutePath ?: "").let { File(it).isFile }) {
                // Keyed on pageKey and thumbnailFile, so the request reruns only when either
                // changes, not on each recomposition.
                LaunchedEffect(page.pageKey, page.thumbnailFile) { onThumbnailNeeded(page) }
            }
        }
        // The row is selectable for any selectionState except NOT_SELECTABLE.
        NoteCompactItem(
            page.title,
            page.coverData,
            page.isSelected,
            page.isContainer,
            page.isCorrupted,
            !page.isSupported,
            page.isLanguageMissing,
            page.pageType,
            page.hitCount,
            page.lastModificationDate,
            0,
            page.thumbnailFile?.absolutePath,
            page.selectionState != SelectionState.NOT_SELECTABLE,
            onItemClicked = { onPageClick(page) },
            onItemLongClicked = { onPageLongClick(page) },
        )
    }
}
