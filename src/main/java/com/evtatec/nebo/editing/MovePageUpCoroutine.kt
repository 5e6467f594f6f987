/*
 * Moves a page relative to a pivot page in the model's paginated container on the work dispatcher,
 * passing false as the third movePage argument. It mirrors movePageDownCoroutine in every other
 * step.
 */
package com.evtatec.nebo.editing

import com.evtatec.snt.dms.NotebookManager
import com.evtatec.snt.dms.PDFManager

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.withContext

suspend fun movePageUpCoroutine(
    model: ChildPagesViewModel,
    childPage: ChildPage,
    pivotPage: ChildPage,
    pages: ImmutableList<ChildPage>
) {
    withContext(model.workDispatcher) {
        model.paginatedContainer?.let { paginatedContainer ->
            val paginatedContainerRef = when (paginatedContainer) {
                is NotebookManager -> NotebookManager.newRef(paginatedContainer)
                is PDFManager -> com.evtatec.snt.dms.PDFManager.newRef(paginatedContainer)
                else -> error("Unsupported IPaginatedContainer type")
            }
            // A null container or a null reference from newRef skips both the move and the
            // re-selection.
            paginatedContainerRef?.use { paginatedContainer ->
                paginatedContainer.movePage(childPage.id, pivotPage.id, false)

                // Re-selection passes false as the userAction flag and happens only when the moved
                // page was the active one.
                pages.find { it.isActive }?.id.let { activePageId ->
                    if (activePageId == childPage.id)
                        paginatedContainer.selectPage(activePageId, false)
                }
            }
        }
    }
}
