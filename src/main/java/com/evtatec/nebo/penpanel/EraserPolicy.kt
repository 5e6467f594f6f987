/*
 * Defines the two eraser modes, each tying a view id and label resource to its eraser-policy tool
 * property string.
 */
package com.evtatec.nebo.penpanel

import com.evtatec.snt.core.ToolPropertyExt

sealed class EraserPolicy(
    val id: Int,
    val labelRes: Int,
    val propertyValue: String
) {
    object Stroke : EraserPolicy(
        R.id.eraser_policy_stroke,
        R.string.eraser_policy_stroke,
        ToolPropertyExt.TOOL_PROPERTY_ERASER_POLICY_STROKE
    )

    object Precise : EraserPolicy(
        R.id.eraser_policy_precise,
        R.string.eraser_policy_precise,
        ToolPropertyExt.TOOL_PROPERTY_ERASER_POLICY_PRECISE
    )
}
