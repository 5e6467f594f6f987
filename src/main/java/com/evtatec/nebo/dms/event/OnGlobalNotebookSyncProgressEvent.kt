/*
 * Global notebook sync progress: amount done out of total, plus notebooks to synchronize.
 */
package com.evtatec.nebo.dms.event

data class OnGlobalNotebookSyncProgressEvent(val amountDone: Int, val totalAmount:Int,val numberOfNotebookToSynchronize:Int)
