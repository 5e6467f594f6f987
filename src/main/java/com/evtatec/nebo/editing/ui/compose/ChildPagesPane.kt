package com.evtatec.nebo.editing.ui.compose

import android.content.res.Configuration
import android.graphics.Rect
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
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
import com.evtatec.nebo.ui.compose.component.VerticalDivider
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

// Card for one child page: selection border, click handling, actions menu content and thumbnail requests.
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
    // In page management the border follows the selection state; otherwise it marks the active
    // page.
    val isSelected = if (isManagingPages) childPage.selectionState == SelectionState.SELECTED else childPage.isActive()
    val contentColor = if (isSelected) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface
    val infoBackground = colorResource(R.color.grid_view_page_item_info_background)

    // 0xFFFFFF marks a page without a background color
    val backgroundColor = if (childPage.backgroundColor != 0xFFFFFF) {
        // The flag passed in is true when the theme is dark.
        Color(childPage.backgroundColor.resolveBackgroundColor(!MaterialTheme.colors.isLight))
    } else Color.Transparent

    // fixme Is there a more obvious way to handle Coil's states ?
    var state by remember { mutableStateOf<AsyncImagePainter.State.Success?>(null) }
    var isMoreMenuOpened by remember { mutableStateOf(false) }
    var childPageActions by remember { mutableStateOf(emptyList<ChildPageAction>()) }

    // Re-runs on every open and close, so the action list is fetched when the menu opens and
    // dropped when it closes; a reopened menu always gets a fresh list.
    LaunchedEffect(key1 = isMoreMenuOpened) {
        childPageActions = if (isMoreMenuOpened) onChildPageActionsRequest(childPage) else emptyList()
    }

    // Keyed on id and path, so it also re-runs when this item is shown for another page or its
    // path goes back to null. A request is made only while no thumbnail path exists.
    LaunchedEffect(key1 = childPage.id, key2 = childPage.thumbnailFilepath) {
        if (childPage.thumbnailFilepath == null) onThumbnailRequest(childPage)
    }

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
        // The thumbnail and menu state live here and are changed only through these callbacks.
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

