/*
 * Reads the selected page id from the navigation state, has the view model compute that page's
 * child pages, and returns them as an immutable list.
 */
package com.evtatec.nebo.editing

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

internal class ChildPagesForNavigation(
    private val viewModel: ChildPagesViewModel,
    private val navigationState: ChildPagesNavigationState
) {
    suspend operator fun invoke(): ImmutableList<ChildPage> {
        val selectedPageId = navigationState.selectedPageId
        return viewModel.computeChildPages(selectedPageId)
            .toImmutableList()
    }
}
