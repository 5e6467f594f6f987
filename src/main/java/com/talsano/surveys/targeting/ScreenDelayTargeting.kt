/*
 * Runs timers that tell the caller when active screens have been shown long enough to meet their
 * screen delay triggers. It also runs a separate fixed 3-second timer for screen orientation. Each
 * timer has its own job, and rescheduling one cancels only that one. The trigger set persists
 * until clear and is read each time updateActiveScreens computes delays.
 */
package com.talsano.surveys.targeting

import com.talsano.surveys.core.logging.SdkLogger
import com.talsano.surveys.core.models.ActiveScreen
import com.talsano.surveys.core.targeting.displayfilter.ScreenDisplayFilter
import com.talsano.surveys.utils.TimestampProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ScreenDelayTargeting(
    private val timestampProvider: TimestampProvider,
    private val logger: SdkLogger,
    mainDispatcher: CoroutineDispatcher
) {

    private val coroutineScope = CoroutineScope(mainDispatcher)
    private var activeScreenDelayJob: Job? = null
    private var screenOrientationDelayJob: Job? = null

    private var screenTriggers: Set<ScreenDelayTrigger> = emptySet()

    fun setupDelayTriggers(triggers: Set<ScreenDelayTrigger>) {
        screenTriggers = triggers
        // Only the pending screen timer is stopped, and nothing is rescheduled until
        // updateActiveScreens is called again. The orientation timer keeps running.
        activeScreenDelayJob?.cancel()
    }

    fun updateActiveScreens(activeScreens: Set<ActiveScreen>, onDelayElapsed: () -> Unit) {
        activeScreenDelayJob?.cancel()

        val delays = getAllRemainingDelaysFor(activeScreens)
        activeScreenDelayJob = coroutineScope.launch {
            scheduleScreenDelays(delays, onDelayElapsed)
        }
    }

    private fun getAllRemainingDelaysFor(activeScreens: Set<ActiveScreen>): Set<Long> {
        return activeScreens.mapNotNull { screen ->
            val screenDelayTrigger = findMatchingTriggerFor(screen) ?: return@mapNotNull null
            // Triggers with zero or negative delays are ignored rather than firing at once.
            if (screenDelayTrigger.delayInSeconds <= 0) return@mapNotNull null
            val elapsedTime =
                timestampProvider.currentTimeMillis() - screen.timeOfCreationMs
            // A 5-second trigger on a screen created 1200 ms ago leaves 5000 − 1200 = 3800 ms.
            val remainingTime = screenDelayTrigger.delayInSeconds * MILLIS_IN_SECOND - elapsedTime
            remainingTime.takeIf { it > 0L }
        }.toSet()
    }

    private fun findMatchingTriggerFor(activeScreen: ActiveScreen): ScreenDelayTrigger? {
        // If several triggers share a screen name, the first in set iteration order wins.
        return screenTriggers.find { activeScreen.screenName == it.screenName }
    }

    private suspend fun scheduleScreenDelays(delays: Set<Long>, onDelayElapsed: () -> Unit) {
        var lastDelayMs = 0L
        // The waits are the gaps between sorted offsets, as in the event timer, and the callback
        // runs once per distinct offset.
        delays.sorted().forEach { delayMs ->
            val newDelay = delayMs - lastDelayMs
            logger.info("Targeting", "Scheduling screen delay: $newDelay ms")
            delay(newDelay)
            logger.info("Targeting", "Delay elapsed")
            onDelayElapsed()
            lastDelayMs += newDelay
        }
    }

    fun scheduleScreenOrientationDelay(onDelayElapsed: () -> Unit) {
        screenOrientationDelayJob?.cancel()

        screenOrientationDelayJob = coroutineScope.launch {
            delay(SCREEN_ORIENTATION_CHALLENGE_DELAY_MS)
            onDelayElapsed()
        }

    }

    fun clear() {
        activeScreenDelayJob?.cancel()
        screenOrientationDelayJob?.cancel()
        screenTriggers = emptySet()
    }
}

internal const val MILLIS_IN_SECOND = 1000L
internal const val SCREEN_ORIENTATION_CHALLENGE_DELAY_MS = 3_000L

internal fun ScreenDisplayFilter.createScreenDelayTriggers(): List<ScreenDelayTrigger> {
    return screens.map {
        // Each screen in the filter gets a trigger, and all of them share the filter's single
        // delay.
        ScreenDelayTrigger(it, delayInSeconds.toInt())
    }
}
