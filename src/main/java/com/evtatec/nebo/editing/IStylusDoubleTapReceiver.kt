package com.evtatec.nebo.editing

import android.content.IntentFilter

interface IStylusDoubleTapReceiver {
    fun getIntentFilters(): IntentFilter
    /**
     * Nullable, so passing null removes the current listener.
     */
    fun setStylusDoubleTapListener(listener: IStylusDoubleTapListener?)
}
