/*
 * Holds one immutable snapshot of the note editing dialog: the title, whether the cover may be
 * edited, the covers to pick from and the chosen cover.
 */
package com.evtatec.nebo.note.dialogs

import com.evtatec.nebo.note.ui.compose.CoverData
import com.evtatec.nebo.note.ui.compose.coverColorsList
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class NoteEditingUIState(
    val noteTitle: String = "",
    val canEditCover: Boolean = false,
    val availableNoteCovers: ImmutableList<CoverData> = coverColorsList,
    val noteCover: CoverData = CoverData(persistentListOf())
)
