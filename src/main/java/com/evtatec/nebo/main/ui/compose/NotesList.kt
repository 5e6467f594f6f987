/*
 * Renders a scrollable list of note rows and turns touch on each row into tap, long-click and drag
 * callbacks. NotesListView feeds each PageModel into NoteCompactItem, which composes a Thumbnail,
 * a NoteTitle and NoteDetail column, a hit count and, in selection mode, a RoundedCheckbox. Each
 * row remembers its window bounds and whether a long press is showing feedback. A list-wide
 * itemHeight, overwritten by whichever row was laid out last, estimates how many rows fit when
 * scroll is reported. A long press sets press feedback, then either becomes a drag once movement
 * passes 48 dp or ends as a long click.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.evtatec.nebo.main.ui.compose

import android.graphics.Rect
import android.view.HapticFeedbackConstants
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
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
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.evtatec.android.utils.ui.compose.hoverHandCursor
import com.evtatec.android.utils.ui.compose.verticalScrollbar
import com.evtatec.nebo.R
import com.evtatec.nebo.common.CommonUtils
import com.evtatec.nebo.dms.core.model.PageModel
import com.evtatec.nebo.note.ui.compose.Cover
import com.evtatec.nebo.note.ui.compose.CoverData
import com.evtatec.nebo.note.ui.compose.coverData
import com.evtatec.nebo.note.ui.compose.navigationBarBottomInset
import com.evtatec.nebo.note.ui.compose.NotesContentFabClearance
import com.evtatec.nebo.note.ui.compose.notesContentPadding
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.dms.PageType
import kotlinx.coroutines.launch

/**
 * Vertical list of notes. Item interactions are hoisted to the caller; the scroll position is
 * reported through [onScroll] and drags started from an item through [onDragStarted] and
 * [onDragHoveredItem].
 */
