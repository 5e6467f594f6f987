/*
 * Shows a Material alert telling the user a page is corrupted. The positive button opens the
 * support website through the activity's openSupportWebsite extension, and the negative button
 * only dismisses. newInstance takes no arguments, so the fragment carries no state of its own.
 */
package com.evtatec.nebo.editing

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtatec.nebo.R
import com.evtatec.nebo.utils.openSupportWebsite
import com.evtatec.nebo.common.R as CommonR

class PageCorruptedDialogFragment : DialogFragment() {

    companion object {
        const val TAG = "PageCorruptedDialogFragment"

        @JvmStatic
        fun newInstance() = PageCorruptedDialogFragment()
    }

    /**
     * The dialog is built from requireActivity(), so this must run only while the fragment is
     * attached, and DialogFragment calls it again when the dialog is recreated.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireActivity())
            .setMessage(R.string.corrupted_dialog_message)
            .setPositiveButton(R.string.corrupted_dialog_continue) { _, _ ->
                requireActivity().openSupportWebsite()
            }
            .setNegativeButton(CommonR.string.dialog_cancel, null)
            .create()
    }
}
