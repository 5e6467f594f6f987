/*
 * Search progress events: interrupted, or started and ended per notebook, the end carrying that
 * notebook's hit count.
 */
package com.evtatec.nebo.grid

import com.evtatec.snt.core.NotebookKey

sealed class SearchGridState {
    object SearchInterrupted : SearchGridState()
    data class SearchGridStartedDocument(
        val notebookKey: NotebookKey,
    ) : SearchGridState()

    data class SearchGridEndedDocument(
        val notebookKey: NotebookKey,
        val hitCount: Int,
    ) : SearchGridState()
}
