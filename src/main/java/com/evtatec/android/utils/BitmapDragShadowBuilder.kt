/*
 * Supplies a bitmap as a drag shadow at the bitmap's own size, with the touch point defaulting to
 * its centre, so a 100x60 bitmap gets (50, 30).
 */
package com.evtatec.android.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.view.View

class BitmapDragShadowBuilder(
    private val bitmap: Bitmap,
    private val touchPoint: Point = Point(bitmap.width / 2, bitmap.height / 2)
) :
    View.DragShadowBuilder() {

    override fun onProvideShadowMetrics(outSize: Point, outTouch: Point) {
        outSize.set(bitmap.width, bitmap.height)
        outTouch.set(touchPoint.x, touchPoint.y)
    }

    override fun onDrawShadow(canvas: Canvas) {
        // The bitmap is drawn at the origin with no Paint, so it exactly fills the outSize
        // reported above.
        canvas.drawBitmap(bitmap, 0f, 0f, null)
    }
}
