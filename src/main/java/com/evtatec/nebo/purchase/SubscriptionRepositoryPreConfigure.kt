/*
 * Syncs attributes and offerings, then stores the offerings and republishes renewal offer state
 * only when recordFailure returns true.
 */
package com.evtatec.nebo.purchase

internal suspend fun SubscriptionRepository.syncAttributesForPreConfigure(appUserId: String?) {
    val result = purchaseProvider.syncAttributesAndOfferingsIfNeeded()
    if (result.recordFailure("failed attributes and offerings sync in preConfigure($appUserId)", true)) {
        _offerings = result.getOrNull()
        publishRenewalOfferState()
    }
}
