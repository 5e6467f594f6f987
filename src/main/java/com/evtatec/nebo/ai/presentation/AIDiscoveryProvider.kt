package com.evtatec.nebo.ai.presentation

/**
 * Remembers whether the user has already discovered the AI features, so their onboarding shows
 * once.
 */
interface AIDiscoveryProvider {
    fun hasAIFeatureBeenDiscovered(): Boolean
    fun markAIFeatureDiscovered()
}
