/*
 * Answers only the "instrumented" flag, taking its state from the user data.
 */
package com.evtatec.nebo.utils

import com.evtatec.nebo.featureflags.feature.Feature
import com.evtatec.nebo.featureflags.provider.FeatureFlagProvider
import com.evtatec.nebo.sso.model.UserDataProvider

/**
 * Provides instrumented feature based on user data
 */
internal class InstrumentedFeatureFlagProvider(private val userDataProvider: UserDataProvider) : FeatureFlagProvider {
    override val priority = 3


    override fun isReadonly(feature: Feature) = super.isReadonly(feature)

    override fun hasFeature(featureKey: String): Boolean =
        featureKey == "instrumented"
    

    /**
     * The caller's default is ignored, and every key gets the same answer; only hasFeature limits
     * this to "instrumented".
     */
    override fun isFeatureEnabled(featureKey: String, defaultValue: Boolean): Boolean =
        userDataProvider.isInstrumentedFeatureActivated

}
