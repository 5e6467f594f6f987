/*
 * Builds the trash screen, which shows the folder's trashed pages under a top bar that a
 * selection-mode bar fades in over. TrashPanel reads everything from TrashViewModel and sends user
 * actions back to it as calls. Deletion can be started three ways: the "delete all" menu entry,
 * the selection bar's Delete action, or a count emitted on the view model's
 * deleteSelectedPagesRequested flow. All three set the one deleteConfirmation state, and the
 * matching view model method runs only when the user confirms the dialog. TrashTopBar draws the
 * folder title, the optional back icon and the overflow actions.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.evtatec.nebo.trash.ui.compose

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronLeft
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evtatec.android.utils.ScreenUtils
import com.evtatec.android.utils.ui.compose.ShowPolicy
import com.evtatec.android.utils.ui.compose.ToolbarAction
import com.evtatec.android.utils.ui.compose.ToolbarActions
import com.evtatec.android.utils.ui.compose.hoverHandCursor
import com.evtatec.nebo.R
import com.evtatec.nebo.trash.TrashViewModel
import com.evtatec.nebo.trash.TrashedPagesUIState

/**
 * Hosts the confirmation dialog, the stacked top bars and the page pane. Long-pressing a page
 * turns selection mode on before toggling that page, so the first long press also selects it.
 */
@Composable
fun TrashPanel(
    onNavigationIconClick: () -> Unit,
    showNavigationIcon: Boolean,
    trashViewModel: TrashViewModel,
    modifier: Modifier = Modifier,
) {
    // Until the LiveData emits, state is a default-constructed TrashedPagesUIState, so the first
    // frame renders whatever that class defaults to.
    val state by trashViewModel.trashedPagesState.observeAsState(TrashedPagesUIState())
    // Holds the page count for the dialog message and the deletion to run on confirm. While it is
    // non-null the dialog is shown, and setting it to null hides it. It is kept with remember, not
    // rememberSaveable, so a pending confirmation is lost if the activity is recreated.
    var deleteConfirmation by remember { mutableStateOf<Pair<Int, () -> Unit>?>(null) }

    // The current context must be an Activity itself, or this cast throws.
    val activity = LocalContext.current as Activity
    // Keyed on Unit, so the display metrics are handed to the view model once each time the panel
    // enters composition, not on every recomposition.
    LaunchedEffect(Unit) {
        trashViewModel.setThumbnailConfiguration(ScreenUtils.getFixedDisplayMetrics(activity))
    }

    // Collects for as long as the panel stays in composition and is cancelled when it leaves. A
    // new emission replaces any confirmation already pending.
    LaunchedEffect(Unit) {
        trashViewModel.deleteSelectedPagesRequested.collect {
            deleteConfirmation = it to trashViewModel::deleteSelectedPages
        }
    }

    // The count and action are unpacked here, so the dialog always runs whichever deletion set the
    // state most recently.
    deleteConfirmation?.let { (count, confirm) ->
        val provider = trashViewModel.cloudProvider
        // A non-blank cloud provider name selects the plural message that names it. For example, a
        // count of 3 with a non-blank provider picks that plural's quantity form for 3 and passes
        // the provider as its format argument.
        val message = if (provider.isNotBlank()) {
            pluralStringResource(
                id = R.plurals.delete_trashed_pages_with_cloud,
                count = count,
                provider
            )
        } else {
            pluralStringResource(
                id = R.plurals.delete_trashed_pages_no_cloud,
                count = count
            )
        }

        // Tapping outside the dialog, Cancel or Delete all clear the state. Delete runs the stored
        // action before clearing it.
        AlertDialog(
            onDismissRequest = { deleteConfirmation = null },
            confirmButton = {
                TextButton(onClick = {
                    confirm()
                    deleteConfirmation = null
                }) { Text(stringResource(id = R.string.delete)) }
            },
            dismissButton = {
                TextButton(onClick = { deleteConfirmation = null }) { Text(stringResource(id = R.string.cancel)) }
            },
            title = {
                Text(stringResource(id = R.string.delete_dialog_title))
            },
            text = { Text(message) }
        )
    }

    // Inside the top bar Box, the selection bar is drawn after TrashTopBar, so while it is visible
    // it covers the normal bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            Box {
                // The delete-all count is read from state.pages.size at click time, so the dialog
                // reports the number of pages currently listed.
                TrashTopBar(
                    state = state,
                    trashViewModel = trashViewModel,
                    onNavigationIconClick = onNavigationIconClick,
                    showNavigationIcon = showNavigationIcon,
                    onSelect = {
                        trashViewModel.activatePagesSelectionMode(true)
                    },
                    onRestoreAll = {
                        trashViewModel.restoreAllPages()
                    },
                    onDeleteAll = {
                        deleteConfirmation = state.pages.size to trashViewModel::deleteAllPages
                    }
                )
                // Follows isSelectionMode from the observed state. Closing the bar turns selection
                // mode off through the view model, which then hides it here.
                AnimatedVisibility(
                    visible = state.selectionModeState.isSelectionMode,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    // Delete is held back for confirmation with selectedPagesCount read at click
                    // time. Every other action goes straight to handleSelectionAction.
                    TrashSelectionModeTopBar(
                        state = state.selectionModeState,
                        onClose = {
                            trashViewModel.activatePagesSelectionMode(false)
                        },
                        onAction = { action ->
                            when (action) {
                                // This branch sets the same deleteConfirmation state used for
                                // delete all, so the same dialog confirms it.
                                SelectionAction.Delete -> {
                                    deleteConfirmation =
                                        trashViewModel.selectedPagesCount to trashViewModel::deleteSelectedPages
                                }

                                else -> handleSelectionAction(action, trashViewModel)
                            }
                        }
                    )
                }
            }
        },
        // Content gets no window insets
        contentWindowInsets = WindowInsets(left = 0)
    ) { innerPadding ->
        TrashedPagesPane(
            trashViewModel = trashViewModel,
            onPageClick = trashViewModel::togglePageSelection,
            onPageLongClick = { page ->
                trashViewModel.activatePagesSelectionMode(true)
                trashViewModel.togglePageSelection(page)
            },
            onThumbnailNeeded = trashViewModel::requestThumbnail,
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        )
    }
}

