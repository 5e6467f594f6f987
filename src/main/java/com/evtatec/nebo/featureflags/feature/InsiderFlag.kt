/*
 * Lists insider feature flags as Feature enum entries, each read-only and off by default unless
 * its constructor overrides that.
 */
package com.evtatec.nebo.featureflags.feature

import com.evtatec.nebo.featureflags.R

enum class InsiderFlag(
    override val key: String,
    override val title: Int,
    override val explanation: Int,
    override val readonly: Boolean = true,
    override val defaultValue: Boolean = false
) : Feature {
    INTERNAL("instrumented", R.string.sample_feature_flag_internal_title, R.string.sample_feature_flag_internal_explanation)
}
