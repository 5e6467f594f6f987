package com.evtatec.nebo.featureflags.feature

import androidx.annotation.StringRes

/**
 * A feature flag.
 * Add the feature name, its title/explanation to the right resources, and its default value.
 */
interface Feature {
    /**
     * Passed to providers to check whether they claim and set this flag.
     */
    val key: String
    
    @get:StringRes
    val title: Int
    
    @get:StringRes
    val explanation: Int
    
    /**
     * If true, changing this flag while the app is running isn't supported.
     */
    val readonly: Boolean
    
    /**
     * Used when no provider claims the key.
     */
    val defaultValue: Boolean
}