@Composable
fun NotesListView(
    notes: List<PageModel>,
    isSelectionMode: Boolean,
    dragSourceKey: PageKey? = null,
    onItemClicked: (PageKey) -> Unit,
    onItemLongClicked: (PageKey) -> Unit,
    onThumbnailRequested: (PageModel) -> Unit,
    onScroll: (firstVisibleIndex: Int, visibleItemCount: Int) -> Unit,
    onDragStarted: (PageKey) -> Unit = {},
    onDragHoveredItem: (PageKey, Int) -> Unit = { _, _ -> },
    state: LazyListState = rememberLazyListState(),
    modifier: Modifier = Modifier,
) {
    // Shared by all rows: each row's layout callback overwrites it with that row's pixel height.
    // It stays 0 until the first row is laid out, and the scroll reporter then reports 0 visible
    // items.
    var itemHeight by remember { mutableIntStateOf(0) }
    val view = LocalView.current
    // The threshold is converted to whole pixels; at density 2.0, 48 dp gives 96 px.
    val dragThresholdPx = with(LocalDensity.current) { 48.dp.roundToPx() }
    // Used only by onDragEnd to clear the press flag from a coroutine, so the reset runs after the
    // gesture callback has returned instead of inside it.
    val scope = rememberCoroutineScope()
    LazyColumn(
        contentPadding = notesContentPadding(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        modifier = modifier
            .verticalScrollbar(
                state,
                MaterialTheme.colorScheme.onSurface,
                navigationBarBottomInset() + NotesContentFabClearance,
            ),
        state = state,
    ) {
        // Keying by uuid ties each row's remembered bounds and press flag to its note, so they
        // follow the note when the list is reordered or filtered.
        itemsIndexed(notes, key = { _, note -> note.pageKey.uuid() }) { _, note ->
            var itemBounds by remember { mutableStateOf(Rect()) }
            // True from the moment a long press is recognised until the drag ends or is cancelled;
            // it drives the highlight and turns the next click into a long click.
            var isPressFeedback by remember { mutableStateOf(false) }
            // Keyed by pageKey, so a thumbnail is requested when the row enters composition and
            // again if the key changes; a row scrolled out and back in requests it again.
            LaunchedEffect(note.pageKey) {
                onThumbnailRequested(note)
            }
            NoteCompactItem(
                title = note.title,
                coverData = note.coverData,
                isSelected = note.isSelected,
                isContainer = note.isContainer,
                isCorrupted = note.isCorrupted,
                isTooRecent = !note.isSupported,
                isMissingLanguage = note.isLanguageMissing,
                pageType = note.pageType,
                searchHitCount = note.hitCount,
                dateToDisplay = note.dateToDisplay,
                dateDetailsRes = note.dateDetailsRes,
                thumbnailFilePath = note.thumbnailFile?.absolutePath,
                isSelectionMode = isSelectionMode,
                isDragSource = dragSourceKey == note.pageKey,
                isPressFeedback = isPressFeedback,
                // The clickable sees the release of a still long press first and consumes it (the
                // drag detector then cancels), so that release is the long click, not a tap.
                onItemClicked = { if (isPressFeedback) onItemLongClicked(note.pageKey) else onItemClicked(note.pageKey) },
                onItemLongClicked = { onItemLongClicked(note.pageKey) },
                modifier = Modifier
                    .onGloballyPositioned { coordinates ->
                        val bounds = coordinates.boundsInWindow()
                        // Window coordinates truncated to ints; only the top edge is read, to turn
                        // a drag position inside the row into a window y.
                        itemBounds = Rect(
                            bounds.left.toInt(),
                            bounds.top.toInt(),
                            bounds.right.toInt(),
                            bounds.bottom.toInt(),
                        )
                        // Pixel height of this row, written into the list-wide value used for the
                        // visible-count estimate.
                        itemHeight = coordinates.size.height
                    }
                    .pointerInput(note.pageKey) {
                        // These locals live as long as the gesture coroutine, which restarts if
                        // the page key changes; onDragStart resets them for each new gesture.
                        var dragDistance = 0f
                        var isDragging = false
                        // onDragStart fires as soon as the long press is recognised, even if the
                        // pointer never moves, which is why feedback and haptics start there.
                        detectDragGesturesAfterLongPress(
                            onDragStart = {
                                dragDistance = 0f
                                isDragging = false
                                isPressFeedback = true
                                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                            },
                            onDrag = { change, dragAmount ->
                                change.consume()
                                dragDistance += dragAmount.getDistance()
                                // A long press only turns into a drag once the pointer moved far enough
                                if (!isDragging && dragDistance > dragThresholdPx) {
                                    // Setting the flag first makes onDragStarted fire at most once
                                    // per gesture. Distance is the summed length of every move,
                                    // not the net displacement: with a 96 px threshold, moves of
                                    // 40, 40 and 30 px reach 110 px, so the third move starts the
                                    // drag even if it went backwards.
                                    isDragging = true
                                    onDragStarted(note.pageKey)
                                }
                                if (isDragging) {
                                    // The hovered y is in window coordinates: a row top of 300 px
                                    // plus a pointer y of 40 px within the row gives 340. The top
                                    // comes from the row's last layout pass.
                                    onDragHoveredItem(note.pageKey, itemBounds.top + change.position.y.toInt())
                                }
                            },
                            onDragEnd = {
                                if (!isDragging) {
                                    // A long press that moved but was released before crossing
                                    // the threshold counts as a long click; a still one is
                                    // released in the clickable below (onItemClicked above).
                                    onItemLongClicked(note.pageKey)
                                }
                                scope.launch { isPressFeedback = false }
                            },
                            onDragCancel = { isPressFeedback = false },
                        )
                    },
            )
        }
    }

    // snapshotFlow emits only when the index or offset pair changes; only the index is passed on.
    // The count is integer division of viewport height by row height, for example 1800 / 200 = 9,
    // and it does not include the 8 dp spacing or the content padding.
    LaunchedEffect(state) {
        snapshotFlow { state.firstVisibleItemIndex to state.firstVisibleItemScrollOffset }
            .collect { (firstVisibleIndex, _) ->
                val visibleItemCount = if (itemHeight > 0) state.layoutInfo.viewportSize.height / itemHeight else 0
                onScroll(firstVisibleIndex, visibleItemCount)
            }
    }
}

/**
 * One note row: an animated checkbox, thumbnail, title and detail column, and search hit count.
 * Long presses are handled by the caller's modifier, so this row only reports clicks.
 */
@Composable
fun NoteCompactItem(
    title: String,
    coverData: CoverData,
    isSelected: Boolean,
    isContainer: Boolean,
    isCorrupted: Boolean,
    isTooRecent: Boolean,
    isMissingLanguage: Boolean,
    pageType: PageType,
    searchHitCount: Int,
    dateToDisplay: Long,
    dateDetailsRes: Int,
    thumbnailFilePath: String?,
    isSelectionMode: Boolean,
    isDragSource: Boolean = false,
    isPressFeedback: Boolean = false,
    onItemClicked: () -> Unit,
    onItemLongClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .alpha(if (isDragSource) 0f else 1f)
            .combinedClickable(onLongClick = null, onClick = { onItemClicked() })
            .hoverHandCursor()
            .background(
                if (isSelected || isPressFeedback) {
                    MaterialTheme.colorScheme.primary.copy(alpha = 0.15f)
                } else {
                    Color.Transparent
                }
            )
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AnimatedVisibility(visible = isSelectionMode) {
            // Tapping the checkbox calls the same callback as tapping the row.
            RoundedCheckbox(checked = isSelected, onClick = onItemClicked)
        }
        Thumbnail(
            coverData,
            isContainer,
            isTooRecent || isMissingLanguage || isCorrupted,
            pageType,
            thumbnailFilePath,
        )
        // weight(1f) gives this column the width left after the thumbnail and hit count, and
        // SpaceBetween pins the title to the top and the detail to the bottom.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = 8.dp)
                .weight(1f),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            // A dimmed ".pdf" suffix is passed only for PDF pages; other types get no extension.
            NoteTitle(title, ".pdf".takeIf { pageType == PageType.PDF } ?: "")
            // The first matching case wins, so an unsupported note shows the update message even
            // if its language is missing too. A dateDetailsRes of 0 means no template, and the
            // bare formatted timestamp is shown.
            val detailText = when {
                isTooRecent -> stringResource(R.string.grid_view_page_item_update_required)
                isMissingLanguage -> stringResource(R.string.grid_view_page_item_missing_language)
                dateDetailsRes != 0 -> stringResource(
                    dateDetailsRes,
                    CommonUtils.formatTimestampToSimpleDateString(LocalContext.current, dateToDisplay),
                )
                else -> CommonUtils.formatTimestampToString(LocalContext.current, dateToDisplay)
            }
            // The non-null assertion throws if the chosen branch produced null.
            NoteDetail(detailText!!)
        }
        // The count appears only for positive hits, so 0 hides it.
        AnimatedVisibility(visible = searchHitCount > 0) {
            Text(searchHitCount.toString(), color = MaterialTheme.colorScheme.primary)
        }
    }
}

