/*
 * Contract for querying a user's purchase, entitlement and per-Feature access state, and for
 * refreshing it through the suspending updateUserProfile. Registered FeatureAccessListener
 * instances are told of access changes, paid-subscriber status is also exposed as a Flow, and the
 * nested Provider supplies an instance.
 */
package com.evtatec.nebo.account

import kotlinx.coroutines.flow.Flow

interface UserProfileManager {
    fun hasLifetimeInAppPurchase(): Boolean
    fun hasRecurringPurchase(): Boolean
    fun hasAccessToAllFeatures(): Boolean
    fun hasFeatureAccess(feature: Feature): Boolean
    suspend fun updateUserProfile()
    fun addFeatureAccessListener(listener: FeatureAccessListener)
    fun removeFeatureAccessListener(listener: FeatureAccessListener)
    fun isWhitelistedVersion(): Boolean
    fun hasPaidEntitlement(): Boolean
    fun release()

    fun isPaidSubscriber(): Flow<Boolean>

    fun isFreePeriod(): Boolean

    interface Provider {
        fun provideUserProfileManager(): UserProfileManager
    }
}
