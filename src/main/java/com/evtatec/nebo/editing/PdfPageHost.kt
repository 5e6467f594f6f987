/*
 * Relays PDF file-rewrite notifications to the page's view model, doing nothing unless the
 * fragment shows an optimized PDF page.
 */
package com.evtatec.nebo.editing

class PdfPageHost(private val fragment: PageFragment) : IPdfPageHost {
    override fun prepareFileRewrite() {
        if (fragment.isOptimizedPdfPage) {
            fragment.pageViewModel.prepareFileRewrite()
        }
    }

    override suspend fun finishFileRewrite(rewritten: Boolean) {
        if (fragment.isOptimizedPdfPage) {
            // This suspends until the view model has finished, so the autosave restart below runs
            // after it.
            fragment.pageViewModel.finishFileRewrite(rewritten)
            if (!rewritten && fragment.isResumed) {
                fragment.pageViewModel.startAutoSave()
            }
        }
    }
}
