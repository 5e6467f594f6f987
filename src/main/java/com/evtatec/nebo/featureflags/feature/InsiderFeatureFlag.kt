/*
 * Insider feature flags; each entry defaults to read-only and disabled unless given other values.
 */
package com.evtatec.nebo.featureflags.feature

enum class InsiderFeatureFlag(
    override val key: String,
    override val title: Int,
    override val explanation: Int,
    override val readonly: Boolean = true,
    override val defaultValue: Boolean = false
) : Feature {
}
