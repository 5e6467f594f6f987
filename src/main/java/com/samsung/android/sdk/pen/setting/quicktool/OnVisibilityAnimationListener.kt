/*
 * Animation start and end callbacks with a visibility value; end also reports cancellation.
 */
package com.samsung.android.sdk.pen.setting.quicktool

internal interface OnVisibilityAnimationListener {
    fun onAnimationStart(visibility: Int)

    fun onAnimationEnd(visibility: Int, canceled: Boolean)
}
