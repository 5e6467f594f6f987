package com.evtatec.nebo.dms.event;

import androidx.annotation.NonNull;

/**
 * Bus event sent when a notebook deletion is triggered.
 */
public final class DeleteNotebookEvent {

    public final String notebookPath;

    /**
     * Path of the notebook to delete; it must not be null.
     */
    public DeleteNotebookEvent(@NonNull String notebookPath) {
        this.notebookPath = notebookPath;
    }
}
