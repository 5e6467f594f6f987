/*
 * Passes repository folder events to the grid model: every folder update triggers a reload, and a
 * deletion closes the folder only when it is the open one.
 */
package com.evtatec.nebo.grid

import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.snt.core.NotebookKey

class GridFolderListener(private val model: GridViewModel): LibraryRepository.FolderListener {
    override fun onFolderUpdated(notebookKey: NotebookKey) {
        model.reloadFolder()
    }

    override fun onFolderDeleted(notebookKey: NotebookKey) {
        if (notebookKey == model.openedNotebookKey) {
            model.closeFolder()
        }
    }

}
