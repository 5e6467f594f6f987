/*
 * Groups the session count, discovery store and optional extras that needsDiscovery receives.
 */
package com.evtatec.nebo.discoverability

data class FeatureDiscoveryState(
    val sessionCount: Int,
    val discoveryRepository: IDiscoveryRepository,
    val extras: Any? = null
)
