/*
 * Forwards one page selection, with the caller's userAction flag, to the model's paginated
 * container on the work dispatcher.
 */
package com.evtatec.nebo.editing

import com.evtatec.snt.dms.NotebookManager
import com.evtatec.snt.dms.PDFManager

import kotlinx.coroutines.withContext

suspend fun selectPageCoroutine(
    model: ChildPagesViewModel,
    childPage: ChildPage,
    userAction: Boolean
) {
    withContext(model.workDispatcher) {
        // Nothing happens without a container or when newRef returns null. A container that is
        // neither notebook nor PDF manager throws IllegalStateException.
        model.paginatedContainer?.let { paginatedContainer ->
            val paginatedContainerRef = when (paginatedContainer) {
                is NotebookManager -> NotebookManager.newRef(paginatedContainer)
                is PDFManager -> com.evtatec.snt.dms.PDFManager.newRef(paginatedContainer)
                else -> error("Unsupported IPaginatedContainer type")
            }
            paginatedContainerRef?.use { paginatedContainer ->
                paginatedContainer.selectPage(childPage.id, userAction)
            }
        }
    }
}
