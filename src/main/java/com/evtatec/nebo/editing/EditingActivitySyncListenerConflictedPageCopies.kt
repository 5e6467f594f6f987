/*
 * Shows a sync-conflict alert whose plural message is both chosen and filled by the number of page
 * keys; only their count is read.
 */
package com.evtatec.nebo.editing

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtatec.nebo.dms.R
import com.evtatec.snt.core.PageKey

internal fun EditingActivity.showConflictedPageCopiesDialog(duplicatedPageKeys: List<PageKey>) {
    // The OK button has no listener, so tapping it just dismisses the dialog.
    MaterialAlertDialogBuilder(this)
        .setTitle(R.string.sync_page_conflict_title)
        .setMessage(resources.getQuantityString(R.plurals.sync_page_conflict_message, duplicatedPageKeys.size, duplicatedPageKeys.size))
        .setPositiveButton(com.evtatec.nebo.common.R.string.dialog_ok, null)
        .show()
}
