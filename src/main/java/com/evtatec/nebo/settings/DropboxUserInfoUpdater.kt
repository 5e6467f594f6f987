/*
 * A function object that, when invoked, starts the fragment's background Dropbox account info
 * refresh.
 */
package com.evtatec.nebo.settings

class DropboxUserInfoUpdater(private val fragment: SyncSettingsFragment) : () -> Unit {
    override fun invoke() {
        fragment.asyncUpdateDropboxUserInfo()
    }
}
