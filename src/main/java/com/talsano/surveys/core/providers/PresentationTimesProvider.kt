/*
 * Loads maps of first and last presentation times, either of which may be null.
 */
package com.talsano.surveys.core.providers

internal interface PresentationTimesProvider {

    fun loadFirstPresentationTimes(): Map<String, Long>?

    fun loadLastPresentationTimes(): Map<String, Long>?

}
