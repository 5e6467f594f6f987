/*
 * Draws one header row for a collection in a list and forwards every user action to the caller as
 * callbacks carrying the collection key; it changes no data itself. Two pieces of local state
 * drive the row: whether the overflow menu is open, and whether a notebook drag is hovering over
 * it. A drag-and-drop target, filtered by MIME type, sets the hover flag that tints the background
 * and reports dropped notebooks. A tap toggles expansion only for non-empty collections, and a
 * long press always reaches its callback.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.evtatec.nebo.dms.ui.compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.draganddrop.dragAndDropTarget
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.DragAndDropTarget
import androidx.compose.ui.draganddrop.toAndroidDragEvent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.evtatec.android.utils.ui.compose.hoverHandCursor
import com.evtatec.nebo.dms.DragNotebookClipDataHelper
import com.evtatec.nebo.dms.R
import com.evtatec.nebo.dms.ui.DmsListItem
import com.evtatec.snt.core.CollectionKey
import com.evtatec.snt.core.NotebookKey

@Composable
fun CollectionHeaderItem(
    item: DmsListItem.CollectionHeader,
    onToggleExpansion: (CollectionKey) -> Unit,
    onRenameCollection: (CollectionKey) -> Unit,
    onDeleteCollection: (CollectionKey) -> Unit,
    onNewFolderInCollection: (CollectionKey) -> Unit = {},
    onLongClick: () -> Unit = {},
    onNotebookDropped: (NotebookKey, CollectionKey) -> Unit = { _, _ -> },
    modifier: Modifier = Modifier,
) {
    // Kept with remember, so it survives recomposition; it is lost when the row leaves
    // composition, and the menu then shows closed.
    var menuExpanded by remember { mutableStateOf(false) }
    // Written only by the drop target's callbacks and read when choosing the background colour.
    var isDropTarget by remember { mutableStateOf(false) }

    // Animates between 0 and 90 degrees as the expanded flag changes, turning the chevron a
    // quarter turn instead of swapping icons.
    val arrowRotation by animateFloatAsState(
        targetValue = if (item.isExpanded) 90f else 0f,
        label = "arrowRotation",
    )

    val collectionKey = item.collectionKey
    // Keyed on the collection key, so one target object is reused across recompositions and a new
    // one is built only when the row shows a different collection. Its callbacks use the item and
    // onNotebookDropped values from the composition that built it.
    val dropTarget = remember(collectionKey) {
        object : DragAndDropTarget {
            override fun onStarted(event: DragAndDropEvent) {}

            override fun onEntered(event: DragAndDropEvent) {
                isDropTarget = true
            }
            override fun onExited(event: DragAndDropEvent) {
                isDropTarget = false
            }

            /**
             * The helper reads a notebook key from the platform clip data. When it returns null,
             * no callback fires, but the drop is still reported as handled with true, and the
             * highlight is cleared in both cases.
             */
            override fun onDrop(event: DragAndDropEvent): Boolean {
                val notebookKey = DragNotebookClipDataHelper.getNotebookPath(event.toAndroidDragEvent().clipData)
                notebookKey?.let { onNotebookDropped(it, item.collectionKey) }
                isDropTarget = false
                return true
            }

            /**
             * Clears the highlight even when the drag ends somewhere else without an exit event
             * first, so the tint cannot stay on.
             */
            override fun onEnded(event: DragAndDropEvent) {
                isDropTarget = false
            }
        }
    }

    // While a compatible drag hovers, the row uses the primary colour at 20% alpha; otherwise it
    // uses the plain surface colour.
    val backgroundColor =
        if (isDropTarget) {
            MaterialTheme.colorScheme.primary.copy(alpha = 0.2f)
        } else {
            MaterialTheme.colorScheme.surface
        }

    // The shouldStartDragAndDrop filter accepts only drags whose clip description exists and
    // declares the notebook MIME type. Other drags never reach dropTarget, so they neither
    // highlight the row nor trigger onDrop.
    val headerModifier =
        modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(backgroundColor)
            .dragAndDropTarget(
                shouldStartDragAndDrop = { event ->
                    val clipDescription = event.toAndroidDragEvent().clipDescription
                    clipDescription != null
                        && clipDescription.hasMimeType("application/vnd.nebo_notebook")
                },
                target = dropTarget,
            )

    // Clicks on an empty collection do nothing, so it can never be toggled open. The long press is
    // not gated this way.
    Row(
        modifier =
            headerModifier
                .combinedClickable(
                    onLongClick = onLongClick,
                    onClick = { if (!item.isEmpty) onToggleExpansion(item.collectionKey) },
                ).hoverHandCursor(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(modifier = Modifier.width(12.dp))

        // Empty collections get a blank 24dp spacer in place of the chevron. The name then starts
        // 48dp in (12 + 24 + 12) on every header, with or without an arrow.
        if (!item.isEmpty) {
            Icon(
                painter = painterResource(R.drawable.chevron_right),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .rotate(arrowRotation),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        } else {
            Spacer(modifier = Modifier.size(24.dp))
        }

        Spacer(modifier = Modifier.width(12.dp))

        // The weight takes all width left after the fixed spacers and the menu button, which
        // pushes the button to the trailing edge. Long names are cut to one line with an ellipsis.
        Text(
            text = item.name,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        // Hide the options menu for search results
        if (!item.isSearch) {
            // The DropdownMenu is placed inside this Box with the button, so the menu opens
            // anchored at the button's position.
            Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                IconButton(onClick = { menuExpanded = true }, modifier = Modifier.hoverHandCursor()) {
                    Icon(
                        painter = painterResource(R.drawable.ic_more_vert),
                        contentDescription = "Collection options",
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }

                DropdownMenu(
                    expanded = menuExpanded,
                    onDismissRequest = { menuExpanded = false },
                    shape = RoundedCornerShape(16.dp)
                ) {
                    // Each menu item closes the menu before calling its callback, so the menu is
                    // already closed if the callback changes the list or opens a dialog.
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.rename_collection)) },
                        onClick = {
                            menuExpanded = false
                            onRenameCollection(item.collectionKey)
                        },
                        modifier = Modifier.hoverHandCursor(),
                        leadingIcon = {
                            Icon(
                                painter = painterResource(R.drawable.ic_edit),
                                contentDescription = null,
                            )
                        },
                    )
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.delete_collection)) },
                        onClick = {
                            menuExpanded = false
                            onDeleteCollection(item.collectionKey)
                        },
                        modifier = Modifier.hoverHandCursor(),
                        leadingIcon = {
                            Icon(
                                painter = painterResource(R.drawable.ic_delete),
                                contentDescription = null,
                            )
                        },
                    )
                    // This entry is always shown. When the caller supplies no callback, the
                    // default one does nothing, so a tap only closes the menu.
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.new_folder_in_collection)) },
                        onClick = {
                            menuExpanded = false
                            onNewFolderInCollection(item.collectionKey)
                        },
                        modifier = Modifier.hoverHandCursor(),
                        leadingIcon = {
                            Icon(
                                painter = painterResource(R.drawable.ic_folder_add),
                                contentDescription = null,
                            )
                        },
                    )
                }
            }
        }

        // A small trailing gap keeps the button off the row's end edge, whether or not the menu is
        // shown.
        Spacer(modifier = Modifier.width(4.dp))
    }
}
