/*
 * Shows the main content area, crossfading between the notes, trash and settings panels by screen
 * kind, with a discoverability tooltip drawn over them. The library view model's open notebook key
 * drives the notes view model: a key opens that folder and null closes it. On first composition
 * the last opened folder from the library repository is opened as well. The notes panel reports
 * its floating button bounds into local state, which the tooltip uses as its anchor. Leaving the
 * notebooks screen collapses the add-note menu.
 */
package com.evtatec.nebo.main.ui.compose.content

import android.graphics.Rect
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.evtatec.nebo.discoverability.ui.compose.DiscoverabilityTooltip
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.nebo.dms.core.LibraryViewModel
import com.evtatec.nebo.main.MainViewModel
import com.evtatec.nebo.main.ui.compose.ContentScreen
import com.evtatec.nebo.note.NotesViewModel
import com.evtatec.nebo.note.ui.compose.NotesPanel
import com.evtatec.nebo.settings.ui.compose.SettingsDetailPane
import com.evtatec.nebo.trash.TrashViewModel
import com.evtatec.nebo.trash.ui.compose.TrashPanel
import com.evtatec.snt.core.PageKey

@Composable
fun ContentPanel(
    contentScreen: ContentScreen,
    isSideBySide: Boolean,
    isSidePanelOpen: Boolean,
    onNavigationIconClicked: () -> Unit,
    onImport: () -> Unit,
    onExport: () -> Unit,
    onShareSelection: (PageKey) -> Unit = {},
    showNavigationIcon: Boolean,
    onDragAtLeftEdge: () -> Unit = {},
    modifier: Modifier = Modifier,
    mainViewModel: MainViewModel,
    notesViewModel: NotesViewModel = viewModel<NotesViewModel>(factory = NotesViewModel.Factory),
    trashViewModel: TrashViewModel = viewModel<TrashViewModel>(factory = TrashViewModel.factory),
    libraryViewModel: LibraryViewModel = viewModel<LibraryViewModel>(factory = LibraryViewModel.Factory),
) {
    val openNotebookKeyState = libraryViewModel.openNotebookKey.observeAsState()
    // Keyed on the observed value, so the effect reruns on every change of the key, including a
    // change to null. It also runs at first composition, so a null value there calls closeFolder.
    LaunchedEffect(openNotebookKeyState.value) {
        if (openNotebookKeyState.value != null) {
            //open notebook
            notesViewModel.openFolder(openNotebookKeyState.value!!)
        } else {
            //closed notebook
            notesViewModel.closeFolder()
        }
    }

    val context = LocalContext.current
    // Keyed on Unit, so it runs once each time this composable enters composition. The cast throws
    // ClassCastException unless the application class implements LibraryRepository.Provider.
    LaunchedEffect(Unit) {
        val lastOpenedFolderKey = (context.applicationContext as LibraryRepository.Provider)
            .provideLibraryRepository()
            .getLastOpenedFolderKey()
        if (lastOpenedFolderKey != null) {
            notesViewModel.openFolder(
                lastOpenedFolderKey
            )
        }
    }

    // Tooltip state and the bounds of its anchor
    val tooltipState = mainViewModel.discoveryTooltip.observeAsState()
    // Held with remember so the bounds survive recomposition. They stay null until NotesPanel
    // reports its button position, and keep the last reported value while another screen is shown.
    val tooltipAnchorBounds = remember { mutableStateOf<Rect?>(null) }

    // Screen type key used as the Crossfade target
    val screenKey = when (contentScreen) {
        // Mapping the screen to a plain string means Crossfade animates only when the kind of
        // screen changes. Two Settings screens with different destinations give the same key, so
        // moving between them does not fade.
        ContentScreen.Notebooks -> "notebooks"
        ContentScreen.Trash -> "trash"
        is ContentScreen.Settings -> "settings"
    }

    // Collapse the add-note menu when not on notebooks
    LaunchedEffect(screenKey) {
        // Runs at first composition and on every key change. On the notebooks key it does nothing.
        if (screenKey != "notebooks") {
            notesViewModel.collapseAddNoteMenu()
        }
    }

    // Box stacks its children, so the tooltip drawn after the Crossfade lies above the panels. The
    // caller's modifier goes to each panel, not to this Box.
    Box(modifier = Modifier.fillMaxWidth()) {
        // Content screens
        Crossfade(
            targetState = screenKey,
            animationSpec = tween(delayMillis = 50)
        ) { key ->
            when (key) {
                "notebooks" ->
                    NotesPanel(
                        mainViewModel = mainViewModel,
                        notesViewModel = notesViewModel,
                        onNavigationIconClicked = onNavigationIconClicked,
                        showNavigationIcon = showNavigationIcon,
                        onImport = onImport,
                        onExport = onExport,
                        onShareSelection = onShareSelection,
                        onDragAtLeftEdge = onDragAtLeftEdge,
                        modifier = modifier,
                        onFabPositioned = { tooltipAnchorBounds.value = it },
                    )

                "trash" ->
                    TrashPanel(
                        onNavigationIconClick = onNavigationIconClicked,
                        showNavigationIcon = showNavigationIcon,
                        trashViewModel = trashViewModel,
                        modifier = modifier,
                    )

                "settings" -> {
                    // While Crossfade still shows the outgoing settings content, contentScreen may
                    // already be another screen. The safe cast then gives null and this branch
                    // draws nothing.
                    val settings = contentScreen as? ContentScreen.Settings
                    // Back is intercepted at the root only in single-pane mode with the side panel
                    // closed. For example, isSideBySide false and isSidePanelOpen false gives
                    // true.
                    settings?.destination?.let { destination ->
                        SettingsDetailPane(
                            destination = destination,
                            onNavigationIconClicked = onNavigationIconClicked,
                            showNavigationIcon = showNavigationIcon,
                            interceptBackAtRoot = !isSideBySide && !isSidePanelOpen,
                            onReopenCategoryList = { mainViewModel.openSidePanel() },
                            modifier = modifier,
                        )
                    }
                }
            }
        }

        // Discoverability tooltip
        DiscoverabilityTooltip(
            state = tooltipState.value,
            targetRect = tooltipAnchorBounds.value,
            onTooltipDismissed = { mainViewModel.dismissCurrentTooltip() },
        )
    }
}
