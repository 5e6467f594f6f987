/*
 * Exposes observable network state and accepts the download-over-cellular setting.
 */
package com.evtatec.nebo.common.network

import androidx.lifecycle.LiveData

interface NeboNetworkStateRepository {
    val neboNetworkState: LiveData<NeboNetworkState>

    fun setDownloadOverCellularEnabled(enabled: Boolean)
}
