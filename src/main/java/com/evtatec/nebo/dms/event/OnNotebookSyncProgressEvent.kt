/*
 * Reports sync progress: the notebook currently syncing and how much of the total is done.
 */
package com.evtatec.nebo.dms.event

import com.evtatec.snt.core.NotebookKey

data class OnNotebookSyncProgressEvent(
    val currentNotebookKey: NotebookKey,
    val amountDone: Int,
    val totalAmount: Int
)
