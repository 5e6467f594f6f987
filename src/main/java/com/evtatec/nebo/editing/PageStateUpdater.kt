/*
 * Replaces the view model's page state with the stored undo, redo and content flags.
 */
package com.evtatec.nebo.editing

internal class PageStateUpdater(private val viewModel: PageViewModel, private val canUndo: Boolean, private val canRedo: Boolean, private val hasContent: Boolean) {
    operator fun invoke() {
        viewModel._pageState.value = PageViewModel.PageState(canUndo, canRedo, hasContent)
    }
}
