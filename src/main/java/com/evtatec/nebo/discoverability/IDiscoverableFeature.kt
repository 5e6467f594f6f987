/*
 * Describes a feature by its storage keys, minimum session count and discovery condition.
 */
package com.evtatec.nebo.discoverability

interface IDiscoverableFeature {

    val discoveryKey: String

    /**
     * For discoveryKey "x", this gives "x_prerequisite".
     */
    val prerequisiteKey: String
        get() = "${discoveryKey}_prerequisite"

    val minimumSessionCount: Int

    suspend fun needsDiscovery(state: FeatureDiscoveryState): Boolean

}
