/*
 * Selects a child page by its position in the current notebook or PDF container, working through a
 * closeable reference and skipping positions that give invalid page ids.
 */
package com.evtatec.nebo.editing

internal suspend fun ChildPagesViewModel.selectPage(pageNumber: Int): Unit = kotlinx.coroutines.coroutineScope {
    val pcontainer = paginatedContainer ?: return@coroutineScope
    // Any other container type throws instead of being ignored.
    val ref: AutoCloseable? = when (pcontainer) {
        is com.evtatec.snt.dms.NotebookManager -> com.evtatec.snt.dms.NotebookManager.newRef(pcontainer)
        is com.evtatec.snt.dms.PDFManager -> com.evtatec.snt.dms.PDFManager.newRef(pcontainer)
        else -> throw IllegalStateException("Unsupported IPaginatedContainer type")
    }
    // use closes the reference even on the early return below.
    ref?.use {
        val container = ref as com.evtatec.snt.dms.IPaginatedContainer
        val pageId = container.pageAt(pageNumber.toLong())
        if (!container.isValidChildPageId(pageId)) {
            return@coroutineScope
        }
        container.selectPage(pageId, true)
    }
}
