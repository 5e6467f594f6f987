/*
 * Gives container access through short-lived native references and refreshes the view model's
 * child pages and navigation state. pagesUpdated rebuilds the pages on the work dispatcher. It
 * publishes them only when confirmStructuralChange accepts the change. When a previous navigation
 * state exists, it then recomputes the selected page, its 1-based number and the page count.
 */
package com.evtatec.nebo.editing

import com.evtatec.snt.dms.IPaginatedContainer
import com.evtatec.snt.dms.NotebookManager
import com.evtatec.snt.dms.PDFManager
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.withContext

// Runs the block on a new native reference to the container, closed once the block returns.
internal inline fun <R> IPaginatedContainer.useRef(block: (IPaginatedContainer) -> R): R? {
    // Only notebook and PDF managers get a reference; any other type throws.
    val ref: Any? = when (this) {
        is NotebookManager -> NotebookManager.newRef(this)
        is PDFManager -> PDFManager.newRef(this)
        else -> error("Unsupported IPaginatedContainer type")
    }
    return (ref as AutoCloseable?)?.use { block(it as IPaginatedContainer) }
}

internal suspend fun ChildPagesViewModel.pagesUpdated(previousState: ChildPagesNavigationState?) {
    paginatedContainer?.useRef { it.selectedPage() }
    val newChildPages = withContext(workDispatcher) {
        val selectedPageId = paginatedContainer?.useRef { it.selectedPage() }
        computeChildPages(selectedPageId)
    }

    if (ChildPagesViewModel.confirmStructuralChange(_childPages.value, newChildPages)) {
        _childPages.value = newChildPages.toImmutableList()
    }

    previousState?.let {
        // Without a container or reference, the state falls back to a default
        // ChildPagesNavigationState.
        val newNavigationState = paginatedContainer?.useRef { container ->
            val selectedPageId = container.selectedPage()

            // An id missing from the list gives index -1, which maxOf lifts to page 1.
            container.pages().indexOfFirst { page ->
                page.pageId == selectedPageId
            }
                .let { index ->
                    previousState.copy(
                        selectedPageId = selectedPageId,
                        selectedPageNumber = maxOf(1, index + 1),
                        pageCount = container.pageCount().toInt()
                    )
                }
        } ?: ChildPagesNavigationState()
        // An equal state is not reassigned.
        if (newNavigationState != previousState) {
            _childPagesNavigationState.value = newNavigationState
        }
    }
}
