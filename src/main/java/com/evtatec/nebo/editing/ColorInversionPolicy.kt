/*
 * Rebuilds the child page list from the container's selected page and the given selection states,
 * and returns the result as an immutable list.
 */
package com.evtatec.nebo.editing

import com.evtatec.nebo.dms.core.model.SelectionState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * With no container, computeChildPages receives a null selected page.
 */
internal suspend fun ChildPagesViewModel.colorInversionPolicy(currentSelectionStates: Map<String, SelectionState>): ImmutableList<ChildPage> =
    paginatedContainer?.useRef { it.selectedPage() }
        .let { selectedPage -> computeChildPages(selectedPage, currentSelectionStates) }
        .toImmutableList()
