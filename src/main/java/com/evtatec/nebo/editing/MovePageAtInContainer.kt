/*
 * Moves one page before or after a pivot page in the paginated container, working on a closeable
 * reference that use releases afterwards. The pages list is the snapshot from before the move and
 * is only read to find which page was active.
 */
package com.evtatec.nebo.editing

import com.evtatec.snt.dms.IPaginatedContainer
import com.evtatec.snt.dms.NotebookManager
import com.evtatec.snt.dms.PDFManager
import kotlinx.collections.immutable.ImmutableList

internal fun movePageAtInContainer(
  viewModel: ChildPagesViewModel,
  childPage: ChildPage,
  pivotPage: ChildPage,
  afterPivot: Boolean,
  pages: ImmutableList<ChildPage>
) {
  // A view model without a container turns the whole move into a no-op.
  viewModel.paginatedContainer?.let { paginatedContainer ->
    // Work on a separate reference, closed once done
    val containerRef: AutoCloseable? = when (paginatedContainer) {
      is NotebookManager -> NotebookManager.newRef(paginatedContainer)
      is PDFManager -> PDFManager.newRef(paginatedContainer)
      else -> error("Unsupported IPaginatedContainer type")
    }
    containerRef?.use {
      (it as IPaginatedContainer).apply {
        movePage(
          childPage.id,
          pivotPage.id,
          afterPivot
        )
        // Reselect the moved page if it was the active one.
        pages.firstOrNull { it.isActive }?.id?.let { activePageId ->
          if (activePageId == childPage.id) {
            selectPage(activePageId, false)
          }
        }
      }
    }
  }
}
