/*
 * Sync preparation progress: amount done out of total, plus notebooks to synchronize.
 */
package com.evtatec.nebo.dms.event

data class OnPrepareSyncProgressEvent(val amountDone: Int, val totalAmount: Int,val numberOfNotebookToSynchronize:Int)
