/*
 * Immutable state for the note creation dialog, bundling the typed note name, language and nested
 * notebook, page color and pattern states.
 */
package com.evtatec.nebo.note.dialogs

/**
 * Every parameter has a default, so NoteCreationUIState() builds a starting state with no
 * arguments.
 */
data class NoteCreationUIState(
    val dialogTitle: Int = 0,
    val noteName: String = "",
    val noteNameHint: Int = 0,
    val notebookDetailsState: NotebookDetailsState = NotebookDetailsState(),
    val pageColorState: PageColorState = PageColorState(),
    val pagePatternState: PagePatternState = PagePatternState(),
    val language: String = ""
)
