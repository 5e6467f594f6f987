/*
 * Draws a lazy grid of page tiles from a list of PageModel, each showing a thumbnail or cover, a
 * title, a meta line and overlays for search hits, errors, selection and press feedback. NotesGrid
 * keys each tile by page uuid and tells it its index and whether it is the current drag source.
 * Each tile runs its own gesture loop: holding still past the long-press timeout reports a long
 * press and shows press feedback, while moving past the touch slop cancels that and starts a
 * platform drag through handleDragStart. Tiles are also drag targets that report hovering with
 * their latest index, and a missing thumbnail is requested once per page, file and modification
 * date.
 */
package com.evtatec.nebo.note.ui.compose

import com.evtatec.nebo.main.ui.compose.NotesListShadowBuilder
import com.evtatec.nebo.dms.DragPageClipDataHelper
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.material3.CircularProgressIndicator
import android.graphics.Rect
import android.view.ViewConfiguration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.draganddrop.dragAndDropTarget
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.DragAndDropTarget
import androidx.compose.ui.draganddrop.toAndroidDragEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.evtatec.android.utils.ui.compose.hoverHandCursor
import com.evtatec.android.utils.ui.compose.verticalScrollbar
import com.evtatec.nebo.R
import com.evtatec.nebo.common.CommonUtils
import com.evtatec.nebo.common.utils.resolveBackgroundColor
import com.evtatec.nebo.dms.core.model.PageModel
import com.evtatec.nebo.trash.ui.compose.GridAutoFit
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.dms.PageType
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Search hit counts above this cap show a string resource instead of the number: 150 hits takes
 * the resource, while 99 still shows "99".
 */
private const val MAX_SEARCH_COUNT = 99

