/*
 * Sorts purchase failures into billing-unavailable, network, or any other cause.
 */
package com.evtatec.nebo.purchase

enum class PurchaseErrorKind {
    BillingUnavailable,
    Network,
    Other
}
