/*
 * Thanking dialog for a sent feedback, built from its view binding; callers create it with
 * newInstance() and show it with show(manager), which hands the fragment manager and TAG to
 * showAtMostOnce.
 */
package com.evtatec.nebo.rating.feedback

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.evtatec.android.utils.showAtMostOnce
import com.evtatec.nebo.databinding.FeedbackSentDialogBinding

/**
 * Thanks the user once a feedback has been sent; its link opens in the browser.
 */
class FeedbackSentDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FeedbackSentDialogBinding.inflate(inflater, container, false)
        // Without LinkMovementMethod the link text would not react to taps.
        binding.txtFeedbackSentLink.movementMethod = LinkMovementMethod.getInstance()
        binding.closeButton.setOnClickListener { dismiss() }
        return binding.root
    }

    fun show(manager: FragmentManager) {
        showAtMostOnce(manager, TAG)
    }

    companion object {
        const val TAG = "FeedbackSentDialog"

        /**
         * Lets Java callers write FeedbackSentDialog.newInstance() without going through
         * Companion.
         */
        @JvmStatic
        fun newInstance() = FeedbackSentDialog()
    }
}
