/*
 * Draws one trashed pages grid cell by passing the page at the given index and the three page
 * callbacks to TrashedPageItem.
 */
package com.evtatec.nebo.trash.ui.compose

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.evtatec.nebo.dms.core.model.PageModel

// Content of one trashed pages grid item.
class TrashedPagesGridItemContent(
    private val items: List<PageModel>,
    private val onPageClick: (PageModel) -> Unit,
    private val onPageLongClick: (PageModel) -> Unit,
    private val onThumbnailNeeded: (PageModel) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must be inside items, so the grid must be sized from this same list.
        val item = items[index]
        TrashedPageItem(
            item,
            onPageClick,
            onPageLongClick,
            onThumbnailNeeded,
            Modifier,
        )
    }
}
