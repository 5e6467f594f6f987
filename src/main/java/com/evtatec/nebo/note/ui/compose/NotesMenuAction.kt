/*
 * Lists the four actions that a notes menu can offer.
 */
package com.evtatec.nebo.note.ui.compose

enum class NotesMenuAction {
    Search,
    Select,
    Import,
    Export,
}
