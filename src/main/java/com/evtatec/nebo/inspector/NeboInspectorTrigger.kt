package com.evtatec.nebo.inspector

import android.app.Application
import android.os.SystemClock
import android.widget.Toast

class NeboInspectorTrigger(
    private val application: Application,
    val onTriggered: () -> Unit
) {

    private var clickCount = 0
    private var firstClickTime = SystemClock.uptimeMillis()

    fun reset() {
        clickCount = 0
        firstClickTime = SystemClock.uptimeMillis()
    }

    // Shows a hint on the 5th click and fires the trigger on the 7th, as long as clicks stay within the time limit.
    fun onClick(): Boolean {
        val uptimeMillis = SystemClock.uptimeMillis()
        // The window counts from the first click, not the last, so all seven clicks must land
        // within five seconds of it.
        if (uptimeMillis - firstClickTime > CLICK_INTERVAL_DURATION_LIMIT) {
            reset()
        }
        clickCount += 1
        when (clickCount) {
            5 -> {
                Toast.makeText(application, R.string.inspector_files_need_some_help_toast, Toast.LENGTH_SHORT).show()
            }

            7 -> {
                // Resets before the callback, so the next click starts a new count at one.
                reset()
                onTriggered()
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * Milliseconds of uptime.
         */
        private const val CLICK_INTERVAL_DURATION_LIMIT = 5_000L
    }
}
