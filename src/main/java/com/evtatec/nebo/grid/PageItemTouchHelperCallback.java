/*
 * ItemTouchHelper callback that allows long-press dragging of items in all four directions, never
 * swiping, and forwards each move to an ItemTouchHelperAdapter. setDragEnabled switches long-press
 * drag on or off at runtime.
 */
package com.evtatec.nebo.grid;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

class PageItemTouchHelperCallback extends ItemTouchHelper.Callback {
	private static final String TAG = "PITHC";
    private static final boolean DBG = false;

    private final ItemTouchHelperAdapter mAdapter;
	private boolean mDragEnable;

	PageItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        super();
        mAdapter = adapter;
        mDragEnable = true;
    }

	public void setDragEnabled(boolean enable) {
	    mDragEnable = enable;
    }

	@Override
	public boolean isLongPressDragEnabled() {
		return mDragEnable;
	}

	@Override
	public boolean isItemViewSwipeEnabled()
    {
        return false;
    }

	@Override
	public int getMovementFlags(RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder) {
        // The second argument of zero means no swipe directions, matching isItemViewSwipeEnabled
        // returning false.
        return makeMovementFlags(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN
                        | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // The adapter's result is ignored and true is always returned, so ItemTouchHelper treats
        // every move as accepted and then calls onMoved.
        mAdapter.onItemMoved(source.getAdapterPosition(), target.getAdapterPosition());

        return true;
	}

	@Override
	public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
	    super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
    }

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction)
	{
	    // empty
	}
}
