/*
 * Chooses which registered provider decides a feature's state; the copy-on-write list lets
 * providers be added while lookups iterate over it.
 */
package com.evtatec.nebo.featureflags

import com.evtatec.nebo.featureflags.feature.Feature
import com.evtatec.nebo.featureflags.provider.FeatureFlagProvider
import java.util.concurrent.CopyOnWriteArrayList

object RuntimeFeatureFlagHelper {
    private val providers = CopyOnWriteArrayList<FeatureFlagProvider>()
    
    /**
     * The lowest priority value among providers claiming the key wins, with ties keeping
     * registration order; if none claims it, the feature's default applies.
     */
    @JvmStatic
    fun isFeatureEnabled(feature: Feature): Boolean =
        providers
            .filter { it.hasFeature(feature.key) }
            .sortedBy { it.priority }
            .firstOrNull()
            ?.isFeatureEnabled(feature.key, feature.defaultValue)
            ?: feature.defaultValue

    @JvmStatic
    fun addProvider(provider: FeatureFlagProvider): Boolean {
        return providers.add(provider)
    }
}
