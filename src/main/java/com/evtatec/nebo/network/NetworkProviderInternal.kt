/*
 * Abstracts connectivity: registered callbacks hear of network changes, and two queries report
 * internet access and charge-free networks.
 */
package com.evtatec.nebo.network

interface NetworkProviderInternal {

    interface Callback {
        fun onNetworkChanged(hasInternet: Boolean)
    }

    fun registerNetworkChanges(callback: Callback)

    fun unregisterNetworkChanges(callback: Callback)

    fun isNetworkWithoutCharges(): Boolean

    fun hasInternetAccess(): Boolean
}
