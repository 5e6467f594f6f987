/*
 * Renders folder pages as a scrolling list of compact note rows and reports scroll position back
 * to the caller. NotesListViewPane turns the view model's folder state into a page list and a
 * selection-mode flag for NotesListView, which lays out one keyed item per page. NoteCompactItem
 * builds a row from a selection checkbox, a Thumbnail, the title and detail text, and a search hit
 * count. The scroll callback and the list items share one remembered item height, which the scroll
 * collector measures.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.evtatec.nebo.grid.ui.compose

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.evtatec.nebo.R
import com.evtatec.nebo.common.CommonUtils
import com.evtatec.nebo.dms.core.model.PageModel
import com.evtatec.nebo.grid.FolderUIState
import com.evtatec.nebo.grid.GridViewModel
import com.evtatec.nebo.note.ui.compose.Cover
import com.evtatec.nebo.note.ui.compose.CoverData
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.dms.PageType

/**
 * Recomposes whenever the view model's folder state changes and forwards only its pages and
 * selection mode, passing every callback through unchanged.
 */
@Composable
fun NotesListViewPane(
    gridViewModel: GridViewModel,
    onItemClicked: (PageKey) -> Unit,
    onItemLongClicked: (PageKey) -> Unit,
    onThumbnailRequested: (PageModel) -> Unit,
    onScroll: (Int, Int) -> Unit
) {
    // The initial FolderUIState gives the first composition a default state before the LiveData
    // has emitted.
    val uiState by gridViewModel.folderUIState.observeAsState(initial = FolderUIState())
    NotesListView(
        uiState.pages,
        uiState.selectionModeState.isSelectionMode,
        onItemClicked,
        onItemLongClicked,
        onThumbnailRequested,
        onScroll
    )
}

/**
 * Keeps its own list state, so scroll position survives recomposition but resets if this
 * composable leaves the composition.
 */
@Composable
fun NotesListView(
    notes: List<PageModel>,
    isSelectionMode: Boolean,
    onItemClicked: (PageKey) -> Unit,
    onItemLongClicked: (PageKey) -> Unit,
    onThumbnailRequested: (PageModel) -> Unit,
    onScroll: (Int, Int) -> Unit
) {
    // The LaunchedEffect below reads this same state, so both must stay in this composable.
    val listState = rememberLazyListState()
    // Starts at 0 until the first scroll emission measures a visible item, so any offset reported
    // before then is just the in-item offset.
    val itemHeight = remember { mutableIntStateOf(0) }

    // LazyColumn composes only the rows on screen, which is why the thumbnail callback can be
    // driven per row.
    LazyColumn(state = listState) {
        // Keying by page UUID keeps each row's state with its page when the list reorders, and
        // LazyColumn rejects duplicate keys, so every UUID in notes must be unique.
        items(
            count = notes.size,
            key = { index -> notes[index].pageKey.uuid() },
        ) { index ->
            NotesListItem(
                notes = notes,
                index = index,
                isSelectionMode = isSelectionMode,
                onItemClicked = onItemClicked,
                onItemLongClicked = onItemLongClicked,
                onThumbnailRequested = onThumbnailRequested,
                itemHeight = itemHeight
            )
        }
    }

    // Keyed on listState, so the collector restarts only if the list state object is replaced.
    LaunchedEffect(listState) {
        // snapshotFlow emits a new pair whenever either value read inside changes, and skips
        // repeats that are equal.
        snapshotFlow {
            listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset
        }.collect { (index, offset) ->
            // Reports the first visible index and the absolute scroll offset in pixels
            listState.layoutInfo.visibleItemsInfo.firstOrNull()?.let { itemHeight.intValue = it.size }
            // Assumes every row is as tall as the first visible one: at index 3 with 120 px rows
            // and a 40 px offset, the result is 3 * 120 + 40 = 400.
            onScroll(index, index * itemHeight.intValue + offset)
        }
    }
}

/**
 * Holds no state of its own; selection, overlay flags and the detail text all come from the
 * caller.
 */
@Composable
fun NoteCompactItem(
    title: String,
    coverData: CoverData,
    isSelected: Boolean,
    isCoverVisible: Boolean,
    isImporting: Boolean,
    isOutdated: Boolean,
    isMissingRecognitionLanguage: Boolean,
    pageType: PageType,
    searchHitCount: Int,
    timestamp: Long,
    @StringRes creationTimestampResId: Int,
    thumbnailImagePath: String,
    isSelectionMode: Boolean,
    onItemClicked: () -> Unit,
    onItemLongClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The click handler sits before background and padding, so the whole row, padding included,
    // responds to taps and long presses, and the selected tint also covers the padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .combinedClickable(
                onLongClick = onItemLongClicked,
                onClick = onItemClicked
            )
            .background(
                if (isSelected) MaterialTheme.colors.primary.copy(alpha = 0.15f)
                else Color.Transparent
            )
            .padding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When selection mode is entered or left, the checkbox animates in or out, and tapping it
        // runs the same action as tapping the row.
        AnimatedVisibility(isSelectionMode) {
            RoundedCheckbox(
                checked = isSelected,
                onClick = onItemClicked
            )
        }
        // A single overlay covers three cases: outdated, missing recognition language, or still
        // importing.
        Thumbnail(
            coverData = coverData,
            isCoverVisible = isCoverVisible,
            isOverlayVisible = isOutdated || isMissingRecognitionLanguage || isImporting,
            pageType = pageType,
            thumbnailImagePath = thumbnailImagePath
        )
        // Weight 1 lets the text column take whatever width the thumbnail and hit count leave,
        // with the title at the top and the detail at the bottom.
        Column(
            verticalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = 8.dp)
                .weight(1f)
        ) {
            NoteTitle(
                title = title,
                extension = if (pageType == PageType.PDF) ".pdf" else ""
            )
            // The first matching case wins: an outdated note shows the update notice even when its
            // language is also missing, and only a note with neither flag shows a date.
            NoteDetail(
                detailText = when {
                    isOutdated -> stringResource(id = R.string.grid_view_page_item_update_required)
                    isMissingRecognitionLanguage -> stringResource(id = R.string.grid_view_page_item_missing_language)
                    // A resource id of 0 means no creation template was given, which falls through
                    // to the plain timestamp format.
                    creationTimestampResId != 0 -> stringResource(
                        id = creationTimestampResId,
                        CommonUtils.formatTimestampToSimpleDateString(LocalContext.current, timestamp)
                    )
                    else -> CommonUtils.formatTimestampToString(LocalContext.current, timestamp)
                }
            )
        }
        // Shown only when there is at least one search hit, so a count of 0 takes no space.
        AnimatedVisibility(searchHitCount > 0) {
            Text(
                text = searchHitCount.toString(),
                color = MaterialTheme.colors.primary
            )
        }
    }
}

