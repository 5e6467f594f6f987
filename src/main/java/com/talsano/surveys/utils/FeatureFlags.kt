/*
 * Holds process-wide feature switches that other code can read but not set. testWith flips them
 * for one block and restores the earlier values afterwards, even if the block throws.
 */
package com.talsano.surveys.utils

internal object FeatureFlags {
    var isMultipleQuestionsPerPageEnabled: Boolean = false
        private set

    var isBackendTargetingEnabled: Boolean = true
        private set

    /**
     * Temporarily override feature flags for the duration of [action].
     */
    internal fun testWith(
        isBackendTargetingEnabled: Boolean? = null,
        isMultipleQuestionsPerPageEnabled: Boolean? = null,
        action: () -> Unit,
    ) {
        val previousBackend = FeatureFlags.isBackendTargetingEnabled
        val previousMultiple = FeatureFlags.isMultipleQuestionsPerPageEnabled
        // A null argument keeps the current value, so testWith(isBackendTargetingEnabled = false)
        // { ... } changes only that flag.
        FeatureFlags.isBackendTargetingEnabled = isBackendTargetingEnabled ?: previousBackend
        FeatureFlags.isMultipleQuestionsPerPageEnabled = isMultipleQuestionsPerPageEnabled ?: previousMultiple
        try {
            action()
        } finally {
            FeatureFlags.isBackendTargetingEnabled = previousBackend
            FeatureFlags.isMultipleQuestionsPerPageEnabled = previousMultiple
        }
    }
}
