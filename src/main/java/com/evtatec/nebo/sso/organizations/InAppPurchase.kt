/*
 * Immutable record of one subscription purchase and the store it came from.
 */
package com.evtatec.nebo.sso.organizations

data class InAppPurchase(
    val subscriptionId: String,
    val store: String,
    val details: String,
)
