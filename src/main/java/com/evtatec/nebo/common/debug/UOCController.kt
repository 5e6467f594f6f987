/*
 * Shows the engine's live user-object count and limit in a debug view while the activity is
 * resumed. The controller registers itself as a lifecycle observer. onResume starts a 500 ms
 * fixed-rate timer that posts the values to the UI thread. onPause hides the view and cancels the
 * timer, and display() switches both at any time. onDestroy drops the activity and engine
 * references.
 */
package com.evtatec.nebo.common.debug

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evtatec.atk.core.Context
import java.util.Timer
import java.util.TimerTask

class UOCController(
        var activity: AppCompatActivity?,
        private val uocViewId: Int,
        private var engineContext: Context?
) : DefaultLifecycleObserver {

    private var uoc: UOCView? = null
    private var uocTimer: Timer? = null
    /**
     * Holds the last display() choice so that onResume applies it again; it starts true, so the
     * readout shows by default.
     */
    private var uocExpected = true

    init {
        activity?.lifecycle?.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        activity?.lifecycle?.removeObserver(this)
        activity = null
        engineContext = null
        super.onDestroy(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        startTimer()
    }

    private fun startTimer() {
        // The view is looked up again on each start because stopTimer clears the reference.
        uoc = activity?.findViewById(uocViewId)
        uoc?.setOnClickListener {
            // Clicking the readout forces a garbage collection and finalization, then shows a
            // toast.
            System.gc()
            System.runFinalization()
            activity?.let {
                Toast.makeText(
                        it,
                        "GC Triggered",
                        Toast.LENGTH_LONG
                ).show()
            }
        }
        uoc?.visibility = if (uocExpected) View.VISIBLE else View.GONE
        if (uocExpected) {
            // A previous timer would otherwise keep running unreferenced
            uocTimer?.cancel()
            uocTimer = Timer("UOC Timer")
            // The task runs on the timer's own thread, so view updates are posted to the UI
            // thread; it starts at once and repeats every 500 ms.
            uocTimer?.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    activity?.runOnUiThread {
                        uoc?.also {
                            // max is set before count because UOCView only re-renders when count
                            // changes, and it reads max at that moment; a missing engine gives 0.
                            it.max = engineContext?.userObjectLimit ?: 0L
                            it.count = engineContext?.userObjectCount ?: 0L
                        }
                    }
                }
            }, 0, 500)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        stopTimer()
    }

    private fun stopTimer() {
        uoc?.also {
            it.visibility = View.GONE
            it.setOnClickListener(null)
        }
        uoc = null
        // A cancelled Timer cannot schedule again, so startTimer always creates a new one.
        uocTimer?.cancel()
    }

    fun display(showUOC: Boolean) {
        uocExpected = showUOC
        if (showUOC) {
            startTimer()
        } else {
            stopTimer()
        }
    }
}
