/*
 * Dismisses the disconnect progress, then re-renders the settings only while the fragment is
 * attached and has both a view and a context.
 */
package com.evtatec.nebo.settings

fun updateAfterCloudDisconnected(fragment: SyncSettingsFragment) {
    fragment.dismissDisconnectProgress()
    if (fragment.isAdded && (fragment.view != null) && (fragment.context != null)) {
        fragment.updateCloudSettingsUI()
    }
}
