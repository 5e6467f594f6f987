/*
 * Builds layout style properties for ink from a font size and line height. The line gap in
 * millimetres comes from the screen's dpi through a ViewTransform, a temporary LayoutGrid built
 * with that gap yields the rem value, and the grid is deleted and the transform closed before
 * returning.
 */
package com.evtatec.nebo.editing

import android.util.DisplayMetrics
import com.evtatec.atk.core.ViewTransform
import com.evtatec.atk.core.ui.TypesetListener
import com.evtatec.snt.core.LayoutGrid
import com.evtatec.snt.core.StyleUtils

fun DisplayMetrics.createInkStyleProperties(fontSize: Float, lineHeight: Float): LayoutGrid.StyleProperties {

    val styleProperties = LayoutGrid.StyleProperties().apply {
        this.fontSize = fontSize
        this.lineHeight = lineHeight
        compact = false
    }

    ViewTransform(xdpi, ydpi).use { viewTransform ->
        val linegapMm = StyleUtils.lineGapMM(viewTransform, TypesetListener(this), styleProperties)
        LayoutGrid().apply {
            set(0.0f, 0.0f, 0, 0.0f, 0.0f, linegapMm, fontSize, lineHeight, false, "guide")
            styleProperties.rem = rem()
            delete()
        }
    }

    return styleProperties
}
