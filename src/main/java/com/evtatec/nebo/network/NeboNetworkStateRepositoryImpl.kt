/*
 * Derives a NeboNetworkState from the network provider and a saved cellular-download preference,
 * and publishes it through LiveData. Construction computes once, then registers for network
 * changes and optional doze changes, and each of these calls computeState. Each computation runs
 * as a coroutine on the main dispatcher, so lastPostedState is only read and written there.
 * destroy undoes both registrations and cancels the scope.
 */
package com.evtatec.nebo.network

import androidx.lifecycle.MutableLiveData
import com.evtatec.nebo.R
import com.evtatec.nebo.common.network.ConnectionType
import com.evtatec.nebo.common.network.NeboNetworkState
import com.evtatec.nebo.common.network.NeboNetworkStateRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class NeboNetworkStateRepositoryImpl @JvmOverloads constructor(
        private val networkProviderInternal: NetworkProviderInternal,
        private val prefSaver: PrefSaver,
        private val dozeIdleNotifications: DozeIdleNotifications? = null,
        private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : NeboNetworkStateRepository {

    /**
     * Parent of every computation coroutine, so cancelling the scope in destroy stops them all
     * together.
     */
    private var parentJob = Job()
    private val scope = CoroutineScope(parentJob + mainDispatcher)

    override val neboNetworkState = MutableLiveData<NeboNetworkState>(NeboNetworkState.Offline)

    /**
     * Starts equal to the LiveData's initial value, so a first computed Offline is not posted
     * again.
     */
    private var lastPostedState: NeboNetworkState = NeboNetworkState.Offline

    private val networkCallback: NetworkProviderInternal.Callback = object : NetworkProviderInternal.Callback {
        override fun onNetworkChanged(hasInternet: Boolean) {
            // The hasInternet flag is ignored; the state is queried again from the provider.
            this@NeboNetworkStateRepositoryImpl.computeState()
        }
    }

    init {
        computeState()
        networkProviderInternal.registerNetworkChanges(networkCallback)
        dozeIdleNotifications?.registerDozeIdleChanged(::computeState)
    }

    fun destroy() {
        networkProviderInternal.unregisterNetworkChanges(networkCallback)
        dozeIdleNotifications?.unregisterDozeIdleChanged()
        // After this, later computeState calls launch into a cancelled scope and their bodies do
        // not run.
        scope.cancel()
    }

    fun computeState() {
        scope.launch(mainDispatcher) {
            // Order matters: on Wi-Fi the result is Connected(OTHER, true) whatever the
            // preference; on any other connected network it is CELLULAR, with the flag taken from
            // the preference.
            val result = when {
                !networkProviderInternal.hasInternetAccess() -> NeboNetworkState.Offline
                networkProviderInternal.isNetworkWithoutCharges() -> NeboNetworkState.Connected(ConnectionType.OTHER, true)
                isDownloadOverCellularEnabled() -> NeboNetworkState.Connected(ConnectionType.CELLULAR, true)
                else -> NeboNetworkState.Connected(ConnectionType.CELLULAR, false)
            }

            // Posting is skipped when the result equals the last posted value, so observers don't get
            // the same state twice.
            if (lastPostedState != result) {
                lastPostedState = result
                // postValue is used, which hands the value to the main thread rather than setting
                // it inline.
                neboNetworkState.postValue(result)
            }
        }
    }

    override fun setDownloadOverCellularEnabled(enabled: Boolean) {
        // Saved before recomputing so the launched coroutine reads the new value.
        prefSaver.saveBoolean(R.string.pref_network_cellular_key, enabled)
        computeState()
    }

    private fun isDownloadOverCellularEnabled(): Boolean {
        // The bool resource is used when no value has been saved yet.
        return prefSaver.getBoolean(R.string.pref_network_cellular_key, R.bool.pref_enable_data_over_cellular_default)
    }
}
