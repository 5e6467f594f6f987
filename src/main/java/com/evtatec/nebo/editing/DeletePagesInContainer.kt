/*
 * Removes a group of child pages from the view model's paginated container and then selects a
 * page. If the active page is being removed, the page to select next is chosen from the list as it
 * was before the removal. The container is then changed through a separate reference that use
 * closes afterwards.
 */
package com.evtatec.nebo.editing

import com.evtatec.snt.dms.IPaginatedContainer
import com.evtatec.snt.dms.NotebookManager
import com.evtatec.snt.dms.PDFManager
import kotlinx.collections.immutable.ImmutableList

internal fun deletePagesInContainer(
  viewModel: ChildPagesViewModel,
  pages: ImmutableList<ChildPage>,
  childPages: List<ChildPage>
) {
  var firstIndex = pages.indexOfFirst { it.id == childPages.first().id }
  var lastIndex = pages.indexOfFirst { it.id == childPages.last().id }
  var activePage = pages.firstOrNull { it.isActive }
  // Removing the active page moves selection to the page after the last removed one, or else to
  // the one before the first; e.g. removing indices 2..3 of four pages gives lastIndex 4, out of
  // range, so index 1 is chosen.
  if (childPages.contains(activePage)) {
    lastIndex++
    activePage = if (lastIndex >= 0 && lastIndex < pages.size) {
      pages[lastIndex]
    } else {
      firstIndex--
      pages.getOrNull(firstIndex)
    }
  }

  viewModel.paginatedContainer?.let { paginatedContainer ->
    // Work on a separate reference, closed once done
    val containerRef: AutoCloseable? = when (paginatedContainer) {
      is NotebookManager -> NotebookManager.newRef(paginatedContainer)
      is PDFManager -> PDFManager.newRef(paginatedContainer)
      else -> error("Unsupported IPaginatedContainer type")
    }
    containerRef?.use {
      (it as IPaginatedContainer).apply {
        removePages(childPages.map { it.id })
        if (activePage == null) {
          // With no neighbour on either side, fall back to the first page that is not being
          // removed.
          activePage = pages.firstOrNull { it !in childPages }
        }
        activePage?.let {
          selectPage(it.id, false)
        }
      }
    }
  }
}
