/*
 * Renders the editor's side list of child pages and keeps the active page visible. ChildPagesPane
 * finds the active page's index and passes it to scrollToSelectedChildPage in an effect that
 * reruns only when that index changes, then hosts ChildPagesList and a hairline divider.
 * ChildPagesList turns each page into a lazy column item and adds a trailing add-page button.
 * ChildPageItem holds each card's state (the last loaded thumbnail, whether the menu is open, and
 * the fetched actions) and hands it to the stateless ChildPageItemCardContent, which sends menu
 * picks to the matching callbacks. Pages with no thumbnail path ask for one through
 * onThumbnailRequest.
 */
package com.evtatec.nebo.editing.ui.compose

import android.content.res.Configuration
import android.graphics.Rect
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import com.evtatec.nebo.R
import com.evtatec.nebo.common.utils.resolveBackgroundColor
import com.evtatec.nebo.dms.core.model.SelectionState
import com.evtatec.nebo.editing.ChildPage
import com.evtatec.nebo.editing.ChildPageAction
import com.evtatec.nebo.ui.compose.component.DropdownMenuItemWithIcon
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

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
    // One list state is shared by the list and the scroll effect, so the effect reads the layout
    // this same list produced.
    val lazyListState = rememberLazyListState()

    // The first page flagged active wins; with no active page, or an empty list, the index is -1
    // and the scroll helper returns at once.
    val selectedChildPageIndex = childPages.indexOfFirst { it.isActive }

    // Keyed on the index, not the list, so a new list whose active page sits at the same position
    // does not scroll again; a changed index cancels any scroll still running and starts a new
    // one.
    LaunchedEffect(selectedChildPageIndex) {
        scrollToSelectedChildPage(lazyListState, selectedChildPageIndex)
    }

    // The list fills the height, and the divider sits at its trailing edge.
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1F) gives the list all the width the divider does not take.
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
            listState = lazyListState,
            modifier = Modifier.weight(1F),
            onAddPagePositionChanged = onAddPageButtonPositionChanged,
        )

        // A hairline is one device pixel thick at any screen density.
        VerticalDivider(thickness = Dp.Hairline)
    }
}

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
        // Example: ids "1", "2", "2" give 2 distinct against 3 pages, so the flag is true and
        // items fall back to position keys. Remembered per list instance, so it is worked out
        // again only when a new list arrives.
        mutableStateOf(childPages.distinctBy { it.id }.size != childPages.size)
    }
    // A 4dp inset on every side of the column content.
    val contentPadding = PaddingValues(4.dp)
    LazyColumn(
        state = listState,
        contentPadding = contentPadding,
        modifier = modifier
    ) {
        // With id keys, an item keeps its remembered state when pages are reordered. With null
        // keys, state follows the slot position instead.
        itemsIndexed(
            items = childPages,
            key = if (pageListChanged.value)
                null
            else
                { _, page -> page.id },
            itemContent = { index, _ ->
                ChildPageItemContent(
                    items = childPages,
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
                )(this, index)
            }
        )
        // The button exists only when there is at least one page. It passes the last page to
        // onInsertPage, so an empty list shows no add button at all.
        childPages.lastOrNull()?.let { refPage ->
            item {
                AddChildPageButton(
                    modifier = if (displayPageInsertionButton) {
                        // Visible case: full width at the button's natural height.
                        Modifier.fillMaxWidth()
                    } else {
                        // Hidden case: the item is still in the list at zero height, so the item
                        // count stays pages plus one whatever the flag says.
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

@Composable
fun AddChildPageButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Padding is added after the caller's modifier, so it sits inside whatever size the caller
    // sets.
    TextButton(
        onClick = onClick,
        modifier = modifier.padding(4.dp)
    ) {
        // The label is a fixed string, not a string resource.
        Text(text = "Add new page")
    }
}

// Card for one child page: selection border, click handling, actions menu content and thumbnail requests.
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ChildPageItem(
    isManagingPages: Boolean,
    childPage: ChildPage,
    onPageClick: (ChildPage) -> Unit = {},
    onLongPageClick: (ChildPage) -> Unit = {},
    onChildPageActionsRequest: (ChildPage) -> List<ChildPageAction> = { emptyList() },
    onInsertPage: (ChildPage) -> Unit = {},
    onDuplicatePage: (ChildPage) -> Unit = {},
    onMovePageUp: (ChildPage) -> Unit = {},
    onMovePageDown: (ChildPage) -> Unit = {},
    onExportPage: (ChildPage) -> Unit = {},
    onUpdatePageBackground: (ChildPage) -> Unit = {},
    onManagePages: (ChildPage) -> Unit = {},
    onDeletePage: (ChildPage) -> Unit = {},
    onThumbnailRequest: (ChildPage) -> Unit = {},
    modifier: Modifier = Modifier
) {
    // In page management, the highlight follows the selection state. Otherwise it follows the
    // active page, so two different pages can be highlighted depending on the mode.
    val isSelected = if (isManagingPages) childPage.selectionState == SelectionState.SELECTED else childPage.isActive
    // Selected cards use the primary color for the border, page number and icons. Others use
    // onSurface.
    val contentColor = if (isSelected) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface
    // Background of the strip under the thumbnail that holds the page number and menu.
    val infoBackground = colorResource(R.color.grid_view_page_item_info_background)

    // 0xFFFFFF marks a page without a background color
    val backgroundColor = if (childPage.backgroundColor != 0xFFFFFF) {
        // The stored color is resolved against the theme by passing true when the theme is dark,
        // so the same page color can look different in night mode.
        Color(childPage.backgroundColor.resolveBackgroundColor(!MaterialTheme.colors.isLight))
    } else Color.Transparent

    // fixme Is there a more obvious way to handle Coil's states ?
    var state by remember { mutableStateOf<AsyncImagePainter.State.Success?>(null) }
    // Opened by the icon button in the card content and closed by dismissing the menu or choosing
    // an item.
    var isMoreMenuOpened by remember { mutableStateOf(false) }
    // Stays empty while the menu is closed and is filled only when it opens.
    var childPageActions by remember { mutableStateOf(emptyList<ChildPageAction>()) }

    // Actions are asked for again on every opening, so they reflect the page as it is at that
    // moment. The dropdown expands only once this list is non-empty, one recomposition after the
    // flag turns true.
    LaunchedEffect(key1 = isMoreMenuOpened) {
        // Clearing on close means a reopened menu never shows the previous set of actions.
        childPageActions = if (isMoreMenuOpened) onChildPageActionsRequest(childPage) else emptyList()
    }

    // Keyed on id and path: a page without a thumbnail asks once for that pair. When a path
    // arrives the effect reruns but does nothing. If the path is cleared again, it asks again.
    LaunchedEffect(key1 = childPage.id, key2 = childPage.thumbnailFilepath) {
        // The request only notifies the caller. The thumbnail shows up once a new ChildPage with a
        // path is passed in.
        if (childPage.thumbnailFilepath == null) onThumbnailRequest(childPage)
    }

    // Tap and long press both go to the caller with this page. The border is fully opaque when
    // selected and 10% opaque otherwise.
    Card(
        modifier = modifier
            .padding(4.dp)
            .combinedClickable(onClick = { onPageClick(childPage) }, onLongClick = { onLongPageClick(childPage) }),
        border = BorderStroke(
            width = Dp.Hairline,
            color = contentColor.copy(alpha = if (isSelected) 1f else 0.1f)
        ),
        elevation = 0.dp
    ) {
        // The state stays in ChildPageItem and only values and setters go down, so the card
        // content holds no state of its own.
        ChildPageItemCardContent(
            isSelected = isSelected,
            isManagingPages = isManagingPages,
            childPage = childPage,
            infoBackground = infoBackground,
            backgroundColor = backgroundColor,
            thumbnailState = state,
            onStateChanged = { state = it },
            contentColor = contentColor,
            isMoreMenuOpened = isMoreMenuOpened,
            onMoreMenuOpened = { isMoreMenuOpened = it },
            childPageActions = childPageActions,
            onInsertPage = onInsertPage,
            onDuplicatePage = onDuplicatePage,
            onMovePageUp = onMovePageUp,
            onMovePageDown = onMovePageDown,
            onExportPage = onExportPage,
            onUpdatePageBackground = onUpdatePageBackground,
            onDeletePage = onDeletePage,
            onManagePages = onManagePages,
        )
    }
}

// Thumbnail over the page background, then the page number and, outside page management, the
// page actions menu.
@Composable
private fun ChildPageItemCardContent(
    isSelected: Boolean,
    isManagingPages: Boolean,
    childPage: ChildPage,
    infoBackground: Color,
    backgroundColor: Color,
    thumbnailState: AsyncImagePainter.State.Success?,
    onStateChanged: (AsyncImagePainter.State.Success) -> Unit,
    contentColor: Color,
    isMoreMenuOpened: Boolean,
    onMoreMenuOpened: (Boolean) -> Unit,
    childPageActions: List<ChildPageAction>,
    onInsertPage: (ChildPage) -> Unit,
    onDuplicatePage: (ChildPage) -> Unit,
    onMovePageUp: (ChildPage) -> Unit,
    onMovePageDown: (ChildPage) -> Unit,
    onExportPage: (ChildPage) -> Unit,
    onUpdatePageBackground: (ChildPage) -> Unit,
    onDeletePage: (ChildPage) -> Unit,
    onManagePages: (ChildPage) -> Unit,
) {
    // The thumbnail area sits on top, with the page number and menu strip below it.
    Column {
        // aspectRatio(r) sets the height to width divided by r. For example, r = 0.5 on a 200dp
        // wide box gives 400dp, so the area keeps its size before any image loads.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(childPage.aspectRatio)
                .background(backgroundColor)
        ) {
            // With a path, the image shows. With no path on a sound page, a spinner shows. A
            // corrupted page with no path shows neither, only the error icon below.
            if (childPage.thumbnailFilepath != null) {
                // onState reports each Success to ChildPageItem, which stores it as
                // thumbnailState. That stored value is what the transform falls back to while a
                // later path is loading or fails.
                AsyncImage(
                    model = childPage.thumbnailFilepath,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    // The last loaded thumbnail stays while a new one loads or fails
                    transform = { state ->
                        if (state is AsyncImagePainter.State.Success) state else thumbnailState ?: state
                    },
                    onState = { result ->
                        if (result is AsyncImagePainter.State.Success) onStateChanged(result)
                    },
                    contentScale = ContentScale.Fit
                )
            } else if (!childPage.isCorrupted) {
                // The spinner shows while the caller is still producing a thumbnail.
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.Center),
                    strokeWidth = 2.dp,
                )
            }
            // Checked separately, so the error icon also draws on top of a thumbnail image if the
            // page has both a path and the corrupted flag.
            if (childPage.isCorrupted) {
                Icon(
                    painter = painterResource(R.drawable.ic_error),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.Center),
                    tint = contentColor
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(infoBackground),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The page number comes from the model, not from the list position, and is bolder when
            // selected.
            Text(
                text = "${childPage.pageNumber}",
                modifier = Modifier.padding(8.dp),
                color = contentColor,
                fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
                style = MaterialTheme.typography.caption
            )
            // During page management, the strip shows only the page number.
            if (!isManagingPages) {
                Box {
                    // The icon only raises the flag. The actions are then fetched by the effect in
                    // ChildPageItem.
                    IconButton(onClick = { onMoreMenuOpened(true) }) {
                        Icon(imageVector = Icons.Default.MoreVert, contentDescription = null, tint = contentColor)
                    }
                    // Both conditions are needed: an open flag with no fetched actions keeps the
                    // menu hidden.
                    DropdownMenu(
                        expanded = isMoreMenuOpened && childPageActions.isNotEmpty(),
                        onDismissRequest = { onMoreMenuOpened(false) }
                    ) {
                        // Dividers come from each action's own flags, so two neighbouring actions
                        // can each add one and stack two dividers.
                        childPageActions.forEach { action ->
                            if (action.showDividerBefore) Divider()
                            // The menu closes before the action runs, so a callback that opens
                            // another screen or dialog starts with the menu already dismissed.
                            DropdownMenuItemWithIcon(
                                onClick = {
                                    onMoreMenuOpened(false)
                                    when (action) {
                                        ChildPageAction.Export -> onExportPage(childPage)
                                        ChildPageAction.Duplicate -> onDuplicatePage(childPage)
                                        ChildPageAction.MoveUp -> onMovePageUp(childPage)
                                        ChildPageAction.MoveDown -> onMovePageDown(childPage)
                                        ChildPageAction.Insert -> onInsertPage(childPage)
                                        ChildPageAction.UpdateBackground -> onUpdatePageBackground(childPage)
                                        ChildPageAction.Remove -> onDeletePage(childPage)
                                        ChildPageAction.ManagePages -> onManagePages(childPage)
                                    }
                                },
                                labelRes = action.labelResId,
                                iconRes = action.drawableResId,
                                isCritical = action.isCritical,
                            )
                            // Drawn after the item, within the same action's iteration.
                            if (action.showDividerAfter) Divider()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Card outside page management with no-op callbacks, used by the previews below. The thumbnail
 * request keeps its default no-op, so the spinner stays.
 */
@Composable
fun PreviewChildPageItem(childPage: ChildPage) {
    ChildPageItem(
        isManagingPages = false,
        childPage = childPage,
        onPageClick = {},
        onChildPageActionsRequest = { emptyList() },
        onInsertPage = {},
        onDuplicatePage = {},
        onMovePageUp = {},
        onMovePageDown = {},
        onExportPage = {},
        onUpdatePageBackground = {},
        onManagePages = {},
        onDeletePage = {},
        onLongPageClick = {}
    )
}

/**
 * Example: the viewport ends at 1000 and the selected item sits at offset 900 with size 300, so it
 * overflows by 200 and is scrolled by exactly 200 with no animation. An item not laid out at all,
 * or one starting above the top, is animated to the top instead. An item taller than the viewport
 * matches both edge checks, and the before case wins because it comes first.
 */
suspend fun scrollToSelectedChildPage(lazyListState: LazyListState, selectedChildPageIndex: Int) {
    // -1 means no active page, so there is nothing to scroll to.
    if (selectedChildPageIndex < 0)
        return
    // We scroll to a child page when either its Y position is not in range [0, viewportEndOffset],
    // or if its size + Y is not in the same range
    val layoutInfo = lazyListState.layoutInfo
    // A negative offset means the item's top is above the start of the viewport.
    val isBeforeViewport =
        layoutInfo.visibleItemsInfo.any { it.index == selectedChildPageIndex && it.offset < 0 }
    // The item's bottom goes past the viewport end.
    val isAfterViewport =
        layoutInfo.visibleItemsInfo.any { it.index == selectedChildPageIndex && it.offset + it.size > layoutInfo.viewportEndOffset }
    // True whenever the item is laid out at all, even if only partly visible.
    val isBetweenViewport =
        layoutInfo.visibleItemsInfo.any { it.index == selectedChildPageIndex }
    when {
        // Not composed, so there is no offset to measure; jumping by index is the only option.
        !isBetweenViewport ->
            lazyListState.animateScrollToItem(selectedChildPageIndex)

        // animateScrollToItem aligns the item's top with the list start.
        isBeforeViewport ->
            lazyListState.animateScrollToItem(selectedChildPageIndex)

        // The item is looked up again to get its offset and size for the scroll amount.
        isAfterViewport ->
            layoutInfo.visibleItemsInfo.firstOrNull {
                it.index == selectedChildPageIndex
            }?.let {
                // A positive value scrolls forward by just enough to bring the item's bottom to
                // the viewport end.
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
    // The menu is closed first, so it is already dismissed when the callback runs.
    isMenuExpanded.value = false
    // Each action maps to exactly one callback, and every callback receives the same page.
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

/**
 * The button on its own, with a no-op click.
 */
@Preview
@Composable
fun AddChildPageButtonPreview() {
    AddChildPageButton(onClick = {})
}

@Preview
@Composable
fun SelectedChildPageItem() {
    // Active page outside management, so it shows the highlighted border and bold number.
    PreviewChildPageItem(
        childPage = ChildPage(
            id = "1",
            isActive = true,
            pageNumber = 1,
            width = 100,
            height = 150,
        )
    )
}

/**
 * Same card under the night UI mode, so the dark-theme colors are used.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun SelectedChildPageItemNight() {
    PreviewChildPageItem(
        childPage = ChildPage(
            id = "1",
            isActive = true,
            pageNumber = 1,
            width = 100,
            height = 150,
        )
    )
}

@Preview
@Composable
fun NotSelectedChildPageItem() {
    // Inactive page, so the border is 10% opaque and the number is normal weight.
    PreviewChildPageItem(
        childPage = ChildPage(
            id = "2",
            isActive = false,
            pageNumber = 2,
            width = 100,
            height = 150,
        )
    )
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun NotSelectedChildPageItemNight() {
    // The inactive card under the night UI mode.
    PreviewChildPageItem(
        childPage = ChildPage(
            id = "2",
            isActive = false,
            pageNumber = 2,
            width = 100,
            height = 150,
        )
    )
}

@Preview
@Composable
fun SelectedChildPageCorrupted() {
    // The corrupted flag with no thumbnail path shows the error icon and no spinner.
    PreviewChildPageItem(
        childPage = ChildPage(
            id = "1",
            isActive = false,
            pageNumber = 1,
            width = 100,
            height = 150,
            isCorrupted = true
        )
    )
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun SelectedChildPageItemCorruptedNight() {
    // The corrupted card under the night UI mode.
    PreviewChildPageItem(
        childPage = ChildPage(
            id = "1",
            isActive = false,
            pageNumber = 1,
            width = 100,
            height = 150,
            isCorrupted = true
        )
    )
}

/**
 * Three pages with the second one active, on a solid preview background so the card borders are
 * easy to see.
 */
@Preview(showBackground = true, backgroundColor = 0xFFF0FF00)
@Composable
fun ChildPagesListPreview() {
    // A fresh list state; no scroll effect runs here, since only ChildPagesPane starts one.
    val state = rememberLazyListState()
    // The ids are distinct, so the list uses id keys.
    val childPages = persistentListOf(
        ChildPage(
            id = "1",
            isActive = false,
            pageNumber = 1,
            width = 100,
            height = 100,
        ),
        ChildPage(
            id = "2",
            isActive = true,
            pageNumber = 2,
            width = 100,
            height = 150,
        ),
        ChildPage(
            id = "3",
            isActive = false,
            pageNumber = 3,
            width = 100,
            height = 100,
        ),
    )
    // Arguments are positional, matching the parameter order from displayPageInsertionButton
    // through listState. The modifier and the add-button position callback keep their defaults.
    ChildPagesList(
        true,
        childPages,
        {},
        {},
        { emptyList() },
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        state,
    )
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun ChildPagesListPreviewNight() {
    // The same three pages with a positional constructor, under the night UI mode.
    ChildPagesList(
        true,
        persistentListOf(
            ChildPage("1", false, 1, 100, 100),
            ChildPage("2", true, 2, 100, 150),
            ChildPage("3", false, 3, 100, 100)
        ),
        {},
        {},
        { emptyList() },
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        rememberLazyListState()
    )
}

/**
 * Stores the latest successful load into the given holder, replacing the previous one.
 */
private fun onPainterSuccess(state: MutableState<AsyncImagePainter.State.Success?>, success: AsyncImagePainter.State.Success) {
    state.value = success
}

/**
 * Replaces the holder's action list with the one just loaded.
 */
private fun onActionsLoaded(state: MutableState<List<ChildPageAction>>, actions: List<ChildPageAction>) {
    state.value = actions
}
