/*
 * Builds a progress dialog whose message comes from the fragment arguments. Create it through
 * newInstance, which stores the message in the arguments bundle, because onCreateDialog reads it
 * back from there. showAllowingStateLoss then adds the fragment without failing after the host has
 * saved its state.
 */
package com.evtatec.android.utils

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ProgressDialogFragment : DialogFragment() {

    companion object {

        const val TAG = "ProgressDialogFragment"

        private const val ARG_PROGRESS_DIALOG_MESSAGE = "ARG_PROGRESS_DIALOG_MESSAGE"

        /**
         * creates a new [ProgressDialogFragment] with the passed [message] set as an argument
         */
        fun newInstance(message: String) : ProgressDialogFragment {
            val progressDialogFragment = ProgressDialogFragment()
            val argsBundle = Bundle()
            argsBundle.putString(ARG_PROGRESS_DIALOG_MESSAGE, message)

            progressDialogFragment.arguments = argsBundle
            return progressDialogFragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A fragment created without newInstance, or with no message argument, fails here with
        // IllegalArgumentException.
        val progressDialogMessage =
            arguments?.getString(ARG_PROGRESS_DIALOG_MESSAGE)
                ?: throw IllegalArgumentException("ProgressDialogFragment requires a message argument")

        return MaterialAlertDialogBuilder(requireContext())
            .setMessage(progressDialogMessage)
            .setView(ProgressBar(requireContext()))
            .setCancelable(false)
            .create().also {
                it.setCanceledOnTouchOutside(false)
            }
    }

    /**
     * commitAllowingStateLoss lets this run after state saving, at the cost of the add being lost
     * if that state is later restored.
     */
    fun showAllowingStateLoss(fragmentManager: FragmentManager, tag: String) {
        fragmentManager
            .beginTransaction()
            .add(this, tag)
            .commitAllowingStateLoss()
    }
}
