/*
 * Callback for a selected history string, flagged when it is the clear-history entry.
 */
package com.evtatec.nebo.grid

interface OnHistoryItemClickListener {
    fun onHistoryItemClicked(
        selectedHistoryItem: String,
        isClearHistoryItem: Boolean,
    )
}
