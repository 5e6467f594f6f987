/*
 * Function object that passes each NoteProperties value, null included, to
 * EditingActivity.onNotePropertiesChanged.
 */
package com.evtatec.nebo.editing

internal class NotePropertiesChangedRef(private val receiver: EditingActivity) : Function1<NoteProperties?, Unit> {
    override fun invoke(properties: NoteProperties?) {
        receiver.onNotePropertiesChanged(properties)
    }
}
