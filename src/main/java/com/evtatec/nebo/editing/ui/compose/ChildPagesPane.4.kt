package com.evtatec.nebo.editing.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import com.evtatec.nebo.R
import com.evtatec.nebo.dms.core.model.SelectionState
import com.evtatec.nebo.editing.ChildPage
import com.evtatec.nebo.editing.ChildPageAction
import com.evtatec.nebo.ui.compose.component.DropdownMenuItemWithIcon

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
