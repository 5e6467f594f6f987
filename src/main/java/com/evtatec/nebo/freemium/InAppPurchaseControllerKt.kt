/*
 * Resolves a store product id to its InAppProduct. Only UnlimitedPages matches, and any other id
 * yields null.
 */
package com.evtatec.nebo.freemium

internal fun productFromProductId(productId: String) = when (productId) {
    InAppProduct.UnlimitedPages.id -> InAppProduct.UnlimitedPages
    else -> null
}
