/*
 * Delivers page property updates to the bound fragment's handler through a one-argument function
 * object, whose invoke casts the stored receiver back to the fragment.
 */
package com.evtatec.nebo.editing

import kotlin.jvm.internal.FunctionReferenceImpl

internal class PagePropertiesUpdateReference(
    pageFragment: PageFragment,
) : FunctionReferenceImpl(1, pageFragment, PageFragment::class.java, "onPagePropertiesUpdate", "onPagePropertiesUpdate(Lcom/evtatec/nebo/editing/PageProperties;)V", 0),
    (PageProperties) -> Unit {
    override fun invoke(p1: PageProperties) {
        (receiver as PageFragment).onPagePropertiesUpdate(p1)
    }
}
