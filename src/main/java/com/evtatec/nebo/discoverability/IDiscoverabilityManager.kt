/*
 * Abstract contract for a manager that marks features discoverable or discovered, accepts the
 * current feature list and exposes the next feature as a nullable StateFlow.
 */
package com.evtatec.nebo.discoverability

import kotlinx.coroutines.flow.StateFlow

abstract class IDiscoverabilityManager constructor(extraMetrics : IExtraMetrics? = null) {

    abstract suspend fun init()

    abstract suspend fun setDiscoverable(feature: IDiscoverableFeature)

    abstract suspend fun discover(feature: IDiscoverableFeature)

    abstract suspend fun updateDiscoverableFeaturesList(features: List<IDiscoverableFeature>)

    abstract val nextDiscovery: StateFlow<IDiscoverableFeature?>

}
