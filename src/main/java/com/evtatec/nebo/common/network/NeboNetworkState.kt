/*
 * Offline or connected state; data transfer is allowed only when connected and enabled.
 */
package com.evtatec.nebo.common.network

sealed class NeboNetworkState {

    data object Offline : NeboNetworkState()

    data class Connected(val type: ConnectionType, val isEnabled: Boolean) : NeboNetworkState()

    val isDataTransferAllowed: Boolean get() = this is Connected && isEnabled

}
