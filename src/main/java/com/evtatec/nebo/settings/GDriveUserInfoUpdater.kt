/*
 * A function object that, when invoked, starts the fragment's background Google Drive account info
 * refresh.
 */
package com.evtatec.nebo.settings

class GDriveUserInfoUpdater(private val fragment: SyncSettingsFragment) : () -> Unit {
    override fun invoke() {
        fragment.asyncUpdateGDriveUserInfo()
    }
}
