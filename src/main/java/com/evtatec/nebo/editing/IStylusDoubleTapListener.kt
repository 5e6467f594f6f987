/*
 * Single-method listener invoked on a stylus double tap with the selected StylusSwitchBehavior.
 */
package com.evtatec.nebo.editing

fun interface IStylusDoubleTapListener {
    fun stylusDoubleTap(mode: StylusSwitchBehavior)
}
