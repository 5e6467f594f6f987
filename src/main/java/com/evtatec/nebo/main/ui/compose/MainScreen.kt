/*
 * Builds the app's main screen: a content panel plus a side panel that sits beside the content on
 * wide windows and slides over it behind a scrim on narrow ones. MainScreen collects
 * MainViewModel's screen state and turns NotesViewModel's open-page events into activity launches.
 * It then picks one of two layouts from the measured width and passes the caller's callbacks down
 * to them. Both layouts animate the side panel's horizontal offset: it moves left past its own
 * width when closed and to zero when open. MainViewModel owns the open/closed flag, and the
 * layouts only read it and call toggleSidePanel or dismissSidePanel.
 */
package com.evtatec.nebo.main.ui.compose

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.evtatec.nebo.R
import com.evtatec.nebo.freemium.FreemiumLimitationTrigger
import com.evtatec.nebo.freemium.FreemiumLimitationViewModel
import com.evtatec.nebo.main.MainViewModel
import com.evtatec.nebo.main.ui.compose.content.ContentPanel
import com.evtatec.nebo.main.ui.compose.sidepanel.SidePanel
import com.evtatec.nebo.main.ui.compose.theme.NeboTheme
import com.evtatec.nebo.note.NotesViewModel
import com.evtatec.snt.core.CollectionKey
import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.core.PageKey
import kotlinx.coroutines.flow.filterNotNull

/**
 * Width at or above which the side-by-side layout is used; for example a 900dp window gets
 * side-by-side and a 700dp window gets the overlay layout.
 */
val SideBySideBreakpoint = 820.dp

/**
 * Only notesViewModel has a default, built through NotesViewModel.Factory for the current
 * ViewModel owner; the other two view models must be supplied by the caller.
 */
