package com.evtatec.nebo.note

import com.evtatec.snt.core.PageKey

private suspend fun onSearchEndedPage(
    viewModel: NotesViewModel,
    pageKey: PageKey,
    hitCount: Int
) {
    viewModel.searchHits.add(
        SearchHit(pageKey = pageKey, hitCount = hitCount)
    )
    viewModel.filter()
    val sourceNotebookKey = viewModel.searchController?.notebookKey
    // Hits are refreshed only when the controller has a notebook and points at this same page.
    if (sourceNotebookKey != null && viewModel.searchController?.pageKey == pageKey) {
        viewModel.updateSearchHits()
    }
}
