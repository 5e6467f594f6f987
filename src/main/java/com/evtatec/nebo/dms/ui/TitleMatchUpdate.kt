package com.evtatec.nebo.dms.ui

import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.core.PageKey

/** Records a notebook and page whose title matched the search. */
internal class TitleMatchUpdate(
    private val model: DmsViewModel,
    private val notebookKey: NotebookKey,
    private val pageKey: PageKey,
) {
    fun run() {
        model._titleMatchedFolders.value = model._titleMatchedFolders.value + notebookKey
        model.titleMatchedPages.add(pageKey)
        model.updateTitleOnlyMatchCount()
    }
}
