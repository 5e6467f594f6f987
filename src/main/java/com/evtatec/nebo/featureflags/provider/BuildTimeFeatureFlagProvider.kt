package com.evtatec.nebo.featureflags.provider

/**
 * [com.evtatec.nebo.featureflags.provider.FeatureFlagProvider] with the lowest priority, relying on the default feature behaviour.
 */
object BuildTimeFeatureFlagProvider : FeatureFlagProvider {

    /**
     * Int.MAX_VALUE, the lowest priority, below the SSO provider (1) and the local provider (2).
     */
    override val priority = Int.MAX_VALUE
}
