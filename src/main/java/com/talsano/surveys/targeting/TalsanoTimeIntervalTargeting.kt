/*
 * Fires onTimePassed once per RECHALLENGE_INTERVAL_MS on the main dispatcher, but only while the
 * app is in the foreground and only between start() and clear(). A lifecycle observer suspends the
 * coroutine on background and relaunches it on foreground. The shared remainingDelayMs carries the
 * unfinished part of the interval across the pause, so the next delay uses it instead of a full
 * interval. Elapsed time is measured with timestampProvider.
 */
package com.talsano.surveys.targeting

import com.talsano.surveys.core.logging.SdkLogger
import com.talsano.surveys.utils.AppLifecycleProvider
import com.talsano.surveys.utils.AppLifecycleState
import com.talsano.surveys.utils.TimestampProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class TalsanoTimeIntervalTargeting(
    private val timestampProvider: TimestampProvider,
    appLifecycleProvider: AppLifecycleProvider,
    private val logger: SdkLogger,
    mainDispatcher: CoroutineDispatcher
) : TimeIntervalTargeting {
    companion object {
        /**
         * Time interval after which survey targeting is re-challenged.
         * Every minute the SDK is notified that it can show any of the remaining surveys.
         */
        const val RECHALLENGE_INTERVAL_MS = 60_000L
    }

    /**
     * Called every [RECHALLENGE_INTERVAL_MS] milliseconds while the app is in foreground.
     * Invoked on the Main dispatcher.
     */
    override var onTimePassed: () -> Unit = {}

    /**
     * The single running loop; each relaunch cancels the previous job first, so at most one loop
     * fires callbacks.
     */
    private var intervalJob: Job? = null
    private val coroutineScope = CoroutineScope(mainDispatcher)

    /**
     * Set by start() and cleared by clear(); lifecycle events only adjust the timer while this is
     * true.
     */
    private var started: Boolean = false
    /**
     * Seeded from the lifecycle state at construction and then updated on every lifecycle event,
     * whether or not the timer is started.
     */
    private var isInForeground: Boolean

    /**
     * Delay for the next wait. Example: start at t=0, background at t=20000 leaves 40000;
     * foreground at t=50000 subtracts 30000 more, leaving 10000.
     */
    private var remainingDelayMs = RECHALLENGE_INTERVAL_MS
    /**
     * Written at the start of each wait so that going to background can work out how much of the
     * wait has passed.
     */
    private var lastDelayStartTimeMs = 0L
    private var backgroundStartTimeMs = 0L

    init {
        isInForeground = appLifecycleProvider.currentState == AppLifecycleState.FOREGROUND

        // The observer stays attached for the object's lifetime; clear() does not remove it.
        appLifecycleProvider.observeLifecycleChanges()
            .addObserver { lifecycleState ->
                when (lifecycleState) {
                    AppLifecycleState.FOREGROUND -> onAppForeground()
                    AppLifecycleState.BACKGROUND -> onAppBackground()
                }
            }
    }

    private fun onAppForeground() {
        // Skipping when already in foreground avoids subtracting a stale background duration
        // twice.
        if (!isInForeground && started) {
            val timeSpentInBackground = timestampProvider.currentTimeMillis() - backgroundStartTimeMs

            // Time spent in background also counts against the interval; clamping at 0 makes an
            // over-long absence fire on the next dispatch.
            remainingDelayMs =
                (remainingDelayMs - timeSpentInBackground).coerceAtLeast(minimumValue = 0L)

            logger.info(
                "Targeting",
                "App returned to foreground. Time in background: ${timeSpentInBackground}ms, " +
                        "remaining delay: ${remainingDelayMs}ms"
            )

            startTimer()
        }
        isInForeground = true
    }

    private fun onAppBackground() {
        // The started check keeps lifecycle changes before start() or after clear() from touching
        // the delay or the job.
        if (isInForeground && started) {
            val timeSinceLastEvent = timestampProvider.currentTimeMillis() - lastDelayStartTimeMs
            remainingDelayMs =
                (remainingDelayMs - timeSinceLastEvent).coerceAtLeast(minimumValue = 0L)

            backgroundStartTimeMs = timestampProvider.currentTimeMillis()

            logger.info(
                "Targeting",
                "App went to background. Pausing timer, remaining delay: ${remainingDelayMs}ms"
            )

            // Cancelling interrupts the suspended delay, so no callback fires while the app is in
            // background.
            intervalJob?.cancel()
        }
        isInForeground = false
    }

    override fun start() {
        started = true
        // Each start begins a full interval, discarding any partial delay from before.
        remainingDelayMs = RECHALLENGE_INTERVAL_MS

        if (isInForeground) {
            startTimer()
        } else {
            // Marks a pause that starts now, so onAppForeground subtracts the background time from
            // the first interval.
            backgroundStartTimeMs = timestampProvider.currentTimeMillis()
            logger.info(
                "Targeting",
                "Timer started but app is in background. Will resume when app returns to foreground."
            )
        }
    }

    private fun startTimer() {
        // Prevents a second concurrent loop if the app returns to foreground while a job still
        // exists.
        intervalJob?.cancel()
        intervalJob = coroutineScope.launch {
            while (isActive) {
                lastDelayStartTimeMs = timestampProvider.currentTimeMillis()
                // A remainingDelayMs of 0 fires almost at once; after a callback the loop waits a
                // full interval.
                delay(remainingDelayMs)

                logger.info("Targeting", "Time interval targeting triggered")
                onTimePassed()

                // Reset timer for next interval
                remainingDelayMs = RECHALLENGE_INTERVAL_MS
            }
        }
    }

    /**
     * Leaves isInForeground and the timestamps untouched; a later start() resets the delay again.
     */
    override fun clear() {
        started = false
        intervalJob?.cancel()
        remainingDelayMs = RECHALLENGE_INTERVAL_MS
    }
}
