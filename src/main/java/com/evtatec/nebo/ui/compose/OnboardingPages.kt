/*
 * Holds one onboarding page's text resources and three illustration layers.
 */
package com.evtatec.nebo.ui.compose

data class OnboardingPages(
    val key: Int = 0,
    val titleRes: Int,
    val descriptionRes: Int,
    val illustrationLayer1: Int,
    val illustrationLayer2: Int,
    val illustrationLayer3: Int
)
