package com.evtatec.nebo.penpanel

import com.evtatec.snt.core.ToolType

/** Returns true if the given [ToolType] is a configurable tool. */
fun ToolType.isConfigurableTool(): Boolean = when (this) {

    // Only these four tools are configurable; every other ToolType returns false.
    ToolType.Pen,
    ToolType.Highlighter,
    ToolType.Eraser,
    ToolType.Lasso -> true

    else -> false
}
