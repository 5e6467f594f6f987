/*
 * Converts between document and screen coordinates, using Renderer and ViewTransform references
 * that the converter holds itself. computeZoomMatrixInverted inverts a translate-then-scale matrix
 * built from the transform, and it reuses that result while the offset and scales stay the same.
 * extentToRect divides extent bounds by the transform's scales to get pixel rectangles. After
 * release, the conversions fall back to zero offsets, zero scales and zero pixel values.
 */
package com.evtatec.nebo.editing.impl.ui

import android.graphics.Matrix
import android.graphics.Rect
import com.evtatec.atk.core.Extent
import com.evtatec.atk.core.Renderer
import com.evtatec.atk.core.ViewTransform
import kotlin.math.floor

class DocToScreenConverter(renderer: Renderer?, viewTransform: ViewTransform) {
    private var renderer: Renderer?
    private var viewTransform: ViewTransform?
    private val zoomMatrixInverted = Matrix()
    private val tempMatrix = Matrix()
    /**
     * NaN is unequal to every value, so the first computeZoomMatrixInverted call always builds the
     * matrix.
     */
    private var cachedOffsetX = java.lang.Float.NaN
    private var cachedOffsetY = java.lang.Float.NaN
    private var cachedScaleX = java.lang.Float.NaN
    private var cachedScaleY = java.lang.Float.NaN

    fun release() {
        renderer?.delete()
        renderer = null
        viewTransform?.delete()
        viewTransform = null
    }

    fun computeZoomMatrixInverted(): Matrix {
        val zoomOffset = viewTransform?.zoomOffset()
        val offsetX = zoomOffset?.x ?: 0f
        val offsetY = zoomOffset?.y ?: 0f
        val scaleX = viewTransform?.scaleX() ?: 0f
        val scaleY = viewTransform?.scaleY() ?: 0f
        if (offsetX == cachedOffsetX) {
            if (offsetY == cachedOffsetY) {
                if (scaleX == cachedScaleX) {
                    if (scaleY == cachedScaleY) return zoomMatrixInverted
                }
            }
        }
        // The translation is applied before the scale, so the inverse first undoes the scale and
        // then the offset.
        tempMatrix.reset()
        tempMatrix.postTranslate(offsetX, offsetY)
        tempMatrix.postScale(scaleX, scaleY)
        // If the matrix cannot be inverted, for example because the scales are zero after release,
        // invert leaves the output untouched, so this reset leaves it as the identity.
        zoomMatrixInverted.reset()
        tempMatrix.invert(zoomMatrixInverted)
        cachedOffsetX = offsetX
        cachedOffsetY = offsetY
        cachedScaleX = scaleX
        cachedScaleY = scaleY
        return zoomMatrixInverted
    }

    private fun xMmToPx(xMm: Float): Int {
        if (viewTransform == null) {
            return 0
        }
        val scaleX = viewTransform!!.scaleX()
        // Adding 0.5 before floor rounds halves up: 10 / 4 = 2.5 becomes 3.
        return floor(xMm / scaleX + 0.5).toInt()
    }

    private fun yMmToPx(yMm: Float): Int {
        if (viewTransform == null) {
            return 0
        }
        val scaleY = viewTransform!!.scaleY()
        return floor(yMm / scaleY + 0.5).toInt()
    }

    fun extentToRect(
        extent: Extent,
        rectPixels: Rect,
    ) {
        // The indexed assignment calls Rect.set(left, top, right, bottom), with one taken off the
        // right and bottom edges.
        rectPixels[xMmToPx(extent.xMin), yMmToPx(extent.yMin), xMmToPx(
            extent.xMax
        ) - 1] = yMmToPx(extent.yMax) - 1
    }

    init {
        this.renderer = Renderer.newRef(renderer)
        this.viewTransform = ViewTransform.newRef(viewTransform)
        val scaleX = viewTransform.scaleX()
        val scaleY = viewTransform.scaleY()
        // Zero scales are refused because the pixel conversions divide by them.
        require(!(scaleX == 0f || scaleY == 0f)) { "Invalid ViewTransform aspect ratio" }
    }
}
