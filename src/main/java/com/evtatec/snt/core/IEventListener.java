/*
 * Callbacks keyed by page id for item changes by box id, held items and gestures with integer
 * coordinates. Selection changes and flush take no arguments.
 */
package com.evtatec.snt.core;

import java.util.List;

public interface IEventListener {

    void itemAdded(String pageId, long boxId);

    void itemRemoved(String pageId, long boxId);

    void itemChanged(String pageId, long boxId);

    void holdItemAdded(String pageId, List<Long> itemIds);

    void gestureTriggered(String pageId, int gesture, int x, int y, String param);

    void selectionChanged();

    void flush();
}
