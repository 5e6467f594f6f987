package com.evtatec.nebo.editing.ui.compose

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.evtatec.nebo.editing.ChildPage
import com.evtatec.nebo.editing.ChildPageAction

@Composable
fun PreviewChildPageItem(childPage: ChildPage) {
    // Every callback is a no-op and no actions are offered, so the page menu has no entries.
    ChildPageItem(
        isSelected = false,
        childPage = childPage,
        onChildPageSelected = {},
        getAvailableActionsByPage = { emptyList() },
        onInsertPage = {},
        onDuplicatePage = {},
        onMoveUpPage = {},
        onMoveDownPage = {},
        onExportPage = {},
        onUpdateBackgroundPage = {},
        onManagePages = {},
        onRemovePage = {},
        onChildPageClicked = {}
    )
}

suspend fun scrollToSelectedChildPage(lazyListState: LazyListState, selectedChildPageIndex: Int) {
    // A negative index means nothing is selected, so the scroll position is left unchanged.
    if (selectedChildPageIndex < 0)
        return
    // We scroll to a child page when either its Y position is not in range [0, viewportEndOffset],
    // or if its size + Y is not in the same range
    val layoutInfo = lazyListState.layoutInfo
    val isBeforeViewport =
        layoutInfo.visibleItemsInfo.any { it.index == selectedChildPageIndex && it.offset < 0 }
    val isAfterViewport =
        layoutInfo.visibleItemsInfo.any { it.index == selectedChildPageIndex && it.offset + it.size > layoutInfo.viewportEndOffset }
    val isBetweenViewport =
        layoutInfo.visibleItemsInfo.any { it.index == selectedChildPageIndex }
    when {
        // An item missing from visibleItemsInfo has no offset to measure, so it is scrolled to by
        // index.
        !isBetweenViewport ->
            lazyListState.animateScrollToItem(selectedChildPageIndex)

        // Checked before isAfterViewport, so an item clipped at both ends (taller than the
        // viewport) is aligned by its top.
        isBeforeViewport ->
            lazyListState.animateScrollToItem(selectedChildPageIndex)

        isAfterViewport ->
            layoutInfo.visibleItemsInfo.firstOrNull {
                it.index == selectedChildPageIndex
            }?.let {
                // Scrolls only by the overflow so the item's bottom edge meets viewportEndOffset.
                // For example, offset 900, size 300 and viewport end 1000 scroll by 200.
                lazyListState.scrollBy((it.offset + it.size - layoutInfo.viewportEndOffset).toFloat())
            }
    }
}

// Closes the page menu, then routes the chosen action to its callback.
private fun onChildPageActionSelected(
    item: ChildPageAction,
    onInsertChildPage: (ChildPage) -> Unit,
    onDuplicateChildPage: (ChildPage) -> Unit,
    onMoveUpChildPage: (ChildPage) -> Unit,
    onMoveDownChildPage: (ChildPage) -> Unit,
    onExportChildPage: (ChildPage) -> Unit,
    onUpdateBackgroundChildPage: (ChildPage) -> Unit,
    onRemoveChildPage: (ChildPage) -> Unit,
    onManageToolbarChildPage: (ChildPage) -> Unit,
    childPage: ChildPage,
    isMenuExpanded: MutableState<Boolean>
) {
    isMenuExpanded.value = false
    when (item) {
        ChildPageAction.Export -> onExportChildPage(childPage)
        ChildPageAction.Duplicate -> onDuplicateChildPage(childPage)
        ChildPageAction.MoveUp -> onMoveUpChildPage(childPage)
        ChildPageAction.MoveDown -> onMoveDownChildPage(childPage)
        ChildPageAction.Insert -> onInsertChildPage(childPage)
        ChildPageAction.UpdateBackground -> onUpdateBackgroundChildPage(childPage)
        ChildPageAction.Remove -> onRemoveChildPage(childPage)
        ChildPageAction.ManagePages -> onManageToolbarChildPage(childPage)
    }
}
