/*
 * Maps a tool type, pen stroker and lasso shape to the icon resource shown for the tool, and to a
 * drawable when there is one.
 */
package com.evtatec.nebo.penpanel

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

import com.evtatec.snt.core.ToolConfiguration
import com.evtatec.snt.core.ToolPropertyExt
import com.evtatec.snt.core.ToolType
import com.evtatec.snt.core.getStroker

@DrawableRes
fun toolDrawableRes(
    toolType: ToolType,
    stroker: Int,
    lassoShape: String
): Int {


    // The stroker matters only for pens and the lasso shape only for lassos; for example, stroker
    // 2 or any unlisted value falls back to the color pen icon. Tools that are not listed give 0,
    // meaning no icon.
    return when (toolType) {
        ToolType.Pen -> when (stroker) {
            0 -> R.drawable.ic_felt_pen
            1 -> R.drawable.ic_fountain_pen
            3 -> R.drawable.ic_calligraphic_brush
            else -> R.drawable.ic_color_pen
        }
        ToolType.Highlighter -> R.drawable.ic_highlighter
        ToolType.Lasso -> when (lassoShape) {
            ToolPropertyExt.TOOL_PROPERTY_LASSO_SHAPE_RECTANGLE -> R.drawable.ic_lasso_rectangle
            else -> R.drawable.ic_lasso
        }
        ToolType.Eraser -> R.drawable.ic_eraser
        ToolType.InteractionTool -> R.drawable.ic_hand
        ToolType.Keyboard -> R.drawable.ic_keyboard
        else -> 0
    }
}

fun ToolConfiguration.asDrawable(context: Context): Drawable? {
    val type = type
    val stroker = this.getStroker()
    val lassoShape = getProperty(ToolPropertyExt.TOOL_PROPERTY_LASSO_SHAPE)
    val toolDrawableRes = toolDrawableRes(type, stroker, lassoShape)

    // A resource id of 0 yields null instead of a lookup.
    return when {
        toolDrawableRes != 0 -> ResourcesCompat.getDrawable(context.resources, toolDrawableRes, context.theme)
        else -> null
    }
}
