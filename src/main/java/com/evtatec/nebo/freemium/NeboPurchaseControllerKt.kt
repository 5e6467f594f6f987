/*
 * Maps a Play product id to its InAppProduct, null for any unknown id.
 */
@file:JvmName("NeboPurchaseControllerKt")

package com.evtatec.nebo.freemium

internal fun String.productFromProductId(): InAppProduct? {
    return when (this) {
        InAppProduct.UnlimitedPages.id -> InAppProduct.UnlimitedPages
        else -> null
    }
}
