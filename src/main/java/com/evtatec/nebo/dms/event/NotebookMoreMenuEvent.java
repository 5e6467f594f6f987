/*
 * Event carrying a notebook key, a Bundle of menu state and x and y coordinates; the key and
 * bundle stay reassignable while the coordinates are final.
 */
package com.evtatec.nebo.dms.event;

import android.os.Bundle;

import com.evtatec.snt.core.NotebookKey;

public class NotebookMoreMenuEvent {
    public NotebookKey notebookKey;
    public Bundle menuState;
    public final int x;
    public final int y;

    public NotebookMoreMenuEvent(NotebookKey notebookKey, Bundle menuState, int x, int y) {
        this.notebookKey = notebookKey;
        this.menuState = menuState;
        this.x = x;
        this.y = y;
    }
}