@Composable
fun NotesGrid(
    pages: List<PageModel>,
    state: LazyGridState,
    dragSourceKey: PageKey?,
    onItemClick: (PageKey) -> Unit,
    onItemLongClick: (PageKey) -> Unit,
    onTitleClick: (PageKey) -> Unit,
    onThumbnailNeeded: (PageModel) -> Unit,
    onDragStarted: (PageKey) -> Unit,
    onDragHoveredItem: (PageKey, Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val columns = GridAutoFit(240.dp)
    // The scrollbar's bottom inset is the navigation bar inset plus NotesContentFabClearance, so
    // the bottom of its track sits that far above the bottom of the grid.
    LazyVerticalGrid(
        columns = columns,
        modifier = modifier
            .testTag("notes_grid_root")
            .semantics { contentDescription = "notes_grid_root" }
            .verticalScrollbar(
                state,
                MaterialTheme.colorScheme.onSurface,
                navigationBarBottomInset() + NotesContentFabClearance,
            ),
        state = state,
        contentPadding = notesContentPadding(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Keys are page uuids, so remembered per-tile state (bounds, press feedback, drag target)
        // follows a page when the list reorders; LazyVerticalGrid throws if two items share a key.
        itemsIndexed(
            items = pages,
            key = { _, item ->
                item.pageKey.uuid()
            },
        ) { index, item ->
            NotesPageGridItem(
                pageModel = item,
                index = index,
                isDragSource = dragSourceKey == item.pageKey,
                onItemClick = onItemClick,
                onItemLongClick = onItemLongClick,
                onTitleClick = onTitleClick,
                onThumbnailNeeded = onThumbnailNeeded,
                onDragStarted = onDragStarted,
                onDragHoveredItem = onDragHoveredItem,
            )
        }
    }
}

@Composable
@OptIn(ExperimentalFoundationApi::class)
private fun NotesPageGridItem(
    pageModel: PageModel,
    index: Int,
    isDragSource: Boolean,
    onItemClick: (PageKey) -> Unit,
    onItemLongClick: (PageKey) -> Unit,
    onTitleClick: (PageKey) -> Unit,
    onThumbnailNeeded: (PageModel) -> Unit,
    onDragStarted: (PageKey) -> Unit,
    onDragHoveredItem: (PageKey, Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val view = LocalView.current
    val density = LocalDensity.current
    // The drag shadow is 64 dp converted to whole pixels, for example 128 px at density 2.0.
    val shadowSizePx = density.run { 64.dp.roundToPx() }
    val coroutineScope = rememberCoroutineScope()
    // Filled by onGloballyPositioned on every layout pass and read once when a gesture starts, so
    // a drag always uses the tile's most recent window position.
    val itemBoundsInWindow = remember {
        mutableStateOf<Rect?>(null)
    }

    // Shared by the long-press job, the gesture loop's cleanup, the click handler and the press
    // overlay; true only between a fired long press and the end of that gesture.
    val showPressFeedback = remember { mutableStateOf(false) }
    // pointerInput is keyed only on pageKey and the drag target is remembered per pageKey, so
    // without these wrappers they would keep the index and hover callback from their first
    // composition.
    val currentIndex by rememberUpdatedState(index)
    val currentOnDragHoveredItem by rememberUpdatedState(onDragHoveredItem)

    val pageKey = pageModel.pageKey
    val thumbnailFile = pageModel.thumbnailFile
    // Corrupted or empty pages never count as missing a thumbnail; any other page counts as
    // missing unless its thumbnail path names an existing regular file.
    val isThumbnailMissing = if (pageModel.isCorrupted || pageModel.isEmpty) {
        false
    } else {
        !File(thumbnailFile?.absolutePath.orEmpty()).isFile
    }
    if (isThumbnailMissing) {
        // The effect is keyed on key, file and modification date, so the request fires once while
        // the thumbnail stays missing and again after the page changes.
        LaunchedEffect(pageKey, thumbnailFile, pageModel.lastModificationDate) {
            onThumbnailNeeded(pageModel)
        }
    }

    // Only PDF pages get an extension, which GridPageTitle appends as a dimmed span.
    val fileExtension = if (pageModel.pageType == PageType.PDF) ".pdf" else null
    val dragAndDropTarget = remember(pageModel.pageKey) {
        // onEntered reports the hovered page with its current index; onDrop returns true without
        // further handling.
        object : DragAndDropTarget {
            override fun onEntered(event: DragAndDropEvent) {
                currentOnDragHoveredItem(pageModel.pageKey, currentIndex)
            }

            override fun onDrop(event: DragAndDropEvent): Boolean {
                return true
            }
        }
    }
    Box(
        modifier = modifier
            .alpha(if (isDragSource) 0.4f else 1f)
            .clip(RoundedCornerShape(16.dp))
            .onGloballyPositioned { coordinates ->
                val rect = coordinates.boundsInWindow()
                // Float window bounds are truncated to the integer Rect that handleDragStart
                // receives.
                itemBoundsInWindow.value = Rect(
                    rect.left.toInt(),
                    rect.top.toInt(),
                    rect.right.toInt(),
                    rect.bottom.toInt(),
                )
            }
            .pointerInput(pageKey) {
                // The slop comes from Compose's view configuration, while the long-press timeout
                // below comes from the static Android ViewConfiguration.
                val touchSlop = viewConfiguration.touchSlop
                awaitEachGesture {
                    // requireUnconsumed = false lets the tile track a press even if another
                    // handler already consumed the down event.
                    val down = awaitFirstDown(requireUnconsumed = false)

                    val longPressTimeoutMs = ViewConfiguration.getLongPressTimeout()
                    val nativeTimeoutMs = longPressTimeoutMs.toLong()
                    // Squared distances avoid a square root: with a slop of 8 px the threshold is
                    // 64, so a move of (6, 6) gives 72 and becomes a drag, while (5, 5) gives 50
                    // and does not.
                    val touchSlopSq = touchSlop * touchSlop

                    val pointerId = down.id
                    val initialPosition = down.position

                    // These flags are written by the gesture loop and read by the delayed job;
                    // didMove and isTouchDown stop a long press after a drag or a release, and
                    // fired keeps it to once.
                    var didMove = false
                    var isTouchDown = true
                    var fired = false
                    // The job runs on the composition scope rather than inside the gesture, so its
                    // timer keeps running while the loop waits for pointer events.
                    val legacyLongPressJob = coroutineScope.launch {
                        delay(nativeTimeoutMs)
                        if (!didMove && isTouchDown && !fired) {
                            fired = true
                            // Feedback is set before the long-click callback, so the click handler
                            // sees it and skips the tap.
                            showPressFeedback.value = true
                            onItemLongClick(pageModel.pageKey)
                        }
                    }
                    try {
                        // Bounds are read once per gesture; before the first layout the whole host
                        // view stands in.
                        val boundsInPx = itemBoundsInWindow.value
                        val cachedBounds = boundsInPx ?: android.graphics.Rect(
                            0,
                            0,
                            view.width,
                            view.height
                        )

                        // The loop follows only the first pointer and ends when that pointer is no
                        // longer in an event.
                        PointerLoop@ while (true) {
                            val moveEvent = awaitPointerEvent(pass = PointerEventPass.Main)
                            val change =
                                moveEvent.changes.firstOrNull { it.id == pointerId } ?: break

                            if (change.positionChange() != Offset.Zero) {
                                // Distance is measured from the down position, not summed from
                                // per-event deltas, so a slow drift that totals past the slop
                                // still counts as a drag.
                                val distance = (change.position - initialPosition).getDistanceSquared()
                                // Moving past the touch slop turns the gesture into a drag
                                if (distance > touchSlopSq) {
                                    didMove = true
                                    // A drag cancels any pending long press and clears the press
                                    // overlay before the platform drag begins.
                                    legacyLongPressJob.cancel()
                                    showPressFeedback.value = false
                                    change.consume()
                                    handleDragStart(
                                        view = view,
                                        event = moveEvent,
                                        itemBoundsInWindow = cachedBounds,
                                        pageKey = pageModel.pageKey,
                                        onDragStarted = onDragStarted,
                                        shadowSize = shadowSizePx,
                                    )
                                    // The gesture ends once the drag starts; the platform drag
                                    // handles all further movement.
                                    break@PointerLoop
                                }
                            }

                            // The release counts even if another handler consumed it, so the loop
                            // cannot keep waiting after the finger lifts.
                            if (change.changedToUpIgnoreConsumed()) {
                                isTouchDown = false
                                break@PointerLoop
                            }
                        }

                    } finally {
                        // Runs on every exit, including release, drag start and cancellation of
                        // the gesture, so no long-press job or press overlay can outlive its
                        // gesture.
                        legacyLongPressJob.cancel()
                        showPressFeedback.value = false
                    }

                }
            }
            .dragAndDropTarget(
                shouldStartDragAndDrop = { startEvent ->
                    startEvent.toAndroidDragEvent().clipDescription
                        ?.hasMimeType("application/vnd.nebo_page") == true
                },
                target = dragAndDropTarget,
            )
            // The release that ends a long press (the press feedback still shown) is no tap.
            .combinedClickable(onClick = { if (!showPressFeedback.value) onItemClick(pageModel.pageKey) })
            .hoverHandCursor()
    ) {
        // The column lays out thumbnail and footer; the two AnimatedVisibility layers below cover
        // the whole tile.
        Box {
            Column {
                // The square thumbnail area; containers get 8 dp of padding around their cover.
                Box(
                    modifier = Modifier
                        .aspectRatio(1f)
                        .background(colorResource(id = R.color.grid_background))
                        .padding(if (pageModel.isContainer) 8.dp else 0.dp)
                        .semantics { contentDescription = "notes_page_thumbnail_$index" },
                    contentAlignment = Alignment.Center
                ) {
                    if (pageModel.isContainer) {
                        // Portrait covers keep their own width, while landscape covers fill the
                        // area's width.
                        Cover(
                            pageModel.coverData,
                            if (pageModel.isPortrait) {
                                Modifier
                            } else {
                                Modifier.fillMaxWidth()
                            },
                            false,
                        )
                    } else {
                        GridPageThumbnail(
                            thumbnailPath = thumbnailFile?.absolutePath,
                            childPageCount = pageModel.childPageCount,
                            backgroundColor = pageModel.backgroundColor,
                            type = pageModel.pageType,
                            isThumbnailMissing = isThumbnailMissing,
                            modifier = Modifier.align(Alignment.Center),
                        )
                    }
                    // Corruption, search-hit and error marks are drawn after the thumbnail, so
                    // they sit on top of it in separate corners or the center.
                    if (pageModel.isCorrupted) {
                        GridCorruptedState(modifier = Modifier.align(Alignment.TopEnd))
                    }
                    if (pageModel.hitCount > 0) {
                        GridSearchHitBadge(
                            count = pageModel.hitCount,
                            modifier = Modifier.align(Alignment.TopStart),
                        )
                    }
                    // Unsupported pages and pages with a missing language get a dimmed error icon
                    // over the center of the thumbnail.
                    if (!pageModel.isSupported || pageModel.isLanguageMissing) {
                        Icon(
                            painter = painterResource(R.drawable.ic_error),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .size(32.dp),
                            tint = MaterialTheme.colorScheme.onSurface.copy(alpha = ContentAlpha.disabled),
                        )
                    }
                }
                // The footer has a fixed 64 dp height, so tiles in a row line up whatever the
                // title length.
                Box(
                    modifier = Modifier
                        .height(64.dp)
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.grid_background))
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterVertically)
                    ) {
                        GridPageTitle(
                            title = pageModel.title,
                            fileExtension = fileExtension,
                            onClick = { onTitleClick(pageModel.pageKey) },
                        )
                        GridPageMeta(pageModel)
                    }
                }
            }
            AnimatedVisibility(
                modifier = Modifier.matchParentSize(),
                visible = pageModel.isSelected,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                GridSelectionState()
            }
            AnimatedVisibility(
                modifier = Modifier.matchParentSize(),
                visible = showPressFeedback.value && !pageModel.isSelected,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                GridPressState()
            }
        }
    }

}

