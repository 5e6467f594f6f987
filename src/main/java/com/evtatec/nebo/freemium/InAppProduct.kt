/*
 * Lists the in-app products the app knows, each paired with its store product id string.
 */
package com.evtatec.nebo.freemium

enum class InAppProduct(val id: String) {
    UnlimitedPages("com.evtatec.nebo.fullpack"),
    Lifetime("msnotes_standard_lifetime"),
    ReferencePrice("com.evtatec.nebo.pricereference"),
    FakeInApp("com.evtatec.nebo.dev"),
}
