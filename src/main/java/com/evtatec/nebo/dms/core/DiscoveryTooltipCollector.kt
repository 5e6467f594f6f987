package com.evtatec.nebo.dms.core

import com.evtatec.nebo.discoverability.IDiscoverableFeature
import com.evtatec.nebo.discoverability.ui.TooltipUIState
import com.evtatec.nebo.dms.discoverability.GridDiscoverableFeature
import kotlinx.coroutines.flow.FlowCollector

private class DiscoveryTooltipCollector(
    private val viewModel: LibraryViewModel
) : FlowCollector<IDiscoverableFeature?> {
    /**
     * A null feature, or one targeting another destination, sets the tooltip to null, clearing any
     * tooltip shown before.
     */
    override suspend fun emit(value: IDiscoverableFeature?) {
        // Only tooltips targeting the list fragment are shown here
        viewModel._discoveryTooltip.value = (value?.let { feature -> viewModel.featureTooltipUIState(feature) }
            ?.takeIf { it.userData == GridDiscoverableFeature.DiscoverableFeatureDestination.DMS_LIST_FRAGMENT })
    }
}
