/*
 * Marks every given page selected, adds all their ids to the model's selected ids, then publishes
 * the new list.
 */
package com.evtatec.nebo.editing

import com.evtatec.nebo.dms.core.model.SelectionState

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

suspend fun selectAllPagesCoroutine(
    childPages: ImmutableList<ChildPage>,
    model: ChildPagesViewModel
) {
    // The copies keep every field except selectionState.
    val childPages = childPages.map { childPage ->
        childPage.copy(
            selectionState = SelectionState.SELECTED
        )
    }

    model.selectedPageIds.addAll(childPages.map { it.id })

    model._childPages.value = childPages.toImmutableList()
}
