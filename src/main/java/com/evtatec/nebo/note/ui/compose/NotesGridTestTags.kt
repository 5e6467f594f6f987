/*
 * Holds constant string tags that identify the notes grid's root, FAB, overflow menu, empty state,
 * search controls, note cards and thumbnails.
 */
package com.evtatec.nebo.note.ui.compose

object NotesGridTestTags {
    const val ROOT = "notes_grid_root"
    const val FAB = "notes_grid_fab"
    const val OVERFLOW_MENU = "notes_grid_overflow_menu"
    const val EMPTY_STATE = "notes_empty_state"
    const val SEARCH_FIELD = "search_input_field"
    const val CLOSE_SEARCH = "close_search"
    const val NOTE_CARD_PREFIX = "notes_page_item_"
    const val NOTE_THUMBNAIL_PREFIX = "notes_page_thumbnail_"
}
