package com.evtatec.nebo.freemium

/**
 * Any id other than UnlimitedPages, including the other InAppProduct ids, yields null.
 */
internal fun String.productFromProductId() = when (this) {
    InAppProduct.UnlimitedPages.id -> InAppProduct.UnlimitedPages
    else -> null
}
