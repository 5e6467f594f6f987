package com.talsano.surveys.presentation.base

import android.os.SystemClock
import android.view.View

/**
 * Ignores a click that comes within a short time of the last one taken, so a double tap acts once.
 */
abstract class DebouncingOnClickListener : View.OnClickListener {
    private var lastClickMs = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickMs != 0L && now - lastClickMs < DEBOUNCE_MS) return
        lastClickMs = now
        doClick(v)
    }

    abstract fun doClick(v: View)

    private companion object {
        const val DEBOUNCE_MS = 500L
    }
}
