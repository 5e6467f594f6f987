package com.evtatec.nebo.dms.event;

import androidx.annotation.NonNull;

import com.evtatec.snt.core.NotebookKey;

/**
 * Bus event sent when a notebook sync is cancelled.
 */
public final class OnNotebookSyncCanceledEvent {
    public NotebookKey mNotebookKey;

    /**
     * Key of the notebook whose sync was cancelled; it must not be null.
     */
    public OnNotebookSyncCanceledEvent(@NonNull NotebookKey notebookKey) {
        mNotebookKey = notebookKey;
    }
}
