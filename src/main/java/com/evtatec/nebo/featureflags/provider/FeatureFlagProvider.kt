package com.evtatec.nebo.featureflags.provider

import com.evtatec.nebo.featureflags.feature.Feature

interface FeatureFlagProvider {
    companion object {
        const val FEATURE_DEFAULT = false
        
        const val MAX_PRIORITY = 1
        const val MEDIUM_PRIORITY = 2
        const val MIN_PRIORITY = 3
        /**
         * 0 sorts ahead of MAX_PRIORITY (1), so build-time values override every other provider.
         */
        const val BUILD_TIME_PRIORITY = 0 // Highest priority, for build time constants
    }
    
    
    /**
     * Lower values take precedence over higher ones.
     */
    val priority: Int

    fun isReadonly(feature: Feature) = feature.readonly

    /** Returns true if this feature is managed by this provider
     */
    fun hasFeature(featureKey: String) = true

    /**
     * With both defaults kept, a provider claims every key and answers with the default, hiding
     * lower-priority providers.
     */
    fun isFeatureEnabled(featureKey: String, defaultValue: Boolean) = defaultValue
}
