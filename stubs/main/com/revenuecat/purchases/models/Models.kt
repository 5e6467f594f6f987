// Stand-in for the store models of RevenueCat's Purchases SDK (see Purchases.kt).
package com.revenuecat.purchases.models

/** A product of the stand-in store; it has no price, as nothing can be bought. */
class StoreProduct(val id: String, val title: String)

class StoreTransaction(val orderId: String?, val productIds: List<String>, val purchaseTime: Long)
