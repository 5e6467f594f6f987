/*
 * Reasons the pre-rating prompt shows, each with its analytics origin string.
 */
package com.evtatec.nebo.analytics.firebase

enum class PreRatingOrigin(val origin: String) {
    SessionThreshold("session_threshold"),
    PaywallPurchase("paywall_purchase")
}
