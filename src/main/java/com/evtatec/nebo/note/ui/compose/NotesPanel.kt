/*
 * Builds the notes panel: a scaffold whose top bar switches between the folder title, a search
 * field and a selection-mode bar, with a floating add-note button, a banner strip and the notes
 * grid with an empty-state overlay. State comes in by observing NotesViewModel's LiveData and
 * flows. User actions go back out either as direct view model calls or through the caller's
 * import, export and share callbacks. Duplicating, creating documents or boards, importing PDFs
 * and dropping PDFs first pass through FreemiumLimitationViewModel.tryUsePremiumFeature, which
 * receives the real action as a lambda. Search mode is held in the view model's SearchState, while
 * SearchBar keeps only its typed text and suggestions locally.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.evtatec.nebo.note.ui.compose

import android.graphics.Rect
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.evtatec.android.utils.ui.compose.ShowPolicy
import com.evtatec.android.utils.ui.compose.ToolbarAction
import com.evtatec.android.utils.ui.compose.ToolbarActions
import com.evtatec.android.utils.ui.compose.hoverHandCursor
import com.evtatec.nebo.R
import com.evtatec.nebo.RetailMode
import com.evtatec.nebo.banner.BannerViewModel
import com.evtatec.nebo.freemium.FreemiumLimitationTrigger
import com.evtatec.nebo.freemium.FreemiumLimitationViewModel
import com.evtatec.nebo.main.MainViewModel
import com.evtatec.nebo.note.BusinessModelBannerState
import com.evtatec.nebo.note.EmptyState
import com.evtatec.nebo.note.FolderUIState
import com.evtatec.nebo.note.NotesViewModel
import com.evtatec.nebo.note.SearchState
import com.evtatec.nebo.note.dialogs.NoteType
import com.evtatec.snt.core.PageKey

/**
 * Notes grid panel with its top bar, add-note FAB, banners and content.
 */
