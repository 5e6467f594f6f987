package com.evtatec.nebo.ui.compose

/**
 * Test tags used by the onboarding Compose UI.
 */
object OnboardingTestTags {
    const val ROOT = "onboarding_root"
    /**
     * Each slide's tag is this prefix followed by a per-slide suffix.
     */
    const val SLIDE_PREFIX = "onboarding_slide_"
    const val CTA_BUTTON = "onboarding_cta_button"
}
