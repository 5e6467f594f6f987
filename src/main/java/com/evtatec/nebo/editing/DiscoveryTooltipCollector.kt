/*
 * Collects discoverable-feature emissions and publishes a tooltip state to the view model only for
 * editing features aimed at the child-pages destination; any other value, including null, yields
 * null.
 */
package com.evtatec.nebo.editing

import com.evtatec.nebo.discoverability.IDiscoverableFeature
import com.evtatec.nebo.editing.discoverability.EditingDiscoverableFeature
import com.evtatec.nebo.editing.discoverability.toTooltipState
import kotlinx.coroutines.flow.FlowCollector

internal class DiscoveryTooltipCollector(
    private val viewModel: ChildPagesViewModel
) : FlowCollector<IDiscoverableFeature?> {
    override suspend fun emit(value: IDiscoverableFeature?) {
        val tooltipState = (value as? EditingDiscoverableFeature)
            ?.toTooltipState()
            ?.takeIf { it.userData == EditingDiscoverableFeature.DiscoverableFeatureDestination.CHILD_PAGES }
        // A null write clears any tooltip set by an earlier emission.
        viewModel._discoveryTooltip.value = tooltipState
    }
}
