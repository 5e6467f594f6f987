/*
 * Groups list items, optional sync toolbar, search, selection, empty state and refresh flags into
 * one immutable value.
 */
package com.evtatec.nebo.dms.ui

import com.evtatec.nebo.dms.core.LibraryViewModel

/**
 * Every field has a default, so DmsUiState() gives an empty list with no toolbar and refresh off.
 */
data class DmsUiState(
    val listItems: List<DmsListItem> = emptyList(),
    val syncToolbar: LibraryViewModel.SyncToolbarUIState? = null,
    val search: DmsSearchState = DmsSearchState(),
    val selection: DmsSelectionState = DmsSelectionState(),
    val emptyState: DmsEmptyState = DmsEmptyState.None,
    val isRefreshing: Boolean = false,
    val canRefresh: Boolean = false,
)
