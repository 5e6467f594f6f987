/*
 * Starts install referral resolution; nothing here catches exceptions from resolveReferral, so
 * they reach the caller.
 */
package com.evtatec.nebo.purchase

/**
 * Referral resolution
 *
 */
suspend fun SubscriptionRepository.configureReferralResolution() {
    installReferralRepository.resolveReferral()
}
