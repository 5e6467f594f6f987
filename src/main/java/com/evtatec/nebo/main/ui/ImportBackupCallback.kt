/*
 * Waits for a BackupSettingsFragment to resume, then hands it requestedUri as if a restore-select
 * request had just returned RESULT_OK, and stops listening.
 */
package com.evtatec.nebo.main.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.evtatec.nebo.backup.BackupRestoreUINavigation
import com.evtatec.nebo.settings.BackupSettingsFragment

class ImportBackupCallback(private val requestedUri: Uri?) :
        FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        if (f is BackupSettingsFragment) {
            // Unregister before delivering the result so the restore is only requested once.
            fm.unregisterFragmentLifecycleCallbacks(this)

            // The request code is the RestoreSelect ordinal, so reordering BackupRestoreAction
            // changes the value sent.
            f.onActivityResult(
                    BackupRestoreUINavigation.BackupRestoreAction.RestoreSelect.ordinal,
                    Activity.RESULT_OK,
                    Intent().apply {
                        // A null requestedUri is still delivered; the Intent then carries no data.
                        data = requestedUri
                    }
            )
        }
    }
}
