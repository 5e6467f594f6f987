package com.evtatec.nebo.analytics

import android.os.Bundle

/**
 * The delegate overload only fills a new bundle and hands it to log(Bundle), so both overloads
 * record the same key.
 */
interface AnalyticsEvent {
    /**
     * The key associated to the event (ex: tap_download_button_on_home_screen)
     */
    val key: String

    /**
     * Log the event (with the main key) with the given [extra] bundle
     *
     * @param extra Any extra data required for this event
     */
    fun log(extra: Bundle)

    /**
     * Log the event (with the main key) with the given [extraDelegate] to be called on the created bundle.
     * Calls {@link #log(Bundle)} with [extraDelegate]'s action applied to the bundle
     *
     * Example:
     * <pre>
     *     <code>SOME_EVENT.log { putString("some_key", "some_value") }</code>
     * </pre>
     * @param extraDelegate Any extra data required for this event
     */
    fun log(extraDelegate: Bundle.() -> Unit = {})
}
