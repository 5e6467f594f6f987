/*
 * Contract notified when a dragged item moves between two adapter positions.
 */
package com.evtatec.nebo.grid;

public interface ItemTouchHelperAdapter {
    boolean onItemMoved(int fromPosition, int toPosition);
}
