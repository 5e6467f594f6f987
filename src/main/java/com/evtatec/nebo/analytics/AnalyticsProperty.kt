package com.evtatec.nebo.analytics

import android.os.Bundle

/**
 * A named user-level value. Both log overloads accept extras, but an implementation may ignore
 * them and send only the name and value.
 */
interface AnalyticsProperty {
    /**
     * The name associated to the property (ex: download)
     */
    val propertyName: String

    /**
     * The value associated to the property
     */
    val propertyValue: String

    /**
     * Log the property (with the main name) with the given [extra] bundle
     *
     * @param extra Any extra data required for this property
     */
    fun log(extra: Bundle)

    /**
     * Log the property (with the main name) with the given [extraDelegate] to be called on the created bundle.
     * Calls {@link #log(Bundle)} with [extraDelegate]'s action applied to the bundle
     *
     * Example:
     * <pre>
     *     <code>SOME_PROPERTY.log { putString("some_key", "some_value") }</code>
     * </pre>
     * @param extraDelegate Any extra data required for this property
     */
    fun log(extraDelegate: Bundle.() -> Unit = {})
}
