/*
 * Renders one child-page row of a lazy list by looking up the page at the given index and handing
 * it, with every action callback, to ChildPageItem. The row's modifier adds item animation and
 * attaches an AddPagePositionReporter, so each layout of the row can report the add-page position
 * whenever this row is first on screen.
 */
package com.evtatec.nebo.editing.ui.compose

import android.graphics.Rect
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import com.evtatec.nebo.editing.ChildPage

/**
 * Holds one list snapshot and all callbacks, so a single instance can serve every row of the list.
 */
internal class ChildPageItemContent(
    private val items: List<ChildPage>,
    private val onPageClick: (ChildPage) -> Unit,
    private val onLongPageClick: (ChildPage) -> Unit,
    private val onChildPageActionsRequest: (ChildPage) -> List<com.evtatec.nebo.editing.ChildPageAction>,
    private val onInsertPage: (ChildPage) -> Unit,
    private val onDuplicatePage: (ChildPage) -> Unit,
    private val onMovePageUp: (ChildPage) -> Unit,
    private val onMovePageDown: (ChildPage) -> Unit,
    private val onExportPage: (ChildPage) -> Unit,
    private val onUpdatePageBackground: (ChildPage) -> Unit,
    private val onManagePages: (ChildPage) -> Unit,
    private val onDeletePage: (ChildPage) -> Unit,
    private val onThumbnailRequest: (ChildPage) -> Unit,
    private val listState: LazyListState,
    private val onAddPagePositionChanged: (Rect, Boolean) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws here.
        val item = items[index]
        // remember has no keys, so the modifier and its reporter are built once per item slot and
        // kept across recompositions of that slot.
        val itemPlacementModifier by remember {
            mutableStateOf(
                scope.run {
                    // animateItem is only reachable inside LazyItemScope, which is why the
                    // modifier is built within scope.run.
                    Modifier.animateItem()
                        .onGloballyPositioned(
                            AddPagePositionReporter(listState, index, onAddPagePositionChanged)
                        )
                }
            )
        }
        // These rows are never in page management.
        ChildPageItem(
            isManagingPages = false,
            childPage = item,
            onPageClick = onPageClick,
            onLongPageClick = onLongPageClick,
            onChildPageActionsRequest = onChildPageActionsRequest,
            onInsertPage = onInsertPage,
            onDuplicatePage = onDuplicatePage,
            onMovePageUp = onMovePageUp,
            onMovePageDown = onMovePageDown,
            onExportPage = onExportPage,
            onUpdatePageBackground = onUpdatePageBackground,
            onManagePages = onManagePages,
            onDeletePage = onDeletePage,
            onThumbnailRequest = onThumbnailRequest,
            modifier = itemPlacementModifier,
        )
    }
}
