package com.evtatec.nebo.dms.ui

import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.core.PageKey

/** Records a page with content hits and adds its hit count to the notebook's total. */
internal class SearchEndedPageUpdate(
    private val model: DmsViewModel,
    private val pageKey: PageKey,
    private val notebookKey: NotebookKey,
    private val hitCount: Int,
) {
    fun run() {
        model.contentHitPages.add(pageKey)
        val currentCounts = model._searchHits.value.toMutableMap()
        currentCounts[notebookKey] = (currentCounts[notebookKey] ?: 0) + hitCount
        model._searchHits.value = currentCounts
        model.updateTitleOnlyMatchCount()
    }
}
