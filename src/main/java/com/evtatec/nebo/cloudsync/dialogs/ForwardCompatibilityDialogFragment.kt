/*
 * Warns that the app needs updating, with buttons chosen by the boolean resource
 * open_play_store_to_update. When it is true, the positive button reads "later" and the negative
 * one opens the Play Store. Otherwise the positive button reads OK and the negative one opens the
 * upgrade URL in nebo_upgrade_needed_url.
 */
package com.evtatec.nebo.cloudsync.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtatec.nebo.R
import com.evtatec.nebo.common.utils.PlatformUtils

class ForwardCompatibilityDialogFragment : DialogFragment() {

    companion object {
        const val TAG = "ForwardCompatibilityDialogFragment"

        @JvmStatic
        fun newInstance() = ForwardCompatibilityDialogFragment()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // This is a resource value, so it can differ between resource configurations without any
        // code change.
        val openPlayStoreToUpdate = resources.getBoolean(R.bool.open_play_store_to_update)
        val positiveButtonTextId = if (openPlayStoreToUpdate) {
            R.string.forward_compatibility_dialog_later
        } else {
            com.evtatec.nebo.common.R.string.dialog_ok
        }
        val negativeButtonTextId = if (openPlayStoreToUpdate) {
            R.string.forward_compatibility_dialog_open_store
        } else {
            R.string.forward_compatibility_dialog_learn_more
        }

        return MaterialAlertDialogBuilder(requireActivity()).apply {
            setTitle(R.string.forward_compatibility_dialog_title)
            setMessage(R.string.forward_compatibility_dialog_message)
            // With a null listener the positive button only closes the dialog.
            setPositiveButton(positiveButtonTextId, null)
            setNegativeButton(negativeButtonTextId) { _, _ ->
                if (openPlayStoreToUpdate) {
                    PlatformUtils.openPlayStore(this@ForwardCompatibilityDialogFragment.context)
                } else {
                    PlatformUtils.openUrl(
                        this@ForwardCompatibilityDialogFragment.requireContext(),
                        getString(R.string.nebo_upgrade_needed_url)
                    )
                }
            }
        }.create()
    }
}
