/*
 * Accepts a drag-and-drop event only when it has a clip description that declares the page MIME
 * type.
 */
package com.evtatec.nebo.main.ui.compose

import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.toAndroidDragEvent

private object NotesListPageDragFilter : Function1<DragAndDropEvent, Boolean> {
    override fun invoke(event: DragAndDropEvent): Boolean {
        val clipDescription = event.toAndroidDragEvent().clipDescription
        // A missing clip description counts as no match, so the drag is refused.
        return clipDescription != null &&
            clipDescription.hasMimeType("application/vnd.nebo_page")
    }
}
