/*
 * Holds dialog requests; each defaults to null, and otherwise carries the note type, page or
 * picker request.
 */
package com.evtatec.nebo.note

import com.evtatec.nebo.note.dialogs.NoteType
import com.evtatec.snt.core.PageKey

data class NotesDialogState(

    val noteCreation: NoteType? = null,

    val pageRename: PageKey? = null,

    val pageEdit: PageKey? = null,

    val folderPicker: FolderPickerRequest? = null,

)
