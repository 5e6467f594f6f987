/*
 * Passes when the platforms list names "android" in any letter case; an empty list never passes.
 */
package com.talsano.surveys.core.targeting.audience

/**
 * The audience includes this platform.
 */
internal class PlatformAudienceFilter(
    private val platforms: List<String>,
) : AudienceFilter {
    override fun isSatisfied(): Boolean = platforms.any { it.equals(PLATFORM, ignoreCase = true) }

    companion object {
        const val PLATFORM = "android"
    }
}
