package com.evtatec.nebo.note

import kotlinx.coroutines.flow.FlowCollector

/**
 * Pushes every emitted banner state straight into the view model's banner state holder.
 */
private class BannerStateCollector(private val viewModel: NotesViewModel) :
    FlowCollector<BusinessModelBannerState> {
    override suspend fun emit(value: BusinessModelBannerState) {
        viewModel._businessModelBannerState.value = value
    }
}
