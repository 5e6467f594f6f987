/*
 * Draws the trash screen's list of trashed pages with Jetpack Compose, and forwards user events to
 * callbacks passed in by the caller. TrashedPagesPane observes the view model's trashedPagesState
 * and hands its fields to TrashedPagesPaneContent. That function crossfades between an empty-state
 * message and a header followed by a grid or list of TrashedPageItem cards, picked by displayMode.
 * Each card shows a cover, a thumbnail or just a background, a title and a date, with overlays for
 * corrupted and selected pages. TrashDisplayMode reads the same state to show a button that asks
 * the view model to switch the display mode.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.evtatec.nebo.trash.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.evtatec.android.utils.ui.compose.hoverHandCursor
import com.evtatec.nebo.R
import com.evtatec.nebo.common.CommonUtils
import com.evtatec.nebo.common.R as CommonR
import com.evtatec.nebo.common.utils.resolveBackgroundColor
import com.evtatec.nebo.dms.core.model.PageModel
import com.evtatec.nebo.note.DisplayMode
import com.evtatec.nebo.note.ui.compose.Cover
import com.evtatec.nebo.note.ui.compose.coverData
import com.evtatec.nebo.note.ui.compose.isPortrait
import com.evtatec.nebo.trash.TrashViewModel
import com.evtatec.nebo.trash.TrashedPagesUIState
import com.evtatec.nebo.ui.compose.component.EmptyState
import com.evtatec.snt.dms.PageType
import java.io.File
import kotlinx.collections.immutable.ImmutableList

@Composable
fun TrashedPagesPane(
    trashViewModel: TrashViewModel,
    onPageClick: (PageModel) -> Unit,
    onPageLongClick: (PageModel) -> Unit,
    onThumbnailNeeded: (PageModel) -> Unit,
    modifier: Modifier = Modifier
) {
    // Until the LiveData emits, the default TrashedPagesUIState() is drawn, so the first frame
    // renders whatever that constructor defaults to.
    val state by trashViewModel.trashedPagesState.observeAsState(TrashedPagesUIState())
    Box(modifier) {
        TrashedPagesPaneContent(
            pages = state.pages,
            displayMode = state.displayMode,
            remainingPagesCount = state.remainingPagesCount,
            isTrashEmpty = state.isTrashEmpty,
            onPageClick = onPageClick,
            onPageLongClick = onPageLongClick,
            onThumbnailNeeded = onThumbnailNeeded
        )
        // Declared after the content in the same Box, so the spinner is drawn on top of the pages,
        // centred over the whole pane, rather than replacing them.
        if (state.showProgress) {
            CircularProgressIndicator(Modifier.fillMaxSize().wrapContentSize(Alignment.Center))
        }
    }
}

@Composable
fun TrashedPagesPaneContent(
    pages: ImmutableList<PageModel>,
    displayMode: DisplayMode,
    remainingPagesCount: Int,
    isTrashEmpty: Boolean,
    onPageClick: (PageModel) -> Unit,
    onPageLongClick: (PageModel) -> Unit,
    onThumbnailNeeded: (PageModel) -> Unit
) {
    // The crossfade switches on whether this pane has any pages, not on isTrashEmpty. isTrashEmpty
    // only chooses the message: no pages here with other items still in the trash gives the
    // empty-folder text, and no pages with an empty trash gives the empty-trash text.
    Crossfade(
        targetState = pages.isEmpty(),
        label = "empty state crossfade"
    ) { showEmptyState ->
        if (showEmptyState) EmptyState(
            imageRes = CommonR.drawable.ic_delete_outline,
            message = stringResource(
                if (isTrashEmpty) R.string.trash_empty_state_message else R.string.trashed_pages_empty_folder_message
            )
        ) else Column(
            modifier = Modifier.padding(vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The trashed count is simply the number of pages shown, while the remaining count
            // comes from the UI state.
            NotebookDescription(
                modifier = Modifier.padding(start = 8.dp),
                trashedPagesCount = pages.size,
                remainingPagesCount = remainingPagesCount
            )
            when (displayMode) {
                DisplayMode.Grid -> TrashedPagesGrid(pages, onPageClick, onPageLongClick, onThumbnailNeeded)
                DisplayMode.List -> TrashedPagesList(pages, onPageClick, onPageLongClick, onThumbnailNeeded)
            }
        }
    }
}

@Composable
fun TrashedPagesGrid(
    pages: ImmutableList<PageModel>,
    onPageClick: (PageModel) -> Unit,
    onPageLongClick: (PageModel) -> Unit,
    onThumbnailNeeded: (PageModel) -> Unit
) {
    // Items are laid out in columns sized by GridAutoFit with 240 dp, with 8 dp padding around the
    // grid and 8 dp gaps between cells.
    LazyVerticalGrid(
        columns = GridAutoFit(240.dp),
        contentPadding = PaddingValues(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // No key is given here, so each grid cell's remembered state, including the thumbnail
        // LaunchedEffect, belongs to its position rather than to a page. The list variant below
        // keys items by page uuid.
        items(count = pages.size) { index ->
            TrashedPageItem(
                pageModel = pages[index],
                onPageClick = onPageClick,
                onPageLongClick = onPageLongClick,
                onThumbnailNeeded = onThumbnailNeeded
            )
        }
    }
}

@Composable
fun TrashDisplayMode(modifier: Modifier = Modifier, trashViewModel: TrashViewModel) {
    val state by trashViewModel.trashedPagesState.observeAsState(TrashedPagesUIState())
    // The click only calls toggleTrashDisplayMode. The new icon appears once the view model
    // publishes the changed displayMode through the same state, which also switches the pane
    // between grid and list.
    DisplayModeButton(modifier, state.displayMode.iconResource, trashViewModel::toggleTrashDisplayMode)
}

@Composable
fun TrashedPagesList(
    pages: ImmutableList<PageModel>,
    onPageClick: (PageModel) -> Unit,
    onPageLongClick: (PageModel) -> Unit,
    onThumbnailNeeded: (PageModel) -> Unit
) {
    LazyColumn {
        items(
            count = pages.size,
            key = { index -> pages[index].pageKey.uuid() }
        ) { index ->
            TrashedPageItem(
                pageModel = pages[index],
                onPageClick = onPageClick,
                onPageLongClick = onPageLongClick,
                onThumbnailNeeded = onThumbnailNeeded
            )
        }
    }
}

@Composable
private fun NotebookDescription(
    modifier: Modifier = Modifier,
    trashedPagesCount: Int,
    remainingPagesCount: Int
) {
    // The count picks the plural form, and the same count is passed as the format argument, so the
    // number appears in the text.
    val trashedPagesStatus = pluralStringResource(
        id = R.plurals.trashed_notebook_detail_deleted_notes,
        count = trashedPagesCount,
        formatArgs = arrayOf(trashedPagesCount)
    )
    val remainingPagesStatus = pluralStringResource(
        id = R.plurals.trashed_folder_detail_remaining_pages,
        count = remainingPagesCount,
        formatArgs = arrayOf(remainingPagesCount)
    )
    val contentColor = MaterialTheme.colorScheme.onSurface.copy(alpha = ContentAlpha.disabled)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(id = CommonR.drawable.ic_delete_outline),
            contentDescription = "",
            tint = contentColor
        )
        // The two resolved phrases are joined with one space into a single line, both drawn in the
        // dimmed onSurface colour.
        Text(
            text = "$trashedPagesStatus $remainingPagesStatus",
            color = contentColor,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

@Composable
private fun PageTitle(title: String, extension: String? = null) {
    val contentColor = MaterialTheme.colorScheme.onSurface.copy(alpha = ContentAlpha.disabled)
    val pageTitle = buildAnnotatedString {
        // An empty title is shown as the untitled-page placeholder, while the alpha below still
        // checks the original empty title.
        append(title.ifEmpty { stringResource(R.string.untitled_page) })
        extension?.let {
            // Only the extension gets the dimmed colour. For example, title "Report" with ".pdf"
            // shows "Report" at full strength and ".pdf" dimmed.
            withStyle(SpanStyle(color = contentColor)) { append(it) }
        }
    }
    Text(
        text = pageTitle,
        modifier = Modifier.alpha(if (title.isEmpty()) ContentAlpha.disabled else 1f),
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = MaterialTheme.typography.bodySmall
    )
}

@Composable
private fun FormattedModificationDate(timestamp: Long) {
    // Date formatting is left to CommonUtils with the current Context, so the text follows
    // whatever that helper produces for the device.
    val formattedDate = CommonUtils.formatTimestampToString(LocalContext.current, timestamp)
    val contentColor = MaterialTheme.colorScheme.onSurface.copy(alpha = ContentAlpha.disabled)
    Text(
        text = formattedDate,
        color = contentColor,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.labelMedium
    )
}

@Composable
internal fun TrashedPageItem(
    pageModel: PageModel,
    onPageClick: (PageModel) -> Unit,
    onPageLongClick: (PageModel) -> Unit,
    onThumbnailNeeded: (PageModel) -> Unit,
    modifier: Modifier = Modifier
) {
    // The selected colour is used at full alpha for the border. The unselected onSurface colour is
    // used at 0.1 alpha, set in the border below.
    val selectionColor = when {
        pageModel.isSelected -> MaterialTheme.colorScheme.primary
        else -> MaterialTheme.colorScheme.onSurface
    }

    // A thumbnail is requested only for readable pages whose thumbnail file is missing
    val isNeedLoad = !pageModel.isCorrupted &&
        pageModel.thumbnailFile?.absolutePath.let { !File(it.orEmpty()).isFile }
    if (isNeedLoad) {
        // Keyed on the page key and thumbnail file, the request runs once when the item enters
        // composition needing a thumbnail, and again only if either key changes while it is still
        // missing, not on every recomposition.
        LaunchedEffect(pageModel.pageKey, pageModel.thumbnailFile) {
            onThumbnailNeeded(pageModel)
        }
    }

    Card(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .combinedClickable(
                onLongClick = { onPageLongClick(pageModel) },
                onClick = { onPageClick(pageModel) }
            )
            .hoverHandCursor(),
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(
            width = Dp.Hairline,
            color = selectionColor.copy(alpha = if (pageModel.isSelected) 1f else 0.1f)
        ),
        elevation = CardDefaults.elevatedCardElevation(
            defaultElevation = 0.dp
        )
    ) {
        Box(Modifier) {
            Column {
                // Square preview area. PDF pages and containers get the grid background, and other
                // pages get the page-item background.
                Box(
                    modifier = Modifier
                        .aspectRatio(ratio = 1f)
                        .background(
                            colorResource(
                                id = when (pageModel.pageType) {
                                    PageType.PDF -> {
                                        R.color.grid_background
                                    }

                                    else -> {
                                        if (pageModel.isContainer) R.color.grid_background
                                        else R.color.grid_view_page_item_background
                                    }
                                }
                            )
                        )
                        .padding(if (pageModel.isContainer) 8.dp else 0.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Precedence: a container shows its cover, sized to its own width when
                    // portrait and to the full width otherwise; a non-container with content shows
                    // its thumbnail; an empty non-container shows only the background.
                    if (pageModel.isContainer) {
                        Cover(
                            pageModel.coverData,
                            if (pageModel.isPortrait) Modifier else Modifier.fillMaxWidth(),
                            false
                        )
                    } else if (!pageModel.isEmpty) {
                        Thumbnail(
                            thumbnailFile = pageModel.thumbnailFile?.absolutePath,
                            backgroundColor = pageModel.backgroundColor,
                            pageType = pageModel.pageType,
                            childPageCount = pageModel.childPageCount,
                            isLoading = isNeedLoad,
                            modifier = Modifier.align(Alignment.Center)
                        )
                    }

                    // Drawn after the preview, so the warning badge sits on top of it in the
                    // top-end corner.
                    if (pageModel.isCorrupted) {
                        CorruptedState(
                            modifier = Modifier.align(Alignment.TopEnd)
                        )
                    }
                }

                // The info strip has a fixed 64 dp height, so cards keep the same height whatever
                // the title length, which is capped at two lines.
                Column(
                    modifier = Modifier
                        .height(64.dp)
                        .fillMaxWidth()
                        .background(colorResource(R.color.grid_view_page_item_info_background))
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    PageTitle(
                        title = pageModel.title,
                        extension = ".pdf".takeIf { pageModel.pageType == PageType.PDF }
                    )
                    FormattedModificationDate(pageModel.lastModificationDate)
                }
            }

            // matchParentSize makes the selection overlay cover both the square preview and the
            // info strip without changing the card's measured size.
            androidx.compose.animation.AnimatedVisibility(
                visible = pageModel.isSelected,
                modifier = Modifier.matchParentSize(),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                SelectionState()
            }
        }
    }
}

@Composable
private fun Thumbnail(
    thumbnailFile: String?,
    childPageCount: Int,
    backgroundColor: Int,
    pageType: PageType,
    isLoading: Boolean,
    modifier: Modifier = Modifier
) {
    when {
        // PDF thumbnails are drawn as a white page with a hairline frame. When there is more than
        // one child page, the white backing rect is drawn tilted by 4 degrees while the second
        // rotate turns the image back upright, so a tilted sheet shows behind it. With one child
        // page, both rotations are 0.
        thumbnailFile != null && pageType == PageType.PDF -> {
            val hairlineColor = Color.Black.copy(alpha = 0.16f)
            val isFolder = childPageCount > 1
            AsyncImage(
                model = thumbnailFile,
                contentDescription = null,
                modifier = modifier
                    .padding(8.dp)
                    .border(Dp.Hairline, hairlineColor, RectangleShape)
                    .rotate(if (isFolder) 4f else 0f)
                    .drawBehind {
                        drawRect(hairlineColor, style = Stroke(width = Dp.Hairline.toPx()))
                        // The white fill comes after the stroke, so it covers the inner part of
                        // the frame line, leaving only its outer edge visible.
                        drawRect(Color.White)
                    }
                    .rotate(if (isFolder) -4f else 0f)
            )
        }

        thumbnailFile != null -> {
            // The page's stored colour is resolved for the current light or dark system theme. A
            // result of exactly pure black is swapped for a dedicated resource colour.
            var resolvedBackgroundColor = Color(resolveBackgroundColor(backgroundColor, isSystemInDarkTheme()))
            if (resolvedBackgroundColor == Color.Black) {
                resolvedBackgroundColor = colorResource(CommonR.color.black_thumbnail_background_special_case)
            }
            AsyncImage(
                model = thumbnailFile,
                contentDescription = null,
                modifier = modifier
                    .aspectRatio(ratio = 1f)
                    .background(resolvedBackgroundColor)
                    .padding(
                        if (pageType == PageType.RawContent) dimensionResource(R.dimen.grid_item_thumbnail_padding)
                        else 0.dp
                    )
            )
        }
    }

    // The spinner is shown while a thumbnail is still needed, using the caller's modifier so it is
    // centred over the preview. With a null thumbnail path, nothing but this spinner is drawn.
    AnimatedVisibility(
        visible = isLoading,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        CircularProgressIndicator(color = MaterialTheme.colorScheme.onSurface)
    }
}

@Composable
private fun CorruptedState(modifier: Modifier) {
    // Both icons reuse the incoming modifier, which carries the parent's TopEnd alignment. Both
    // end up in the top-end corner: the 48 dp triangle and the 20 dp warning glyph inset by 4 dp.
    Box(modifier = modifier.fillMaxSize()) {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_top_triangle),
            contentDescription = null,
            modifier = modifier.size(48.dp),
            tint = colorResource(R.color.corrupted_page_warning)
        )
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_warning),
            contentDescription = null,
            modifier = modifier
                .padding(4.dp)
                .size(20.dp),
            tint = Color.White
        )
    }
}

@Composable
internal fun SelectionState() {
    // A 16 % primary tint fills the card, with a 24 dp primary circle holding a check mark placed
    // 8 dp in from the bottom-end corner.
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
                painter = painterResource(CommonR.drawable.ic_check),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = MaterialTheme.colorScheme.onPrimary
            )
        }
    }
}

@Composable
private fun DisplayModeButton(modifier: Modifier = Modifier, icon: Int, onButtonClicked: () -> Unit) {
    // The icon argument is a drawable resource id loaded as a vector, and hoverHandCursor is added
    // to the caller's modifier.
    IconButton(onClick = onButtonClicked, modifier = modifier.hoverHandCursor()) {
        Icon(
            imageVector = ImageVector.vectorResource(icon),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurface
        )
    }
}
