/*
 * Recomputes the child pages after page properties change, resolving the selected page id and
 * computing the list on the view model's work dispatcher, then publishing the result to the view
 * model's child-page state.
 */
package com.evtatec.nebo.editing

import com.evtatec.snt.dms.NotebookManager
import com.evtatec.snt.dms.PDFManager
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.withContext

internal class PagePropertiesUpdatedHandler(
    private val viewModel: ChildPagesViewModel
) {
    suspend operator fun invoke() {
        val newChildPages = withContext(viewModel.workDispatcher) {
            // Without a paginated container the id stays null, and computeChildPages still runs
            // with that null id.
            val selectedPageId = viewModel.paginatedContainer?.let { paginatedContainer ->
                when (paginatedContainer) {
                    is NotebookManager -> {
                        NotebookManager.newRef(paginatedContainer)
                    }
                    is PDFManager -> {
                        PDFManager.newRef(paginatedContainer)
                    }
                    else -> {
                        error("Unsupported IPaginatedContainer type")
                    }
                }?.use {
                    it.selectedPage()
                }
            }
            viewModel.computeChildPages(selectedPageId)
        }
        viewModel._childPages.value = newChildPages.toImmutableList()
    }
}
