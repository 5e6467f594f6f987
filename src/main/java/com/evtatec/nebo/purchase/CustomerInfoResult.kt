package com.evtatec.nebo.purchase

import com.revenuecat.purchases.PeriodType

/**
 * Result of evaluating customer info for subscription state.
 */
data class CustomerInfoResult(
    val hasSubscribed: Boolean,
    val isTrialPeriod: Boolean,
    val periodType: PeriodType?,
    val activeSubscriptions: Set<String>,
    val willRenew: Boolean? = null,
    val unsubscribeDetectedAtMs: Long? = null,
    val expirationDateMs: Long? = null,
    val originalPurchaseDateMs: Long? = null,
    val latestPurchaseDateMs: Long? = null,
    val productIdentifier: String? = null,
    val productPlanIdentifier: String? = null,
    val purchaseDatesByProductMs: Map<String, Long> = emptyMap()
)
