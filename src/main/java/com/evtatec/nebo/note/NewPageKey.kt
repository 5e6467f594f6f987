/*
 * Produces a page key for a notebook by invoking the supplied logic.
 */
package com.evtatec.nebo.note

import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.core.PageKey

private suspend fun newPageKey(logic: (NotebookKey) -> PageKey, notebookKey: NotebookKey) = logic(notebookKey)
