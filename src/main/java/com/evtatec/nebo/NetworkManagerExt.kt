/*
 * Context extensions read and write the cellular download preference in the default
 * SharedPreferences. They also combine it with connectivity checks to decide whether a download
 * may start now. Every write posts an event on the main thread bus so that subscribers learn of
 * the new value.
 */
package com.evtatec.nebo

import android.content.Context
import android.preference.PreferenceManager
import com.evtatec.nebo.common.MainThreadBus
import com.evtatec.nebo.common.events.OnCloudSyncCellularChangedEvent
import com.evtatec.nebo.common.utils.NetworkUtils

fun Context.isDownloadOverCellularEnabled(): Boolean {
    // When the key has never been written, the default comes from a boolean resource.
    return PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
            getString(R.string.pref_network_cellular_key),
            resources.getBoolean(R.bool.pref_enable_data_over_cellular_default)
    )
}

fun Context.setDownloadOverCellularEnabled(enabled: Boolean) {
    val preferences = PreferenceManager.getDefaultSharedPreferences(this)
    preferences.edit()
            .putBoolean(getString(R.string.pref_network_cellular_key), enabled)
            .apply()
    // The event is posted after every write, even when the value did not change.
    MainThreadBus.eventBus.post(OnCloudSyncCellularChangedEvent(enabled))
}

/**
 * Use this method to know if download is possible according user allowing download on cellular or when network is without charges (Wifi)
 */
fun Context.isDownloadPossibleInCurrentNetworkConfiguration(): Boolean {
    val networkAvailable = NetworkUtils.isConnected(this)
    val networkWithoutCharges = NetworkUtils.isNetworkWithoutCharges(this)
    val downloadOverCellular = isDownloadOverCellularEnabled()
    // Not connected gives false. A free network gives true regardless of the preference. Mobile
    // data gives the preference's value.
    return networkAvailable && (networkWithoutCharges || downloadOverCellular)
}
