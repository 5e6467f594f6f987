/*
 * Shows one FancyWhatsNewData entry, passed in through the arguments set by newInstance, and
 * reports through the fragment result API how the dialog was closed. onCreate restores the data
 * before onCreateView binds the text, illustration and CTA. The CTA sets ctaTriggered and then
 * dismisses. onDismiss then sends a result under REQUEST_KEY, and its bundle holds the entry's tag
 * under RESULT_KEY only when the CTA was used.
 */
package com.evtatec.nebo.whatsnew

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.evtatec.android.utils.showAtMostOnce
import com.evtatec.nebo.R
import com.evtatec.nebo.databinding.FancyWhatsNewDialogLayoutBinding
import kotlin.jvm.JvmStatic

class FancyWhatsNewDialog : DialogFragment() {

    companion object {
        private const val DATA_KEY = "DATA_KEY"

        const val TAG = "FancyWhatsNewDialog"
        const val REQUEST_KEY = "${TAG}_REQUEST_KEY"
        const val RESULT_KEY = "RESULT_KEY"

        @JvmStatic
        fun newInstance(data: FancyWhatsNewData): FancyWhatsNewDialog {
            return FancyWhatsNewDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(DATA_KEY, data)
                }
            }
        }
    }

    private lateinit var data: FancyWhatsNewData

    private var ctaTriggered = false

    override fun getTheme() = R.style.Theme_FancyWhatsNew_Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws IllegalStateException with "Missing data" if the fragment was created without
        // newInstance arguments.
        data = checkNotNull(BundleCompat.getParcelable(requireArguments(), DATA_KEY, FancyWhatsNewData::class.java)) { "Missing data" }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FancyWhatsNewDialogLayoutBinding.inflate(inflater, container, false)

        binding.fancyWhatsNewToolbar.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.whats_new_dialog_close) {
                dismiss()
            }

            // Returning true marks every menu click as handled, including ids other than close.
            true
        }

        binding.fancyWhatsNewTitle.setText(data.titleRes)
        binding.fancyWhatsNewMessage.setText(data.messageRes)

        binding.fancyWhatsNewIllustration.setImageResource(data.illustrationRes)

        binding.fancyWhatsNewCta.setText(data.ctaLabelRes)
        binding.fancyWhatsNewCta.setOnClickListener {
            ctaTriggered = true
            dismiss()
        }

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Taps outside the dialog are ignored, but back still cancels it, which also reaches
        // onDismiss.
        dialog.setCanceledOnTouchOutside(false)

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        val dataBundle = Bundle().apply {
            if (ctaTriggered) {
                putString(RESULT_KEY, data.tag)
            }
        }

        // A dismissal through close or back sends an empty bundle, so listeners treat a missing
        // RESULT_KEY as the CTA not being taken.
        setFragmentResult(REQUEST_KEY, dataBundle)
    }

    /**
     * Default wrapper to allow us to display a dialog only once.
     */
    fun show(manager: FragmentManager) {
        showAtMostOnce(manager, TAG)
    }
}