@Composable
private fun GridPageTitle(
    title: String,
    fileExtension: String? = null,
    onClick: (() -> Unit)? = null
) {
    val extensionColor = MaterialTheme.colorScheme.onSurface.copy(alpha = ContentAlpha.disabled)
    val annotatedTitle = buildAnnotatedString {
        // An empty title falls back to the untitled string; the extension, if any, is appended in
        // a dimmed span.
        append(title.ifEmpty { stringResource(R.string.untitled_page) })
        fileExtension?.let {
            withStyle(SpanStyle(color = extensionColor)) { append(it) }
        }
    }
    Text(
        text = annotatedTitle,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 2,
        style = MaterialTheme.typography.bodyMedium,
        modifier = if (onClick != null) {
            Modifier
                .clickable(onClick = onClick)
                .hoverHandCursor()
        } else {
            Modifier
        },
    )
}

@Composable
private fun GridPageMeta(pageModel: PageModel) {
    val context = LocalContext.current
    // Branch order sets precedence: unsupported, then missing language, then empty non-container,
    // then a date with a detail string. An unsupported page that is also empty therefore shows the
    // update-required text.
    val meta = when {
        !pageModel.isSupported -> stringResource(R.string.grid_view_page_item_update_required)
        pageModel.isLanguageMissing -> stringResource(R.string.grid_view_page_item_missing_language)
        !pageModel.isContainer && pageModel.isEmpty ->
            stringResource(R.string.grid_view_page_item_no_content)

        // A nonzero dateDetailsRes is a format string that wraps the short date; zero falls
        // through to the full timestamp format.
        pageModel.dateDetailsRes != 0 -> stringResource(
            pageModel.dateDetailsRes,
            CommonUtils.formatTimestampToSimpleDateString(context, pageModel.dateToDisplay)
        )

        else -> CommonUtils.formatTimestampToString(context, pageModel.dateToDisplay)
    }
    Text(
        text = meta,
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = ContentAlpha.disabled),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.labelMedium,
    )
}

