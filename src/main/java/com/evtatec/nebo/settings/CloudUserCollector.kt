/*
 * Collects UserData emissions and re-renders the sync settings screen on each one, ignoring the
 * value itself.
 */
package com.evtatec.nebo.settings

import com.evtatec.nebo.sso.model.UserData
import kotlinx.coroutines.flow.FlowCollector

class CloudUserCollector<T>(private val fragment: SyncSettingsFragment) : FlowCollector<UserData> {
    override suspend fun emit(data: UserData) {
        fragment.updateCloudSettingsUI()
    }
}
