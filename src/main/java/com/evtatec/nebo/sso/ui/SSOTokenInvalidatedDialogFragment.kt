/*
 * Shows a Material alert that says the SSO token was invalidated and offers to log in now or
 * later. The host supplies a Callback through newInstance or the callback property. Only the
 * positive button calls it, and dismissal clears it.
 */
package com.evtatec.nebo.sso.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtatec.nebo.sso.R

class SSOTokenInvalidatedDialogFragment : DialogFragment() {

    fun interface Callback {
        fun onLoginRequested()
    }

    /**
     * Held only in memory, so once cleared or never set, the positive button's safe call does
     * nothing.
     */
    var callback: Callback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireActivity())
            .setTitle(R.string.sso_token_invalidated_dialog_title)
            .setMessage(R.string.sso_token_invalidated_dialog_message)
            .setPositiveButton(R.string.sso_token_invalidated_dialog_login) { _, _ ->
                callback?.onLoginRequested()
            }
            .setNegativeButton(R.string.sso_token_invalidated_dialog_later, null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        callback = null
        super.onDismiss(dialog)
    }

    companion object {
        const val TAG = "SSOTokenInvalidatedDialogFragment"

        @JvmStatic
        fun newInstance(callback: Callback) = SSOTokenInvalidatedDialogFragment().apply {
            this.callback = callback
        }
    }
}
