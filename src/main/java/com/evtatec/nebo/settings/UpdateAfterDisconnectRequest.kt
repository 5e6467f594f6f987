/*
 * Dismisses the disconnect progress, then re-renders the settings only while the fragment is
 * attached and has a view.
 */
package com.evtatec.nebo.settings

fun updateAfterDisconnectRequest(fragment: SyncSettingsFragment) {
    fragment.dismissDisconnectProgress()
    if (fragment.isAdded && (fragment.view != null)) {
        fragment.updateCloudSettingsUI()
    }
}
