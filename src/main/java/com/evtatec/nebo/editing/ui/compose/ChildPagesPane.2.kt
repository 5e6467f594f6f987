package com.evtatec.nebo.editing.ui.compose

import android.graphics.Rect
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtatec.nebo.editing.ChildPage
import com.evtatec.nebo.editing.ChildPageAction
import kotlinx.collections.immutable.ImmutableList

/**
 * Lazy list of child pages followed by an add-page button, forwarding each page action callback
 * unchanged to its row.
 */
@Composable
fun ChildPagesList(
    displayPageInsertionButton: Boolean,
    childPages: ImmutableList<ChildPage>,
    onPageClick: (ChildPage) -> Unit,
    onLongPageClick: (ChildPage) -> Unit,
    onChildPageActionsRequest: (ChildPage) -> List<ChildPageAction>,
    onInsertPage: (ChildPage) -> Unit,
    onDuplicatePage: (ChildPage) -> Unit,
    onMovePageUp: (ChildPage) -> Unit,
    onMovePageDown: (ChildPage) -> Unit,
    onExportPage: (ChildPage) -> Unit,
    onUpdatePageBackground: (ChildPage) -> Unit,
    onManagePages: (ChildPage) -> Unit,
    onDeletePage: (ChildPage) -> Unit,
    onThumbnailRequest: (ChildPage) -> Unit,
    listState: LazyListState,
    modifier: Modifier = Modifier,
    onAddPagePositionChanged: (Rect, Boolean) -> Unit = { _, _ -> },
) {
    // True when some pages share an id; lazy list keys must be unique, so keys are dropped then
    val pageListChanged: MutableState<Boolean> = remember(childPages) {
        // Recomputed only when the childPages instance changes; ids [1, 2, 2] give 2 distinct
        // against 3 pages, so true.
        mutableStateOf(childPages.distinctBy { it.id }.size != childPages.size)
    }
    val contentPadding = PaddingValues(4.dp)
    LazyColumn(
        state = listState,
        contentPadding = contentPadding,
        modifier = modifier
    ) {
        itemsIndexed(
            items = childPages,
            key = if (pageListChanged.value)
                null
            else
                { _, page -> page.id },
            itemContent = { index, page ->
                ChildPagesListItem(
                    childPages = childPages,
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
                    listState = listState,
                    onAddPagePositionChanged = onAddPagePositionChanged,
                    index = index,
                    page = page
                )
            }
        )
        // The trailing add button exists only when there is at least one page, and it passes the
        // last page to onInsertPage; an empty list shows no add button here.
        childPages.lastOrNull()?.let { refPage ->
            item {
                AddChildPageButton(
                    modifier = if (displayPageInsertionButton) {
                        Modifier.fillMaxWidth()
                    } else {
                        // When insertion is hidden, the item stays in the list at zero height
                        // rather than being removed, so the item count is the same either way.
                        Modifier
                            .height(0.dp)
                            .fillMaxWidth()
                    },
                    onClick = remember(onInsertPage, refPage) {
                        { onInsertPage(refPage) }
                    }
                )
            }
        }
    }
}

/**
 * The 4.dp padding is added after the caller's modifier, so it sits inside any size set there.
 */
@Composable
fun AddChildPageButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    TextButton(
        onClick = onClick,
        modifier = modifier.padding(4.dp)
    ) {
        Text(text = "Add new page")
    }
}
