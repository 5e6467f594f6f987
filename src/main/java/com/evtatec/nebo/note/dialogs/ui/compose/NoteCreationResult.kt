package com.evtatec.nebo.note.dialogs.ui.compose

import com.evtatec.atk.core.BackgroundPattern
import com.evtatec.snt.core.PaperSize

/**
 * Result of the note creation dialog: the chosen name and language plus the settings
 * specific to each note type.
 */
sealed class NoteCreationResult {
    /** Result of a document creation. */
    data class Document(
        val name: String,
        val language: String,
        val pageColor: Int
    ) : NoteCreationResult()

    /** Result of a notebook creation. */
    data class Notebook(
        val name: String,
        val language: String,
        val coverColors: List<Int>,
        val paperSize: PaperSize,
        val pageColor: Int,
        val pagePattern: BackgroundPattern
    ) : NoteCreationResult()

    /** Result of a board creation: page color and page pattern, without cover or paper size. */
    data class Board(
        val name: String,
        val language: String,
        val pageColor: Int,
        val pagePattern: BackgroundPattern
    ) : NoteCreationResult()
}
