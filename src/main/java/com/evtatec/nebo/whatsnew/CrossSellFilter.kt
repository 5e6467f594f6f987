/*
 * Decides whether the Math cross-sell dialog should appear now, and why, from state it keeps in
 * SharedPreferences through property delegates: how many times it was shown, when it was last
 * shown, and whether a Math conversion was seen. Callers ask resolveOrigin for a CrossSellOrigin,
 * where null means do not show. After actually showing the dialog they must call onDisplayed, so
 * that the next check applies the 30- and 60-day backoffs. notifyMathConversion lets the first
 * display happen before the session threshold is reached.
 */
package com.evtatec.nebo.whatsnew

import android.content.SharedPreferences
import com.evtatec.android.utils.booleanPref
import com.evtatec.android.utils.intPref
import com.evtatec.android.utils.longPref
import com.evtatec.nebo.RetailMode
import com.evtatec.nebo.common.IClock
import kotlin.time.Duration.Companion.days

/**
 * Decides if we show the Cross-sell Math dialog based on a few rules.
 *
 * When [isRetailMode] is set, the Cross-Sell Math dialog is never displayed.
 */
class CrossSellFilter(
    private val prefs: SharedPreferences,
    private val clock: IClock,
    private val isRetailMode: Boolean = RetailMode.isEnabled
) {

    interface Provider {
        fun provideCrossSellFilter(): CrossSellFilter
    }

    companion object {
        const val REQUIRED_SESSION_COUNT = 3
        const val MAX_DISPLAYS = 3
        private const val PREF_DISPLAY_COUNT = "pref_cross_sell_display_count"
        private const val PREF_LAST_DISPLAY_TIMESTAMP = "pref_cross_sell_last_display_timestamp"
        private const val PREF_MATH_CONVERSION_SEEN = "pref_cross_sell_math_conversion_seen"

        // Mind the usage of the key, do not copy-paste lightly.
        private const val LEGACY_CROSS_SELL_KEY = "pref_cross_sell_math_shown"
        /**
         * Kept in milliseconds so they compare directly with elapsedSinceLastDisplay.
         */
        private val FIRST_BACKOFF = 30.days.inWholeMilliseconds
        private val SECOND_BACKOFF = 60.days.inWholeMilliseconds
    }

    fun notifyMathConversion() {
        mathConversionSeen = true
    }

    fun resolveOrigin(
        sessionCount: Int,
        isMathInstalled: Boolean,
        canShow: Boolean
    ): CrossSellOrigin? {
        // Each guard returns null. canShow is checked only after the persisted rules, so a
        // caller-side block never changes stored state.
        if (isRetailMode) return null
        if (isMathInstalled) return null
        if (sawLegacyCampaign) return null
        if (displayCount >= MAX_DISPLAYS) return null
        if (!canShow) return null

        // Worked example: with displayCount 1, a last display at day 0 and a current time of day
        // 29, elapsed is below FIRST_BACKOFF and the result is null. From day 30 the result is
        // Repeat30d.
        return when (displayCount) {
            0 -> {
                when {
                    // The conversion flag is checked before the session count, so a conversion
                    // seen at sessionCount 1 still yields MathConversion.
                    mathConversionSeen -> CrossSellOrigin.MathConversion
                    sessionCount >= REQUIRED_SESSION_COUNT -> CrossSellOrigin.SessionThreshold
                    else -> null
                }
            }

            1 -> {
                if (elapsedSinceLastDisplay() >= FIRST_BACKOFF) {
                    CrossSellOrigin.Repeat30d
                } else null
            }

            2 -> {
                if (elapsedSinceLastDisplay() >= SECOND_BACKOFF) {
                    CrossSellOrigin.Repeat60d
                } else null
            }

            else -> null
        }
    }

    // Users who saw the legacy campaign are not shown the Math dialog
    private val sawLegacyCampaign: Boolean
        get() = prefs.getInt(LEGACY_CROSS_SELL_KEY, 0) == 2

    /**
     * Without this call displayCount stays the same, and resolveOrigin keeps returning the same
     * origin on every check.
     */
    fun onDisplayed() {
        displayCount += 1
        lastDisplayTimestamp = clock.getTime()
    }

    private fun elapsedSinceLastDisplay(): Long {
        return clock.getTime() - lastDisplayTimestamp
    }

    private var displayCount by prefs.intPref(PREF_DISPLAY_COUNT, 0)

    private var lastDisplayTimestamp by prefs.longPref(PREF_LAST_DISPLAY_TIMESTAMP)

    private var mathConversionSeen by prefs.booleanPref(PREF_MATH_CONVERSION_SEEN, false)
}
