/*
 * Lists the three kinds of note: notebook, board and document.
 */
package com.evtatec.nebo.note.dialogs

enum class NoteType {
    Notebook,
    Board,
    Document
}
