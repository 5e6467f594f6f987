/*
 * Shows the backup settings screen with two preferences, one that saves a backup and one that
 * restores it, and hands both flows to BackupRestoreUINavigation. A click on either preference
 * disables both at once. updateSettingsItems turns them back on from the current state: the
 * library must hold notebooks and no backup or restore screen sequence may be running. It runs
 * when preferences are created, on resume and on every library state change. Activity results and
 * saved state go straight to the navigation object. A shared backup file is stored by
 * setNeboBackupFileUri and then consumed once by startRestoreBackupFlow.
 */
package com.evtatec.nebo.settings

import android.net.Uri
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.evtatec.android.utils.Navigator
import com.evtatec.android.utils.NestedFragment
import com.evtatec.nebo.R
import com.evtatec.nebo.backup.BackupRestoreFragment
import com.evtatec.nebo.backup.BackupRestoreUINavigation
import com.evtatec.nebo.backup.BackupRestoreViewModel
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.nebo.dms.core.LibraryViewModel
import com.evtatec.snt.dms.NeboBackupController

class BackupSettingsFragment : PreferenceFragmentCompat(), NestedFragment,
    BackupRestoreUINavigation.IBackupRestoreContext, BackupRestoreFragment {

    /**
     * isFragmentReady is true only while this is non-null, so restore clicks are ignored until a
     * navigator is assigned.
     */
    override var navigator: Navigator? = null

    override fun onPrepareOptionsMenu(menu: Menu) = super<NestedFragment>.onPrepareOptionsMenu(menu)

    private var backupSave: Preference? = null
    private var backupRestore: Preference? = null

    /**
     * Both view models are scoped to the activity, so other fragments in the same activity share
     * these instances.
     */
    private val libraryViewModel: LibraryViewModel by activityViewModels { LibraryViewModel.Factory }
    private val backupViewModel: BackupRestoreViewModel by activityViewModels { BackupRestoreViewModel.factory }
    /**
     * Built on first use rather than at construction, because reading backupViewModel needs the
     * fragment to be attached to an activity.
     */
    private val backupRestoreUINavigation by lazy {
        BackupRestoreUINavigation(this, backupViewModel)
    }

    // A backup file shared to the app, restored by startRestoreBackupFlow.
    private var neboBackupFileUri: Uri? = null

    override fun setNeboBackupFileUri(uri: Uri) {
        neboBackupFileUri = uri
    }

    /**
     * The stored uri is cleared after use, so a second call with no new uri starts nothing.
     */
    override fun startRestoreBackupFlow() {
        neboBackupFileUri?.let { backupRestoreUINavigation.onRestoreNotebooks(it) }
        neboBackupFileUri = null
    }

    @StringRes
    override val titleRes = R.string.side_panel_settings_backup_title
    @MenuRes
    override val menuRes = 0
    override val fragment: Fragment
        get() = this

    override fun isFragmentReady() = navigator != null

    override fun onMenuItemClicked(menuItem: MenuItem) = false

    /**
     * Does nothing when the fragment has no activity, and hidden preferences keep their state. If
     * there is no repository provider, `null == false` evaluates to false and save stays disabled.
     */
    override fun updateSettingsItems() {
        activity?.runOnUiThread {
            backupSave?.let {
                if (it.isVisible) {
                    val repository = (activity?.application as? LibraryRepository.Provider)?.provideLibraryRepository()
                    val inScreenSequence = backupRestoreUINavigation.isInScreenSequence()
                    it.isEnabled = repository?.isEmpty() == false && !inScreenSequence
                }
            }
            backupRestore?.let {
                if (it.isVisible) {
                    val inScreenSequence = backupRestoreUINavigation.isInScreenSequence()
                    it.isEnabled = !inScreenSequence
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Re-evaluates enablement on each library change, so adding the first notebook to an empty
        // library enables save.
        libraryViewModel.state.observe(viewLifecycleOwner) { updateSettingsItems() }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.backup_settings)
        backupSave = findPreference(getString(R.string.pref_backup_save_key))
        backupRestore = findPreference(getString(R.string.pref_backup_restore_key))
        backupSave?.summary = getString(
            R.string.settings_group_backup_prompt,
            NeboBackupController.archiveExtension()
        )
        // Both preferences are disabled before the flow starts so a second tap cannot launch
        // another flow. They come back only when updateSettingsItems runs again. Passing false
        // here means the legacy format is not used.
        backupSave?.setOnPreferenceClickListener {
            backupSave?.isEnabled = false
            backupRestore?.isEnabled = false
            onSyncAndBackupNotebooks(false)
            true
        }
        backupRestore?.setOnPreferenceClickListener {
            backupSave?.isEnabled = false
            backupRestore?.isEnabled = false
            onRestoreNotebooks()
            true
        }
        // Sets the initial enabled state once the preferences have been found.
        updateSettingsItems()
    }

    override fun onResume() {
        super.onResume()
        // Navigation handles the resume first, so the isInScreenSequence value read by
        // updateSettingsItems reflects that handling.
        backupRestoreUINavigation.settingsFragmentResumed()
        updateSettingsItems()
    }

    /**
     * super is not called, so results are handled entirely by the navigation object.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, returnIntent: Intent?) {
        backupRestoreUINavigation.onParentFragmentNotifyActivityResult(requestCode, resultCode, returnIntent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        backupRestoreUINavigation.saveInstanceState(outState)
    }

    private fun onSyncAndBackupNotebooks(useLegacyFormat: Boolean) {
        backupRestoreUINavigation.onSyncAndBackupNotebooks(useLegacyFormat)
    }

    private fun onRestoreNotebooks() {
        // When not ready, nothing starts and both preferences stay disabled until
        // updateSettingsItems runs again.
        if (isFragmentReady()) {
            backupRestoreUINavigation.onRestoreNotebooks()
        }
    }

    companion object {
        const val TAG = "BackupSettingsFragmentTag"
    }
}
