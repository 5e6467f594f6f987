/*
 * Adapts a Boolean collector to accept network states, forwarding each one right away as true if
 * it is Connected and false otherwise.
 */
package com.evtatec.nebo.main

import com.evtatec.nebo.common.network.NeboNetworkState

import kotlinx.coroutines.flow.FlowCollector

internal class ConnectedMappingCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<NeboNetworkState> {

    override suspend fun emit(value: NeboNetworkState) {
        collector.emit(value is NeboNetworkState.Connected)
    }
}
