package com.evtatec.nebo.discoverability.ui

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.evtatec.nebo.discoverability.IDiscoverableFeature

/**
 * Represents the UI state for a tooltip, containing all information needed to display it.
 *
 * @property title The resource ID for the tooltip's title
 * @property message The resource ID for the tooltip's message text
 * @property illustration The illustration to display alongside the tooltip content
 * @property id The unique identifier for the tooltip
 * @property type The type of tooltip (Small, Large, or Modal)
 * @property visible Whether the tooltip is currently visible (default: false)
 * @property userData Optional additional data associated with the tooltip
 * @property toolTipPosition The preferred position of the tooltip relative to its anchor
 */
data class TooltipUIState(
    @StringRes val title: Int,
    @StringRes val message: Int,
    val illustration: TooltipIllustration,
    @IdRes val id: Int,
    val type: TooltipType,
    val visible: Boolean = false,
    val userData: Any? = null,
    val toolTipPosition: TooltipPosition = TooltipPosition.Auto
) {
    /**
     * Provides tooltips configurations associated with [IDiscoverableFeature]s.
     */
    interface Provider {
        /**
         * Returns a mapping function, not a single state, so a TooltipUIState is built for
         * whichever IDiscoverableFeature is asked about; a feature with no tooltip gives null.
         */
        fun provideFeatureToTooltipState(): (IDiscoverableFeature) -> TooltipUIState?
    }
}
