/*
 * Extends the presentation time reader with writes for both maps, each saved as a whole map.
 */
package com.talsano.surveys.core.providers

internal interface PresentationTimesStore : PresentationTimesProvider {

    fun saveFirstPresentationTimes(presentationTimes: Map<String, Long>)

    fun saveLastPresentationTimes(presentationTimes: Map<String, Long>)

}
