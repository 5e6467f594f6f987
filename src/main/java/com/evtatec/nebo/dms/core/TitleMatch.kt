package com.evtatec.nebo.dms.core

import com.evtatec.snt.core.NotebookKey

/**
 * Called by the listener when a search finds a title match for a notebook
 */
internal suspend fun LibraryViewModel.titleMatch(notebookKey: NotebookKey) {
    // Filtering runs again on every match, so a notebook shows as soon as its title matches.
    titleMatchedFolders.add(notebookKey)
    filter()
}
