package com.evtatec.nebo.purchase

/**
 * Configures free period status
 */
suspend fun SubscriptionRepository.configureCheckFreePeriodStatus() {
    // Any exception from checkFreePeriodStatus propagates to the caller, uncaught here.
    checkFreePeriodStatus()
}
