package com.talsano.surveys.presentation.base

/**
 * The survey screen, as the display engine drives it.
 */
interface ActivityListener {
    fun setLayoutDirection(layoutDirection: Int)

    fun finishActivity()
}