@Composable
private fun ChildPageItem(
    page: ChildPage,
    readOnly: Boolean,
    isSelecting: Boolean,
    isHighlighted: Boolean,
    onOpen: (ChildPage) -> Unit,
    onChildAction: (ChildPage) -> Unit,
    onRename: (ChildPage) -> Unit,
    onMove: (ChildPage) -> Unit,
    onCopy: (ChildPage) -> Unit,
    onDuplicate: (ChildPage) -> Unit,
    onShare: (ChildPage) -> Unit,
    onDelete: (ChildPage) -> Unit,
    modifier: Modifier = Modifier
) {
    // Placeholder fill behind the thumbnail, visible while loading and around a Fit-scaled image.
    val thumbnailBackground = LocalContentColor.current.copy(alpha = ContentAlpha.disabled)
    // Exactly white content gets medium alpha for the page number; any other content color gets
    // high alpha.
    val textColor = if (LocalContentColor.current == Color.White) {
        LocalContentColor.current.copy(alpha = ContentAlpha.medium)
    } else {
        LocalContentColor.current.copy(alpha = ContentAlpha.high)
    }
    // Band behind the page number is the surface color at 70% opacity, so the thumbnail stays
    // partly visible underneath.
    val backgroundColor = MaterialTheme.colors.surface.copy(alpha = 0.70f)
    val menuExpanded = remember { mutableStateOf(false) }
    // Keyed on readOnly so the action list is rebuilt when the mode flips.
    val menuActions = remember(readOnly) {
        mutableStateOf(getMenuActions(readOnly))
    }
    // Holds the most recent successful load; only Success results are stored, and the transform
    // below substitutes it for Loading and Error states.
    var thumbnailState by remember { mutableStateOf<AsyncImagePainter.State.Success?>(null) }
    // In selection mode a tap goes to onChildAction even for corrupted pages; otherwise it opens
    // the page, and a corrupted page ignores the tap.
    val onClick = remember(page, onOpen, onChildAction, isSelecting) {
        { if (isSelecting) onChildAction(page) else if (!page.isCorrupted) onOpen(page) }
    }
    Column(
        modifier = modifier
            .clickable(role = Role.Button, onClick = onClick)
            .magneticScrollUserInteracting(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // IntrinsicSize.Max gives this box the height of the column inside it, which lets the
        // overlays below use fillMaxSize without stretching the item.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
        ) {
            Column(
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start,
            ) {
                // Keyed on whether a path exists, so the switch from spinner to image animates
                // once the path arrives.
                Crossfade(
                    targetState = page.thumbnailFilepath != null,
                    label = "thumbnail crossfade"
                ) { isThumbnailAvailable ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(page.aspectRatio)
                            .background(thumbnailBackground)
                    ) {
                        if (isThumbnailAvailable) {
                            AsyncImage(
                                model = page.thumbnailFilepath,
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .aspectRatio(page.aspectRatio)
                                    .heightIn(min = 96.dp),
                                // Keep showing the last loaded thumbnail while a new one loads or fails
                                transform = { state ->
                                    if (state is AsyncImagePainter.State.Error ||
                                        state is AsyncImagePainter.State.Loading
                                    ) {
                                        // Returning the cached success from this lambda keeps the
                                        // previous image on screen while a new path loads or
                                        // fails. Before the first success the cache is null, so
                                        // the real Loading or Error state passes through.
                                        thumbnailState?.let { return@AsyncImage it }
                                    }
                                    state
                                },
                                onState = { result ->
                                    if (result is AsyncImagePainter.State.Success) {
                                        thumbnailState = result
                                    }
                                },
                                contentScale = ContentScale.Fit
                            )
                        } else if (!page.isCorrupted) {
                            // Shown only while there is no path yet and the page is not corrupted;
                            // a corrupted page shows the error layer instead.
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .size(24.dp)
                                    .align(Alignment.Center),
                                strokeWidth = 2.dp,
                            )
                        }

                        // Drawn after the image or spinner so the dimmed error layer covers the
                        // whole thumbnail box, even when a thumbnail file exists.
                        if (page.isCorrupted) {
                            Box(
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .background(LocalContentColor.current.copy(alpha = ContentAlpha.disabled))
                                    .fillMaxSize()
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_error),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(24.dp)
                                        .align(Alignment.Center),
                                    tint = MaterialTheme.colors.surface.copy(alpha = ContentAlpha.disabled)
                                )
                            }
                        }
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(backgroundColor),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Page number
                    Text(
                        text = "${page.pageNumber}",
                        modifier = Modifier.padding(12.dp),
                        color = textColor,
                        style = MaterialTheme.typography.caption.copy(
                            fontWeight = FontWeight.SemiBold
                        )
                    )

                    // Child actions menu
                    if (!isSelecting) {
                        // The actions menu is hidden during selection, when taps drive selection
                        // instead.
                        Box(
                            modifier = Modifier
                        ) {
                            IconButton(onClick = {
                                menuExpanded.value = true
                            }) {
                                Icon(
                                    imageVector = Icons.Default.MoreVert,
                                    contentDescription = null
                                )
                            }
                            DropdownMenu(
                                expanded = menuActions.value.isNotEmpty(),
                                onDismissRequest = {
                                    menuExpanded.value = false
                                }
                            ) {
                                // Dividers come from each action's flags, placed before or after
                                // its item.
                                menuActions.value.forEach { action ->
                                    if (action.showDividerBefore) {
                                        Divider()
                                    }
                                    // Remembered per action inside the loop; keys cover every
                                    // callback it captures so a new callback is never missed.
                                    val actionCallback = remember(action, onChildAction, page, onOpen, onRename, onMove, onCopy, onDuplicate, onShare, onDelete) {
                                        {
                                            when (action) {
                                                ChildPageAction.ChildAction -> onChildAction(page)
                                                // Open from the menu respects the corrupted flag the
                                                // same way a tap does.
                                                ChildPageAction.Open -> if (!page.isCorrupted) onOpen(page)
                                                ChildPageAction.Rename -> onRename(page)
                                                ChildPageAction.Move -> onMove(page)
                                                ChildPageAction.Copy -> onCopy(page)
                                                ChildPageAction.Duplicate -> onDuplicate(page)
                                                ChildPageAction.Share -> onShare(page)
                                                ChildPageAction.Delete -> onDelete(page)
                                            }
                                            // Runs after whichever action was dispatched, so every
                                            // item closes the menu.
                                            menuExpanded.value = false
                                        }
                                    }
                                    DropdownMenuItemWithIcon(
                                        onClick = actionCallback,
                                        textResId = action.labelResId,
                                        iconResId = action.drawableResId,
                                        isCritical = action.isCritical,
                                    )
                                    if (action.showDividerAfter) {
                                        Divider()
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Highlight overlay
            AnimatedVisibility(
                visible = isHighlighted,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // A 10% primary tint over the whole item while highlighted, faded in and out.
                Box(
                    modifier = Modifier
                        .background(
                            MaterialTheme.colors.primary.copy(
                                alpha = if (isHighlighted) 0.1f else 0f
                            )
                        )
                        .fillMaxSize()
                )
            }

            // Selection indicator
            if (isSelecting && page.selectionState == SelectionState.SELECTED) {
                // Check badge appears only in selection mode and only for a selected page, pinned
                // to the bottom-end corner over the thumbnail.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(12.dp)
                        .size(32.dp)
                        .background(
                            color = MaterialTheme.colors.primary,
                            shape = CircleShape
                        )
                ) {
                    Icon(
                        painter = painterResource(com.evtatec.nebo.common.R.drawable.ic_check),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Center),
                        tint = Color.White
                    )
                }
            }
        }
    }
}

/**
 * ChildAction is always first, so the list is never empty. Read-only yields [ChildAction, Open] (2
 * items); editable yields ChildAction plus the six editing actions (7 items). Items render in this
 * order.
 */
private fun getMenuActions(readOnly: Boolean): List<ChildPageAction> {
    return buildList {
        add(ChildPageAction.ChildAction)
        if (readOnly) {
            add(ChildPageAction.Open)
        } else {
            add(ChildPageAction.Rename)
            add(ChildPageAction.Move)
            add(ChildPageAction.Copy)
            add(ChildPageAction.Duplicate)
            add(ChildPageAction.Share)
            add(ChildPageAction.Delete)
        }
    }
}

@Suppress("unused")
@Composable
fun ChildPagesPaneThumbnailPreview(
    @PreviewParameter(ChildPagesPanePreviewParameter::class) params: ChildPagesPanePreviewParams
) {
    // The page has no thumbnail path, so this renders the loading spinner state.
    NeboTheme {
        ThumbnailContainer {
            ChildPageItem(
                page =
                ChildPage(
                    position = 1,
                    aspectRatio = PaperType.COUNT_GRID_5.aspectRatio,
                    thumbnailFilepath = null,
                    sectionIndex = 0,
                ),
                readOnly = params.readOnly,
                isSelecting = params.isSelecting,
                isHighlighted = params.isHighlighted,
                onOpen = {},
                onChildAction = {},
                onRename = {},
                onMove = {},
                onCopy = {},
                onDuplicate = {},
                onShare = {},
                onDelete = {}
            )
        }
    }
}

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

@Preview
@Composable
fun AddChildPageButtonPreview() {
    AddChildPageButton(onClick = {})
}

@Preview
@Composable
fun SelectedChildPageItem() {
    PreviewChildPageItem(
        childPage = ChildPage(
            id = "1",
            selected = true,
            index = 1,
            width = 100,
            height = 150,
        )
    )
}

/**
 * The same data as the day preview, so only the night configuration differs.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun SelectedChildPageItemNight() {
    PreviewChildPageItem(
        childPage = ChildPage(
            id = "1",
            selected = true,
            index = 1,
            width = 100,
            height = 150,
        )
    )
}

@Preview
@Composable
fun NotSelectedChildPageItem() {
    PreviewChildPageItem(
        childPage = ChildPage(
            id = "2",
            selected = false,
            index = 2,
            width = 100,
            height = 150,
        )
    )
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun NotSelectedChildPageItemNight() {
    PreviewChildPageItem(
        childPage = ChildPage(
            id = "2",
            selected = false,
            index = 2,
            width = 100,
            height = 150,
        )
    )
}

/**
 * Differs from the unselected item only by isCorrupted being true.
 */
@Preview
@Composable
fun SelectedChildPageCorrupted() {
    PreviewChildPageItem(
        childPage = ChildPage(
            id = "1",
            selected = false,
            index = 1,
            width = 100,
            height = 150,
            isCorrupted = true
        )
    )
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun SelectedChildPageItemCorruptedNight() {
    PreviewChildPageItem(
        childPage = ChildPage(
            id = "1",
            selected = false,
            index = 1,
            width = 100,
            height = 150,
            isCorrupted = true
        )
    )
}

/**
 * The alpha byte FF makes the background fully opaque behind the list.
 */
@Preview(showBackground = true, backgroundColor = 0xFFF0FF00)
@Composable
fun ChildPagesListPreview() {
    // Remembered so the scroll position survives recomposition within the preview.
    val state = rememberLazyListState()
    // Heights of 100, 150 and 100 mix item sizes, with only the middle page selected.
    val childPages = persistentListOf(
        ChildPage(
            id = "1",
            selected = false,
            index = 1,
            width = 100,
            height = 100,
        ),
        ChildPage(
            id = "2",
            selected = true,
            index = 2,
            width = 100,
            height = 150,
        ),
        ChildPage(
            id = "3",
            selected = false,
            index = 3,
            width = 100,
            height = 100,
        ),
    )
    // Arguments are positional, so their order must match the ChildPagesList parameters. Every
    // callback is a no-op, and the one returning a value gives an empty list.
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

/**
 * Renders under night mode to check dark-theme colors.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun ChildPagesListPreviewNight() {
    // The second page differs in flag and height (150 vs 100), so rows of mixed sizes show; the
    // empty lambdas stub every callback.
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
 * Writing state.value makes every composable that reads this state recompose with the new result.
 */
private fun onPainterSuccess(state: MutableState<AsyncImagePainter.State.Success?>, success: AsyncImagePainter.State.Success) {
    state.value = success
}

/**
 * Replaces the whole action list rather than merging, so readers recompose with exactly these
 * actions.
 */
private fun onActionsLoaded(state: MutableState<List<ChildPageAction>>, actions: List<ChildPageAction>) {
    state.value = actions
}
