/*
 * Acts as the collector for a flow of open-page events, turning each event into an
 * editing-activity launch through a result launcher. Afterwards it acknowledges the event to the
 * notes view model. The launch must come first because the acknowledgement is only reached once
 * the launch request has been issued.
 */
package com.evtatec.nebo.main.ui.compose

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import com.evtatec.nebo.editing.EditingActivity
import com.evtatec.nebo.note.NotesViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each emit launches the editing activity for the requested page and then
 * reports the page as opened to [NotesViewModel].
 */
internal class MainScreenOpenPageCollector(
    private val editingLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val activity: FragmentActivity,
    private val notesViewModel: NotesViewModel,
) : FlowCollector<NotesViewModel.OpenPageEvent> {
    override suspend fun emit(value: NotesViewModel.OpenPageEvent) {
        // The intent is built with the fragment activity as context, from the event's page key and
        // content type.
        editingLauncher.launch(
            EditingActivity.getPageIntent(
                activity,
                value.pageKey,
                value.contentType,
            )
        )
        // If launch throws, this line is skipped and the page is not reported as opened.
        notesViewModel.onPageOpened()
    }
}
