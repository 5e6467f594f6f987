/*
 * Renders one page entry of a lazy list. It casts the item at the given index to PageModel and
 * launches a thumbnail request when the page is not corrupted and has no thumbnail file. It then
 * passes the page's fields and the click callbacks to NoteCompactItem. Each laid-out item writes
 * its pixel height into the shared itemHeight state.
 */
package com.evtatec.nebo.grid.ui.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import com.evtatec.nebo.dms.core.model.PageModel
import com.evtatec.nebo.main.ui.compose.NoteCompactItem
import com.evtatec.nebo.note.ui.compose.coverData
import com.evtatec.snt.core.PageKey

/**
 * Holds the list, the callbacks and the shared height state. The invoke signature takes a
 * LazyItemScope and an index, matching the shape of a lazy list item content lambda.
 */
class ItemContent(
    private val items: List<Any?>,
    private val onThumbnailRequested: (PageModel) -> Unit,
    private val isSelectionMode: Boolean,
    private val onItemClicked: (PageKey) -> Unit,
    private val onItemLongClicked: (PageKey) -> Unit,
    private val itemHeight: MutableIntState
) {

    @Composable
    @OptIn(ExperimentalFoundationApi::class)
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // Throws ClassCastException if the entry is null or not a PageModel, and the index must be
        // within items.
        val noteModel = items[index] as PageModel

        // Request the thumbnail when no thumbnail file is on disk yet, so it gets created.
        val isThumbnailMissing =
            !noteModel.isCorrupted && noteModel.thumbnailFile?.isFile != true
        if (isThumbnailMissing) {
            // Keyed on page key, thumbnail file and modification date, so the request runs again
            // when any of them changes and is cancelled when the condition turns false.
            LaunchedEffect(
                noteModel.pageKey,
                noteModel.thumbnailFile,
                noteModel.lastModificationDate
            ) {
                onThumbnailRequested(noteModel)
            }
        }
        NoteCompactItem(
            title = noteModel.title,
            coverData = noteModel.coverData,
            isSelected = noteModel.isSelected,
            isContainer = noteModel.isContainer,
            isCorrupted = noteModel.isCorrupted,
            isTooRecent = !noteModel.isSupported,
            isMissingLanguage = noteModel.isLanguageMissing,
            pageType = noteModel.pageType,
            searchHitCount = noteModel.hitCount,
            dateToDisplay = noteModel.dateToDisplay,
            dateDetailsRes = noteModel.dateDetailsRes,
            thumbnailFilePath = noteModel.thumbnailFile?.absolutePath,
            isSelectionMode = isSelectionMode,
            onItemClicked = {
                onItemClicked(noteModel.pageKey)
            },
            onItemLongClicked = {
                onItemLongClicked(noteModel.pageKey)
            },
            modifier = with(lazyItemScope) {
                // Every item writes to the same height value, so the last one laid out wins. The
                // scroll collector multiplies that value by item counts.
                Modifier
                    .animateItemPlacement()
                    .onGloballyPositioned { coordinates ->
                        itemHeight.intValue = coordinates.size.height
                    }
            }
        )
    }
}
