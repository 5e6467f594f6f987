/*
 * Duplicates one page inside the view model's paginated container and selects the copy. Each call
 * opens its own container reference, and use closes it even if duplication throws.
 */
package com.evtatec.nebo.editing

import com.evtatec.snt.dms.IPaginatedContainer
import com.evtatec.snt.dms.NotebookManager
import com.evtatec.snt.dms.PDFManager

internal fun duplicatePageInContainer(
  viewModel: ChildPagesViewModel,
  childPage: ChildPage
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
        val childPageId = duplicatePage(childPage.id, true)
        // The copy is selected only when the returned id passes isValidChildPageId.
        if (isValidChildPageId(childPageId)) {
          selectPage(childPageId, false)
        }
      }
    }
  }
}