@Composable
fun MainScreen(
    onImport: () -> Unit,
    onExport: () -> Unit,
    onShareSelection: (PageKey) -> Unit = {},
    onNewFolder: () -> Unit,
    onNewCollection: () -> Unit,
    onFolderClicked: (NotebookKey) -> Unit,
    onSyncRequested: (NotebookKey) -> Unit,
    onRenameCollection: (CollectionKey) -> Unit,
    onDeleteCollection: (CollectionKey) -> Unit,
    onNewFolderInCollection: (CollectionKey) -> Unit = {},
    onEditFolder: (NotebookKey) -> Unit,
    onMoveToTrash: (List<NotebookKey>) -> Unit,
    onUnsupportedFolderClicked: () -> Unit,
    onPageDroppedOnFolder: (PageKey, NotebookKey) -> Unit,
    mainViewModel: MainViewModel,
    notesViewModel: NotesViewModel = viewModel(factory = NotesViewModel.Factory),
    freemiumLimitationViewModel: FreemiumLimitationViewModel,
) {
    // Lifecycle-aware collection, so state stops being collected while the host lifecycle is below
    // started.
    val state by mainViewModel.mainScreenState.collectAsStateWithLifecycle()
    // The cast throws ClassCastException unless the composition's context is a FragmentActivity,
    // so this screen must be hosted directly in one.
    val activity = LocalContext.current as FragmentActivity
    // Runs when the launched activity returns: it reads the page key from the result intent,
    // closes the open page, asks MainViewModel for the post-close rating filter, and then scrolls
    // back to the page.
    val editNotebookLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val intent = result.data
        // If the result carries no intent or no such extra, pageKey stays null and only the scroll
        // step is skipped; closing and the rating request still happen.
        val pageKey = intent?.getStringExtra("EditingActivity:PAGE_KEY_ARGUMENT")?.let { PageKey.deserialize(it) }
        notesViewModel.closePage()
        mainViewModel.requestPreRatingFilterAfterClosingANote()
        if (pageKey != null) {
            notesViewModel.requestScrollTo(pageKey)
        }
    }
    // Keyed on Unit, so the collection starts once and lives as long as this composable; the
    // LiveData becomes a flow, nulls are dropped, and each event goes to
    // MainScreenOpenPageCollector with the launcher and activity.
    LaunchedEffect(Unit) {
        notesViewModel.openPageEvent.asFlow().filterNotNull().collect(
            MainScreenOpenPageCollector(editNotebookLauncher, activity, notesViewModel)
        )
    }
    // Remembered per notesViewModel so both layouts receive the same lambda instance across
    // recompositions.
    val onDragMoved = remember(notesViewModel) {
        {
            notesViewModel.onDragMoved()
        }
    }
    // For SyncSettings the open call is handed to tryUsePremiumFeature as a callback instead of
    // being made directly; every other destination opens at once.
    val onSettingsCategorySelected = remember(mainViewModel, freemiumLimitationViewModel) {
        { destination: SidePanelDestination ->
            if (destination is SidePanelDestination.SyncSettings) {
                freemiumLimitationViewModel.tryUsePremiumFeature(
                    FreemiumLimitationTrigger.TRIGGER_SYNC_SETTING_INTERACTION,
                ) { mainViewModel.openSettingsCategory(destination) }
            } else {
                mainViewModel.openSettingsCategory(destination)
            }
        }
    }
    NeboTheme {
        BoxWithConstraints(modifier = Modifier
            .fillMaxSize()
            .testTag("main_screen_root")) {
            val sidePanelWidth = dimensionResource(id = R.dimen.side_panel_width)
            // maxWidth is the incoming width constraint in dp, so the mode follows the space this
            // screen is given, not the physical display.
            val isSideBySide = this.maxWidth >= SideBySideBreakpoint
            // Reports the mode once on first composition and again each time it flips across the
            // breakpoint, such as on rotation or window resize.
            LaunchedEffect(isSideBySide) {
                mainViewModel.onSideBySideChanged(isSideBySide)
            }

            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                if (isSideBySide) {
                    SideBySideLayout(
                        state = state,
                        model = mainViewModel,
                        onImport = onImport,
                        onExport = onExport,
                        onShareSelection = onShareSelection,
                        onNewFolder = onNewFolder,
                        onNewCollection = onNewCollection,
                        onFolderClicked = onFolderClicked,
                        onSyncRequested = onSyncRequested,
                        onRenameCollection = onRenameCollection,
                        onDeleteCollection = onDeleteCollection,
                        onNewFolderInCollection = onNewFolderInCollection,
                        onEditFolder = onEditFolder,
                        onMoveToTrash = onMoveToTrash,
                        onUnsupportedFolderClicked = onUnsupportedFolderClicked,
                        onPageDroppedOnFolder = onPageDroppedOnFolder,
                        onDragMoved = onDragMoved,
                        sidePanelWidth = sidePanelWidth,
                        onSettingsCategorySelected = onSettingsCategorySelected,
                    )
                } else {
                    // The explicit label reaches BoxWithConstraints' maxWidth from inside the
                    // inner Box's scope.
                    val availableWidth = this@BoxWithConstraints.maxWidth
                    OverlayLayout(
                        state = state,
                        model = mainViewModel,
                        onImport = onImport,
                        onExport = onExport,
                        onShareSelection = onShareSelection,
                        onNewFolder = onNewFolder,
                        onNewCollection = onNewCollection,
                        onFolderClicked = onFolderClicked,
                        onSyncRequested = onSyncRequested,
                        onRenameCollection = onRenameCollection,
                        onDeleteCollection = onDeleteCollection,
                        onNewFolderInCollection = onNewFolderInCollection,
                        onEditFolder = onEditFolder,
                        onMoveToTrash = onMoveToTrash,
                        onUnsupportedFolderClicked = onUnsupportedFolderClicked,
                        onPageDroppedOnFolder = onPageDroppedOnFolder,
                        onDragMoved = onDragMoved,
                        sidePanelWidth = if (availableWidth < 600.dp) availableWidth else sidePanelWidth,
                        onSettingsCategorySelected = onSettingsCategorySelected,
                    )
                }

                // Composed last inside the Box, so the dialogs are drawn above whichever layout is
                // showing.
                MainDialogs(freemiumLimitationViewModel = freemiumLimitationViewModel)
            }
        }
    }
}

/**
 * Wide-window layout: the content is narrowed and shifted right by the visible part of the side
 * panel instead of being covered by it.
 */
