/*
 * Defines a closed set of three pen brushes, each pairing icon and label resources with a stroker
 * number and a tool property string.
 */
package com.evtatec.nebo.penpanel

import com.evtatec.snt.core.ToolPropertyExt

sealed class BrushPill(
    val brushIconRes: Int,
    val labelRes: Int,
    val stroker: Int,
    val propertyValue: String,
) {
    object Felt : BrushPill(
        R.drawable.ic_felt_pen,
        R.string.pen_stroker_felt,
        0,
        ToolPropertyExt.TOOL_PROPERTY_PEN_STROKER_FELT,
    )

    object Fountain : BrushPill(
        R.drawable.ic_fountain_pen,
        R.string.pen_stroker_fountain,
        1,
        ToolPropertyExt.TOOL_PROPERTY_PEN_STROKER_FOUNTAIN_PEN,
    )

    /**
     * The stroker is set by hand for each object, so it is 3 here rather than following
     * declaration order.
     */
    object Calligraphic : BrushPill(
        R.drawable.ic_calligraphic_brush,
        R.string.pen_stroker_brush,
        3,
        ToolPropertyExt.TOOL_PROPERTY_PEN_STROKER_CALLIGRAPHIC,
    )
}
