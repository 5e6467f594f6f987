package com.talsano.surveys.targeting

/**
 * A survey shown on screenName once it has been open delayInSeconds.
 */
internal data class ScreenDelayTrigger(
    val screenName: String,
    val delayInSeconds: Int,
)
