package com.evtatec.nebo.editing.ui.compose

import android.graphics.Rect
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.evtatec.nebo.editing.ChildPage
import com.evtatec.nebo.editing.ChildPageAction
import com.evtatec.nebo.ui.compose.component.VerticalDivider
import kotlinx.collections.immutable.ImmutableList

// Lays out the child pages list beside a divider and keeps the active page scrolled into view.
@Composable
fun ChildPagesPane(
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
    onAddPageButtonPositionChanged: (Rect, Boolean) -> Unit,
) {
    // The state is created here so the effect above and ChildPagesList share one scroll position.
    val lazyListState = rememberLazyListState()

    // This is -1 when no page is active, and that value is still passed to the scroll.
    val selectedChildPageIndex = childPages.indexOfFirst { it.isActive }

    // Keyed on the index, so the scroll runs again only when the active page's position changes. A
    // change of key cancels any scroll still running, and list updates that keep the same index do
    // not scroll.
    LaunchedEffect(selectedChildPageIndex) {
        scrollToSelectedChildPage(lazyListState, selectedChildPageIndex)
    }

    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1F) gives the list whatever width the divider leaves.
        ChildPagesList(
            displayPageInsertionButton = displayPageInsertionButton,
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
            lazyListState = lazyListState,
            modifier = Modifier.weight(1F),
            onAddPageButtonPositionChanged = onAddPageButtonPositionChanged,
        )

        VerticalDivider(thickness = Dp.Hairline)
    }
}
