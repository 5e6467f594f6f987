package com.evtatec.nebo.note.dialogs.ui.compose

/**
 * Test tags for the note creation dialog, for Compose UI tests.
 */
object NoteCreationDialogTestTags {
    /** The dialog's root content. */
    const val ROOT = "note_creation_dialog_root"

    /** The title text input. */
    const val TITLE_FIELD = "note_creation_title_field"

    /** The "Cancel" action button. */
    const val CANCEL_BUTTON = "note_creation_cancel_button"

    /** The "Confirm" action button. */
    const val CONFIRM_BUTTON = "note_creation_confirm_button"
}
