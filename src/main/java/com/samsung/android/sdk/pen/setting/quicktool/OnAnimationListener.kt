/*
 * Callback pair notified when an animation starts and when it ends.
 */
package com.samsung.android.sdk.pen.setting.quicktool

internal interface OnAnimationListener {
    fun onAnimationStart()

    fun onAnimationEnd()
}
