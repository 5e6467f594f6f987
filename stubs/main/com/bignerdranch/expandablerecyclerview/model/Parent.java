// Stand-in for the expandable list library the DMS list uses (served only on the old support
// library): the members its callers use, written from those callers.
package com.bignerdranch.expandablerecyclerview.model;

import java.util.List;

/** An item of the list that holds children and can be expanded to show them. */
public interface Parent<C> {
    List<C> getChildList();

    boolean isInitiallyExpanded();

    /** Names the parent in the adapter's expansion state map. */
    String getKey();
}
