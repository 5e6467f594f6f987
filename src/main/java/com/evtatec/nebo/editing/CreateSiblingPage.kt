package com.evtatec.nebo.editing

import com.evtatec.snt.core.PageKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Creates a sibling page of [sourcePageKey] on the IO dispatcher and passes its key to
 * [updateOpenNote]. Does nothing when no page was created.
 */
internal suspend fun PageFragment.createSiblingPageTask(
    sourcePageKey: PageKey,
    updateOpenNote: (PageKey) -> Unit,
) {
    // The page is created on IO; a null key returns early, so updateOpenNote only receives created
    // pages.
    val newPageKey = withContext(Dispatchers.IO) {
        pageViewModel.createSiblingPage(sourcePageKey)
    } ?: return
    updateOpenNote(newPageKey)
}