@Composable
fun NotesPanel(
    mainViewModel: MainViewModel,
    notesViewModel: NotesViewModel,
    onNavigationIconClicked: () -> Unit,
    showNavigationIcon: Boolean,
    onImport: () -> Unit,
    onExport: () -> Unit,
    onShareSelection: (PageKey) -> Unit = {},
    onDragAtLeftEdge: () -> Unit = {},
    modifier: Modifier,
    onFabPositioned: (Rect) -> Unit = {},
    bannerViewModel: BannerViewModel = viewModel(),
    freemiumLimitationViewModel: FreemiumLimitationViewModel = viewModel(factory = FreemiumLimitationViewModel.Factory),
) {
    // The FolderUIState() default makes uiState non-null before the LiveData first emits, so the
    // reads below need no null checks.
    val uiState by notesViewModel.folderUIState.observeAsState(FolderUIState())
    val businessState by notesViewModel.businessModelBannerState.observeAsState(BusinessModelBannerState())
    // This one flag switches between two mutually exclusive controls: the selection-mode top bar
    // fades in when it is true, and the add-note FAB fades in only when it is false.
    val isSelectionMode = uiState.selectionModeState.isSelectionMode

    // Observe the add-note menu expanded state from the ViewModel
    val isAddNoteMenuExpanded by notesViewModel.isAddNoteMenuExpanded().collectAsStateWithLifecycle()

    NotesSystemBanners(notesViewModel, bannerViewModel)

    NotesDialogs(notesViewModel = notesViewModel)
    // Only the top and horizontal system bar insets are applied to the panel.
    val topLevelWindowInsets =
        WindowInsets.systemBars.only(WindowInsetsSides.Top + WindowInsetsSides.Horizontal)

    // The content receives only the top and horizontal insets, so no bottom inset is applied here;
    // the FAB adds its own navigation bar padding instead.
    Scaffold(
        modifier = modifier,
        topBar = {
            Box(contentAlignment = Alignment.TopStart) {
                // The regular top bar stays composed under the selection bar, because both sit in
                // the same TopStart Box and the selection bar is drawn later, on top of it.
                NotesTopBar(
                    notesViewModel = notesViewModel,
                    folderUIState = uiState,
                    onNavigationIconClicked = onNavigationIconClicked,
                    showNavigationIcon = showNavigationIcon,
                    onAction = { action ->
                        handleNotesMenuAction(action, notesViewModel, onImport, onExport)
                    },
                )
                AnimatedVisibility(
                    visible = isSelectionMode,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    NotesSelectionModeTopBar(
                        selectionState = uiState.selectionModeState,
                        onClose = { notesViewModel.activatePagesSelectionMode(false) },
                        onAction = { action ->
                            // Duplicate is gated behind the premium feature check.
                            val handleAction = {
                                handleSelectionAction(action, notesViewModel, onShareSelection, onExport)
                            }
                            if (action == SelectionAction.Duplicate) {
                                // The duplicate handler is passed as a lambda, so
                                // tryUsePremiumFeature decides whether it runs.
                                freemiumLimitationViewModel.tryUsePremiumFeature(
                                    FreemiumLimitationTrigger.TRIGGER_GRID_VIEW_DUPLICATE,
                                    handleAction,
                                )
                            } else {
                                // All selection actions other than Duplicate run at once, with no
                                // premium check.
                                handleAction()
                            }
                        },
                    )
                }
            }
        },
        floatingActionButton = {
            AnimatedVisibility(
                visible = !isSelectionMode,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                AddNotesFab(
                    expanded = isAddNoteMenuExpanded,
                    onExpandedChange = notesViewModel::setAddNoteMenuExpanded,
                    onAction = { action ->
                        when (action) {
                            // Only Notebook creation skips the premium check; Document, Board and
                            // ImportPdf each wrap their action in tryUsePremiumFeature with their
                            // own trigger.
                            AddNoteAction.Notebook ->
                                notesViewModel.requestCreateNote(NoteType.Notebook)

                            AddNoteAction.Document ->
                                freemiumLimitationViewModel.tryUsePremiumFeature(
                                    FreemiumLimitationTrigger.TRIGGER_GRID_CREATE_DOCUMENT_BUTTON,
                                ) {
                                    notesViewModel.requestCreateNote(NoteType.Document)
                                }

                            AddNoteAction.Board ->
                                freemiumLimitationViewModel.tryUsePremiumFeature(
                                    FreemiumLimitationTrigger.TRIGGER_GRID_CREATE_BOARD_BUTTON,
                                ) {
                                    notesViewModel.requestCreateNote(NoteType.Board)
                                }

                            AddNoteAction.ImportPdf ->
                                freemiumLimitationViewModel.tryUsePremiumFeature(
                                    FreemiumLimitationTrigger.TRIGGER_IMPORT_AS_PDF_BUTTON,
                                ) {
                                    // PDF import from the FAB calls the same caller-supplied
                                    // onImport that the overflow menu's Import item uses.
                                    onImport()
                                }
                        }
                    },
                    showImport = uiState.notebookKey != null && !RetailMode.isEnabled,
                    modifier = Modifier
                        // Keep the FAB clear of the system navigation bar.
                        .navigationBarsPadding(),
                    onFabPositioned = onFabPositioned,
                )
            }
        },
        contentWindowInsets = topLevelWindowInsets,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The banner strip sits above the grid inside the padded column; a paywall request
            // forwards its origin to MainViewModel.showPaywall.
            NotesBannerSection(
                bannerState = businessState,
                bannerViewModel = bannerViewModel,
                onShowPaywall = { origin -> mainViewModel.showPaywall(origin) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
            )
            // weight(1f) gives this Box all the height the banner section leaves, so the grid and
            // the empty state share that space.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                // isSelectionMode is read again from uiState here, which is the same value as the
                // isSelectionMode local above, and scroll events are ignored.
                NotesContent(
                    notesViewModel = notesViewModel,
                    displayMode = uiState.displayMode,
                    isSelectionMode = uiState.selectionModeState.isSelectionMode,
                    onScroll = { _, _ -> },
                    onDragAtLeftEdge = onDragAtLeftEdge,
                    onExternalFilesDropped = { nebos, pdfs ->
                        // Dropping any PDF is gated behind the premium feature check.
                        if (pdfs.isNotEmpty()) {
                            // If even one PDF is in the drop, the whole drop waits on the premium
                            // check, including the .nebo files; for example, dropping 2 nebo files
                            // and 1 PDF imports nothing unless the check runs the lambda.
                            freemiumLimitationViewModel.tryUsePremiumFeature(
                                FreemiumLimitationTrigger.TRIGGER_IMPORT_AS_PDF_BUTTON,
                            ) {
                                notesViewModel.importDocuments(nebos, pdfs)
                            }
                        } else {
                            // Drops with no PDFs import the nebo files straight away and pass an
                            // empty PDF list.
                            notesViewModel.importDocuments(nebos, emptyList())
                        }
                    },
                    modifier = Modifier.fillMaxSize(),
                )
                // The empty state is declared after NotesContent in the same Box, so it is drawn
                // over the grid, filling it, whenever isShown is true.
                if (uiState.emptyState.isShown) {
                    NotesEmptyState(
                        state = uiState.emptyState,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
        }
    }
}

/**
 * NotesTopBar shows the folder title or the search bar, the navigation icon, the display and sort
 * controls, and an overflow menu. Search counts as visible for every state except
 * SearchState.Closed. searchState is observed without an initial value, so it is null until the
 * LiveData emits, and null also counts as visible. The title, navigation icon and actions are
 * hidden whenever search is visible.
 */
@Composable
private fun NotesTopBar(
    notesViewModel: NotesViewModel,
    folderUIState: FolderUIState,
    onNavigationIconClicked: () -> Unit,
    showNavigationIcon: Boolean,
    onAction: (NotesMenuAction) -> Unit,
) {
    val searchState by notesViewModel.searchState.observeAsState()
    val isSearchVisible = searchState !is SearchState.Closed
    // Only the container color is overridden, to the theme background; all other colors keep the
    // TopAppBar defaults.
    val colors = TopAppBarDefaults.topAppBarColors()
        .copy(containerColor = MaterialTheme.colorScheme.background)

    TopAppBar(
        title = {
            Box {
                // The title is removed without animation while search is visible, and the search
                // bar's exit fade lasts 0 ms, so the two never overlap when switching back.
                if (!isSearchVisible) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = folderUIState.folderName,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
                AnimatedVisibility(
                    visible = isSearchVisible,
                    enter = slideInVertically() + fadeIn(),
                    exit = fadeOut(tween(durationMillis = 0)),
                ) {
                    // The possibly null searchState is passed on as it is; SearchBar only acts on
                    // the Searching and Open cases.
                    SearchBar(searchState, notesViewModel)
                }
            }
        },
        navigationIcon = {
            AnimatedVisibility(visible = showNavigationIcon && !isSearchVisible) {
                // The test tag lets UI tests find the side-panel handle; the icon has no content
                // description.
                IconButton(
                    onClick = onNavigationIconClicked,
                    modifier = Modifier
                        .hoverHandCursor()
                        .testTag("main_screen_side_panel_handle"),
                ) {
                    Icon(painterResource(R.drawable.ic_menu_burger), contentDescription = null)
                }
            }
        },
        actions = {
            if (!isSearchVisible) {
                // Display mode and sort state come from FolderUIState, and every change goes back
                // through NotesViewModel method references.
                DisplayControlsBar(
                    folderUIState.displayMode,
                    folderUIState.sortState,
                    notesViewModel::toggleNotesDisplayMode,
                    notesViewModel::toggleSortMenu,
                    notesViewModel::setSorting,
                    notesViewModel::setSortingOrder,
                )
                // The reserved width grows by 48 dp when the navigation icon is shown: true gives
                // 48 + 96 = 144 dp, false gives 96 dp. It is passed to ToolbarActions as
                // reservedWidth.
                val overflowMenuWidth = (if (showNavigationIcon) 48 else 0).dp + 96.dp
                val actions = buildList {
                    // Search is the only action with ShowPolicy.IfRoom; Select, Import and Export
                    // use ShowPolicy.Never.
                    add(
                        ToolbarAction(
                            label = stringResource(R.string.app_more_menu_search),
                            icon = { Icon(painterResource(com.evtatec.nebo.common.R.drawable.ic_search), contentDescription = null) },
                            showPolicy = ShowPolicy.IfRoom,
                            onClick = { onAction(NotesMenuAction.Search) },
                        ),
                    )
                    add(
                        ToolbarAction(
                            label = stringResource(R.string.app_more_menu_select),
                            showPolicy = ShowPolicy.Never,
                            onClick = { onAction(NotesMenuAction.Select) },
                        ),
                    )
                    // Import is offered only inside a notebook, which matches the FAB's showImport
                    // rule except that the FAB also hides it in retail mode.
                    if (folderUIState.notebookKey != null) {
                        add(
                            ToolbarAction(
                                label = stringResource(R.string.app_more_menu_import),
                                showPolicy = ShowPolicy.Never,
                                onClick = { onAction(NotesMenuAction.Import) },
                            ),
                        )
                    }
                    add(
                        ToolbarAction(
                            label = stringResource(R.string.app_more_menu_export),
                            showPolicy = ShowPolicy.Never,
                            onClick = { onAction(NotesMenuAction.Export) },
                        ),
                    )
                }
                // Menu item clicks reach handleNotesMenuAction through the onAction passed in by
                // NotesPanel.
                ToolbarActions(
                    actions = actions,
                    reservedWidth = overflowMenuWidth,
                    modifier = Modifier.testTag("notes_grid_overflow_menu"),
                )
            }
        },
        colors = colors,
    )
}

/**
 * SearchBar keeps the typed text and its history suggestions locally and sends searches, closes
 * and history clearing to the view model. The text starts from the view model's searchQuery only
 * when a search is already running (Searching), otherwise it starts empty. Because remember has no
 * key, this first value is computed once, when the bar enters composition.
 */
@Composable
private fun SearchBar(searchState: SearchState?, notesViewModel: NotesViewModel) {
    var text by remember {
        mutableStateOf(
            if (searchState is SearchState.Searching) notesViewModel.searchQuery ?: "" else "",
        )
    }
    // Keyed on searchState, so this runs on first composition and on every state change, and
    // clears the text each time the state becomes Open.
    LaunchedEffect(searchState) {
        if (searchState is SearchState.Open) {
            text = ""
        }
    }
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, so focus is requested only once, when the bar first enters composition, which
    // opens the keyboard straight into the field.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    val history by notesViewModel.history.observeAsState(emptyList())
    // Most recent history entries matching the typed query, at most 5.
    val suggestions = remember(text, history) {
        val query = text.trim()
        // Queries shorter than two characters after trimming get no suggestions, so typing " a"
        // shows nothing.
        if (query.length < 2) {
            emptyList()
        } else {
            // asReversed puts later history entries first. The match ignores case but the
            // exclusion does not: with history [alpha, Alps, al] and text "al", the reversed list
            // is [al, Alps, alpha], "al" is dropped as an exact match, and [Alps, alpha] remain.
            history.asReversed()
                .filter { it.contains(query, ignoreCase = true) && it != query }
                .take(5)
        }
    }

    Box {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The IME search action sends the text untrimmed, while suggestions are computed from
            // the trimmed text.
            TextField(
                value = text,
                onValueChange = { text = it },
                modifier = Modifier
                    .weight(1f)
                    .focusRequester(focusRequester)
                    .testTag("search_input_field")
                    .semantics { contentDescription = "search_input_field" },
                placeholder = { Text(stringResource(R.string.app_more_menu_search)) },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { notesViewModel.search(text) }),
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                ),
            )
            // The close button works in two steps. The first press, with text present, clears the
            // text and calls closeSearch(false) only when the state is Searching. A press with the
            // text already empty calls closeSearch() with its default argument.
            IconButton(
                onClick = {
                    if (text.isNotEmpty()) {
                        text = ""
                        if (searchState is SearchState.Searching) {
                            notesViewModel.closeSearch(false)
                        }
                    } else {
                        notesViewModel.closeSearch()
                    }
                },
                modifier = Modifier
                    .testTag("close_search")
                    .hoverHandCursor(),
            ) {
                Icon(painterResource(com.evtatec.nebo.common.R.drawable.ic_close), contentDescription = null)
            }
        }
        // The menu opens only while there are suggestions, and onDismissRequest does nothing, so
        // it closes only when the list empties. focusable = false keeps keyboard focus in the text
        // field while the menu is shown.
        DropdownMenu(
            expanded = suggestions.isNotEmpty(),
            onDismissRequest = {},
            properties = PopupProperties(focusable = false),
        ) {
            for (suggestion in suggestions) {
                // Picking a suggestion fills the field and searches at once. The new text usually
                // matches no other history entry exactly, so the menu may stay open with that
                // suggestion filtered out.
                DropdownMenuItem(
                    text = {
                        Text(
                            text = suggestion,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    },
                    onClick = {
                        text = suggestion
                        notesViewModel.search(suggestion)
                    },
                    modifier = Modifier.hoverHandCursor(),
                    leadingIcon = { Icon(painterResource(R.drawable.ic_history), contentDescription = null) },
                )
            }
            HorizontalDivider()
            // The clear-history item is always in the menu, but it can only be reached while at
            // least one suggestion is showing.
            DropdownMenuItem(
                text = { Text(stringResource(R.string.app_more_menu_search_history_clear)) },
                onClick = { notesViewModel.clearHistory() },
                modifier = Modifier.hoverHandCursor(),
                leadingIcon = { Icon(painterResource(com.evtatec.nebo.common.R.drawable.ic_delete), contentDescription = null) },
            )
        }
    }
}

