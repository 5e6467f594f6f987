/*
 * Exposes an upstream network-state flow as a Boolean flow that is true only while the emitted
 * state is Connected, mapping each value as it is collected.
 */
package com.evtatec.nebo.main

import com.evtatec.nebo.common.network.NeboNetworkState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectedFlow(
    private val upstream: Flow<NeboNetworkState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ConnectedMappingCollector(collector))
    }
}
