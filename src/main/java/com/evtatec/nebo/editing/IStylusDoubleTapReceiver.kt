/*
 * Supplies the intent filter for stylus double-tap broadcasts and holds an optional listener.
 */
package com.evtatec.nebo.editing

import android.content.IntentFilter

interface IStylusDoubleTapReceiver {
    val intentFilters: IntentFilter
    fun setStylusDoubleTapListener(listener: IStylusDoubleTapListener?)
}
