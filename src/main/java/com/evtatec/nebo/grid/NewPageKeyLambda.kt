/*
 * Wraps a page-creating function and its notebook key as one suspending call.
 */
package com.evtatec.nebo.grid

import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.core.PageKey

private class NewPageKeyLambda(
    private val logic: (NotebookKey) -> PageKey,
    private val key: NotebookKey
) {
    suspend operator fun invoke() = logic(key)
}
