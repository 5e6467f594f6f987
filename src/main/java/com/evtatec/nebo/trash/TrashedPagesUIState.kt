/*
 * Immutable snapshot of a trashed folder's pages for display, defaulting to loading: progress
 * shown, no pages, trash empty, grid layout.
 */
package com.evtatec.nebo.trash

import com.google.errorprone.annotations.Immutable
import com.evtatec.nebo.dms.core.model.PageModel
import com.evtatec.nebo.note.DisplayMode

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@Immutable
data class TrashedPagesUIState(
    val folderName : String = "",
    val pages : ImmutableList<PageModel> = persistentListOf(),
    val remainingPagesCount : Int = 0,
    val showProgress : Boolean = true,
    val selectionModeState : SelectionModeState = SelectionModeState(false),
    val isTrashEmpty : Boolean = true,
    val displayMode : DisplayMode = DisplayMode.Grid
)