@Composable
private fun GridSearchHitBadge(count: Int, modifier: Modifier = Modifier) {
    // The first padding is the space outside the colored pill and the second is the space inside
    // it around the number.
    Box(
        modifier = modifier
            .padding(4.dp)
            .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = if (count > MAX_SEARCH_COUNT) {
                stringResource(R.string.search_ninety_nine)
            } else {
                count.toString()
            },
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

@Composable
private fun GridPageThumbnail(
    thumbnailPath: String?,
    childPageCount: Int,
    backgroundColor: Int,
    type: PageType,
    isThumbnailMissing: Boolean,
    modifier: Modifier = Modifier,
) {
    // PDF thumbnails appear only once a path exists, fading in when it does.
    if (type == PageType.PDF) {
        AnimatedVisibility(visible = thumbnailPath != null) {
            val strokeColor = Color.Black.copy(alpha = 0.16f)
            val isMultiPage = childPageCount > 1
            // For multi-page PDFs the white card drawn behind the image is rotated 4 degrees while
            // the image itself is turned back upright, so a tilted sheet shows behind it; single
            // pages use zero rotation and the card lines up exactly.
            AsyncImage(
                model = thumbnailPath,
                contentDescription = null,
                modifier = modifier
                    .padding(8.dp)
                    .border(
                        width = Dp.Hairline,
                        color = strokeColor,
                        shape = RectangleShape,
                    )
                    .rotate(degrees = if (isMultiPage) 4f else 0f)
                    .drawBehind {
                        // The hairline outline is drawn first, then the white fill, both sized to
                        // the image.
                        drawRect(
                            color = strokeColor,
                            size = size,
                            style = Stroke(width = Dp.Hairline.toPx()),
                        )
                        drawRect(
                            color = Color.White,
                            size = size,
                        )
                    }
                    .rotate(degrees = if (isMultiPage) -4f else 0f),
            )
        }
    } else {
        val isDarkTheme = isSystemInDarkTheme()
        // The page color is resolved for the current theme; a result of pure black is replaced by
        // a dedicated thumbnail color resource.
        val resolved = Color(resolveBackgroundColor(backgroundColor, isDarkTheme))
        val color = if (resolved == Color.Black) {
            colorResource(com.evtatec.nebo.common.R.color.black_thumbnail_background_special_case)
        } else {
            resolved
        }
        val thumbnailShape = RoundedCornerShape(16.dp)
        // Three quarters of the width, square and rounded, tinted with the page color; the image
        // and the empty placeholder use the same box.
        val placeholderModifier = modifier
            .fillMaxWidth(0.75f)
            .aspectRatio(1f)
            .clip(thumbnailShape)
            .background(color)
        if (thumbnailPath != null) {
            // Only RawContent pages get an inset around the image.
            val imagePadding = if (type == PageType.RawContent) {
                dimensionResource(R.dimen.grid_item_thumbnail_padding)
            } else {
                0.dp
            }
            AsyncImage(
                model = thumbnailPath,
                contentDescription = null,
                modifier = placeholderModifier.padding(imagePadding),
            )
        } else {
            // Without a path, a colored square keeps the tile's shape.
            Spacer(placeholderModifier)
        }
    }
    // The spinner uses the same modifier as the thumbnail, so it shares its alignment, and it
    // shows for every page type while the file is missing.
    AnimatedVisibility(
        visible = isThumbnailMissing,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        ThumbnailLoadingBadge()
    }
}

@Composable
private fun GridCorruptedState(modifier: Modifier) {
    // The caller's modifier sets the corner alignment, and the same modifier also starts each
    // icon's chain.
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        // The 48 dp triangle is the corner background; the 20 dp warning icon inset by 4 dp is
        // drawn over it.
        Icon(
            modifier = modifier.size(48.dp),
            tint = colorResource(R.color.corrupted_page_warning),
            imageVector = ImageVector.vectorResource(R.drawable.ic_top_triangle),
            contentDescription = null
        )
        Icon(
            modifier = modifier
                .padding(4.dp)
                .size(20.dp),
            tint = Color.White,
            imageVector = ImageVector.vectorResource(R.drawable.ic_warning),
            contentDescription = null
        )
    }
}

@Composable
private fun GridSelectionState() {
    // A 16 percent primary tint across the tile, with a check badge in the bottom end corner.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.16f))
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(8.dp)
                .size(24.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.primary),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                modifier = Modifier.size(16.dp),
                painter = painterResource(id = com.evtatec.nebo.common.R.drawable.ic_check),
                tint = MaterialTheme.colorScheme.onPrimary,
                contentDescription = null
            )
        }
    }
}

@Composable
private fun GridPressState() {
    // The same 16 percent tint as selection, but without the check badge.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = MaterialTheme.colorScheme.primary.copy(alpha = 0.16f)
            )
    )
}

@Composable
private fun ThumbnailLoadingBadge() {
    CircularProgressIndicator(
        color = MaterialTheme.colorScheme.onSurface
    )
}

/**
 * Starts the platform drag of a page once the finger moved past the touch slop: the clip data
 * carries the page key, which the folders of the side panel and the grid itself accept.
 */
private fun handleDragStart(
    view: android.view.View,
    event: PointerEvent,
    itemBoundsInWindow: Rect,
    pageKey: PageKey,
    onDragStarted: (PageKey) -> Unit,
    shadowSize: Int,
) {
    // The drag carries no local state and no flags; onDragStarted is called after the start
    // request returns.
    view.startDragAndDrop(DragPageClipDataHelper.getPageClipData(pageKey), NotesListShadowBuilder(shadowSize), null, 0)
    onDragStarted(pageKey)
}
