/*
 * Declares internal feature flags as enum constants, so each can be passed wherever a Feature is
 * expected.
 */
package com.evtatec.nebo.featureflags.feature

import com.evtatec.nebo.featureflags.R
import com.evtatec.nebo.featureflags.provider.FeatureFlagProvider.Companion.FEATURE_DEFAULT

enum class InternalFlag(
    override val key: String,
    override val title: Int,
    override val explanation: Int,
    override val readonly: Boolean = true,
    override val defaultValue: Boolean = FEATURE_DEFAULT
) : Feature {
    /**
     * Relies on the constructor defaults: read-only, and off unless a provider enables it.
     */
    INTERNAL(
        "instrumented",
        R.string.sample_feature_flag_internal_title,
        R.string.sample_feature_flag_internal_explanation,
    )
}
