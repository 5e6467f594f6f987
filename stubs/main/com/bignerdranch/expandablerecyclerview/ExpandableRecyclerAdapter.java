// Stand-in for the expandable list library the DMS list uses (served only on the old support
// library): a RecyclerView adapter over parents whose children show while the parent is expanded.
package com.bignerdranch.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.expandablerecyclerview.model.ExpandableWrapper;
import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ExpandableRecyclerAdapter<P extends Parent<C>, C, PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Told when a parent was expanded or collapsed, with its position among the parents. */
    public interface ExpandCollapseListener {
        void onParentExpanded(int parentPosition);

        void onParentCollapsed(int parentPosition);
    }

    /** The rows as shown: each parent followed by its children while it is expanded. */
    protected List<ExpandableWrapper<P, C>> mFlatItemList;
    /** Expansion state of each parent, by its key. */
    protected Map<String, Boolean> mExpansionStateMap = new HashMap<>();
    private List<P> mParentList;
    private ExpandCollapseListener mExpandCollapseListener;

    public ExpandableRecyclerAdapter(@NonNull List<P> parentList) {
        mParentList = parentList;
        mFlatItemList = generateFlattenedParentChildList(parentList, null);
    }

    @NonNull
    public abstract PVH onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType);

    @NonNull
    public abstract CVH onCreateChildViewHolder(@NonNull ViewGroup childViewGroup, int viewType);

    public abstract void onBindParentViewHolder(@NonNull PVH parentViewHolder, int parentPosition, @NonNull P parent);

    public abstract void onBindChildViewHolder(@NonNull CVH childViewHolder, int parentPosition, int childPosition, @NonNull C child);

    public int getParentViewType(int parentPosition) {
        return 0;
    }

    public int getChildViewType(int parentPosition, int childPosition) {
        return 1;
    }

    public boolean isParentViewType(int viewType) {
        return viewType == 0;
    }

    public void setExpandCollapseListener(ExpandCollapseListener listener) {
        mExpandCollapseListener = listener;
    }

    @NonNull
    public List<P> getParentList() {
        return mParentList;
    }

    public void setParentList(@NonNull List<P> parentList, boolean preserveExpansionState) {
        mParentList = parentList;
        if (!preserveExpansionState) {
            mExpansionStateMap.clear();
        }
        mFlatItemList = generateFlattenedParentChildList(parentList, preserveExpansionState ? mExpansionStateMap : null);
        notifyDataSetChanged();
    }

    /** Parents, each followed by its children when expanded (by the map, else by the parent). */
    protected List<ExpandableWrapper<P, C>> generateFlattenedParentChildList(List<P> parentList, Map<String, Boolean> expansionStateMap) {
        List<ExpandableWrapper<P, C>> flat = new ArrayList<>();
        for (P parent : parentList) {
            ExpandableWrapper<P, C> wrapper = new ExpandableWrapper<>(parent);
            Boolean expanded = expansionStateMap == null ? null : expansionStateMap.get(parent.getKey());
            wrapper.setExpanded(expanded != null ? expanded : parent.isInitiallyExpanded());
            flat.add(wrapper);
            if (wrapper.isExpanded()) {
                for (C child : parent.getChildList()) {
                    flat.add(new ExpandableWrapper<>(child));
                }
            }
        }
        return flat;
    }

    @Override
    public int getItemCount() {
        return mFlatItemList.size();
    }

    @Override
    public int getItemViewType(int flatPosition) {
        ExpandableWrapper<P, C> item = mFlatItemList.get(flatPosition);
        int parentPosition = parentPosition(flatPosition);
        if (item.isParent()) {
            return getParentViewType(parentPosition);
        }
        return getChildViewType(parentPosition, flatPosition - parentFlatPosition(parentPosition) - 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (isParentViewType(viewType)) {
            PVH holder = onCreateParentViewHolder(viewGroup, viewType);
            holder.mAdapter = this;
            return holder;
        }
        return onCreateChildViewHolder(viewGroup, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int flatPosition) {
        ExpandableWrapper<P, C> item = mFlatItemList.get(flatPosition);
        int parentPosition = parentPosition(flatPosition);
        if (item.isParent()) {
            PVH parentViewHolder = (PVH) holder;
            parentViewHolder.setExpanded(item.isExpanded());
            onBindParentViewHolder(parentViewHolder, parentPosition, item.getParent());
        } else {
            int childPosition = flatPosition - parentFlatPosition(parentPosition) - 1;
            onBindChildViewHolder((CVH) holder, parentPosition, childPosition, item.getChild());
        }
    }

    public void expandParent(@NonNull P parent) {
        int parentPosition = mParentList.indexOf(parent);
        if (parentPosition >= 0) {
            expand(parentFlatPosition(parentPosition), false);
        }
    }

    public void collapseParent(@NonNull P parent) {
        int parentPosition = mParentList.indexOf(parent);
        if (parentPosition >= 0) {
            collapse(parentFlatPosition(parentPosition), false);
        }
    }

    /** A click on the parent row at this flat position expanded it. */
    protected void parentExpandedFromViewHolder(int flatPosition) {
        expand(flatPosition, true);
    }

    /** A click on the parent row at this flat position collapsed it. */
    protected void parentCollapsedFromViewHolder(int flatPosition) {
        collapse(flatPosition, true);
    }

    public void notifyParentChanged(int parentPosition) {
        int flatPosition = parentFlatPosition(parentPosition);
        if (flatPosition >= 0) {
            mFlatItemList.set(flatPosition, rewrap(mFlatItemList.get(flatPosition), mParentList.get(parentPosition)));
            notifyItemChanged(flatPosition);
        }
    }

    public void notifyChildChanged(int parentPosition, int childPosition) {
        int flatPosition = parentFlatPosition(parentPosition);
        if (flatPosition >= 0 && mFlatItemList.get(flatPosition).isExpanded()) {
            int childFlatPosition = flatPosition + 1 + childPosition;
            mFlatItemList.set(childFlatPosition, new ExpandableWrapper<>(mParentList.get(parentPosition).getChildList().get(childPosition)));
            notifyItemChanged(childFlatPosition);
        }
    }

    public void notifyParentDataSetChanged(boolean preserveExpansionState) {
        setParentList(mParentList, preserveExpansionState);
    }

    private ExpandableWrapper<P, C> rewrap(ExpandableWrapper<P, C> old, P parent) {
        ExpandableWrapper<P, C> wrapper = new ExpandableWrapper<>(parent);
        wrapper.setExpanded(old.isExpanded());
        return wrapper;
    }

    private void expand(int flatPosition, boolean fromViewHolder) {
        if (flatPosition < 0 || flatPosition >= mFlatItemList.size()) {
            return;
        }
        ExpandableWrapper<P, C> item = mFlatItemList.get(flatPosition);
        if (!item.isParent() || item.isExpanded()) {
            return;
        }
        item.setExpanded(true);
        mExpansionStateMap.put(item.getParent().getKey(), true);
        List<C> children = item.getParent().getChildList();
        for (int i = 0; i < children.size(); i++) {
            mFlatItemList.add(flatPosition + 1 + i, new ExpandableWrapper<>(children.get(i)));
        }
        notifyItemRangeInserted(flatPosition + 1, children.size());
        int parentPosition = parentPosition(flatPosition);
        if (fromViewHolder) {
            notifyToggled(flatPosition, true);
        }
        // Fires for every expansion here, including programmatic ones through expandParent, unlike
        // the library, which calls the listener only when a click on the parent row expanded it.
        // collapse below does the same.
        if (mExpandCollapseListener != null) {
            mExpandCollapseListener.onParentExpanded(parentPosition);
        }
    }

    private void collapse(int flatPosition, boolean fromViewHolder) {
        if (flatPosition < 0 || flatPosition >= mFlatItemList.size()) {
            return;
        }
        ExpandableWrapper<P, C> item = mFlatItemList.get(flatPosition);
        if (!item.isParent() || !item.isExpanded()) {
            return;
        }
        item.setExpanded(false);
        mExpansionStateMap.put(item.getParent().getKey(), false);
        int count = 0;
        while (flatPosition + 1 < mFlatItemList.size() && !mFlatItemList.get(flatPosition + 1).isParent()) {
            mFlatItemList.remove(flatPosition + 1);
            count++;
        }
        notifyItemRangeRemoved(flatPosition + 1, count);
        int parentPosition = parentPosition(flatPosition);
        if (fromViewHolder) {
            notifyToggled(flatPosition, false);
        }
        if (mExpandCollapseListener != null) {
            mExpandCollapseListener.onParentCollapsed(parentPosition);
        }
    }

    private void notifyToggled(int flatPosition, boolean expanded) {
        for (ParentViewHolder<?, ?> holder : mBoundParents) {
            if (holder.getBindingAdapterPosition() == flatPosition) {
                holder.onExpansionToggled(expanded);
            }
        }
    }

    private final List<ParentViewHolder<?, ?>> mBoundParents = new ArrayList<>();

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof ParentViewHolder) {
            mBoundParents.add((ParentViewHolder<?, ?>) holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        mBoundParents.remove(holder);
    }

    /** Position among the parents of the row at this flat position (its own or its parent's). */
    private int parentPosition(int flatPosition) {
        int parentPosition = -1;
        for (int i = 0; i <= flatPosition && i < mFlatItemList.size(); i++) {
            if (mFlatItemList.get(i).isParent()) {
                parentPosition++;
            }
        }
        return parentPosition;
    }

    private int parentFlatPosition(int parentPosition) {
        int seen = -1;
        for (int i = 0; i < mFlatItemList.size(); i++) {
            if (mFlatItemList.get(i).isParent() && ++seen == parentPosition) {
                return i;
            }
        }
        return -1;
    }
}
