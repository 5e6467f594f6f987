/*
 * Shows a one-time style alert announcing the trash feature. The user can only leave it through
 * OK, and that tap records the trash as discovered via NewFeatureVisibilityHelper. The activity
 * extension builds the fragment, makes it non-cancelable as well, and shows it under TAG in the
 * support fragment manager.
 */
package com.evtatec.nebo.trash.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtatec.nebo.R
import com.evtatec.nebo.utils.NewFeatureVisibilityHelper

/**
 * A dialog to tell the user about the new trash.
 */
class TrashDiscoverabilityDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.trash_discover_dialog_title)
            .setMessage(R.string.trash_discover_dialog_message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                NewFeatureVisibilityHelper.markFeatureDiscovered(
                    requireContext(),
                    NewFeatureVisibilityHelper.Key.TRASH
                )
            }
            .create()
    }

    companion object {
        const val TAG = "TrashDiscoverabilityDialog"

        fun newInstance() = TrashDiscoverabilityDialog()
    }
}

/**
 * Closing the dialog by any route other than the OK button would skip markFeatureDiscovered, so
 * both cancel paths are blocked.
 */
fun AppCompatActivity.showTrashDiscoverabilityDialog() {
    TrashDiscoverabilityDialog.newInstance()
        .apply {
            // DialogFragment applies its own cancelable flag to its dialog, which is true by
            // default, so without this the builder's setCancelable(false) would be overridden.
            isCancelable = false
        }
        .show(supportFragmentManager, TrashDiscoverabilityDialog.TAG)
}
