package com.talsano.surveys.targeting

import com.talsano.surveys.core.targeting.displayfilter.ScreenDisplayFilter

internal const val MILLIS_IN_SECOND = 1000L
internal const val SCREEN_ORIENTATION_CHALLENGE_DELAY_MS = 3_000L

internal fun ScreenDisplayFilter.createScreenDelayTriggers(): List<ScreenDelayTrigger> {
    return screens.map {
        // Every screen in the filter gets a trigger with the same delay, converted with toInt.
        ScreenDelayTrigger(it, delayInSeconds.toInt())
    }
}
