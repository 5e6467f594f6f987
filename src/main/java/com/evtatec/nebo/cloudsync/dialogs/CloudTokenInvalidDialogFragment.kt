/*
 * Shows a non-cancelable alert asking the user to re-enable sync or cancel, and hands the choice
 * back to the caller as a fragment result instead of acting on it. newInstance stores the provider
 * and a token-invalidated flag in the arguments. Each button calls setResult, which copies those
 * arguments and the chosen action into one bundle. The bundle is posted on the parent fragment
 * manager under REQUEST_KEY, where a listener registered for that key receives it.
 */
package com.evtatec.nebo.cloudsync.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtatec.nebo.cloudsync.CloudManager
import com.evtatec.nebo.common.R

class CloudTokenInvalidDialogFragment : DialogFragment() {

    companion object {
        const val TAG = "CloudTokenInvalidDialogFragment"
        const val REQUEST_KEY = "cloud_token_invalid_result"
        const val KEY_ACTION = "key_action"
        const val KEY_PROVIDER = "key_provider"
        const val KEY_TOKEN_INVALIDATED = "key_token_invalidated"
        const val ACTION_RECONNECT = "reconnect"
        const val ACTION_DISCONNECT = "disconnect"

        private const val ARG_PROVIDER = "arg_provider"
        private const val ARG_TOKEN_INVALIDATED = "arg_token_invalidated"

        @JvmStatic
        fun newInstance(
            provider: CloudManager.CloudProviderType,
            tokenInvalidated: Boolean = false
        ): CloudTokenInvalidDialogFragment =
            CloudTokenInvalidDialogFragment().apply {
                // The provider is stored by enum name, so a receiver can turn KEY_PROVIDER back
                // into a type with CloudProviderType.valueOf.
                arguments = bundleOf(
                    ARG_PROVIDER to provider.name,
                    ARG_TOKEN_INVALIDATED to tokenInvalidated
                )
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = MaterialAlertDialogBuilder(requireActivity()).apply {
            setTitle(com.evtatec.nebo.R.string.sync_disabled)
            setMessage(com.evtatec.nebo.R.string.sync_disconnected_alert_message)
            setPositiveButton(com.evtatec.nebo.R.string.sync_disconnected_alert_enable_button) { _, _ ->
                setResult(ACTION_RECONNECT)
            }
            setNegativeButton(R.string.dialog_cancel) { _, _ ->
                setResult(ACTION_DISCONNECT)
            }
        }.create()
        // Back press and outside taps do not dismiss the dialog, so the user must press one of the
        // two buttons, and each of them posts a result.
        setCancelable(false)
        return dialog
    }

    private fun setResult(action: String) {
        // If the fragment was built without newInstance and has no provider argument, nothing is
        // posted and the listener is never called.
        arguments?.getString(ARG_PROVIDER)?.let { provider ->
            val tokenInvalidated = arguments?.getBoolean(ARG_TOKEN_INVALIDATED, false) ?: false
            val result = bundleOf(
                KEY_ACTION to action,
                KEY_PROVIDER to provider,
                KEY_TOKEN_INVALIDATED to tokenInvalidated
            )
            parentFragmentManager.setFragmentResult(REQUEST_KEY, result)
        }
    }
}
