package com.evtatec.nebo.editing.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import com.evtatec.nebo.R
import com.evtatec.nebo.common.utils.resolveBackgroundColor
import com.evtatec.nebo.dms.core.model.SelectionState
import com.evtatec.nebo.editing.ChildPage
import com.evtatec.nebo.editing.ChildPageAction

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
