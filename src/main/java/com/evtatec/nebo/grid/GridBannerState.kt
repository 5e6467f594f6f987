/*
 * Immutable banner input whose defaults describe a hidden Premium banner with no internet and zero
 * counters.
 */
package com.evtatec.nebo.grid

data class GridBannerState(
    val isVisible: Boolean = false,
    val status: UserStatus = UserStatus.Premium,
    val hasInternet: Boolean = false,
    val remainingTrialDays: Int = 0,
    val renewalOfferRemainingHours: Int = 0
)
