package com.evtatec.nebo.penpanel

import com.evtatec.snt.core.ToolType

// Thickness presets offered for tools that draw or erase strokes
internal val ToolType.thicknessPills: List<ThicknessPill>
    get() = when (this) {
        // Six presets from thinnest to thickest, ratios 0.15 up to 1.0; every other tool type gets
        // an empty list.
        ToolType.Highlighter,
        ToolType.Pen,
        ToolType.Eraser -> listOf(
            ThicknessPill(R.drawable.ic_tool_thickness1_24, 0.15f),
            ThicknessPill(R.drawable.ic_tool_thickness2_24, 0.25f),
            ThicknessPill(R.drawable.ic_tool_thickness3_24, 0.35f),
            ThicknessPill(R.drawable.ic_tool_thickness4_24, 0.5f),
            ThicknessPill(R.drawable.ic_tool_thickness5_24, 0.7f),
            ThicknessPill(R.drawable.ic_tool_thickness6_24, 1.0f)
        )
        else -> emptyList()
    }
