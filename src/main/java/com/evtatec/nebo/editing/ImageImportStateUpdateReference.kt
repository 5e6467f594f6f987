/*
 * Turns the fragment's import-state handler into a one-argument function bound to a single
 * fragment, so state updates can be delivered as a plain callback.
 */
package com.evtatec.nebo.editing

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ImageImportStateUpdateReference(
    pageFragment: PageFragment,
) : FunctionReferenceImpl(1, pageFragment, PageFragment::class.java, "onImageImportStateUpdate", "onImageImportStateUpdate(Lcom/evtatec/nebo/editing/ImageImportState;)V", 0),
    (ImageImportState) -> Unit {
    override fun invoke(p1: ImageImportState) {
        (receiver as PageFragment).onImageImportStateUpdate(p1)
    }
}
