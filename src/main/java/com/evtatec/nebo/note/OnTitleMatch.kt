package com.evtatec.nebo.note

import com.evtatec.snt.core.PageKey

/**
 * Records the page as a title match and reapplies the filter with it.
 */
private suspend fun onTitleMatch(viewModel: NotesViewModel, pageKey: PageKey) {
    viewModel.titleMatchedKeys.add(pageKey)
    viewModel.filter()
}
