/*
 * Clears every child page's selection by rebuilding the list with each page UNSELECTED, emptying
 * the selected id set and publishing the rebuilt list.
 */
package com.evtatec.nebo.editing

import com.evtatec.nebo.dms.core.model.SelectionState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

internal fun deselectAllChildPages(
  viewModel: ChildPagesViewModel,
  childPages: ImmutableList<ChildPage>
) {
  val restored = childPages.map { it.copy(selectionState = SelectionState.UNSELECTED) }
    .toImmutableList()
  viewModel.selectedPageIds.clear()
  viewModel._childPages.value = restored
}