/**
 * An empty title falls back to the untitled-page string.
 */
@Composable
fun NoteTitle(title: String, extension: String = "") {
    val titleStr = title.ifEmpty { stringResource(R.string.untitled_page) }
    Text(
        text = buildAnnotatedString {
            append(titleStr)
            // Any non-empty extension appends the dimmed ".pdf" suffix after the title.
            if (extension.isNotEmpty()) {
                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)
                    )
                ) {
                    append(".pdf")
                }
            }
        },
        color = MaterialTheme.colors.onSurface
    )
}

@Composable
fun NoteDetail(detailText: String) {
    Text(
        text = detailText,
        color = MaterialTheme.colors.onSurface.copy(alpha = 0.3f),
        style = MaterialTheme.typography.body2
    )
}

/**
 * A fixed 64 x 48 dp box keeps all rows aligned whatever the image's shape.
 */
@Composable
fun Thumbnail(
    coverData: CoverData,
    isCoverVisible: Boolean,
    isOverlayVisible: Boolean,
    pageType: PageType,
    thumbnailImagePath: String
) {
    // Content is centred so that both the landscape and the portrait image sit in the middle of
    // the box.
    Box(
        modifier = Modifier
            .width(64.dp)
            .height(48.dp),
        contentAlignment = Alignment.Center
    ) {
        if (isCoverVisible) {
            Cover(
                cover = coverData,
                imageModifier = Modifier.height(48.dp).align(Alignment.Center),
                borderWidth = 5.dp,
                borderHeight = 3.dp,
                clipRadius = 5.dp
            )
        } else {
            // Raw content gets a landscape frame 48 dp wide at 4:3, so 36 dp tall; every other
            // page type gets the portrait frame below.
            if (pageType == PageType.RawContent) {
                AsyncImage(
                    model = thumbnailImagePath,
                    contentDescription = null,
                    modifier = Modifier
                        .width(48.dp)
                        .aspectRatio(4f / 3f)
                        .align(Alignment.Center)
                        .clip(RoundedCornerShape(5.dp))
                        .border(
                            Dp.Hairline,
                            MaterialTheme.colors.onSurface.copy(alpha = 0.15f),
                            RoundedCornerShape(5.dp)
                        )
                        .background(Color.White)
                )
            } else {
                // Portrait frame 48 dp tall at 3:4, so 36 dp wide, with the same clipped and
                // hairline-bordered white background.
                AsyncImage(
                    model = thumbnailImagePath,
                    contentDescription = null,
                    modifier = Modifier
                        .height(48.dp)
                        .aspectRatio(3f / 4f)
                        .align(Alignment.Center)
                        .clip(RoundedCornerShape(5.dp))
                        .border(
                            Dp.Hairline,
                            MaterialTheme.colors.onSurface.copy(alpha = 0.15f),
                            RoundedCornerShape(5.dp)
                        )
                        .background(Color.White)
                )
            }
        }
        // The overlay is drawn after the image in the Box, so it sits on top and fades in and out
        // with its flag.
        AnimatedVisibility(isOverlayVisible) {
            ThumbnailOverlay()
        }
    }
}

/**
 * A null onClick becomes a no-op, so the button still takes the touch but does nothing.
 */
@Composable
fun RoundedCheckbox(checked: Boolean = false, onClick: (() -> Unit)? = null) {
    // Theme colours are read here because MaterialTheme can only be read in composition, not
    // inside the draw lambda.
    val primaryColor = MaterialTheme.colors.primary
    val onSurfaceDisabled = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)
    IconButton(
        onClick = onClick ?: {},
        modifier = Modifier
            .size(48.dp)
            .drawBehind {
                // A 12 dp circle drawn behind the 48 dp touch target: filled with the primary
                // colour when checked, and a dimmed outline otherwise.
                drawCircle(
                    color = if (checked) primaryColor else onSurfaceDisabled,
                    radius = 12.dp.toPx(),
                    style = if (checked) Fill else Stroke()
                )
            }
    ) {
        AnimatedVisibility(visible = checked) {
            RoundedCheckboxIcon()
        }
    }
}
