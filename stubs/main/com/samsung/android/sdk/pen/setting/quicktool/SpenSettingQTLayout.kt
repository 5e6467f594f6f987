// Stand-in for the Samsung S Pen SDK (a device SDK that can't be had): the quick-tool panel,
// a plain FrameLayout with a centre view and edge views set around it; only the members that
// the project's files call.
package com.samsung.android.sdk.pen.setting.quicktool

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import kotlin.math.cos
import kotlin.math.sin

class SpenSettingQTLayout(context: Context) : FrameLayout(context) {
    private var centerSize = 0

    fun addCenterView(layoutRes: Int, width: Int, height: Int): View {
        val view = LayoutInflater.from(context).inflate(layoutRes, this, false)
        centerSize = maxOf(width, height)
        addView(view, LayoutParams(width, height, Gravity.CENTER))
        return view
    }

    /** Puts [view] on the ring around the centre view, [angle] degrees counter-clockwise from the right. */
    fun addEdgeView(view: View, width: Int, height: Int, angle: Int, padding: Int) {
        val radius = centerSize / 2f + maxOf(width, height) / 2f + padding
        val rad = Math.toRadians(angle.toDouble())
        view.translationX = (cos(rad) * radius).toFloat()
        view.translationY = (-sin(rad) * radius).toFloat()
        addView(view, LayoutParams(width, height, Gravity.CENTER))
        val side = (2 * (radius + maxOf(width, height) / 2f)).toInt()
        minimumWidth = side
        minimumHeight = side
    }

    internal fun setVisibilityWithAnimation(visibility: Int, listener: OnVisibilityAnimationListener?) {
        listener?.onAnimationStart(visibility)
        this.visibility = visibility
        listener?.onAnimationEnd(visibility, false)
    }

    fun close() {
        removeAllViews()
    }
}
