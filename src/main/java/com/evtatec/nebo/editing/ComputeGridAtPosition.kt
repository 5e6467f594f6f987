/*
 * Looks up the page fragment at a pager position and, if it and its editing controller exist,
 * recomputes the grid on the main dispatcher; otherwise it does nothing.
 */
package com.evtatec.nebo.editing

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun computeGridAtPosition(activity: EditingActivity, positionToReset: Int) {
    activity.getFragmentAtPosition(positionToReset)?.let { pageFragment ->
        pageFragment.editingController?.let {
            withContext(Dispatchers.Main) {
                it.computeGrid()
            }
        }
    }
}
