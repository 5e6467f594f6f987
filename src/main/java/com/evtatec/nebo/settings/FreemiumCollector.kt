/*
 * Collects paid-subscriber flags; each emission re-renders the cloud settings and then refreshes
 * the in-app purchase preference with that value.
 */
package com.evtatec.nebo.settings

import kotlinx.coroutines.flow.FlowCollector

class FreemiumCollector<T>(private val fragment: SyncSettingsFragment) : FlowCollector<Boolean> {
    override suspend fun emit(
        value: Boolean
    ) {
        fragment.updateCloudSettingsUI()
        fragment.updateFreemiumInApp(value)
    }
}
