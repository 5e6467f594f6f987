/*
 * Answers feature-flag queries from remote configuration. A key counts as known only when
 * Experiment.defaults maps it to a Boolean, and its enabled state is read through
 * RemoteConfig.getBoolean, with the caller's default as the fallback.
 */
package com.evtatec.nebo.remoteconfig

import com.evtatec.nebo.analytics.remoteconfig.Experiment
import com.evtatec.nebo.analytics.remoteconfig.RemoteConfig
import com.evtatec.nebo.featureflags.feature.Feature
import com.evtatec.nebo.featureflags.provider.FeatureFlagProvider

/**
 * Feature flag provider backed by [RemoteConfig].
 * Priority: 3
 */
class RemoteConfigFeatureFlagProvider(private val remoteConfig: RemoteConfig) : FeatureFlagProvider {

    override val priority: Int = 3

    /**
     * Delegates to the interface's default implementation, so read-only behaviour is whatever
     * FeatureFlagProvider defines.
     */
    override fun isReadonly(feature: Feature) = super.isReadonly(feature)

    override fun hasFeature(featureKey: String): Boolean {
        // A key that is missing or has a non-Boolean default reports false.
        return Experiment.defaults[featureKey] is Boolean
    }

    override fun isFeatureEnabled(featureKey: String, defaultValue: Boolean): Boolean {
        return remoteConfig.getBoolean(featureKey, defaultValue)
    }
}
