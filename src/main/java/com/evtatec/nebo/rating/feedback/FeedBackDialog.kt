/*
 * Non-cancelable dialog that collects free-text feedback and hands it to FeedbackViewModel. Each
 * edit goes from the text watcher into the view model, and its feedbackText and connected values
 * together enable or disable submit. A submit click or an error-dialog retry passes the field's
 * current text to sendFeedback. progressBarVisible and feedbackState then drive the spinner, a
 * retry alert, or, on success, an analytics event, FeedbackSentDialog and dismissal. View
 * references are fields assigned in onCreateView and mostly cleared in onDestroy.
 */
package com.evtatec.nebo.rating.feedback

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtatec.android.utils.DialogFragmentExt
import com.evtatec.nebo.R
import com.evtatec.nebo.analytics.firebase.NeboFirebaseEvent
import kotlin.jvm.JvmStatic

class FeedBackDialog : DialogFragment() {

    /**
     * Scoped to this fragment and created through FeedbackViewModel.factory; all UI state below
     * comes from its LiveData values.
     */
    private val feedbackViewModel: FeedbackViewModel by viewModels { FeedbackViewModel.factory }

    /**
     * These are assigned in onCreateView and always used through ?., so a call that arrives after
     * onDestroy has nulled them does nothing.
     */
    private var feedbackEditText: EditText? = null
    private var closeButton: Button? = null
    private var submitButton: Button? = null
    private var noInternetConnection: TextView? = null
    private var submitFeedbackIndicator: ProgressBar? = null
    private var subTitle: TextView? = null

    override fun getTheme() = com.evtatec.android.utils.R.style.AutoSize_DialogNoTitle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches cannot cancel the dialog, so it is left through the
        // close button or a successful submit.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = LayoutInflater
            .from(requireActivity())
            .inflate(R.layout.share_feedback_dialog, container)

        DialogFragmentExt.allowWindowToBeResizedWithVirtualKeyboard(this)

        feedbackEditText = v.findViewById(R.id.feedback_edit_text)
        closeButton = v.findViewById(R.id.close_button)
        submitButton = v.findViewById(R.id.submit_button)
        noInternetConnection = v.findViewById(R.id.no_internet_connection)
        submitFeedbackIndicator = v.findViewById(R.id.progressBar)
        subTitle = v.findViewById(R.id.subtitle_text_view)

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null or empty text is ignored, so a click with nothing typed sends nothing, but
        // whitespace such as "   " is not empty and is sent.
        submitButton?.setOnClickListener {
            val content = feedbackEditText?.text?.toString()
            if (!content.isNullOrEmpty()) {
                submitFeedback(content)
            }
        }

        // Logs selected = share_feedback_cross, then dismisses without sending anything.
        closeButton?.setOnClickListener {
            NeboFirebaseEvent
                .ShareFeedbackModal
                .log {
                    putString("selected", "share_feedback_cross")
                }
            dismiss()
        }

        // The watcher added here is removed again in onDestroy.
        feedbackEditText?.addTextChangedListener(textWatcher)

        // Submit is only possible with some text and a network connection
        feedbackViewModel.feedbackText.observe(viewLifecycleOwner) {
            // This is recomputed when the text or the connection changes, and a connection value
            // that is still null counts as offline.
            submitButton?.isEnabled = it.isNotEmpty() && feedbackViewModel.connected.value ?: false
        }

        // Shows the offline notice whenever the value is false. For example, text "hi" with
        // connected false gives a disabled submit button and a visible notice.
        feedbackViewModel.connected.observe(viewLifecycleOwner) {
            noInternetConnection?.isVisible = !it
            submitButton?.isEnabled = !feedbackViewModel.feedbackText.value.isNullOrEmpty() && it
        }

        feedbackViewModel.progressBarVisible.observe(viewLifecycleOwner) { visible ->
            submitFeedbackIndicator?.isVisible = visible
        }

        // The Error alert's retry resends whatever the field holds at that moment, not the failed
        // attempt's text, and Cancel closes only the alert and leaves this dialog open.
        feedbackViewModel.feedbackState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is FeedbackState.Error -> {
                    MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.pre_rating_unable_to_submit_feedback)
                        .setMessage(R.string.pre_rating_unable_to_submit_feedback_description)
                        .setPositiveButton(R.string.pre_rating_unable_to_submit_feedback_try_gain) { _, _ ->
                            val content = feedbackEditText?.text?.toString()
                            if (!content.isNullOrEmpty()) {
                                submitFeedback(content)
                            }
                        }
                        .setNegativeButton(android.R.string.cancel, null).show()
                }

                FeedbackState.Success -> {
                    // Hides the spinner directly, alongside the progressBarVisible observer.
                    submitFeedbackIndicator?.isVisible = false
                    NeboFirebaseEvent
                        .ShareFeedbackModal
                        .log {
                            putString("selected", "send_feedback")
                        }
                    // The sent dialog goes on parentFragmentManager before dismiss(), so it does
                    // not depend on this dialog staying open.
                    FeedbackSentDialog.newInstance().show(parentFragmentManager)
                    dismiss()
                }
            }
        }

        subTitle?.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Listeners are detached here, in onDestroy, rather than when the view is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()

        feedbackEditText?.removeTextChangedListener(textWatcher)
        closeButton?.setOnClickListener(null)
        submitButton?.setOnClickListener(null)

        feedbackEditText = null
        closeButton = null
        submitButton = null
        noInternetConnection = null
        submitFeedbackIndicator = null
    }

    fun show(manager: FragmentManager) {
        // Passes TAG as the tag to DialogFragmentExt.showAtMostOnce.
        DialogFragmentExt.showAtMostOnce(this, manager, TAG)
    }

    /**
     * As a property initializer, this object is created during construction, before onViewCreated
     * registers it, even though it is declared further down.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // Every change, including empty text, is forwarded to the view model.
            val text = s?.toString().orEmpty()
            feedbackViewModel.onFeedbackTextChanged(text)
        }
    }

    /**
     * Single path used by both the submit click and the error-dialog retry.
     */
    private fun submitFeedback(feedbackContent: String) {
        feedbackViewModel.sendFeedback(feedbackContent)
    }

    companion object {

        const val TAG = "FeedBackDialog"

        @JvmStatic
        fun newInstance(): FeedBackDialog {
            return FeedBackDialog()
        }
    }
}
