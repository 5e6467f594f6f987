/*
 * Produces HapticFeedbackManager instances for callers that do not choose an implementation.
 */
package com.evtatec.nebo.editing

interface HapticFeedbackManagerFactory {
    fun createHapticFeedbackManager(): HapticFeedbackManager
}