/**
 * NotesEmptyState shows a 100 dp icon, a title and an optional subtitle, all taken from resource
 * IDs on the EmptyState. A subtitleResource of 0 means no subtitle is shown. Only
 * EmptyState.EmptySearch formats its subtitle with arguments, passing searchLabel and notebookName
 * in that order.
 */
@Composable
private fun NotesEmptyState(state: EmptyState, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .testTag("notes_empty_state")
            .semantics { contentDescription = "notes_empty_state" },
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(state.imageResource),
            contentDescription = null,
            modifier = Modifier.size(100.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(state.titleResource),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.titleMedium,
            )
            if (state.subtitleResource != 0) {
                // The smart cast to EmptySearch gives access to searchLabel and notebookName; they
                // fill the subtitle's format arguments in the order given.
                val subtitle = if (state is EmptyState.EmptySearch) {
                    stringResource(state.subtitleResource, state.searchLabel, state.notebookName)
                } else {
                    stringResource(state.subtitleResource)
                }
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

/**
 * Maps overflow menu actions to their effects: Search and Select change view model state, while
 * Import and Export are handed to the caller's callbacks with no premium check. The when has no
 * else branch, so adding a NotesMenuAction value makes this fail to compile until it is handled.
 */
private fun handleNotesMenuAction(
    action: NotesMenuAction,
    notesViewModel: NotesViewModel,
    onImport: () -> Unit,
    onExport: () -> Unit,
) {
    when (action) {
        NotesMenuAction.Search -> notesViewModel.openSearch()
        NotesMenuAction.Select ->
            notesViewModel.activatePagesSelectionMode(true)

        NotesMenuAction.Import -> onImport()
        NotesMenuAction.Export -> onExport()
    }
}
