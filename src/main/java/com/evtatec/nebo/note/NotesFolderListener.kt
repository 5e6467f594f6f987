/*
 * Relays library folder events to the notes view model, reloading its folder on every update
 * regardless of which notebook changed.
 */
package com.evtatec.nebo.note

import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.snt.core.NotebookKey

class NotesFolderListener(private val viewModel: NotesViewModel) : LibraryRepository.FolderListener {
    override fun onFolderUpdated(notebookKey: NotebookKey) {
        viewModel.reloadFolder()
    }

    override fun onFolderDeleted(notebookKey: NotebookKey) {
        // Deletions of other notebooks are ignored; only the opened one is closed.
        if (notebookKey == viewModel.openedNotebookKey) {
            viewModel.closeFolder()
        }
    }
}
