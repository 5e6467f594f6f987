/*
 * Places a paywall can open from, each mapped to its analytics origin string.
 */
package com.evtatec.nebo.analytics.firebase

enum class PaywallOrigin(val value: String) {
    GridViewBanner ( "gridview_banner"),
    TrialEnd ( "trial_end"),
    Onboarding ( "onboarding"),
    RenewalOffer ( "renewal_offer"),
    /**
     * Uses the same string as PremiumModalOrigin.Settings.
     */
    Settings("panel_settings_cta"),
    FreemiumLimitation("freemium_limitation"),
}
