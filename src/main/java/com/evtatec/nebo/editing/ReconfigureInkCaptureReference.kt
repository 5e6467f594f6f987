/*
 * Exposes the fragment's ink capture reconfiguration as a (ToolType) -> Unit callback bound to one
 * fragment, so callers pass a tool type and that fragment reconfigures capture for it.
 */
package com.evtatec.nebo.editing

import com.evtatec.snt.core.ToolType
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ReconfigureInkCaptureReference(
    fragment: PageFragment,
) : FunctionReferenceImpl(
    1,
    fragment,
    PageFragment::class.java,
    "reconfigureInkCapture",
    "reconfigureInkCapture(Lcom/evtatec/snt/core/ToolType;)V",
    0,
),
    (ToolType) -> Unit {
    override fun invoke(p1: ToolType) {
        (receiver as PageFragment).reconfigureInkCapture(p1)
    }
}
