package com.evtatec.nebo.backup

import android.net.Uri

/**
 * The screen that backs up and restores the library, reached under [FRAGMENT_TAG]. A backup file
 * shared to the app is handed to it, then restored through the same confirmation dialogs as a
 * picked one.
 */
interface BackupRestoreFragment {
    fun setNeboBackupFileUri(uri: Uri)

    fun startRestoreBackupFlow()

    companion object {
        const val FRAGMENT_TAG = "BackupSettingsFragmentTag"
    }
}
