/*
 * Holds page-counter visibility and promotional period, defaulting to hidden and OUTSIDE.
 */
package com.evtatec.nebo.grid

import com.evtatec.nebo.freemium.PromotionController.PromotionalPeriod

data class PagesCounterState(
    val isVisible: Boolean = false,
    val promotionalPeriod: PromotionalPeriod = PromotionalPeriod.OUTSIDE
)
