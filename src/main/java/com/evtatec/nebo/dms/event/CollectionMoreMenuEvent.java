/*
 * Event pairing a collection key with x and y integer coordinates; all three fields are final.
 */
package com.evtatec.nebo.dms.event;

import com.evtatec.snt.core.CollectionKey;

public class CollectionMoreMenuEvent {
    public final CollectionKey item;
    public final int x;
    public final int y;

    public CollectionMoreMenuEvent(CollectionKey item, int x, int y) {
        this.item = item;
        this.x = x;
        this.y = y;
    }
}
