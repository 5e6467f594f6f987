package com.evtatec.nebo.grid

import com.evtatec.snt.core.PageKey

fun GridViewModel.onSearchEndedPage(pageKey: PageKey, hitCount: Int) {
    // Keep track of the number of hits per page.
    searchHits.add(SearchHit(pageKey, hitCount))

    filter()

    val controller = searchController
    // Refresh displayed hits only when this ended page is the controller's current page.
    if (controller?.notebookKey != null && controller.pageKey == pageKey) {
        updateSearchHits()
    }
}
