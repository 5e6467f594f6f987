/*
 * Builds the tooltip state for a grid discoverable feature. The add-note feature gets a large
 * tooltip with the formats illustration, positioned automatically. The sync feature gets a small
 * cloud-outline tooltip, positioned to the right. In both, the tooltip id is the feature's index
 * in gridDiscoverableFeatures and userData carries that feature's destination. Only the visible
 * flag comes from the caller.
 */
package com.evtatec.nebo.main.discoverability

import com.evtatec.nebo.R
import com.evtatec.nebo.discoverability.ui.TooltipIllustration
import com.evtatec.nebo.discoverability.ui.TooltipPosition
import com.evtatec.nebo.discoverability.ui.TooltipType
import com.evtatec.nebo.discoverability.ui.TooltipUIState
import com.evtatec.nebo.dms.discoverability.GridDiscoverableFeature
import com.evtatec.nebo.dms.discoverability.gridDiscoverableFeatures

/**
 * The when has no else branch, so these two cases must cover every subtype. If this feature is
 * absent from gridDiscoverableFeatures, indexOf gives an id of -1; otherwise the first listed
 * feature gets id 0.
 */
fun GridDiscoverableFeature.toTooltipState(visible: Boolean = true): TooltipUIState {
    return when (this) {
        is GridDiscoverableFeature.AddNoteFeature -> TooltipUIState(
            title = R.string.discovery_grid_add_button_title,
            message = R.string.discovery_grid_add_button_message,
            illustration = TooltipIllustration.DrawableIllustration(R.drawable.tooltip_formats),
            id = gridDiscoverableFeatures.indexOf(this),
            type = TooltipType.Large,
            visible = visible,
            userData = GridDiscoverableFeature.AddNoteFeature.destination,
            toolTipPosition = TooltipPosition.Auto
        )

        is GridDiscoverableFeature.SyncButtonFeature -> TooltipUIState(
            title = R.string.discovery_grid_sync_button_title,
            message = R.string.discovery_grid_sync_button_message,
            illustration = TooltipIllustration.DrawableIllustration(R.drawable.ic_cloud_outline),
            id = gridDiscoverableFeatures.indexOf(this),
            type = TooltipType.Small,
            visible = visible,
            userData = GridDiscoverableFeature.SyncButtonFeature.destination,
            toolTipPosition = TooltipPosition.Right
        )
    }
}
