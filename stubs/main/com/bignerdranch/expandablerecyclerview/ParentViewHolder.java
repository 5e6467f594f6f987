// Stand-in for the expandable list library the DMS list uses: the row holder of a parent.
package com.bignerdranch.expandablerecyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.expandablerecyclerview.model.Parent;

/** A parent row; a click on it expands or collapses the parent. */
public class ParentViewHolder<P extends Parent<C>, C> extends RecyclerView.ViewHolder implements View.OnClickListener {
    ExpandableRecyclerAdapter<?, ?, ?, ?> mAdapter;
    private boolean mExpanded;

    public ParentViewHolder(@NonNull View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    @Override
    public void onClick(View view) {
        int flatPosition = getBindingAdapterPosition();
        if (mAdapter == null) {
            return;
        }
        if (mExpanded) {
            mAdapter.parentCollapsedFromViewHolder(flatPosition);
        } else {
            mAdapter.parentExpandedFromViewHolder(flatPosition);
        }
    }

    /** Called when the parent was expanded or collapsed from this row. */
    protected void onExpansionToggled(boolean expanded) {
        mExpanded = expanded;
    }
}