@Composable
private fun SideBySideLayout(
    state: MainScreenState,
    model: MainViewModel,
    onImport: () -> Unit,
    onExport: () -> Unit,
    onShareSelection: (PageKey) -> Unit = {},
    onNewFolder: () -> Unit,
    onNewCollection: () -> Unit,
    onFolderClicked: (NotebookKey) -> Unit,
    onSyncRequested: (NotebookKey) -> Unit,
    onRenameCollection: (CollectionKey) -> Unit,
    onDeleteCollection: (CollectionKey) -> Unit,
    onNewFolderInCollection: (CollectionKey) -> Unit = {},
    onEditFolder: (NotebookKey) -> Unit,
    onMoveToTrash: (List<NotebookKey>) -> Unit,
    onUnsupportedFolderClicked: () -> Unit,
    onPageDroppedOnFolder: (PageKey, NotebookKey) -> Unit,
    onDragMoved: () -> Unit = {},
    sidePanelWidth: Dp,
    onSettingsCategorySelected: (SidePanelDestination) -> Unit = {},
) {
    // The closed target adds 12dp to the panel width to also clear the parent Box's horizontal
    // padding, so the panel leaves the screen completely; the slide takes 300 ms.
    val sidePanelOffset by animateDpAsState(
        targetValue = if (state.isSidePanelOpen) 0.dp else -(sidePanelWidth + 12.dp),
        animationSpec = tween(300),
        label = "sidePanelOffset"
    )
    // Reads the latest state through rememberUpdatedState so the remembered callback stays stable.
    val currentState by rememberUpdatedState(state)
    // Used as the left-edge drag action; it does nothing when the panel is already open, so
    // repeated edge drags never close it.
    val openSidePanelIfClosed = remember(model) {
        {
            if (!currentState.isSidePanelOpen) model.toggleSidePanel()
        }
    }

    Box(modifier = Modifier
        .fillMaxSize()
        .padding(horizontal = 12.dp), contentAlignment = Alignment.TopStart) {
        ContentPanel(
            contentScreen = state.contentScreen,
            isSideBySide = state.isSideBySide,
            isSidePanelOpen = state.isSidePanelOpen,
            onNavigationIconClicked = model::toggleSidePanel,
            onImport = onImport,
            onExport = onExport,
            onShareSelection = onShareSelection,
            showNavigationIcon = !state.isSidePanelOpen,
            onDragAtLeftEdge = openSidePanelIfClosed,
            modifier = Modifier
                .fillMaxHeight()
                .layout { measurable, constraints ->
                    val sidePanelWidthPx = sidePanelWidth.roundToPx()
                    // With a 320dp panel at density 1, the open state gives 320 + 0 = 320 and a
                    // start of 332; the closed state gives 320 − 332 = −12, clamped to 0, so the
                    // start is 12.
                    val offsetPx = sidePanelWidthPx + sidePanelOffset.roundToPx()
                    val startPx = offsetPx.coerceAtLeast(0) + 12.dp.roundToPx()
                    // The remaining width, clamped at zero so a very narrow constraint never
                    // produces a negative measure; min and max are both set so the content fills
                    // exactly this width.
                    val contentWidth = (constraints.maxWidth - startPx).coerceAtLeast(0)
                    val placeable = measurable.measure(
                        constraints.copy(minWidth = contentWidth, maxWidth = contentWidth)
                    )
                    // The reported size stays the full available width, so the parent's layout is
                    // unchanged while the content slides inside it during the animation.
                    layout(constraints.maxWidth, placeable.height) {
                        placeable.place(startPx, 0)
                    }
                },
            mainViewModel = model,
        )
        // Placed after ContentPanel so it draws on top; here onClose toggles the panel, while the
        // overlay layout dismisses it.
        SidePanel(
            state = state,
            onTabSelected = model::selectTab,
            onClose = model::toggleSidePanel,
            onNewFolder = onNewFolder,
            onNewCollection = onNewCollection,
            onFolderClicked = onFolderClicked,
            onSyncRequested = onSyncRequested,
            onRenameCollection = onRenameCollection,
            onDeleteCollection = onDeleteCollection,
            onNewFolderInCollection = onNewFolderInCollection,
            onEditFolder = onEditFolder,
            onMoveToTrash = onMoveToTrash,
            onUnsupportedFolderClicked = onUnsupportedFolderClicked,
            onPageDroppedOnFolder = onPageDroppedOnFolder,
            onDragMoved = onDragMoved,
            onSettingsCategorySelected = onSettingsCategorySelected,
            modifier = Modifier
                .testTag("main_screen_side_panel")
                .width(sidePanelWidth)
                .fillMaxHeight()
                .offset { IntOffset(sidePanelOffset.roundToPx(), 0) }
                .padding(top = 8.dp, bottom = 8.dp)
                .systemBarsPadding(),
        )
    }
}

/**
 * Narrow-window layout: the content keeps its full size and the side panel slides over it, with a
 * scrim and back handling while it is open.
 */
