/*
 * Turns pinch gestures into zoom factors and a focus point for every registered ZoomListener.
 * onScaleBegin records the spans and reports the start. Each onScale compares the spans with the
 * previous ones and reports a zoom. onScaleEnd reports one last non-intermediate zoom and then the
 * end.
 */
package com.evtatec.nebo.editing.impl.ui

import android.graphics.PointF
import android.view.ScaleGestureDetector
import android.view.ScaleGestureDetector.SimpleOnScaleGestureListener
import com.evtatec.nebo.editing.impl.ui.DocumentTouchController.ZoomListener
import kotlin.math.roundToInt

/**
 * Simple on scale gesture listener to provide passed info to zoom listeners.
 *
 *
 * It the last span is stored and used to compute the effective scale of the viewport.
 * This computation can be tweaked to correspond to the best user experience.
 *
 */
class ScaleGestureDetectorListener(private val canvasContextInfo: CanvasContextInfo) :
    SimpleOnScaleGestureListener() {
    private var lastSpanX = 0f
    private var lastSpanY = 0f
    private val mScaleListeners = mutableListOf<ZoomListener>()
    /**
     * Passed to onZoom; it is false only for the call made from onScaleEnd.
     */
    private var intermediate = false
    private val viewportFocus: PointF = PointF()

    override fun onScaleBegin(scaleGestureDetector: ScaleGestureDetector): Boolean {
        lastSpanX = scaleGestureDetector.currentSpanX
        lastSpanY = scaleGestureDetector.currentSpanY
        intermediate = true
        for (mScaleListener in zoomListeners) {
            mScaleListener.onZoomStarted()
        }
        return true
    }

    override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {
        val currentSpanX = scaleGestureDetector.currentSpanX
        val currentSpanY = scaleGestureDetector.currentSpanY
        // The old span is divided by the new one, so fingers spreading from 200 to 250 px give
        // 0.8, which is inverted before it reaches listeners.
        val scaleX = if (currentSpanX == 0f) 0f else lastSpanX / currentSpanX
        val scaleY = if (currentSpanY == 0f) 0f else lastSpanY / currentSpanY
        // Each axis counts in proportion to its span's share of the screen. A zero span gives a
        // ratio of 0, so that axis drops out.
        val widthRatio = currentSpanX / canvasContextInfo.screenWidth
        val heightRatio = currentSpanY / canvasContextInfo.screenHeight
        val ratioSum = widthRatio + heightRatio
        val compensatedScaleX = scaleWeights(scaleX, widthRatio)
        val compensatedScaleY = scaleWeights(scaleY, heightRatio)
        // Example: x goes from 200 to 250 on a 1000 px width (weight 0.25, compensated 0.875), and
        // y stays at 200 on a 2000 px height (weight 0.1). This gives 0.911, reported as about
        // 1.098. If both spans are zero, the scale is 1.
        val finalScale = if (ratioSum > 0f) (compensatedScaleX * widthRatio + compensatedScaleY *
                heightRatio) / ratioSum else 1.0f
        val focusXScreen = scaleGestureDetector.focusX
        val focusYScreen = scaleGestureDetector.focusY
        val viewportTopLeft = canvasContextInfo.viewportTopLeft
        viewportFocus.set(viewportTopLeft.x + focusXScreen, viewportTopLeft.y +
                focusYScreen)
        for (mScaleListener in zoomListeners) {
            mScaleListener.onZoom(
                1f / finalScale, viewportFocus.x, viewportFocus.y, intermediate
            )
        }
        // Storing the current spans makes each factor relative to the previous event rather than
        // to the start of the gesture.
        lastSpanX = currentSpanX
        lastSpanY = currentSpanY
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        intermediate = false
        onScale(detector)
        for (mScaleListener in zoomListeners) {
            mScaleListener.onZoomEnded()
        }
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    @get:Synchronized
    val zoomListeners: List<ZoomListener>
        get() = mScaleListeners

    @Synchronized
    fun addZoomListener(listener: ZoomListener) {
        mScaleListeners.add(listener)
    }

    @Synchronized
    fun cleanUpZoomListener() {
        mScaleListeners.clear()
    }

    interface CanvasContextInfo {
        val screenWidth: Int
        val screenHeight: Int
        val viewportTopLeft: PointF
        val horizontalScrollLimit: Int
        val verticalScrollLimit: Int
    }

    companion object {
        // Damps the scale of an axis by how small its span is compared to the screen size
        private fun scaleWeights(ratio: Float, weight: Float): Float {
            return if (ratio == 0f) {
                0f
            } else 1.0f + (ratio - 1.0f) * (weight + (1 - weight) / 2)
        }
    }
}
