/*
 * Holds string tags that UI tests use to find the note editing dialog's root, title field and
 * buttons.
 */
package com.evtatec.nebo.note.dialogs.ui.compose

object NoteEditingDialogTestTags {
    const val CANCEL_BUTTON = "note_editing_cancel_button"
    const val ROOT = "note_editing_dialog_root"
    const val TITLE_FIELD = "note_editing_title_field"
    const val CONFIRM_BUTTON = "note_editing_confirm_button"
}
