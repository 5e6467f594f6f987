/*
 * Packs a notebook key into drag-and-drop ClipData and reads it back. The serialized key is both
 * the clip label and the text of its single item, tagged with the notebook MIME type.
 */
package com.evtatec.nebo.dms;

import android.content.ClipData;

import androidx.annotation.Nullable;

import com.evtatec.snt.core.NotebookKey;

public final class DragNotebookClipDataHelper {
    public static final String DRAG_NOTEBOOK_MIME = "application/vnd.nebo_notebook";

    public static ClipData getNotebookClipData(NotebookKey key) {
        ClipData.Item item = new ClipData.Item(key.serialize());
        return new ClipData(key.serialize(), new String[]{DRAG_NOTEBOOK_MIME}, item);
    }

    @Nullable
    public static NotebookKey getNotebookPath(ClipData clipData) {
        // Null clip data, or clip data with any item count other than one, gives null instead of a
        // key.
        if (clipData == null || clipData.getItemCount() != 1) {
            return null;
        }
        return NotebookKey.deserialize(clipData.getItemAt(0).getText().toString());
    }
}
