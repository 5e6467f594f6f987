/*
 * Wraps the fragment's drop handler, bound to one fragment, as a three-argument function taking
 * dropped content and two float values.
 */
package com.evtatec.nebo.editing

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ContentDroppedOnCanvasReference(
    pageFragment: PageFragment,
) : FunctionReferenceImpl(
    3,
    pageFragment,
    PageFragment::class.java,
    "onContentDroppedOnCanvas",
    "onContentDroppedOnCanvas(Lcom/evtatec/nebo/editing/CanvasContentDropTarget\$DroppedContent;FF)V",
    0,
),
    (CanvasContentDropTarget.DroppedContent, Float, Float) -> Unit {
    /**
     * Casts the stored receiver back to the fragment and forwards all three arguments unchanged
     * and in order.
     */
    override fun invoke(
        p1: CanvasContentDropTarget.DroppedContent,
        p2: Float,
        p3: Float,
    ) {
        (receiver as PageFragment).onContentDroppedOnCanvas(p1, p2, p3)
    }
}
