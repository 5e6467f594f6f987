package com.evtatec.nebo.dms.event;

import com.evtatec.snt.core.NotebookKey;

/**
 * Bus event sent when the sync is done for the currently opened notebook.
 */
public final class OnOpenedNotebookSyncedEvent {

    /**
     * Tells receivers whether the opened notebook's sync is starting or stopping.
     */
    public enum SyncState {Start, Stop}

    public NotebookKey notebookKey;
    public SyncState syncState;

    public OnOpenedNotebookSyncedEvent(NotebookKey notebookKey, SyncState syncState) {
        this.notebookKey = notebookKey;
        this.syncState = syncState;
    }
}
