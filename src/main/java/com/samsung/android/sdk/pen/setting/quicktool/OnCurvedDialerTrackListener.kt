/*
 * Callbacks for progress changes and for touch tracking starting and stopping.
 */
package com.samsung.android.sdk.pen.setting.quicktool

interface OnCurvedDialerTrackListener {
    fun onProgressChanged(progress: Int)

    fun onStartTrackingTouch()

    fun onStopTrackingTouch()
}
