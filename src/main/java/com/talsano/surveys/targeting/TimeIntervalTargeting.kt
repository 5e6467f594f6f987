package com.talsano.surveys.targeting

/**
 * Calls onTimePassed at intervals once started, so surveys held back by time get another chance.
 */
interface TimeIntervalTargeting {
    var onTimePassed: () -> Unit

    fun start()

    fun clear()
}