/**
 * Renders the normal top bar. The screen owns confirmation and selection logic and passes them in
 * as callbacks, so this bar only reports clicks.
 */
@Composable
private fun TrashTopBar(
    state: TrashedPagesUIState,
    trashViewModel: TrashViewModel,
    onNavigationIconClick: () -> Unit,
    showNavigationIcon: Boolean,
    onSelect: () -> Unit,
    onRestoreAll: () -> Unit,
    onDeleteAll: () -> Unit,
) {
    // When the trash is empty, this disables all three overflow entries (select, restore all,
    // delete all) at once.
    val hasPages = state.pages.isNotEmpty()
    // The container color is copied from the theme background, so the bar blends with the screen
    // instead of using the default app bar color.
    TopAppBar(
        title = { Text(state.folderName) },
        navigationIcon = {
            AnimatedVisibility(visible = showNavigationIcon) {
                // The test tag is used to find this back button in UI tests. The icon animates in
                // and out as showNavigationIcon changes.
                IconButton(
                    onClick = onNavigationIconClick,
                    modifier = Modifier
                        .hoverHandCursor()
                        .testTag("main_screen_side_panel_handle")
                ) {
                    // The content description comes from a string resource, so screen readers
                    // announce it in the user's language.
                    Icon(
                        imageVector = Icons.Outlined.ChevronLeft,
                        contentDescription = stringResource(id = R.string.back_content_description)
                    )
                }
            }
        },
        actions = {
            TrashDisplayMode(trashViewModel = trashViewModel)
            // Width of the display mode toggle plus the navigation icon when shown
            val actionsWidth = (if (showNavigationIcon) 48.dp else 0.dp) + 96.dp
            ToolbarActions(
                listOf(
                    ToolbarAction(
                        label = stringResource(id = R.string.app_more_menu_select),
                        showPolicy = ShowPolicy.Never,
                        enabled = hasPages,
                        onClick = onSelect,
                    ),
                    ToolbarAction(
                        label = stringResource(id = R.string.trash_recover_all_notes),
                        showPolicy = ShowPolicy.Never,
                        enabled = hasPages,
                        onClick = onRestoreAll,
                    ),
                    ToolbarAction(
                        label = stringResource(id = R.string.trash_delete_all_notes),
                        showPolicy = ShowPolicy.Never,
                        enabled = hasPages,
                        onClick = onDeleteAll,
                    ),
                ),
                reservedWidth = actionsWidth
            )
        },
        colors = TopAppBarDefaults.topAppBarColors().copy(
            containerColor = MaterialTheme.colorScheme.background
        )
    )
}
