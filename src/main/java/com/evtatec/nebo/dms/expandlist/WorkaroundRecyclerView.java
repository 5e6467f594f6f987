/*
 * RecyclerView that ignores scroll requests when no adapter is set or the position is not below
 * the adapter's item count. It also detaches a child from its current parent before adding it.
 */
package com.evtatec.nebo.dms.expandlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class WorkaroundRecyclerView extends RecyclerView {

	public WorkaroundRecyclerView(@NonNull Context context) {
		super(context);
	}

	public WorkaroundRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public WorkaroundRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// Only scroll to positions that exist in the adapter
	@Override
	public void smoothScrollToPosition(int position) {
		final Adapter<?> adapter = getAdapter();
		// With 5 items, position 5 is ignored and 4 scrolls; scrollToPosition uses the same check.
		if (adapter != null && position < adapter.getItemCount()) {
			super.smoothScrollToPosition(position);
		}
	}

	@Override
	public void scrollToPosition(int position) {
		final Adapter<?> adapter = getAdapter();
		if (adapter != null && position < adapter.getItemCount()) {
			super.scrollToPosition(position);
		}
	}

	// Detach the child from any previous parent before adding it
	@Override
	public void addView(View child, int index) {
		// The parent is cast to ViewGroup; removing the child first means it has no parent when
		// super.addView runs, since adding a view that still has one throws IllegalStateException.
		ViewGroup parent = (ViewGroup)child.getParent();
		if (parent != null) {
			parent.removeView(child);
		}
		super.addView(child, index);
	}

	@Override
	public void addView(View child) {
		ViewGroup parent = (ViewGroup)child.getParent();
		if (parent != null) {
			parent.removeView(child);
		}
		super.addView(child);
	}
}
