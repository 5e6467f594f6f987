/*
 * Contract for a broadcast receiver that supplies its own intent filter, forwards stylus
 * double-taps to a listener and inspects key presses.
 */
package com.evtatec.nebo.editing

import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.view.KeyEvent

abstract class StylusDoubleTapReceiver : BroadcastReceiver() {
    abstract val intentFilters: IntentFilter
    abstract fun setStylusDoubleTapListener(listener: IStylusDoubleTapListener?)
    abstract fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean
}
