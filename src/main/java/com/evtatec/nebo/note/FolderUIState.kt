/*
 * Holds one immutable snapshot of a folder screen: its notebook, pages, permissions, loading and
 * selection state, sorting and display mode. The defaults describe a folder with no notebook and
 * no pages, shown as a grid.
 */
package com.evtatec.nebo.note

import com.evtatec.nebo.dms.core.model.PageModel
import com.evtatec.snt.core.NotebookKey

data class FolderUIState(

    val notebookKey: NotebookKey? = null,

    val folderName: String = "",

    val pages: List<PageModel> = emptyList(),

    val canModify: Boolean = false,

    val canOpenPage: Boolean = false,

    val isLoading: Boolean = false,

    val folderState: FolderState = FolderState.Unloaded,

    val selectionModeState: SelectionModeState = SelectionModeState(),

    val emptyState: EmptyState = EmptyState.NotEmpty,

    val hasCorrupted: Boolean = false,

    val sortState: SortState = SortState(),

    val displayMode: DisplayMode = DisplayMode.Grid,
)
