/*
 * Immutable banner state holding visibility, user status, connectivity, trial and renewal-offer
 * countdowns, and the paywall origin to report.
 */
package com.evtatec.nebo.note

import com.evtatec.nebo.analytics.firebase.PaywallOrigin

data class BusinessModelBannerState(
    val isVisible: Boolean = false,
    val status: UserStatus = UserStatus.Premium,
    val hasInternet: Boolean = false,
    val remainingTrialDays: Int = 0,
    val renewalOfferRemainingHours: Int = 0,
    val paywallOrigin: PaywallOrigin = PaywallOrigin.GridViewBanner,
)
