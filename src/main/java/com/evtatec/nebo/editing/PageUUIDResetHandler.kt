/*
 * Moves the view model's page state from a previous page key to a new one and registers the
 * listener under the new key. Loaded, ReadyToLoad and LoadingError states are copied with the new
 * key.
 */
package com.evtatec.nebo.editing

import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.snt.core.PageKey

internal class PageUUIDResetHandler(private val viewModel: PageViewModel, private val newKey: PageKey, private val listener: LibraryRepository.PageListener, private val previousKey: PageKey) {
    operator fun invoke() {
        // Replace the state with a new instance having the new resolved PageKey
        val newState: PageViewModel.State = when (val state = viewModel._state.value) {
            is PageViewModel.State.Loaded -> state.copy(newKey)
            is PageViewModel.State.ReadyToLoad -> state.copy(newKey)
            is PageViewModel.State.LoadingError -> state.copy(newKey)
            is PageViewModel.State.Unloaded -> {
                // When unloaded, only a pending reload for the previous key gets the new key and
                // the listener. A pending reload for another key, or no pending reload, leaves
                // everything unchanged.
                viewModel.pendingReload?.takeIf { pending -> pending.pageKey == previousKey }?.also {
                    viewModel.pendingReload = PageViewModel.PendingReload(newKey, it.properties)
                    viewModel.repository.addPageListener(newKey, listener)
                }
                return
            }
            // With no state, no listener is added.
            null -> return
        }

        viewModel.repository.addPageListener(newKey, listener)
        viewModel._state.value = newState
    }
}
