package com.evtatec.nebo.freemium.storage

import com.evtatec.nebo.freemium.InAppProduct

/**
 * Stores purchase tokens keyed by product id.
 */
interface PurchaseStorage {

    fun get(product: InAppProduct): String?
    fun has(product: InAppProduct): Boolean
    fun remove(product: InAppProduct)

    /**
     * Storing the same product id again replaces the earlier token.
     */
    fun store(productId: String, purchaseToken: String)

}
