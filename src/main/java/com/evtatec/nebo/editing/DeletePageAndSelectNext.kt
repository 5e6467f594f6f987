/*
 * Removes a page from the container, then selects a replacement chosen beforehand from the current
 * list.
 */
package com.evtatec.nebo.editing

import kotlinx.collections.immutable.ImmutableList

internal fun deletePageAndSelectNext(pages: ImmutableList<ChildPage>, childPage: ChildPage, viewModel: ChildPagesViewModel) {
    val pageIndex = pages.indexOfFirst { it.id == childPage.id }
    val activePage = pages.find { it.isActive }
    // Deleting the active page moves the selection to the next page, or to the previous one when
    // it was last. For example, deleting index 2 of 3 selects index 1.
    val nextActivePage = if (activePage?.id == childPage.id) {
        pages.getOrNull(pageIndex + 1) ?: pages.getOrNull(pageIndex - 1)
    } else {
        activePage
    }

    viewModel.paginatedContainer?.useRef { paginatedContainer ->
        paginatedContainer.removePage(childPage.id)

        // With no candidate page, nothing is selected.
        nextActivePage?.let { page ->
            paginatedContainer.selectPage(page.id, false)
        }
    }
}
