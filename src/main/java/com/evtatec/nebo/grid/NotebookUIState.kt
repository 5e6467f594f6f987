/*
 * Immutable snapshot of what the notebook grid shows: the notebook's identity, pages, permissions,
 * and loading and selection state. The defaults describe an unloaded notebook with no key that
 * allows no changes.
 */
package com.evtatec.nebo.grid

import com.evtatec.nebo.dms.core.model.PageModel
import com.evtatec.snt.core.NotebookKey

data class NotebookUIState(
    val notebookKey: NotebookKey? = null,
    val notebookName: String = "",
    val lang: String = "",
    val pages: List<PageModel> = emptyList(),
    val canModify: Boolean = false,
    val canOpenPage: Boolean = false,
    val isLoading: Boolean = false,
    val notebookState: NotebookState = NotebookState.Unloaded,
    val selectionModeState: SelectionModeState = SelectionModeState(),
    val emptyState: EmptyState = EmptyState.NotEmpty,
    val hasCorrupted: Boolean = false,
    val hasForbidden: Boolean = false,
    val canCreateFreePage: Boolean = false
)
