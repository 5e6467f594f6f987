/*
 * Function object that passes each TooltipUIState, null included, straight to
 * EditingActivity.updateDiscoveryTooltip.
 */
package com.evtatec.nebo.editing

import com.evtatec.nebo.discoverability.ui.TooltipUIState

internal class DiscoveryTooltipUpdateRef(private val receiver: EditingActivity) : Function1<TooltipUIState?, Unit> {
    override fun invoke(state: TooltipUIState?) {
        receiver.updateDiscoveryTooltip(state)
    }
}
