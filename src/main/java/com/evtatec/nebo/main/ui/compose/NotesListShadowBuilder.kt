/*
 * Draws a fallback drag shadow: a filled rounded square of the given pixel size, held at its
 * centre.
 */
package com.evtatec.nebo.main.ui.compose

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.view.View

internal class NotesListShadowBuilder(
    private val shadowSizePx: Int
) : View.DragShadowBuilder() {

    override fun onProvideShadowMetrics(outSize: Point, outTouch: Point) {
        outSize.set(shadowSizePx, shadowSizePx)
        // Integer halves, so a 121px shadow puts the touch point at (60, 60).
        outTouch.set(shadowSizePx / 2, shadowSizePx / 2)
    }

    override fun onDrawShadow(canvas: Canvas) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.argb(180, 220, 220, 220)
        }
        // The corner radii are a fixed 16px and do not scale with the shadow size.
        canvas.drawRoundRect(
            0f,
            0f,
            shadowSizePx.toFloat(),
            shadowSizePx.toFloat(),
            16f,
            16f,
            paint
        )
    }
}
