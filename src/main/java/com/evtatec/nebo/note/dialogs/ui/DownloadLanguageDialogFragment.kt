/*
 * Shows a non-cancelable dialog while a language download runs, then reports the outcome back to
 * the caller. The hosting code builds it with newInstance, which stores a page key and a language
 * tag in the arguments. The language tag feeds the view model factory, and each
 * LanguageDownloadUIState the view model emits goes through updateUI. updateUI either moves the
 * progress bar, shows a failure message, or records success and dismisses. On every dismissal,
 * onDismiss sends a fragment result with the success flag and the serialized page key.
 */
package com.evtatec.nebo.note.dialogs.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtatec.android.utils.allowWindowToBeResizedWithVirtualKeyboard
import com.evtatec.android.utils.showAtMostOnce
import com.evtatec.android.utils.animateProgress
import com.evtatec.nebo.R
import com.evtatec.snt.core.PageKey

class DownloadLanguageDialogFragment : DialogFragment() {

    private var message: TextView? = null
    private var progressBar: ProgressBar? = null
    private lateinit var pageKey: PageKey
    /**
     * Set to true only by the Downloaded state, so dismissing with the cancel button reports
     * false.
     */
    private var downloadSuccess = false

    /**
     * The factory lambda runs on first access of the view model, which happens in onCreateDialog.
     * It throws if the language tag argument is absent.
     */
    private val downloadLanguageViewModel: DownloadLanguageViewModel by viewModels(
        factoryProducer = {
            val languageTag =
                requireArguments().getString(ARGUMENTS_LANGUAGE_TAG) ?: error("Missing language argument")
            DownloadLanguageViewModel.Factory(languageTag)
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key is restored from the arguments on every creation, so it survives recreation. It
        // must be set before onDismiss, which serializes it back into the result.
        pageKey =
            arguments?.getString(ARGUMENTS_NOTE_KEY)?.let { PageKey.deserialize(it) } ?: error("Missing note key argument")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()

        val rootView = LayoutInflater.from(context).inflate(R.layout.download_missing_language_dialog, null)

        val builder = MaterialAlertDialogBuilder(context)
            .setView(rootView)
            .setTitle(R.string.download_language_dialog_title)
            .setNegativeButton(android.R.string.cancel) { _, _ -> dismiss() }
            .setCancelable(false)

        progressBar =
            rootView.findViewById<ProgressBar?>(R.id.download_missing_language_progress)
        message =
            rootView.findViewById<TextView?>(R.id.download_missing_language_message)

        // The views must be assigned before this call, because updateUI writes to them when
        // LiveData delivers its current value.
        downloadLanguageViewModel.downloadUIState.observe(this, ::updateUI)

        return builder.create()
    }

    internal fun updateUI(state: LanguageDownloadUIState) {
        when (state.status) {
            Status.Downloading -> {
                // The max is set before the progress is animated, so the progress is measured
                // against this state's range, for example 40 of 100.
                progressBar?.max = state.max
                progressBar?.let { it.animateProgress(state.progress) }
                message?.text = getString(R.string.downloading_language, state.languageDisplayName)
            }
            Status.Downloaded -> {
                downloadSuccess = true
                dismiss()
            }
            // The dialog stays open after a failure, so the user must press cancel, which reports
            // success as false.
            Status.Failed -> {
                message?.text = getString(R.string.downloading_language_failed)
            }
        }
    }

    fun show(manager: FragmentManager) {
        this.showAtMostOnce(manager,
            TAG
        )
    }

    /**
     * The result goes out on every dismissal under REQUEST_KEY, whichever path caused it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        val result = Bundle().apply {
            putBoolean(SUCCESS_RESULT_KEY, downloadSuccess)
            putString(NOTEKEY_RESULT_KEY, pageKey.serialize())
        }
        setFragmentResult(REQUEST_KEY, result)
        super.onDismiss(dialog)
    }

    companion object {

        private const val TAG = "DownloadLanguageDialogFragment"

        /**
         * This expands to "DownloadLanguageDialogFragment_REQUEST_KEY".
         */
        const val REQUEST_KEY = "${TAG}_REQUEST_KEY"
        const val SUCCESS_RESULT_KEY = "SUCCESS_RESULT_KEY"
        const val NOTEKEY_RESULT_KEY = "NOTEKEY_RESULT_KEY"

        private const val ARGUMENTS_NOTE_KEY = "ARGUMENTS_NOTE_KEY"
        private const val ARGUMENTS_LANGUAGE_TAG = "ARGUMENTS_LANGUAGE_TAG"

        @JvmStatic
        fun newInstance(key: PageKey, languageTag: String): DownloadLanguageDialogFragment {
            return DownloadLanguageDialogFragment().apply {
                arguments = Bundle().apply {
                    // The key goes in as a serialized String, which onCreate reads back with
                    // getString.
                    putSerializable(ARGUMENTS_NOTE_KEY, key.serialize())
                    putString(ARGUMENTS_LANGUAGE_TAG, languageTag)
                }
            }
        }
    }
}
