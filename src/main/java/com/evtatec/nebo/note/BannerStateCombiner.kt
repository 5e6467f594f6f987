package com.evtatec.nebo.note

import com.evtatec.nebo.analytics.firebase.PaywallOrigin
import com.evtatec.nebo.common.network.NeboNetworkState
import com.evtatec.nebo.purchase.FreePeriodState
import com.evtatec.nebo.purchase.FreePeriodStatus
import com.evtatec.nebo.purchase.FreePeriodType
import kotlin.time.Duration.Companion.days

/**
 * Builds the grid banner state. An eligible renewal offer wins over every other status and shows
 * the banner even when the banner is disabled.
 */
private suspend fun combineBannerState(
    isPremium: Boolean,
    networkState: NeboNetworkState,
    freePeriodState: FreePeriodState,
    isBannerEnabled: Boolean,
    renewalOfferHours: Int
): BusinessModelBannerState {
    val isOEMOffer = freePeriodState.status == FreePeriodStatus.Active &&
        freePeriodState.type == FreePeriodType.OEMOffer
    // During an OEM free period the banner stays hidden until seven or fewer days remain.
    val isOEMOfferEndingSoon = isOEMOffer && freePeriodState.remainingDays <= 7.days
    val isRenewalOfferEligible = renewalOfferHours > 0 && !isPremium
    val isVisible = isRenewalOfferEligible ||
        (isBannerEnabled && !isPremium && (!isOEMOffer || isOEMOfferEndingSoon))

    return BusinessModelBannerState(
        isVisible = isVisible,
        userStatus = if (isRenewalOfferEligible) {
            UserStatus.RenewalOffer
        } else if (freePeriodState.status == FreePeriodStatus.Active) {
            UserStatus.Trial
        } else if (isPremium) {
            UserStatus.Premium
        } else {
            UserStatus.Freemium
        },
        connected = networkState is NeboNetworkState.Connected,
        remainingFreeDays = freePeriodState.remainingDays.inWholeDays.toInt(),
        renewalOfferRemainingHours = renewalOfferHours,
        paywallOrigin = if (isRenewalOfferEligible) {
            PaywallOrigin.RenewalOffer
        } else {
            PaywallOrigin.GridViewBanner
        }
    )
}
