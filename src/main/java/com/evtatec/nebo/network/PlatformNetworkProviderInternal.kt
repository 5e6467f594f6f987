/*
 * Android implementation that fans one ConnectivityManager callback out to many registered
 * listeners. The system callback is registered when the first listener arrives and unregistered
 * when the last one leaves. The listener list is guarded by its own lock, while system calls and
 * listener notifications happen outside that lock. Each query reads the active NetworkInfo afresh.
 */
package com.evtatec.nebo.network

import android.app.Application
import android.net.ConnectivityManager
import android.net.ConnectivityManager.TYPE_ETHERNET
import android.net.ConnectivityManager.TYPE_WIFI
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest

class PlatformNetworkProviderInternal(private val application: Application) : NetworkProviderInternal {

    /**
     * Guarded by synchronizing on itself; duplicates are kept, so a callback added twice is
     * notified twice and needs two removals.
     */
    private val networkChangedCallbacks = ArrayList<NetworkProviderInternal.Callback>()

    override fun registerNetworkChanges(callback: NetworkProviderInternal.Callback) {
        val needToRegisterConnManagerCallback = synchronized(networkChangedCallbacks) {
            // Emptiness is read before adding, inside the same lock, so only the caller that adds
            // the first listener registers the system callback.
            val empty = networkChangedCallbacks.isEmpty()
            networkChangedCallbacks.add(callback)
            empty
        }
        if (needToRegisterConnManagerCallback) {
            // there is no callback registered, so we need to register the NetworkCallback to the
            // underlying ConnectivityManager
            val connManager = application.getSystemService(ConnectivityManager::class.java)
            // Only validated networks are requested, so onAvailable reports networks that passed
            // the system's connectivity check.
            connManager?.registerNetworkCallback(NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                    .build(), connManagerNetworkCallback)
        }
    }

    override fun unregisterNetworkChanges(callback: NetworkProviderInternal.Callback) {
        val shouldUnregisterConnManagerCallback = synchronized(networkChangedCallbacks) {
            networkChangedCallbacks.remove(callback)
            networkChangedCallbacks.isEmpty()
        }
        if (shouldUnregisterConnManagerCallback) {
            // no more registered callback, we can unregister the connManagerNetworkCallback to the
            // underlying ConnectivityManager
            val connManager = application.getSystemService(ConnectivityManager::class.java)
            connManager?.unregisterNetworkCallback(connManagerNetworkCallback)
        }
    }

    private val connManagerNetworkCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            notifyNetworkChange(true)
        }

        override fun onLost(network: Network) {
            notifyNetworkChange(false)
        }
    }

    /**
     * A snapshot is taken under the lock so listeners run outside it and may register or
     * unregister without a ConcurrentModificationException.
     */
    private fun notifyNetworkChange(hasNetwork: Boolean) {
        synchronized(networkChangedCallbacks) {
            networkChangedCallbacks.toList()
        }.forEach { callback ->
            callback.onNetworkChanged(hasNetwork)
        }
    }

    override fun isNetworkWithoutCharges(): Boolean {
        // For example, an active TYPE_WIFI network gives true, and an active mobile network gives
        // false.
        return isNetworkType(TYPE_WIFI) || isNetworkType(TYPE_ETHERNET)
    }

    override fun hasInternetAccess(): Boolean {
        // No active network counts as no access.
        return getActiveNetworkInfo()?.isConnected ?: false
    }

    private fun isNetworkType(type: Int): Boolean {
        val active = getActiveNetworkInfo()
        return active != null && active.type == type
    }

    private fun getActiveNetworkInfo(): NetworkInfo? {
        return application.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
    }

}
