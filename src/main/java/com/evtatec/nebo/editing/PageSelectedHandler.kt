/*
 * Handles a page-selection event by recomputing child pages only when the selection moved away
 * from the active child page. It then rebuilds the navigation state from the event's page number,
 * count and user-action flag.
 */
package com.evtatec.nebo.editing

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.withContext

internal class PageSelectedHandler(
    private val viewModel: ChildPagesViewModel,
    private val selectedPageNumber: Long,
    private val pageCount: Long,
    private val selectedPageId: String,
    private val userAction: Boolean
) {
    suspend operator fun invoke() {
        val newChildPages = withContext(viewModel.workDispatcher) {
            val activePage = viewModel._childPages.value?.find { it.isActive }
            // With no published list, activePage is null, so any selected id triggers a
            // recomputation; a matching id keeps the current list.
            if (selectedPageId != activePage?.id) {
                viewModel.computeChildPages(selectedPageId)
            } else {
                null
            }
        }
        newChildPages?.let {
            viewModel._childPages.value = it.toImmutableList()
        }
        // A null navigation state is left untouched.
        viewModel._childPagesNavigationState.value?.let {
            val updatedNavigationData =
                it.copy(
                    selectedPageId,
                    selectedPageNumber.toInt(),
                    userAction,
                    pageCount.toInt(),
                    viewModel.isChildPagesCompatible(),
                    false
                )
            // Writes back only when some field actually changed.
            if (updatedNavigationData != it) {
                viewModel._childPagesNavigationState.value = updatedNavigationData
            }
        }
    }
}