@Composable
private fun OverlayLayout(
    state: MainScreenState,
    model: MainViewModel,
    onImport: () -> Unit,
    onExport: () -> Unit,
    onShareSelection: (PageKey) -> Unit = {},
    onNewFolder: () -> Unit,
    onNewCollection: () -> Unit,
    onFolderClicked: (NotebookKey) -> Unit,
    onSyncRequested: (NotebookKey) -> Unit,
    onRenameCollection: (CollectionKey) -> Unit,
    onDeleteCollection: (CollectionKey) -> Unit,
    onNewFolderInCollection: (CollectionKey) -> Unit = {},
    onEditFolder: (NotebookKey) -> Unit,
    onMoveToTrash: (List<NotebookKey>) -> Unit,
    onUnsupportedFolderClicked: () -> Unit,
    onPageDroppedOnFolder: (PageKey, NotebookKey) -> Unit,
    onDragMoved: () -> Unit = {},
    sidePanelWidth: Dp,
    onSettingsCategorySelected: (SidePanelDestination) -> Unit = {},
) {
    // Consumes back presses only while the panel is open; when it is closed, back goes to other
    // handlers.
    BackHandler(enabled = state.isSidePanelOpen) {
        model.dismissSidePanel()
    }
    // No extra 12dp here, because this Box has no horizontal padding to clear.
    val sidePanelOffset by animateDpAsState(
        targetValue = if (state.isSidePanelOpen) 0.dp else -sidePanelWidth,
        animationSpec = tween(300),
        label = "sidePanelOffset"
    )
    // In overlay mode the closed side panel sits just off-screen at -sidePanelWidth.
    // Reads the latest state through rememberUpdatedState so the callback stays stable.
    val currentState by rememberUpdatedState(state)
    // Not wrapped in remember, so a new lambda is created on each recomposition, but it behaves
    // the same as the side-by-side version.
    val openSidePanelIfClosed = {
        if (!currentState.isSidePanelOpen) model.toggleSidePanel()
    }
    // Opening a folder from the overlay panel also dismisses the panel.
    val onFolderClickedAndDismiss: (NotebookKey) -> Unit = { notebookKey ->
        onFolderClicked(notebookKey)
        model.dismissSidePanel()
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The content never moves in this mode; the navigation icon always shows because it is the
        // visible way to open the panel.
        ContentPanel(
            contentScreen = state.contentScreen,
            isSideBySide = state.isSideBySide,
            isSidePanelOpen = state.isSidePanelOpen,
            onNavigationIconClicked = model::toggleSidePanel,
            onImport = onImport,
            onExport = onExport,
            onShareSelection = onShareSelection,
            showNavigationIcon = true,
            onDragAtLeftEdge = openSidePanelIfClosed,
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 12.dp),
            mainViewModel = model,
        )

        // While the panel is open, tapping the scrim outside it dismisses the panel.
        if (state.isSidePanelOpen) {
            // A dedicated interaction source and a null indication, so taps on the scrim show no
            // ripple.
            val interactionSource = remember { MutableInteractionSource() }
            // Composed between the content and the panel, so it dims and blocks touches on the
            // content but not on the panel; the scrim colour is drawn at 32% alpha.
            Box(
                modifier = Modifier
                    .testTag("main_screen_side_panel_scrim")
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.scrim.copy(alpha = 0.32f))
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = model::dismissSidePanel,
                    ),
            )
        }

        // Composed last so it sits above the scrim; onClose dismisses instead of toggling, and
        // folder clicks go through the wrapper that also closes the panel.
        SidePanel(
            state = state,
            onTabSelected = model::selectTab,
            onClose = model::dismissSidePanel,
            onNewFolder = onNewFolder,
            onNewCollection = onNewCollection,
            onFolderClicked = onFolderClickedAndDismiss,
            onSyncRequested = onSyncRequested,
            onRenameCollection = onRenameCollection,
            onDeleteCollection = onDeleteCollection,
            onNewFolderInCollection = onNewFolderInCollection,
            onEditFolder = onEditFolder,
            onMoveToTrash = onMoveToTrash,
            onUnsupportedFolderClicked = onUnsupportedFolderClicked,
            onPageDroppedOnFolder = onPageDroppedOnFolder,
            onDragMoved = onDragMoved,
            onSettingsCategorySelected = onSettingsCategorySelected,
            modifier = Modifier
                .testTag("main_screen_side_panel")
                .width(sidePanelWidth)
                .fillMaxHeight()
                .offset { IntOffset(sidePanelOffset.roundToPx(), 0) },
        )
    }
}
