/*
 * Each emitted flag replaces the content of the activity's data-collect host with the dialog, so
 * nothing is shown when that host is null.
 */
package com.evtatec.nebo.editing

import androidx.compose.runtime.remember
import com.evtatec.nebo.dms.ui.compose.NeboTheme
import com.evtatec.nebo.ui.compose.DataCollectDialog
import kotlinx.coroutines.flow.FlowCollector

class DataCollectFlowCollector(private val activity: EditingActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.dataCollectHost?.setContent {
            NeboTheme {
                // Both callbacks are remembered per activity so recomposition reuses them; both
                // dismiss the dialog, and confirming also saves the share-my-notes setting as
                // true.
                val onConfirm = remember(activity) { {
                    activity.noteEditorViewModel.dismissDataCollectDialog()
                    activity.ssoManager.saveShareMyNotesSetting(true, null)
                } }
                val onDismiss = remember(activity) { {
                    activity.noteEditorViewModel.dismissDataCollectDialog()
                } }

                DataCollectDialog(
                    value,
                    onConfirm,
                    onDismiss
                )
            }
        }
    }
}
