/*
 * Converts successive absolute angles in degrees into an integer from 1 to 100 that moves one unit
 * per angleStep of rotation. Call start at touch-down, then call move for each new angle.
 */
package com.samsung.android.sdk.pen.setting.quicktool

import kotlin.ranges.coerceIn

class SpenCircularAngleTracker @JvmOverloads constructor(
    private val angleStep: Float = DEFAULT_ANGLE_STEP
) {
    /**
     * start does not reset this, so the value carries over from one gesture to the next.
     */
    var currentValue: Int = 1
    private var currentAngle = 0f
    private var accumulatedRotation = 0f

    /**
     * Initialize the angle tracking state with the current angle.
     */
    fun start(angle: Float) {
        accumulatedRotation = 0f
        currentAngle = angle
    }

    fun move(angle: Float) {
        // Wrap the delta into the range [-180, 180] degrees
        var deltaAngle = angle - currentAngle
        // Takes the shorter way across the 0/360 seam, so going from 350 to 10 gives +20 rather
        // than -340.
        if (deltaAngle > 180f) {
            deltaAngle -= 360f
        } else if (deltaAngle < -180f) {
            deltaAngle += 360f
        }
        accumulatedRotation += deltaAngle
        currentAngle = angle
        // toInt truncates toward zero, so with a step of 3.6 a total of 8 gives 2 steps and leaves
        // 0.8, and -8 gives -2 and leaves -0.8.
        val stepCount = (accumulatedRotation / angleStep).toInt()
        if (stepCount != 0) {
            accumulatedRotation -= stepCount * angleStep
            currentValue = (currentValue + stepCount).coerceIn(MIN_VALUE, MAX_VALUE)
        }
    }

    fun getScrollDirection(): SpenSettingQTUtil.ScrollDirection {
        return when {
            accumulatedRotation > 0 -> SpenSettingQTUtil.ScrollDirection.DIR_COUNTER_CLOCK_WISE
            accumulatedRotation < 0 -> SpenSettingQTUtil.ScrollDirection.DIR_CLOCK_WISE
            else -> SpenSettingQTUtil.ScrollDirection.DIR_NONE
        }
    }

    private companion object {
        const val TAG = "SpenCircularAngleTracker"
        const val MIN_VALUE = 1
        const val MAX_VALUE = 100
        const val DEFAULT_ANGLE_STEP = 3.6f
    }
}
