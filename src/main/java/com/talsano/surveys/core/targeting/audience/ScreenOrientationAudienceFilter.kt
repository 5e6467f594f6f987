/*
 * Passes when the orientation read from currentOrientation at each check equals the configured
 * one, so the result follows rotation.
 */
package com.talsano.surveys.core.targeting.audience

import com.talsano.surveys.core.models.ScreenOrientation

internal class ScreenOrientationAudienceFilter(
    private val orientation: ScreenOrientation,
    private val currentOrientation: () -> ScreenOrientation,
) : AudienceFilter {
    override fun isSatisfied(): Boolean = currentOrientation() == orientation
}
