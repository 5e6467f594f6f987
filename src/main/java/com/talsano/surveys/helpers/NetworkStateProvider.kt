/*
 * Reports network availability in two ways. isNetworkAvailable asks ConnectivityManager on each
 * read. observeNetworkChanges hands out one Observable, fed by the default-network callback that
 * the constructor registers.
 */
package com.talsano.surveys.helpers

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

/**
 * Whether the device can reach the network, and its changes.
 */
internal class NetworkStateProvider(context: Context) {

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val networkObservable = Observable<Boolean>()

    init {
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            // A switch between networks may send false from onLost and then true from onAvailable.
            // The Observable does not replay, so a new observer hears only later changes.
            override fun onAvailable(network: Network) = networkObservable.notifyObservers(true)

            override fun onLost(network: Network) = networkObservable.notifyObservers(false)
        })
    }

    /**
     * The device has a default network.
     */
    val isNetworkAvailable: Boolean
        get() = connectivityManager.activeNetwork != null

    fun observeNetworkChanges(): Observable<Boolean> = networkObservable
}