@Composable
fun NoteTitle(title: String, extension: String = "") {
    Text(
        text = buildAnnotatedString {
            // Only an empty title falls back to the untitled string; a title made of spaces is
            // kept.
            append(title.ifEmpty { stringResource(R.string.untitled_page) })
            // The extension is appended in the disabled alpha so it reads as secondary to the
            // title.
            if (extension.isNotEmpty()) {
                withStyle(
                    SpanStyle(color = MaterialTheme.colorScheme.onSurface.copy(alpha = ContentAlpha.disabled))
                ) {
                    append(extension)
                }
            }
        },
        color = MaterialTheme.colorScheme.onSurface,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

@Composable
fun NoteDetail(detailText: String) {
    // Detail text uses 30% onSurface alpha in the small body style.
    Text(
        detailText,
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f),
        style = MaterialTheme.typography.bodySmall,
    )
}

@Composable
fun Thumbnail(
    coverData: CoverData,
    isContainer: Boolean,
    showWarningIcon: Boolean,
    pageType: PageType,
    thumbnailPath: String?,
) {
    // A fixed 128 × 96 dp box keeps every row's text column at the same start regardless of page
    // type.
    Box(
        modifier = Modifier.width(128.dp).height(96.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Containers show their cover. RawContent thumbnails are landscape, 96 dp wide at 4:3, so
        // 72 dp tall. Other pages are portrait, 96 dp tall at 0.75, so 72 dp wide.
        if (isContainer) {
            Cover(coverData, Modifier.height(96.dp).align(Alignment.Center))
        } else if (pageType == PageType.RawContent) {
            AsyncImage(
                model = thumbnailPath,
                contentDescription = null,
                modifier = Modifier
                    .width(96.dp)
                    .aspectRatio(4f / 3f)
                    .align(Alignment.Center)
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.White),
            )
        } else {
            AsyncImage(
                model = thumbnailPath,
                contentDescription = null,
                modifier = Modifier
                    .height(96.dp)
                    .aspectRatio(0.75f)
                    .align(Alignment.Center)
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.White),
            )
        }
        // The warning icon is centred over the thumbnail, since the box aligns its content to the
        // centre.
        AnimatedVisibility(visible = showWarningIcon) {
            Icon(
                imageVector = Icons.Filled.Warning,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.error,
            )
        }
    }
}

@Composable
fun RoundedCheckbox(
    checked: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    // Colours are read here because drawBehind runs outside composition and cannot read
    // MaterialTheme.
    val checkedColor = MaterialTheme.colorScheme.primary
    val uncheckedColor = MaterialTheme.colorScheme.onSurface.copy(alpha = ContentAlpha.disabled)
    // A null callback becomes a no-op, so the button is still drawn and clickable.
    IconButton(
        onClick = onClick ?: {},
        modifier = Modifier.size(48.dp).hoverHandCursor().drawBehind {
            // A 12 dp circle is drawn behind the button: filled in primary when checked, outlined
            // in the dimmed colour when not.
            drawCircle(
                color = if (checked) checkedColor else uncheckedColor,
                radius = 12.dp.toPx(),
                style = if (checked) Fill else Stroke()
            )
        }
    ) {
        // The checkmark fades in over the filled circle and is tinted surfaceVariant so it stands
        // out against primary.
        AnimatedVisibility(checked) {
            Image(
                painter = painterResource(id = R.drawable.ic_checkmark),
                contentDescription = "checked",
                contentScale = ContentScale.Inside,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.surfaceVariant),
                modifier = Modifier.size(16.dp)
            )
        }
    }
}
