/*
 * Creates a page before or after the given page, as afterPage says, in the view model's paginated
 * container, and selects the new page if its id is valid. Nothing happens when the view model has
 * no container, and any container that is neither a notebook nor a PDF raises
 * IllegalStateException through error.
 */
package com.evtatec.nebo.editing

import com.evtatec.snt.dms.IPaginatedContainer
import com.evtatec.snt.dms.NotebookManager
import com.evtatec.snt.dms.PDFManager

internal fun insertPageInContainer(
  viewModel: ChildPagesViewModel,
  childPage: ChildPage,
  afterPage: Boolean
) {
  viewModel.paginatedContainer?.let { paginatedContainer ->
    // Work on a separate reference, closed once done
    val containerRef: AutoCloseable? = when (paginatedContainer) {
      is NotebookManager -> NotebookManager.newRef(paginatedContainer)
      is PDFManager -> PDFManager.newRef(paginatedContainer)
      else -> error("Unsupported IPaginatedContainer type")
    }
    containerRef?.use {
      (it as IPaginatedContainer).apply {
        val childPageId = createPage(childPage.id, afterPage)
        if (isValidChildPageId(childPageId)) {
          selectPage(childPageId, false)
        }
      }
    }
  }
}
