package com.talsano.surveys.core.targeting.displayfilter

import com.talsano.surveys.core.providers.ActiveScreenProvider
import com.talsano.surveys.targeting.MILLIS_IN_SECOND
import com.talsano.surveys.utils.TimestampProvider

/**
 * A survey with target screens shows only while one of them has been open for delayInSeconds; a
 * survey without any shows anywhere.
 */
internal class ScreenDisplayFilter(
    targetedScreens: List<String>,
    displayDelay: Long,
    private val activeScreenProvider: ActiveScreenProvider,
    private val timestampProvider: TimestampProvider,
) : DisplayFilter {
    val screens: List<String> = targetedScreens
    val delayInSeconds: Long = displayDelay

    override fun isSatisfied(): Boolean {
        if (screens.isEmpty()) return true
        val now = timestampProvider.currentTimeMillis()
        return activeScreenProvider.provideActiveScreens().any { screen ->
            screen.screenName in screens && now - screen.timeOfCreationMs >= delayInSeconds * MILLIS_IN_SECOND
        }
    }
}
