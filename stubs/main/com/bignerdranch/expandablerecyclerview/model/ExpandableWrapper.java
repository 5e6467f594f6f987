// Stand-in for the expandable list library the DMS list uses: one row of the flattened list.
package com.bignerdranch.expandablerecyclerview.model;

/** One row of the flattened list: a parent, with its expansion state, or a child. */
public class ExpandableWrapper<P extends Parent<C>, C> {
    private final P mParent;
    private final C mChild;
    private final boolean mIsParent;
    private boolean mExpanded;

    public ExpandableWrapper(P parent) {
        mParent = parent;
        mChild = null;
        mIsParent = true;
        mExpanded = parent.isInitiallyExpanded();
    }

    public ExpandableWrapper(C child) {
        mParent = null;
        mChild = child;
        mIsParent = false;
    }

    public boolean isParent() {
        return mIsParent;
    }

    public P getParent() {
        return mParent;
    }

    public C getChild() {
        return mChild;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }
}
