/*
 * Declares the subscription repository contract. It exposes the configuration,
 * billing-availability, subscription, free-period and renewal-offer states as StateFlows that
 * callers observe. Suspend calls configure the repository, fetch the subscription status, and
 * start a trial or OEM offer. Two methods read and set whether a paywall has already been shown.
 */
package com.evtatec.nebo.purchase

import com.revenuecat.purchases.Offerings
import kotlinx.coroutines.flow.StateFlow

interface ISubscriptionRepository {

    /**
     * Lets a holder hand out the repository without callers constructing one.
     */
    interface Provider {
        fun provideSubscriptionRepository(): ISubscriptionRepository
    }

    /**
     * Each plan carries a lowercase string value, so YEARLY maps to "yearly".
     */
    enum class PlanType(val value: String) {
        YEARLY("yearly"),
        MONTHLY("monthly"),
        LIFETIME("lifetime")
    }

    val isConfigured: StateFlow<Boolean>
    val isPreConfigured: StateFlow<Boolean>
    val isBillingUnavailable: StateFlow<Boolean>
    val hasSubscribed: StateFlow<Boolean>
    val freePeriodState: StateFlow<FreePeriodState>
    val renewalOfferState: StateFlow<RenewalOfferState>
    val offerings: Offerings?
    val planType: PlanType?

    suspend fun preConfigure()
    suspend fun updateConfiguration()
    suspend fun fetchSubscriptionStatus()
    suspend fun checkFreePeriodStatus()
    suspend fun startFreeTrial()
    suspend fun startOEMOffer()

    /** Whether the paywall shown after the free period has already been displayed. */
    fun hasPaywallAfterFreePeriodBeenShown(): Boolean

    /** Marks the paywall after the opt-in trial as shown. */
    fun setPaywallAfterOptInTrialShown()
}
